/*
 * Catalog controller whose EC method returns JsonResult, so its Products web case is an Ajax
 * service; it forwards the criteria to the facade.
 */
package com.shop.catalog.search.controller;

import com.shop.common.dto.catalog.SearchCriteria;
import com.shop.common.dto.commonmodule.JsonResult;
import com.shop.catalog.search.facade.SearchFacade;

public class SearchController {

	private SearchFacade searchFacade;

	public JsonResult getProductsEC(SearchCriteria criteria) {
		JsonResult result = new JsonResult();
		result = searchFacade.findProducts(criteria);
		return result;
	}
}
