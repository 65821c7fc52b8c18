package ads.error;

import com.google.android.gms.ads.LoadAdError;
import com.braletor.app.network.models.config.AdSlot;

/**
 * Recorded to Crashlytics when a full-page ad slot fails to load.
 */
public class AdLoadException extends Exception {

    public AdLoadException(String message) {
        super(message);
    }

    /**
     * For example "slot=feed_1 code=0 domain=com.google.android.gms.ads message=Internal error".
     */
    public static String createMessage(AdSlot slot, LoadAdError error) {
        return "slot=" + (slot != null ? slot.getPlacementId() : null)
                + " code=" + error.getCode()
                + " domain=" + error.getDomain()
                + " message=" + error.getMessage();
    }
}
