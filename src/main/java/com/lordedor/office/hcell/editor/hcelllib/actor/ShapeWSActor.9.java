package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Actors for the shape workspace controls. The actor classes are inner, non-static classes, so
 * creating one needs a ShapeWSActor instance.
 */
public class ShapeWSActor {

    /**
     * Only run(IControl) does any work here. preview and the Command overload always return false.
     */
    public class ColorTemperatureActor implements IActor {

        @Override
        public boolean preview(LivePreviewData arg1) {
            return false;
        }

        @Override
        public boolean run(Context context, Command com) {
            return false;
        }

        @Override
        public boolean run(IControl control) {

            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(activity == null) return false;

            // Matching on the simple class name accepts only controls whose class is named exactly
            // Spin. Subclasses fall through and return false.
            if (control.getClass().getSimpleName()
                    .compareTo("Spin") == 0) {
                Spin spin = (Spin)control;
                if (spin == null)
                    return false;

                Context curContext = spin.getContext();

                int iSpinID = 0;
                iSpinID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(curContext, "IDC_WS_ColorTemperature");

                // Only the colour temperature spin is handled; any other spin returns false.
                if (spin.getViewId() == iSpinID)
                {
                    double curVal = spin.getCur();

                    HclAppAction ha =  activity.mHclViewLayout.getAppAction(45502);
                    if ( ha == null )
                        return false;

                    // The current state is loaded into set first, then subset 40962 is set to a
                    // freshly built chain that holds only the temperature value.
                    HncParameterSet set = new HncParameterSet(32804);
                    ha.loadSet(set);

                    HncParameterSet effectRoot = new HncParameterSet(32788);
                    HncParameterSet artEffectRoot = new HncParameterSet(32787);
                    HncParameterSet styleRoot = new HncParameterSet(32782);
                    HncParameterSet valueRoot = new HncParameterSet(32781);

                    // The spin value is truncated toward zero, so 6500.7 becomes 6500.
                    valueRoot.setIntValue(40961, 9, (int)curVal);

                    styleRoot.setSubSet(40972, valueRoot);
                    artEffectRoot.setSubSet(40974, styleRoot);
                    effectRoot.setSubSet(40966, artEffectRoot);

                    set.setSubSet(40962, effectRoot);

                    boolean result = ha.applySet(set);
                    // release comes after applySet, and the action is not used after release.
                    ha.release();

                    return result;
                }
            }

            return false;
        }
    }

    /**
     * 그러데이션을 변경하기 위한 유틸.
     */
    public static class GradientBrushUtil {

        /**
         * The slider is found by view id in the selected tab of the selected workspace item.
         */
        public static HncParameterArray getGradientStops(int curViewID) {
            GradationSlider gs = (GradationSlider)FrameEngine.getInstance()
                    .getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab()
                    .getSelectedTabItem().findById(curViewID);

            return getGradientStops(gs);
        }

        /**
         * Builds one stop per slider end point, in list order. Returns null when the slider has no
         * end points, so callers must handle null. The array and each stop share set type 32784.
         */
        public static HncParameterArray getGradientStops(GradationSlider gs) {
            ArrayList<GradationSlider.EndPoint> pointList = gs.getEndPointList();

            int count = pointList.size();
            if (count <= 0)
                return null;

            HncParameterArray stops = new HncParameterArray(32784);
            stops.setCount(count);

            for (int i = 0; i < count; i++) {
                HncParameterSet newStop = new HncParameterSet(32784);
                HncParameterSet color = new HncParameterSet(32772);

                GradationSlider.EndPoint point = pointList.get(i);
                final int pointColor = point.getColor();
                // 색 공간, R, G, B
                color.setIntValue(40964, 6, 0);
                // Channels are taken from bits 16–23, 8–15 and 0–7, e.g. 0x00FF8040 gives R 255, G
                // 128, B 64. The top byte is not read; stop transparency comes from getAlpha
                // instead. Colour space is always written as 0.
                color.setIntValue(40965, 6, (pointColor >> 16) & 0x000000FF);
                color.setIntValue(40966, 6, (pointColor >> 8) & 0x000000FF);
                color.setIntValue(40967, 6, (pointColor >> 0) & 0x000000FF);

                // 투명도, 위치, 색
                newStop.setFloatValue(40962, 10, point.getAlpha() / 100.0f);
                newStop.setFloatValue(40963, 10, point.getPosition() / 100.0f);
                newStop.setSubSet(40961, color);

                stops.setItem(i, newStop);
            }

            return stops;
        }

