/*
 * Saves through the DAO, then calls audit through its own TransferFacade field, which reaches log
 * on the DAO; the receipt returned is the one save produced.
 */
package com.bank.accounts.transfer.facade;

import java.util.Map;

import com.bank.accounts.transfer.dao.TransferDAO;
import com.bank.common.dto.accounts.Receipt;

public class TransferFacadeImpl implements TransferFacade {

	private TransferDAO transferDAO;
	private TransferFacade transferFacade;

	public Receipt transfer(String accountId, Map<String, Long> limits) {
		Receipt receipt = null;
		receipt = transferDAO.save(accountId);
		transferFacade.audit(accountId);
		return receipt;
	}

	public void audit(String accountId) {
		transferDAO.log(accountId);
	}
}
