/*
 * Extends ListItemCheckTiresBinding with data binding for a Subcategory variable. The constructor
 * maps the layout into six slots and passes them to the superclass. It then clears the view tags
 * and marks everything dirty, so the first pass fills both texts. Changes to the variable set a
 * dirty bit and request a rebind; executeBindings then reads and clears the flags under the
 * object's lock. If either bit was set, it writes text resources from the Subcategory into
 * titleText and subtitleText, or clears both when the variable is null.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires.Subcategory;

public class SubcategoryDetailBinding extends ListItemCheckTiresBinding  {

    /**
     * No included layouts are bound, so null is passed to mapBindings for them.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        // Maps view ids to binding slots: startGuideline to 3, endGuideline to 4, imageView to 5.
        // The other slots are filled by mapBindings from the layout's binding tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.startGuideline, 3);
        viewsWithIds.put(R.id.endGuideline, 4);
        viewsWithIds.put(R.id.imageView, 5);
    }
    /**
     * The root ConstraintLayout from slot 0, kept here because the superclass constructor takes no
     * root field.
     */
    @NonNull
    public final ConstraintLayout mboundView0;
    // Bit 0x1: subcategory changed; bit 0x2: everything invalidated by invalidateAll().
    public long mDirtyFlags = -1L;

    /**
     * Six is the slot count; it must cover the highest index used, slot 5, or the casts in the
     * other constructor fail.
     */
    public SubcategoryDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    public SubcategoryDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass there are no observable local fields, which is why
        // onFieldChange never has to react.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (Guideline) bindings[4]
                , (ImageView) bindings[5]
                , (Guideline) bindings[3]
                , (TextView) bindings[1]
        );
        // The tags that mapBindings used to find these views are cleared once they are in hand.
        this.titleText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Sets the dirty flags to 0x2 and requests a rebind, so both texts are written on the
        // first pass even if no Subcategory is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any earlier bits are replaced; 0x2 alone is enough
                // for executeBindings' mask 0x3 to rewrite both texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any dirty bit is set, including the initial -1L before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 44 is handled, and the value is cast to Subcategory, so a wrong type
        // throws ClassCastException; any other id returns false and stores nothing.
        if (44 == variableId) {
            setSubcategory((Subcategory) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubcategory(@Nullable Subcategory Subcategory) {
        // The field is written before the dirty bit is set, so the next executeBindings() pass reads the new
        // value.
        this.mSubcategory = Subcategory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires for the same id 44 that setVariable accepts, for anything listening for property
        // changes on this binding.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observable fields to watch.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int subtitleInt = 0;
        int titleInt = 0;
        Subcategory Subcategory = mSubcategory;

        // For example, after setSubcategory alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // both texts are rewritten; flags of 0 skip all view work.
        if ((dirtyFlags & 0x3L) != 0) {

                if (Subcategory != null) {
                    // The locals are crossed, and crossed again in setText below, so titleText
                    // ends up with getTitleId and subtitleText with getSubtitleId.
                    titleInt = Subcategory.getSubtitleId();
                    subtitleInt = Subcategory.getTitleId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (Subcategory != null) {
                this.titleText.setText(subtitleInt);
                this.subtitleText.setText(titleInt);
            } else {
                // A null Subcategory clears both texts, because setText(int) would need a valid
                // resource id.
                this.titleText.setText((CharSequence) null);
                this.subtitleText.setText((CharSequence) null);
            }
        }
    }
}
