/*
 * Holds the single layout id constant, for dialog_dictionary.
 */
package com.brirotra.dictionarylib;

public final class LayoutRes {
    public static final int dialog_dictionary = 0x7f030003;
}
