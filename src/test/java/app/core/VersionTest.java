/*
 * Checks how Version orders and prints values: parts are compared one at a time as numbers, so
 * 1.10 follows 1.9 and 2 comes before 10. When the shared parts are equal, the longer version is
 * greater. Non-numeric parts are dropped, so "1.x.2" equals and prints as "1.2", and an empty
 * string equals the no-argument version.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The news icon turns red when the remote news version is greater than the one seen. */
public class VersionTest {

    @Test
    public void comparesPartByPartAsNumbers() {
        assertTrue(new Version("1.10").compareTo(new Version("1.9")) > 0);
        assertTrue(new Version("2").compareTo(new Version("10")) < 0);
        assertEquals(0, new Version("3.1").compareTo(new Version("3.1")));
    }

    @Test
    public void moreEqualPartsIsGreaterAndNonNumbersAreSkipped() {
        assertTrue(new Version("1.2.1").compareTo(new Version("1.2")) > 0);
        assertEquals(new Version("1.2"), new Version("1.x.2"));
        assertEquals("1.2", new Version("1.x.2").toString());
        assertEquals(0, new Version("").compareTo(new Version()));
    }
}
