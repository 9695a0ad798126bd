/*
 * Turns toolbar buttons, list picks and colour picks in the editor into native shape edits. Each
 * nested IActor finds the current write activity, reads its document type and id, and calls the
 * WriteInterface singleton returned by NativeInterface.getInstance(). run(IControl) mostly takes
 * the activity from the control's context. preview(LivePreviewData) takes it from FrameEngine's
 * frame activity and reads the hovered index or colour from getLParam(), so most live previews
 * call the same native method as the final pick. Three static colour fields and an OBJECT_ALIGN
 * preference carry state between actors. The actors are non-static inner classes, so each one has
 * to be created through an enclosing ShapeActor instance.
 */
package com.lordedor.office.hwrite.editor.hwritelib.actor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.FormatStatus;
import com.tf.thinkdroid.write.ni.ui.IWriteStatusManager;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.ui.ShapeTrackerInfo;
import com.tf.thinkdroid.write.ni.util.WriteUtils;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.WriteConstants;

/**
 * Holds the shared constants and static colour memory, plus the nested actors that read and write
 * them. The nested actors hold no per-document state, and every call looks up the activity,
 * document id and native interface again. As a result, one actor instance can serve whichever
 * document is active when it runs.
 */
public class ShapeActor {

    /**
     * Key in the default SharedPreferences for the alignment reference frame. AlignToPageActor and
     * AlignToMarginActor write a RelativeTo value under this key. The Align*Actors read it with a
     * fallback of 0, which is RELATIVE_TO_PAGE, so page-relative alignment applies until margin is
     * picked.
     */
    public static final String OBJECT_ALIGN = "Object Alignment";

    /**
     * Reference-frame codes that are stored under OBJECT_ALIGN. Each Align*Actor passes the stored
     * code unchanged as the last argument of alignShape.
     */
    public static class RelativeTo
    {
        public static final int RELATIVE_TO_PAGE                  = 0;
        public static final int RELATIVE_TO_MARGIN                = 1;
        public static final int RELATIVE_TO_SELECTED_OBJECTS      = 2;
    }

    public static class Direction
    {
        public static final int DIRECTION_HORIZONTALLY            = 0;
        public static final int DIRECTION_VERTICALLY              = 1;
    }

    /**
     * Edge or centre codes used as the third argument of alignShape. Each Align*Actor hard-wires
     * exactly one of these six values.
     */
    public static class ObjectAlign
    {
        public static final int ALIGN_LEFT                        = 0;
        public static final int ALIGN_CENTER                      = 1;
        public static final int ALIGN_RIGHT                       = 2;
        public static final int ALIGN_TOP                         = 3;
        public static final int ALIGN_MIDDLE                      = 4;
        public static final int ALIGN_BOTTOM                      = 5;
    }

    /**
     * Remembered shape fill colour as an ARGB int, shared by every actor instance because it is
     * static. SolidBrushListActor sets it on a shape fill and EmptyBrushActor sets it to 0.
     * FillColorActor replays it, and it treats 0 as "clear the fill" rather than as a colour.
     */
    public static int mLastFillColor               = 0xFF89B1E1;
    /**
     * Remembered line colour for shapes whose mType is not 75. SolidPenListActor and EmptyPenActor
     * write it, and OutlineColorActor reads it. A value of 0 makes OutlineColorActor clear the
     * line instead of painting it.
     */
    public static int mLastLineColor               = 0xFF3A70B1;
    /**
     * Remembered line colour kept apart for shapes whose mType is 75, so those shapes and all
     * others each keep their own last line colour. It starts as opaque black.
     */
    public static int mPictureLastLineColor        = 0xFF000000;

    /**
     * Starts text entry in the single active shape. It adds a textbox when the shape can take one,
     * or edits the existing one otherwise. Any context other than an AbstractWriteActivity is
     * ignored and nothing is posted.
     */
    public static void insertTextBox(Context context)
    {
        if (context instanceof AbstractWriteActivity) {
            final AbstractWriteActivity tfActivity = (AbstractWriteActivity) context;
            // The work is queued on the activity's Handler instead of running inline, so it
            // happens after the caller returns. The document id and type are read at that later
            // time, not when insertTextBox is called.
            tfActivity.getHandler().post(new Runnable() {
                @Override
                public final void run() {
                    final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                    final int docType = tfActivity.getDocType();
                    final int docId = tfActivity.getDocId();
                    // When several shapes are selected, all text work is skipped and only the
                    // status refresh at the end runs.
                    if (!writeInterface.isShapeHandlerMultiSelected(docId)) {
                        ShapeInfo shapeInfo = writeInterface.getActiveShapeInfo(docId);
                        boolean shouldStartTextEditing = false;
                        // canHasTextbox is checked before hasTextbox, so a shape that qualifies
                        // for both gets addTextInShape. A null shape, or a shape that passes
                        // neither test, leaves shouldStartTextEditing false, and no keyboard or
                        // caret is shown.
                        if (shapeInfo != null) {
                            if (WriteUtils.canHasTextbox(shapeInfo)) {
                                writeInterface.addTextInShape(docType, docId);
                                shouldStartTextEditing = true;
                            } else if (WriteUtils.hasTextbox(shapeInfo)) {
                                writeInterface.editTextInShape(docType, docId);
                                shouldStartTextEditing = true;
                            }
                        }
                        // This runs only after the native add or edit succeeded in being
                        // requested. It selects the position, opens the soft keyboard, and then
                        // shows the caret handle on the write view.
                        if (shouldStartTextEditing) {
                            tfActivity.onPositionSelected();
                            tfActivity.showSoftKeyboard();
                            tfActivity.getWriteView().setCaretHandlerVisible(true);
                        }
                    }
                    // The two status codes are sent in every case, including multi-selection and
                    // shapes that took no text, so the UI state is refreshed after every call.
                    IWriteStatusManager controller = tfActivity.getWriteStatusManager();
                    controller.updateUIStatus(-4444);
                    controller.updateUIStatus(-3333);
                }
            });
        }
    }

    /**
     * Maps a pen-width list position to a line width. Positions 0 to 8 give 0.25, 0.5, 0.75, 1.0,
     * 1.5, 2.25, 3.0, 4.5 and 6.0; for example, position 5 gives 2.25. Any other position,
     * including -1 when nothing is selected, gives the 0.8 set below. PenWidthStyleListActor uses
     * this for both the final pick and the preview, so the two always agree.
     */
    public static float getShapeLineWidth(int selectedIndex)
    {
        float lineWidth = 0.8f;
        switch(selectedIndex)
        {
        case 0:
            lineWidth = 0.25f;
            break;
        case 1:
            lineWidth = 0.5f;
            break;
        case 2:
            lineWidth = 0.75f;
            break;
        case 3:
            lineWidth = 1.0f;
            break;
        case 4:
            lineWidth = 1.5f;
            break;
        case 5:
            lineWidth = 2.25f;
            break;
        case 6:
            lineWidth = 3.0f;
            break;
        case 7:
            lineWidth = 4.5f;
            break;
        case 8:
            lineWidth = 6.0f;
            break;
        default:
            break;
        }
        return lineWidth;
    }

