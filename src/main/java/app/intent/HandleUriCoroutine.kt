package app.intent

import android.net.Uri
import repository.Repository

/**
 * Suspend block that passes an uri to the data source's repository.
 */
class HandleUriCoroutine(val source: DataSource, val uri: Uri) {

    suspend fun invoke() {
        // The repository is read on every call, so a replaced repository receives the uri.
        val repository: Repository = source.repository
        repository.handleUri(uri)
    }
}
