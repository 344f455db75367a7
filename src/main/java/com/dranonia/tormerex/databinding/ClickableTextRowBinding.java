/*
 * Data binding for a row with a ConstraintLayout root and four text views, driven by six
 * variables: a visibility Boolean, four strings and a click listener. Each setter stores its
 * value, sets one bit in mDirtyFlags under the object's lock, notifies observers and asks for a
 * rebind. executeBindings later takes and clears all bits at once and pushes only the changed
 * values to the views. setVariable maps variable ids onto those setters, and no observable fields
 * are tracked.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ClickableTextRowBinding extends LabeledTextBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

  public static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set. The constructor's invalidateAll then replaces this with bit 64,
   * which every mask in executeBindings includes.
   */
  public long mDirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public ClickableTextRowBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludedLayouts, sViewsWithIds));
  }

  @Override // androidx.databinding.ViewDataBinding
  public void executeBindings() {
    long dirtyFlags;
    int footerVisibility;
    Boolean visibleFlag;
    String subtitle;
    String actionUrl;
    String actionLabel;
    View.OnClickListener onClickListener;
    String title;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    visibleFlag = this.mShowAction;
    long visibleChanged = 65 & dirtyFlags;
    if (visibleChanged != 0) {
      footerVisibility = 0;
      boolean visible = ViewDataBinding.safeUnbox(visibleFlag);
      if (visibleChanged != 0) {
        if (visible) {
          dirtyFlags |= 256;
        } else {
          dirtyFlags |= 128;
        }
      }
      // 8 is View.GONE and 0 is View.VISIBLE, so a false or null mShowAction (null unboxes to
      // false) removes the footer from layout.
      if (!visible) {
        footerVisibility = 8;
      }
    } else {
      footerVisibility = 0;
    }
    long subtitleChanged = 66 & dirtyFlags;
    if (subtitleChanged != 0) {
      subtitle = this.mSubtitle;
    } else {
      subtitle = null;
    }
    long actionUrlChanged = 68 & dirtyFlags;
    if (actionUrlChanged != 0) {
      actionUrl = this.mActionUrl;
    } else {
      actionUrl = null;
    }
    long actionLabelChanged = 72 & dirtyFlags;
    if (actionLabelChanged != 0) {
      actionLabel = this.mActionLabel;
    } else {
      actionLabel = null;
    }
    long clickHandlerChanged = 80 & dirtyFlags;
    if (clickHandlerChanged != 0) {
      onClickListener = this.mClickHandler;
    } else {
      onClickListener = null;
    }
    long titleChanged = dirtyFlags & 96;
    if (titleChanged != 0) {
      title = this.mTitle;
    } else {
      title = null;
    }
    // Here actionLabel comes from mActionLabel, which setSubtitleText writes, and it becomes the
    // title's content description.
    if (actionLabelChanged != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
      this.titleText.setContentDescription(actionLabel);
    }
    // As wired here, mActionUrl goes into titleText, mSubtitle into subtitleText and mTitle into
    // actionText.
    if (actionUrlChanged != 0) {
      TextViewBindingAdapter.setText(this.titleText, actionUrl);
    }
    if (subtitleChanged != 0) {
      TextViewBindingAdapter.setText(this.subtitleText, subtitle);
    }
    if (titleChanged != 0) {
      TextViewBindingAdapter.setText(this.actionText, title);
    }
    if (clickHandlerChanged != 0) {
      this.rootLayout.setOnClickListener(onClickListener);
    }
    if ((dirtyFlags & 65) != 0) {
      this.footerText.setVisibility(footerVisibility);
    }
  }

  @Override // androidx.databinding.ViewDataBinding
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override // androidx.databinding.ViewDataBinding
  public void invalidateAll() {
    synchronized (this) {
      // Assigning 64 instead of OR-ing is enough, because bit 64 alone satisfies every mask; for
      // example, 65 & 64 is nonzero.
      this.mDirtyFlags = 64;
    }
    requestRebind();
  }

  @Override // androidx.databinding.ViewDataBinding
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public void setClickListener(View.OnClickListener onClickListener) {
    this.mClickHandler = onClickListener;
    synchronized (this) {
      this.mDirtyFlags |= 16;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  public void setActionUrl(String str) {
    this.mActionUrl = str;
    synchronized (this) {
      this.mDirtyFlags |= 4;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  public void setSubtitleText(String str) {
    this.mActionLabel = str;
    synchronized (this) {
      this.mDirtyFlags |= 8;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  public void setValueText(String str) {
    this.mSubtitle = str;
    synchronized (this) {
      this.mDirtyFlags |= 2;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  public void setHintText(String str) {
    this.mTitle = str;
    synchronized (this) {
      this.mDirtyFlags |= 32;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  public void setVisibleFlag(Boolean bool) {
    this.mShowAction = bool;
    synchronized (this) {
      this.mDirtyFlags |= 1;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override // androidx.databinding.ViewDataBinding
  public boolean setVariable(int variableId, Object variable) {
    // Ids: 42 visibility, 37 setValueText, 35 setActionUrl, 36 setSubtitleText, 6 click listener,
    // 38 setHintText. Any other id returns false, and a value of the wrong type fails at the cast.
    if (42 == variableId) {
      setVisibleFlag((Boolean) variable);
      return true;
    } else if (37 == variableId) {
      setValueText((String) variable);
      return true;
    } else if (35 == variableId) {
      setActionUrl((String) variable);
      return true;
    } else if (36 == variableId) {
      setSubtitleText((String) variable);
      return true;
    } else if (6 == variableId) {
      setClickListener((View.OnClickListener) variable);
      return true;
    } else if (38 != variableId) {
      return false;
    } else {
      setHintText((String) variable);
      return true;
    }
  }

  public ClickableTextRowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // From mapBindings, slot 0 is the root ConstraintLayout and slots 1 to 4 are TextViews, passed
    // to the superclass in the order 4, 2, 1, 3. The superclass is given 0 observed fields, which
    // matches onFieldChange.
    super(bindingComponent, view, 0, (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
    // The tags are cleared on the mapped views, setRootTag links the root to this binding, and
    // invalidateAll schedules the first full pass.
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.actionText.setTag(null);
    ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
    this.rootLayout = constraintLayout;
    constraintLayout.setTag(null);
    this.footerText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
}
