/*
 * Wraps one ShopListHeader for an Epoxy list item shown with Android data binding, and implements
 * ItemHeaderModelBuilder. setDataBindingVariables pushes the header into the layout's single
 * variable, either always or only when it differs from a previous model of this class. equals and
 * hashCode compare the header and the presence of the two listeners. The bind and unbind hooks
 * call the optional listeners and run the base class's checks that the model was not changed after
 * being added.
 */
package com.dranonia.tormerex;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ShopListHeader;

public class ItemHeaderBindingModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemHeaderModelBuilder {
    public OnModelBoundListener<ItemHeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    public OnModelUnboundListener<ItemHeaderBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

    /**
     * Compared through ShopListHeader.equals and hashCode, so change detection depends on how that
     * type defines them.
     */
    public ShopListHeader header;


    @Override
    public int getDefaultLayout() {
        return R.layout.epoxy_holder_item_header;
    }

    @Override
    public ItemHeaderBindingModel setHeader(ShopListHeader header) {
        // onMutation runs before the field changes, and the model is returned for chaining.
        onMutation();
        this.header = header;
        return this;
    }

    @Override
    public ItemHeaderBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ItemHeaderBindingModel setStringId(CharSequence stringId) {
        // The string id goes to id and does not go through onMutation.
        super.id(stringId);
        return this;
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binding) {
        // A null header is still passed to setVariable. Only a false return, treated as the variable missing
        // from the layout, throws.
        if (!binding.setVariable(15, header)) {
            throw new IllegalStateException("The attribute header was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // A null previous model or any other model class falls back to the full bind, which throws
        // if the layout has no such variable.
        if (!(previousModel instanceof ItemHeaderBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        ItemHeaderBindingModel that = (ItemHeaderBindingModel) previousModel;
        // Sends the header only when it differs by equals, with null handled: null then null sends
        // nothing, and a header then null sends null. The setVariable result is ignored here.
        if ((this.header != null ? !this.header.equals(that.header) : that.header != null)) {
            binding.setVariable(15, this.header);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Runs the listener before validating, so a setter called from it fails the 'changed
        // during the bind call' check.
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // The base unbind runs before the unbound listener is told.
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public String toString() {
        // Example: a null header gives ItemHeaderBindingModel_{header=null} followed by the base
        // class's string.
        return "ItemHeaderBindingModel_{"

                + "header=" + header
                + "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ItemHeaderBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ItemHeaderBindingModel that = (ItemHeaderBindingModel) o;
        // Listeners are compared only by presence, matching the 1 or 0 added for each in hashCode.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((header != null ? !header.equals(that.header) : that.header != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Worked example with base hash h, no listeners and a null header: 31*h, then 961*h, then
        // 29791*961*h = 31^5*h, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        // 29791 == 31 * 31 * 31
        result = 29791 * result + (header != null ? header.hashCode() : 0);
        return result;
    }
}
