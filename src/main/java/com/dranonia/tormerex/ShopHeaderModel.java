/*
 * Holds a content description, a Boolean flag and a ShopModel for one Epoxy row and binds them
 * into a data-binding layout as variable ids 25, 23 and 28. Setters write through onMutation.
 * Binding either pushes all three with checks or only those that differ from a previous
 * ShopHeaderModel. equals and hashCode compare the three values by content and the two listeners
 * by presence, and addTo sets up the checks in handlePreBind and handlePostBind that catch a
 * change made afterwards.
 */
package com.dranonia.tormerex;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy.ShopModel;

public class ShopHeaderModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, com.dranonia.tormerex.ServiceShopBuilder {

    /**
     * Run by handlePostBind after each bind; only its presence counts in equals and hashCode.
     */
    public OnModelBoundListener<ShopHeaderModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

    /**
     * Run by unbind after the base unbind; only its presence counts.
     */
    public OnModelUnboundListener<ShopHeaderModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

    /**
     * Bound to variable id 25 and written by setTitle.
     */
    public String itemContentDescription_String;

    /**
     * Bound to variable id 23 and written by setShowDivider; null is passed to the layout as is.
     */
    public Boolean isItemNotClickable_Boolean;

    /**
     * Bound to variable id 28 and written by setShop; compared with ShopModel's equals.
     */
    public ShopModel model_ShopModel;

    public ShopHeaderModel() {
        super();
    }

    /**
     * Full bind: each value goes to its variable id. A false return from setVariable throws
     * IllegalStateException, so a layout lacking any of these variables fails on the first bind.
     * Null values are passed through unchanged.
     */
    @Override
    public void setDataBindingVariables(ViewDataBinding binding) {
        // Ids are set in order, so a throw at id 23 leaves id 25 already bound with the new
        // description.
        if (!binding.setVariable(25, itemContentDescription_String)) {
            throw new IllegalStateException("The attribute itemContentDescription was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(23, isItemNotClickable_Boolean)) {
            throw new IllegalStateException("The attribute isItemNotClickable was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(28, model_ShopModel)) {
            throw new IllegalStateException("The attribute model was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * With a previous model of this class, only values that differ are pushed (null matches null),
     * and setVariable's return is not checked on this path. Any other previous model falls back to the full,
     * checked bind in setDataBindingVariables, so each id here must stay in step with setDataBindingVariables.
     */
    @Override
    public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // A null previousModel fails instanceof as well and gets the full bind.
        if (!(previousModel instanceof ShopHeaderModel)) {
            setDataBindingVariables(binding);
        } else {
            ShopHeaderModel that = (ShopHeaderModel) previousModel;

            // The empty branch is the equal case: old "A" and new "A" push nothing, while old null
            // and new "A" push id 25.
            if (!(itemContentDescription_String != null ? !itemContentDescription_String.equals(that.itemContentDescription_String) : that.itemContentDescription_String != null)) {
            } else {
                binding.setVariable(25, itemContentDescription_String);
            }
            if (!(isItemNotClickable_Boolean != null ? !isItemNotClickable_Boolean.equals(that.isItemNotClickable_Boolean) : that.isItemNotClickable_Boolean != null)) {
            } else {
                binding.setVariable(23, isItemNotClickable_Boolean);
            }
            // A new ShopModel instance that equals the old one pushes nothing.
            if (!(model_ShopModel != null ? !model_ShopModel.equals(that.model_ShopModel) : that.model_ShopModel != null)) {
            } else {
                binding.setVariable(28, model_ShopModel);
            }
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
        // The base unbind runs first; the listener is read once and is called only when set.
        super.unbind(object);
        OnModelUnboundListener<ShopHeaderModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onModelUnbound(this, object);
    }

    /**
     * The bound listener runs before validateStateHasNotChangedSinceAdded is handed the position.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        OnModelBoundListener<ShopHeaderModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelBoundListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onModelBound(this, object, position);
        // A listener that changes a hashed field is caught by this check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // Catches a setter call made between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ShopHeaderModel id(long id) {
        // Calls no onMutation and returns this as a ShopHeaderModel for chaining.
        super.id(id);
        return this;
    }

    @Override
    public ShopHeaderModel setSubtitle(CharSequence subtitle) {
        // Passes the subtitle to the base id, so it becomes the model id rather than a bound
        // value, and it skips onMutation.
        super.id(subtitle);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Checks run in this order: identity, class, base equals, listener presence, then the
        // three values. The first mismatch returns false.
        if (o == this)
            return true;
        if (!(o instanceof ShopHeaderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ShopHeaderModel that = (ShopHeaderModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (!(itemContentDescription_String != null ? !itemContentDescription_String.equals(that.itemContentDescription_String) : that.itemContentDescription_String != null)) {
        } else {
            return false;
        }
        if (!(isItemNotClickable_Boolean != null ? !isItemNotClickable_Boolean.equals(that.isItemNotClickable_Boolean) : that.isItemNotClickable_Boolean != null)) {
        } else {
            return false;
        }
        // Direct form of the inverted checks above, with the same meaning.
        if ((model_ShopModel != null ? !model_ShopModel.equals(that.model_ShopModel) : that.model_ShopModel != null)) {
            return false;
        }
        return true;
    }

    @Override
    public ShopHeaderModel setShowDivider(Boolean showDivider) {
        // Writes the flag bound as id 23. onMutation runs before the write, as in every setter
        // here that writes a field.
        onMutation();
        this.isItemNotClickable_Boolean = showDivider;
        return this;
    }

    @Override
    public ShopHeaderModel setTitle(String title) {
        // Stores the title as the content description bound to id 25.
        onMutation();
        this.itemContentDescription_String = title;
        return this;
    }

    @Override
    public ShopHeaderModel setShop(ShopModel shop) {
        // Stores the shop as the ShopModel bound to id 28.
        onMutation();
        this.model_ShopModel = shop;
        return this;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order equals uses, multiplying by 31 at each step. With no
        // listeners and all three values null, the result is the base hash times 31 to the 7th,
        // wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        // two unused slots, each hashed as 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (itemContentDescription_String != null ? itemContentDescription_String.hashCode() : 0);
        result = 31 * result + (isItemNotClickable_Boolean != null ? isItemNotClickable_Boolean.hashCode() : 0);
        result = 31 * result + (model_ShopModel != null ? model_ShopModel.hashCode() : 0);
        return result;
    }

    /**
     * super.addTo runs before addWithDebugValidation.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        // Returned when no layout was set on the model.
        return R.layout.epoxy_holder_service_shop;
    }

    @Override
    public String toString() {
        // Fields print in bind order, with nulls as "null", followed by the base class's string.
        return "ServiceShopBindingModel_{" +
                "itemContentDescription=" + itemContentDescription_String +
                ", isItemNotClickable=" + isItemNotClickable_Boolean +
                ", model=" + model_ShopModel +
                "}" + super.toString();
    }
}
