/*
 * A QA dialog that switches the backend ServerVariant. It preselects the radio button for the
 * variant stored in app settings. On Done it maps the checked button back to a variant. If the
 * variant changed, it saves the new one, sets keepSignedIn, shows a toast, logs out of both the
 * authenticator and the account manager, and then restarts the process after a delay. If nothing
 * changed, it only shows "No changes!".
 */
package com.dranonia.tormerex.feature.qa

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.dranonia.CarCareNetwork.managers.Auth0Authenticator
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.DialogChooseServerBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.util.ServerVariant
import com.jakewharton.processphoenix.ProcessPhoenix
import timber.log.Timber

class ServerVariantDialog : BaseDialogFragment() {
	/**
	 * The authenticator is created lazily, so requireContext runs on first use, when the fragment
	 * is attached, rather than at construction.
	 */
	private val authenticator by lazy { Auth0Authenticator(requireContext()) }

	fun logout() {
		Timber.d("Logging out")
		authenticator.logout(requireContext())
		dranoniaAccountManager.logout(context = requireContext())
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val binding = DialogChooseServerBinding.inflate(layoutInflater)
		val initialServerVariant = appSettingsLazy.get().serverVariant
		Timber.d("Initially Choosen server=${initialServerVariant.name}")
		// This when has no else and so must stay exhaustive over ServerVariant; a new variant will
		// not compile until it is mapped to a radio button.
		val whichButtonCheck = when (initialServerVariant) {
			ServerVariant.PROD -> R.id.radioProduction
			ServerVariant.BETA -> R.id.radioBeta
			ServerVariant.BETA_D -> R.id.radioBetaD
			ServerVariant.BETA_E -> R.id.radioBetaE
			ServerVariant.BETA_F -> R.id.radioBetaF
		}
		binding.environmentGroup.check(whichButtonCheck)
		val builder = AlertDialog.Builder(requireActivity())
		builder.setView(binding.root)
			.setTitle("Choose server address")
			.setPositiveButton(R.string.btn_done) { _, _ ->
				val userChosenServerVariant = when (binding.environmentGroup.checkedRadioButtonId) {
					R.id.radioBeta -> ServerVariant.BETA
					R.id.radioBetaD -> ServerVariant.BETA_D
					R.id.radioBetaE -> ServerVariant.BETA_E
					R.id.radioBetaF -> ServerVariant.BETA_F
					else -> ServerVariant.PROD
				}
				Timber.d("serverVariantChosen=${userChosenServerVariant}")

				if (initialServerVariant != userChosenServerVariant) {
					appSettingsLazy.get().setServerVariant(userChosenServerVariant)
					// keepSignedIn becomes true only when switching to PROD, and false for every
					// beta variant.
					authenticator.keepSignedIn = userChosenServerVariant == ServerVariant.PROD
					ViewUtils.showToast(
						activity,
						"${userChosenServerVariant.name} server! -> RESTART",
						Toast.LENGTH_SHORT
					)
					// Logout runs after the new variant is saved, so the restarted process starts
					// signed out against the new server.
					logout()
					// The 2500 ms delay gives the short toast, about 2 s, time to show before the
					// process is restarted through the package's launch intent. The dialog is gone
					// by then, so the restart uses the application context taken now.
					val app = requireContext().applicationContext
					binding.root.postDelayed({
						ProcessPhoenix.triggerRebirth(
							app,
							app.packageManager.getLaunchIntentForPackage(app.packageName)
						)
					}, 2500)
				} else {
					ViewUtils.showToast(activity, "No changes!", Toast.LENGTH_SHORT)
				}
			}
		return builder.create()
	}
}
