/*
 * Runs a multi-step wizard for adding a vehicle. The user enters a license plate or a VIN, and the
 * activity starts a lookup request through ShopSuggestionService. The lookup response leads either
 * to a single confirmation step or to a list of matches, and a successful add-vehicle request then
 * leads to a sharing step. Step fragments reach a shared AddCarWizardModel through the
 * AddCarWizardCallbacks methods, and every step change goes through showStep, which replaces the
 * fragment in the content container. Pending requests live in three fields whose IDs are saved
 * with the instance state, so a re-created activity can fetch them back from the request queue and
 * handle their responses again.
 */
package com.dranonia.tormerex;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dranonia.tormerex.domain.LookupResponse;
import com.dranonia.tormerex.domain.LookupVehicle;
import com.dranonia.tormerex.domain.Vehicle;
import com.dranonia.tormerex.domain.VehicleResponse;
import com.dranonia.tormerex.fragment.ProgressDialogFragment;
import com.dranonia.tormerex.fragment.addcar.AddCarStep;
import com.dranonia.tormerex.fragment.addcar.AddCarWizardCallbacks;
import com.dranonia.tormerex.fragment.addcar.AddCarWizardModel;
import com.dranonia.tormerex.fragment.addcar.AddCarWizardModel.STEP;
import com.dranonia.tormerex.fragment.addcar.ConfirmCarFragment;
import com.dranonia.tormerex.fragment.addcar.LicensePlateFragment;
import com.dranonia.tormerex.fragment.addcar.MultipleVinMatchesFragment;
import com.dranonia.tormerex.fragment.addcar.ShareCarFragment;
import com.dranonia.tormerex.fragment.addcar.VinFragment;
import com.dranonia.tormerex.queue.DranoniaStickyRequest;
import com.dranonia.tormerex.queue.LookupByPlateGetRequest;
import com.dranonia.tormerex.queue.LookupByVINGetRequest;
import com.dranonia.tormerex.queue.ResponseListener;
import com.dranonia.tormerex.queue.VehicleAddRequest;
import com.dranonia.tormerex.util.ActivityUtils;
import com.dranonia.tormerex.util.ErrorMessages;
import com.bradalor.rest.queue.NetworkNotAvailableException;
import com.bradalor.rest.queue.RequestCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Activity to guide user through "add a car" process. VIN and plate lookups are started here and their responses are handled. An error message is shown if there was an error.
 */
