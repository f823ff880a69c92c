/*
 * Data object with a single private String field and no methods.
 */
package com.bank.common.dto.accounts;

public class Receipt {

	private String reference;
}
