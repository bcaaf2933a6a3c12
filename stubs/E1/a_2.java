// Stand-in for the ads library's VideoController (E1.a_2): holds the current remote video
// controller, replaced by R.
package E1;

import ads.client.IVideoController;

public final class a_2
{
	public volatile IVideoController controller;

	public final void R(IVideoController controller)
	{
		this.controller = controller;
	}
}
