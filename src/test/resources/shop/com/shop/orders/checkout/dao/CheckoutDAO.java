/*
 * Data access where saveOrder copies the order id into a new confirmation and selectOpenOrders
 * returns a new empty list for any customer.
 */
package com.shop.orders.checkout.dao;

import java.util.ArrayList;
import java.util.List;

import com.shop.common.dto.orders.Customer;
import com.shop.common.dto.orders.Order;
import com.shop.common.dto.orders.OrderConfirmation;

public class CheckoutDAO {

	public OrderConfirmation saveOrder(Order order) {
		OrderConfirmation confirmation = new OrderConfirmation();
		confirmation.setOrderId(order.getOrderId());
		return confirmation;
	}

	public List<Order> selectOpenOrders(Customer customer) {
		return new ArrayList<Order>();
	}
}
