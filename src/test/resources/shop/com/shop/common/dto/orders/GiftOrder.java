/*
 * Subclass of Order, so its data object inherits from Order's.
 */
package com.shop.common.dto.orders;

public class GiftOrder extends Order {

	private String message;
}
