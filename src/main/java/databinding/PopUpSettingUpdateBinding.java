/*
 * Stores only popUpLayout out of the four views its constructor receives; it does no lookup, so
 * the caller must pass the pop-up's views already found.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The update pop-up's views (R.layout.pop_up_setting_update); UpdateCheckTask looks them up.
 */
public final class PopUpSettingUpdateBinding
{
	public final ConstraintLayout popUpLayout;
	
	public PopUpSettingUpdateBinding(FrameLayout popUpContainer, ConstraintLayout popUpLayout, TextView dismiss, TextView instructions)
	{
		this.popUpLayout = popUpLayout;
	}
}
