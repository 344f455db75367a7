package com.dranonia.tormerex;

import androidx.databinding.n;

import com.airbnb.epoxy.h0;
import com.airbnb.epoxy.j;
import com.airbnb.epoxy.j0;
import com.airbnb.epoxy.p;
import com.airbnb.epoxy.u;
import com.airbnb.epoxy.x;
import com.airbnb.epoxy.y;

/**
 * Binds imgUrl and imgContentDescription to layout variables 19 and 18. It implements no builder
 * interface, so its setters are reached only through this class.
 */
public class MoreInfoVehicleMakeLogoBindingModel extends j
        implements y<j.a_2> {
    public h0<MoreInfoVehicleMakeLogoBindingModel, j.a_2> boundListener;

    public j0<MoreInfoVehicleMakeLogoBindingModel, j.a_2> unboundListener;

    public String imgUrl;

    public String imgContentDescription;


    @Override
    public int p0() {
        return R.layout.epoxy_holder_more_info_vehicle_make_logo;
    }

    /**
     * Setters call D0 before changing a field and return this for chaining.
     */
    public MoreInfoVehicleMakeLogoBindingModel setImgUrl(String imgUrl) {
        D0();
        this.imgUrl = imgUrl;
        return this;
    }

    public MoreInfoVehicleMakeLogoBindingModel setImgContentDescription(
            String imgContentDescription) {
        D0();
        this.imgContentDescription = imgContentDescription;
        return this;
    }

    @Override
    public MoreInfoVehicleMakeLogoBindingModel w0(long id) {
        super.w0(id);
        return this;
    }

    /**
     * The string id is passed to x0 and does not go through D0.
     */
    public MoreInfoVehicleMakeLogoBindingModel setStringId(CharSequence stringId) {
        super.x0(stringId);
        return this;
    }

    @Override
    public void X0(n binding) {
        // Both variables must exist in the layout. A false return from L throws, and any variable
        // after the failing one is not set.
        if (!binding.L(19, imgUrl)) {
            throw new IllegalStateException("The attribute imgUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } if (!binding.L(18, imgContentDescription)) {
            throw new IllegalStateException("The attribute imgContentDescription was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void Y0(n binding, u previousModel) {
        // instanceof is false for null, so a missing previous model gets a full bind.
        if (!(previousModel instanceof MoreInfoVehicleMakeLogoBindingModel)) {
            X0(binding);
            return;
        }
        MoreInfoVehicleMakeLogoBindingModel that = (MoreInfoVehicleMakeLogoBindingModel) previousModel;
        // Each string is re-sent only when it differs by equals. Two nulls count as equal, and a
        // change to or from null is re-sent.
        if ((this.imgUrl != null ? !this.imgUrl.equals(that.imgUrl) : that.imgUrl != null)) {
            binding.L(19, this.imgUrl);
        }
        if ((this.imgContentDescription != null ? !this.imgContentDescription.equals(that.imgContentDescription) : that.imgContentDescription != null)) {
            binding.L(18, this.imgContentDescription);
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
        return "MoreInfoVehicleMakeLogoBindingModel_{"

                + "imgUrl=" + imgUrl + ", "
                + "imgContentDescription=" + imgContentDescription
                + "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MoreInfoVehicleMakeLogoBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MoreInfoVehicleMakeLogoBindingModel that = (MoreInfoVehicleMakeLogoBindingModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        // Both strings are compared by value. The listeners above count only by presence.
        if ((imgUrl != null ? !imgUrl.equals(that.imgUrl) : that.imgUrl != null)) {
            return false;
        }
        if ((imgContentDescription != null ? !imgContentDescription.equals(that.imgContentDescription) : that.imgContentDescription != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example with super hash 0, both listeners set and null strings: 1, 32, 32*29791 =
        // 953312, 953312*31 = 29552672. Larger inputs wrap silently in int arithmetic.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        // 29791 == 31 * 31 * 31
        result = 29791 * result + (imgUrl != null ? imgUrl.hashCode() : 0);
        result = 31 * result + (imgContentDescription != null ? imgContentDescription.hashCode() : 0);
        return result;
    }
}
