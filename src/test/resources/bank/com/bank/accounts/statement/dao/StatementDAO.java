/*
 * Declares no methods; each read call resolves to the method inherited from BaseDAO.
 */
package com.bank.accounts.statement.dao;

public class StatementDAO extends BaseDAO {
}
