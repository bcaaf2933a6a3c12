// Stand-in for the consent SDK's component: the application, the background executor the
// consent update runs on, and the provider of the consent information.
package consent;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ConsentComponent
{
	public final Context context;
	public final Executor executor;
	public final ConsentProvider provider;
	
	ConsentComponent(Context context)
	{
		this.context = context;
		this.executor = Executors.newSingleThreadExecutor(task ->
		{
			Thread thread = new Thread(task, "consent");
			thread.setDaemon(true);
			return thread;
		});
		this.provider = new ConsentProvider(this);
	}
}
