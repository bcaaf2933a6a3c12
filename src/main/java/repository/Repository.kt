/*
 * Three suspending operations: hand on a Uri, hand on a Uri with its input event, and load an
 * untyped result.
 */
package repository

import android.net.Uri
import android.view.InputEvent

/**
 * What the caller hands in for the hand-off coroutines to reach.
 */
interface Repository {
    suspend fun handleUri(uri: Uri)

    suspend fun handleInputEvent(uri: Uri, inputEvent: InputEvent)

    suspend fun load(): Any?
}
