/*
 * End of the search chain; returns a new empty JsonResult for any criteria.
 */
package com.shop.catalog.search.dao;

import com.shop.common.dto.catalog.SearchCriteria;
import com.shop.common.dto.commonmodule.JsonResult;

public class ProductDAO {

	public JsonResult selectProducts(SearchCriteria criteria) {
		return new JsonResult();
	}
}
