package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.control.HShowColorPalette;
import java.util.HashMap;

public class ShapeWSActor {

    /**
     * Chart helpers and the integer codes for chart elements, panel types, label positions and
     * legend positions. The nested classes are not static, but their static final constants are
     * reached through the class name without an instance.
     */
    public static class ChartUtil {

        public static boolean isEnableFillProperty(HShow show) {
            return show.isEnableChartBrush();
        }

        @SuppressLint("UseSparseArrays")
        public static class ChartIndexUtil {
            /**
             * Both fields are static, so one copy is shared by every caller in the process. A
             * value left here carries into the next use until it is overwritten. The lint
             * suppression covers using HashMap with Integer keys instead of SparseArray.
             */
            public static final HashMap<Integer, Integer> chartIndexMap = new HashMap<>();
            public static int prevSelectedIndex = 0;
        }

        /**
         * Fixed elements run 0–28 without gaps, while eSeries and eSeriesDataLabel sit at 100 and
         * 1000. New fixed elements must stay below 100 to keep every code distinct.
         */
        public class ChartFormIndex {
            public static final int eTitle = 0;
            public static final int eLegend = 1;
            public static final int eArea = 2;
            public static final int ePanel = 3;
            public static final int eTable = 4;
            public static final int eFloor = 5;
            public static final int eSideWall = 6;
            public static final int eBackWall = 7;
            public static final int ePrimaryCategoryAxis = 8;
            public static final int ePrimaryCategoryAxisTitle = 9;
            public static final int ePrimaryCategoryAxisMajorGridLine = 10;
            public static final int ePrimaryCategoryAxisMinorGridLine = 11;
            public static final int ePrimaryValueAxis = 12;
            public static final int ePrimaryValueAxisTitle = 13;
            public static final int ePrimaryValueAxisMajorGridLine = 14;
            public static final int ePrimaryValueAxisMinorGridLine = 15;
            public static final int ePrimaryValueAxisDisplayUnit = 16;
            public static final int eSecondaryCategoryAxis = 17;
            public static final int eSecondaryCategoryAxisTitle = 18;
            public static final int eSecondaryCategoryAxisMajorGridLine = 19;
            public static final int eSecondaryCategoryAxisMinorGridLine = 20;
            public static final int eSecondaryValueAxis = 21;
            public static final int eSecondaryValueAxisTitle = 22;
            public static final int eSecondaryValueAxisMajorGridLine = 23;
            public static final int eSecondaryValueAxisMinorGridLine = 24;
            public static final int eSecondaryValueAxisDisplayUnit = 25;
            public static final int eSeriesAxis = 26;
            public static final int eSeriesAxisMajorGridLine = 27;
            public static final int eSeriesAxisMinorGridLine = 28;
            public static final int eSeries = 100;
            public static final int eSeriesDataLabel = 1000;
        }

        public class PanelType {
            public static final int AreaPanelType = 0;
            public static final int BarPanelType = 1;
            public static final int BubblePanelType = 2;
            public static final int DoughnutPanelType = 3;
            public static final int OfPiePanelType = 4;
            public static final int LinePanelType = 5;
            public static final int PiePanelType = 6;
            public static final int RadarPanelType = 7;
            public static final int ScatterPanelType = 8;
            public static final int StockPanelType = 9;
            public static final int SurfacePanelType = 10;
            public static final int Area3DPanelType = 11;
            public static final int Bar3DPanelType = 12;
            public static final int Line3DPanelType = 13;
            public static final int Pie3DPanelType = 14;
            public static final int Surface3DPanelType = 15;
        }

        public class DataLabelPos {
            public static final int Bottom = 0;
            public static final int BestFit = 1;
            public static final int Center = 2;
            public static final int InBase = 3;
            public static final int InEnd = 4;
            public static final int Left = 5;
            public static final int OutEnd = 6;
            public static final int Right = 7;
            public static final int Top = 8;
            /**
             * DefaultPos is the last code, after the eight explicit placements and BestFit.
             */
            public static final int DefaultPos = 9;
        }

        public class LegendPos {
            public static final int LegendBottom = 0;
            public static final int LegendLeft = 1;
            public static final int LegendRight = 2;
            public static final int LegendTop = 3;
            public static final int LegendTopRight = 4;
        }

    }

