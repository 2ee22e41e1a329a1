/*
 * Holds int ids for drawable resources, one public static final constant per name. The values rise
 * strictly in declaration order, so no two names share an id. As compile-time constants they are
 * inlined into callers by the Java compiler, so a changed value only reaches code that is compiled
 * again.
 */
package com.brirotra.dictionarylib;

public final class DrawableRes {
    /**
     * The three names ending in blue: two backgrounds and one button.
     */
    public static final int background_blue = 0x7f020002;
    public static final int background_dialog_blue = 0x7f020003;
    public static final int button_blue = 0x7f020007;
    public static final int cn = 0x7f02000d;
    /**
     * Icon variants of common_signin_btn: each state (plain, disabled, disabled_focus, focus,
     * normal, pressed) comes once for dark and once for light, twelve ids from 0x7f02000e to
     * 0x7f020019 with no gaps.
     */
    public static final int common_signin_btn_icon_dark = 0x7f02000e;
    public static final int common_signin_btn_icon_disabled_dark = 0x7f02000f;
    public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020010;
    public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020011;
    public static final int common_signin_btn_icon_disabled_light = 0x7f020012;
    public static final int common_signin_btn_icon_focus_dark = 0x7f020013;
    public static final int common_signin_btn_icon_focus_light = 0x7f020014;
    public static final int common_signin_btn_icon_light = 0x7f020015;
    public static final int common_signin_btn_icon_normal_dark = 0x7f020016;
    public static final int common_signin_btn_icon_normal_light = 0x7f020017;
    public static final int common_signin_btn_icon_pressed_dark = 0x7f020018;
    public static final int common_signin_btn_icon_pressed_light = 0x7f020019;
    /**
     * Text variants follow the same twelve-name pattern, continuing the run from 0x7f02001a to
     * 0x7f020025.
     */
    public static final int common_signin_btn_text_dark = 0x7f02001a;
    public static final int common_signin_btn_text_disabled_dark = 0x7f02001b;
    public static final int common_signin_btn_text_disabled_focus_dark = 0x7f02001c;
    public static final int common_signin_btn_text_disabled_focus_light = 0x7f02001d;
    public static final int common_signin_btn_text_disabled_light = 0x7f02001e;
    public static final int common_signin_btn_text_focus_dark = 0x7f02001f;
    public static final int common_signin_btn_text_focus_light = 0x7f020020;
    public static final int common_signin_btn_text_light = 0x7f020021;
    public static final int common_signin_btn_text_normal_dark = 0x7f020022;
    public static final int common_signin_btn_text_normal_light = 0x7f020023;
    public static final int common_signin_btn_text_pressed_dark = 0x7f020024;
    public static final int common_signin_btn_text_pressed_light = 0x7f020025;
    public static final int de = 0x7f020029;
    public static final int delete_icon = 0x7f02002a;
    public static final int dic = 0x7f02002b;
    public static final int es = 0x7f02002c;
    public static final int fr = 0x7f02002d;
    public static final int gb = 0x7f02002e;
    /**
     * Four ic_plusone sizes (medium, small, standard and tall), each in the off_client form, on
     * consecutive ids.
     */
    public static final int ic_plusone_medium_off_client = 0x7f020032;
    public static final int ic_plusone_small_off_client = 0x7f020033;
    public static final int ic_plusone_standard_off_client = 0x7f020034;
    public static final int ic_plusone_tall_off_client = 0x7f020035;
    public static final int it = 0x7f020038;
    public static final int jp = 0x7f020039;
    public static final int ko = 0x7f02003a;
    public static final int pt = 0x7f02003d;
    public static final int ru = 0x7f02003e;
    public static final int sound_icon = 0x7f020040;
    public static final int th = 0x7f020041;
    public static final int us = 0x7f020043;
    public static final int vn = 0x7f020044;
}
