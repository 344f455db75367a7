package com.dranonia.tormerex;

import android.view.View;

import com.airbnb.epoxy.h0;
import com.airbnb.epoxy.j0;
import com.airbnb.epoxy.p;
import com.airbnb.epoxy.u;
import com.airbnb.epoxy.x;
import com.airbnb.epoxy.y;

/**
 * Binds nine values into the epoxy_holder_shop_action layout. Each field must appear in X0, Y0,
 * equals, hashCode and toString alike, or a change goes unseen or unbound.
 */
public class ButtonModel extends com.airbnb.epoxy.j implements y<com.airbnb.epoxy.j.a_2>, com.dranonia.tormerex.ButtonModelBuilder {

    public h0<ButtonModel, com.airbnb.epoxy.j.a_2> onModelBoundListener_epoxyGeneratedModel;

    public j0<ButtonModel, com.airbnb.epoxy.j.a_2> onModelUnboundListener_epoxyGeneratedModel;

    public String itemDescription_String;

    public String actionDetails_String;

    public Boolean showDetails_Boolean;

    public Boolean showFullDetails_Boolean;

    public Integer actionIcon_Integer;

    public Integer actionEndIcon_Integer;

    public Boolean showActionEndIcon_Boolean;

    public String actionName_String;

    public View.OnClickListener clickListener_OnClickListener;

    public ButtonModel() {
        super();
    }

