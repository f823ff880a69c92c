/*
 * Builds a statement from the DAO and, when that gives null, calls build again through its own
 * interface-typed field, a recursive call into the same class.
 */
package com.bank.accounts.statement.facade;

import com.bank.accounts.statement.dao.StatementDAO;
import com.bank.common.dto.accounts.Statement;

public class StatementFacadeImpl implements StatementFacade {

	private StatementDAO statementDAO;
	private StatementFacade statementFacade;

	public Statement build(Statement query) {
		Statement statement = null;
		statement = statementDAO.read(query);
		if (statement == null) {
			statement = statementFacade.build(query);
		}
		return statement;
	}
}
