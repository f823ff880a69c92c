/*
 * Class in a two-segment package; getName returns the constant "bank".
 */
package com.bank;

public class BankInfo {

	public String getName() {
		return "bank";
	}
}
