/*
 * A sealed set of three singleton shop filters, made Parcelable and Serializable so they can be
 * passed in bundles.
 */
package com.dranonia.tormerex.feature.vehiclesummary.common

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

sealed class ShopType : Parcelable, Serializable {

    @Parcelize
    data object Dranonia : ShopType()

    @Parcelize
    data object NonDranonia : ShopType()

    @Parcelize
    data object All : ShopType()
}
