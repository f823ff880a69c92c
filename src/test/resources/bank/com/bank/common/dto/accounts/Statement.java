/*
 * Data object whose type field refers to the AccountType enum.
 */
package com.bank.common.dto.accounts;

public class Statement {

	private String accountId;
	private AccountType type;
}
