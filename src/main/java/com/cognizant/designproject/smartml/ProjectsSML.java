/*
 * Turns call sequences and class metadata into nested XML text for a project: modules hold use
 * cases, use cases hold web cases, and web cases hold class components linked by connectors.
 * createModuleXML drives the nesting by calling createUseCaseXML for each use case name. That
 * method groups the name's sequences by web case and calls createWebCaseXML, which uses
 * createComponentXML and getInOutParam for the sequence entries. Each sequence is a list of
 * "Class#method" strings whose last entry is the entry method; clsInfoMap supplies parameter and
 * return types, and doIdMap and allDoList turn those types into data object ids and ORM flags.
 * doIdMap and allDoList are not set by any constructor, so their setters must run before use cases
 * are generated.
 */
package com.cognizant.designproject.smartml;

import com.cognizant.designproject.dto.ClassInfoMap;
import com.cognizant.designproject.dto.DataObjectStructure;
import com.cognizant.designproject.dto.MethodInformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances are stateful: every id drawn from the counters depends on all earlier generate calls
 * made on the same instance.
 */
public class ProjectsSML {

	/**
	 * The counters that the generators increment (useCaseId, webCaseId, ecId, wiringId, actorId,
	 * webCaseActorId) are pre-incremented before use, so the first id built from each ends in 1
	 * and later ids keep counting across modules.
	 */
	public int moduleId = 0;
	public int useCaseId = 0;
	public int webCaseId = 0;
	public int ecId = 0;
	public int esId = 0;
	public int bsId = 0;
	public int dsId = 0;
	public int wiringId = 0;
	public int actorId = 0;
	public int webCaseActorId = 0;
	
	/**
	 * Maps each use case name to its call sequences; each sequence is a list of "Class#method"
	 * strings whose last entry is the method the web case is built around.
	 */
	private Map<String, List<List<String>>> sequenceList;
	/**
	 * Class metadata keyed by class name; supplies method parameter lists, return types, the class
	 * name check and the ajax flag.
	 */
	private Map<String, ClassInfoMap> clsInfoMap;
	/**
	 * Data object descriptions scanned by getInOutParam to set the ORM flag; it is read whenever a
	 * method with parameters is processed.
	 */
	private List<DataObjectStructure> allDoList;
	/**
	 * Maps a type name, or an element type plus "List" for a generic list, to a data object id; it
	 * has no default value, so setDoIdMap must run before use cases are generated.
	 */
	Map<String, String> doIdMap;
	

	public List<DataObjectStructure> getAllDoList() {
		return allDoList;
	}

	public void setAllDoList(List<DataObjectStructure> allDoList) {
		this.allDoList = allDoList;
	}

	public ProjectsSML() {
		// Default Constructor
	}

	/**
	 * Only this constructor sets sequenceList and clsInfoMap, which createModuleXML and the use
	 * case and web case methods read.
	 */
	public ProjectsSML(Map<String, List<List<String>>> sequenceList, Map<String, ClassInfoMap> clsInfoMap) {
		this.sequenceList = sequenceList;
		this.clsInfoMap = clsInfoMap;
	}

	/**
	 * Builds the top-level project element; the arguments are inserted as given, and its
	 * properties and body are empty.
	 */
	public String createProjectXML(String projectName, String projectId, String projectVersion) {
		StringBuilder projectXML = new StringBuilder("");
		projectXML.append("<PROJECT>\n");
		projectXML.append("	<name>").append(projectName).append("</name>\n");
		projectXML.append("	<id>").append(projectId).append("</id>\n");
		projectXML.append("	<objectName>Project</objectName>\n");
		projectXML.append("	<cgObjectName>Project</cgObjectName>\n");
		projectXML.append("	<version>").append(projectVersion).append("</version>\n");
		projectXML.append("	<level>ProjectLevel</level>\n");
		projectXML.append("	<properties/>\n");
		projectXML.append("	<body/>\n");
		projectXML.append("</PROJECT>");

		return projectXML.toString();
	}

	/**
	 * Returns a fixed module element flagged as an asset module at position (50, 100); nothing in
	 * it depends on arguments or instance state.
	 */
	public String createAssetModuleXML() {
		StringBuilder assetModuleXML = new StringBuilder("");
		assetModuleXML.append("<MODULE>\n");
		assetModuleXML.append("	<name>AssetModule</name>\n");
		assetModuleXML.append("	<id>AssetModule</id>\n");
		assetModuleXML.append("	<objectName>AssetModule</objectName>\n");
		assetModuleXML.append("	<cgObjectName>AssetModule</cgObjectName>\n");
		assetModuleXML.append("	<input-parameter/>\n");
		assetModuleXML.append("	<output-parameter/>\n");
		assetModuleXML.append("	<level>ModLevel</level>\n");
		assetModuleXML.append("	<properties>\n");
		assetModuleXML.append("		<basic>\n");
		assetModuleXML.append("			<X-Quadrant>50</X-Quadrant>\n");
		assetModuleXML.append("			<Y-Quadrant>100</Y-Quadrant>\n");
		assetModuleXML.append("			<minimised>NO</minimised>\n");
		assetModuleXML.append("			<height>150</height>\n");
		assetModuleXML.append("			<width>300</width>\n");
		assetModuleXML.append("			<isAssetModule>yes</isAssetModule>\n");
		assetModuleXML.append("		</basic>\n");
		assetModuleXML.append("	</properties>\n");
		assetModuleXML.append("</MODULE>\n");
		return assetModuleXML.toString();

	}

