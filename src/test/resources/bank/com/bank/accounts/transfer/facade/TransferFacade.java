/*
 * Interface for transfer and audit; both are implemented by TransferFacadeImpl.
 */
package com.bank.accounts.transfer.facade;

import java.util.Map;

import com.bank.common.dto.accounts.Receipt;

public interface TransferFacade {

	Receipt transfer(String accountId, Map<String, Long> limits);

	void audit(String accountId);
}
