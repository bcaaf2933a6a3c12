// Stand-in for the Kotlin runtime's CoroutineContext.plus (W1.g_2.G): the elements of b are added
// to a, each replacing one with its key; the interceptor is kept last so it is found first.
package W1

import J3.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object g_2 {
    @JvmStatic
    fun G(a: CoroutineContext, b: CoroutineContext): CoroutineContext =
        if (b === EmptyCoroutineContext) a else b.fold(a) { acc, element ->
            val removed = acc.minusKey(element.key)
            if (removed === EmptyCoroutineContext) element else {
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) CombinedContext(element, removed) else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) CombinedContext(interceptor, element)
                    else CombinedContext(interceptor, CombinedContext(element, left))
                }
            }
        }
}
