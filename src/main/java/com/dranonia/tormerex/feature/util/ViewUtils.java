/*
 * Static helpers for Android views: hiding and showing the soft keyboard, input filters, error
 * text on form fields, snackbars and toasts, and checks on odometer, date and number entries.
 * Validators read an EditText and report problems through showInputError, which puts the message
 * on a SpinnerInputLayout, an enclosing TextInputLayout or the EditText itself; clearError removes
 * it using the same lookup order. Most numeric validators return -1 for rejected input.
 * validateMileage and validateMileageWithHistory both go through validateMileageInternal, which
 * uses findMileageBounds to check an entry against a fill-up history. The class keeps no state,
 * but setMaxLengthFilter replaces a field's filters while addNoControlCharFilter and
 * addNoSpaceFilter append to them, so the length filter has to be set first.
 */
package com.dranonia.tormerex.feature.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranonia.entities.autovalue.GasFillUp;
import com.dranonia.entities.autovalue.ServiceShop;
import com.dranonia.entities.autovalue.Vehicle;
import com.dranonia.entities.common.type.OdometerSourceType;
import com.dranonia.entities.utils.EntitiesUtils;
import com.dranonia.entities.utils.FormatUtilsKt;
import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity;
import com.dranonia.tormerex.feature.common.view.custom.SpinnerInputLayout;
import com.dranonia.tormerex.util.AppExtensionsKt;
import com.dranonia.tormerex.util.Utils;
import com.dranonia.util.helper.UnitConversionsKt;
import com.dranonia.util.resources.ThemeColorsKt;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class ViewUtils {

    public static void hideKeyboardForActivity(Activity currentActivity) {
        // Does nothing when nothing has focus, because hiding needs the window token of a focused
        // view.
        if (currentActivity != null && currentActivity.getCurrentFocus() != null) {
            hideKeyboard(currentActivity, currentActivity.getCurrentFocus());
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // A flag of 0 asks for the keyboard to be hidden unconditionally, whether the user or
            // the app opened it.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    public static void loadShopLogo(Context context, final SimpleDraweeView imageView, final String photoUrl) {
        // With no URL the view is hidden entirely, so the layout takes no space for it.
        if (TextUtils.isEmpty(photoUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            Drawable failureDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_shop_logo_placeholder_rectangular, null);
            // The placeholder is registered before the request starts, so a failed load shows it
            // instead of an empty frame.
            imageView.getHierarchy().setFailureImage(failureDrawable);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(photoUrl)).build();
            imageView.setImageRequest(request);
        }
    }

    public static void clearError(View view) {
        // Same lookup order as showInputError: the spinner layout itself, then a TextInputLayout
        // parent, then a TextInputLayout grandparent, then the EditText. A view that matches none
        // of these is left as it is.
        if (view instanceof SpinnerInputLayout) {
            ((SpinnerInputLayout) view).setError(null);
        } else if (view.getParent() instanceof TextInputLayout){
            ((TextInputLayout) view.getParent()).setError(null);
        } else if (view.getParent() != null && view.getParent().getParent() instanceof TextInputLayout){
            ((TextInputLayout) view.getParent().getParent()).setError(null);
        } else if (view instanceof EditText){
            ((EditText) view).setError(null);
        }
    }

    public static void setMaxLengthFilter(EditText editText, final int maxLength, boolean allowSpaces) {

        // Replaces every filter already on the field, including any added by
        // addNoControlCharFilter or addNoSpaceFilter.
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {

            // keep is the room left for the insertion: the limit minus the text that stays after
            // the replaced range dend-dstart is removed. Example: limit 10, dest of 8 characters,
            // pure insertion, so keep is 2.
            int keep = maxLength - (dest.length() - (dend - dstart));

            // With no room left, the insertion is dropped entirely.
            if (keep > 0) {

                if (keep >= end - start) {
                    // The insertion fits. Returning null accepts it unchanged, but a single
                    // refused character drops the whole insertion rather than only that character.
                    return hasRefusedChar(source, start, end, allowSpaces) ? "" : null; // null keeps original
                } else {
                    // keep becomes an end index into source. Example: keep 2 with an insertion
                    // "xyz" starting at 0 gives index 2, so only "xy" is kept.
                    keep += start;
                    // The cut must not split a surrogate pair. If the last kept char is a high
                    // surrogate it is dropped too, and if that leaves nothing the insertion is
                    // rejected.
                    if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                        --keep;
                        if (keep == start) {
                            return "";
                        }
                    }
                    return hasRefusedChar(source, start, keep, allowSpaces) ? "" : source.subSequence(start, keep);
                }
            }
            return "";
        }
        });
    }

    /**
     * True when a character from start to end is not a letter or digit (or a space or hyphen when
     * allowSpaces).
     */
    private static boolean hasRefusedChar(CharSequence source, int start, int end, boolean allowSpaces) {
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // A char passes if it is a letter or digit, or, when allowSpaces is set, exactly ' '
            // or '-'. Other whitespace is refused even then.
            if (!Character.isLetterOrDigit(c) && (!allowSpaces || (c != ' ' && c != '-'))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the phone number underlined; a tap opens the dialer with it.
     */
    public static void setPhoneLink(Context context, TextView textView, String phoneNumber) {
        SpannableString text = new SpannableString(phoneNumber);
        // Flags 0 give the underline the span's default inclusive/exclusive behaviour over the
        // full number.
        text.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        textView.setText(text);
        // ACTION_DIAL only opens the dialer with the number filled in; the call is not placed.
        textView.setOnClickListener(v -> context.startActivity(
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber))));
    }

    public static void setDateText(TextView textField, Date date, int nullTextResId) {
        if (date == null) {
            // The null case sets text from a string resource id, so nullTextResId must be a valid
            // string resource.
            textField.setText(nullTextResId);
        } else {
            textField.setText(FormatUtilsKt.formatDateOrEmpty(date));
        }
    }

    public static void addNoControlCharFilter(EditText editText) {

        InputFilter noControlCharFilter = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Checks the type of each UTF-16 char, so characters outside the Basic
                // Multilingual Plane, such as emoji, are caught as SURROGATE halves. Any hit
                // rejects the whole insertion.
                if (Character.getType(c) == Character.OTHER_SYMBOL || Character.getType(c) == Character.SURROGATE) {
                    return "";
                }
            }
            return null;
        };

        InputFilter[] currentFilters = editText.getFilters();
        InputFilter[] updateFilters;

        // Existing filters, such as a length filter, are kept and the new one runs after them.
        if (currentFilters == null || currentFilters.length == 0) {
            updateFilters = new InputFilter[]{noControlCharFilter};
        } else {
            List<InputFilter> filters = new ArrayList<>(Arrays.asList(currentFilters));
            filters.add(noControlCharFilter);
            updateFilters = filters.toArray(new InputFilter[0]);
        }

        editText.setFilters(updateFilters);
    }

    public static void addNoSpaceFilter(EditText editText) {
        InputFilter noSpaceFilter = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                final char c = source.charAt(i);
                // isSpaceChar covers all Unicode space separators, not just ' '; one match rejects
                // the entire pasted or typed chunk.
                if (Character.isSpaceChar(c)) {
                    return "";
                }
            }
            return null;
        };

        InputFilter[] currentFilters = editText.getFilters();
        InputFilter[] updatedFilters;

        // Appends instead of replacing, so earlier filters remain active.
        if (currentFilters == null || currentFilters.length == 0) {
            updatedFilters = new InputFilter[]{noSpaceFilter};
        } else {
            List<InputFilter> filters = new ArrayList<>(Arrays.asList(currentFilters));
            filters.add(noSpaceFilter);
            updatedFilters = filters.toArray(new InputFilter[0]);
        }

        editText.setFilters(updatedFilters);
    }

    public static void showSnackbarMessage(BaseActivity activity, @StringRes int msgRes) {
        // Same as showSnackbar; it only adds the string-resource annotation on the argument.
        showSnackbar(activity, msgRes);
    }

    public static void showError(View view, CharSequence error) {
        // Always requests focus when the error is non-null. Passing null clears the error without
        // moving focus.
        showInputError(view, error, true);
    }

    public static void showInputError(View view, CharSequence error, boolean focus) {
        // The message is logged at debug level before it is shown, including null when an error is
        // being cleared.
        Timber.d("User input error: %s", error);
        if (view instanceof SpinnerInputLayout) {
            ((SpinnerInputLayout) view).setError(error);
        } else if (view.getParent() instanceof TextInputLayout) {
            ((TextInputLayout) view.getParent()).setError(error);
        } else if (view.getParent() != null && view.getParent().getParent() instanceof TextInputLayout) {
            ((TextInputLayout) view.getParent().getParent()).setError(error);
        } else if (view instanceof EditText) {
            ((EditText) view).setError(error);
        }
        // Focus moves only when an error is actually shown, so clearing an error leaves focus
        // where it is.
        if (focus && error != null) {
            view.requestFocus();
        }
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    public static void showSnackbar(BaseActivity activity, int msgRes) {
        // No snackbar for a finishing activity, whose snackbar anchor view may already be going
        // away.
        if (!activity.isFinishing()) {
            Snackbar.make(activity.getSnackbarView(), msgRes, Snackbar.LENGTH_LONG).show();
        }
    }

    public static void showSnackbarText(BaseActivity activity, CharSequence msg) {
        if (!activity.isFinishing()) {
            Snackbar.make(activity.getSnackbarView(), msg, Snackbar.LENGTH_LONG).show();
        }
    }

    public static void showSnackbarActionRes(BaseActivity activity, @StringRes int msgRes, int duration, @StringRes int actionRes, final View.OnClickListener listener) {
        // The resource is resolved to plain text here, and no dismiss callback is attached.
        String unformatedMsg = activity.getString(msgRes);
        showSnackbarAction(activity, unformatedMsg, duration, actionRes, listener, null);
    }

    public static void showSnackbarAction(BaseActivity activity, String msg, int duration, @StringRes int actionRes, final View.OnClickListener listener, Snackbar.Callback callback) {
        if (!activity.isFinishing()) {
            Snackbar snackbar = Snackbar.make(activity.getSnackbarView(), msg, duration);
            // The action text colour comes from the theme attribute, so it follows the active
            // theme.
            snackbar.setActionTextColor(ThemeColorsKt.resolveThemeColour(activity, R.attr.colorPrimaryLight));
            snackbar.setAction(actionRes, listener);
            snackbar.addCallback(callback);
            snackbar.show();
        }
    }


    public static Toast makeToast(FragmentActivity activity, int msgResId, int duration) {
        // Resolves the text and shows it at once through showToast, returning the toast that was
        // shown.
        return showToast(activity, activity.getResources().getText(msgResId), duration);
    }

    public static Toast showToast(FragmentActivity activity, CharSequence msg, int duration) {
        Toast toast = createToast(activity, msg, duration);
        toast.show();
        return toast;
    }

    public static Drawable tintDrawable(Context context, Drawable drawable, @ColorRes int colorRes) {
        Drawable wrapDrawable = DrawableCompat.wrap(drawable);
        Drawable dr = wrapDrawable;
        // mutate() gives the wrapped drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource. The wrapper, not the original, carries the tint
        // and is returned.
        DrawableCompat.setTint(dr.mutate(), ContextCompat.getColor(context, colorRes));
        return wrapDrawable;
    }

    public static void addToCalendar(Context context, String title, ServiceShop storeLocation) {
        Calendar cal = Calendar.getInstance();
        long oneWeekInMillis = TimeUnit.DAYS.toMillis(7);
        long twelveHoursInMillis = TimeUnit.HOURS.toMillis(12);
        long halfHourInMillis = TimeUnit.MINUTES.toMillis(30);
        long nextWeek = cal.getTimeInMillis() + oneWeekInMillis;
        // Epoch millis are rounded down to a multiple of 12 hours, which lands on midnight or noon
        // UTC. Example: if now plus a week falls at 15:00 UTC, the event starts at 12:00 UTC and
        // ends at 12:30 UTC.
        long startTime = nextWeek - nextWeek % twelveHoursInMillis; // round down to the 12 hour mark
        long endTime = startTime + halfHourInMillis;
        // ACTION_EDIT on the events URI opens the calendar's event editor prefilled, so the user
        // confirms before anything is saved.
        Intent intent = new Intent(Intent.ACTION_EDIT);

        intent.setData(CalendarContract.Events.CONTENT_URI);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime);
        intent.putExtra(CalendarContract.Events.TITLE, title);

        if (storeLocation != null) {
            // Location text is "companyName: address". With no shop, no location extra is added.
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, storeLocation.companyName() + ": " + storeLocation.address());
        }

        context.startActivity(intent);
    }

    public static void setPageDots(ViewGroup parent, int size) {
        // Old dots are removed first, so calling this again with a new size never stacks
        // indicators.
        parent.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(parent.getContext());
            // setPadding takes raw pixels, so the 10 px gap is not scaled by screen density.
            dot.setPadding(10, 0, 10, 0);
            dot.setImageResource(R.drawable.ic_dot_indicator_selector);
            parent.addView(dot);
            // Only the first dot starts selected; the selector drawable draws the selected and
            // unselected states.
            if (i == 0) {
                dot.setSelected(true);
            } else {
                dot.setSelected(false);
            }
        }
    }

    public static int updateCharactersLeft(final String text, final TextView charactersView, final int maxTextLength) {
        int textLength = text.length();
        int charactersLeft = maxTextLength - textLength;
        // When over the limit the label is left untouched, and the negative count is still
        // returned to the caller. Example: limit 100 with 104 characters returns -4.
        if (charactersLeft >= 0) {
            CharSequence charsLeft = charactersView.getResources().getQuantityString(
                    R.plurals.charactersLeft, charactersLeft, charactersLeft);
            charactersView.setText(charsLeft);
        }
        return charactersLeft;
    }

    public static int validateAvgMileage(EditText avgMileageField, int defaultMileage, boolean useKm) {
        CharSequence error = null;
        int mileageInt = 0;
        final String mileageText = avgMileageField.getText().toString();

        if (!TextUtils.isEmpty(mileageText)) {
            mileageInt = EntitiesUtils.INSTANCE.parseOdometer(mileageText);
            // The average-mileage limit comes from Utils, while the odometer checks use
            // EntitiesUtils.getMaxOdometer.
            if (mileageInt <= 0 || mileageInt > Utils.Companion.getMaxMileage(useKm)) {
                error = avgMileageField.getContext().getResources().getString(
                        (useKm) ? R.string.msg_avg_mileage_invalid_km : R.string.msg_avg_mileage_invalid_miles);
            }
            // An invalid value that equals defaultMileage is not reported: the error is cleared
            // and the parsed value returned. Example: text that parses to 0 with a default of 0
            // returns 0.
            if (error != null && mileageInt != defaultMileage) {
                showError(avgMileageField, error);
                showSoftInput(avgMileageField.getContext(), avgMileageField);
                return -1;
            } else {
                ViewUtils.clearError(avgMileageField);
            }
        } else {
            // An empty field is always an error here, whatever the default.
            error = avgMileageField.getContext().getResources().getText(R.string.msg_no_avg_mileage_filled);
            showError(avgMileageField, error);
            showSoftInput(avgMileageField.getContext(), avgMileageField);
            return -1;
        }
        return mileageInt;
    }

    public static Date parseDateInput(FragmentActivity activity, EditText dateField, final DateFormat parser) {
        Date dateValue = AppExtensionsKt.parseDate(dateField.getText().toString(), parser);
        Date dateToReturn;
        if (dateValue == null) {
            showError(dateField, activity.getResources().getText(R.string.msg_no_date_filled));
            dateField.requestFocusFromTouch();
            ViewUtils.hideKeyboardForActivity(activity);
            dateToReturn = null;
        } else {
            Calendar today = Calendar.getInstance();
            Calendar inputDateCal = Calendar.getInstance();
            inputDateCal.setTime(dateValue);

            // Only a date that is today gets the current hour, minute and second, so an entry made
            // today sorts by the time of entry. Other dates keep the time the parser produced, and
            // milliseconds are never copied.
            if (today.get(Calendar.YEAR) == inputDateCal.get(Calendar.YEAR) && today.get(Calendar.MONTH) == inputDateCal.get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) == inputDateCal.get(Calendar.DAY_OF_MONTH)) {
                inputDateCal.set(Calendar.HOUR_OF_DAY, today.get(Calendar.HOUR_OF_DAY));
                inputDateCal.set(Calendar.MINUTE, today.get(Calendar.MINUTE));
                inputDateCal.set(Calendar.SECOND, today.get(Calendar.SECOND));
            }

            // A valid date clears any earlier error through the same lookup as clearError.
            showError(dateField, null);

            dateToReturn = inputDateCal.getTime();
        }
        return dateToReturn;
    }

    public static float validateFloatInRange(EditText editText, float upperLimit, String msgGreaterThanZero, String msgLessThanUpperLimit, boolean focus) {
        String text = getTrimmedText(editText);
        CharSequence error = null;
        float floatValue = 0;
        if (!TextUtils.isEmpty(text)) {
            floatValue = UnitConversionsKt.parseFloatOrZero(text, false);
            // 0 and upperLimit are both excluded. Example: upperLimit 100 accepts 99.9 but gives
            // -1 for 100 and for 0.
            if (floatValue <= 0 || floatValue >= upperLimit) {
                error = msgLessThanUpperLimit;
                floatValue = -1;
            }
        } else {
            // An empty field is only an error when msgGreaterThanZero is given. Otherwise it is
            // accepted, with 0 returned and the error cleared.
            if (msgGreaterThanZero != null) {
                error = msgGreaterThanZero;
            }
        }
        if (error == null) {
            clearError(editText);
        } else if (focus) {
            showInputError(editText, error, true);
        }
        return floatValue;
    }

    public static boolean isDoneAction(int actionId, KeyEvent keyEvent) {
        // keyEvent is only read when actionId is IME_NULL, which is how a hardware Enter arrives;
        // action 0 is KeyEvent.ACTION_DOWN, so the key-up does not trigger a second time.
        return (actionId == EditorInfo.IME_NULL && keyEvent.getAction() == 0)
                || (actionId == EditorInfo.IME_ACTION_DONE);
    }

    public static boolean isNextAction(int actionId, KeyEvent keyEvent) {
        return (actionId == EditorInfo.IME_NULL && keyEvent.getAction() == 0)
                || (actionId == EditorInfo.IME_ACTION_NEXT);
    }

    public static int validateMileage(EditText odometerField, int defaultMileage, boolean useKm) {
        // Passing null history and date skips the fill-up consistency check and leaves only the
        // range check.
        return validateMileageInternal(odometerField, defaultMileage, useKm, true, null, null);
    }

    public static int validateMileageWithHistory(EditText odometerField, int defaultMileage, boolean useKm, List<GasFillUp> gasHistory, Date currentDate) {
        return validateMileageInternal(odometerField, defaultMileage, useKm, true, gasHistory, currentDate);
    }

    public static int validateMileageInternal(EditText odometerField, int defaultMileage, boolean useKm, boolean showError, List<GasFillUp> gasHistory, Date currentDate) {
        CharSequence error = null;
        int validMileage = -1;
        final String mileageText = odometerField.getText().toString();
        Context context = odometerField.getContext();

        if (!TextUtils.isEmpty(mileageText)) {
            int mileageInt = EntitiesUtils.INSTANCE.parseOdometer(mileageText);
            // Range check: 1 up to the maximum odometer for the chosen unit.
            if (mileageInt <= 0 || mileageInt > EntitiesUtils.INSTANCE.getMaxOdometer(useKm)) {
                error = context.getResources().getString(
                        (useKm) ? R.string.msg_mileage_invalid_km : R.string.msg_mileage_invalid_miles);
            } else {
                validMileage = mileageInt;
                // The history check runs only for an in-range value and only when both history and
                // date are given.
                if (gasHistory != null && currentDate != null) {
                    Pair<Pair<Integer,Date>,Pair<Integer,Date>> mileageBounds = findMileageBounds(validMileage, currentDate.getTime(), useKm, gasHistory);
                    // first holds an earlier fill-up whose mileage is above the entry, and second
                    // a later one whose mileage is below it. When both are set their messages are
                    // concatenated into one error.
                    if (mileageBounds.first != null) {
                        error = context.getResources().getString(R.string.error_mileage_less_than_previous,
                                EntitiesUtils.formatMileageWithUnit(context, mileageBounds.first.first, useKm), FormatUtilsKt.formatMonthDayYear(mileageBounds.first.second));
                    }
                    if (mileageBounds.second != null) {
                        if (error == null) {
                            error = "";
                        }
                        error = error + context.getResources().getString(R.string.error_mileage_higher_than_previous,
                                EntitiesUtils.formatMileageWithUnit(context, mileageBounds.second.first, useKm), FormatUtilsKt.formatMonthDayYear(mileageBounds.second.second));
                    }
                }
            }
            // As in validateAvgMileage, an erroneous value equal to defaultMileage is accepted and
            // returned, even if it failed the range or history check.
            if (error != null && mileageInt != defaultMileage) {
                // The error text is always set; showError only controls whether the field takes
                // focus and the keyboard opens.
                showInputError(odometerField, error, showError);
                if (showError) {
                    showSoftInput(context, odometerField);
                }
                validMileage = -1;
            } else {
                ViewUtils.clearError(odometerField);
                validMileage = mileageInt;
            }
        } else {
            // Empty input returns -1 whatever the default, since validMileage is never changed on
            // this path.
            error = context.getResources().getText(R.string.msg_no_mileage_filled);
            showInputError(odometerField, error, showError);
            if (showError) {
                showSoftInput(context, odometerField);
            }
        }
        return validMileage;
    }

    public static int validateMileageSinceLastOdo(EditText mileageField, Vehicle vehicle) {
        final String mileageText = mileageField.getText().toString();
        Context context = mileageField.getContext();

        CharSequence error;
        // Enum names are compared, so the source type only has to share the DRANONIA name. That
        // source picks the dranonia odometer and date fields; any other source uses the plain
        // last-odometer fields.
        boolean isDranoniaSource = vehicle.lastOdoSource().name().equals(OdometerSourceType.DRANONIA.name());
        int odometer = isDranoniaSource ? vehicle.dranoniaLastOdoMileage() : vehicle.lastOdoMileage();
        // A missing date becomes an empty string in the error message rather than failing.
        String odometerDate = vehicle.dranoniaLastOdoDate() != null ? FormatUtilsKt.formatMonthDayYear(vehicle.dranoniaLastOdoDate()) : "";
        String updatedDate = vehicle.lastOdoDate() != null ? FormatUtilsKt.formatMonthDayYear(vehicle.lastOdoDate()) : "";
        String date = isDranoniaSource ? odometerDate : updatedDate;

        // Checks run in order (empty, range, below last reading), and each stops at the first
        // failure with -1.
        if (TextUtils.isEmpty(mileageText)) {
            error = mileageField.getContext().getResources().getText(R.string.msg_no_mileage_filled);
            showError(mileageField, error);
            return -1;
        }

        int mileageInt = EntitiesUtils.INSTANCE.parseOdometer(mileageText);
        if (mileageInt <= 0 || mileageInt > EntitiesUtils.INSTANCE.getMaxOdometer(vehicle.isMetric())) {
            error = context.getResources().getString(
                    (vehicle.isMetric()) ? R.string.msg_mileage_invalid_km : R.string.msg_mileage_invalid_miles);
            showError(mileageField, error);
            return -1;
        }

        // A reading equal to the last odometer is accepted; only a lower one is rejected.
        if (mileageInt < odometer) {
            error = context.getResources().getString(R.string.invalid_miles_since_last_odo, EntitiesUtils.INSTANCE.formatOdometer(odometer), date);
            showError(mileageField, error);
            return -1;
        }

        clearError(mileageField);
        return mileageInt;
    }

    public static void setupRecyclerView(RecyclerView recyclerView, int orientation, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        // Tells the RecyclerView that its size does not change with adapter contents, so item
        // changes skip a full relayout.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
        manager.setOrientation(orientation);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    public static void setupSwipeRefreshColors(SwipeRefreshLayout swipeRefreshLayout) {
        // Picks the refresh-indicator colour scheme from the current light or dark mode.
        if (Utils.Companion.isDarkMode(swipeRefreshLayout.getContext())) {
            swipeRefreshLayout.setColorSchemeResources(
                    R.color.primary,
                    R.color.primary_dark,
                    R.color.primary,
                    R.color.primary_dark);
        } else {
            swipeRefreshLayout.setColorSchemeResources(
                    R.color.primary,
                    R.color.primary_dark,
                    R.color.primary,
                    R.color.primary_dark);
        }
    }

    public static void startTaskWithExtras(Activity activity, Bundle extras) {
        // The parent intent comes from the activity's parent declared in the manifest.
        Intent upIntent = NavUtils.getParentActivityIntent(activity);
        TaskStackBuilder builder = TaskStackBuilder.create(activity);
        // Add the intents you wish to launch before your current activity to the task stack.
        // The loop starts at 1, so the root intent keeps its own extras.
        builder.addNextIntentWithParentStack(upIntent);
        for (int i = 1; i < builder.getIntentCount(); i++) {
            if (extras != null) {
                // Each intent above the root gets the same extras, so every rebuilt screen in the
                // back stack sees them.
                builder.editIntentAt(i).putExtras(extras);
            }
        }
        builder.startActivities();
    }

    public static TypedArray obtainStyledAttributes(Context context, AttributeSet attrs, int[] styleable) {
        // No default style attribute or style resource is applied, so values come only from attrs
        // and the theme.
        return context.obtainStyledAttributes(attrs, styleable, 0, 0);
    }

    public static Toast createToast(FragmentActivity activity, CharSequence msg, int duration) {
        Toast toast = new Toast(activity);
        // The layout is inflated with no parent, so its root layout params are ignored. It must
        // contain a TextView with id android.R.id.message, or setText fails.
        View view = LayoutInflater.from(activity).inflate(R.layout.toast_message, null);
        TextView messageView = view.findViewById(android.R.id.message);
        messageView.setText(msg);
        toast.setView(view);
        toast.setDuration(duration);
        return toast;
    }

    /**
     * Treats gasHistory as ordered oldest first with rising mileage. The result pair holds the
     * violated lower bound (earlier fill-up with higher mileage) and upper bound (later fill-up
     * with lower mileage), each as mileage and date. Example: fill-ups of 1000 at t10 and 2000 at
     * t30, entry 2500 at t20: the range checks set the upper bound from the last entry, then the
     * loop finds t30 after t20 and returns both neighbours because 2500 is not between 1000 and
     * 2000.
     */
    public static Pair<Pair<Integer,Date>,Pair<Integer,Date>> findMileageBounds(int mileage, long current, boolean useKm, List<GasFillUp> gasHistory) {
        Pair<Pair<Integer,Date>,Pair<Integer,Date>> result = new Pair(null, null);
        int cnt = gasHistory.size();
        if (cnt > 0) {
            int leftMileage = useKm ? gasHistory.get(0).km() : gasHistory.get(0).mi();
            int rightMileage = 0;
            // Checks against the first fill-up. An entry dated at exactly the same time as a
            // fill-up triggers neither branch.
            if (gasHistory.get(0).date().getTime() > current && leftMileage < mileage) {
                result = new Pair<>(null, new Pair<>(leftMileage, gasHistory.get(0).date()));
            } else if (gasHistory.get(0).date().getTime() < current && leftMileage > mileage) {
                result = new Pair<>(new Pair<>(leftMileage, gasHistory.get(0).date()), null);
            }
            // The last fill-up's check runs after the first's and overwrites its result when it
            // also matches.
            if (cnt != 1) {
                rightMileage = useKm ? gasHistory.get(cnt - 1).km() : gasHistory.get(cnt - 1).mi();
                if (gasHistory.get(cnt - 1).date().getTime() > current && rightMileage < mileage) {
                    result = new Pair<>(null, new Pair<>(rightMileage, gasHistory.get(cnt - 1).date()));
                } else if (gasHistory.get(cnt - 1).date().getTime() < current && rightMileage > mileage) {
                    result = new Pair<>(new Pair<>(rightMileage, gasHistory.get(cnt - 1).date()), null);
                }
            }
            // The entry lies before the whole history with a lower mileage, which fits, so the
            // range result is returned without scanning.
            if (current < gasHistory.get(0).date().getTime() && mileage < leftMileage) {
                return result;
            }
            // With one fill-up, rightMileage stays 0, so any positive entry dated after that
            // fill-up returns here.
            if (current > gasHistory.get(cnt - 1).date().getTime() && mileage > rightMileage) {
                return result;
            }
            for (int i = 0; i < cnt - 1; i++) {
                // The first later fill-up marks the pair that surrounds the entry's date. A
                // mileage inside that pair breaks out and returns the earlier result; otherwise
                // both neighbours are returned.
                if (gasHistory.get(i + 1).date().getTime() > current) {
                    int leftTime = useKm ? gasHistory.get(i).km() : gasHistory.get(i).mi();
                    int rightTime = useKm ? gasHistory.get(i + 1).km() : gasHistory.get(i + 1).mi();
                    if (leftTime <= mileage && rightTime >= mileage) {
                        break;
                    } else {
                        return new Pair<>(
                                new Pair<>(leftTime, gasHistory.get(i).date()),
                                new Pair<>(rightTime, gasHistory.get(i + 1).date())
                        );
                    }
                }
            }
        }
        return result;
    }

    public static void toUpperCaseKeepCursor(EditText input) {
        String text = input.getText().toString();
        if (!text.isEmpty()) {
            // The cursor is shifted by the length change, since upper-casing can change the length
            // (Java turns "ß" into "SS").
            int previousLength = input.getText().length();
            int startCursorPosition = input.getSelectionStart();

            // setText replaces the content and resets the cursor, so the old position is saved
            // above first.
            input.setText(text.toUpperCase());

            int diffLength = input.getText().length() - previousLength;
            int cursorPosition = startCursorPosition + diffLength;

            if (cursorPosition > 0 && cursorPosition <= input.getText().length()) {
                input.setSelection(cursorPosition);
            } else {
                cursorPosition = input.getText().length() - 1;
                if (cursorPosition > 0) {
                    input.setSelection(cursorPosition);
                }
            }
        }
    }

    public static void formatMileageKeepCursor(EditText input) {
        String text = input.getText().toString();
        if (!text.isEmpty()) {
            int previousLength = input.getText().length();
            int startCursorPosition = input.getSelectionStart();

            // Reformatting can add or remove separator characters. Example: if the text grows from
            // 4 to 5 characters, a cursor at 4 moves to 5.
            int mileage = EntitiesUtils.INSTANCE.parseOdometer(text);
            input.setText(EntitiesUtils.INSTANCE.formatOdometer(mileage));

            int diffLength = input.getText().length() - previousLength;
            int cursorPosition = startCursorPosition + diffLength;

            if (cursorPosition > 0 && cursorPosition <= input.getText().length()) {
                input.setSelection(cursorPosition);
            } else {
                input.setSelection(input.getText().length() - 1);
            }
        }
    }

    public static Bitmap drawableToBitmap(Context context, @DrawableRes int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // The bitmap uses the drawable's intrinsic size, so the drawable needs a positive width
        // and height; Bitmap.createBitmap throws IllegalArgumentException otherwise.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set to the full canvas before drawing, so the drawable fills the bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static String formatDate(Date date) {
        return FormatUtilsKt.formatDateOrEmpty(date);
    }

    public static String getTrimmedText(TextView textView){
        // trim() removes leading and trailing chars up to and including space, such as tabs and
        // newlines.
        return textView.getText().toString().trim();
    }

}
