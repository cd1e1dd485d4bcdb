/*
 * Unit-checks three utility classes directly under the Robolectric runner, without the app
 * harness: masking of personal data, mobile number validation and an AES round trip.
 */
package com.calbero.ebike;

import com.calbero.ebike.util.AESUtils;
import com.calbero.ebike.util.DigitUtil;
import com.calbero.ebike.util.HyTextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's own rules behind jobs 15, 18 and 19: DigitUtil masking, HyTextUtils.isMobileNO, AESUtils. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private static final String KEY = "AES_KEY_PLACEHOLDER";

    /**
     * Null stays null, and a value no longer than its limit is returned unchanged. The limits seen
     * here are 1 for names, 10 for phones, 8 for IDs and 6 for addresses. One character over gets
     * masked: a 9-character ID keeps 4 characters at each end around a single '*', and a
     * 7-character address keeps its first 6.
     */
    @Test
    public void maskingLeavesShortOrMissingValuesAndMasksFromTheLimit() {
        assertNull(DigitUtil.nameHide(null));
        assertNull(DigitUtil.phoneHide(null));
        assertNull(DigitUtil.idCardHide(null));
        assertNull(DigitUtil.addressHide(null));
        assertEquals("张", DigitUtil.nameHide("张"));
        assertEquals("1381234567", DigitUtil.phoneHide("1381234567"));
        assertEquals("12345678", DigitUtil.idCardHide("12345678"));
        assertEquals("1234*6789", DigitUtil.idCardHide("123456789"));
        assertEquals("杭州市西湖区", DigitUtil.addressHide("杭州市西湖区"));
        assertEquals("杭州市西湖区*", DigitUtil.addressHide("杭州市西湖区文"));
    }

    @Test
    public void mobileNumbersAreElevenDigitsStartingWith13To19() {
        // Refused inputs cover null, empty, a second digit of 2, a leading 2, 10 and 12 digits, a
        // letter and a leading space.
        for (String ok : new String[]{"13012345678", "15812345678", "19999999999"}) assertTrue(ok, HyTextUtils.isMobileNO(ok));
        for (String bad : new String[]{null, "", "12812345678", "23812345678", "1381234567", "138123456789", "1381234567a", " 13812345678"})
            assertFalse(bad, HyTextUtils.isMobileNO(bad));
    }

    @Test
    public void aesRoundTripsUnderTheAppKeyOnly() {
        String plain = "{\"policyNo\":\"PN001\",\"insurerName\":\"泰康\"}";
        String cipher = AESUtils.encrypt(KEY, plain);
        assertNotEquals(plain, cipher);
        assertEquals(plain, AESUtils.decrypt(KEY, cipher));
        // Decrypting text made under another key may throw or return garbage; both outcomes count,
        // as long as the plain text is not recovered.
        String foreign = AESUtils.encrypt("ANOTHER_KEY", plain);
        String read;
        try {
            read = AESUtils.decrypt(KEY, foreign);
        } catch (RuntimeException e) {
            read = null;
        }
        assertNotEquals(plain, read);
    }
}
