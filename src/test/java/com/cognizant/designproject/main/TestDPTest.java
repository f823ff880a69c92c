/*
 * Runs TestDP.main twice before any test, once on the shop sample tree and once on the bank tree,
 * each into its own folder under a class-wide temporary folder, then checks the written XML with
 * DOM parsing and XPath. The arguments are source root, destination folder, project id and
 * version, and output lands in <destination>/<id>/XML. The static dest, xml and bankXml fields are
 * set once in generate() and only read by the tests, so the tests do not depend on each other's
 * order. The last test calls main again with three arguments and expects nothing written.
 */
package com.cognizant.designproject.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/** Runs the program's start on the sample source trees and checks what it writes. */
public class TestDPTest {

	/**
	 * A class rule, so the folder is created before generate() and deleted after the last test;
	 * JUnit requires the field public and static.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Shop destination folder; the zip and the FileCounter file are checked relative to it.
	 */
	private static File dest;
	/**
	 * XML folder of the shop run, read by read(String) and module().
	 */
	private static File xml;
	/**
	 * XML folder of the bank run.
	 */
	private static File bankXml;

	@BeforeClass
	public static void generate() throws Exception {
		dest = tmp.newFolder("out");
		// The relative source path resolves against the working directory, so the tests expect to
		// run from the project root.
		TestDP.main(new String[] { new File("src/test/resources/shop").getAbsolutePath(), dest.getAbsolutePath(), "SHOP01", "1.0" });
		xml = new File(dest, "SHOP01/XML");
		// a second tree: packages of two, three and four segments, recursive, branching and inherited calls, an enum data object
		File bankDest = tmp.newFolder("bank");
		TestDP.main(new String[] { new File("src/test/resources/bank").getAbsolutePath(), bankDest.getAbsolutePath(), "BANK01", "1.0" });
		bankXml = new File(bankDest, "BANK01/XML");
	}

	/**
	 * Reads a file by name from the shop XML folder.
	 */
	private static Document read(String name) throws Exception {
		return read(xml, name);
	}

	private static Document read(File dir, String name) throws Exception {
		// Default factory settings, so namespaces are not processed and the XPath expressions use
		// plain element names.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(dir, name));
	}

	private static String text(Document doc, String xpath) throws Exception {
		// Returns the string value of the first matching node, or an empty string when nothing
		// matches, so a missing element fails as an inequality rather than an exception.
		return XPathFactory.newInstance().newXPath().evaluate(xpath, doc);
	}

