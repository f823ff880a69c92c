/*
 * Catalog data object with one String and one int field.
 */
package com.shop.common.dto.catalog;

public class SearchCriteria {

	private String keyword;
	private int maxResults;
}
