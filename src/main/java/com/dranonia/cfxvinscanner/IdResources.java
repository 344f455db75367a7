/*
 * Copies seven drawable ids from com.dranonia.tormerex.R into constants of this package; each
 * constant keeps its source name except back, which holds ic_arrow_back.
 */
package com.dranonia.cfxvinscanner;

public final class IdResources {
    public static final int brightness = com.dranonia.tormerex.R.drawable.brightness;
    public static final int flashlight_off = com.dranonia.tormerex.R.drawable.flashlight_off;
    public static final int flashlight_on = com.dranonia.tormerex.R.drawable.flashlight_on;
    public static final int info = com.dranonia.tormerex.R.drawable.info;
    public static final int report = com.dranonia.tormerex.R.drawable.report;
    public static final int text = com.dranonia.tormerex.R.drawable.text;
    public static final int back = com.dranonia.tormerex.R.drawable.ic_arrow_back;
}
