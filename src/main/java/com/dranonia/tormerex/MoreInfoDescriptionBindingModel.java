/*
 * Describes one Epoxy list row showing a description, bound through Android data binding to the
 * epoxy_holder_more_info_description layout with three variables: description, isBold and isSmall.
 * Builder setters store a value after onMutation(), and the row's id comes from a long or from the
 * char sequence given to setTitle. On bind, all three variables are pushed, or only the changed
 * ones when the view's previous model was of this class. equals and hashCode cover the three
 * values and whether each listener is set, which feeds Epoxy's diffing and its check that a model
 * was not changed after being added.
 */
package com.dranonia.tormerex;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class MoreInfoDescriptionBindingModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder>, MoreInfoDescriptionBuilder {
  public OnModelBoundListener<MoreInfoDescriptionBindingModel, DataBindingHolder> boundListener;

  public OnModelUnboundListener<MoreInfoDescriptionBindingModel, DataBindingHolder> visibilityChangedListener;

  public String description;

  public Boolean isBold;

  public Boolean isSmall;

  /**
   * Full bind: setVariable returns false when the layout has no variable with that id, and that
   * case becomes an IllegalStateException naming the attribute.
   */
  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
    if (!binding.setVariable(10, description)) {
      throw new IllegalStateException("The attribute description was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(20, isBold)) {
      throw new IllegalStateException("The attribute isBold was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(24, isSmall)) {
      throw new IllegalStateException("The attribute isSmall was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof MoreInfoDescriptionBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    MoreInfoDescriptionBindingModel that = (MoreInfoDescriptionBindingModel) previousModel;
    if((description != null ? !description.equals(that.description) : that.description != null))  {
      binding.setVariable(10, this.description);
    }
    if((isBold != null ? !isBold.equals(that.isBold) : that.isBold != null))  {
      binding.setVariable(20, this.isBold);
    }
    if((isSmall != null ? !isSmall.equals(that.isSmall) : that.isSmall != null))  {
      binding.setVariable(24, this.isSmall);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public MoreInfoDescriptionBindingModel setDescription(String description) {
    // onMutation() runs before the field changes, so Epoxy's mutation check sees the attempt while
    // the old value is still in place.
    onMutation();
    this.description = description;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, DataBindingHolder holder,
      int position) {
    // Same hash check before binding, catching changes made between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public MoreInfoDescriptionBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Listeners count only by presence, so two models with different non-null bound listeners and
    // equal values are treated as equal.
    if (o == this) return true;
    if (!(o instanceof MoreInfoDescriptionBindingModel)) return false;
    if (!super.equals(o)) return false;
    MoreInfoDescriptionBindingModel that = (MoreInfoDescriptionBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if((description != null ? !description.equals(that.description) : that.description != null))  {
      return false;
    }
    if((isBold != null ? !isBold.equals(that.isBold) : that.isBold != null))  {
      return false;
    }
    if((isSmall != null ? !isSmall.equals(that.isSmall) : that.isSmall != null))  {
      return false;
    }
    return true;
  }

  @Override
  public MoreInfoDescriptionBindingModel setTitle(CharSequence title) {
    // Stores no title: the char sequence becomes the model id through the base id(CharSequence),
    // so two rows given the same title share an id.
    super.id(title);
    return this;
  }

  @Override
  public MoreInfoDescriptionBindingModel setBold(Boolean isBold) {
    onMutation();
    this.isBold = isBold;
    return this;
  }

  @Override
  public MoreInfoDescriptionBindingModel setSmall(Boolean isSmall) {
    onMutation();
    this.isSmall = isSmall;
    return this;
  }

  @Override
  public int hashCode() {
    // With both listeners and all three values null, the result is super.hashCode() multiplied by
    // 31 seven times, wrapping on int overflow; a set listener adds 1 in its slot, not its own
    // hash.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // two further slots that always hash to zero
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (isBold != null ? isBold.hashCode() : 0);
    result = 31 * result + (isSmall != null ? isSmall.hashCode() : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.epoxy_holder_more_info_description;
  }

  @Override
  public String toString() {
    return "MoreInfoDescriptionBindingModel_{"
        + "description=" + description
        + ", isBold=" + isBold
        + ", isSmall=" + isSmall
        + "}"
        + super.toString();
  }
}
