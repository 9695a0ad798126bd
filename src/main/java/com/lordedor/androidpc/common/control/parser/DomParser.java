/*
 * Parses an XML stream into a DOM document once, at construction, then offers read-only helpers to
 * walk it: the root element, an element's element children, and its attribute map. A parse failure
 * is logged instead of thrown, so the document field stays null and a later getRootElement call
 * throws NullPointerException.
 */
package com.lordedor.androidpc.common.control.parser;

import com.lordedor.androidpc.common.control.util.DebugLog;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DomParser {

	/**
	 * Set only by parse, which runs once from the constructor; it remains null when the stream is
	 * null or parsing throws.
	 */
	private Document document;
	
	public DomParser(InputStream istream) {

		boolean result;

		result = parse(istream);

		// A constructor cannot return a status, so a false result is only logged and the object is
		// still created.
		if (!result)
			DebugLog.d("Control.Parser", "DomParser::DomParser parse() 실패했습니다.");
	}

	public Element getRootElement() {
		return document.getDocumentElement();
	}

	public ArrayList<Element> getChildElements(Element element) {

		ArrayList<Element> elemArray;
		NodeList nodes = element.getChildNodes();

		elemArray = new ArrayList<Element>();

		// getChildNodes also returns text, comment and whitespace nodes, so only element nodes are
		// kept, in document order; an element holding only text yields an empty list.
		for (int i = 0; i < nodes.getLength(); i++) {

			if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				elemArray.add((Element) nodes.item(i));
			}
		}

		return elemArray;
	}

	public NamedNodeMap getAttribute(Element element) {
		return element.getAttributes();
	}

	private boolean parse(InputStream istream) {

		// A null stream counts as failure before any parser is built.
		if (istream == null)
			return false;

		try {
			
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

			// Keep external entities out of the parsed document where the parser allows it
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// feature not supported by this parser
			}

			DocumentBuilder builder = dbf.newDocumentBuilder();

			document = builder.parse(istream);
		} catch (Exception e) {
			
			// Any exception, whether I/O, malformed XML or parser configuration, is logged with
			// its message and reported as false, leaving document unassigned.
			DebugLog.d("Control.Parser", "DomParser::parse DomParser parse Exception : " + e.getMessage());
			return false;
		}
		return true;
	}
}
