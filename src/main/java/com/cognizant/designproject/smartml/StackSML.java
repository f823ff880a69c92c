/*
 * Builds a fixed XML fragment that describes a technology stack, with no fields and no input.
 */
package com.cognizant.designproject.smartml;

public class StackSML {

	
	/**
	 * Appends a STACK element whose name, id, objectName and cgObjectName all read STACK, followed
	 * by a properties and basic block with the Java version, app server and project structure.
	 * Each element goes on its own tab-indented line, and each call returns identical text.
	 */
	public String createDesignStackXML(){
		StringBuilder stackXML= new StringBuilder("");
		stackXML.append("<STACK>\n");
		stackXML.append("\t<name>").append("STACK").append("</name>\n");
		stackXML.append("\t<id>").append("STACK").append("</id>\n");
		stackXML.append("\t<objectName>").append("STACK").append("</objectName>\n");
		stackXML.append("\t<cgObjectName>").append("STACK").append("</cgObjectName>\n");
		stackXML.append("\t<properties>\n");
		stackXML.append("\t\t<basic>\n");
		stackXML.append("\t\t\t<JavaVersion>").append("1.6").append("</JavaVersion>\n");
		stackXML.append("\t\t\t<GeneratedAppServerName>").append("Apache Tomcat 6").append("</GeneratedAppServerName>\n");
		stackXML.append("\t\t\t<ProjectStructure>").append("Web").append("</ProjectStructure>\n");
		stackXML.append("\t\t</basic>\n");
		stackXML.append("\t</properties>\n");
		stackXML.append("</STACK>\n");
		
		return stackXML.toString();
	}
	
}
