/*
 * Decides which workspace commands may be live-previewed in the write editor, and wraps each
 * preview in the native undo machinery so it can be rolled back. The frame calls onTestPreview to
 * check a command and onStartPreview to put the document into preview undo mode and save the caret
 * position. It calls onDrawPreview to apply the change through the frame listener, and
 * onEndPreview to undo what the preview changed and return to main undo mode. The previewEnabled
 * flag gates the first three calls, while onEndPreview acts only after the flag is switched off.
 * previewRun records whether a preview was drawn since the last rollback.
 */
package com.lordedor.office.hwrite.editor.hwritelib;

import android.util.Log;

import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.ILivePreviewSite;
import com.tf.ni.Position;
import com.tf.thinkdroid.write.ni.WriteInterface;

import java.util.HashSet;

/**
 * LivePreviewHandler
 *
 */
public final class LivePreviewHandler implements ILivePreviewSite {
    /**
     * debug
     */
    private static boolean debugLogging;

    /**
     * HashSet collection for Composite Preview Command
     */
    private HashSet<String> alwaysPreviewCommands = new HashSet<String>();
    /**
     * Commands here are previewed only when the native side reports that the current document can
     * be previewed. Those in alwaysPreviewCommands need no such check.
     */
    private HashSet<String> documentPreviewCommands;
    /**
     * Caret position saved by onStartPreview and restored by onEndPreview after the undo. The same
     * instance is reused for every preview.
     */
    private Position position;
    
    /**
     * Flag for preview on/off
     */
    private boolean previewEnabled;
    
    /**
     * Flag for check preview run
     */
    private boolean previewRun;

    /**
     * Constructor of LivePreviewHandler
     */
    public LivePreviewHandler() {
        alwaysPreviewCommands.add("ShapeStyleList");
        alwaysPreviewCommands.add("OutlineColorList");
        alwaysPreviewCommands.add("PenDashStyleList");
        alwaysPreviewCommands.add("ShapeColorList");
        alwaysPreviewCommands.add("NeonColorList");
        alwaysPreviewCommands.add("SolidBrushList");
        alwaysPreviewCommands.add("SolidPenList");
        alwaysPreviewCommands.add("DashStyleList");
        alwaysPreviewCommands.add("PenWidthStyleList");
        alwaysPreviewCommands.add("ShapeBevelList");
        alwaysPreviewCommands.add("ShapeShadowList");
        alwaysPreviewCommands.add("ShapeReflectionList");
        alwaysPreviewCommands.add("ShapeGlowList");
        alwaysPreviewCommands.add("ShapeSoftEdgeList");
        alwaysPreviewCommands.add("WsGradientPresetList");
        alwaysPreviewCommands.add("ShadowColorList");
        alwaysPreviewCommands.add("WsEffectShadowCombo");
        alwaysPreviewCommands.add("WsEffectReflectionCombo");
        alwaysPreviewCommands.add("WsEffectNeonCombo");
        alwaysPreviewCommands.add("WsEffectSoftEdgeCombo");
        alwaysPreviewCommands.add("WsEffectBevelCombo");
        alwaysPreviewCommands.add("WsObjectGradientPresetCombo");
        alwaysPreviewCommands.add("WsOutlineGradientPresetCombo");
        alwaysPreviewCommands.add("WsOutlineGradientPresetList");
        alwaysPreviewCommands.add("BulletsList");
        alwaysPreviewCommands.add("NumberingList");

        documentPreviewCommands = new HashSet<String>();
        documentPreviewCommands.add("StyleNormal");
        documentPreviewCommands.add("StyleHeading1");
        documentPreviewCommands.add("StyleHeading2");
        documentPreviewCommands.add("StyleHeading3");
        documentPreviewCommands.add("StyleTitle");
        documentPreviewCommands.add("StyleSubtitle");
        documentPreviewCommands.add("LineSpacing1");
        documentPreviewCommands.add("LineSpacing1_15");
        documentPreviewCommands.add("LineSpacing1_5");
        documentPreviewCommands.add("LineSpacing2");
        documentPreviewCommands.add("LineSpacing2_5");
        documentPreviewCommands.add("LineSpacing3");
        documentPreviewCommands.add("TextColorList");
        documentPreviewCommands.add("FaceNameCombo");
        documentPreviewCommands.add("FaceNameFontListCombo");
        documentPreviewCommands.add("FontSizeCombo");
        documentPreviewCommands.add("UnderlineList");
        documentPreviewCommands.add("WriteStyleList");
        documentPreviewCommands.add("HighlightList");
        
        position = new Position();
    }

