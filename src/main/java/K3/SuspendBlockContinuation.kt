/*
 * Runs a suspending block as a continuation over two resumes. The first resume starts the block
 * with the stored receiver, passing this object as the block's continuation. The next resume ends
 * the coroutine with the value it brings.
 */
package K3

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class SuspendBlockContinuation(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    @JvmField val block: (Any?, Continuation<Any?>) -> Any?,
    @JvmField val receiver: Any?
) : L3.c_2(completion, context) {
    // 0: block not started yet, 1: block started, 2: completed
    @JvmField
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        if (label != 0) {
            // A third resume, after the second has already completed the coroutine, is an error.
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            label = 2
            a.a_2.G(result)
            // The value this resume brought is the coroutine's final result, returned unchanged.
            return result
        }
        label = 1
        a.a_2.G(result)
        // Starts the block with the receiver and this continuation; a later resume takes the
        // label-1 branch.
        return block.invoke(receiver, this)
    }
}
