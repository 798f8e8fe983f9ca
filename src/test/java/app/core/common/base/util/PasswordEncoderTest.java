/*
 * Pins PasswordEncoder.encode to a fixed 32-character lower-case hex digest for a known input, so
 * any change in hashing or letter case fails the test.
 */
package app.core.common.base.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The password is sent as its lower-case hex MD5, which the server's account check compares. */
public class PasswordEncoderTest {

    @Test
    public void encodesAsLowerCaseHexMd5() {
        assertEquals("e14fcd72fc01736928c70c08a0328de5", PasswordEncoder.encode("123456"));
    }
}
