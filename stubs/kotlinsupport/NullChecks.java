// Stand-in for the Kotlin runtime's null-check helpers under a renamed class (kotlinsupport.NullChecks);
// each member hands on to kotlin.jvm.internal.Intrinsics.
package kotlinsupport;

import kotlin.jvm.internal.Intrinsics;

public final class NullChecks
{
	public static void checkParameter(Object value, String name)
	{
		Intrinsics.checkNotNullParameter(value, name);
	}

	public static void checkNotNull(Object value)
	{
		Intrinsics.checkNotNull(value);
	}

	public static void checkExpression(Object value, String expression)
	{
		Intrinsics.checkNotNullExpressionValue(value, expression);
	}

	public static void throwUninitialized(String name)
	{
		Intrinsics.throwUninitializedPropertyAccessException(name);
	}
}
