/*
 * Builds a launcher shortcut from the generic fields of a ChartBinding and asks the launcher to
 * pin it. The key becomes the shortcut id, primaryValue the label, secondaryValue the icon and
 * target the intents, so each must already hold that type or the casts throw.
 */
package shortcuts;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import builders.ChartBinding;

/**
 * Asks the launcher to pin the shortcut Main describes in a ChartBinding.
 */
public final class ShortcutPublisher
{
	private ShortcutPublisher()
	{
	}
	
	public static void publish(Context context, ChartBinding shortcut)
	{
		ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, shortcut.key)
				.setShortLabel((CharSequence) shortcut.primaryValue)
				.setIcon((IconCompat) shortcut.secondaryValue)
				.setIntents((Intent[]) shortcut.target)
				.build();
		// No callback intent is given, so the caller never learns whether the user accepted the
		// pin.
		ShortcutManagerCompat.requestPinShortcut(context, info, null);
	}
}
