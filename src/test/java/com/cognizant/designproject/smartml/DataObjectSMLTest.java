package com.cognizant.designproject.smartml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataObjectSMLTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String source(String name, String text) throws Exception {
		File file = tmp.newFile(name + ".java");
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file.getAbsolutePath();
	}

	@Test
	public void baseClassIsWrittenBeforeItsSubclass() throws Exception {
		String child = source("Child", "package a.common.dto.m; public class Child extends Parent { private String extra; }");
		String parent = source("Parent", "package a.common.dto.m; public class Parent { private String id; }");
		String json = source("JsonResult", "package a.common.dto.m; public class JsonResult { private Object data; }");
		DataObjectSML sml = new DataObjectSML();
		String xml = sml.writeDataObjectsToXML(sml.createDataObjectXML(Arrays.asList(child, json, parent)));

		assertEquals("CommonModuledataobject1", sml.getDataObjectIdMap().get("Parent"));
		assertEquals("CommonModuledataobject2", sml.getDataObjectIdMap().get("ParentList"));
		assertEquals("CommonModuledataobject3", sml.getDataObjectIdMap().get("Child"));
		assertTrue(xml.contains("<name>Child</name>\n\t<id>CommonModuledataobject3</id>"));
		assertTrue(xml.contains("<inherits>CommonModuledataobject1</inherits>"));
		assertTrue(xml.contains("<baseDOID>CommonModuledataobject3</baseDOID>"));
		assertEquals(4, sml.getDataObjectIdMap().size());
	}
}
