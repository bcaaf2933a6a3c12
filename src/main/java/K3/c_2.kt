package K3

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class c_2(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    @JvmField val v: (Any?, Continuation<Any?>) -> Any?,
    @JvmField val w: Any?
) : L3.c_2(completion, context) {
    // 0: block not started yet, 1: block started, 2: completed
    @JvmField
    var u = 0

    override fun o(result: Any?): Any? {
        val label = u
        if (label != 0) {
            // A third resume, after the second has already completed the coroutine, is an error.
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            u = 2
            a.a_2.G(result)
            return result
        }
        u = 1
        a.a_2.G(result)
        // Starts the block with w and this continuation; a later resume takes the label-1 branch.
        return v.invoke(w, this)
    }
}
