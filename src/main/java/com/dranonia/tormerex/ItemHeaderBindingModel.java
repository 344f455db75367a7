package com.dranonia.tormerex;

import androidx.databinding.n;

import com.airbnb.epoxy.h0;
import com.airbnb.epoxy.j;
import com.airbnb.epoxy.j0;
import com.airbnb.epoxy.p;
import com.airbnb.epoxy.u;
import com.airbnb.epoxy.x;
import com.airbnb.epoxy.y;
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ShopListHeader;

/**
 * Binds a single ShopListHeader to layout variable 15.
 */
public class ItemHeaderBindingModel extends j
        implements y<j.a_2>, ItemHeaderModelBuilder {
    public h0<ItemHeaderBindingModel, j.a_2> boundListener;

    public j0<ItemHeaderBindingModel, j.a_2> unboundListener;

    public ShopListHeader header;


    @Override
    public int p0() {
        return R.layout.epoxy_holder_item_header;
    }

    @Override
    public ItemHeaderBindingModel setHeader(ShopListHeader header) {
        // D0 runs before the field changes, and the model is returned for chaining.
        D0();
        this.header = header;
        return this;
    }

    @Override
    public ItemHeaderBindingModel w0(long id) {
        super.w0(id);
        return this;
    }

    @Override
    public ItemHeaderBindingModel setStringId(CharSequence stringId) {
        // The string id goes to x0 and does not go through D0.
        super.x0(stringId);
        return this;
    }

    @Override
    public void X0(n binding) {
        // A null header is still passed to L. Only a false return, treated as the variable missing
        // from the layout, throws.
        if (!binding.L(15, header)) {
            throw new IllegalStateException("The attribute header was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void Y0(n binding, u previousModel) {
        // Null or different-class previous models fail instanceof, so the header is always sent in
        // that case.
        if (!(previousModel instanceof ItemHeaderBindingModel)) {
            X0(binding);
            return;
        }
        ItemHeaderBindingModel that = (ItemHeaderBindingModel) previousModel;
        // Rebinding depends on ShopListHeader.equals. If that compares by identity, equal-looking
        // headers are re-sent.
        if ((this.header != null ? !this.header.equals(that.header) : that.header != null)) {
            binding.L(15, this.header);
        }
    }

    @Override
    public void j0(p controller) {
        super.j0(controller);
        k0(controller);
    }

    @Override
    public void l(j.a_2 holder, int position) {
        if (boundListener != null) {
            boundListener.a(this, holder, position);
        }
        K0("The model was changed during the bind call.", position);
    }

    @Override
    public void e0(x controller, j.a_2 holder, int position) {
        K0("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void J0(j.a_2 holder) {
        super.J0(holder);
        if (unboundListener != null) {
            unboundListener.a(this, holder);
        }
    }

    @Override
    public String toString() {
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
        // Example with super hash 2, no listeners and header hash 5: 62, 1922, then 1922*29791 + 5
        // = 57258307. Header is last, so no further *31 follows.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        // 29791 == 31 * 31 * 31
        result = 29791 * result + (header != null ? header.hashCode() : 0);
        return result;
    }
}
