/*
 * Gives autocomplete suggestions from the shops that were entered by hand for one vehicle. It
 * queries the vehicle content provider on the filter's background thread as the user types. When
 * both city and state are set they narrow the match, and otherwise only the name prefix is used.
 * Each row shows the shop name and its city and state, and choosing a row puts the company name
 * into the field. A FilterQueryProvider, when one is set, replaces the built-in query.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.addshop

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cursoradapter.widget.CursorAdapter
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.tormerex.databinding.ListItemFindShopBinding

class ShopSuggestionAdapter(
    context: Context,
    private val vehicleId: Long
) : CursorAdapter(context, null, 0) {

    /**
     * Set both city and state to filter by place. If either is null, the place condition is
     * dropped.
     */
    var city: String? = null
    var state: String? = null

    private val contentResolver: ContentResolver = context.contentResolver

    override fun runQueryOnBackgroundThread(constraint: CharSequence?): Cursor? {
        // A supplied FilterQueryProvider takes precedence over the query below.
        filterQueryProvider?.run {
            return runQuery(constraint)
        }

        var selection: String? = null
        var selectionArgs: Array<String>? = null
        // The mutable properties are copied into locals so the null checks below smart-cast and
        // stay stable while the query runs.
        val cityCap = city
        val stateCap = state

        // Set the condition and query params using additional place context if possible.
        // If not, fall back to matching on the shop name.
        if (cityCap != null && stateCap != null) {
            // The arguments bind in order to the four placeholders. A constraint of "Jo" becomes
            // "Jo%", a prefix match on company_name.
            selectionArgs = arrayOf(
                vehicleId.toString(),
                cityCap,
                stateCap,
                if (constraint == null) "" else "$constraint%"
            )

            // Only rows whose comp_code_rel contains "manual_" match, and city and state compare
            // without regard to case.
            selection = "vehicle_id_rel=? AND " +
                "comp_code_rel LIKE '%manual_%' AND " +
                "city = ? COLLATE NOCASE AND " +
                "state = ? COLLATE NOCASE AND " +
                "company_name LIKE ?"
        } else if (constraint != null) {
            selectionArgs = arrayOf(
                vehicleId.toString(),
                "$constraint%"
            )

            selection = "vehicle_id_rel=? AND " +
                "comp_code_rel LIKE '%manual_%' AND " +
                "company_name LIKE ?"
        }

        // When neither branch applies, selection and arguments stay null, so every row under the
        // vehicle's entered-shop URI is returned.
        return contentResolver.query(
            VehicleContentProvider.getEnteredShopUri(vehicleId),
            null,
            selection,
            selectionArgs,
            null
        )
    }

    override fun convertToString(cursor: Cursor?): CharSequence {
        cursor?.run {
            // This text is put into the input on selection. A null company_name gives an empty
            // string, not a crash.
            return getString(getColumnIndexOrThrow("company_name")) ?: ""
        }

        return ""
    }

    /**
     * Reads the whole row into a ServiceShop and shows only its name and its city and state.
     */
    override fun bindView(view: View, context: Context, cursor: Cursor) {
        ListItemFindShopBinding.bind(view).run {
            val shop = ServiceShop.readCursor(cursor)
            shopName.text = shop.companyName()
            shopAddress.text = shop.cityState
        }
    }

    override fun getItemId(position: Int): Long {
        cursor?.run {
            if (moveToPosition(position)) {
                getLong(getColumnIndex("_id"))
            }
        }
        return super.getItemId(position)
    }

    /**
     * Inflates an empty row, which bindView then fills for each cursor position.
     */
    override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View {
        return ListItemFindShopBinding
            .inflate(LayoutInflater.from(context), parent, false)
            .root
    }
}
