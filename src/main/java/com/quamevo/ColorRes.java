package com.quamevo;

public final class ColorRes {

    /** Colour of the status bar */
    public static final int status_bar_color = R.color.status_bar_color;

    /** Primary text color */
    public static final int text_primary = R.color.text_primary;

    /** White color. */
    public static final int white = R.color.white;

    /** Malibu light color. */
    public static final int malibu_light = R.color.malibu_light;

    /** Cornflower color. */
    public static final int cornflower = R.color.cornflower;

    /** Persian red color. */
    public static final int persian_red = R.color.persian_red;

    /** Tuna color. */
    public static final int tuna = R.color.tuna;

    /** Primary color. */
    public static final int primary = R.color.primary;

    /** Black color. */
    public static final int black = R.color.black;

    /** Brand color for facebook */
    public static final int facebook_color = R.color.facebook_color;

    /** Background colour. */
    public static final int carfox_background = R.color.carfox_background;

    /** Progress bar color. */
    public static final int carfox_progress_bar = R.color.carfox_progress_bar;

    /** Progress bar text color. */
    public static final int carfox_progress_bar_text = R.color.carfox_progress_bar_text;

    /** Progress bar background overlay color. */
    public static final int carfox_progress_bar_background_overlay = R.color.carfox_progress_bar_background_overlay;

    /** Primary light colour. */
    public static final int primary_light = R.color.primary_light;

    /** Primary dark colour. */
    public static final int primary_dark = R.color.primary_dark;

    /** Link color. */
    public static final int link = R.color.link;

    /** Fab colour. */
    public static final int fab = R.color.fab;

    /** Pressed fab colour. */
    public static final int fab_pressed = R.color.fab_pressed;

    /** Info area background colour. */
    public static final int info_area_background = R.color.info_area_background;

    /** Error banner background colour. */
    public static final int error_banner_background = R.color.error_banner_background;

    /** Success banner background colour. */
    public static final int success_banner_background = R.color.success_banner_background;

    /** Boston blue color. */
    public static final int boston_blue = R.color.boston_blue;

    /** Boston blue 40 color. */
    public static final int boston_blue_40 = R.color.boston_blue_40;

    /** Blue color. */
    public static final int color_blue = R.color.color_blue;

    /** Light blue color. */
    public static final int color_light_blue = R.color.color_light_blue;

    /** Green color. */
    public static final int color_green = R.color.color_green;

    /** Red color. */
    public static final int color_red = R.color.color_red;

    /** Transparent color. */
    public static final int transparent = R.color.transparent;

    /** Rose white color. */
    public static final int rose_white = R.color.rose_white;

    /** Tuna light 60 color. */
    public static final int tuna_light_60 = R.color.tuna_light_60;

    /** Alert color */
    public static final int alert = R.color.alert;

    /** Alert shade background color */
    public static final int alert_shade_background = R.color.alert_shade_background;

    /** Alto color. */
    public static final int alto = R.color.alto;

    /** Attention color. */
    public static final int attention = R.color.attention;

    /** Color for success */
    public static final int success = R.color.success;

    /** Mango tango color. */
    public static final int mango_tango = R.color.mango_tango;

    /** Disabled text color. */
    public static final int text_disabled = R.color.text_disabled;

    /** Google text button colour */
    public static final int button_google_text = R.color.button_google_text;

    /** Google button colour. */
    public static final int button_google = R.color.button_google;

    /** Facebook button colour. */
    public static final int button_facebook = R.color.button_facebook;

    /** Apple button colour. */
    public static final int button_apple = R.color.button_apple;

    /** Email button colour. */
    public static final int button_email = R.color.button_email;

    /** Login background centre colour. */
    public static final int login_background_centre = R.color.login_background_centre;

    /** Login background start colour. */
    public static final int login_background_start = R.color.login_background_start;

    /** Login background end colour. */
    public static final int login_background_end = R.color.login_background_end;

    /** Ebony clay color. */
    public static final int ebony_clay = R.color.ebony_clay;

