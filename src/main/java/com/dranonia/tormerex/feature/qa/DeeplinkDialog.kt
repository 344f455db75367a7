/*
 * Builds a text of QA deep links on the configured deep link domain and hands it to the clipboard
 * and to an email. onStart fills the form from the fragment arguments and the current account. On
 * Done, buildEmailBody reads the form back, splits the comma-separated tokens and assigns them in
 * order to links made by the build*Url methods. When a slug is present, the body holds only a
 * shop-details link. newInstance is how the vehicle id, vehicle DB id and slug reach the
 * arguments.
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
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.DeeplinkBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.dranonia.tormerex.feature.util.ActivityLookup
import com.dranonia.tormerex.util.Utils
import timber.log.Timber

class DeeplinkDialog : BaseDialogFragment() {

    /**
     * Set in onCreateDialog, which runs before onStart and before the Done handler, both of which
     * read it.
     */
    lateinit var binding: DeeplinkBinding
    /**
     * Resolved when the first link is built and then cached for the dialog's lifetime.
     */
    val deepLinkDomain: String by lazy {
        appSettingsLazy.get().deepLinkDomain()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DeeplinkBinding.inflate(layoutInflater)

        return AlertDialog.Builder(requireActivity()).apply {
            setTitle("Deeplink generator")
            setPositiveButton(R.string.btn_done) { _, _ ->
                val accountManager = dranoniaAccountManager
                // The account email may be null; an empty string is passed on as the email
                // argument in that case.
                val accountName = accountManager.currentAccount().email() ?: ""

                copyToClipboard(accountName, buildEmailBody())
            }
            setNegativeButton(R.string.btn_cancel, null)
            setView(binding.root)
        }.create()
    }

    /**
     * Runs on every start, so the fields are reset to the argument and account values each time
     * the dialog becomes visible again; a missing argument gives null, which leaves its field
     * empty.
     */
    override fun onStart() {
        super.onStart()
        val accountManager = dranoniaAccountManager
        val account = accountManager.currentAccount()
        val vehicleId = arguments?.getString("KEY_VEHICLE_ID")
        val vhdbId = arguments?.getString("KEY_VHDB_ID")
        val slug = arguments?.getString("KEY_SLUG")
        val accountId = account.accountId()
        val oneAccountId = account.oneAccountId()
        val email = account.email()

        binding.vehicleIdInput.setText(vehicleId)
        binding.accountIdInput.setText(accountId.toString())
        binding.oneAccountIdInput.setText(oneAccountId)
        binding.emailInput.setText(email)
        binding.vehicleDbIdInput.setText(vhdbId)
        binding.slugInput.setText(slug)
    }

    /**
     * Copies the body to the clipboard, then starts an email with the same body using the given
     * email; the clip label only names the clip.
     */
    fun copyToClipboard(email: String, data: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("QA Deeplinks", data)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(requireContext(), "QA Deeplinks copied to clipboard", Toast.LENGTH_SHORT).show()
        Utils.sendEmail(ActivityLookup.find(requireContext())!!, email, "Deeplink generator", data)
    }

    /**
     * Yields the optional account parameter with its trailing ampersand, so callers can put oas
     * right after it: "" gives "" and "42" gives "account=42&".
     */
    fun accountQuery(accountId: String) = if (accountId.isEmpty()) "" else "account=$accountId&"

    /**
     * Example: vehicleId "7", accountId "", oneAccountId "x", token "t", email "e" gives domain +
     * "/Service/garage/7/service-history/add-record?oas=x&token=t&email=e".
     */
    fun buildAddRecordUrl(token: String, vehicleId: String, accountId: String, oneAccountId: String, email: String): Uri {
        return Uri.parse("$deepLinkDomain/Service/garage/$vehicleId/service-history/add-record?${accountQuery(accountId)}oas=$oneAccountId&token=$token&email=$email")
    }

    fun buildGarageUrl(token: String, accountId: String, oneAccountId: String, email: String): Uri {
        return Uri.parse("$deepLinkDomain/Service/garage?${accountQuery(accountId)}oas=$oneAccountId&token=$token&email=$email")
    }

    fun buildAddReviewUrl(token: String, vehicleId: String, vehicleDbId: String, stars: Int, accountId: String, oneAccountId: String, email: String): Uri {
        return Uri.parse("$deepLinkDomain/Service/garage/$vehicleId/service-history/$vehicleDbId/add-review/$stars?${accountQuery(accountId)}oas=$oneAccountId&token=$token&email=$email")
    }

    /**
     * Unlike the other builders, this one carries no account or oas parameters, and the email goes
     * in as username.
     */
    fun buildResetPasswordUrl(token: String, email: String): Uri {
        return Uri.parse("$deepLinkDomain/reset-password?username=$email&token=$token")
    }

    fun buildVehicleUrl(token: String, vehicleId: String, accountId: String, oneAccountId: String, email: String): Uri {
        return Uri.parse("$deepLinkDomain/Service/garage/$vehicleId?${accountQuery(accountId)}oas=$oneAccountId&token=$token&email=$email")
    }

    fun buildServiceHistoryUrl(token: String, vehicleId: String, accountId: String, oneAccountId: String, email: String): Uri {
        return Uri.parse("$deepLinkDomain/Service/garage/$vehicleId/service-history?${accountQuery(accountId)}oas=$oneAccountId&token=$token&email=$email")
    }

    fun buildServiceShopsUrl(token: String, vehicleId: String, accountId: String, oneAccountId: String, email: String): Uri {
        return Uri.parse("$deepLinkDomain/Service/garage/$vehicleId/service-shops?${accountQuery(accountId)}oas=$oneAccountId&token=$token&email=$email")
    }

    /**
     * The path parts are placed as given between Reviews- and the query; buildEmailBody passes two
     * fixed words and the slug.
     */
    fun buildReviewUrl(token: String, path1: String, path2: String, path3: String, accountId: String, oneAccountId: String, email: String): Uri {
        return Uri.parse("$deepLinkDomain/Reviews-/$path1/$path2/$path3?${accountQuery(accountId)}oas=$oneAccountId&token=$token&email=$email")
    }

    fun buildEditReviewUrl(token: String, vehicleId: String, vehicleDbId: String, accountId: String, oneAccountId: String, email: String): Uri {
        return Uri.parse("$deepLinkDomain/Service/garage/$vehicleId/service-history/$vehicleDbId/edit-review?${accountQuery(accountId)}oas=$oneAccountId&token=$token&email=$email")
    }

    // Falls back to the last token when fewer tokens than links were entered
    fun tokenAt(tokens: List<String>, index: Int): String {
        // Example: tokens ["a", " b"] at index 4 gives size 2, which is not greater than 4, so the
        // result is "b" after trimming. The list from split is never empty, so tokens.size - 1 is
        // at least 0.
        if (tokens.size > index) {
            return tokens[index].trim()
        } else {
            return tokens[tokens.size - 1].trim()
        }
    }

    fun buildEmailBody(): String {
        val tokensStr = binding.tokensInput.text.toString()
        val vehicleId = binding.vehicleIdInput.text.toString()
        val vehicleDbId = binding.vehicleDbIdInput.text.toString()
        val accountId = binding.accountIdInput.text.toString()
        val oneAccountId = binding.oneAccountIdInput.text.toString()
        val email = binding.emailInput.text.toString()
        val slug = binding.slugInput.text.toString()

        val emailBody = StringBuilder()
        // Splitting a blank field still yields one empty element, so every link then gets an empty
        // token instead of tokenAt failing.
        val tokens = tokensStr.split(",")

        // A slug short-circuits everything: the body holds only the shop details link, which uses
        // the first token.
        if (slug.isNotEmpty()) {
            emailBody.append("Shop Details")
                .append("\r\n")
                .append(buildReviewUrl(tokenAt(tokens, 0), "something", "anything", slug, accountId, oneAccountId, email))
                .append("\r\n\r\n")

            return emailBody.toString()
        }

        Timber.d("emailBody : vehicleId - $vehicleId & vehicleDbId - $vehicleDbId & accountId - $accountId & oneAccountId - $oneAccountId & email - $email")
        emailBody.append("Dashboard")
            .append("\r\n")
            .append(buildVehicleUrl(tokenAt(tokens, 0), vehicleId, accountId, oneAccountId, email))
            .append("\r\n\r\n")
            .append("Service History")
            .append("\r\n")
            .append(buildServiceHistoryUrl(tokenAt(tokens, 1), vehicleId, accountId, oneAccountId, email))
            .append("\r\n\r\n")

        // Tokens are consumed in link order: Dashboard takes 0, Service History takes 1, and the
        // rest start at 2.
        var index = 2

        // With a vehicle DB id, the five rating links take tokens 2–6 and Edit Rating takes 7, so
        // Add Vehicle, Add Service Record and Service Shops get 8, 9 and 10. Without it, they get
        // 2, 3 and 4.
        if (vehicleDbId.isNotEmpty()) {
            emailBody.append("Rate Shop")
                .append("\r\n")

            // Builds one add-review link per star count, 1 through 5, each with its own token.
            for (i in 1..5) {
                emailBody.append(buildAddReviewUrl(tokenAt(tokens, index++), vehicleId, vehicleDbId, i, accountId, oneAccountId, email))
                    .append("\r\n\r\n")
            }

            emailBody.append("\r\n\r\n")
                .append("Edit Rating")
                .append("\r\n")
                .append(buildEditReviewUrl(tokenAt(tokens, index++), vehicleId, vehicleDbId, accountId, oneAccountId, email))
                .append("\r\n\r\n")
        }

        emailBody.append("Add Vehicle")
            .append("\r\n")
            .append(buildGarageUrl(tokenAt(tokens, index++), accountId, oneAccountId, email))
            .append("\r\n\r\n")
            .append("Add Service Record")
            .append("\r\n")
            .append(buildAddRecordUrl(tokenAt(tokens, index++), vehicleId, accountId, oneAccountId, email))
            .append("\r\n\r\n")
            .append("Service Shops")
            .append("\r\n")
            .append(buildServiceShopsUrl(tokenAt(tokens, index++), vehicleId, accountId, oneAccountId, email))
            .append("\r\n\r\n")
            .append("Change Password")
            .append("\r\n")
            .append(buildResetPasswordUrl(tokenAt(tokens, index - 1), email))
            .append("\r\n\r\n")

        return emailBody.toString()
    }

    companion object {
        /**
         * All three arguments default to null; onStart reads them back under the same keys, and an
         * absent value leaves its field empty.
         */
        fun newInstance(vehicleId: String? = null, vhdbId: String? = null, slug: String? = null): DeeplinkDialog {
            return DeeplinkDialog().apply {
                arguments = Bundle().apply {
                    putString("KEY_VEHICLE_ID", vehicleId)
                    putString("KEY_VHDB_ID", vhdbId)
                    putString("KEY_SLUG", slug)
                }
            }
        }
    }
}
