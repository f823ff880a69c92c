/*
 * Passes the criteria to ProductDAO; the JsonResult created first is replaced by the DAO's result
 * before it is returned.
 */
package com.shop.catalog.search.facade;

import com.shop.catalog.search.dao.ProductDAO;
import com.shop.common.dto.catalog.SearchCriteria;
import com.shop.common.dto.commonmodule.JsonResult;

public class SearchFacadeImpl implements SearchFacade {

	private ProductDAO productDAO;

	public JsonResult findProducts(SearchCriteria criteria) {
		JsonResult result = new JsonResult();
		result = productDAO.selectProducts(criteria);
		return result;
	}
}