	private static List<String> texts(Document doc, String xpath) throws Exception {
		// All matches in document order, each as its full text content.
		NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, doc, XPathConstants.NODESET);
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < nodes.getLength(); i++) {
			values.add(nodes.item(i).getTextContent());
		}
		return values;
	}

	/** The ModuleN.xml whose module has the given name. */
	private static Document module(String name) throws Exception {
		// Module files are numbered, not named, so each one is opened until its /MODULE/name
		// matches; CommonModule.xml and other files are skipped by the pattern.
		for (File f : xml.listFiles()) {
			if (f.getName().matches("Module\\d+\\.xml")) {
				Document doc = read(f.getName());
				if (name.equals(text(doc, "/MODULE/name"))) {
					return doc;
				}
			}
		}
		// Thrown as AssertionError so a missing module fails the test with the name in the
		// message.
		throw new AssertionError("no module file for " + name);
	}

	@Test
	public void projectFiles() throws Exception {
		// The project file is named after the id argument, and id and version echo the main
		// arguments.
		Document project = read("SHOP01.xml");
		assertEquals("shop", text(project, "/PROJECT/name"));
		assertEquals("SHOP01", text(project, "/PROJECT/id"));
		assertEquals("1.0", text(project, "/PROJECT/version"));
		assertEquals("AssetModule", text(read("AssetModule.xml"), "/MODULE/id"));
		assertEquals("shop", text(read("Settings.xml"), "/settings/properties/basic/log-name"));
		assertEquals("STACK", text(read("STACK.xml"), "/STACK/id"));
		assertEquals("DefaultLayout", text(read("Layouts.xml"), "/LAYOUTS/body/LAYOUT/name"));
		// The counter file is written outside the XML folder.
		assertTrue(new File(dest, "SHOP01/FileCounter/MCounter").isFile());
	}

	@Test
	public void modulesAndUseCases() throws Exception {
		// Counts files named ModuleN.xml or CommonModule.xml: two numbered modules, orders and
		// catalog, plus the common one; AssetModule.xml does not match.
		assertEquals(3, xml.list((dir, name) -> name.matches("Module\\d+\\.xml|CommonModule\\.xml")).length);
		assertEquals("CommonModule", text(read("CommonModule.xml"), "/MODULE/id"));
		// Module and use case come from the third and fourth package segments, as
		// com.shop.orders.checkout gives orders and checkout.
		String[][] expected = { { "orders", "checkout" }, { "catalog", "search" } };
		for (String[] modUc : expected) {
			Document doc = module(modUc[0]);
			assertEquals(modUc[1], text(doc, "/MODULE/body/USECASE[objectName='Diagrams']/name"));
			// The actor and the use case are separate USECASE entries; the connector whose target
			// is the use case id must have the actor id as source.
			String actorId = text(doc, "/MODULE/body/USECASE[objectName='UsecaseActor']/id");
			String useCaseId = text(doc, "/MODULE/body/USECASE[objectName='Diagrams']/id");
			assertEquals(actorId, text(doc, "/MODULE/wiring/connector[target='" + useCaseId + "']/source"));
		}
	}

	@Test
	public void webCasesFromCallSequences() throws Exception {
		// Web case names are the EC method names without the get or post prefix and the EC suffix,
		// so postPlaceOrderEC gives PlaceOrder; the TreeSet makes their order irrelevant.
		Document orders = module("orders");
		String webCases = "/MODULE/body/USECASE/body/WEBCASE";
		assertEquals("[OpenOrders, PlaceOrder]", new TreeSet<String>(texts(orders, webCases + "/name")).toString());
		String placeOrder = webCases + "[name='PlaceOrder']";
		// Class lines follow the call chain, with the facade interface replaced by
		// CheckoutFacadeImpl.
		assertEquals("[CheckoutController, CheckoutFacadeImpl, CheckoutDAO]",
				texts(orders, placeOrder + "/body/COMPONENT[objectName='ClassLine']/name").toString());
		String orderId = text(orders, "/MODULE/dataobject-view/dataobject[name='Order']/id");
		String confirmationId = text(orders, "/MODULE/dataobject-view/dataobject[name='OrderConfirmation']/id");
		// Parameters are written as data object id, #ARG#, then a name: the input uses the
		// parameter name order, while the output, whose local variable is called result, uses the
		// return type name with a lower-case first letter.
		assertEquals(orderId + "#ARG#order", text(orders, placeOrder + "/input-parameter"));
		assertEquals(confirmationId + "#ARG#orderConfirmation", text(orders, placeOrder + "/output-parameter"));
		// A return type other than JsonResult gives FunctionalWebCase; the catalog case below
		// returns JsonResult and gets AjaxServiceWebCase.
		assertEquals("FunctionalWebCase", text(orders, placeOrder + "/properties/basic/TransactionType"));
		// Connector directions of PlaceOrder in document order.
		assertEquals("[Double, Double, Single]", texts(orders, placeOrder + "/wiring/connector/connector-direction").toString());
		// The controller component targets the EC method it came from.
		assertEquals("OpenOrdersEC", text(orders, webCases + "[name='OpenOrders']/body/COMPONENT[name='CheckoutController']/properties/basic/target"));

		Document catalog = module("catalog");
		assertEquals("Products", text(catalog, webCases + "/name"));
		assertEquals("AjaxServiceWebCase", text(catalog, webCases + "/properties/basic/TransactionType"));
	}

	@Test
	public void dataObjects() throws Exception {
		Document orders = module("orders");
		String objects = "/MODULE/dataobject-view/dataobject";
		// Each class in com.shop.common.dto.orders gives a data object and a second one with a
		// List suffix; the package segment after dto chooses the module.
		assertEquals("[Customer, CustomerList, GiftOrder, GiftOrderList, Order, OrderConfirmation, OrderConfirmationList, OrderList]",
				new TreeSet<String>(texts(orders, objects + "/name")).toString());
		// GiftOrder extends Order, so its inherits element holds Order's id.
		assertEquals(text(orders, objects + "[name='Order']/id"), text(orders, objects + "[name='GiftOrder']/inherits"));
		assertEquals("[Product, ProductList, SearchCriteria, SearchCriteriaList]", new TreeSet<String>(texts(module("catalog"), objects + "/name")).toString());

		Document common = read("CommonModule.xml");
		String entity = objects + "[name='OrderEntity']";
		// OrderEntity, from the ormdto package, is typed DTODBSCHEMA; each class annotation is
		// preceded by #ANNODELIM#, and the text read back still holds the CDATA markers.
		assertEquals("DTODBSCHEMA", text(common, entity + "/type"));
		assertEquals("<![CDATA[#ANNODELIM#@Entity#ANNODELIM#@Table(name=\"ORDERS\")]]>", text(common, entity + "/properties/basic/annotations"));
		// Imports are joined the same way, each preceded by #IMPDELIM#.
		assertTrue(text(common, entity + "/properties/basic/imports").contains("#IMPDELIM#import javax.persistence.Column;"));
		assertEquals("<![CDATA[#ANNODELIM#@Id#ANNODELIM#@Column(name=\"ORDER_ID\")]]>",
				text(common, entity + "/body/dataelement[name='id']/properties/basic/annotations"));
		// The common module holds the ormdto entity and the commonmodule class, each with its list
		// object; JsonResult is not among them.
		assertEquals("[AuditInfo, AuditInfoList, OrderEntity, OrderEntityList]", new TreeSet<String>(texts(common, objects + "/name")).toString());

		// Ids of every data object and data element across the three documents are gathered; the
		// two sizes match only when no id repeats.
		List<String> ids = new ArrayList<String>();
		for (Document doc : new Document[] { module("catalog"), orders, common }) {
			ids.addAll(texts(doc, objects + "/id"));
			ids.addAll(texts(doc, objects + "/body/dataelement/id"));
		}
		assertEquals(ids.size(), new TreeSet<String>(ids).size());
		// In the bank tree the enum AccountType yields no data object.
		assertEquals("[Receipt, ReceiptList, Statement, StatementList]", new TreeSet<String>(texts(read(bankXml, "Module1.xml"), objects + "/name")).toString());
	}

	@Test
	public void shortPackagesAndSeveralUseCasesInAModule() throws Exception {
		// Only one numbered module, accounts, is written although the bank sources sit in two-,
		// three- and four-segment packages.
		assertEquals("bank", text(read(bankXml, "BANK01.xml"), "/PROJECT/name"));
		assertEquals(1, bankXml.list((dir, name) -> name.matches("Module\\d+\\.xml")).length);
		Document accounts = read(bankXml, "Module1.xml");
		// One diagram use case per fourth segment under accounts; AccountsHome, with only three
		// segments, adds none.
		assertEquals("[limits, statement, transfer]", new TreeSet<String>(texts(accounts, "/MODULE/body/USECASE[objectName='Diagrams']/name")).toString());
		// Four distinct X-Quadrant values among the USECASE entries, so they are laid out at
		// separate positions.
		assertEquals(4, new TreeSet<String>(texts(accounts, "/MODULE/body/USECASE/properties/basic/X-Quadrant")).size());
	}

	@Test
	public void recursiveBranchingAndInheritedCalls() throws Exception {
		Document accounts = read(bankXml, "Module1.xml");
		String webCases = "/MODULE/body/USECASE/body/WEBCASE";
		// Latest comes from getLatestEC, whose DAO call is to read, inherited from BaseDAO.
		assertEquals("[Latest, Limit, Statement, Transfer]", new TreeSet<String>(texts(accounts, webCases + "/name")).toString());
		String classLines = "/body/COMPONENT[objectName='ClassLine']/name";
		// StatementFacadeImpl calls itself through its own field when the DAO result is null, yet
		// it appears once.
		assertEquals("[StatementController, StatementFacadeImpl, StatementDAO]", texts(accounts, webCases + "[name='Statement']" + classLines).toString());
		// In Transfer the DAO implementation appears twice, for save and for log, and the facade
		// implementation again for audit, which it reaches through its own TransferFacade field.
		assertEquals("[TransferController, TransferFacadeImpl, TransferDAOImpl, TransferDAOImpl, TransferFacadeImpl]",
				texts(accounts, webCases + "[name='Transfer']" + classLines).toString());
		// A String parameter has no data object, so the type name takes the place of the id.
		assertEquals("String#ARG#accountId", text(accounts, webCases + "[name='Transfer']/input-parameter"));
		// CardController's call to its own check through the cardController field adds no second
		// CardController line.
		assertEquals("[CardController, CardAuditController]", texts(accounts, webCases + "[name='Limit']" + classLines).toString());
	}

	@Test
	public void projectZip() throws Exception {
		// Relative paths of every regular file in the project folder must equal the zip entry
		// names exactly.
		TreeSet<String> files = new TreeSet<String>();
		Path project = new File(dest, "SHOP01").toPath();
		try (Stream<Path> walk = Files.walk(project)) {
			files.addAll(walk.filter(Files::isRegularFile).map(p -> project.relativize(p).toString()).collect(Collectors.toList()));
		}
		TreeSet<String> entries = new TreeSet<String>();
		try (ZipFile zip = new ZipFile(new File(dest, "SHOP01.zip"))) {
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
				entries.add(e.nextElement().getName());
			}
		}
		assertEquals(files, entries);
		// Also requires the counter entry, so an empty folder and an empty zip cannot pass.
		assertTrue(entries.contains("FileCounter/MCounter"));
	}

	@Test
	public void argumentCheck() throws Exception {
		// Omitting the version argument makes main write nothing into the destination.
		File empty = tmp.newFolder("three-args");
		TestDP.main(new String[] { new File("src/test/resources/shop").getAbsolutePath(), empty.getAbsolutePath(), "SHOP01" });
		assertEquals(0, empty.list().length);
	}
}
