/*
 * Checks under Robolectric that resource ids which other packages expose as plain numbers
 * (StringIds, StringResources, IdResources, StyleIds, StyleableIds, StyleableAttrs) equal the
 * app's generated R ids. It also checks that a layout inflates through its view binding.
 */
package com.dranonia.tormerex

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.dranonia.cfxvinscanner.IdResources
import com.dranonia.cfxvinscanner.StringResources
import com.dranonia.tormerex.databinding.ActivityGloveboxEditNotesBinding
import com.quamevo.StringIds
import com.quamevo.StyleIds
import com.quamevo.StyleableIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun idsTheCodeGivesAsNumbersAreTheResourceTableIds() {
        assertEquals(R.string.quamevo_account_created, StringIds.quamevo_account_created)
        assertEquals(R.string.recall_alerts, StringIds.recall_alerts)
        assertEquals(R.string.camera_exposure, StringResources.camera_exposure)
        assertEquals(R.drawable.flashlight_on, IdResources.flashlight_on)
        assertEquals(R.style.ThemedColors_QuameVo_TextError, StyleIds.ThemedColors_QuameVo_TextError)
        assertEquals(R.style.Dranonia, StyleIds.Dranonia)
        // PasswordAttribute is an array read at the index PasswordAttribute_met, so this passes
        // only if both the array order and the index constant line up with R.attr.met.
        assertEquals(R.attr.met, StyleableIds.PasswordAttribute[StyleableIds.PasswordAttribute_met])
        assertEquals(R.attr.headerText, StyleableAttrs.TextHeaderCustomView[StyleableAttrs.TextHeaderCustomView_headerText])
        // Resolving the number through the Context shows it points at the right text in the loaded
        // resources, not only that two constants agree.
        assertEquals("Account created", context.getString(StringIds.quamevo_account_created))
    }

    @Test
    fun layoutInflatesThroughItsBinding() {
        // The layout is inflated under Theme_TormeRex, so the theme attributes it refers to
        // resolve as they do in the app.
        val themed = ContextThemeWrapper(context, R.style.Theme_TormeRex)
        val binding = ActivityGloveboxEditNotesBinding.inflate(LayoutInflater.from(themed))
        // assertSame means the binding's root is the very view bound as editNotesLayout, so the
        // layout's root carries that id.
        assertSame(binding.root, binding.editNotesLayout)
        assertEquals(R.id.notesInput, binding.notesInput.id)
    }
}
