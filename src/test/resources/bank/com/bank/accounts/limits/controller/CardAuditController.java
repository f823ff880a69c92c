/*
 * Called controller; postRecordEC does nothing and ends the calls made by CardController.
 */
package com.bank.accounts.limits.controller;

public class CardAuditController {

	public void postRecordEC(String cardId) {
	}
}
