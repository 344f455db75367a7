package com.quamevo.fragments

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.quamevo.IdRes
import com.quamevo.activities.QuameVoMainActivity
import com.quamevo.utils.PasswordAttribute
import com.quamevo.utils.QuameVoContentProvider
import com.quamevo.utils.Validation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** ST-7: the new password is checked against its four rules while it is typed; an unmet rule blocks the change. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordFragmentTest {

    private val activity by lazy {
        Robolectric.setupContentProvider(QuameVoContentProvider::class.java, "com.dranonia.tormerex.QuameVoContentProvider")
        Robolectric.buildActivity(QuameVoMainActivity::class.java, QuameVoMainActivity.createIntent("user-1")).setup().get()
    }

    private fun rules() = listOf(IdRes.minimumCharacterTxt, IdRes.oneCapitalTxt, IdRes.oneLowercaseTxt, IdRes.oneNumberTxt)
        .map { activity.findViewById<PasswordAttribute>(it)!!.validation }

    @Test
    fun eachRuleFollowsTheTypedPasswordAndAnUnmetRuleBlocksTheChange() {
        val newPassword = activity.findViewById<EditText>(IdRes.newPasswordInput)!!
        newPassword.setText("abcdefg1")
        assertEquals(listOf(Validation.MET, Validation.NOT_MET, Validation.MET, Validation.MET), rules())
        newPassword.setText("ÉÀÇéàçüö")
        assertEquals(listOf(Validation.MET, Validation.NOT_MET, Validation.NOT_MET, Validation.NOT_MET), rules())

        activity.findViewById<TextView>(IdRes.changePasswordBtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val banner = activity.findViewById<TextView>(IdRes.bannerErrorTxt)!!
        assertTrue(banner.isShown)
        assertEquals(activity.getString(com.quamevo.R.string.password_does_not_meet_requirements), banner.text.toString())

        newPassword.setText("Abcdefg1")
        assertEquals(List(4) { Validation.MET }, rules())
    }
}
