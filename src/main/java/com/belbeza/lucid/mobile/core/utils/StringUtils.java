/*
 * Null-safe string checks and small parsers. isEmpty and isNotEmpty delegate to isBlank, so every
 * emptiness test here also treats whitespace-only text as empty.
 */
package com.belbeza.lucid.mobile.core.utils;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    public static final String EMPTY = "";
    public static final String DELIM = ";";
    public static final String SPACE = " ";
    public static final String COMMA_SEP = ", ";
    public static final String OR_SEP  = " or ";
    public static final String AND_SEP = " and ";

    public static boolean isBlank(CharSequence val)
    {
        if (val == null || val.length() == 0)
            return true;

        for (int i = 0; i < val.length(); i++)
            if (! Character.isWhitespace(val.charAt(i)))
                return false;
        return true;
    }

    public static boolean isNotBlank(CharSequence val)
    {
        return ! isBlank(val);
    }

    /**
     * Gives the same result as isBlank, so "  " counts as empty, not just "" and null.
     */
    public static boolean isEmpty(CharSequence val)
    {
        return isBlank(val);
    }

    public static boolean isNotEmpty(CharSequence val)
    {
        return ! isEmpty(val);
    }

    /**
     * Splits on DELIM and drops blank tokens without trimming the others; split also discards
     * trailing empties, so "a; ;b;" gives [a, b] and " a;b" keeps " a". Null or blank input yields
     * an empty modifiable list, never null.
     */
    public static List<String> getListFromString(String strList)
    {
        List<String> sList = new ArrayList<>();
        if (isNotEmpty(strList)) {
            String[] tokens = strList.split(DELIM);
            for (String sVal : tokens) {
                if (isNotBlank(sVal)) {
                    sList.add(sVal);
                }
            }
        }
        return sList;
    }

    /**
     * Returns -1 for null, blank, non-numeric or out-of-int-range input, and also for "-1" itself,
     * so callers cannot tell these cases apart. Spaces are not trimmed, so " 5" also gives -1.
     */
    public static int toInt(String sVal) {
        if (isNotBlank(sVal)) {
            try {
                return Integer.valueOf(sVal);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }
}
