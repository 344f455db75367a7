/*
 * Holds nine values for one Epoxy list row and pushes them into a data-binding layout by integer
 * variable id. Setters call onMutation and then write a field. Binding either runs the full,
 * checked setDataBindingVariables or the two-argument variant, which pushes only the values that
 * differ from a previous ButtonModel. equals and hashCode compare the data values by content, but
 * the click listener and the bound and unbound listeners only by whether they are set. Adding the
 * model through addTo sets up the checks in handlePreBind and handlePostBind, which catch a change
 * made after that point.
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

/**
 * Binds nine values into the epoxy_holder_shop_action layout. Each field must appear in setDataBindingVariables, setDataBindingVariables,
 * equals, hashCode and toString alike, or a change goes unseen or unbound.
 */
public class ButtonModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, com.dranonia.tormerex.ButtonModelBuilder {

    /**
     * Run by handlePostBind with the holder and position after each bind. equals and hashCode look
     * only at whether it is null, so swapping one set listener for another changes neither.
     */
    public OnModelBoundListener<ButtonModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

    /**
     * Run by unbind after the base unbind; as with the bound listener, only its presence counts in
     * equals and hashCode.
     */
    public OnModelUnboundListener<ButtonModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

    /**
     * Bound to variable id 26 and compared by value in equals, hashCode and the partial bind; null
     * is bound as null.
     */
    public String itemDescription_String;

    /**
     * Bound to variable id 1 and compared by value.
     */
    public String actionDetails_String;

    /**
     * Bound to variable id 40; being a Boolean rather than a boolean, null is a third state that
     * is passed to the layout as is.
     */
    public Boolean showDetails_Boolean;

    /**
     * Bound to variable id 41; null is passed through as with showDetails.
     */
    public Boolean showFullDetails_Boolean;

    /**
     * Bound to variable id 3; compared with Integer.equals, so two equal boxed values count as
     * unchanged.
     */
    public Integer actionIcon_Integer;

    /**
     * Bound to variable id 2.
     */
    public Integer actionEndIcon_Integer;

    /**
     * Bound to variable id 39.
     */
    public Boolean showActionEndIcon_Boolean;

    /**
     * Bound to variable id 4.
     */
    public String actionName_String;

    /**
     * Bound to variable id 6. equals, hashCode and the partial bind check only whether it is null,
     * so a new listener instance in place of an old one does not count as a change.
     */
    public View.OnClickListener clickListener_OnClickListener;

    public ButtonModel() {
        super();
    }

