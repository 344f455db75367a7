/*
 * Holds the views of a screen whose root is a ScrollView: two CenteredIconButton views and two
 * text views. bind() resolves the four children by id and stops at the first one missing;
 * inflate() creates the tree and passes it to bind().
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.CenteredIconButton;

/**
 * Binding class for layout "R.layout.fragment_help_svc_history_record_missing"
 */
public final class FragmentHelpSvcHistoryRecordMissingBinding implements ViewBinding {

	@NonNull
	public final ScrollView root;

	@NonNull
	public final CenteredIconButton btnAddRecord;

	@NonNull
	public final CenteredIconButton btnInviteShop;

	@NonNull
	public final TextView goBackButton;

	@NonNull
	public final TextView missingRecReason2Text;

	/**
	 * Stores the arguments as given; bind() is the path that checks none of them is null.
	 */
	@SuppressWarnings("unused")
	public FragmentHelpSvcHistoryRecordMissingBinding(@NonNull ScrollView rootView, @NonNull CenteredIconButton btnAddRecord, @NonNull CenteredIconButton btnInviteShop, @NonNull TextView goBackButton, @NonNull TextView missingRecReason2Text) {
		this.root = rootView;
		this.btnAddRecord = btnAddRecord;
		this.btnInviteShop = btnInviteShop;
		this.goBackButton = goBackButton;
		this.missingRecReason2Text = missingRecReason2Text;
	}

	@Override
	@NonNull
	public ScrollView getRoot() {
		return this.root;
	}

	/**
	 * Lookups run in field order. If btnInviteShop is missing, id holds R.id.btnInviteShop at the
	 * break and the last two are never searched. A root that is not a ScrollView fails the final
	 * cast.
	 */
	@NonNull
	public static FragmentHelpSvcHistoryRecordMissingBinding bind(@NonNull View rootView) {
		// Breaks out with the id of the first view that is missing.
		int id;
		missingId:
		{
			id = R.id.btnAddRecord;
			CenteredIconButton btnAddRecord = ViewBindings.findChildViewById(rootView, id);
			if (btnAddRecord == null) {
				break missingId;
			}

			id = R.id.btnInviteShop;
			CenteredIconButton btnInviteShop = ViewBindings.findChildViewById(rootView, id);
			if (btnInviteShop == null) {
				break missingId;
			}

			// goBackButton is typed as TextView here, so a view under this id must be a TextView
			// or a subclass of it.
			id = R.id.goBackButton;
			TextView goBackButton = ViewBindings.findChildViewById(rootView, id);
			if (goBackButton == null) {
				break missingId;
			}

			id = R.id.missingRecReason2Text;
			TextView missingRecReason2Text = ViewBindings.findChildViewById(rootView, id);
			if (missingRecReason2Text == null) {
				break missingId;
			}

			return new FragmentHelpSvcHistoryRecordMissingBinding((ScrollView) rootView, btnAddRecord, btnInviteShop, goBackButton, missingRecReason2Text);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static FragmentHelpSvcHistoryRecordMissingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// parent is given to the inflater only for layout parameters. Attaching happens through
		// addView(), which needs a non-null parent when attachToParent is true.
		View root = inflater.inflate(R.layout.fragment_help_svc_history_record_missing, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

}