	public String createModuleXML(String moduleName, List<String> ucList, int modNum, String doXml) {
		System.out.println("Generating SmartML for Module >> " + moduleName);
		int yQuad = 10;
		int xQuad = 10;
		// Odd module numbers go in a right-hand column at x 315 and even ones on the left at x 10,
		// each shifted down by 15 per number; modNum 3 gives (315, 45) and modNum 4 gives (10,
		// 210).
		if (modNum % 2 != 0) {
			yQuad = 15 * modNum;
			xQuad = 315;

		} else {
			yQuad = 150 + 15 * modNum;
			xQuad = 10;
		}
		// Module 0 and the common module always sit at the top-left corner, overriding the column
		// layout above.
		if (modNum == 0 || "CommonModule".equals(moduleName)) {
			xQuad = 10;
			yQuad = 10;
		}

		StringBuilder moduleXML = new StringBuilder();
		moduleXML.append("<MODULE>\n");
		moduleXML.append("	<name>").append(moduleName).append("</name>\n");
		// The module id prefixes every id generated inside this module: the actor, the use cases,
		// the connectors, and the web cases and components passed down.
		String modId = "Module" + modNum;
		if ("CommonModule".equals(moduleName)) {
			modId = "CommonModule";
			moduleXML.append("	<id>").append("CommonModule").append("</id>\n");
			moduleXML.append("	<objectName>CommonModule</objectName>\n");
			moduleXML.append("	<cgObjectName>CommonModule</cgObjectName>\n");
			moduleXML.append("	<displayname>Common Module</displayname>\n");
		} else {
			moduleXML.append("	<id>").append(modId).append("</id>\n");
			moduleXML.append("	<objectName>Module</objectName>\n");
			moduleXML.append("	<cgObjectName>Module</cgObjectName>\n");
			moduleXML.append("	<displayname>Module</displayname>\n");
		}
		moduleXML.append("	<level>ModLevel</level>\n");

		moduleXML.append("	<properties>\n");
		moduleXML.append("		<basic>\n");
		moduleXML.append("			<X-Quadrant>").append(xQuad).append("</X-Quadrant>\n");
		moduleXML.append("			<Y-Quadrant>").append(yQuad).append("</Y-Quadrant>\n");
		moduleXML.append("			<minimised>NO</minimised>\n");
		moduleXML.append("			<height>150</height>\n");
		moduleXML.append("			<width>300</width>\n");
		if ("CommonModule".equals(moduleName)) {
			moduleXML.append("			<isDeletable>No</isDeletable>\n");
		}
		moduleXML.append("		</basic>\n");
		moduleXML.append("	</properties>\n");
		// Data object XML supplied by the caller is placed unchanged between the properties and
		// the body.
		if (doXml != null && !doXml.isEmpty()) {
			moduleXML.append(doXml);
		}

		// ucNo is the grid slot handed to getXandYForUC and rowCount its row; the actor takes slot
		// 0 of row 0.
		int ucNo = 0;
		int rowCount = 0;
		List<String> ucidList = new ArrayList<>();
		// A module without use cases gets neither a body nor a wiring section.
		if (ucList.size() > 0) {
			moduleXML.append("	<body>\n");
			// Each non-empty module gets one actor, whose number serves both its name and its id;
			// the use cases then take slots 1 onward.
			int actSeq = ++actorId; 
			String useCaseActorId = modId + "UseCaseActor" + actSeq;
			moduleXML.append(createUseCaseActorXML("UseCaseActor" + actSeq, ucNo, rowCount, useCaseActorId));
			ucNo++;
			for (String ucName : ucList) {

				List<List<String>> seqList = sequenceList.get(ucName);
				// Four slots fit on a row, so the row advances when the slot reaches 4, 8, 12 and
				// so on; slot 4 starts row 1 at x 10.
				if (ucNo > 0 && ucNo % 4 == 0) {
					rowCount++;
				}

				// The use case counter is shared across modules, so numbering continues from the
				// previous module rather than restarting.
				String origUseCaseId = modId + "Diagrams" + (++useCaseId);
				ucidList.add(origUseCaseId);
				moduleXML.append(createUseCaseXML(modId, ucName, seqList, ucNo, rowCount, origUseCaseId));
				ucNo++;
			}
			moduleXML.append("	</body>\n");
			moduleXML.append("	<wiring>\n");
			// One single-direction Realization connector links the module's actor to each use
			// case, in list order.
			for (String uId : ucidList) {
				moduleXML.append(createWiringConnectorXML(useCaseActorId, uId, "Single", modId, "Realization"));
			}
			moduleXML.append("	</wiring>\n");
		}

		moduleXML.append("</MODULE>\n");
		return moduleXML.toString();
	}

