/*
 * Bridges the frame engine's live-preview callbacks to the spreadsheet document's native preview
 * calls. Two flags, enabled and running, are kept here and pushed into the document whenever a
 * frame activity with a layout and document exists. onTestPreview decides whether a control's
 * command qualifies and getPreviewDelayTime picks a delay value for it. Within a session,
 * onStartPreview opens the native preview, onDrawPreview undoes and reapplies the action for each
 * frame, and onEndPreview undoes it and closes the session. The current HCell is looked up through
 * FrameEngine on every call rather than held in a field.
 */
package com.lordedor.office.hcell.editor.hcelllib;

import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.ILivePreviewSite;
import com.lordedor.office.hcell.HclDoc;

public final class HCellLivePreviewSite implements ILivePreviewSite {
    /** preview 적용 flag */
    private boolean previewEnabled;

    /** preview 실행 flag */
    private boolean previewRunning;

    @Override
    public boolean isPreviewEnabled() {
        return this.previewEnabled;
    }

    @Override
    public void setPreviewEnabled(boolean enabled) {
        // The flag is stored before the activity lookup, so isPreviewEnabled reflects the request
        // even when no document exists to receive the native call.
        this.previewEnabled = enabled;

        HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
        if(activity == null || activity.mHclViewLayout == null || activity.mHclViewLayout.doc == null) {
            return;
        }
        activity.mHclViewLayout.doc.nativeSetEnablePreview(activity.mHclViewLayout.doc.handle, enabled);
    }

    @Override
    public boolean isPreviewRun() {
        return this.previewRunning;
    }

    @Override
    public void setPreviewRun(boolean run) {
        // Stored first. Without an activity, layout or document, only this flag changes.
        this.previewRunning = run;

        HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
        if (activity == null || activity.mHclViewLayout == null || activity.mHclViewLayout.doc == null) {
            return;
        }
        HclDoc doc = activity.mHclViewLayout.doc;
        doc.nativeSetPreviewRun(doc.handle, run);
    }

    @Override
    public boolean onStartPreview(LivePreviewData data) {
        // Returns false for null data, a disabled preview or no frame activity. Otherwise the view
        // is flagged as previewing before the native session starts, and onEndPreview clears that
        // flag again.
        if(data == null) {
            return false;
        }

        if(isPreviewEnabled() == false) {
            return false;
        }

        HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
        if (activity == null) {
            return false;
        }

        activity.mHclViewLayout.view.mIsPreviewRunning = true;

        HclDoc doc = activity.mHclViewLayout.doc;
        doc.nativeStartActionPreview(doc.handle);

        return true;
    }

    /**
     * Each draw rebuilds the preview from scratch: the running flag is set, the previous preview
     * result is undone with rollBackAction(false), and the frame listener's doPreview applies the
     * new data, so consecutive frames replace each other instead of piling up.
     */
    @Override
    public boolean onDrawPreview(LivePreviewData data) {
        // A null frame clears the running flag and the document's native run state before failing,
        // while a disabled preview fails without touching either.
        if(data == null) {
            setPreviewRun(false);
            return false;
        }

        if(isPreviewEnabled() == false) {
            return false;
        }

        HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
        if (activity == null) {
            return false;
        }

        // preview 실행 상태 flag
        setPreviewRun(true);

        // roll back
        activity.mHclViewLayout.doc.rollBackAction(false);

        // 액션 실행.
        // 액션 실행 중 실패하면 복구해주고 함수를 빠져나감.
        if(FrameEngine.getInstance().getFrameListener().doPreview(data) == false) {
            // On failure the run flag is cleared and rollBackAction(true) is called, the same
            // argument onEndPreview passes for its final undo.
            setPreviewRun(false);
            activity.mHclViewLayout.doc.rollBackAction(true);
            return false;
        }

        return true;
    }

    @Override
    public boolean onEndPreview(LivePreviewData data) {
        if(data == null) {
            return false;
        }

        // Cleanup happens only when preview is no longer enabled and a run is flagged; every other
        // non-null call returns true with no changes. The order is rollback, then native end, then
        // the Java-side flags.
        if(isPreviewEnabled() == false) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            }

