// Stand-in for the ad service's ad: the text shown and the link a click opens.
package admodel;

public final class AdItem
{
	public final String text;
	public final String link;
	
	public AdItem(String text, String link)
	{
		this.text = text;
		this.link = link;
	}
}
