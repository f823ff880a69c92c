/*
 * Parses short Java source strings with the generated JavaLexer and JavaParser, walks the tree
 * with one of the extraction listeners, and asserts on the public field that listener fills. Each
 * test builds a fresh parser through parser(), because compilationUnit consumes the token stream.
 * The same parser object is handed both to the listener's constructor and to walk(), and the
 * listener field is read only after the walk returns. The last test parses without a listener and
 * only collects syntax errors.
 */
package com.cognizant.designproject.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.junit.Test;

import com.cognizant.designproject.dto.ClassInfoMap;
import com.cognizant.designproject.dto.DataObjectStructure;
import com.cognizant.designproject.dto.ExtractedMethodCallList;
import com.cognizant.designproject.dto.MethodInformation;
import com.cognizant.javagrammar.JavaLexer;
import com.cognizant.javagrammar.JavaParser;

/** The rules that the listeners read off Java source, on small source strings. */
public class ListenersTest {

	/**
	 * Chains the text through ANTLRInputStream, JavaLexer and CommonTokenStream into a JavaParser;
	 * nothing is parsed until a rule method is called.
	 */
	private static JavaParser parser(String source) {
		return new JavaParser(new CommonTokenStream(new JavaLexer(new ANTLRInputStream(source))));
	}

	/**
	 * compilationUnit() parses the whole input as one file, and the default walker then visits the
	 * tree depth first, calling the listener's enter and exit methods in source order.
	 */
	private static void walk(JavaParser parser, ParseTreeListener listener) {
		ParseTreeWalker.DEFAULT.walk(listener, parser.compilationUnit());
	}

	/**
	 * Shorthand for ExtractClassInfoMapListener runs; clsInfoMap is complete once walk returns.
	 */
	private static ClassInfoMap classInfo(String source) {
		JavaParser parser = parser(source);
		ExtractClassInfoMapListener listener = new ExtractClassInfoMapListener(parser);
		walk(parser, listener);
		return listener.clsInfoMap;
	}

	@Test
	public void packageSegmentsGiveProjectModuleAndUseCase() {
		// For com.acme.billing.invoice.controller the second, third and fourth segments give
		// project acme, module billing and use case invoice; the trailing controller segment plays
		// no part.
		ClassInfoMap full = classInfo("package com.acme.billing.invoice.controller; public class InvoiceController {}");
		assertEquals("InvoiceController", full.getClsName());
		assertEquals("acme", full.getProjectName());
		assertEquals("billing", full.getModuleName());
		assertEquals("invoice", full.getUseCaseName());
		// With exactly four segments the use case is still the fourth one.
		assertEquals("invoice", classInfo("package com.acme.billing.invoice; public class InvoiceHome {}").getUseCaseName());

		// With only two segments there is no third or fourth segment, so module and use case stay
		// null rather than empty.
		ClassInfoMap shortPackage = classInfo("package com.acme; class Util {}");
		assertNull(shortPackage.getModuleName());
		assertNull(shortPackage.getUseCaseName());
	}

	@Test
	public void methodsGiveTypedParametersAndTheJsonResultFlag() {
		// The method map is keyed by method name; the annotated, final and generic parameters show
		// how each parameter becomes type#name.
		ClassInfoMap ajax = classInfo("package com.acme.billing.invoice.controller;\n"
				+ "public class InvoiceController {\n"
				+ "	@RequestMapping(value = \"/list\", method = RequestMethod.GET)\n"
				+ "	public JsonResult getInvoicesEC(@RequestParam(\"id\") Long id, final Invoice invoice, Map<String,Long> limits) { return null; }\n"
				+ "	private void reset() {}\n"
				+ "}");
		MethodInformation get = ajax.getMethodMap().get("getInvoicesEC");
		assertEquals("JsonResult", get.getReturnValue());
		// Parameter annotations and the final modifier are dropped, and the generic type keeps its
		// arguments, giving Map<String,Long>#limits.
		assertEquals(Arrays.asList("Long#id", "Invoice#invoice", "Map<String,Long>#limits"), get.getParamList());
		assertEquals("void", ajax.getMethodMap().get("reset").getReturnValue());
		// A method with no parameters gets an empty list, not null.
		assertEquals(Collections.emptyList(), ajax.getMethodMap().get("reset").getParamList());
		// The class with a method returning JsonResult is flagged ajax; the class below, whose
		// only method returns List<Invoice>, is not.
		assertTrue(ajax.isAjax());

		assertFalse(classInfo("package a.b.c.d; class Plain { public List<Invoice> getAllEC() { return null; } }").isAjax());
	}

