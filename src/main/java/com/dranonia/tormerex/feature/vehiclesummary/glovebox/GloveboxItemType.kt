/*
 * Lists the rows of the vehicle glovebox screen in display-independent form. Each constant carries
 * a label string, a string for its add-details action, an optional switch style and an optional
 * edit type. A value of -1 marks a row without that string.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox

import androidx.annotation.StringRes
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxValueEditActivity

enum class GloveboxItemType(
    @StringRes val labelResId: Int,
    @StringRes val addDetailsResId: Int,
    val switchType: GloveboxRecyclerAdapter.SwitchType? = null,
    val editableType: GloveboxValueEditActivity.EditableType? = null

) {
    YMM(-1, -1),
    NICKNAME(R.string.label_nickname, -1, editableType = GloveboxValueEditActivity.EditableType.NICKNAME),
    VIN(R.string.label_vin, -1, editableType = GloveboxValueEditActivity.EditableType.VIN),
    PLATE(R.string.hint_license_plate, R.string.btn_add_info),
    TRIM(R.string.label_trim, R.string.btn_select_trim),
    ZIPCODE(R.string.label_zip_code, R.string.btn_add_info),
    MILEAGE(R.string.label_mileage_settings, R.string.btn_add_info),
    GMT(R.string.title_gas_tracker, R.string.label_start_tracking),
    GMT_CA(R.string.canadian_title_gas_tracker, R.string.label_start_tracking),
    MAINT_SETTINGS(R.string.label_maint_settings, -1),
    HBV(R.string.label_history_based_value, -1, switchType = GloveboxRecyclerAdapter.SwitchType.INFO_DIVIDER_SWITCH),
    NOTES(R.string.label_private_notes, -1),
    ORIGINAL_WINDOW_STICKER(R.string.original_window_sticker, R.string.view_details);


    companion object {
        /**
         * Looks up a constant by declaration index, for example 2 gives VIN. An index outside
         * 0..12 throws, and reordering the constants changes which row an index maps to.
         */
        fun fromOrdinal(ordinal: Int): GloveboxItemType = values()[ordinal]
    }
}
