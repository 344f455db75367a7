/*
 * Epoxy data-binding model for epoxy_holder_schedule_il_list_item with three CharSequence fields:
 * textHeader, textDetails and detailsDescription. Setters flag mutation and store one field each,
 * addTo records the hashCode, and the pre- and post-bind hooks recheck it. The full bind throws
 * when the layout lacks a variable, and the partial bind against a previous model of this type
 * sets only changed fields. equals and hashCode use all three texts plus listener presence.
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

public class ScheduleIlListItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, TextModelBuilder {
   public OnModelBoundListener<ScheduleIlListItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
   public OnModelUnboundListener<ScheduleIlListItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener;
   /**
    * Compared through the CharSequence's own equals, and a String never equals a non-String
    * sequence with the same characters, so mixing kinds counts as a change and triggers a rebind.
    */
   public CharSequence textHeader;
   public CharSequence textDetails;
   public CharSequence detailsDescription;

   /**
    * Setter names differ from the fields they write: setPrimaryText stores detailsDescription,
    * setTertiaryText stores textDetails and setSecondaryText stores textHeader. Each calls
    * onMutation first and returns this.
    */
   @Override
   public ScheduleIlListItemBindingModel setPrimaryText(CharSequence detailsDescription) {
      this.onMutation();
      this.detailsDescription = detailsDescription;
      return this;
   }

   @Override
   public ScheduleIlListItemBindingModel setTertiaryText(CharSequence textDetails) {
      this.onMutation();
      this.textDetails = textDetails;
      return this;
   }

   @Override
   public ScheduleIlListItemBindingModel setSecondaryText(CharSequence textHeader) {
      this.onMutation();
      this.textHeader = textHeader;
      return this;
   }

   /**
    * Binds textHeader, textDetails and detailsDescription in that order by integer id. The first
    * id the layout lacks, shown by setVariable returning false, throws and skips the rest.
    */
   @Override
   public void setDataBindingVariables(ViewDataBinding binding) {
      if (!binding.setVariable(48, this.textHeader)) {
         throw new IllegalStateException("The attribute textHeader was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      } else if (!binding.setVariable(47, this.textDetails)) {
         throw new IllegalStateException("The attribute textDetails was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      } else if (!binding.setVariable(11, this.detailsDescription)) {
         throw new IllegalStateException("The attribute detailsDescription was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
   }

   /**
    * Falls back to the full bind when the previous model is null or of another type. Otherwise it
    * sets each text only when the null-safe comparison finds a difference, ignoring setVariable's
    * result.
    */
   @Override
   public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
      if (!(previouslyBoundModel instanceof ScheduleIlListItemBindingModel)) {
         this.setDataBindingVariables(binding);
      } else {
         ScheduleIlListItemBindingModel that = (ScheduleIlListItemBindingModel)previouslyBoundModel;
         if (this.textHeader != null ? !this.textHeader.equals(that.textHeader) : that.textHeader != null) {
            binding.setVariable(48, this.textHeader);
         }

         if (this.textDetails != null ? !this.textDetails.equals(that.textDetails) : that.textDetails != null) {
            binding.setVariable(47, this.textDetails);
         }

         if (this.detailsDescription != null ? !this.detailsDescription.equals(that.detailsDescription) : that.detailsDescription != null) {
            binding.setVariable(11, this.detailsDescription);
         }
      }

   }

   /**
    * Calls the bound listener, then rechecks the hash, so a listener that changes a field triggers
    * the during-bind failure.
    */
   @Override
   public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
      OnModelBoundListener<ScheduleIlListItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelBoundListener;
      if (listener != null) {
         listener.onModelBound(this, holder, position);
      }

      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   /**
    * Base unbind first, then the unbound listener.
    */
   @Override
   public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
      super.unbind(holder);
      OnModelUnboundListener<ScheduleIlListItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelUnboundListener;
      if (listener != null) {
         listener.onModelUnbound(this, holder);
      }

   }

   /**
    * After the base add, addWithDebugValidation keeps the controller and current hashCode for
    * later checks.
    */
   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.epoxy_holder_schedule_il_list_item;
   }

   /**
    * Rejects a bind when a setter has run since addTo.
    */
   @Override
   public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public ScheduleIlListItemBindingModel id(long id) {
      super.id(id);
      return this;
   }

   /**
    * Both id overloads delegate to the base class and return this type for chaining.
    */
   @Override
   public ScheduleIlListItemBindingModel setIds(Number... ids) {
      super.id(ids);
      return this;
   }

   /**
    * With no click listener, the method ends in true once the three texts match; listeners count
    * only by presence.
    */
   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (!(o instanceof ScheduleIlListItemBindingModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }
      ScheduleIlListItemBindingModel that = (ScheduleIlListItemBindingModel)o;
      if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
         return false;
      }
      if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
         return false;
      }
      if (this.textHeader != null ? !this.textHeader.equals(that.textHeader) : that.textHeader != null) {
         return false;
      }
      if (this.textDetails != null ? !this.textDetails.equals(that.textDetails) : that.textDetails != null) {
         return false;
      }
      if (this.detailsDescription != null ? !this.detailsDescription.equals(that.detailsDescription) : that.detailsDescription != null) {
         return false;
      }
      return true;
   }

   /**
    * The last text's hash is added without a closing multiply by 31, as no further field follows;
    * all arithmetic wraps on int overflow.
    */
   @Override
   public int hashCode() {
      // 29791 is 31 * 31 * 31
      int result = ((super.hashCode() * 31 + (this.onModelBoundListener != null ? 1 : 0)) * 31 + (this.onModelUnboundListener == null ? 0 : 1)) * 29791;
      result = (result + (this.textHeader != null ? this.textHeader.hashCode() : 0)) * 31;
      result = (result + (this.textDetails != null ? this.textDetails.hashCode() : 0)) * 31;
      return result + (this.detailsDescription != null ? this.detailsDescription.hashCode() : 0);
   }

   /**
    * Prints the three texts, then the base class's string.
    */
   @Override
   public String toString() {
      return "ScheduleIlListItemBindingModel_{textHeader=" + this.textHeader + ", textDetails=" + this.textDetails + ", detailsDescription=" + this.detailsDescription + "}" + super.toString();
   }
}
