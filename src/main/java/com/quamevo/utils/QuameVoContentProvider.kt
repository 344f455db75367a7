/*
 * A content provider that serves no data; its only effect is to store the Context the system
 * passes in, in the companion's appContext, for code that has no Context of its own. Android
 * creates providers before Application.onCreate, so the value is set early in process start.
 * attachInfo checks the manifest authority before setup continues.
 */
package com.quamevo.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri

internal class QuameVoContentProvider : ContentProvider() {
    override fun attachInfo(context: Context?, providerInfo: ProviderInfo?) {
        if (providerInfo === null)
            throw NullPointerException("QuameVoContentProvider ProviderInfo cannot be null.")
        // Authorities must be unique across installed apps; the bare literal is rejected because,
        // per the message, it signals a missing applicationId.
        if ("com.quamevo.QuameVoContentProvider" == providerInfo.authority) throw IllegalStateException(
            "Incorrect provider authority in manifest. Most likely due to a missing applicationId variable in application's build.gradle."
        )
        super.attachInfo(context, providerInfo)
    }

    override fun onCreate(): Boolean {
        // Reading appContext before this runs throws UninitializedPropertyAccessException.
        appContext = context!!
        return true
    }

    /**
     * Every data operation is a no-op, returning null or zero.
     */
    override fun getType(uri: Uri): String? = null

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int = 0

    companion object {
        // Allow access to context in places which normally don't allow accessing it
        lateinit var appContext: Context
    }
}
