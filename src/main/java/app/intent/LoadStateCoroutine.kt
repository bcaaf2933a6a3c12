package app.intent

import repository.Repository

/**
 * Suspend block that loads the current value from the data source's repository.
 */
class LoadStateCoroutine(val source: DataSource) {

    suspend fun invoke(): Any? {
        // The repository is read on every call, so each call uses whatever the source holds at
        // that moment; a null result is returned unchanged.
        val repository: Repository = source.repository
        return repository.load()
    }
}