    /** Light shadow color. */
    public static final int light_shadow = R.color.light_shadow;

    /** Divider color. */
    public static final int divider = R.color.divider;

    /** Light gray color. */
    public static final int light_gray = R.color.light_gray;

    /** Mid gray color. */
    public static final int mid_gray = R.color.mid_gray;

    /** Gallery gray color. */
    public static final int gallery_gray = R.color.gallery_gray;

    /** Cornflower 40 color. */
    public static final int cornflower_40 = R.color.cornflower_40;

    /** Tundora color. */
    public static final int tundora = R.color.tundora;

    /** White 80 color. */
    public static final int white_80 = R.color.white_80;

    /** Gallery color. */
    public static final int gallery = R.color.gallery;

    /** Tundora lighter */
    public static final int tundora_lighter = R.color.tundora_lighter;

    /** background dark gray */
    public static final int bg_dark_gray = R.color.bg_dark_gray;

    /** Background color. */
    public static final int background = R.color.background;

    /** Amaranth color. */
    public static final int amaranth = R.color.amaranth;

    /** Ship cove color. */
    public static final int ship_cove = R.color.ship_cove;

    /** Bombay color. */
    public static final int bombay = R.color.bombay;

    /** Black Squeeze color. */
    public static final int black_squeeze = R.color.black_squeeze;

    /** Silver color. */
    public static final int silver = R.color.silver;

    /** Gray border color. */
    public static final int gray_border = R.color.gray_border;

    /** Gray color. */
    public static final int gray = R.color.gray;

    /** Athens Gray color. */
    public static final int athens_gray = R.color.athens_gray;

    /** Selago color. */
    public static final int selago = R.color.selago;

    /** Shark color. */
    public static final int shark = R.color.shark;

    /** Shark light color. */
    public static final int shark_light = R.color.shark_light;

    /** Mine shaft 60 color. */
    public static final int mine_shaft_60 = R.color.mine_shaft_60;

    /** Wild Watermelon color. */
    public static final int wild_watermelon = R.color.wild_watermelon;

    /** Light gray background color. */
    public static final int light_gray_background = R.color.light_gray_background;

    /** Egg White color. */
    public static final int egg_white = R.color.egg_white;

    /** Mercury color. */
    public static final int mercury = R.color.mercury;

    /** Dark icon color. */
    public static final int dark_icon = R.color.dark_icon;

    /** Pipi 70 color. */
    public static final int pipi_70 = R.color.pipi_70;

    /** Overlay color. */
    public static final int overlay = R.color.overlay;

    /** Tory blue color. */
    public static final int tory_blue = R.color.tory_blue;

    /** St Tropaz color. */
    public static final int st_tropaz = R.color.st_tropaz;

    /** Denim color. */
    public static final int denim = R.color.denim;

    /** Fern color. */
    public static final int fern = R.color.fern;

    /** Selected indicator color. */
    public static final int slectedIndicator = R.color.slectedIndicator;

    /** Unselected indicator color. */
    public static final int unslectedIndicator = R.color.unslectedIndicator;

    /** Bottom indicator selected color. */
    public static final int bottom_indicator_selected = R.color.bottom_indicator_selected;

    /** Bottom indicator unselected color. */
    public static final int bottom_indicator_unselected = R.color.bottom_indicator_unselected;

    /** Malibu color. */
    public static final int malibu = R.color.malibu;

    /** White transparent color. */
    public static final int white_transparent = R.color.white_transparent;

    /** Lightning yellow color. */
    public static final int lightning_yellow = R.color.lightning_yellow;

    /** Endeavour color. */
    public static final int endeavour = R.color.endeavour;

    /** Bay of Many color. */
    public static final int bay_of_many = R.color.bay_of_many;

    /** Wild Sand color. */
    public static final int wild_sand = R.color.wild_sand;

    /** Foam color. */
    public static final int foam = R.color.foam;

    /** Callout background color. */
    public static final int callout_background = R.color.callout_background;

    /** Chart background color. */
    public static final int chart_background = R.color.chart_background;

