/*
 * Wraps a padded spinner layout and exposes its root and seven child views as final fields. bind()
 * looks up each required child in a fixed order and fails on the first one absent; inflate()
 * builds the view tree and hands it to bind(). The root ConstraintLayout is stored twice, once as
 * root and once as container.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.MaterialCircularProgress;

/**
 * Binding class for layout "R.layout.custom_spinner_input_layout_padded"
 */
public final class CustomSpinnerInputLayoutPaddedBinding implements ViewBinding {

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final TextView errorMessage;

	@NonNull
	public final TextView floatingLabel;

	@NonNull
	public final MaterialCircularProgress progressView;

	@NonNull
	public final EditText singleItemValue;

	@NonNull
	public final Spinner spinner;

	@NonNull
	public final ConstraintLayout container;

	@NonNull
	public final TextView spinnerNALabel;

	@SuppressWarnings("unused")
	public CustomSpinnerInputLayoutPaddedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorMessage, @NonNull TextView floatingLabel, @NonNull MaterialCircularProgress progressView, @NonNull EditText singleItemValue, @NonNull Spinner spinner, @NonNull ConstraintLayout container, @NonNull TextView spinnerNALabel) {
		this.root = rootView;
		this.errorMessage = errorMessage;
		this.floatingLabel = floatingLabel;
		this.progressView = progressView;
		this.singleItemValue = singleItemValue;
		this.spinner = spinner;
		this.container = container;
		this.spinnerNALabel = spinnerNALabel;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return this.root;
	}

	/**
	 * rootView must be a ConstraintLayout, or the casts throw ClassCastException. On a missing
	 * child, id still holds that child's resource id, so the exception names it. For example, it
	 * names the spinner id when the first four children were found.
	 */
	@NonNull
	public static CustomSpinnerInputLayoutPaddedBinding bind(@NonNull View rootView) {
		// Breaks out with the id of the first view that is missing.
		int id;
		missingId:
		{
			id = R.id.errorMessage;
			TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
			if (errorMessage == null) {
				break missingId;
			}

			id = R.id.floatingLabel;
			TextView floatingLabel = ViewBindings.findChildViewById(rootView, id);
			if (floatingLabel == null) {
				break missingId;
			}

			id = R.id.progressView;
			MaterialCircularProgress progressView = ViewBindings.findChildViewById(rootView, id);
			if (progressView == null) {
				break missingId;
			}

			id = R.id.singleItemValue;
			EditText singleItemValue = ViewBindings.findChildViewById(rootView, id);
			if (singleItemValue == null) {
				break missingId;
			}

			id = R.id.spinner;
			Spinner spinner = ViewBindings.findChildViewById(rootView, id);
			if (spinner == null) {
				break missingId;
			}

			// container is not looked up; it is rootView itself, so container and root always
			// refer to the same object.
			ConstraintLayout container = (ConstraintLayout) rootView;

			id = R.id.spinnerNALabel;
			TextView spinnerNALabel = ViewBindings.findChildViewById(rootView, id);
			if (spinnerNALabel == null) {
				break missingId;
			}

			return new CustomSpinnerInputLayoutPaddedBinding((ConstraintLayout) rootView, errorMessage, floatingLabel, progressView, singleItemValue, spinner, container, spinnerNALabel);
		}
		// getResourceName() turns the numeric id into a readable resource name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static CustomSpinnerInputLayoutPaddedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater is told not to attach, so parent only supplies layout parameters; the view
		// is added by hand when asked. A true flag needs a non-null parent, because addView() is
		// called on it.
		View root = inflater.inflate(R.layout.custom_spinner_input_layout_padded, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

}
