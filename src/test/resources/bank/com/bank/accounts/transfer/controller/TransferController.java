/*
 * Forwards a trimmed account id and the limits map to the facade and returns the receipt it gets
 * back.
 */
package com.bank.accounts.transfer.controller;

import java.util.Map;

import com.bank.accounts.transfer.facade.TransferFacade;
import com.bank.common.dto.accounts.Receipt;

public class TransferController {

	private TransferFacade transferFacade;

	public Receipt postTransferEC(String accountId, Map<String, Long> limits) {
		Receipt receipt = null;
		receipt = transferFacade.transfer(accountId.trim(), limits);
		return receipt;
	}
}
