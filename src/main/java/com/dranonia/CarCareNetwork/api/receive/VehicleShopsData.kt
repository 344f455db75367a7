/*
 * Groups a vehicle's favourite, recent and co-brand shops with service locations keyed by string.
 * Equality and hashing consider only the compCodes of the three arrays.
 */
package com.dranonia.CarCareNetwork.api.receive

data class VehicleShopsData(
    val favorites: Array<FavouriteShopData>,
    val recents: Array<RecentShopData>,
    val cobrands: Array<CoBrandShopData>,
    val serviceLocations: Map<String, ShopData>,
) {
    override fun equals(other: Any?): Boolean {
        if (other is VehicleShopsData) {
            // Checking containsAll in both directions compares each array as a set of compCodes,
            // so order and duplicates are ignored; for example, favorites [A, B, A] equals [B, A].
            // serviceLocations is never compared.
            if (favorites.map { it.compCode }.containsAll(other.favorites.map { it.compCode }) &&
                recents.map { it.compCode }.containsAll(other.recents.map { it.compCode }) &&
                cobrands.map { it.compCode }.containsAll(other.cobrands.map { it.compCode })
            ) {
                if (
                    other.favorites.map { it.compCode }.containsAll(favorites.map { it.compCode }) &&
                    other.recents.map { it.compCode }.containsAll(recents.map { it.compCode }) &&
                    other.cobrands.map { it.compCode }.containsAll(cobrands.map { it.compCode })
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Hash of the compCode sets that equals compares, ignoring order and duplicates.
     */
    override fun hashCode(): Int {
        var result = favorites.map { it.compCode }.toSet().hashCode()
        result = 31 * result + recents.map { it.compCode }.toSet().hashCode()
        result = 31 * result + cobrands.map { it.compCode }.toSet().hashCode()
        return result
    }
}
