package com.dranonia.tormerex;

import android.view.View;

import com.airbnb.epoxy.h0;
import com.airbnb.epoxy.j0;
import com.airbnb.epoxy.p;
import com.airbnb.epoxy.u;
import com.airbnb.epoxy.x;
import com.airbnb.epoxy.y;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy.ShopModel;

/**
 * Binds a shop, a description and a click listener into the epoxy_holder_service_shop_detailed
 * layout. equals, hashCode and both bind methods must list the same fields.
 */
public class ShopCarouselModel extends com.airbnb.epoxy.j implements y<com.airbnb.epoxy.j.a_2>, com.dranonia.tormerex.ShopCarouselModelBuilder {

    public h0<ShopCarouselModel, com.airbnb.epoxy.j.a_2> onModelBoundListener_epoxyGeneratedModel;

    public j0<ShopCarouselModel, com.airbnb.epoxy.j.a_2> onModelUnboundListener_epoxyGeneratedModel;

    public String itemContentDescription_String;

    public ShopModel model_ShopModel;

    public View.OnClickListener clickListener_OnClickListener;

    public ShopCarouselModel() {
        super();
    }

    /**
     * A false return from L throws, so the layout must declare all three variables. Null values,
     * including a null click listener, are passed through.
     */
    @Override
    public void X0(androidx.databinding.n binding) {
        if (!binding.L(25, itemContentDescription_String)) {
            throw new IllegalStateException("The attribute itemContentDescription was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.L(28, model_ShopModel)) {
            throw new IllegalStateException("The attribute model was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.L(6, clickListener_OnClickListener)) {
            throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Text and model are rebound only when they differ from the previous model's. The click
     * listener is rebound only when it changes between null and set, so a different non-null
     * listener stays as first bound.
     */
    @Override
    public void Y0(androidx.databinding.n binding, u previousModel) {
        if (!(previousModel instanceof ShopCarouselModel)) {
            X0(binding);
        } else {
            ShopCarouselModel that = (ShopCarouselModel) previousModel;

            if (!(itemContentDescription_String != null ? !itemContentDescription_String.equals(that.itemContentDescription_String) : that.itemContentDescription_String != null)) {
            } else {
                binding.L(25, itemContentDescription_String);
            }
            if (!(model_ShopModel != null ? !model_ShopModel.equals(that.model_ShopModel) : that.model_ShopModel != null)) {
            } else {
                binding.L(28, model_ShopModel);
            }
            if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
                binding.L(6, clickListener_OnClickListener);
            }
        }
    }

    @Override
    public void J0(com.airbnb.epoxy.j.a_2 object) {
        super.J0(object);
        j0<ShopCarouselModel, com.airbnb.epoxy.j.a_2> listener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null)
            listener.a(this, object);
    }

    /**
     * Replacing one non-null listener with another leaves equals and hashCode unchanged.
     */
    @Override
    public ShopCarouselModel setClickListener(View.OnClickListener clickListener) {
        D0();
        this.clickListener_OnClickListener = clickListener;
        return this;
    }

    /**
     * The bound listener runs before K0 is handed the position.
     */
    @Override
    public void l(com.airbnb.epoxy.j.a_2 object, int position) {
        h0<ShopCarouselModel, com.airbnb.epoxy.j.a_2> listener = this.onModelBoundListener_epoxyGeneratedModel;
        if (listener != null)
            listener.a(this, object, position);
        K0("The model was changed during the bind call.", position);
    }

    @Override
    public void e0(x controller, com.airbnb.epoxy.j.a_2 object, int position) {
        K0("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ShopCarouselModel w0(long id) {
        super.w0(id);
        return this;
    }

    /**
     * Listeners, including the click listener, count only by presence, matching the 1-or-0 terms
     * in hashCode.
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
     * Forwards to x0 and returns this without calling D0, unlike the field setters.
     */
    @Override
    public ShopCarouselModel setIdentifier(CharSequence identifier) {
        super.x0(identifier);
        return this;
    }

    @Override
    public ShopCarouselModel setItemContentDescription(String itemContentDescription) {
        D0();
        this.itemContentDescription_String = itemContentDescription;
        return this;
    }

    @Override
    public ShopCarouselModel setModel(ShopModel model) {
        D0();
        this.model_ShopModel = model;
        return this;
    }

    /**
     * Goes through D0 like the field setters. Only whether a listener is set affects equals and
     * hashCode.
     */
    public ShopCarouselModel setOnBoundListener(
            h0<ShopCarouselModel, com.airbnb.epoxy.j.a_2> listener) {
        D0();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Listener terms are 1 or 0 so that models equal under equals hash alike. Null fields add 0.
     * Overflow wraps in int.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        // two unused slots, each hashed as 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (itemContentDescription_String != null ? itemContentDescription_String.hashCode() : 0);
        result = 31 * result + (model_ShopModel != null ? model_ShopModel.hashCode() : 0);
        result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public void j0(p controller) {
        super.j0(controller);
        k0(controller);
    }

    @Override
    public int p0() {
        return R.layout.epoxy_holder_service_shop_detailed;
    }

    @Override
    public String toString() {
        return "ServiceShopDetailedBindingModel_{" +
                "itemContentDescription=" + itemContentDescription_String +
                ", model=" + model_ShopModel +
                ", clickListener=" + clickListener_OnClickListener +
                "}" + super.toString();
    }
}
