/*
 * Interface that SearchFacadeImpl implements; the controller calls it through its field.
 */
package com.shop.catalog.search.facade;

import com.shop.common.dto.catalog.SearchCriteria;
import com.shop.common.dto.commonmodule.JsonResult;

public interface SearchFacade {

	JsonResult findProducts(SearchCriteria criteria);
}
