/*
 * JUnit checks for MobileSecret's phone-number encryption and hex-block helpers, plus a comparison
 * of MD5ONCE with the JDK's MD5 at every length from 0 to 130 characters.
 */
package CCB.PUB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import CCB.UTIL.MD5ONCE;

import java.security.MessageDigest;

import org.junit.Test;

public class MobileSecretTest {

    /**
     * Sixteen ASCII bytes, which form one double-length K1K2 key.
     */
    private static final byte[] KEY = "0123456789ABCDEF".getBytes();

    @Test
    public void mobileNumberRoundTrips() {
        String secret = MobileSecret.encrypt("13812345678", KEY);
        // An 11-digit number encrypts to a 16-character secret.
        assertEquals(16, secret.length());
        assertEquals("13812345678", MobileSecret.decrypt(secret, KEY));
        // the random digits in the block make each secret differ
        assertNotEquals(secret, MobileSecret.encrypt("13812345678", KEY));
        // another key fails the block check
        assertNull(MobileSecret.decrypt(secret, "FEDCBA9876543210".getBytes()));
    }

    @Test
    public void wrongLengthsGiveNull() {
        // Each call breaks one length or format rule: a 10-digit number, a short key, a
        // 4-character secret, 15 and 17 hex characters, a decToMobile input of only 16 characters,
        // a non-hex 'G', and a short key for decToMobile.
        assertNull(MobileSecret.encrypt("1381234567", KEY));
        assertNull(MobileSecret.encrypt("13812345678", "short".getBytes()));
        assertNull(MobileSecret.decrypt("0123", KEY));
        assertNull(MobileSecret.encrypt2("0123456789ABCDE", KEY));
        assertNull(MobileSecret.decrypt2("0123456789ABCDEF0", KEY));
        assertNull(MobileSecret.decToMobile("0123456789ABCDEF", KEY));
        assertNull(MobileSecret.decToMobile("0123456789ABCDEG21234", KEY));
        assertNull(MobileSecret.decToMobile("0123456789ABCDEF21234", "short".getBytes()));
    }

    @Test
    public void hexBlockRoundTripsAndDecodesToMobileAndTime() throws Exception {
        // with K1 = K2 the triple DES is single DES: the textbook vector
        byte[] k1k1 = MobileSecret.two2One("133457799BBCDFF1133457799BBCDFF1");
        assertEquals("85278D7EC514744A", MobileSecret.encrypt2("0123456789ABCDEF", k1k1));
        // A 16-hex-character block, encrypted and then decrypted with KEY, returns unchanged.
        String secret = MobileSecret.encrypt2("1381234567861205", KEY);
        assertEquals("1381234567861205", MobileSecret.decrypt2(secret, KEY));
        // the 5 plain digits interleave with the block's last 5 into the time: 20 26 11 22 30 45 00
        assertEquals("13812345678" + "20261122304500", MobileSecret.decToMobile(secret + "21234", KEY));
    }

    @Test
    public void md5MatchesTheStandardAcrossBlockEdges() throws Exception {
        StringBuilder text = new StringBuilder();
        // Lengths 0 to 130 cross MD5's 64-byte block edges: 55 and 56 (where the length field no
        // longer fits the first block), 64, 119 and 120, and 128.
        for (int length = 0; length <= 130; length++) {
            MD5ONCE md5 = new MD5ONCE(text.toString());
            md5.calc();
            StringBuilder expected = new StringBuilder();
            // The text is plain ASCII, so its ISO-8859-1 bytes are the same characters that
            // MD5ONCE receives.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("ISO-8859-1"))) {
                expected.append(String.format("%02x", b));
            }
            assertEquals("length " + length, expected.toString(), md5.toString());
            // Adds the next letter, cycling from a to z, so each length has distinct content.
            text.append((char) ('a' + length % 26));
        }
        // The upper-case and lower-case digests both match "abc", while "abd" does not.
        assertTrue(MD5ONCE.strCompare("abc", "900150983CD24FB0D6963F7D28E17F72"));
        assertTrue(MD5ONCE.strCompare("abc", "900150983cd24fb0d6963f7d28e17f72"));
        assertTrue(!MD5ONCE.strCompare("abd", "900150983cd24fb0d6963f7d28e17f72"));
    }
}