    @Override
    public boolean isPreviewEnabled() {
        return previewEnabled;
    }

    @Override
    public void setPreviewEnabled(boolean enable) {
        this.previewEnabled = enable;
    }

    @Override
    public boolean isPreviewRun() {
        if (debugLogging) {
            Log.d("Frame::Preview", "startPreview isPreviewRun : " + previewRun);
        }
        return previewRun;
    }

    @Override
    public void setPreviewRun(boolean run) {
        previewRun = run;
    }

    @Override
    public boolean onStartPreview(LivePreviewData data) {
        if (data == null) {
            return false;
        }

        if (debugLogging) {
            Log.d("Frame::Preview", "onStartPreview !!!");
        }

        if (!isPreviewEnabled()) {
            return false;
        }

        HWrite activity = (HWrite) FrameEngine.getInstance()
                .getFrameActivity();
        if (activity == null) {
            return false;
        }
        
        WriteInterface writeInterface = activity.getWriteInterface();
        int docType = activity.getDocType();
        int docId = activity.getDocId();
        
        // Edits from here on are recorded as preview undo steps, which onEndPreview rolls back by
        // count.
        writeInterface.setPreviewUndoMode(docType, docId);
        writeInterface.getPosition(activity, position);
        
        return true;
    }

    @Override
    public boolean onDrawPreview(LivePreviewData data) {
        // Null data clears previewRun, so a following onEndPreview undoes nothing.
        if (data == null) {
            setPreviewRun(false);
            return false;
        }
        if (debugLogging) {
            Log.d("Frame::Preview", "onDrawPreview !!!");
        }

        if (!isPreviewEnabled()) {
            return false;
        }
        
        // The frame listener applies the command, and only a successful apply marks the preview as
        // run.
        if (!FrameEngine.getInstance().getFrameListener().doPreview(data)) {
            return false;
        }
        
        setPreviewRun(true);
        return true;
    }

    @Override
    public boolean onEndPreview(LivePreviewData data) {
        if (debugLogging) {
            Log.d("Frame::Preview", "onEndPreview !!! - " + isPreviewEnabled());
        }

        // While preview is still enabled, the call does nothing and reports success. The rollback
        // happens on the first call after setPreviewEnabled(false).
        if (!isPreviewEnabled()) {

            HWrite activity = (HWrite) FrameEngine.getInstance()
                    .getFrameActivity();
            if (activity == null) {
                return false;
            }
            
            WriteInterface writeInterface = activity.getWriteInterface();
            int docType = activity.getDocType();
            int docId = activity.getDocId();
            
            int undoCount = writeInterface.getUndoCount(docType, docId);
            
            // Steps are undone only when a preview was drawn and there is something to take back.
            // All undoCount steps are undone at once, and then the caret returns to the saved
            // position.
            if (undoCount > 0 && isPreviewRun()) {
                if (debugLogging) {
                    Log.d("Frame::Preview", "onEndPreview undo count !!! - " + undoCount);
                }
                
                // The rollback also requires preview undo mode, so the steps counted are the ones
                // recorded since onStartPreview.
                if (writeInterface.isPreviewUndoMode(docType, docId)) {
                    writeInterface.undo(docType, docId, undoCount, false);
                    setPreviewRun(false);
                    writeInterface.moveTo(activity, position);
                }
            }
            
            // Main undo mode is restored even when nothing was undone.
            writeInterface.setMainUndoMode(docType, docId, false);
        }
        
        return true;
    }

    @Override
    public boolean onTestPreview(LivePreviewData data) {
        if (data == null) {
            setPreviewRun(false);
            return false;
        }

        if (data.getControl() == null) {
            return false;
        }
        
        if (data.getControl().getCommand() == null) {
            return false;
        }

        if (debugLogging) {
            Log.d("Frame::Preview", "onTestPreview : "
                    + data.getControl().getCommand());
        }

        // Only a command in one of the two sets can return true, and a command in neither set is
        // not previewed.
        if (alwaysPreviewCommands.contains(data.getControl().getCommand())) {
            return true;
        }

        if (documentPreviewCommands.contains(data.getControl().getCommand())) {
            HWrite activity = (HWrite) FrameEngine.getInstance()
                    .getFrameActivity();
            if (activity == null) {
                return false;
            }

            WriteInterface writeInterface = activity.getWriteInterface();
            int docType = activity.getDocType();
            int docId = activity.getDocId();
            
            return writeInterface.canDocumentBePreviewed(docType, docId);
                    
        }

        return false;
    }

    @Override
    public long getPreviewDelayTime(LivePreviewData data) {
        // Every command gets the same delay, and data is not read.
        return 300;
    }
}
