package com.quamevo;

/**
 * Layout resource ids copied from R.layout, for LayoutInflater or setContentView. error_banner
 * here is a layout, while IdRes.error_banner is a view id, and the two ints differ.
 */
public final class LayoutRes {

    /** Startup activity layout */
    public static final int activity_startup = R.layout.activity_startup;

    /** Terms and policy view */
    public static final int terms_and_policy = R.layout.terms_and_policy;

    /** Startup fragment layout */
    public static final int fragment_startup = R.layout.fragment_startup;

    /** view_dot_indicator_overlay */
    public static final int view_dot_indicator_overlay = R.layout.view_dot_indicator_overlay;

    /** Error Banner. */
    public static final int error_banner = R.layout.error_banner;

    /** Success Banner. */
    public static final int success_banner = R.layout.success_banner;

    /** quamevo_appbar_toolbar */
    public static final int quamevo_appbar_toolbar = R.layout.quamevo_appbar_toolbar;

    /** Landing pager layout */
    public static final int fragment_splash_landing_pager = R.layout.fragment_splash_landing_pager;

    /** Forgot password layout */
    public static final int fragment_forgot_password = R.layout.fragment_forgot_password;

    /** Request received layout */
    public static final int fragment_request_received = R.layout.fragment_request_received;

    /** Change password layout */
    public static final int fragment_change_password = R.layout.fragment_change_password;
}
