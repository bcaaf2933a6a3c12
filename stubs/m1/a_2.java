// Stand-in for the ads library's AdError (m1.a_2): code, message and domain of a failed ad.
package m1;

public class a_2
{
	public final int code;
	public final String message;
	public final String domain;

	public a_2(int code, String message, String domain)
	{
		this.code = code;
		this.message = message;
		this.domain = domain;
	}
}
