/*
 * Serializable orders data object; the static serial version constant sits beside three instance
 * fields.
 */
package com.shop.common.dto.orders;

import java.io.Serializable;

public class Order implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderId;
	private Customer customer;
	private double total;
}
