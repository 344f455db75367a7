/*
 * Declares chainable setters for a learn-more item model's text, click listener and id; each
 * returns the builder, so calls can chain.
 */
package com.dranonia.tormerex;

import android.view.View;

public interface ItemEpoxyFoxLearnMoreBindingModelBuilder {
   ItemEpoxyFoxLearnMoreBindingModelBuilder text(CharSequence text);

   ItemEpoxyFoxLearnMoreBindingModelBuilder clickListener(View.OnClickListener clickListener);

   ItemEpoxyFoxLearnMoreBindingModelBuilder ids(Number... ids);

   ItemEpoxyFoxLearnMoreBindingModelBuilder id(long id);
}
