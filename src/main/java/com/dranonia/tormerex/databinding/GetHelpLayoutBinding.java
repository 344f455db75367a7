/*
 * Binds a LinearLayout holding two required TextViews; bind() finds them by id, and inflate()
 * creates the tree and then calls bind().
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

/**
 * Binding class for layout "R.layout.get_help_layout"
 */
public final class GetHelpLayoutBinding implements ViewBinding {

	@NonNull
	public final LinearLayout root;

	@NonNull
	public final TextView getHelp;

	@NonNull
	public final TextView somethingWrongText;

	@SuppressWarnings("unused")
	public GetHelpLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView getHelp, @NonNull TextView somethingWrongText) {
		this.root = rootView;
		this.getHelp = getHelp;
		this.somethingWrongText = somethingWrongText;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return this.root;
	}

	@NonNull
	public static GetHelpLayoutBinding bind(@NonNull View rootView) {
		// Breaks out with the id of the first view that is missing.
		int id;
		missingId:
		{
			id = R.id.getHelp;
			TextView getHelp = ViewBindings.findChildViewById(rootView, id);
			if (getHelp == null) {
				break missingId;
			}

			// The field name and the layout id differ, so a missing-view error for
			// somethingWrongText reports the id txtSomethingWrong.
			id = R.id.txtSomethingWrong;
			TextView somethingWrongText = ViewBindings.findChildViewById(rootView, id);
			if (somethingWrongText == null) {
				break missingId;
			}

			return new GetHelpLayoutBinding((LinearLayout) rootView, getHelp, somethingWrongText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		// The error names the first id not found. For example, it names getHelp when neither child
		// exists, because the search stops there.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static GetHelpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// parent only provides layout parameters; with attachToParent true, a null parent fails at
		// addView().
		View root = inflater.inflate(R.layout.get_help_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

}
