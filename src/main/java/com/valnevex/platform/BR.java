/*
 * Declares a single public int constant, _all, set to zero.
 */
package com.valnevex.platform;

public class BR {
    public static final int _all = 0;
}
