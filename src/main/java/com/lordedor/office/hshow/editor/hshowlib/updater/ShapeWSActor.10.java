package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

/**
 * Holds the updaters that fill the shape workspace controls from the current shape's parameter
 * set.
 */
public class ShapeWSActor {

    /**
     * Fills the width, height, rotation and position spins and the lock aspect ratio check from
     * the default shape set. Sizes and positions are shown in millimetres.
     */
    public class TransformationUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {

            Context context = control.getViewContext();
            if (null == context) return;
            // The view context must be an HShow; any other context fails this cast.
            HShow hShow = (HShow) context;
            HncParameterSet shapeSet = getDefaultShapeSet(context);


            // These ids are resolved by name on every call. A control whose id matches none of
            // them is left untouched.
            int widthID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Width}");
            int heightID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Height}");
            int rotationID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Rotation}");
            int hPositionID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Horizontal_Position}");
            int vPositionID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Vertical_Position}");
            int arID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Lock_Aspect_Ratio}");


            // All size, rotation and position spins read from this set. If it is absent, those
            // spins keep whatever they showed before.
            if (shapeSet.itemExists(40961)) {
                HncParameterSet basicSet = shapeSet.getItemSet(40961);

                if (control.getViewId() == widthID) {
                    // A missing item shows as 0 after conversion instead of leaving the previous
                    // value.
                    Float width = 0.0f;
                    if (true == basicSet.itemExists(40965)) {
                        width = basicSet.getFloat(40965);
                    }
                    ((Spin) control).setCur(UpdateUtil.LogicalToMm(width));
                    control.invalidateView();
                }


                if (control.getViewId() == heightID) {
                    Float height = 0.0f;
                    if (true == basicSet.itemExists(40966)) {
                        height = basicSet.getFloat(40966);
                    }
                    ((Spin) control).setCur(UpdateUtil.LogicalToMm(height));
                    control.invalidateView();
                }

                // Rotation is shown only while HSL action 45575 is enabled. Otherwise the spin is
                // disabled and shows 0.
                if (control.getViewId() == rotationID) {
                    Float rotation = 0.0f;
                    boolean bEnable = true;
                    if (null != hShow && true == hShow.isActionEnabledByHslActionId(45575)) {
                        if (true == basicSet.itemExists(40967)) {
                            rotation = basicSet.getFloat(40967);
                        }
                    } else {
                        bEnable = false;
                    }

                    ((Spin) control).setControlEnabled(bEnable);
                    ((Spin) control).setCur(rotation);
                    control.invalidateView();
                }

                if (control.getViewId() == hPositionID) {
                    Float hPosition = 0.0f;
                    // This 40961 is an item inside the basic set. It is a different level from the
                    // 40961 set looked up in the shape set.
                    if (true == basicSet.itemExists(40961)) {
                        hPosition = basicSet.getFloat(40961);
                    }
                    ((Spin) control).setCur(UpdateUtil.LogicalToMm(hPosition));
                    control.invalidateView();
                }


                if (control.getViewId() == vPositionID) {
                    Float vPosition = 0.0f;
                    if (true == basicSet.itemExists(40962)) {
                        vPosition = basicSet.getFloat(40962);
                    }
                    ((Spin) control).setCur(UpdateUtil.LogicalToMm(vPosition));
                    control.invalidateView();
                }


            }

            // Lock aspect ratio check box
            if (control.getViewId() == arID) {
                // The aspect ratio is read from 40965 of the shape set itself, not from the basic
                // set. If that set is absent, the check box is left unchanged.
                if (false == shapeSet.itemExists(40965)) return;
                HncParameterSet imagePairSet = shapeSet.getItemSet(40965);
                int arValue = 0;
                if (true == imagePairSet.itemExists(40963)) {
                    arValue = imagePairSet.getUInt(40963);
                }
                // Only a stored 1 gives check state 1. Any other value, or a missing item, gives
                // state 2.
                if (1 == arValue) {
                    ((Check) control).setControlChecked(1);
                } else {
                    ((Check) control).setControlChecked(2);
                }
                control.invalidateView();
            }


        }
    }

    /**
     * Adds nothing to HslIsEnabled.
     */
    public class PictureChangeUpdater extends HslIsEnabled {
    }

    /**
     * Adds nothing to HslIsEnabled.
     */
    public class PictureCameraUpdater extends HslIsEnabled {
    }

    /**
     * Shows each crop edge in millimetres, then caps that edge's spin so it cannot pass the crop
     * of the opposite edge.
     */
    public class PictureCropUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {

            Context context = control.getViewContext();
            if (null == context) return;
            HncParameterSet shapeSet = getDefaultShapeSet(context);


            int cropLeftID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Crop_Left}");
            int cropTopID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Crop_Top}");
            int cropRightID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Crop_Right}");
            int cropBottomID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_Crop_Bottom}");


            if (shapeSet.itemExists(40961)) {
                HncParameterSet basicSet = shapeSet.getItemSet(40961);

                // A crop spin is only touched when its own item exists. A missing item leaves its
                // value and range as they were.
                if (basicSet.itemExists(40972) &&
                        control.getViewId() == cropLeftID) {
                    Float cropLeft = basicSet.getFloat(40972);
                    Spin s = (Spin) control;
                    double newCur = UpdateUtil.LogicalToMm(cropLeft);

                    // The crop value is clamped into the bounds the spin already has before its
                    // maximum is recomputed below, so the clamp uses the range set on the previous
                    // update. For example, with min 0 and max 50, a converted value of 60 shows as
                    // 50.
                    if (newCur < s.getMin()) {
                        s.setCur(s.getMin());
                    } else if (s.getMax() < newCur) {
                        s.setCur(s.getMax());
                    } else {
                        s.setCur(newCur);
                    }

                    if (basicSet.itemExists(40974)) {
                        Float cropRight = basicSet.getFloat(40974);
                        if (basicSet.itemExists(40970)) {
                            // The left crop may extend only to the total in 40970 minus the right
                            // crop. For example, 1000 and 300 give a maximum of LogicalToMm(700).
                            double delta = basicSet.getFloat(40970) - cropRight;
                            s.setMax(UpdateUtil.LogicalToMm(delta));
                        }
                    }
                    control.invalidateView();
                }
                if (basicSet.itemExists(40973) &&
                        control.getViewId() == cropTopID) {

                    Float cropTop = basicSet.getFloat(40973);
                    Spin s = (Spin) control;
                    double newCur = UpdateUtil.LogicalToMm(cropTop);
                    if (newCur < s.getMin()) {
                        s.setCur(s.getMin());
                    } else if (s.getMax() < newCur) {
                        s.setCur(s.getMax());
                    } else {
                        s.setCur(newCur);
                    }


                    if (basicSet.itemExists(40975)) {
                        Float cropBottom = basicSet.getFloat(40975);
                        if (basicSet.itemExists(40971)) {
                            // Top and bottom are limited against 40971, just as left and right are
                            // limited against 40970.
                            double delta = basicSet.getFloat(40971) - cropBottom;
                            s.setMax(UpdateUtil.LogicalToMm(delta));
                        }
                    }
                    control.invalidateView();
                }
                if (basicSet.itemExists(40974) &&
                        control.getViewId() == cropRightID) {

                    Float cropRight = basicSet.getFloat(40974);
                    Spin s = (Spin) control;
                    double newCur = UpdateUtil.LogicalToMm(cropRight);
                    if (newCur < s.getMin()) {
                        s.setCur(s.getMin());
                    } else if (s.getMax() < newCur) {
                        s.setCur(s.getMax());
                    } else {
                        s.setCur(newCur);
                    }

                    if (basicSet.itemExists(40972)) {
                        Float cropLeft = basicSet.getFloat(40972);
                        if (basicSet.itemExists(40970)) {
                            // This mirrors the left crop: the right crop's maximum is 40970 less
                            // the current left crop.
                            double delta = basicSet.getFloat(40970) - cropLeft;
                            s.setMax(UpdateUtil.LogicalToMm(delta));
                        }
                    }
                    control.invalidateView();
                }
                if (basicSet.itemExists(40975) &&
                        control.getViewId() == cropBottomID) {

                    Float cropBottom = basicSet.getFloat(40975);
                    Spin s = (Spin) control;
                    double newCur = UpdateUtil.LogicalToMm(cropBottom);
                    if (newCur < s.getMin()) {
                        s.setCur(s.getMin());
                    } else if (s.getMax() < newCur) {
                        s.setCur(s.getMax());
                    } else {
                        s.setCur(newCur);
                    }

                    if (basicSet.itemExists(40973)) {
                        Float cropTop = basicSet.getFloat(40973);
                        if (basicSet.itemExists(40971)) {
                            double delta = basicSet.getFloat(40971) - cropTop;
                            // The bottom crop's maximum is 40971 less the current top crop. It is
                            // only recomputed when both items exist; otherwise the old maximum
                            // stays.
                            s.setMax(UpdateUtil.LogicalToMm(delta));
                        }
                    }
                    control.invalidateView();
                }

            }

        }
    }


    /**
     * Shows one numeric art effect setting in the spin whose view id matches it.
     */
    public class ArtEffectUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {

            Context context = control.getViewContext();
            if (null == context) return;
            Workspace workspace = getWorkspace(context);
            if (null == workspace) return;
            // Each of these lookups returns early on null, so an update outside the art effect tab
            // does nothing.
            Tab tab = workspace.getSelectItem().findWorkspaceItemTab();
            if (null == tab) return;
            TabItem tabItem = tab.getSelectedTabItem();
            if (null == tabItem) return;
            Object attr = tabItem.findById(
                    FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Art_Effect}"));
            if (attr == null) {
                return;
            }
            ListContainer artEffectListContainer = (ListContainer) attr;

            int artTransparencyID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_ArtTransparency}");
            int blueRadiusID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_BlurRadius}");
            int patchworkSizeID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_PatchworkSize}");
            int patchworkRadiusID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_PatchworkRadius}");
            int glowEdgesSmoothnessID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_GlowEdgesSmoothness}");
            int sketchSketchID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_SketchSize}");
            int softPortraitSoftnessID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_SoftPortraitSoftness}");
            int softPortraitWarmthID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_SoftPortraitWarmth}");

            HncParameterSet shapeSet = getDefaultShapeSet(context);
            HncParameterSet artItemSet = null;
            // The art effect settings sit four sets deep: 40962, 40966, 40974, then 40969. A
            // missing level at any depth means no art effect.
            if (shapeSet.itemExists(40962)) {

                HncParameterSet basicSet = shapeSet.getItemSet(40962);

                if (basicSet.itemExists(40966)) {
                    HncParameterSet shapeSetEffectSet = basicSet.getItemSet(40966);

                    if (shapeSetEffectSet.itemExists(40974)) {
                        HncParameterSet setShapeEffectItemSet = shapeSetEffectSet.getItemSet(40974);

                        if (setShapeEffectItemSet.itemExists(40969)) {
                            artItemSet = setShapeEffectItemSet.getItemSet(40969);
                        }
                    }
                }

            }

            // Without an art effect set, the spin keeps its previous value.
            if (null == artItemSet) return;



            // Item id of the art effect value shown by this spin
            int jArtEffectRelativeID;
            // The view id picks which item of the art set this spin shows. Controls outside the
            // list use 0.
            if (control.getViewId() == artTransparencyID) {
                jArtEffectRelativeID = 40962;
            } else if (control.getViewId() == blueRadiusID) {
                jArtEffectRelativeID = 40967;
            } else if (control.getViewId() == patchworkSizeID) {
                jArtEffectRelativeID = 40968;
            } else if (control.getViewId() == patchworkRadiusID) {
                jArtEffectRelativeID = 40969;
            } else if (control.getViewId() == glowEdgesSmoothnessID) {
                jArtEffectRelativeID = 40973;
            } else if (control.getViewId() == sketchSketchID) {
                jArtEffectRelativeID = 40981;
            } else if (control.getViewId() == softPortraitSoftnessID) {
                jArtEffectRelativeID = 40982;
            } else if (control.getViewId() == softPortraitWarmthID) {
                jArtEffectRelativeID = 40983;
            } else {
                jArtEffectRelativeID = 0;
            }


            // Only Spin controls are updated. Any other control type passes through without a
            // change.
            if (null != control && control instanceof Spin) {
                Spin artSpin = (Spin) control;
                if (null != artSpin && true == artItemSet.itemExists(jArtEffectRelativeID)) {
                    if (control.getViewId() == artTransparencyID) {
                        // Transparency is stored as a float and shown as an int after scaling by
                        // 100 with truncation, so 0.255 displays as 25. The other art values are
                        // read as plain ints.
                        artSpin.setCur((int) (artItemSet.getFloat(jArtEffectRelativeID) * 100));
                    } else {
                        artSpin.setCur(artItemSet.getInt(jArtEffectRelativeID));
                    }

                }
            }


        }
    }

    /**
     * Selects the list row for the current art effect and reveals only the parameter pairs that
     * effect uses.
     */
    public class ArtEffectListUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {

            Context context = control.getViewContext();
            if (null == context) return;
            Workspace workspace = getWorkspace(context);
            if (null == workspace) return;
            Tab tab = workspace.getSelectItem().findWorkspaceItemTab();
            if (null == tab) return;
            TabItem tabItem = tab.getSelectedTabItem();
            if (null == tabItem) return;
            Object attr = tabItem.findById(
                    FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Art_Effect}"));
            if (attr == null) {
                return;
            }
            ListContainer artEffectListContainer = (ListContainer) attr;


            // Every parameter pair is first set to 8, and only the pairs of the current effect are
            // later set to 0. This way the pairs of a previous effect do not remain.
            IControl artTransparency = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_ArtTransparencyPair}"));
            if (null != artTransparency) artTransparency.setControlVisible(8);
            IControl blueRadius = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_BlurRadiusPair}"));
            if (null != blueRadius) blueRadius.setControlVisible(8);
            IControl patchworkSize = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_PatchworkSizePair}"));
            if (null != patchworkSize) patchworkSize.setControlVisible(8);
            IControl patchworkRadius = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_PatchworkRadiusPair}"));
            if (null != patchworkRadius) patchworkRadius.setControlVisible(8);
            IControl glowEdgesSmoothness = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_GlowEdgesSmoothnessPair}"));
            if (null != glowEdgesSmoothness)
                glowEdgesSmoothness.setControlVisible(8);
            IControl sketchSketch = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_SketchSizePair}"));
            if (null != sketchSketch) sketchSketch.setControlVisible(8);
            IControl softPortraitSoftness = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_SoftPortraitSoftnessPair}"));
            if (null != softPortraitSoftness)
                softPortraitSoftness.setControlVisible(8);
            IControl softPortraitWarmth = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(context, "{IDC_WS_SoftPortraitWarmthPair}"));
            if (null != softPortraitWarmth)
                softPortraitWarmth.setControlVisible(8);


            // This uses the same path to the art effect set as ArtEffectUpdater. The pairs are
            // reset before this lookup, so they are reset even when the set is absent.
            HncParameterSet shapeSet = getDefaultShapeSet(context);
            HncParameterSet artItemSet = null;
            if (shapeSet.itemExists(40962)) {

                HncParameterSet basicSet = shapeSet.getItemSet(40962);

                if (basicSet.itemExists(40966)) {
                    HncParameterSet shapeSetEffectSet = basicSet.getItemSet(40966);

                    if (shapeSetEffectSet.itemExists(40974)) {
                        HncParameterSet setShapeEffectItemSet = shapeSetEffectSet.getItemSet(40974);

                        if (setShapeEffectItemSet.itemExists(40969)) {
                            artItemSet = setShapeEffectItemSet.getItemSet(40969);
                        }
                    }
                }

            }

            if (null != control && control instanceof com.lordedor.androidpc.common.control.widget.List) {
                com.lordedor.androidpc.common.control.widget.List artEffectList = (com.lordedor.androidpc.common.control.widget.List) control;
                ListContainer parentListContainer = ListContainer.getParentListContainer(artEffectList);
                // The selection is cleared first, so the early return on a missing effect type
                // leaves nothing selected instead of a stale index.
                artEffectList.setSelectedIndex(-1);
                // A shape with no art effect set selects row 0 and returns before the parent list
                // is touched.
                if (null == artItemSet) {
                    artEffectList.setSelectedIndex(0);
                    return;
                }
                if (false == artItemSet.itemExists(40961)) return;
                int index = -1;
                switch (artItemSet.getInt(40961)) {
                    case 3:
                        index = 0;
                        if (null != blueRadius) blueRadius.setControlVisible(0);
                        break;
                    case 12:
                        index = 1;
                        if (null != artTransparency)
                            artTransparency.setControlVisible(0);
                        if (null != sketchSketch) sketchSketch.setControlVisible(0);
                        break;
                    case 13:
                        index = 2;
                        if (null != artTransparency)
                            artTransparency.setControlVisible(0);
                        if (null != softPortraitSoftness)
                            softPortraitSoftness.setControlVisible(0);
                        if (null != softPortraitWarmth)
                            softPortraitWarmth.setControlVisible(0);
                        break;
                    default:
                        break;
                }
                // The switch index is shifted by one. Effects 3, 12 and 13 select rows 1 to 3, and
                // any other effect value lands on row 0, the same row used when there is no art
                // effect.
                artEffectList.setSelectedIndex(index + 1);
                // This is only reached when an effect type is present. The no-effect path returns
                // before it.
                parentListContainer.setEnableExpand(true);
            }

        }
    }

    /**
     * Serves two controls: the list header button, which is checked when there is no art effect,
     * and the art effect combo, which selects the current effect. Both reveal the pairs of that
     * effect.
     */
    public class ArtEffectComboUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {

            Context context = control.getViewContext();
            if (null == context) return;
            Workspace workspace = getWorkspace(context);
            if (null == workspace) return;
            Tab tab = workspace.getSelectItem().findWorkspaceItemTab();
            if (null == tab) return;
            TabItem tabItem = tab.getSelectedTabItem();
            if (null == tabItem) return;
            Object attr = tabItem.findById(
                    FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Art_Effect}"));
            if (attr == null) {
                return;
            }
            ListContainer artEffectListContainer = (ListContainer) attr;



            // Every pair is reset to 8 before any early return, so a shape without an art effect
            // shows none of them.
            IControl artTransparency = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_ArtTransparencyPair}"));
            if (null != artTransparency) artTransparency.setControlVisible(8);
            IControl blueRadius = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_BlurRadiusPair}"));
            if (null != blueRadius) blueRadius.setControlVisible(8);
            IControl patchworkSize = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_PatchworkSizePair}"));
            if (null != patchworkSize) patchworkSize.setControlVisible(8);
            IControl patchworkRadius = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_PatchworkRadiusPair}"));
            if (null != patchworkRadius) patchworkRadius.setControlVisible(8);
            IControl glowEdgesSmoothness = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_GlowEdgesSmoothnessPair}"));
            if (null != glowEdgesSmoothness)
                glowEdgesSmoothness.setControlVisible(8);
            IControl sketchSketch = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_SketchSizePair}"));
            if (null != sketchSketch) sketchSketch.setControlVisible(8);
            IControl softPortraitSoftness = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_SoftPortraitSoftnessPair}"));
            if (null != softPortraitSoftness)
                softPortraitSoftness.setControlVisible(8);
            IControl softPortraitWarmth = (IControl) artEffectListContainer.findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_SoftPortraitWarmthPair}"));
            if (null != softPortraitWarmth) softPortraitWarmth.setControlVisible(8);


            HncParameterSet shapeSet = getDefaultShapeSet(context);
            HncParameterSet artItemSet = null;
            if (shapeSet.itemExists(40962)) {

                HncParameterSet basicSet = shapeSet.getItemSet(40962);

                if (basicSet.itemExists(40966)) {
                    HncParameterSet shapeSetEffectSet = basicSet.getItemSet(40966);

                    if (shapeSetEffectSet.itemExists(40974)) {
                        HncParameterSet setShapeEffectItemSet = shapeSetEffectSet.getItemSet(40974);

                        if (setShapeEffectItemSet.itemExists(40969)) {
                            artItemSet = setShapeEffectItemSet.getItemSet(40969);
                        }
                    }
                }

            }

            int chkNoID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_LIST_CONTROL_HEAD_1}");
            if (chkNoID == control.getViewId()) {
                Button noSet = (Button) control;
                // The button is made a toggle before its checked state is set. It is checked
                // exactly when no art effect set exists.
                if (false == noSet.getToggle()) {
                    noSet.setToggle(true);
                }
                // The parameter pairs were already reset above, so when this returns on a missing
                // effect, every pair stays at 8.
                noSet.setChecked(null == artItemSet);
                if (null == artItemSet) return;
                if (false == artItemSet.itemExists(40961)) return;
                // Each effect switches on only its own pairs: 3 blur radius, 12 transparency and
                // sketch size, and 13 transparency and both soft portrait values.
                switch (artItemSet.getInt(40961)) {
                    case 3:
                        if (null != blueRadius) blueRadius.setControlVisible(0);
                        break;
                    case 12:
                        if (null != artTransparency)
                            artTransparency.setControlVisible(0);
                        if (null != sketchSketch) sketchSketch.setControlVisible(0);
                        break;
                    case 13:
                        if (null != artTransparency)
                            artTransparency.setControlVisible(0);
                        if (null != softPortraitSoftness)
                            softPortraitSoftness.setControlVisible(0);
                        if (null != softPortraitWarmth)
                            softPortraitWarmth.setControlVisible(0);
                        break;
                    default:
                        break;
                }
            }

            int chkID = FrameEngine.getInstance().getStringManager()
                    .getIdByString(context, "{IDC_WS_ArtEffectCombo}");
            if (chkID == control.getViewId()) {
                ListCombo artEffectListCombo = (ListCombo) control;
                // Row 0 is set before the early returns, so a missing art set or effect type
                // leaves the combo on row 0.
                artEffectListCombo.setSelectedIndex(0);

                if (null == artItemSet) return;
                if (false == artItemSet.itemExists(40961)) return;
                int index = -1;
                switch (artItemSet.getInt(40961)) {
                    // Effects without an entry in the combo leave no selection
                    case 0:
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        break;
                    case 3:
                        index = 1;
                        if (null != blueRadius) blueRadius.setControlVisible(0);
                        break;
                    case 12:
                        index = 2;
                        if (null != artTransparency)
                            artTransparency.setControlVisible(0);
                        if (null != sketchSketch) sketchSketch.setControlVisible(0);
                        break;
                    case 13:
                        index = 3;
                        if (null != artTransparency)
                            artTransparency.setControlVisible(0);
                        if (null != softPortraitSoftness)
                            softPortraitSoftness.setControlVisible(0);
                        if (null != softPortraitWarmth)
                            softPortraitWarmth.setControlVisible(0);
                        break;
                    // Values outside 0 to 13 fall back to row 0, the same row as no art effect.
                    // Values 0 to 11, other than 3, stay at -1.
                    default:
                        index = 0;
                        break;
                }
                // Combo rows 1 to 3 match list rows 1 to 3 in ArtEffectListUpdater for effects 3,
                // 12 and 13.
                artEffectListCombo.setSelectedIndex(index);
            }

        }
    }


}
