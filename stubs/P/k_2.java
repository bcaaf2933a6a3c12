// Stand-in for the media-session implementation below API 26 (P.k_2): holds its owner.
package P;

public class k_2
{
	public final Object owner;

	public k_2(Object owner)
	{
		this.owner = owner;
	}
}
