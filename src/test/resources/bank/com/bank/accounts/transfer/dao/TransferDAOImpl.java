/*
 * Implementation where save returns a new empty Receipt and log does nothing.
 */
package com.bank.accounts.transfer.dao;

import com.bank.common.dto.accounts.Receipt;

public class TransferDAOImpl implements TransferDAO {

	public Receipt save(String accountId) {
		return new Receipt();
	}

	public void log(String accountId) {
	}
}
