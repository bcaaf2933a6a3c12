/*
 * Keeps one shared Logger, tagged "PhoneskyVerificationUtils".
 */
package app.review;

import logging.Logger;

public abstract class PhoneskyUtils {
    public static final Logger LOGGER = new Logger("PhoneskyVerificationUtils");
}
