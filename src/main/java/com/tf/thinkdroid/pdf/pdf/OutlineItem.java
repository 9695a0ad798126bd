/*
 * Builds a document outline tree lazily from linked outline dictionaries. collectSiblings walks a
 * sibling chain through Next references and builds one item per dictionary. Each item keeps its
 * First and Last references and loads its own children through loadChildren only when asked. The
 * walk stops at the Last reference, at a repeated reference, at a non-dictionary or after a parse
 * error.
 */
package com.tf.thinkdroid.pdf.pdf;

import com.cylevex.pdf.lib.pdf.ObjectCache;
import com.cylevex.pdf.lib.pdf.PdfObjectRef;
import com.cylevex.pdf.lib.pdf.PdfString;

import com.cylevex.pdf.lib.pdf.PDFDict;
import com.cylevex.pdf.lib.pdf.PdfCharMap;

import com.cylevex.pdf.lib.pdf.SyntaxException;

import java.util.Vector;

public final class OutlineItem {
   public String title;
   public Vector<OutlineItem> children;
   private boolean open;
   private Object next;
   private Object last;
   public Object first;
   private ObjectCache xref;
   public LinkAction action;

   private OutlineItem(PDFDict dict, ObjectCache document) throws SyntaxException {
      this.xref = document;
      this.title = null;
      this.action = null;
      this.children = null;
      Object titleObject = dict.getResolved("/Title");
      String text;
      if(titleObject instanceof PdfString) {
         titleObject = ((PdfString)titleObject).value;
         StringBuffer buffer = new StringBuffer();
         int count;
         // a UTF-16BE byte order mark, otherwise PDFDocEncoding
         if(((String)titleObject).startsWith("þÿ")) {
            // The two marker characters are skipped, and each following pair forms one UTF-16
            // unit, high byte first. An odd trailing character is dropped because count rounds
            // down: a length of 7 gives count 2.
            count = (((String)titleObject).length() - 2) / 2;

            for(int i = 0; i < count; ++i) {
               buffer.append((char)(((255 & ((String)titleObject).charAt(2 + i * 2)) << 8 | 255 & ((String)titleObject).charAt(3 + i * 2))));
            }
         } else {
            for(count = 0; count < ((String)titleObject).length(); ++count) {
               // The low byte of each character is used as an index into PdfCharMap.table.
               buffer.append((char)PdfCharMap.table[255 & ((String)titleObject).charAt(count)]);
            }
         }

         text = buffer.toString();
      } else {
         text = "";
      }

      this.title = text;
      // Dest takes precedence over A, so when both are present the action dictionary is ignored.
      Object entry = dict.getResolved("/Dest");
      LinkAction linkAction;
      if(entry != null) {
         linkAction = LinkAction.fromDestination(entry);
         this.action = linkAction;
      } else {
         entry = dict.getResolved("/A");
         if(entry != null) {
            linkAction = LinkAction.fromActionDict(entry, (String)null);
            this.action = linkAction;
         }
      }

      // Read with get rather than getResolved, so the references stay unresolved for comparison
      // with lastRef and for the visited list.
      this.first = dict.get("/First");
      this.last = dict.get("/Last");
      this.next = dict.get("/Next");
      this.open = false;
      entry = dict.getResolved("/Count");
      // An absent, zero, negative or non-integer Count leaves open false.
      if(entry instanceof Integer && ((Integer)entry).intValue() > 0) {
         this.open = true;
      }

   }

   public static Vector<OutlineItem> collectSiblings(Object current, Object lastRef, ObjectCache document) {
      Vector<OutlineItem> items = new Vector();
      // Every reference seen is recorded here, so a cycle in the Next chain ends the walk instead
      // of looping. isVisited scans the list linearly.
      Vector<PdfObjectRef> visited = new Vector();
      while(current instanceof PdfObjectRef) {
         if(isVisited(visited, (PdfObjectRef)current)) {
            break;
         }

         visited.add((PdfObjectRef)current);
         Object resolved = document.resolve((PdfObjectRef)current);
         if(!(resolved instanceof PDFDict)) {
            break;
         }

         try {
            OutlineItem item = new OutlineItem((PDFDict)resolved, document);
            items.add(item);
            // The walk continues only while the current reference differs from lastRef, so the
            // Last sibling is added and then ends it. The same break follows a SyntaxException, so
            // siblings after a bad item are not read.
            if(!((PdfObjectRef)current).equals((PdfObjectRef)lastRef)) {
               current = item.next;
               continue;
            }
         } catch (SyntaxException e) {
            PdfLog.log(-1, e.getMessage());
         }

         break;
      }

      return items;
   }

   private static boolean isVisited(Vector<PdfObjectRef> visited, PdfObjectRef ref) {
      for(int i = 0; i < visited.size(); ++i) {
         if(ref.equals(visited.elementAt(i))) {
            return true;
         }
      }

      return false;
   }

   public final void loadChildren() {
      // children stays null until the first call. Later calls reuse the stored vector, even when
      // it is empty.
      if(this.children == null) {
         this.children = collectSiblings(this.first, this.last, this.xref);
      }

   }
}
