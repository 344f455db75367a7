package com.quamevo;

/**
 * Theme attribute ids, each copied from the R.attr field of the same name. A value here is not a
 * colour or drawable. It has to be resolved against the current theme, for example with
 * Theme.resolveAttribute or obtainStyledAttributes, and the result then follows the active theme.
 * Several names also exist in ColorRes (text_primary, fab, link, alert, success, favourite and
 * others), but the ints differ: that class holds fixed colour resource ids, this one holds
 * attribute ids. Both are plain int, so the compiler does not catch passing one where the other is
 * expected, and the lookup will not give the intended value. AppScreen, Logo and
 * PositiveButtonDrawable refer to images rather than colours, so resolve them as drawables. Each
 * field name matches its R.attr entry, so renaming an attribute means changing the resource
 * declaration, this field and every caller together.
 */
public final class AttrRes {

    /** Colour of the status bar */
    public static final int status_bar_color = R.attr.status_bar_color;

    /** Primary text color */
    public static final int text_primary = R.attr.text_primary;

    /** App screen image attribute */
    public static final int AppScreen = R.attr.AppScreen;

    /** Logo attribute */
    public static final int Logo = R.attr.Logo;

    /** Positive button drawable attribute */
    public static final int PositiveButtonDrawable = R.attr.PositiveButtonDrawable;

    /** Blue button pressed state. */
    public static final int blue_button_pressed = R.attr.blue_button_pressed;

    /** Blue button disabled state. */
    public static final int blue_button_disabled = R.attr.blue_button_disabled;

    /** color of checkbox not-enabled state */
    public static final int checkbox_not_enabled_fill = R.attr.checkbox_not_enabled_fill;

    /** Colour for disabled (un-set) checkmark */
    public static final int checkmark_disabled_frame = R.attr.checkmark_disabled_frame;

    /** Color for checkmark background */
    public static final int checkmark_frame = R.attr.checkmark_frame;

    /** Colour for Delete Icon */
    public static final int delete_icon = R.attr.delete_icon;

    /** Colour for pressed Delete Icon */
    public static final int delete_icon_pressed = R.attr.delete_icon_pressed;

    /** Colour for background of banners */
    public static final int banner_background = R.attr.banner_background;

    /** Colour for background of yellow banner */
    public static final int banner_yellow_background = R.attr.banner_yellow_background;

    /** Colour for background in content section */
    public static final int content_background = R.attr.content_background;

    /** Colour for tapped background */
    public static final int tapped_background = R.attr.tapped_background;

    /** Colour for toolbar background */
    public static final int toolbar_background = R.attr.toolbar_background;

    /** Colour for fab background */
    public static final int fab = R.attr.fab;

    /** Colour for favourite */
    public static final int favourite = R.attr.favourite;

    /** Colour for fab background pressed */
    public static final int fab_pressed = R.attr.fab_pressed;

    /** Color of divider */
    public static final int divider_colour = R.attr.divider_colour;

    /** Colour for icons on fab */
    public static final int icon_on_fab = R.attr.icon_on_fab;

    /** Colour for password point */
    public static final int password_point = R.attr.password_point;

    /** Colour for alert */
    public static final int alert = R.attr.alert;

    /** Colour for alert shade background */
    public static final int alert_shade_background = R.attr.alert_shade_background;

    /** Colour for attention */
    public static final int attention = R.attr.attention;

    /** Colour for dark icons */
    public static final int icon_dark = R.attr.icon_dark;

    /** Colour for chart background */
    public static final int chart_background = R.attr.chart_background;

    /** Colour for second chart background */
    public static final int chart_background2 = R.attr.chart_background2;

    /** Hint on primary color*/
    public static final int hint_on_primary = R.attr.hint_on_primary;

    /** Light primary color*/
    public static final int colorPrimaryLight = R.attr.colorPrimaryLight;

    /** Colour for background in info area */
    public static final int info_area_background = R.attr.info_area_background;

    /** Colour for success */
    public static final int success = R.attr.success;

    /** Progress bar background */
    public static final int progress_bar_background = R.attr.progress_bar_background;

    /** Text color for links */
    public static final int link = R.attr.link;

    /** Google text button colour */
    public static final int button_google_text = R.attr.button_google_text;

    /** Google button colour. */
    public static final int button_google = R.attr.button_google;

    /** Facebook button colour. */
    public static final int button_facebook = R.attr.button_facebook;

    /** Apple button colour. */
    public static final int button_apple = R.attr.button_apple;

    /** Email button colour. */
    public static final int button_email = R.attr.button_email;

    /** Login background centre colour. */
    public static final int login_background_centre = R.attr.login_background_centre;

    /** Login background start colour. */
    public static final int login_background_start = R.attr.login_background_start;

    /** Login background end colour. */
    public static final int login_background_end = R.attr.login_background_end;

    /** Overlay colour. */
    public static final int overlay_colour = R.attr.overlay_colour;

    /** Colour for background in callout */
    public static final int callout_background = R.attr.callout_background;

    /** Colour for met state */
    public static final int met = R.attr.met;

    /** Colour for navbar icons in unselected state */
    public static final int navbar_icon_not_selected = R.attr.navbar_icon_not_selected;

    /** Colour tapped state of navbar background */
    public static final int navbar_background_tapped = R.attr.navbar_background_tapped;

    /** Colour of navbar background */
    public static final int navbar_background = R.attr.navbar_background;

    /** Colour disabled text label */
    public static final int text_disabled = R.attr.text_disabled;

    /** Colour for receipt foreground */
    public static final int receipt_foreground = R.attr.receipt_foreground;

    /** Secondary text color */
    public static final int text_secondary = R.attr.text_secondary;
}
