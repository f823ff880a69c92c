/*
 * Controller with two EC methods: getStatementEC goes through the facade, while getLatestEC reads
 * the DAO directly, whose read method is inherited from BaseDAO.
 */
package com.bank.accounts.statement;

import com.bank.accounts.statement.dao.StatementDAO;
import com.bank.accounts.statement.facade.StatementFacade;
import com.bank.common.dto.accounts.Statement;

public class StatementController {

	private StatementFacade statementFacade;
	private StatementDAO statementDAO;

	public Statement getStatementEC(Statement query) {
		Statement statement = null;
		statement = statementFacade.build(query);
		return statement;
	}

	public Statement getLatestEC(Statement query) {
		Statement statement = null;
		statement = statementDAO.read(query);
		return statement;
	}
}
