/*
 * Entity with class-level @Entity and @Table and a @Column on each field, one of them with two
 * attributes.
 */
package com.shop.common.ormdto;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ORDERS")
public class OrderEntity {

	@Id
	@Column(name = "ORDER_ID")
	private Long id;

	@Column(name = "TOTAL", nullable = false)
	private Double total;
}
