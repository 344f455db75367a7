// Stand-in for the Places SDK's com.google.android.libraries.places.api.model.AutocompletePrediction: the given style marks the query in the text.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import java.util.List;
import java.util.Locale;

public final class AutocompletePrediction {
  private final String placeId;
  private final String fullText;
  private final List<String> types;
  private final String query;

  public AutocompletePrediction(String placeId, String fullText, List<String> types, String query) {
    this.placeId = placeId;
    this.fullText = fullText;
    this.types = types;
    this.query = query;
  }

  public String getPlaceId() {
    return placeId;
  }

  public List<String> getTypes() {
    return types;
  }

  public SpannableString getFullText(CharacterStyle matchStyle) {
    return styled(fullText, matchStyle);
  }

  /** The text up to the first comma: the place itself, without its region. */
  public SpannableString getPrimaryText(CharacterStyle matchStyle) {
    int comma = fullText.indexOf(',');
    return styled(comma < 0 ? fullText : fullText.substring(0, comma), matchStyle);
  }

  private SpannableString styled(String text, CharacterStyle matchStyle) {
    SpannableString span = new SpannableString(text);
    // This stub marks only the first case-insensitive match of the query, where the Places SDK
    // marks the matched ranges its server returns.
    int at = query.isEmpty() ? -1 : text.toLowerCase(Locale.ROOT).indexOf(query.toLowerCase(Locale.ROOT));
    if (matchStyle != null && at >= 0 && at + query.length() <= text.length()) {
      span.setSpan(CharacterStyle.wrap(matchStyle), at, at + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return span;
  }
}
