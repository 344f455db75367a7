/*
 * Binds an OdometerLayout's six digit views to its fields and routes clicks: each digit view calls
 * onTextViewClick with itself, and the plus and minus buttons call onPlusClick and onMinusClick.
 * Every view that gets a listener is also kept here, so that unbind can remove that listener from
 * the same view. Views are searched under source, which the one-argument constructor sets to the
 * layout itself. Each listener is a DebouncingOnClickListener, which forwards clicks through
 * doClick.
 */
package com.dranonia.tormerex.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class OdometerLayout_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that is how a second unbind is detected.
   */
  private OdometerLayout target;

  /**
   * Kept so that unbind can detach listeners. The plus and minus buttons have no field on the
   * layout, so these are the only references to them.
   */
  private View textViewOdometerOneView;
  private View textViewOdometerTwoView;
  private View textViewOdometerThreeView;
  private View textViewOdometerFourView;
  private View textViewOdometerFiveView;
  private View textViewOdometerSixView;
  private View buttonPlusView;
  private View buttonMinusView;

  @UiThread
  public OdometerLayout_ViewBinding(OdometerLayout target) {
    this(target, target);
  }

  @UiThread
  public OdometerLayout_ViewBinding(final OdometerLayout target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and appears in the error if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.textViewOdometerOne, "field 'textViewOdometerOne' and method 'onTextViewClick'");
    // Throws if the found view is not a TextView.
    target.textViewOdometerOne = Utils.castView(view, R.id.textViewOdometerOne, "field 'textViewOdometerOne'", TextView.class);
    this.textViewOdometerOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so that onTextViewClick can mark it selected.
        target.onTextViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewOdometerTwo, "field 'textViewOdometerTwo' and method 'onTextViewClick'");
    target.textViewOdometerTwo = Utils.castView(view, R.id.textViewOdometerTwo, "field 'textViewOdometerTwo'", TextView.class);
    this.textViewOdometerTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewOdometerThree, "field 'textViewOdometerThree' and method 'onTextViewClick'");
    target.textViewOdometerThree = Utils.castView(view, R.id.textViewOdometerThree, "field 'textViewOdometerThree'", TextView.class);
    this.textViewOdometerThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewOdometerFour, "field 'textViewOdometerFour' and method 'onTextViewClick'");
    target.textViewOdometerFour = Utils.castView(view, R.id.textViewOdometerFour, "field 'textViewOdometerFour'", TextView.class);
    this.textViewOdometerFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewOdometerFive, "field 'textViewOdometerFive' and method 'onTextViewClick'");
    target.textViewOdometerFive = Utils.castView(view, R.id.textViewOdometerFive, "field 'textViewOdometerFive'", TextView.class);
    this.textViewOdometerFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewOdometerSix, "field 'textViewOdometerSix' and method 'onTextViewClick'");
    target.textViewOdometerSix = Utils.castView(view, R.id.textViewOdometerSix, "field 'textViewOdometerSix'", TextView.class);
    this.textViewOdometerSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewClick(p0);
      }
    });
    // The buttons are required too, although only their clicks are bound; a layout without them
    // fails here.
    view = Utils.findRequiredView(source, R.id.buttonPlus, "method 'onPlusClick'");
    this.buttonPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonMinus, "method 'onMinusClick'");
    this.buttonMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OdometerLayout target = this.target;
    // A second unbind fails here; target is set to null before any fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the layout's references to its digit views.
    target.textViewOdometerOne = null;
    target.textViewOdometerTwo = null;
    target.textViewOdometerThree = null;
    target.textViewOdometerFour = null;
    target.textViewOdometerFive = null;
    target.textViewOdometerSix = null;

    // Removing each listener stops clicks from reaching the layout after unbinding and releases
    // the anonymous listeners that hold it.
    this.textViewOdometerOneView.setOnClickListener(null);
    this.textViewOdometerOneView = null;
    this.textViewOdometerTwoView.setOnClickListener(null);
    this.textViewOdometerTwoView = null;
    this.textViewOdometerThreeView.setOnClickListener(null);
    this.textViewOdometerThreeView = null;
    this.textViewOdometerFourView.setOnClickListener(null);
    this.textViewOdometerFourView = null;
    this.textViewOdometerFiveView.setOnClickListener(null);
    this.textViewOdometerFiveView = null;
    this.textViewOdometerSixView.setOnClickListener(null);
    this.textViewOdometerSixView = null;
    this.buttonPlusView.setOnClickListener(null);
    this.buttonPlusView = null;
    this.buttonMinusView.setOnClickListener(null);
    this.buttonMinusView = null;
  }
}
