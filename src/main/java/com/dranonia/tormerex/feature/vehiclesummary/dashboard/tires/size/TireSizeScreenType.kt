/*
 * Maps each editable tire size category to two string resources: the screen title, and a
 * comma-separated list of its allowed values. It is passed between the activities as a
 * serializable extra.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.size

import androidx.annotation.StringRes
import com.dranonia.tormerex.R

enum class TireSizeScreenType(@StringRes val screenName: Int, @StringRes val value: Int) {
    SECTION_WIDTH(R.string.section_width, R.string.section_width_values),
    RATIO(R.string.tire_ratio, R.string.tire_ratio_values),
    DIAMETER(R.string.tire_diameter, R.string.tire_diameter_values),
    SERVICE_TYPE(R.string.service_type, R.string.service_type_values),
    CONSTRUCTION(R.string.internal_construction, R.string.internal_construction_values),
    LOAD_INDEX(R.string.load_index, R.string.load_index_values),
    SPEED_RATING(R.string.speed_rating, R.string.speed_rating_values)
}