	/**
	 * Uses the same layout as a use case diagram, but with objectName UsecaseActor and an empty
	 * body; the position comes from getXandYForUC.
	 */
	public String createUseCaseActorXML(String useCaseName, int ucNo, int rowCount, String actUseCaseId) {
		System.out.println("Generating SmartML for Actor >> " + useCaseName);
		int[] pos = getXandYForUC(ucNo, rowCount);
		StringBuilder useCaseXML = new StringBuilder("");

		useCaseXML.append("	<USECASE>\n");
		useCaseXML.append("		<name>").append(useCaseName).append("</name>\n");
		useCaseXML.append("		<id>").append(actUseCaseId).append("</id>\n");
		useCaseXML.append("		<objectName>UsecaseActor</objectName>\n");
		useCaseXML.append("		<cgObjectName>UsecaseActor</cgObjectName>\n");
		useCaseXML.append("		<level>UCLevel</level>\n");
		useCaseXML.append("		<properties>\n");
		useCaseXML.append("			<basic>\n");
		useCaseXML.append("				<X-Quadrant>").append(pos[0]).append("</X-Quadrant>\n");
		useCaseXML.append("				<Y-Quadrant>").append(pos[1]).append("</Y-Quadrant>\n");
		useCaseXML.append("				<grid-rows>").append(7).append("</grid-rows>\n");
		useCaseXML.append("				<grid-cols>").append(13).append("</grid-cols>\n");
		useCaseXML.append("				<resizable>No</resizable>\n");
		useCaseXML.append("				<grid-style>NONE</grid-style>\n");
		useCaseXML.append("				<grid-zoom>100%</grid-zoom>\n");
		useCaseXML.append("				<comments/>\n");
		useCaseXML.append("				<inputParamComments/>\n");
		useCaseXML.append("				<outputParamComments/>\n");
		useCaseXML.append("			</basic>\n");
		useCaseXML.append("		</properties>\n");
		useCaseXML.append("		<body/>\n");
		useCaseXML.append("	</USECASE>\n");

		return useCaseXML.toString();
	}

	/**
	 * Builds the actor component of a web case at the fixed grid cell (2, 1); createWebCaseXML
	 * queues it with the other components and wires it to the entry method's component.
	 */
	public String createWebCaseActorXML(String webCaseName, String actWebActorId) {
		StringBuilder webCaseActorXML = new StringBuilder("");

		webCaseActorXML.append("<COMPONENT>\n");
		webCaseActorXML.append("	<name>").append(webCaseName).append("</name>\n");
		webCaseActorXML.append("	<id>").append(actWebActorId).append("</id>\n");
		webCaseActorXML.append("	<objectName>ActorLine</objectName>\n");
		webCaseActorXML.append("	<cgObjectName>ActorLine</cgObjectName>\n");
		webCaseActorXML.append("	<displayname>Actor</displayname>\n");
		webCaseActorXML.append("	<level>CompLevel</level> \n");
		webCaseActorXML.append("	<properties>\n");
		webCaseActorXML.append("		<basic>\n");
		webCaseActorXML.append("			<validationRequired />\n");
		webCaseActorXML.append("			<X-Quadrant>").append(2).append("</X-Quadrant>\n");
		webCaseActorXML.append("			<Y-Quadrant>").append(1).append("</Y-Quadrant>\n");
		webCaseActorXML.append("			<row-span>2</row-span>\n");
		webCaseActorXML.append("			<col-span>1</col-span>\n");
		webCaseActorXML.append("			<resizable>Yes</resizable>\n");
		webCaseActorXML.append("		</basic>\n");
		webCaseActorXML.append("	</properties>\n");
		webCaseActorXML.append("</COMPONENT>\n");

		return webCaseActorXML.toString();
	}

