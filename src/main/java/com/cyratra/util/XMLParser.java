/*
 * Creates an Android pull parser and sets the given XML string as its input through a
 * StringReader.
 */
package com.cyratra.util;

import android.util.Xml;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XMLParser {
	public static void PullParseXML(String xmlData) throws XmlPullParserException{
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xmlData));
	}
}
