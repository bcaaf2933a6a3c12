package processing

/**
 * The request a Processor is handed; the caller's subclass carries what its processor reads.
 */
open class ConfigHolder
