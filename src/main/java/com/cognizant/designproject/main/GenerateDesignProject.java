/*
 * Parses every Java source under a source directory with an ANTLR Java grammar and writes a set of
 * XML descriptions of it into destinationPath/projectId/XML, then zips that folder.
 * generateSmartML drives the whole run. A first parse pass collects interface-to-class mappings
 * and per-class project, module and use-case data. A second pass over the non-interface files
 * collects method call edges, which are chained backwards into call sequences and grouped by use
 * case. The first pass must finish before the second, because the call listener receives the
 * interface map and the list of class names. Files under a "common" directory are not parsed, but
 * they are the only ones scanned for data objects.
 */
package com.cognizant.designproject.main;

import com.cognizant.designproject.dto.ClassInfoMap;
import com.cognizant.designproject.dto.DataObjectStructure;
import com.cognizant.designproject.dto.ExtractedMethodCallList;
import com.cognizant.designproject.listeners.ExtractCallSequenceListener;
import com.cognizant.designproject.listeners.ExtractClassInfoMapListener;
import com.cognizant.designproject.listeners.ExtractInterfaceClassMapListener;
import com.cognizant.designproject.smartml.DataObjectSML;
import com.cognizant.designproject.smartml.LayoutsSML;
import com.cognizant.designproject.smartml.ProjectsSML;
import com.cognizant.designproject.smartml.SettingsSML;
import com.cognizant.designproject.smartml.StackSML;
import com.cognizant.javagrammar.JavaLexer;
import com.cognizant.javagrammar.JavaParser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

public class GenerateDesignProject {

