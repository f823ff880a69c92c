/*
 * Writes small data object sources into a per-test temporary folder and passes their paths to
 * DataObjectSML. createDataObjectXML returns the parsed structures and writeDataObjectsToXML
 * renders them, with ids landing in getDataObjectIdMap as objects are written.
 */
package com.cognizant.designproject.smartml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.cognizant.designproject.dto.DataObjectStructure;

public class DataObjectSMLTest {

	/**
	 * A fresh folder per test method, deleted afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String source(String name, String text) throws Exception {
		// The file is named after the class, written as UTF-8, and its absolute path returned.
		File file = tmp.newFile(name + ".java");
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file.getAbsolutePath();
	}

	@Test
	public void baseClassIsWrittenBeforeItsSubclass() throws Exception {
		String grand = source("Grand", "package a.common.dto.m; public class Grand extends Child { private String more; }");
		String child = source("Child", "package a.common.dto.m; public class Child extends Parent { private String extra; }");
		String parent = source("Parent", "package a.common.dto.m; public class Parent { private String id; }");
		String json = source("JsonResult", "package a.common.dto.m; public class JsonResult { private Object data; }");
		DataObjectSML sml = new DataObjectSML();
		// Paths are given subclass first with JsonResult among them, so the expected ids show the
		// writer reordering: Parent 1, ParentList 2, Child 3, then Grand 5.
		String xml = sml.writeDataObjectsToXML(sml.createDataObjectXML(Arrays.asList(grand, child, json, parent)));

		assertEquals("CommonModuledataobject1", sml.getDataObjectIdMap().get("Parent"));
		assertEquals("CommonModuledataobject2", sml.getDataObjectIdMap().get("ParentList"));
		assertEquals("CommonModuledataobject3", sml.getDataObjectIdMap().get("Child"));
		// Child inherits Parent's id, and Grand inherits Child's.
		assertTrue(xml.contains("<name>Child</name>\n\t<id>CommonModuledataobject3</id>"));
		assertTrue(xml.contains("<inherits>CommonModuledataobject1</inherits>"));
		assertTrue(xml.contains("<baseDOID>CommonModuledataobject3</baseDOID>"));
		assertTrue(xml.contains("<name>Grand</name>\n\t<id>CommonModuledataobject5</id>"));
		assertTrue(xml.contains("<inherits>CommonModuledataobject3</inherits>"));
		// Six ids: Parent, Child and Grand each with its list object; JsonResult gets none.
		assertEquals(6, sml.getDataObjectIdMap().size());
	}

	@Test
	public void aMissingFileOrAnEnumIsSkippedAndTheOthersStay() throws Exception {
		String missing = new File(tmp.getRoot(), "Missing.java").getAbsolutePath();
		String status = source("Status", "package a.common.dto.m; public enum Status { OPEN, CLOSED }");
		String order = source("Order", "package a.common.dto.m; public class Order { private Status status; }");
		// The missing path and the enum drop out without an exception, and Order stays even though
		// its field refers to the enum.
		List<DataObjectStructure> objects = new DataObjectSML().createDataObjectXML(Arrays.asList(missing, status, order));
		assertEquals(1, objects.size());
		assertEquals("Order", objects.get(0).getClsName());
	}
}