            // preview가 실행중일때만 롤백과 함께 preview 작업을 종료함.
            if(isPreviewRun() == true) {
                activity.mHclViewLayout.doc.rollBackAction(true);
                HclDoc doc = activity.mHclViewLayout.doc;
                doc.nativeEndActionPreview(doc.handle);
                setPreviewRun(false);

                activity.mHclViewLayout.view.mIsPreviewRunning = false;
            }
        }

        return true;
    }

    @Override
    public boolean onTestPreview(LivePreviewData data) {

        // Button는 buttonPreviewCommands 목록, Button가 아닐경우는 previewCommands 목록에 있으면 preview를 적용한다.

        if(data == null) {
            // Null data also clears the running flag, whereas a missing control or command below
            // fails without touching it.
            setPreviewRun(false);
            return false;
        }
        if(data.getControl() == null ) return false;
        if(data.getControl().getCommand() == null ) return false;

        // Buttons are matched only against buttonPreviewCommands. A Button whose command is
        // "ShapeShadowList" is rejected even though that string is in previewCommands, while a
        // non-Button with "NoShapeShadow" is accepted. Matching is exact and case-sensitive, using
        // compareTo == 0.
        if(data.getControl() instanceof com.lordedor.androidpc.common.control.widget.Button) {
            if(buttonPreviewCommands == null ) return false;

            for(String command : buttonPreviewCommands) {
                if(data.getControl().getCommand().compareTo(command) == 0) {
                    return true;
                }
            }
            return false;
        }

        if(previewCommands == null ) return false;

        for(String command : previewCommands) {

            if(data.getControl().getCommand().compareTo(command) == 0) {
                return true;
            }
        }

        return false;
    }

    /** Button이 아닌 control 중 preview 를 허용하는 command 목록 */
    private String[] previewCommands = {
            "FillEmptyCellColor",
            "CellColorList",
            "TextColorList",
            "FontSizeCombo",
            "CellBorderList",
            "CellHatchList",
            "NoCellHatch",
            "CellLuminanceList",
            "NoCellLuminance",
            "PictureBorderStyleNone",
            "PictureBorderStyleList",
            "NoRecolor",
            "RecolorDefaultList",
            "RecolorDuotoneOwnerDrawList",

            "NoBrightness",
            "BrightnessList",
            "DarknessList",
            "NoContrast",
            "HighContrastList",
            "LowContrastList",

            "ShapeStyleList",
            "GradationBrushList",
            "PatternBrushList",
            "EmptyBrush",
            "SolidBrushList",
            "EmptyPen",
            "SolidPenList",
            "DashStyleList",
            "PenWidthStyleList",

            "ArrowStyleList",

            "NoShapeShadow",
            "ShapeShadowList",

            "NoShapeReflection",
            "ShapeReflectionList",

            "NoShapeGlow",
            "ShapeGlowList",

            "NoShapeSoftEdge",
            "ShapeSoftEdgeList",

            "NoShapeBevel",
            "ShapeBevelList",

            "WordshopStyleList",
            "WordshopShapeList",
            "WsObjectGradientPresetCombo",
            "WsObjectTextureListCombo",
            "WsHatchPresetCombo",
            "WsHatchPresetList",
            "WsHatchForegroundColorList",
            "WsHatchBackgroundColorList",
            "WsOutlineGradientPresetCombo",
            "WsOutlineGradientPresetCombo",
            "WsOutlineDashTypeList",
            "WsOutlineBeginArrowStyleList",
            "WsOutlineBeginArrowSizeList",
            "WsOutlineEndArrowStyleList",
            "WsOutlineEndArrowSizeList",
            "WsEffectShadowCombo",
            "WsEffectReflectionCombo",
            "WsEffectNeonCombo",
            "WsEffectSoftEdgeCombo",
            "WsEffectBevelCombo",

            "ShapeColorList",
            "OutlineColorList",
            "NeonColorList",
            "ShadowColorList",
            "TextureList",
            "WsGradientPresetList",
            "WsOutlineGradientPresetList",
            "FaceNameFontListCombo",

            "Shape3DRotationList",
            "WsEffectRotationCombo",

            "NeonPresetList",
            "SymbolBulletList",
            "NumberBulletList"
    };

    /**
     * Each entry here also appears in previewCommands, but for Buttons this list alone decides.
     */
    private String[] buttonPreviewCommands = {
            "NoShapeShadow",
            "NoShapeReflection",
            "NoShapeGlow",
            "NoShapeSoftEdge",
            "NoShapeBevel"
    };

    @Override
    public long getPreviewDelayTime(LivePreviewData data) {
        // Null data, control or command yields a delay of 0.
        if(data == null || data.getControl() == null || data.getControl().getCommand() == null) {
            return 0;
        }

        // FontSizeCombo 는 100, 아래 명시된 cell/picture command 들은 150, 그 외는 200 만큼 delay 를 준다.
        String command = data.getControl().getCommand();

        // Only exact matches count. For example, "CellHatchList" returns 150 and "ShapeStyleList"
        // falls through to 200. TextColorList is spelled out but yields the same 200 as the
        // default.
        if(command.compareTo("FontSizeCombo") == 0) {
            return 100;
        }
        else if(command.compareTo("TextColorList") == 0) {
            return 200;
        }
        else if(command.compareTo("CellColorList") == 0 ||
                command.compareTo("CellBorderList") == 0 ||
                command.compareTo("CellHatchList") == 0 ||
                command.compareTo("CellLuminanceList") == 0 ||
                command.compareTo("PictureBorderStyleList") == 0 ||
                command.compareTo("HighContrastList") == 0 ||
                command.compareTo("LowContrastList") == 0
                ) {
            return 150;
        }

        return 200;
    }

}
