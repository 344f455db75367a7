/*
 * Backs a spinner for choosing the service shop of a record, with a hint row at position 0, one
 * row per shop from 1 to n, and a find-shop row at n + 1. updateShops swaps in the shop list and
 * redraws. getItemType turns a position into a row kind, and getItem, getView and getDropDownView
 * all branch on that kind. The two positionOf methods go the other way, from a shop or a shop name
 * to a spinner position.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ShopListItemBinding
import com.dranonia.tormerex.databinding.SpinnerItemSimpleGrayBinding
import com.dranonia.util.resources.resolveThemeColour

class RecordServiceShopsAdapter : BaseAdapter() {
    enum class ItemType { HINT, SHOP, FIND; companion object }

    private val shops = ArrayList<ServiceShop>()
    private var hasFavouriteShop = false

    /**
     * Kept here for callers; nothing in this class reads or writes it.
     */
    var selectedPosition: Int = 0

    /**
     * Maps a shop to its spinner position. A null name or no location match gives 0, the hint row.
     * A DIY shop has no row and gives -1, which the spinner's setSelection ignores.
     */
    fun positionOfShop(serviceShop: ServiceShop): Int {
        if (null == serviceShop.companyName()) return 0
        if (serviceShop.isDiy) return -1
        for ((i, shop) in shops.withIndex())
            // Returns i + 1 because row 0 is the hint, so with shops [A, B] a match on B gives 2.
            // The first shop at the same location wins.
            if (shop.isSameLocation(serviceShop))
                return i + 1
        return 0
    }

    fun positionOfShopName(serviceShopName: String?): Int {
        val shop = ServiceShop.ofNameAndCity(serviceShopName, null, null)
        // A null name gives the hint row even though the shop above was already built from it.
        if (null == serviceShopName) return 0
        if (shop.isDiy) return -1
        for ((i, s) in shops.withIndex())
            // Matches by name only, unlike positionOfShop, so the first shop sharing the name is
            // chosen whatever its city.
            if (s.hasSameName(shop))
                return i + 1
        return 0
    }

    /**
     * With 3 shops, 0 is HINT, 4 is FIND and 1 to 3 are SHOP. With no shops, position 1 is FIND.
     * Positions past the count fall through to SHOP.
     */
    fun getItemType(position: Int): ItemType = when (position) {
        0 -> ItemType.HINT
        shops.size + 1 -> ItemType.FIND
        else -> ItemType.SHOP
    }

    /**
     * Copies the entries into this adapter's own list, so later changes to the caller's list do
     * not reach the spinner until the next call.
     */
    fun updateShops(shops: List<ServiceShop>, hasFavouriteShop: Boolean) {
        this.hasFavouriteShop = hasFavouriteShop
        this.shops.clear()
        this.shops.addAll(shops)
        notifyDataSetChanged()
    }

    /**
     * Two extra rows, for the hint and for find, so an empty shop list still gives a count of 2.
     */
    override fun getCount(): Int = shops.size + 2

    override fun getItem(position: Int): Any? = when (getItemType(position)) {
        ItemType.SHOP -> shops[position - 1]
        else -> null
    }

    /**
     * The id is just the position, so ids move when the shop list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Builds a new view on every call and never reuses the passed view.
     */
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val p = SpinnerItemSimpleGrayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        with(p) {
            // Only a shop row shows its company name, in primary text colour. Selecting HINT or
            // FIND makes the closed spinner show the hint string in secondary colour.
            val color = when (getItemType(position)) {
                ItemType.SHOP -> {
                    spinnerText.setTextColor(ContextCompat.getColor(parent.context, R.color.text_primary))
                    (getItem(position) as ServiceShop).companyName()
                }
                else -> {
                    spinnerText.setTextColor(ContextCompat.getColor(parent.context, R.color.text_secondary))
                    parent.context.resources.getString(R.string.hint_service_shop)
                }
            }
            spinnerText.text = color
        }
        return p.root
    }

    override fun getDropDownView(position: Int, view: View?, parent: ViewGroup): View {
        val p = ShopListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val resources = parent.context.resources
        with(p) {
            // Defaults for every row. Each branch below then changes only what differs for its
            // kind.
            divider.visibility = View.GONE
            itemIcon.visibility = View.VISIBLE
            detailsLayout.visibility = View.VISIBLE
            shopAddress.visibility = View.GONE
            var color: Int = parent.context.resolveThemeColour(R.attr.text_primary)
            when (getItemType(position)) {
                ItemType.SHOP -> {
                    //рядок назва магазину
                    shopAddress.visibility = View.VISIBLE
                    val shop = getItem(position) as ServiceShop
                    shopCompName.text = shop.companyName()
                    shopAddress.text = shop.getCityState()
                    // Only the last shop row, position n, gets the favourite icon, and only when
                    // hasFavouriteShop is true. With 3 shops that is position 3, and every other
                    // shop shows the clock icon.
                    if (position == shops.size && hasFavouriteShop)
                        itemIcon.setImageResource(R.drawable.ic_favorite_fucsia_24dp)
                    else
                        itemIcon.setImageResource(R.drawable.ic_access_time_gray_24dp)
                }
                ItemType.HINT -> {
                    //рядок підказки
                    shopCompName.text = null
                    shopAddress.text = null
                    itemIcon.visibility = View.GONE
                    detailsLayout.visibility = View.GONE
                }
                ItemType.FIND -> {
                    //рядок пошуку сервісу
                    divider.visibility = View.VISIBLE
                    shopCompName.text = resources.getString(R.string.btn_find_shop)
                    shopAddress.text = null
                    itemIcon.setImageResource(R.drawable.ic_search_gray_24dp)
                    // The find row overrides the theme text colour with the fixed primary colour.
                    color = ContextCompat.getColor(parent.context, R.color.primary)
                }
            }
            // One colour tints both the name text and the icon, so the hint row's colour has no
            // visible effect once its views are hidden.
            shopCompName.setTextColor(color)
            itemIcon.setColorFilter(color)
        }
        return p.root
    }
}
