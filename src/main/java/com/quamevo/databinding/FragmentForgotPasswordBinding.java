/*
 * Gives typed access to every view of the fragment_forgot_password layout, with a ScrollView as
 * its root. inflate builds the view tree and hands it to bind. bind looks up each child id in a
 * fixed order, and the first id it cannot find ends the lookup with a NullPointerException that
 * names that id. When every lookup succeeds, bind passes the views to the constructor, which
 * stores them in final fields. The constructor does no null checks of its own, so calling bind is
 * what ensures that every field refers to a real view.
 */
package com.quamevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamevo.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances are immutable: every reference is set once in the constructor and never reassigned, so
 * a binding stays tied to the one view tree it was built from.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  /**
   * Holds the constructor's rootView argument; getRoot returns this same object, so any caller of
   * getRoot receives this ScrollView.
   */
  @NonNull
  public final ScrollView scrollRoot;

  @NonNull
  public final FrameLayout bannerHolder;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText emailAddressInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  /**
   * Unlike the other fields, this holds a nested binding for an included layout rather than a
   * view, so its own views are reached through it.
   */
  @NonNull
  public final BannerErrorBinding errorBanner;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final Guideline footerGuideline;

  @NonNull
  public final TextView forgotPasswordHeader;

  @NonNull
  public final TextView forgotPasswordInformationTxt;

  @NonNull
  public final ProgressBar quameVoProgressBar;

  @NonNull
  public final TextView knowYourPasswordTxt;

  @NonNull
  public final TextView loginTxt;

  @NonNull
  public final Button resetPasswordBtn;

  public FragmentForgotPasswordBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout bannerHolder, @NonNull View divider,
      @NonNull TextInputEditText emailAddressInput, @NonNull TextInputLayout emailInputLayout,
      @NonNull BannerErrorBinding errorBanner, @NonNull ConstraintLayout footer,
      @NonNull Guideline footerGuideline, @NonNull TextView forgotPasswordHeader,
      @NonNull TextView forgotPasswordInformationTxt, @NonNull ProgressBar quameVoProgressBar,
      @NonNull TextView knowYourPasswordTxt, @NonNull TextView loginTxt,
      @NonNull Button resetPasswordBtn) {
    this.scrollRoot = rootView;
    this.bannerHolder = bannerHolder;
    this.divider = divider;
    this.emailAddressInput = emailAddressInput;
    this.emailInputLayout = emailInputLayout;
    this.errorBanner = errorBanner;
    this.footer = footer;
    this.footerGuideline = footerGuideline;
    this.forgotPasswordHeader = forgotPasswordHeader;
    this.forgotPasswordInformationTxt = forgotPasswordInformationTxt;
    this.quameVoProgressBar = quameVoProgressBar;
    this.knowYourPasswordTxt = knowYourPasswordTxt;
    this.loginTxt = loginTxt;
    this.resetPasswordBtn = resetPasswordBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the stored root rather than looking it up again, so repeated calls return the
    // identical view.
    return scrollRoot;
  }

  /**
   * parent supplies the layout parameters even when the view is not attached; if attachToParent is
   * true, parent must not be null, because the addView call would then throw.
   */
  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so the layout parameters from
    // parent apply while attachment stays under the control of the flag below.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    // Adds root as the last child of parent only on request, and does this before binding; a bind
    // failure therefore leaves the view already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block returns from inside when all lookups succeed; a break skips to the error
    // path with id still naming the view that was not found.
    missingId: {
      id = R.id.banner_holder;
      FrameLayout bannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (bannerHolder == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emailAddressInput;
      TextInputEditText emailAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressInput == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      // The included banner is looked up as a plain View and then wrapped, because the field
      // stores a binding and not the view itself.
      id = R.id.error_banner;
      View errorBanner = ViewBindings.findChildViewById(rootView, id);
      if (errorBanner == null) {
        break missingId;
      }
      // Runs before the footer lookup, so the nested bind still takes place when a view later in
      // the order is missing.
      BannerErrorBinding binding_errorBanner = BannerErrorBinding.bind(errorBanner);

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.footerGuideline;
      Guideline footerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (footerGuideline == null) {
        break missingId;
      }

      id = R.id.forgotPasswordHeader;
      TextView forgotPasswordHeader = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordHeader == null) {
        break missingId;
      }

      id = R.id.forgotPasswordInformationTxt;
      TextView forgotPasswordInformationTxt = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordInformationTxt == null) {
        break missingId;
      }

      id = R.id.quameVoProgressBar;
      ProgressBar quameVoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (quameVoProgressBar == null) {
        break missingId;
      }

      id = R.id.knowYourPasswordTxt;
      TextView knowYourPasswordTxt = ViewBindings.findChildViewById(rootView, id);
      if (knowYourPasswordTxt == null) {
        break missingId;
      }

      id = R.id.loginTxt;
      TextView loginTxt = ViewBindings.findChildViewById(rootView, id);
      if (loginTxt == null) {
        break missingId;
      }

      id = R.id.resetPasswordBtn;
      Button resetPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ScrollView, even
      // when all child ids were found.
      return new FragmentForgotPasswordBinding((ScrollView) rootView, bannerHolder, divider,
          emailAddressInput, emailInputLayout, binding_errorBanner, footer, footerGuideline,
          forgotPasswordHeader, forgotPasswordInformationTxt, quameVoProgressBar, knowYourPasswordTxt,
          loginTxt, resetPasswordBtn);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, so the
    // message reads, for example, Missing required view with ID: followed by a name ending in
    // id/footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
