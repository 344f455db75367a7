/*
 * Binds a LinearLayout root holding one required button; bind() finds the button, and either
 * inflate() overload builds the tree first.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

/**
 * Binding class for layout "R.layout.dialog_delete_vehicle_success"
 */
public final class DialogDeleteVehicleSuccessBinding implements ViewBinding {

	@NonNull
	public final LinearLayout root;

	@NonNull
	public final Button goBackButton;

	@SuppressWarnings("unused")
	public DialogDeleteVehicleSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button goBackButton) {
		this.root = rootView;
		this.goBackButton = goBackButton;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return this.root;
	}

	/**
	 * Throws NullPointerException naming goBackButton's id if no child has that id. A root that is
	 * not a LinearLayout fails the cast.
	 */
	@NonNull
	public static DialogDeleteVehicleSuccessBinding bind(@NonNull View rootView) {
		// Breaks out with the id of the first view that is missing.
		int id;
		missingId:
		{
			id = R.id.goBackButton;
			Button goBackButton = ViewBindings.findChildViewById(rootView, id);
			if (goBackButton == null) {
				break missingId;
			}

			return new DialogDeleteVehicleSuccessBinding((LinearLayout) rootView, goBackButton);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static DialogDeleteVehicleSuccessBinding inflate(@NonNull LayoutInflater inflater) {
		// Passes no parent and no attaching, for callers that attach the root themselves.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogDeleteVehicleSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater never attaches the view. When attachToParent is true, parent must be
		// non-null, because addView() is called on it directly.
		View root = inflater.inflate(R.layout.dialog_delete_vehicle_success, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

}
