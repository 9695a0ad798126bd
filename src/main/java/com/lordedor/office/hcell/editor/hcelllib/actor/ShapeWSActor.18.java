package com.lordedor.office.hcell.editor.hcelllib.actor;
import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

/**
 * Each inner actor ties one shape-workspace control to an engine call. The classes are non-static,
 * so creating one needs an enclosing ShapeWSActor instance. Unless stated otherwise, preview and
 * run(Context, Command) do nothing and return false.
 */
public class ShapeWSActor {
    public class WsGradientAngleActor implements IActor {
        @Override
        public boolean run(IControl control) {
            return WS_SpinActor.spinCommand(control, 7);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsGradientRotateWithShapeActor implements IActor {
        @Override
        public boolean run(IControl control) {
            return WS_CheckActor.checkCommand(control, 5);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsGradientPresetListActor implements IActor {
        @Override
        public boolean run(IControl control) {
            return WS_ListActor.listCommand(control, 8);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            // While stateChecker.check(1, false) holds, preview reports true but applies nothing.
            // Otherwise the list helper previews with the same argument 8 that run uses.
            if (((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.stateChecker.check(1, false)) {
                return true;
            }
            return WS_ListActor.listCommandPreview(8, livePreviewData);
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsObjectGradientLinearDirectionActor implements IActor {
        @Override
        public boolean run(IControl control) {
            return WS_ButtonActor.btnCommand(control, 33);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsObjectGradientRadialDirectionActor implements IActor {
        @Override
        public boolean run(IControl control) {
            return WS_ButtonActor.btnCommand(control, 34);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsObjectGradientRectangularDirectionActor implements IActor {
        @Override
        public boolean run(IControl control) {
            return WS_ButtonActor.btnCommand(control, 35);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsObjectGradientPresetComboActor implements IActor {
        @Override
        public boolean run(IControl control) {
            return WS_ListComboActor.listComboCommand(control, 1);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            // This is the same guard as the gradient preset list. When it holds, preview returns
            // true without calling the combo preview helper.
            if (((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.stateChecker.check(1, false)) {
                return true;
            }
            return WS_ListComboActor.listComboCommandPreview(1, livePreviewData);
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsObjectGradationSliderActor implements IActor {
        @Override
        public boolean run(IControl control) {
            return WS_GradationSliderActor.gradationSliderCommand(control, 0);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    class WsObjectGradationSliderButtonActor {
        protected GradationSlider slider;

        /**
         * The constructor is private. Only classes nested in ShapeWSActor, such as the add and
         * delete actors, can extend this one.
         */
        private WsObjectGradationSliderButtonActor() {
            this.slider = null;
        }

        // Looks up the gradation slider in the drawing property tab of the selected workspace item
        protected void initControl(Context context) {
            // The slider is looked up once and then cached. Later calls reuse it even if the
            // selected workspace item changes. With a null context nothing is looked up and the
            // slider stays null.
            if (this.slider == null && context != null) {
                Frame frame = FrameEngine.getInstance().getFrame();
                if (frame != null) {
                    Workspace workspace = frame.getWorkspace();
                    if (workspace != null) {
                        WorkspaceItem selectItem = workspace.getSelectItem();
                        if (selectItem != null) {
                            // The lookup goes Drawing Property tab, then the Drawing Fill
                            // container, then the gradation slider. The tab is null-checked, but
                            // the fill container is cast to ListContainer and dereferenced without
                            // a check.
                            TabItem findTabItemById = selectItem.findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"));
                            if (findTabItemById != null) {
                                this.slider = (GradationSlider) ((ListContainer) findTabItemById.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"))).findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ObjectGradationSlider}"));
                            }
                        }
                    }
                }
            }
        }
    }

    public class WsObjectGradationSliderAddActor extends WsObjectGradationSliderButtonActor implements IActor {
        public WsObjectGradationSliderAddActor() {
            super();
        }

        @Override
        public boolean run(IControl control) {
            initControl(control.getViewContext());
            if (this.slider != null) {
                // The result of addEndPointNextPosition is passed straight back as this actor's
                // result.
                return this.slider.addEndPointNextPosition();
            }
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsObjectGradationSliderDeleteActor extends WsObjectGradationSliderButtonActor implements IActor {
        public WsObjectGradationSliderDeleteActor() {
            super();
        }

        @Override
        public boolean run(IControl control) {
            initControl(control.getViewContext());
            if (this.slider != null) {
                // The count is taken before deleting because success is judged by whether the
                // end-point list shrank. deleteEndPoint's own result is not used.
                int size = this.slider.getEndPointList().size();
                this.slider.deleteEndPoint();
                // The redraw happens whether or not a point was removed. The method then returns
                // true only when the count changed.
                this.slider.invalidateView();
                if (size != this.slider.getEndPointList().size()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsAlignmentBothActor implements IActor {
        @Override
        public boolean run(IControl control) {
            // Only hCell and the action are null-checked. The frame, workspace, selected item, its
            // tab and each button found by id must all exist, or a NullPointerException or
            // ClassCastException follows. The control must also be a Button.
            HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hCell == null) {
                return false;
            }
            HclAppAction action = hCell.mHclViewLayout.getAction(53997);
            if (action == null) {
                return false;
            }
            // Every alignment actor sends an empty parameter set of type 23043. The action id
            // alone selects the alignment.
            HncParameterSet hncParameterSet = new HncParameterSet(23043);
            Button button = (Button) control;
            TabItem selectedTabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            int leftId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentLeft}");
            int centerId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentCenter}");
            int rightId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentRight}");
            int distributionId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentDistribution}");
            Button leftButton = (Button) selectedTabItem.findById(leftId);
            Button centerButton = (Button) selectedTabItem.findById(centerId);
            Button rightButton = (Button) selectedTabItem.findById(rightId);
            Button distributionButton = (Button) selectedTabItem.findById(distributionId);
            // The other horizontal alignment buttons in the selected tab are unchecked before the
            // action runs. This leaves only the pressed one checked. The Both button itself is
            // never touched.
            leftButton.setChecked(false);
            centerButton.setChecked(false);
            rightButton.setChecked(false);
            distributionButton.setChecked(false);
            action.execute(hncParameterSet);
            hCell.updateViewAll();
            // The result is false even after the action has run and the view has been refreshed.
            // The other alignment actors do the same.
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsAlignmentDistributionActor implements IActor {
        @Override
        public boolean run(IControl control) {
            HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hCell == null) {
                return false;
            }
            HclAppAction action = hCell.mHclViewLayout.getAction(53998);
            if (action == null) {
                return false;
            }
            HncParameterSet hncParameterSet = new HncParameterSet(23043);
            Button button = (Button) control;
            TabItem selectedTabItem2 = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            int leftId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentLeft}");
            int centerId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentCenter}");
            int rightId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentRight}");
            int bothId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentBoth}");
            Button leftButton = (Button) selectedTabItem2.findById(leftId);
            Button centerButton = (Button) selectedTabItem2.findById(centerId);
            Button rightButton = (Button) selectedTabItem2.findById(rightId);
            Button bothButton = (Button) selectedTabItem2.findById(bothId);
            // Left, Center, Right and Both are cleared here. Unlike the other alignment actors,
            // this one does not call updateViewAll afterwards.
            leftButton.setChecked(false);
            centerButton.setChecked(false);
            rightButton.setChecked(false);
            bothButton.setChecked(false);
            action.execute(hncParameterSet);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsAlignmentTopActor implements IActor {
        @Override
        public boolean run(IControl control) {
            HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hCell == null) {
                return false;
            }
            HclAppAction action = hCell.mHclViewLayout.getAction(53971);
            if (action == null) {
                return false;
            }
            HncParameterSet hncParameterSet = new HncParameterSet(23043);
            Button button = (Button) control;
            TabItem selectedTabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            int midId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentMid}");
            int bottomId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentBottom}");
            Button midButton = (Button) selectedTabItem.findById(midId);
            Button bottomButton = (Button) selectedTabItem.findById(bottomId);
            // The vertical group only clears Mid and Bottom. The Top button keeps whatever state
            // the control set on it.
            midButton.setChecked(false);
            bottomButton.setChecked(false);
            action.execute(hncParameterSet);
            hCell.updateViewAll();
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsAlignmentMidActor implements IActor {
        @Override
        public boolean run(IControl control) {
            HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hCell == null) {
                return false;
            }
            HclAppAction action = hCell.mHclViewLayout.getAction(53972);
            if (action == null) {
                return false;
            }
            HncParameterSet hncParameterSet = new HncParameterSet(23043);
            Button button = (Button) control;
            TabItem selectedTabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            int topId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentTop}");
            int bottomId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentBottom}");
            Button topButton = (Button) selectedTabItem.findById(topId);
            Button bottomButton = (Button) selectedTabItem.findById(bottomId);
            // Top and Bottom are cleared so that Mid is the only vertical alignment left checked.
            topButton.setChecked(false);
            bottomButton.setChecked(false);
            action.execute(hncParameterSet);
            hCell.updateViewAll();
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsAlignmentBottomActor implements IActor {
        @Override
        public boolean run(IControl control) {
            HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hCell == null) {
                return false;
            }
            HclAppAction action = hCell.mHclViewLayout.getAction(53973);
            if (action == null) {
                return false;
            }
            HncParameterSet hncParameterSet = new HncParameterSet(23043);
            Button button = (Button) control;
            TabItem selectedTabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            int topId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentTop}");
            int midId = stringManager.getIdByString(button.getContext(), "{IDC_WS_AlignmentMid}");
            Button topButton = (Button) selectedTabItem.findById(topId);
            Button midButton = (Button) selectedTabItem.findById(midId);
            // Top and Mid are cleared so that Bottom is the only vertical alignment left checked.
            topButton.setChecked(false);
            midButton.setChecked(false);
            action.execute(hncParameterSet);
            hCell.updateViewAll();
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WrapTextInShapeActor implements IActor {
        @Override
        public boolean run(IControl control) {
            return WS_CheckActor.checkCommand(control, 3);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class VerticalDirectionActor implements IActor {
        @Override
        public boolean run(IControl control) {
            HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
            HclAppAction action = hCell.mHclViewLayout.getAction(54402);
            // hCell is used without a null check here, unlike the alignment actors. This actor
            // therefore needs an active HCell frame activity.
            HncParameterSet hncParameterSet = new HncParameterSet(1098);
            HncParameterSet hncParameterSet2 = new HncParameterSet(23041);
            HncParameterSet hncParameterSet3 = new HncParameterSet(23042);
            HncParameterSet hncParameterSet4 = new HncParameterSet(23043);
            // Each child set is attached under the same id it was created with. The margin actors
            // build the same 1098 structure.
            hncParameterSet.setItemSet(23041, hncParameterSet2);
            hncParameterSet.setItemSet(23042, hncParameterSet3);
            hncParameterSet.setItemSet(23043, hncParameterSet4);
            // 1 = horizontal text, 8 = vertical text
            int i = -1;
            if (control instanceof Check) {
                i = 1;
                // A Check in state 2 maps to 1, and any other state maps to 8. If the control is
                // neither a Check nor a Button, i stays -1 and that value is still sent.
                if (((Check) control).getControlChecked() != 2) {
                    i = 8;
                }
            } else if (control instanceof Button) {
                // The Button path decides by view id alone. Only the Horizontal id gives 1, and
                // every other button id gives 8.
                if (control.getViewId() != FrameEngine.getInstance().getStringManager().getIdByString(hCell, "{IDS_ShapeWs_TextDirection_Horizontal}")) {
                    i = 8;
                } else {
                    i = 1;
                }
            }
            hncParameterSet.setUInt(16517, 4, i);
            action.execute(hncParameterSet);
            hCell.updateViewAll();
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class MarginLeftSpinActor implements IActor {
        @Override
        public boolean run(IControl control) {
            // The control must be a Spin, or the cast throws. The frame activity must be an HCell,
            // and it is not null-checked.
            Spin spin = (Spin) control;
            HclAppAction action = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.getAction(54402);
            HncParameterSet hncParameterSet = new HncParameterSet(1098);
            double cur = spin.getCur();
            HncParameterSet hncParameterSet2 = new HncParameterSet(23041);
            HncParameterSet hncParameterSet3 = new HncParameterSet(23042);
            HncParameterSet hncParameterSet4 = new HncParameterSet(23043);
            hncParameterSet.setItemSet(23041, hncParameterSet2);
            hncParameterSet.setItemSet(23042, hncParameterSet3);
            hncParameterSet.setItemSet(23043, hncParameterSet4);
            // Only the left-margin key (16513) is set from the spin value, converted by MmToTwips.
            // The right, top and bottom actors differ only in the key: 16514, 16515 and 16516.
            hncParameterSet.setInt(16513, 4, com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.MmToTwips(cur));
            // Every margin actor also writes 0 to 16512 alongside its own margin key.
            hncParameterSet.setInt(16512, 4, 0);
            action.execute(hncParameterSet);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class MarginRightSpinActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Spin spin = (Spin) control;
            HclAppAction action = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.getAction(54402);
            HncParameterSet hncParameterSet = new HncParameterSet(1098);
            double cur = spin.getCur();
            HncParameterSet hncParameterSet2 = new HncParameterSet(23041);
            HncParameterSet hncParameterSet3 = new HncParameterSet(23042);
            HncParameterSet hncParameterSet4 = new HncParameterSet(23043);
            hncParameterSet.setItemSet(23041, hncParameterSet2);
            hncParameterSet.setItemSet(23042, hncParameterSet3);
            hncParameterSet.setItemSet(23043, hncParameterSet4);
            hncParameterSet.setInt(16514, 4, com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.MmToTwips(cur));
            hncParameterSet.setInt(16512, 4, 0);
            action.execute(hncParameterSet);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class MarginTopSpinActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Spin spin = (Spin) control;
            HclAppAction action = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.getAction(54402);
            HncParameterSet hncParameterSet = new HncParameterSet(1098);
            double cur = spin.getCur();
            HncParameterSet hncParameterSet2 = new HncParameterSet(23041);
            HncParameterSet hncParameterSet3 = new HncParameterSet(23042);
            HncParameterSet hncParameterSet4 = new HncParameterSet(23043);
            hncParameterSet.setItemSet(23041, hncParameterSet2);
            hncParameterSet.setItemSet(23042, hncParameterSet3);
            hncParameterSet.setItemSet(23043, hncParameterSet4);
            hncParameterSet.setInt(16515, 4, com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.MmToTwips(cur));
            hncParameterSet.setInt(16512, 4, 0);
            action.execute(hncParameterSet);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class MarginBottomSpinActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Spin spin = (Spin) control;
            HclAppAction action = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.getAction(54402);
            HncParameterSet hncParameterSet = new HncParameterSet(1098);
            double cur = spin.getCur();
            HncParameterSet hncParameterSet2 = new HncParameterSet(23041);
            HncParameterSet hncParameterSet3 = new HncParameterSet(23042);
            HncParameterSet hncParameterSet4 = new HncParameterSet(23043);
            hncParameterSet.setItemSet(23041, hncParameterSet2);
            hncParameterSet.setItemSet(23042, hncParameterSet3);
            hncParameterSet.setItemSet(23043, hncParameterSet4);
            hncParameterSet.setInt(16516, 4, com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.MmToTwips(cur));
            hncParameterSet.setInt(16512, 4, 0);
            action.execute(hncParameterSet);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class FitTextTypeAutoFitActor implements IActor {
        @Override
        public boolean run(IControl control) {
            // The three fit-text actors share radioCommand and differ only in the value.
            // No-autofit uses 0, overflow uses 1 and autofit uses 2.
            return WS_RadioActor.radioCommand(control, 2);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class FitTextTypeOverflowActor implements IActor {
        @Override
        public boolean run(IControl control) {
            return WS_RadioActor.radioCommand(control, 1);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class FitTextTypeNoAutoFitActor implements IActor {
        @Override
        public boolean run(IControl control) {
            return WS_RadioActor.radioCommand(control, 0);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class WsHatchPresetComboActor implements IActor {
        @Override
        public boolean run(IControl control) {
            ListCombo listCombo = (ListCombo) control;
            // The selected index is read and executed before the reset. Swapping these two lines
            // would send -1 to the command.
            boolean executed = execute(listCombo.getSelectedIndex());
            // Clearing the selection to -1 leaves the combo showing no chosen preset once the
            // command has run.
            listCombo.setSelectedIndex(-1);
            return executed;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            // The preview index arrives as a long LParam and is narrowed to int. Values outside
            // the int range wrap.
            return execute((int) livePreviewData.getLParam());
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        private boolean execute(int i) {
            HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hCell == null) {
                return false;
            }
            // Run and preview send the same command, 45549, with the preset index as the third
            // argument. A preview therefore applies the same change as a real selection.
            return hCell.mHclViewLayout.runCommand(45549, 0, i);
        }
    }

    public class WsHatchPresetListActor implements IActor {
        @Override
        public boolean run(IControl control) {
            List list = (List) control;
            boolean executed = execute(list.getSelectedIndex());
            // The index is added to the recent list even when execute returned false.
            list.addRecent(list.getSelectedIndex());
            return executed;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return execute((int) livePreviewData.getLParam());
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        /**
         * This matches the combo actor's execute. Both return false without a frame activity and
         * otherwise return runCommand's result.
         */
        private boolean execute(int i) {
            HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hCell == null) {
                return false;
            }
            return hCell.mHclViewLayout.runCommand(45549, 0, i);
        }
    }
}
