/*
 * Epoxy data-binding model holding one string that is bound into the sub-text layout. setSubText
 * runs onMutation before writing. addTo records the model's state, and the pre-bind and post-bind
 * hooks check that it is unchanged, so the text must be set before the model is added. When
 * rebinding from an earlier model of this type, the string is pushed only if it differs.
 */
package com.dranonia.tormerex;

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
public class MoreInfoSubTextModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, MoreInfoSubTextBuilder {
  /**
   * Receives the model, holder and position after each bind; null means no callback.
   */
  public OnModelBoundListener<MoreInfoSubTextModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  /**
   * Called from unbind after the superclass has released the holder; null skips it.
   */
  public OnModelUnboundListener<MoreInfoSubTextModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;
  public String subText;

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
    // Throws when the layout has no variable for this id; the same id is used in the diff
    // overload.
    if (!binding.setVariable(43, subText)) {
      throw new IllegalStateException("The attribute subText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // With a null or differently typed previous model, falls back to the full, checked bind.
    if (!(previousModel instanceof MoreInfoSubTextModel)) {
      setDataBindingVariables(binding);
      return;
    }
    MoreInfoSubTextModel that = (MoreInfoSubTextModel) previousModel;
    // Null-safe comparison: null to null is skipped, while null to "x" or "x" to "y" is rebound.
    if ((subText != null ? !subText.equals(that.subText) : that.subText != null)) {
      binding.setVariable(43, subText);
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
  public MoreInfoSubTextModel setSubText(String subText) {
    onMutation();
    this.subText = subText;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so a change made inside that callback is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder parent, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo, because it stores the state the bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.epoxy_holder_more_info_sub_text;
  }

  @Override
  public String toString() {
    return "MoreInfoSubTextBindingModel_{"
        + "subText=" + subText
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MoreInfoSubTextModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MoreInfoSubTextModel that = (MoreInfoSubTextModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((subText != null ? !subText.equals(that.subText) : that.subText != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // With super.hashCode() as h and both listeners null, result is 961h here, so the final value
    // is 29791 times 961h plus the text hash, or plus 0 for a null text.
    result = 31 * 31 * 31 * result + (subText != null ? subText.hashCode() : 0);
    return result;
  }

  @Override
  public MoreInfoSubTextModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MoreInfoSubTextModel id(CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }
}
