/*
 * Tests EnumList built over the six Thread.State constants: lookup by index and by value, values
 * of other types and null, and the index check with its message.
 */
package lib;

import static org.junit.Assert.*;

import app.util.enums.EnumList;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class EnumListTest {
    final Thread.State[] states = Thread.State.values();
    final EnumList list = new EnumList(states);

    @Test
    public void answersGetContainsAndIndexOf() {
        assertEquals(6, list.size());
        assertSame(Thread.State.BLOCKED, list.get(2));
        assertTrue(list.contains(Thread.State.WAITING));
        // The constants are unique, so the first and last index agree.
        assertEquals(4, list.indexOf(Thread.State.TIMED_WAITING));
        assertEquals(4, list.lastIndexOf(Thread.State.TIMED_WAITING));
    }

    @Test
    public void otherValuesAreAbsent() {
        // TimeUnit.NANOSECONDS has ordinal 0, as Thread.State.NEW has.
        assertFalse(list.contains(TimeUnit.NANOSECONDS));
        // A string holding a constant's name is not a member.
        assertFalse(list.contains("NEW"));
        assertEquals(-1, list.indexOf(TimeUnit.NANOSECONDS));
        assertEquals(-1, list.lastIndexOf(null));
    }

    @Test
    public void indexOutsideIsRefusedWithIndexAndSize() {
        for (int index : new int[] {-1, 6}) {
            // Both -1, just below 0, and 6, equal to the size, are refused, and the message
            // carries the index and the size.
            IndexOutOfBoundsException e = assertThrows(IndexOutOfBoundsException.class, () -> list.get(index));
            assertEquals("index: " + index + ", size: 6", e.getMessage());
        }
    }
}
