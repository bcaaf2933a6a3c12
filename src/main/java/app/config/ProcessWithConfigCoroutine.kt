package app.config

import processing.ConfigHolder
import processing.Processor

/**
 * Suspend block that runs the holder's processor with the given config.
 */
class ProcessWithConfigCoroutine(val holder: CacheHolder, val config: ConfigHolder) {

    suspend fun invoke(): Any? {
        // The processor is read on every call; its result is returned as is, null included.
        val processor: Processor = holder.processor
        return processor.process(config)
    }
}
