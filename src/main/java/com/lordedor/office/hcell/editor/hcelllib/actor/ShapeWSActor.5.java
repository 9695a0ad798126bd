package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class ShapeWSActor {

  public class WsTextHatchPresetComboActor implements IActor {
    @Override
    public boolean run(IControl control) {
      ListCombo listCombo = (ListCombo) control;
      // The selected index is read before the combo is cleared, because the clear on the next line
      // sets it to -1.
      int selectedIndex = listCombo.getSelectedIndex();
      boolean result = execute(selectedIndex);
      // Clearing the selection after applying leaves the combo with no preset chosen. The value
      // returned is the one from execute, not from this reset.
      listCombo.setSelectedIndex(-1);
      return result;
    }

    @Override
    public boolean run(Context context, Command command) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      // The live-preview long parameter carries the hovered index. It is narrowed to int, so a
      // value outside int range would wrap.
      long selectedIndex = data.getLParam();
      return execute((int) selectedIndex);
    }

    private boolean execute(int index) {
      if (FrameEngine.getInstance() == null) return false;
      HCell activity =
          (HCell)
              FrameEngine.getInstance().getFrameActivity();
      if (activity == null) return false;

      // The text property of a chart uses a different method type from the one used for a shape.
      // Preview and the real run share this path.
      int nMethodType = 45664;
      if (activity.IsChartTextProperty()) {
        nMethodType = 39219;
      }
      return activity.mHclViewLayout.executeAction(nMethodType, 0, index);
    }
  }

  /**
   * Base class for the add and delete buttons. It looks up the text-fill gradation slider once and
   * keeps it in the slider field. While the lookup has not succeeded, each call tries again.
   */
  class WsTextFillGradationSliderButtonActor {
    protected GradationSlider slider = null;

    private WsTextFillGradationSliderButtonActor() {}

    protected void initControl(Context context) {
      // Once a slider has been found it is reused without another lookup. Without a context the
      // ids cannot be resolved, so nothing is done.
      if (slider != null || context == null) return;

      FrameEngine en = FrameEngine.getInstance();
      Frame frame = en.getFrame();
      if (frame == null) return;
      Workspace ws = frame.getWorkspace();
      if (ws == null) return;
      WorkspaceItem wi = ws.getSelectItem();
      if (wi == null) return;
      // The slider is looked for under the text property tab of the selected workspace item, then
      // inside its fill container, each found by a string-resolved id.
      TabItem textTab = wi.findWorkspaceItemTab().findTabItemById(en.getStringManager()
          .getIdByString(context, "{IDC_WS_TextPropertyTab}"));
      if (textTab == null) return;

      ListContainer container =
          (ListContainer)
              textTab.findById(
                  en.getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Fill}"));
      slider =
          (GradationSlider)
              container.findById(
                  en.getStringManager()
                      .getIdByString(context, "{IDC_WS_TextFillGradationSlider}"));
    }
  }

  public class WsTextFillGradationSliderAddActor extends WsTextFillGradationSliderButtonActor implements IActor {
    @Override
    public boolean run(IControl control) {
      initControl(control.getViewContext());
      if (slider == null) return false;

      return slider.addEndPointNextPosition();
    }

    @Override
    public boolean run(Context context, Command command) {
      return false;
    }

    public boolean preview(LivePreviewData data){
      return false;
    }
  }

  public class WsTextFillGradationSliderDeleteActor extends WsTextFillGradationSliderButtonActor implements IActor {
    @Override
    public boolean run(IControl control) {
      initControl(control.getViewContext());
      if (slider == null) return false;

      // deleteEndPoint gives no result, so the point counts before and after are compared. The
      // action reports true only when a point was actually removed.
      int nOld = slider.getEndPointList().size();
      slider.deleteEndPoint();
      // The view is redrawn whether or not a point was removed.
      slider.invalidateView();
      int nNew = slider.getEndPointList().size();
      if (nOld != nNew) return true;
      return false;
    }

    @Override
    public boolean run(Context context, Command command) {
      return false;
    }

    public boolean preview(LivePreviewData data){
      return false;
    }
  }

  public class WsTextFillGradationSliderActor implements IActor {
    @Override
    public boolean run(IControl control) {
      // A failed cast, or any exception thrown while building the parameter sets, makes the action
      // report false instead of propagating.
      try {
        GradationSlider gradationSlider = (GradationSlider) control;
        return execute(gradationSlider);
      } catch (Exception e) {
        return false;
      }
    }

    @Override
    public boolean run(Context context, Command command) {
      return false;
    }

    public boolean preview(LivePreviewData data){
      return false;
    }

    private boolean execute(GradationSlider gradationSlider) {
      HCell activity =
          (HCell)
              FrameEngine.getInstance().getFrameActivity();
      if (activity == null) return false;

      int nMethodType = 45653;
      if (activity.IsChartTextProperty()) {
        nMethodType = 39208;
      }

      HclAppAction action = activity.mHclViewLayout.getAppAction(nMethodType);
      if (action == null) return false;
      HncParameterSet mainSet = ShapeWSActor.this.getDefaultShapeSet(action);
      HncParameterSet fillSet = null;
      HncParameterSet gradationSet = null;
      // The lookups are chained. If one step fails or throws, every set after it stays null and is
      // created fresh below. A missing gradation set is therefore rebuilt even when the fill set
      // exists.
      try {
        fillSet = mainSet.getItemSet(40962);
        gradationSet = fillSet.getItemSet(40964);
      } catch (Exception e) {
      }
      if (fillSet == null)
        fillSet = new HncParameterSet(32788);
      if (gradationSet == null)
        gradationSet = new HncParameterSet(32785);
      // The stops always come from the slider's current state and replace whatever stops the
      // gradation set held.
      gradationSet.setItemArray(40968, GradientBrushUtil.getGradientStops(gradationSlider));
      // Every gradient actor in this class writes this same fill value before attaching the
      // gradation set.
      fillSet.setItemInt(40962, 6, 2);
      // Child sets are attached to their parents innermost first, so mainSet carries every change
      // when it is executed.
      fillSet.setItemSet(40964, gradationSet);
      mainSet.setItemSet(40962, fillSet);
      return ShapeWSActor.this.executeSetAction(action, mainSet);
    }
  }

  public class WsTextFillGradientAngleActor implements IActor {
    @Override
    public boolean run(IControl control) {
      Spin spin = (Spin) control;
      return execute((float) spin.getCur(), spin.getContext());
    }

    @Override
    public boolean run(Context context, Command command) {
      return false;
    }

    public boolean preview(LivePreviewData data){
      return false;
    }

    private boolean execute(float angle, Context context) {
      HCell activity =
          (HCell)
              FrameEngine.getInstance().getFrameActivity();
      if (activity == null) return false;

      int nMethodType = 45653;
      if (activity.IsChartTextProperty()) {
        nMethodType = 39208;
      }

      HclAppAction action = activity.mHclViewLayout.getAppAction(nMethodType);
      if (action == null) return false;
      HncParameterSet mainSet = ShapeWSActor.this.getDefaultShapeSet(action);
      HncParameterSet fillSet = null;
      HncParameterSet gradationSet = null;
      try {
        fillSet = mainSet.getItemSet(40962);
        gradationSet = fillSet.getItemSet(40964);
      } catch (Exception e) {
      }
      if (fillSet == null)
        fillSet = new HncParameterSet(32788);
      // A new gradation set has no stops. It is seeded from the slider on the currently selected
      // tab, so that changing only the angle keeps the stops shown on screen.
      if (gradationSet == null) {
        gradationSet = new HncParameterSet(32785);
        GradationSlider gradationSlider = (GradationSlider) FrameEngine.getInstance().getFrame()
                .getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem()
                .findById(FrameEngine.getInstance().getStringManager()
                        .getIdByString(context, "{IDC_WS_TextFillGradationSlider}"));
        gradationSet.setItemArray(40968, GradientBrushUtil.getGradientStops(gradationSlider));
      }
      // Only the angle changes here. Existing stops and direction sets in the gradation set are
      // left as they were.
      gradationSet.setItemFloat(40962, 10, angle);
      fillSet.setItemInt(40962, 6, 2);
      fillSet.setItemSet(40964, gradationSet);
      mainSet.setItemSet(40962, fillSet);
      return ShapeWSActor.this.executeSetAction(action, mainSet);
    }
  }

  public class WsTextFillGradientRadialDirectionActor implements IActor {
    @Override
    public boolean run(IControl control) {
      try {
        Button button = (Button) control;
        return execute(button);
      } catch (Exception e) {
        return false;
      }
    }

    @Override
    public boolean run(Context context, Command command) {
      return false;
    }

    public boolean preview(LivePreviewData data){
      return false;
    }

    /**
     * Builds a radial gradation from one of five direction buttons. The button is matched by its
     * view id against string-resolved ids.
     */
    private boolean execute(Button mButton) {
      if (FrameEngine.getInstance() == null) return false;
      HCell activity =
          (HCell)
              FrameEngine.getInstance().getFrameActivity();
      if (activity == null) return false;

      int nMethodType = 45653;
      if (activity.IsChartTextProperty()) {
        nMethodType = 39208;
      }

      HclAppAction action = activity.mHclViewLayout.getAppAction(nMethodType);
      if (action == null) return false;
      HncParameterSet mainSet = ShapeWSActor.this.getDefaultShapeSet(action);
      HncParameterSet fillSet = null;
      HncParameterSet gradationSet = null;
      // In the gradation set, key 40964 holds the start set and 40965 the end set. In the fill
      // set, the same key 40964 holds the gradation set itself, because keys are per set.
      HncParameterSet startColorSet = null;
      HncParameterSet endColorSet = null;

      try {
        fillSet = mainSet.getItemSet(40962);
        gradationSet = fillSet.getItemSet(40964);
        startColorSet = gradationSet.getItemSet(40964);
        endColorSet = gradationSet.getItemSet(40965);
      } catch (Exception e) {
      }

      if (fillSet == null) fillSet = new HncParameterSet(32788);
      if (gradationSet == null) {
        gradationSet = new HncParameterSet(32785);
        GradationSlider gradationSlider = (GradationSlider) FrameEngine.getInstance().getFrame()
                .getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem()
                .findById(FrameEngine.getInstance().getStringManager()
                        .getIdByString(mButton.getContext(), "{IDC_WS_TextFillGradationSlider}"));
        gradationSet.setItemArray(40968, GradientBrushUtil.getGradientStops(gradationSlider));
      }

      // Start and end sets that are missing or failed to load are created empty, so the direction
      // values below always have a target.
      if (startColorSet == null) startColorSet = new HncParameterSet(32769);
      if (endColorSet == null) endColorSet = new HncParameterSet(32769);

      // In directions 1 to 4, each end value is its start value minus 1. For example, direction 1
      // starts at 1, 1, 0, 0 and ends at 0, 0, -1, -1. Direction 5 puts 0.5 in every start slot
      // and 0 in every end slot.
      if (mButton.getViewId() == FrameEngine.getInstance().getStringManager()
              .getIdByString(mButton.getContext(), "{IDC_WS_TextFillGradientRadialDirection1}")) {
        startColorSet.setItemFloat(40961, 10, 1.0f);
        startColorSet.setItemFloat(40962, 10, 1.0f);
        startColorSet.setItemFloat(40963, 10, 0.0f);
        startColorSet.setItemFloat(40964, 10, 0.0f);

        endColorSet.setItemFloat(40961, 10, 0.0f);
        endColorSet.setItemFloat(40962, 10, 0.0f);
        endColorSet.setItemFloat(40963, 10, -1.0f);
        endColorSet.setItemFloat(40964, 10, -1.0f);

      } else if (mButton.getViewId() == FrameEngine.getInstance().getStringManager()
              .getIdByString(mButton.getContext(), "{IDC_WS_TextFillGradientRadialDirection2}")) {
        startColorSet.setItemFloat(40961, 10, 0.0f);
        startColorSet.setItemFloat(40962, 10, 1.0f);
        startColorSet.setItemFloat(40963, 10, 1.0f);
        startColorSet.setItemFloat(40964, 10, 0.0f);

        endColorSet.setItemFloat(40961, 10, -1.0f);
        endColorSet.setItemFloat(40962, 10, 0.0f);
        endColorSet.setItemFloat(40963, 10, 0.0f);
        endColorSet.setItemFloat(40964, 10, -1.0f);

      } else if (mButton.getViewId() == FrameEngine.getInstance().getStringManager()
              .getIdByString(mButton.getContext(), "{IDC_WS_TextFillGradientRadialDirection3}")) {
        startColorSet.setItemFloat(40961, 10, 1.0f);
        startColorSet.setItemFloat(40962, 10, 0.0f);
        startColorSet.setItemFloat(40963, 10, 0.0f);
        startColorSet.setItemFloat(40964, 10, 1.0f);

        endColorSet.setItemFloat(40961, 10, 0.0f);
        endColorSet.setItemFloat(40962, 10, -1.0f);
        endColorSet.setItemFloat(40963, 10, -1.0f);
        endColorSet.setItemFloat(40964, 10, 0.0f);

      } else if (mButton.getViewId() == FrameEngine.getInstance().getStringManager()
              .getIdByString(mButton.getContext(), "{IDC_WS_TextFillGradientRadialDirection4}")) {
        startColorSet.setItemFloat(40961, 10, 0.0f);
        startColorSet.setItemFloat(40962, 10, 0.0f);
        startColorSet.setItemFloat(40963, 10, 1.0f);
        startColorSet.setItemFloat(40964, 10, 1.0f);

        endColorSet.setItemFloat(40961, 10, -1.0f);
        endColorSet.setItemFloat(40962, 10, -1.0f);
        endColorSet.setItemFloat(40963, 10, 0.0f);
        endColorSet.setItemFloat(40964, 10, 0.0f);

      } else if (mButton.getViewId() == FrameEngine.getInstance().getStringManager()
              .getIdByString(mButton.getContext(), "{IDC_WS_TextFillGradientRadialDirection5}")) {
        startColorSet.setItemFloat(40961, 10, 0.5f);
        startColorSet.setItemFloat(40962, 10, 0.5f);
        startColorSet.setItemFloat(40963, 10, 0.5f);
        startColorSet.setItemFloat(40964, 10, 0.5f);

        endColorSet.setItemFloat(40961, 10, 0.0f);
        endColorSet.setItemFloat(40962, 10, 0.0f);
        endColorSet.setItemFloat(40963, 10, 0.0f);
        endColorSet.setItemFloat(40964, 10, 0.0f);
      }
      // radial gradation type is 1
      if (1 != gradationSet.getItemInt(40961)) {
        gradationSet.setItemInt(40961, 6, 1);
      }
      // The start and end sets are stored back even when they were read from the gradation set, so
      // newly created ones become part of it.
      gradationSet.setItemSet(40964, startColorSet);
      gradationSet.setItemSet(40965, endColorSet);
      fillSet.setItemInt(40962, 6, 2);
      fillSet.setItemSet(40964, gradationSet);
      mainSet.setItemSet(40962, fillSet);
      return ShapeWSActor.this.executeSetAction(action, mainSet);
    }
  }

  /**
   * Same steps as the radial actor. Only the button ids and the gradation type written at the end
   * differ; the direction value tables are identical.
   */
  public class WsTextFillGradientRectangularDirectionActor implements IActor {
    @Override
    public boolean run(IControl control) {
      try {
        Button button = (Button) control;
        return execute(button);
      } catch (Exception e) {
        return false;
      }
    }

    @Override
    public boolean run(Context context, Command command) {
      return false;
    }

    public boolean preview(LivePreviewData data){
      return false;
    }

    /**
     * Each of the engine, the activity and the action must be present, or the button reports false
     * without changing anything.
     */
    private boolean execute(Button mButton) {
      if (FrameEngine.getInstance() == null) {
        return false;
      }
      HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
      if (activity == null) {
        return false;
      }
      int nMethodType = 45653;
      if (activity.IsChartTextProperty()) {
        nMethodType = 39208;
      }
      HclAppAction action = activity.mHclViewLayout.getAppAction(nMethodType);
      if (action == null) {
        return false;
      }
      HncParameterSet mainSet = ShapeWSActor.this.getDefaultShapeSet(action);
      HncParameterSet fillSet = null;
      HncParameterSet gradationSet = null;
      HncParameterSet startColorSet = null;
      HncParameterSet endColorSet = null;
      try {
        fillSet = mainSet.getItemSet(40962);
        gradationSet = fillSet.getItemSet(40964);
        startColorSet = gradationSet.getItemSet(40964);
        endColorSet = gradationSet.getItemSet(40965);
      } catch (Exception e) {
      }

      if (fillSet == null) {
        fillSet = new HncParameterSet(32788);
      }
      // As in the radial actor, a rebuilt gradation set takes its stops from the slider on the
      // selected tab.
      if (gradationSet == null) {
        gradationSet = new HncParameterSet(32785);
        GradationSlider gradationSlider =
            (GradationSlider)
                FrameEngine.getInstance()
                    .getFrame()
                    .getWorkspace()
                    .getSelectItem()
                    .findWorkspaceItemTab()
                    .getSelectedTabItem()
                    .findById(
                        FrameEngine.getInstance()
                            .getStringManager()
                            .getIdByString(
                                mButton.getContext(),
                                "{IDC_WS_TextFillGradationSlider}"));
        gradationSet.setItemArray(40968, GradientBrushUtil.getGradientStops(gradationSlider));
      }

      if (startColorSet == null) {
        startColorSet = new HncParameterSet(32769);
      }
      if (endColorSet == null) {
        endColorSet = new HncParameterSet(32769);
      }

      if (mButton.getViewId()
          == FrameEngine.getInstance()
              .getStringManager()
              .getIdByString(
                  mButton.getContext(), "{IDC_WS_TextFillGradientRectangularDirection1}")) {
        startColorSet.setItemFloat(40961, 10, 1.0f);
        startColorSet.setItemFloat(40962, 10, 1.0f);
        startColorSet.setItemFloat(40963, 10, 0.0f);
        startColorSet.setItemFloat(40964, 10, 0.0f);

        endColorSet.setItemFloat(40961, 10, 0.0f);
        endColorSet.setItemFloat(40962, 10, 0.0f);
        endColorSet.setItemFloat(40963, 10, -1.0f);
        endColorSet.setItemFloat(40964, 10, -1.0f);

      } else if (mButton.getViewId()
          == FrameEngine.getInstance()
              .getStringManager()
              .getIdByString(
                  mButton.getContext(), "{IDC_WS_TextFillGradientRectangularDirection2}")) {
        startColorSet.setItemFloat(40961, 10, 0.0f);
        startColorSet.setItemFloat(40962, 10, 1.0f);
        startColorSet.setItemFloat(40963, 10, 1.0f);
        startColorSet.setItemFloat(40964, 10, 0.0f);

        endColorSet.setItemFloat(40961, 10, -1.0f);
        endColorSet.setItemFloat(40962, 10, 0.0f);
        endColorSet.setItemFloat(40963, 10, 0.0f);
        endColorSet.setItemFloat(40964, 10, -1.0f);

      } else if (mButton.getViewId()
          == FrameEngine.getInstance()
              .getStringManager()
              .getIdByString(
                  mButton.getContext(), "{IDC_WS_TextFillGradientRectangularDirection3}")) {
        startColorSet.setItemFloat(40961, 10, 1.0f);
        startColorSet.setItemFloat(40962, 10, 0.0f);
        startColorSet.setItemFloat(40963, 10, 0.0f);
        startColorSet.setItemFloat(40964, 10, 1.0f);

        endColorSet.setItemFloat(40961, 10, 0.0f);
        endColorSet.setItemFloat(40962, 10, -1.0f);
        endColorSet.setItemFloat(40963, 10, -1.0f);
        endColorSet.setItemFloat(40964, 10, 0.0f);

      } else if (mButton.getViewId()
          == FrameEngine.getInstance()
              .getStringManager()
              .getIdByString(
                  mButton.getContext(), "{IDC_WS_TextFillGradientRectangularDirection4}")) {
        startColorSet.setItemFloat(40961, 10, 0.0f);
        startColorSet.setItemFloat(40962, 10, 0.0f);
        startColorSet.setItemFloat(40963, 10, 1.0f);
        startColorSet.setItemFloat(40964, 10, 1.0f);

        endColorSet.setItemFloat(40961, 10, -1.0f);
        endColorSet.setItemFloat(40962, 10, -1.0f);
        endColorSet.setItemFloat(40963, 10, 0.0f);
        endColorSet.setItemFloat(40964, 10, 0.0f);

      } else if (mButton.getViewId()
          == FrameEngine.getInstance()
              .getStringManager()
              .getIdByString(
                  mButton.getContext(), "{IDC_WS_TextFillGradientRectangularDirection5}")) {
        startColorSet.setItemFloat(40961, 10, 0.5f);
        startColorSet.setItemFloat(40962, 10, 0.5f);
        startColorSet.setItemFloat(40963, 10, 0.5f);
        startColorSet.setItemFloat(40964, 10, 0.5f);

        endColorSet.setItemFloat(40961, 10, 0.0f);
        endColorSet.setItemFloat(40962, 10, 0.0f);
        endColorSet.setItemFloat(40963, 10, 0.0f);
        endColorSet.setItemFloat(40964, 10, 0.0f);
      }
      // rectangular gradation type is 2
      if (2 != gradationSet.getItemInt(40961)) {
        gradationSet.setItemInt(40961, 6, 2);
      }
      gradationSet.setItemSet(40964, startColorSet);
      gradationSet.setItemSet(40965, endColorSet);
      fillSet.setItemInt(40962, 6, 2);
      fillSet.setItemSet(40964, gradationSet);
      mainSet.setItemSet(40962, fillSet);
      return ShapeWSActor.this.executeSetAction(action, mainSet);
    }
  }
}
