/*
 * Holds one method's name, its return value as a string and its parameters as a list of strings,
 * with plain getters and setters.
 */
package com.cognizant.designproject.dto;

import java.util.List;

public class MethodInformation {

	private String methodName;
	private String returnValue;
	/**
	 * The list reference is kept as given, not copied.
	 */
	private List<String> paramList;

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(String returnValue) {
		this.returnValue = returnValue;
	}

	public List<String> getParamList() {
		return paramList;
	}

	public void setParamList(List<String> paramList) {
		this.paramList = paramList;
	}

}