	/**
	 * Builds one use case diagram containing a web case for each distinct web case name among its
	 * sequences; the sequenceList parameter here shadows the field of the same name.
	 */
	public String createUseCaseXML(String moduleId, String useCaseName, List<List<String>> sequenceList, int ucNo, int rowCount,
			String actUseCaseId) {
		System.out.println("Generating SmartML for Use Case >> " + useCaseName);
		int[] pos = getXandYForUC(ucNo, rowCount);
		StringBuilder useCaseXML = new StringBuilder("");
		
		useCaseXML.append("	<USECASE>\n");
		useCaseXML.append("		<name>").append(useCaseName).append("</name>\n");
		useCaseXML.append("		<id>").append(actUseCaseId).append("</id>\n");
		useCaseXML.append("		<objectName>Diagrams</objectName>\n");
		useCaseXML.append("		<cgObjectName>Diagrams</cgObjectName>\n");
		useCaseXML.append("		<level>UCLevel</level>\n");
		useCaseXML.append("		<properties>\n");
		useCaseXML.append("			<basic>\n");
		useCaseXML.append("				<X-Quadrant>").append(pos[0]).append("</X-Quadrant>\n");
		useCaseXML.append("				<Y-Quadrant>").append(pos[1]).append("</Y-Quadrant>\n");
		useCaseXML.append("				<grid-rows>").append(7).append("</grid-rows>\n");
		useCaseXML.append("				<grid-cols>").append(13).append("</grid-cols>\n");
		useCaseXML.append("				<resizable>No</resizable>\n");
		useCaseXML.append("				<grid-style>NONE</grid-style>\n");
		useCaseXML.append("				<grid-zoom>100%</grid-zoom>\n");
		useCaseXML.append("				<comments/>\n");
		useCaseXML.append("				<inputParamComments/>\n");
		useCaseXML.append("				<outputParamComments/>\n");
		useCaseXML.append("			</basic>\n");
		useCaseXML.append("		</properties>\n");
		useCaseXML.append("		<body>\n");

		int wcaseNum = 0;
		int rCount = 0;
		int yPos = -1;
		Map<String, List<List<String>>> webCaseMap = new HashMap<>();
		// The first pass groups sequences by a name derived from the last entry's method. An
		// EC-suffixed method loses a get or post prefix and the EC suffix, so getOrdersEC and
		// postOrdersEC both become Orders and share one web case; other methods keep their full
		// name.
		for (List<String> slist : sequenceList) {

			// Each entry is expected in Class#method form; without a '#' the index 1 lookup
			// throws.
			String actionClass = slist.get(slist.size() - 1);
			String[] temp = actionClass.split("#");
			String actMethod = temp[1];
			String webCaseName = "";
			if(actMethod.endsWith("EC")){
				if(actMethod.startsWith("get")) {
					webCaseName = actMethod.substring(3, actMethod.length() - 2);
				}else if(actMethod.startsWith("post")) {
					webCaseName = actMethod.substring(4, actMethod.length() - 2);
				}else{
					webCaseName = actMethod;
				}
			}else{
				webCaseName = actMethod;
			}
			List<List<String>> seqList = webCaseMap.get(webCaseName);
			if(seqList==null){
				seqList = new ArrayList<>();
			}
			seqList.add(slist);
			webCaseMap.put(webCaseName, seqList);
		}
		// Web cases are emitted in HashMap iteration order, which need not match the order of the
		// sequences.
		for (Map.Entry<String, List<List<String>>> entry : webCaseMap.entrySet()) {
			String webCaseName = entry.getKey();
			List<List<String>> seqList = entry.getValue();
			// The first sequence in a group decides the class, method, parameters and type of the
			// whole web case.
			List<String> firstItem = seqList.get(0);
			String actionClass = firstItem.get(firstItem.size() - 1);
			String[] temp = actionClass.split("#");
			String actClass = temp[0];
			String actMethod = temp[1];
			String inputParam = "";
			String outputParam = "";
			String webCaseType = "FunctionalWebCase";
			ClassInfoMap clsMap = clsInfoMap.get(actClass);
			// Parameters and the ajax type are filled in only when the class metadata carries a
			// name; otherwise the web case stays functional with empty parameters.
			if (clsMap.getClsName() != null) {
				Map<String, MethodInformation> methodMap = clsMap.getMethodMap();
				MethodInformation methodInfo = methodMap.get(actMethod);

				List<String> methodParamList = methodInfo.getParamList();
				// Only the first declared parameter is used, split as Type#name; a generic type
				// such as List<Order> is looked up as OrderList, and an unmapped type falls back
				// to its raw text.
				if (methodParamList != null && methodParamList.size() > 0) {
					String methodParam = methodParamList.get(0);
					String tempVar[] = methodParam.split("#");
					if (tempVar[0].contains("<")) {
						int index1 = tempVar[0].indexOf("<");
						int lastIndex = tempVar[0].indexOf(">");
						String retValue = tempVar[0].substring(index1 + 1, lastIndex);
						String doId = doIdMap.get(retValue + "List");
						inputParam = (doId != null ? doId : tempVar[0]) + "#ARG#" + tempVar[1];
					} else {
						String doId = doIdMap.get(tempVar[0]);
						inputParam = (doId != null ? doId : tempVar[0]) + "#ARG#" + tempVar[1];
					}
					// The output comes from getInOutParam called with the entry just before the
					// action, so it reflects that called method's return type; a method without
					// parameters gets no output parameter either.
					String[] inout = getInOutParam(actionClass, true, firstItem, firstItem.size()-2);
					outputParam = inout[1];

				}
				if (clsMap.isAjax()) {
					webCaseType = "AjaxServiceWebCase";
				}
			}
			// The row count rises at web cases 0, 4, 8 and so on, while the vertical position runs
			// 1, 4, 7, 10, one step of 3 per web case.
			if (wcaseNum % 4 == 0) {
				rCount++;
			}
			if (wcaseNum == 0) {
				yPos = 1;
			} else {
				yPos += 3;
			}
			wcaseNum++;
			useCaseXML.append(createWebCaseXML(moduleId, webCaseType, webCaseName, inputParam, outputParam, seqList, yPos, rCount));
		}
		useCaseXML.append("		</body>\n");
		useCaseXML.append("	</USECASE>\n");

		return useCaseXML.toString();
	}

	public Map<String, String> getDoIdMap() {
		return doIdMap;
	}

	public void setDoIdMap(Map<String, String> doIdMap) {
		this.doIdMap = doIdMap;
	}

	/**
	 * Returns {x, y} for a slot in a use case grid of four per row. Slots that are multiples of 4,
	 * including 0, sit at x 10, the others at 80 times their column, and y is 63 per row; slot 6
	 * in row 1 gives (160, 63).
	 */
	public int[] getXandYForUC(int count, int rowCount) {
		int[] position = new int[2];
		int xVal = 0;
		int yVal = 0;
		if (count == 0) {
			xVal = 10;
			yVal = rowCount * 63;
		} else {
			if (count % 4 == 0) {
				xVal = 10;
				yVal = rowCount * 63;
			} else {
				xVal += 80 * (count % 4);
				yVal = rowCount * 63;
			}
		}
		position[0] = xVal;
		position[1] = yVal;
		return position;
	}

	/**
	 * Returns {x, y} grid cells for a web case slot: slot 0 is (2, 2), other multiples of 4 are
	 * (rowCount+1, 2), and the rest are (rowCount+1, 2+count); slot 5 in row 1 gives (2, 7).
	 */
	public int[] getXandYForWC(int count, int rowCount) {
		int[] position = new int[2];
		int xVal = 2;
		int yVal = 2;
		if (count > 0) {
			if (count % 4 == 0) {
				xVal = (rowCount) + 1;
				yVal = 2;
			} else {
				xVal = (rowCount) + 1;
				yVal += count;
			}
		}
		position[0] = xVal;
		position[1] = yVal;
		return position;
	}

