package com.dranonia.tormerex;

import com.airbnb.epoxy.h0;
import com.airbnb.epoxy.j0;
import com.airbnb.epoxy.p;
import com.airbnb.epoxy.u;
import com.airbnb.epoxy.x;
import com.airbnb.epoxy.y;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy.ShopModel;

/**
 * Binds three values into the epoxy_holder_service_shop layout. equals and hashCode decide whether
 * a row counts as changed, so both must cover the same fields as the bind methods.
 */
public class ShopHeaderModel extends com.airbnb.epoxy.j implements y<com.airbnb.epoxy.j.a_2>, com.dranonia.tormerex.ShopHeaderModelBuilder {

    public h0<ShopHeaderModel, com.airbnb.epoxy.j.a_2> onModelBoundListener_epoxyGeneratedModel;

    public j0<ShopHeaderModel, com.airbnb.epoxy.j.a_2> onModelUnboundListener_epoxyGeneratedModel;

    public String itemContentDescription_String;

    public Boolean isItemNotClickable_Boolean;

    public ShopModel model_ShopModel;

    public ShopHeaderModel() {
        super();
    }

    /**
     * Full bind: each value goes to its variable id. A false return from L throws
     * IllegalStateException, so a layout lacking any of these variables fails on the first bind.
     * Null values are passed through unchanged.
     */
    @Override
    public void X0(androidx.databinding.n binding) {
        if (!binding.L(25, itemContentDescription_String)) {
            throw new IllegalStateException("The attribute itemContentDescription was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.L(23, isItemNotClickable_Boolean)) {
            throw new IllegalStateException("The attribute isItemNotClickable was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.L(28, model_ShopModel)) {
            throw new IllegalStateException("The attribute model was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * With a previous model of this class, only values that differ are pushed (null matches null),
     * and L's return is not checked on this path. Any other previous model falls back to the full,
     * checked bind in X0, so each id here must stay in step with X0.
     */
    @Override
    public void Y0(androidx.databinding.n binding, u previousModel) {
        if (!(previousModel instanceof ShopHeaderModel)) {
            X0(binding);
        } else {
            ShopHeaderModel that = (ShopHeaderModel) previousModel;

            if (!(itemContentDescription_String != null ? !itemContentDescription_String.equals(that.itemContentDescription_String) : that.itemContentDescription_String != null)) {
            } else {
                binding.L(25, itemContentDescription_String);
            }
            if (!(isItemNotClickable_Boolean != null ? !isItemNotClickable_Boolean.equals(that.isItemNotClickable_Boolean) : that.isItemNotClickable_Boolean != null)) {
            } else {
                binding.L(23, isItemNotClickable_Boolean);
            }
            if (!(model_ShopModel != null ? !model_ShopModel.equals(that.model_ShopModel) : that.model_ShopModel != null)) {
            } else {
                binding.L(28, model_ShopModel);
            }
        }
    }

    @Override
    public void J0(com.airbnb.epoxy.j.a_2 object) {
        super.J0(object);
        j0<ShopHeaderModel, com.airbnb.epoxy.j.a_2> listener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null)
            listener.a(this, object);
    }

    /**
     * The bound listener runs before K0 is handed the position.
     */
    @Override
    public void l(com.airbnb.epoxy.j.a_2 object, int position) {
        h0<ShopHeaderModel, com.airbnb.epoxy.j.a_2> listener = this.onModelBoundListener_epoxyGeneratedModel;
        if (listener != null)
            listener.a(this, object, position);
        K0("The model was changed during the bind call.", position);
    }

    @Override
    public void e0(x controller, com.airbnb.epoxy.j.a_2 object, int position) {
        K0("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Overrides only so chained calls keep this class's type.
     */
    @Override
    public ShopHeaderModel w0(long id) {
        super.w0(id);
        return this;
    }

    @Override
    public ShopHeaderModel setSubtitle(CharSequence subtitle) {
        super.x0(subtitle);
        return this;
    }

    /**
     * super.equals runs first and can reject before any field is read. Listeners count only by
     * whether they are set, so two models holding different non-null listeners are equal.
     */
    @Override
    public boolean equals(Object o) {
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
        if ((model_ShopModel != null ? !model_ShopModel.equals(that.model_ShopModel) : that.model_ShopModel != null)) {
            return false;
        }
        return true;
    }

    /**
     * The value lands in isItemNotClickable_Boolean, which binds to id 23.
     */
    @Override
    public ShopHeaderModel setShowDivider(Boolean showDivider) {
        D0();
        this.isItemNotClickable_Boolean = showDivider;
        return this;
    }

    /**
     * The value lands in itemContentDescription_String, which binds to id 25.
     */
    @Override
    public ShopHeaderModel setTitle(String title) {
        D0();
        this.itemContentDescription_String = title;
        return this;
    }

    @Override
    public ShopHeaderModel setShop(ShopModel shop) {
        D0();
        this.model_ShopModel = shop;
        return this;
    }

    /**
     * Mirrors equals: each listener adds 1 if set and 0 if not, and each field adds its own hash,
     * or 0 for null. With super hash h and no listeners, the result is h*31^4 = h*923521 before
     * the fields are added. Overflow wraps silently in int.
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
        result = 31 * result + (isItemNotClickable_Boolean != null ? isItemNotClickable_Boolean.hashCode() : 0);
        result = 31 * result + (model_ShopModel != null ? model_ShopModel.hashCode() : 0);
        return result;
    }

    /**
     * super.j0 runs before k0.
     */
    @Override
    public void j0(p controller) {
        super.j0(controller);
        k0(controller);
    }

    @Override
    public int p0() {
        return R.layout.epoxy_holder_service_shop;
    }

    @Override
    public String toString() {
        return "ServiceShopBindingModel_{" +
                "itemContentDescription=" + itemContentDescription_String +
                ", isItemNotClickable=" + isItemNotClickable_Boolean +
                ", model=" + model_ShopModel +
                "}" + super.toString();
    }
}
