/*
 * Chainable setter interface that SearchSortViewModel implements. sortOptionsList and
 * itemContentDescription are the setters whose values addTo insists on, and the rest are optional.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.customviews;

import android.text.Editable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface SearchSortViewModelBuilder {
  SearchSortViewModelBuilder sortOptionsList(List<String> sortOptionsList);

  SearchSortViewModelBuilder sortItemSelected(Function1<? super Integer, Unit> sortItemSelected);

  SearchSortViewModelBuilder afterSearchTextChanged(
      Function1<? super Editable, Unit> afterSearchTextChanged);

  SearchSortViewModelBuilder resultCount(int resultCount);

  /**
   * Only the varargs id is exposed here, while SearchSortViewModel also offers id(long).
   */
  SearchSortViewModelBuilder id(Number... ids);

  SearchSortViewModelBuilder itemContentDescription(String itemContentDescription);

  SearchSortViewModelBuilder searchTextClicked(Function0<Unit> searchTextClicked);
}
