/*
 * Click listener for the moon status screen: action 0 moves to the sun status screen and any other
 * action returns to Main, both through openActivity.
 */
package app.ui;

import android.view.View;

import ro.priravik.ybiorhythm.Main;
import ro.priravik.ybiorhythm.MoonStatus;
import ro.priravik.ybiorhythm.SunStatus;
import base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MoonStatusClick implements View.OnClickListener
{
	public final int action;
	public final MoonStatus status;
	
	public MoonStatusClick(MoonStatus compat, int action)
	{
		this.action = action;
		this.status = compat;
	}
	
	@Override
	public final void onClick(View v)
	{
		// Only openActivity is needed, so the MoonStatus is held through its BaseActivity type.
		BaseActivity compat = this.status;
		
		switch (action)
		{
			case 0:
			{
				int n = MoonStatus.ZERO;
				Intrinsics.checkNotNullParameter(compat, "this$0");
				
				// Navigation goes through openActivity rather than finish, so a new screen is
				// launched instead of popping this one.
				compat.openActivity(SunStatus.class);
				return;
			}
			
			default:
			{
				int n = MoonStatus.ZERO;
				Intrinsics.checkNotNullParameter(compat, "this$0");
				
				compat.openActivity(Main.class);
				return;
			}
		}
	}
}
