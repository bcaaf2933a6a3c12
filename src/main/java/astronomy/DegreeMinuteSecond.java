/*
 * A mutable value set field by field. toString rounds the seconds, so 59.6 seconds prints as 60.
 */
package astronomy;

/**
 * An angle (or time) split into whole degrees, whole minutes and seconds.
 */
public final class DegreeMinuteSecond
{
	public int degrees;
	public int minutes;
	public double seconds;

	@Override
	public String toString()
	{
		return degrees + "° " + minutes + "' " + Math.round(seconds) + "\"";
	}
}
