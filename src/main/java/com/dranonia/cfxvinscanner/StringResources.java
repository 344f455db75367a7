package com.dranonia.cfxvinscanner;

/**
 * Each use copies these constant values at compile time, so edits require rebuilding every caller.
 */
public final class StringResources {
    public static final int camera_exposure = 2131951826;
    public static final int flashlight_off = 2131952310;
    public static final int flashlight_on = 2131952311;
    public static final int information_about_the_scanner_feature = 2131952507;
    public static final int toggle_between_barcode_and_text_scanning = 2131953869;
    public static final int back_content_description = com.dranonia.tormerex.R.string.back_content_description;
}