	/**
	 * Method for Getting InPut and OutPut Param
	 *
	 */
	public String[] getInOutParam(String clsMethodName, boolean ec, List<String> slist,int index) {
		// Result slots are 0 input parameter, 1 output parameter, 2 ORM flag Y or N, and 3 the
		// method name of the sequence entry at index; all stay null when the class is unknown or
		// the method has no parameters.
		String[] inOutParam = new String[4];
		String[] temp = clsMethodName.split("#");
		String actClass = temp[0];
		String actMethod = temp[1];
		ClassInfoMap clsMap = clsInfoMap.get(actClass);
		if (clsMap != null && clsMap.getClsName() != null) {
			Map<String, MethodInformation> methodMap = clsMap.getMethodMap();
			MethodInformation methodInfo = methodMap.get(actMethod);

			// a method that the class inherits has no information of its own
			List<String> methodParamList = methodInfo != null ? methodInfo.getParamList() : null;
			// The input comes from the first parameter, resolved to a data object id the same way
			// as in createUseCaseXML, keeping the raw type when no id is mapped.
			if (methodParamList != null && methodParamList.size() > 0) {
				String methodParam = methodParamList.get(0);
				String tempVar[] = methodParam.split("#");
				if (tempVar[0].contains("<")) {
					int index1 = tempVar[0].indexOf("<");
					int lastIndex = tempVar[0].indexOf(">");
					String retValue = tempVar[0].substring(index1 + 1, lastIndex);
					String doId = doIdMap.get(retValue + "List");
					inOutParam[0] = (doId != null ? doId : tempVar[0]) + "#ARG#" + tempVar[1];
				} else {
					if(doIdMap.get(tempVar[0])!=null){
						inOutParam[0] = doIdMap.get(tempVar[0]) + "#ARG#" + tempVar[1];	
					}else {
						if(tempVar[0]!=null){
							inOutParam[0] = tempVar[0] + "#ARG#" + tempVar[1];
						}else{
							inOutParam[0] = "";
						}
					}
				}

				// Searches the data objects from the end for one whose class name equals the raw
				// parameter type and is ORM; for a generic parameter the raw type still includes
				// the angle brackets.
				boolean isORM = false;
				for(int i = allDoList.size()-1; i>=0; i--){
					DataObjectStructure ds = allDoList.get(i);
					if(ds.getClsName().equals(tempVar[0]) && ds.isORM()){
						isORM = true;
						break;
					}
				}
				if(isORM){
					inOutParam[2] = "Y";
				}else{
					inOutParam[2] = "N";
				}

				// index is the position of the called method in the sequence; a negative index, as
				// for the first entry, leaves slot 3 empty and skips the switch below.
				if(index>=0){
				String tClassMethod = slist.get(index);
				String[] tempFac = tClassMethod.split("#");
				inOutParam[3] = tempFac[1];
				}else{
					inOutParam[3] = "";
				}

				// In the EC case the return type is read from the called method at index when its
				// class lists that method, so the output mirrors what the method returns;
				// otherwise the current method's return type is used.
				if(ec && index>=0){
					String facadeMethod = slist.get(index);
					String[] tempFac = facadeMethod.split("#");
					String actFacClass = tempFac[0];
					String actFacMethod = tempFac[1];
					ClassInfoMap clsMapForFac = clsInfoMap.get(actFacClass);
					Map<String, MethodInformation> methodMapForFac = clsMapForFac.getMethodMap();
					if (methodMapForFac.get(actFacMethod) != null)
						methodInfo = methodMapForFac.get(actFacMethod);
				}
				String returnValue = methodInfo.getReturnValue();
				// A generic return becomes the id of the element type plus List with a lower-camel
				// list name, so List<Order> gives the OrderList id then #ARG#orderList; void gives
				// an empty output.
				if (returnValue.contains("<")) {
					int index1 = returnValue.indexOf("<");
					int lastIndex = returnValue.indexOf(">");
					String retValue = returnValue.substring(index1 + 1, lastIndex);
					String doId = doIdMap.get(retValue + "List");
					inOutParam[1] =  doId + "#ARG#" +  Character.toLowerCase(retValue.charAt(0)) + retValue.substring(1) + "List";
				}else{
					if("void".equals(returnValue)){
						inOutParam[1] = "";
					}else {
						// A mapped plain type yields id#ARG#lowerCamelType, so Order gives the
						// Order id then #ARG#order; an unmapped type is repeated, as in
						// String#ARG#String.
						String doId = doIdMap.get(returnValue);
						if(doId!=null){
							inOutParam[1] = doId + "#ARG#" + Character.toLowerCase(returnValue.charAt(0)) + returnValue.substring(1);
						}else {
							inOutParam[1] = returnValue + "#ARG#" + returnValue;
						}
					}
				}
			}
		}
		return inOutParam;
	}

