package app.intent

import android.net.Uri
import android.view.InputEvent
import repository.Repository

/**
 * Suspend block that passes an uri and its input event to the data source's repository.
 */
class HandleInputEventCoroutine(val source: DataSource, val uri: Uri, val inputEvent: InputEvent) {

    suspend fun invoke() {
        // The repository is read on every call, not captured at construction, so a replaced
        // repository receives the uri and the input event.
        val repository: Repository = source.repository
        repository.handleInputEvent(uri, inputEvent)
    }
}
