/*
 * Carries a CharSequence text and a click listener for one Epoxy list item shown through Android
 * data binding. setDataBindingVariables copies the fields into the layout's binding in one of two
 * ways: it sends all of them, or, given a previous model of the same class, it sends only those
 * that differ. equals and hashCode decide when two models hold the same state. The bind and unbind
 * hooks call the optional listeners and run the base class's checks that the model was not changed
 * after being added.
 */
package com.dranonia.tormerex;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class ItemEpoxyFoxLearnMoreBindingModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemEpoxyFoxLearnMoreBindingModelBuilder {
    /**
     * Optional hook called from handlePostBind with the holder and position. equals and hashCode
     * count only whether it is set.
     */
    public OnModelBoundListener<ItemEpoxyFoxLearnMoreBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    public OnModelUnboundListener<ItemEpoxyFoxLearnMoreBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

    public CharSequence text;

    /**
     * Compared only by nullness in equals, hashCode and the diffing bind, so replacing one
     * non-null listener with another is not seen as a change.
     */
    public View.OnClickListener clickListener;


    @Override
    public int getDefaultLayout() {
        return R.layout.item_epoxy_fox_learn_more;
    }

    @Override
    public ItemEpoxyFoxLearnMoreBindingModel text(CharSequence text) {
        // Each property setter calls onMutation before it writes the field. New setters here follow the
        // same order.
        onMutation();
        this.text = text;
        return this;
    }

    @Override
    public ItemEpoxyFoxLearnMoreBindingModel clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public ItemEpoxyFoxLearnMoreBindingModel ids(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ItemEpoxyFoxLearnMoreBindingModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sends every field to the binding. A false return from setVariable is treated as the layout lacking
     * that variable, so the layout must declare variables 45 and 6.
     */
    @Override
    public void setDataBindingVariables(ViewDataBinding binding) {
        if (!binding.setVariable(45, text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } if (!binding.setVariable(6, clickListener)) {
            throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // A null previous model also fails instanceof and falls back to the full bind, which
        // throws if a variable is missing.
        if (!(previousModel instanceof ItemEpoxyFoxLearnMoreBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        ItemEpoxyFoxLearnMoreBindingModel that = (ItemEpoxyFoxLearnMoreBindingModel) previousModel;
        // Text is matched by equals with null handled, so "a" after "a" sends nothing and null
        // after "a" sends null. setVariable results are not checked on this path.
        if ((this.text != null ? !this.text.equals(that.text) : that.text != null)) {
            binding.setVariable(45, this.text);
        }
        // True only when exactly one listener is null, for example no listener before and one now.
        if (!(clickListener == null) != !(that.clickListener == null)) {
            binding.setVariable(6, clickListener);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // The listener runs before the check, so a listener that calls a setter leads to the
        // 'changed during the bind call' failure.
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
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
        // Example: text "Hi" with no listener gives ItemEpoxyFoxLearnMoreBindingModel_{text=Hi,
        // clickListener=null} followed by the base class's string.
        return "ItemEpoxyFoxLearnMoreBindingModel_{"

                + "text=" + text + ", "
                + "clickListener=" + clickListener
                + "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ItemEpoxyFoxLearnMoreBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ItemEpoxyFoxLearnMoreBindingModel that = (ItemEpoxyFoxLearnMoreBindingModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((text != null ? !text.equals(that.text) : that.text != null)) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Worked example with base hash h, no listeners, null text and a click listener: the two
        // listener steps give 961*h, times 29791 gives 31^5*h, then times 31 plus 1 gives 31^6*h +
        // 1, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        // 29791 == 31 * 31 * 31
        result = 29791 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }
}
