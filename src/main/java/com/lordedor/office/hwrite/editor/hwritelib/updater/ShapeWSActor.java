/*
 * Keeps the workspace panels for shapes, pictures, charts and tables in step with the native
 * document engine. Each inner IUpdater has an updateView(ctrl, flag) that takes the HWrite
 * activity from the control's context and reads its document id. It then asks the WriteInterface
 * singleton for the selection type, the active ShapeInfo, the selected shape list or a
 * FormatStatus, and sets the control's visibility, enabled state, checked state, list selection or
 * spin value. Most updaters call updateFormatStatus before reading status fields; those that skip
 * it show whatever the last refresh stored. The enclosing instance supplies getListContainer and
 * getWorkspace for finding containers in the selected workspace tab, and the static
 * changeGradientList rebuilds the gradient direction thumbnails.
 */
package com.lordedor.office.hwrite.editor.hwritelib.updater;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.UpdaterFlag;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.ChartActor.ChartLegendInfo;
import com.lordedor.office.hwrite.editor.hwritelib.actor.ShapeWSActor.ChartUtil.ChartIndexUtil;
import com.lordedor.office.hwrite.editor.hwritelib.actor.WSActorUtil;
import com.tf.common.util.UnitConverter;
import com.tf.ni.Bounds;
import com.tf.ni.NativeInterface;
import com.tf.ni.Position;
import com.tf.thinkdroid.write.ni.WriteConstants;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.FormatStatus;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.util.WriteUtils;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;

import java.util.ArrayList;

/**
 * Outer host for the updaters, which are inner (non-static) classes so they can call this
 * instance's getListContainer and getWorkspace. The three Gradient constants are the type codes
 * compared with getGradientType results and FormatStatus.shapeGradientType, and passed to
 * getGradientIndex by the outline direction updaters.
 */
public class ShapeWSActor {
    public static final int GradientCircle = 1;
    public static final int GradientLinear = 0;
    public static final int GradientRectangle = 2;

