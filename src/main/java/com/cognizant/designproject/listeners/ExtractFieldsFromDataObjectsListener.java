/*
 * Describes a data class for persistence: its name, superclass, javax.persistence imports,
 * class-level Entity and Table annotations, and a flat field list. Annotations met during the walk
 * gather in a buffer. The next field declaration without an initializer takes that buffer and
 * clears it. The lists are handed to dos when a class declaration is exited.
 */
package com.cognizant.designproject.listeners;

import com.cognizant.designproject.dto.DataObjectStructure;
import com.cognizant.javagrammar.JavaBaseListener;
import com.cognizant.javagrammar.JavaParser;

import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.misc.NotNull;

public class ExtractFieldsFromDataObjectsListener extends JavaBaseListener {

	public DataObjectStructure dos=new DataObjectStructure();
	/**
	 * Three entries per field, in order: type, name, then the gathered annotation text or an empty
	 * string.
	 */
	List<String> fList=new ArrayList<>();
	List<String> importList=new ArrayList<>();
	String annotation="";

	JavaParser parser;
	
	public ExtractFieldsFromDataObjectsListener(JavaParser parser) {
		super();
		this.parser = parser;
	}

	@Override
	public void enterImportDeclaration(JavaParser.ImportDeclarationContext ctx) {
		TokenStream tokens = parser.getTokenStream();
		String importName=tokens.getText(ctx);
		if(importName.contains("javax.persistence")){
			importList.add(importName);
		}
	}

	@Override public void enterClassDeclaration(JavaParser.ClassDeclarationContext ctx) {
		
		TokenStream tokens = parser.getTokenStream();
		dos.setClsName(ctx.Identifier().getText());
		if(ctx.type()!=null){
			dos.setExtendedClass(tokens.getText(ctx.type()));
		}
	}

	@Override
	public void enterFieldDeclaration(@NotNull JavaParser.FieldDeclarationContext ctx) {

		TokenStream tokens = parser.getTokenStream();

		String varName = tokens.getText(ctx.variableDeclarators());
		String dataType = tokens.getText(ctx.type());
		
		// A field with an initializer is not listed but still clears the buffer, so its
		// annotations do not pass to the next field.
		if(!varName.contains("=")){
			fList.add(dataType);
			fList.add(varName);
			if(annotation!=null && !annotation.isEmpty()){
			fList.add(annotation);
			annotation="";
			}
			else
				fList.add("");
		}
		else
			annotation="";
	
	}
	
	@Override
	public void enterAnnotation(@NotNull JavaParser.AnnotationContext ctx) {
		
		 String annotationName=ctx.annotationName().getText();
		 
		if(annotationName!=null && !annotationName.isEmpty()){
			
			if(!"Override".equals(annotationName) && !"NotEmpty".equals(annotationName)
					&& !"Pattern".equals(annotationName)){
			// Example: @Id then @Column(name="X") before Long id gives Long, id and
			// @Id#ANNODELIM#@Column(name="X")#ANNODELIM#.
			annotation=annotation+ctx.getText()+"#ANNODELIM#";
			
			}
				
		}
		
		// Class-level annotations are stored apart and clear the buffer so the first field does
		// not take them.
		if("Entity".equals(annotationName)){
			dos.setEntityAnnotation(ctx.getText());
			dos.setORM(true);
			annotation="";
		}
		
		if("Table".equals(annotationName)){
			dos.setTableAnnotation(ctx.getText());
			annotation="";
		}
	
	}
	
	@Override public void exitClassDeclaration(JavaParser.ClassDeclarationContext ctx){

		dos.setFieldList(fList);
		dos.setImportList(importList);
	}

}
