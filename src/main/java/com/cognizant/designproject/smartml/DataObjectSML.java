/*
 * Turns Java source files into an XML description of data objects. createDataObjectXML parses each
 * path with the ANTLR Java grammar and collects the DataObjectStructure that the field-extraction
 * listener builds. writeDataObjectsToXML then orders those structures so that base classes come
 * first. It emits a dataobject-view element, followed by a dataobjectref-view element listing
 * names and ids. Each class yields two entries, the object itself and a hidden array companion
 * whose name ends in List. The id counters are instance fields, so ids keep rising across calls on
 * one instance, while the name-to-id map is rebuilt on each write call and stays null until
 * writeDataObjectsToXML has run.
 */
package com.cognizant.designproject.smartml;

import com.cognizant.designproject.dto.DataObjectStructure;
import com.cognizant.designproject.listeners.ExtractFieldsFromDataObjectsListener;
import com.cognizant.javagrammar.JavaLexer;
import com.cognizant.javagrammar.JavaParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

public class DataObjectSML {

	/**
	 * Maps a class name, and the class name plus List, to its generated id; it is null until
	 * writeDataObjectsToXML first runs and is replaced whole on each call.
	 */
	private Map<String,String> dataObjectIdMap;
	// ids run on from one module to the next, so that each is unique in the project
	private int dataObjectIdCounter = 0;
	/**
	 * Shared by all data elements of all data objects and never reset, so element ids stay unique
	 * across every write call on this instance; each element takes the pre-incremented value, so
	 * the first is 1.
	 */
	private int dataElementCounter = 0;
	
	public Map<String, String> getDataObjectIdMap() {
		return dataObjectIdMap;
	}

	public void setDataObjectIdMap(Map<String, String> dataObjectIdMap) {
		this.dataObjectIdMap = dataObjectIdMap;
	}

