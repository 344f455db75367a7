package com.dranonia.util.resources

import android.content.Context
import androidx.annotation.AnyRes

/**
 * A helper class for resolving resource [id]s. When Canadian resources are requested, a resource
 * of the same type and package whose name carries the "canadian_" prefix is used if it exists.
 */
class CanadianResources(val context: Context) {

    /**
     * getResourceEntryName throws for an id that does not exist.
     */
    fun getCanadianId(@AnyRes idRes: Int): Int {
        val resources = context.resources
        // Looks up the "canadian_" twin of the same type, for example string title gives
        // canadian_title. Returns 0 when there is none.
        return resources.getIdentifier(
            "canadian_${resources.getResourceEntryName(idRes)}",
            resources.getResourceTypeName(idRes),
            resources.getResourcePackageName(idRes)
        )
    }

    fun resolveId(@AnyRes idRes: Int, isCanadian: Boolean) = if (isCanadian) {
        val id = getCanadianId(idRes)
        // Falls back to the original id, so a missing Canadian variant never breaks the lookup.
        if (id != 0) id else idRes
    } else {
        idRes
    }

    fun getString(@AnyRes idRes: Int, isCanadian: Boolean) =
        context.getString(resolveId(idRes, isCanadian))

    fun getString(@AnyRes idRes: Int, isCanadian: Boolean, vararg formatArgs: Any?): String =
        context.getString(resolveId(idRes, isCanadian), *formatArgs)

    companion object
}
