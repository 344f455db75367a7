/*
 * Re-exports generated view, destination and action identifiers from R.id as public static final
 * int fields, each named exactly like its source entry so callers can refer to ids through this
 * class. Every field is a plain copy read once when the class is initialized; no field is computed
 * or combined, and the class holds no other state or methods. Adding an id here needs a matching
 * R.id entry, otherwise the class will not compile.
 */
package com.quamevo;

public final class IdRes {

    /** Navigation graph */
    public static final int nav_graph = R.id.nav_graph;

    /**
     * These two hold R.id values, not colours: the same name met in AttrRes refers to an
     * attribute, a different resource type, so the values are not interchangeable.
     */
    public static final int met = R.id.met;
    public static final int unmet = R.id.unmet;

    //Startup
    public static final int startupFragment = R.id.startupFragment;
    public static final int regionSelectFragment = R.id.regionSelectFragment;

    /**
     * Destination ids and the ids named action_... below share one R.id namespace; each field
     * mirrors one entry, so renaming a destination or action in its resource means renaming the
     * matching reference here or compilation fails.
     */
    public static final int requestReceivedFragment = R.id.requestReceivedFragment;
    public static final int accountCreatedSuccessActionFromRegionSelect = R.id.accountCreatedSuccessActionFromRegionSelect;
    public static final int accountCreatedSuccessActionFromStartup = R.id.accountCreatedSuccessActionFromStartup;
    public static final int action_startupFragment_to_regionSelectFragment = R.id.action_startupFragment_to_regionSelectFragment;
    public static final int accountCreatedFragment = R.id.accountCreatedFragment;
    public static final int changePasswordFragment = R.id.changePasswordFragment;
    public static final int forgotPasswordFragment = R.id.forgotPasswordFragment;
    public static final int action_forgotPasswordFragment_to_requestReceivedFragment = R.id.action_forgotPasswordFragment_to_requestReceivedFragment;
    public static final int action_changePasswordFragment_to_forgotPasswordFragment = R.id.action_changePasswordFragment_to_forgotPasswordFragment;
    public static final int auth0ActionBar = R.id.auth0ActionBar;

    /** change_password_banner_holder */
    public static final int change_password_banner_holder = R.id.change_password_banner_holder;

    /** banner_holder */
    public static final int banner_holder = R.id.banner_holder;

    /** error_banner */
    public static final int error_banner = R.id.error_banner;

    /** bannerErrorTxt */
    public static final int bannerErrorTxt = R.id.bannerErrorTxt;

    /** closeErrorBtn */
    public static final int closeErrorBtn = R.id.closeErrorBtn;

    /** bannerSuccessTxt */
    public static final int bannerSuccessTxt = R.id.bannerSuccessTxt;

    /** closeSuccessBtn */
    public static final int closeSuccessBtn = R.id.closeSuccessBtn;

    /** successIcon */
    public static final int successIcon = R.id.successIcon;

    /** errorIcon */
    public static final int errorIcon = R.id.errorIcon;

    /** Dot Indicator Layout */
    public static final int dotIndicatorLayout = R.id.dotIndicatorLayout;

    /** Footer */
    public static final int footer = R.id.footer;

    /**
     * Id of the host view; nav_graph above is likewise only an id value, not the graph resource
     * held in NavigationRes.nav_graph.
     */
    public static final int nav_host_fragment = R.id.nav_host_fragment;

    /** Footer guideline */
    public static final int footerGuideline = R.id.footerGuideline;

    /** Logo image */
    public static final int dranoniaLogoImg = R.id.dranoniaLogoImg;

    /**
     * progressView and quameVoProgressBar further down are separate R.id entries, and nothing in
     * this class relates one to the other.
     */
    public static final int progressView = R.id.progressView;

    public static final int forgotPasswordHeader = R.id.forgotPasswordHeader;

    public static final int emailInputLayout = R.id.emailInputLayout;

    public static final int emailAddressInput = R.id.emailAddressInput;

    public static final int loginTxt = R.id.loginTxt;

    public static final int resetPasswordBtn = R.id.resetPasswordBtn;

    public static final int currentPasswordLayout = R.id.currentPasswordLayout;

    public static final int forgotPasswordTxt = R.id.forgotPasswordTxt;

    public static final int emailTxt = R.id.emailTxt;

    /** Change Password */
    public static final int changePasswordHeader = R.id.changePasswordHeader;
    /**
     * The requirement-text ids and the button id that follow are independent constants; nothing in
     * this class ties them together or checks a password.
     */
    public static final int oneCapitalTxt = R.id.oneCapitalTxt;
    public static final int minimumCharacterTxt = R.id.minimumCharacterTxt;
    public static final int oneLowercaseTxt = R.id.oneLowercaseTxt;
    public static final int oneNumberTxt = R.id.oneNumberTxt;
    public static final int changePasswordBtn = R.id.changePasswordBtn;
    public static final int quameVoProgressBar = R.id.quameVoProgressBar;

    /** Notification Permissions UI */
    public static final int notificationPermissionsRationale = R.id.notificationPermissionsRationale;

    public static final int dotsLayout = R.id.dotsLayout;

    /** Landing page pager */
    public static final int viewpagerLanding = R.id.viewpagerLanding;
    /**
     * Fields from here to the end carry no doc comments, yet each still mirrors exactly one R.id
     * entry of identical name and adds no logic of its own.
     */
    public static final int guideline = R.id.guideline;
    public static final int startupTextHeader = R.id.startupTextHeader;
    public static final int loginBtn = R.id.loginBtn;
    public static final int signUpBtn = R.id.signUpBtn;
    public static final int emailSentTxt = R.id.emailSentTxt;
    public static final int emailInformationTxt = R.id.emailInformationTxt;
    public static final int forgotPasswordInformationTxt = R.id.forgotPasswordInformationTxt;
    public static final int knowYourPasswordTxt = R.id.knowYourPasswordTxt;
    public static final int termsAndPrivacy = R.id.termsAndPrivacy;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbarImage = R.id.toolbarImage;
    public static final int layoutBottomTextHolder = R.id.layoutBottomTextHolder;
    public static final int layoutBottom = R.id.layoutBottom;
    public static final int txtSliderDescription = R.id.txtSliderDescription;
    public static final int txtSliderHeading = R.id.txtSliderHeading;
    public static final int imageSlider = R.id.imageSlider;
    /**
     * divider here is a view id, while ColorRes.divider is a colour of the same name, so taking it
     * from the wrong class gives a value of the wrong resource type.
     */
    public static final int divider = R.id.divider;
    public static final int appbar = R.id.appbar;
    public static final int appScreenImg = R.id.appScreenImg;
    public static final int appScreenImgFrame = R.id.appScreenImgFrame;
    public static final int deletePopUpDialog = R.id.deletePopUpDialog;
    public static final int currentPasswordInput = R.id.currentPasswordInput;
    public static final int newPasswordLayout = R.id.newPasswordLayout;
    public static final int newPasswordInput = R.id.newPasswordInput;
    public static final int passwordRequirementsGuideline = R.id.passwordRequirementsGuideline;
    public static final int requestReceivedHeader = R.id.requestReceivedHeader;
}
