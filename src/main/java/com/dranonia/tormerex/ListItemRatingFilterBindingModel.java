/*
 * Epoxy data-binding model for one row of list_item_rating_filter, holding a label text, a Float
 * rating, a Boolean rating-bar visibility flag, a Boolean isClicked flag, a content description
 * and a click listener. Setters mark the model mutated, and the hashCode recorded by addTo is
 * checked again before and after each bind, so fields must not change once the model is added.
 * Binding goes either in full through the one-argument setDataBindingVariables or, when the
 * previous model has this type, field by field for the values that changed. equals and hashCode
 * cover all fields, listeners by presence only.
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

public class ListItemRatingFilterBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ListItemRatingFilterBuilder {
   public OnModelBoundListener<ListItemRatingFilterBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
   public OnModelUnboundListener<ListItemRatingFilterBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener;
   public String text;
   /**
    * Boxed Float, compared with Float.equals, which compares bit patterns: NaN equals NaN while
    * 0.0f and -0.0f count as different, so a switch between the two zeros rebinds and changes
    * hashCode.
    */
   public Float rating;
   /**
    * Boxed, so null is a third state beside true and false and is handed to the layout as is.
    */
   public Boolean ratingBarVisibility;
   public Boolean isClicked;
   public String contentDescription;
   /**
    * Only whether this is null feeds equals, hashCode and the partial rebind, so replacing one
    * non-null listener with another is not rebound by the two-argument bind.
    */
   public View.OnClickListener onClick;

   /**
    * Setter names do not all match fields: setClicked writes isClicked and setClickListener writes
    * onClick. Each calls onMutation first and returns this.
    */
   @Override
   public ListItemRatingFilterBindingModel setClicked(Boolean isClicked) {
      this.onMutation();
      this.isClicked = isClicked;
      return this;
   }

   @Override
   public ListItemRatingFilterBindingModel setClickListener(View.OnClickListener onClick) {
      this.onMutation();
      this.onClick = onClick;
      return this;
   }

   @Override
   public ListItemRatingFilterBindingModel setContentDescription(String contentDescription) {
      this.onMutation();
      this.contentDescription = contentDescription;
      return this;
   }

   @Override
   public ListItemRatingFilterBindingModel setRating(Float rating) {
      this.onMutation();
      this.rating = rating;
      return this;
   }

   @Override
   public ListItemRatingFilterBindingModel setRatingBarVisibility(Boolean ratingBarVisibility) {
      this.onMutation();
      this.ratingBarVisibility = ratingBarVisibility;
      return this;
   }

   @Override
   public ListItemRatingFilterBindingModel text(String text) {
      this.onMutation();
      this.text = text;
      return this;
   }

   /**
    * Binds six variables in a fixed order by integer id, matching the ids in the partial overload.
    * The first setVariable that returns false, meaning the layout has no such variable, throws
    * IllegalStateException and leaves later variables unset.
    */
   @Override
   public void setDataBindingVariables(ViewDataBinding binding) {
      if (!binding.setVariable(45, this.text)) {
         throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      } else if (!binding.setVariable(30, this.rating)) {
         throw new IllegalStateException("The attribute rating was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      } else if (!binding.setVariable(31, this.ratingBarVisibility)) {
         throw new IllegalStateException("The attribute ratingBarVisibility was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      } else if (!binding.setVariable(22, this.isClicked)) {
         throw new IllegalStateException("The attribute isClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      } else if (!binding.setVariable(7, this.contentDescription)) {
         throw new IllegalStateException("The attribute contentDescription was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      } else if (!binding.setVariable(29, this.onClick)) {
         throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
   }

   /**
    * A null or foreign previous model fails instanceof and gets the full bind instead. Otherwise
    * each value field is set again only when it differs from the old one under the null-safe test,
    * and unchanged fields keep what the binding already holds. setVariable results are not checked
    * here.
    */
   @Override
   public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
      if (!(previouslyBoundModel instanceof ListItemRatingFilterBindingModel)) {
         this.setDataBindingVariables(binding);
      } else {
         ListItemRatingFilterBindingModel that = (ListItemRatingFilterBindingModel)previouslyBoundModel;
         if (this.text != null ? !this.text.equals(that.text) : that.text != null) {
            binding.setVariable(45, this.text);
         }

         // Uses the same Float.equals test as equals, so the rebind and the diff agree on which
         // ratings changed.
         if (this.rating != null ? !this.rating.equals(that.rating) : that.rating != null) {
            binding.setVariable(30, this.rating);
         }

         if (this.ratingBarVisibility != null ? !this.ratingBarVisibility.equals(that.ratingBarVisibility) : that.ratingBarVisibility != null) {
            binding.setVariable(31, this.ratingBarVisibility);
         }

         if (this.isClicked != null ? !this.isClicked.equals(that.isClicked) : that.isClicked != null) {
            binding.setVariable(22, this.isClicked);
         }

         if (this.contentDescription != null ? !this.contentDescription.equals(that.contentDescription) : that.contentDescription != null) {
            binding.setVariable(7, this.contentDescription);
         }

         if ((this.onClick == null) != (that.onClick == null)) {
            binding.setVariable(29, this.onClick);
         }

      }
   }

   /**
    * Bound listener first, then the hash check against the value recorded at add time; any
    * mutation by the listener fails that check.
    */
   @Override
   public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
      OnModelBoundListener<ListItemRatingFilterBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelBoundListener;
      if (listener != null) {
         listener.onModelBound(this, holder, position);
      }

      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   /**
    * Runs the base unbind before notifying the unbound listener.
    */
   @Override
   public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
      super.unbind(holder);
      OnModelUnboundListener<ListItemRatingFilterBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelUnboundListener;
      if (listener != null) {
         listener.onModelUnbound(this, holder);
      }

   }

   /**
    * Adds to the controller, then records the controller and hashCode for the later
    * validateStateHasNotChangedSinceAdded calls.
    */
   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.list_item_rating_filter;
   }

   /**
    * Fails before any binding if a setter ran after addTo, since that changes hashCode.
    */
   @Override
   public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public ListItemRatingFilterBindingModel id(long id) {
      super.id(id);
      return this;
   }

   /**
    * Hands the numbers to the base id(Number...) overload and returns this type, so chaining keeps
    * the model's own setters.
    */
   @Override
   public ListItemRatingFilterBindingModel setIds(Number... ids) {
      super.id(ids);
      return this;
   }

   /**
    * Field order and tests mirror hashCode: value fields by null-safe equals, both listener hooks
    * and onClick by presence, which keeps equal models at equal hashes.
    */
   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (!(o instanceof ListItemRatingFilterBindingModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }
      ListItemRatingFilterBindingModel that = (ListItemRatingFilterBindingModel)o;
      if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
         return false;
      }
      if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
         return false;
      }
      if (this.text != null ? !this.text.equals(that.text) : that.text != null) {
         return false;
      }
      if (this.rating != null ? !this.rating.equals(that.rating) : that.rating != null) {
         return false;
      }
      if (this.ratingBarVisibility != null ? !this.ratingBarVisibility.equals(that.ratingBarVisibility) : that.ratingBarVisibility != null) {
         return false;
      }
      if (this.isClicked != null ? !this.isClicked.equals(that.isClicked) : that.isClicked != null) {
         return false;
      }
      if (this.contentDescription != null ? !this.contentDescription.equals(that.contentDescription) : that.contentDescription != null) {
         return false;
      }
      return (this.onClick == null) == (that.onClick == null);
   }

   /**
    * Multiplies by 31 between fields and adds the onClick flag last, so setting onClick on an
    * otherwise equal model raises the hash by exactly 1. Overflow wraps silently.
    */
   @Override
   public int hashCode() {
      // 29791 is 31 * 31 * 31
      int result = ((super.hashCode() * 31 + (this.onModelBoundListener != null ? 1 : 0)) * 31 + (this.onModelUnboundListener != null ? 1 : 0)) * 29791;
      result = (result + (this.text != null ? this.text.hashCode() : 0)) * 31;
      result = (result + (this.rating != null ? this.rating.hashCode() : 0)) * 31;
      result = (result + (this.ratingBarVisibility != null ? this.ratingBarVisibility.hashCode() : 0)) * 31;
      result = (result + (this.isClicked != null ? this.isClicked.hashCode() : 0)) * 31;
      return (result + (this.contentDescription != null ? this.contentDescription.hashCode() : 0)) * 31 + (this.onClick == null ? 0 : 1);
   }

   /**
    * Lists the six value fields, then appends the base class's string.
    */
   @Override
   public String toString() {
      return "ListItemRatingFilterBindingModel_{text=" + this.text + ", rating=" + this.rating + ", ratingBarVisibility=" + this.ratingBarVisibility + ", isClicked=" + this.isClicked + ", contentDescription=" + this.contentDescription + ", onClick=" + this.onClick + "}" + super.toString();
   }
}
