/*
 * Collects one class's name, package-derived names, fields and method signatures into clsInfoMap
 * during a parse-tree walk. Package segments two to four give the project, module and use-case
 * names. Fields without an initializer and each method declaration fill two maps, which are handed
 * to clsInfoMap when a class declaration is exited. A method returning JsonResult marks the class
 * as ajax.
 */
package com.cognizant.designproject.listeners;

import com.cognizant.designproject.dto.ClassInfoMap;
import com.cognizant.designproject.dto.MethodInformation;
import com.cognizant.javagrammar.JavaBaseListener;
import com.cognizant.javagrammar.JavaParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.misc.NotNull;

public class ExtractClassInfoMapListener extends JavaBaseListener {

	JavaParser parser;

	public ClassInfoMap clsInfoMap=new ClassInfoMap();

	Map<String,String> fldMap=new HashMap<>();
	Map<String,MethodInformation> methodMap=new HashMap<>();

	public ExtractClassInfoMapListener(JavaParser parser) {
		super();
		this.parser = parser;

	}

	@Override public void enterClassDeclaration(JavaParser.ClassDeclarationContext ctx){
		// Each class declaration entered overwrites the name, so a nested class leaves its own
		// name.
		clsInfoMap.setClsName(ctx.Identifier().getText());
	}

	@Override
	public void enterPackageDeclaration(@NotNull JavaParser.PackageDeclarationContext ctx) {
		TokenStream tokens = parser.getTokenStream();
		String pkgName=tokens.getText(ctx.qualifiedName());
		try
		{
			// Example: com.acme.shop.cart gives project acme, module shop and use case cart.
			String temp[]=pkgName.split("\\.");
			clsInfoMap.setProjectName(temp[1]);
			clsInfoMap.setModuleName(temp[2]);
			clsInfoMap.setUseCaseName(temp[3]);
		}
		catch(Exception e)
		{
			// packages with fewer segments leave the remaining names unset
		}
	}


	@Override
	public void exitClassDeclaration(JavaParser.ClassDeclarationContext ctx) {

		// The same map objects are passed on every exit, so entries added later still show through
		// clsInfoMap.
		clsInfoMap.setMethodMap(methodMap);
		clsInfoMap.setFieldMap(fldMap);

	}



	@Override
	public void enterFieldDeclaration(@NotNull JavaParser.FieldDeclarationContext ctx) {
		TokenStream tokens = parser.getTokenStream();

		// The text of all declarators is the key, so a declaration of several names makes one
		// entry; a declaration with an initializer is left out.
		String varName = tokens.getText(ctx.variableDeclarators());
		String dataType = tokens.getText(ctx.type());
		if(!varName.contains("=")){

			fldMap.put(varName,dataType);

		}

	}


	@Override public void enterMethodDeclaration(JavaParser.MethodDeclarationContext ctx) {

		TokenStream tokens = parser.getTokenStream();

		MethodInformation mInfo=new MethodInformation();

		mInfo.setMethodName(ctx.Identifier().getText());

		String type="void";
		// No type node means the method is declared void.
		if(ctx.type()!=null){
			type= tokens.getText(ctx.type());
		}
		mInfo.setReturnValue(type);
		if("JsonResult".equals(type))
			clsInfoMap.setAjax(true);

		List<String> paramList=new ArrayList<>();
		JavaParser.FormalParameterDeclsContext decls = ctx.formalParameters().formalParameterDecls();
		if(decls!=null)
		{
			// one "Type#name" a parameter, read off the grammar: a type such as Map<K, V> holds a comma
			for (JavaParser.FormalParameterContext formalParam : decls.formalParameter()) {
				paramList.add(tokens.getText(formalParam.type()) + "#" + formalParam.variableDeclaratorId().getText());
			}
			if (decls.lastFormalParameter() != null) {
				// Example: (String id, int... n) gives String#id and int...#n.
				paramList.add(tokens.getText(decls.lastFormalParameter().type()) + "...#" + decls.lastFormalParameter().variableDeclaratorId().getText());
			}
		}
		mInfo.setParamList(paramList);
		// Keyed by name alone, so an overload read later replaces an earlier one.
		methodMap.put(mInfo.getMethodName(),mInfo);

	}





}
