/*
 * Holds a list of DOM elements together with the Context and DomParser passed in with them.
 * Control keeps one of these until it hands itself to its frame listener's createChildControl.
 * destroy empties the list and drops all three references.
 */
package com.lordedor.androidpc.common.control;

import android.content.Context;

import com.lordedor.androidpc.common.control.parser.DomParser;

import java.util.ArrayList;

import org.w3c.dom.Element;

public class ChildElements {

	private Context context;
	private DomParser parser;
	private ArrayList<Element> elements;

	public ChildElements(Context context, DomParser parser, ArrayList<Element> elements) {
		this.context = context;
		this.parser = parser;
		this.elements = elements;
	}

	public void destroy() {
		this.context = null;
		this.parser = null;
		if (this.elements != null) {
			// The list is cleared as well as dropped, so a caller still holding it from
			// getElements sees it empty.
			this.elements.clear();
			this.elements = null;
		}
	}

	public Context getContext() {
		return this.context;
	}

	public DomParser getParser() {
		return this.parser;
	}

	public ArrayList<Element> getElements() {
		return this.elements;
	}

	public void add(Element e) {
		this.elements.add(e);
	}

	public Element get(int index) {
		return this.elements.get(index);
	}

	public boolean hasNodeName(String nodeName) {
		if (this.elements == null) {
			return false;
		}
		for (int i = 0; i < this.elements.size(); i++) {
			// Node names must match exactly and case-sensitively; a compareTo result of zero means
			// the strings are equal.
			if ( this.elements.get(i).getNodeName().compareTo(nodeName) == 0 )  {
				return true;
			}
		}
		return false;
	}

	/**
	 * Unlike hasNodeName, this method and add and get do not check for a list nulled by destroy.
	 */
	public int getCount() {
		return this.elements.size();
	}
}
