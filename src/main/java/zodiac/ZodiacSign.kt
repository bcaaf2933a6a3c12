/*
 * Twelve signs in order, each spanning 30 degrees starting from 0. fromDegrees wraps the angle
 * into [0, 360) and divides by 30 to pick an entry.
 */
package zodiac

import kotlin.math.floor

enum class ZodiacSign {
    Aries, Taurus, Gemini, Cancer, Leo, Virgo, Libra, Scorpio, Sagittarius, Capricorn, Aquarius, Pisces;

    companion object {
        /**
         * The sign of an ecliptic longitude in degrees; any angle is wrapped first, so 365 is
         * Aries and -10 is Pisces.
         */
        @JvmStatic
        fun fromDegrees(degrees: Double): ZodiacSign {
            val wrapped = degrees - 360.0 * floor(degrees / 360.0)
            // The % 12 catches a wrapped value that rounds up to 360, which would give index 12.
            // As an example, 765 wraps to 45 and picks Taurus.
            return entries[floor(wrapped / 30.0).toInt() % 12]
        }
    }
}
