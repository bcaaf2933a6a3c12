// Stand-in for the consent SDK's consent information: whether an update was requested (under
// lock), the store of what it recorded, the held consent form and the update listeners.
package consent;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentInfo
{
	public final Object lock = new Object();
	public boolean requested;
	public final ConsentComponent component;
	public final ConsentStore store;
	public final FormHolder formHolder = new FormHolder();
	
	ConsentInfo(ConsentComponent component, ConsentStore store)
	{
		this.component = component;
		this.store = store;
	}
	
	public static final class FormHolder
	{
		public final AtomicReference<Object> formReference = new AtomicReference<>();
	}
	
	public interface OnUpdateSuccessListener
	{
		void onConsentInfoUpdateSuccess();
	}
	
	public interface OnUpdateFailureListener
	{
		void onConsentInfoUpdateFailure(String error);
	}
}
