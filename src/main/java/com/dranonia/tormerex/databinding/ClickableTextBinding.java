/*
 * Binds a content description, a click listener and a text onto the single TextView that the
 * parent TextActionBinding holds as labelView. Each setter stores its value in a superclass field,
 * sets its own dirty bit and requests a rebind. executeBindings() later takes and clears the bits
 * under the lock, then reapplies only the properties whose bit, or the full-rebind bit 3, is set.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ClickableTextBinding extends TextActionBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  // Bit 0: description, bit 1: click listener, bit 2: title, bit 3: rebind everything
  public long mDirtyFlags = -1L;

  public ClickableTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings with a count of 1 and no include or id tables puts the one tagged view into
    // bindings[0], which the next constructor casts to TextView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  public ClickableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[0]);
    // Clears the tag that mapBindings read from the view.
    this.labelView.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with bit 3 alone and schedules the first pass.
    invalidateAll();
  }
  /**
   * The initial -1 sets every bit, so a new binding is pending until its first executeBindings() pass.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Keeps only bit 3, which every mask in executeBindings() includes, so the next pass reapplies all three
   * properties.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // These ids are the same ones the setters pass to notifyPropertyChanged. Any other id changes
    // nothing and returns false, and a value of the wrong type fails its cast with a
    // ClassCastException.
    if (26 == variableId) {
      setContentDescription((String) variable);
    }
    else if (29 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else if (45 == variableId) {
      setText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setContentDescription(@Nullable String contentDescription) {
    // The value is stored before its bit is set, so whichever pass the bit triggers reads the new
    // value.
    super.description = contentDescription;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }
  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    super.clickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  public void setText(@Nullable String text) {
    super.title = text;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits in one locked step means a setter that runs during the rest
      // of the pass sets its bit anew and gets another pass, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String description = super.description;
    android.view.View.OnClickListener clickListener = super.clickListener;
    java.lang.String title = super.title;

    // Example: after only setText the flags are 0x4, so 0x4 & 0x9 is 0 and the description is
    // skipped, while 0x4 & 0xc is 4 and the text is applied.
    if ((dirtyFlags & 0x9L) != 0) {
      // api target 4
      if (ViewDataBinding.getBuildSdkInt() >= 4) {
        this.labelView.setContentDescription(description);
      }
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.labelView.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(this.labelView, title);
    }
  }
}
