/*
 * Holds the public tap state, the last tap time and an active flag, next to the abstract toggle.
 */
package touch;

/**
 * A view part that SettingsTouchListener toggles on each release; the app makes none.
 */
public abstract class TapHandler
{
	public long lastTapTime;
	public boolean tapActive;
	
	public abstract void toggle();
}
