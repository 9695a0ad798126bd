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
  private String[] previewCommands = { "ShapeStyleList", "SolidBrushList", "GradationBrushList", "PatternBrushList", "StyleList", "NeonPresetList", "ShapeColorList", "OutlineColorList", "PresetList", "TextureList", "WsGradientPresetList", "RecolorDuotoneOwnerDrawList", "EffectPictureRecolorCombo", "ShapeShadowList", "ShapeReflectionList", "ShapeGlowList", "NeonColorList", "ShadowColorList", "ShapeSoftEdgeList", "SolidPenList", "DashStyleList", "PenWidthStyleList", "ArrowStyleList", "EmptyBrush", "EmptyPen", "NoShapeShadow", "NoShapeReflection", "NoShapeGlow", "NoShapeSoftEdge", "TableStyleList", "PictureBorderStyleNone", "PictureBorderStyleList", "NoRecolor", "RecolorDefaultList", "NoBrightness", "BrightnessList", "DarknessList", "NoContrast", "HighContrastList", "LowContrastList", "WordshopStyleList", "WordshopShapeList", "ThemeBackgroundList", "TextColorList", "NumberBulletList", "SymbolBulletList", "PictureBulletList", "FaceNameCombo", "FaceNameFontListCombo", "FontSizeCombo", "NoShapeBevel", "ShapeBevelList", "WsObjectGradientPresetCombo", "WsObjectTextureListCombo", "WsHatchPresetCombo", "WsHatchPresetList", "WsHatchForegroundColorList", "WsHatchBackgroundColorList", "WsOutlineGradientPresetCombo", "WsOutlineGradientPresetList", "WsOutlineDashTypeList", "WsOutlineBeginArrowStyleList", "WsOutlineBeginArrowSizeList", "WsOutlineEndArrowStyleList", "WsOutlineEndArrowSizeList", "WsEffectShadowCombo", "WsEffectReflectionCombo", "WsEffectNeonCombo", "WsEffectSoftEdgeCombo", "WsEffectBevelCombo", "WsTextFillColorList", "WsTextFillGradientPresetCombo", "WsTextFillGradientPresetList", "WsTextFillTextureListCombo", "WsTextFillTextureList", "WsTextOutlineColorList", "WsTextOutlineGradientPresetCombo", "WsTextOutlineGradientPresetList", "WsTextOutlineDashTypeList", "WsTextEffectShadowCombo", "WsTextEffectShadowList", "WsTextEffectShadowColorList", "WsTextEffectReflectionCombo", "WsTextEffectReflectionList", "WsTextEffectNeonCombo", "WsTextEffectNeonList", "WsTextEffectNeonColorList", "WsTextHatchPresetCombo", "WsTextHatchPresetList", "WsTextHatchForegroundColorList", "WsTextHatchBackgroundColorList", "Shape3DRotationList", "WsEffectRotationCombo", "WordshopFontListCombo", "WordshopFontSizeCombo", "WordshopFontSizeSpin" };
  
  public LivePreviewSite(HslApp paramHslApp)
  {
    app = paramHslApp;
  }
  
  @Override
  public final boolean isPreviewEnabled()
  {
    return previewEnabled;
  }
  
  @Override
  public final void setPreviewEnabled(boolean paramBoolean)
  {
    previewEnabled = paramBoolean;
  }
  
  @Override
  public final boolean isPreviewRun()
  {
    return previewRunning;
  }
  
  @Override
  public final void setPreviewRun(boolean paramBoolean)
  {
    previewRunning = paramBoolean;
  }
  
  private void endPreview(boolean paramBoolean)
  {
    setPreviewRun(false);
    app.onEndPreview(paramBoolean);
    if (paramBoolean) {
      app.setLivePreview(false);
    }
    app.setUpdateFrameTabEnabled(true, false);
  }
  
  @Override
  public final boolean onStartPreview(LivePreviewData paramLivePreviewData)
  {
    if (paramLivePreviewData == null) {
      return false;
    }
    if (!isPreviewEnabled()) {
      return false;
    }
    return true;
  }
  
  @Override
  public final boolean onDrawPreview(LivePreviewData paramLivePreviewData)
  {
    if (paramLivePreviewData == null)
    {
      endPreview(false);
      return false;
    }
    if (!isPreviewEnabled()) {
      return false;
    }
    boolean bool = isPreviewCommand(paramLivePreviewData) ^ true;
    app.setUpdateFrameTabEnabled(false, false);
    setPreviewRun(true);
    app.onStartPreview(bool);
    if (bool)
    {
      app.setLivePreview(false);
      app.setLivePreview(true);
    }
    updatePreview(paramLivePreviewData, false);
    if (!FrameEngine.getInstance().getFrameListener().doPreview(paramLivePreviewData))
    {
      updatePreview(paramLivePreviewData, true);
      return false;
    }
    return true;
  }
  
  @Override
  public final boolean onEndPreview(LivePreviewData paramLivePreviewData)
  {
    if (paramLivePreviewData == null) {
      return false;
    }
    if (!isPreviewEnabled()) {
      updatePreview(paramLivePreviewData, true);
    }
    return true;
  }
  
  @Override
  public final boolean onTestPreview(LivePreviewData paramLivePreviewData)
  {
    HShow localHShow = (HShow)FrameEngine.getInstance().getFrameActivity();
    if (localHShow == null) {
      return false;
    }
    if (localHShow.getActiveLayout() == 7) {
      return false;
    }
    if (paramLivePreviewData == null)
    {
      endPreview(false);
      return false;
    }
    if (paramLivePreviewData.getControl() == null) {
      return false;
    }
    if (paramLivePreviewData.getControl().getCommand() == null) {
      return false;
    }
    if (previewCommands == null) {
      return false;
    }
    if (paramLivePreviewData.getControl().getCommand().compareTo("ThemeBackgroundList") == 0)
    {
      int layout = localHShow.getActiveLayout();
      if ((layout != 0) && (layout != 1)) {
        return false;
      }
      return true;
    }
    String[] arrayOfString = previewCommands;
    int j = arrayOfString.length;
    int i = 0;
    while (i < j)
    {
      if (paramLivePreviewData.getControl().getCommand().compareTo(arrayOfString[i]) == 0) {
        return true;
      }
      i += 1;
    }
    return false;
  }
  
  @Override
  public final long getPreviewDelayTime(LivePreviewData paramLivePreviewData)
  {
    if (paramLivePreviewData == null) {
      return 0L;
    }
    if (paramLivePreviewData.getControl() == null) {
      return 0L;
    }
    if (paramLivePreviewData.getControl().getCommand() == null) {
      return 0L;
    }
    if (paramLivePreviewData.getControl().getCommand().compareTo("ThemeList") == 0) {
      return 500L;
    }
    return 200L;
  }
  
  private void updatePreview(LivePreviewData paramLivePreviewData, boolean paramBoolean)
  {
    if (paramLivePreviewData == null) {
      return;
    }
    if (paramLivePreviewData.getControl() == null) {
      return;
    }
    if (!isPreviewRun()) {
      return;
    }
    if (isPreviewCommand(paramLivePreviewData)) {
      app.undo(1);
    }
    if (paramBoolean) {
      endPreview(isPreviewCommand(paramLivePreviewData) ^ true);
    }
  }
  
  private static boolean isPreviewCommand(LivePreviewData paramLivePreviewData)
  {
    if (paramLivePreviewData == null) {
      return false;
    }
    IControl localIControl = paramLivePreviewData.getControl();
    if (localIControl == null) {
      return false;
    }
    String command = localIControl.getCommand();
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
