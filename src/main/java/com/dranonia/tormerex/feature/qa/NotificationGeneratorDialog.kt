/*
 * A QA dialog that builds a sample push-notification JSON payload for a chosen event type and
 * hands it to PushNotificationManager to display. newInstance puts the vehicle into the arguments.
 * onCreateDialog inflates the layout, creates the manager and wires the spinner. The spinner's
 * listener records the selected enum name in dashboardEventType. onStart reads the vehicle back
 * and fills the read-only vehicle and account fields. On Done, a DASHBOARD selection goes through
 * buildDashboardPayload and any other through buildEventPayload, with getReminderText and
 * getEventTitle supplying the text fields.
 */
package com.dranonia.tormerex.feature.qa

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.FragmentNotificationGeneratorBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.dranonia.tormerex.notification.PushNotificationManager
import org.json.JSONObject

class NotificationGeneratorDialog : BaseDialogFragment() {
    private lateinit var binding: FragmentNotificationGeneratorBinding
    private lateinit var vehicle: Vehicle
    /**
     * Holds the enum name of the spinner's current item; only the spinner listener assigns it, and
     * the Done handler and the payload builders read it.
     */
    private lateinit var dashboardEventType: String
    private lateinit var pushNotificationManager: PushNotificationManager

    companion object {
        /**
         * The "EXTRA_VEHICLE" key must match the one onStart reads, or the vehicle lookup there
         * fails.
         */
        fun newInstance(vehicle: Vehicle): NotificationGeneratorDialog {
            val notificationGeneratorDialog = NotificationGeneratorDialog()
            val args = Bundle()
            args.putParcelable("EXTRA_VEHICLE", vehicle)
            notificationGeneratorDialog.arguments = args
            return notificationGeneratorDialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is inflated here because the AlertDialog takes its root as the custom view;
        // setupSpinner below relies on it already existing.
        binding = FragmentNotificationGeneratorBinding.inflate(layoutInflater)

        // Initialize PushNotificationManager with the current context
        pushNotificationManager = PushNotificationManager(requireContext())

        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle("Notification Generator")
        builder.setPositiveButton(
            com.dranonia.tormerex.R.string.btn_done
        ) { _ ,_ ->
            var pushPayload: String = if (dashboardEventType == NotificationDashboardEvents.DASHBOARD.name){
                buildDashboardPayload()
            } else{
                buildEventPayload()
            }
            // The built string is parsed by JSONObject, which throws JSONException if the text is
            // not valid JSON.
            pushNotificationManager.showPushNotification(JSONObject(pushPayload))
            dismiss()
        }
        builder.setNegativeButton(com.dranonia.tormerex.R.string.btn_cancel, null)
        builder.setView(binding.root)
        setupSpinner()
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        // The vehicle is read here, after onCreateDialog, and the payload builders depend on it.
        // The !! throws if the arguments carry no vehicle, for example when the dialog was not
        // created through newInstance.
        vehicle = arguments?.getParcelable("EXTRA_VEHICLE")!!
        binding.textInputVehicleId.setText(vehicle.id().toString())
        binding.textInputOneAccountId.setText(
            dranoniaAccountManager.dranoniaAccount.oneAccountId
        )
        binding.textInputEmail.setText(
            dranoniaAccountManager.dranoniaAccount.email
        )
        binding.textCUID.setText(
            dranoniaAccountManager.dranoniaAccount.accountId.toString()
        )
    }

    /**
     * Builds the payload by string templating. vehicleId goes in unquoted as a number, while the
     * account ids, body, eventType and title are quoted. All other fields are the same fixed
     * values as in buildDashboardPayload.
     */
    fun buildEventPayload(): String{
        var body = getReminderText(dashboardEventType)
        var vehicleId = vehicle.id()
        var oneAccountId = dranoniaAccountManager.dranoniaAccount.oneAccountId
        var cuid = dranoniaAccountManager.dranoniaAccount.accountId
        return """{
		"vehicleId": $vehicleId,
		"oneAccountId": "$oneAccountId",
		"cuid": "$cuid",
		"messageType": "mt-1",
		"signupType": "-12345st-8",
		"product": "p-1",
		"uri": "https://qa-portal.example/3410585?et_id=-12345",
		"body": "$body",
		"itbl": {"defaultAction":{"data":"https://qa-portal.example/3410585?et_id=-12345","type":"openUrl"},"isGhostPush":false,"messageId":"8f45eca45ca64d4b83e8db3e1f5dfc1c","templateId":9355929},
		"etId": "-12345",
		"type": "event",
		"eventType": "$dashboardEventType",
		"title": "${getEventTitle(dashboardEventType)}",
		"channel": "c-2"
	}"""
    }

    /**
     * Ignores dashboardEventType and uses type "Dashboard", an empty eventType, and a fixed body
     * and title; only vehicleId, oneAccountId and cuid vary.
     */
    fun buildDashboardPayload(): String{
        var vehicleId = vehicle.id()
        var oneAccountId = dranoniaAccountManager.dranoniaAccount.oneAccountId
        var cuid = dranoniaAccountManager.dranoniaAccount.accountId
        return """{
		"vehicleId": $vehicleId,
		"oneAccountId": "$oneAccountId",
		"cuid": "$cuid",
		"messageType": "mt-1",
		"signupType": "-12345st-8",
		"product": "p-1",
		"uri": "https://qa-portal.example/3410585?et_id=-12345",
		"body": "Dummy body text for Dashboard type notification",
		"itbl": {"defaultAction":{"data":"https://qa-portal.example/3410585?et_id=-12345","type":"openUrl"},"isGhostPush":false,"messageId":"8f45eca45ca64d4b83e8db3e1f5dfc1c","templateId":9355929},
		"etId": "-12345",
		"type": "Dashboard",
		"eventType": "",
		"title": "Dashboard",
		"channel": "c-2"
	}"""
    }

    /**
     * RECALL gets fixed text, and REG and the service-type events embed vehicle.displayTitle.
     * DASHBOARD, and any name not listed, gives an empty string.
     */
    fun getReminderText(eventType: String) = when (eventType) {
        NotificationDashboardEvents.RECALL.name -> "New Safety Recall Alert"

        NotificationDashboardEvents.REG.name -> "Registration is due on ${vehicle.displayTitle}"

        NotificationDashboardEvents.SAFETY.name,
        NotificationDashboardEvents.EMISSIONS.name,
        NotificationDashboardEvents.OIL.name,
        NotificationDashboardEvents.TIR.name,
        NotificationDashboardEvents.BRAKE.name,
        NotificationDashboardEvents.MAJOR.name,
        NotificationDashboardEvents.EMISSION.name -> "Schedule an appointment for ${vehicle.displayTitle} at a service center near you now! "

        else -> {
            ""
        }

    }

    fun getEventTitle(eventType: String) = when (eventType) {
        NotificationDashboardEvents.OIL.name -> "Time for an Oil Change"

        NotificationDashboardEvents.TIR.name -> "Time for a Tire Rotation"

        NotificationDashboardEvents.BRAKE.name -> "Time for Brake Inspection"

        NotificationDashboardEvents.REG.name -> "Time to Register"

        // SAFETY and EMISSION share the safety title, while EMISSIONS has its own emission title.
        NotificationDashboardEvents.SAFETY.name, NotificationDashboardEvents.EMISSION.name -> "Time for a Safety Inspection"

        NotificationDashboardEvents.EMISSIONS.name -> "Time for an Emission Inspection"

        NotificationDashboardEvents.MAJOR.name -> "Maintenance due/overdue"

        NotificationDashboardEvents.RECALL.name -> "New Safety Recall Alert"

        else -> {
            ""
        }
    }

    fun setupSpinner() {
        val notificationEventTypes = NotificationDashboardEvents.values()
        // The adapter shows the constants by toString, which is their names, in declaration order.
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, notificationEventTypes)
        binding.spinnerDashboardEvent.adapter = adapter
        binding.spinnerDashboardEvent.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The position indexes entries, which has the same declaration order as the
                // values() array given to the adapter, so the item shown and the name stored
                // match.
                dashboardEventType = NotificationDashboardEvents.entries[position].name
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
    }

    /**
     * The declaration order sets the spinner order. The constant names are compared as strings and
     * sent as eventType, so renaming one changes both the lookups and the payload.
     */
    internal enum class NotificationDashboardEvents {
        OIL,
        TIR,
        BRAKE,
        REG,
        SAFETY,
        EMISSION,
        EMISSIONS,
        MAJOR,
        RECALL,
        DASHBOARD,
    }
}
