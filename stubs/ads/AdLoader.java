// Stand-in for the ad service's banner loader. No ad server can be reached here: load() shows one
// house ad (the app's own store page) in the container; a click goes through ActionClickListener
// to onAdClick, which opens the ad's link; destroy() empties the container.
package ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import admodel.AdItem;

import app.matedata.ActionClickListener;

public final class AdLoader
{
	private final Activity activity;
	private final ViewGroup container;
	
	public AdLoader(Activity activity, ViewGroup container)
	{
		this.activity = activity;
		this.container = container;
	}
	
	public void load()
	{
		CharSequence appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
		AdItem ad = new AdItem("Rate " + appName + " on Google Play", "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		TextView view = new TextView(activity);
		view.setText(ad.text);
		view.setGravity(Gravity.CENTER);
		view.setMinHeight(Math.round(50 * activity.getResources().getDisplayMetrics().density));
		view.setOnClickListener(new ActionClickListener(this, 2, ad));
		container.removeAllViews();
		container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	public static void onAdClick(AdLoader loader, AdItem ad)
	{
		loader.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.link)));
	}
	
	public void destroy()
	{
		container.removeAllViews();
	}
}
