/*
 * Back handling picks its branch from kind, which the constructors set. The activity constructor
 * registers the callback already enabled. The FragmentManager constructor sets kind 4 and starts
 * disabled, so something else must enable it before it handles back presses. Main uses a two-press
 * exit, the detail screens close or redirect, and the fragment case pops the back stack until it
 * is empty and then disables itself.
 */
package app.ui;

import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import ro.priravik.ybiorhythm.Main;
import ro.priravik.ybiorhythm.NumberDefinition;
import ro.priravik.ybiorhythm.R;
import ro.priravik.ybiorhythm.Settings;
import ro.priravik.ybiorhythm.ZodiacSignDefinition;
import base.BaseActivity;
import layouts.LayoutBinding;
import app.tasks.DelayedTask;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * A screen's back-press callback: runs a per-screen action on the stored target; kind decides
 * which cast and branch apply.
 */
public final class PendingAction extends OnBackPressedCallback
{
	public int kind;		// 0 = Main, 1 = NumberDefinition, 2 = Settings, 3 = ZodiacSignDefinition, 4 = FragmentManager
	public Object target;
	public Function0 holder;
	
	public PendingAction(BaseActivity activity, int kind)
	{
		// Enabled from the start, so the screen's back presses come here as soon as the callback
		// is registered.
		this(true);
		this.kind = kind;
		this.target = activity;
	}
	
	public PendingAction(boolean enabled)
	{
		super(enabled);
	}
	
	public PendingAction(FragmentManager fragment)
	{
		// Starts disabled, unlike the activity constructor.
		this(false);
		kind = 4;
		target = fragment;
	}
	
	@Override
	public final void handleOnBackPressed()
	{
		dispatch();
	}
	
	public final void dispatch()
	{
		switch (kind)
		{
			// <h> Main
			
			case 0:
			{
				Main main = (Main) target;
				
				// The first press sets the flag, shows a toast and posts DelayedTask with code 2
				// after 2000 ms; a second press while the flag is still set closes every activity
				// in the task.
				if (main.hasPendingUpdate)
				{
					main.finishAffinity();
					return;
				}
				
				main.hasPendingUpdate = true;
				
				Toast.makeText(main.getApplicationContext(), R.string.back_exit, Toast.LENGTH_SHORT).show();
				// The task runs on Main's handler, so it executes on that handler's thread after
				// the two-second window.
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
				// finish only schedules the close, so the binding and its views are still
				// reachable for the background reset below.
				zodiac.finish();
				
				LayoutBinding binding = zodiac.zsLayout;
				
				// zsLayout is a Kotlin lateinit property; reading it before it is set raises the
				// uninitialized-property error here rather than a NullPointerException later.
				if (binding == null)
				{
					Intrinsics.throwUninitializedPropertyAccessException("zsLayout");
					throw null;
				}
				
				((ConstraintLayout) binding.root).getBackground().clearColorFilter();
				
				// The field is re-read and checked again before the second background call.
				binding = zodiac.zsLayout;
				
				if (binding == null)
				{
					Intrinsics.throwUninitializedPropertyAccessException("zsLayout");
					throw null;
				}
				
				((ConstraintLayout) binding.root).getBackground().setTintList(null);
				return;
			}
			
			// <h> FragmentManager
			
			default:
			{
				FragmentManager fragment = (FragmentManager) target;
				
				// Running pending transactions first makes the back-stack count include
				// transactions committed but not yet executed.
				fragment.executePendingTransactions();
				
				if (fragment.getBackStackEntryCount() > 0)
					fragment.popBackStackImmediate();
				else
					// The manager's own dispatcher is not public: stepping aside leaves the
					// presses to the next handler.
					setEnabled(false);
				
				return;
			}
		}
	}
}
