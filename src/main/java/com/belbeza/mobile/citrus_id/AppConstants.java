package com.belbeza.mobile.citrus_id;

/**
 * Holds one constant flag, START_KEY, set to true.
 */
public interface AppConstants {

    boolean START_KEY = true;
}