    /**
     * Rebuilds the gradient direction list with one thumbnail label per variant of the given
     * gradient type. The list is found in two steps: the string key resolves to a control in the
     * selected workspace item, and that control's view id is looked up again to get the List
     * itself. A missing list returns without change. The context must be an HWrite whose document
     * has an active shape, because the shape id is read straight from getActiveShapeInfo with no
     * null check.
     */
    public static void changeGradientList(Context context, int gradientType) {
        int viewId = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
                .findById(FrameEngine.getInstance().getStringManager()
                        .getIdByString(context, "{IDC_WS_GradationDirection}")).getViewId();
        List list = (List) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findById(viewId);
        if (list == null) {
            return;
        }
        // GradientCircle and GradientRectangle get 5 items; GradientLinear and any other value get
        // 8. These counts match the index ranges the direction updaters below map to buttons: 0 to
        // 4 for radial and rectangular, 0 to 7 for linear.
        int itemCount = 5;
        if (gradientType != GradientCircle && gradientType != GradientRectangle) {
            itemCount = 8;
        }
        list.removeItemAll();
        ISkin skin = list.getSkin();
        // Width and height come from the same skin size entry, so every thumbnail is square.
        int itemWidth = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize);
        int itemHeight = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize);
        list.removeItemAll();
        WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
        HWrite activity = (HWrite) context;
        int shapeId = writeNI.getActiveShapeInfo(activity.getDocId()).mId;
        // Each pass allocates a fresh ARGB_8888 bitmap, has the native engine paint gradient
        // variant index into it for the active shape, and wraps it in a List-type Label sized to
        // the skin item, so item i in the list shows the variant the engine draws for index i.
        for (int index = 0; index < itemCount; index++) {
            Bitmap bitmap = Bitmap.createBitmap(itemWidth, itemHeight, Bitmap.Config.ARGB_8888);
            Label label = new Label(list.getContext(), list.getSkin());
            label.setContainerType(Attribute.ContainerType.List);
            label.setControlWidth(itemWidth);
            label.setControlHeight(itemHeight);
            writeNI.drawShapeGradient(activity.getDocId(), shapeId, false, index, bitmap);
            label.setBitmap(bitmap);
            list.addItem(label);
        }
    }

    /**
     * Reads the workspace from the HWrite's main frame rather than from FrameEngine. Returns null
     * while that frame is not set; EffectPictureRecolorComboUpdater checks for this null before
     * going further.
     */
    public Workspace getWorkspace(Context context) {
        Frame mainFrame = ((HWrite) context).getMainFrame();
        if (mainFrame == null) {
            return null;
        }
        return mainFrame.getWorkspace();
    }

    /**
     * Walks from the FrameEngine's selected workspace item to its tab bar, then to the tab whose
     * id matches tabIdString, then to the child whose id matches containerIdString; both keys are
     * resolved to ids through the StringManager. The result is cast to ListContainer, so the child
     * found must be one. Callers null-check only this final result.
     */
    private ListContainer getListContainer(Context context, String tabIdString, String containerIdString) {
        HWrite activity = (HWrite) context;
        return (ListContainer) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
                .findWorkspaceItemTab()
                .findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(activity, tabIdString))
                .findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(activity, containerIdString));
    }

    /**
     * True only when more than one shape is selected and at least one of them has the given mType.
     * A single selection returns false even if that one shape matches, and a null list also
     * returns false.
     */
    private boolean getExistInMultiSelection(HWrite activity, int shapeType) {
        ArrayList<ShapeInfo> shapeList = ((WriteInterface) NativeInterface.getInstance())
                .getSelectedShapeList(activity.getDocId());
        if (shapeList != null && shapeList.size() > 1) {
            int size = shapeList.size();
            for (int index = 0; index < size; index++) {
                if (shapeList.get(index).mType == shapeType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows or hides one of two alignment groups; the control's own view id decides whether the
     * shape rule or the table rule applies, and a control matching neither id is left as it is.
     */
    public class ObjectAlignmentGroupUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            HWrite activity = (HWrite) ctrl.getViewContext();
            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);

            if (ctrl.getViewId() == R.string.IDC_WS_Shape_TextAlignmentGroup) {
                boolean isColorBrushDisable;
                boolean isPictureShape;
                // The two flags split on mType 201 but both require a non-null ShapeInfo, so
                // together they reduce to "an active shape exists": the shape alignment group is
                // visible whenever getActiveShapeInfo returns a shape, whatever its type, and gone
                // when it returns null.
                if ((shapeInfo != null && shapeInfo.mType != 201)) {
                    isColorBrushDisable = true;
                } else {
                    isColorBrushDisable = false;
                }
                if (shapeInfo != null && shapeInfo.mType == 201) {
                    isPictureShape = true;
                } else {
                    isPictureShape = false;
                }
                if (isColorBrushDisable || isPictureShape) {
                    ctrl.setControlVisible(View.VISIBLE);
                } else {
                    ctrl.setControlVisible(View.GONE);
                }

            } else if (ctrl.getViewId() == R.string.IDC_WS_Table_TextAlignmentGroup) {
                // Table test repeated throughout this file: selection type TABLE or CELLS, or any
                // type other than SHAPE for which canEditTable reports true. For a SHAPE selection
                // canEditTable is never consulted, so the result is false.
                int type = writeNI.getSelectionType(docId);
                if ((type == WriteConstants.SelectionType.TABLE) || (type == WriteConstants.SelectionType.CELLS)
                        || (type != WriteConstants.SelectionType.SHAPE && writeNI.canEditTable(activity.getDocId()))) {
                    ctrl.setControlVisible(View.VISIBLE);
                } else {
                    ctrl.setControlVisible(View.GONE);
                }
            }
        }

    }

    /**
     * Visible exactly when the table test holds for the current selection, hidden otherwise; it
     * keeps no state between calls.
     */
    public class TableFillGroupUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            HWrite activity = (HWrite) ctrl.getViewContext();
            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            int type = writeNI.getSelectionType(docId);
            if ((type == WriteConstants.SelectionType.TABLE) || (type == WriteConstants.SelectionType.CELLS)
                    || (type != WriteConstants.SelectionType.SHAPE && writeNI.canEditTable(activity.getDocId()))) {
                ctrl.setControlVisible(View.VISIBLE);
            } else {
                ctrl.setControlVisible(View.GONE);
            }
        }
    }

    /**
     * Shared by three style list pages; the panel's view id, compared with the ids resolved from
     * the three page keys, decides which rule applies. It also enables or disables expanding of
     * the Style list container in the drawing property tab.
     */
    public class StyleListGroupUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            LinearPanel panel = (LinearPanel) ctrl;
            HWrite activity = (HWrite) ctrl.getViewContext();
            int shapePanelId = FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDC_WS_StyleShpaePage}");
            int chartPanelId = FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDC_WS_StyleChartPage}");
            int tablePanelId = FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDC_WS_TableStylePage}");

            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);
            ListContainer listContainer = getListContainer(ctrl.getViewContext(), "{IDS_ShapeWS_Tab_Drawing_Property}",
                    "{IDS_ShapeWS_Tab_Style}");
            // Expanding is disabled only for an embedded object and re-enabled for anything else,
            // including when there is no active shape.
            if (listContainer != null) {
                listContainer.setEnableExpand(!(shapeInfo != null && shapeInfo.mIsEmbeddedObject));
            }

            // mType 201 is the only input for the chart page; it is computed whether or not a
            // table is selected.
            boolean isGroupPicture = (shapeInfo != null && shapeInfo.mType == 201) ? true : false;

            int type = writeNI.getSelectionType(docId);
            boolean isTable = (type == WriteConstants.SelectionType.TABLE) || (type == WriteConstants.SelectionType.CELLS)
                    || (type != WriteConstants.SelectionType.SHAPE && writeNI.canEditTable(activity.getDocId()));

            // The three rules are not mutually exclusive: with mType 201 and the table test both
            // true, the chart and table pages both show and the shape page hides; with neither,
            // only the shape page shows. A panel matching none of the three ids keeps its current
            // visibility.
            int viewId = panel.getViewId();
            if (viewId == shapePanelId) {
                if (!isGroupPicture && !isTable) {
                    panel.setControlVisible(View.VISIBLE);
                } else {
                    panel.setControlVisible(View.GONE);
                }
            } else if (viewId == chartPanelId) {
                if (isGroupPicture) {
                    panel.setControlVisible(View.VISIBLE);
                } else {
                    panel.setControlVisible(View.GONE);
                }
            } else if (viewId == tablePanelId) {
                if (isTable) {
                    panel.setControlVisible(View.VISIBLE);
                } else {
                    panel.setControlVisible(View.GONE);
                }
            }
        }
    }

    /**
     * Applies the same three visibility rules as StyleListGroupUpdater to the matching header
     * panels, resolved from the three header keys, but leaves the Style list container's expand
     * state alone.
     */
    public class StyleHeaderGroupUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            LinearPanel panel = (LinearPanel) ctrl;
            HWrite activity = (HWrite) ctrl.getViewContext();
            int shapePanelId = FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDC_WS_ShapeStyleHeader}");
            int chartPanelId = FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDC_WS_ChartStyleHeader}");
            int tablePanelId = FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDC_WS_TableStyleHeader}");

            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);
            boolean isGroupPicture = (shapeInfo != null && shapeInfo.mType == 201) ? true : false;

            int type = writeNI.getSelectionType(docId);
            boolean isTable = (type == WriteConstants.SelectionType.TABLE) || (type == WriteConstants.SelectionType.CELLS)
                    || (type != WriteConstants.SelectionType.SHAPE && writeNI.canEditTable(activity.getDocId()));

            int viewId = panel.getViewId();
            if (viewId == shapePanelId) {
                if (!isGroupPicture && !isTable) {
                    panel.setControlVisible(View.VISIBLE);
                } else {
                    panel.setControlVisible(View.GONE);
                }
            } else if (viewId == chartPanelId) {
                if (isGroupPicture) {
                    panel.setControlVisible(View.VISIBLE);
                } else {
                    panel.setControlVisible(View.GONE);
                }
            } else if (viewId == tablePanelId) {
                if (isTable) {
                    panel.setControlVisible(View.VISIBLE);
                } else {
                    panel.setControlVisible(View.GONE);
                }
            }
        }
    }

    /**
     * Visible exactly when the table test holds, the same rule as TableFillGroupUpdater and
     * TableBorderListContainerUpdater.
     */
    public class TableAlignGroupUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            HWrite activity = (HWrite) ctrl.getViewContext();
            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            int type = writeNI.getSelectionType(docId);
            if ((type == WriteConstants.SelectionType.TABLE) || (type == WriteConstants.SelectionType.CELLS)
                    || (type != WriteConstants.SelectionType.SHAPE && writeNI.canEditTable(activity.getDocId()))) {
                ctrl.setControlVisible(View.VISIBLE);
            } else {
                ctrl.setControlVisible(View.GONE);
            }
        }
    }

    /**
     * The inverse of the table test: hidden for tables, cells and editable table positions,
     * visible otherwise, so this group and TableAlignGroupUpdater's group swap places whenever the
     * test changes.
     */
    public class CommonAlignGroupUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            HWrite activity = (HWrite) ctrl.getViewContext();
            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            int type = writeNI.getSelectionType(docId);
            if ((type == WriteConstants.SelectionType.TABLE) || (type == WriteConstants.SelectionType.CELLS)
                    || (type != WriteConstants.SelectionType.SHAPE && writeNI.canEditTable(activity.getDocId()))) {
                ctrl.setControlVisible(View.GONE);
            } else {
                ctrl.setControlVisible(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the effect group for tables and for an active shape with mType 201, and separately
     * disables expanding of the Drawing Effect container when the active shape is an embedded
     * object.
     */
    public class DrawingEffectGroupUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            HWrite activity = (HWrite) ctrl.getViewContext();
            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            int type = writeNI.getSelectionType(docId);
            boolean isTable = (type == WriteConstants.SelectionType.TABLE) || (type == WriteConstants.SelectionType.CELLS)
                    || (type != WriteConstants.SelectionType.SHAPE && writeNI.canEditTable(activity.getDocId()));

            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);
            boolean isPictureShape = (shapeInfo != null && shapeInfo.mType == 201);
            boolean isEnable = (!isTable && !isPictureShape);
            ctrl.setControlVisible(isEnable ? View.VISIBLE : View.GONE);
            ListContainer listContainer = getListContainer(ctrl.getViewContext(), "{IDS_ShapeWS_Tab_Drawing_Property}", "{IDS_ShapeWS_Drawing_Effect}");
            if (listContainer != null) {
                listContainer.setEnableExpand(!(shapeInfo != null && shapeInfo.mIsEmbeddedObject));
            }
        }
    }

    /**
     * Sets the Drawing Fill group's visibility and, for shape handles, its enabled state. The
     * mType 201 check is cancelled by multi-selection, so several selected shapes that include one
     * with mType 201 still show the group.
     */
    public class DrawingFillGroupUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            HWrite activity = (HWrite) ctrl.getViewContext();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            int docId = activity.getDocId();
            boolean isMultiSelectedShape = writeNI.isShapeHandlerMultiSelected(docId);
            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);
            boolean isPictureShape = (shapeInfo != null && shapeInfo.mType == 201 && !isMultiSelectedShape);
            int shapeHandleType = writeNI.getActiveShapeHandleType(docId);
            ListContainer listContainer = getListContainer(ctrl.getViewContext(), "{IDS_ShapeWS_Tab_Drawing_Property}", "{IDS_ShapeWS_Drawing_Fill}");
            if (listContainer != null) {
                listContainer.setEnableExpand(!(shapeInfo != null && shapeInfo.mIsEmbeddedObject));
            }

            // Handle type -1 takes the table branch and never touches the enabled state; any other
            // handle type skips the table test entirely and may disable the group by shape type.
            if (shapeHandleType == -1) {
                int type = writeNI.getSelectionType(docId);
                boolean isTable = (type == WriteConstants.SelectionType.TABLE) || (type == WriteConstants.SelectionType.CELLS)
                        || (type != WriteConstants.SelectionType.SHAPE && writeNI.canEditTable(activity.getDocId()));
                ctrl.setControlVisible((isTable || isPictureShape) ? View.GONE : View.VISIBLE);
            } else {
                ctrl.setControlVisible(isPictureShape ? View.GONE : View.VISIBLE);

                // With no FormatStatus the method returns after setting visibility, so the enabled
                // state stays as the previous update left it.
                FormatStatus fs = activity.getFormatStatus();
                if (fs == null)
                    return;
                // The status is refreshed in place before shapeType is read; shapeType 20, 34 or
                // 38 disables the group while keeping it visible.
                writeNI.updateFormatStatus(activity.getDocId(), fs);
                boolean isEnableShapeFill = !(fs.shapeType == 20
                        || fs.shapeType == 34 || fs.shapeType == 38);
                ctrl.setControlEnabled(isEnableShapeFill);
            }
        }
    }

    /**
     * Shows the group only for an active shape with mType 75 that is not an embedded object; a
     * null ShapeInfo hides it.
     */
    public class EffectPictureUpdater implements IUpdater {

        @Override
        public void updateView(IControl ctrl, int nFlag) {
            HWrite activity = (HWrite) ctrl.getViewContext();
            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);
            boolean isPictureShape = (shapeInfo != null && shapeInfo.mType == 75);
            boolean bEmbeddedShape = (shapeInfo != null && shapeInfo.mIsEmbeddedObject);

            ctrl.setControlVisible((isPictureShape && !bEmbeddedShape) ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Visible only for a single active shape with mType 201; the same shape inside a
     * multi-selection hides the group.
     */
    public class WsChartColorListGroupUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            HWrite activity = (HWrite) ctrl.getViewContext();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            int docId = activity.getDocId();

            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);
            boolean isMultiSelectedShape = writeNI.isShapeHandlerMultiSelected(docId);
            boolean hasChart = false;
            if (shapeInfo != null && shapeInfo.mType == 201 && !isMultiSelectedShape) {
                hasChart = true;
            }

            ctrl.setControlVisible(hasChart ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Visible exactly when the table test holds, hidden otherwise.
     */
    public class TableBorderListContainerUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            HWrite activity = (HWrite) ctrl.getViewContext();
            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            int type = writeNI.getSelectionType(docId);
            if ((type == WriteConstants.SelectionType.TABLE) || (type == WriteConstants.SelectionType.CELLS)
                    || (type != WriteConstants.SelectionType.SHAPE && writeNI.canEditTable(activity.getDocId()))) {
                ctrl.setControlVisible(View.VISIBLE);
            } else {
                ctrl.setControlVisible(View.GONE);
            }
        }
    }

    /**
     * Hidden when the table test holds or the active shape has mType 201, with no multi-selection
     * exception, visible otherwise.
     */
    public class DrawingOutlineGroupUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            HWrite activity = (HWrite) ctrl.getViewContext();
            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            int type = writeNI.getSelectionType(docId);
            boolean isTable = (type == WriteConstants.SelectionType.TABLE) || (type == WriteConstants.SelectionType.CELLS)
                    || (type != WriteConstants.SelectionType.SHAPE && writeNI.canEditTable(activity.getDocId()));

            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);
            boolean isPictureShape = (shapeInfo != null && shapeInfo.mType == 201);
            boolean isHidden = (isTable || isPictureShape);
            ctrl.setControlVisible(isHidden ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Same rule as WsChartColorListGroupUpdater (single active shape with mType 201), but returns
     * without change when the control has no context.
     */
    public class WsChangeChartTypeUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            Context context = ctrl.getViewContext();
            if (context == null)
                return;
            HWrite activity = (HWrite) context;
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();

            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(activity.getDocId());
            boolean isMultiSelectedShape = writeNI.isShapeHandlerMultiSelected(activity.getDocId());
            boolean hasChart = false;
            if (shapeInfo != null && shapeInfo.mType == 201 && !isMultiSelectedShape) {
                hasChart = true;
            }

            if (hasChart) {
                ctrl.setControlVisible(View.VISIBLE);
            } else {
                ctrl.setControlVisible(View.GONE);
            }
        }
    }

    /**
     * Applies the table test with raw selection codes: 2 or 5, or any type other than 1 for which
     * canEditTable is true. The control is cast to LinearPanel before the context check, so it
     * must be one even when the context is null.
     */
    public class EditObjectTableUpdater implements IUpdater {
        @Override
        public void updateView(IControl iControl, int nFlag) {
            LinearPanel button = (LinearPanel) iControl;

            Context context = iControl.getViewContext();

            if (context == null) {
                return;
            }

            HWrite activity = (HWrite) context;

            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();

            int type = writeNI.getSelectionType(activity.getDocId());

            boolean isTable = (type == 2) || (type == 5)
                    || (type != 1 && writeNI.canEditTable(activity.getDocId()));

            if (isTable) {
                button.setControlVisible(View.VISIBLE);
            } else {
                button.setControlVisible(View.GONE);
            }
        }
    }

    /**
     * Visible for an active shape with mType 201; unlike WsChangeChartTypeUpdater it does not
     * check for multi-selection. Returns without change when the control has no context.
     */
    public class EditObjectChartUpdater implements IUpdater {
        @Override
        public void updateView(IControl iControl, int nFlag) {
            LinearPanel button = (LinearPanel) iControl;

            Context context = iControl.getViewContext();

            if (context == null) {
                return;
            }

            HWrite activity = (HWrite) context;

            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();

            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(activity.getDocId());
            boolean hasChart = false;
            if (shapeInfo != null && shapeInfo.mType == 201) {
                hasChart = true;
            }

            if (hasChart) {
                button.setControlVisible(View.VISIBLE);
            } else {
                button.setControlVisible(View.GONE);
            }
        }
    }

    /**
     * Decides which of four tabs in the selected workspace item's tab bar are visible. Each tab is
     * looked up by its key on every call; the workspace comes from getWorkspace and is used
     * without a null check.
     */
    public class WsShapeTabUpdater implements IUpdater {

        @Override
        public void updateView(IControl ctrl, int nFlag) {
            Context context = ctrl.getViewContext();
            if (context == null)
                return;
            HWrite activity = (HWrite) context;
            Workspace wsItem = getWorkspace(context);
            Tab tab = (Tab) ctrl;

            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            ShapeInfo si = writeNI.getActiveShapeInfo(activity.getDocId());
            boolean isMultiSelectedShape = writeNI.isShapeHandlerMultiSelected(activity.getDocId());
            // mType 201 counts here only in a single selection; it drives the tab keyed
            // {IDC_ShapeWS_Tab_Chart} and also hides the text property tab.
            boolean isPictureShape = (si != null && si.mType == 201 && !isMultiSelectedShape);

            int type = writeNI.getSelectionType(activity.getDocId());
            boolean isTable = (type == 2) || (type == 5)
                    || (type != 1 && writeNI.canEditTable(activity.getDocId()));
            boolean isMainPictureShape = (si != null && si.mType == 75);
            // The FormatStatus is used without a null check and refreshed before shapeType is
            // read, so this updater needs the activity to hold a status object.
            FormatStatus fs = activity.getFormatStatus();
            writeNI.updateFormatStatus(activity.getDocId(), fs);
            // shapeType 20, 34 or 38 hides both text-related tabs below.
            boolean isTextVisible = !(fs.shapeType == 20
                    || fs.shapeType == 34 || fs.shapeType == 38);

            tab.setVisibleTabItem(wsItem.getSelectItem().findWorkspaceItemTab()
                            .findTabItemById(FrameEngine.getInstance().getStringManager()
                                    .getIdByString(context, "{IDC_ShapeWS_Tab_Chart}")),
                    isPictureShape ? true : false);
            tab.setVisibleTabItem(wsItem.getSelectItem().findWorkspaceItemTab()
                            .findTabItemById(FrameEngine.getInstance().getStringManager()
                                    .getIdByString(context, "{IDS_InsertTableDlg}")),
                    isTable);
            // Text property tab: visible only when the active shape has neither mType 75 nor
            // single-selection mType 201 and the shapeType passes. For example mType 75 hides this
            // tab while the tab keyed {IDS_ShapeWS_Tab_Text} can stay visible, since that one
            // depends on shapeType alone.
            tab.setVisibleTabItem(wsItem.getSelectItem().findWorkspaceItemTab()
                            .findTabItemById(FrameEngine.getInstance().getStringManager()
                                    .getIdByString(context, "{IDC_WS_TextPropertyTab}")),
                    (!isMainPictureShape && !isPictureShape && isTextVisible) ? true : false);
            tab.setVisibleTabItem(wsItem.getSelectItem().findWorkspaceItemTab()
                            .findTabItemById(FrameEngine.getInstance().getStringManager()
                                    .getIdByString(context, "{IDS_ShapeWS_Tab_Text}")),
                    isTextVisible);
        }
    }

    /**
     * Selects the contrast preset that matches the current value and enables the combo only for a
     * non-embedded mType 75 shape whose refreshed status has image data.
     */
    public class WsPictureContrastComboUpdater implements IUpdater {

        @Override
        public void updateView(IControl ctrl, int nFlag) {
            ListCombo button = (ListCombo) ctrl;

            if (button == null)
                return;

            Context context = ctrl.getViewContext();

            // TODO 컨텍스트가 null인 경우가 있다.
            if (context == null)
                return;

            HWrite activity = (HWrite) context;
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            int docId = activity.getDocId();

            float contrast = writeNI.getContrast(docId);
            int selectedIndex = -1;

            // The contrast is scaled by 100 and truncated to int; only 5, 10, 20, 30, 40 and 50
            // have presets, at indexes 0 to 5. For example 0.3 gives 30 and index 3, while 0.25
            // gives 25 and leaves -1, so the combo shows no selection.
            switch ((int) (contrast * 100)) {
                case 5:
                    selectedIndex = 0;
                    break;
                case 10:
                    selectedIndex = 1;
                    break;
                case 20:
                    selectedIndex = 2;
                    break;
                case 30:
                    selectedIndex = 3;
                    break;
                case 40:
                    selectedIndex = 4;
                    break;
                case 50:
                    selectedIndex = 5;
                    break;
            }

            // The selection is set before the enabled state, so a disabled combo still shows the
            // matching preset.
            button.setSelectedIndex(selectedIndex);

            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);
            boolean isPictureShape = (shapeInfo != null && shapeInfo.mType == 75);

            FormatStatus fs = activity.getFormatStatus();
            writeNI.updateFormatStatus(docId, fs);
            boolean isEnableImageControll = fs.hasImageData;
            boolean isEmbeddedObj = (shapeInfo != null && shapeInfo.mIsEmbeddedObject);
            button.setEnabled((isEnableImageControll && isPictureShape && !isEmbeddedObj) ? true : false);
        }
    }

    /**
     * Same preset matching and enabling rule as WsPictureContrastComboUpdater, driven by the
     * brightness value instead of the contrast.
     */
    public class WsPictureBrightnessComboUpdater implements IUpdater {

        @Override
        public void updateView(IControl ctrl, int nFlag) {
            ListCombo button = (ListCombo) ctrl;

            if (button == null)
                return;

            Context context = ctrl.getViewContext();

            // TODO 컨텍스트가 null인 경우가 있다.
            if (context == null)
                return;

            HWrite activity = (HWrite) context;
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            int docId = activity.getDocId();

            float brightness = writeNI.getBrightness(docId);
            int selectedIndex = -1;

            // Brightness scaled by 100 and truncated: 0.1 gives 10 and index 1; values between
            // presets, such as 0.15, leave -1.
            switch ((int) (brightness * 100)) {
                case 5:
                    selectedIndex = 0;
                    break;
                case 10:
                    selectedIndex = 1;
                    break;
                case 20:
                    selectedIndex = 2;
                    break;
                case 30:
                    selectedIndex = 3;
                    break;
                case 40:
                    selectedIndex = 4;
                    break;
                case 50:
                    selectedIndex = 5;
                    break;
            }
            button.setSelectedIndex(selectedIndex);

            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);
            boolean isPictureShape = (shapeInfo != null && shapeInfo.mType == 75);

            FormatStatus fs = activity.getFormatStatus();
            writeNI.updateFormatStatus(docId, fs);
            boolean isEnableImageControll = fs.hasImageData;
            boolean isEmbeddedObj = (shapeInfo != null && shapeInfo.mIsEmbeddedObject);
            button.setEnabled((isEnableImageControll && isPictureShape && !isEmbeddedObj) ? true : false);
        }
    }

    /**
     * Links the combo's recent items to the recolor list on first use, then enables the combo only
     * for a non-embedded mType 75 shape with image data.
     */
    public class EffectPictureRecolorComboUpdater implements IUpdater {

        @Override
        public void updateView(IControl ctrl, int nFlag) {
            ListCombo button = (ListCombo) ctrl;
            Context context = ctrl.getViewContext();

            if (context == null) {
                return;
            }
            HWrite activity = (HWrite) context;
            Workspace wsItem = getWorkspace(context);
            // Returns without changes when the workspace or the picture property tab is missing;
            // the container and list looked up after that are used without null checks.
            if (wsItem == null)
                return;
            TabItem tabItem = wsItem.getSelectItem().findWorkspaceItemTab()
                    .findTabItemById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"));

            if (tabItem == null) {
                return;
            }
            ListContainer listContainer = (ListContainer) tabItem.findById(FrameEngine.getInstance()
                    .getStringManager().getIdByString(context, "{IDS_ShapeWS_Picture_Effect}"));
            List list = (List) listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context,
                    "{IDC_WS_EffectPictureRecolorList}"));
            // Recent setup runs only while the list reports no recent list. An empty list is first
            // populated with a full updateView before the combo is linked to it.
            if (list.getRecentList() == null) {
                if (list.getItemCount() == 0) {
                    list.updateView(UpdaterFlag.All.ordinal());
                }
                button.setRecentToList(list);
                int recentCnt = button.getRecentMaxCount();
                // Recent entries are added from index recentMax-1 down to 0; with a maximum of 3
                // the calls use 2, then 1, then 0.
                for (int i = recentCnt; i > 0; i--) {
                    button.addRecentItem(list, i - 1);
                }
            }

            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);
            boolean isPictureShape = (shapeInfo != null && shapeInfo.mType == 75);
            FormatStatus fs = activity.getFormatStatus();
            writeNI.updateFormatStatus(docId, fs);
            boolean isEnableImageControll = fs.hasImageData;
            boolean isEmbeddedObj = (shapeInfo != null && shapeInfo.mIsEmbeddedObject);
            button.setEnabled((isPictureShape && isEnableImageControll && !isEmbeddedObj) ? true : false);
        }
    }

    /**
     * Mirrors the chart legend's overlay flag onto either a toggle Button or a Check.
     */
    public class LegendOverlayUpdater implements IUpdater {
        /**
         * Created on first use and refilled by getChartLegend on every update, so one object
         * serves all later calls of this updater instance.
         */
        ChartLegendInfo mChartLegendInfo;

        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (mChartLegendInfo == null) {
                mChartLegendInfo = new ChartLegendInfo();
            }
            HWrite activity = (HWrite) ctrl.getViewContext();
            int docId = activity.getDocId();
            WriteInterface WriteNI = ((WriteInterface) NativeInterface.getInstance());
            WriteNI.getChartLegend(docId, mChartLegendInfo);

            // A Button is made a toggle if it is not one yet and is checked when overlay is off.
            // Any other control is cast to Check and gets state 2 for overlay, 1 otherwise, the
            // same pairing TransformationUpdater uses for mLockAspectRatio true (1) and false (2).
            if (ctrl instanceof Button) {
                Button button = (Button) ctrl;
                if (!button.getToggle()) {
                    button.setToggle(true);
                }
                button.setChecked(!mChartLegendInfo.overlay);
            } else {
                Check check = (Check) ctrl;
                check.setControlChecked(mChartLegendInfo.overlay ? 2 : 1);
            }
        }
    }

    /**
     * Checks the legend position button whose control id matches the engine's position code.
     */
    public class LegendPositionUpdater implements IUpdater {
        /**
         * Lazily created like LegendOverlayUpdater's copy and refilled on each update; the two
         * updaters do not share it.
         */
        ChartLegendInfo mChartLegendInfo;

        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (mChartLegendInfo == null) {
                mChartLegendInfo = new ChartLegendInfo();
            }
            Button button = (Button) ctrl;
            HWrite activity = (HWrite) button.getContext();
            int docId = activity.getDocId();
            int id = button.getId();
            WriteInterface WriteNI = ((WriteInterface) NativeInterface.getInstance());
            WriteNI.getChartLegend(docId, mChartLegendInfo);
            // Position code per control key: 3 for Top, 0 for Bottom, 1 for Left, 2 for Right, 4
            // for TopRight. A button matching none of the five keys keeps its checked state.
            if (id == WSActorUtil.getControlById("{IDC_WS_LegendPosition_Top}").getViewId()) {
                button.setChecked(mChartLegendInfo.position == 3);
            } else if (id == WSActorUtil.getControlById("{IDC_WS_LegendPosition_Bottom}").getViewId()) {
                button.setChecked(mChartLegendInfo.position == 0);
            } else if (id == WSActorUtil.getControlById("{IDC_WS_LegendPosition_Left}").getViewId()) {
                button.setChecked(mChartLegendInfo.position == 1);
            } else if (id == WSActorUtil.getControlById("{IDC_WS_LegendPosition_Right}").getViewId()) {
                button.setChecked(mChartLegendInfo.position == 2);
            } else if (id == WSActorUtil.getControlById("{IDC_WS_LegendPosition_TopRight}").getViewId()) {
                button.setChecked(mChartLegendInfo.position == 4);
            }
        }
    }

    /**
     * Fills and selects the chart element combo, rebuilding it only when the active shape has
     * changed since the last build.
     */
    public class ChartIndexUpdater implements IUpdater {

        /**
         * Id of the shape the combo was last built for; -1 until the first build.
         */
        private int mChartId = -1;

        @Override
        public void updateView(IControl ctrl, int nFlag) {
            HWrite hwpWrite = (HWrite) FrameEngine.getInstance().getFrameActivity();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            int docId = hwpWrite.getDocId();

            // The form indexes are fetched on every call, but they are read only when a rebuild
            // happens.
            int[] chartFormIndexes = writeNI.getChartFormIndexes(docId);
            Combo combo = (Combo) ctrl;
            Context context = combo.getContext();
            StringManager mModelManager = FrameEngine.getInstance().getStringManager();
            mModelManager.getIdByString(context, "{IDS_ShapeWS_Index_ChartArea}");
            int legendId = mModelManager.getIdByString(context, "{IDS_ShapeWS_Index_Legend}");

            TabItem selectTabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
                    .findWorkspaceItemTab()
                    .findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ShapeWS_Tab_Chart}"));
            LinearPanel axisLinearPanel = (LinearPanel) selectTabItem.findById(selectTabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_LegendAxisPage}")).getViewId());
            selectTabItem.findById(selectTabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ChartPage}")).getViewId());
            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);

            // A null active shape or an unchanged shape id skips the rebuild, leaving the items,
            // the shared map and the cache as they are.
            if (shapeInfo != null && mChartId != shapeInfo.mId) {
                combo.removeAllItems();
                ChartIndexUtil.chartIndexMap.clear();
                mChartId = shapeInfo.mId;

                // Only form index 1 produces an entry, labelled with the legend string. The static
                // ChartIndexUtil.chartIndexMap is keyed by the combo count after adding, so the
                // first such entry maps "1" to "1".
                for (int i = 0; i < chartFormIndexes.length; i++) {
                    // only the legend entry is listed
                    if (chartFormIndexes[i] == 1) {
                        combo.addItem(mModelManager.getStringById(context, legendId));
                        ChartIndexUtil.chartIndexMap.put(Integer.toString(combo.getCount()), Integer.toString(chartFormIndexes[i]));
                    }

                }
                // After a rebuild the axis panel is shown and the last item selected; if no index
                // equals 1 the count is 0 and index -1 is selected.
                axisLinearPanel.setControlVisible(View.VISIBLE);
                combo.setSelectedIndex(combo.getCount() - 1);
            }
            // The combo is disabled after every update, whether or not it was rebuilt.
            combo.setEnabled(false);
        }
    }

    /**
     * Enables or disables a Button for object positioning; controls of other types are ignored.
     */
    public class PositionButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl instanceof Button) {
                HWrite actor = (HWrite) ctrl.getViewContext();
                WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
                int type = writeNI.getSelectionType(actor.getDocId());

                int docId = actor.getDocId();
                ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);
                int storyType = writeNI.getStoryType(docId);
                // Story types 5 and 6 block the button; the same pair is used by the alignment
                // updaters below.
                boolean isHeaderFooter = (storyType == 5 || storyType == 6);
                boolean isTextboxSelection = (type == 1 || type == 7);
                boolean isMathControlEditor = writeNI.isInMathContainer(docId);
                boolean isMathKindOfShape = writeNI.isOnlyMathSelection(docId);
                boolean isOnlyPictureShapeSelection = (shapeInfo != null) ? WriteConstants.KindOfGroupShape
                        .hasOnlyPicture(writeNI.getKindOfGroupShape(actor.getDocId(), shapeInfo.mId)) : false;
                boolean isTextbox = (shapeInfo != null) ? shapeInfo.mIsInTextbox : false;

                // Enabling needs an active shape that is either selected with type 1 or 7 while
                // not sitting inside a textbox, or a group holding only pictures. Even then an
                // embedded object, a story of type 5 or 6, a math container or a math-only
                // selection disables it.
                if (shapeInfo != null && ((isTextboxSelection && !isTextbox) || isOnlyPictureShapeSelection)) {
                    ((Button) ctrl).setEnabled(true && !shapeInfo.mIsEmbeddedObject && !isHeaderFooter && !isMathControlEditor && !isMathKindOfShape);
                } else {
                    ((Button) ctrl).setEnabled(false);
                }
            }
        }
    }

    /**
     * Enables a Button only for an active shape selected with type 1 or 7, outside a math
     * container and not a math-only selection; other control types are ignored.
     */
    public class AlignButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl instanceof Button) {
                HWrite actor = (HWrite) ctrl.getViewContext();
                WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
                int type = writeNI.getSelectionType(actor.getDocId());

                int docId = actor.getDocId();
                ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);
                boolean isTextboxSelection = (type == 1 || type == 7);

                boolean isMathControlEditor = writeNI.isInMathContainer(docId);
                boolean isMathKindOfShape = writeNI.isOnlyMathSelection(docId);

                if (shapeInfo != null && isTextboxSelection && !isMathControlEditor && !isMathKindOfShape) {
                    ((Button) ctrl).setEnabled(true);
                } else {
                    ((Button) ctrl).setEnabled(false);
                }
            }
        }
    }

    /**
     * Has an empty updateView, so the control keeps whatever state it already has.
     */
    public class VerticalDirectionUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
        }
    }

    /**
     * Toggle for anchorType 2; enabled by the rule shared with the other alignment buttons.
     */
    public class WsAlignmentBottomUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl instanceof Button) {
                HWrite activity = (HWrite) ctrl.getViewContext();
                FormatStatus fs = activity.getFormatStatus();
                Button button = (Button) ctrl;
                if (!button.getToggle()) {
                    button.setToggle(true);
                }
                // anchorType is read from the stored status without calling updateFormatStatus, so
                // the check reflects the last refresh made elsewhere.
                if (fs.anchorType == 2) {
                    button.setChecked(true);
                } else {
                    button.setChecked(false);
                }

                int docId = activity.getDocId();
                WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
                ShapeInfo ss = writeNI.getActiveShapeInfo(docId);
                int storyType = writeNI.getStoryType(docId);
                boolean isHeaderFooter = (storyType == 5 || storyType == 6);
                boolean isTextbox = (ss != null && WriteUtils.hasTextbox(ss)) && !writeNI.isShapeHandlerMultiSelected(docId);
                boolean isWord = writeNI.canInsertTextbox(activity.getDocId());
                // Shared enable rule: print preview forces false; otherwise the button needs
                // either a single-selected shape with a textbox or a document where
                // canInsertTextbox is false, and the story must not be type 5 or 6. The
                // conditional operator binds last, so "&& !isHeaderFooter" applies only to the
                // non-preview branch.
                button.setEnabled(activity.isPrintPreviewMode ? false : ((isTextbox || !isWord) ? true : false) && !isHeaderFooter);
            }
        }
    }

    /**
     * Toggle for anchorType 1, with the same enable rule and the same unrefreshed status read as
     * WsAlignmentBottomUpdater.
     */
    public class WsAlignmentMidUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {

            if (ctrl instanceof Button) {
                HWrite activity = (HWrite) ctrl.getViewContext();
                FormatStatus fs = activity.getFormatStatus();
                Button button = (Button) ctrl;
                if (!button.getToggle()) {
                    button.setToggle(true);
                }
                if (fs.anchorType == 1) {
                    button.setChecked(true);
                } else {
                    button.setChecked(false);
                }

                int docId = activity.getDocId();
                WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
                ShapeInfo ss = writeNI.getActiveShapeInfo(docId);
                int storyType = writeNI.getStoryType(docId);
                boolean isHeaderFooter = (storyType == 5 || storyType == 6);
                boolean isTextbox = (ss != null && WriteUtils.hasTextbox(ss)) && !writeNI.isShapeHandlerMultiSelected(docId);
                boolean isWord = writeNI.canInsertTextbox(activity.getDocId());
                button.setEnabled((activity.isPrintPreviewMode) ? false : ((isTextbox || !isWord) ? true : false) && !isHeaderFooter);

            }
        }

    }

    /**
     * Toggle for anchorType 0, with the same enable rule and the same unrefreshed status read as
     * WsAlignmentBottomUpdater.
     */
    public class WsAlignmentTopUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl instanceof Button) {
                HWrite activity = (HWrite) ctrl.getViewContext();
                FormatStatus fs = activity.getFormatStatus();
                Button button = (Button) ctrl;
                if (!button.getToggle()) {
                    button.setToggle(true);
                }
                if (fs.anchorType == 0) {
                    button.setChecked(true);
                } else {
                    button.setChecked(false);
                }

                int docId = activity.getDocId();
                WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
                ShapeInfo ss = writeNI.getActiveShapeInfo(docId);
                int storyType = writeNI.getStoryType(docId);
                boolean isHeaderFooter = (storyType == 5 || storyType == 6);
                boolean isTextbox = (ss != null && WriteUtils.hasTextbox(ss)) && !writeNI.isShapeHandlerMultiSelected(docId);
                boolean isWord = writeNI.canInsertTextbox(activity.getDocId());
                button.setEnabled(activity.isPrintPreviewMode ? false : ((isTextbox || !isWord) ? true : false) && !isHeaderFooter);
            }
        }
    }

    /**
     * Toggle for paragraph align 5; enabled first, then checked only if enabled, so a disabled
     * button always ends unchecked.
     */
    public class WsAlignmentDistributionUpdater implements IUpdater {

        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl instanceof Button) {
                HWrite activity = (HWrite) ctrl.getViewContext();
                Button button = (Button) ctrl;
                if (!button.getToggle()) {
                    button.setToggle(true);
                }

                int docId = activity.getDocId();

                WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
                ShapeInfo ss = writeNI.getActiveShapeInfo(docId);
                int storyType = writeNI.getStoryType(docId);
                boolean isHeaderFooter = (storyType == 5 || storyType == 6);
                boolean isTextbox = (ss != null && WriteUtils.hasTextbox(ss)) && !writeNI.isShapeHandlerMultiSelected(docId);
                boolean isWord = writeNI.canInsertTextbox(activity.getDocId());
                // Same enable rule as the vertical alignment buttons; it must run before the check
                // below because the check reads isEnabled.
                button.setEnabled(activity.isPrintPreviewMode ? false : ((isTextbox || !isWord) ? true : false) && !isHeaderFooter);

                FormatStatus fs = activity.getFormatStatus();

                if (fs.align == 5 && button.isEnabled()) {
                    button.setChecked(true);
                } else {
                    button.setChecked(false);
                }
            }
        }
    }

    /**
     * Toggle for paragraph align 3, following the same enable-then-check order as
     * WsAlignmentDistributionUpdater.
     */
    public class WsAlignmentBothUpdater implements IUpdater {

        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl instanceof Button) {
                HWrite activity = (HWrite) ctrl.getViewContext();
                Button button = (Button) ctrl;
                if (!button.getToggle()) {
                    button.setToggle(true);
                }

                int docId = activity.getDocId();

                WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
                ShapeInfo ss = writeNI.getActiveShapeInfo(docId);
                int storyType = writeNI.getStoryType(docId);
                boolean isHeaderFooter = (storyType == 5 || storyType == 6);
                boolean isTextbox = (ss != null && WriteUtils.hasTextbox(ss)) && !writeNI.isShapeHandlerMultiSelected(docId);
                boolean isWord = writeNI.canInsertTextbox(activity.getDocId());
                button.setEnabled(activity.isPrintPreviewMode ? false : ((isTextbox || !isWord) ? true : false) && !isHeaderFooter);

                FormatStatus fs = activity.getFormatStatus();

                if (fs.align == 3 && button.isEnabled()) {
                    button.setChecked(true);
                } else {
                    button.setChecked(false);
                }
            }
        }
    }

    /**
     * Right alignment toggle; in an RTL system layout its caption and checked logic swap with the
     * left button.
     */
    public class WsAlignmentRightUpdater implements IUpdater {

        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl instanceof Button) {
                HWrite activity = (HWrite) ctrl.getViewContext();

                Button button = (Button) ctrl;
                if (!button.getToggle()) {
                    button.setToggle(true);
                }

                // RTL
                if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
                    // Under RTL the caption is set to the left-alignment string on each update;
                    // under LTR the caption is not touched.
                    button.setCaption(activity.getResources().getString(R.string.IDS_ParaLeft));
                }

                int docId = activity.getDocId();
                WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
                ShapeInfo ss = writeNI.getActiveShapeInfo(docId);
                int storyType = writeNI.getStoryType(docId);
                boolean isHeaderFooter = (storyType == 5 || storyType == 6);
                boolean isTextbox = (ss != null && WriteUtils.hasTextbox(ss)) && !writeNI.isShapeHandlerMultiSelected(docId);
                boolean isWord = writeNI.canInsertTextbox(activity.getDocId());
                button.setEnabled(activity.isPrintPreviewMode ? false : ((isTextbox || !isWord) ? true : false) && !isHeaderFooter);

                FormatStatus fs = activity.getFormatStatus();
                boolean revert = fs.bidi != 0;
                boolean isRtlDirection = (LayoutDirectionUtil
                        .getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL);

                // Align 2 checks the button unless the system is RTL and the paragraph bidi is 0;
                // align 0 checks it only in that RTL, bidi-0 case; other values uncheck. For
                // example RTL with bidi 0 and align 0 checks it, LTR with align 2 checks it. A
                // disabled button keeps its previous checked state.
                if (button.isEnabled()) {
                    if (fs.align == 2) {
                        boolean bToggleOn = !(!revert && isRtlDirection);
                        button.setChecked(bToggleOn);
                    } else if (fs.align == 0) {
                        boolean bToggleOn = (!revert && isRtlDirection);
                        button.setChecked(bToggleOn);
                    } else {
                        button.setChecked(false);
                    }
                }
            }
        }
    }

    /**
     * Toggle for paragraph align 1; the context is taken by casting the control to View rather
     * than through getViewContext.
     */
    public class WsAlignmentCenterUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl instanceof Button) {
                HWrite activity = (HWrite) ((View) ctrl).getContext();
                Button button = (Button) ctrl;
                if (!button.getToggle()) {
                    button.setToggle(true);
                }

                int docId = activity.getDocId();
                WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
                ShapeInfo ss = writeNI.getActiveShapeInfo(docId);
                int storyType = writeNI.getStoryType(docId);
                boolean isHeaderFooter = (storyType == 5 || storyType == 6);
                boolean isTextbox = (ss != null && WriteUtils.hasTextbox(ss)) && !writeNI.isShapeHandlerMultiSelected(docId);
                boolean isWord = writeNI.canInsertTextbox(activity.getDocId());
                button.setEnabled((activity.isPrintPreviewMode) ? false : ((isTextbox || !isWord) ? true : false) && !isHeaderFooter);

                FormatStatus fs = activity.getFormatStatus();

                if (fs.align == 1 && button.isEnabled()) {
                    button.setChecked(true);
                } else {
                    button.setChecked(false);
                }
            }
        }
    }

    /**
     * Left alignment toggle, the mirror of WsAlignmentRightUpdater: its caption becomes the
     * right-alignment string under RTL.
     */
    public class WsAlignmentLeftUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl instanceof Button) {
                HWrite activity = (HWrite) ctrl.getViewContext();
                Button button = (Button) ctrl;
                if (!button.getToggle()) {
                    button.setToggle(true);
                }
                if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
                    button.setCaption(activity.getResources().getString(R.string.IDS_ParaRight));
                }
                int docId = activity.getDocId();
                WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
                ShapeInfo ss = writeNI.getActiveShapeInfo(docId);
                int storyType = writeNI.getStoryType(docId);
                boolean isHeaderFooter = (storyType == 5 || storyType == 6);
                boolean isTextbox = (ss != null && WriteUtils.hasTextbox(ss)) && !writeNI.isShapeHandlerMultiSelected(docId);
                boolean isWord = writeNI.canInsertTextbox(activity.getDocId());
                button.setEnabled(activity.isPrintPreviewMode ? false : ((isTextbox || !isWord) ? true : false) && !isHeaderFooter);

                FormatStatus fs = activity.getFormatStatus();
                boolean revert = fs.bidi != 0;
                boolean isRtlDirection = (LayoutDirectionUtil
                        .getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL);

                // Align 0 checks it unless RTL with bidi 0; align 2 checks it only in that case.
                // So with RTL, bidi 0 and align 2 the left button is checked, and with LTR and
                // align 0 it is checked as well.
                if (button.isEnabled()) {
                    if (fs.align == 0) {
                        boolean bToggleOn = !(!revert && isRtlDirection);
                        button.setChecked(bToggleOn);
                    } else if (fs.align == 2) {
                        boolean bToggleOn = (!revert && isRtlDirection);
                        button.setChecked(bToggleOn);
                    } else {
                        button.setChecked(false);
                    }
                }
            }
        }
    }

    /**
     * Enables the button only for a non-embedded mType 75 shape whose refreshed status has image
     * data.
     */
    public class PictureCameraUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            Button button = (Button) ctrl;
            HWrite activity = (HWrite) button.getContext();

            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            ShapeInfo si = writeNI.getActiveShapeInfo(docId);
            boolean isPictureShape = (si != null && si.mType == 75);

            FormatStatus fs = activity.getFormatStatus();
            writeNI.updateFormatStatus(docId, fs);
            boolean isEnableImgControl = fs.hasImageData;
            boolean isEmbeddedObj = (si != null && si.mIsEmbeddedObject);
            button.setEnabled((isPictureShape && isEnableImgControl && !isEmbeddedObj));
        }
    }

    /**
     * Same enabling rule as PictureCameraUpdater.
     */
    public class PictureChangeUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            Button button = (Button) ctrl;
            HWrite activity = (HWrite) button.getContext();

            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            ShapeInfo si = writeNI.getActiveShapeInfo(docId);
            boolean isPictureShape = (si != null && si.mType == 75);

            FormatStatus fs = activity.getFormatStatus();
            writeNI.updateFormatStatus(docId, fs);
            boolean isEnableImgControl = fs.hasImageData;
            boolean isEmbeddedObj = (si != null && si.mIsEmbeddedObject);
            button.setEnabled((isPictureShape && isEnableImgControl && !isEmbeddedObj));
        }
    }

    /**
     * Sets the enabled state, range and value of one of four crop spins from the active shape's
     * size and crop fractions.
     */
    public class PictureCropUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            Spin spin = (Spin) ctrl;
            HWrite activity = (HWrite) spin.getContext();

            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface
                    .getInstance();
            ShapeInfo si = writeNI.getActiveShapeInfo(docId);
            boolean isPictureShape = (si != null && si.mType == 75);

            FormatStatus fs = activity.getFormatStatus();
            writeNI.updateFormatStatus(docId, fs);
            boolean isEnableImgControl = fs.hasImageData;
            boolean isEmbeddedObj = (si != null && si.mIsEmbeddedObject);
            spin.setEnabled((isPictureShape && isEnableImgControl && !isEmbeddedObj));
            // With no active shape the spin is only disabled; its range and value stay as before.
            if (si == null)
                return;

            // The shape size is divided by the zoom and converted from unit code 5 to unit code 2,
            // so the figures do not change with the current zoom.
            float zoomRate = writeNI.getZoom(activity);
            float shapeOrgW = si.mW / zoomRate;
            float shapeOrgH = si.mH / zoomRate;
            float shapeOrgWidth = UnitConverter.convertUnit(5, shapeOrgW, 2);
            float shapeOrgHeight = UnitConverter.convertUnit(5, shapeOrgH, 2);

            // The crop fields are fractions of the uncropped image, so dividing by what remains
            // recovers the full size: width 80 with left and right crops of 0.1 gives 80 / 0.8 =
            // 100 and side crops of 10 each.
            float imageOrgWidth = shapeOrgWidth / (1 - (si.mCropLeft + si.mCropRight));
            float imageOrgHeight = shapeOrgHeight / (1 - (si.mCropTop + si.mCropBottom));

            float cropLeftOrgWidth = imageOrgWidth * si.mCropLeft;
            float cropTopOrgWidth = imageOrgHeight * si.mCropTop;
            float cropRightOrgWidth = imageOrgWidth * si.mCropRight;
            float cropBottomOrgWidth = imageOrgHeight * si.mCropBottom;

            FrameEngine engine = FrameEngine.getInstance();
            Activity activity1 = engine.getFrameActivity();
            StringManager manager = engine.getStringManager();

            int cropLeftId = manager.getIdByString(activity1, "{IDC_WS_Crop_Left}");
            int cropTopId = manager.getIdByString(activity1, "{IDC_WS_Crop_Top}");
            int cropRightId = manager.getIdByString(activity1, "{IDC_WS_Crop_Right}");
            int cropBottomId = manager.getIdByString(activity1, "{IDC_WS_Crop_Bottom}");
            int spinId = spin.getId();
            // The minimum is reset to 0 on every update, even for a spin whose id matches none of
            // the four crop keys.
            spin.setMin(0.0);
            if (spinId == cropLeftId) {
                // Each side's maximum is the full extent minus the opposite crop. The (int) cast
                // is then divided by the int 10, so the fraction is dropped entirely: 90.57 gives
                // 905, then 90. A shape that is not mType 75 shows 0.
                spin.setMax(((int) ((imageOrgWidth - cropRightOrgWidth) * 10)) / 10);
                spin.setCur(isPictureShape ? cropLeftOrgWidth : 0.0);
            } else if (spinId == cropTopId) {
                spin.setMax(((int) ((imageOrgHeight - cropBottomOrgWidth) * 10)) / 10);
                spin.setCur(isPictureShape ? cropTopOrgWidth : 0.0);
            } else if (spinId == cropRightId) {
                spin.setMax(((int) ((imageOrgWidth - cropLeftOrgWidth) * 10)) / 10);
                spin.setCur(isPictureShape ? cropRightOrgWidth : 0.0);
            } else if (spinId == cropBottomId) {
                spin.setMax(((int) ((imageOrgHeight - cropTopOrgWidth) * 10)) / 10);
                spin.setCur(isPictureShape ? cropBottomOrgWidth : 0.0);
            }
        }
    }


    /**
     * Handles the image effect Buttons and Spins: buttons get the picture enabling rule, spins
     * additionally show brightness or contrast; other control types are ignored.
     */
    public class ImageEffectUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            boolean isPictureShape = false;
            if (ctrl instanceof Button) {
                Button button = (Button) ctrl;
                HWrite activity = (HWrite) button.getContext();

                int docId = activity.getDocId();
                WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();

                ShapeInfo si = writeNI.getActiveShapeInfo(docId);
                isPictureShape = (si != null && si.mType == 75);

                FormatStatus fs = activity.getFormatStatus();

                writeNI.updateFormatStatus(docId, fs);
                boolean isEnableImgControl = fs.hasImageData;
                boolean isEmbeddedObj = (si != null && si.mIsEmbeddedObject);

                // The button keyed {IDS_RecolorList} is also disabled for a watermark shape.
                if (button.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(button.getViewContext(), "{IDS_RecolorList}")) {
                    boolean isWaterMark = (si != null && si.mIsWaterMark);
                    button.setEnabled((isPictureShape && isEnableImgControl && !isEmbeddedObj && !isWaterMark));
                } else {
                    button.setEnabled((isPictureShape && isEnableImgControl && !isEmbeddedObj));
                }
            } else if (ctrl instanceof Spin) {
                Spin spin = (Spin) ctrl;
                HWrite activity = (HWrite) spin.getContext();

                int docId = activity.getDocId();
                WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
                ShapeInfo si = writeNI.getActiveShapeInfo(docId);
                isPictureShape = (si != null && si.mType == 75);

                FormatStatus fs = activity.getFormatStatus();

                writeNI.updateFormatStatus(docId, fs);
                boolean isEnableImgControl = fs.hasImageData;
                boolean isEmbeddedObj = (si != null && si.mIsEmbeddedObject);
                spin.setEnabled((isPictureShape && isEnableImgControl && !isEmbeddedObj));
                // The spin is zeroed first so a non-picture selection shows 0; for mType 75 the
                // brightness or contrast fraction is shown as a percentage, e.g. 0.2 becomes 20. A
                // spin matching neither id stays at 0.
                spin.setCur(0d);
                if (isPictureShape) {
                    FrameEngine engine = FrameEngine.getInstance();
                    Activity activity1 = engine.getFrameActivity();
                    StringManager manager = engine.getStringManager();
                    int brightId = manager.getIdByString(activity1, "{IDC_WS_Brightness}");
                    int contrastId = manager.getIdByString(activity1, "{IDC_WS_Contrast}");
                    int spinId = spin.getId();
                    if (spinId == brightId) {
                        spin.setCur(writeNI.getBrightness(docId) * 100);
                    } else if (spinId == contrastId) {
                        spin.setCur(writeNI.getContrast(docId) * 100);
                    }
                }
            }
        }
    }


    /**
     * Sets tooltips and the selected duotone item, and disables the list for watermark shapes.
     */
    public class RecolorDuotoneOwnerDrawListUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            HWrite actor = (HWrite) ctrl.getViewContext();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            int docId = actor.getDocId();
            List list = (List) ctrl;
            int duotoneIndex = writeNI.getDuotoneIndex(docId);
            // The selection is cleared before the tooltip pass and set to the engine's duotone
            // index after it.
            list.setSelectedIndex(-1);

            String tooltipString = actor.getResources().getString(R.string.IDS_ImageEffectDuotone);
            String[] arrString = null;
            if (tooltipString != null) {
                // The resource string holds one tooltip per line; line i goes to item i, and items
                // beyond the last line keep their existing tooltip.
                arrString = tooltipString.split("\n");
            }

            for (int i = 0; i < list.getItemCount(); i++) {
                if (i < arrString.length && arrString[i] != null) {
                    list.getListItem(i).setToolTipText(arrString[i]);
                }
            }
            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(actor.getDocId());
            boolean isWaterMark = (shapeInfo != null) ? shapeInfo.mIsWaterMark : false;
            list.setEnabled(!isWaterMark);
            list.setSelectedIndex(duotoneIndex);
        }
    }

    /**
     * Toggle showing whether the picture has no image effects.
     */
    public class WsNoImageEffectUpdater implements IUpdater {

        @Override
        public void updateView(IControl ctrl, int nFlag) {
            HWrite activity = (HWrite) ctrl.getViewContext();

            Button button = (Button) ctrl;
            if (!button.getToggle()) {
                button.setToggle(true);
            }

            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface
                    .getInstance();
            ShapeInfo si = writeNI.getActiveShapeInfo(docId);
            boolean isPictureShape = (si != null && si.mType == 75);
            FormatStatus fs = activity.getFormatStatus();
            writeNI.updateFormatStatus(docId, fs);
            boolean isEnableImgControl = fs.hasImageData;
            boolean isEmbeddedObj = (si != null && si.mIsEmbeddedObject);

            ctrl.setControlEnabled((isPictureShape && isEnableImgControl && !isEmbeddedObj));

            // A non-picture selection is shown checked, while the picture rule above disables it.
            if (isPictureShape) {
                button.setChecked(writeNI.isImageEffectsNone(docId));
            } else {
                button.setChecked(true);
            }
        }
    }

    /**
     * One updater for the grayscale, black-white and sepia buttons, told apart by id.
     */
    public class ImageDefaultEffectUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            Button button = (Button) ctrl;
            HWrite activity = (HWrite) button.getContext();

            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface
                    .getInstance();

            ShapeInfo si = writeNI.getActiveShapeInfo(docId);

            boolean isPictureShape = (si != null && si.mType == 75);

            FormatStatus fs = activity.getFormatStatus();
            writeNI.updateFormatStatus(docId, fs);
            boolean isEnableImgControl = fs.hasImageData;
            boolean isEmbeddedObj = (si != null && si.mIsEmbeddedObject);
            button.setEnabled((isPictureShape && isEnableImgControl && !isEmbeddedObj));
            boolean bIsWaterMarkObj = false;
            if (si != null) {
                bIsWaterMarkObj = si.mIsWaterMark;
            }
            // Every button starts unchecked; only an mType 75 shape gets a check from the matching
            // engine query.
            button.setChecked(false);
            if (isPictureShape) {
                FrameEngine engine = FrameEngine.getInstance();
                Activity activity1 = engine.getFrameActivity();
                StringManager manager = engine.getStringManager();
                int grayId = manager.getIdByString(activity1, "{IDC_WS_Grayscale}");
                int bwId = manager.getIdByString(activity1, "{IDC_WS_BlackWhite}");
                int sepiaId = manager.getIdByString(activity1, "{IDC_WS_Sepia}");
                int buttonId = button.getId();
                if (buttonId == grayId) {
                    button.setChecked(writeNI.isGrayscale(docId));
                } else if (buttonId == bwId) {
                    boolean bChecked = writeNI.isBiLevel(docId);
                    // For a watermark the black-white and sepia buttons are disabled and stay
                    // unchecked, while grayscale still reflects isGrayscale.
                    if (bIsWaterMarkObj) {
                        button.setEnabled(false);
                    } else {
                        button.setChecked(bChecked);
                    }
                } else if (buttonId == sepiaId) {
                    boolean bChecked = writeNI.isSepia(docId);
                    if (bIsWaterMarkObj) {
                        button.setEnabled(false);
                    } else {
                        button.setChecked(bChecked);
                    }
                }
            }
        }
    }

    /**
     * Fills the size, rotation, position and lock-ratio controls from the first selected shape,
     * showing -1 where several selected shapes disagree.
     */
    public class TransformationUpdater implements IUpdater {

        /**
         * Keys resolved to control ids through the StringManager on every update; updateView
         * compares them with the control's view id.
         */
        public final static String strWidth = "{IDC_WS_Width}";
        public final static String strHeight = "{IDC_WS_Height}";
        public final static String strRotation = "{IDC_WS_Rotation}";
        public final static String strHorzPos = "{IDC_WS_Horizontal_Position}";
        public final static String strVertPos = "{IDC_WS_Vertical_Position}";
        public final static String strLockRatio = "{IDC_WS_Lock_Aspect_Ratio}";
        public final static String strRelCurPos = "{IDC_WS_Relative_Current_Position}";

        @Override
        public void updateView(IControl ctrl, int nFlag) {
            HWrite activity = (HWrite) ctrl.getViewContext();
            WriteEditorView background = activity.getWriteView();

            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            int docId = activity.getDocId();
            ArrayList<ShapeInfo> shapeList = writeNI.getSelectedShapeList(docId);
            // Nothing is changed when no shapes are selected, so si is always the first list entry
            // and its null checks cover only a null entry.
            if (shapeList == null || shapeList.isEmpty()) {
                return;
            }
            ShapeInfo si = shapeList.get(0);
            float zoomRate = writeNI.getZoom(background.getDocument());

            int pageNum = writeNI.getCurrentPage(docId);
            Bounds bounds = new Bounds();
            writeNI.getPageBounds(docId, pageNum, bounds);
            // The view position is converted from pixels to twips and divided by the zoom; the
            // position spins add this offset to the shape coordinate.
            Position docPos = writeNI.getPosition(background.getDocument());
            docPos.x = (UnitConverter.pixelsToTwips(docPos.x) / zoomRate);
            docPos.y = (UnitConverter.pixelsToTwips(docPos.y) / zoomRate);

            ctrl.setControlEnabled((si != null) ? true : false);
            // for dynamic id
            FrameEngine engine = FrameEngine.getInstance();
            Activity activity1 = engine.getFrameActivity();
            StringManager manager = engine.getStringManager();
            int widthId = manager.getIdByString(activity1, strWidth);
            int heightId = manager.getIdByString(activity1, strHeight);
            int rotationId = manager.getIdByString(activity1, strRotation);
            int horzPosId = manager.getIdByString(activity1, strHorzPos);
            int vertPosId = manager.getIdByString(activity1, strVertPos);
            int lockRatioId = manager.getIdByString(activity1, strLockRatio);
            int ctrlId = ctrl.getViewId();

            if (ctrlId == widthId) {
                Spin spinButton = (Spin) ctrl;
                if (si != null) {
                    // Width converted from unit code 5 to 2 and divided by the zoom. With more
                    // than one shape, any width that differs from the first makes the spin show
                    // -1.
                    spinButton.setCur(UnitConverter.convertUnit(5, si.mW, 2) / zoomRate);
                    int size = shapeList.size();
                    if (size > 1) {
                        for (int i = 0; i < size; i++) {
                            if (shapeList.get(i).mW != si.mW) {
                                spinButton.setCur(-1.0);
                                break;
                            }
                        }
                    }
                } else {
                    spinButton.setCur(0.0);
                }
            } else if (ctrlId == heightId) {
                Spin spinButton = (Spin) ctrl;
                if (si != null) {
                    spinButton.setCur(UnitConverter.convertUnit(5, si.mH, 2) / zoomRate);
                    int size = shapeList.size();
                    if (size > 1) {
                        for (int i = 0; i < size; i++) {
                            if (shapeList.get(i).mH != si.mH) {
                                spinButton.setCur(-1.0);
                                break;
                            }
                        }
                    }
                } else {
                    spinButton.setCur(0.0);
                }
            } else if (ctrlId == rotationId) {
                Spin spinButton = (Spin) ctrl;
                if (si != null) {
                    spinButton.setEnabled(si.mRotateOK);
                    // Negative angles wrap once, so -30 shows 330; exactly 360 shows 0.
                    // Disagreeing angles show -1.
                    spinButton.setCur(si.mDeg < 0 ? si.mDeg + 360 : si.mDeg);
                    if (si.mDeg == 360) {
                        spinButton.setCur(0.0);
                    }
                    int size = shapeList.size();
                    if (size > 1) {
                        for (int i = 0; i < size; i++) {
                            if (shapeList.get(i).mDeg != si.mDeg) {
                                spinButton.setCur(-1.0);
                                break;
                            }
                        }
                    }
                    // Any mType 201 shape in the selection disables the spin, overriding
                    // mRotateOK.
                    for (int i = 0; i < size; i++) {
                        if (shapeList.get(i).mType == 201) {
                            spinButton.setEnabled(false);
                            break;
                        }
                    }
                } else {
                    spinButton.setCur(0.0);
                }
            } else if (ctrlId == horzPosId) {
                Spin spinButton = (Spin) ctrl;
                if (si != null) {
                    final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                    // Preference "Object Alignment" 0 measures from the first on-screen page
                    // bounds from getPageBoundsListInScreen; any other value measures from the
                    // current page's bounds and also pins the minimum to 0. The maximum is the
                    // page width in unit code 2 minus the shape width.
                    if (sharedPreferences.getInt("Object Alignment", 0) == 0) {
                        spinButton.setMax(UnitConverter.convertUnit(0, bounds.getWidth(), 2)
                                - UnitConverter.convertUnit(5, si.mW, 2) / zoomRate);
                        ArrayList<Bounds> pageRegion = new ArrayList<Bounds>();
                        writeNI.getPageBoundsListInScreen(docId, pageRegion, true);
                        // The first entry is read directly, so the engine must report at least one
                        // on-screen page.
                        Bounds pageBounds = pageRegion.get(0);
                        spinButton.setCur(Math
                                .round(UnitConverter.convertUnit(0,
                                        UnitConverter.convertUnit(5, (int) si.mX - pageBounds.left, 0)
                                                / zoomRate + docPos.x,
                                        2) * 10.0F) / 10.0F);
                    } else {
                        // The value is rounded to one decimal: 12.34 times 10 is 123.4, rounds to
                        // 123, and divides back to 12.3.
                        spinButton.setMax(UnitConverter.convertUnit(0, bounds.getWidth(), 2)
                                - UnitConverter.convertUnit(5, si.mW, 2) / zoomRate);
                        spinButton.setMin(0.0);
                        spinButton.setCur(Math
                                .round(UnitConverter.convertUnit(0,
                                        UnitConverter.convertUnit(5, si.mX, 0)
                                                / zoomRate + docPos.x
                                                - bounds.left,
                                        2) * 10.0F) / 10.0F);
                    }
                    int size = shapeList.size();
                    if (size > 1) {
                        for (int i = 0; i < size; i++) {
                            if (shapeList.get(i).mX != si.mX) {
                                spinButton.setCur(-1.0);
                                break;
                            }
                        }
                    }
                    // Disabled whenever the first shape is inline, after the value has been set.
                    spinButton.setEnabled(!si.isInline());
                } else {
                    spinButton.setCur(0.0);
                }
            } else if (ctrlId == vertPosId) {
                Spin spinButton = (Spin) ctrl;
                if (si != null) {
                    final SharedPreferences sharedPreferences = PreferenceManager
                            .getDefaultSharedPreferences(activity);
                    // Same two measuring modes as the horizontal spin, using Y, height and the
                    // page top; the shape top is truncated to int before subtracting the page top.
                    if (sharedPreferences.getInt("Object Alignment", 0) == 0) {
                        ArrayList<Bounds> pageBoundsList = new ArrayList<Bounds>();
                        writeNI.getPageBoundsListInScreen(docId, pageBoundsList, true);
                        Bounds pageBounds = pageBoundsList.get(0);
                        spinButton.setMax(UnitConverter.convertUnit(0, bounds.getHeight(), 2)
                                - UnitConverter.convertUnit(5, si.mH, 2) / zoomRate);
                        float shapeTop = (int) si.mY - pageBounds.top;
                        spinButton.setCur(Math
                                .round(UnitConverter.convertUnit(0,
                                        UnitConverter.convertUnit(5, shapeTop, 0)
                                                / zoomRate + docPos.y,
                                        2) * 10.0F) / 10.0F);
                    } else {
                        spinButton.setMax(UnitConverter.convertUnit(0, bounds.getHeight(), 2)
                                - UnitConverter.convertUnit(5, si.mH, 2) / zoomRate);
                        spinButton.setMin(0.0);
                        spinButton.setCur(Math
                                .round(UnitConverter.convertUnit(0,
                                        UnitConverter.convertUnit(5, si.mY, 0)
                                                / zoomRate + docPos.y
                                                - bounds.top,
                                        2) * 10.0F) / 10.0F);
                    }
                    int size = shapeList.size();
                    if (size > 1) {
                        for (int i = 0; i < size; i++) {
                            if (shapeList.get(i).mY != si.mY) {
                                spinButton.setCur(-1.0);
                                break;
                            }
                        }
                    }
                    spinButton.setEnabled(!si.isInline());
                } else {
                    spinButton.setCur(0.0);
                }
            } else if (ctrlId == lockRatioId) {
                if (si != null) {
                    Check check = (Check) ctrl;
                    // Check state 1 for a locked ratio, 2 otherwise; with no shape the check is
                    // left alone.
                    check.setControlChecked(si.mLockAspectRatio ? 1 : 2);
                }
            }
        }
    }

    /**
     * Sets the checked and enabled state of five effect preset buttons, identified by the list
     * head keys below.
     */
    public class WsShapeEffectButtonUpdater implements IUpdater {
        public final static String strNone = "{IDC_LIST_CONTROL_HEAD_0}";
        public final static String strShadow1 = "{IDC_LIST_CONTROL_HEAD_1}";
        public final static String strShadow2 = "{IDC_LIST_CONTROL_HEAD_2}";
        public final static String strShadow3 = "{IDC_LIST_CONTROL_HEAD_3}";
        public final static String strNeon = "{IDC_LIST_CONTROL_HEAD_4}";

        @Override
        public void updateView(IControl ctrl, int nFlag) {
            Button button = (Button) ctrl;

            HWrite activity = (HWrite) button.getContext();

            int docId = activity.getDocId();
            if (!button.getToggle()) {
                button.setToggle(true);
            }
            FormatStatus fs = activity.getFormatStatus();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            writeNI.updateFormatStatus(activity.getDocId(), fs);

            FrameEngine engine = FrameEngine.getInstance();
            StringManager manager = engine.getStringManager();
            boolean isChecked;

            // None preset: all four effect flags zero and the top bevel index 0 or -1.
            if (button.getViewId() == manager.getIdByString(activity, strNone)) {
                isChecked = (fs.bShadow == 0 && fs.bReflection == 0
                        && fs.bGlow == 0 && fs.bSoftEdge == 0
                        && (writeNI.getTopBevelIndex(docId) == 0 || writeNI.getTopBevelIndex(docId) == -1)) ? true
                        : false;
            } else if (button.getViewId() == manager.getIdByString(activity, strShadow1)) {
                // Shadow presets 1 to 3 need shadow group 0 and outer index 0, 1 or 2
                // respectively, since index + 1 must equal the preset number.
                isChecked = (getShadowGroupIndex(fs) == 0 && getOuterShadowIndex(fs) + 1 == 1) ? true
                        : false;
            } else if (button.getViewId() == manager.getIdByString(activity, strShadow2)) {
                isChecked = (getShadowGroupIndex(fs) == 0 && getOuterShadowIndex(fs) + 1 == 2) ? true
                        : false;
            } else if (button.getViewId() == manager.getIdByString(activity, strShadow3)) {
                isChecked = (getShadowGroupIndex(fs) == 0 && getOuterShadowIndex(fs) + 1 == 3) ? true
                        : false;
            } else if (button.getViewId() == manager.getIdByString(activity, strNeon)) {
                // Neon preset: checked only when getGlowIndex returns 0, that is radius 5 with the
                // first listed color.
                int n = getGlowIndex(fs);
                isChecked = (n >= 0 && n < 5 && n + 1 == 1) ? true : false;
            } else {
                isChecked = false;
            }

            button.setChecked(isChecked);

            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(activity.getDocId());
            boolean isWaterMark = (shapeInfo != null) ? shapeInfo.mIsWaterMark : false;
            boolean bEmbeddedShape = (shapeInfo != null && shapeInfo.mIsEmbeddedObject);
            // Disabled for watermark and embedded shapes, after the checked state is set.
            button.setEnabled((isWaterMark || bEmbeddedShape) ? false : true);
        }

        /**
         * Buckets shadowYScale: 100 or 104 gives 0, -10000000 gives 1, 25 or -25 gives 2, anything
         * else -1.
         */
        private int getShadowGroupIndex(FormatStatus fs) {
            int n = -1;

            if (fs.shadowYScale == 100 || fs.shadowYScale == 104)
                n = 0;
            else if (fs.shadowYScale == -10000000)
                n = 1;
            else if (fs.shadowYScale == 25 || fs.shadowYScale == -25)
                n = 2;

            return n;
        }

        /**
         * With direction 0, scale 100 at distance 6 gives 3 and scale 104 at distance 0 gives 4.
         * With distance 6 the direction picks the index: 45 to 0, 90 to 1, 135 to 2, 180 to 5, 225
         * to 8, 270 to 7, 315 to 6. Other combinations give -1, e.g. direction 45 at distance 4.
         */
        private int getOuterShadowIndex(FormatStatus fs) {
            int n = -1;

            if (fs.shadowDirection == 0) {
                if (fs.shadowYScale == 100 && fs.shadowDistance == 6)
                    n = 3;
                else if (fs.shadowYScale == 104 && fs.shadowDistance == 0)
                    n = 4;
            } else if (fs.shadowDistance == 6) {
                switch ((int) fs.shadowDirection) {
                    case 45:
                        n = 0;
                        break;

                    case 90:
                        n = 1;
                        break;

                    case 135:
                        n = 2;
                        break;

                    case 180:
                        n = 5;
                        break;

                    case 225:
                        n = 8;
                        break;

                    case 270:
                        n = 7;
                        break;

                    case 315:
                        n = 6;
                        break;
                }
            }

            return n;
        }

        /**
         * Radius 5, 10 or 15, truncated to int, picks a base of 0, 6 or 12, and the color adds 0
         * to 5 in the listed order; radius 10 with the second color gives 7. An unknown radius or
         * color gives -1.
         */
        private int getGlowIndex(FormatStatus fs) {
            int n = -1;
            int m = -1;

            switch ((int) fs.glowRadius) {
                case 5:
                    m = 0;
                    break;

                case 10:
                    m = 6;
                    break;

                case 15:
                    m = 12;
                    break;
            }

            if (m != -1) {
                switch (fs.glowColor) {
                    case 2131450813:
                        n = m;
                        break;

                    case 2146641446:
                        n = m + 1;
                        break;

                    case 2147464725:
                        n = m + 2;
                        break;

                    case 2137637137:
                        n = m + 3;
                        break;

                    case 2131927732:
                        n = m + 4;
                        break;

                    case 2146839224:
                        n = m + 5;
                        break;
                }
            }
            return n;
        }
    }


    /**
     * Has an empty updateView, so the control keeps its current state.
     */
    public class BevelCommandUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
        }
    }

    /**
     * Shows the soft edge radius, with negative values shown as 0; the status is read without a
     * refresh.
     */
    public class SoftEdgeCommandUpdater implements IUpdater {
        public final static String strSize = "{IDC_WS_SoftEdge_Size}";

        @Override
        public void updateView(IControl ctrl, int nFlag) {
            HWrite activity = (HWrite) ctrl.getViewContext();
            FormatStatus fs = activity.getFormatStatus();
            ((Spin) ctrl)
                    .setCur((fs.softEdgeRadius > 0) ? fs.softEdgeRadius : 0);
        }
    }

    /**
     * Selects the bevel item in either a ListCombo or a List and disables it for watermark or
     * embedded shapes.
     */
    public class WsEffectBevelComboUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            HWrite activity = (HWrite) ctrl.getViewContext();

            // The activity from getViewContext is replaced by the control's own context for the
            // two supported types; for any other type the first value is kept and every selection
            // call is skipped.
            if (ctrl instanceof ListCombo) {
                ((ListCombo) ctrl).setSelectedIndex(-1);
                activity = (HWrite) ((ListCombo) ctrl).getContext();
            } else if (ctrl instanceof List) {
                ((List) ctrl).setSelectedIndex(-1);
                activity = (HWrite) ((List) ctrl).getContext();
            }

            FormatStatus fs = activity.getFormatStatus();

            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface
                    .getInstance();

            writeNI.updateFormatStatus(docId, fs);
            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(activity
                    .getDocId());

            boolean isWaterMark = (shapeInfo != null) ? shapeInfo.mIsWaterMark
                    : false;
            boolean bEmbeddedShape = (shapeInfo != null && shapeInfo.mIsEmbeddedObject);

            int id = writeNI.getTopBevelIndex(docId);

            // Top bevel 0 or -1 selects item 0; other ids go through convertBevelIndex and select
            // the converted value + 1, so id 4 selects item 3. Ids without a mapping clear the
            // selection.
            if (id != 0 && id != -1) {
                int selection = convertBevelIndex(id);

                if (selection >= 0 && selection < 5) {
                    if (ctrl instanceof ListCombo) {
                        ((ListCombo) ctrl).setSelectedIndex(selection + 1);
                    } else if (ctrl instanceof List) {
                        ((List) ctrl).setSelectedIndex(selection + 1);
                    }
                } else {
                    if (ctrl instanceof ListCombo) {
                        ((ListCombo) ctrl).setSelectedIndex(-1);
                    } else if (ctrl instanceof List) {
                        ((List) ctrl).setSelectedIndex(-1);
                    }
                }
            } else {
                if (ctrl instanceof ListCombo) {
                    ((ListCombo) ctrl).setSelectedIndex(0);
                } else if (ctrl instanceof List) {
                    ((List) ctrl).setSelectedIndex(0);
                }
            }

            // A disabled control also loses its selection.
            if (ctrl instanceof ListCombo) {
                ((ListCombo) ctrl).setEnabled((isWaterMark || bEmbeddedShape) ? false : true);
                if (!((ListCombo) ctrl).getControlEnabled()) {
                    ((ListCombo) ctrl).setSelectedIndex(-1);
                }
            } else if (ctrl instanceof List) {
                ((List) ctrl).setEnabled((isWaterMark || bEmbeddedShape) ? false : true);
                if (!((List) ctrl).getControlEnabled()) {
                    ((List) ctrl).setSelectedIndex(-1);
                }
            }
        }

        /**
         * Maps engine bevel ids 1, 2, 4, 5 and 6 to list positions 0 to 4; 3 and every other id
         * give -1.
         */
        private int convertBevelIndex(int id) {
            switch (id) {
                case 1:
                    return 0;

                case 2:
                    return 1;

                case 4:
                    return 2;

                case 5:
                    return 3;

                case 6:
                    return 4;
            }
            return -1;
        }
    }


    /**
     * Selects the soft edge preset and disables the combo for group, embedded or watermark shapes.
     */
    public class WsEffectSoftEdgeComboUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            ListCombo combo = (ListCombo) ctrl;
            HWrite activity = (HWrite) combo.getContext();

            FormatStatus fs = activity.getFormatStatus();

            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface
                    .getInstance();

            writeNI.updateFormatStatus(docId, fs);
            combo.setSelectedIndex(-1);

            // bSoftEdge 0 selects item 0; otherwise an index 0 to 4 selects index + 1, so radius
            // 10 gives 3 and item 4. Radius 30 gives index 5, outside the accepted range, and
            // clears the selection like an unmatched radius.
            if (fs.bSoftEdge == 0) {
                combo.setSelectedIndex(0);
            } else {
                int n = getSoftEdgeIndex(fs);

                if (n >= 0 && n < 5) {
                    combo.setSelectedIndex(n + 1);
                } else {
                    combo.setSelectedIndex(-1);
                }
            }

            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(activity
                    .getDocId());
            boolean isWaterMark = (shapeInfo != null) ? shapeInfo.mIsWaterMark
                    : false;
            boolean bEmbeddedShape = (shapeInfo != null && shapeInfo.mIsEmbeddedObject);

            // mIsGrpSp is read from the active shape when one exists.
            // Group shapes also disable the combo.
            combo.setEnabled(((shapeInfo != null && shapeInfo.mIsGrpSp) || bEmbeddedShape || isWaterMark) ? false
                    : true);

            if (!combo.getControlEnabled()) {
                combo.setSelectedIndex(-1);
            }
        }

        /**
         * Radius truncated to int: 1, 3, 5, 10, 20 and 30 map to 0 to 5, anything else to -1.
         */
        private int getSoftEdgeIndex(FormatStatus fs) {
            int n = -1;

            switch ((int) fs.softEdgeRadius) {
                case 1:
                    n = 0;
                    break;

                case 3:
                    n = 1;
                    break;

                case 5:
                    n = 2;
                    break;

                case 10:
                    n = 3;
                    break;

                case 20:
                    n = 4;
                    break;

                case 30:
                    n = 5;
                    break;
            }

            return n;
        }
    }


    /**
     * glowColor 0 shows radius 0; any other color shows glowRadius. The status is read without a
     * refresh.
     */
    public class WsNeonCommandUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            HWrite activity = (HWrite) ctrl.getViewContext();
            FormatStatus fs = activity.getFormatStatus();

            if (fs.glowColor != 0) {
                ((Spin) ctrl).setCur(fs.glowRadius);
            } else {
                ((Spin) ctrl).setCur(0.0);
            }
        }
    }

    /**
     * Glow transparency from the top byte of glowColor as 100 minus byte * 100 / 255: byte 255
     * gives 0, byte 0 gives 100. A glowColor of 0 shows 0.
     */
    public class WsNeonAlphaSpinUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            HWrite activity = (HWrite) ctrl.getViewContext();
            FormatStatus fs = activity.getFormatStatus();

            if (fs.glowColor != 0) {
                ((Spin) ctrl).setCur(100.0 - ((fs.glowColor >> 24) & 0xff)
                        * 100.0 / 255.0);
            } else {
                ((Spin) ctrl).setCur(0.0);
            }
        }
    }

    /**
     * Builds an opaque color from the red, green and blue bytes of glowColor, dropping its top
     * byte; non-ColorButton controls are ignored.
     */
    public class WsNeonColorButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            ColorButton button = null;
            if (ctrl instanceof ColorButton) {
                button = (ColorButton) ctrl;
            } else {
                return;
            }

            HWrite activity = (HWrite) button.getContext();
            FormatStatus fs = activity.getFormatStatus();
            int r = (fs.glowColor >> 16) & 0xff;
            int g = (fs.glowColor >> 8) & 0xff;
            int b = fs.glowColor & 0xff;
            int color = Color.rgb(r, g, b);
            button.setColor(color);
        }
    }

    /**
     * ORing 0xff000000 sets the top byte, so the picker gets an opaque version of glowColor.
     */
    public class NeonColorListUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl instanceof ColorPickerCtrl) {
                ColorPickerCtrl colorCtrl = (ColorPickerCtrl) ctrl;
                HWrite activity = (HWrite) colorCtrl.getContext();
                FormatStatus fs = activity.getFormatStatus();
                colorCtrl.setColor(fs.glowColor | 0xff000000);
            }
        }
    }

    /**
     * Selects the glow preset from bGlow, glowRadius and glowColor, and disables the combo for
     * embedded or watermark shapes.
     */
    public class WsEffectNeonComboUpdater implements IUpdater {
        /**
         * Color values matched against FormatStatus.glowColor in getGlowIndex;
         * WsShapeEffectButtonUpdater.getGlowIndex compares the same literals.
         */
        private final int BLUE = 2131450813;
        private final int RED = 2146641446;
        private final int YELLOW = 2147464725;
        private final int GREEN = 2137637137;
        private final int SKY = 2131927732;
        private final int PINK = 2146839224;

        @Override
        public void updateView(IControl ctrl, int nFlag) {
            ListCombo combo = (ListCombo) ctrl;
            HWrite activity = (HWrite) combo.getContext();
            FormatStatus fs = activity.getFormatStatus();

            WriteInterface writeNI = (WriteInterface) NativeInterface
                    .getInstance();
            writeNI.updateFormatStatus(activity.getDocId(), fs);
            combo.setSelectedIndex(-1);

            // bGlow 0 selects item 0; an index 0 to 4 selects index + 1, which only radius 5 with
            // one of the first five colors reaches. Radius 5 with PINK gives 5 and, like larger
            // radii, clears the selection.
            if (fs.bGlow == 0) {
                combo.setSelectedIndex(0);
            } else {
                int n = getGlowIndex(fs);

                if (n >= 0 && n < 5) {
                    combo.setSelectedIndex(n + 1);
                } else {
                    combo.setSelectedIndex(-1);
                }
            }

            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(activity
                    .getDocId());
            boolean isWaterMark = (shapeInfo != null) ? shapeInfo.mIsWaterMark
                    : false;
            boolean bEmbeddedShape = (shapeInfo != null && shapeInfo.mIsEmbeddedObject);

            combo.setEnabled((bEmbeddedShape || isWaterMark) ? false : true);

            if (!combo.getControlEnabled()) {
                combo.setSelectedIndex(-1);
            }
        }

        /**
         * Same mapping as WsShapeEffectButtonUpdater.getGlowIndex: base 0, 6 or 12 by radius plus
         * the color's position.
         */
        private int getGlowIndex(FormatStatus fs) {
            int n = -1;
            int m = -1;

            switch ((int) fs.glowRadius) {
                case 5:
                    m = 0;
                    break;

                case 10:
                    m = 6;
                    break;

                case 15:
                    m = 12;
                    break;
            }

            if (m != -1) {
                switch (fs.glowColor) {
                    case BLUE:
                        n = m;
                        break;

                    case RED:
                        n = m + 1;
                        break;

                    case YELLOW:
                        n = m + 2;
                        break;

                    case GREEN:
                        n = m + 3;
                        break;

                    case SKY:
                        n = m + 4;
                        break;

                    case PINK:
                        n = m + 5;
                        break;
                }
            }
            return n;
        }
    }


    /**
     * Updates the reflection size and distance spins, told apart by comparing the control object
     * itself with WSActorUtil.getControlById for each key.
     */
    public class ReflectionCommandUpdater implements IUpdater {
        public final static String strSize = "{IDC_WS_Reflection_Size}";
        public final static String strDistance = "{IDC_WS_Reflection_Distance}";

        @Override
        public void updateView(IControl ctrl, int nFlag) {

            HWrite activity = (HWrite) ctrl.getViewContext();
            FormatStatus fs = activity.getFormatStatus();

            Spin spin = (Spin) ctrl;
            // With reflection off both spins show 0 and their enabled state is left as it was.
            if (fs.bReflection == 0) {
                if (ctrl == WSActorUtil.getControlById(strSize)) {
                    spin.setCur(0.0);
                } else if (ctrl == WSActorUtil.getControlById(strDistance)) {
                    spin.setCur(0.0);
                }
            } else {
                spin.setEnabled(true);
                if (ctrl == WSActorUtil.getControlById(strSize)) {
                    spin.setCur(fs.reflectionEndPosition);
                    // The size spin is disabled when the end position is 100 and the end alpha 50;
                    // any other combination leaves it enabled.
                    if (fs.reflectionEndPosition == 100) {
                        if (fs.reflectionEndAlpha == 50) {
                            spin.setEnabled(false);
                        } else {
                            spin.setEnabled(true);
                        }
                    }
                } else if (ctrl == WSActorUtil.getControlById(strDistance)) {
                    spin.setCur(fs.reflectionDistance);
                }
            }
        }
    }

    /**
     * Selects the reflection preset and disables the combo for embedded or watermark shapes.
     */
    public class WsEffectReflectionComboUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            ListCombo combo = (ListCombo) ctrl;
            HWrite activity = (HWrite) combo.getContext();

            FormatStatus fs = activity.getFormatStatus();

            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();

            writeNI.updateFormatStatus(docId, fs);

            // bReflection 0 selects item 0; a negative distance clears the selection; otherwise
            // getReflectionIndex picks it, and only results 0 to 4 select result + 1.
            if (fs.bReflection == 0) {
                combo.setSelectedIndex(0);
            } else if (fs.reflectionDistance < 0) {
                combo.setSelectedIndex(-1);
            } else {
                int n = getReflectionIndex(fs);

                if (n >= 0 && n < 5) {
                    combo.setSelectedIndex(n + 1);
                } else {
                    combo.setSelectedIndex(-1);
                }
            }

            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(activity
                    .getDocId());
            boolean isWaterMark = (shapeInfo != null) ? shapeInfo.mIsWaterMark
                    : false;
            boolean bEmbeddedShape = (shapeInfo != null && shapeInfo.mIsEmbeddedObject);

            combo.setEnabled((bEmbeddedShape || isWaterMark) ? false : true);

            if (!combo.getControlEnabled()) {
                combo.setSelectedIndex(-1);
            }
        }

        /**
         * Distance 0, 4 or 8 gives base 0, 5 or 10; end position 35, 50, 75 or 100 adds 0 to 3,
         * any other position gives -1; end alpha 50 adds one more. Distance 0, position 50, alpha
         * 50 gives 2 and item 3; distance 0, position 100, alpha 50 gives 4 and item 5, the
         * highest the caller accepts.
         */
        private int getReflectionIndex(FormatStatus fs) {
            int n = -1;

            switch ((int) fs.reflectionDistance) {
                case 0:
                    n = 0;
                    break;

                case 4:
                    n = 5;
                    break;

                case 8:
                    n = 10;
                    break;
            }

            if (n != -1) {
                switch (fs.reflectionEndPosition) {
                    case 35:
                        n += 0;
                        break;

                    case 50:
                        n += 1;
                        break;

                    case 75:
                        n += 2;
                        break;

                    case 100:
                        n += 3;
                        break;

                    default:
                        n = -1;
                        break;
                }
            }

            if (n != -1) {
                if (fs.reflectionEndAlpha == 50) {
                    n += 1;
                }
            }

            return n;
        }
    }


    /**
     * Updates one of the shadow spins after refreshing the status; each spin is identified by
     * comparing the control object with WSActorUtil.getControlById.
     */
    public class ShadowCommandUpdater implements IUpdater {
        public final static String strColor = "{IDC_WS_ShadowColorList}";
        public final static String strTransparency = "{IDC_WS_Shadow_Transparency}";
        public final static String strSize = "{IDC_WS_Shadow_Size}";
        public final static String strBlur = "{IDC_WS_Shadow_Blur}";
        public final static String strAngle = "{IDC_WS_Shadow_Angle}";

        public final static String strDistance = "{IDC_WS_Shadow_Distance}";

        @Override
        public void updateView(IControl ctrl, int nFlag) {
            HWrite activity = (HWrite) ctrl.getViewContext();
            FormatStatus fs = activity.getFormatStatus();
            WriteInterface wi = (WriteInterface) NativeInterface.getInstance();
            wi.updateFormatStatus(activity.getDocId(), fs);
            boolean hasShadow = (fs.bShadow != 0);

            if (ctrl == WSActorUtil.getControlById(strTransparency)) {
                Spin spin = (Spin) ctrl;
                int shadowColor = fs.shadowColor;

                // Transparency from the top byte of shadowColor as for the glow alpha. With no
                // shadow the spin keeps 100 if it already shows 100, otherwise it shows -1.
                if (hasShadow) {
                    spin.setCur(100.0 - ((shadowColor >> 24) & 0xff) * 100.0 / 255.0);
                } else {
                    if (spin.getCur() != 100) {
                        spin.setCur(-1.0);
                    } else {
                        spin.setCur(100.0);
                    }
                }
            } else if (ctrl == WSActorUtil.getControlById(strBlur)) {
                ((Spin) ctrl).setCur(hasShadow ? fs.shadowBlurRadius : -1.0);
            } else if (ctrl == WSActorUtil.getControlById(strSize)) {
                Spin spin = (Spin) ctrl;
                // bShadow 1 disables the size spin; 0 and any other value enable it. The value
                // shows -1 when there is no shadow.
                if (fs.bShadow == 1) {
                    spin.setControlEnabled(false);
                } else {
                    spin.setControlEnabled(true);
                }
                spin.setCur(hasShadow ? fs.shadowYScale : -1.0);
            } else if (ctrl == WSActorUtil.getControlById(strDistance)) {
                ((Spin) ctrl).setCur(hasShadow ? fs.shadowDistance
                        : -1.0);
            } else if (ctrl == WSActorUtil.getControlById(strAngle)) {
                ((Spin) ctrl)
                        .setCur(hasShadow ? fs.shadowDirection : -1.0);
            }
        }
    }

    /**
     * Builds an opaque color from the red, green and blue bytes of shadowColor; non-ColorButton
     * controls are ignored.
     */
    public class WsShadowColorButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            ColorButton button = null;
            if (ctrl instanceof ColorButton) {
                button = (ColorButton) ctrl;
            } else {
                return;
            }
            HWrite activity = (HWrite) button.getContext();
            FormatStatus fs = activity.getFormatStatus();
            int r = (fs.shadowColor >> 16) & 0xff;
            int g = (fs.shadowColor >> 8) & 0xff;
            int b = fs.shadowColor & 0xff;
            int color = Color.rgb(r, g, b);
            button.setColor(color);
        }
    }

    /**
     * Gives either a picker or a color button the shadowColor with its top byte forced to 0xff;
     * other controls are ignored.
     */
    public class ShadowColorListUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            HWrite activity;

            if (ctrl instanceof ColorPickerCtrl) {
                ColorPickerCtrl colorCtrl = (ColorPickerCtrl) ctrl;
                activity = (HWrite) colorCtrl.getContext();
                FormatStatus fs = activity.getFormatStatus();
                colorCtrl.setColor(fs.shadowColor | 0xff000000);
            } else if (ctrl instanceof ColorButton) {
                ColorButton colorBtn = (ColorButton) ctrl;
                activity = (HWrite) colorBtn.getContext();
                FormatStatus fs = activity.getFormatStatus();
                colorBtn.setColor(fs.shadowColor | 0xff000000);
            }
        }
    }

    /**
     * Selects the shadow preset and disables the combo for embedded or watermark shapes; every
     * update starts from no selection.
     */
    public class WsEffectShadowComboUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            ListCombo combo = (ListCombo) ctrl;
            HWrite activity = (HWrite) combo.getContext();

            FormatStatus fs = activity.getFormatStatus();

            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            writeNI.updateFormatStatus(activity.getDocId(), fs);
            combo.setSelectedIndex(-1);
            int groupIndex = getGroupIndex(fs);

            // Group 0 (scale 100 or 104): shadow off selects item 0. Shadow on selects outer index
            // + 1 only if isUnselectedList is false, shadowColor is nonzero and getOuterIndex
            // finds a match; otherwise the selection stays cleared. Group 1 selects item 0 only
            // when shadow is off. Group 2 and unknown scales leave no selection.
            if (groupIndex == 0) {
                if (fs.bShadow == 0) {
                    combo.setSelectedIndex(0);
                } else {
                    if (!isUnselectedList(fs)) {
                        boolean bInset = (fs.shadowColor != 0);

                        if (bInset) {
                            int n = getOuterIndex(fs);

                            if (n != -1) {
                                combo.setSelectedIndex(n + 1);
                            }
                        }
                    }
                }
            } else if (groupIndex == 1) {
                if (fs.bShadow == 0) {
                    combo.setSelectedIndex(0);
                }
            }

            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(activity
                    .getDocId());
            boolean isWaterMark = (shapeInfo != null) ? shapeInfo.mIsWaterMark
                    : false;
            boolean bEmbeddedShape = (shapeInfo != null && shapeInfo.mIsEmbeddedObject);

            combo.setEnabled((bEmbeddedShape || isWaterMark) ? false : true);
            if (!combo.getControlEnabled()) {
                combo.setSelectedIndex(-1);
            }
        }

        private int getGroupIndex(FormatStatus fs) {
            int n = -1;

            if (fs.shadowYScale == 100 || fs.shadowYScale == 104) {
                n = 0;
            } else if (fs.shadowYScale == -10000000) {
                n = 1;
            } else if (fs.shadowYScale == 25 || fs.shadowYScale == -25) {
                n = 2;
            }

            return n;
        }

        /**
         * True unless transparency truncates to exactly 50 and blur is 6 or 12. Transparency is
         * 100 - byte * 100 / 255 cut to int: byte 127 gives 50.2 and so 50, byte 128 gives 49.8
         * and so 49; only bytes 125 to 127 give 50.
         */
        private boolean isUnselectedList(FormatStatus fs) {
            boolean unsel = false;

            int trans = (int) (100d - ((fs.shadowColor >> 24) & 0xff) * 100d
                    / 0xff);
            if (trans != 50) {
                unsel = true;
            } else {
                if (!(fs.shadowBlurRadius == 6 || fs.shadowBlurRadius == 12)) {
                    unsel = true;
                }
            }

            return unsel;
        }

        /**
         * Same mapping as WsShapeEffectButtonUpdater.getOuterShadowIndex: direction 0 uses scale
         * and distance, distance 6 uses the direction, everything else -1.
         */
        private int getOuterIndex(FormatStatus fs) {
            int n = -1;

            if (fs.shadowDirection == 0) {
                if (fs.shadowYScale == 100 && fs.shadowDistance == 6) {
                    n = 3;
                } else if (fs.shadowYScale == 104 && fs.shadowDistance == 0) {
                    n = 4;
                }
            } else if (fs.shadowDistance == 6) {
                switch ((int) fs.shadowDirection) {
                    case 45:
                        n = 0;
                        break;

                    case 90:
                        n = 1;
                        break;

                    case 135:
                        n = 2;
                        break;

                    case 180:
                        n = 5;
                        break;

                    case 225:
                        n = 8;
                        break;

                    case 270:
                        n = 7;
                        break;

                    case 315:
                        n = 6;
                        break;
                }
            }

            return n;
        }
    }

    /**
     * Selects the end arrow size cell as length + width * 3, three lengths per width row: length
     * 1, width 2 gives item 7. Non-List controls are ignored.
     */
    public class EndArrowSizeStyleListUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl instanceof List) {
                List list = (List) ctrl;
                HWrite activity = (HWrite) list.getContext();
                FormatStatus fs = activity.getFormatStatus();
                int length = fs.shapeLineEndArrowLength;
                int width = fs.shapeLineEndArrowWidth;

                list.setSelectedIndex(length + width * 3);
            }
        }
    }

    /**
     * Sets the same size index on the list found under the button by key {IDC_WS_EndArrowSize},
     * then enables the button only for an active shape whose mType is neither 75 nor 201 and whose
     * shapeType is 20, 34 or 38. The status is not refreshed here.
     */
    public class EndArrowSizeStyleButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {

            Button button = (Button) ctrl;
            HWrite activity = (HWrite) button.getContext();
            FormatStatus fs = activity.getFormatStatus();
            int length = fs.shapeLineEndArrowLength;
            int width = fs.shapeLineEndArrowWidth;

            ((List) button
                    .findById(WSActorUtil
                            .getIdByString("{IDC_WS_EndArrowSize}")))
                    .setSelectedIndex(length + width * 3);

            WriteInterface wi = (WriteInterface) NativeInterface.getInstance();
            ShapeInfo shapeInfo = wi.getActiveShapeInfo(activity.getDocId());

            boolean isEnable = true;
            if (shapeInfo != null && shapeInfo.mType != 75
                    && shapeInfo.mType != 201) {
                isEnable = true;
            } else {
                isEnable = false;
            }

            boolean isLineShape = (fs.shapeType == 20 || fs.shapeType == 34 || fs.shapeType == 38);

            button.setEnabled((isEnable && isLineShape) ? true : false);
        }
    }


    /**
     * Selects the end arrow style item for the tail-end code; non-List controls are ignored.
     */
    public class EndArrowStyleListUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl instanceof List) {
                List list = (List) ctrl;
                HWrite actor = (HWrite) list.getContext();
                int index = actor.getFormatStatus().shapeLineTailEnd;

                // Remap: 1 to 2, 2 to 3, 3 to 4, 4 to 5, 5 to 1, and anything else, including 0,
                // to 0.
                switch (index) {
                    case 1:
                        index = 2;
                        break;

                    case 2:
                        index = 3;
                        break;

                    case 3:
                        index = 4;
                        break;

                    case 4:
                        index = 5;
                        break;

                    case 5:
                        index = 1;
                        break;

                    default:
                        index = 0;
                        break;
                }

                list.setSelectedIndex(index);
            }
        }
    }

    /**
     * Applies the tail-end remap to the list under the button by key {IDC_WS_EndArrowStyle}, then
     * enables the button by the same rule as EndArrowSizeStyleButtonUpdater.
     */
    public class EndArrowStyleButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            Button button = (Button) ctrl;
            HWrite activity = (HWrite) button.getContext();
            FormatStatus fs = activity.getFormatStatus();
            int index = fs.shapeLineTailEnd;

            switch (index) {
                case 1:
                    index = 2;
                    break;

                case 2:
                    index = 3;
                    break;

                case 3:
                    index = 4;
                    break;

                case 4:
                    index = 5;
                    break;

                case 5:
                    index = 1;
                    break;

                default:
                    index = 0;
                    break;
            }

            ((List) button.findById(WSActorUtil
                    .getIdByString("{IDC_WS_EndArrowStyle}")))
                    .setSelectedIndex(index);

            WriteInterface wi = (WriteInterface) NativeInterface.getInstance();
            ShapeInfo shapeInfo = wi.getActiveShapeInfo(activity.getDocId());

            boolean isEnable = true;
            if (shapeInfo != null && shapeInfo.mType != 75
                    && shapeInfo.mType != 201) {
                isEnable = true;
            } else {
                isEnable = false;
            }
            boolean isLineShape = (fs.shapeType == 20 || fs.shapeType == 34 || fs.shapeType == 38);

            button.setEnabled((isEnable && isLineShape) ? true : false);
        }
    }

    /**
     * Selects the begin arrow size cell as length + width * 3 from the start arrow fields;
     * non-List controls are ignored.
     */
    public class BeginArrowSizeStyleListUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl instanceof List) {
                List list = (List) ctrl;
                HWrite activity = (HWrite) list.getContext();
                FormatStatus fs = activity.getFormatStatus();
                int length = fs.shapeLineStartArrowLength;
                int width = fs.shapeLineStartArrowWidth;

                list.setSelectedIndex(length + width * 3);
            }
        }
    }

    /**
     * Updates the begin arrow size list under the button with the same index, then enables the
     * button by the rule used for the end arrow buttons.
     */
    public class BeginArrowSizeStyleButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {

            Button button = (Button) ctrl;
            HWrite activity = (HWrite) button.getContext();
            FormatStatus fs = activity.getFormatStatus();
            int length = fs.shapeLineStartArrowLength;
            int width = fs.shapeLineStartArrowWidth;

            ((List) button
                    .findById(WSActorUtil
                            .getIdByString("{IDC_WS_BeginArrowSize}")))
                    .setSelectedIndex(length + width * 3);

            WriteInterface wi = (WriteInterface) NativeInterface.getInstance();
            ShapeInfo shapeInfo = wi.getActiveShapeInfo(activity.getDocId());

            boolean isEnable = true;
            if (shapeInfo != null && shapeInfo.mType != 75
                    && shapeInfo.mType != 201) {
                isEnable = true;
            } else {
                isEnable = false;
            }

            boolean isLineShape = (fs.shapeType == 20 || fs.shapeType == 34 || fs.shapeType == 38);

            button.setEnabled((isEnable && isLineShape) ? true : false);
        }
    }

    /**
     * Applies the same 1→2, 2→3, 3→4, 4→5, 5→1, otherwise 0 remap to the head-end code.
     */
    public class BeginArrowStyleListUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl instanceof List) {
                List list = (List) ctrl;
                HWrite activity = (HWrite) list.getContext();
                int index = activity.getFormatStatus().shapeLineHeadEnd;

                switch (index) {
                    case 1:
                        index = 2;
                        break;

                    case 2:
                        index = 3;
                        break;

                    case 3:
                        index = 4;
                        break;

                    case 4:
                        index = 5;
                        break;

                    case 5:
                        index = 1;
                        break;

                    default:
                        index = 0;
                        break;
                }

                list.setSelectedIndex(index);
            }
        }
    }


    /**
     * Has an empty updateView, so the control keeps its current state.
     */
    public class JoinTypeListUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
        }
    }


    /**
     * Has an empty updateView, so the control keeps its current state.
     */
    public class JoinTypeUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
        }
    }


    /**
     * Has an empty updateView, so the control keeps its current state.
     */
    public class CompoundTypeListUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
        }
    }


    /**
     * Has an empty updateView, so the control keeps its current state.
     */
    public class CompoundTypeUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
        }
    }

    /**
     * Applies the head-end remap to the list under the button by key {IDC_WS_BeginArrowStyle},
     * then enables the button by the rule used for the other arrow buttons.
     */
    public class BeginArrowStyleButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {

            Button button = (Button) ctrl;
            HWrite activity = (HWrite) button.getContext();
            FormatStatus fs = activity.getFormatStatus();
            int index = fs.shapeLineHeadEnd;

            switch (index) {
                case 1:
                    index = 2;
                    break;

                case 2:
                    index = 3;
                    break;

                case 3:
                    index = 4;
                    break;

                case 4:
                    index = 5;
                    break;

                case 5:
                    index = 1;
                    break;

                default:
                    index = 0;
                    break;
            }

            ((List) button.findById(WSActorUtil
                    .getIdByString("{IDC_WS_BeginArrowStyle}")))
                    .setSelectedIndex(index);

            WriteInterface wi = (WriteInterface) NativeInterface.getInstance();
            ShapeInfo shapeInfo = wi.getActiveShapeInfo(activity.getDocId());

            boolean isEnable = true;
            if (shapeInfo != null && shapeInfo.mType != 75
                    && shapeInfo.mType != 201) {
                isEnable = true;
            } else {
                isEnable = false;
            }

            boolean isLineShape = (fs.shapeType == 20 || fs.shapeType == 34 || fs.shapeType == 38);

            button.setEnabled((isEnable && isLineShape) ? true : false);
        }
    }

    /**
     * Checked for shapeLineJoin 1, read without a status refresh.
     */
    public class WsPenJoin3Updater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            Button button = (Button) ctrl;
            HWrite activity = (HWrite) button.getContext();
            FormatStatus fs = activity.getFormatStatus();

            int shapeLineJoin = fs.shapeLineJoin;
            if (shapeLineJoin == 1) {
                button.setChecked(true);
            } else {
                button.setChecked(false);
            }

            WriteInterface WriteNI = (WriteInterface) NativeInterface
                    .getInstance();
            int type = WriteNI.getSelectionType(activity.getDocId());
            ShapeInfo shapeInfo = WriteNI.getActiveShapeInfo(activity.getDocId());
            boolean isTextboxSelection = (type == 6 && shapeInfo != null && shapeInfo.mHasTextbox);

            // Enabled for selection types 1 and 7, or type 6 when the active shape has a textbox;
            // the other join and cap buttons use the same rule.
            button.setEnabled((type == 1 || type == 7) || isTextboxSelection);
        }
    }

    /**
     * Checked for shapeLineJoin 0, with the same enable rule as WsPenJoin3Updater.
     */
    public class WsPenJoin2Updater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            Button button = (Button) ctrl;
            HWrite activity = (HWrite) button.getContext();
            FormatStatus fs = activity.getFormatStatus();

            int shapeLineJoin = fs.shapeLineJoin;
            if (shapeLineJoin == 0) {
                button.setChecked(true);
            } else {
                button.setChecked(false);
            }

            WriteInterface WriteNI = (WriteInterface) NativeInterface
                    .getInstance();
            int type = WriteNI.getSelectionType(activity.getDocId());
            ShapeInfo shapeInfo = WriteNI.getActiveShapeInfo(activity.getDocId());
            boolean isTextboxSelection = (type == 6 && shapeInfo != null && shapeInfo.mHasTextbox);

            button.setEnabled((type == 1 || type == 7) || isTextboxSelection);
        }
    }

    /**
     * Checked for shapeLineJoin 2, with the same enable rule as WsPenJoin3Updater.
     */
    public class WsPenJoin1Updater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            Button button = (Button) ctrl;
            HWrite activity = (HWrite) button.getContext();
            FormatStatus fs = activity.getFormatStatus();

            int shapeLineJoin = fs.shapeLineJoin;
            if (shapeLineJoin == 2) {
                button.setChecked(true);
            } else {
                button.setChecked(false);
            }

            WriteInterface WriteNI = (WriteInterface) NativeInterface
                    .getInstance();
            int type = WriteNI.getSelectionType(activity.getDocId());
            ShapeInfo shapeInfo = WriteNI.getActiveShapeInfo(activity.getDocId());
            boolean isTextboxSelection = (type == 6 && shapeInfo != null && shapeInfo.mHasTextbox);

            button.setEnabled((type == 1 || type == 7) || isTextboxSelection);
        }
    }

    /**
     * Checked for shapeLineCap 1, with the join buttons' enable rule.
     */
    public class WsPenCap3Updater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            Button button = (Button) ctrl;
            HWrite activity = (HWrite) button.getContext();
            FormatStatus fs = activity.getFormatStatus();

            int shapeLineCap = fs.shapeLineCap;
            if (shapeLineCap == 1) {
                button.setChecked(true);
            } else {
                button.setChecked(false);
            }

            WriteInterface WriteNI = (WriteInterface) NativeInterface
                    .getInstance();
            int type = WriteNI.getSelectionType(activity.getDocId());
            ShapeInfo shapeInfo = WriteNI.getActiveShapeInfo(activity.getDocId());
            boolean isTextboxSelection = (type == 6 && shapeInfo != null && shapeInfo.mHasTextbox);

            button.setEnabled((type == 1 || type == 7) || isTextboxSelection);
        }
    }

    /**
     * Checked for shapeLineCap 0, with the join buttons' enable rule.
     */
    public class WsPenCap2Updater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            Button button = (Button) ctrl;
            HWrite activity = (HWrite) button.getContext();
            FormatStatus fs = activity.getFormatStatus();

            int shapeLineCap = fs.shapeLineCap;
            if (shapeLineCap == 0) {
                button.setChecked(true);
            } else {
                button.setChecked(false);
            }

            WriteInterface WriteNI = (WriteInterface) NativeInterface
                    .getInstance();
            int type = WriteNI.getSelectionType(activity.getDocId());
            ShapeInfo shapeInfo = WriteNI.getActiveShapeInfo(activity.getDocId());
            boolean isTextboxSelection = (type == 6 && shapeInfo != null && shapeInfo.mHasTextbox);

            button.setEnabled((type == 1 || type == 7) || isTextboxSelection);
        }
    }

    /**
     * Checked for shapeLineCap 2, with the join buttons' enable rule.
     */
    public class WsPenCap1Updater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            Button button = (Button) ctrl;
            HWrite activity = (HWrite) button.getContext();
            FormatStatus fs = activity.getFormatStatus();

            int shapeLineCap = fs.shapeLineCap;
            if (shapeLineCap == 2) {
                button.setChecked(true);
            } else {
                button.setChecked(false);
            }

            WriteInterface WriteNI = (WriteInterface) NativeInterface
                    .getInstance();
            int type = WriteNI.getSelectionType(activity.getDocId());
            ShapeInfo shapeInfo = WriteNI.getActiveShapeInfo(activity.getDocId());
            boolean isTextboxSelection = (type == 6 && shapeInfo != null && shapeInfo.mHasTextbox);

            button.setEnabled((type == 1 || type == 7) || isTextboxSelection);
        }
    }

    /**
     * Converts the stored line style to a list position through WSActorUtil.getApcLineType;
     * non-List controls are ignored.
     */
    public class PenDashStyleListUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl instanceof List) {
                List list = (List) ctrl;
                HWrite activity = (HWrite) list.getContext();
                int shapeLineStyle = activity.getFormatStatus().shapeLineStyle;
                int type = WSActorUtil.getApcLineType(shapeLineStyle);
                list.setSelectedIndex(type);
            }
        }
    }

    /**
     * Refreshes the status and sets only the enabled state of the dash style button, by the join
     * and cap rule.
     */
    public class WsOutlineDashStyleUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl instanceof Button) {
                Button button = (Button) ctrl;
                HWrite activity = (HWrite) button.getContext();
                int docId = activity.getDocId();
                WriteInterface writeNI = (WriteInterface) NativeInterface
                        .getInstance();

                writeNI.updateFormatStatus(docId, activity.getFormatStatus());

                int type = writeNI.getSelectionType(docId);
                ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);
                boolean isTextboxSelection = (type == 6 && shapeInfo != null && shapeInfo.mHasTextbox);

                button.setEnabled((type == 1 || type == 7) || isTextboxSelection);
            }
        }
    }

    /**
     * Shows the refreshed line width in points, e.g. 30 twips gives 1.5, and enables the spin only
     * for selection types 1 and 7, without the textbox case the join buttons allow.
     */
    public class PenWidthSpinUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl instanceof Spin) {
                Spin updater = (Spin) ctrl;
                HWrite activity = (HWrite) updater.getContext();
                int docId = activity.getDocId();
                WriteInterface writeNI = (WriteInterface) NativeInterface
                        .getInstance();

                FormatStatus fs = activity.getFormatStatus();
                writeNI.updateFormatStatus(docId, fs);

                int shapeLineWidth = fs.shapeLineWidth;
                updater.setCur(UnitConverter
                        .twipsToPoints((double) shapeLineWidth));
                int type = writeNI.getSelectionType(docId);
                updater.setEnabled(type == 1 || type == 7);
            }
        }
    }

    /**
     * Installs the owner-draw painter on the first update and keeps it after that.
     */
    public class WsOutlineSolidAlphaUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl.getOwnerDraw() == null) {
                ctrl.setOwnerDraw(new AlphaSliderDraw());
            }
            Slider updater = (Slider) ctrl;
            HWrite activity = (HWrite) updater.getContext();
            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface
                    .getInstance();
            FormatStatus fs = activity.getFormatStatus();
            writeNI.updateFormatStatus(docId, fs);

            int alpha = fs.shapeLineColor;
            // Line transparency from the top byte of shapeLineColor: byte 255 gives 0, byte 0
            // gives 100. Enabled by the join and cap rule.
            updater.setCur(100.0 - ((alpha >> 24) & 0xff) * 100.0
                    / 255.0);
            int type = writeNI.getSelectionType(docId);
            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);
            boolean isTextboxSelection = (type == 6 && shapeInfo != null && shapeInfo.mHasTextbox);

            updater.setEnabled((type == 1 || type == 7) || isTextboxSelection);
        }

        /**
         * Paints the slider through the skin with the line color, or white when isShapeLineFill is
         * 0; it reads the status at paint time.
         */
        class AlphaSliderDraw implements IOwnerDraw {
            private AlphaSliderDraw() {
            }

            @Override
            public void paint(IControl ctrl, Canvas canvas) {
                Slider slider = (Slider) ctrl;
                HWrite activity = (HWrite) slider.getContext();
                FormatStatus fs = activity.getFormatStatus();
                int color = (fs.isShapeLineFill != 0) ? fs.shapeLineColor : Color.WHITE;
                FrameEngine.getInstance().getSkin().drawAlphaSlider(slider, color, canvas);
            }
        }
    }


    /**
     * Shows the opaque line color and enables the picker for shape selections; docId 0 or a
     * missing interface or status stops before any change.
     */
    public class OutlineColorListUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            ColorPickerCtrl colorCtrl = (ColorPickerCtrl) ctrl;
            if (colorCtrl == null) return;

            HWrite activity = (HWrite) colorCtrl.getContext();
            int docId = activity.getDocId();
            if (docId == 0) return;

            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            if (writeNI == null) return;
            FormatStatus fs = activity.getFormatStatus();
            if (fs == null) return;
            writeNI.updateFormatStatus(docId, fs);
            colorCtrl.setColor(fs.shapeLineColor | 0xff000000);

            int type = writeNI.getSelectionType(docId);
            boolean isTypeCheck = (type == 1 || type == 7);
            // Handle type -1 returns after the color is set, so the enabled state stays as before;
            // otherwise the picker is enabled for types 1 and 7 unless the active shape has mType
            // 201.
            int shapeHandleType = writeNI.getActiveShapeHandleType(docId);
            if (shapeHandleType == -1) {
                return;
            }
            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);
            boolean isEnableShapeLine = !(shapeInfo != null && shapeInfo.mType == 201);
            colorCtrl.setEnabled(isTypeCheck && isEnableShapeLine);
        }
    }

    /**
     * No-outline check for the active shape, refreshed before reading.
     */
    public class WsObjectNoOutlineUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            Check updater = (Check) ctrl;
            HWrite activity = (HWrite) updater.getViewContext();
            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            FormatStatus fs = activity.getFormatStatus();
            writeNI.updateFormatStatus(docId, fs);

            // isShapeLineFill 1 gives state 2, anything else state 1; enabled for types 1 and 7
            // unless the shape has mType 201.
            if (fs.isShapeLineFill == 1) {
                updater.setControlChecked(2);
            } else {
                updater.setControlChecked(1);
            }

            int type = writeNI.getSelectionType(docId);
            boolean isTypeCheck = (type == 1 || type == 7);
            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);
            boolean bIsChartShape = (shapeInfo != null && shapeInfo.mType == 201);

            updater.setControlEnabled(isTypeCheck && !bIsChartShape);
        }
    }

    /**
     * Enables the button when some selected shape qualifies. A null list returns without change;
     * an empty list keeps the initial true and enables the button.
     */
    public class InsertWSImageBrushUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl instanceof Button) {
                HWrite activity = (HWrite) ctrl.getViewContext();
                int docId = activity.getDocId();
                FormatStatus fs = activity.getFormatStatus();
                WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
                int type = writeNI.getSelectionType(activity.getDocId());

                ArrayList<ShapeInfo> shapeList = writeNI.getSelectedShapeList(docId);
                if (shapeList == null) return;
                int nListSize = shapeList.size();
                boolean isTextboxSelection = false;
                boolean isTypeCheck = false;
                boolean bIsNotPictureShape = false;
                boolean bEmbeddedShape = false;
                boolean isLineShape = false;
                boolean bIsShapeSelected = true;

                if (nListSize > 0) {
                    for (int index = 0; index < nListSize; index++) {
                        ShapeInfo shapeInfo = shapeList.get(index);
                        bIsNotPictureShape = shapeInfo != null && shapeInfo.mType != 201;
                        bEmbeddedShape = shapeInfo != null && shapeInfo.mIsEmbeddedObject;

                        // The status is refreshed on each pass, and the line-shape test reads the
                        // status rather than the loop's shape.
                        writeNI.updateFormatStatus(docId, fs);
                        isLineShape = (fs.shapeType == 20 || fs.shapeType == 34 || fs.shapeType == 38);

                        isTextboxSelection = (type == 6 && shapeInfo != null && shapeInfo.mHasTextbox);
                        isTypeCheck = (type == 1) || isTextboxSelection;

                        // The loop stops at the first qualifying shape, so the result is that
                        // shape's test or, if none qualifies, the last shape's. Only type 1 or
                        // type 6 with a textbox passes the type check, not 7; group shapes fail.
                        bIsShapeSelected = (shapeInfo != null && !shapeInfo.mIsGrpSp && isTypeCheck && !bEmbeddedShape && !isLineShape && bIsNotPictureShape) ? true : false;

                        if (bIsShapeSelected) {
                            break;
                        }
                    }
                }
                ((Button) ctrl).setEnabled(bIsShapeSelected);
            }
        }
    }

    /**
     * Same qualification and loop as InsertWSImageBrushUpdater, including the enabled result for
     * an empty list.
     */
    public class InsertWSCameraUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl instanceof Button) {
                HWrite activity = (HWrite) ctrl.getViewContext();
                int docId = activity.getDocId();
                FormatStatus fs = activity.getFormatStatus();
                WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
                int type = writeNI.getSelectionType(activity.getDocId());

                ArrayList<ShapeInfo> shapeList = writeNI.getSelectedShapeList(docId);
                if (shapeList == null) return;
                int nListSize = shapeList.size();
                boolean isTextboxSelection = false;
                boolean isTypeCheck = false;
                boolean bIsNotPictureShape = false;
                boolean bEmbeddedShape = false;
                boolean isLineShape = false;
                boolean bIsShapeSelected = true;

                if (nListSize > 0) {
                    for (int index = 0; index < nListSize; index++) {
                        ShapeInfo shapeInfo = shapeList.get(index);
                        bIsNotPictureShape = shapeInfo != null && shapeInfo.mType != 201;
                        bEmbeddedShape = shapeInfo != null && shapeInfo.mIsEmbeddedObject;

                        writeNI.updateFormatStatus(docId, fs);
                        isLineShape = (fs.shapeType == 20 || fs.shapeType == 34 || fs.shapeType == 38);

                        isTextboxSelection = (type == 6 && shapeInfo != null && shapeInfo.mHasTextbox);
                        isTypeCheck = (type == 1) || isTextboxSelection;

                        bIsShapeSelected = (shapeInfo != null && !shapeInfo.mIsGrpSp && isTypeCheck && !bEmbeddedShape && bIsNotPictureShape && !isLineShape) ? true : false;

                        if (bIsShapeSelected) {
                            break;
                        }
                    }
                }
                ((Button) ctrl).setEnabled(bIsShapeSelected);
            }
        }
    }

    /**
     * Enabled for a single active shape whose outline gradient (getGradientType with true) is
     * GradientLinear.
     */
    public class WsOutlineGradientAngleUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl instanceof Spin) {
                Spin gradientAngle = (Spin) ctrl;
                HWrite activity = (HWrite) gradientAngle.getContext();
                int docId = activity.getDocId();

                WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
                ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);

                boolean bIsMultiSelectedShape = writeNI.isShapeHandlerMultiSelected(docId);
                // Get Gradient Info
                boolean bIsShapeSelected = (shapeInfo != null);
                int gradientStype = writeNI.getGradientType(docId, true);
                boolean bLinearType = (gradientStype == GradientLinear) ? true : false;

                boolean isCheck = (bIsShapeSelected && bLinearType && !bIsMultiSelectedShape);

                gradientAngle.setEnabled(isCheck);

                // The engine angle is divided by 60000 with integer division, so 2700000 gives 45;
                // a disabled spin shows 0.
                int rot = writeNI.getGradientAngle(docId, true) / 60000;
                gradientAngle.setCur(isCheck ? rot : 0.0);
            }
        }
    }

    /**
     * Checks the rectangular outline gradient button that matches the engine's index.
     */
    public class WsOutlineGradientRectangularDirectionUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            Button button = (Button) ctrl;
            HWrite activity = (HWrite) button.getContext();
            WriteInterface writeNI = (WriteInterface) NativeInterface
                    .getInstance();
            int docId = activity.getDocId();

            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);

            int type = writeNI.getSelectionType(docId);
            boolean isTextboxSelection = (type == 6 && shapeInfo != null && shapeInfo.mHasTextbox);

            // Enabled when an active shape exists and the selection is type 1 or 7, or 6 with a
            // textbox.
            boolean bEnable = (shapeInfo != null && ((type == 1 || type == 7) || isTextboxSelection))
                    && ((shapeInfo != null) ? true : false);
            button.setEnabled(bEnable);
            // A disabled button returns here with its checked state unchanged.
            if (!bEnable)
                return;

            int gradientIndex = -1;

            int gradientStype = writeNI.getGradientType(docId, true);

            // Only a rectangular outline gradient gets an index; any other type leaves -1 and the
            // button unchecked.
            if (gradientStype == GradientRectangle) {
                gradientIndex = writeNI.getGradientIndex(docId,
                        GradientRectangle, true);
            }

            StringManager manager = FrameEngine.getInstance().getStringManager();

            String idStr = null;

            // Index to key: 0 to Direction1, 1 to Direction2, 2 to Direction5, 3 to Direction3, 4
            // to Direction4; the key numbers do not follow the index order.
            if (gradientIndex == 0) {
                idStr = "{IDC_WS_OutlineGradientRectangularDirection1}";
            } else if (gradientIndex == 1) {
                idStr = "{IDC_WS_OutlineGradientRectangularDirection2}";
            } else if (gradientIndex == 2) {
                idStr = "{IDC_WS_OutlineGradientRectangularDirection5}";
            } else if (gradientIndex == 3) {
                idStr = "{IDC_WS_OutlineGradientRectangularDirection3}";
            } else if (gradientIndex == 4) {
                idStr = "{IDC_WS_OutlineGradientRectangularDirection4}";
            }

            if (idStr != null) {
                ListContainer listContainer = getListContainer(ctrl.getViewContext(), "{IDS_ShapeWS_Tab_Drawing_Property}",
                        "{IDS_ShapeWS_Drawing_Outline}");

                // The button is checked when its view id equals the id of the control found for
                // that key in the Drawing Outline container, so only the button whose key matches
                // is checked.
                int id = listContainer.findById(
                        manager.getIdByString(activity, idStr)).getViewId();
                if (button.getViewId() != id) {
                    button.setChecked(false);
                } else {
                    button.setChecked(true);
                }
            } else {
                button.setChecked(false);
            }
        }
    }


    /**
     * Same logic as the rectangular outline updater, for GradientCircle and the radial keys.
     */
    public class WsOutlineGradientRadialDirectionUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            Button button = (Button) ctrl;
            HWrite activity = (HWrite) button.getContext();
            WriteInterface writeNI = (WriteInterface) NativeInterface
                    .getInstance();
            int docId = activity.getDocId();

            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);

            int type = writeNI.getSelectionType(docId);
            boolean isTextboxSelection = (type == 6 && shapeInfo != null && shapeInfo.mHasTextbox);

            boolean bEnable = (shapeInfo != null && ((type == 1 || type == 7) || isTextboxSelection))
                    && ((shapeInfo != null) ? true : false);
            button.setEnabled(bEnable);
            if (!bEnable)
                return;

            int gradientIndex = -1;

            int gradientStype = writeNI.getGradientType(docId, true);

            if (gradientStype == GradientCircle) {
                gradientIndex = writeNI.getGradientIndex(docId,
                        GradientCircle, true);
            }

            StringManager manager = FrameEngine.getInstance().getStringManager();
            String idStr = null;

            if (gradientIndex == 0) {
                idStr = "{IDC_WS_OutlineGradientRadialDirection1}";
            } else if (gradientIndex == 1) {
                idStr = "{IDC_WS_OutlineGradientRadialDirection2}";
            } else if (gradientIndex == 2) {
                idStr = "{IDC_WS_OutlineGradientRadialDirection5}";
            } else if (gradientIndex == 3) {
                idStr = "{IDC_WS_OutlineGradientRadialDirection3}";
            } else if (gradientIndex == 4) {
                idStr = "{IDC_WS_OutlineGradientRadialDirection4}";
            }

            if (idStr != null) {
                ListContainer listContainer = getListContainer(ctrl.getViewContext(), "{IDS_ShapeWS_Tab_Drawing_Property}",
                        "{IDS_ShapeWS_Drawing_Outline}");
                int id = listContainer.findById(
                        manager.getIdByString(activity, idStr)).getViewId();
                if (button.getViewId() != id) {
                    button.setChecked(false);
                } else {
                    button.setChecked(true);
                }
            } else {
                button.setChecked(false);
            }
        }
    }

    /**
     * Same logic as the rectangular outline updater, for GradientLinear with eight indexes.
     */
    public class WsOutlineGradientLinearDirectionUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            Button button = (Button) ctrl;
            HWrite activity = (HWrite) button.getContext();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            int docId = activity.getDocId();

            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);

            int type = writeNI.getSelectionType(docId);
            boolean isTextboxSelection = (type == 6 && shapeInfo != null && shapeInfo.mHasTextbox);

            boolean bEnable = (shapeInfo != null && ((type == 1 || type == 7) || isTextboxSelection))
                    && ((shapeInfo != null) ? true : false);
            button.setEnabled(bEnable);
            if (!bEnable)
                return;

            int gradientIndex = -1;
            int gradientStype = writeNI.getGradientType(docId, true);

            if (gradientStype == GradientLinear) {
                gradientIndex = writeNI.getGradientIndex(docId,
                        GradientLinear, true);
            }

            StringManager manager = FrameEngine.getInstance().getStringManager();
            String idStr = null;

            // Indexes 0 to 4 follow the rectangular order; 5, 6 and 7 map to Direction6,
            // Direction7 and Direction8.
            if (gradientIndex == 0) {
                idStr = "{IDC_WS_OutlineGradientLinearDirection1}";
            } else if (gradientIndex == 1) {
                idStr = "{IDC_WS_OutlineGradientLinearDirection2}";
            } else if (gradientIndex == 2) {
                idStr = "{IDC_WS_OutlineGradientLinearDirection5}";
            } else if (gradientIndex == 3) {
                idStr = "{IDC_WS_OutlineGradientLinearDirection3}";
            } else if (gradientIndex == 4) {
                idStr = "{IDC_WS_OutlineGradientLinearDirection4}";
            } else if (gradientIndex == 5) {
                idStr = "{IDC_WS_OutlineGradientLinearDirection6}";
            } else if (gradientIndex == 6) {
                idStr = "{IDC_WS_OutlineGradientLinearDirection7}";
            } else if (gradientIndex == 7) {
                idStr = "{IDC_WS_OutlineGradientLinearDirection8}";
            }

            if (idStr != null) {
                ListContainer listContainer = getListContainer(ctrl.getViewContext(), "{IDS_ShapeWS_Tab_Drawing_Property}",
                        "{IDS_ShapeWS_Drawing_Outline}");
                int id = listContainer.findById(manager.getIdByString(activity, idStr)).getViewId();
                if (button.getViewId() != id) {
                    button.setChecked(false);
                } else {
                    button.setChecked(true);
                }
            } else {
                button.setChecked(false);
            }
        }
    }

    /**
     * Enables the outline preset combo for a single active shape selected with type 1 whose mType
     * is not 201.
     */
    public class WsOutlineGradientPresetComboUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            ListCombo combo = (ListCombo) ctrl;
            HWrite activity = (HWrite) combo.getContext();
            int docId = activity.getDocId();

            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);
            boolean bIsMultiSelectedShape = writeNI.isShapeHandlerMultiSelected(docId);
            FormatStatus fs = activity.getFormatStatus();
            writeNI.updateFormatStatus(activity.getDocId(), fs);
            int type = writeNI.getSelectionType(docId);
            boolean isTextboxSelection = (shapeInfo != null && (type == 1)) ? true : false;
            boolean isPicture = (shapeInfo != null && shapeInfo.mType != 201);
            combo.setEnabled(isTextboxSelection && !bIsMultiSelectedShape && isPicture);
            // When the shape has mType 201 or there is none, the method returns before the recent
            // list setup.
            if (!isPicture) return;

            ListContainer listContainer = getListContainer(ctrl.getViewContext(), "{IDS_ShapeWS_Tab_Drawing_Property}", "{IDS_ShapeWS_Drawing_Outline}");

            List list = (List) listContainer.findById(FrameEngine
                    .getInstance().getStringManager()
                    .getIdByString(combo.getContext(), "{IDC_WS_OutlineGradientPresetList}"));
            // Recent items are linked once, while the list reports no recent list, and added from
            // index recentMax-1 down to 0.
            if (list.getRecentList() == null) {
                combo.setRecentToList(list);
                int recentCnt = combo.getRecentMaxCount();
                for (int i = recentCnt; i > 0; i--) {
                    combo.addRecentItem(list, i - 1);
                }
            }
        }
    }

    /**
     * Enables the fill angle spin when some selected shape qualifies and shows the fill angle from
     * getGradientAngle with false.
     */
    public class WsGradientAngleUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl instanceof Spin) {
                Spin gradientAngle = (Spin) ctrl;
                HWrite activity = (HWrite) gradientAngle.getContext();
                FormatStatus fs = activity.getFormatStatus();
                int docId = ((HWrite) gradientAngle.getContext()).getDocId();

                WriteInterface writeNI = (WriteInterface) NativeInterface
                        .getInstance();
                // Get ShapeList from core
                ArrayList<ShapeInfo> shapeList = writeNI
                        .getSelectedShapeList(docId);
                if (shapeList == null)
                    return;
                int nListSize = shapeList.size();
                boolean bIsSolidFill = false;
                boolean bIsShapeSelected = true;
                boolean bLinearType = false;
                boolean bIsNotPictureShape = false;
                boolean bEmbeddedShape = false;

                if (nListSize > 0) {
                    for (int idex = 0; idex < nListSize; idex++) {
                        // Fill and gradient come from the FormatStatus, which is not refreshed
                        // here, so they are the same on every pass; only the mType and embedded
                        // tests vary by shape. shapeFillType 4 and GradientLinear are both
                        // required.
                        ShapeInfo shapeInfo = shapeList.get(idex);

                        // Get Fill Info
                        bIsSolidFill = (fs.shapeFillType == 4);

                        // Get Gradient Info
                        int gradientStype = fs.shapeGradientType;
                        bLinearType = (gradientStype == GradientLinear) ? true : false;

                        boolean isLineShape = (fs.shapeType == 20 || fs.shapeType == 34 || fs.shapeType == 38);
                        bIsNotPictureShape = shapeInfo != null && shapeInfo.mType != 201;
                        bEmbeddedShape = shapeInfo != null && shapeInfo.mIsEmbeddedObject;

                        bIsShapeSelected = (bIsSolidFill && bLinearType && !isLineShape && bIsNotPictureShape && !bEmbeddedShape) ? true
                                : false;

                        if (bIsShapeSelected)
                            break;
                    }
                }
                // An empty list leaves the initial true and enables the spin; a null list returned
                // earlier without change.
                gradientAngle.setEnabled(bIsShapeSelected);

                // Integer division by 60000, as in WsOutlineGradientAngleUpdater; a disabled spin
                // shows 0.
                int rot = writeNI.getGradientAngle(activity.getDocId(), false) / 60000;
                gradientAngle.setCur(bIsShapeSelected ? rot : 0.0);
            }
        }
    }

    /**
     * Two independent steps: the checked state from the active shape's fill gradient, then the
     * enabled state from the selected shape list.
     */
    public class WsObjectGradientRectangularDirectionUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {

            Button button = (Button) ctrl;
            HWrite activity = (HWrite) button.getContext();
            WriteInterface writeNI = (WriteInterface) NativeInterface
                    .getInstance();

            FormatStatus fs = activity.getFormatStatus();

            int docId = activity.getDocId();

            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);

            // Get Fill Info
            boolean bFillSolid = (fs.shapeFillType == 4);

            // Get Gradient Info
            boolean bGradient = (fs.shapeGradientType == GradientRectangle);

            // Checked only when shapeFillType is 4, the fill gradient type is GradientRectangle
            // and an active shape exists; the index comes from getShapeGradientIndex with false
            // and maps to keys in the same order as the outline updaters, but is looked up in the
            // Drawing Fill container.
            if (bFillSolid && bGradient && shapeInfo != null) {
                int curIndex = writeNI.getShapeGradientIndex(docId, shapeInfo.mId, false);
                StringManager manager = FrameEngine.getInstance().getStringManager();
                String idStr = null;

                if (curIndex == 0) {
                    idStr = "{IDC_WS_ObjectGradientRectangularDirection1}";
                } else if (curIndex == 1) {
                    idStr = "{IDC_WS_ObjectGradientRectangularDirection2}";
                } else if (curIndex == 2) {
                    idStr = "{IDC_WS_ObjectGradientRectangularDirection5}";
                } else if (curIndex == 3) {
                    idStr = "{IDC_WS_ObjectGradientRectangularDirection3}";
                } else if (curIndex == 4) {
                    idStr = "{IDC_WS_ObjectGradientRectangularDirection4}";
                }

                if (idStr != null) {
                    ListContainer listContainer = getListContainer(ctrl.getViewContext(), "{IDS_ShapeWS_Tab_Drawing_Property}",
                            "{IDS_ShapeWS_Drawing_Fill}");

                    int id = listContainer.findById(manager.getIdByString(activity, idStr)).getViewId();
                    if (button.getViewId() != id) {
                        button.setChecked(false);
                    } else {
                        button.setChecked(true);
                    }
                } else {
                    button.setChecked(false);
                }
            } else {
                button.setChecked(false);
            }

            // Get ShapeList from core
            ArrayList<ShapeInfo> shapeList = writeNI.getSelectedShapeList(docId);
            // A null shape list returns after the checked state is set, leaving enabled as before.
            if (shapeList == null)
                return;
            int nListSize = shapeList.size();
            boolean isTextboxSelection = false;
            boolean isTypeCheck = false;
            boolean bIsNotPictureShape = false;
            boolean bEmbeddedShape = false;
            boolean bIsShapeSelected = true;

            // The first passing shape ends the loop: type 1 or 7, or 6 with a textbox, not
            // shapeType 20, 34 or 38 (read from the unrefreshed status), not mType 201, not
            // embedded. An empty list keeps true.
            if (nListSize > 0) {
                for (int idex = 0; idex < nListSize; idex++) {
                    ShapeInfo tempShapeInfo = shapeList.get(idex);

                    int type = writeNI.getSelectionType(docId);
                    isTextboxSelection = (type == 6 && tempShapeInfo != null && tempShapeInfo.mHasTextbox);
                    isTypeCheck = (type == 1 || type == 7) || isTextboxSelection;

                    boolean isLineShape = (fs.shapeType == 20 || fs.shapeType == 34 || fs.shapeType == 38);
                    bIsNotPictureShape = tempShapeInfo != null && tempShapeInfo.mType != 201;
                    bEmbeddedShape = tempShapeInfo != null && tempShapeInfo.mIsEmbeddedObject;
                    bIsShapeSelected = (tempShapeInfo != null && isTypeCheck && !isLineShape && bIsNotPictureShape && !bEmbeddedShape);

                    if (bIsShapeSelected)
                        break;
                }
            }
            button.setEnabled(bIsShapeSelected);
        }
    }

    /**
     * Same two steps as the rectangular fill updater, for GradientCircle and the radial keys.
     */
    public class WsObjectGradientRadialDirectionUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {

            Button button = (Button) ctrl;
            HWrite activity = (HWrite) button.getContext();
            WriteInterface writeNI = (WriteInterface) NativeInterface
                    .getInstance();

            FormatStatus fs = activity.getFormatStatus();

            int docId = activity.getDocId();

            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);

            // Get Fill Info
            boolean bFillSolid = (fs.shapeFillType == 4);

            // Get Gradient Info
            boolean bGradient = (fs.shapeGradientType == GradientCircle);

            if (bFillSolid && bGradient && shapeInfo != null) {
                int curIndex = writeNI.getShapeGradientIndex(docId, shapeInfo.mId, false);
                StringManager manager = FrameEngine.getInstance().getStringManager();
                String idStr = null;

                if (curIndex == 0) {
                    idStr = "{IDC_WS_ObjectGradientRadialDirection1}";
                } else if (curIndex == 1) {
                    idStr = "{IDC_WS_ObjectGradientRadialDirection2}";
                } else if (curIndex == 2) {
                    idStr = "{IDC_WS_ObjectGradientRadialDirection5}";
                } else if (curIndex == 3) {
                    idStr = "{IDC_WS_ObjectGradientRadialDirection3}";
                } else if (curIndex == 4) {
                    idStr = "{IDC_WS_ObjectGradientRadialDirection4}";
                }

                if (idStr != null) {
                    ListContainer listContainer = getListContainer(ctrl.getViewContext(), "{IDS_ShapeWS_Tab_Drawing_Property}",
                            "{IDS_ShapeWS_Drawing_Fill}");

                    int id = listContainer.findById(manager.getIdByString(activity, idStr)).getViewId();
                    if (button.getViewId() != id) {
                        button.setChecked(false);
                    } else {
                        button.setChecked(true);
                    }
                } else {
                    button.setChecked(false);
                }
            } else {
                button.setChecked(false);
            }

            // Get ShapeList from core
            ArrayList<ShapeInfo> shapeList = writeNI.getSelectedShapeList(docId);
            if (shapeList == null)
                return;
            int nListSize = shapeList.size();
            boolean isTextboxSelection = false;
            boolean isTypeCheck = false;
            boolean bIsNotPictureShape = false;
            boolean bEmbeddedShape = false;
            boolean bIsShapeSelected = true;

            if (nListSize > 0) {
                for (int idex = 0; idex < nListSize; idex++) {
                    ShapeInfo tempShapeInfo = shapeList.get(idex);

                    int type = writeNI.getSelectionType(docId);
                    isTextboxSelection = (type == 6 && tempShapeInfo != null && tempShapeInfo.mHasTextbox);
                    isTypeCheck = (type == 1 || type == 7) || isTextboxSelection;
                    boolean isLineShape = (fs.shapeType == 20 || fs.shapeType == 34 || fs.shapeType == 38);
                    bIsNotPictureShape = tempShapeInfo != null && tempShapeInfo.mType != 201;
                    bEmbeddedShape = tempShapeInfo != null && tempShapeInfo.mIsEmbeddedObject;

                    bIsShapeSelected = (tempShapeInfo != null && isTypeCheck && !isLineShape && bIsNotPictureShape && !bEmbeddedShape);

                    if (bIsShapeSelected)
                        break;
                }
            }
            button.setEnabled(bIsShapeSelected);
        }
    }

    /**
     * Same two steps as the rectangular fill updater, for GradientLinear with eight indexes; 5, 6
     * and 7 map to Direction6, Direction7 and Direction8.
     */
    public class WsObjectGradientLinearDirectionUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {

            Button button = (Button) ctrl;
            HWrite activity = (HWrite) button.getContext();
            WriteInterface writeNI = (WriteInterface) NativeInterface
                    .getInstance();

            FormatStatus fs = activity.getFormatStatus();
            int docId = activity.getDocId();

            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);

            // Get Fill Info
            boolean bFillSolid = (fs.shapeFillType == 4);

            // Get Gradient Info
            boolean bGradient = (fs.shapeGradientType == GradientLinear);

            if (bFillSolid && bGradient && shapeInfo != null) {
                int curIndex = writeNI.getShapeGradientIndex(docId, shapeInfo.mId, false);
                StringManager manager = FrameEngine.getInstance().getStringManager();
                String idStr = null;

                if (curIndex == 0) {
                    idStr = "{IDC_WS_ObjectGradientLinearDirection1}";
                } else if (curIndex == 1) {
                    idStr = "{IDC_WS_ObjectGradientLinearDirection2}";
                } else if (curIndex == 2) {
                    idStr = "{IDC_WS_ObjectGradientLinearDirection5}";
                } else if (curIndex == 3) {
                    idStr = "{IDC_WS_ObjectGradientLinearDirection3}";
                } else if (curIndex == 4) {
                    idStr = "{IDC_WS_ObjectGradientLinearDirection4}";
                } else if (curIndex == 5) {
                    idStr = "{IDC_WS_ObjectGradientLinearDirection6}";
                } else if (curIndex == 6) {
                    idStr = "{IDC_WS_ObjectGradientLinearDirection7}";
                } else if (curIndex == 7) {
                    idStr = "{IDC_WS_ObjectGradientLinearDirection8}";
                }

                if (idStr != null) {
                    ListContainer listContainer = getListContainer(ctrl.getViewContext(), "{IDS_ShapeWS_Tab_Drawing_Property}",
                            "{IDS_ShapeWS_Drawing_Fill}");

                    int id = listContainer.findById(manager.getIdByString(activity, idStr)).getViewId();
                    if (button.getViewId() != id) {
                        button.setChecked(false);
                    } else {
                        button.setChecked(true);
                    }
                } else {
                    button.setChecked(false);
                }
            } else {
                button.setChecked(false);
            }

            // Get ShapeList from core
            ArrayList<ShapeInfo> shapeList = writeNI.getSelectedShapeList(docId);
            if (shapeList == null)
                return;
            int nListSize = shapeList.size();
            boolean isTextboxSelection = false;
            boolean isTypeCheck = false;
            boolean bIsNotPictureShape = false;
            boolean bEmbeddedShape = false;
            boolean bIsShapeSelected = true;

            if (nListSize > 0) {
                for (int idex = 0; idex < nListSize; idex++) {
                    ShapeInfo tempShapeInfo = shapeList.get(idex);

                    int type = writeNI.getSelectionType(docId);
                    isTextboxSelection = (type == 6 && tempShapeInfo != null && tempShapeInfo.mHasTextbox);
                    isTypeCheck = (type == 1 || type == 7) || isTextboxSelection;

                    boolean isLineShape = (fs.shapeType == 20 || fs.shapeType == 34 || fs.shapeType == 38);
                    bIsNotPictureShape = tempShapeInfo != null && tempShapeInfo.mType != 201;
                    bEmbeddedShape = tempShapeInfo != null && tempShapeInfo.mIsEmbeddedObject;
                    bIsShapeSelected = (tempShapeInfo != null && isTypeCheck && !isLineShape && bIsNotPictureShape && !bEmbeddedShape);

                    if (bIsShapeSelected)
                        break;
                }
            }
            button.setEnabled(bIsShapeSelected);
        }
    }

    /**
     * Has an empty updateView, so the list keeps its current state.
     */
    public class WsGradientPresetListUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
        }
    }

    /**
     * Refreshes the status, then enables the preset group when some selected shape passes.
     */
    public class WsObjectGradientPresetGroupUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            HWrite activity = (HWrite) ctrl.getViewContext();
            int docId = activity.getDocId();

            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            FormatStatus fs = activity.getFormatStatus();
            writeNI.updateFormatStatus(activity.getDocId(), fs);

            // Get ShapeList from core
            ArrayList<ShapeInfo> shapeList = writeNI.getSelectedShapeList(docId);
            if (shapeList == null)
                return;
            int nListSize = shapeList.size();
            boolean isTextboxSelection = false;
            boolean isTypeCheck = false;
            boolean bIsNotPictureShape = false;
            boolean bEmbeddedShape = false;
            boolean bIsShapeSelected = true;

            // Unlike the fill direction buttons, only type 1 or type 6 with a textbox passes the
            // type check here, not 7; an empty list keeps true.
            if (nListSize > 0) {
                for (int idex = 0; idex < nListSize; idex++) {
                    ShapeInfo tempShapeInfo = shapeList.get(idex);

                    int type = writeNI.getSelectionType(docId);
                    isTextboxSelection = (type == 6 && tempShapeInfo != null && tempShapeInfo.mHasTextbox);
                    isTypeCheck = (type == 1) || isTextboxSelection;

                    boolean isLineShape = (fs.shapeType == 20 || fs.shapeType == 34 || fs.shapeType == 38);
                    bIsNotPictureShape = tempShapeInfo != null && tempShapeInfo.mType != 201;
                    bEmbeddedShape = tempShapeInfo != null && tempShapeInfo.mIsEmbeddedObject;
                    bIsShapeSelected = (tempShapeInfo != null && isTypeCheck && !isLineShape && bIsNotPictureShape && !bEmbeddedShape);

                    if (bIsShapeSelected)
                        break;
                }
            }
            ctrl.setControlEnabled(bIsShapeSelected);

        }
    }

    /**
     * Links recent items once, controls expanding of the Drawing Fill container, and enables the
     * fill preset combo.
     */
    public class WsObjectGradientPresetComboUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            ListCombo combo = (ListCombo) ctrl;
            HWrite activity = (HWrite) combo.getContext();
            int docId = activity.getDocId();

            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);
            boolean bIsMultiSelectedShape = writeNI.isShapeHandlerMultiSelected(docId);
            FormatStatus fs = activity.getFormatStatus();
            writeNI.updateFormatStatus(activity.getDocId(), fs);

            ListContainer listContainer = getListContainer(ctrl.getViewContext(), "{IDS_ShapeWS_Tab_Drawing_Property}", "{IDS_ShapeWS_Drawing_Fill}");

            List list = (List) listContainer.findById(FrameEngine
                    .getInstance().getStringManager()
                    .getIdByString(activity, "{IDC_WS_GradationPreset}"));
            // The list found in the Drawing Fill container is used without a null check; recent
            // items are added from recentMax-1 down to 0.
            if (list.getRecentList() == null) {
                combo.setRecentToList(list);
                int recentCnt = combo.getRecentMaxCount();
                for (int i = recentCnt; i > 0; i--) {
                    combo.addRecentItem(list, i - 1);
                }
            }
            int type = writeNI.getSelectionType(docId);
            boolean isTextboxSelection = (type == 1);
            boolean isEnableRotateAngle = !(fs.shapeType == 20 || fs.shapeType == 34 || fs.shapeType == 38);
            boolean bIsNotPictureShape = shapeInfo != null && shapeInfo.mType != 201;
            boolean bEmbeddedShape = shapeInfo != null && shapeInfo.mIsEmbeddedObject;
            // Enabled only for a single non-embedded active shape selected with type 1, whose
            // shapeType is not 20, 34 or 38 and whose mType is not 201; expanding is disabled only
            // for an embedded shape.
            boolean bIsShapeSelected = (shapeInfo != null && isTextboxSelection && isEnableRotateAngle && bIsNotPictureShape && !bEmbeddedShape) ? true : false;
            listContainer.setEnableExpand(!bEmbeddedShape);
            combo.setEnabled(bIsShapeSelected && !bIsMultiSelectedShape);
        }
    }

    /**
     * Fill transparency slider; installs its painter once, like WsOutlineSolidAlphaUpdater.
     */
    public class WsObjectSolidAlphaUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            if (ctrl.getOwnerDraw() == null) {
                ctrl.setOwnerDraw(new AlphaSliderDraw());
            }
            Slider updater = (Slider) ctrl;
            HWrite activity = (HWrite) updater.getContext();
            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();

            int type = writeNI.getSelectionType(docId);
            boolean isTable = (type == 2) || (type == 5)
                    || (type != 1 && writeNI.canEditTable(docId));

            // The table test disables the slider and returns before the value is touched.
            if (isTable) {
                updater.setEnabled(false);
                return;
            }
            FormatStatus fs = activity.getFormatStatus();
            // After the refresh, isShapeFill 0 gives 100 - 100 = 0, the same value as an alpha
            // byte of 255; otherwise the value is 100 minus the alpha byte percentage, e.g. byte 0
            // gives 100.
            writeNI.updateFormatStatus(activity.getDocId(), fs);
            // no fill counts as fully transparent
            updater.setCur(100.0 - (fs.isShapeFill == 0 ? 100.0
                    : ((fs.shapeFillColor >> 24) & 0xff) * 100.0 / 255.0));
            // Get ShapeList from core
            ArrayList<ShapeInfo> shapeList = writeNI.getSelectedShapeList(docId);
            if (shapeList == null)
                return;
            int nListSize = shapeList.size();
            boolean isTextboxSelection = false;
            boolean isTypeCheck = false;
            boolean bIsNotPictureShape = false;
            boolean bEmbeddedShape = false;
            boolean bIsShapeSelected = true;

            // The first passing shape ends the loop, by the same test as the fill direction
            // buttons; an empty list keeps true and enables the slider.
            if (nListSize > 0) {
                for (int idex = 0; idex < nListSize; idex++) {
                    ShapeInfo tempShapeInfo = shapeList.get(idex);

                    isTextboxSelection = (type == 6 && tempShapeInfo != null && tempShapeInfo.mHasTextbox);
                    isTypeCheck = (type == 1 || type == 7) || isTextboxSelection;
                    boolean isLineShape = (fs.shapeType == 20 || fs.shapeType == 34 || fs.shapeType == 38);
                    bIsNotPictureShape = tempShapeInfo != null && tempShapeInfo.mType != 201;
                    bEmbeddedShape = tempShapeInfo != null && tempShapeInfo.mIsEmbeddedObject;
                    bIsShapeSelected = (tempShapeInfo != null && isTypeCheck && !isLineShape && bIsNotPictureShape && !bEmbeddedShape);

                    if (bIsShapeSelected)
                        break;
                }
            }
            updater.setEnabled(bIsShapeSelected);
        }

        /**
         * Paints the slider through the skin with the fill color, or white when isShapeFill is 0.
         */
        class AlphaSliderDraw implements IOwnerDraw {
            private AlphaSliderDraw() {
            }

            @Override
            public void paint(IControl ctrl, Canvas canvas) {
                Slider slider = (Slider) ctrl;
                HWrite activity = (HWrite) slider.getContext();
                FormatStatus fs = activity.getFormatStatus();
                int color = (fs.isShapeFill != 0) ? fs.shapeFillColor : Color.WHITE;
                FrameEngine.getInstance().getSkin().drawAlphaSlider(slider, color, canvas);
            }
        }
    }


    /**
     * Shows the opaque fill color and enables the picker for fills; docId 0 or a missing status or
     * interface stops before any change.
     */
    public class ShapeColorListUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            ColorPickerCtrl colorCtrl = (ColorPickerCtrl) ctrl;
            if (colorCtrl == null) return;

            HWrite activity = (HWrite) colorCtrl.getContext();
            int docId = activity.getDocId();
            if (docId == 0) return;

            FormatStatus fs = activity.getFormatStatus();
            if (fs == null) return;

            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            if (writeNI == null) return;
            writeNI.updateFormatStatus(docId, fs);
            colorCtrl.setColor(fs.shapeFillColor | 0xff000000);

            // A missing write view returns after the color is set, leaving the enabled state as
            // before.
            WriteEditorView writeView = activity.getWriteView();
            if (writeView == null) return;

            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);
            int type = writeNI.getSelectionType(docId);

            boolean isTypeCheck = (type == 1 || type == 7);
            boolean isEnableShapeFill = !(fs.shapeType == 20 || fs.shapeType == 34 || fs.shapeType == 38);
            boolean isEnablePictureBrush = !(shapeInfo != null && shapeInfo.mType == 201);
            boolean isTable = (type == 2) || (type == 5)
                    || (type != 1 && writeNI.canEditTable(docId));

            // Enabled for any table test result, or for an active shape selected with type 1 or 7
            // whose shapeType is not 20, 34 or 38 and whose mType is not 201.
            colorCtrl.setEnabled((shapeInfo != null && isTypeCheck && isEnableShapeFill && isEnablePictureBrush) || isTable);
        }
    }

    /**
     * Takes the status from the write status manager instead of getFormatStatus, and refreshes it
     * before reading.
     */
    public class EmptyBrushCommandUpdater implements IUpdater {
        @Override
        public void updateView(IControl ctrl, int nFlag) {
            Check updater = (Check) ctrl;
            HWrite activity = (HWrite) updater.getViewContext();
            activity.getWriteView();
            FormatStatus fs = activity.getWriteStatusManager().getFormatStatus();
            int docId = activity.getDocId();
            WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
            ShapeInfo shapeInfo = writeNI.getActiveShapeInfo(docId);
            writeNI.updateFormatStatus(docId, fs);
            int type = writeNI.getSelectionType(docId);
            boolean isTypeCheck = (type == 1 || type == 7);
            boolean isLineShape = (fs.shapeType == 20 || fs.shapeType == 34 || fs.shapeType == 38);
            boolean bIsNotPictureShape = shapeInfo != null && shapeInfo.mType != 201;
            boolean bEnable = shapeInfo != null && isTypeCheck && !isLineShape && bIsNotPictureShape;

            // When enabled, state 1 for no fill and 2 for fill; when disabled, the check state is
            // left unchanged.
            if (bEnable) {
                updater.setControlEnabled(true);
                if (fs.isShapeFill == 0) {
                    updater.setControlChecked(1);
                } else {
                    updater.setControlChecked(2);
                }
            } else {
                updater.setControlEnabled(false);
            }
        }
    }
}