	/**
	 * Any exception ends the remaining steps and is only printed, so files already written stay on
	 * disk and no zip is made.
	 */
	public void generateSmartML(String sourcePath, String destinationPath,String projectId, String projectVersion){
		
		try{
			
			
			// Gathers call edges from every non-interface file; getSequence later searches the
			// whole list when chaining callers.
			List<ExtractedMethodCallList> extMethods = new ArrayList<ExtractedMethodCallList>();
			
			List<String> fileNameList = new ArrayList<String>();
			Map<String,String> intMap = new HashMap<String,String>();
			Map<String,ClassInfoMap> clsInfoMap = new HashMap<String,ClassInfoMap>();
			Map<String,List<String>> moduleUseCaseMap = new HashMap<String,List<String>>();
			List<List<String>> actSequenceList  = new ArrayList<List<String>>();
			List<String> moduleNames = new ArrayList<String>();
			List<String> useCaseNames = new ArrayList<String>();
			String projectName = null;
			
			List<String> fNameList = new ArrayList<String>();
	    	System.out.println("Getting files from source path : " + sourcePath);
	    	// Collects absolute paths of .java files, skipping any path with a "common" directory
	    	// segment; sourcePath must be an existing directory.
	    	getFileNames(new File(sourcePath), fNameList);
	    	for(String fName:fNameList){
				
	    		File fileName = new File(fName);
				String tempFileName = fileName.getName();
				// The base name is cut at the first dot, so "Foo.java" gives "Foo" and
				// "Foo.bar.java" also gives "Foo".
				fileNameList.add(tempFileName.substring(0,tempFileName.indexOf(".")));
			}
	    	System.out.println("Identifying Modules and Use Cases");
			
			// First pass: both listeners walk the same parse tree of each file.
			for(int i=0;i<fNameList.size();i++){
				File fileName = new File(fNameList.get(i));
				ANTLRInputStream input = new ANTLRInputStream(new FileInputStream(fileName));
				JavaLexer lexer = new JavaLexer(input);
				CommonTokenStream tokens = new CommonTokenStream(lexer);
				JavaParser parser = new JavaParser(tokens);
				
				// walk generated tree
			    ParseTree tree = parser.compilationUnit();
			    ParseTreeWalker walker = new ParseTreeWalker();
			   
			    ExtractInterfaceClassMapListener extractor = new ExtractInterfaceClassMapListener(parser);
			    walker.walk(extractor, tree);
			    
			    // Store interface to class mapping
			    intMap.putAll(extractor.intMap);
			    
			    ExtractClassInfoMapListener ext = new ExtractClassInfoMapListener(parser);
			    walker.walk(ext, tree);
			   
			    
			    // Store class info map
			    String tempFileName = fileName.getName();
			    String originalFileName=tempFileName.substring(0,tempFileName.indexOf("."));
			    // Keyed by base file name, so two files with the same name in different
			    // directories leave only the later one's info.
			    clsInfoMap.put(originalFileName, ext.clsInfoMap);
			    
			    // Store project name
			    if(projectName == null){
					// Keeps the first non-null project name; a file that yields null lets the next
					// file try.
					projectName = ext.clsInfoMap.getProjectName();
				}
			    
			    // Storing module names
			    if(!moduleNames.contains(ext.clsInfoMap.getModuleName()) && !"common".equals(ext.clsInfoMap.getModuleName()) && ext.clsInfoMap.getModuleName()!=null){
					moduleNames.add(ext.clsInfoMap.getModuleName());
					
				}
			    // Storing usecase names
			    if(!useCaseNames.contains(ext.clsInfoMap.getUseCaseName()) && ext.clsInfoMap.getUseCaseName()!= null){
			    	useCaseNames.add(ext.clsInfoMap.getUseCaseName());
			    }
			   
			}
			
			System.out.println("Categorizing use cases under modules");
			
			// Adds commonmodule at the end when no class reported it; the loop below replaces its
			// empty list with any use cases that classes tagged commonmodule carry.
			if(!moduleNames.contains("commonmodule")){
				moduleNames.add("commonmodule");
				List<String> useCaseList = new ArrayList<String>();
				moduleUseCaseMap.put("commonmodule", useCaseList);
			}
			
			// For each module, gathers distinct non-null use cases of classes in that module;
			// their order follows HashMap iteration, not file order.
			for(String modName:moduleNames){
				List<String> useCaseList = new ArrayList<String>();
				
				for(Map.Entry<String,ClassInfoMap> entry:clsInfoMap.entrySet()){								
					ClassInfoMap clsMap = entry.getValue();
					if(modName.equals(clsMap.getModuleName())){						
						if(!useCaseList.contains(clsMap.getUseCaseName()) && clsMap.getUseCaseName()!= null)
						{
							useCaseList.add(clsMap.getUseCaseName());					
						}
					}					
				}
				moduleUseCaseMap.put(modName, useCaseList);
			}
			
			
			// Drops files whose base name is an interface key in intMap, leaving the files parsed
			// for calls.
			Set<String> intkeys = intMap.keySet();
			List<String> originalFileList = new ArrayList<String>();
			for(String fName:fNameList){
				
				File fileName = new File(fName);
				String tempFileName = fileName.getName();
				String tempFName = tempFileName.substring(0,tempFileName.indexOf("."));
				boolean found = false;
				
				for(String intName:intkeys){
					if(tempFName.equals(intName)){
						found = true;
						break;
					}
				}
				if(!found){
					originalFileList.add(fName);
				}
			}
			List<String> origFlist = new ArrayList<String>();
			for(String fName:originalFileList){
				
				File fileName = new File(fName);
				String tempFileName = fileName.getName();
				origFlist.add(tempFileName.substring(0,tempFileName.indexOf(".")));
			}
			
			
			System.out.println("Generating Call Sequence");
			
			// Second pass: each remaining file is parsed again, and the listener gets the class
			// names and intMap to resolve call targets.
			for(int i=0;i<originalFileList.size();i++){
				File fileName = new File(originalFileList.get(i));
				String tempFileName = fileName.getName();
				ANTLRInputStream input = new ANTLRInputStream(new FileInputStream(fileName));
				JavaLexer lexer = new JavaLexer(input);
				CommonTokenStream tokens = new CommonTokenStream(lexer);
				JavaParser parser = new JavaParser(tokens);
				
				// walk generated tree
			    ParseTree tree = parser.compilationUnit();
			    ParseTreeWalker walker = new ParseTreeWalker();
			    ExtractCallSequenceListener extractor = new ExtractCallSequenceListener(parser,origFlist,tempFileName.substring(0,tempFileName.indexOf(".")),intMap);
			    walker.walk(extractor, tree);
			    extMethods.addAll(extractor.callList);
			}
			
			// End classes are those that never appear as the calling class of any edge, such as a
			// class at the bottom of the call chain.
			List<String> endClassNameList = new ArrayList<String>();
			for(int i=0;i<origFlist.size();i++){
				boolean classFound = false;
				for(int j=0;j<extMethods.size();j++){
					ExtractedMethodCallList tempDo = extMethods.get(j);
					if(tempDo.getFromClass().equals(origFlist.get(i))){
						classFound = true;
						break;
					}
				}
				
					if(!classFound){
						endClassNameList.add(origFlist.get(i));
					}
			}
			
			for(int kk = 0;kk<endClassNameList.size();kk++){
				List<ExtractedMethodCallList> sequenceList = new ArrayList<ExtractedMethodCallList>();
				String endClassName = endClassNameList.get(kk);
				for(int i=0;i<extMethods.size();i++){
					ExtractedMethodCallList tempDo = extMethods.get(i);
					String actClass = "";
					for(Map.Entry<String, String>  entry: intMap.entrySet()){
						if(entry.getValue().equals(endClassName)){
							actClass = entry.getValue();
							break;
						}
					}
					if("".equals(actClass))
						actClass = endClassName;
					// Keeps every edge that calls into the end class; each one seeds its own
					// sequence.
					if(tempDo.getToClass().equals(actClass)){
						sequenceList.add(tempDo);
					}
					
				}
				// Each sequence starts as [callee#method, caller#method] and getSequence appends
				// callers further up. For A.a calling B.b calling C.c with C an end class, the
				// edge B.b to C.c gives ["C#c","B#b"], then "A#a" is appended.
				for(int i=0;i<sequenceList.size();i++){
					ExtractedMethodCallList tempDo = sequenceList.get(i);
					List<String> slist = new ArrayList<String>();
					slist.add(tempDo.getToClass()+"#"+tempDo.getToMethod());
					slist.add(tempDo.getFromClass()+"#"+tempDo.getFromMethod());
					getSequence(tempDo,extMethods,intMap,slist);
					actSequenceList.add(slist);
				}
			}
			
			System.out.println("Identifying Web cases from call sequence");
			Map<String,List<List<String>>> ucWebCaseMap = new HashMap<String,List<List<String>>>();
			
			for(String uName:useCaseNames){			
				List<List<String>> wcNamesList = new ArrayList<List<String>>();	   				
				for(List<String> slist:actSequenceList){
					// The last element is the outermost caller found, and its class decides the
					// use case the sequence belongs to.
					String actionClass = slist.get(slist.size()-1);
					String[] temp = actionClass.split("#");
					String actClass = temp[0]; 
					// A sequence can be filed under several use cases only if classes with that
					// name carry different use cases.
					for(Map.Entry<String, ClassInfoMap> entry : clsInfoMap.entrySet()){				
						ClassInfoMap clsMap = entry.getValue();
						if(clsMap!=null){
							if(clsMap.getClsName()!=null){
							if(clsMap.getClsName().equals(actClass) && uName.equals(clsMap.getUseCaseName())){
							
								// each sequence is added at most once per use case
								wcNamesList.add(slist);
								break;
							}
							}
						}
					}
						
				}
				ucWebCaseMap.put(uName,wcNamesList);
			}
			
					
			System.out.println("Generating SmartML for Data Objects");
			System.out.println("Identifying Parent and Child Objects");
			List<DataObjectStructure> allDOListForModules = new ArrayList<DataObjectStructure>();
			Map<String,String> dataObjXML = new HashMap<String,String>();
			Map<String,String> doIdMap = new HashMap<String,String>();
			DataObjectSML dataObjectXML = new DataObjectSML();
			// Data-object XML is built per module; doIdMap merges ids from all modules, so a later
			// module overwrites an equal key.
			for(String modName:moduleNames){
				List<String> dataObjectFileList = new ArrayList<String>();
				// Only files under a "common" directory are picked here, filtered by the module's
				// dto subfolder.
				getDoFileNames(new File(sourcePath),dataObjectFileList,modName);
				List<DataObjectStructure> allDoList = dataObjectXML.createDataObjectXML(dataObjectFileList);
				allDOListForModules.addAll(allDoList);
				String doxml = dataObjectXML.writeDataObjectsToXML(allDoList);				
				doIdMap.putAll(dataObjectXML.getDataObjectIdMap());
				dataObjXML.put(modName, doxml);
			}
			
			System.out.println("Generating SmartML for Project");
			
			ProjectsSML prjXML= new ProjectsSML(ucWebCaseMap,clsInfoMap);
			prjXML.setAllDoList(allDOListForModules);
			prjXML.setDoIdMap(doIdMap);
			SettingsSML setXML = new SettingsSML();
			StackSML jStackXML = new StackSML();
			LayoutsSML lOutXML = new LayoutsSML();			
			
			String tempPrjXML = prjXML.createProjectXML(projectName,projectId,projectVersion);
			// The folders must exist before writeToFile, because FileWriter does not create
			// missing directories.
			createFolder(destinationPath,projectId);
			String xmlPath = destinationPath + File.separator +projectId + File.separator + "XML";
			writeToFile(xmlPath + File.separator + projectId + ".xml",tempPrjXML);
			
			System.out.println("Generating SmartML for AssetModule");
			String assetModuleXML = prjXML.createAssetModuleXML();
			writeToFile(xmlPath + File.separator + "AssetModule.xml",assetModuleXML);
			
			System.out.println("Generating SmartML for Project Settings");
			String settingsXML = setXML.createSettingsXML(projectName);
			writeToFile(xmlPath + File.separator + "Settings.xml",settingsXML);
			
			System.out.println("Generating SmartML for Stack");
			String javaStackXML = jStackXML.createDesignStackXML();
			writeToFile(xmlPath + File.separator + "STACK.xml",javaStackXML);
			
			System.out.println("Generating SmartML for Layout");
			String layoutXML = lOutXML.createLayoutXML();
			writeToFile(xmlPath + File.separator + "Layouts.xml",layoutXML);
			
			// Ordinary modules are numbered from 1 in list order. With modules [sales, billing]
			// plus the appended commonmodule, the files are Module1.xml, Module2.xml and
			// CommonModule.xml, and the common module receives modNum 2 without an increment.
			int modNum=0;
			String fPath = "";
			for(String modName:moduleNames){
				List<String> ucNames = moduleUseCaseMap.get(modName);
				String doxml = dataObjXML.get(modName);
				if(modName.equals("commonmodule")){
					modName="CommonModule";
					fPath = xmlPath + File.separator + modName + ".xml";
				}
				else{
					fPath = xmlPath + File.separator + "Module" + (++modNum) + ".xml";
				}
				
				String modXML = prjXML.createModuleXML(modName, ucNames, modNum,doxml);
				writeToFile(fPath,modXML);
			}
			
			// Zipping runs last so every XML file is included; the zip is written next to the
			// project folder, not inside it.
			createProjectZip(destinationPath,projectId);
			
			System.out.println("Project Generation Completed");
		
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Any exception while zipping is discarded without output.
	 */
	private void createProjectZip(String sourcePath,String projectId){
		String outputFileName = sourcePath + File.separator + projectId + ".zip";
		ZipOutputStream zos = null;
	    try {
	    	FileOutputStream fos = new FileOutputStream(outputFileName);
	    	zos = new ZipOutputStream(fos);
            zos.setLevel(Deflater.BEST_COMPRESSION);
            System.out.println("Creating Project Zip");
            // The project folder is passed as both start and base, so entry names become paths
            // relative to it.
            addFolder(zos,sourcePath + File.separator + projectId,sourcePath + File.separator + projectId);            
            zos.close();
	    } catch (Exception e) {}
		
		
	}
	
	/**
	 * mkdir creates one level only, so destinationPath itself must already exist; failures of
	 * mkdir are not checked.
	 */
	private void createFolder(String path,String projectId){
		String fPath = path + File.separator + projectId ;
		File dir = new File(fPath);
		try {
			if(!dir.exists()){
			    dir.mkdir();			
			}
			File dir1 = new File(fPath + File.separator + "XML");
			if(!dir1.exists()){
				dir1.mkdir();
			}
			String fcPath = fPath + File.separator + "FileCounter";
			File dir2 = new File(fcPath);
			if(!dir2.exists()){
				dir2.mkdir();
			}
			// Writes a fixed module counter file whose content does not depend on the input.
			writeToFile(fcPath + File.separator + "MCounter","#\n#Sun Jan 29 16:51:03 IST 2012\nmodule=1");
		
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}
	/**
	 * Walks a directory tree depth-first and writes each regular file as one zip entry; a missing
	 * path is only reported on the console.
	 */
	private void addFolder(ZipOutputStream zos,String folderName,String baseFolderName) throws Exception{
        File f = new File(folderName);
        if(f.exists()){
	         if(f.isDirectory()){
		         File f2[] = f.listFiles();
		         for(int i=0;i<f2.length;i++){
		        	 addFolder(zos,f2[i].getAbsolutePath(),baseFolderName);
		         }
	         }
	         else{
	        	 
	        	 // Removes the base folder and one separator from the path: with base "/out/P1"
	        	 // and file "/out/P1/XML/P1.xml" the entry is "XML/P1.xml".
	        	 String entryName = folderName.substring(baseFolderName.length()+1, folderName.length());
	        	 ZipEntry ze = new ZipEntry(entryName);
	        	 zos.putNextEntry(ze);
		         FileInputStream in = new FileInputStream(folderName);
		         int len;
	             byte[] buffer = new byte[1024];
	             // Copies the file in 1024-byte chunks until read reports no more bytes.
	             while ((len = in.read(buffer)) > 0) {
	            	 zos.write(buffer, 0, len);
	             }
	             in.close();
	             zos.closeEntry();
	         }
        }
        else{
        	System.out.println("File or directory not found " + folderName);
        }
	}
	
	
	/**
	 * Overwrites the target with the platform default charset; an IOException is printed and not
	 * passed back to the caller.
	 */
	private void writeToFile(String filePath,String textToWrite){
		try {
			File file = new File(filePath);
			BufferedWriter output = new BufferedWriter(new FileWriter(file));
	        output.write(textToWrite);
	        output.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Searches backwards from rootNode for edges that call its calling method, appends each new
	 * caller to slist and recurses from it. slist carries the result, and the returned string
	 * always stays empty.
	 */
	private String getSequence(ExtractedMethodCallList rootNode, List<ExtractedMethodCallList> allNodeList,Map<String,String>intMap,List<String> slist){
		String reverseSequence = "";
		String actClass = "";
		// Looks up the interface whose mapped class is the caller, so an edge recorded against
		// that interface name also matches.
		for(Map.Entry<String, String>  entry: intMap.entrySet()){
			if(entry.getValue().equals(rootNode.getFromClass())){
				actClass = entry.getKey();
				break;
			}
		}
		for(ExtractedMethodCallList tempDo:allNodeList){
			
			if(rootNode.getFromClass().equals(tempDo.getToClass())||actClass.equals(tempDo.getToClass())){
				// The contains check stops a caller from being added twice. This ends recursion on
				// cycles, but a caller reached by two paths appears only once.
				if(rootNode.getFromMethod().equals(tempDo.getToMethod()) && !slist.contains(tempDo.getFromClass()+"#"+tempDo.getFromMethod())){
					slist.add(tempDo.getFromClass()+"#"+tempDo.getFromMethod());
					reverseSequence = getSequence(tempDo,allNodeList,intMap,slist);
				}
			}			
		}
		return reverseSequence;
	}
	
	/**
	 * listFiles gives null when rootDir is not a readable directory, so the loop needs an existing
	 * directory.
	 */
	private void getFileNames(File rootDir,List<String> fileNamesList) {
        File[] files = rootDir.listFiles();
        for (int i = 0; i < files.length; i++) {
        	
            if (files[i].isDirectory()) {
                getFileNames(files[i],fileNamesList);
            } else {
            	if(!files[i].getAbsolutePath().contains(File.separator + "common" + File.separator) && files[i].getAbsolutePath().endsWith(".java")){               
                    fileNamesList.add(files[i].getAbsolutePath());
            	}
            }
        }
    }
	
	/**
	 * Collects data-object files only under a "common" directory. For commonmodule it also takes
	 * any file under an ormdto folder, so a path that matches both tests is added twice.
	 */
	private void getDoFileNames(File rootDir,List<String> doFileList,String moduleName) {		
        File[] files = rootDir.listFiles();        
        for (int i = 0; i < files.length; i++) {        	
            if (files[i].isDirectory()) {
                getDoFileNames(files[i],doFileList,moduleName);
            } else {
            	if(files[i].getAbsolutePath().contains(File.separator + "common" + File.separator)){
            		if("commonmodule".equals(moduleName)){
            			if(files[i].getAbsolutePath().contains(File.separator + "dto" + File.separator + moduleName + File.separator) && files[i].getAbsolutePath().endsWith(".java")){
            				doFileList.add(files[i].getAbsolutePath());
            			}
            			if(files[i].getAbsolutePath().contains(File.separator + "ormdto" + File.separator) && files[i].getAbsolutePath().endsWith(".java")){
                			doFileList.add(files[i].getAbsolutePath());
                		}
            		}
            		else{
                		if(files[i].getAbsolutePath().contains(File.separator + "dto" + File.separator + moduleName + File.separator) && files[i].getAbsolutePath().endsWith(".java")){
                			doFileList.add(files[i].getAbsolutePath());
                		}		
            		}
            	}
            }
        }        
    }
	


}
