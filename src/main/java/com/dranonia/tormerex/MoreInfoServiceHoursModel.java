/*
 * Epoxy data-binding model for a service-hours row: a day text, an hours text, an hours content
 * description and a bold flag are bound into the service-hours layout. The setters come from
 * ModelSetters, and their names differ from the fields they fill: setSubtitle writes dayText,
 * setHint writes hoursText, setLabel writes hoursContentDescription, setEnabled writes isBold, and
 * setDescription sets the model id. Every setter runs onMutation before writing, and the bind
 * hooks check that nothing changed after addTo, so values must be set before the model is added.
 * Rebinding from an earlier model of this type pushes only the changed variables.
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
public class MoreInfoServiceHoursModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ModelSetters {
  /**
   * Receives the model, holder and position after each bind; null disables it.
   */
  public OnModelBoundListener<MoreInfoServiceHoursModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  /**
   * Called from unbind after the superclass has unbound the holder; null disables it.
   */
  public OnModelUnboundListener<MoreInfoServiceHoursModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;
  public String dayText;
  public String hoursText;
  public String hoursContentDescription;
  /**
   * Boxed flag: null is bound as is and is treated as distinct from false in equals and in the
   * diff.
   */
  public Boolean isBold;

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
    // A false return means the layout has no variable with this id, which throws; a missing
    // dayText variable stops the binding before hoursText and the rest are set.
    if (!binding.setVariable(9, dayText)) {
      throw new IllegalStateException("The attribute dayText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(17, hoursText)) {
      throw new IllegalStateException("The attribute hoursText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(16, hoursContentDescription)) {
      throw new IllegalStateException("The attribute hoursContentDescription was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(20, isBold)) {
      throw new IllegalStateException("The attribute isBold was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A null or differently typed previous model gives no values to compare, so every variable is
    // set with the full checks.
    if (!(previousModel instanceof MoreInfoServiceHoursModel)) {
      setDataBindingVariables(binding);
      return;
    }
    MoreInfoServiceHoursModel that = (MoreInfoServiceHoursModel) previousModel;
    // Each field is rebound only when its null-safe comparison differs: dayText going from "Mon"
    // to "Tue" is rebound, while an unchanged hoursText is skipped.
    if ((dayText != null ? !dayText.equals(that.dayText) : that.dayText != null)) {
      binding.setVariable(9, dayText);
    }
    if ((hoursText != null ? !hoursText.equals(that.hoursText) : that.hoursText != null)) {
      binding.setVariable(17, hoursText);
    }
    if ((hoursContentDescription != null ? !hoursContentDescription.equals(that.hoursContentDescription) : that.hoursContentDescription != null)) {
      binding.setVariable(16, hoursContentDescription);
    }
    if ((isBold != null ? !isBold.equals(that.isBold) : that.isBold != null)) {
      binding.setVariable(20, isBold);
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
  public MoreInfoServiceHoursModel setSubtitle(String dayText) {
    // Ensures Epoxy's mutation check runs before dayText is replaced.
    onMutation();
    this.dayText = dayText;
    return this;
  }

  @Override
  public MoreInfoServiceHoursModel setLabel(String hoursContentDescription) {
    onMutation();
    this.hoursContentDescription = hoursContentDescription;
    return this;
  }

  @Override
  public MoreInfoServiceHoursModel setHint(String hoursText) {
    onMutation();
    this.hoursText = hoursText;
    return this;
  }

  @Override
  public MoreInfoServiceHoursModel setEnabled(Boolean isBold) {
    onMutation();
    this.isBold = isBold;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so a mutation made in that callback is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder parent, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state that handlePreBind and handlePostBind check later; it must come after
    // super.addTo.
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.epoxy_holder_more_info_service_hours;
  }

  @Override
  public String toString() {
    return "MoreInfoServiceHoursBindingModel_{"
        + "dayText=" + dayText
        + ", hoursText=" + hoursText
        + ", hoursContentDescription=" + hoursContentDescription
        + ", isBold=" + isBold
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MoreInfoServiceHoursModel)) {
      return false;
    }
    // Superclass equality is checked first, so the field checks only narrow it further.
    if (!super.equals(o)) {
      return false;
    }
    MoreInfoServiceHoursModel that = (MoreInfoServiceHoursModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((dayText != null ? !dayText.equals(that.dayText) : that.dayText != null)) {
      return false;
    }
    if ((hoursText != null ? !hoursText.equals(that.hoursText) : that.hoursText != null)) {
      return false;
    }
    if ((hoursContentDescription != null ? !hoursContentDescription.equals(that.hoursContentDescription) : that.hoursContentDescription != null)) {
      return false;
    }
    if ((isBold != null ? !isBold.equals(that.isBold) : that.isBold != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // Worked example: with super.hashCode() as h and both listeners non-null, result is
    // 31(31h+1)+1 = 961h+32 before this line multiplies it by 29791 and adds the dayText hash.
    result = 31 * 31 * 31 * result + (dayText != null ? dayText.hashCode() : 0);
    result = 31 * result + (hoursText != null ? hoursText.hashCode() : 0);
    result = 31 * result + (hoursContentDescription != null ? hoursContentDescription.hashCode() : 0);
    result = 31 * result + (isBold != null ? isBold.hashCode() : 0);
    return result;
  }

  @Override
  public MoreInfoServiceHoursModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Passes the sequence to the superclass id overload, so it becomes the model id and is not bound
   * to the layout.
   */
  @Override
  public MoreInfoServiceHoursModel setDescription(CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }
}
