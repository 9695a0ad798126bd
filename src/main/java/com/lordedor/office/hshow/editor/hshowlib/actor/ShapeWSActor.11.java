package com.lordedor.office.hshow.editor.hshowlib.actor;
import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

/**
 * Static handlers that apply list and list-combo choices from the shape workspace to the shape
 * attributes.
 */
public class ShapeWSActor {
    /**
     * Handlers for plain lists, with commands matched by raw integer.
     */
    static class WS_ListActor {
        /**
         * Live preview for a shape-workspace list. Depending on the command, it either runs a
         * frame-group action with the hovered index, or edits the seeded shape attributes and runs
         * them through action 45502. Returns false when the context, control, view id or index is
         * unusable; otherwise returns the result of the action that ran.
         */
        public static boolean listCommandPreview(int command, LivePreviewData data) {
            // A null context returns false. Any other context must be an HShow, because the cast
            // below assumes it.
            Context context = data.getControl().getViewContext();
            if (context == null) {
                return false;
            }

            HShow hshow = (HShow)context;
            List list = (List) data.getControl();
            if (list == null) {
                return false;
            }

            // A view id of 0 aborts before any parameter set is built.
            int viewId = data.getControl().getViewId();
            if (viewId == 0) {
                return false;
            }

            // A value of -1 from lParam means no entry was chosen. The preview stops and returns
            // false.
            int selectIndex = (int) data.getLParam();
            if (selectIndex == -1) {
                return false;
            }

            boolean result;

            // hSet starts empty and is filled by isDefault on action 45502. The cases below edit
            // that set, and the same action id applies it at the end. The action used for seeding
            // is released at once and a new one is created for the run, so each createAction is
            // paired with one release.
            HncParameterSet hSet = new HncParameterSet(32804);
            HslAction hAction = hshow.createAction(45502);
            hAction.isDefault(hSet);
            hAction.release();

            // Item 40974 is dropped before any case edits the set, so the final run never carries
            // it.
            hSet.removeItem(40974);

            switch (command) {
                case 0 : {
                    // Cases 0 and 2 pass the index straight to frame-group action 45440 and return
                    // its result. hSet is never applied for them.
                    return hshow.ExecuteFrameGroupUIAction(45440, 0, selectIndex);
                }
                case 2 : {
                    return hshow.ExecuteFrameGroupUIAction(45440, 0, selectIndex);
                }
                // The selection is cleared before action 45446 runs. selectIndex is already held
                // in a local, so the value passed on is unaffected.
                case 3 : {
                    list.setSelectedIndex(-1);
                    return hshow.ExecuteFrameGroupUIAction(45446, 0, selectIndex);
                }
                case 8 : {
                    HncParameterSet hFillModel = new HncParameterSet(32788);
                    HncParameterSet hGradient = new HncParameterSet(32785);
                    HncParameterSet hTempGradient = new HncParameterSet(32785);

                    // An existing gradient is reused only when the current fill model has type 2
                    // and holds item 40964. In every other case, including when there is no fill
                    // model, a fresh gradient set is filled. Other items of a reused gradient
                    // survive, and only 40968 and 40962 are overwritten.
                    if (hSet.itemExists(40962)) {
                        hFillModel = hSet.getItemSet(40962);
                        // A fill model that is listed but comes back null aborts the preview, and
                        // nothing is applied.
                        if (hFillModel == null) {
                            return false;
                        }

                        if (hFillModel.getUInt(40962) == 2) {
                            if (hFillModel.itemExists(40964) && hFillModel.itemExists(40964)) {
                                hGradient = hFillModel.getItemSet(40964);
                            }
                        }
                    }
                    // The preset for selectIndex is written into a scratch set through its handle.
                    // Only the preset's item 40968 is copied across.
                    hshow.getPresetGradientSet(selectIndex, hTempGradient.handle);

                    hGradient.setItemArray(40968, hTempGradient.getItemArray(40968));
                    // The float item 40962 is set to 90.0 whatever the preset or the earlier
                    // gradient held.
                    hGradient.setFloat(40962, 10, 90.0F);

                    hFillModel.setItemSet(40964, hGradient); // fill model에 gradient 추가
                    // Type 2 goes together with the gradient stored under 40964, which matches the
                    // check made when reading.
                    hFillModel.setUInt(40962, 6, 2); // fill model type을 gradient로 설정
                    hSet.setItemSet(40962, hFillModel); // attr에 fill model 추가

                    list.setSelectedIndex(-1);
                }
                break;
                case 10 : {
                    return hshow.ExecuteFrameGroupUIAction(45565, 0, selectIndex);
                }
                case 11 : {
                    // Unlike the other delegated cases, this one passes 1 as the middle argument.
                    return hshow.ExecuteFrameGroupUIAction(45591, 1, selectIndex);
                }
                case 12 : {
                    HncParameterSet hOutlineFrameModel = new HncParameterSet(32789);
                    HncParameterSet hOutline = new HncParameterSet(32788);
                    HncParameterSet hOutlineGradient = new HncParameterSet(32785);
                    HncParameterSet hOutlineGradientColorTable = new HncParameterSet(32785);

                    // The outline path mirrors the fill path one level deeper. The existing
                    // gradient is reused only when frame model 40963 holds an outline under 40971
                    // with type 2 and a gradient under 40964. A null at either level aborts the
                    // preview.
                    if (hSet.itemExists(40963)) {
                        hOutlineFrameModel = hSet.getItemSet(40963);
                        if (hOutlineFrameModel == null) {
                            return false;
                        }

                        if (hOutlineFrameModel.itemExists(40971)) {
                            hOutline = hOutlineFrameModel.getItemSet(40971);
                            if (hOutline == null) {
                                return false;
                            }

                            if (hOutline.getUInt(40962) == 2) {
                                if (hOutline.itemExists(40964) && hOutline.itemExists(40964)) {
                                    hOutlineGradient = hOutline.getItemSet(40964);
                                }
                            }
                        }
                    }
                    hshow.getPresetGradientSet(selectIndex, hOutlineGradientColorTable.handle);

                    hOutlineGradient.setItemArray(40968, hOutlineGradientColorTable.getItemArray(40968));
                    hOutlineGradient.setFloat(40962, 10, 90.0F);

                    hOutline.setItemSet(40964, hOutlineGradient); // outline에 gradient 추가
                    hOutline.setUInt(40962, 6, 2);
                    hOutlineFrameModel.setItemSet(40971, hOutline);
                    hSet.setItemSet(40963, hOutlineFrameModel);

                    list.setSelectedIndex(-1);
                }
                break;
                case 19 : {
                    // Cases 19 to 23 differ only in the frame-model key that receives selectIndex:
                    // 40963, 40967, 40968, 40969 and 40970 in turn. Each keeps the outline's
                    // existing fill model. If that model is missing, reads type 0, or cannot be
                    // read, a type 1 fill with a colour from the outline colour picker is
                    // installed instead.
                    HncParameterSet hFrameModel = new HncParameterSet(32789);
                    HncParameterSet hFillModel = new HncParameterSet(32788);
                    boolean isSolid = true;

                    // Only the reads are guarded. A thrown exception leaves isSolid true, and
                    // anything already fetched, such as the frame model, is still used below. The
                    // null-frame-model return exits normally and is not caught.
                    try {
                        if (hSet.itemExists(40963)) {
                            hFrameModel = hSet.getItemSet(40963);

                            if (hFrameModel == null) {
                                return false;
                            }

                            if (hFrameModel.itemExists(40971)) {
                                hFillModel = hFrameModel.getItemSet(40971);

                                if (hFillModel != null) {
                                    if (hFillModel.getUInt(40962) != 0) {
                                        isSolid = false;
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                        // 읽지 못하면 단색으로 처리
                    }

                    // The solid fallback needs the main frame, its workspace and the selected tab.
                    // If any of them is null, the preview returns false before anything is run.
                    if (isSolid) {
                        Frame frame = hshow.getMainFrame();
                        if (frame == null) {
                            return false;
                        }

                        Workspace workspace = frame.getWorkspace();
                        if (workspace == null) {
                            return false;
                        }

                        TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
                        if (tabItem == null) {
                            return false;
                        }

                        HncParameterSet hColor = new HncParameterSet(32783);
                        new HncParameterSet(32772);
                        // The colour is read from the control registered under
                        // "{IDC_WS_OutlineColorPicker}" in the selected tab. Its id is resolved by
                        // string through the frame engine's string manager.
                        ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(((List) data.getControl()).getContext(), "{IDC_WS_OutlineColorPicker}"));

                        hColor.setItemSet(40962, com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPickerCtrl, null));
                        hFillModel.setUInt(40962, 6, 1);
                        hFillModel.setItemSet(40963, hColor);
                    }

                    // The list position itself is the stored value.
                    hFrameModel.setUInt(40963, 6, selectIndex);
                    hFrameModel.setItemSet(40971, hFillModel);
                    hSet.setItemSet(40963, hFrameModel);
                }
                break;
                case 20 : {
                    HncParameterSet hFrameModel = new HncParameterSet(32789);
                    HncParameterSet hFillModel = new HncParameterSet(32788);

                    boolean isSolid = true;

                    try {
                        if (hSet.itemExists(40963)) {
                            hFrameModel = hSet.getItemSet(40963);

                            if (hFrameModel == null) {
                                return false;
                            }

                            if (hFrameModel.itemExists(40971)) {
                                hFillModel = hFrameModel.getItemSet(40971);

                                if (hFillModel != null) {
                                    if (hFillModel.getUInt(40962) != 0) {
                                        isSolid = false;
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                        // 읽지 못하면 단색으로 처리
                    }

                    if (isSolid) {
                        Frame frame = hshow.getMainFrame();
                        if (frame == null) {
                            return false;
                        }

                        Workspace workspace = frame.getWorkspace();
                        if (workspace == null) {
                            return false;
                        }

                        TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
                        if (tabItem == null) {
                            return false;
                        }

                        HncParameterSet hColor = new HncParameterSet(32783);
                        new HncParameterSet(32772);
                        ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(((List) data.getControl()
                        ).getContext(), "{IDC_WS_OutlineColorPicker}"));

                        hColor.setItemSet(40962, com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPickerCtrl, null));
                        hFillModel.setUInt(40962, 6, 1);
                        hFillModel.setItemSet(40963, hColor);
                    }

                    hFrameModel.setUInt(40967, 6, selectIndex);
                    hFrameModel.setItemSet(40971, hFillModel);
                    hSet.setItemSet(40963, hFrameModel);
                }
                break;
                case 21 : {
                    HncParameterSet hFrameModel = new HncParameterSet(32789);
                    HncParameterSet hFillModel = new HncParameterSet(32788);
                    boolean isSolid = true;

                    try {
                        if (hSet.itemExists(40963)) {
                            hFrameModel = hSet.getItemSet(40963);

                            if (hFrameModel == null) {
                                return false;
                            }

                            if (hFrameModel.itemExists(40971)) {
                                hFillModel = hFrameModel.getItemSet(40971);

                                if (hFillModel != null) {
                                    if (hFillModel.getUInt(40962) != 0) {
                                        isSolid = false;
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                        // 읽지 못하면 단색으로 처리
                    }

                    if (isSolid) {
                        Frame frame = hshow.getMainFrame();
                        if (frame == null) {
                            return false;
                        }

                        Workspace workspace = frame.getWorkspace();
                        if (workspace == null) {
                            return false;
                        }

                        TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
                        if (tabItem == null) {
                            return false;
                        }

                        HncParameterSet hColor = new HncParameterSet(32783);
                        new HncParameterSet(32772);
                        ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(((List) data.getControl()).getContext(), "{IDC_WS_OutlineColorPicker}"));

                        hColor.setItemSet(40962, com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPickerCtrl, null));
                        hFillModel.setUInt(40962, 6, 1);
                        hFillModel.setItemSet(40963, hColor);
                    }

                    hFrameModel.setUInt(40968, 6, selectIndex);
                    hFrameModel.setItemSet(40971, hFillModel);
                    hSet.setItemSet(40963, hFrameModel);
                }
                break;
                case 22 : {
                    HncParameterSet hFrameModel = new HncParameterSet(32789);
                    HncParameterSet hFillModel = new HncParameterSet(32788);
                    boolean isSolid = true;

                    try {
                        if (hSet.itemExists(40963)) {
                            hFrameModel = hSet.getItemSet(40963);

                            if (hFrameModel == null) {
                                return false;
                            }

                            if (hFrameModel.itemExists(40971)) {
                                hFillModel = hFrameModel.getItemSet(40971);

                                if (hFillModel != null) {
                                    if (hFillModel.getUInt(40962) != 0) {
                                        isSolid = false;
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                        // 읽지 못하면 단색으로 처리
                    }

                    if (isSolid) {
                        Frame frame = hshow.getMainFrame();
                        if (frame == null) {
                            return false;
                        }

                        Workspace workspace = frame.getWorkspace();
                        if (workspace == null) {
                            return false;
                        }

                        TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
                        if (tabItem == null) {
                            return false;
                        }

                        HncParameterSet hColor = new HncParameterSet(32783);
                        new HncParameterSet(32772);
                        ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(((List) data.getControl()).getContext(), "{IDC_WS_OutlineColorPicker}"));

                        hColor.setItemSet(40962, com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPickerCtrl, null));
                        hFillModel.setUInt(40962, 6, 1);
                        hFillModel.setItemSet(40963, hColor);
                    }

                    hFrameModel.setUInt(40969, 6, selectIndex);
                    hFrameModel.setItemSet(40971, hFillModel);
                    hSet.setItemSet(40963, hFrameModel);
                }
                break;
                case 23 : {
                    HncParameterSet hFrameModel = new HncParameterSet(32789);
                    HncParameterSet hFillModel = new HncParameterSet(32788);
                    boolean isSolid = true;

                    try {
                        if (hSet.itemExists(40963)) {
                            hFrameModel = hSet.getItemSet(40963);

                            if (hFrameModel == null) {
                                return false;
                            }

                            if (hFrameModel.itemExists(40971)) {
                                hFillModel = hFrameModel.getItemSet(40971);

                                if (hFillModel != null) {
                                    if (hFillModel.getUInt(40962) != 0) {
                                        isSolid = false;
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                        // 읽지 못하면 단색으로 처리
                    }

                    if (isSolid) {
                        Frame frame = hshow.getMainFrame();
                        if (frame == null) {
                            return false;
                        }

                        Workspace workspace = frame.getWorkspace();
                        if (workspace == null) {
                            return false;
                        }

                        TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
                        if (tabItem == null) {
                            return false;
                        }

                        HncParameterSet hColor = new HncParameterSet(32783);
                        new HncParameterSet(32772);
                        ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(((List) data.getControl()).getContext(), "{IDC_WS_OutlineColorPicker}"));

                        hColor.setItemSet(40962, com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPickerCtrl, null));
                        hFillModel.setUInt(40962, 6, 1);
                        hFillModel.setItemSet(40963, hColor);
                    }

                    hFrameModel.setUInt(40970, 6, selectIndex);
                    hFrameModel.setItemSet(40971, hFillModel);
                    hSet.setItemSet(40963, hFrameModel);
                }
                break;
                default:
                    break;
            }

            // Every case that breaks out of the switch, including default, reaches this run. An
            // unknown command therefore still applies action 45502 with the seeded set, changed
            // only by the removal of item 40974. Cases that return early never get here.
            hAction = hshow.createAction(45502);
            result = hAction.runWithUpdatesPaused(hSet);
            hAction.release();

            return result;
        }
    }

    /**
     * Handlers for list combos. The three constants below are the only type or command values that
     * edit anything. Any other value falls through to a plain run of the seeded set.
     */
    static class WS_ListComboActor
    {
        public static final int FillTextureList          = 0;
        public static final int FillGradientPresetList   = 1;
        public static final int OutlineGradientPresetList  = 2;

        /**
         * This class holds only static methods, and the private constructor keeps it from being
         * instantiated.
         */
        private WS_ListComboActor()
        {
        }

        /**
         * Applies the combo's current selection. Unlike the preview, it reads the index from the
         * combo itself and refreshes the frame tab after both the texture path and the attribute
         * run.
         */
        public static boolean listComboCommand(IControl control, int type) {

            ListCombo listCombo = (ListCombo)control;
            if (listCombo == null) {
                return false;
            }

            Context context = control.getViewContext();
            if (context == null) {
                return false;
            }

            HShow hshow = (HShow)context;

            int viewId = control.getViewId();

            if (viewId == 0) {
                return false;
            }

            // A value of -1 means the combo has no selection. Nothing runs and false is returned.
            int selectIndex = listCombo.getSelectedIndex();

            if (selectIndex == -1) {
                return false;
            }

            boolean result;

            HncParameterSet hParamSet = new HncParameterSet(32804);
            HslAction hslAction = hshow.createAction(45502);
            hslAction.isDefault(hParamSet);
            hslAction.release();

            hParamSet.removeItem(40974);

            switch (type)
            {
                case FillTextureList:
                    // The selection is cleared after selectIndex was read, so the texture action
                    // still receives the chosen index.
                    listCombo.setSelectedIndex(-1);

                    result = hshow.ExecuteFrameGroupUIAction(45446, 0, selectIndex);
                    // The frame tab is refreshed before the result is returned, even when the
                    // action reported failure.
                    hshow.updateFrameTab(true);
                    return result;
                case FillGradientPresetList:
                    HncParameterSet hFillModel = new HncParameterSet(32788);
                    HncParameterSet hGradient = new HncParameterSet(32785);
                    HncParameterSet hGradientColorTable = new HncParameterSet(32785);

                    if (hParamSet.itemExists(40962)) {
                        hFillModel = hParamSet.getItemSet(40962);

                        if (hFillModel == null) {
                            return false;
                        }

                        // Type 2 with a gradient under 40964 is the only state that keeps the
                        // existing gradient. Otherwise a new gradient set is built from the
                        // preset's 40968 array.
                        if (hFillModel.getUInt(40962) == 2) {
                            if (hFillModel.itemExists(40964) && hFillModel.itemExists(40964)) {
                                hGradient = hFillModel.getItemSet(40964);
                            }
                        }
                    }

                    hshow.getPresetGradientSet(selectIndex, hGradientColorTable.handle);
                    hGradient.setItemArray(40968, hGradientColorTable.getItemArray(40968));
                    hGradient.setFloat(40962, 10, 90.0F);

                    hFillModel.setItemSet(40964, hGradient); // fill model에 gradient 추가
                    hFillModel.setUInt(40962, 6, 2);
                    hParamSet.setItemSet(40962, hFillModel);

                    listCombo.setSelectedIndex(-1);
                    break;
                case OutlineGradientPresetList:
                    // Same outline-gradient rules as the list actor. Either level coming back null
                    // returns false without running the action.
                    HncParameterSet hOutlineFrameModel = new HncParameterSet(32789);
                    HncParameterSet hOutline = new HncParameterSet(32788);
                    HncParameterSet hOutlineGradient = new HncParameterSet(32785);
                    HncParameterSet hOutlineGradientColorTable = new HncParameterSet(32785);

                    if (hParamSet.itemExists(40963))
                    {
                        hOutlineFrameModel = hParamSet.getItemSet(40963);

                        if (hOutlineFrameModel == null) {
                            return false;
                        }

                        if (hOutlineFrameModel.itemExists(40971))
                        {
                            hOutline = hOutlineFrameModel.getItemSet(40971);

                            if (hOutline == null) {
                                return false;
                            }

                            if (hOutline.getUInt(40962) == 2)
                            {
                                if (hOutline.itemExists(40964) && hOutline.itemExists(40964))
                                {
                                    hOutlineGradient = hOutline.getItemSet(40964);
                                }
                            }
                        }
                    }

                    hshow.getPresetGradientSet(selectIndex, hOutlineGradientColorTable.handle);
                    hOutlineGradient.setItemArray(40968, hOutlineGradientColorTable.getItemArray(40968));
                    hOutlineGradient.setFloat(40962, 10, 90.0F);

                    hOutline.setItemSet(40964, hOutlineGradient); // outline에 gradient 추가
                    hOutline.setUInt(40962, 6, 2);
                    hOutlineFrameModel.setItemSet(40971, hOutline);
                    hParamSet.setItemSet(40963, hOutlineFrameModel);

                    // The combo's selection is cleared only after the parameter set is fully
                    // built. The index used above is already held in a local.
                    listCombo.setSelectedIndex(-1);
                    break;
                default:
                    break;
            }

            hslAction = hshow.createAction(45502);
            result = hslAction.runWithUpdatesPaused(hParamSet);
            hslAction.release();

            // The refresh happens whatever the run returned.
            hshow.updateFrameTab(true);
            return result;
        }

        /**
         * Preview counterpart of listComboCommand. It takes the index from the preview data's
         * lParam and does not refresh the frame tab.
         */
        public static boolean listComboCommandPreview(int command, LivePreviewData data) {
            ListCombo listCombo = (ListCombo)data.getControl();
            if (listCombo == null) {
                return false;
            }

            Context context = data.getControl().getViewContext();
            if (context == null) {
                return false;
            }

            HShow hshow = (HShow)context;

            int viewId = data.getControl().getViewId();

            if (viewId == 0) {
                return false;
            }

            // A value of -1 from lParam stops the preview with false, and no action is created.
            int selectIndex = (int)data.getLParam();
            if (selectIndex == -1) {
                return false;
            }

            boolean result;

            HncParameterSet hSet = new HncParameterSet(32804);
            HslAction hAction = hshow.createAction(45502);
            hAction.isDefault(hSet);
            hAction.release();

            hSet.removeItem(40974);

            switch (command) {
                // The texture preview returns the frame-group action's result directly and never
                // runs the attribute set.
                case FillTextureList : {
                    listCombo.setSelectedIndex(-1);
                    return hshow.ExecuteFrameGroupUIAction(45446, 0, selectIndex);
                }
                case FillGradientPresetList : {
                    HncParameterSet hFillModel = new HncParameterSet(32788);
                    HncParameterSet hGradient = new HncParameterSet(32785);
                    HncParameterSet hTempGradient = new HncParameterSet(32785);

                    if (hSet.itemExists(40962)) {
                        hFillModel = hSet.getItemSet(40962);
                        if (hFillModel == null) {
                            return false;
                        }

                        if (hFillModel.getUInt(40962) == 2) {
                            if (hFillModel.itemExists(40964) && hFillModel.itemExists(40964)) {
                                hGradient = hFillModel.getItemSet(40964);
                            }
                        }
                    }

                    hshow.getPresetGradientSet(selectIndex, hTempGradient.handle);

                    hGradient.setItemArray(40968, hTempGradient.getItemArray(40968));
                    hGradient.setFloat(40962, 10, 90.0F);

                    hFillModel.setItemSet(40964, hGradient); // fill model에 gradient 추가
                    hFillModel.setUInt(40962, 6, 2); // fill model type을 gradient로 설정
                    hSet.setItemSet(40962, hFillModel); // attr에 fill model 추가

                    listCombo.setSelectedIndex(-1); // stylecombo 리스트 선택부분 해제
                }
                break;
                // Same outline rules as the committed path. A null frame model or outline returns
                // false without running the action.
                case OutlineGradientPresetList:
                    HncParameterSet hOutlineFrameModel = new HncParameterSet(32789);
                    HncParameterSet hOutline = new HncParameterSet(32788);
                    HncParameterSet hOutlineGradient = new HncParameterSet(32785);
                    HncParameterSet hOutlineGradientColorTable = new HncParameterSet(32785);

                    if (hSet.itemExists(40963))
                    {
                        hOutlineFrameModel = hSet.getItemSet(40963);

                        if (hOutlineFrameModel == null) {
                            return false;
                        }

                        if (hOutlineFrameModel.itemExists(40971))
                        {
                            hOutline = hOutlineFrameModel.getItemSet(40971);

                            if (hOutline == null) {
                                return false;
                            }

                            if (hOutline.getUInt(40962) == 2)
                            {
                                if (hOutline.itemExists(40964) && hOutline.itemExists(40964))
                                {
                                    hOutlineGradient = hOutline.getItemSet(40964);
                                }
                            }
                        }
                    }

                    hshow.getPresetGradientSet(selectIndex, hOutlineGradientColorTable.handle);
                    hOutlineGradient.setItemArray(40968, hOutlineGradientColorTable.getItemArray(40968));
                    hOutlineGradient.setFloat(40962, 10, 90.0F);

                    hOutline.setItemSet(40964, hOutlineGradient); // outline에 gradient 추가
                    hOutline.setUInt(40962, 6, 2);
                    hOutlineFrameModel.setItemSet(40971, hOutline);
                    hSet.setItemSet(40963, hOutlineFrameModel);

                    listCombo.setSelectedIndex(-1);
                    break;
                default:
                    break;
            }

            // As with the list actor, the default case and both gradient cases reach this run,
            // while the texture case has already returned.
            hAction = hshow.createAction(45502);
            result = hAction.runWithUpdatesPaused(hSet);
            hAction.release();

            return result;
        }
    }
}
