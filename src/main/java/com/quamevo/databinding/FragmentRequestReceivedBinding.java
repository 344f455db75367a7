/*
 * Gives typed access to the views of the fragment_request_received layout, whose root is a
 * ConstraintLayout. inflate creates the tree and calls bind. bind finds the seven child views in a
 * fixed order and throws as soon as one is missing. When all of them are found, bind casts the
 * root and passes everything to the constructor, which only stores the references.
 */
package com.quamevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamevo.R;

public final class FragmentRequestReceivedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emailInformationTxt;

  @NonNull
  public final TextView emailSentTxt;

  @NonNull
  public final TextView emailTxt;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView loginTxt;

  @NonNull
  public final TextView requestReceivedHeader;

  /**
   * Stores the references as given; it performs no lookup and no null check, and leaves both to
   * bind.
   */
  public FragmentRequestReceivedBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView emailInformationTxt, @NonNull TextView emailSentTxt,
      @NonNull TextView emailTxt, @NonNull LinearLayout footer, @NonNull TextView loginTxt,
      @NonNull TextView requestReceivedHeader) {
    this.rootLayout = rootView;
    this.divider = divider;
    this.emailInformationTxt = emailInformationTxt;
    this.emailSentTxt = emailSentTxt;
    this.emailTxt = emailTxt;
    this.footer = footer;
    this.loginTxt = loginTxt;
    this.requestReceivedHeader = requestReceivedHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static FragmentRequestReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that parent provides only layout parameters; attaching it
    // happens separately, below.
    View root = inflater.inflate(R.layout.fragment_request_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestReceivedBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // On any missing view the block exits early with id set to that view's id; the id is then used
    // only to build the error message.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emailInformationTxt;
      TextView emailInformationTxt = ViewBindings.findChildViewById(rootView, id);
      if (emailInformationTxt == null) {
        break missingId;
      }

      id = R.id.emailSentTxt;
      TextView emailSentTxt = ViewBindings.findChildViewById(rootView, id);
      if (emailSentTxt == null) {
        break missingId;
      }

      id = R.id.emailTxt;
      TextView emailTxt = ViewBindings.findChildViewById(rootView, id);
      if (emailTxt == null) {
        break missingId;
      }

      // The footer here is looked up as a LinearLayout, so a layout that declares it as another
      // view type would fail at this line with a ClassCastException.
      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.loginTxt;
      TextView loginTxt = ViewBindings.findChildViewById(rootView, id);
      if (loginTxt == null) {
        break missingId;
      }

      id = R.id.requestReceivedHeader;
      TextView requestReceivedHeader = ViewBindings.findChildViewById(rootView, id);
      if (requestReceivedHeader == null) {
        break missingId;
      }

      // This point is reached only when all seven lookups returned non-null views; the root cast
      // requires the view passed in to be a ConstraintLayout.
      return new FragmentRequestReceivedBinding((ConstraintLayout) rootView, divider,
          emailInformationTxt, emailSentTxt, emailTxt, footer, loginTxt, requestReceivedHeader);
    }
    // Converts the failing numeric id into its resource name so that the thrown message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
