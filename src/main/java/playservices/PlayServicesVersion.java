/*
 * Republishes the Play services version code constant as one public field; the class cannot be
 * instantiated.
 */
package playservices;

import com.google.android.gms.common.GooglePlayServicesUtilLight;

/** The lowest Play services version this client works with. */
public final class PlayServicesVersion {
    public static final int versionCode = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;

    private PlayServicesVersion() {
    }
}
