package com.dranonia.tormerex.feature.vehiclesummary.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over ShopType can be exhaustive without an else branch.
 */
sealed class ShopType : Parcelable {

    @Parcelize
    object Dranonia : ShopType()

    @Parcelize
    object NonDranonia : ShopType()

    @Parcelize
    object All : ShopType()
}
