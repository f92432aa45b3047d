/*
 * Pins how StringUtils handles blank checks, splitting on semicolons and parsing ints.
 */
package com.belbeza.lucid.mobile.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void blankEmptyListsAndInts() {
        assertTrue(StringUtils.isBlank(null));
        // isEmpty counts a string of only whitespace as empty, as isBlank does.
        assertTrue(StringUtils.isEmpty(" \t\n"));
        assertFalse(StringUtils.isBlank(" a "));

        // Blank pieces are dropped, but kept pieces are not trimmed: "a; b;; ;" gives a and " b".
        assertEquals(Arrays.asList("a", " b"), StringUtils.getListFromString("a; b;; ;"));
        assertEquals(Collections.emptyList(), StringUtils.getListFromString(" "));

        assertEquals(-42, StringUtils.toInt("-42"));
        // Anything that is not a plain int gives -1: a trailing letter, a leading space, or a
        // value past Integer.MAX_VALUE.
        assertEquals(-1, StringUtils.toInt("4x"));
        assertEquals(-1, StringUtils.toInt(" 5"));
        assertEquals(-1, StringUtils.toInt("2147483648"));
    }
}