	/**
	 * Method for Creating WebCase XML
	 *
	 */
	public String createWebCaseXML(String moduleId, String webCaseType, String webCaseName,String inputParam, String outputParam,
			List<List<String>> smlist, int wcNum, int rCount) {
		// Only the first sequence of the group, the main flow, gets a full chain of components;
		// the other sequences only add branches where they diverge from it.
		System.out.println("Generating SmartML for Web Case >> " + webCaseName);
		List<String> slist = smlist.get(0);
		StringBuilder webCaseXML = new StringBuilder("");

		webCaseXML.append("		<WEBCASE>\n");
		webCaseXML.append("			<name>").append(webCaseName).append("</name>\n");
		// The web case counter is shared across the instance; the partial id is also reused in the
		// actor's name.
		String partialWcId = "WebCaseDiagram" + (++webCaseId);
		String wcId = moduleId + partialWcId;
		webCaseXML.append("			<id>").append(wcId).append("</id>\n");
		webCaseXML.append("			<objectName>WebCaseDiagram</objectName>\n");
		webCaseXML.append("			<cgObjectName>WebCaseDiagram</cgObjectName>\n");
		webCaseXML.append("			<displayname>WebCase Diagram</displayname>\n");
		if (inputParam != null) {
			webCaseXML.append("			<input-parameter>").append(inputParam).append("</input-parameter>\n");
		} else {
			webCaseXML.append("			<input-parameter/>\n");
		}
		if (outputParam != null) {
			webCaseXML.append("			<output-parameter>").append(outputParam).append("</output-parameter>\n");
		} else {
			webCaseXML.append("			<output-parameter/>\n");
		}
		webCaseXML.append("			<level>WCLevel</level>\n");
		webCaseXML.append("			<incoming-UC-ref/>\n");
		webCaseXML.append("			<properties>\n");
		webCaseXML.append("				<basic>\n");
		webCaseXML.append("					<TransactionType>").append(webCaseType).append("</TransactionType>\n");
		webCaseXML.append("					<HTTPAction>POST</HTTPAction>\n");
		webCaseXML.append("					<security-enabled>No</security-enabled>\n");
		webCaseXML.append("					<roles/>\n");
		webCaseXML.append("					<DefaultRenderWebcase>No</DefaultRenderWebcase>\n");
		webCaseXML.append("					<X-Quadrant>").append(2).append("</X-Quadrant>\n");
		webCaseXML.append("					<Y-Quadrant>").append(wcNum).append("</Y-Quadrant>\n");
		webCaseXML.append("					<grid-rows>").append(7).append("</grid-rows>\n");
		webCaseXML.append("					<grid-cols>").append(13).append("</grid-cols>\n");
		webCaseXML.append("				<resizable>Yes</resizable>\n");
		webCaseXML.append("					<grid-style>NONE</grid-style>\n");
		webCaseXML.append("					<grid-zoom>100%</grid-zoom>\n");
		webCaseXML.append("					<row-span>2</row-span>\n");
		webCaseXML.append("					<col-span>3</col-span>\n");
		// The combined property appears only when an input parameter exists, joining input and
		// output with #INOUT#.
		if (!"".equals(inputParam) && inputParam!=null) {
			webCaseXML.append("					<inOutParam>").append(inputParam + "#INOUT#" + outputParam).append("</inOutParam>\n");
		} else {
			webCaseXML.append("					<inOutParam/>\n");
		}
		webCaseXML.append("				</basic>\n");
		webCaseXML.append("			</properties>\n");

		// compIds[i] holds the component id for main-flow entry i; the branch loop below wires new
		// components to these ids.
		String[] compIds = new String[slist.size()];
		String currentCompId = null;
		String prevCompId = null;
		webCaseXML.append("			<wiring>\n");

		// Each step reuses the previous step's second id as its own, so one id is drawn per entry.
		// With three entries and ecId at 0, ids 1, 2 and 3 go to entries 0, 1 and 2, and
		// connectors run from 2 to 1 and from 3 to 2, each from a later entry to the one before
		// it.
		for (int i = 0; i < slist.size(); i++) {
			if (i + 1 < slist.size()) {

				if (i == 0) {
					currentCompId = moduleId + "ClassLine" + (++ecId);
					prevCompId = moduleId + "ClassLine" + (++ecId);
				} else {
					currentCompId = prevCompId;
					prevCompId = moduleId + "ClassLine" + (++ecId);
				}
				compIds[i] = currentCompId;

				// The last entry is never visited as i, so its id is stored when the pair ending
				// at it is wired.
				if (i + 1 == slist.size() - 1) {
					compIds[i + 1] = prevCompId;
				}
				webCaseXML.append(createWiringConnectorXML(prevCompId, currentCompId, "Double", moduleId, "Generalization"));
			} else if (i == 0) {
				compIds[i] = moduleId + "ClassLine" + (++ecId);
			}
		}
		
		// Web case actor
		List<String> tobeCreatedComponents = new ArrayList<>();
		// The actor is connected to the last main-flow entry, the method the web case was named
		// after.
		String partialWCActId = "ActorLine"+(++webCaseActorId);
		String webcaseActorId = moduleId+partialWCActId;
		webCaseXML.append(createWiringConnectorXML(webcaseActorId, compIds[slist.size() - 1], "Single", moduleId, "Generalization"));
		tobeCreatedComponents.add(createWebCaseActorXML(partialWcId + partialWCActId, webcaseActorId));

		
		// Components are built from the last entry back to the first, so the entry method sits at
		// y 3 and each earlier entry 3 cells lower.
		int pos = 0;
		for (int i = (slist.size() - 1); i >= 0; i--) {
			pos += 3;
			// Creation of Class Components
			tobeCreatedComponents.add(createComponentXML(slist, compIds[i], i, pos));
		}
		

		// Other sequences of the group are compared position by position with the main flow, up to
		// the shorter of the two lengths.
		if (smlist.size() > 1) {
			
			// Writing Generalization for diff method call of same class
			for (int i = 1; i < smlist.size(); i++) {
				List<String> tempList = smlist.get(i);
				for (int k = 0; k < tempList.size() && k < slist.size(); k++) {
					String tempType = tempList.get(k);
					String splitNames[] = tempType.split("#");
					// Checking with Main Flow Obj Name
					String tempTypeOrig = slist.get(k);
					String splitNamesorig[] = tempTypeOrig.split("#");
					// Where the same class calls a different method, a new component for that
					// method is attached to the main flow's component at k+1 and placed 2 cells
					// below the last one; a match at the last position of either list adds
					// nothing.
					if (splitNames[0].equals(splitNamesorig[0]) && !splitNames[1].equals(splitNamesorig[1])) {
						if (k + 1 < tempList.size() && k + 1 < slist.size()) {
						currentCompId = moduleId + "ClassLine" + (++ecId);
						prevCompId = compIds[k + 1];
						webCaseXML.append(createWiringConnectorXML(prevCompId, currentCompId, "Double", moduleId, "Generalization"));
						pos += 2;
						tobeCreatedComponents.add(createComponentXML(tempList, currentCompId, k, pos));
						}
					}
				}
			}
		}
	
		// Components were held back so that the wiring section, filled in the same pass, is closed
		// before the body lists them.
		webCaseXML.append("			</wiring>\n");
		webCaseXML.append("			<body>\n");
		
		for(String componentXML : tobeCreatedComponents) {
			webCaseXML.append(componentXML);
		}
		
		webCaseXML.append("			</body>\n");
		webCaseXML.append("		</WEBCASE>\n");
		return webCaseXML.toString();
	}

