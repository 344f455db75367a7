/*
 * Snapshot for the suggestion UI: query, merged suggestions and latest error, each nullable.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.placesuggestion

import com.dranonia.entities.autovalue.SearchSuggestion

data class PlaceSuggestionUiModel(val query: String?, val searchSuggestions: List<SearchSuggestion>?, val error: Throwable?)
