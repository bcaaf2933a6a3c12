// Stand-in for the ads library's AdListener (m1.b_2): one method per ad event, each doing nothing
// until overridden; b is the failed load, h the finished load.
package m1;

public abstract class b_2
{
	public void a()
	{
	}

	public void b(j_2 loadAdError)
	{
	}

	public void f()
	{
	}

	public void h()
	{
	}

	public void i()
	{
	}

	public void q()
	{
	}
}
