/*
 * Orders data object with two String fields, taken as an input.
 */
package com.shop.common.dto.orders;

public class Customer {

	private String customerId;
	private String name;
}