        /**
         * Changes and returns the same gradientRoot passed in. The style buttons and the angle
         * spin are looked up in the currently selected workspace tab, so they must be in that tab.
         */
        public static HncParameterSet changeUIGradientDriection(Context context, HncParameterSet gradientRoot, int index, int gradientStyle) {

            int UIID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradationStyleRadial}");
            Button radialStyleButton = (Button)FrameEngine.getInstance()
                    .getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab()
                    .getSelectedTabItem().findById(UIID);

            UIID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradationStyleRectangular}");
            Button rectangularStyleButton = (Button)FrameEngine.getInstance()
                    .getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab()
                    .getSelectedTabItem().findById(UIID);

            UIID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradientAngle}");
            Spin angleSpin = (Spin)FrameEngine.getInstance()
                    .getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab()
                    .getSelectedTabItem().findById(UIID);

            // 0: linear, 1: radial, 2: rectangular
            int gradationType = 0;
            // Radial takes precedence when both buttons report checked. When neither is checked
            // the gradient is linear.
            if(radialStyleButton.getChecked()) gradationType = 1;
            else if(rectangularStyleButton.getChecked()) gradationType = 2;

            if(gradationType == 0) {
                float angle = 0;
                // Linear style index maps to an angle in degrees: 0→45, 2→90, 1→135, 7→180, 4→225,
                // 5→270, 3→315. Any other style keeps 0.
                if(gradientStyle == 0)
                        angle = 45f;
                else if(gradientStyle == 2)
                    angle = 90f;
                else if(gradientStyle == 1)
                    angle = 135f;
                else if(gradientStyle == 7)
                    angle = 180f;
                else if(gradientStyle == 4)
                    angle = 225f;
                else if(gradientStyle == 5)
                    angle = 270f;
                else if(gradientStyle == 3)
                    angle = 315f;

                gradientRoot.setFloatValue(40962, 10, angle);
                // The angle spin is set to the same value, so the workspace shows the angle that
                // was just written.
                angleSpin.setCur(angle);
            }
            else {
                HncParameterSet range = new HncParameterSet(32769);
                HncParameterSet position = new HncParameterSet(32769);

                // Styles outside 0 to 4 leave both position and range at all zeros. Both sets
                // store left, top, right and bottom under keys 40961 to 40964, in that order.
                RectF rect = new RectF(0, 0, 0, 0);
                if(gradientStyle == 0) {
                    rect.left = rect.top = 1f;
                    rect.right = rect.bottom = 0f;
                }
                else if(gradientStyle == 1) {
                    rect.left = 0f;
                    rect.top = 1f;
                    rect.right = 1f;
                    rect.bottom = 0f;
                }
                else if(gradientStyle == 2){
                    rect.left = 0.5f;
                    rect.top = 0.5f;
                    rect.right = 0.5f;
                    rect.bottom = 0.5f;
                }else if(gradientStyle == 3) {
                    rect.left = 1f;
                    rect.top = 0f;
                    rect.right = 0f;
                    rect.bottom = 1f;
                }
                else if(gradientStyle == 4) {
                    rect.left = 0f;
                    rect.top = 0f;
                    rect.right = 1f;
                    rect.bottom = 1f;
                }

                position.setFloatValue(40961, 10, rect.left);
                position.setFloatValue(40962, 10, rect.top);
                position.setFloatValue(40963, 10, rect.right);
                position.setFloatValue(40964, 10, rect.bottom);

                // The same rect is reused here. Position has already been copied out above, so
                // these writes only feed the range set. For styles 0, 1, 3 and 4 each range side
                // is the position side minus 1, e.g. style 0 position (1,1,0,0) gives range
                // (0,0,-1,-1). Centre style 2 gets an all-zero range instead.
                if(gradientStyle == 0) {
                    rect.left = rect.top = 0f;
                    rect.right = rect.bottom = -1f;
                }
                else if(gradientStyle == 1) {
                    rect.left = -1f;
                    rect.top = 0f;
                    rect.right = 0f;
                    rect.bottom = -1f;
                }
                else if(gradientStyle == 2) {
                    rect.left = rect.top = 0f;
                    rect.right = rect.bottom = 0f;
                }
                else if(gradientStyle == 3) {
                    rect.left = 0f;
                    rect.top = -1f;
                    rect.right = -1f;
                    rect.bottom = 0f;
                }
                else if(gradientStyle == 4) {
                    rect.left = -1f;
                    rect.top = -1f;
                    rect.right = 0f;
                    rect.bottom = 0f;
                }

                range.setFloatValue(40961, 10, rect.left);
                range.setFloatValue(40962, 10, rect.top);
                range.setFloatValue(40963, 10, rect.right);
                range.setFloatValue(40964, 10, rect.bottom);

                gradientRoot.setSubSet(40964, position);
                gradientRoot.setSubSet(40965, range);
            }

            return gradientRoot;
        }

        /**
         * Uses the same precedence as changeUIGradientDriection: 1 radial, 2 rectangular, 0
         * linear.
         */
        public static int getGradationType(Context context) {
            //radial, rectanglular, linear
            int UIID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradationStyleRadial}");
            Button radialStyleButton = (Button)FrameEngine.getInstance()
                    .getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab()
                    .getSelectedTabItem().findById(UIID);

            UIID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradationStyleRectangular}");
            Button rectangularStyleButton = (Button)FrameEngine.getInstance()
                    .getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab()
                    .getSelectedTabItem().findById(UIID);

            int gradationType = 0;
            if(radialStyleButton.getChecked()) gradationType = 1;
            else if(rectangularStyleButton.getChecked()) gradationType = 2;

            return gradationType;
        }
    }

    /**
     * The control is cast to Spin directly, so this actor must only be bound to Spin controls.
     */
    public class PictureCropActor implements IActor {

        @Override
        public boolean preview(LivePreviewData arg1) {
            return false;
        }


        @Override
        public boolean run(Context context, Command com) {
            return false;
        }


        @Override
        public boolean run(IControl control) {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if(activity == null)
                return false;
            Spin spin = (Spin) control;

            if (spin == null) {
                return false;
            }

            Context curContext = spin.getContext();

            int leftSpinID;
            int topSpinID;
            int rightSpinID;
            int bottomSpinID;

            leftSpinID = FrameEngine.getInstance().getStringManager().getIdByString(curContext, "{IDC_WS_Crop_Left}");
            topSpinID = FrameEngine.getInstance().getStringManager().getIdByString(curContext, "{IDC_WS_Crop_Top}");
            rightSpinID = FrameEngine.getInstance().getStringManager().getIdByString(curContext, "{IDC_WS_Crop_Right}");
            bottomSpinID = FrameEngine.getInstance().getStringManager().getIdByString(curContext, "{IDC_WS_Crop_Bottom}");

            // The action is fetched and its set loaded before the spin id is matched.
            HclAppAction ha =  activity.mHclViewLayout.getAppAction(45502);
            if(ha == null) return false;

            boolean result = false;

            HncParameterSet set = new HncParameterSet(32804);
            ha.loadSet(set);

            // Each spin writes only its own edge key (40972 left, 40973 top, 40974 right, 40975
            // bottom) into a 32797 set under 40961, so one apply changes one edge. The spin value
            // goes through MmToLogical and is narrowed to float.
            if(spin.getViewId() == leftSpinID){
                double curVal = spin.getCur();

                HncParameterSet atom = new HncParameterSet(32797);
                atom.setFloatValue(40972, 10, (float) com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.MmToLogical(curVal));
                set.setSubSet(40961, atom);

                result = ha.applySet(set);
                ha.release();
                return result;
            }
            else if(spin.getViewId() == topSpinID){
                double curVal = spin.getCur();

                HncParameterSet atom = new HncParameterSet(32797);
                atom.setFloatValue(40973, 10, (float) com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.MmToLogical(curVal));
                set.setSubSet(40961, atom);

                result = ha.applySet(set);
                ha.release();
                return result;
            }
            else if(spin.getViewId() == rightSpinID){
                double curVal = spin.getCur();

                HncParameterSet atom = new HncParameterSet(32797);
                atom.setFloatValue(40974, 10, (float) com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.MmToLogical(curVal));
                set.setSubSet(40961, atom);

                result = ha.applySet(set);
                ha.release();
                return result;
            }
            else if(spin.getViewId() == bottomSpinID){
                double curVal = spin.getCur();

                HncParameterSet atom = new HncParameterSet(32797);
                atom.setFloatValue(40975, 10, (float) com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.MmToLogical(curVal));
                set.setSubSet(40961, atom);

                result = ha.applySet(set);
                ha.release();
                return result;
            }

            return false;
        }
    }

    public class ArtEffectActor implements IActor {

        @Override
        public boolean preview(LivePreviewData arg1) {
            return false;
        }


        @Override
        public boolean run(Context context, Command com) {
            return false;
        }


        @Override
        public boolean run(IControl control) {
            if (FrameEngine.getInstance() == null)
                return false;
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();

            if(activity == null)
                return false;


            Context curContext = FrameEngine.getInstance().getFrame().getWorkspace().getViewContext();
            if(curContext == null)
                return false;

            int nTransparencySpinID = 0;
            int nBlurSpinID = 0;
            int nPatchworkSizeSpinID = 0;
            int nPatchworkRadiusSpinID = 0;
            int nGlowEdgesSmoothnessSpinID = 0;
            int nSketchSizeID = 0;
            int nSoftPortraitSoftnessID = 0;
            int nSoftPortraitWarmthSpinID = 0;

            nTransparencySpinID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(curContext,"{IDC_WS_ArtTransparency}");
            nBlurSpinID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(curContext,"{IDC_WS_BlurRadius}");
            nPatchworkSizeSpinID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(curContext, "{IDC_WS_PatchworkSize}");
            nPatchworkRadiusSpinID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(curContext, "{IDC_WS_PatchworkRadius}");
            nGlowEdgesSmoothnessSpinID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(curContext, "{IDC_WS_GlowEdgesSmoothness}");
            nSketchSizeID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(curContext, "{IDC_WS_SketchSize}");
            nSoftPortraitSoftnessID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(curContext, "{IDC_WS_SoftPortraitSoftness}");
            nSoftPortraitWarmthSpinID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(curContext, "{IDC_WS_SoftPortraitWarmth}");

            HclAppAction ha =  activity.mHclViewLayout.getAppAction(45502);
            if ( ha == null )
                return false;

            HncParameterSet currentEffect = getDefaultShapeSet(ha);

            HncParameterSet artEffect = null;

            // 현재 적용된 예술 효과 값 설정을 찾는다.
            if (currentEffect.hasItem(40962)) {
                HncParameterSet artEffectRoot = currentEffect.getSubSet(40962);
                if (artEffectRoot.hasItem(40966)) {
                    HncParameterSet artEffectCommandRoot = artEffectRoot.getSubSet(40966);
                    if(artEffectCommandRoot.hasItem(40974)) {
                        HncParameterSet artEffectCommand = artEffectCommandRoot.getSubSet(40974);
                        if(artEffectCommand.hasItem(40969)) {
                            artEffect = artEffectCommand.getSubSet(40969);
                        }
                    }
                }
            }

            // The write-back nests artEffect under the same four keys it was read from. artEffect
            // is the existing set, so it keeps every value it already held except the one changed
            // below.
            HncParameterSet setTile = new HncParameterSet(32804);

            //effect
            HncParameterSet effect = new HncParameterSet(32788);

            //art
            HncParameterSet art = new HncParameterSet(32787);

            //style
            HncParameterSet style = new HncParameterSet(32782);

            int paramType = 0;

            // Maps the spin id to the key of the value it edits. An id that matches none of them
            // leaves paramType at 0.
            if(control.getViewId() == nTransparencySpinID)
                paramType = 40962;
            else if(control.getViewId() == nBlurSpinID)
                paramType = 40967;
            else if(control.getViewId() == nPatchworkSizeSpinID)
                paramType = 40968;
            else if(control.getViewId() == nPatchworkRadiusSpinID)
                paramType = 40969;
            else if(control.getViewId() == nGlowEdgesSmoothnessSpinID)
                paramType = 40973;
            else if(control.getViewId() == nSketchSizeID)
                paramType = 40981;
            else if(control.getViewId() == nSoftPortraitSoftnessID)
                paramType = 40982;
            else if(control.getViewId() == nSoftPortraitWarmthSpinID)
                paramType = 40983;

            if(control instanceof Spin){
                Spin spin = (Spin)control;
                if(spin != null){
                    // Transparency is a percent spin stored as a fraction with type 10, e.g. 35
                    // becomes 0.35. Other spins are truncated to an int and written with type 9.
                    if(control.getViewId() == nTransparencySpinID){
                        float value = (float)(spin.getCur()/100.0);
                        artEffect.setFloatValue(paramType, 10, value);
                    }else{
                        int value = (int)spin.getCur();
                        artEffect.setFloatValue(paramType, 9, value);
                    }
                }
            }

            style.setSubSet(40969, artEffect);
            art.setSubSet(40974, style);
            effect.setSubSet(40966, art);
            setTile.setSubSet(40962, effect);

            boolean result = ha.applySet(setTile);

            ha.release();

            return result;
        }
    }

    /**
     * 그림 ArtEffect 적용을 처리하는 Actor.
     */
    public class ArtEffectListActor implements IActor {

        @Override
        public boolean preview(LivePreviewData arg1) {
            return false;
        }


        @Override
        public boolean run(Context context, Command com) {
            return false;
        }


        @Override
        public boolean run(IControl control) {
            int curButtonID = 0;				// 현재 포커스 된 버튼 ID
            int nListIndex = -1;				// 선택된 아이템의 인덱스

            if (FrameEngine.getInstance() == null)
                return false;

            if(control instanceof Button){
                curButtonID = ((Button) control).getId();
                // A button acts only if its id equals the id of the no-effect string; any other
                // button returns false. Index -1 then selects the no-effect path.
                nListIndex = FrameEngine.getInstance().getStringManager().getIdByString(((Button) control).getViewContext(), "{IDS_ShapeWS_No_Art_Effect}");
                if( curButtonID != nListIndex )
                    return false;
                nListIndex = -1;
            } else if (control instanceof List) {
                // List item 0 is the no-effect entry, so items 1 to 3 map to effectTable indices 0
                // to 2.
                nListIndex = ((List) control).getSelectedIndex()-1;
            } else {
                return false;
            }

            HCell cell = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(cell == null) return false;

            // 효과 없음
            if(nListIndex == -1) {
                // No effect runs a separate action instead of applying a parameter set.
                return cell.mHclViewLayout.runAction(45602);
            }

            // The order must match the list items after the no-effect entry. Each effect gets
            // fixed starting values in the switch below.
            final int [] effectTable = { 3, 12, 13 };

            HncParameterSet currentEffect = new HncParameterSet(32804);

            //effect
            HncParameterSet effect = new HncParameterSet(32788);

            //art
            HncParameterSet art = new HncParameterSet(32787);

            //style
            HncParameterSet styleChoiceCmd = new HncParameterSet(32782);

            //cur_value_info
            HncParameterSet valueInfo = new HncParameterSet(32778);

            valueInfo.setIntValue(40961, 6, effectTable[nListIndex]);

            switch (effectTable[nListIndex]) {

                case 3:
                    valueInfo.setIntValue(40967, 6, 10);
                    break;
                case 12:
                    valueInfo.setFloatValue(40962, 10, 0f);
                    valueInfo.setIntValue(40981, 9, 2);
                    break;
                case 13:
                    valueInfo.setFloatValue(40962, 10, 0f);
                    valueInfo.setIntValue(40982, 9, 5);
                    valueInfo.setIntValue(40983, 9, 10);
                    break;
            }

            styleChoiceCmd.setSubSet(40969, valueInfo);
            art.setSubSet(40974, styleChoiceCmd);

            effect.setSubSet(40966, art);

            currentEffect.setSubSet(40962, effect);

            HclAppAction ha =  cell.mHclViewLayout.getAppAction(45502);
            if(ha != null) {
                boolean result = ha.applySet(currentEffect);
                ha.release();
                return result;
            }

            return false;
        }
    }

    /**
     * Graphic Artistic Effect Combo box를 처리하는 Actor.
     */
    public class ArtEffectComboActor implements IActor {

        @Override
        public boolean preview(LivePreviewData arg1) {
            // The preview passes the live-preview LParam as the selected combo index, the same
            // value run passes.
            return execute( 0, (int)arg1.getLParam());
        }

        @Override
        public boolean run(Context context, Command com) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            try {
                int lParam = 0;
                if(control instanceof ListCombo) {
                    lParam = ((ListCombo)control).getSelectedIndex();
                }
                return execute( 0, lParam);
            }
            catch(Exception e) {}
            return false;
        }

        private boolean execute(int preID, int curContent)
        {
            int nListIndex = -1;				// 선택된 아이템의 인덱스

            // -1 in either argument means nothing is selected. Both callers here pass 0 as preID.
            if(preID == -1 || curContent == -1 ) return false;

            if (FrameEngine.getInstance() == null)
                return false;

            HCell cell = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(cell == null) return false;

            // Combo index 0 is the no-effect entry, and indices 1 to 3 pick the effectTable
            // entries.
            nListIndex = curContent-1;

            // 효과 없음
            if(nListIndex < 0) {
                return cell.mHclViewLayout.runAction(45602);
            }

            // The order must match the combo items after the no-effect entry, and it is the same
            // table as in ArtEffectListActor.
            final int [] effectTable = { 3, 12, 13 };

            HncParameterSet currentEffect = new HncParameterSet(32804);

            //effect
            HncParameterSet effect = new HncParameterSet(32788);

            //art
            HncParameterSet art = new HncParameterSet(32787);

            //style
            HncParameterSet styleChoiceCmd = new HncParameterSet(32782);

            //cur_value_info
            HncParameterSet valueInfo = new HncParameterSet(32778);

            valueInfo.setIntValue(40961, 6, effectTable[nListIndex]);

            switch (effectTable[nListIndex]) {

                case 3:
                    valueInfo.setIntValue(40967, 6, 10);
                    break;
                case 12:
                    valueInfo.setFloatValue(40962, 10, 0f);
                    valueInfo.setIntValue(40981, 9, 2);
                    break;
                case 13:
                    valueInfo.setFloatValue(40962, 10, 0f);
                    valueInfo.setIntValue(40982, 9, 5);
                    valueInfo.setIntValue(40983, 9, 10);
                    break;
            }

            styleChoiceCmd.setSubSet(40969, valueInfo);
            art.setSubSet(40974, styleChoiceCmd);

            effect.setSubSet(40966, art);

            currentEffect.setSubSet(40962, effect);

            HclAppAction ha =  cell.mHclViewLayout.getAppAction(45502);
            if(ha != null) {
                boolean result = ha.applySet(currentEffect);
                ha.release();
                return result;
            }

            return false;
        }
    }

    /**
     * 카메라 촬영 처리를 수행.
     */
    public class PictureCameraActor implements IActor {

        @Override
        public boolean preview(LivePreviewData arg1) {
            return false;
        }

        @Override
        public boolean run(Context context, Command com) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            HCell cell = (HCell)FrameEngine.getInstance().getFrameActivity();

            if (cell == null) {
                return false;
            }

            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A random UUID keeps titles from colliding across captures.
            String title = UUID.randomUUID().toString()+".png";
            String description = "Image capture by camera";
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, title);
            values.put(MediaStore.Images.Media.DESCRIPTION, description);

            // The MediaStore row is created before launching, so the camera writes the picture to
            // that URI. The URI is handed to the activity before the camera starts.
            Uri uri = cell.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            cell.setUUIDImageUri(uri);

            // Request code 24620 separates camera results from the gallery pick, which uses 24619.
            // Returns false even though the camera was started.
            cell.startActivityForResult(i, 24620);

            return false;
        }
    }


    /**
     * 갤러리 선택 처리를 수행.
     */
    public class PictureChangeActor implements IActor {
        private String intentType;

        @Override
        public boolean preview(LivePreviewData arg1) {
            return false;
        }

        @Override
        public boolean run(Context context, Command com) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            intentType = "vnd.android.cursor.dir/image";
            Intent chooserIntent = new Intent(Intent.ACTION_PICK);
            chooserIntent.setType(intentType);

            Button btn = (Button) control;
            // The button's context must be an Activity for this cast to succeed.
            Activity hCellActivity = (Activity) btn.getContext();
            // Request code 24619 marks the gallery pick result. Returns false even though the
            // picker was started.
            hCellActivity.startActivityForResult(chooserIntent, 24619);

            return false;
        }
    }
}
