/*
 * Maps names to the int ids of string resources as static final constants, with no state and no
 * methods. Each value is a compile-time constant, so javac copies it into every class that reads
 * the field, and a changed value reaches a caller only after that caller is recompiled. The fields
 * have the same int type as the StyleIds constants, so nothing in the type stops a style id from
 * being passed where a string id is expected.
 */
package com.quamevo;

/**
  Ids of the string resources
*/
public final class StringIds {

    /**
     * Fields are not declared in id order: this one is 0x7f1302d3, the next is 0x7f1302f1, and
     * quamevo_email_sent_to at 0x7f1302d4 is declared much further down. Compare values, not
     * positions, when looking for neighbours or gaps.
     */
    public static final int quamevo_email_sent_information = 0x7f1302d3;

    /**
     * Both this and quamevo_sign_in_error_Password_history keep a capital P. Java names are
     * case-sensitive, so callers must use this exact spelling.
     */
    public static final int quamevo_sign_in_error_Password_strength = 0x7f1302f1;

    /**
     * The quamevo_sign_in_error_ ids fill 0x7f1302f0 to 0x7f1302fa with no gap, though the fields
     * are spread over the class; this one at 0x7f1302f8 is directly below
     * quamevo_sign_in_error_too_many_attempts_warning at 0x7f1302f9.
     */
    public static final int quamevo_sign_in_error_too_many_attempts = 0x7f1302f8;

    public static final int quamevo_change_password_error_current_password = 0x7f1302c0;

    public static final int get_notified_on_recalls_service_reminders = 0x7f13031d;

    public static final int quamevo_sign_in_error_unauthorized = 0x7f1302fa;

    /**
     * quamevo_account_created and quamevo_account_created_information take adjacent ids,
     * 0x7f1302bc and 0x7f1302bd, but they are separate resources.
     */
    public static final int quamevo_account_created = 0x7f1302bc;

    /**
     * Each of these titles has a _description partner one id above it, such as recall_alerts at
     * 0x7f130755 and recall_alerts_description at 0x7f130756. The same step of one holds for
     * service_history, service_reminders, service_shop, welcome_to_carcare and dranonia_value.
     */
    public static final int recall_alerts = 0x7f130755;

    public static final int account_deleted = 0x7f130029;

    /**
     * Three invalid-input messages sit on adjacent ids: this one at 0x7f1302da,
     * quamevo_invalid_email_password_error_message at 0x7f1302db and
     * quamevo_invalid_password_error_message at 0x7f1302dc. Each is edited on its own.
     */
    public static final int quamevo_invalid_email_error_message = 0x7f1302da;

    public static final int msg_loading = 0x7f1305c3;

    public static final int quamevo_sign_in_error_Password_history = 0x7f1302f0;

    public static final int dranonia_value = 0x7f13011a;

    public static final int password_does_not_meet_requirements = 0x7f13071f;

    public static final int service_reminders = 0x7f1307ae;

    public static final int quamevo_sign_in_error_mfa_invalid_code = 0x7f1302f3;

    /**
     * Pairs with quamevo_change_password_reveal_current_password_icon at 0x7f1302c3, one below
     * this id. The two are separate resources, so each icon text is edited on its own.
     */
    public static final int quamevo_change_password_reveal_new_password_icon = 0x7f1302c4;

    public static final int quamevo_account_created_information = 0x7f1302bd;

    public static final int service_shop_description = 0x7f1307b5;

    public static final int quamevo_sign_in_error_partial_account = 0x7f1302f6;

    public static final int quamevo_general_success_message = 0x7f1302d9;

    public static final int quamevo_sign_up_error_username_exists = 0x7f130303;

    public static final int quamevo_next = 0x7f1302e3;

    public static final int quamevo_general_error_message = 0x7f1302d8;

    public static final int quamevo_navigate_to_app_button_text = 0x7f1302e0;

    public static final int quamevo_sign_up_error_password_dictionary_error = 0x7f1302fe;

    public static final int quamevo_sign_in_error_invalid_user_password = 0x7f1302f2;

    public static final int we_will_keep_you_updated = 0x7f130919;

    public static final int quamevo_sign_up_error_user_exists = 0x7f130302;

    public static final int quamevo_sign_up_error_password_strength_error = 0x7f130300;

