/*
 * Immutable holder for one place suggestion: an optional place id, a required description and a
 * latitude/longitude pair, returned through the accessors SearchSuggestion declares.
 */
package com.dranonia.tormerex.entity.domain;

public final class AutoValue_SearchSuggestion extends SearchSuggestion {

	/**
	 * Fixed serial version, so serialized instances stay readable while this value is unchanged.
	 */
	public static final long serialVersionUID = -6048266344883245591L;

	public final String placeId;
	public final String description;
	public final double latitude;
	public final double longitude;

	public AutoValue_SearchSuggestion(
			String placeId,
			String description,
			double latitude,
			double longitude) {
		this.placeId = placeId;
		// Only description is checked; placeId is stored even when null.
		if (description == null) {
			throw new NullPointerException("Null description");
		}
		this.description = description;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override public String description() {
		return description;
	}

	@Override public double latitude() {
		return latitude;
	}

	@Override public double longitude() {
		return longitude;
	}

	@Override public String placeId() {
		return placeId;
	}

}