	/**
	 * Method for Creating DataObject XML
	 *
	 */
	public String createDataObjectXML() {
		// Emits a fixed data object entry; every name, id and property is a literal, and no
		// argument or field is read.
		StringBuilder dataObjectXML = new StringBuilder("");
		dataObjectXML.append("\t\t\t\t<dataobject>\n");
		dataObjectXML.append("\t\t\t\t\t<name>").append("TransferHistoryIS").append("</name>\n");
		dataObjectXML.append("\t\t\t\t\t<id>").append("Module4Screen15").append("</id>\n");
		dataObjectXML.append("\t\t\t\t\t<objectName>dataobject</objectName>\n");
		dataObjectXML.append("\t\t\t\t\t<scope>WebCase</scope>\n");
		dataObjectXML.append("\t\t\t\t\t<isUserDefined>false</isUserDefined>\n");
		dataObjectXML.append("\t\t\t\t\t<isNestedDO>false</isNestedDO>\n");
		dataObjectXML.append("\t\t\t\t\t<parentID/>\n");
		dataObjectXML.append("\t\t\t\t\t<isCache>false</isCache>\n");
		dataObjectXML.append("\t\t\t\t\t<creationPurpose/>\n");
		dataObjectXML.append("\t\t\t\t\t<is-array>No</is-array>\n");
		dataObjectXML.append("\t\t\t\t\t<is-Tree>No</is-Tree>\n");
		dataObjectXML.append("\t\t\t\t\t<is-map>No</is-map>\n");
		dataObjectXML.append("\t\t\t\t\t<is-hidden>false</is-hidden>\n");
		dataObjectXML.append("\t\t\t\t\t<baseDOID/>\n");
		dataObjectXML.append("\t\t\t\t\t<type/>\n");
		dataObjectXML.append("\t\t\t\t\t<sensitivity>false</sensitivity>\n");
		dataObjectXML.append("\t\t\t\t\t<createTable>false</createTable>\n");
		dataObjectXML.append("\t\t\t\t\t<sequenceName/>\n");
		dataObjectXML.append("\t\t\t\t\t<inherits/>\n");
		dataObjectXML.append("\t\t\t\t\t<isReverseEngineered>false</isReverseEngineered>\n");
		dataObjectXML.append("\t\t\t\t\t<wsdlName/>\n");
		dataObjectXML.append("\t\t\t\t\t<NameSpace/>\n");
		dataObjectXML.append("\t\t\t\t\t<properties>\n");
		dataObjectXML.append("\t\t\t\t\t\t<basic>\n");
		dataObjectXML.append("\t\t\t\t\t\t\t<X-Quadrant>1</X-Quadrant>\n");
		dataObjectXML.append("\t\t\t\t\t\t\t<Y-Quadrant>1</Y-Quadrant>\n");
		dataObjectXML.append("\t\t\t\t\t\t\t<annotations/>\n");
		dataObjectXML.append("\t\t\t\t\t\t\t<imports/>\n");
		dataObjectXML.append("\t\t\t\t\t\t\t<cacheable>No</cacheable>\n");
		dataObjectXML.append("\t\t\t\t\t\t\t<isCascade>No</isCascade>\n");
		dataObjectXML.append("\t\t\t\t\t\t\t<packageFolder/>\n");
		dataObjectXML.append("\t\t\t\t\t\t\t<isUsed>true</isUsed>\n");
		dataObjectXML.append("\t\t\t\t\t\t\t<restrictName>false</restrictName>\n");
		dataObjectXML.append("\t\t\t\t\t\t\t<isAutoIncrement>false</isAutoIncrement>\n");
		dataObjectXML.append("\t\t\t\t\t\t\t<isReverseEngineered>false</isReverseEngineered>\n");
		dataObjectXML.append("\t\t\t\t\t\t</basic>\n");
		dataObjectXML.append("\t\t\t\t\t</properties>\n");
		dataObjectXML.append("\t\t\t\t\t<body/>\n");
		dataObjectXML.append("\t\t\t\t</dataobject>\n");
		return dataObjectXML.toString();
	}

