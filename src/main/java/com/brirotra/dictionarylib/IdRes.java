/*
 * Holds fifteen view id constants, declared in name order rather than value order. All the values
 * differ, so a lookup by id matches at most one name.
 */
package com.brirotra.dictionarylib;

public final class IdRes {
    public static final int back = 0x7f090021;
    public static final int dialog_dictinary = 0x7f09001e;
    public static final int dialog_dictinary_layout = 0x7f09001d;
    public static final int hybrid = 0x7f090000;
    public static final int icon_delete = 0x7f090025;
    public static final int icon_flag = 0x7f090020;
    public static final int icon_sound = 0x7f09001f;
    public static final int none = 0x7f090001;
    public static final int normal = 0x7f090002;
    public static final int satellite = 0x7f090003;
    public static final int scroll = 0x7f090022;
    public static final int terrain = 0x7f090004;
    public static final int textView1 = 0x7f090015;
    public static final int webview = 0x7f090023;
    public static final int webview2 = 0x7f090024;
}
