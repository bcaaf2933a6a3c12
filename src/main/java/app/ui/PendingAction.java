package app.ui;

import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.F_2;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import ro.priravik.ybiorhythm.Main;
import ro.priravik.ybiorhythm.NumberDefinition;
import ro.priravik.ybiorhythm.R;
import ro.priravik.ybiorhythm.Settings;
import ro.priravik.ybiorhythm.ZodiacSignDefinition;
import app.base.BaseActivity;
import app.binding.LayoutBinding;
import app.tasks.DelayedTask;
import S3.a_2;
import T3.g_2;

/**
 * Runs a per-screen action on the stored target; kind decides which cast and branch apply.
 */
public final class PendingAction
{
	public int kind;		// 0 = Main, 1 = NumberDefinition, 2 = Settings, 3 = ZodiacSignDefinition, 4 = F_2
	public Object target;
	public a_2 holder;
	
	public boolean enabled;
	public final CopyOnWriteArrayList callbacks;
	
	public PendingAction(BaseActivity activity, int kind)
	{
		// Actions bound to an activity start enabled; the fragment one starts disabled.
		this(true);
		this.kind = kind;
		this.target = activity;
	}
	
	public PendingAction(boolean enabled)
	{
		this.enabled = enabled;
		callbacks = new CopyOnWriteArrayList();
	}
	
	public PendingAction(F_2 fragment)
	{
		this(false);
		kind = 4;
		target = fragment;
	}
	
	public final void dispatch()
	{
		switch (kind)
		{
			// <h> Main
			
			case 0:
			{
				Main main = (Main) target;
				
				// A second call while hasPendingUpdate is still set closes the whole task. The
				// first call only sets the flag, shows the exit hint, and posts DelayedTask after
				// 2000 ms.
				if (main.hasPendingUpdate)
					main.finishAffinity();
				
				main.hasPendingUpdate = true;
				
				Toast.makeText(main.getApplicationContext(), R.string.back_exit, Toast.LENGTH_SHORT).show();
				main.handler.postDelayed(new DelayedTask(main, 2), 2000L);
				
				return;
			}
			
			// <h> NumberDefinition
			
			case 1:
			{
				((NumberDefinition) target).finish();
				return;
			}
			
			// <h> Settings
			
			case 2:
			{
				((Settings) target).openActivity(Main.class);
				return;
			}
			
			// <h> ZodiacSignDefinition
			
			case 3:
			{
				ZodiacSignDefinition zodiac = (ZodiacSignDefinition) target;
				// finish runs first; the background filter and tint on the same root are cleared
				// after it.
				zodiac.finish();
				
				LayoutBinding binding = zodiac.binding;
				
				// A null binding ends in a throw here, before the background is touched.
				if (binding == null)
				{
					g_2.h("zsLayout");
					throw null;
				}
				
				((ConstraintLayout) binding.root).getBackground().clearColorFilter();
				
				// The binding is read again before the second use rather than reusing the earlier
				// check.
				binding = zodiac.binding;
				
				if (binding == null)
				{
					g_2.h("zsLayout");
					throw null;
				}
				
				((ConstraintLayout) binding.root).getBackground().setTintList(null);
				return;
			}
			
			// <h> F_2
			
			default:
			{
				F_2 fragment = (F_2) target;
				
				fragment.x(true);
				
				if (fragment.h_2.a)
					fragment.L();
				else
					fragment.g.c();
				
				return;
			}
		}
	}
	
	/**
	 * Cancels every registered callback. The copy-on-write list iterates over a snapshot, so
	 * callbacks may be added or removed during the loop.
	 */
	public final void cancelAll()
	{
		Iterator iterator = callbacks.iterator();
		
		while (iterator.hasNext())
		{
			androidx.activity.c_2 handler = (androidx.activity.c_2) iterator.next();
			handler.cancel();
		}
	}
}