	/**
	 * Each path is parsed on its own; a file that cannot be read or parsed has its stack trace
	 * printed and is left out, so the returned list can be shorter than the input while keeping
	 * the input order.
	 */
	public List<DataObjectStructure> createDataObjectXML(
			List<String> doFileList) {
		List<DataObjectStructure> allDoList = new ArrayList<DataObjectStructure>();
		for (int i = 0; i < doFileList.size(); i++) {
			try {
				File fileName = new File(doFileList.get(i));

				ANTLRInputStream input = new ANTLRInputStream(
						new FileInputStream(fileName));

				JavaLexer lexer = new JavaLexer(input);
				CommonTokenStream tokens = new CommonTokenStream(lexer);

				JavaParser parser = new JavaParser(tokens);
				ParseTree tree = parser.compilationUnit();
				ParseTreeWalker walker = new ParseTreeWalker();

				// The listener gets the parser and fills its dos field during the walk, which the
				// check below then reads.
				ExtractFieldsFromDataObjectsListener extractor = new ExtractFieldsFromDataObjectsListener(
						parser);
				walker.walk(extractor, tree);
				// a file without a class, such as an enum, gives no data object
				if (extractor.dos.getClsName() != null)
					allDoList.add(extractor.dos);

			} catch (Exception ex) {
				ex.printStackTrace();

			}
		}

		return allDoList;

	}
	/**
	 * Expects entries with a class name, as createDataObjectXML guarantees, because the ordering
	 * loop calls equals on the names; ids for inherits are resolved only within this one list,
	 * since doIdMap starts empty here.
	 */
	public String writeDataObjectsToXML(List<DataObjectStructure> allDoList) {

		List<DataObjectStructure> parentDataObj = new ArrayList<DataObjectStructure>();
		List<DataObjectStructure> childDataObj = new ArrayList<DataObjectStructure>();

		// Base classes go first so their ids are known when subclasses reference them
		for (DataObjectStructure tempDataObj : allDoList) {
			if (tempDataObj.getExtendedClass() != null) {
				childDataObj.add(tempDataObj);
			} else
				parentDataObj.add(tempDataObj);
		}
		// and a subclass goes after the subclass that it extends
		for (int i = 0; i < childDataObj.size(); i++) {
			for (int j = i + 1; j < childDataObj.size(); j++) {
				if (childDataObj.get(j).getClsName().equals(childDataObj.get(i).getExtendedClass())) {
					// Moving entry i to the end and decrementing i makes the loop re-examine
					// whatever slid into position i. Example: [C extends B, B extends A] becomes
					// [B, C]; at i=0, B is found later, so C moves to the end, and the re-examined
					// B finds no later entry named A.
					childDataObj.add(childDataObj.remove(i--));
					break;
				}
			}
		}
		parentDataObj.addAll(childDataObj);

		StringBuilder builder = new StringBuilder("<dataobject-view>\n");

		Map<String,String> doIdMap = new HashMap<String,String>();
		
		StringBuilder dataObjectRef = new StringBuilder("<dataobjectref-view>\n");
		
		for (DataObjectStructure dataObj : parentDataObj) {

			// A JsonResult class produces no entries and consumes no ids.
			if(!("JsonResult".equals(dataObj.getClsName()))){
			dataObjectIdCounter++;
			int dObjectId = dataObjectIdCounter;
			builder.append("<dataobject>\n");
			builder.append("\t<name>").append(dataObj.getClsName())
					.append("</name>\n");
			// With the counter at 0, the first class gets CommonModuledataobject1, and its List
			// companion, taken at the second increment further down, gets CommonModuledataobject2.
			String dObjId ="CommonModuledataobject" + dObjectId ;
			doIdMap.put(dataObj.getClsName(),dObjId);
			builder.append("\t<id>")
					.append(dObjId)
					.append("</id>\n");
			builder.append("\t<objectName>dataobject</objectName>\n");
			builder.append("\t<scope/>\n");
			builder.append("\t<isUserDefined>true</isUserDefined>\n");
			builder.append("\t<isNestedDO>false</isNestedDO>\n");
			builder.append("\t<parentID/>\n");
			builder.append("\t<isCache>false</isCache>\n");
			builder.append("\t<creationPurpose/>\n");
			builder.append("\t<is-array>No</is-array>\n");
			builder.append("\t<is-Tree>No</is-Tree>\n");
			builder.append("\t<is-map>No</is-map>\n");
			builder.append("\t<is-hidden>false</is-hidden>\n");
			builder.append("\t<baseDOID/>\n");
			if(dataObj.isORM()){
				builder.append("\t<type>DTODBSCHEMA</type>\n");
			}
			else
			builder.append("\t<type/>\n");
			builder.append("\t<sensitivity>false</sensitivity>\n");
			builder.append("\t<createTable>false</createTable>\n");
			builder.append("\t<sequenceName/>\n");
			if(dataObj.getExtendedClass()!=null){
				builder.append("\t<inherits>");
				// Looks up the id stored for the base class earlier in this loop, which is why the
				// ordering above puts bases first; a base not in this list has no entry in
				// doIdMap.
				builder.append(doIdMap.get(dataObj.getExtendedClass()));
				builder.append("</inherits>\n");
			}
			else
			builder.append("\t<inherits/>\n");
			if(dataObj.isORM()){
				builder.append("\t<isReverseEngineered>true</isReverseEngineered>\n");
			}else
			builder.append("\t<isReverseEngineered>false</isReverseEngineered>\n");
			builder.append("\t<wsdlName/>\n");
			builder.append("\t<NameSpace/>\n");
			builder.append("\t<properties>\n");
			builder.append("\t\t<basic>\n");
			builder.append("\t\t\t<X-Quadrant>1</X-Quadrant>\n");

			builder.append("\t\t\t<Y-Quadrant>1</Y-Quadrant>\n");
			if(dataObj.isORM()){
				// The CDATA markers are written entity-escaped, so the wrapper is element text
				// rather than an XML CDATA section; the entity and table annotations follow, each
				// after an #ANNODELIM# marker.
				builder.append("\t\t\t<annotations>&lt;![CDATA[#ANNODELIM#")
				.append(dataObj.getEntityAnnotation()).append("#ANNODELIM#")
				.append(dataObj.getTableAnnotation());
			builder.append("]]&gt;</annotations>\n");
	

			}else
			builder.append("\t\t\t<annotations/>\n");

			if(dataObj.isORM()){
				builder.append("\t\t\t<imports>&lt;![CDATA[#IMPDELIM#");
				List<String> impList = dataObj.getImportList();
				
				// Joins the imports with #IMPDELIM# after a leading one: [a, b] gives
				// #IMPDELIM#a#IMPDELIM#b, and an empty list leaves only the leading marker.
				for(int impIndex = 0;impIndex<impList.size();impIndex++){
					if(impIndex == impList.size()-1)
						builder.append(impList.get(impIndex));
					else
					builder.append(impList.get(impIndex)).append("#IMPDELIM#");
				}
				builder.append("]]&gt;</imports>\n");
				}else
			builder.append("\t\t\t<imports/>\n");
			
			
			builder.append("\t\t\t<userannotations/>\n");
			builder.append("\t\t\t<cacheable>No</cacheable>\n");
			builder.append("\t\t\t<isCascade>No</isCascade>\n");
			builder.append("\t\t\t<packageFolder/>\n");
			builder.append("\t\t\t<isUsed>true</isUsed>\n");
			builder.append("\t\t\t<restrictName>false</restrictName>\n");
			builder.append("\t\t\t<isAutoIncrement>false</isAutoIncrement>\n");
			if(dataObj.isORM()){
				builder.append("\t\t\t<isReverseEngineered>true</isReverseEngineered>\n");
				}else
			builder.append("\t\t\t<isReverseEngineered>false</isReverseEngineered>\n");
			builder.append("\t\t</basic>\n");
			builder.append("\t</properties>\n");

			builder.append("\t<body>\n");

			dataObjectRef.append("\t<dataobject>\n");
			dataObjectRef.append("\t\t<name>").append(dataObj.getClsName()).append("</name>\n");
			dataObjectRef.append("\t\t<id>").append("CommonModuledataobject").append(dObjectId).append("</id>\n");
			dataObjectRef.append("\t</dataobject>\n");
			// Field list holds triples: datatype, name, annotations
			List<String> fldList = dataObj.getFieldList();
			// The size must be a multiple of three; otherwise the get calls for the last partial
			// triple throw IndexOutOfBoundsException, which nothing in this method catches.
			int len = fldList.size();
			// Restarts at 1 for each data object, giving each field its position in the list,
			// unlike the element ids, which keep counting.
			int sortOrder = 1;
			for (int i = 0; i < len; i = i + 3) {
				builder.append("\t\t<dataelement>\n");
				builder.append("\t\t\t<name>").append(fldList.get(i + 1))
						.append("</name>\n");

				builder.append("\t\t\t<id>")
						.append("CommonModuledataelement")
						.append(++dataElementCounter).append("</id>\n");
				builder.append("\t\t\t<objectName>dataelement</objectName>\n");

				builder.append("\t\t\t<properties>\n");
				builder.append("\t\t\t\t<basic>\n");
				builder.append("\t\t\t\t\t<datatype>").append(fldList.get(i))
						.append("</datatype>\n");
				builder.append("\t\t\t\t\t<is-array>No</is-array>\n");
				builder.append("\t\t\t\t\t<is-map>No</is-map>\n");
				builder.append("\t\t\t\t\t<isUserDefined>true</isUserDefined>\n");
				builder.append("\t\t\t\t\t<displayName/>\n");
				builder.append("\t\t\t\t\t<hidden>false</hidden>\n");
				if(dataObj.isORM()){
				// A null or empty annotation slot falls back to an empty annotations element; only
				// ORM objects read this slot at all.
				String annonText = fldList.get(i+2);
				if(annonText != null && !annonText.isEmpty()){
				builder.append("\t\t\t\t\t<annotations>&lt;![CDATA[#ANNODELIM#")
						.append(annonText.substring(0,annonText.lastIndexOf("#ANNODELIM#")));
				builder.append("]]&gt;</annotations>\n");
				}else
				builder.append("\t\t\t\t\t<annotations/>\n");
				}
				else
				builder.append("\t\t\t\t\t<annotations/>\n");
				builder.append("\t\t\t\t\t<userannotations/>\n");
				builder.append("\t\t\t\t\t<isLock>No</isLock>\n");
				builder.append("\t\t\t\t\t<sensitivity>false</sensitivity>\n");
				builder.append("\t\t\t\t\t<isUnique>false</isUnique>\n");
				builder.append("\t\t\t\t\t<isAutoIncrement>false</isAutoIncrement>\n");
				builder.append("\t\t\t\t\t<restrictName>false</restrictName>\n");
				builder.append("\t\t\t\t\t<fetchType/>\n");
				builder.append("\t\t\t\t\t<cascade/>\n");
				builder.append("\t\t\t\t\t<isNullable>true</isNullable>\n");
				builder.append("\t\t\t\t\t<isIBOutletrequired>true</isIBOutletrequired>\n");
				builder.append("\t\t\t\t\t<rowKey>false</rowKey>\n");
				builder.append("\t\t\t\t\t<partitionKey>false</partitionKey>\n");
				builder.append("\t\t\t\t\t<sortOrder>").append(sortOrder).append("</sortOrder>\n");
				builder.append("\t\t\t\t</basic>\n");
				builder.append("\t\t\t</properties>\n");
				builder.append("\t\t</dataelement>\n");
				sortOrder++;
			}
			builder.append("\t</body>\n");
			builder.append("</dataobject>\n");

			// Companion list data object based on the one above
			builder.append("<dataobject>\n");
			dataObjectIdCounter++;
			// Reuses dObjectId for the companion, so dataObjectRef below records the companion's
			// number, while baseDOID still points at dObjId, the main object.
			dObjectId = dataObjectIdCounter;
			builder.append("\t<name>").append(dataObj.getClsName()).append("List</name>\n");
			String listObjId ="CommonModuledataobject" + dObjectId ;
			builder.append("\t<id>").append(listObjId).append("</id>\n");
			doIdMap.put(dataObj.getClsName()+"List",listObjId);
			builder.append("\t<objectName>dataobject</objectName>\n");
			builder.append("\t<scope/>\n");
			builder.append("\t<isUserDefined>true</isUserDefined>\n");
			builder.append("\t<isNestedDO>false</isNestedDO>\n");
			builder.append("\t<parentID/>\n");
			builder.append("\t<isCache>false</isCache>\n");
			builder.append("\t<creationPurpose/>\n");
			// The companion is marked as an array and hidden, carries no body or fields, and
			// points back to its element object through baseDOID.
			builder.append("\t<is-array>Yes</is-array>\n");
			builder.append("\t<is-Tree>No</is-Tree>\n");
			builder.append("\t<is-map>No</is-map>\n");
			builder.append("\t<is-hidden>true</is-hidden>\n");
			builder.append("\t<baseDOID>")
					.append(dObjId)
					.append("</baseDOID>\n");
			builder.append("\t<type/>\n");
			builder.append("\t<sensitivity>false</sensitivity>\n");
			builder.append("\t<createTable>false</createTable>\n");
			builder.append("\t<sequenceName/>\n");
			builder.append("\t<inherits/>\n");
			builder.append("\t<isReverseEngineered>false</isReverseEngineered>\n");
			builder.append("\t<wsdlName/>\n");
			builder.append("\t<NameSpace/>\n");
			builder.append("\t<properties>\n");
			builder.append("\t\t<basic>\n");
			builder.append("\t\t\t<X-Quadrant>1</X-Quadrant>\n");
			builder.append("\t\t\t<Y-Quadrant>1</Y-Quadrant>\n");
			builder.append("\t\t\t<annotations/>\n");
			builder.append("\t\t\t<imports/>\n");
			builder.append("\t\t\t<userannotations/>\n");
			builder.append("\t\t\t<cacheable>No</cacheable>\n");
			builder.append("\t\t\t<isCascade>No</isCascade>\n");
			builder.append("\t\t\t<packageFolder/>\n");
			builder.append("\t\t\t<isUsed>true</isUsed>\n");
			builder.append("\t\t\t<restrictName>false</restrictName>\n");
			builder.append("\t\t\t<isAutoIncrement>false</isAutoIncrement>\n");
			builder.append("\t\t\t<isReverseEngineered>false</isReverseEngineered>\n");
			builder.append("\t\t</basic>\n");
			builder.append("\t</properties>\n");
			builder.append("</dataobject>\n");
			
			dataObjectRef.append("\t<dataobject>\n");
			dataObjectRef.append("\t\t<name>").append(dataObj.getClsName()).append("List</name>\n");
			dataObjectRef.append("\t\t<id>").append("CommonModuledataobject").append(dObjectId).append("</id>\n");
			dataObjectRef.append("\t</dataobject>\n");
			
		}
		}
		builder.append("</dataobject-view>\n");
		
		dataObjectRef.append("</dataobjectref-view>\n");
		
		// Publishes only this call's ids; names from earlier calls are dropped, even though the
		// counters carried on from them.
		setDataObjectIdMap(doIdMap);
		// The result is two top-level elements, one after the other: the full definitions, then
		// the name and id references, rather than a single rooted document.
		return builder.toString()+dataObjectRef.toString();
	}
}
