// Stand-in for the media-session implementation from API 26 (P.l_2): holds its owner.
package P;

public class l_2 extends k_2
{
	public l_2(Object owner)
	{
		super(owner);
	}
}
