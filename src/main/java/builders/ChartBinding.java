/*
 * Every field is untyped or loosely typed, so each reader must cast primaryValue, secondaryValue
 * and target back to what the filling code stored.
 */
package builders;

import android.app.Activity;

/**
 * A plain holder Main fills twice: for the launcher shortcut (key = id, primaryValue = label,
 * secondaryValue = IconCompat, target = the intents) and for the consent screen (key = privacy
 * policy URL, primaryValue = icon id, secondaryValue = name id, storeName = preferences, target =
 * the ConsentInfo).
 */
public final class ChartBinding
{
	public Activity owner;
	public String key;
	public Object primaryValue;
	public Object secondaryValue;
	public Object target;
	public String storeName;
}
