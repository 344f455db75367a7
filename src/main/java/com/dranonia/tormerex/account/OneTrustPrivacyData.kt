/*
 * Reads banner texts and consent categories from the DomainData JSON object, mapping each Groups
 * entry to OneTrustCategoryData with Gson.
 */
package com.dranonia.tormerex.account

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.json.JSONObject
import timber.log.Timber

data class OneTrustPrivacyData(val value: JSONObject?) {

    /**
     * Null only when value is null; a missing key makes getString throw.
     */
    fun getMainInfoText(): String? = value?.getString("MainInfoText")

    fun getMainText(): String? = value?.getString("MainText")

    /**
     * A null value yields an empty list. An entry Gson cannot parse is logged and skipped, so the
     * result can be shorter than Groups.
     */
    fun getCategories(): List<OneTrustCategoryData> =
        value?.getJSONArray("Groups")?.let { groups ->
            val categories = mutableListOf<OneTrustCategoryData>()
            for (i in 0 until groups.length()) {
                try {
                    val groupNode = Gson().fromJson(groups.getString(i), OneTrustCategoryData::class.java)
                    categories.add(groupNode)
                } catch (e: JsonSyntaxException) {
                    Timber.d("Unable to parse OneTrust Privacy Data JSON.")
                }
            }
            categories
        } ?: listOf()
}
