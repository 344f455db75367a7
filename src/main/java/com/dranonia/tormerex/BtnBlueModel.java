/*
 * Epoxy data-binding model for one button row: it holds a text string and a click listener and
 * writes them into the layout returned by getDefaultLayout. The setters call onMutation before
 * writing. addTo records the model's state, and handlePreBind and handlePostBind check that it has
 * not changed, so fields must be set before the model is added to a controller. On a rebind, the
 * previous-model overload sends only the values that differ.
 */
package com.dranonia.tormerex;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * It represents a data binding model in Epoxy.
 */
public class BtnBlueModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ClickableModel {
  /**
   * Called from handlePostBind after each bind with the holder and adapter position; null means no
   * callback.
   */
  public OnModelBoundListener<BtnBlueModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  /**
   * Notified in unbind after the superclass has unbound the holder; null skips the call.
   */
  public OnModelUnboundListener<BtnBlueModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;
  public String text;
  public View.OnClickListener clickListener;

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the inflated layout declares no variable with this id, and
    // that is turned into an exception; the ids here must match those in the diff overload below.
    if (!binding.setVariable(45, text)) {
      throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(6, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // With no earlier model of this type to diff against, every variable is set through the full
    // overload, including its missing-variable checks.
    if (!(previousModel instanceof BtnBlueModel)) {
      setDataBindingVariables(binding);
      return;
    }
    BtnBlueModel that = (BtnBlueModel) previousModel;
    if ((text != null ? !text.equals(that.text) : that.text != null)) {
      binding.setVariable(45, text);
    }
    // Only a change between null and non-null rebinds the listener; replacing one non-null
    // listener with another leaves the bound one in place.
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.setVariable(6, clickListener);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (visibilityListener != null) {
      visibilityListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public BtnBlueModel setClickHandler(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so a listener that mutates the model makes this check fail.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder parent, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo, because it stores the state that the pre-bind and post-bind checks
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.epoxy_holder_btn_blue;
  }

  @Override
  public String toString() {
    return "BtnBlueBindingModel_{"
        + "text=" + text
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof BtnBlueModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BtnBlueModel that = (BtnBlueModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((text != null ? !text.equals(that.text) : that.text != null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // Worked example: with super.hashCode() as h and both listeners null, result is 961h before
    // this line, which multiplies it by 29791 and then adds the text hash; a null text adds 0.
    result = 31 * 31 * 31 * result + (text != null ? text.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public BtnBlueModel text(String text) {
    onMutation();
    this.text = text;
    return this;
  }

  @Override
  public BtnBlueModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BtnBlueModel setValues(Number... values) {
    // Passes the numbers to the superclass id overload, so they form the model id rather than any
    // bound field.
    super.id(values);
    return this;
  }
}