    public static final int quamevo_sign_up_error_password_no_user_info_error = 0x7f1302ff;

    public static final int service_shop = 0x7f1307b4;

    public static final int okay = 0x7f13069c;

    public static final int quamevo_sign_in_error_mfa_registration_required = 0x7f1302f4;

    public static final int recall_alerts_description = 0x7f130756;

    public static final int service_history = 0x7f1307ab;

    public static final int welcome_to_carcare = 0x7f13091c;

    public static final int quamevo_sign_in_error_mfa_required = 0x7f1302f5;

    public static final int quamevo_region_select_warning = 0x7f1302eb;

    public static final int quamevo_sign_in_error_password_leaked = 0x7f1302f7;

    public static final int quamevo_change_password_reveal_current_password_icon = 0x7f1302c3;

    /**
     * country_name_ca and country_name_us take adjacent ids, 0x7f1301f8 and 0x7f1301f9.
     */
    public static final int country_name_ca = 0x7f1301f8;

    public static final int service_history_description = 0x7f1307ac;

    public static final int dranonia_value_description = 0x7f13011b;

    public static final int welcome_to_carcare_description = 0x7f13091d;

    /**
     * This is a separate resource from quamevo_sign_in_error_too_many_attempts, with its own id.
     * Changing the text of one leaves the other as it is.
     */
    public static final int quamevo_sign_in_error_too_many_attempts_warning = 0x7f1302f9;

    public static final int country_name_us = 0x7f1301f9;

    public static final int quamevo_invalid_email_password_error_message = 0x7f1302db;

    public static final int service_reminders_description = 0x7f1307af;

    public static final int quamevo_select_experience = 0x7f1302ef;

    /**
     * Most canadian_ entries share a suffix with a quamevo_ entry, such as
     * canadian_quamevo_privacy_uri and quamevo_privacy_uri. Keep such pairs in step when adding or
     * renaming one.
     */
    public static final int canadian_quamevo_account_created_information = 0x7f1300e9;

    /**
     * All twelve canadian_ fields hold consecutive ids, from
     * canadian_quamevo_account_created_information at 0x7f1300e9 to canadian_quamevo_terms_uri at
     * 0x7f1300f4. Their quamevo_ partners lie elsewhere, for example quamevo_privacy_uri at
     * 0x7f1302ea.
     */
    public static final int canadian_quamevo_email_sent_information = 0x7f1300ea;

    public static final int canadian_quamevo_new_to_dranonia = 0x7f1300eb;

    public static final int canadian_quamevo_privacy_uri = 0x7f1300ec;

    public static final int canadian_quamevo_startup_text = 0x7f1300ed;

    public static final int canadian_quamevo_terms_and_policy = 0x7f1300ee;

    /**
     * The five terms_index entries run 0 to 4 on consecutive ids and have no quamevo_ counterpart
     * in this class.
     */
    public static final int canadian_quamevo_terms_index_0 = 0x7f1300ef;

    public static final int canadian_quamevo_terms_index_1 = 0x7f1300f0;

    public static final int canadian_quamevo_terms_index_2 = 0x7f1300f1;

    public static final int canadian_quamevo_terms_index_3 = 0x7f1300f2;

    public static final int canadian_quamevo_terms_index_4 = 0x7f1300f3;

    public static final int canadian_quamevo_terms_uri = 0x7f1300f4;

    public static final int quamevo_already_have_an_account = 0x7f1302be;

    public static final int quamevo_change_password = 0x7f1302bf;

    public static final int quamevo_change_password_requirement_met = 0x7f1302c1;

    public static final int quamevo_change_password_requirement_not_met = 0x7f1302c2;

    public static final int quamevo_choose_country = 0x7f1302c5;

    public static final int quamevo_com_auth0_domain = 0x7f1302c6;

    /**
     * This is a separate entry from quamevo_com_auth0_domain, so editing one does not change the
     * other and each has to be edited on its own.
     */
    public static final int quamevo_com_auth0_domain_staging = 0x7f1302c7;

    public static final int quamevo_content_description_dranonia_logo = 0x7f1302c8;

    public static final int quamevo_content_description_close_error = 0x7f1302c9;

    public static final int quamevo_content_description_close_success = 0x7f1302ca;

    public static final int quamevo_content_description_image = 0x7f1302cb;

