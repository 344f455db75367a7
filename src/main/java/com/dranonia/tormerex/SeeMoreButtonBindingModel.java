/*
 * Epoxy data-binding model for epoxy_holder_see_more_button carrying a label text and a click
 * listener. Setters flag mutation, addTo stores the hashCode, and the bind hooks recheck it to
 * catch late changes. The full bind throws when either layout variable is missing. The partial
 * bind against a previous model of this type resets text when it differs, and resets the listener
 * only when it turns null or non-null.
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

public class SeeMoreButtonBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, SeeMoreButtonBuilder {
   public OnModelBoundListener<SeeMoreButtonBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
   public OnModelUnboundListener<SeeMoreButtonBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener;
   public String text;
   /**
    * Seen by equals, hashCode and the partial rebind only as present or absent.
    */
   public View.OnClickListener onClick;

   /**
    * Both setters call onMutation before writing and return this; setClickListener stores into
    * onClick.
    */
   @Override
   public SeeMoreButtonBindingModel setClickListener(View.OnClickListener onClick) {
      this.onMutation();
      this.onClick = onClick;
      return this;
   }

   @Override
   public SeeMoreButtonBindingModel text(String text) {
      this.onMutation();
      this.text = text;
      return this;
   }

   /**
    * Sets text, then onClick, by integer id; if the layout lacks the text variable, the exception
    * is thrown before onClick is touched.
    */
   @Override
   public void setDataBindingVariables(ViewDataBinding binding) {
      if (!binding.setVariable(45, this.text)) {
         throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      } else if (!binding.setVariable(29, this.onClick)) {
         throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
   }

   /**
    * A previous model that is null or of another type gets the full bind instead.
    */
   @Override
   public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
      if (!(previouslyBoundModel instanceof SeeMoreButtonBindingModel)) {
         this.setDataBindingVariables(binding);
      } else {
         SeeMoreButtonBindingModel that = (SeeMoreButtonBindingModel)previouslyBoundModel;
         // Splits the null-safe test into branches: text is set when a non-null value differs from
         // the old one, or when it became null while the old one was not.
         String text = this.text;
         if (text != null) {
            if (!text.equals(that.text)) {
               binding.setVariable(45, this.text);
            }
         } else if (that.text != null) {
            binding.setVariable(45, this.text);
         }

         if ((this.onClick == null) != (that.onClick == null)) {
            binding.setVariable(29, this.onClick);
         }

      }
   }

   /**
    * Listener first, then the hash check, so a listener that mutates this model fails with the
    * during-bind message.
    */
   @Override
   public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
      OnModelBoundListener<SeeMoreButtonBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelBoundListener;
      if (listener != null) {
         listener.onModelBound(this, holder, position);
      }

      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   /**
    * Base unbind runs before the unbound listener.
    */
   @Override
   public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
      super.unbind(holder);
      OnModelUnboundListener<SeeMoreButtonBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelUnboundListener;
      if (listener != null) {
         listener.onModelUnbound(this, holder);
      }

   }

   /**
    * Adds to the controller, then records it with the current hashCode for the bind-time checks.
    */
   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.epoxy_holder_see_more_button;
   }

   @Override
   public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public SeeMoreButtonBindingModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public SeeMoreButtonBindingModel setIds(Number... ids) {
      super.id(ids);
      return this;
   }

   /**
    * Mirrors hashCode: text by null-safe equals, listeners and onClick by presence only.
    */
   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (!(o instanceof SeeMoreButtonBindingModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }
      SeeMoreButtonBindingModel that = (SeeMoreButtonBindingModel)o;
      if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
         return false;
      }
      if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
         return false;
      }
      if (this.text != null ? !this.text.equals(that.text) : that.text != null) {
         return false;
      }
      return (this.onClick == null) == (that.onClick == null);
   }

   /**
    * With a base hash of 1, no listeners and null text, the first line gives 961 times 29791,
    * which is 28629151. Times 31 that is 887503681, and a set onClick adds 1 for 887503682.
    */
   @Override
   public int hashCode() {
      // 29791 is 31 * 31 * 31
      int result = ((super.hashCode() * 31 + (this.onModelBoundListener != null ? 1 : 0)) * 31 + (this.onModelUnboundListener != null ? 1 : 0)) * 29791;
      return (result + (this.text != null ? this.text.hashCode() : 0)) * 31 + (this.onClick == null ? 0 : 1);
   }

   @Override
   public String toString() {
      return "SeeMoreButtonBindingModel_{text=" + this.text + ", onClick=" + this.onClick + "}" + super.toString();
   }
}
