// Stand-in for the ads library's FullScreenContentCallback (m1.q_2): a shown, c failed to show,
// e dismissed; each does nothing until overridden.
package m1;

public abstract class q_2
{
	public void a()
	{
	}

	public void c(a_2 adError)
	{
	}

	public void e()
	{
	}
}
