/*
 * A Robolectric test checks that each coroutine class passes the arguments it was built with to
 * whatever repository or processor is current when it is invoked.
 */
package lib

import android.net.Uri
import android.view.InputEvent
import android.view.MotionEvent
import app.config.CacheHolder
import app.config.ProcessWithConfigCoroutine
import app.intent.DataSource
import app.intent.HandleInputEventCoroutine
import app.intent.HandleUriCoroutine
import app.intent.LoadStateCoroutine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import processing.ConfigHolder
import processing.Processor
import repository.Repository

@RunWith(RobolectricTestRunner::class)
class HandOffTest {
    /**
     * The fake records every argument it is handed and returns its fixed state from load.
     */
    class Repo(val state: Any?) : Repository {
        val got = mutableListOf<Any>()
        override suspend fun handleUri(uri: Uri) { got += uri }
        override suspend fun handleInputEvent(uri: Uri, inputEvent: InputEvent) { got.add(listOf(uri, inputEvent)) }
        override suspend fun load(): Any? = state
    }

    @Test
    fun coroutinesReachWhatTheCallerHandsInAtEachCall() = runBlocking {
        val uri = Uri.parse("https://example.org/a")
        val event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 2f, 0)
        val first = Repo("state")
        val source = DataSource(first)
        HandleUriCoroutine(source, uri).invoke()
        assertEquals("state", LoadStateCoroutine(source).invoke())
        val second = Repo(null)
        // Changing the repository on DataSource redirects later coroutines, so the first repo
        // holds only the uri and the second only the uri and event pair.
        source.repository = second
        HandleInputEventCoroutine(source, uri, event).invoke()
        assertNull(LoadStateCoroutine(source).invoke())
        assertEquals(listOf<Any>(uri), first.got)
        assertEquals(listOf<Any>(listOf(uri, event)), second.got)

        val config = ConfigHolder()
        val holder = CacheHolder(object : Processor {
            override suspend fun process(config: ConfigHolder): Any? = listOf(config)
        })
        // The processor wraps its config in a list, so equality shows the very holder passed in
        // reached it.
        assertEquals(listOf(config), ProcessWithConfigCoroutine(holder, config).invoke())
    }
}