	/**
	 * Method for Creating DataObject REF XML
	 *
	 */
	public String createDataObjectRefXML() {
		// Emits a fixed reference with the same name and id as createDataObjectXML, in the shorter
		// name-and-id form.
		StringBuilder dataObjectRefXML = new StringBuilder("");
		dataObjectRefXML.append("				<dataobject>\n");
		dataObjectRefXML.append("					<name>").append("TransferHistoryIS").append("</name>\n");
		dataObjectRefXML.append("				<id>").append("Module4Screen15").append("</id>\n");
		dataObjectRefXML.append("				</dataobject>\n");
		return dataObjectRefXML.toString();
	}

	/**
	 * Method for Creating Wiring Connectors
	 *
	 */
	public String createWiringConnectorXML(String source, String target, String direction, String moduleId, String type) {

		// Connector ids draw on one counter shared by every module, use case and web case of the
		// instance, so numbering continues across all of them.
		StringBuilder wiringConnectorXML = new StringBuilder("");
		String wcId = moduleId + "Connector" + (++wiringId);
		wiringConnectorXML.append("				<connector>\n");
		wiringConnectorXML.append("					<source>").append(source).append("</source>\n");
		wiringConnectorXML.append("					<target>").append(target).append("</target>\n");
		wiringConnectorXML.append("					<connector-id>").append(wcId).append("</connector-id>\n");
		wiringConnectorXML.append("					<connector-type>").append(type).append("</connector-type>\n");
		wiringConnectorXML.append("					<connector-direction>").append(direction).append("</connector-direction>\n");
		wiringConnectorXML.append("				</connector>\n");

		return wiringConnectorXML.toString();
	}

	
	/**
	 * Method for Creating Component XML
	 *
	 */
	public String createComponentXML(List<String> slist, String serviceId, int index, int pos) {
		// Builds the component for the sequence entry at index; its parameters come from
		// getInOutParam with the entry before it, so index 0 gets no called-method override.
		StringBuilder serviceComponentXML = new StringBuilder("");

		
		String actionClass = slist.get(index);
		String[] temp = actionClass.split("#");
		String actMethod = temp[1];
		String dsName;
		String[] inoutParam;
		
		// The target keeps the EC suffix while dropping a get or post prefix, so getOrdersEC gives
		// OrdersEC; other methods are capitalized, so save gives Save.
		if(actMethod.endsWith("EC")){
			dsName = actMethod.substring(actMethod.startsWith("get") ? 3 : actMethod.startsWith("post") ? 4 : 0);
			inoutParam = getInOutParam(actionClass, true, slist, index-1);
		}else{
			dsName = actMethod.substring(0, 1).toUpperCase()
					+ actMethod.substring(1);
			inoutParam = getInOutParam(actionClass,false, slist,index-1);
		}
		serviceComponentXML.append("				<COMPONENT>\n");
		serviceComponentXML.append("					<name>").append(temp[0]).append("</name>\n");
		serviceComponentXML.append("					<id>").append(serviceId).append("</id>\n");
		serviceComponentXML.append("					<objectName>").append("ClassLine").append("</objectName>\n");
		serviceComponentXML.append("					<cgObjectName>").append("ClassLine").append("</cgObjectName>\n");
		serviceComponentXML.append("					<displayname>").append("Class Line").append("</displayname>\n");
		// Both parameters are null when the class is unknown or the method has no parameters,
		// which produces empty elements.
		if (inoutParam[0] != null) {
			serviceComponentXML.append("					<input-parameter>").append(inoutParam[0]).append("</input-parameter>\n");
		} else {
			serviceComponentXML.append("					<input-parameter/>\n");
		}
		if (inoutParam[1] != null) {
			serviceComponentXML.append("					<output-parameter>").append(inoutParam[1]).append("</output-parameter>\n");
		} else {
			serviceComponentXML.append("					<output-parameter/>\n");
		}
		serviceComponentXML.append("					<level>CompLevel</level>\n");
		serviceComponentXML.append("					<properties>\n");
		serviceComponentXML.append("						<basic>\n");
		serviceComponentXML.append("							<X-Quadrant>2</X-Quadrant>\n");
		serviceComponentXML.append("							<Y-Quadrant>").append(pos).append("</Y-Quadrant>\n");
		serviceComponentXML.append("							<row-span>4</row-span>\n");
		serviceComponentXML.append("							<col-span>2</col-span>\n");
		serviceComponentXML.append("							<resizable>Yes</resizable>\n");
		serviceComponentXML.append("							<target>").append(dsName).append("</target>\n");
		// Here input and output are joined with #ARG#, unlike the #INOUT# separator used on the
		// web case.
		if (inoutParam[0] != null) {
			serviceComponentXML.append("							<inOutParam>").append(inoutParam[0] + "#ARG#" +inoutParam[1]).append("</inOutParam>\n");
		} else {
			serviceComponentXML.append("							<inOutParam/>\n");
		}
		serviceComponentXML.append("						</basic>\n");
		serviceComponentXML.append("					</properties>\n");
		serviceComponentXML.append("				</COMPONENT>\n");

		return serviceComponentXML.toString();
	}
}
