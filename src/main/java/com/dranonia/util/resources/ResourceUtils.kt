/*
 * Builds an Int-to-label map from a string array of "key|label" items; "3|Oil|Filter" maps 3 to
 * "Oil|Filter", and a later duplicate key replaces an earlier one.
 */
package com.dranonia.util.resources

import android.content.res.Resources
import androidx.annotation.ArrayRes

fun Resources.stringArrayToMap(@ArrayRes listRes: Int): HashMap<Int, String> =
    getStringArray(listRes)
        .associate {
            val component = it.split('|', limit = 2)
            Pair(component[0].toInt(), component[1])
        } as HashMap<Int, String>