    /**
     * Applies one of nine positions from a list to the selected shape through
     * positionShapeWithTextWrapping. preview does nothing here, so hovering the list shows no live
     * change.
     */
    public class ObjectPositionListActor implements IActor
    {
        @Override
        public boolean run(IControl ctrl)
        {
            final List positionList = (List) ctrl;
            HWrite writeActivity = (HWrite) positionList.getContext();
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            final int docId = writeActivity.getDocId();

            // The nine cases form a three-by-three grid. The second argument is index % 3 and the
            // third is 3 + index / 3; for example, index 7 gives (1, 5). An index outside 0 to 8,
            // such as -1, makes no native call.
            switch (positionList.getSelectedIndex())
            {
            case 0:
                writeInterface.positionShapeWithTextWrapping(docId, 0, 3);
                break;
            case 1:
                writeInterface.positionShapeWithTextWrapping(docId, 1, 3);
                break;
            case 2:
                writeInterface.positionShapeWithTextWrapping(docId, 2, 3);
                break;
            case 3:
                writeInterface.positionShapeWithTextWrapping(docId, 0, 4);
                break;
            case 4:
                writeInterface.positionShapeWithTextWrapping(docId, 1, 4);
                break;
            case 5:
                writeInterface.positionShapeWithTextWrapping(docId, 2, 4);
                break;
            case 6:
                writeInterface.positionShapeWithTextWrapping(docId, 0, 5);
                break;
            case 7:
                writeInterface.positionShapeWithTextWrapping(docId, 1, 5);
                break;
            case 8:
                writeInterface.positionShapeWithTextWrapping(docId, 2, 5);
                break;
            default:
                break;
            }
            // The selection is cleared to -1 after every pick, whether or not a case matched. run
            // then reports false.
            positionList.setSelectedIndex(-1);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Applies a top bevel chosen from a list. run and preview both convert the list position
     * through convertBevelIndex and call changeShapeTopBevelByIndex, so hovering an entry changes
     * the document exactly as picking it would.
     */
    public class ShapeBevelListActor implements IActor
    {
        @Override
        public boolean run(IControl ctrl)
        {
            final List bevelList = (List) ctrl;
            HWrite writeActivity = (HWrite) bevelList.getContext();
            final int docId = writeActivity.getDocId();
            final int docType = writeActivity.getDocType();
            final int bevelIndex = convertBevelIndex(bevelList.getSelectedIndex());
            NativeInterface.getInstance().changeShapeTopBevelByIndex(docType, docId, bevelIndex);
            return true;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            // The activity comes from FrameEngine, not from a control, and is cast to HWrite with
            // no null check. lParam carries the hovered list position and is narrowed to int
            // before conversion.
            HWrite writeActivity = (HWrite) FrameEngine.getInstance().getFrameActivity();
            final int docId = writeActivity.getDocId();
            final int docType = writeActivity.getDocType();
            final int bevelIndex = convertBevelIndex((int) data.getLParam());
            NativeInterface.getInstance().changeShapeTopBevelByIndex(docType, docId, bevelIndex);
            return true;
        }

        // Maps a list position to the native bevel index
        private int convertBevelIndex(int listPosition)
        {
            int bevelIndex;
            // Positions 0 to 4 map to native bevel indexes 1, 2, 4, 5 and 6, so 3 is skipped. For
            // example, position 2 gives 4. Any other position, including -1, gives 0.
            switch (listPosition)
            {
            case 0:
                bevelIndex = 1;
                break;
            case 1:
                bevelIndex = 2;
                break;
            case 2:
                bevelIndex = 4;
                break;
            case 3:
                bevelIndex = 5;
                break;
            case 4:
                bevelIndex = 6;
                break;
            default:
                bevelIndex = 0;
                break;
            }
            return bevelIndex;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Removes the bevel from the active shape. The activity is reached through the control's View
     * obtained with ControlUtil.toView and is cast to HWrite. There is no preview.
     */
    public class NoShapeBevelActor implements IActor
    {
        @Override
        public boolean run(IControl ctrl)
        {
            HWrite writeActivity = (HWrite) ControlUtil.toView(ctrl).getContext();
            final int docId = writeActivity.getDocId();
            final int docType = writeActivity.getDocType();
            NativeInterface.getInstance().clearShapeBevel(docType, docId);
            return true;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Stores RELATIVE_TO_MARGIN under OBJECT_ALIGN, so later Align*Actor runs align against the
     * margin. It then asks HWrite's update manager to refresh with code 0. It moves no shape by
     * itself.
     */
    public class AlignToMarginActor implements IActor
    {
        @Override
        public boolean run(IControl ctrl)
        {
            AbstractWriteActivity tfActivity = (AbstractWriteActivity) ctrl.getViewContext();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(tfActivity).edit();
            editor.putInt(OBJECT_ALIGN, RelativeTo.RELATIVE_TO_MARGIN);
            // commit() writes the value synchronously before returning, so the preference is
            // already stored when the view refresh below runs.
            editor.commit();
            ((HWrite) tfActivity).getUpdateManager().updateView(0);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Stores RELATIVE_TO_PAGE under OBJECT_ALIGN. This is the same value the Align*Actors fall
     * back on when nothing has been stored yet, so picking it puts the default behaviour back.
     */
    public class AlignToPageActor implements IActor
    {
        @Override
        public boolean run(IControl ctrl)
        {
            AbstractWriteActivity tfActivity = (AbstractWriteActivity) ctrl.getViewContext();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(tfActivity).edit();
            editor.putInt(OBJECT_ALIGN, RelativeTo.RELATIVE_TO_PAGE);
            editor.commit();
            ((HWrite) tfActivity).getUpdateManager().updateView(0);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Aligns the selection with ALIGN_BOTTOM (5). The reference frame is read from default
     * SharedPreferences on each run, not cached, so a change made by AlignToPageActor or
     * AlignToMarginActor takes effect on the next click. run returns false, and there is no
     * preview.
     */
    public class AlignBottomActor implements IActor
    {
        @Override
        public boolean run(IControl ctrl)
        {
            AbstractWriteActivity tfActivity = (AbstractWriteActivity) ctrl.getViewContext();
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            writeInterface.alignShape(tfActivity.getDocType(), tfActivity.getDocId(), ObjectAlign.ALIGN_BOTTOM,
                    PreferenceManager.getDefaultSharedPreferences(tfActivity).getInt(OBJECT_ALIGN, 0));
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Same flow as AlignBottomActor, but sends ALIGN_MIDDLE (4). With no stored preference the
     * frame is 0, which means page-relative.
     */
    public class AlignMiddleActor implements IActor
    {
        @Override
        public boolean run(IControl ctrl)
        {
            AbstractWriteActivity tfActivity = (AbstractWriteActivity) ctrl.getViewContext();
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            writeInterface.alignShape(tfActivity.getDocType(), tfActivity.getDocId(), ObjectAlign.ALIGN_MIDDLE,
                    PreferenceManager.getDefaultSharedPreferences(tfActivity).getInt(OBJECT_ALIGN, 0));
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Same flow as AlignBottomActor, but sends ALIGN_TOP (3) together with the stored or default
     * reference frame.
     */
    public class AlignTopActor implements IActor
    {
        @Override
        public boolean run(IControl ctrl)
        {
            AbstractWriteActivity tfActivity = (AbstractWriteActivity) ctrl.getViewContext();
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            writeInterface.alignShape(tfActivity.getDocType(), tfActivity.getDocId(), ObjectAlign.ALIGN_TOP,
                    PreferenceManager.getDefaultSharedPreferences(tfActivity).getInt(OBJECT_ALIGN, 0));
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Same flow as AlignBottomActor, but sends ALIGN_RIGHT (2).
     */
    public class AlignRightActor implements IActor
    {
        @Override
        public boolean run(IControl ctrl)
        {
            AbstractWriteActivity tfActivity = (AbstractWriteActivity) ctrl.getViewContext();
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            writeInterface.alignShape(tfActivity.getDocType(), tfActivity.getDocId(), ObjectAlign.ALIGN_RIGHT,
                    PreferenceManager.getDefaultSharedPreferences(tfActivity).getInt(OBJECT_ALIGN, 0));
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Same flow as AlignBottomActor, but sends ALIGN_CENTER (1).
     */
    public class AlignCenterActor implements IActor
    {
        @Override
        public boolean run(IControl ctrl)
        {
            AbstractWriteActivity tfActivity = (AbstractWriteActivity) ctrl.getViewContext();
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            writeInterface.alignShape(tfActivity.getDocType(), tfActivity.getDocId(), ObjectAlign.ALIGN_CENTER,
                    PreferenceManager.getDefaultSharedPreferences(tfActivity).getInt(OBJECT_ALIGN, 0));
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Same flow as AlignBottomActor, but sends ALIGN_LEFT (0).
     */
    public class AlignLeftActor implements IActor
    {
        @Override
        public boolean run(IControl ctrl)
        {
            AbstractWriteActivity tfActivity = (AbstractWriteActivity) ctrl.getViewContext();
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            writeInterface.alignShape(tfActivity.getDocType(), tfActivity.getDocId(), ObjectAlign.ALIGN_LEFT,
                    PreferenceManager.getDefaultSharedPreferences(tfActivity).getInt(OBJECT_ALIGN, 0));
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Sets the outline width of the active shape from a width list. run reads the list's selected
     * index, and preview reads the hovered index from lParam. Both go through getShapeLineWidth;
     * for example, lParam 6 becomes a width of 3.0 passed to changeShapeLineWidth.
     */
    public class PenWidthStyleListActor implements IActor
    {
        @Override
        public boolean run(IControl ctrl)
        {
            final List penWidthListCtrl = (List) ctrl;
            Context context = penWidthListCtrl.getContext();
            int selectedIndex = penWidthListCtrl.getSelectedIndex();

            // A context that is not an AbstractWriteActivity is skipped without any native call,
            // and run still returns false.
            if (context instanceof AbstractWriteActivity) {
                final AbstractWriteActivity tfActivity = (AbstractWriteActivity) context;

                final WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
                final int viewId = tfActivity.getDocId();
                final int docType = tfActivity.getDocType();

                final float lineWidth = getShapeLineWidth(selectedIndex);

                writeInterface.changeShapeLineWidth(docType, viewId, lineWidth);
            }

            return false;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            // preview depends on FrameEngine having a frame activity. When it has none, preview
            // returns false and nothing changes.
            AbstractWriteActivity tfActivity = (AbstractWriteActivity)FrameEngine.getInstance().getFrameActivity();
            if(tfActivity == null) return false;

            final WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
            final int viewId = tfActivity.getDocId();
            final int docType = tfActivity.getDocType();

            int selectedIndex = (int)(data.getLParam());
            final float lineWidth = getShapeLineWidth(selectedIndex);

            writeInterface.changeShapeLineWidth(docType, viewId , lineWidth);
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Applies the picked line colour and remembers it for OutlineColorActor. preview applies the
     * colour in lParam but does not store it. Only a committed pick therefore changes which colour
     * OutlineColorActor replays later.
     */
    public class SolidPenListActor implements IActor
    {
        @Override
        public boolean run(IControl ctrl)
        {
            ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) ctrl;
            final Context context = colorPickerCtrl.getContext();
            if (context instanceof HWrite) {
                HWrite writeActivity = (HWrite) context;

                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                final int docType = writeActivity.getDocType();
                final int docId = writeActivity.getDocId();

                int color = colorPickerCtrl.getColor();
                ShapeInfo info = writeInterface.getActiveShapeInfo(docId);
                // The colour goes into mPictureLastLineColor when the active shape's mType is 75,
                // and into mLastLineColor otherwise, including when there is no active shape. It
                // is stored before the native change is requested.
                if(info != null && info.mType == 75) {
                    mPictureLastLineColor = color;
                }else {
                    mLastLineColor = color;
                }
                writeInterface.changeShapeLineColor(docType, docId, color);
            }
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            AbstractWriteActivity tfActivity = (AbstractWriteActivity) FrameEngine.getInstance()
                    .getFrameActivity();
            if (tfActivity == null) {
                return false;
            }
            int docType = tfActivity.getDocType();
            int docId = tfActivity.getDocId();

            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            writeInterface.changeShapeLineColor(docType, docId, (int) (data.getLParam()));
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Removes the outline of the active shape. It takes the activity from FrameEngine rather than
     * from the control, and returns false when there is none. After clearing, it refreshes the
     * workspace with code 1 when a workspace exists.
     */
    public class EmptyPenActor implements IActor
    {

        @Override
        public boolean run(IControl ctrl)
        {
            AbstractWriteActivity tfActivity = (AbstractWriteActivity)FrameEngine.getInstance().getFrameActivity();
            if(tfActivity == null) return false;

            final WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
            final int viewId = tfActivity.getDocId();
            final int docType = tfActivity.getDocType();

            writeInterface.clearShapeLine(docType,  viewId);

            Workspace activePanesContainer = FrameEngine.getInstance().getFrame().getWorkspace();
            if (activePanesContainer != null) {
                activePanesContainer.updateView(1);
            }
            // The shape is looked up after the line was cleared, only to decide which remembered
            // colour to reset to 0. That 0 makes a later OutlineColorActor run clear the line
            // again instead of restoring a colour.
            ShapeInfo info = writeInterface.getActiveShapeInfo(viewId);
            if(info != null && info.mType == 75) {
                mPictureLastLineColor = 0;
            }else {
                mLastLineColor = 0;
            }
            return true;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Changes only the dash pattern of the active shape's line. The current line cap and join are
     * read from the activity's FormatStatus and sent back unchanged next to the new line type. The
     * final argument is always 0.
     */
    public class DashStyleListActor implements IActor
    {
        @Override
        public boolean run(IControl ctrl)
        {
            List listCtrl = (List) ctrl;
            Context context = ((List) ctrl).getContext();
            if (context instanceof AbstractWriteActivity) {
                final HWrite writeActivity = (HWrite) context;
                final WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
                FormatStatus format = writeActivity.getFormatStatus();
                // The activity's FormatStatus is passed to updateFormatStatus before its
                // shapeLineCap and shapeLineJoin are read. The values sent below therefore come
                // from whatever state that call leaves in the object.
                writeInterface.updateFormatStatus(writeActivity.getDocId(), format);

                // The list position is converted by WSActorUtil.getWriteLineType, the same
                // conversion preview applies to lParam, so a hovered entry and a picked entry
                // produce the same line type.
                final int lineType = WSActorUtil.getWriteLineType(listCtrl.getSelectedIndex());

                writeInterface.changeShapeLineStyle(writeActivity.getDocType(), writeActivity.getDocId(), lineType, format.shapeLineCap, format.shapeLineJoin, 0);
                return true;
            }
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            final HWrite tfActivity = (HWrite)FrameEngine.getInstance().getFrameActivity();
            if(tfActivity == null) return false;

            final int docType = tfActivity.getDocType();
            final int docId = tfActivity.getDocId();
            final WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();

            int selectedIndex = (int)data.getLParam();

            final int lineType = WSActorUtil.getWriteLineType(selectedIndex);

            // preview uses the FormatStatus as it already is, without calling updateFormatStatus
            // first. Its cap and join are whatever the object last held.
            FormatStatus format = tfActivity.getFormatStatus();

            writeInterface.changeShapeLineStyle(docType, docId, lineType, format.shapeLineCap, format.shapeLineJoin, 0);

            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Sets both arrowheads of the active line from one list position, looked up in two separate
     * tables. Each end is sent with its arrow type followed by the fixed values 1 and 1. For
     * example, position 4 gives start 0 and end 5, and position 3 gives 1 at both ends. There is
     * no preview.
     */
    public class ArrowStyleListActor implements IActor
    {
        @Override
        public boolean run(IControl ctrl)
        {
            final List arrowStyleCtrl = (List) ctrl;
            Context context = arrowStyleCtrl.getContext();
            if (context instanceof AbstractWriteActivity) {
                final AbstractWriteActivity tfActivity = (AbstractWriteActivity)context;

                final WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();

                final int docType = tfActivity.getDocType();
                final int docId    = tfActivity.getDocId();

                int selectedIndex = arrowStyleCtrl.getSelectedIndex();
                int startArrow = getLineStartArrow(selectedIndex);
                int endArrow = getLineEndArrow(selectedIndex);

                writeInterface.changeShapeLinePairArrow(docType, docId, startArrow, 1, 1, endArrow, 1, 1);
            }
            return false;
        }

        /**
         * Start-arrow table for positions 0 to 10. Any other position, including -1, gives 5.
         */
        private int getLineStartArrow(int listPosition)
        {
            int startArrow = 0;

            switch(listPosition)
            {
            case 0:
                startArrow = 0;
                break;
            case 1:
                startArrow = 0;
                break;
            case 2:
                startArrow = 1;
                break;
            case 3:
                startArrow = 1;
                break;
            case 4:
                startArrow = 0;
                break;
            case 5:
                startArrow = 5;
                break;
            case 6:
                startArrow = 5;
                break;
            case 7:
                startArrow = 3;
                break;
            case 8:
                startArrow = 4;
                break;
            case 9:
                startArrow = 3;
                break;
            case 10:
                startArrow = 4;
                break;
            default:
                startArrow = 5;
                break;
            };
            return startArrow;
        }

        /**
         * End-arrow table. Like the start table, it gives 5 for any position outside 0 to 10, so
         * an unmatched position sends 5 for both ends. For example, position 9 gives 3 at both
         * ends and position 10 gives 4 at both ends.
         */
        private int getLineEndArrow(int listPosition)
        {
            int endArrow = 0;

            switch(listPosition)
            {
            case 0:
                endArrow = 0;
                break;
            case 1:
                endArrow = 1;
                break;
            case 2:
                endArrow = 0;
                break;
            case 3:
                endArrow = 1;
                break;
            case 4:
                endArrow = 5;
                break;
            case 5:
                endArrow = 0;
                break;
            case 6:
                endArrow = 5;
                break;
            case 7:
                endArrow = 5;
                break;
            case 8:
                endArrow = 5;
                break;
            case 9:
                endArrow = 3;
                break;
            case 10:
                endArrow = 4;
                break;
            default:
                endArrow = 5;
                break;
            };

            return endArrow;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Switches the selected shape to in-line-with-text wrapping, then sends status code -2222
     * followed by -4444. The other wrap actors send only -2222. run returns true even when the
     * context is not an AbstractWriteActivity and nothing was changed.
     */
    public class InLineWithTextActor implements IActor
    {
        @Override
        public boolean run(IControl ctrl)
        {
            Context context = ((Button)ctrl).getContext();
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity)context;

                final WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();

                writeInterface.changeShapeWrapType(tfActivity.getDocId(), WriteConstants.NativeAction.WrapTypeAction.WRAP_TYPE_IN_LINE_WITH_TEXT);

                IWriteStatusManager controller = tfActivity.getWriteStatusManager();
                controller.updateUIStatus(-2222);
                controller.updateUIStatus(-4444);
            }
            return true;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Switches the selected shape to square wrapping and sends status code -2222. It returns true
     * whether or not the context allowed the change.
     */
    public class SquareActor implements IActor
    {
        @Override
        public boolean run(IControl ctrl)
        {
            Context context = ((Button)ctrl).getContext();
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity)context;

                final WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();

                writeInterface.changeShapeWrapType(tfActivity.getDocId(), WriteConstants.NativeAction.WrapTypeAction.WRAP_TYPE_SQUARE);

                IWriteStatusManager controller = tfActivity.getWriteStatusManager();
                controller.updateUIStatus(-2222);
            }
            return true;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Switches the selected shape to top-and-bottom wrapping and sends status code -2222. There is
     * no command path or preview.
     */
    public class TopAndBottomActor implements IActor
    {
        @Override
        public boolean run(IControl ctrl)
        {
            Context context = ((Button)ctrl).getContext();
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity)context;

                final WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();

                writeInterface.changeShapeWrapType(tfActivity.getDocId(), WriteConstants.NativeAction.WrapTypeAction.WRAP_TYPE_TOP_AND_BOTTOM);

                IWriteStatusManager controller = tfActivity.getWriteStatusManager();
                controller.updateUIStatus(-2222);
            }
            return true;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Puts the shape in front of the text. The button path and the Command path both delegate to
     * doInFrontOfText, so they behave the same, and both return true whatever the context is.
     */
    public class InFrontOfTextActor implements IActor
    {
        @Override
        public boolean run(IControl ctrl)
        {
            doInFrontOfText(((Button)ctrl).getContext());
            return true;
        }

        @Override
        public boolean run(Context context, Command command)
        {
            doInFrontOfText(context);
            return true;
        }

        private void doInFrontOfText(Context context)
        {
            if (context instanceof AbstractWriteActivity)
            {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity)context;

                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

                writeInterface.changeShapeWrapType(tfActivity.getDocId(), WriteConstants.NativeAction.WrapTypeAction.WRAP_TYPE_TEXT_INFRONT);

                IWriteStatusManager controller = tfActivity.getWriteStatusManager();
                controller.updateUIStatus(-2222);
            }
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }
    }

    /**
     * Puts the shape behind the text through doBehindText. The button and Command paths are
     * shared, and both return true.
     */
    public class BehindTextActor implements IActor
    {
        @Override
        public boolean run(IControl ctrl)
        {
            doBehindText(((Button)ctrl).getContext());
            return true;
        }

        @Override
        public boolean run(Context context, Command command)
        {
            doBehindText(context);
            return true;
        }

        private void doBehindText(Context context)
        {
            if(context instanceof AbstractWriteActivity)
            {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity)context;

                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

                writeInterface.changeShapeWrapType(tfActivity.getDocId(), WriteConstants.NativeAction.WrapTypeAction.WRAP_TYPE_TEXT_BEHIND);

                IWriteStatusManager controller = tfActivity.getWriteStatusManager();
                controller.updateUIStatus(-2222);
            }
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }
    }

    /**
     * Groups the selected shapes when the native layer reports that grouping is possible.
     * run(IControl) returns true and run(Context, Command) returns false, even though both do the
     * same work.
     */
    public class GroupActor implements IActor {

        @Override
        public boolean run(IControl ctrl) {
            Context context = ((Button) ctrl).getContext();
            runImpl(context);
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            runImpl(context);
            return false;
        }

        private void runImpl(Context context) {
            if (context instanceof HWrite) {
                HWrite hWriteActivity       = (HWrite)   context;
                WriteInterface writeInterface  = (WriteInterface)   NativeInterface.getInstance();
                int  docId          = hWriteActivity.getDocId();
                // Grouping is requested only after canDoGroupingShapes agrees, so a selection that
                // cannot be grouped is left unchanged.
                if (writeInterface.canDoGroupingShapes(docId)) {
                    writeInterface.changeShapeGrouping(docId);
                }
                // The toolbox is switched whenever the context is HWrite, even when no grouping
                // happened.
                hWriteActivity.changeToolBox();
            }
        }

        @Override
        public boolean preview(LivePreviewData data)  {
            return false;
        }

    }

    /**
     * Mirror of GroupActor. It ungroups only when canDoUngroupingShapes agrees, and it switches
     * the toolbox in either case.
     */
    public class UngroupActor implements IActor {

        @Override
        public boolean run(IControl ctrl) {
            Context context = ((Button) ctrl).getContext();
            runImpl(context);
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            runImpl(context);
            return false;
        }

        private void runImpl(Context context) {
            if (context instanceof HWrite) {
                HWrite hEditorActivity      = (HWrite)   context;
                WriteInterface writeInterface  = (WriteInterface)   NativeInterface.getInstance();
                int  docId          = hEditorActivity.getDocId();
                if (writeInterface.canDoUngroupingShapes(docId)) {
                    writeInterface.changeShapeUngrouping(docId);
                }
                hEditorActivity.changeToolBox();
            }
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    /**
     * Brings the selected shape to the front of the z-order. Only the button path then refreshes
     * the editor view; the Command path changes the z-order and returns true without that refresh.
     */
    public class OrderFirstActor implements IActor {

        @Override
        public boolean run(IControl ctrl) {
            Context context = ((Button) ctrl).getContext();
            // The refresh below casts the context to HWrite without the instanceof check that
            // doOrderFirst applies.
            doOrderFirst(context);
            ((HWrite) context).getWriteEditorView().update();
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            doOrderFirst(context);
            return true;
        }

        private void doOrderFirst(Context context) {
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity) context;
                WriteInterface writeInterface       = (WriteInterface) NativeInterface
                        .getInstance();
                writeInterface.changeShapeZIndex(tfActivity.getDocId(),
                        WriteConstants.NativeAction.ZIndexAction.BRING_TO_FRONT);
            }
        }

        @Override
        public boolean preview(LivePreviewData data) {

            return false;
        }
    }

    /**
     * Moves the selected shape one step forward with BRING_FORWARD. The button path always runs
     * and then refreshes the editor view.
     */
    public class OrderFrontActor implements IActor {

        @Override
        public boolean run(IControl ctrl) {
            Context context = ((Button) ctrl).getContext();
            doOrderFront(context);
            ((HWrite) context).getWriteEditorView().update();
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            HWrite activity = (HWrite) context;
            // The Command path acts only outside print preview and freedraw mode, and returns
            // false in either of those modes. The button path has no such check.
            if (!activity.isPrintPreviewMode && !activity.getWriteView().isFreedrawMode()) {
                doOrderFront(context);
                return true;
            }
            return false;
        }

        private void doOrderFront(Context context) {
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity) context;
                WriteInterface writeInterface       = (WriteInterface) NativeInterface
                        .getInstance();
                writeInterface.changeShapeZIndex(tfActivity.getDocId(),
                        WriteConstants.NativeAction.ZIndexAction.BRING_FORWARD);
            }
        }

        @Override
        public boolean preview(LivePreviewData data) {

            return false;
        }

    }

    /**
     * Moves the selected shape one step backward with SEND_BACKWARD. The button and Command paths
     * are split the same way as in OrderFrontActor.
     */
    public class OrderBackActor implements IActor {

        @Override
        public boolean run(IControl ctrl) {
            Context context = ((Button) ctrl).getContext();
            doOrderBack(context);
            ((HWrite) context).getWriteEditorView().update();
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            HWrite activity = (HWrite) context;
            // As in OrderFrontActor, print preview or freedraw mode blocks the Command path, which
            // then reports false.
            if (!activity.isPrintPreviewMode && !activity.getWriteView().isFreedrawMode()) {
                doOrderBack(context);
                return true;
            }
            return false;
        }

        private void doOrderBack(Context context) {
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity) context;
                WriteInterface writeInterface       = (WriteInterface) NativeInterface
                        .getInstance();
                writeInterface.changeShapeZIndex(tfActivity.getDocId(),
                        WriteConstants.NativeAction.ZIndexAction.SEND_BACKWARD);
            }
        }

        @Override
        public boolean preview(LivePreviewData data) {

            return false;
        }

    }

    /**
     * Sends the selected shape to the back with SEND_TO_BACK. The button path refreshes the editor
     * view and returns true. The Command path does the same native change, skips the refresh, and
     * returns false.
     */
    public class OrderLastActor implements IActor {

        @Override
        public boolean run(IControl ctrl) {
            Context context = ((Button) ctrl).getContext();
            doOrderLast(context);
            ((HWrite) context).getWriteEditorView().update();
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            doOrderLast(context);
            return false;
        }

        private void doOrderLast(Context context) {
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity) context;
                WriteInterface writeInterface       = (WriteInterface) NativeInterface
                        .getInstance();
                writeInterface.changeShapeZIndex(tfActivity.getDocId(),
                        WriteConstants.NativeAction.ZIndexAction.SEND_TO_BACK);
            }
        }

        @Override
        public boolean preview(LivePreviewData data) {

            return false;
        }

    }

    /**
     * Applies a preset style by its list index. run uses the selected index, and preview uses
     * lParam with the same checks and the same native call. run(Context, Command) returns true and
     * makes no native call.
     */
    public class ShapeStyleListActor implements IActor {
        @Override
        public boolean run(IControl ctrl) {
            List listCtrl = (List) ctrl;
            // The cast control is checked for null before use. A null control returns false
            // without touching the document.
            if (listCtrl == null) {
                return false;
            }

            final Context context = ctrl.getViewContext();
            final int presetIndex = listCtrl.getSelectedIndex();

            // A negative index, such as -1 when nothing is selected, is rejected before any native
            // call.
            if (presetIndex < 0) {
                return false;
            }

            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity) context;
                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

                writeInterface.changeShapePresetStyle(tfActivity.getDocType(), tfActivity.getDocId(), presetIndex);
                return true;
            }
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return true;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            // preview takes both the control and its view context from the LivePreviewData, not
            // from FrameEngine, so it follows the same context test as run.
            List listCtrl = (List) data.getControl();
            if (listCtrl == null) {
                return false;
            }

            final Context context = data.getControl().getViewContext();
            final int presetIndex = (int) data.getLParam();
            if (presetIndex < 0) {
                return false;
            }

            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity) context;
                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

                writeInterface.changeShapePresetStyle(tfActivity.getDocType(), tfActivity.getDocId(), presetIndex);
                return true;
            }
            return false;
        }
    }

    /**
     * Reapplies the last committed line colour to the active shape. The colour is chosen by the
     * shape's kind in the same way SolidPenListActor stored it. preview skips the memory and
     * applies the colour in lParam directly.
     */
    public class OutlineColorActor implements IActor {

        @Override
        public boolean run(final IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context instanceof HWrite) {
                HWrite activity = (HWrite) context;
                WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                int docType = activity.getDocType();
                int docId = activity.getDocId();

                int color;
                ShapeInfo info = writeInterface.getActiveShapeInfo(docId);
                // Reapplies the remembered line colour for the active shape's kind. A remembered
                // 0, as stored by EmptyPenActor, clears the line instead of colouring it.
                if(info != null && info.mType == 75) {
                    color = mPictureLastLineColor;
                }else {
                    color = mLastLineColor;
                }
                if(color == 0){
                    writeInterface.clearShapeLine(docType,  docId);
                }else {
                    writeInterface.changeShapeLineColor(docType,  docId, color);
                }
            }
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        /**
         * The hovered colour comes from lParam and is applied as a line colour. It is not stored
         * in either remembered field.
         */
        @Override
        public boolean preview(final LivePreviewData data) {
            AbstractWriteActivity tfActivity = (AbstractWriteActivity) FrameEngine.getInstance()
                    .getFrameActivity();
            if (tfActivity == null) {
                return false;
            }
            int docType = tfActivity.getDocType();
            int docId = tfActivity.getDocId();

            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            writeInterface.changeShapeLineColor(docType, docId, (int) (data.getLParam()));

            return true;
        }
    }

    /**
     * Reapplies mLastFillColor to the active shape, with no distinction by shape kind. A stored 0
     * clears the fill. The starting value means the first use before any pick fills with the
     * initial colour.
     */
    public class FillColorActor implements IActor {

        @Override
        public boolean run(final IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity) context;
                WriteInterface writeInterface= (WriteInterface) NativeInterface.getInstance();
                int docType = tfActivity.getDocType();
                int docId = tfActivity.getDocId();

                int color = mLastFillColor;
                if(color == 0){
                    writeInterface.clearShapeFill(docType,  docId);
                }else {
                    writeInterface.changeShapeFillColor(docType,  docId, color);
                }
            }
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        /**
         * preview applies the hovered colour from lParam as a fill. It ignores mLastFillColor and
         * does not change it.
         */
        @Override
        public boolean preview(final LivePreviewData data) {
            AbstractWriteActivity tfActivity = (AbstractWriteActivity) FrameEngine.getInstance()
                    .getFrameActivity();
            if (tfActivity == null) {
                return false;
            }
            int docType = tfActivity.getDocType();
            int docId = tfActivity.getDocId();

            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            writeInterface.changeShapeFillColor(docType, docId, (int) (data.getLParam()));

            return true;
        }
    }

    /**
     * Removes the fill from either the table cell selection or the active shape. It takes the
     * activity from FrameEngine, refreshes the workspace with code 1 when one exists, and returns
     * true.
     */
    public class EmptyBrushActor implements IActor {

        @Override
        public boolean run(IControl ctrl) {
            AbstractWriteActivity tfActivity = (AbstractWriteActivity) FrameEngine.getInstance()
                    .getFrameActivity();
            if (tfActivity == null) {
                return false;
            }
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            final int docType = tfActivity.getDocType();
            final int docId = tfActivity.getDocId();

            // A selection counts as a cell selection when its type is TABLE or CELLS, or when it
            // is not a SHAPE and canEditTable is true. For example, a caret placed inside an
            // editable table counts.
            final int selectionType = writeInterface.getSelectionType(docId);
            // Selection types: 1 caret, 2 cell, 5 cells
            boolean cellselection = (selectionType == WriteConstants.SelectionType.TABLE
                    || selectionType == WriteConstants.SelectionType.CELLS
                    || (selectionType != WriteConstants.SelectionType.SHAPE && writeInterface.canEditTable(docId)));
            // On the cell path, the shading is set to 0x00000000 only when the table is still
            // editable. Otherwise nothing changes. On the shape path, the fill is cleared.
            if (cellselection) {
                if (writeInterface.canEditTable(tfActivity.getDocId())) {
                    writeInterface.changeCellShadeColor(docId, 0x00000000);
                }
            } else {
                writeInterface.clearShapeFill(docType, docId);
            }
            Workspace activePanesContainer = FrameEngine.getInstance().getFrame().getWorkspace();
            if (activePanesContainer != null) {
                activePanesContainer.updateView(1);
            }
            // The remembered fill is reset to 0 on both paths, even when only table cells were
            // affected. A later FillColorActor run therefore clears the shape fill.
            mLastFillColor = 0x00000000;
            return true;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Applies a picked fill colour, using the same cell-or-shape test as EmptyBrushActor. On the
     * cell path, the colour shades the cells, but only if the table is editable. On the shape
     * path, the colour is stored in mLastFillColor before changeShapeFillColor is called.
     */
    public class SolidBrushListActor implements IActor {

        @Override
        public boolean run(IControl ctrl) {
            ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) ctrl;
            final Context context = colorPickerCtrl.getContext();
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity) context;

                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

                final int docType = tfActivity.getDocType();
                final int docId = tfActivity.getDocId();

                final int selectionType = writeInterface.getSelectionType(docId);
                boolean cellselection = (selectionType == WriteConstants.SelectionType.TABLE
                        || selectionType == WriteConstants.SelectionType.CELLS
                        || (selectionType != WriteConstants.SelectionType.SHAPE && writeInterface.canEditTable(docId)));

                int color = colorPickerCtrl.getColor();
                // The cell path leaves mLastFillColor unchanged, so FillColorActor keeps replaying
                // the last shape fill.
                if (cellselection) {
                    if (writeInterface.canEditTable(tfActivity.getDocId())) {
                        writeInterface.changeCellShadeColor(docId, color);
                    }
                } else {
                    mLastFillColor = color;
                    writeInterface.changeShapeFillColor(docType, docId, color);
                }

            }
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        /**
         * preview always calls changeShapeFillColor with lParam, whatever the selection type is.
         * It does not shade table cells and does not store the colour.
         */
        @Override
        public boolean preview(LivePreviewData data) {
            AbstractWriteActivity tfActivity = (AbstractWriteActivity) FrameEngine.getInstance()
                    .getFrameActivity();
            if (tfActivity == null) {
                return false;
            }
            int docType = tfActivity.getDocType();
            int docId = tfActivity.getDocId();

            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            writeInterface.changeShapeFillColor(docType, docId, (int) (data.getLParam()));

            return true;
        }
    }

    /**
     * Applies shadows from three lists that share this actor and are told apart by view id. The
     * constructor resolves each list's id string through the StringManager and maps it to 0
     * (outer), 1 (inner) or 2 (perspective). Construction needs FrameEngine's frame activity to be
     * available.
     */
    @SuppressLint("UseSparseArrays")
    public class ShapeShadowListActor implements IActor {
        private final String OUTID = "{IDC_OuterShadow}";
        private final String INNERID = "{IDC_InnerShadow}";
        private final String PERSPECTIVEID = "{IDC_PerspectiveShadow}";
        /**
         * Maps a control's view id to its shadow kind. It is filled once in the constructor and
         * only read afterwards.
         */
        private SparseArray<Integer> shadowMap;

        public ShapeShadowListActor() {
            shadowMap = new SparseArray<Integer>();
            final Activity act = FrameEngine.getInstance().getFrameActivity();
            final StringManager stringMananger = FrameEngine.getInstance().getStringManager();
            shadowMap.append(stringMananger.getIdByString(act, OUTID), 0);
            shadowMap.append(stringMananger.getIdByString(act, INNERID), 1);
            shadowMap.append(stringMananger.getIdByString(act, PERSPECTIVEID), 2);
        }

        @Override
        public boolean run(IControl ctrl) {

            Context context = ctrl.getViewContext();
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity) context;

                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

                final int docType = tfActivity.getDocType();
                final int viewId = tfActivity.getDocId();
                List shadowList = (List) ctrl;
                // The shadow kind comes from the view id of the list that fired. The selected
                // entry index is used as given for outer and inner shadows.
                final int shadowType = shadowMap.get(ctrl.getViewId());
                final int shadowIndex = shadowList.getSelectedIndex();
                // Nothing is applied unless both the kind and the index differ from -1. Otherwise
                // the method falls through and returns false.
                if (shadowType != -1 && shadowIndex != -1) {
                    // Applying an outer shadow first clears any inner shadow. The reverse holds
                    // for inner shadows, so the shape ends with at most one of the two kinds.
                    if (shadowType == 0) {
                        writeInterface.clearShapeInnerShadow(docType, viewId);
                        writeInterface.changeShapeOuterShadowByIndex(docType, viewId, shadowIndex);
                    } else if (shadowType == 1) {
                        writeInterface.clearShapeOuterShadow(docType, viewId);
                        writeInterface.changeShapeInnerShadowByIndex(docType, viewId, shadowIndex);
                    } else if (shadowType == 2) {
                        // Perspective positions 2, 3 and 4 are reordered to 4, 2 and 3; 0, 1 and
                        // any higher position stay unchanged. The result is then offset by 9 and
                        // sent as an outer shadow index. For example, position 3 becomes 2 and is
                        // sent as 11, and position 0 is sent as 9.
                        int shadowIndex2 = shadowIndex;
                        if (shadowIndex2 == 2) {
                            shadowIndex2 = 4;
                        } else if (shadowIndex2 == 3) {
                            shadowIndex2 = 2;
                        } else if (shadowIndex2 == 4) {
                            shadowIndex2 = 3;
                        }
                        writeInterface.clearShapeInnerShadow(docType, viewId);
                        shadowIndex2 += 9;
                        writeInterface.changeShapeOuterShadowByIndex(docType, viewId, shadowIndex2);
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            AbstractWriteActivity tfActivity = (AbstractWriteActivity) FrameEngine.getInstance()
                    .getFrameActivity();
            if (tfActivity == null) {
                return false;
            }
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            int docType = tfActivity.getDocType();
            int docId = tfActivity.getDocId();
            // preview looks up the kind from the control carried in the LivePreviewData and
            // applies the same clearing, reordering and offset to lParam. Unlike run, it always
            // returns true.
            int shadowType = shadowMap.get(data.getControl().getViewId());
            int idx = (int) data.getLParam();
            if (shadowType == 0) {
                writeInterface.clearShapeInnerShadow(docType, docId);
                writeInterface.changeShapeOuterShadowByIndex(docType, docId, idx);
            } else if (shadowType == 1) {
                writeInterface.clearShapeOuterShadow(docType, docId);
                writeInterface.changeShapeInnerShadowByIndex(docType, docId, idx);
            } else if (shadowType == 2) {
                if (idx == 2) {
                    idx = 4;
                } else if (idx == 3) {
                    idx = 2;
                } else if (idx == 4) {
                    idx = 3;
                }
                writeInterface.clearShapeInnerShadow(docType, docId);
                idx += 9;
                writeInterface.changeShapeOuterShadowByIndex(docType, docId, idx);

            }

            return true;
        }
    }

    /**
     * Clears both the inner and the outer shadow. run and preview make the same two native calls,
     * and run returns true even when the context is not a write activity.
     */
    public class NoShapeShadowActor implements IActor {

        @Override
        public boolean run(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity) context;

                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

                final int docType = tfActivity.getDocType();
                final int viewId = tfActivity.getDocId();
                writeInterface.clearShapeInnerShadow(docType, viewId);
                writeInterface.clearShapeOuterShadow(docType, viewId);
            }
            return true;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            AbstractWriteActivity tfActivity = (AbstractWriteActivity) FrameEngine.getInstance()
                    .getFrameActivity();
            if (tfActivity == null) {
                return false;
            }
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            int docType = tfActivity.getDocType();
            int docId = tfActivity.getDocId();
            writeInterface.clearShapeInnerShadow(docType, docId);
            writeInterface.clearShapeOuterShadow(docType, docId);

            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Applies a reflection by passing the list index straight to the native layer, without any
     * remapping. -1 is skipped on both paths. run returns false even after applying.
     */
    public class ShapeReflectionListActor implements IActor {
        @Override
        public boolean run(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity) context;

                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

                final int docType = tfActivity.getDocType();
                final int viewId  = tfActivity.getDocId();

                final List reflectionList = (List) ctrl;
                final int selectedIndex = reflectionList.getSelectedIndex();

                if (selectedIndex != -1) {
                    writeInterface.changeShapeReflectionByIndex(docType, viewId, selectedIndex);
                }
            }
            return false;
        }
        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
        @Override
        public boolean preview(LivePreviewData data) {
            AbstractWriteActivity tfActivity = (AbstractWriteActivity) FrameEngine.getInstance()
                    .getFrameActivity();
            if (tfActivity == null) {
                return false;
            }

            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            final int docType = tfActivity.getDocType();
            final int docId = tfActivity.getDocId();
            final int idx = (int) data.getLParam();

            if (idx == -1) {return false;}
            writeInterface.changeShapeReflectionByIndex(docType, docId, idx);

            return true;
        }
    }

    /**
     * Clears the reflection on the active shape. run and preview do the same thing, and preview
     * returns false only when no frame activity exists.
     */
    public class NoShapeReflectionActor implements IActor {
        @Override
        public boolean run(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity) context;
                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                final int docType = tfActivity.getDocType();
                final int viewId = tfActivity.getDocId();

                writeInterface.clearShapeReflection(docType, viewId);
            }
            return true;
        }
        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
        @Override
        public boolean preview(LivePreviewData data) {
            AbstractWriteActivity tfActivity = (AbstractWriteActivity) FrameEngine.getInstance()
                    .getFrameActivity();
            if (tfActivity == null) {
                return false;
            }
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            int docType = tfActivity.getDocType();
            int docId = tfActivity.getDocId();
            writeInterface.clearShapeReflection(docType, docId);

            return true;
        }

    }

    /**
     * Applies a glow by list index, with the same structure as ShapeReflectionListActor. -1 is
     * skipped, the index is passed unchanged, and run reports false.
     */
    public class ShapeGlowListActor implements IActor {
        @Override
        public boolean run(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity) context;
                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                final int docType = tfActivity.getDocType();
                final int viewId  = tfActivity.getDocId();
                final List shadowList = (List) ctrl;
                final int selectedIndex = shadowList.getSelectedIndex();
                if (selectedIndex != -1) {
                    writeInterface.changeShapeGlowByIndex(docType, viewId, selectedIndex);
                }
            }
            return false;
        }
        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
        @Override
        public boolean preview(LivePreviewData data) {
            AbstractWriteActivity tfActivity = (AbstractWriteActivity) FrameEngine.getInstance()
                    .getFrameActivity();
            if (tfActivity == null) {
                return false;
            }
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            final int docType = tfActivity.getDocType();
            final int docId = tfActivity.getDocId();
            final int idx = (int) data.getLParam();

            if (idx == -1) {return false;}
            writeInterface.changeShapeGlowByIndex(docType, docId, idx);
            return true;
        }
    }

    /**
     * Clears the glow. The preview also clears it, so hovering this entry already removes the glow
     * from the document.
     */
    public class NoShapeGlowActor implements IActor {
        @Override
        public boolean run(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity) context;
                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                final int docType = tfActivity.getDocType();
                final int viewId = tfActivity.getDocId();

                writeInterface.clearShapeGlow(docType, viewId);
            }
            return true;
        }
        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            AbstractWriteActivity tfActivity = (AbstractWriteActivity) FrameEngine.getInstance()
                    .getFrameActivity();
            if (tfActivity == null) {
                return false;
            }
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            int docType = tfActivity.getDocType();
            int docId = tfActivity.getDocId();
            writeInterface.clearShapeGlow(docType, docId);

            return true;
        }
    }

    /**
     * Applies a soft edge by list index. run returns false on every path, including after a
     * successful change. preview returns true only when lParam is not -1.
     */
    public class ShapeSoftEdgeListActor implements IActor {
        @Override
        public boolean run(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity) context;

                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

                final int docType = tfActivity.getDocType();
                final int viewId = tfActivity.getDocId();
                List softEdgeList = (List) ctrl;
                final int selectedIndex = softEdgeList.getSelectedIndex();
                if (selectedIndex == -1) {
                    return false;
                }
                writeInterface.changeShapeSoftEdgeByIndex(docType, viewId, selectedIndex);
            }
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            AbstractWriteActivity tfActivity = (AbstractWriteActivity) FrameEngine.getInstance()
                    .getFrameActivity();
            if (tfActivity == null) {
                return false;
            }
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            final int docType = tfActivity.getDocType();
            final int docId = tfActivity.getDocId();
            final int idx = (int) data.getLParam();
            if (idx == -1) {
                return false;
            }
            writeInterface.changeShapeSoftEdgeByIndex(docType, docId, idx);
            return true;
        }
    }

    /**
     * Clears the soft edge. run and preview make the same native call.
     */
    public class NoShapeSoftEdgeActor implements IActor {
        @Override
        public boolean run(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity) context;

                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

                final int docType = tfActivity.getDocType();
                final int viewId = tfActivity.getDocId();

                writeInterface.clearShapeSoftEdge(docType, viewId);
            }
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            AbstractWriteActivity tfActivity = (AbstractWriteActivity) FrameEngine.getInstance()
                    .getFrameActivity();
            if (tfActivity == null) {
                return false;
            }
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            int docType = tfActivity.getDocType();
            int docId = tfActivity.getDocId();
            writeInterface.clearShapeSoftEdge(docType, docId);
            return true;
        }
    }

    /**
     * Rotates every selected shape by +90 degrees. A null list returns false with no change, while
     * an empty list makes no calls. For example, a shape at 30 degrees is sent with 120, and the
     * sum is passed without normalisation.
     */
    public class Rotate90Actor implements IActor {

        @Override
        public boolean run(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity) context;
                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                final int viewId = tfActivity.getDocId();
                final java.util.List shapeList = writeInterface.getSelectedShapeList(viewId);
                if (shapeList == null) return false;
                boolean canUpdateSelection = true;
                // A single ShapeInfo is reused for every shape and reloaded with info.set before
                // each change. Each call passes the shape as it was next to its modified copy.
                ShapeInfo info = new ShapeInfo();
                for (Object shapeInfo : shapeList) {
                    ShapeInfo modifiedShape = (ShapeInfo) shapeInfo;
                    info.set(modifiedShape);
                    info.mDeg += 90.0f;
                    writeInterface.changeShapeRotation(viewId, 0, modifiedShape, info, false, true, canUpdateSelection);
                    // Only the first changeShapeRotation call is allowed to update the selection.
                    // Every later shape in the loop passes false.
                    canUpdateSelection = false;
                }
            }
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    /**
     * Same loop as Rotate90Actor, but subtracts 90 degrees; for example, 0 is sent as -90. The
     * result is not normalised, and only the first shape may update the selection.
     */
    public class Rotate270Actor implements IActor {

        @Override
        public boolean run(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity) context;
                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                final int viewId = tfActivity.getDocId();
                final java.util.List shapeList = writeInterface.getSelectedShapeList(viewId);
                if (shapeList == null) return false;
                boolean canUpdateSelection = true;
                ShapeInfo info = new ShapeInfo();
                for (Object shapeInfo : shapeList) {
                    ShapeInfo modifiedShape = (ShapeInfo) shapeInfo;
                    info.set(modifiedShape);
                    info.mDeg -= 90.0f;
                    writeInterface.changeShapeRotation(viewId, 0, modifiedShape, info, false, true, canUpdateSelection);
                    canUpdateSelection = false;
                }
            }
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    /**
     * Toggles mFlipV on every selected shape and mirrors its angle. For example, 30 becomes -30
     * and is then passed through WriteUtils.normalizeAngle before changeShapeRotation. The same
     * reused-ShapeInfo and first-call-only selection rules as the rotate actors apply.
     */
    public class FlipXActor implements IActor {

        @Override
        public boolean run(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity) context;
                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                final int viewId = tfActivity.getDocId();
                final java.util.List shapeList = writeInterface.getSelectedShapeList(viewId);
                if (shapeList == null) return false;
                boolean canUpdateSelection = true;
                ShapeInfo info = new ShapeInfo();
                for (Object shapeInfo : shapeList) {
                    ShapeInfo modifiedShape = (ShapeInfo) shapeInfo;
                    info.set(modifiedShape);
                    info.mFlipV = !info.mFlipV;
                    info.mDeg = - info.mDeg;
                    info.mDeg = (float) WriteUtils.normalizeAngle(info.mDeg);
                    writeInterface.changeShapeRotation(viewId, 0, modifiedShape, info, false, true, canUpdateSelection);
                    canUpdateSelection = false;
                }
            }
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    /**
     * Same loop as FlipXActor, but toggles mFlipH instead of mFlipV, with the same angle negation
     * and normalizeAngle step.
     */
    public class FlipYActor implements IActor {

        @Override
        public boolean run(IControl ctrl) {
            Context context = ctrl.getViewContext();
            if (context instanceof AbstractWriteActivity) {
                AbstractWriteActivity tfActivity = (AbstractWriteActivity) context;
                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                final int viewId = tfActivity.getDocId();
                final java.util.List shapeList = writeInterface.getSelectedShapeList(viewId);
                if (shapeList == null) return false;
                boolean canUpdateSelection = true;
                ShapeInfo info = new ShapeInfo();
                for (Object shapeInfo : shapeList) {
                    ShapeInfo modifiedShape = (ShapeInfo) shapeInfo;
                    info.set(modifiedShape);
                    info.mFlipH = !info.mFlipH;
                    info.mDeg = - info.mDeg;
                    info.mDeg = (float) WriteUtils.normalizeAngle(info.mDeg);
                    writeInterface.changeShapeRotation(viewId, 0, modifiedShape, info, false, true, canUpdateSelection);
                    canUpdateSelection = false;
                }
            }
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    /**
     * Starts text entry in the selected shape synchronously and reports whether editing began.
     * Only run(IControl) acts; the Command path and preview return false.
     */
    public class EditTextActor implements IActor
    {
        @Override
        public boolean run(IControl ctrl)
        {
            return runImpl(ctrl.getViewContext());
        }

        @Override
        public boolean run(Context context, Command command)
        {
            return false;
        }

        private boolean runImpl(Context context)
        {
            AbstractWriteActivity activity = null;
            if (context instanceof AbstractWriteActivity)
                activity = (AbstractWriteActivity)context;
            else
                return false;

            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            int docType = activity.getDocType();
            int docId = activity.getDocId();
            activity.getWriteView();
            ShapeTrackerInfo.HandleType activeHandleType = null;
            // A negative native handle type leaves activeHandleType null. A non-negative value is
            // used as an ordinal into ShapeTrackerInfo.HandleType.values().
            int handleType = writeInterface.getActiveShapeHandleType(docId);
            if (handleType >= 0) activeHandleType = ShapeTrackerInfo.HandleType.values()[handleType];
            // Without an active handle, or with HANDLE_NONE, it returns false before any text
            // work. The status refresh at the end is skipped on this path.
            if (activeHandleType == null || activeHandleType == ShapeTrackerInfo.HandleType.HANDLE_NONE) return false;

            boolean shouldStartTextEditing = false;
            if (!writeInterface.isShapeHandlerMultiSelected(docId)) {
                // The shape details come from getSelectedShapeInfo filling a new ShapeInfo, not
                // from getActiveShapeInfo as in insertTextBox. The same
                // canHasTextbox-before-hasTextbox order then decides between adding and editing.
                ShapeInfo shapeInfo = new ShapeInfo();
                writeInterface.getSelectedShapeInfo(docId, shapeInfo);
                if (WriteUtils.canHasTextbox(shapeInfo)) {
                    writeInterface.addTextInShape(docType, docId);
                    shouldStartTextEditing = true;
                } else if (WriteUtils.hasTextbox(shapeInfo)) {
                    writeInterface.editTextInShape(docType, docId);
                    shouldStartTextEditing = true;
                }

                if (shouldStartTextEditing) {
                    activity.onPositionSelected();
                    activity.showSoftKeyboard();
                    activity.getWriteView().setCaretHandlerVisible(true);
                }
            }

            // These status codes are sent whenever a handle was active, including multi-selection
            // and shapes that accept no text. The return value is true only when text editing
            // actually started.
            IWriteStatusManager controller = activity.getWriteStatusManager();
            controller.updateUIStatus(-4444);
            controller.updateUIStatus(-3333);
            return shouldStartTextEditing;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }

    }
}
