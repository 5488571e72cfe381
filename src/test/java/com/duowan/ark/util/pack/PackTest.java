/*
 * Checks unsigned conversion and equality of Uint32 against Uint16, and that a new Pack dumps the
 * same fixed buffer text each time.
 */
package com.duowan.ark.util.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class PackTest {

    @Test
    public void unsignedValuesAndRepeatableHexDump() {
        // -1 read as unsigned 32 bits is 2^32 - 1 = 4294967295, and Integer.MIN_VALUE is 2^31 =
        // 2147483648.
        assertEquals("4294967295", Uint32.of(-1).toString());
        assertEquals("2147483648", Uint32.of(Integer.MIN_VALUE).toString());
        assertEquals(Uint32.of(-1), new Uint32(-1));
        assertNotEquals(Uint32.of(5), Uint16.of(5));

        Pack pack = new Pack();
        String dump = pack.toString();
        assertEquals("Pack [buffer=" + "0 ".repeat(512) + "]", dump);
        assertEquals(dump, pack.toString());
    }
}
