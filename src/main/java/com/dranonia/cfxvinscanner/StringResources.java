/*
 * Copies six string resource ids from com.dranonia.tormerex.R into constants of this package, each
 * under its source name; flashlight_on and flashlight_off here hold string ids, separate from the
 * drawable ids of the same names in IdResources.
 */
package com.dranonia.cfxvinscanner;

public final class StringResources {
    public static final int camera_exposure = com.dranonia.tormerex.R.string.camera_exposure;
    public static final int flashlight_off = com.dranonia.tormerex.R.string.flashlight_off;
    public static final int flashlight_on = com.dranonia.tormerex.R.string.flashlight_on;
    public static final int information_about_the_scanner_feature = com.dranonia.tormerex.R.string.information_about_the_scanner_feature;
    public static final int toggle_between_barcode_and_text_scanning = com.dranonia.tormerex.R.string.toggle_between_barcode_and_text_scanning;
    public static final int back_content_description = com.dranonia.tormerex.R.string.back_content_description;
}
