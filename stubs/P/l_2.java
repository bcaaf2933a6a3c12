// Stand-in for the media-session implementation from API 26 (P.l_2); no members are called.
package P;

public class l_2 extends k_2
{
	public l_2(Object owner)
	{
		super(owner);
	}
}
