/*
 * Interface with the two checkout operations; calls through it resolve to CheckoutFacadeImpl.
 */
package com.shop.orders.checkout.facade;

import java.util.List;

import com.shop.common.dto.orders.Customer;
import com.shop.common.dto.orders.Order;
import com.shop.common.dto.orders.OrderConfirmation;

public interface CheckoutFacade {

	OrderConfirmation placeOrder(Order order);

	List<Order> findOpenOrders(Customer customer);
}
