/*
 * Data object in the commonmodule package, with one String field.
 */
package com.shop.common.dto.commonmodule;

public class AuditInfo {

	private String createdBy;
}
