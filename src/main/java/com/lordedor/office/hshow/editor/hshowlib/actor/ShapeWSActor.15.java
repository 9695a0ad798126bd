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
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil;
import java.util.UUID;

/**
 * Actors for the text fill and outline controls of the workspace. Each works only from its
 * control, so run(Context, Command) always returns false. preview returns false unless the actor
 * supports live preview. The editing actors share one pattern: create an action, read its default
 * parameter set, change one branch, attach the branch back level by level and execute the action.
 */
public class ShapeWSActor {
  public class WsTextFillImageFromCameraActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      Context context = ctrl.getViewContext();
      if (context == null) {
        return false;
      }
      HShow editor = (HShow) context;
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      // A random UUID gives each capture a distinct title in the media store.
      String name = UUID.randomUUID().toString() + ".png";
      ContentValues values = new ContentValues();
      values.put(MediaStore.Images.Media.TITLE, name);
      values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
      // insert() on the content resolver may return null. That null is then passed as the output
      // extra and stored on the editor as is.
      Uri imageUri = editor.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
      // With EXTRA_OUTPUT the camera writes the photo to this URI. The result Intent cannot be
      // relied on to carry it, so the editor keeps the URI for when the result arrives.
      editor.setUUIDImageUri(imageUri);
      // The result comes back under this request code. It must stay distinct from the gallery code
      // below and match whatever the editor checks in its result handling.
      editor.startActivityForResult(intent, 24624);
      return true;
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      return false;
    }
  };

  public class WsTextFillImageAlphaActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      Context context = ctrl.getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      try {
        Slider val = (Slider) ctrl;
        // The slider's current value is passed as the transparency percentage. A control that is
        // not a Slider ends in false through the catch.
        return execute(editor, val.getCur());
      } catch (Exception e) {
        return false;
      }
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      return false;
    }

    private boolean execute(HShow editor, float transparency) {
      HslAction hslAction;
      boolean isChart = editor.isSelectedOneChart();

      // A selected single chart uses a different action id from other selections. Every execute in
      // this class repeats this choice.
      int actionId = isChart ? 39208 : 45653;

      hslAction = editor.createAction(actionId);
      if (hslAction == null)
        return false;

      HncParameterSet defaultSet = getDefaultSet(hslAction);
      // text fill PS
      HncParameterSet fillPS = null;
      HncParameterSet texFillPS = null;
      HncParameterSet imagePS = null;
      HncParameterSet crdPS = null;

      // Each lookup depends on the one before it. If a level is absent the chain stops there, and
      // that level and every deeper one are rebuilt empty below. Any existing values beneath a
      // missing level are not reused.
      try {
        fillPS = defaultSet.getItemSet(40962);
        texFillPS = fillPS.getItemSet(40966);
        imagePS = texFillPS.getItemSet(40974);
        crdPS = imagePS.getItemSet(40962);
      } catch (Exception e) {
      }

      if (fillPS == null) {
        fillPS = new HncParameterSet(32788);
      }
      if (texFillPS == null) {
        texFillPS = new HncParameterSet(32787);
      }
      if (imagePS == null) {
        imagePS = new HncParameterSet(32782);
      }
      if (crdPS == null) {
        crdPS = new HncParameterSet(32773);
      }

      // The slider gives a percentage and the set stores a fraction, so 35 becomes 0.35.
      crdPS.setFloat(40961, 10, transparency / 100.0f);
      // The sets are reattached from the innermost outward. A newly created set only reaches the
      // action once its parent is written into defaultSet.
      imagePS.setItemSet(40962, crdPS);
      texFillPS.setItemSet(40974, imagePS);
      // This selector on the fill set must agree with the branch written under it. Each actor in
      // this class pairs its own selector value with its own sub-set.
      fillPS.setUInt(40962, 6, 3);
      fillPS.setItemSet(40966, texFillPS);
      defaultSet.setItemSet(40962, fillPS);

      return executeSetAction(hslAction, defaultSet);
    }
  }

  public class WsTextFillImageTileModeActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      Context context = ctrl.getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      try {
        Check check = (Check) ctrl;
        // The check state is passed on as the stretch mode, which execute accepts only as 1 or 2.
        return execute(editor, check.getControlChecked());
      } catch (Exception e) {
        return false;
      }
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      return false;
    }

    private boolean execute(HShow editor, int stretchMode) {
      HslAction hslAction;
      boolean isChart = editor.isSelectedOneChart();

      int actionId = isChart ? 39208 : 45653;

      hslAction = editor.createAction(actionId);
      if (hslAction == null)
        return false;

      HncParameterSet defaultSet = getDefaultSet(hslAction);
      HncParameterSet fillPS = null;
      HncParameterSet imageBrushPS = null;

      try {
        fillPS = defaultSet.getItemSet(40962);
        imageBrushPS = fillPS.getItemSet(40966);
      } catch (Exception e) {
      }

      if (fillPS == null) {
        fillPS = new HncParameterSet(32788);
      }

      if (imageBrushPS == null) {
        // The helper is called with null here, because this branch runs only when no brush set was
        // found.
        imageBrushPS = UpdateUtil.defaultImageBrushSet(imageBrushPS);
      }

      // Only 1 and 2 are accepted. Any other state returns false before anything is written, and
      // the created action is not executed.
      if (stretchMode == 1) {
        imageBrushPS.setUInt(40966, 6, 0);
      } else if (stretchMode == 2) {
        // Mode 2 also attaches a child set with all four floats set to 0.
        HncParameterSet refrectionPS = new HncParameterSet(32769);
        refrectionPS.setFloat(40961, 10, 0.0f);
        refrectionPS.setFloat(40962, 10, 0.0f);
        refrectionPS.setFloat(40963, 10, 0.0f);
        refrectionPS.setFloat(40964, 10, 0.0f);
        imageBrushPS.setItemSet(40972, refrectionPS);
        imageBrushPS.setUInt(40966, 6, 1);
      } else {
        return false;
      }

      fillPS.setUInt(40962, 6, 3);
      fillPS.setItemSet(40966, imageBrushPS);
      defaultSet.setItemSet(40962, fillPS);

      return executeSetAction(hslAction, defaultSet);
    }
  }

  public class WsTextFillImageFromGalleryActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      Context context = ctrl.getViewContext();
      if (context == null) {
        return false;
      }
      HShow editor = (HShow) context;
      Intent intent = new Intent(Intent.ACTION_PICK);
      intent.setType("vnd.android.cursor.dir/image");
      // The gallery pick uses its own request code so its result is told apart from the camera
      // capture.
      editor.startActivityForResult(intent, 24625);
      return true;
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      return false;
    }
  };

  public class WsTextFillTextureListComboActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      ListCombo list = (ListCombo) ctrl;
      Context context = ctrl.getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      int selectIdx = list.getSelectedIndex();
      boolean ret = execute(editor, selectIdx);
      // Clearing the selection to -1 after applying leaves the combo with no selected item. -1 is
      // also the value execute rejects.
      list.setSelectedIndex(-1);

      return ret;
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      Context context = data.getControl().getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      // For preview the index arrives in the LParam and is narrowed to int. It passes through the
      // same -1 check as a real selection.
      return execute(editor, (int) data.getLParam());
    }

    private boolean execute(HShow editor, int textureIdx) {
      if (textureIdx == -1)
        return false;

      FrameEngine engine = FrameEngine.getInstance();
      if (engine == null)
        return false;

      boolean isChart = editor.isSelectedOneChart();

      int actionId = isChart ? 39220 : 45665;

      // Texture fills go through the frame group UI action with the texture index, not through a
      // parameter set.
      boolean isRet = editor.ExecuteFrameGroupUIAction(actionId, 0, textureIdx);
      Frame mainFrame = editor.getMainFrame();
      if (mainFrame != null) {

        // The main frame is redrawn after the action. When there is no main frame the redraw is
        // skipped, but the action's own result is still returned.
        engine.getCommandManager().getUpdateManager().updateView(mainFrame, 1024);
      }

      return isRet;
    }
  };

  public class WsTextFillTextureListActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      List list = (List) ctrl;
      Context context = ctrl.getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      int selectIdx = list.getSelectedIndex();
      boolean ret = execute(editor, selectIdx);
      // This reads the selected index before it is reset to -1 on the next line. Swapping the two
      // lines would record -1 as the recent item.
      list.addRecent(list.getSelectedIndex());
      list.setSelectedIndex(-1);
      return ret;
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      Context context = data.getControl().getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      return execute(editor, (int) data.getLParam());
    }

    private boolean execute(HShow editor, int textureIdx) {
      if (textureIdx == -1)
        return false;

      FrameEngine engine = FrameEngine.getInstance();
      if (engine == null)
        return false;

      boolean isChart = editor.isSelectedOneChart();
      int actionId = isChart ? 39220 : 45665;
      boolean isRet = editor.ExecuteFrameGroupUIAction(actionId, 0, textureIdx);

      Frame mainFrame = editor.getMainFrame();
      if (mainFrame != null) {
        engine.getCommandManager().getUpdateManager().updateView(mainFrame, 1024);
      }
      return isRet;
    }
  };

  public class WsTextOutlineGradientPresetComboActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      ListCombo combo = (ListCombo) ctrl;
      Context context = ctrl.getViewContext();
      if (context == null)
        return false;
      HShow editor = (HShow) context;
      int gradientIndex = combo.getSelectedIndex();
      boolean ret = execute(editor, gradientIndex);
      combo.setSelectedIndex(-1);
      return ret;
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      Context context = data.getControl().getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      return execute(editor, (int) data.getLParam());
    }

    private boolean execute(HShow editor, int idx) {
      HslAction hslAction;
      boolean isChart = editor.isSelectedOneChart();

      int actionId = isChart ? 39208 : 45653;

      hslAction = editor.createAction(actionId);
      if (hslAction == null)
        return false;

      HncParameterSet defaultSet = getDefaultSet(hslAction);

      HncParameterSet fillOutlinePS = null;
      HncParameterSet fillPS = null;
      HncParameterSet gradientFillPS = null;
      // resultPS is a scratch set that the editor fills through its native handle. Only its item
      // array is copied, so the other values already in the gradient set are kept.
      HncParameterSet resultPS = new HncParameterSet(32785);

      try {
        fillOutlinePS = defaultSet.getItemSet(40963);
        fillPS = fillOutlinePS.getItemSet(40971);
        gradientFillPS = fillPS.getItemSet(40964);
      } catch (Exception e) {
      }

      if (fillOutlinePS == null) {
        fillOutlinePS = new HncParameterSet(32789);
      }

      if (fillPS == null) {
        fillPS = new HncParameterSet(32788);
      }

      if (gradientFillPS == null) {
        gradientFillPS = new HncParameterSet(32785);
      }

      // presetGradientSet
      editor.getPresetGradientSet(idx, resultPS.handle);

      gradientFillPS.setItemArray(40968, resultPS.getItemArray(40968));
      fillPS.setItemSet(40964, gradientFillPS);
      // The gradient selector is written together with the gradient sub-set so the outline
      // switches to the gradient branch.
      fillPS.setUInt(40962, 6, 2);
      fillOutlinePS.setItemSet(40971, fillPS);
      defaultSet.setItemSet(40963, fillOutlinePS);

      return executeSetAction(hslAction, defaultSet);
    }
  };

  public class WsTextOutlineSolidAlphaActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      Slider slide = (Slider) ctrl;
      Context context = ctrl.getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      int transparency = slide.getCur();
      return execute(editor, transparency, slide);
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      return false;
    }

    private boolean execute(HShow editor, int alpha, Slider slide) {
      FrameEngine pEngine = FrameEngine.getInstance();
      if (null == pEngine) {
        return false;
      }
      HslAction hslAction;
      boolean isChart = editor.isSelectedOneChart();
      int actionId = isChart ? 39208 : 45653;

      hslAction = editor.createAction(actionId);
      if (hslAction == null)
        return false;

      HncParameterSet defaultSet = getDefaultSet(hslAction);

      HncParameterSet fillOutlinePS = null;
      HncParameterSet fillPS = null;
      HncParameterSet solidFillPS = null;
      HncParameterSet colorPS = null;
      try {
        fillOutlinePS = defaultSet.getItemSet(40963);
        fillPS = fillOutlinePS.getItemSet(40971);
        solidFillPS = fillPS.getItemSet(40963);
        colorPS = solidFillPS.getItemSet(40962);
      } catch (Exception e) {
      }
      if (fillOutlinePS == null) {
        fillOutlinePS = new HncParameterSet(32789);
      }

      if (fillPS == null) {
        fillPS = new HncParameterSet(32788);
      }

      if (solidFillPS == null) {
        solidFillPS = new HncParameterSet(32783);
      }

      // No solid color is stored yet, so the outline transparency needs a color to go with it.
      if (colorPS == null) {
        // fall back to the color currently chosen in the outline color picker
        Frame frame = editor.getMainFrame();
        if (frame != null) {
          Workspace work = frame.getWorkspace();
          if (work != null) {
            ColorPickerCtrl colorPicker = (ColorPickerCtrl) work.getSelectItem().findWorkspaceItemTab()
                .getSelectedTabItem().findById(FrameEngine.getInstance().getStringManager()
                    .getIdByString(slide.getContext(), "{IDC_WS_TextOutlineColorPicker}"));
            colorPS = UpdateUtil.getColorSetFromColorPick(colorPicker, null);
          }
        }
      }

      // The slider percentage becomes a fraction, so 50 gives 0.5. The color set is written
      // alongside so the alpha applies to a definite color.
      solidFillPS.setFloat(40961, 10, alpha / 100.0f);
      solidFillPS.setItemSet(40962, colorPS);
      fillPS.setUInt(40962, 6, 1);
      fillPS.setItemSet(40963, solidFillPS);
      fillOutlinePS.setItemSet(40971, fillPS);
      defaultSet.setItemSet(40963, fillOutlinePS);

      return executeSetAction(hslAction, defaultSet);
    }
  };


  public class WsTextOutlineColorListActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      Context context = ctrl.getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;

      Frame frame = editor.getMainFrame();
      if (frame == null) {
        return false;
      }

      Workspace work = frame.getWorkspace();
      if (work == null) {
        return false;
      }

      try {
        ColorPickerCtrl colorPick = (ColorPickerCtrl) ctrl;
        HncParameterSet srcs = UpdateUtil.getColorSetFromColorPick(colorPick, null);
        try {
          // Picking an outline color from the list disables the outline transparency slider. If
          // the slider cannot be found, the error is ignored so the color is still applied.
          Slider slider = (Slider) work.getSelectItem().findWorkspaceItemTab().getSelectedTabItem()
              .findById(FrameEngine.getInstance().getStringManager()
                  .getIdByString(colorPick.getContext(), "{IDC_WS_TextOutlineTransparentSlider}"));
          slider.setControlEnabled(false);
        } catch (Exception e) {
        }

        // A failing cast or color read is caught by the outer try and turns into false.
        return execute(editor, srcs);
      } catch (Exception e) {
      }
      return false;
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      Context context = data.getControl().getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      // During preview the color comes from the preview data rather than from a picker control.
      HncParameterSet srcs = UpdateUtil.getColorSetFromColorPickPreview(null, null, data);
      return execute(editor, srcs);
    }

    private boolean execute(HShow editor, HncParameterSet srcs) {
      HslAction hslAction;
      boolean isChart = editor.isSelectedOneChart();
      int actionId = isChart ? 39208 : 45653;
      hslAction = editor.createAction(actionId);
      if (hslAction == null)
        return false;

      HncParameterSet defaultSet = getDefaultSet(hslAction);
      // controls PS
      HncParameterSet fillOutlinePS = null;
      HncParameterSet fillPS = null;
      HncParameterSet solidFillPS = null;
      try {
        fillOutlinePS = defaultSet.getItemSet(40963);
        fillPS = fillOutlinePS.getItemSet(40971);
        solidFillPS = fillPS.getItemSet(40963);
      } catch (Exception e) {
      }

      if (fillOutlinePS == null) {
        fillOutlinePS = new HncParameterSet(32789);
      }

      if (fillPS == null) {
        fillPS = new HncParameterSet(32788);
      }

      if (solidFillPS == null) {
        solidFillPS = new HncParameterSet(32783);
      }

      // The new color replaces only the color child. Other values already in the solid fill set
      // stay as they were.
      solidFillPS.setItemSet(40962, srcs);
      fillPS.setUInt(40962, 6, 1);
      fillPS.setItemSet(40963, solidFillPS);
      fillOutlinePS.setItemSet(40971, fillPS);
      defaultSet.setItemSet(40963, fillOutlinePS);

      return executeSetAction(hslAction, defaultSet);
    }
  };


  public class WsTextNoOutlineActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      Context context = ctrl.getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      Button button = (Button) ctrl;
      boolean checked = button.getChecked();
      boolean ret = true;
      // A checked button removes the outline through the frame action. Tapping it again while
      // already on would uncheck it, so it is forced back to checked and nothing else happens. ret
      // stays true in that case.
      if (checked) {
        ret = editor.SetFrameActionColorEmpty(editor.isSelectedOneChart() ? 39229 : 45674);
      } else {
        // the button stays pressed when tapped again
        button.setChecked(true);
      }
      return ret;
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      return false;
    }
  };


  public class WsTextHatchForegroundAlphaActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      Slider slide = (Slider) ctrl;
      Context context = ctrl.getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      int transparency = slide.getCur();
      return execute(editor, transparency, slide);
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      return false;
    }

    private boolean execute(HShow editor, int alpha, Slider slide) {
      HslAction hslAction;
      boolean isChart = editor.isSelectedOneChart();
      int actionId = isChart ? 39208 : 45653;

      hslAction = editor.createAction(actionId);
      if (hslAction == null)
        return false;

      HncParameterSet defaultSet = getDefaultSet(hslAction);

      HncParameterSet fillPS = null;
      HncParameterSet hatchPS = null;
      try {
        fillPS = defaultSet.getItemSet(40962);
        hatchPS = fillPS.getItemSet(40965);
      } catch (Exception e) {
      }

      if (fillPS == null) {
        fillPS = new HncParameterSet(32788);
      }
      if (hatchPS == null) {
        hatchPS = new HncParameterSet(32786);
      }
      // The foreground alpha goes under its own key in the hatch set. The background actor writes
      // a different key, so the two sliders do not overwrite each other. For example 20 gives 0.2.
      hatchPS.setFloat(40964, 10, alpha / 100.0f);
      fillPS.setUInt(40962, 6, 4);
      fillPS.setItemSet(40963, hatchPS);
      defaultSet.setItemSet(40962, fillPS);

      return executeSetAction(hslAction, defaultSet);
    }
  };


  public class WsTextHatchBackgroundAlphaActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      Slider slide = (Slider) ctrl;
      Context context = ctrl.getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      int transparency = slide.getCur();
      return execute(editor, transparency, slide);
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      return false;
    }

    private boolean execute(HShow editor, int alpha, Slider slide) {
      HslAction hslAction;
      boolean isChart = editor.isSelectedOneChart();
      int actionId = isChart ? 39208 : 45653;

      hslAction = editor.createAction(actionId);
      if (hslAction == null)
        return false;
      HncParameterSet defaultSet = getDefaultSet(hslAction);

      HncParameterSet fillPS = null;
      HncParameterSet hatchPS = null;
      try {
        fillPS = defaultSet.getItemSet(40962);
        hatchPS = fillPS.getItemSet(40965);
      } catch (Exception e) {
      }

      if (fillPS == null) {
        fillPS = new HncParameterSet(32788);
      }
      if (hatchPS == null) {
        hatchPS = new HncParameterSet(32786);
      }

      // This is the background counterpart of the foreground alpha, with the same percent to
      // fraction scaling.
      hatchPS.setFloat(40965, 10, alpha / 100.0f);
      fillPS.setUInt(40962, 6, 4);
      fillPS.setItemSet(40963, hatchPS);
      defaultSet.setItemSet(40962, fillPS);

      return executeSetAction(hslAction, defaultSet);
    }
  };

  public class WsTextHatchBackgroundColorListActor implements IActor {
    @Override
    public boolean run(IControl ctrl) {
      Context context = ctrl.getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      try {
        ColorPickerCtrl colorPick = (ColorPickerCtrl) ctrl;
        HncParameterSet srcs = UpdateUtil.getColorSetFromColorPick(colorPick, null);
        return execute(editor, srcs);
      } catch (Exception e) {
        return false;
      }
    }

    @Override
    public boolean run(Context context, Command cmd) {
      return false;
    }

    @Override
    public boolean preview(LivePreviewData data) {
      Context context = data.getControl().getViewContext();
      if (context == null)
        return false;

      HShow editor = (HShow) context;
      // Preview builds the color from the preview data, the same way the outline color list does.
      HncParameterSet srcs = UpdateUtil.getColorSetFromColorPickPreview(null, null, data);
      return execute(editor, srcs);
    }

    private boolean execute(HShow editor, HncParameterSet srcs) {
      HslAction hslAction;
      boolean isChart = editor.isSelectedOneChart();
      int actionId = isChart ? 39208 : 45653;

      hslAction = editor.createAction(actionId);
      if (hslAction == null)
        return false;
      HncParameterSet defaultSet = getDefaultSet(hslAction);
      // controls PS
      HncParameterSet fillPS = null;
      HncParameterSet hatchPS = null;
      try {
        fillPS = defaultSet.getItemSet(40962);
        hatchPS = fillPS.getItemSet(40965);
      } catch (Exception e) {
      }

      if (fillPS == null) {
        fillPS = new HncParameterSet(32788);
      }
      if (hatchPS == null) {
        hatchPS = new HncParameterSet(32786);
      }

      // Only the color child of the hatch set is replaced. Alpha values stored in the same set are
      // left untouched.
      hatchPS.setItemSet(40963, srcs);
      fillPS.setUInt(40962, 6, 4);
      fillPS.setItemSet(40963, hatchPS);
      defaultSet.setItemSet(40962, fillPS);

      return executeSetAction(hslAction, defaultSet);
    }
  };

}
