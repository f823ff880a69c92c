/*
 * Interface with two operations, both implemented by TransferDAOImpl in this package.
 */
package com.bank.accounts.transfer.dao;

import com.bank.common.dto.accounts.Receipt;

public interface TransferDAO {

	Receipt save(String accountId);

	void log(String accountId);
}
