/*
 * Holds a title, a message and a click listener for one Epoxy list item bound through Android data
 * binding, and implements ItemFindMoreShopModelBuilder with covariant returns.
 * setDataBindingVariables pushes the three fields into the layout, either all together or only
 * where they differ from a previous model of this class. equals and hashCode define equal state
 * over the same fields. The pre-bind, post-bind and unbind hooks run the optional listeners and
 * the base class's checks that nothing changed after the model was added.
 */
package com.dranonia.tormerex;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ItemFindMoreShopBindingModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemFindMoreShopModelBuilder {
    /**
     * Called after each bind with the holder and adapter position when set. Only its presence
     * counts toward equality.
     */
    public OnModelBoundListener<ItemFindMoreShopBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    public OnModelUnboundListener<ItemFindMoreShopBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

    public String title;

    public String message;

    /**
     * Only whether onClick is null is compared anywhere in this class, so two different non-null
     * listeners count as equal.
     */
    public View.OnClickListener onClick;


    @Override
    public int getDefaultLayout() {
        return R.layout.epoxy_holder_item_find_more_shop;
    }

    @Override
    public ItemFindMoreShopBindingModel setTitle(String title) {
        // Property setters call onMutation before writing and return this for chaining.
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public ItemFindMoreShopBindingModel setMessage(String message) {
        onMutation();
        this.message = message;
        return this;
    }

    @Override
    public ItemFindMoreShopBindingModel setOnClick(View.OnClickListener onClick) {
        onMutation();
        this.onClick = onClick;
        return this;
    }

    @Override
    public ItemFindMoreShopBindingModel setIds(Number... ids) {
        // The ids go to id unchanged, and setIds does not call onMutation.
        super.id(ids);
        return this;
    }

    @Override
    public ItemFindMoreShopBindingModel id(long id) {
        // Like setIds, id(long) skips onMutation and returns this for chaining.
        super.id(id);
        return this;
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binding) {
        // Variables go in the order title, message, onClick. A false return throws at once, so a
        // missing title variable leaves message and onClick unset.
        if (!binding.setVariable(49, title)) {
            throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } if (!binding.setVariable(27, message)) {
            throw new IllegalStateException("The attribute message was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } if (!binding.setVariable(29, onClick)) {
            throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // Null or foreign previous models fail instanceof and get the full setDataBindingVariables bind.
        if (!(previousModel instanceof ItemFindMoreShopBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        ItemFindMoreShopBindingModel that = (ItemFindMoreShopBindingModel) previousModel;
        // Example: previous title "A" and message "M", current title "B" and message "M": only the
        // title variable is sent. Results of setVariable are not checked here.
        if ((this.title != null ? !this.title.equals(that.title) : that.title != null)) {
            binding.setVariable(49, this.title);
        }
        if ((this.message != null ? !this.message.equals(that.message) : that.message != null)) {
            binding.setVariable(27, this.message);
        }
        // Sends onClick only when exactly one side is null, such as a listener added where none
        // was before.
        if (!(onClick == null) != !(that.onClick == null)) {
            binding.setVariable(29, onClick);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base add runs first, then addWithDebugValidation with the same controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // The listener fires before the validation, so a setter called from it trips the 'changed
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
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public String toString() {
        // Example: title "Shop", message null and no listener give
        // ItemFindMoreShopBindingModel_{title=Shop, message=null, onClick=null} and then the base
        // class's string.
        return "ItemFindMoreShopBindingModel_{"

                + "title=" + title + ", "
                + "message=" + message + ", "
                + "onClick=" + onClick
                + "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ItemFindMoreShopBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ItemFindMoreShopBindingModel that = (ItemFindMoreShopBindingModel) o;
        // Bound and unbound listeners match if both are set or both are null, mirroring the 1 or 0
        // that hashCode adds for them.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            return false;
        }
        if ((message != null ? !message.equals(that.message) : that.message != null)) {
            return false;
        }
        if ((onClick == null) != (that.onClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Worked example with base hash h, no listeners, null title, message "a" (hash 97) and no
        // onClick: 961*h, then 31^5*h, then 31^6*h + 97, then 31^7*h + 3007, with int overflow
        // wrapping.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        // 29791 == 31 * 31 * 31
        result = 29791 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (onClick != null ? 1 : 0);
        return result;
    }
}
