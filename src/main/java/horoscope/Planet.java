/*
 * Declaration order is slot order, so inserting or moving a constant shifts the later slots; the
 * name field ("Sun") differs from the built-in name() ("SUN").
 */
package horoscope;

import app.util.enums.EnumList;

/**
 * The bodies of a chart, in the order PlanetPositions and Horoscope fill their slots.
 */
public enum Planet
{
	SUN("Sun"), MOON("Moon"), MERCURY("Mercury"), VENUS("Venus"), MARS("Mars"), JUPITER("Jupiter"),
	SATURN("Saturn"), URANUS("Uranus"), NEPTUNE("Neptune"), PLUTO("Pluto"), NODE("Node");

	public static final EnumList planets = new EnumList(values());

	public final String name;

	Planet(String name)
	{
		this.name = name;
	}
}