    /** Second chart background color. */
    public static final int chart_background2 = R.color.chart_background2;

    /** Navigation Background color. */
    public static final int navbar_background = R.color.navbar_background;

    /** Tapped navigation background color. */
    public static final int navbar_background_tapped = R.color.navbar_background_tapped;

    /** Unselected navigation icon color. */
    public static final int navbar_icon_not_selected = R.color.navbar_icon_not_selected;

    /** White 85 color. */
    public static final int white_85 = R.color.white_85;

    /** Color black 40. */
    public static final int black_40 = R.color.black_40;

    /** Color black 60. */
    public static final int black_60 = R.color.black_60;

    /** Color black 70. */
    public static final int black_70 = R.color.black_70;

    /** Secondary text color. */
    public static final int text_secondary = R.color.text_secondary;

    /** Toolbar background color. */
    public static final int toolbar_background = R.color.toolbar_background;

    /** Foreground color of the PDF receipt */
    public static final int pdf_receipt_foreground = R.color.pdf_receipt_foreground;

    /** Colour for disabled (un-set) checkmark */
    public static final int checkmark_disabled_frame = R.color.checkmark_disabled_frame;

    /** Colour for background of banners */
    public static final int banner_background = R.color.banner_background;

    /** Colour for background of yellow banner */
    public static final int banner_yellow_background = R.color.banner_yellow_background;

    /** Background start colour. */
    public static final int background_start = R.color.background_start;

    /** Colour for blue button disabled state */
    public static final int blue_button_disabled = R.color.blue_button_disabled;

    /** Colour for blue button pressed state */
    public static final int blue_button_pressed = R.color.blue_button_pressed;

    /** Colour for delete icon */
    public static final int delete_icon = R.color.delete_icon;

    /** Colour for pressed delete icon */
    public static final int delete_icon_pressed = R.color.delete_icon_pressed;

    /** Colour for edit text underline */
    public static final int edit_text_underline = R.color.edit_text_underline;

    /** Colour for favourite */
    public static final int favourite = R.color.favourite;

    /** Colour for hint text */
    public static final int hint_text = R.color.hint_text;

    /** Colour for checkmark background */
    public static final int checkmark_frame = R.color.checkmark_frame;

    /** Colour for not enabled background of checkbox */
    public static final int checkbox_not_enabled_fill = R.color.checkbox_not_enabled_fill;

    /** Temptress 20 color. */
    public static final int temptress_20 = R.color.temptress_20;

    /** Color for persimmon */
    public static final int persimmon = R.color.persimmon;

    /** Color for tapped background */
    public static final int tapped_background = R.color.tapped_background;

    /** Color for progress bar background */
    public static final int progress_bar_background = R.color.progress_bar_background;

    /** Content background color. */
    public static final int content_background = R.color.content_background;

    /** Background centre colour. */
    public static final int background_center = R.color.background_center;

    /** Background end colour. */
    public static final int background_end = R.color.background_end;

    /** CA blue color. */
    public static final int color_ca_blue = R.color.color_ca_blue;

    /** Color on primary. */
    public static final int color_on_primary = R.color.color_on_primary;

    /** Cornflower 60 color. */
    public static final int cornflower_60 = R.color.cornflower_60;

    /** French gray color. */
    public static final int french_gray = R.color.french_gray;

    /** Hint on primary color. */
    public static final int hint_on_primary = R.color.hint_on_primary;

    /** Password point color. */
    public static final int password_point = R.color.password_point;

    /** Sea green color. */
    public static final int sea_green = R.color.sea_green;

    /** Silver chalice color. */
    public static final int silver_chalice = R.color.silver_chalice;

    /** Silver chalice light color. */
    public static final int silver_chalice_light = R.color.silver_chalice_light;

    /** Black text color. */
    public static final int text_black = R.color.text_black;

    /** Gray text color. */
    public static final int text_gray = R.color.text_gray;

    /** White 10 color. */
    public static final int white_10 = R.color.white_10;

    /** White 60 color. */
    public static final int white_60 = R.color.white_60;
}
