/*
 * Keeps coroutine context elements as a left-leaning chain, where each node pairs one element with
 * everything added before it. Lookups, removals and folds walk from the newest element toward the
 * oldest one at the far end. Equality and hashing ignore order, so the chain is compared as a set
 * of elements found by key.
 */
package J3

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(private val element: CoroutineContext.Element, private val left: CoroutineContext) : CoroutineContext, Serializable {
    override fun plus(context: CoroutineContext): CoroutineContext = W1.g_2.G(this, context)

    // Equal when both chains hold the same number of elements and every element of this one is found in the other.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        val otherContext = other
        // Counting starts at 2 because the innermost node holds two elements: its own and the
        // non-chain left end.
        var otherSize = 2
        var otherCursor: CombinedContext = otherContext
        while (true) {
            val next = otherCursor.left
            if (next !is CombinedContext) break
            otherCursor = next
            otherSize++
        }
        var size = 2
        var cursor: CombinedContext = this
        while (true) {
            val next = cursor.left
            if (next !is CombinedContext) break
            cursor = next
            size++
        }
        if (otherSize != size) return false
        var current: CombinedContext = this
        while (true) {
            val entry = current.element
            if (otherContext.get(entry.key) != entry) return false
            val next = current.left
            if (next !is CombinedContext) {
                val last = next as CoroutineContext.Element
                return otherContext.get(last.key) == last
            }
            current = next
        }
    }

    /**
     * Summed recursively, this adds up every element's hash, so chains holding the same elements
     * in another order hash alike, matching equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var current: CombinedContext = this
        while (true) {
            current.element.get(key)?.let { return it }
            val next = current.left
            if (next !is CombinedContext) return next.get(key)
            current = next
        }
    }

    /**
     * Folds the older part first, so elements reach operation oldest first; for a chain of A then
     * B the result is operation(operation(initial, A), B).
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element.get(key)?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            // An unchanged left keeps this node as is; if only this element survives, it is
            // returned alone rather than wrapped.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun toString(): String = "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
}
