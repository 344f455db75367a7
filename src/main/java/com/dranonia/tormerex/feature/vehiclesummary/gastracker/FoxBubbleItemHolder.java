/*
 * Holds one list row that shows a speech-bubble view, and picks the bubble's title and text from
 * whether a last saved fill-up exists. The constructor binds the views and keeps the callback;
 * updateBubble records the fill-up and switches the bubble between an "add more" message and a
 * "missed previous" message.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.entity.domain.GasFillUp;
import com.dranonia.tormerex.feature.common.view.custom.FoxBubbleCustomView;

import app.mobile.core.util.ItemCallback;

public class FoxBubbleItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.foxBubbleLayout) public FoxBubbleCustomView foxBubble;

    public ItemCallback<GasFillUp> gotItListener;
    /**
     * Last value passed to updateBubble; null when the list had no saved fill-up.
     */
    public GasFillUp fillUp;

    public FoxBubbleItemHolder(View v, ItemCallback<GasFillUp> gotItListener) {
        super(v);
        ButterKnife.bind(this, v);

        this.gotItListener = gotItListener;
    }

    public void updateBubble(GasFillUp lastSavedFillUp) {
        this.fillUp = lastSavedFillUp;
        // A null argument selects the empty-list case: updateBubble(null) shows the add-more
        // strings and hides the action, while any non-null fill-up shows the missed-previous
        // strings.
        boolean emptyList = lastSavedFillUp == null;
        int title = emptyList ? R.string.fillups_add_more_bubble_title : R.string.fillUp_missed_prev_bubble_title;
        int content = emptyList ? R.string.fillups_add_more_bubble_content : R.string.fillUp_missed_prev_bubble_content;

        foxBubble.setBubbleTitle(title);
        foxBubble.setBubbleContent(content);
        foxBubble.setGotItActionVisible(!emptyList); // GotIt button is visible in case of Missing Previous Fill Up
    }
}
