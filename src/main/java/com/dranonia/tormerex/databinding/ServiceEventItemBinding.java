/*
 * Connects a six-view row layout to data-binding variables, keeping each variable in a field of
 * InfoItemBinding and marking one bit in mDirtyFlags per variable. Each setter stores its value,
 * sets its bit, notifies the change and requests a rebind. executeBindings then takes and clears
 * the bits and updates only the views whose inputs changed. Visibility, maximum line count,
 * long-click state and the click listener are derived from the Boolean variables, and an icon's
 * visibility depends on two of them together. invalidateAll sets a separate bit that forces every
 * view update on the next pass.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ServiceEventItemBinding extends InfoItemBinding {
    
    /**
     * Both are null because mapBindings finds all six views through their layout tags rather than
     * through an id table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with the
     * single full-refresh bit 0x200.
     */
    public long mDirtyFlags = -1;

    public ServiceEventItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-slot array, index 0 being the root, and the second constructor
        // casts each slot to the type its superclass expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ServiceEventItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the layout tags that mapBindings used to locate these views, so they are not
        // matched again.
        this.iconView.setTag(null);
        this.labelText.setTag(null);
        this.leadingImage.setTag(null);
        this.trailingImage.setTag(null);
        this.valueText.setTag(null);
        this.rootLayout.setTag(null);
        // Ties the binding to the root view, and invalidateAll queues the first full pass so every
        // view is set from the current field values.
        setRootTag(root);
        invalidateAll();
        
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches on the numeric variable id; an unknown id returns false so the caller knows
        // this layout has no such variable, and each known id casts variable to the setter's
        // parameter type.
        boolean variableSet = true;
        if (40 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (26 == variableId) {
            setContentDescription((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (3 == variableId) {
            setIconRes((java.lang.Integer) variable);
        }
        else if (41 == variableId) {
            setCollapsible((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (39 == variableId) {
            setAllowLongClick((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, set its own dirty bit under the lock,
     * notify listeners with the variable id, then request a rebind. For example, setText sets bit
     * 0x2, which executeBindings later tests with the mask 0x202.
     */
    public void setText(java.lang.String Text) {
        this.detail = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Position is only stored: no dirty bit is set and no rebind is requested, and executeBindings
     * does not read it.
     */
    public void setPosition(java.lang.Integer Position) {
        this.position = Position;
    }
    public void setIconRes(java.lang.Integer IconRes) {
        this.badgeCount = IconRes;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setLabel(java.lang.String Label) {
        this.subtitle = Label;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setContentDescription(java.lang.String ContentDescription) {
        this.title = ContentDescription;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setAllowLongClick(java.lang.Boolean AllowLongClick) {
        this.checked = AllowLongClick;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setVisible(java.lang.Boolean Visible) {
        this.enabled = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setCollapsible(java.lang.Boolean Collapsible) {
        this.visible = Collapsible;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so a field change never invalidates this binding.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and zeroed under the lock, so a setter running during the pass sets
        // a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean Visible = this.enabled;
        java.lang.String Text = this.detail;
        java.lang.String ContentDescription = this.title;
        java.lang.Integer IconRes = this.badgeCount;
        java.lang.Boolean Collapsible = this.visible;
        android.view.View.OnClickListener ClickListener = this.clickListener;
        java.lang.String Label = this.subtitle;
        java.lang.Boolean AllowLongClick = this.checked;
        boolean visibleValue;
        int labelTextVisibility;
        int labelTextMaxLines;
        boolean longClickable;
        int leadingImageVisibility;
        int iconViewVisibility;

        // Mask 0x301 covers the visibility bit, the long-click bit and the full-refresh bit,
        // because the icon depends on both Booleans. safeUnbox turns a null Boolean into false;
        // the high bits ORed in here only mark which branch was taken.
        if ((dirtyFlags & 0x301L) != 0) {
            visibleValue = ViewDataBinding.safeUnbox(Visible);
            if ((dirtyFlags & 0x301L) != 0) {
                if (visibleValue) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x201L) != 0) {
                dirtyFlags |= visibleValue ? 0x80000L : 0x40000L;
            }
            // The label is hidden only when its own inputs changed (0x201) and the value is false;
            // for example, setVisible(false) yields 0x1, so the label becomes GONE. If only the
            // long-click bit changed, this evaluates to VISIBLE but is never applied, because the
            // visibility update below checks 0x201.
            labelTextVisibility = (dirtyFlags & 0x201L) != 0 && !visibleValue ? View.GONE : View.VISIBLE;
        } else {
            visibleValue = false;
            labelTextVisibility = 0;
        }
        if ((dirtyFlags & 0x220L) != 0) {
            boolean collapsibleValue = ViewDataBinding.safeUnbox(Collapsible);
            if ((dirtyFlags & 0x220L) != 0) {
                dirtyFlags |= collapsibleValue ? 0x8000L : 0x4000L;
            }
            // Collapsible true allows up to 6 lines and false allows 1; a null value unboxes to
            // false and gives 1.
            labelTextMaxLines = collapsibleValue ? 6 : 1;
        } else {
            labelTextMaxLines = 0;
        }
        // The click listener bit is included because setOnClick below also needs longClickable.
        // When only the listener changed, the leading image visibility computed here is not
        // applied, since that update checks 0x300.
        if ((dirtyFlags & 0x340L) != 0) {
            boolean allowLongClickValue = ViewDataBinding.safeUnbox(AllowLongClick);
            if ((dirtyFlags & 0x300L) != 0) {
                if (allowLongClickValue) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            leadingImageVisibility = (dirtyFlags & 0x300L) != 0 && !allowLongClickValue ? View.GONE : View.VISIBLE;
            longClickable = !allowLongClickValue;
        } else {
            longClickable = false;
            leadingImageVisibility = 0;
        }
        // Bit 0x20000 was set above when the item is visible. This recomputes longClickable for
        // the case where only setVisible changed (0x1), because the previous block was skipped and
        // left longClickable false, which would otherwise always hide the icon.
        if ((dirtyFlags & 0x20000L) != 0) {
            boolean allowLongClickValue = ViewDataBinding.safeUnbox(AllowLongClick);
            if ((dirtyFlags & 0x300L) != 0) {
                if (allowLongClickValue) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            longClickable = !allowLongClickValue;
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // the icon is shown only while the item is visible and long clicks are not allowed
            boolean showIcon = visibleValue ? longClickable : false;
            if ((dirtyFlags & 0x301L) != 0) {
                dirtyFlags |= showIcon ? 0x2000L : 0x1000L;
            }
            iconViewVisibility = showIcon ? View.VISIBLE : View.GONE;
        } else {
            iconViewVisibility = 0;
        }

        if ((dirtyFlags & 0x301L) != 0) {
            this.iconView.setVisibility(iconViewVisibility);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.labelText.setMaxLines(labelTextMaxLines);
        }
        // Each view update runs only when its input bit or the full-refresh bit 0x200 is present,
        // so one setter call touches only the views that depend on it.
        if ((dirtyFlags & 0x202L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, Text);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            this.labelText.setVisibility(labelTextVisibility);
        }
        // Allowing long clicks makes both of these false: the leading image is hidden and the root
        // is not long-clickable, because longClickable is the negation of the stored value.
        if ((dirtyFlags & 0x300L) != 0) {
            this.leadingImage.setVisibility(leadingImageVisibility);
            this.rootLayout.setLongClickable(longClickable);
        }
        if ((dirtyFlags & 0x210L) != 0) {
                // The stored integer is passed through convertColorToDrawable, so trailingImage
                // gets a color drawable built from that value.
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.trailingImage, androidx.databinding.adapters.Converters.convertColorToDrawable(IconRes));
        }
        if ((dirtyFlags & 0x280L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, Label);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.rootLayout.setContentDescription(ContentDescription);
            }
        }
        // longClickable is passed as the clickable argument along with the listener, so a change
        // to the listener, the long-click flag or a full refresh reapplies both.
        if ((dirtyFlags & 0x340L) != 0) {
                androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.rootLayout, ClickListener, longClickable);
        }
    }
    
    /**
     * Any set bit, including the 0x200 left by the constructor, means a pass is still pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are replaced with the full-refresh bit rather than ORed, which is
                // enough because every view update mask includes 0x200.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }
}