public class AddACarActivity extends BaseActivity implements DialogInterface.OnCancelListener, AddCarWizardCallbacks,
		ResponseListener, RequestCallback {

	private static final Logger LOG = LoggerFactory.getLogger("AddACarActivity");

	/**
	 * Shared wizard state: the current step plus the entered and looked-up data. Fragments reach
	 * it through getWizardModel, and it is saved as a Parcelable so it survives re-creation.
	 */
	private AddCarWizardModel wizardModel;

	private TextView stepNameView;
	private Button prevButton;
	private Button nextButton;

	// These requests are saved by ID in the instance state; while one is running its callbacks go through this activity.
	private VehicleAddRequest addVehicleRequest;
	private LookupByPlateGetRequest plateLookupRequest;
	private LookupByVINGetRequest vinLookupRequest;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_add_a_car);

		// A fresh model is created first so the first-launch path has one; on restore it is
		// replaced below by the saved copy.
		wizardModel = new AddCarWizardModel();
		stepNameView = (TextView) findViewById(R.id.stepName);
		nextButton = (Button) findViewById(R.id.btnNext);
		prevButton = (Button) findViewById(R.id.btnPrev);

		if (savedInstanceState == null) {
			// Only on first launch; after re-creation the fragment manager restores the step
			// fragment that was showing.
			showStep(new LicensePlateFragment(), STEP.LICENSE_PLATE, /*addToBackStack*/ false, /*useFade*/ true);
		}
		else {
			// Restore state from the wizard data and retained queue requests so we can continue to work should the screen rotate and get re-created.
			wizardModel = savedInstanceState.getParcelable("bundle_wizard_model");
			
			// -1 is the default when no ID was stored, which happens whenever the matching field
			// was null at save time; the queued request is cast back to the type its ID was saved
			// under.
			final long lookupPlateRequestId = savedInstanceState.getLong("bundle_lookup_plate_req_id", -1l);
			if (lookupPlateRequestId != -1l) {
				plateLookupRequest = (LookupByPlateGetRequest) ShopSuggestionService.getRequestQueue().getRequest(lookupPlateRequestId);
			}
			
			final long lookupVinRequestId = savedInstanceState.getLong("bundle_lookup_vin_req_id", -1l);
			if (lookupVinRequestId != -1l) {
				vinLookupRequest = (LookupByVINGetRequest) ShopSuggestionService.getRequestQueue().getRequest(lookupVinRequestId);
			}
			
			final long addVehicleRequestId = savedInstanceState.getLong("bundle_add_vehicle_req_id", -1l);
			if (addVehicleRequestId != -1l) {
				addVehicleRequest = (VehicleAddRequest) ShopSuggestionService.getRequestQueue().getRequest(addVehicleRequestId);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reattaches this activity as handler for any request still pending, including ones
		// recovered in onCreate; onPause detaches the same three, so no callbacks reach it between
		// onPause and onResume.
		if (plateLookupRequest != null) {
			plateLookupRequest.addResponseHandler(this);
		}

		if (vinLookupRequest != null) {
			vinLookupRequest.addResponseHandler(this);
		}

		if (addVehicleRequest != null) {
			addVehicleRequest.addResponseHandler(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (plateLookupRequest != null) {
			plateLookupRequest.removeResponseHandler(this);
		}

		if (vinLookupRequest != null) {
			vinLookupRequest.removeResponseHandler(this);
		}

		if (addVehicleRequest != null) {
			addVehicleRequest.removeResponseHandler(this);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Listens on the "/lookup" and "/vehicle" paths only between onStart and onStop, which
		// removes exactly these two registrations.
		ShopSuggestionService.addRequestListener("/lookup", this);
		ShopSuggestionService.addRequestListener("/vehicle", this);
	}

	@Override
	protected void onStop() {
		ShopSuggestionService.removeRequestListener("/lookup", this);
		ShopSuggestionService.removeRequestListener("/vehicle", this);
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// The model is always saved; request IDs are written only for non-null fields, so onCreate
		// reads -1 for the rest.
		outState.putParcelable("bundle_wizard_model", wizardModel);

		// Save the request IDs so that the requests can be retrieved upon rotation.
		if (plateLookupRequest != null) {
			outState.putLong("bundle_lookup_plate_req_id", plateLookupRequest.getRequestId());
		}
		if (vinLookupRequest != null) {
			outState.putLong("bundle_lookup_vin_req_id", vinLookupRequest.getRequestId());
		}
		if (addVehicleRequest != null) {
			outState.putLong("bundle_add_vehicle_req_id", addVehicleRequest.getRequestId());
		}
	}

	@Override
	public void onProgress(Object response, boolean inProgress) {
		// Nothing to do here.
	}

	/**
	 * Reports the error; when the network is not available the progress dialog shows a waiting message.
	 */
	@Override
	public void onError(Object response, Exception exception) {
		// Only a missing network is handled. The error is shown, and an open progress dialog stays
		// up with its text switched to a waiting message. Other exceptions lead to no action in
		// this method.
		if (exception instanceof NetworkNotAvailableException) {
			ErrorMessages.showError(this, exception);

			ProgressDialogFragment progressDialog = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("progress_dialog");
			if (progressDialog != null) {
				progressDialog.setMessage(getResources().getString(R.string.msg_waiting_for_network));
			}
		}

	}

	@Override
	public void onResponse(DranoniaStickyRequest request, Object response) {
		LOG.debug("handleResponse: response = {} ", response);
		// The progress dialog opened in doNext is closed for every response type.
		showProgress(false);

		if (response instanceof LookupResponse) {
			LookupVehicle[] vehicles = ((LookupResponse) response).getVins();

			// Exactly one match skips the chooser; any other count, zero included, goes to the
			// multiple-matches step with the whole array.
			if (vehicles.length == 1) {

				final LookupVehicle lookupVehicle = vehicles[0];

				// A vehicle already in the garage only produces a toast, and the wizard stays on
				// its current step.
				if (lookupVehicle.alreadyInGarage) {
					ActivityUtils.showToast(this, R.string.msg_already_in_garage);
				}
				else {
					wizardModel.lookupVehicle = lookupVehicle;
					// Added to the back stack so the default branch of doPrevious can pop back to
					// the entry step.
					showStep(new ConfirmCarFragment(), STEP.CONFIRM_CAR, /*addToBackStack*/ true, /*useFade*/ false);
				}
			}
			else {
				wizardModel.lookupVehicles = vehicles;
				showStep(new MultipleVinMatchesFragment(), STEP.MULTIPLE_VIN_MATCHES, /*addToBackStack*/ true, /*useFade*/ false);
			}

			// Both lookup fields are cleared whichever one was running, so neither is saved or
			// reattached afterwards.
			plateLookupRequest = null;
			vinLookupRequest = null;

		}
		else if (response instanceof VehicleResponse) {
			// The response id is kept as timestamp, and the SHARE_CAR branch of doNext later
			// builds the Vehicle from it.
			wizardModel.timestamp = ((VehicleResponse) response).id;
			wizardModel.lookupKey = (((VehicleResponse) response).socialSharingDescription);
			// Pops the confirm or matches entry off the back stack, then shows the share step
			// without adding a new entry.
			getSupportFragmentManager().popBackStack();
			showStep(new ShareCarFragment(), STEP.SHARE_CAR, /*addToBackStack*/ false, /*useFade*/ false);

			addVehicleRequest = null;
		}
	}

	/**
	 * Clears the pending requests and reports the error.
	 */
	@Override
	public void onRequestError(final DranoniaStickyRequest request, final Exception exception) {
		LOG.debug("handleError: exception = {}", exception);
		showProgress(false);

		// All three fields are cleared whichever request failed, so none is saved or reattached
		// afterwards.
		plateLookupRequest = null;
		vinLookupRequest = null;
		addVehicleRequest = null;

		ErrorMessages.showError(this, exception);
	}

	@Override
	public void setStep(STEP step, int forwardButtonText, int backButtonText) {
		LOG.debug("setStep: step = {}", step);

		// currentStep is the value doNext and doPrevious switch on.
		wizardModel.currentStep = step;

		// A text resource of -1 means no label: the button gets empty text and is disabled.
		prevButton.setText(forwardButtonText == -1 ? "" : getResources().getText(forwardButtonText));
		prevButton.setEnabled(forwardButtonText != -1);

		nextButton.setText(backButtonText == -1 ? "" : getResources().getText(backButtonText));
		nextButton.setEnabled(backButtonText != -1);

		// The label is filled with the model's step index and step count.
		stepNameView.setText(getResources().getString(R.string.label_step, wizardModel.getStepIndex(), wizardModel.getStepCount()));
	}

	@Override
	public void setNextEnabled(boolean isEnabled) {
		nextButton.setEnabled(isEnabled);
	}

	@Override
	public void clickNext() {
		// Follows the same path as tapping Next, passing the Next button as the view.
		doNext(nextButton);
	}

	@Override
	public AddCarWizardModel getWizardModel() {
		return wizardModel;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		LOG.info("onCancel: cancel tasks");
		// Cancelling the dialog cancels and clears every pending request.
		cancelAllRequests();
	}

	/**
	 * Back navigation depends on the current step. The plate and VIN steps swap with each other,
	 * the matches step pops its entry and returns to VIN entry, and every other step just pops the
	 * back stack.
	 */
	public void doPrevious(View view) {
		ActivityUtils.hideKeyboard(this);

		switch (wizardModel.currentStep) {
			case LICENSE_PLATE:
				showStep(new VinFragment(), STEP.VIN, /*addToBackStack*/ false, /*useFade*/ true);
				break;
			case VIN:
				showStep(new LicensePlateFragment(), STEP.LICENSE_PLATE, /*addToBackStack*/ false, /*useFade*/ true);
				break;
			case MULTIPLE_VIN_MATCHES:
				// The pop drops the matches entry before the VIN step replaces it, so it is not
				// left on the stack.
				getSupportFragmentManager().popBackStack();
				showStep(new VinFragment(), STEP.VIN, /*addToBackStack*/ false, /*useFade*/ true);
				break;
			default:
				getSupportFragmentManager().popBackStack();
				break;
		}
	}

	public void doNext(View view) {
		// The fragment in the content container is cast to AddCarStep; when validate returns false
		// nothing else happens.
		final AddCarStep fragment = (AddCarStep) getSupportFragmentManager().findFragmentById(R.id.content);

		if (fragment.validate(wizardModel)) {

			ActivityUtils.hideKeyboard(this);

			switch (wizardModel.currentStep) {
				case LICENSE_PLATE:
					// Each request branch shows progress, keeps the request in a field so it
					// survives rotation, and attaches this activity as handler right away instead
					// of waiting for onResume.
					showProgress(true);
					plateLookupRequest = ShopSuggestionService.lookupByPlate(wizardModel.licensePlate, wizardModel.state);
					plateLookupRequest.addResponseHandler(this);
					break;
				case VIN:
					showProgress(true);
					vinLookupRequest = ShopSuggestionService.lookupByVin(wizardModel.vin);
					vinLookupRequest.addResponseHandler(this);
					break;
				case MULTIPLE_VIN_MATCHES:
				// Both the matches step and the confirm step add the vehicle held in
				// wizardModel.lookupVehicle.
				case CONFIRM_CAR:
					showProgress(true);
					addVehicleRequest = ShopSuggestionService.addVehicle(wizardModel.lookupVehicle);
					addVehicleRequest.addResponseHandler(this);
					break;
				case SHARE_CAR:
					// Final step: opens the summary for a Vehicle built from the id stored in
					// onResponse and the looked-up vehicle, then finishes this activity.
					final Intent intent = new Intent(this, VehicleSummaryActivity.class);
					intent.putExtra("vehicle", new Vehicle(wizardModel.timestamp, wizardModel.lookupVehicle));
					startActivity(intent);
					finish();
					break;

			}
		}
	}

	/**
	 * Cancel all pending lookup and add-vehicle requests.
	 */
	private void cancelAllRequests() {
		LOG.debug("cancelAllRequests");

		if (plateLookupRequest != null) {
			plateLookupRequest.cancel();
			plateLookupRequest = null;
		}

		if (vinLookupRequest != null) {
			vinLookupRequest.cancel();
			vinLookupRequest = null;
		}

		if (addVehicleRequest != null) {
			addVehicleRequest.cancel();
			addVehicleRequest = null;
		}
	}

	private void showStep(Fragment fragment, STEP step, boolean addToBackStack, boolean useFade) {

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		// Fade is used for the plate/VIN swaps and the first step. Otherwise push-in animations
		// play on enter and on pop, with 0 for no exit animation.
		if (useFade) {
			transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
		}
		else {
			transaction.setCustomAnimations(R.anim.push_left_in, 0, R.anim.push_right_in, 0);
		}

		// The step name serves as both the fragment tag and the back-stack name.
		transaction.replace(R.id.content, fragment, step.name());

		if (addToBackStack) {
			// Dismiss the keyboard if entering a new step into the back stack.
			ActivityUtils.hideKeyboard(this);
			transaction.addToBackStack(step.name());
		}

		// Allowing state loss lets the swap run even after the state was saved, for example from a
		// late response; such a swap may then be lost on re-creation.
		transaction.commitAllowingStateLoss();
	}

	private void showProgress(boolean visible) {
		// Looked up by tag, so a second dialog is not shown while one exists, and hiding with no
		// dialog does nothing.
		ProgressDialogFragment progressDialog = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("progress_dialog");

		if (visible) {
			if (progressDialog == null) {
				ProgressDialogFragment.newInstance(getString(R.string.msg_progress_requesting)).show(getSupportFragmentManager(), "progress_dialog");
			}
		}
		else if (progressDialog != null) {
			progressDialog.dismissAllowingStateLoss();
		}
	}
}
