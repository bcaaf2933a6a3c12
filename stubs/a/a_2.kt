// Stand-in for the Kotlin runtime's Result.throwOnFailure (a.a_2.G): a failed Result's exception is
// thrown, any other value passes.
package a

object a_2 {
    @JvmStatic
    fun G(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
    }
}