    /**
     * Binds every field to its variable id in a fixed order. The first id for which L returns
     * false throws IllegalStateException, so the layout must declare all nine variables. Null
     * values are passed through.
     */
    @Override
    public void X0(androidx.databinding.n binding) {
        if (!binding.L(26, itemDescription_String)) {
            throw new IllegalStateException("The attribute itemDescription was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.L(3, actionIcon_Integer)) {
            throw new IllegalStateException("The attribute actionIcon was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.L(4, actionName_String)) {
            throw new IllegalStateException("The attribute actionName was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.L(1, actionDetails_String)) {
            throw new IllegalStateException("The attribute actionDetails was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.L(40, showDetails_Boolean)) {
            throw new IllegalStateException("The attribute showDetails was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.L(41, showFullDetails_Boolean)) {
            throw new IllegalStateException("The attribute showFullDetails was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.L(2, actionEndIcon_Integer)) {
            throw new IllegalStateException("The attribute actionEndIcon was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.L(39, showActionEndIcon_Boolean)) {
            throw new IllegalStateException("The attribute showActionEndIcon was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.L(6, clickListener_OnClickListener)) {
            throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Only fields that differ from the previous model of this class are pushed (null matches
     * null), and L's return is ignored here. The click listener is pushed only when it changes
     * between null and set. Any previous model of another class takes the full bind in X0, so ids
     * must match X0's.
     */
    @Override
    public void Y0(androidx.databinding.n binding, u previousModel) {
        if (!(previousModel instanceof ButtonModel)) {
            X0(binding);
        } else {
            ButtonModel that = (ButtonModel) previousModel;

            if (!(itemDescription_String != null ? !itemDescription_String.equals(that.itemDescription_String) : that.itemDescription_String != null)) {
            } else {
                binding.L(26, itemDescription_String);
            }
            if (!(actionIcon_Integer != null ? !actionIcon_Integer.equals(that.actionIcon_Integer) : that.actionIcon_Integer != null)) {
            } else {
                binding.L(3, actionIcon_Integer);
            }
            if (!(actionName_String != null ? !actionName_String.equals(that.actionName_String) : that.actionName_String != null)) {
            } else {
                binding.L(4, actionName_String);
            }
            if (!(actionDetails_String != null ? !actionDetails_String.equals(that.actionDetails_String) : that.actionDetails_String != null)) {
            } else {
                binding.L(1, actionDetails_String);
            }
            if (!(showDetails_Boolean != null ? !showDetails_Boolean.equals(that.showDetails_Boolean) : that.showDetails_Boolean != null)) {
            } else {
                binding.L(40, showDetails_Boolean);
            }
            if (!(showFullDetails_Boolean != null ? !showFullDetails_Boolean.equals(that.showFullDetails_Boolean) : that.showFullDetails_Boolean != null)) {
            } else {
                binding.L(41, showFullDetails_Boolean);
            }
            if (!(actionEndIcon_Integer != null ? !actionEndIcon_Integer.equals(that.actionEndIcon_Integer) : that.actionEndIcon_Integer != null)) {
            } else {
                binding.L(2, actionEndIcon_Integer);
            }
            if (!(showActionEndIcon_Boolean != null ? !showActionEndIcon_Boolean.equals(that.showActionEndIcon_Boolean) : that.showActionEndIcon_Boolean != null)) {
            } else {
                binding.L(39, showActionEndIcon_Boolean);
            }
            if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
                binding.L(6, clickListener_OnClickListener);
            }
        }
    }

    @Override
    public void J0(com.airbnb.epoxy.j.a_2 object) {
        super.J0(object);
        j0<ButtonModel, com.airbnb.epoxy.j.a_2> listener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null)
            listener.a(this, object);
    }

    @Override
    public ButtonModel setActionDetails(String actionDetails) {
        D0();
        this.actionDetails_String = actionDetails;
        return this;
    }

    @Override
    public ButtonModel setActionIcon(Integer actionIcon) {
        D0();
        this.actionIcon_Integer = actionIcon;
        return this;
    }

    @Override
    public ButtonModel setActionName(String actionName) {
        D0();
        this.actionName_String = actionName;
        return this;
    }

    /**
     * Swapping one non-null listener for another changes neither equality nor the bound listener.
     */
    @Override
    public ButtonModel setClickListener(View.OnClickListener clickListener) {
        D0();
        this.clickListener_OnClickListener = clickListener;
        return this;
    }

    /**
     * super.equals is checked before any field. The nullable boxed fields compare by equals with
     * null matching null. Listeners compare by presence only.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof ButtonModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ButtonModel that = (ButtonModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (!(itemDescription_String != null ? !itemDescription_String.equals(that.itemDescription_String) : that.itemDescription_String != null)) {
        } else {
            return false;
        }
        if (!(actionIcon_Integer != null ? !actionIcon_Integer.equals(that.actionIcon_Integer) : that.actionIcon_Integer != null)) {
        } else {
            return false;
        }
        if (!(actionName_String != null ? !actionName_String.equals(that.actionName_String) : that.actionName_String != null)) {
        } else {
            return false;
        }
        if (!(actionDetails_String != null ? !actionDetails_String.equals(that.actionDetails_String) : that.actionDetails_String != null)) {
        } else {
            return false;
        }
        if (!(showDetails_Boolean != null ? !showDetails_Boolean.equals(that.showDetails_Boolean) : that.showDetails_Boolean != null)) {
        } else {
            return false;
        }
        if (!(showFullDetails_Boolean != null ? !showFullDetails_Boolean.equals(that.showFullDetails_Boolean) : that.showFullDetails_Boolean != null)) {
        } else {
            return false;
        }
        if (!(actionEndIcon_Integer != null ? !actionEndIcon_Integer.equals(that.actionEndIcon_Integer) : that.actionEndIcon_Integer != null)) {
        } else {
            return false;
        }
        if (!(showActionEndIcon_Boolean != null ? !showActionEndIcon_Boolean.equals(that.showActionEndIcon_Boolean) : that.showActionEndIcon_Boolean != null)) {
        } else {
            return false;
        }
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * The bound listener runs before K0 is handed the position.
     */
    @Override
    public void l(com.airbnb.epoxy.j.a_2 object, int position) {
        h0<ButtonModel, com.airbnb.epoxy.j.a_2> listener = this.onModelBoundListener_epoxyGeneratedModel;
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
    public ButtonModel w0(long id) {
        super.w0(id);
        return this;
    }

    /**
     * Same field order as equals. Listeners add 1 or 0 to agree with equals' presence check, and
     * null fields add 0. With super hash h and no listeners, the value is h*923521 (31^4) before
     * the field terms. Overflow wraps.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        // two unused slots, each hashed as 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (itemDescription_String != null ? itemDescription_String.hashCode() : 0);
        result = 31 * result + (actionIcon_Integer != null ? actionIcon_Integer.hashCode() : 0);
        result = 31 * result + (actionName_String != null ? actionName_String.hashCode() : 0);
        result = 31 * result + (actionDetails_String != null ? actionDetails_String.hashCode() : 0);
        result = 31 * result + (showDetails_Boolean != null ? showDetails_Boolean.hashCode() : 0);
        result = 31 * result + (showFullDetails_Boolean != null ? showFullDetails_Boolean.hashCode() : 0);
        result = 31 * result + (actionEndIcon_Integer != null ? actionEndIcon_Integer.hashCode() : 0);
        result = 31 * result + (showActionEndIcon_Boolean != null ? showActionEndIcon_Boolean.hashCode() : 0);
        result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    /**
     * Forwards the ids to z0 and returns this, without calling D0.
     */
    @Override
    public ButtonModel setVarargIds(Number... ids) {
        super.z0(ids);
        return this;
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
    public ButtonModel setItemDescription(String itemDescription) {
        D0();
        this.itemDescription_String = itemDescription;
        return this;
    }

    @Override
    public ButtonModel setShowActionEndIcon(Boolean showActionEndIcon) {
        D0();
        this.showActionEndIcon_Boolean = showActionEndIcon;
        return this;
    }

    @Override
    public ButtonModel setShowDetails(Boolean showDetails) {
        D0();
        this.showDetails_Boolean = showDetails;
        return this;
    }

    @Override
    public ButtonModel setShowFullDetails(Boolean showFullDetails) {
        D0();
        this.showFullDetails_Boolean = showFullDetails;
        return this;
    }

    @Override
    public int p0() {
        return R.layout.epoxy_holder_shop_action;
    }

    @Override
    public String toString() {
        return "ShopActionBindingModel_{" +
                "itemDescription=" + itemDescription_String +
                ", actionIcon=" + actionIcon_Integer +
                ", actionName=" + actionName_String +
                ", actionDetails=" + actionDetails_String +
                ", showDetails=" + showDetails_Boolean +
                ", showFullDetails=" + showFullDetails_Boolean +
                ", actionEndIcon=" + actionEndIcon_Integer +
                ", showActionEndIcon=" + showActionEndIcon_Boolean +
                ", clickListener=" + clickListener_OnClickListener +
                "}" + super.toString();
    }
}
