/*
 * Feeds the current document's words to a spell checker through SpellDataConnector. The
 * constructor ends edit mode and starts a word-trace worker. hasNextWord moves the worker forward,
 * getCurrentWord reads the word it is on, and replaceWord writes over that word, so the worker's
 * position only changes in hasNextWord.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.spellchecker.SpellDataConnector;
import com.lordedor.office.hcell.HclBookWordTraceWorker;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public final class SpellCheckerWrapper implements SpellDataConnector {
   public HCell activity;
   HclDoc doc;
   HclBookWordTraceWorker traceWorker;

   public SpellCheckerWrapper() {
      this.activity = (HCell)FrameEngine.getInstance().getFrameActivity();
      this.doc = this.activity.mHclViewLayout.doc;
      this.doc.endEditMode(true, true);
      this.traceWorker = this.doc.getBookWordTraceWorker();
      this.traceWorker.start(0);
   }

   @Override
   public final boolean hasNextWord() {
      return this.traceWorker.next();
   }

   @Override
   public final void ignoreWord(String word) {
   }

   @Override
   public final void replaceWord(String word, String replacement) {
      // The word argument is ignored, and whatever word the worker currently holds is replaced.
      this.traceWorker.setString(replacement);
   }

   @Override
   public final String getCurrentWord() {
      return this.traceWorker.getString();
   }
}
