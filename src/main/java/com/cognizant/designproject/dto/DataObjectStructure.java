/*
 * Mutable holder for the parts of a data-object class: its name, the class it extends, entity and
 * table annotation text, an ORM flag, and lists of field and import strings.
 */
package com.cognizant.designproject.dto;

import java.util.List;

public class DataObjectStructure {

	private String clsName;
	private String extendedClass;
	private String entityAnnotation;
	private String tableAnnotation;
	/**
	 * Named in upper case, so the accessors are isORM and setORM; the flag stays false until it is
	 * set.
	 */
	private boolean ORM;
	/**
	 * Lists are stored and returned as the same reference, so changes made through the getter also
	 * change this object.
	 */
	private List<String> fieldList;
	private List<String> importList;

	public String getClsName() {
		return clsName;
	}

	public void setClsName(String clsName) {
		this.clsName = clsName;
	}

	public String getExtendedClass() {
		return extendedClass;
	}

	public void setExtendedClass(String extendedClass) {
		this.extendedClass = extendedClass;
	}

	public String getEntityAnnotation() {
		return entityAnnotation;
	}

	public void setEntityAnnotation(String entityAnnotation) {
		this.entityAnnotation = entityAnnotation;
	}

	public String getTableAnnotation() {
		return tableAnnotation;
	}

	public void setTableAnnotation(String tableAnnotation) {
		this.tableAnnotation = tableAnnotation;
	}

	public boolean isORM() {
		return ORM;
	}

	public void setORM(boolean ORM) {
		this.ORM = ORM;
	}

	public List<String> getFieldList() {
		return fieldList;
	}

	public void setFieldList(List<String> fieldList) {
		this.fieldList = fieldList;
	}

	public List<String> getImportList() {
		return importList;
	}

	public void setImportList(List<String> importList) {
		this.importList = importList;
	}

}
