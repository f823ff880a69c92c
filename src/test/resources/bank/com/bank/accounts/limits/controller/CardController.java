/*
 * Calls CardAuditController directly, then again through check, reached through its own
 * cardController field, so the request path calls back into this class.
 */
package com.bank.accounts.limits.controller;

public class CardController {

	private CardAuditController cardAuditController;
	private CardController cardController;

	public void postLimitEC(String cardId) {
		cardAuditController.postRecordEC(cardId);
		cardController.check(cardId);
	}

	public void check(String cardId) {
		cardAuditController.postRecordEC(cardId);
	}
}