	@Test
	public void implementedInterfaceMapsToItsClass() {
		// Only InvoiceFacadeImpl implements an interface; its extends clause, the interface Other
		// and the class Lone add no entry.
		JavaParser parser = parser("package a.b.c.facade; public class InvoiceFacadeImpl extends Base implements InvoiceFacade { }"
				+ " interface Other {} class Lone {}");
		ExtractInterfaceClassMapListener listener = new ExtractInterfaceClassMapListener(parser);
		walk(parser, listener);
		// intMap is keyed by interface name, with the implementing class as value.
		assertEquals(Collections.singletonMap("InvoiceFacade", "InvoiceFacadeImpl"), listener.intMap);
	}

	@Test
	public void callOnInterfaceTypedFieldGoesToTheImplementation() {
		// Besides the calls on the tracked field, the method holds non-calls: a string literal
		// naming the field, a method whose name starts with the field name, a call on the
		// parameter invoice and a plain field assignment.
		JavaParser parser = parser("package a.b.c.controller;\n"
				+ "public class InvoiceController {\n"
				+ "	@Autowired\n"
				+ "	private InvoiceFacade invoiceFacade = null;\n"
				+ "	private String label;\n"
				+ "	public Invoice postSaveEC(Invoice invoice) {\n"
				+ "		Invoice result = null;\n"
				+ "		label = \"saving\";\n"
				+ "		log(\"invoiceFacade\", invoiceFacadeName());\n"
				+ "		result = invoiceFacade.save(invoice.getId());\n"
				+ "		invoiceFacade.check(invoiceFacade.load(result));\n"
				+ "		return result;\n"
				+ "	}\n"
				+ "}");
		// Arguments are the parser, the class names known to the project, the class being walked
		// and the interface-to-implementation map; the map turns the InvoiceFacade field type into
		// InvoiceFacadeImpl as the target class.
		ExtractCallSequenceListener listener = new ExtractCallSequenceListener(parser, Arrays.asList("InvoiceController", "InvoiceFacadeImpl"),
				"InvoiceController", Collections.singletonMap("InvoiceFacade", "InvoiceFacadeImpl"));
		walk(parser, listener);
		List<String> calls = new java.util.ArrayList<String>();
		// Joins the four names of each recorded call, so order and content are compared in one
		// assertion; check comes before load although load runs first, so an outer call is listed
		// ahead of the call nested in its argument.
		for (ExtractedMethodCallList call : listener.callList) {
			calls.add(call.getFromClass() + "#" + call.getFromMethod() + " -> " + call.getToClass() + "#" + call.getToMethod());
		}
		// a field with an initializer is tracked; a name in a string or a longer word is no call; both calls of a statement count
		assertEquals(Arrays.asList("InvoiceController#postSaveEC -> InvoiceFacadeImpl#save", "InvoiceController#postSaveEC -> InvoiceFacadeImpl#check",
				"InvoiceController#postSaveEC -> InvoiceFacadeImpl#load"), calls);
	}

	@Test
	public void dataObjectFieldsKeepTheirAnnotations() {
		// An ORM entity with class annotations, a static constant, two annotated fields and an
		// annotated method.
		JavaParser parser = parser("package com.acme.common.ormdto;\n"
				+ "import java.util.Date;\n"
				+ "import javax.persistence.*;\n"
				+ "@Entity\n"
				+ "@Table(name = \"INVOICE\")\n"
				+ "public class InvoiceEntity extends BaseEntity {\n"
				+ "	private static final long serialVersionUID = 1L;\n"
				+ "	@Id @Column(name = \"ID\")\n"
				+ "	private Long id;\n"
				+ "	@NotEmpty\n"
				+ "	private String number;\n"
				+ "	@Override\n"
				+ "	public String toString() { return number; }\n"
				+ "}");
		ExtractFieldsFromDataObjectsListener listener = new ExtractFieldsFromDataObjectsListener(parser);
		walk(parser, listener);
		// dos describes the one class in the source.
		DataObjectStructure dos = listener.dos;
		assertEquals("InvoiceEntity", dos.getClsName());
		assertEquals("BaseEntity", dos.getExtendedClass());
		// The @Entity annotation makes isORM true; annotation texts are kept with whitespace
		// removed, as in name="INVOICE".
		assertTrue(dos.isORM());
		assertEquals("@Entity", dos.getEntityAnnotation());
		assertEquals("@Table(name=\"INVOICE\")", dos.getTableAnnotation());
		// Only the javax.persistence import is kept; java.util.Date is dropped.
		assertEquals(Arrays.asList("import javax.persistence.*;"), dos.getImportList());
		// The field list is flat, three entries per field: type, name, then annotations each
		// followed by #ANNODELIM#. The static serialVersionUID is skipped, @NotEmpty on number
		// gives an empty string, and the annotated toString method adds nothing.
		assertEquals(Arrays.asList("Long", "id", "@Id#ANNODELIM#@Column(name=\"ID\")#ANNODELIM#", "String", "number", ""), dos.getFieldList());
	}

