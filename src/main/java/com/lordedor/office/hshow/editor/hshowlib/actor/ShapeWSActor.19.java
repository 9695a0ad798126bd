package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import java.util.UUID;

/**
 * Actors for the shape workspace. Each one casts its view context to HShow and returns false when
 * there is no context. Most pass a fixed index to a shared WS_* helper. run(Context, Command)
 * always returns false, and so does preview wherever live preview is not handled.
 */
public class ShapeWSActor {
    static class WS_RadioActor {
        public static final int FitTextTypeNoAutoFit = 0;
        public static final int FitTextTypeOverflow = 1;
        public static final int FitTextTypeAutoFit = 2;

        private WS_RadioActor() {
        }

        /**
         * Applies fit-text type wParam through action 45502. The values 0 (no autofit), 1
         * (overflow) and 2 (autofit) match the constants above. Returns false before creating the
         * action when the control has no view id or no context.
         */
        public static boolean radioCommand(IControl control, int wParam) {
            int viewId = control.getViewId();
            if (viewId == 0) {
                return false;
            } else {
                Context context = control.getViewContext();
                if (context == null) {
                    return false;
                } else {
                    HShow hShow = (HShow)context;
                    Radio radioCtrl = (Radio)control;
                    HncParameterSet parameterSet = new HncParameterSet(32804);
                    HslAction action = hShow.createAction(45502);
                    boolean bExcute = false;
                    // Cases 0 to 2 fall through into default, so every call ends by running and
                    // releasing the action. A wParam outside 0..2 runs it with no fit-text item
                    // set.
                    switch (wParam) {
                        case 0:
                        case 1:
                        case 2:
                            // Only a checked radio sets the fit-text type; the action runs either way
                            if (radioCtrl.getControlChecked()) {
                                HncParameterSet subParameterSet = new HncParameterSet(32798);
                                subParameterSet.setUInt(40962, 6, wParam);
                                parameterSet.setItemSet(40974, subParameterSet);
                            }
                        default:
                            // The action is released straight after it runs, so it must not be
                            // used afterwards. Only the run result is returned.
                            bExcute = action.runWithUpdatesPaused(parameterSet);
                            action.release();
                            return bExcute;
                    }
                }
            }
        }
    }

    public class WsHatchForegroundColorListActor implements IActor {
        public WsHatchForegroundColorListActor() {
        }

