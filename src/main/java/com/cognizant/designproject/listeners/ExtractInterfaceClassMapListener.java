/*
 * Maps each interface that a class lists in its implements clause to that class's name in intMap,
 * a lookup from interface to implementation.
 */
package com.cognizant.designproject.listeners;

import com.cognizant.javagrammar.JavaBaseListener;
import com.cognizant.javagrammar.JavaParser;

import java.util.HashMap;
import java.util.Map;

import org.antlr.v4.runtime.TokenStream;

public class ExtractInterfaceClassMapListener extends JavaBaseListener{
	
	JavaParser parser;
	
	public Map<String,String> intMap=new HashMap<>();
	Map<String,String> reverseIntMap=new HashMap<>();
	
	public ExtractInterfaceClassMapListener(JavaParser parser) {
		super();
		this.parser = parser;
	}

	@Override public void enterClassDeclaration(JavaParser.ClassDeclarationContext ctx){

		TokenStream tokens = parser.getTokenStream();
		// When two classes implement the same interface, the one walked later wins; reverseIntMap
		// keeps each class's whole implements-list text.
		if(ctx.typeList()!=null){
			for(JavaParser.TypeContext type : ctx.typeList().type()){
				intMap.put(tokens.getText(type),ctx.Identifier().getText());
			}
			reverseIntMap.put(ctx.Identifier().getText(),tokens.getText(ctx.typeList()));
		}
	}	

}
