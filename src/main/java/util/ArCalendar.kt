package util

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone

/**
 * Extends [GregorianCalendar]; the no-argument constructor uses the time zone 'UTC'.
 */
class ArCalendar : GregorianCalendar {

    var zoneOffset = 0

    constructor() : super() {
        // In UTC the zone offset read next is 0.
        setTimeZone(TimeZone.getTimeZone("UTC"))
        zoneOffset = get(Calendar.ZONE_OFFSET)
        computeFields()
    }

    /**
     * Returning ArCalendar spares callers a cast.
     */
    public override fun clone(): ArCalendar {
        return super.clone() as ArCalendar
    }

    fun toDate(): Date {
        var ctm = timeInMillis
        // The current zone offset is subtracted; in UTC it is 0, so the Date equals timeInMillis.
        ctm -= get(Calendar.ZONE_OFFSET)
        return Date(ctm)
    }
    /**
     * Add days.
     *
     * @param d days to be added.
     */
    fun addDays(d: Int) {
        add(DAY_OF_MONTH, d)
        computeTime()
    }

    /**
     * Clear time.
     */
    fun clearTime() {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        computeTime()
    }
    /**
     * Set date.
     */
    constructor(year: Int, month: Int, day: Int) : super() {
        setTimeZone(TimeZone.getTimeZone("UTC"))
        set(YEAR, year)
        set(MONTH, month)
        set(DAY_OF_MONTH, day)
        set(Calendar.ZONE_OFFSET, zoneOffset)
        // zoneOffset is still 0 in this constructor, so the fields are read with a zero zone
        // offset.
        computeTime()
    }
    /**
     * Set date and time of day, including seconds.
     */
    constructor(
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int,
        second: Int
    ) : super() {
        // The fields are UTC; in the device's zone they would be read again as its local time.
        setTimeZone(TimeZone.getTimeZone("UTC"))
        set(YEAR, year)
        set(MONTH, month)
        set(DAY_OF_MONTH, day)
        set(HOUR_OF_DAY, hour)
        set(MINUTE, minute)
        set(SECOND, second)
        set(Calendar.ZONE_OFFSET, zoneOffset)
        computeTime()
        computeFields()
    }
}
