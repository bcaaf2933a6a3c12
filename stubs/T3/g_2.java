// Stand-in for the Kotlin runtime's null-check helpers as the shrunk build named them (T3.g_2);
// each member hands on to kotlin.jvm.internal.Intrinsics.
package T3;

import kotlin.jvm.internal.Intrinsics;

public final class g_2
{
	public static void b(Object value)
	{
		Intrinsics.checkNotNull(value);
	}

	public static void d(Object value, String expression)
	{
		Intrinsics.checkNotNullExpressionValue(value, expression);
	}

	public static void e(Object value, String name)
	{
		Intrinsics.checkNotNullParameter(value, name);
	}

	public static void h(String name)
	{
		Intrinsics.throwUninitializedPropertyAccessException(name);
	}
}