    /**
     * Shows the selected shape's original width and height as centimetre captions. This is an
     * inner, non-static class, so an enclosing ShapeWSActor instance is needed to create it.
     */
    public class ShapeWsOriginalSizeUpdater implements IUpdater {

        @Override
        public void updateView(IControl control, int msg) {
            double cm;

            if(control == null){
                return;
            }
            Context context = control.getViewContext();
            if(context == null) {
                return;
            }

            // show the original size only while the action is enabled
            if( ((HShow)context).isActionEnabledByHslActionId(45521)){
                // Visibility is decided before any lookup. The early returns that follow leave the
                // control shown with whatever captions it already had.
                control.setControlVisible(0);
            } else {
                control.setControlVisible(8);
                return;
            }

            Workspace workspace = getWorkspace(context);
            if(workspace == null) {
                return;
            }
            WorkspaceItem workspaceItem = workspace.getSelectItem();
            if(workspaceItem == null){
                return;
            }
            TabItem item = workspaceItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_AlignAndSize}"));
            Label labelWidth = (Label) item.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OriginalWidth}"));
            Label labelHeight = (Label) item.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OriginalHeight}"));

            HncParameterSet defaultItemSet = getDefaultShapeSet(context);
            HncParameterSet sizeSet = null;
            // Any failure reading item set 40961 is treated like a missing set and leaves the
            // captions untouched.
            try{
                sizeSet = defaultItemSet.getItemSet(40961);
            }catch (Exception e){
            }
            if(sizeSet == null){
                return;
            }

            float frameWidth = sizeSet.getFloat(40970);
            float frameHeight = sizeSet.getFloat(40971);

            // Two decimals with the default locale's separator, so 2.5 cm becomes "2.50 cm", or
            // "2,50 cm" where the comma is the separator.
            cm = UpdateUtil.LogicalToCm(frameWidth);
            String valueWidth = String.format("%.2f", cm)+ " cm";
            labelWidth.setCaption(valueWidth);

            cm = UpdateUtil.LogicalToCm(frameHeight);
            String valueHeight = String.format("%.2f", cm)+ " cm";
            labelHeight.setCaption(valueHeight);
        }    
    }

    public static class UpdateUtil {
        static Float HWPUNIT_DPI = 7200.0f;
        static Float m_dUserDPI = 914400.0f;

        public static int convertColor(long col) {
            // Only bits 16–23 (red), 8–15 (green) and 0–7 (blue) are read. Higher bits are
            // dropped, and Color.rgb makes the result opaque. Example: 0x12FF8000 gives red 255,
            // green 128, blue 0.
            long r = (col >> 16) & 0xFF;
            long g = (col >> 8) & 0xFF;
            long b = (col >> 0) & 0xFF;

            return Color.rgb((int) r, (int) g, (int) b);
        }

        /**
         * Shows only the page for the clicked button and checks only that button. An id matching
         * none of solid, gradient or image falls back to the empty brush page.
         */
        public static void fillBG_SubPageChage(Button button) {

            Context context = button.getViewContext();
            if(context == null) {
                return;
            }

            Frame frame = ((HShow)context).getMainFrame();
            if(frame == null) {
                return;
            }
            Workspace workspace = frame.getWorkspace();
            if(workspace == null) {
                return;
            }

            int emptyId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_EmptyBrush}");
            int solidId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_SolidBrush}");
            int gradientId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradientBrush}");
            int imageId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_ImageBrush}");

            Button emptyBrushButton = (Button)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(emptyId);
            Button solidBrushButton = (Button)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(solidId);
            Button gradientBrushButton = (Button)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(gradientId);
            Button imageBrushButton = (Button)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(imageId);

            LinearPanel emptyBrushPage = (LinearPanel)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_EmptyBrushPage}"));
            LinearPanel solidPage = (LinearPanel)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_SolidBrushPage}"));
            LinearPanel gradientPage = (LinearPanel)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradientBrushPage}"));
            LinearPanel imagePage = (LinearPanel)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_ImageBrushPage}"));

            LinearPanel selection = null;

            if (button.getViewId() == solidId) {
                selection = solidPage;
            } else if (button.getViewId() == gradientId) {
                selection = gradientPage;
            } else if (button.getViewId() == imageId) {
                selection = imagePage;
            } else {
                selection = emptyBrushPage;
            }

            // Everything is hidden and unchecked first, and the chosen button and page are set
            // last. The clicked button is one of the four, so reversing this order would leave it
            // unchecked. This file uses 0 to show a control and 8 to hide it.
            emptyBrushPage.setControlVisible(8);
            solidPage.setControlVisible(8);
            gradientPage.setControlVisible(8);
            imagePage.setControlVisible(8);

            emptyBrushButton.setChecked(false);
            solidBrushButton.setChecked(false);
            gradientBrushButton.setChecked(false);
            imageBrushButton.setChecked(false);

            button.setChecked(true);
            selection.setControlVisible(0);

        }

        /**
         * Returns per-side fill offsets between 0 and 1 for presets 0–4. Preset 2 puts all four
         * sides at 0.5; each other preset sets one horizontal and one vertical side to 1. Any
         * other index returns all zeros.
         */
        public static RectF getPresetFillRect(int idx) {
            RectF ptOffset = new RectF(0.0f, 0.0f, 0.0f, 0.0f);

            // 좌 상 우 하
            switch (idx) {
                case 0:
                    ptOffset.left = 1.0f;
                    ptOffset.top = 1.0f;
                    ptOffset.right = 0.0f;
                    ptOffset.bottom = 0.0f;
                    break;
                case 1:
                    ptOffset.left = 0.0f;
                    ptOffset.top = 1.0f;
                    ptOffset.right = 1.0f;
                    ptOffset.bottom = 0.0f;
                    break;
                case 2:
                    ptOffset.left = 0.5f;
                    ptOffset.top = 0.5f;
                    ptOffset.right = 0.5f;
                    ptOffset.bottom = 0.5f;
                    break;
                case 3:
                    ptOffset.left = 1.0f;
                    ptOffset.top = 0.0f;
                    ptOffset.right = 0.0f;
                    ptOffset.bottom = 1.0f;
                    break;
                case 4:
                    ptOffset.left = 0.0f;
                    ptOffset.top = 0.0f;
                    ptOffset.right = 1.0f;
                    ptOffset.bottom = 1.0f;
                    break;
                default:
                    break;
            }
            return ptOffset;
        }

        /**
         * Returns per-side tile offsets of 0 or -1 for presets 0–4. Preset 2 and any index outside
         * 0–4 both return all zeros, so a caller cannot tell them apart.
         */
        public static RectF getPresetTileRect(int idx) {
            RectF ptOffset = new RectF(0.0f, 0.0f, 0.0f, 0.0f);

            // 좌 상 우 하
            switch (idx) {
                case 0:
                    ptOffset.left = 0.0f;
                    ptOffset.top = 0.0f;
                    ptOffset.right = -1.0f;
                    ptOffset.bottom = -1.0f;
                    break;
                case 1:
                    ptOffset.left = -1;
                    ptOffset.top = 0.0f;
                    ptOffset.right = 0.0f;
                    ptOffset.bottom = -1;
                    break;
                case 2:
                    ptOffset.left = 0.0f;
                    ptOffset.top = 0.0f;
                    ptOffset.right = 0.0f;
                    ptOffset.bottom = 0.0f;
                    break;
                case 3:
                    ptOffset.left = 0.0f;
                    ptOffset.top = -1;
                    ptOffset.right = -1;
                    ptOffset.bottom = 0.0f;
                    break;
                case 4:
                    ptOffset.left = -1;
                    ptOffset.top = -1;
                    ptOffset.right = 0.0f;
                    ptOffset.bottom = 0.0f;
                    break;
            }
            return ptOffset;
        }

        /**
         * Rebuilds the gradient direction list on the selected tab, with one bitmap entry per
         * preset for the given type. Only a missing frame or workspace ends it early; the selected
         * item, its tab and the list are expected to exist.
         */
        public static void changeGradientList(int type, Context context, int changeId) {
            HShow show = (HShow)context;
            Frame frame = show.getMainFrame();
            if(frame == null) {
                return;
            }
            Workspace workspace = frame.getWorkspace();
            if(workspace == null) {
                return;
            }

            List gradientDirectionList = null;
            int directionId = 0;
            int end = 0;
            boolean isBackground = false;
            // changeId 0 picks the shape fill direction list and 1 the outline list. Any other
            // value picks the background list, and only that case draws with isBackground true.
            switch (changeId) {
                case 0:
                    directionId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradationDirection}");
                    isBackground = false;
                    break;
                case 1:
                    directionId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_OutlineGradationDirection}");
                    isBackground = false;
                    break;
                default:
                    directionId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_GradationDirection}");
                    isBackground = true;
                    break;
            }

            gradientDirectionList = (List)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(directionId);


            int start = 0;
            switch (type) {
                case 1:
                    start = 8;
                    end = 5;
                    break;
                case 2:
                    start = 13;
                    end = 5;
                    break;
                default:
                    start = 0;
                    end = 8;
                    break;
            }

            ISkin skin = gradientDirectionList.getSkin();
            // Width and height read the same skin size, so each entry is a square bitmap of that
            // many pixels.
            int parent_width = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize);
            int parent_height = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize);

            // Clearing first stops repeated calls from stacking entries of the previous type onto
            // the list.
            gradientDirectionList.removeItemAll();

            // end is a count, not a bound. Type 1 fills positions 8–12, type 2 positions 13–17,
            // and any other type positions 0–7.
            for (int i = start; i < start + end; i++) {

                Label label = new Label(context, gradientDirectionList.getSkin());

                label.setContainerType(Attribute.ContainerType.List);
                label.setControlWidth(parent_width);
                label.setControlHeight(parent_height);

                Bitmap bitmap = Bitmap.createBitmap(parent_width, parent_height, Bitmap.Config.ARGB_8888);

                // some list positions draw a different gradient preset
                if (i == 3) {
                    // List position and drawn preset differ for these entries. Position 3 draws
                    // preset 4, 6 draws 3, 10 draws 16 and 13 draws 10. Positions not listed draw
                    // the preset of their own number, so 7 draws 7. Changing a case changes which
                    // gradient that list entry shows.
                    show.onDrawWsGradientItem(bitmap, 0, 4, parent_width, parent_height, isBackground);
                } else if (i == 4) {
                    show.onDrawWsGradientItem(bitmap, 0, 5, parent_width, parent_height, isBackground);
                } else if (i == 5) {
                    show.onDrawWsGradientItem(bitmap, 0, 6, parent_width, parent_height, isBackground);
                } else if (i == 6) {
                    show.onDrawWsGradientItem(bitmap, 0, 3, parent_width, parent_height, isBackground);
                } else if (i == 10) {
                    show.onDrawWsGradientItem(bitmap, 0, 16, parent_width, parent_height, isBackground);
                } else if (i == 11) {
                    show.onDrawWsGradientItem(bitmap, 0, 12, parent_width, parent_height, isBackground);
                } else if (i == 12) {
                    show.onDrawWsGradientItem(bitmap, 0, 13, parent_width, parent_height, isBackground);
                } else if (i == 13) {
                    show.onDrawWsGradientItem(bitmap, 0, 10, parent_width, parent_height, isBackground);
                } else if (i == 14) {
                    show.onDrawWsGradientItem(bitmap, 0, 11, parent_width, parent_height, isBackground);
                } else if (i == 15) {
                    show.onDrawWsGradientItem(bitmap, 0, 17, parent_width, parent_height, isBackground);
                } else if (i == 16) {
                    show.onDrawWsGradientItem(bitmap, 0, 14, parent_width, parent_height, isBackground);
                } else if (i == 17) {
                    show.onDrawWsGradientItem(bitmap, 0, 15, parent_width, parent_height, isBackground);
                } else {
                    show.onDrawWsGradientItem(bitmap, 0, i, parent_width, parent_height, isBackground);
                }

                label.setBitmap(bitmap, 1.0f);

                gradientDirectionList.addItem(label);
            }
        }

        /******************************************************************************
         * 기능 : 쉐이프워크스페이스의 컬러팔레트를 초기화한다.
         * 인자 :
         * 	1. colorPickerCtrl - 초기화할 컬러픽커
         ******************************************************************************/
        public static boolean colorPalleteInit(ColorPickerCtrl colorPickerCtrl) {
            // Returns false and leaves the picker unchanged when it has no context. Otherwise it
            // installs a new palette bound to the context, so that context must be an HShow.
            Context context= colorPickerCtrl.getViewContext();
            if(context == null){
                return false;
            }
            HShow show = (HShow)context;
            colorPickerCtrl.setColorPalette(new HShowColorPalette(show));
            return true;
        }

        /******************************************************************************
         * 기능 : 그림자 효과의 디폴트 세트
         ******************************************************************************/
        public static HncParameterSet defaultShadowSet(HncParameterSet shadowInitset) {
            // Writes the defaults into the passed set and returns that same set. Keys not written
            // here keep their previous values.
            HncParameterSet color = new HncParameterSet (32772);

            // black solid color
            color.setUInt(40964, 6, 0);
            color.setUInt(40965, 6, 0);
            color.setUInt(40966, 6, 0);
            color.setUInt(40967, 6, 0);

            // The colour goes under key 40963 here but under 40961 in defaultGlowSet. The two
            // layouts differ, so the keys are not interchangeable.
            shadowInitset.setItemSet(40963, color);
            shadowInitset.setFloat(40962, 10, 0.50f);//50%
            shadowInitset.setFloat(40964, 10, 76200.0f);
            shadowInitset.setFloat(40971, 10, 1.00f);
            shadowInitset.setFloat(40968, 10, 0.00f);
            // 25 * 12700.0f = 317500.0f.
            shadowInitset.setFloat(40966, 10, 25 * 12700.0f);
            shadowInitset.setFloat(40965, 10, 90.0f);
            shadowInitset.setUInt(40961, 6, 0);
            return shadowInitset;
        }

        /**
         * Same pattern as defaultShadowSet: fills the caller's set and returns it.
         */
        public static HncParameterSet defaultGlowSet(HncParameterSet glowInitset) {
            HncParameterSet color = new HncParameterSet (32772);

            // black solid color
            color.setUInt(40964, 6, 0);
            color.setUInt(40965, 6, 0);
            color.setUInt(40966, 6, 0);
            color.setUInt(40967, 6, 0);

            glowInitset.setItemSet(40961, color);
            glowInitset.setFloat(40962, 10, 0.50f);//50%
            // 5 * 12700.0f = 63500.0f.
            glowInitset.setFloat(40963, 10, 5 * 12700.0f);
            return glowInitset;
        }

        //메뉴 펜색의 디폴트 세트
        public static HncParameterSet defaultPenSet(HncParameterSet initset) {
            // The sets nest as color inside fill (40962), fill inside pen (40963) and pen inside
            // initset (40971). Each inner set is filled before it is attached, which holds whether
            // setItemSet copies it or keeps a reference.
            HncParameterSet pen = new HncParameterSet (32788);
            HncParameterSet color = new HncParameterSet (32772);
            HncParameterSet fill = new HncParameterSet (32783);

            color.setUInt(40964, 6,	0);
            color.setUInt(40965, 6,		255);
            color.setUInt(40966, 6,		0);
            color.setUInt(40967, 6, 	0);
            fill.setItemSet(40962, color);			//	메뉴 펜색

            pen.setItemSet(40963, fill);			//fill set
            pen.setUInt(40962, 6, 1);				//펜

            initset.setFloat(40961, 10, 9525.0f);					//	라인 굵기
            initset.setItemSet(40971, pen);			//	라인 pen index
            return initset;
        }

        //버튼의 색상에 따라서 펜색의 디폴트 세트
        public static HncParameterSet defaultPenSolidSet(Context context, HncParameterSet solidset, int Id) {
            // Returns solidset unchanged unless it holds a pen set under 40971 whose 40962 value
            // is not 1. In that case the pen is rebuilt with the colour of picker Id on the
            // selected tab. Returns null rather than solidset when the frame or workspace is
            // missing, so callers must check for null.
            HncParameterSet pen = new HncParameterSet(32788);
            HncParameterSet color = new HncParameterSet(32772);
            HncParameterSet fill = new HncParameterSet(32783);

            if (solidset.itemExists(40971)){
                // The fresh pen created above is dropped here. The existing pen is modified and
                // then stored back under 40971.
                pen = solidset.getItemSet(40971);

                if (pen.getUInt(40962) != 1) {
                    Frame frame = ((HShow)context).getMainFrame();
                    if(frame == null) {
                        return null;
                    }
                    Workspace workspace = frame.getWorkspace();
                    if(workspace == null) {
                        return null;
                    }

                    ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl)workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(Id);

                    color = getColorSetFromColorPick(colorPickerCtrl, null);

                    fill.setItemSet(40962, color);			//	메뉴 펜색

                    pen.setUInt(40962, 6, 1);			//	펜
                    pen.setItemSet(40963, fill);			//	fill set
                    solidset.setItemSet(40971, pen);			//	라인 pen index
                }
            }
            return solidset;
        }

        /******************************************************************************
         * 기능 : 배경 및 도형면 - 이미지 브러시 디폴트세트
         * 인자 : 적용시킬 도형이 가지고 있는 파라미터셋
         ******************************************************************************/
        public static HncParameterSet defaultImageBrushSet(HncParameterSet initset){
            // The image path is the shared suite path plus a fixed preset file. Nothing here
            // checks that the file exists.
            String imagePath = SuitePathResolver.resolve("getSharedPath") + "/ShapeEngine/Preset/image1.jpeg";
            initset.setUInt(40961, 6,		1);
            initset.setString(40963, imagePath);
            initset.setUInt(40965, 6, 1);
            initset.setUInt(40966, 6, 0);
            return initset;
        }

        /******************************************************************************
         * 기능 : 그림 메뉴의 이미지 효과 활성 or 비활성
         * 인자 :
         * 	1. context			 		- 메인 컨텍스트
         * 	2. visible			 		- 활성 or 비활성 판단시 사용할 인자
         * 리턴값 : 성공여부
         ******************************************************************************/
        public static boolean OnOffImageEffectsPage(Context context, boolean visible){
            // Returns false only when the frame, workspace, selected item or selected tab is
            // missing; otherwise all five spins are set. visible enables or disables them and does
            // not change their visibility. Each spin must exist on the selected tab, or the cast
            // and call fail.
            Frame frame = ((HShow)context).getMainFrame();
            if(frame == null)
                return false;
            Workspace workspace = frame.getWorkspace();
            if(workspace == null)
                return false;

            WorkspaceItem wsItem = workspace.getSelectItem();
            if(wsItem == null)
                return false;
            TabItem selectItem = wsItem.findWorkspaceItemTab().getSelectedTabItem();
            if(selectItem == null)
                return false;

            int idBrightSpinCtrl = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Brightness}" );
            int idContrastSpinCtrl = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Contrast}" );
            // These three ids are taken from the control found on the selected tab, unlike
            // brightness and contrast. A control missing from that tab therefore fails here rather
            // than at the setEnabled calls.
            int idSharpenSoftenSpinCtrl = selectItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SharpenSoften}")).getViewId();
            int idSaturationSpinCtrl = selectItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Saturation}")).getViewId();
            int idColorTempSpinCtrl = selectItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ColorTemperature}")).getViewId();

            ((Spin)selectItem.findById(idBrightSpinCtrl)).setEnabled(visible);
            ((Spin)selectItem.findById(idContrastSpinCtrl)).setEnabled(visible);
            ((Spin)selectItem.findById(idSharpenSoftenSpinCtrl)).setEnabled(visible);
            ((Spin)selectItem.findById(idSaturationSpinCtrl)).setEnabled(visible);
            ((Spin)selectItem.findById(idColorTempSpinCtrl)).setEnabled(visible);
            return true;
        }

        /******************************************************************************
         * 기능 : 배경 이미지 효과 활성 or 비활성
         * 인자 :
         * 	1. context			 		- 메인 컨텍스트
         * 	2. visible			 		- 활성 or 비활성 판단시 사용할 인자
         * 리턴값 : 성공여부
         ******************************************************************************/
        public static boolean BG_OnOffImageEffectsPage(Context context, boolean visible){
            // Looks the spins up on the selected workspace item itself, not on its selected tab as
            // OnOffImageEffectsPage does. Only brightness and contrast are touched.
            Frame frame = ((HShow)context).getMainFrame();
            if(frame == null)
                return false;
            Workspace workspace = frame.getWorkspace();
            if(workspace == null)
                return false;

            int idBrightSpinCtrl = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_Brightness}" );
            int idContrastSpinCtrl = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BG_Contrast}" );

            ((Spin)workspace.getSelectItem().findById(idBrightSpinCtrl)).setEnabled(visible);
            ((Spin)workspace.getSelectItem().findById(idContrastSpinCtrl)).setEnabled(visible);

            return true;
        }

    }

}
