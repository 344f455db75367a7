package com.dranonia.cfxvinscanner;

/**
 * Compile-time int constants are copied into each caller, so changed values need every caller
 * rebuilt.
 */
public final class IdResources {
    public static final int brightness = 2131230881;
    public static final int flashlight_off = 2131231000;
    public static final int flashlight_on = 2131231001;
    public static final int info = 2131231292;
    public static final int report = 2131231428;
    public static final int text = 2131231453;
    public static final int back = com.dranonia.tormerex.R.drawable.ic_arrow_back;
}
