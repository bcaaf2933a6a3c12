package app.intent

import repository.Repository

/**
 * Holds the repository the hand-off coroutines pass on to; it may be replaced at any time.
 */
class DataSource(@JvmField var repository: Repository)
