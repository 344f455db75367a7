/*
 * Data-binding class for a rating row that pushes six values into an icon, a RatingBar, a TextView
 * and the root ConstraintLayout: a rating, two visibility flags, a content description, a click
 * handler and a label. Each setter stores its value, marks a dirty bit under the object lock,
 * sends a property notification and requests a rebind. executeBindings later snapshots and clears
 * the bits, then applies only the views whose inputs changed. setVariable routes the same numeric
 * ids used in those notifications to the typed setters.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;

public class ItemRatingBinding extends BaseRatingBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // One bit per bound variable; 64 marks a full rebind.
    public long mDirtyFlags = -1L;
    /**
     * The root view at bindings[0]; it receives the content description and the click listener.
     */
    public final ConstraintLayout mboundView0;
    private Boolean mRatingVisible;

    /**
     * The value is written outside the lock, but bit 1 is set inside it. A change made while a
     * binding pass runs therefore leaves its bit set, and the next pass applies it.
     */
    public void setRating(Float rating) {
        this.mRating = rating;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setVisible(Boolean visible) {
        this.mVisible = visible;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setRatingVisible(Boolean ratingVisible) {
        this.mRatingVisible = ratingVisible;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * The value is stored in mSubtitle, and executeBindings applies that field as the root view's
     * content description.
     */
    public void setContentDescription(String contentDescription) {
        this.mSubtitle = contentDescription;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mClickHandler = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setLabel(String label) {
        this.mTitle = label;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Returns false for an id it does not handle, so the caller can tell the value was ignored. A
     * value of the wrong type for a handled id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (30 == variableId) {
            setRating((Float) variable);
        } else if (22 == variableId) {
            setVisible((Boolean) variable);
        } else if (31 == variableId) {
            setRatingVisible((Boolean) variable);
        } else if (7 == variableId) {
            setContentDescription((String) variable);
        } else if (29 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else if (45 == variableId) {
            setLabel((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        int visibleAndroidViewViewGONEVisibleAndroidViewViewGone;
        int visibleAndroidViewViewGONE;
        int ratingBarAndroidViewViewGone;
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Float rating = this.mRating;
        Boolean visible = this.mVisible;
        Boolean ratingVisible = this.mRatingVisible;
        String contentDescription = this.mSubtitle;
        View.OnClickListener onClickListener = this.mClickHandler;
        String label = this.mTitle;
        // Each mask pairs one variable's bit with 64, so a full rebind touches every view. For
        // example, 65 is 1 | 64 for the rating, 66 is for visible and 68 is for ratingVisible.
        long j = 65 & dirtyFlags;
        float ratingJavaLangFloatUnboxed = 0.0f;
        if (j != 0) {
            // safeUnbox turns a null Float into 0.0f, so a null rating sets the bar to zero rather
            // than throwing.
            ratingJavaLangFloatUnboxed = ViewDataBinding.safeUnbox(rating);
        }
        int i = 0;
        long j2 = 66 & dirtyFlags;
        if (j2 != 0) {
            boolean visibleAndroidViewViewGONEJavaLangBooleanUnboxed = ViewDataBinding.safeUnbox(visible);
            if (j2 != 0) {
                if (visibleAndroidViewViewGONEJavaLangBooleanUnboxed) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so a null or false value for visible hides
            // the icon and frees its space.
            if (visibleAndroidViewViewGONEJavaLangBooleanUnboxed) {
                visibleAndroidViewViewGONE = 0;
            } else {
                visibleAndroidViewViewGONE = 8;
            }
            visibleAndroidViewViewGONEVisibleAndroidViewViewGone = visibleAndroidViewViewGONE;
        } else {
            visibleAndroidViewViewGONEVisibleAndroidViewViewGone = 0;
        }
        long j3 = 68 & dirtyFlags;
        if (j3 != 0) {
            boolean ratingBarAndroidViewViewGONERatingBarAndroidViewViewGoneAndroidViewViewGONE = ViewDataBinding.safeUnbox(ratingVisible);
            if (j3 != 0) {
                if (ratingBarAndroidViewViewGONERatingBarAndroidViewViewGoneAndroidViewViewGONE) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            // The RatingBar follows the same rule: it shows only when ratingVisible unboxes to
            // true, and otherwise i becomes 8.
            if (!ratingBarAndroidViewViewGONERatingBarAndroidViewViewGoneAndroidViewViewGONE) {
                i = 8;
            }
            ratingBarAndroidViewViewGone = i;
        } else {
            ratingBarAndroidViewViewGone = 0;
        }
        // Masks 72, 80 and 96 select the content-description, click-handler and label bits (8, 16
        // and 32), each together with the full-rebind bit.
        long j4 = 72 & dirtyFlags;
        long j5 = dirtyFlags & 80;
        long j6 = dirtyFlags & 96;
        if ((66 & dirtyFlags) != 0) {
            this.iconView.setVisibility(visibleAndroidViewViewGONEVisibleAndroidViewViewGone);
        }
        if (j4 != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.mboundView0.setContentDescription(contentDescription);
        }
        if (j5 != 0) {
            this.mboundView0.setOnClickListener(onClickListener);
        }
        if (j != 0) {
            RatingBarBindingAdapter.setRating(this.ratingBar, ratingJavaLangFloatUnboxed);
        }
        if (j3 != 0) {
            this.ratingBar.setVisibility(ratingBarAndroidViewViewGone);
        }
        if (j6 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, label);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 64 rather than OR-ing it in, but 64 alone is enough, since every mask
            // in executeBindings includes it.
            this.mDirtyFlags = 64;
        }
        super.requestRebind();
    }

    public ItemRatingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects four views into the array: index 0 is the root, 1 the TextView, 2
        // the RatingBar and 3 the ImageView. These positions match the casts in the next
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to the superclass is the number of observable fields, which matches
        // onFieldChange ignoring every field change.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (RatingBar) bindings[2], (TextView) bindings[1]);
        this.iconView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ratingBar.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Marking everything dirty here makes the first executeBindings apply all six values,
        // including their null defaults.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
