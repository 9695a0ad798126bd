package com.lordedor.androidpc.cloud_service.xml;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 문서 정보를 파싱하는 클래스.
 */
public final class DocumentParser {
    /** namespace 이름 */
    private static final String namespace = null;
    
    /**
     * xml형식의 문서 정보를 파싱한다.
     * 
     * @param is 문서 정보 스트림 (xml형식)
     * @return 문서 ID별로 파싱된 문서 정보
     * @throws XmlPullParserException
     * @throws IOException
     */
    public final HashMap<String, DocumentEntry2> parse(InputStream is)
            throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(is, null);
            parser.nextTag();
            
            HashMap<String, DocumentEntry2> entries = new HashMap<>();
            parser.require(XmlPullParser.START_TAG, namespace, "data");
            
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                
                if (name.equals("document")) {
                    DocumentEntry2 entry = parseDocument(parser);
                    if (entry != null) entries.put(entry.id, entry);
                } else {
                    skipElement(parser);
                }
            }
            return entries;
        } finally {
            is.close();
        }
    }

    /**
        하나의 document 요소를 파싱한다. 10일보다 오래된 문서는 null을 반환한다.
        <data>
            <document>
                <id>...</id>
                <update_time>...</update_time>
                <pocus_page>...</pocus_page>
            </document>
        </data>
     */
    private DocumentEntry2 parseDocument(XmlPullParser parser) throws XmlPullParserException,
            IOException {
        parser.require(XmlPullParser.START_TAG, namespace, "document");
        DocumentEntry2 entry = new DocumentEntry2();
        
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();

            if (name.equals("id")) {
                parser.require(XmlPullParser.START_TAG, namespace, "id");
                String id = readText(parser);
                parser.require(XmlPullParser.END_TAG, namespace, "id");
                entry.id = id;
            } else if (name.equals("update_time")) {
                parser.require(XmlPullParser.START_TAG, namespace, "update_time");
                String updateTime = readText(parser);
                parser.require(XmlPullParser.END_TAG, namespace, "update_time");
                entry.updateTime = Long.parseLong(updateTime);
            } else if (name.equals("pocus_page")) {
                parser.require(XmlPullParser.START_TAG, namespace, "pocus_page");
                String pocusPage = readText(parser);
                parser.require(XmlPullParser.END_TAG, namespace, "pocus_page");
                entry.pocusPage = Integer.parseInt(pocusPage);
            } else {
                skipElement(parser);
            }
        }
        long tenDaysAgo = System.currentTimeMillis() - 10 * 24 * 60 * 60 * 1000;
        if (tenDaysAgo - entry.updateTime > 0) return null;
        return entry;
    }

    // Reads the text content of the current element.
    private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }
    
    private static void skipElement(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
            case XmlPullParser.END_TAG:
                depth--;
                break;
            case XmlPullParser.START_TAG:
                depth++;
                break;
            }
        }
    }
}