    /**
     * Binds every field to its variable id in a fixed order. The first id for which setVariable returns
     * false throws IllegalStateException, so the layout must declare all nine variables. Null
     * values are passed through.
     */
    @Override
    public void setDataBindingVariables(ViewDataBinding binding) {
        // Ids are set one by one, so a throw leaves the earlier ones bound: if id 1 were missing
        // from the layout, ids 26, 3 and 4 would already hold the new values.
        if (!binding.setVariable(26, itemDescription_String)) {
            throw new IllegalStateException("The attribute itemDescription was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(3, actionIcon_Integer)) {
            throw new IllegalStateException("The attribute actionIcon was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(4, actionName_String)) {
            throw new IllegalStateException("The attribute actionName was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(1, actionDetails_String)) {
            throw new IllegalStateException("The attribute actionDetails was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(40, showDetails_Boolean)) {
            throw new IllegalStateException("The attribute showDetails was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(41, showFullDetails_Boolean)) {
            throw new IllegalStateException("The attribute showFullDetails was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(2, actionEndIcon_Integer)) {
            throw new IllegalStateException("The attribute actionEndIcon was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(39, showActionEndIcon_Boolean)) {
            throw new IllegalStateException("The attribute showActionEndIcon was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(6, clickListener_OnClickListener)) {
            throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Only fields that differ from the previous model of this class are pushed (null matches
     * null), and setVariable's return is ignored here. The click listener is pushed only when it changes
     * between null and set. Any previous model of another class takes the full bind in setDataBindingVariables, so ids
     * must match setDataBindingVariables's.
     */
    @Override
    public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // A null previousModel also fails instanceof and takes the full, checked path.
        if (!(previousModel instanceof ButtonModel)) {
            setDataBindingVariables(binding);
        } else {
            ButtonModel that = (ButtonModel) previousModel;

            // The empty branch is taken when the values match. The ternary is true only when they
            // differ, using equals when the new value is set and a null test otherwise. Example:
            // old "Oil" and new "Oil" push nothing; old null and new "Oil" push id 26.
            if (!(itemDescription_String != null ? !itemDescription_String.equals(that.itemDescription_String) : that.itemDescription_String != null)) {
            } else {
                binding.setVariable(26, itemDescription_String);
            }
            if (!(actionIcon_Integer != null ? !actionIcon_Integer.equals(that.actionIcon_Integer) : that.actionIcon_Integer != null)) {
            } else {
                binding.setVariable(3, actionIcon_Integer);
            }
            if (!(actionName_String != null ? !actionName_String.equals(that.actionName_String) : that.actionName_String != null)) {
            } else {
                binding.setVariable(4, actionName_String);
            }
            if (!(actionDetails_String != null ? !actionDetails_String.equals(that.actionDetails_String) : that.actionDetails_String != null)) {
            } else {
                binding.setVariable(1, actionDetails_String);
            }
            if (!(showDetails_Boolean != null ? !showDetails_Boolean.equals(that.showDetails_Boolean) : that.showDetails_Boolean != null)) {
            } else {
                binding.setVariable(40, showDetails_Boolean);
            }
            if (!(showFullDetails_Boolean != null ? !showFullDetails_Boolean.equals(that.showFullDetails_Boolean) : that.showFullDetails_Boolean != null)) {
            } else {
                binding.setVariable(41, showFullDetails_Boolean);
            }
            if (!(actionEndIcon_Integer != null ? !actionEndIcon_Integer.equals(that.actionEndIcon_Integer) : that.actionEndIcon_Integer != null)) {
            } else {
                binding.setVariable(2, actionEndIcon_Integer);
            }
            if (!(showActionEndIcon_Boolean != null ? !showActionEndIcon_Boolean.equals(that.showActionEndIcon_Boolean) : that.showActionEndIcon_Boolean != null)) {
            } else {
                binding.setVariable(39, showActionEndIcon_Boolean);
            }
            if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
                binding.setVariable(6, clickListener_OnClickListener);
            }
        }
    }

    /**
     * The listener is read into a local once and is called only when non-null, after the base
     * unbind.
     */
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
        super.unbind(object);
        OnModelUnboundListener<ButtonModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onModelUnbound(this, object);
    }

    /**
     * Each setter calls onMutation before writing, so Epoxy's base class is told of the change,
     * and each returns this for chaining.
     */
    @Override
    public ButtonModel setActionDetails(String actionDetails) {
        onMutation();
        this.actionDetails_String = actionDetails;
        return this;
    }

    @Override
    public ButtonModel setActionIcon(Integer actionIcon) {
        onMutation();
        this.actionIcon_Integer = actionIcon;
        return this;
    }

    @Override
    public ButtonModel setActionName(String actionName) {
        onMutation();
        this.actionName_String = actionName;
        return this;
    }

    /**
     * The new listener changes equals and hashCode only when it turns null into set, or set into
     * null.
     */
    @Override
    public ButtonModel setClickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener_OnClickListener = clickListener;
        return this;
    }

    /**
     * Checks run cheapest first: identity, class, the base class's equals, listener presence, then
     * each data field. The first mismatch returns false.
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
        // Same inverted test as in the partial bind: the empty branch means equal, so only a
        // difference reaches return false.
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
        // Only presence is compared, which matches hashCode's 1 or 0 for this listener, so equal
        // models keep equal hashes.
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * The bound listener runs before validateStateHasNotChangedSinceAdded is handed the position.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        OnModelBoundListener<ButtonModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.onModelBoundListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onModelBound(this, object, position);
        // Runs after the listener, so a listener that changes a hashed field is caught here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // Catches a setter call made after addTo but before the view is bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Sets the id through the base class without onMutation and returns this typed as ButtonModel
     * for chaining.
     */
    @Override
    public ButtonModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds one field's hash, in the order equals uses. With no
        // listeners and every field null, the result is the base hash times 31 to the 13th,
        // wrapping on int overflow.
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
        // Adds 1 or 0 for the listener, so which listener is set never changes the hash.
        result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    /**
     * Forwards the ids to id and returns this, without calling onMutation.
     */
    @Override
    public ButtonModel setVarargIds(Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * super.addTo runs before addWithDebugValidation.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the base addTo and sets up the debug checks that
        // validateStateHasNotChangedSinceAdded later performs.
        addWithDebugValidation(controller);
    }

    @Override
    public ButtonModel setItemDescription(String itemDescription) {
        onMutation();
        this.itemDescription_String = itemDescription;
        return this;
    }

    @Override
    public ButtonModel setShowActionEndIcon(Boolean showActionEndIcon) {
        onMutation();
        this.showActionEndIcon_Boolean = showActionEndIcon;
        return this;
    }

    @Override
    public ButtonModel setShowDetails(Boolean showDetails) {
        onMutation();
        this.showDetails_Boolean = showDetails;
        return this;
    }

    @Override
    public ButtonModel setShowFullDetails(Boolean showFullDetails) {
        onMutation();
        this.showFullDetails_Boolean = showFullDetails;
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // Returned when no layout was set on the model; by default Epoxy also uses the layout as
        // the view type.
        return R.layout.epoxy_holder_shop_action;
    }

    @Override
    public String toString() {
        // Fields print in the same order as the full bind, with nulls as "null", followed by the
        // base class's string. The label is the literal shown, not the class name.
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