    public static final int quamevo_continue_with_apple = 0x7f1302cc;

    public static final int quamevo_continue_with_email = 0x7f1302cd;

    public static final int quamevo_continue_with_facebook = 0x7f1302ce;

    public static final int quamevo_continue_with_google = 0x7f1302cf;

    public static final int quamevo_create_account = 0x7f1302d0;

    public static final int quamevo_current_password = 0x7f1302d1;

    public static final int quamevo_email_address = 0x7f1302d2;

    public static final int quamevo_email_sent_to = 0x7f1302d4;

    public static final int quamevo_error_email_is_required = 0x7f1302d5;

    public static final int quamevo_forgot_password = 0x7f1302d6;

    public static final int quamevo_forgot_password_information = 0x7f1302d7;

    public static final int quamevo_invalid_password_error_message = 0x7f1302dc;

    public static final int quamevo_know_your_password = 0x7f1302dd;

    public static final int quamevo_log_in = 0x7f1302de;

    /**
     * quamevo_minimum_characters, quamevo_one_capital_letter, quamevo_one_lowercase_letter and
     * quamevo_one_number pair by name with the minimumCharacterTxt, oneCapitalTxt, oneLowercaseTxt
     * and oneNumberTxt views of FragmentChangePasswordBinding.
     */
    public static final int quamevo_minimum_characters = 0x7f1302df;

    public static final int quamevo_new_password = 0x7f1302e1;

    public static final int quamevo_new_to_dranonia = 0x7f1302e2;

    /**
     * The four password-rule ids are not all adjacent. quamevo_minimum_characters is 0x7f1302df,
     * while quamevo_one_capital_letter, quamevo_one_lowercase_letter and quamevo_one_number run
     * 0x7f1302e4 to 0x7f1302e6.
     */
    public static final int quamevo_one_capital_letter = 0x7f1302e4;

    public static final int quamevo_one_lowercase_letter = 0x7f1302e5;

    public static final int quamevo_one_number = 0x7f1302e6;

    public static final int quamevo_password = 0x7f1302e7;

    public static final int quamevo_password_content_desc = 0x7f1302e8;

    public static final int quamevo_privacy = 0x7f1302e9;

    public static final int quamevo_privacy_uri = 0x7f1302ea;

    public static final int quamevo_request_received = 0x7f1302ec;

    public static final int quamevo_reset_password = 0x7f1302ed;

    public static final int quamevo_save_changes = 0x7f1302ee;

    public static final int quamevo_sign_up = 0x7f1302fb;

    public static final int quamevo_sign_up_error_invalid_password = 0x7f1302fc;

    public static final int quamevo_sign_up_error_invalid_signup = 0x7f1302fd;

    public static final int quamevo_sign_up_error_unauthorized = 0x7f130301;

    /**
     * The sign-up button texts for apple, email, facebook and google run 0x7f130304 to 0x7f130307.
     * They are separate from the continue_with texts at 0x7f1302cc to 0x7f1302cf, so each set is
     * edited on its own.
     */
    public static final int quamevo_sign_up_with_apple = 0x7f130304;

    public static final int quamevo_sign_up_with_email = 0x7f130305;

    public static final int quamevo_sign_up_with_facebook = 0x7f130306;

    public static final int quamevo_sign_up_with_google = 0x7f130307;

    public static final int quamevo_startup_text = 0x7f130308;

    public static final int quamevo_terms = 0x7f130309;

    public static final int quamevo_terms_and_policy = 0x7f13030a;

    public static final int quamevo_terms_uri = 0x7f13030b;

    public static final int quamevo_verification_sent_message = 0x7f13030c;

    public static final int label_access_as_canadian_car_owner = 0x7f13039f;

    /**
     * A separate resource from canadian_quamevo_terms_and_policy at 0x7f1300ee, so editing one
     * leaves the other as it is.
     */
    public static final int label_canadian_terms_and_policy = 0x7f1303b5;

    public static final int label_click_to_continue = 0x7f1303c1;

    public static final int label_continue = 0x7f1303c8;

    public static final int label_switch_to_canadian_car_care = 0x7f1304bc;

    /**
     * msg_oops and msg_loading are separate resources from quamevo_general_error_message, each
     * with its own id.
     */
    public static final int msg_oops = 0x7f1305ee;
}
