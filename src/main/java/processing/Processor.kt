/*
 * One suspending call turns a ConfigHolder request into an untyped result.
 */
package processing

/**
 * What the caller hands in to process a config.
 */
interface Processor {
    suspend fun process(config: ConfigHolder): Any?
}
