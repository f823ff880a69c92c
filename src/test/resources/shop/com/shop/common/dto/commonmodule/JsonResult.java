/*
 * Result wrapper with a status string and an untyped data field.
 */
package com.shop.common.dto.commonmodule;

public class JsonResult {

	private String status;
	private Object data;
}
