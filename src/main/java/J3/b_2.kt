package J3

import kotlin.coroutines.CoroutineContext

/**
 * CombinedContext's toString step: the elements' texts joined by ", ".
 */
object b_2 {
    @JvmField
    val t: (String, CoroutineContext.Element) -> String =
        { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" }
}
