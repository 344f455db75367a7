/*
 * Lets a user pick one of the ServerVariant backends from a radio group, which starts with the
 * stored setting selected. On Done, the checked radio is mapped back to a variant. If it differs
 * from the initial one, the setting is saved, the authenticator is reconfigured, the user is
 * logged out and the process is restarted after a delay. Otherwise only a toast is shown.
 */
package com.dranonia.tormerex.feature.qa

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.dranonia.CarCareNetwork.managers.Auth0Authenticator
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ChooseServerBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.util.ServerVariant
import com.jakewharton.processphoenix.ProcessPhoenix
import timber.log.Timber

class ChooseServerDialog : BaseDialogFragment() {
    /**
     * Built lazily because requireContext() throws until the fragment is attached; it is first
     * used in the Done handler or in logOut.
     */
    val auth0Authenticator by lazy { Auth0Authenticator(requireContext()) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ChooseServerBinding.inflate(layoutInflater)
        val chosenInitially = appSettingsLazy.get().serverVariant
        Timber.d("Initially Choosen server=${chosenInitially.name}")
        // This when has no else branch, so the compiler requires every ServerVariant to be listed;
        // a new variant needs a radio id here and a matching entry in the Done mapping.
        binding.serverRadioGroup.check(
            when (chosenInitially) {
                ServerVariant.PROD -> R.id.radioProduction
                ServerVariant.BETA -> R.id.radioBeta
                ServerVariant.BETA_D -> R.id.radioBetaD
                ServerVariant.BETA_E -> R.id.radioBetaE
                ServerVariant.BETA_F -> R.id.radioBetaF
            }
        )

        return AlertDialog.Builder(requireActivity()).apply {
            setView(binding.root)
            setTitle("Choose server address")
            setPositiveButton(R.string.btn_done) { di, which ->
                val radio = binding.serverRadioGroup.checkedRadioButtonId
                // When no button is checked the id is -1, which falls to the else branch and
                // selects PROD.
                val serverVariantChosen: ServerVariant = when (radio) {
                    R.id.radioProduction -> ServerVariant.PROD
                    R.id.radioBeta -> ServerVariant.BETA
                    R.id.radioBetaD -> ServerVariant.BETA_D
                    R.id.radioBetaE -> ServerVariant.BETA_E
                    R.id.radioBetaF -> ServerVariant.BETA_F

                    else -> ServerVariant.PROD
                }
                Timber.d("serverVariantChosen=$serverVariantChosen")
                // The comparison is against the value read when the dialog was created, so
                // confirming the same server saves nothing and does not restart.
                if (chosenInitially != serverVariantChosen) {
                    appSettingsLazy.get().setServerVariant(serverVariantChosen)
                    // The production configuration is chosen only for PROD; every BETA variant
                    // gets the non-production setup.
                    auth0Authenticator.configureForProduction(serverVariantChosen == ServerVariant.PROD)
                    ViewUtils.showToast(activity, serverVariantChosen.name + " server!" + " -> RESTART", Toast.LENGTH_SHORT)

                    // Logout
                    logOut()

                    // Restart app after server is changed. The dialog is gone by then, so the
                    // restart uses the application context taken now.
                    val app = requireContext().applicationContext
                    binding.root.postDelayed({
                        ProcessPhoenix.triggerRebirth(app, app.packageManager.getLaunchIntentForPackage(app.packageName))
                    }, 2500)
                } else {
                    ViewUtils.showToast(activity, "No changes!", Toast.LENGTH_SHORT)
                }
            }
        }.create()
    }

    /**
     * Signs out of the authenticator first, then the account manager; both calls use the
     * fragment's context, so this must run while the fragment is still attached.
     */
    fun logOut() {
        Timber.d("Logging out")
        auth0Authenticator.logout(requireContext())
        val accountManager = dranoniaAccountManager
        accountManager.logout(context = requireContext())
    }
}
