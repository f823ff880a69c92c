/*
 * Catalog data object with two String fields and no methods.
 */
package com.shop.common.dto.catalog;

public class Product {

	private String sku;
	private String title;
}
