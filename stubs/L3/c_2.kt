// Stand-in for the Kotlin runtime's ContinuationImpl (L3.c_2): each resume runs the step invokeSuspend with the
// value, or with the failed Result itself; unless the step suspends, its value (or what it threw)
// resumes the completion.
package L3

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class c_2(
    @JvmField val completion: Continuation<Any?>,
    override val context: CoroutineContext
) : Continuation<Any?> {
    abstract fun invokeSuspend(result: Any?): Any?

    final override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(if (result.isFailure) result else result.getOrNull())
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion.resumeWith(outcome)
    }
}
