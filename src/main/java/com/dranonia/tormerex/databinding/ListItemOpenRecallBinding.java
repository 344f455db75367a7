/*
 * Binds a CardView list item holding a custom service-record view, a dismiss frame, two plain
 * divider views, four text views and a nested LinearLayout. bind() looks up all nine children by
 * id in a fixed order and stops at the first one missing, reporting its resource name. inflate()
 * builds the card and passes it to bind(). The constructor only stores references, so every lookup
 * rule lives in bind().
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.BasicServiceRecordCustomView;

/**
 * Binding class for layout "R.layout.list_item_open_recall"
 */
public final class ListItemOpenRecallBinding implements ViewBinding {

	@NonNull
	public final CardView root;

	@NonNull
	public final BasicServiceRecordCustomView basicSvcRecordView;

	@NonNull
	public final FrameLayout dismissLayout;

	/**
	 * Typed as a plain View, so any widget with this id passes the lookup.
	 */
	@NonNull
	public final View divider;

	@NonNull
	public final View dividerButton;

	@NonNull
	public final TextView importantNotice;

	@NonNull
	public final LinearLayout linearLayoutRecall;

	@NonNull
	public final TextView recallDetails;

	@NonNull
	public final TextView showMore;

	@NonNull
	public final TextView textViewMarkCompleted;

	/**
	 * Takes the root first, then the nine children in the same order bind() finds them.
	 */
	@SuppressWarnings("unused")
	public ListItemOpenRecallBinding(@NonNull CardView rootView, @NonNull BasicServiceRecordCustomView basicSvcRecordView, @NonNull FrameLayout dismissLayout, @NonNull View divider, @NonNull View dividerButton, @NonNull TextView importantNotice, @NonNull LinearLayout linearLayoutRecall, @NonNull TextView recallDetails, @NonNull TextView showMore, @NonNull TextView textViewMarkCompleted) {
		this.root = rootView;
		this.basicSvcRecordView = basicSvcRecordView;
		this.dismissLayout = dismissLayout;
		this.divider = divider;
		this.dividerButton = dividerButton;
		this.importantNotice = importantNotice;
		this.linearLayoutRecall = linearLayoutRecall;
		this.recallDetails = recallDetails;
		this.showMore = showMore;
		this.textViewMarkCompleted = textViewMarkCompleted;
	}

	@Override
	@NonNull
	public CardView getRoot() {
		return this.root;
	}

	/**
	 * rootView must be a CardView, or the final cast throws ClassCastException, and only after
	 * every lookup has succeeded.
	 */
	@NonNull
	public static ListItemOpenRecallBinding bind(@NonNull View rootView) {
		// Breaks out with the id of the first view that is missing.
		int id;
		missingId:
		{
			// Each id is assigned before its lookup so that, on a break, id still names the view
			// that was not found. textViewMarkCompleted, the last, is reached only when the first
			// eight exist.
			id = R.id.basicSvcRecordView;
			BasicServiceRecordCustomView basicSvcRecordView = ViewBindings.findChildViewById(rootView, id);
			if (basicSvcRecordView == null) {
				break missingId;
			}

			id = R.id.dismissLayout;
			FrameLayout dismissLayout = ViewBindings.findChildViewById(rootView, id);
			if (dismissLayout == null) {
				break missingId;
			}

			id = R.id.divider;
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			id = R.id.dividerButton;
			View dividerButton = ViewBindings.findChildViewById(rootView, id);
			if (dividerButton == null) {
				break missingId;
			}

			id = R.id.importantNotice;
			TextView importantNotice = ViewBindings.findChildViewById(rootView, id);
			if (importantNotice == null) {
				break missingId;
			}

			id = R.id.linearLayoutRecall;
			LinearLayout linearLayoutRecall = ViewBindings.findChildViewById(rootView, id);
			if (linearLayoutRecall == null) {
				break missingId;
			}

			id = R.id.recallDetails;
			TextView recallDetails = ViewBindings.findChildViewById(rootView, id);
			if (recallDetails == null) {
				break missingId;
			}

			id = R.id.showMore;
			TextView showMore = ViewBindings.findChildViewById(rootView, id);
			if (showMore == null) {
				break missingId;
			}

			id = R.id.textViewMarkCompleted;
			TextView textViewMarkCompleted = ViewBindings.findChildViewById(rootView, id);
			if (textViewMarkCompleted == null) {
				break missingId;
			}

			return new ListItemOpenRecallBinding((CardView) rootView, basicSvcRecordView, dismissLayout, divider, dividerButton, importantNotice, linearLayoutRecall, recallDetails, showMore, textViewMarkCompleted);
		}
		// getResourceName() turns the numeric id into its full resource name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ListItemOpenRecallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater never attaches the view. With attachToParent true, the view is added by
		// addView(), which needs a non-null parent.
		View root = inflater.inflate(R.layout.list_item_open_recall, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

}
