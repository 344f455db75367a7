/*
 * Holds the id returned after a shop is marked as a favorite.
 */
package com.dranonia.tormerex.domain;

public class MarkShopAsFavoriteResponse {
	public long id;

	@Override
	public String toString() {
		return "MarkShopAsFavoriteResponse [id=" + id + "]";
	}

}
