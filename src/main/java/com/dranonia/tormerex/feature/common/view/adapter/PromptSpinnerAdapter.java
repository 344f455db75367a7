package com.dranonia.tormerex.feature.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dranonia.tormerex.R;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Spinner adapter with an optional prompt at position 0. With a prompt, adapter position p maps to
 * items index p - 1; without one, they are equal. Example: a prompt plus 3 items gives a count of
 * 4.
 */
public class PromptSpinnerAdapter extends BaseAdapter {
    public ArrayList<SpinnerItem> items = new ArrayList<SpinnerItem>();
    public final LayoutInflater inflater;
    public String prompt;

    public PromptSpinnerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the text of the item at the given position. The prompt, if set, occupies
     * position zero.
     *
     * @param position The position of the item in the adapter.
     * @return The actual string of the {@link SpinnerItem}.
     */
    public final String getTextAt(int position) {
        return getItem(position).getText();
    }

    /**
     * Returns the {@link SpinnerItem} for a given position. If the position is the prompt
     * or there are no items, a new {@link SpinnerItem} holding the prompt is returned.
     *
     * @param position The position of the item in the adapter.
     * @return The {@link SpinnerItem} at the specified position.
     */
    @Override
    public SpinnerItem getItem(int position) {
        // With no items, every position returns the prompt. When no prompt is set either, this
        // gives a SpinnerItem with null text.
        if(isPromptPosition(position) || !hasItems() ) {
            return new SpinnerItem(prompt);
        } else {
            return items.get(position - ((hasPrompt()) ? 1 : 0));
        }
    }

    /**
     * Method gets the size of the {@link ArrayList} of items, without the prompt.
     *
     * @return The number of items in the {@link ArrayList}
     */
    public int getItemCount() {
        return items.size();
    }

    /**
     * @return The string of the first non-prompt item. If no prompt returns first item in {@link ArrayList}.
     */
    public String getFirstText() {
        // With a prompt but no items, position 1 still resolves to the prompt text through
        // getItem.
        return getTextAt((hasPrompt()) ? 1 : 0);
    }

    /**
     * @return {@code true} if there is a prompt set, otherwise {@code false}
     */
    public boolean hasPrompt() {
        return prompt != null;
    }

    /**
     * @return {@code true} if there are items in the {@link ArrayList}, otherwise {@code false}
     */
    public boolean hasItems() {
        return getItemCount() > 0;
    }

    /**
     * @param position The position of the item in the adapter.
     * @return {@code true} if the position is {@code 0} and prompt is set, otherwise {@code false}
     */
    public boolean isPromptPosition(int position) {
        return position == 0 && hasPrompt();
    }

    /**
     * @return The size of the {@link ArrayList} of items and an additional one if a prompt is set.
     */
    @Override
    public int getCount() {
        int count = getItemCount();
        return ((hasPrompt()) ? count + 1 : count);
    }

    /**
     * Always returns {@code false}, as the prompt item is not a regular item.
     *
     * @return {@code false}
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * This method determines if this adapter has any items. If there are no items in the {@link ArrayList}
     * then it returns {@code true} otherwise {@code false}.
     *
     * @return {@code true} if the ArrayList of items is empty, otherwise {@code false}
     */
    @Override
    public boolean isEmpty() {
        return !hasItems();
    }

    /**
     * @param position The position of the item in the adapter.
     * @return The position that was provided to this method.
     */
    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when a prompt is set or the items change.
        return position;
    }

    /**
     * Gets a {@link View} that displays in the drop down popup the data at the specified position.
     * If a view can be reused, uses it by filling it with the right information.
     * The prompt row is hidden.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down and closed views use different layouts. A recycled view is reused only if its
        // tag marks the same kind.
        if (convertView == null || !convertView.getTag().toString().equals("DROPDOWN")) {
            convertView = inflater.inflate(R.layout.spinner_item_dropdown, parent, false);
            convertView.setTag("DROPDOWN");
        }

        final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(getTextAt(position));

        // The prompt row stays in the adapter so positions line up, but it is hidden in the
        // drop-down and from accessibility. Both branches set every state, because recycled views
        // keep the last values.
        if(isPromptPosition(position)) {
            textView.setVisibility(View.GONE);
            convertView.setVisibility(View.GONE);
            convertView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        } else {
            textView.setVisibility(View.VISIBLE);
            convertView.setVisibility(View.VISIBLE);
            convertView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        return convertView;
    }

    /**
     * Gets a {@link View} that displays the data at the specified position in the data set.
     * If a view can be reused, uses it by filling it with the right information.
     * The prompt uses the secondary text color.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int colorRes = isPromptPosition(position) ? R.color.text_secondary : R.color.primary;
        if (convertView == null || !convertView.getTag().toString().equals("NON_DROPDOWN")) {
            convertView = inflater.inflate(R.layout.spinner_item_simple_blue, parent, false);
            convertView.setTag("NON_DROPDOWN");
        }

        final TextView textView = ((TextView) convertView.findViewById(android.R.id.text1));
        textView.setTextColor(ContextCompat.getColor(convertView.getContext(), colorRes));
        textView.setText(getTextAt(position));
        return convertView;
    }

    /**
     * Sets the prompt in the {@link PromptSpinnerAdapter} class.
     *
     * @param prompt The prompt string that will be shown to the user
     */
    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /**
     * @param strings The array of strings to be added to the {@link ArrayList} of items.
     */
    public void setItems(String[] strings) {
        // strings must be non-null, since its length is read first. An empty array leaves only the
        // prompt, if any, to show.
        Timber.d("setStringItems: %s", strings.length);
        items.clear();
        if (strings.length == 0) {
            notifyDataSetChanged();
            return;
        }
        for (String s : strings) {
            items.add(new SpinnerItem(s));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // A single view type lets the list hand back any recycled row. getView and getDropDownView
        // rely on their tags to tell the layouts apart.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * This model will be displayed in the {@link android.widget.Spinner}.
     * This model basically replaces using a string in the view.
     */
    public static class SpinnerItem {
        /**
         * Text is null when the item stands for a prompt that was never set.
         */
        public final String text;

        public SpinnerItem(String text) {
            this.text = text;
        }

        public String getText(){
            return text;
        }

        @Override
        public String toString(){
            return text;
        }
    }
}
