/*
 * Holds an image URL string and its content description for one Epoxy list item shown with Android
 * data binding. Unlike the other binding models here it implements no builder interface, so its
 * setters are plain public methods rather than overrides. setDataBindingVariables sends both
 * strings to the layout, either all at once or only where they differ from a previous model of
 * this class. equals and hashCode use the same two strings plus listener presence. The bind and
 * unbind hooks call the optional listeners and run the base class's post-add change checks.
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

public class MoreInfoVehicleMakeLogoBindingModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Optional and invoked from handlePostBind. Only whether it is set takes part in equals and
     * hashCode.
     */
    public OnModelBoundListener<MoreInfoVehicleMakeLogoBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    public OnModelUnboundListener<MoreInfoVehicleMakeLogoBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

    /**
     * Passed to the layout as-is. Null is sent like any other value and compared with null-safe
     * equals.
     */
    public String imgUrl;

    public String imgContentDescription;


    @Override
    public int getDefaultLayout() {
        return R.layout.epoxy_holder_more_info_vehicle_make_logo;
    }

    /**
     * Setters call onMutation before changing a field and return this for chaining.
     */
    public MoreInfoVehicleMakeLogoBindingModel setImgUrl(String imgUrl) {
        onMutation();
        this.imgUrl = imgUrl;
        return this;
    }

    public MoreInfoVehicleMakeLogoBindingModel setImgContentDescription(
            String imgContentDescription) {
        onMutation();
        this.imgContentDescription = imgContentDescription;
        return this;
    }

    @Override
    public MoreInfoVehicleMakeLogoBindingModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The string id is passed to id and does not go through onMutation.
     */
    public MoreInfoVehicleMakeLogoBindingModel setStringId(CharSequence stringId) {
        super.id(stringId);
        return this;
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binding) {
        // Both variables must exist in the layout. A false return from setVariable throws, and any variable
        // after the failing one is not set.
        if (!binding.setVariable(19, imgUrl)) {
            throw new IllegalStateException("The attribute imgUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } if (!binding.setVariable(18, imgContentDescription)) {
            throw new IllegalStateException("The attribute imgContentDescription was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // A null previous model or any other class gets the full bind, including its
        // missing-variable check.
        if (!(previousModel instanceof MoreInfoVehicleMakeLogoBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        MoreInfoVehicleMakeLogoBindingModel that = (MoreInfoVehicleMakeLogoBindingModel) previousModel;
        // Example: previous imgUrl "u1" with description "Logo", current "u2" with "Logo": only
        // the URL is sent, and the description variable keeps its value. setVariable results are
        // ignored on this path.
        if ((this.imgUrl != null ? !this.imgUrl.equals(that.imgUrl) : that.imgUrl != null)) {
            binding.setVariable(19, this.imgUrl);
        }
        if ((this.imgContentDescription != null ? !this.imgContentDescription.equals(that.imgContentDescription) : that.imgContentDescription != null)) {
            binding.setVariable(18, this.imgContentDescription);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // The listener runs before the check, so a setter called from it fails the 'changed during
        // the bind call' check.
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Fails with the message below if a setter ran after the model was added and before this
        // bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public String toString() {
        // Example: imgUrl "u" and a null description give
        // MoreInfoVehicleMakeLogoBindingModel_{imgUrl=u, imgContentDescription=null} followed by
        // the base class's string.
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
        // Listeners match by presence only, as in hashCode.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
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
        // Worked example with base hash h, no listeners, imgUrl "a" (hash 97) and a null
        // description: 961*h, then 31^5*h + 97, then 31^6*h + 3007, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        // 29791 == 31 * 31 * 31
        result = 29791 * result + (imgUrl != null ? imgUrl.hashCode() : 0);
        result = 31 * result + (imgContentDescription != null ? imgContentDescription.hashCode() : 0);
        return result;
    }
}
