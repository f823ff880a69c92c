/*
 * Mutable holder describing one class: its name, the project, module and use case it belongs to,
 * its methods, a string-to-string field map and an ajax flag. Setters store the given references
 * directly, so maps passed in stay shared with the caller.
 */
package com.cognizant.designproject.dto;

import java.util.Map;

public class ClassInfoMap {

	private String clsName;
	private String projectName;
	private String moduleName;
	private String useCaseName;
	/**
	 * Each value carries one method's name, return value and parameter list; the key is chosen by
	 * whoever fills the map.
	 */
	private Map<String, MethodInformation> methodMap;
	private Map<String, String> fieldMap;
	private boolean ajax;

	public String getClsName() {
		return clsName;
	}

	public void setClsName(String clsName) {
		this.clsName = clsName;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getUseCaseName() {
		return useCaseName;
	}

	public void setUseCaseName(String useCaseName) {
		this.useCaseName = useCaseName;
	}

	public Map<String, MethodInformation> getMethodMap() {
		return methodMap;
	}

	public void setMethodMap(Map<String, MethodInformation> methodMap) {
		this.methodMap = methodMap;
	}

	public void setFieldMap(Map<String, String> fieldMap) {
		this.fieldMap = fieldMap;
	}

	public boolean isAjax() {
		return ajax;
	}

	public void setAjax(boolean ajax) {
		this.ajax = ajax;
	}

}
