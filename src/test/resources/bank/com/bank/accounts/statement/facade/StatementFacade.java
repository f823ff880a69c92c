/*
 * Interface whose single method is implemented by StatementFacadeImpl in this package.
 */
package com.bank.accounts.statement.facade;

import com.bank.common.dto.accounts.Statement;

public interface StatementFacade {

	Statement build(Statement query);
}
