/*
 * Holds no logic: the holder exists from construction, while the source starts null until it is
 * assigned.
 */
package ads.client;

/**
 * The ad view's side DelegatingAdListener refreshes: its video controller and, once an ad is
 * loaded, the source that hands out the remote one.
 */
public final class AdOwner {
    public final E1.a_2 videoControllerHolder = new E1.a_2();
    public VideoControllerSource videoControllerSource;
}
