// Stand-in for the consent SDK's entry point (UMP's component registry): one ConsentComponent
// per application.
package consent;

import android.content.Context;

public final class ConsentComponents
{
	private static ConsentComponent component;
	
	private ConsentComponents()
	{
	}
	
	public static synchronized ConsentComponent from(Context context)
	{
		Context application = context.getApplicationContext();
		if (component == null || component.context != application)
		{
			component = new ConsentComponent(application);
		}
		return component;
	}
}
