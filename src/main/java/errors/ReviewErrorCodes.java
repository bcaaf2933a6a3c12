/*
 * Two raw HashMaps share Integer keys and are filled once in the static initializer; get with an
 * unknown code returns null, and a Long key never matches.
 */
package errors;

import java.util.HashMap;

/**
 * The review error codes the client raises: their explanation and their ReviewErrorCode name.
 */
public final class ReviewErrorCodes {
    public static final HashMap messages = new HashMap();
    public static final HashMap names = new HashMap();

    static {
        messages.put(-1, "The Play Store app is either not installed or not the official version.");
        names.put(-1, "PLAY_STORE_NOT_FOUND");
    }

    private ReviewErrorCodes() {
    }
}
