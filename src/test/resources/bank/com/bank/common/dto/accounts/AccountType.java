/*
 * Enum beside the data objects; it is not turned into a data object.
 */
package com.bank.common.dto.accounts;

public enum AccountType {
	CURRENT, SAVINGS
}
