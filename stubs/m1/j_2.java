// Stand-in for the ads library's LoadAdError (m1.j_2): the error an ad load fails with.
package m1;

public class j_2 extends a_2
{
	public j_2(int code, String message, String domain)
	{
		super(code, message, domain);
	}
}
