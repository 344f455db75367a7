/*
 * Runs a QA dialog that turns a vehicle, account and shop context into a plain-text list of deep
 * links, copies it to the clipboard and hands it to Utils.sendEmail. newInstance stores the
 * optional vehicle id, vehicle db id and slug as arguments. onCreateDialog creates the view
 * binding, and onStart fills the fields from those arguments and the current account. The positive
 * button then calls onCopyClicked, which builds the body from whatever the fields hold at that
 * moment. Each link consumes the next token from a comma-separated token field.
 */
package com.dranonia.tormerex.feature.qa

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.FragmentDeeplinkBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.dranonia.tormerex.feature.util.baseActivity
import com.dranonia.tormerex.util.Utils
import timber.log.Timber

class DeeplinkGeneratorDialog : BaseDialogFragment() {
    /**
     * Created in onCreateDialog and read later by onStart and buildEmailBody, so neither may run
     * before the dialog is created.
     */
    private lateinit var binding: FragmentDeeplinkBinding
    /**
     * Read from app settings the first time a link is built, then reused for every later link of
     * this instance.
     */
    private val baseUrl by lazy { loadBaseUrl() }

    /**
     * Puts the whole link list on the clipboard, shows a toast, then passes the same text to
     * Utils.sendEmail with email as the recipient; the !! throws if the context yields no base
     * activity.
     */
    private fun copyDeeplink(email: String, data: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("QA Deeplinks", data))
        Toast.makeText(requireContext(), "QA Deeplinks copied to clipboard", Toast.LENGTH_SHORT).show()
        Utils.sendEmail(requireContext().baseActivity()!!, email, "Deeplink generator", data)
    }

    /**
     * Yields the account pair with its trailing ampersand, or nothing, so each query below can
     * follow it directly with oas=; for accountId 42 the query starts account=42&oas=.
     */
    private fun accountParam(accountId: String) = if (accountId.isEmpty()) "" else "account=$accountId&"

    /**
     * The URL builders insert ids as they are, unescaped; only the token and the email arrive
     * already encoded, from pickToken and buildEmailBody.
     */
    private fun addRecordUrl(token: String, vehicleId: String, accountId: String, oneAccountId: String, email: String): Uri =
            "$baseUrl/Service/garage/$vehicleId/service-history/add-record?${accountParam(accountId)}oas=${oneAccountId}&token=${token}&email=${email}".toUri()

    private fun garageUrl(token: String, accountId: String, oneAccountId: String, email: String): Uri =
            "$baseUrl/Service/garage?${accountParam(accountId)}oas=${oneAccountId}&token=${token}&email=${email}".toUri()

    /**
     * Unlike the other builders, this link carries no account or oas parameters and passes the
     * email as username.
     */
    private fun resetPasswordUrl(token: String, email: String): Uri =
            "$baseUrl/reset-password?username=${email}&token=${token}".toUri()

    private fun dashboardUrl(token: String, vehicleId: String, accountId: String, oneAccountId: String, email: String): Uri =
            "$baseUrl/Service/garage/$vehicleId?${accountParam(accountId)}oas=${oneAccountId}&token=${token}&email=${email}".toUri()

    private fun serviceShopsUrl(token: String, vehicleId: String, accountId: String, oneAccountId: String, email: String): Uri =
            "$baseUrl/Service/garage/$vehicleId/service-shops?${accountParam(accountId)}oas=${oneAccountId}&token=${token}&email=${email}".toUri()

    private fun serviceHistoryUrl(token: String, vehicleId: String, accountId: String, oneAccountId: String, email: String): Uri =
        "$baseUrl/Service/garage/$vehicleId/service-history?${accountParam(accountId)}oas=${oneAccountId}&token=${token}&email=${email}".toUri()

    /**
     * stars becomes a path segment, so the five rating links differ only in it and in their token.
     */
    private fun addReviewUrl(token: String, vehicleId: String, vehicleDbId: String, stars: Int, accountId: String, oneAccountId: String, email: String): Uri =
            "$baseUrl/Service/garage/$vehicleId/service-history/$vehicleDbId/add-review/$stars?${accountParam(accountId)}oas=${oneAccountId}&token=${token}&email=${email}".toUri()

    private fun editReviewUrl(token: String, vehicleId: String, vehicleDbId: String, accountId: String, oneAccountId: String, email: String): Uri =
            "$baseUrl/Service/garage/$vehicleId/service-history/$vehicleDbId/edit-review?${accountParam(accountId)}oas=${oneAccountId}&token=${token}&email=${email}".toUri()

    /**
     * The caller fixes the first two path segments; only the third, the slug, varies.
     */
    private fun reviewsUrl(token: String, path1: String, path2: String, path3: String, accountId: String, oneAccountId: String, email: String): Uri =
            "$baseUrl/Reviews-/$path1/$path2/$path3?${accountParam(accountId)}oas=${oneAccountId}&token=${token}&email=${email}".toUri()

    /**
     * Each link goes under a title line, and links are separated by blank lines with CRLF line
     * endings.
     */
    private fun buildEmailBody() = with(binding) {
        val tokens = textInputToken.text.toString()
        val vehicleId = textInputVehicleId.text.toString()
        val vhdbId = textInputVehicleDbId.text.toString()
        val accountId = textInputAccountId.text.toString()
        val oneAccountId = textInputOneAccountId.text.toString()
        val email = Uri.encode(textInputEmail.text.toString())
        val slug = textInputSlug.text.toString()

        StringBuilder().apply {
            // Tokens are consumed in link order; split always returns at least one element, so
            // pickToken always has a last token to fall back on.
            val toks = tokens.split(",")
            var tokIdx = 0
            // A slug switches to a single shop link that uses token 0, and none of the garage
            // links are produced.
            if (slug.isNotEmpty()) {
                append("Shop Details").append("\r\n")
                append(reviewsUrl(pickToken(toks, tokIdx++), "something", "anything", slug, accountId, oneAccountId, email)).append("\r\n\r\n")
            } else {
                Timber.d("emailBody : vehicleId - $vehicleId & vehicleDbId - $vhdbId & accountId - $accountId & oneAccountId - $oneAccountId & email - $email")
                append("Dashboard").append("\r\n")
                append(dashboardUrl(pickToken(toks, tokIdx++), vehicleId, accountId, oneAccountId, email)).append("\r\n\r\n")

                append("Service History").append("\r\n")
                append(serviceHistoryUrl(pickToken(toks, tokIdx++), vehicleId, accountId, oneAccountId, email)).append("\r\n\r\n")
                // The rating links need the vehicle db id, so without it they are left out and the
                // later links take lower token indexes.
                if (vhdbId.isNotEmpty()) {
                    append("Rate Shop").append("\r\n")
                    // One link per star rating.
                    for (i in 1 until MAX_SIZE) {
                        append(addReviewUrl(pickToken(toks, tokIdx++), vehicleId, vhdbId, i, accountId, oneAccountId, email)).append("\r\n\r\n")
                    }

                    append("\r\n\r\n")
                    append("Edit Rating").append("\r\n")
                    append(editReviewUrl(pickToken(toks, tokIdx++), vehicleId, vhdbId, accountId, oneAccountId, email)).append("\r\n\r\n")
                }

                append("Add Vehicle").append("\r\n")
                append(garageUrl(pickToken(toks, tokIdx++), accountId, oneAccountId, email)).append("\r\n\r\n")

                append("Add Service Record").append("\r\n")
                append(addRecordUrl(pickToken(toks, tokIdx++), vehicleId, accountId, oneAccountId, email)).append("\r\n\r\n")

                append("Service Shops").append("\r\n")
                // tokIdx is not incremented here, so the password link below reuses this token
                // index: 10 with a vehicle db id, 4 without one.
                append(serviceShopsUrl(pickToken(toks, tokIdx), vehicleId, accountId, oneAccountId, email)).append("\r\n\r\n")

                append("Change Password").append("\r\n")
                append(resetPasswordUrl(pickToken(toks, tokIdx), email)).append("\r\n\r\n")
            }
        }.toString()
    }

    /**
     * Returns token t, or the last token when the list is shorter, trimmed and URI-encoded; for
     * the input "a, b" the first link gets a and every later link gets b, and an empty field gives
     * every link an empty token.
     */
    private fun pickToken(tokens: List<String>, t: Int): String =
            Uri.encode(if (tokens.size > t) tokens[t].trim() else tokens[tokens.size - 1].trim())

    /**
     * Only the positive button generates links; the negative button just dismisses the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = FragmentDeeplinkBinding.inflate(layoutInflater)
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setTitle("Deeplink generator")
        dialogBuilder
            .setPositiveButton(R.string.btn_done) { _, _ -> onCopyClicked() }
            .setNegativeButton(R.string.btn_cancel, null)
        dialogBuilder.setView(binding.root)
        return dialogBuilder.create()
    }

    /**
     * Runs on every start, so the fields are refilled from the arguments and the account each
     * time, and earlier hand edits to them are overwritten; the token field is not touched.
     */
    override fun onStart() {
        super.onStart()
        val account = dranoniaAccountManager.dranoniaAccount
        val vehicleId = arguments?.getString(KEY_VEHICLE_ID)
        val vhdbId = arguments?.getString(KEY_VHDB_ID)
        val slug = arguments?.getString(KEY_SLUG)

        val accountId = account.accountId.toString()
        val oneAccountId = account.oneAccountId
        val email = account.email

        with(binding) {
            textInputVehicleId.setText(vehicleId)
            textInputAccountId.setText(accountId)
            textInputOneAccountId.setText(oneAccountId)
            textInputEmail.setText(email)
            textInputVehicleDbId.setText(vhdbId)
            textInputSlug.setText(slug)
        }
    }

    /**
     * The recipient falls back to an empty string when the account has no email.
     */
    private fun onCopyClicked() = copyDeeplink(dranoniaAccountManager.dranoniaAccount.email ?: "", buildEmailBody())


    private fun loadBaseUrl(): String = appSettingsLazy.get().serverBaseUrl

    companion object {
        private const val KEY_VEHICLE_ID = "KEY_VEHICLE_ID"
        private const val KEY_VHDB_ID = "KEY_VHDB_ID"
        private const val KEY_SLUG = "KEY_SLUG"
        /**
         * Exclusive upper bound of the star rating loop.
         */
        private const val MAX_SIZE = 6

        /**
         * Every argument is optional; a null value is stored as is and shows up as an empty field.
         */
        fun newInstance(vehicleId: String? = null, vhdbId: String? = null, slug: String? = null) = DeeplinkGeneratorDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_VEHICLE_ID, vehicleId)
                putString(KEY_VHDB_ID, vhdbId)
                putString(KEY_SLUG, slug)
            }
        }
    }
}
