/*
 * Holds binding property ids; only _all exists, with id 0.
 */
package com.talmelia.fastpdfconverter;

public class BR {
    public static final int _all = 0;
}