	/** Java 7 constructs that a web application's source holds parse without a syntax error. */
	@Test
	public void grammarParsesJava7() {
		// One source holding Java 7 forms: diamond, binary and underscored literals, hex float,
		// string switch, try-with-resources, multi-catch, labeled continue, qualified this,
		// qualified inner class creation and explicit generic method arguments.
		String source = "package a.b.c.d;\n"
				+ "import static java.util.Collections.*;\n"
				+ "import java.util.*;\n"
				+ "@SuppressWarnings({\"unchecked\", \"rawtypes\"})\n"
				+ "public abstract class All<K extends Comparable<K>, V> extends Base<K> implements Runnable, java.io.Serializable {\n"
				+ "	enum Color { RED, GREEN { int x() { return 1; } }; int x() { return 0; } }\n"
				+ "	interface Visitor<T> { int MAX = 0x7fff_ffff; <R> R visit(T t) throws Exception; }\n"
				+ "	@interface Marker { String value() default \"\"; int[] ids() default {}; }\n"
				+ "	private final Map<String, List<Map<K, V>>> map = new HashMap<>();\n"
				+ "	protected transient volatile int[][] grid = new int[][] { { 1, 2 }, { 3 } };\n"
				+ "	static { System.out.println('\\n' + \"\\u0041\\t\"); }\n"
				+ "	public All(int a, String... rest) { super(a); this.grid = null; }\n"
				+ "	@Override public synchronized void run() {\n"
				+ "		long l = 10L + 0b1010 + 017 + 1_000; double d = 1.5e-3 + .5f + 2d + 0x1.8p1;\n"
				+ "		char c = (char) (l >>> 2); boolean b = !(l > 3) && c >= 'a' || d != 0 ? true : false;\n"
				+ "		l <<= 2; l >>= 1; l >>>= 1; c ^= 1; l = ~l % 3 - -l;\n"
				+ "		outer: for (int i = 0, j = 10; i < j; i++, j--) { if (i == 2) continue outer; else break; }\n"
				+ "		for (final Map.Entry<String, List<Map<K, V>>> e : map.entrySet()) { do { l--; } while (l > 0); }\n"
				+ "		switch (\"x\") { case \"x\": case \"y\": l = 1; break; default: }\n"
				+ "		try (java.io.InputStream in = new java.io.FileInputStream(\"f\")) { throw new IllegalStateException(); }\n"
				+ "		catch (IllegalStateException | java.io.IOException ex) { assert ex != null : \"never\"; } finally { l = 0; }\n"
				+ "		Runnable r = new Runnable() { public void run() { All.this.hashCode(); } };\n"
				+ "		List<String> names = Collections.<String>emptyList(); Object o = names instanceof List ? String[].class : int.class;\n"
				+ "		synchronized (this) { new Outer().new Inner<String>(); while (false) ; }\n"
				+ "	}\n"
				+ "	public abstract <T extends Number & Comparable<T>> T max(List<? extends T> in, @Named(\"x\") final Class<?>[] types);\n"
				+ "	class Inner<T> { T value; Inner() { this(null); } Inner(T t) { value = t; } }\n"
				+ "}\n";
		// Each error is stored as line:col message, so a failing assertion shows where the grammar
		// gave up.
		final List<String> errors = new java.util.ArrayList<String>();
		JavaParser parser = parser(source);
		// This listener is added beside ANTLR's default console listener, so errors are also
		// printed.
		parser.addErrorListener(new BaseErrorListener() {
			@Override
			public void syntaxError(Recognizer<?, ?> recognizer, Object symbol, int line, int col, String msg, RecognitionException e) {
				errors.add(line + ":" + col + " " + msg);
			}
		});
		// Only the parse is run; no walk is needed because success means an empty error list.
		parser.compilationUnit();
		assertEquals(Collections.emptyList(), errors);
	}
}
