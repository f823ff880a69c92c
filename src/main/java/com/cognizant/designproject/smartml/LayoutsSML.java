/*
 * Builds a fixed XML description of one default page layout and returns it as a string. The one
 * method keeps no state and takes no input, so every call appends the same literal tags in the
 * same order and yields identical text. Under the LAYOUTS root there is one LAYOUT, whose basic
 * properties mark header, footer and menu as "Yes" with a horizontal menu type. Its body then
 * holds three COMPONENT entries in a fixed order: Header1, Footer1 and Menu1.
 */
package com.cognizant.designproject.smartml;

/**
 * Has no fields and no explicit constructor, so any instance can call createLayoutXML any number
 * of times and get the same result.
 */
public class LayoutsSML {

	
	/**
	 * Returns the whole document as one string built by chained appends. The text starts directly
	 * at the LAYOUTS element with no XML declaration, and each line ends with a literal newline
	 * rather than the platform separator.
	 */
	public String createLayoutXML(){
		// A local builder holds all the text, so no output is shared between calls or threads.
		StringBuilder layoutXML= new StringBuilder("");
		layoutXML.append("<LAYOUTS>\n");
		layoutXML.append("\t<name>").append("Layouts").append("</name>\n");
		layoutXML.append("\t<id>").append("Layouts").append("</id>\n");
		layoutXML.append("\t<objectName>").append("Layouts").append("</objectName>\n");
		layoutXML.append("\t<cgObjectName>").append("Layouts").append("</cgObjectName>\n");
		// The opening and closing tags must stay paired and nested in this order. Nothing checks
		// the structure, so a dropped or reordered closing append silently yields malformed XML.
		layoutXML.append("\t<body>\n");
		layoutXML.append("\t\t<LAYOUT>\n");
		layoutXML.append("\t\t\t<name>").append("DefaultLayout").append("</name>\n");
		layoutXML.append("\t\t\t<id>").append("Layout").append("</id>\n");
		layoutXML.append("\t\t\t<objectName>").append("Layout").append("</objectName>\n");
		layoutXML.append("\t\t\t<cgObjectName>").append("Layout").append("</cgObjectName>\n");
		layoutXML.append("\t\t\t<displayname>").append("Layout").append("</displayname>\n");
		// All values are hard-coded literals with no markup characters, so no escaping is applied.
		// Any value later taken from input would need escaping before it is appended here.
		layoutXML.append("\t\t\t<properties>\n");
		layoutXML.append("\t\t\t\t<basic>\n");
		layoutXML.append("\t\t\t\t\t<header>").append("Yes").append("</header>\n");
		layoutXML.append("\t\t\t\t\t<footer>").append("Yes").append("</footer>\n");
		layoutXML.append("\t\t\t\t\t<menu>").append("Yes").append("</menu>\n");
		layoutXML.append("\t\t\t\t\t<menu-type>").append("Horizontal").append("</menu-type>\n");
        // Empty elements are written in self-closing form so the tag is present but has no value.
        layoutXML.append("\t\t\t\t\t<dependentWebcase/>\n");
		layoutXML.append("\t\t\t\t</basic>\n");
		layoutXML.append("\t\t\t</properties>\n");
		layoutXML.append("\t\t\t<body>\n");
		// Each COMPONENT gives name and id the numbered form, such as Header1, while objectName,
		// cgObjectName and displayname use the bare form, such as Header.
		layoutXML.append("\t\t\t\t<COMPONENT>\n");
		layoutXML.append("\t\t\t\t\t<name>").append("Header1").append("</name>\n");
		layoutXML.append("\t\t\t\t\t<id>").append("Header1").append("</id>\n");
		layoutXML.append("\t\t\t\t\t<objectName>").append("Header").append("</objectName>\n");
		layoutXML.append("\t\t\t\t\t<cgObjectName>").append("Header").append("</cgObjectName>\n");
		layoutXML.append("\t\t\t\t\t<displayname>").append("Header").append("</displayname>\n");
        layoutXML.append("\t\t\t\t\t<input-parameter/>\n");
        layoutXML.append("\t\t\t\t\t<output-parameter/>\n");
        layoutXML.append("\t\t\t\t\t<level>").append("CompLevel").append("</level>\n");
		layoutXML.append("\t\t\t\t\t<properties>\n");
		layoutXML.append("\t\t\t\t\t\t<basic>\n");
		// The two quadrant tags are always written empty, so this layout carries no position for
		// the component.
		layoutXML.append("\t\t\t\t\t\t\t<X-Quadrant/>\n");
		layoutXML.append("\t\t\t\t\t\t\t<Y-Quadrant/>\n");
		// Header and Footer share height 50, width 1000 and the same grid columns, style and zoom.
		// They differ only in grid-rows, which is 2 here and 1 for Footer1.
		layoutXML.append("\t\t\t\t\t\t\t<height>").append("50").append("</height>\n");
		layoutXML.append("\t\t\t\t\t\t\t<width>").append("1000").append("</width>\n");
		layoutXML.append("\t\t\t\t\t\t\t<resizable>").append("Yes").append("</resizable>\n");
		layoutXML.append("\t\t\t\t\t\t\t<grid-rows>").append("2").append("</grid-rows>\n");
		layoutXML.append("\t\t\t\t\t\t\t<grid-cols>").append("20").append("</grid-cols>\n");
		layoutXML.append("\t\t\t\t\t\t\t<grid-style>").append(".").append("</grid-style>\n");
		layoutXML.append("\t\t\t\t\t\t\t<grid-zoom>").append("50%").append("</grid-zoom>\n");
		layoutXML.append("\t\t\t\t\t\t</basic>\n");
		layoutXML.append("\t\t\t\t\t</properties>\n");
        layoutXML.append("\t\t\t\t\t<ui-view/>\n");
		layoutXML.append("\t\t\t\t</COMPONENT>\n");
		
		// The Footer block has the same layout as the Header block, so a change to one block's tag
		// set has to be repeated by hand in the other.
		layoutXML.append("\t\t\t\t<COMPONENT>\n");
		layoutXML.append("\t\t\t\t\t<name>").append("Footer1").append("</name>\n");
		layoutXML.append("\t\t\t\t\t<id>").append("Footer1").append("</id>\n");
		layoutXML.append("\t\t\t\t\t<objectName>").append("Footer").append("</objectName>\n");
		layoutXML.append("\t\t\t\t\t<cgObjectName>").append("Footer").append("</cgObjectName>\n");
		layoutXML.append("\t\t\t\t\t<displayname>").append("Footer").append("</displayname>\n");
        layoutXML.append("\t\t\t\t\t<input-parameter/>\n");
        layoutXML.append("\t\t\t\t\t<output-parameter/>\n");
        layoutXML.append("\t\t\t\t\t<level>").append("CompLevel").append("</level>\n");
		layoutXML.append("\t\t\t\t\t<properties>\n");
		layoutXML.append("\t\t\t\t\t\t<basic>\n");
		layoutXML.append("\t\t\t\t\t\t\t<X-Quadrant/>\n");
		layoutXML.append("\t\t\t\t\t\t\t<Y-Quadrant/>\n");
		layoutXML.append("\t\t\t\t\t\t\t<height>").append("50").append("</height>\n");
		layoutXML.append("\t\t\t\t\t\t\t<width>").append("1000").append("</width>\n");
		layoutXML.append("\t\t\t\t\t\t\t<resizable>").append("Yes").append("</resizable>\n");
		layoutXML.append("\t\t\t\t\t\t\t<grid-rows>").append("1").append("</grid-rows>\n");
		layoutXML.append("\t\t\t\t\t\t\t<grid-cols>").append("20").append("</grid-cols>\n");
		layoutXML.append("\t\t\t\t\t\t\t<grid-style>").append(".").append("</grid-style>\n");
		layoutXML.append("\t\t\t\t\t\t\t<grid-zoom>").append("50%").append("</grid-zoom>\n");
		layoutXML.append("\t\t\t\t\t\t</basic>\n");
		layoutXML.append("\t\t\t\t\t</properties>\n");
        layoutXML.append("\t\t\t\t\t<ui-view/>\n");
		layoutXML.append("\t\t\t\t</COMPONENT>\n");
		
		// Menu1 uses a different property set from the other two components: it has no grid tags
		// and no ui-view, and it adds loadType, mapping tags and an advanced block.
		layoutXML.append("\t\t\t\t<COMPONENT>\n");
		layoutXML.append("\t\t\t\t\t<name>").append("Menu1").append("</name>\n");
		layoutXML.append("\t\t\t\t\t<id>").append("Menu1").append("</id>\n");
		layoutXML.append("\t\t\t\t\t<objectName>").append("Menu").append("</objectName>\n");
		layoutXML.append("\t\t\t\t\t<cgObjectName>").append("Menu").append("</cgObjectName>\n");
		layoutXML.append("\t\t\t\t\t<displayname>").append("Menu").append("</displayname>\n");
        layoutXML.append("\t\t\t\t\t<input-parameter/>\n");
        layoutXML.append("\t\t\t\t\t<output-parameter/>\n");
        layoutXML.append("\t\t\t\t\t<level>").append("CompLevel").append("</level>\n");
		layoutXML.append("\t\t\t\t\t<properties>\n");
		layoutXML.append("\t\t\t\t\t\t<basic>\n");
		layoutXML.append("\t\t\t\t\t\t\t<X-Quadrant/>\n");
		layoutXML.append("\t\t\t\t\t\t\t<Y-Quadrant/>\n");
		// Menu height is 728, unlike the 50 used by Header and Footer, while the width stays at
		// 1000.
		layoutXML.append("\t\t\t\t\t\t\t<height>").append("728").append("</height>\n");
		layoutXML.append("\t\t\t\t\t\t\t<width>").append("1000").append("</width>\n");
		layoutXML.append("\t\t\t\t\t\t\t<resizable>").append("Yes").append("</resizable>\n");
		layoutXML.append("\t\t\t\t\t\t\t<loadType>").append("Static").append("</loadType>\n");
        layoutXML.append("\t\t\t\t\t\t\t<target-lookup/>\n");
        layoutXML.append("\t\t\t\t\t\t\t<forward-mapping/>\n");
        layoutXML.append("\t\t\t\t\t\t\t<reverse-Mapping/>\n");
        layoutXML.append("\t\t\t\t\t\t\t<storeinSession/>\n");
		layoutXML.append("\t\t\t\t\t\t</basic>\n");
		// Every tag in the advanced section is written empty, so it lists the styling slots
		// without giving them any values.
		layoutXML.append("\t\t\t\t\t\t<advanced>\n");
        layoutXML.append("\t\t\t\t\t\t\t<cssClass/>\n");
        layoutXML.append("\t\t\t\t\t\t\t<cssStyle/>\n");
        layoutXML.append("\t\t\t\t\t\t\t<subMenuCssClass/>\n");
        layoutXML.append("\t\t\t\t\t\t\t<subMenuCssStyle/>\n");
        layoutXML.append("\t\t\t\t\t\t\t<subMenuChildCssClass/>\n");
        layoutXML.append("\t\t\t\t\t\t\t<subMenuChildCssStyle/>\n");
		layoutXML.append("\t\t\t\t\t\t</advanced>\n");
		layoutXML.append("\t\t\t\t\t</properties>\n");
		layoutXML.append("\t\t\t\t</COMPONENT>\n");
		
		// These four closing tags unwind the body, LAYOUT, outer body and LAYOUTS elements in
		// reverse order of opening.
		layoutXML.append("\t\t\t</body>\n");
		layoutXML.append("\t\t</LAYOUT>\n");
		layoutXML.append("\t</body>\n");
		layoutXML.append("</LAYOUTS>\n");
		
		// The string is built fresh on each call, so later changes by the caller cannot affect
		// what another call returns.
		return layoutXML.toString();
	}
	
	
	
}
