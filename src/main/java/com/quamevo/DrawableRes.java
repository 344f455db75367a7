package com.quamevo;

/**
 * Drawable resource ids copied from R.drawable. Load them with ContextCompat.getDrawable or
 * setImageResource; the int itself is only an id. Several images come in sets whose names differ
 * only by a suffix, such as _fr, _ca or _dark. Because the names differ, these are distinct
 * resources, not configuration-qualified variants of one name. The resource system therefore never
 * swaps between them on locale, region or night mode, and the caller must choose the matching
 * field itself. The btn_rounded_* entries are fixed backgrounds. AttrRes.PositiveButtonDrawable is
 * the theme-dependent route to a button drawable.
 */
public final class DrawableRes {

    /** carfox icon */
    public static final int carfox = R.drawable.carfox;

    /** Logo icon */
    public static final int ic_dranonia_logo = R.drawable.ic_dranonia_logo;

    /** USA flag icon */
    public static final int usa_flag = R.drawable.usa_flag;

    /** Canada flag icon */
    public static final int canada_flag = R.drawable.canada_flag;

    /** App screen image */
    public static final int app_screen = R.drawable.app_screen;

    /** Canadian app screen image */
    public static final int app_screen_ca = R.drawable.app_screen_ca;

    /** Drawable with rounded corners */
    public static final int rounded_corners_bg = R.drawable.rounded_corners_bg;

    /** Hide password icon */
    public static final int ic_hide_password = R.drawable.ic_hide_password;

    /** Show password icon */
    public static final int ic_show_password = R.drawable.ic_show_password;

    /** Dot indicator icon */
    public static final int ic_dot_indicator_8dp = R.drawable.ic_dot_indicator_8dp;

    /** Disabled dot indicator icon */
    public static final int ic_dot_indicator_disabled_8dp = R.drawable.ic_dot_indicator_disabled_8dp;

    /** Password icon selector */
    public static final int password_icon_selector = R.drawable.password_icon_selector;

    /** Email icon */
    public static final int ic_icon_email = R.drawable.ic_icon_email;

    /** Google logo */
    public static final int ic_google_logo = R.drawable.ic_google_logo;

    /** Facebook logo */
    public static final int ic_facebook_logo = R.drawable.ic_facebook_logo;

    /** Apple logo */
    public static final int ic_apple_logo = R.drawable.ic_apple_logo;

    /** email button background */
    public static final int btn_rounded_email = R.drawable.btn_rounded_email;

    /** Google button background */
    public static final int btn_rounded_google = R.drawable.btn_rounded_google;

    /** Facebook button background */
    public static final int btn_rounded_facebook = R.drawable.btn_rounded_facebook;

    /** Apple button background */
    public static final int btn_rounded_apple = R.drawable.btn_rounded_apple;

    /** Canadian blue button background */
    public static final int btn_rounded_blue_ca = R.drawable.btn_rounded_blue_ca;

    /** Primary blue button background */
    public static final int btn_rounded_blue_primary = R.drawable.btn_rounded_blue_primary;

    /** Done icon */
    public static final int ic_done = R.drawable.ic_done;

    /** Not done icon */
    public static final int ic_not_done = R.drawable.ic_not_done;

    /** Application background as a drawable */
    public static final int application_background = R.drawable.application_background;

    /** Drawable for success banner */
    public static final int success_banner_background = R.drawable.success_banner_background;

    /** Drawable for error banner */
    public static final int error_banner_background = R.drawable.error_banner_background;

    /** Slide screen */
    public static final int slide_screen_welcome = R.drawable.slide_screen_welcome;

    /** Slide screen french */
    public static final int slide_screen_welcome_fr = R.drawable.slide_screen_welcome_fr;

    /** Slide screen */
    public static final int slide_screen_service_reminder = R.drawable.slide_screen_service_reminder;

    /** Slide screen french */
    public static final int slide_screen_service_reminder_fr = R.drawable.slide_screen_service_reminder_fr;

    /** Slide screen */
    public static final int slide_screen_service_history = R.drawable.slide_screen_service_history;

    /** Slide screen french */
    public static final int slide_screen_service_history_fr = R.drawable.slide_screen_service_history_fr;

    /** Slide screen */
    public static final int slide_screen_service_shop = R.drawable.slide_screen_service_shop;

    /** Slide screen french */
    public static final int slide_screen_service_shop_fr = R.drawable.slide_screen_service_shop_fr;

    /** Slide screen */
    public static final int slide_screen_open_recall = R.drawable.slide_screen_open_recall;

    /** Slide screen french */
    public static final int slide_screen_open_recall_fr = R.drawable.slide_screen_open_recall_fr;

    /** Slide screen */
    public static final int slide_screen_hbv = R.drawable.slide_screen_hbv;

    /** Slide screen french */
    public static final int slide_screen_hbv_fr = R.drawable.slide_screen_hbv_fr;

    /** Notification image */
    public static final int notification_phone_carfox = R.drawable.notification_phone_carfox;

    /** Dark notification image */
    public static final int notification_phone_carfox_dark = R.drawable.notification_phone_carfox_dark;

    /** Dot indicator selector */
    public static final int ic_dot_indicator_selector = R.drawable.ic_dot_indicator_selector;

    /** Canada Logo */
    public static final int ic_logo_dranonia_canada = R.drawable.ic_logo_dranonia_canada;

    /** Close icon */
    public static final int ic_close = R.drawable.ic_close;

    /** Error icon */
    public static final int ic_error = R.drawable.ic_error;

    /** Success icon */
    public static final int ic_success = R.drawable.ic_success;

    /** Slide screen canadian */
    public static final int slide_screen_welcome_ca = R.drawable.slide_screen_welcome_ca;
}
