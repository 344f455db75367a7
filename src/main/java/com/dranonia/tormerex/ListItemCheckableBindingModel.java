/*
 * Epoxy data-binding model for one row of list_item_checkable, carrying a text, a checked flag, a
 * description text and a click listener. Setters call onMutation before storing. addTo records the
 * model's hashCode with the controller, and handlePreBind and handlePostBind compare against that
 * record, so any field change after adding is reported. The one-argument setDataBindingVariables
 * sets every layout variable, while the two-argument form sets only the fields that differ from
 * the previously bound model. equals and hashCode read every field, but the listeners only by
 * whether they are null.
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

public class ListItemCheckableBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ListItemCheckableBuilder {
   public OnModelBoundListener<ListItemCheckableBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
   public OnModelUnboundListener<ListItemCheckableBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener;
   public String text;
   public Boolean checked;
   public String textDesc;
   /**
    * Compared only by null-ness everywhere, so swapping one non-null listener for another is not
    * seen by equals, hashCode or the partial rebind.
    */
   public View.OnClickListener clickListener;

   /**
    * Each setter calls onMutation before writing, so Epoxy can reject a change made after the
    * model was added, and returns this for chaining.
    */
   @Override
   public ListItemCheckableBindingModel setChecked(Boolean checked) {
      this.onMutation();
      this.checked = checked;
      return this;
   }

   @Override
   public ListItemCheckableBindingModel setClickListener(View.OnClickListener clickListener) {
      this.onMutation();
      this.clickListener = clickListener;
      return this;
   }

   @Override
   public ListItemCheckableBindingModel text(String text) {
      this.onMutation();
      this.text = text;
      return this;
   }

   /**
    * Sets all four variables by fixed integer ids, the same ones the partial overload uses.
    * setVariable returns false when the layout has no variable with that id, and the else-if chain
    * throws at the first false. For example, a layout missing the checked variable leaves text set
    * and the rest unset.
    */
   @Override
   public void setDataBindingVariables(ViewDataBinding binding) {
      if (!binding.setVariable(45, this.text)) {
         throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      } else if (!binding.setVariable(21, this.checked)) {
         throw new IllegalStateException("The attribute isChecked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      } else if (!binding.setVariable(46, this.textDesc)) {
         throw new IllegalStateException("The attribute textDesc was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      } else if (!binding.setVariable(29, this.clickListener)) {
         throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
   }

   /**
    * A null or differently typed previous model fails instanceof and falls back to the full bind.
    * In the other branch setVariable results are ignored, so a missing layout variable is only
    * reported through the full bind.
    */
   @Override
   public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
      if (!(previouslyBoundModel instanceof ListItemCheckableBindingModel)) {
         this.setDataBindingVariables(binding);
      } else {
         ListItemCheckableBindingModel that = (ListItemCheckableBindingModel)previouslyBoundModel;
         // True when the values differ: equals for a non-null value, or null against non-null; two
         // nulls skip the set.
         if (this.text != null ? !this.text.equals(that.text) : that.text != null) {
            binding.setVariable(45, this.text);
         }

         if (this.checked != null ? !this.checked.equals(that.checked) : that.checked != null) {
            binding.setVariable(21, this.checked);
         }

         if (this.textDesc != null ? !this.textDesc.equals(that.textDesc) : that.textDesc != null) {
            binding.setVariable(46, this.textDesc);
         }

         if ((this.clickListener == null) != (that.clickListener == null)) {
            binding.setVariable(29, this.clickListener);
         }

      }
   }

   /**
    * The bound listener runs before the hash check, so a listener that mutates this model trips
    * the during-bind message.
    */
   @Override
   public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
      OnModelBoundListener<ListItemCheckableBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelBoundListener;
      if (listener != null) {
         listener.onModelBound(this, holder, position);
      }

      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
      super.unbind(holder);
      OnModelUnboundListener<ListItemCheckableBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelUnboundListener;
      if (listener != null) {
         listener.onModelUnbound(this, holder);
      }

   }

   /**
    * super.addTo adds the model to the controller; addWithDebugValidation then keeps the
    * controller and the current hashCode for the bind-time checks.
    */
   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.list_item_checkable;
   }

   @Override
   public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public ListItemCheckableBindingModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public ListItemCheckableBindingModel setIds(Number... ids) {
      super.id(ids);
      return this;
   }

   /**
    * Checks identity, type and base state before the fields. It uses the same fields as hashCode
    * and the same null-ness rule for listeners, so equal models hash equally.
    */
   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (!(o instanceof ListItemCheckableBindingModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }
      ListItemCheckableBindingModel that = (ListItemCheckableBindingModel)o;
      if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
         return false;
      }
      if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
         return false;
      }
      if (this.text != null ? !this.text.equals(that.text) : that.text != null) {
         return false;
      }
      if (this.checked != null ? !this.checked.equals(that.checked) : that.checked != null) {
         return false;
      }
      if (this.textDesc != null ? !this.textDesc.equals(that.textDesc) : that.textDesc != null) {
         return false;
      }
      return (this.clickListener == null) == (that.clickListener == null);
   }

   /**
    * The click-listener flag is added last without a further multiply by 31, so two models that
    * differ only in whether clickListener is set differ by exactly 1. int overflow wraps as usual
    * in Java.
    */
   @Override
   public int hashCode() {
      // 29791 is 31 * 31 * 31
      int result = ((super.hashCode() * 31 + (this.onModelBoundListener != null ? 1 : 0)) * 31 + (this.onModelUnboundListener != null ? 1 : 0)) * 29791;
      result = (result + (this.text != null ? this.text.hashCode() : 0)) * 31;
      result = (result + (this.checked != null ? this.checked.hashCode() : 0)) * 31;
      return (result + (this.textDesc != null ? this.textDesc.hashCode() : 0)) * 31 + (this.clickListener == null ? 0 : 1);
   }

   @Override
   public String toString() {
      return "ListItemCheckableBindingModel_{text=" + this.text + ", isChecked=" + this.checked + ", textDesc=" + this.textDesc + ", onClick=" + this.clickListener + "}" + super.toString();
   }
}
