/*
 * Groups integer attribute tables for custom views. Each int array lists attribute ids, and each
 * int constant prefixed with an array's name is a zero-based position in that array. Within every
 * group the index constants run 0, 1, 2 in the alphabetical order of their suffixes, and the array
 * values ascend. Keeping that order means an added attribute shifts the indices of the entries
 * after it in its group.
 */
package com.dranonia.tormerex;

/**
 * Holds only static constants and is final, so nothing extends it.
 */
public final class StyleableAttrs {
    public static final int BasicServiceRecordCustomView_overflowVisible = 0;
    /**
     * Single-entry table: BasicServiceRecordCustomView_overflowVisible = 0 reads its only element.
     */
    public static final int[] BasicServiceRecordCustomView = { 2130969842 };
    public static final int DrawerItemCustomView_itemIcon = 0;
    public static final int DrawerItemCustomView_itemLabel = 1;
    public static final int DrawerItemCustomView_itemLabelDrawableRight = 2;
    /**
     * Example: DrawerItemCustomView_itemLabel = 1 selects 2130969523, the second of the three
     * entries.
     */
    public static final int[] DrawerItemCustomView = { 2130969519,
                2130969523,
                2130969524 };
    public static final int EditInputLayout_hintLabel = 0;
    public static final int EditInputLayout_inputLabel = 1;
    public static final int EditInputLayout_outlinedDatePicker = 2;
    public static final int[] EditInputLayout = { 2130969466,
                2130969508,
                2130969840 };
    public static final int EventInfoCustomView_boldText = 0;
    public static final int EventInfoCustomView_showEditBtn = 1;
    public static final int EventInfoCustomView_showReceiptActionBtn = 2;
    public static final int[] EventInfoCustomView = { 2130968942,
                2130970005,
                2130970010 };
    public static final int ExpandableItemCustomView_expandableLabel = 0;
    public static final int ExpandableItemCustomView_expandableLeftIcon = 1;
    public static final int ExpandableItemCustomView_expandableLeftIconTinted = 2;
    public static final int ExpandableItemCustomView_expandableLeftIconVisible = 3;
    /**
     * Four entries, indexed 0 to 3 by the expandableLabel, expandableLeftIcon,
     * expandableLeftIconTinted and expandableLeftIconVisible constants in that order.
     */
    public static final int[] ExpandableItemCustomView = { 2130969335,
                2130969336,
                2130969337,
                2130969338 };
    public static final int FeedbackCustomView_emoji = 0;
    public static final int FeedbackCustomView_itemText = 1;
    public static final int[] FeedbackCustomView = { 2130969303,
                2130969541 };
    public static final int FilterInputCustomView_filterEditable = 0;
    public static final int FilterInputCustomView_filterHintLabel = 1;
    public static final int[] FilterInputCustomView = { 2130969378,
                2130969379 };
    public static final int FilterTypeView_subtitle = 0;
    public static final int FilterTypeView_title = 1;
    /**
     * FilterTypeView_subtitle = 0 comes before FilterTypeView_title = 1, following the
     * alphabetical order of the suffixes.
     */
    public static final int[] FilterTypeView = { 2130970077,
                2130970224 };
    public static final int FoxBubbleCustomView_foxBubbleContent = 0;
    public static final int FoxBubbleCustomView_foxBubbleTitle = 1;
    public static final int[] FoxBubbleCustomView = { 2130969435,
                2130969436 };
    public static final int PasswordSecurityCustomView_rulesVisible = 0;
    /**
     * One entry, read at index 0 through PasswordSecurityCustomView_rulesVisible.
     */
    public static final int[] PasswordSecurityCustomView = { 2130969953 };
    public static final int SpinnerInputLayout_errorMessage = 0;
    public static final int SpinnerInputLayout_floatingLabel = 1;
    public static final int SpinnerInputLayout_paddedSpinner = 2;
    public static final int[] SpinnerInputLayout = { 2130969327,
                2130969400,
                2130969847 };
    public static final int StateInputLayout_displayFullStateName = 0;
    public static final int StateInputLayout_dropDownAnchor = 1;
    public static final int StateInputLayout_editTextHint = 2;
    public static final int StateInputLayout_outlinedLayout = 3;
    public static final int StateInputLayout_showFloatingLabel = 4;
    /**
     * Five entries. StateInputLayout_showFloatingLabel = 4 selects the last one, 2130970006.
     */
    public static final int[] StateInputLayout = { 2130969261,
                2130969289,
                2130969297,
                2130969841,
                2130970006 };
    public static final int TextHeaderCustomView_headerBgColor = 0;
    public static final int TextHeaderCustomView_headerLeftIcon = 1;
    public static final int TextHeaderCustomView_headerRequiredField = 2;
    public static final int TextHeaderCustomView_headerRightIcon = 3;
    public static final int TextHeaderCustomView_headerSeparator = 4;
    public static final int TextHeaderCustomView_headerText = 5;
    public static final int TextHeaderCustomView_headerTextAllCaps = 6;
    public static final int TextHeaderCustomView_headerTextColor = 7;
    /**
     * The largest table, with eight entries. TextHeaderCustomView_headerBgColor = 0 selects the
     * first and TextHeaderCustomView_headerTextColor = 7 the last, so any index outside 0 to 7
     * would be out of bounds.
     */
    public static final int[] TextHeaderCustomView = { 2130969445,
                2130969447,
                2130969448,
                2130969449,
                2130969450,
                2130969451,
                2130969452,
                2130969453 };
}
