/*
 * Chained setter contract implemented by ListItemRatingFilterBindingModel, whose setClicked writes
 * the isClicked field and setClickListener the onClick field, each returning the model type.
 */
package com.dranonia.tormerex;

import android.view.View;

public interface ListItemRatingFilterBuilder {
   ListItemRatingFilterBuilder setClicked(Boolean clicked);

   ListItemRatingFilterBuilder setClickListener(View.OnClickListener clickListener);

   ListItemRatingFilterBuilder setContentDescription(String contentDescription);

   ListItemRatingFilterBuilder setIds(Number... ids);

   ListItemRatingFilterBuilder setRating(Float rating);

   ListItemRatingFilterBuilder setRatingBarVisibility(Boolean ratingBarVisibility);

   ListItemRatingFilterBuilder text(String text);
}
