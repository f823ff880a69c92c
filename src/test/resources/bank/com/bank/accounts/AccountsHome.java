/*
 * Three-segment package class whose EC method reads a name through a BankInfo field.
 */
package com.bank.accounts;

import com.bank.BankInfo;

public class AccountsHome {

	private BankInfo bankInfo;

	public String getHomeEC(String accountId) {
		String name = null;
		name = bankInfo.getName();
		return name;
	}
}
