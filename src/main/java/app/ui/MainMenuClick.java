/*
 * Click listener for the main menu, with one instance per button selected by action. Actions 0, 1
 * and 3 open the moon, sun and settings screens through the activity's openActivity helper. Action
 * 2 starts Compatibility with an explicit action string. Any other value opens the online
 * instructions page in a browser chooser, but only after checking that an active network with a
 * usable transport exists; otherwise it shows a toast.
 */
package app.ui;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.util.Locale;

import ro.priravik.ybiorhythm.Compatibility;
import ro.priravik.ybiorhythm.Main;
import ro.priravik.ybiorhythm.MoonStatus;
import ro.priravik.ybiorhythm.R;
import ro.priravik.ybiorhythm.Settings;
import ro.priravik.ybiorhythm.SunStatus;
import kotlin.jvm.internal.Intrinsics;

public final class MainMenuClick implements View.OnClickListener
{
	public final int action;
	public final Main main;
	
	public MainMenuClick(Main main, int action)
	{
		this.action = action;
		this.main = main;
	}
	
	@Override
	public final void onClick(View v)
	{
		Main main = this.main;
		
		switch (action)
		{
			case 0:
			{
				int n = Main.DEFAULT_FLAG;
				Intrinsics.checkNotNullParameter(main, "this$0");
				main.openActivity(MoonStatus.class);
				return;
			}
			
			case 1:
			{
				int n = Main.DEFAULT_FLAG;
				Intrinsics.checkNotNullParameter(main, "this$0");
				main.openActivity(SunStatus.class);
				return;
			}
			
			case 2:
			{
				int n = Main.DEFAULT_FLAG;
				Intrinsics.checkNotNullParameter(main, "this$0");
				
				Intent intent = new Intent(main, Compatibility.class);
				String packageName = main.getPackageName();
				// Locale.ROOT keeps the lowercasing independent of the device language, so the
				// action is always the package name plus ".compatibility".
				String lower = "Compatibility".toLowerCase(Locale.ROOT);
				Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
				
				// The Intent targets the class explicitly; the action string is set as well, so a
				// handler in the Compatibility screen can read it.
				intent.setAction(packageName + "." + lower);
				main.startActivity(intent);
				return;
			}
			
			case 3:
			{
				int n = Main.DEFAULT_FLAG;
				Intrinsics.checkNotNullParameter(main, "this$0");
				main.openActivity(Settings.class);
				return;
			}
			
			default:
			{
				int n = Main.DEFAULT_FLAG;
				Intrinsics.checkNotNullParameter(main, "this$0");
				
				// "connectivity" is the Context.CONNECTIVITY_SERVICE name; a null manager skips
				// straight to the toast.
				ConnectivityManager cm = (ConnectivityManager) main.getSystemService("connectivity");
				
				if (cm != null)
				{
					Network active = cm.getActiveNetwork();
					
					if (active != null)
					{
						NetworkCapabilities caps = cm.getNetworkCapabilities(active);
						
						// The numbers are the NetworkCapabilities transport constants for Wi-Fi
						// (1), cellular (0), Ethernet (3) and Bluetooth (2); this confirms a link
						// exists, not that the internet is reachable.
						if (caps != null && (caps.hasTransport(1) || caps.hasTransport(0) || caps.hasTransport(3) || caps.hasTransport(2)))
						{
							Intent browse = new Intent("android.intent.action.VIEW");
							browse.setData(Uri.parse("https://apps.vendor.example/android/yBiorhythm/instructions.php"));
							// createChooser makes the user pick a browser each time rather than
							// using a default.
							main.startActivity(Intent.createChooser(browse, main.getResources().getString(R.string.chooser_string)));
							return;
						}
					}
				}
				
				// Reached when the manager, the active network or its capabilities is null, or
				// when none of the four transports is present.
				Toast.makeText(main, "No internet connection", Toast.LENGTH_LONG).show();
				return;
			}
		}
	}
}
