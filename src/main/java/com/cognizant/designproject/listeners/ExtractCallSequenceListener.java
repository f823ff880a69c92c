/*
 * Records calls made through fields whose declared type is a known class, as from-class,
 * from-method, to-class and to-method entries in callList. A parse-tree walk drives it. Each class
 * declaration starts fresh, index-aligned lists of field names and types. Each field of a known
 * type adds a pair, with an interface first swapped for its implementing class through intMap.
 * Each method declaration sets the caller's name, and each statement expression is searched for
 * calls on the recorded fields; a pending record is pushed when the next call is found or when the
 * statement ends.
 */
package com.cognizant.designproject.listeners;

import com.cognizant.designproject.dto.ExtractedMethodCallList;
import com.cognizant.javagrammar.JavaBaseListener;
import com.cognizant.javagrammar.JavaParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.misc.NotNull;

public class ExtractCallSequenceListener extends JavaBaseListener{

	JavaParser parser;
	List<String> fileNameList;
	String actFileName;
	List<String> classVar;
	List<String> classDecl;
	String actMethodName="";
	/**
	 * Keyed by interface name, valued by implementing class name; it resolves both the calling
	 * file and each field's type.
	 */
	Map<String,String> intMap;

	public List<ExtractedMethodCallList> callList=new ArrayList<>();
	ExtractedMethodCallList extractedMethodCall=null;

	public ExtractCallSequenceListener(JavaParser parser, List<String> fileNameList, String actFileName,Map<String,String> intMap) {
		super();
		this.parser = parser;
		this.fileNameList = fileNameList;
		this.actFileName = actFileName;
		this.intMap = intMap;
	}

	@Override
	public void enterClassDeclaration(JavaParser.ClassDeclarationContext ctx) {

		// Replaced on each class declaration, so fields of an enclosing class are dropped once a
		// nested class is entered.
		classVar=new ArrayList<>();
		classDecl=new ArrayList<>();
	}

	@Override
	public void enterMethodDeclaration(JavaParser.MethodDeclarationContext ctx) {

		actMethodName = ctx.Identifier().getText();
	}

	@Override
	public void exitMethodDeclaration(@NotNull JavaParser.MethodDeclarationContext ctx) {


	}

	@Override
	public void enterFieldDeclaration(@NotNull JavaParser.FieldDeclarationContext ctx) {
		TokenStream tokens = parser.getTokenStream();
		String decl = tokens.getText(ctx.type());
		// Example: with intMap {OrderService=OrderServiceImpl}, a field typed OrderService is
		// checked against fileNameList as OrderServiceImpl.
		if(intMap.get(decl)!=null){
			decl=intMap.get(decl);
		}
		if(fileNameList.contains(decl)){

			// "Type name;" or "Type name = value;" -> type in split[0], name from the first declarator
			String stmt=tokens.getText(ctx);
			String[] split=stmt.split(" ");
			String fieldName=ctx.variableDeclarators().variableDeclarator(0).variableDeclaratorId().Identifier().getText();

			// Only the first declarator's name is taken, and a repeated name is skipped so that
			// indexOf below finds the type at the same position.
			if(!classVar.contains(fieldName)){
				classVar.add(fieldName);
				classDecl.add(split[0]);
			}
		}
	}

	@Override
	public void enterStatementExpression(@NotNull JavaParser.StatementExpressionContext ctx) {

		// the statement's tokens without white space and comments
		String stmt=ctx.getText();

		int index;

		// Null until a class declaration has been entered, so statements before that record
		// nothing.
		if(classVar!=null){
			for(String cvar : classVar){

				// a call on the field itself, "cvar.method(", not a longer name that holds it
				Matcher call=Pattern.compile("(?<![\\w$])"+Pattern.quote(cvar)+"\\.([\\w$]+)\\(").matcher(stmt);
				while(call.find())
				{
					// Example: field svc of type OrderService, and svc.save(order) inside submit
					// gives fromMethod submit, toClass OrderServiceImpl and toMethod save.
					index=classVar.indexOf(cvar);
					String methodName=call.group(1);
					// an earlier call in the same statement is kept, not overwritten
					if(extractedMethodCall!=null)
						callList.add(extractedMethodCall);
					extractedMethodCall=new ExtractedMethodCallList();
					if(intMap.get(actFileName)!=null)
					extractedMethodCall.setFromClass(intMap.get(actFileName));
					else
						extractedMethodCall.setFromClass(actFileName);
					extractedMethodCall.setFromMethod(actMethodName);
					if(intMap.get(classDecl.get(index))!=null)
						extractedMethodCall.setToClass(intMap.get(classDecl.get(index)));
					else
						extractedMethodCall.setToClass(classDecl.get(index));
					extractedMethodCall.setToMethod(methodName);
				}
			}
		}

	}

	@Override
	public void exitStatementExpression(@NotNull JavaParser.StatementExpressionContext ctx) {

		// Pushes the last pending call and clears it so it is not carried into the next statement.
		if(extractedMethodCall!=null && extractedMethodCall.getFromClass()!=null){
			callList.add(extractedMethodCall);
			extractedMethodCall=null;
		}

	}
}
