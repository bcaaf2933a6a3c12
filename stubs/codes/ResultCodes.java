// Stand-in for the Play services certificate-lookup result codes (codes.ResultCodes): a raw code
// becomes its 1-based value when known, else 1 (the first).
package codes;

public final class ResultCodes
{
	/** Result types 0..5. */
	public static int toTypeIndex(int code)
	{
		return code >= 0 && code < 6 ? code + 1 : 1;
	}

	/** Embedding flags 0..3. */
	public static int toCodeIndex(int code)
	{
		return code >= 0 && code < 4 ? code + 1 : 1;
	}
}
