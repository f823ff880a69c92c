/*
 * Controller with two EC methods that each delegate to the checkout facade and return its result;
 * one returns a single confirmation, the other a list of orders.
 */
package com.shop.orders.checkout.controller;

import java.util.List;

import com.shop.common.dto.orders.Customer;
import com.shop.common.dto.orders.Order;
import com.shop.common.dto.orders.OrderConfirmation;
import com.shop.orders.checkout.facade.CheckoutFacade;

/**
 * Checkout screens.
 */
public class CheckoutController {

	private CheckoutFacade checkoutFacade;

	/**
	 * The web case input and output come from this parameter and return type.
	 */
	public OrderConfirmation postPlaceOrderEC(Order order) {
		OrderConfirmation result = null;
		result = checkoutFacade.placeOrder(order);
		return result;
	}

	public List<Order> getOpenOrdersEC(Customer customer) {
		List<Order> result = null;
		result = checkoutFacade.findOpenOrders(customer);
		return result;
	}
}
