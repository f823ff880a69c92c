/*
 * Superclass declaring read, so read calls on StatementDAO reach this method.
 */
package com.bank.accounts.statement.dao;

import com.bank.common.dto.accounts.Statement;

public class BaseDAO {

	public Statement read(Statement query) {
		return query;
	}
}
