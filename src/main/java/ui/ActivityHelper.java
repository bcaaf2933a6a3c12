/*
 * Launch helpers. openUrl starts a view intent for any URI. openStorePage tries the store app's
 * scheme first and falls back to the web page. findChildViewById only forwards to ViewFinder.
 */
package ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import views.ViewFinder;

/**
 * Opens web pages and the app's store page.
 */
public final class ActivityHelper
{
	private ActivityHelper()
	{
	}
	
	public static void openUrl(Context context, String url)
	{
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
	
	/**
	 * The app's page in the store app; its web page when no store app is there.
	 */
	public static void openStorePage(Context context)
	{
		String packageName = context.getPackageName();
		try
		{
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		}
		catch (ActivityNotFoundException e)
		{
			// Only a missing store app is caught; an ActivityNotFoundException from openUrl itself
			// reaches the caller.
			openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
		}
	}
	
	public static View findChildViewById(View rootView, int id)
	{
		return ViewFinder.findChildViewById(rootView, id);
	}
}
