package app.config

import processing.Processor

/**
 * Holds the processor ProcessWithConfigCoroutine passes on to; it may be replaced at any time.
 */
class CacheHolder(@JvmField var processor: Processor)
