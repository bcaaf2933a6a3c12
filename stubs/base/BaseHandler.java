// Stand-in for the Play services base Handler (base.BaseHandler): a Handler on the given looper.
package base;

import android.os.Handler;
import android.os.Looper;

public class BaseHandler extends Handler
{
	public BaseHandler(Looper looper, int variant)
	{
		super(looper);
	}
}
