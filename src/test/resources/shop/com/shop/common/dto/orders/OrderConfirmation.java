/*
 * Result data object holding an order id and a status string.
 */
package com.shop.common.dto.orders;

public class OrderConfirmation {

	private String orderId;
	private String status;
}
