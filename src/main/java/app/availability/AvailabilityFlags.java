/*
 * One process-wide atomic flag, so threads can test and set it without locking.
 */
package app.availability;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared flag of the availability checks: set while an error notification is pending.
 */
public final class AvailabilityFlags {
   public static final AtomicBoolean pending = new AtomicBoolean();
}
