package ads.client;

/**
 * Hands out the loaded ad's video controller, or null when it has none.
 */
public interface VideoControllerSource {
    IVideoController getVideoController();
}
