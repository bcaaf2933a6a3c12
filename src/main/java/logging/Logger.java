/*
 * Formats messages with optional printf-style arguments and writes them to Android's log under one
 * shared tag, prefixed by the instance's own tag. Every level first asks Log.isLoggable about the
 * shared tag, so no formatting happens when that level is off.
 */
package logging;

import android.text.TextUtils;
import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * Writes "tag : message" lines under the log tag "PlayCore", each only when that tag allows its
 * level.
 */
public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static String format(String tag, String message, Object... args) {
        if (args.length > 0) {
            try {
                // Locale.US keeps digits and decimal separators the same whatever the device
                // language.
                message = String.format(Locale.US, message, args);
            } catch (IllegalFormatException e) {
                Log.e("PlayCore", "Unable to format ".concat(message), e);
                // On a bad pattern the raw message is kept and the arguments are appended, e.g.
                // "%d items" with "x" becomes "%d items [x]".
                message = message + " [" + TextUtils.join(", ", args) + "]";
            }
        }
        return tag + " : " + message;
    }

    public void debug(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            Log.d("PlayCore", format(tag, message, args));
        }
    }

    public void info(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, message, args));
        }
    }

    public void error(Throwable error, String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e("PlayCore", format(tag, message, args), error);
        }
    }
}
