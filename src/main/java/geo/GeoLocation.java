/*
 * Stores the three values unchanged with no range check, so a latitude of 95 or a negative
 * altitude is kept as given.
 */
package geo;

/**
 * A place: latitude and longitude in degrees (north and east positive), altitude in metres.
 */
public final class GeoLocation
{
	public final double latitude;
	public final double longitude;
	public final double altitude;

	public GeoLocation(double latitude, double longitude, double altitude)
	{
		this.latitude = latitude;
		this.longitude = longitude;
		this.altitude = altitude;
	}
}
