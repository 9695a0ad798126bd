/*
 * Implements the frame engine's live preview hooks for the show editor, applying a control's
 * effect temporarily and rolling it back with a single undo. onTestPreview decides whether a
 * control's command may preview, and onDrawPreview applies one preview step. onEndPreview or a
 * failed draw rolls back and restores frame tab updates. Theme commands are not undone; instead
 * they reset the app's live preview mode. The enabled and running flags are shared by all hooks
 * and gate every step.
 */
package com.lordedor.office.hshow.editor.hshowlib;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.ILivePreviewSite;
import com.lordedor.office.hshow.HslApp;

public final class LivePreviewSite
  implements ILivePreviewSite
{
  private HslApp app = null;
  private boolean previewEnabled;
  private boolean previewRunning;
  /**
   * Commands accepted by onTestPreview; a command not listed here, such as ThemeList, never passes
   * that test.
   */
  private String[] previewCommands = { "ShapeStyleList", "SolidBrushList", "GradationBrushList", "PatternBrushList", "StyleList", "NeonPresetList", "ShapeColorList", "OutlineColorList", "PresetList", "TextureList", "WsGradientPresetList", "RecolorDuotoneOwnerDrawList", "EffectPictureRecolorCombo", "ShapeShadowList", "ShapeReflectionList", "ShapeGlowList", "NeonColorList", "ShadowColorList", "ShapeSoftEdgeList", "SolidPenList", "DashStyleList", "PenWidthStyleList", "ArrowStyleList", "EmptyBrush", "EmptyPen", "NoShapeShadow", "NoShapeReflection", "NoShapeGlow", "NoShapeSoftEdge", "TableStyleList", "PictureBorderStyleNone", "PictureBorderStyleList", "NoRecolor", "RecolorDefaultList", "NoBrightness", "BrightnessList", "DarknessList", "NoContrast", "HighContrastList", "LowContrastList", "WordshopStyleList", "WordshopShapeList", "ThemeBackgroundList", "TextColorList", "NumberBulletList", "SymbolBulletList", "PictureBulletList", "FaceNameCombo", "FaceNameFontListCombo", "FontSizeCombo", "NoShapeBevel", "ShapeBevelList", "WsObjectGradientPresetCombo", "WsObjectTextureListCombo", "WsHatchPresetCombo", "WsHatchPresetList", "WsHatchForegroundColorList", "WsHatchBackgroundColorList", "WsOutlineGradientPresetCombo", "WsOutlineGradientPresetList", "WsOutlineDashTypeList", "WsOutlineBeginArrowStyleList", "WsOutlineBeginArrowSizeList", "WsOutlineEndArrowStyleList", "WsOutlineEndArrowSizeList", "WsEffectShadowCombo", "WsEffectReflectionCombo", "WsEffectNeonCombo", "WsEffectSoftEdgeCombo", "WsEffectBevelCombo", "WsTextFillColorList", "WsTextFillGradientPresetCombo", "WsTextFillGradientPresetList", "WsTextFillTextureListCombo", "WsTextFillTextureList", "WsTextOutlineColorList", "WsTextOutlineGradientPresetCombo", "WsTextOutlineGradientPresetList", "WsTextOutlineDashTypeList", "WsTextEffectShadowCombo", "WsTextEffectShadowList", "WsTextEffectShadowColorList", "WsTextEffectReflectionCombo", "WsTextEffectReflectionList", "WsTextEffectNeonCombo", "WsTextEffectNeonList", "WsTextEffectNeonColorList", "WsTextHatchPresetCombo", "WsTextHatchPresetList", "WsTextHatchForegroundColorList", "WsTextHatchBackgroundColorList", "Shape3DRotationList", "WsEffectRotationCombo", "WordshopFontListCombo", "WordshopFontSizeCombo", "WordshopFontSizeSpin" };
  
  public LivePreviewSite(HslApp hslApp)
  {
    app = hslApp;
  }
  
  @Override
  public final boolean isPreviewEnabled()
  {
    return previewEnabled;
  }
  
  @Override
  public final void setPreviewEnabled(boolean enabled)
  {
    previewEnabled = enabled;
  }
  
  @Override
  public final boolean isPreviewRun()
  {
    return previewRunning;
  }
  
  @Override
  public final void setPreviewRun(boolean running)
  {
    previewRunning = running;
  }
  
  /**
   * Pairs with the start in onDrawPreview: it clears the running flag and tells the app. It turns
   * live preview off only for theme commands, where invalidate is true, and re-enables frame tab
   * updates.
   */
  private void endPreview(boolean invalidate)
  {
    setPreviewRun(false);
    app.onEndPreview(invalidate);
    if (invalidate) {
      app.setLivePreview(false);
    }
    app.setUpdateFrameTabEnabled(true, false);
  }
  
  @Override
  public final boolean onStartPreview(LivePreviewData previewData)
  {
    // Only validates; the preview itself is applied in onDrawPreview.
    if (previewData == null) {
      return false;
    }
    if (!isPreviewEnabled()) {
      return false;
    }
    return true;
  }
  
  @Override
  public final boolean onDrawPreview(LivePreviewData previewData)
  {
    if (previewData == null)
    {
      endPreview(false);
      return false;
    }
    if (!isPreviewEnabled()) {
      return false;
    }
    // True for theme commands and for controls with no command, which take the reset path instead
    // of undo.
    boolean invalidate = isPreviewCommand(previewData) ^ true;
    // Frame tab updates stay off until endPreview turns them back on.
    app.setUpdateFrameTabEnabled(false, false);
    setPreviewRun(true);
    app.onStartPreview(invalidate);
    if (invalidate)
    {
      // Switching off and then on resets the app's live preview mode before the theme is drawn.
      app.setLivePreview(false);
      app.setLivePreview(true);
    }
    // Because the running flag was just set, a non-theme command always undoes one step here
    // before the new preview is drawn, so successive previews never stack.
    updatePreview(previewData, false);
    if (!FrameEngine.getInstance().getFrameListener().doPreview(previewData))
    {
      // A refused preview is rolled back and ended right away, and the method returns false.
      updatePreview(previewData, true);
      return false;
    }
    return true;
  }
  
  @Override
  public final boolean onEndPreview(LivePreviewData previewData)
  {
    if (previewData == null) {
      return false;
    }
    // While preview is still enabled, nothing is undone here.
    if (!isPreviewEnabled()) {
      updatePreview(previewData, true);
    }
    return true;
  }
  
  @Override
  public final boolean onTestPreview(LivePreviewData previewData)
  {
    HShow show = (HShow)FrameEngine.getInstance().getFrameActivity();
    if (show == null) {
      return false;
    }
    // Layout 7 never previews.
    if (show.getActiveLayout() == 7) {
      return false;
    }
    if (previewData == null)
    {
      endPreview(false);
      return false;
    }
    if (previewData.getControl() == null) {
      return false;
    }
    if (previewData.getControl().getCommand() == null) {
      return false;
    }
    if (previewCommands == null) {
      return false;
    }
    // Checked before the list, so this command is allowed only in layouts 0 and 1, even though it
    // also appears in the list.
    if (previewData.getControl().getCommand().compareTo("ThemeBackgroundList") == 0)
    {
      int layout = show.getActiveLayout();
      if ((layout != 0) && (layout != 1)) {
        return false;
      }
      return true;
    }
    String[] commands = previewCommands;
    int j = commands.length;
    int i = 0;
    // Linear exact match against the list; for example, SolidPenList returns true and ThemeList
    // returns false.
    while (i < j)
    {
      if (previewData.getControl().getCommand().compareTo(commands[i]) == 0) {
        return true;
      }
      i += 1;
    }
    return false;
  }
  
  @Override
  public final long getPreviewDelayTime(LivePreviewData previewData)
  {
    if (previewData == null) {
      return 0L;
    }
    if (previewData.getControl() == null) {
      return 0L;
    }
    if (previewData.getControl().getCommand() == null) {
      return 0L;
    }
    // ThemeList gets a delay of 500 and every other command 200; missing data gives 0.
    if (previewData.getControl().getCommand().compareTo("ThemeList") == 0) {
      return 500L;
    }
    return 200L;
  }
  
  private void updatePreview(LivePreviewData previewData, boolean end)
  {
    if (previewData == null) {
      return;
    }
    if (previewData.getControl() == null) {
      return;
    }
    if (!isPreviewRun()) {
      return;
    }
    // Undoes exactly one step, the one the previous draw added; theme commands skip this.
    if (isPreviewCommand(previewData)) {
      app.undo(1);
    }
    if (end) {
      // Ends with live preview reset only for theme commands, the inverse of the undo test above.
      endPreview(isPreviewCommand(previewData) ^ true);
    }
  }
  
  private static boolean isPreviewCommand(LivePreviewData previewData)
  {
    if (previewData == null) {
      return false;
    }
    IControl control = previewData.getControl();
    if (control == null) {
      return false;
    }
    String command = control.getCommand();
    if ((command != null) && (!command.isEmpty()))
    {
      if (command.compareTo("ThemeList") == 0) {
        return false;
      }
      if (command.compareTo("ThemeWsList") == 0) {
        return false;
      }
      if (command.compareTo("ThemeBackgroundList") == 0) {
        return false;
      }
      return true;
    }
    return false;
  }
}
