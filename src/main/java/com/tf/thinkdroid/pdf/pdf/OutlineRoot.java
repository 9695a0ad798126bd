/*
 * Reads the top-level outline items from the First and Last references of the outlines dictionary.
 * items stays null when the input is not a dictionary.
 */
package com.tf.thinkdroid.pdf.pdf;

import com.cylevex.pdf.lib.pdf.ObjectCache;

import com.cylevex.pdf.lib.pdf.PDFDict;

import java.util.Vector;

final class OutlineRoot {
   Vector<OutlineItem> items = null;

   OutlineRoot(Object outlines, ObjectCache document) {
      if(outlines instanceof PDFDict) {
         PDFDict dict = (PDFDict)outlines;
         this.items = OutlineItem.collectSiblings(dict.get("/First"), dict.get("/Last"), document);
      }
   }
}
