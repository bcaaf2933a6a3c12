// Stand-in for the media-session implementation below API 26 (P.k_2); no members are called.
package P;

public class k_2
{
	public k_2(Object owner)
	{
	}
}
