/*
 * Holds three values for one Epoxy row, a content description, a ShopModel and a click listener,
 * and binds them into a data-binding layout by variable id. Setters call onMutation and write a
 * field. Binding either pushes all three with checks or, against a previous ShopCarouselModel,
 * only those that differ. equals and hashCode compare the description and the ShopModel by value
 * and the listeners only by presence, and addTo sets up the change checks in handlePreBind and
 * handlePostBind.
 */
package com.dranonia.tormerex;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import android.view.View;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy.ShopModel;

public class ShopCarouselModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, com.dranonia.tormerex.ShopCarouselModelBuilder {

    /**
     * Run by handlePostBind after each bind and set through setOnBoundListener; equals and
     * hashCode count only whether it is set.
     */
    public OnModelBoundListener<ShopCarouselModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

    /**
     * Run by unbind after the base unbind; only its presence counts in equals and hashCode.
     */
    public OnModelUnboundListener<ShopCarouselModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

    /**
     * Bound to variable id 25.
     */
    public String itemContentDescription_String;

    /**
     * Bound to variable id 28. Change detection relies on ShopModel's own equals and hashCode, so
     * a change those ignore is neither rebound nor caught by the checks.
     */
    public ShopModel model_ShopModel;

    /**
     * Bound to variable id 6; compared only by whether it is null.
     */
    public View.OnClickListener clickListener_OnClickListener;

    public ShopCarouselModel() {
        super();
    }

    /**
     * A false return from setVariable throws, so the layout must declare all three variables. Null values,
     * including a null click listener, are passed through.
     */
    @Override
    public void setDataBindingVariables(ViewDataBinding binding) {
        // Throws at the first missing variable and leaves the earlier ids bound: if id 28 were
        // missing, id 25 would already hold the new description.
        if (!binding.setVariable(25, itemContentDescription_String)) {
            throw new IllegalStateException("The attribute itemContentDescription was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(28, model_ShopModel)) {
            throw new IllegalStateException("The attribute model was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(6, clickListener_OnClickListener)) {
            throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // A null previousModel fails instanceof too and gets the full bind.
        if (!(previousModel instanceof ShopCarouselModel)) {
            setDataBindingVariables(binding);
        } else {
            ShopCarouselModel that = (ShopCarouselModel) previousModel;

            // The empty branch means the values match. A difference, including null against a
            // value, pushes id 25.
            if (!(itemContentDescription_String != null ? !itemContentDescription_String.equals(that.itemContentDescription_String) : that.itemContentDescription_String != null)) {
            } else {
                binding.setVariable(25, itemContentDescription_String);
            }
            // Same test for the ShopModel, using its equals: a different but equal ShopModel
            // instance pushes nothing.
            if (!(model_ShopModel != null ? !model_ShopModel.equals(that.model_ShopModel) : that.model_ShopModel != null)) {
            } else {
                binding.setVariable(28, model_ShopModel);
            }
            // Only a change between null and set is pushed. The ids used here must match those of
            // the full bind.
            if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
                binding.setVariable(6, clickListener_OnClickListener);
            }
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
        // The base unbind runs first; the listener is read once into a local and is called only
        // when set.
        super.unbind(object);
        OnModelUnboundListener<ShopCarouselModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onModelUnbound(this, object);
    }

    @Override
    public ShopCarouselModel setClickListener(View.OnClickListener clickListener) {
        // onMutation runs before the write and the setter then returns this for chaining; every
        // setter here follows the same pattern.
        onMutation();
        this.clickListener_OnClickListener = clickListener;
        return this;
    }

    /**
     * The bound listener runs before validateStateHasNotChangedSinceAdded is handed the position.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        OnModelBoundListener<ShopCarouselModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelBoundListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onModelBound(this, object, position);
        // Runs after the listener, so a listener that alters a hashed field is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // Catches a setter call made between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ShopCarouselModel id(long id) {
        // Calls no onMutation and returns the narrower type for chaining.
        super.id(id);
        return this;
    }

    /**
     * Cheapest checks first; the first mismatch returns false. The ShopModel test near the end is
     * the direct form of the inverted checks above and means the same.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof ShopCarouselModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ShopCarouselModel that = (ShopCarouselModel) o;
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
        if ((model_ShopModel != null ? !model_ShopModel.equals(that.model_ShopModel) : that.model_ShopModel != null)) {
            return false;
        }
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Forwards to id and returns this without calling onMutation, unlike the field setters.
     */
    @Override
    public ShopCarouselModel setIdentifier(CharSequence identifier) {
        super.id(identifier);
        return this;
    }

    @Override
    public ShopCarouselModel setItemContentDescription(String itemContentDescription) {
        onMutation();
        this.itemContentDescription_String = itemContentDescription;
        return this;
    }

    @Override
    public ShopCarouselModel setModel(ShopModel model) {
        onMutation();
        this.model_ShopModel = model;
        return this;
    }

    /**
     * Goes through onMutation like the field setters. Only whether a listener is set affects equals and
     * hashCode.
     */
    public ShopCarouselModel setOnBoundListener(
            OnModelBoundListener<ShopCarouselModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order equals uses, multiplying by 31 at each step. With no
        // listeners, a null description and a null ShopModel, the result is the base hash times 31
        // to the 7th, with int overflow wrapping.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        // two unused slots, each hashed as 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (itemContentDescription_String != null ? itemContentDescription_String.hashCode() : 0);
        result = 31 * result + (model_ShopModel != null ? model_ShopModel.hashCode() : 0);
        // Adds 1 or 0 for the listener, matching equals.
        result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Follows the base addTo and sets up the debug checks that
        // validateStateHasNotChangedSinceAdded later runs.
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        // Returned when no layout was set on the model.
        return R.layout.epoxy_holder_service_shop_detailed;
    }

    @Override
    public String toString() {
        // Fields print in bind order, with nulls as "null", followed by the base class's string.
        return "ServiceShopDetailedBindingModel_{" +
                "itemContentDescription=" + itemContentDescription_String +
                ", model=" + model_ShopModel +
                ", clickListener=" + clickListener_OnClickListener +
                "}" + super.toString();
    }
}
