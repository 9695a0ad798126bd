package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.ControlExpandUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import java.util.HashMap;

public class ShapeWSActor {

    public class ShapeWsOriginalSizeUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int Index) {

            if (control == null) {
                return;
            }

            // The null check comes after the cast because casting null succeeds. A frame activity
            // of another type throws ClassCastException.
            HCell frameActivity = (HCell) FrameEngine.getInstance()
                .getFrameActivity();

            if (frameActivity == null) {
                return;
            }

            // When the action is disabled, the control is hidden and the method returns before any
            // lookup, so the size captions keep whatever they last showed.
            if (frameActivity.mHclViewLayout.controller
                .isActionEnabled(45521)) {
                control.setControlVisible(View.VISIBLE);
            } else {
                control.setControlVisible(View.GONE);
                return;
            }

            // The tab and both labels are looked up by their string ids on each update, and each
            // is expected to exist.
            TabItem workspaceTabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(control.getViewContext(), "{IDS_ShapeWS_Tab_AlignAndSize}"));
            Label orginalWidth = (Label) workspaceTabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(control.getViewContext(), "{IDC_WS_OriginalWidth}"));
            Label orginalHeight = (Label) workspaceTabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(control.getViewContext(), "{IDC_WS_OriginalHeight}"));

            // A failure while reading the size set is treated the same as a missing set: the
            // method returns and leaves the captions unchanged.
            HncParameterSet param = getDefaultShapeSet();
            HncParameterSet sizeSet;
            try {
                sizeSet = param.getItemSet(40961);
            } catch (Exception e) {
                sizeSet = null;
            }
            if (sizeSet == null) {
                return;
            }

            float width = sizeSet.getFloat(40970);
            float height = sizeSet.getFloat(40971);

            // String.format uses the default locale here, so the decimal separator may be a comma.
            // For example, 2.5 is shown as "2.50 cm" or "2,50 cm".
            orginalWidth.setCaption(String.format("%.2f", UpdateUtil.LogicalToCm(width)) + " " + "cm");
            orginalHeight.setCaption(String.format("%.2f", UpdateUtil.LogicalToCm(height)) + " " + "cm");
        }
    }

    public class ShapeWSFitUpdater implements IUpdater {

        @Override
        public void updateView(IControl imageWscontrol, int layout) {
            // This updater always hides the group box. A control that is not a GroupBox is left
            // unchanged and only the stack trace is printed.
            try {
                GroupBox groupBox = (GroupBox)imageWscontrol;
                groupBox.setControlVisible(View.GONE);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }

        }
    }

    public class ShapeWSObjectPositionUpdater implements IUpdater {

        @Override
        public void updateView(IControl imageWscontrol, int layout) {
            // This updater only ever sets the control visible. When the check fails, the current
            // visibility is kept.
            if (!isEnabled(imageWscontrol , 45502) ) {
                return;
            }
            if (imageWscontrol != null) {
                imageWscontrol.setControlVisible(View.VISIBLE);
            }

        }
    }

    public static class UpdateUtil
    {

        static Float HWPUNIT_DPI = 7200.0f;
        /**
         * 72 × 12700 = 914400.
         */
        static Float m_dUserDPI = 72.0f*12700.0f;
        static Float HNXLUNIT_DPI = 283465.0f;

        /**
         *  ShapeEngine의 Color Type을 ARGB Type으로 변환합니다.
         */
        public static int convertColor(long color_)
        {
            // Bits 16-23 become red, 8-15 green and 0-7 blue. Anything above bit 23 is dropped and
            // the result is always opaque. For example, 0xAA123456 gives red 0x12, green 0x34,
            // blue 0x56 with alpha 255.
            return Color.rgb((int) ((color_ >> 16) & 0xff), (int) ((color_ >> 8) & 0xff), (int) ((color_ >> 0) & 0xff));
        }

        /**
         * 각각의 Brush Button을 눌렀을떄 해당하는 Panel을 표시합니다.
         * @param pButton : 표시하려는 대상이 되는 Button
         */
        public static void fillBG_SubPageChage(
            Button pButton) {
            Context pContext = pButton.getContext();
            int bg_EmptyBrush_BtnID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_BG_EmptyBrush}");
            int bg_SolidBrush_BtnID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_BG_SolidBrush}");
            int bg_GradientBrush_BtnID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_BG_GradientBrush}");
            int bg_ImageBrush_BtnID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_BG_ImageBrush}");

            Button emptyBrushBtn = (Button) FrameEngine.getInstance().getFrame()
                .getWorkspace().getSelectItem().findWorkspaceItemTab()
                .getSelectedTabItem().findById(bg_EmptyBrush_BtnID);
            Button solidBrushBtn = (Button) FrameEngine.getInstance().getFrame()
                .getWorkspace().getSelectItem().findWorkspaceItemTab()
                .getSelectedTabItem().findById(bg_SolidBrush_BtnID);
            Button gradientBrushBtn = (Button) FrameEngine.getInstance().getFrame()
                .getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem()
                .findById(bg_GradientBrush_BtnID);
            Button imageBrushBtn = (Button) FrameEngine.getInstance().getFrame()
                .getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem()
                .findById(bg_ImageBrush_BtnID);

            int emptyID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_BG_EmptyBrushPage}");
            int solidID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_BG_SolidBrushPage}");
            int gradientID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_BG_GradientBrushPage}");
            int imageID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_BG_ImageBrushPage}");

            LinearPanel emptyPage = (LinearPanel) FrameEngine.getInstance().getFrame()
                .getWorkspace().getSelectItem().findWorkspaceItemTab()
                .getSelectedTabItem().findById(emptyID);
            LinearPanel solidPage = (LinearPanel) FrameEngine.getInstance().getFrame()
                .getWorkspace().getSelectItem().findWorkspaceItemTab()
                .getSelectedTabItem().findById(solidID);
            LinearPanel gradientPage = (LinearPanel) FrameEngine.getInstance().getFrame()
                .getWorkspace().getSelectItem().findWorkspaceItemTab()
                .getSelectedTabItem().findById(gradientID);
            LinearPanel imagePage = (LinearPanel) FrameEngine.getInstance().getFrame()
                .getWorkspace().getSelectItem().findWorkspaceItemTab()
                .getSelectedTabItem().findById(imageID);

            // A button matching none of the three other brush ids shows the empty-brush page.
            LinearPanel selectedPage = emptyPage;

            if (pButton.getViewId() == bg_SolidBrush_BtnID) {
                selectedPage = solidPage;
            } else if (pButton.getViewId() == bg_GradientBrush_BtnID) {
                selectedPage = gradientPage;
            } else if (pButton.getViewId() == bg_ImageBrush_BtnID) {
                selectedPage = imagePage;
            }

            // All pages are hidden and all buttons unchecked before the pressed button and its
            // page are turned on. If the order is reversed, the pressed button and its page end up
            // off as well.
            emptyPage.setControlVisible(View.GONE);
            solidPage.setControlVisible(View.GONE);
            gradientPage.setControlVisible(View.GONE);
            imagePage.setControlVisible(View.GONE);

            emptyBrushBtn.setChecked(false);
            solidBrushBtn.setChecked(false);
            gradientBrushBtn.setChecked(false);
            imageBrushBtn.setChecked(false);

            pButton.setChecked(true);

            selectedPage.setControlVisible(View.VISIBLE);
        }

        /**
         * Unknown presets return a rectangle with all four values at 0. Preset 2 is 0.5 on every
         * side.
         */
        public static RectF getPresetFillRect(
            int preset) {
            RectF fillRect = new RectF(0, 0, 0, 0);

            switch (preset) {
                case 0:
                    fillRect.left = 1f;
                    fillRect.top = 1f;
                    fillRect.right = 0;
                    fillRect.bottom = 0;
                    break;
                case 1:
                    fillRect.left = 0.0f;
                    fillRect.top = 1f;
                    fillRect.right = 1f;
                    fillRect.bottom = 0;
                    break;
                case 2:
                    fillRect.left = 0.5f;
                    fillRect.top = 0.5f;
                    fillRect.right = 0.5f;
                    fillRect.bottom = 0.5f;
                    break;
                case 3:
                    fillRect.left = 1f;
                    fillRect.top = 0;
                    fillRect.right = 0;
                    fillRect.bottom = 1f;
                    break;
                case 4:
                    fillRect.left = 0f;
                    fillRect.top = 0;
                    fillRect.right = 1f;
                    fillRect.bottom = 1f;
                    break;
            }

            return fillRect;
        }

        /**
         * Unknown presets return all zeros, which is the same result as preset 2.
         */
        public static RectF getPresetTileRect(
            int preset) {
            RectF tileRect = new RectF(0, 0, 0, 0);

            switch (preset) {
                case 0:
                    tileRect.left = 0;
                    tileRect.top = 0;
                    tileRect.right = -1.0f;
                    tileRect.bottom = -1.0f;
                    break;
                case 1:
                    tileRect.left = -1.0f;
                    tileRect.top = 0f;
                    tileRect.right = 0.0f;
                    tileRect.bottom = -1.0f;
                    break;
                case 2:
                    tileRect.left = 0f;
                    tileRect.top = 0f;
                    tileRect.right = 0.0f;
                    tileRect.bottom = 0.0f;
                    break;
                case 3:
                    tileRect.left = 0f;
                    tileRect.top = -1.0f;
                    tileRect.right = -1.0f;
                    tileRect.bottom = 0.0f;
                    break;
                case 4:
                    tileRect.left = -1.0f;
                    tileRect.top = -1.0f;
                    tileRect.right = 0.0f;
                    tileRect.bottom = 0.0f;
                    break;
            }

            return tileRect;
        }

        /**
         * Gradient의 방향 List를 구성합니다.
         * @param gradientType - Gradient Type
         * @param pContext - Context
         * @param gradationListBoxId - Gradient List BoxID
         */
        public static void changeGradientList(int gradientType,
            Context pContext, int gradationListBoxId) {
            HCell frameActivity = (HCell) FrameEngine.getInstance()
                .getFrameActivity();

            if (frameActivity == null) {
                return;
            }

            int resID;

            // Only 0 and 1 pick a specific direction list. Any other value, including negatives,
            // falls through to the background list.
            switch (gradationListBoxId) {
                case 0:
                    resID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_GradationDirection}");
                break;
                case 1:
                    resID = FrameEngine
                        .getInstance()
                        .getStringManager()
                        .getIdByString(pContext,"{IDC_WS_OutlineGradationDirection}");
                break;
                default:
                    resID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_BG_GradationDirection}");
                break;
            }

            List gradientDirectionListBox = (List) FrameEngine.getInstance()
                .getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab()
                .getSelectedTabItem().findById(resID);

            // Any gradientType other than 1 or 2 gets positions 0-7 (8 items). Type 1 gets 8-12
            // and type 2 gets 13-17 (5 items each), so the three ranges cover 0-17 without
            // overlap.
            int startItemIndex = 0;
            int itemCount = 8;

            if (gradientType == 1) {
                startItemIndex = 8;
                itemCount = 5;
            } else if (gradientType == 2) {
                startItemIndex = 13;
                itemCount = 5;
            }

            ISkin skin = gradientDirectionListBox.getSkin();
            // Width and height come from the same size entry, so every list item bitmap is square.
            int width = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize);
            int height = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize);

            // The list is cleared before refilling, so switching gradient type or calling this
            // again never leaves items from the previous type or duplicates.
            gradientDirectionListBox.removeItemAll();

            // Some list positions are drawn with a different gradient item index
            for (int i = startItemIndex; i < startItemIndex + itemCount; i++) {
                Label label = new Label(gradientDirectionListBox.getContext(),
                    gradientDirectionListBox.getSkin());
                label.setContainerType(Attribute.ContainerType.List);
                label.setControlWidth(width);
                label.setControlHeight(height);

                Bitmap bmp = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);

                // List positions 3-6 and 10-17 draw a different gradient item than their own
                // index; all other positions draw item i. For example, position 3 draws item 4,
                // position 6 draws item 3, position 13 draws item 10 and position 17 draws item
                // 15. Positions 0-2 and 7-9 draw themselves, so each of the 18 positions draws a
                // distinct item. Change this table together with the start and count ranges above.
                if (i == 3) {
                    frameActivity.mHclViewLayout.controller.onDrawWsGradientItem(
                        bmp, 0, 4, width, height);
                } else if (i == 4) {
                    frameActivity.mHclViewLayout.controller.onDrawWsGradientItem(
                        bmp, 0, 5, width, height);
                } else if (i == 5) {
                    frameActivity.mHclViewLayout.controller.onDrawWsGradientItem(
                        bmp, 0, 6, width, height);
                } else if (i == 6) {
                    frameActivity.mHclViewLayout.controller.onDrawWsGradientItem(
                        bmp, 0, 3, width, height);
                } else if (i == 10) {
                    frameActivity.mHclViewLayout.controller.onDrawWsGradientItem(
                        bmp, 0, 16, width, height);
                } else if (i == 11) {
                    frameActivity.mHclViewLayout.controller.onDrawWsGradientItem(
                        bmp, 0, 12, width, height);
                } else if (i == 12) {
                    frameActivity.mHclViewLayout.controller.onDrawWsGradientItem(
                        bmp, 0, 13, width, height);
                } else if (i == 13) {
                    frameActivity.mHclViewLayout.controller.onDrawWsGradientItem(
                        bmp, 0, 10, width, height);
                } else if (i == 14) {
                    frameActivity.mHclViewLayout.controller.onDrawWsGradientItem(
                        bmp, 0, 11, width, height);
                } else if (i == 15) {
                    frameActivity.mHclViewLayout.controller.onDrawWsGradientItem(
                        bmp, 0, 17, width, height);
                } else if (i == 16) {
                    frameActivity.mHclViewLayout.controller.onDrawWsGradientItem(
                        bmp, 0, 14, width, height);
                } else if (i == 17) {
                    frameActivity.mHclViewLayout.controller.onDrawWsGradientItem(
                        bmp, 0, 15, width, height);
                } else {
                    frameActivity.mHclViewLayout.controller.onDrawWsGradientItem(
                        bmp, 0, i, width, height);
                }

                label.setBitmap(bmp);

                gradientDirectionListBox.addItem(label);
            }
        }

        public static boolean drawGradientOwnerDraw(Context pContext,
            boolean nDirection, int gradientButtonId) {
            HCell frameActivity = (HCell) FrameEngine.getInstance()
                .getFrameActivity();

            if (frameActivity == null) {
                return false;
            }

            TabItem fragmentManagement = FrameEngine.getInstance().getFrame()
                .getWorkspace().getSelectItem().findWorkspaceItemTab()
                .getSelectedTabItem();
            int resID = 0;
            // As in changeGradientList, any id other than 0 or 1 selects the background owner-draw
            // button.
            switch (gradientButtonId) {
                case 0:
                    resID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_GradationDirectionOwnerDraw}");
                break;
                case 1:
                    resID = FrameEngine.getInstance().getStringManager().getIdByString(pContext,"{IDC_WS_OutlineGradationDirectionOwnerDraw}");
                break;
                default:
                    resID = FrameEngine
                        .getInstance()
                        .getStringManager()
                        .getIdByString(pContext,"{IDC_WS_BG_GradationDirectionOwnerDraw}");
                break;
            }
            Button gradiationDirectionOwnerDraw = (Button) fragmentManagement
                .findById(resID);

            ISkin skin = gradiationDirectionOwnerDraw.getSkin();
            int width = skin
                .getSize(SizeInfo.Type.ShapeWorkSpaceButtonBitmapSize);
            int height = skin
                .getSize(SizeInfo.Type.ShapeWorkSpaceButtonBitmapSize);
            // The border size is taken off the drawing area before the border is added around it.
            // For example, with a bitmap size of 40 and a border value of 4, the gradient is drawn
            // at 36x36.
            int borderThickness = skin
                .getSize(SizeInfo.Type.ShapeWorkSpaceButtonBitmapBorderThicknessX2);
            width -= borderThickness;
            height -= borderThickness;

            Bitmap bmp = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);

            // nDirection selects item 0 when true and -1 when false. Other item indices are not
            // reachable from here.
            frameActivity.mHclViewLayout.controller.onDrawWsGradientItem(bmp, 0,
                nDirection ? 0 : -1, width, height);

            gradiationDirectionOwnerDraw.setBitmap(ControlExpandUtil
                .makeBitmapBorder(bmp, 0, borderThickness));
            gradiationDirectionOwnerDraw.invalidateView();
            return true;
        }

        /**
         * Writes into the given set and returns that same instance, overwriting any earlier values
         * for these keys. The nested color set is a new object on each call.
         */
        public static HncParameterSet defaultShadowSet(HncParameterSet param) {
            HncParameterSet pcolor = new HncParameterSet(32772);
            pcolor.setUInt(40964, 6, 0);
            pcolor.setUInt(40965, 6, 0);
            pcolor.setUInt(40966, 6, 0);
            pcolor.setUInt(40967, 6, 0);
            param.setItemSet(40963, pcolor);
            param.setFloat(40962, 10, 0.5f);
            param.setFloat(40964, 10, 76200f);
            param.setFloat(40971, 10, 1.0f);
            param.setFloat(40968, 10, 0.0f);
            param.setFloat(40966, 10, 317500f);
            param.setFloat(40965, 10, 90f);
            param.setUInt(40961, 6, 0);
            return param;
        }

        /**
         * Like defaultShadowSet, this changes and returns the caller's set. Here the color set is
         * stored under 40961 instead of 40963.
         */
        public static HncParameterSet defaultGlowSet(HncParameterSet param) {
            HncParameterSet pcolor = new HncParameterSet(32772);
            pcolor.setUInt(40964, 6, 0);
            pcolor.setUInt(40965, 6, 0);
            pcolor.setUInt(40966, 6, 0);
            pcolor.setUInt(40967, 6, 0);
            param.setItemSet(40961, pcolor);
            param.setFloat(40962, 10, 0.5f);
            param.setFloat(40963, 10, 63500f);
            return param;
        }

        /**
         * Only acts when the pen set exists and its 40962 value is not 1. It then sets that value
         * to 1, so a second call leaves the pen unchanged. The color comes from the
         * ColorPickerCtrl with id brush on the currently selected tab.
         */
        public static HncParameterSet defaultPenSolidSet
        (HncParameterSet param,int brush)
        {
            new HncParameterSet(32788);
            new HncParameterSet(32772);
            HncParameterSet fillSet = new HncParameterSet(32783);

            if (param.itemExists(40971)) {
                HncParameterSet penColorSet = param.getItemSet(40971);
                if (penColorSet.getUInt(40962) != 1) {
                    ColorPickerCtrl pColorctrl = (ColorPickerCtrl) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem()
                        .findById(brush);
                    fillSet.setItemSet(40962,getColorSetFromColorPick(pColorctrl,null));
                    penColorSet.setUInt(40962, 6, 1);
                    penColorSet.setItemSet(40963,fillSet);
                    param.setItemSet(40971, penColorSet);
                }
            }
            return param;
        }

        /**
         * Replaces any existing 40971 item with a new pen group whose 40962 value is 1. Because of
         * this, defaultPenSolidSet makes no change to a set prepared here.
         */
        public static HncParameterSet defaultPenSet(
            HncParameterSet param) {
            HncParameterSet pengroup = new HncParameterSet(32788);
            HncParameterSet penColorSet = new HncParameterSet(32772);
            HncParameterSet penSolidFillSet = new HncParameterSet(32783);

            penColorSet.setUInt(40964, 6, 0);
            penColorSet.setUInt(40965, 6, 255);
            penColorSet.setUInt(40966, 6, 0);
            penColorSet.setUInt(40967, 6, 0);

            penSolidFillSet.setItemSet(40962, penColorSet);

            pengroup.setItemSet(40963, penSolidFillSet);
            pengroup.setUInt(40962, 6, 1);

            param.setFloat(40961, 10, 9525);
            param.setItemSet(40971, pengroup);
            return param;
        }

        /**
         * Changes and returns the given set, pointing it at the preset image under the shared
         * path.
         */
        public static HncParameterSet defaultImageBrushSet(HncParameterSet param) {
            // The relative name begins with a separator and is appended directly to the resolved
            // shared path.
            final String DefaultImageFileName = "/ShapeEngine/Preset/image1.jpeg";

            String pathImageFileName = SuitePathResolver.resolve("getSharedPath") + DefaultImageFileName;

            param.setUInt(40961, 6, 1);
            param.setString(40963, pathImageFileName);

            param.setUInt(40965, 6, 1);

            param.setUInt(40966, 6, 0);

            return param;
        }

    }

    public static class ChartUtil
    {
        public static class ChartIndexUtil
        {
            /**
             * The map and the index are static and shared by every user of ChartIndexUtil. The map
             * reference is final, but its contents can change. The lint check that suggests
             * SparseArray for Integer keys is suppressed.
             */
            @SuppressLint("UseSparseArrays")
            public final static HashMap<Integer,Integer> chartIndexMap = new HashMap<Integer, Integer>();
            public static int prevSelectedIndex = 0;
        }

        public class LegendPos
        {
            public final static int LegendBottom = 0,
                LegendLeft = 1,
                LegendRight = 2,
                LegendTop = 3,
                LegendTopRight = 4;
        }

        public class DataLabelPos
        {
            public final static int Bottom = 0,
                BestFit = 1,
                Center = 2,
                InBase = 3,
                InEnd = 4,
                Left = 5,
                OutEnd = 6,
                Right = 7,
                Top = 8,
                DefaultPos = 9;
        }

        /**
         * Values 0-28 run without gaps. eSeries and eSeriesDataLabel sit apart at 100 and 1000.
         */
        public class ChartFormIndex
        {
            public final static int
                eTitle = 0,
                eLegend = 1,
                eArea = 2,
                ePanel = 3,
                eTable = 4,
                eFloor = 5,
                eSideWall = 6,
                eBackWall = 7,
                ePrimaryCategoryAxis = 8,
                ePrimaryCategoryAxisTitle = 9,
                ePrimaryCategoryAxisMajorGridLine = 10,
                ePrimaryCategoryAxisMinorGridLine = 11,
                ePrimaryValueAxis = 12,
                ePrimaryValueAxisTitle = 13,
                ePrimaryValueAxisMajorGridLine = 14,
                ePrimaryValueAxisMinorGridLine = 15,
                ePrimaryValueAxisDisplayUnit = 16,
                eSecondaryCategoryAxis = 17,
                eSecondaryCategoryAxisTitle = 18,
                eSecondaryCategoryAxisMajorGridLine = 19,
                eSecondaryCategoryAxisMinorGridLine = 20,
                eSecondaryValueAxis = 21,
                eSecondaryValueAxisTitle = 22,
                eSecondaryValueAxisMajorGridLine = 23,
                eSecondaryValueAxisMinorGridLine = 24,
                eSecondaryValueAxisDisplayUnit = 25,
                eSeriesAxis = 26,
                eSeriesAxisMajorGridLine = 27,
                eSeriesAxisMinorGridLine = 28,
                eSeries = 100,
                eSeriesDataLabel = 1000;
        }

        public class PanelType
        {
            public final static int AreaPanelType = 0,
                BarPanelType = 1,
                BubblePanelType = 2,
                DoughnutPanelType = 3,
                OfPiePanelType = 4,
                LinePanelType = 5,
                PiePanelType = 6,
                RadarPanelType = 7,
                ScatterPanelType = 8,
                StockPanelType = 9,
                SurfacePanelType = 10,
                Area3DPanelType = 11,
                Bar3DPanelType = 12,
                Line3DPanelType = 13,
                Pie3DPanelType = 14,
                Surface3DPanelType = 15;
        }

        /**
         * Returns the controller's chart-brush flag unchanged. woEditorActivity must not be null.
         */
        public static boolean isEnableFillProperty(HCell woEditorActivity)
        {
            if(woEditorActivity.mHclViewLayout.controller.isEnableChartBrush())
                return true;
            else
                return false;
        }
    }
}
