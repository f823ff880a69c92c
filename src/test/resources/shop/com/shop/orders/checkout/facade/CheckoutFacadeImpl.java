/*
 * Implements the checkout facade by passing each argument to CheckoutDAO and returning what the
 * DAO returns.
 */
package com.shop.orders.checkout.facade;

import java.util.ArrayList;
import java.util.List;

import com.shop.common.dto.orders.Customer;
import com.shop.common.dto.orders.Order;
import com.shop.common.dto.orders.OrderConfirmation;
import com.shop.orders.checkout.dao.CheckoutDAO;

public class CheckoutFacadeImpl implements CheckoutFacade {

	private CheckoutDAO checkoutDAO;

	@Override
	public OrderConfirmation placeOrder(Order order) {
		// The new confirmation is replaced by the DAO's result, so the returned object is the one
		// saveOrder made.
		OrderConfirmation confirmation = new OrderConfirmation();
		confirmation = checkoutDAO.saveOrder(order);
		return confirmation;
	}

	@Override
	public List<Order> findOpenOrders(Customer customer) {
		// Likewise, the empty list is replaced by the DAO's list before it is returned.
		List<Order> orders = new ArrayList<>();
		orders = checkoutDAO.selectOpenOrders(customer);
		return orders;
	}
}
