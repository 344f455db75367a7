/*
 * Binds a ConstraintLayout row with two images and two texts, and exposes the root a second time
 * as container. bind() checks the four children in declaration order and throws on the first one
 * missing; inflate() builds the row and hands it to bind().
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

/**
 * Binding class for layout "R.layout.holder_item_no_recall_data"
 */
public final class HolderItemNoRecallDataBinding implements ViewBinding {

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ImageView disclosureIndicator;

	@NonNull
	public final TextView noRecallDataHeaderTitle;

	@NonNull
	public final ImageView noRecallDataImg;

	@NonNull
	public final TextView noRecallDataText;

	@NonNull
	public final ConstraintLayout container;

	/**
	 * bind() passes the same root object for both rootView and container.
	 */
	@SuppressWarnings("unused")
	public HolderItemNoRecallDataBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView disclosureIndicator, @NonNull TextView noRecallDataHeaderTitle, @NonNull ImageView noRecallDataImg, @NonNull TextView noRecallDataText, @NonNull ConstraintLayout container) {
		this.root = rootView;
		this.disclosureIndicator = disclosureIndicator;
		this.noRecallDataHeaderTitle = noRecallDataHeaderTitle;
		this.noRecallDataImg = noRecallDataImg;
		this.noRecallDataText = noRecallDataText;
		this.container = container;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return this.root;
	}

	@NonNull
	public static HolderItemNoRecallDataBinding bind(@NonNull View rootView) {
		// Breaks out with the id of the first view that is missing.
		int id;
		missingId:
		{
			id = R.id.disclosureIndicator;
			ImageView disclosureIndicator = ViewBindings.findChildViewById(rootView, id);
			if (disclosureIndicator == null) {
				break missingId;
			}

			id = R.id.noRecallDataHeaderTitle;
			TextView noRecallDataHeaderTitle = ViewBindings.findChildViewById(rootView, id);
			if (noRecallDataHeaderTitle == null) {
				break missingId;
			}

			id = R.id.noRecallDataImg;
			ImageView noRecallDataImg = ViewBindings.findChildViewById(rootView, id);
			if (noRecallDataImg == null) {
				break missingId;
			}

			id = R.id.noRecallDataText;
			TextView noRecallDataText = ViewBindings.findChildViewById(rootView, id);
			if (noRecallDataText == null) {
				break missingId;
			}

			// This is not a lookup: the root itself is reused, so container can never cause a
			// missing-view error.
			ConstraintLayout container = (ConstraintLayout) rootView;

			// Both arguments are casts of rootView, so a root that is not a ConstraintLayout fails
			// with ClassCastException.
			return new HolderItemNoRecallDataBinding((ConstraintLayout) rootView, disclosureIndicator, noRecallDataHeaderTitle, noRecallDataImg, noRecallDataText, container);
		}
		// Here id holds the resource id of the first view not found. For example, it holds the id
		// of noRecallDataImg when the two views before it exist.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static HolderItemNoRecallDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates without attaching, then adds the view by hand when asked; attachToParent true
		// requires a non-null parent.
		View root = inflater.inflate(R.layout.holder_item_no_recall_data, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

}
