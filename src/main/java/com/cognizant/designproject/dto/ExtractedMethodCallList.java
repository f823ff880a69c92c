/*
 * Records one call between methods as four strings: the calling class and method, and the called
 * class and method. Each value stays null until its setter runs, and no check ties the four
 * together.
 */
package com.cognizant.designproject.dto;

public class ExtractedMethodCallList {

	private String fromClass;
	private String fromMethod;
	private String toClass;
	private String toMethod;

	public String getFromClass() {
		return fromClass;
	}

	public void setFromClass(String fromClass) {
		this.fromClass = fromClass;
	}

	public String getFromMethod() {
		return fromMethod;
	}

	public void setFromMethod(String fromMethod) {
		this.fromMethod = fromMethod;
	}

	public String getToClass() {
		return toClass;
	}

	public void setToClass(String toClass) {
		this.toClass = toClass;
	}

	public String getToMethod() {
		return toMethod;
	}

	public void setToMethod(String toMethod) {
		this.toMethod = toMethod;
	}

}
