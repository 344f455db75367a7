/*
 * Connects a FoxBubbleCustomView to its title text, content text and got-it button, then nulls
 * those three references in unbind. No listener is installed here, so unbind only clears fields.
 */
package com.dranonia.tormerex.feature.common.view.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class FoxBubbleCustomView_ViewBinding implements Unbinder {
  public FoxBubbleCustomView target;

  public FoxBubbleCustomView_ViewBinding(FoxBubbleCustomView target, View source) {
    this.target = target;

    target.bubbleTitle = Utils.findRequiredViewAsType(source, R.id.bubbleTitle, "field 'bubbleTitle'", TextView.class);
    target.bubbleContent = Utils.findRequiredViewAsType(source, R.id.bubbleContent, "field 'bubbleContent'", TextView.class);
    // The button is kept as a plain View, so its layout element may be any view class.
    target.gotItBtn = Utils.findRequiredView(source, R.id.gotItBtn, "field 'gotItBtn'");
  }

  @Override
  public void unbind() {
    FoxBubbleCustomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bubbleTitle = null;
    target.bubbleContent = null;
    target.gotItBtn = null;
  }
}