        public boolean run(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            } else {
                HShow hShow = (HShow)context;

                try {
                    // Any exception here makes run return false, including a failed cast when the
                    // control is not a ColorPickerCtrl.
                    HncParameterSet parameterSet = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl)control, null);
                    return this.execute(hShow, parameterSet);
                } catch (Exception e) {
                    return false;
                }
            }
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean preview(LivePreviewData data) {
            IControl control = data.getControl();
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            } else {
                HShow hShow = (HShow)context;
                // Preview reads the color from the preview data alone. Unlike run, it has no
                // try/catch around building the set.
                HncParameterSet parameterSet = com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(null, null, data);
                return this.execute(hShow, parameterSet);
            }
        }

        /**
         * Writes the picked color as a hatch foreground. The color set goes into the sub fill set
         * under 40962. The fill set gets type 4 under 40962 and the sub fill set under 40963. The
         * whole fill set then replaces 40962 of the action's default set. Ink selections use
         * action 34720 instead of 45502.
         */
        private boolean execute(HShow hShow, HncParameterSet parameterSet) {
            int actionID = 45502;
            if (hShow.isSelectedInk()) {
                actionID = 34720;
            }

            HslAction action = hShow.createAction(actionID);
            if (action == null) {
                return false;
            } else {
                HncParameterSet setFillSet = null;
                HncParameterSet subFillSet = null;
                HncParameterSet parameterSet2 = ShapeWSActor.this.getDefaultSet(action);

                // Failures while reading the existing nested sets are ignored. If the fill set
                // cannot be read, the sub fill set lookup fails as well, and both are created
                // fresh below.
                try {
                    setFillSet = parameterSet2.getItemSet(40962);
                    subFillSet = setFillSet.getItemSet(40965);
                } catch (Exception e) {
                }

                if (setFillSet == null) {
                    setFillSet = new HncParameterSet(32788);
                }

                if (subFillSet == null) {
                    subFillSet = new HncParameterSet(32786);
                }

                subFillSet.setItemSet(40962, parameterSet);
                setFillSet.setUInt(40962, 6, 4);
                setFillSet.setItemSet(40963, subFillSet);
                parameterSet2.setItemSet(40962, setFillSet);
                return ShapeWSActor.this.executeSetAction(action, parameterSet2);
            }
        }
    }

    public class WsHatchPresetListActor implements IActor {
        public WsHatchPresetListActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            List listCtrl = (List)control;
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            } else {
                HShow hShow = (HShow)context;
                boolean excuteResult = this.execute(hShow, listCtrl.getSelectedIndex());
                // The selected index is added to the recent list even when applying the preset
                // failed.
                listCtrl.addRecent(listCtrl.getSelectedIndex());
                return excuteResult;
            }
        }

        public boolean preview(LivePreviewData data) {
            IControl control = data.getControl();
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            } else {
                HShow hShow = (HShow)context;
                // Preview takes the preset index from the preview data's lParam, not from the list
                // selection.
                return this.execute(hShow, (int)data.getLParam());
            }
        }

        /**
         * The hatch list and the hatch combo both apply presets through UI action 45445 with group
         * 0. Preview and run therefore go down the same path.
         */
        private boolean execute(HShow hShow, int presetIndex) {
            return hShow.ExecuteFrameGroupUIAction(45445, 0, presetIndex);
        }
    }

    public class WsHatchPresetComboActor implements IActor {
        public WsHatchPresetComboActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            ListCombo listComboCtrl = (ListCombo)control;
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            } else {
                HShow hShow = (HShow)context;
                boolean excuteResult = this.execute(hShow, listComboCtrl.getSelectedIndex());
                // The selection is cleared to -1 after applying, whatever the result. The result
                // of execute is still returned.
                listComboCtrl.setSelectedIndex(-1);
                return excuteResult;
            }
        }

        public boolean preview(LivePreviewData data) {
            IControl listComboCtrl = data.getControl();
            Context context = listComboCtrl.getViewContext();
            if (context == null) {
                return false;
            } else {
                HShow hShow = (HShow)context;
                return this.execute(hShow, (int)data.getLParam());
            }
        }

        private boolean execute(HShow hShow, int presetIndex) {
            return hShow.ExecuteFrameGroupUIAction(45445, 0, presetIndex);
        }
    }

    /**
     * Check index 5. Indices 0 to 3 are used by image tile mode, image rotation, vertical
     * direction and wrap text.
     */
    public class WsGradientRotateWithShapeActor implements IActor {
        public WsGradientRotateWithShapeActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_CheckActor.checkCommand(control, 5);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsObjectGradationSliderDeleteActor extends WsObjectGradationSliderButtonActor implements IActor {
        public WsObjectGradationSliderDeleteActor() {
            super();
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            this.initControl(control.getViewContext());
            if (this.slider != null) {
                int orgCount = this.slider.getEndPointList().size();
                this.slider.deleteEndPoint();
                this.slider.invalidateView();
                // Success means the point count changed, e.g. 3 points before and 2 after. The
                // view is redrawn whether or not a point was removed.
                if (orgCount != this.slider.getEndPointList().size()) {
                    return true;
                }
            }

            return false;
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsObjectGradationSliderAddActor extends WsObjectGradationSliderButtonActor implements IActor {
        public WsObjectGradationSliderAddActor() {
            super();
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            this.initControl(control.getViewContext());
            // Returns false when the slider could not be found. Otherwise it returns the result of
            // adding a point.
            return this.slider != null ? this.slider.addEndPointNextPosition() : false;
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    class WsObjectGradationSliderButtonActor {
        protected GradationSlider slider = null;

        /**
         * Private, yet the subclasses can still call it, because all of them are nested in
         * ShapeWSActor.
         */
        private WsObjectGradationSliderButtonActor() {
        }

        // Looks up the gradation slider in the drawing property tab once and caches it
        protected void initControl(Context context) {
            // The lookup only runs while slider is null. Each early return below leaves it null,
            // so the next call tries again.
            if (this.slider == null && context != null) {
                Frame frame = ((HShow)context).getMainFrame();
                if (frame == null) {
                    return;
                }

                Workspace workspace = frame.getWorkspace();
                if (workspace == null) {
                    return;
                }

                TabItem tabItem = workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"));
                if (tabItem == null) {
                    return;
                }

                ListContainer listContainer = (ListContainer)tabItem.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));
                this.slider = (GradationSlider)listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ObjectGradationSlider}"));
            }

        }
    }

    /**
     * Gradation slider index 0. Adding and deleting end points happens in the slider button
     * actors, not here.
     */
    public class WsObjectGradationSliderActor implements IActor {
        public WsObjectGradationSliderActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_GradationSliderActor.gradationSliderCommand(control, 0);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    /**
     * Gradient direction buttons send 33 for linear, 34 for radial and 35 for rectangular.
     */
    public class WsObjectGradientRectangularDirectionActor implements IActor {
        public WsObjectGradientRectangularDirectionActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 35);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsObjectGradientRadialDirectionActor implements IActor {
        public WsObjectGradientRadialDirectionActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 34);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsObjectGradientLinearDirectionActor implements IActor {
        public WsObjectGradientLinearDirectionActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 33);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsGradientPresetListActor implements IActor {
        public WsGradientPresetListActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ListActor.listCommand(control, 8);
        }

        public boolean preview(LivePreviewData data) {
            return ShapeWSActor.WS_ListActor.listCommandPreview(8, data);
        }
    }

    public class WsObjectGradientPresetComboActor implements IActor {
        public WsObjectGradientPresetComboActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ListComboActor.listComboCommand(control, 1);
        }

        public boolean preview(LivePreviewData data) {
            return ShapeWSActor.WS_ListComboActor.listComboCommandPreview(1, data);
        }
    }

    public class WsGradientAngleActor implements IActor {
        public WsGradientAngleActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl spinCtrl) {
            return ShapeWSActor.WS_SpinActor.spinCommand(spinCtrl, 7);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class FitTextTypeAutoFitActor implements IActor {
        public FitTextTypeAutoFitActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl radioCtrl) {
            return ShapeWSActor.WS_RadioActor.radioCommand(radioCtrl, 2);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class FitTextTypeOverflowActor implements IActor {
        public FitTextTypeOverflowActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl radioCtrl) {
            return ShapeWSActor.WS_RadioActor.radioCommand(radioCtrl, 1);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class FitTextTypeNoAutoFitActor implements IActor {
        public FitTextTypeNoAutoFitActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl radioCtrl) {
            return ShapeWSActor.WS_RadioActor.radioCommand(radioCtrl, 0);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    /**
     * The margin spins send 3 for left, 4 for top, 5 for right and 6 for bottom. The gradient
     * angle spin sends 7.
     */
    public class MarginBottomSpinActor implements IActor {
        public MarginBottomSpinActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl spinCtrl) {
            return ShapeWSActor.WS_SpinActor.spinCommand(spinCtrl, 6);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class MarginRightSpinActor implements IActor {
        public MarginRightSpinActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl spinCtrl) {
            return ShapeWSActor.WS_SpinActor.spinCommand(spinCtrl, 5);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class MarginTopSpinActor implements IActor {
        public MarginTopSpinActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl spinCtrl) {
            return ShapeWSActor.WS_SpinActor.spinCommand(spinCtrl, 4);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class MarginLeftSpinActor implements IActor {
        public MarginLeftSpinActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl spinCtrl) {
            return ShapeWSActor.WS_SpinActor.spinCommand(spinCtrl, 3);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WrapTextInShapeActor implements IActor {
        public WrapTextInShapeActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl checkCtrl) {
            return ShapeWSActor.WS_CheckActor.checkCommand(checkCtrl, 3);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class VerticalDirectionActor implements IActor {
        public VerticalDirectionActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl checkCtrl) {
            return ShapeWSActor.WS_CheckActor.checkCommand(checkCtrl, 2);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    /**
     * Alignment buttons send 6 to 16. Left and right swap 6 and 8 by layout direction. Center
     * sends 7, both 9, distribution 10, top 11, middle 12, bottom 13, and the centered variants 14
     * to 16.
     */
    public class WsAlignmentBottomCenteredActor implements IActor {
        public WsAlignmentBottomCenteredActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 16);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsAlignmentMidCenteredActor implements IActor {
        public WsAlignmentMidCenteredActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 15);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsAlignmentTopCenteredActor implements IActor {
        public WsAlignmentTopCenteredActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 14);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsAlignmentBottomActor implements IActor {
        public WsAlignmentBottomActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 13);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsAlignmentMidActor implements IActor {
        public WsAlignmentMidActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 12);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsAlignmentTopActor implements IActor {
        public WsAlignmentTopActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 11);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsAlignmentDistributionActor implements IActor {
        public WsAlignmentDistributionActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 10);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsAlignmentBothActor implements IActor {
        public WsAlignmentBothActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 9);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsAlignmentRightActor implements IActor {
        public WsAlignmentRightActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            } else {
                HShow hShow = (HShow)context;
                // In a right-to-left layout this button sends 6 and the Left button sends 8, the
                // reverse of left-to-right. The two codes swap between layouts.
                return hShow.isRtlLayout() ? ShapeWSActor.WS_ButtonActor.btnCommand(control, 6) : ShapeWSActor.WS_ButtonActor.btnCommand(control, 8);
            }
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsAlignmentCenterActor implements IActor {
        public WsAlignmentCenterActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ButtonActor.btnCommand(control, 7);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class WsAlignmentLeftActor implements IActor {
        public WsAlignmentLeftActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            } else {
                HShow hShow = (HShow)context;
                // Mirror of the Right actor: 6 in left-to-right, 8 in right-to-left.
                return hShow.isRtlLayout() ? ShapeWSActor.WS_ButtonActor.btnCommand(control, 8) : ShapeWSActor.WS_ButtonActor.btnCommand(control, 6);
            }
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class InsertWSCameraActor implements IActor {
        public InsertWSCameraActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            } else {
                HShow hShow = (HShow)context;
                Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                // A random UUID makes the title of each capture entry distinct.
                String uuidFileName = UUID.randomUUID().toString() + ".png";
                ContentValues values = new ContentValues();
                values.put("title", uuidFileName);
                values.put("description", "Image capture by camera");
                // Creates an image entry up front. Its URI goes to the camera as the "output"
                // extra, so the capture is written there.
                Uri cameraUri = hShow.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                cameraIntent.putExtra("output", cameraUri);
                // The URI is kept on HShow so the result for request code 24616 can be tied back
                // to this entry.
                hShow.setUUIDImageUri(cameraUri);
                hShow.startActivityForResult(cameraIntent, 24616);
                // Returns true once the camera is launched, before any photo exists.
                return true;
            }
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class InsertWSImageBrushActor implements IActor {
        private String intentType;

        public InsertWSImageBrushActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            Context context = control.getViewContext();
            if (context == null) {
                return false;
            } else {
                HShow hShow = (HShow)context;
                this.intentType = "vnd.android.cursor.dir/image";
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType(this.intentType);
                // The chosen image arrives later as the result for request code 24615.
                hShow.startActivityForResult(intent, 24615);
                // Returns false even though the picker was started.
                return false;
            }
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class ImageRotateWithShapeActor implements IActor {
        public ImageRotateWithShapeActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl checkCtrl) {
            return ShapeWSActor.WS_CheckActor.checkCommand(checkCtrl, 1);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class ImageTileModeActor implements IActor {
        public ImageTileModeActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl checkCtrl) {
            return ShapeWSActor.WS_CheckActor.checkCommand(checkCtrl, 0);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class TextureListActor implements IActor {
        public TextureListActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ListActor.listCommand(control, 3);
        }

        public boolean preview(LivePreviewData data) {
            return ShapeWSActor.WS_ListActor.listCommandPreview(3, data);
        }
    }

    public class PresetListActor implements IActor {
        public PresetListActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ListActor.listCommand(control, 2);
        }

        public boolean preview(LivePreviewData data) {
            return ShapeWSActor.WS_ListActor.listCommandPreview(2, data);
        }
    }

    public class OutlineColorListActor implements IActor {
        public OutlineColorListActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ColorListActor.listCommand(control, 1);
        }

        public boolean preview(LivePreviewData data) {
            return ShapeWSActor.WS_ColorListActor.listCommandPreview(1, data);
        }
    }

    /**
     * Slider index 0 sets the solid fill alpha. There is no live preview for it.
     */
    public class WsObjectSolidAlphaActor implements IActor {
        public WsObjectSolidAlphaActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_SliderActor.sliderCommand(control, 0);
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    /**
     * Color list index 0 is the shape fill. The outline color list uses 1. Run and preview share
     * that index.
     */
    public class ShapeColorListActor implements IActor {
        public ShapeColorListActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ColorListActor.listCommand(control, 0);
        }

        public boolean preview(LivePreviewData data) {
            return ShapeWSActor.WS_ColorListActor.listCommandPreview(0, data);
        }
    }

    public class WsObjectNoFillActor implements IActor {
        public WsObjectNoFillActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            Context context2 = control.getViewContext();
            if (context2 == null) {
                return false;
            } else {
                HShow hShow = (HShow)context2;
                Button btn = (Button)control;
                boolean ret = false;
                // Only an already checked button applies the empty fill through action 45442. An
                // unchecked one is set checked, and true is returned without running any action.
                if (btn.getChecked()) {
                    ret = hShow.SetFrameActionColorEmpty(45442);
                } else {
                    ret = true;
                    btn.setChecked(true);
                }

                // The frame tab is refreshed in both branches.
                hShow.updateFrameTab(true);
                return ret;
            }
        }

        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    public class NeonPresetListActor implements IActor {
        public NeonPresetListActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ListActor.listCommand(control, 10);
        }

        public boolean preview(LivePreviewData data) {
            return ShapeWSActor.WS_ListActor.listCommandPreview(10, data);
        }
    }

    /**
     * List indices in use: 0 style, 2 preset, 3 texture, 8 gradient preset, 10 neon. Each actor
     * passes the same index to run and to preview.
     */
    public class StyleListActor implements IActor {
        public StyleListActor() {
        }

        public boolean run(Context context, Command command) {
            return false;
        }

        public boolean run(IControl control) {
            return ShapeWSActor.WS_ListActor.listCommand(control, 0);
        }

        public boolean preview(LivePreviewData data) {
            return ShapeWSActor.WS_ListActor.listCommandPreview(0, data);
        }
    }
}
