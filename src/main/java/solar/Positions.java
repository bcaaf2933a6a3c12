/*
 * An immutable value that SunCalculator fills. It builds constellation and rightAscension from
 * wrapped angles, so both lie in [0, 360). Azimuth is also in [0, 360), with 180 meaning the sun
 * is due south.
 */
package solar;

/**
 * Where the sun is, in degrees: ecliptic longitude (constellation), right ascension, declination,
 * azimuth (from north, eastward) and altitude.
 */
public final class Positions
{
	public final double constellation;
	public final double rightAscension;
	public final double declination;
	public final double azimuth;
	public final double altitude;

	public Positions(double constellation, double rightAscension, double declination, double azimuth, double altitude)
	{
		this.constellation = constellation;
		this.rightAscension = rightAscension;
		this.declination = declination;
		this.azimuth = azimuth;
		this.altitude = altitude;
	}
}
