// Stand-in for the consent SDK's provider: hands out the one ConsentInfo of its component.
package consent;

public final class ConsentProvider
{
	private final ConsentComponent component;
	private ConsentInfo info;
	
	ConsentProvider(ConsentComponent component)
	{
		this.component = component;
	}
	
	public synchronized ConsentInfo get()
	{
		if (info == null)
		{
			info = new ConsentInfo(component, new ConsentStore(component.context));
		}
		return info;
	}
}
