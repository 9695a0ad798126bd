package com.lordedor.office.hcell.editor.hcelllib.actor;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclViewAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

// Handlers that apply list and list-combo selections to workspace shape settings,
// both for real commands and for live previews.
public class ShapeWSActor {

    /**
     * Applies List selections for the workspace shape settings. Some commands run a view action
     * directly; others edit the workspace settings set and send it back.
     */
    static class WS_ListActor {

        /**
         * Applies a live-preview choice from a List. cmd selects the setting and the value comes
         * from the preview's LParam. Returns false when there is no frame activity, no control, a
         * view id of 0, or a value of -1. Otherwise it returns the result of the view action or of
         * getSetId.
         */
        public static boolean listCommandPreview(int cmd, LivePreviewData livePreviewData) {
            List pList;
            HCell activity;
            int listCmd;

            listCmd = cmd;
            int id;
            activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if(activity == null) return false;
            pList = (List) livePreviewData.getControl();
            if(pList == null) return false;
            id = livePreviewData.getControl().getViewId();
            if(id == 0) return false;

            int nVal = (int)livePreviewData.getLParam();

            // -1 marks no selection; nothing is applied and false is returned.
            if( -1 == nVal) return false;

            // get default workspace flag
            HncParameterSet defaultParamSet = new HncParameterSet(32804);
            // Action 45502 is used twice. Here isDefault reads the current workspace settings into
            // defaultParamSet, and after the switch getSetId writes the edited set back. Every
            // case that breaks out of the switch relies on this read-modify-write round trip.
            HclViewAction action = activity.mHclViewLayout.getAction(45502);

            action.isDefault(defaultParamSet);
            // Each getAction is paired with release. The action is fetched again after the switch
            // rather than held across the edits.
            action.release();

            boolean bRet = false;

            // Cases 0, 2, 3, 10 and 11 run one view action with the value and return at once, so
            // the settings read above go unused for them. Every other case edits defaultParamSet
            // and falls through to getSetId. An unknown command sends the read set back unchanged.
            switch( listCmd ){
            case 0:
                return activity.mHclViewLayout.doAction( 45439, 0, nVal );
            case 2:
                return activity.mHclViewLayout.doAction( 45440, 0, nVal );
            case 3:
                // The selection is cleared before the action runs. nVal was already taken from the
                // preview data, so clearing does not change the value applied.
                pList.setSelectedIndex( -1 );
                return activity.mHclViewLayout.doAction( 45550, 0, nVal );
            case 10:
                return activity.mHclViewLayout.doAction( 45565, 0, nVal );
            case 11:
                return activity.mHclViewLayout.doAction( 45591, 1, nVal );
            case 8:
            {
                // 1-1. get
                int border = 2; // Gradient. Fix.
                HncParameterSet retShapeParam = new HncParameterSet(32788);
                HncParameterSet retGradParam = new HncParameterSet(32785);
                HncParameterSet gradPresetSet = new HncParameterSet(32785);

                if( defaultParamSet.itemExists( 40962 ) )
                {
                    retShapeParam = defaultParamSet.getItemSet( 40962 );
                    if(null == retShapeParam ) return false;

                    // The existing gradient is reused only when the current fill type already
                    // equals border (2) and a gradient item is present. Any other state applies
                    // the preset to the fresh empty gradient set created above.
                    if (retShapeParam.getUInt(40962) == border && retShapeParam.itemExists(40964))
                    {
                        if(retShapeParam.itemExists( 40964 ) )
                        {
                            retGradParam = retShapeParam.getItemSet( 40964 );
                        }
                    }
                }

                activity.mHclViewLayout.gradientPresetHelper.getPresetGradientSet( nVal, gradPresetSet.handle );
                // Only the stop list (40968) is taken from the preset. The value under 40962 is
                // then forced to 90.0f, whatever the preset or the previous gradient held.
                retGradParam.setParamSet(40968, gradPresetSet.getItemArray(40968));
                retGradParam.setFloat(40962, 10, 90.0f);
                // 2-2. setting
                retShapeParam.setParamSet( 40964, retGradParam );
                // Forces the fill type to border (2) whatever type it held before, so the gradient
                // written above is the one in effect.
                retShapeParam.setUInt( 40962, 6, border );

                // the preview carries only the fill settings
                defaultParamSet = new HncParameterSet(32804);
                // Unlike the list-combo handlers, which keep the other items read through
                // isDefault, this case sends getSetId only the fill item.
                defaultParamSet.setParamSet(40962, retShapeParam);

                pList.setSelectedIndex( -1 );
                break;
            }

            case 12:
            {
                // 1-1. get
                int border = 2; // Gradient. Fix.
                HncParameterSet retShapeParam = new HncParameterSet(32789);
                HncParameterSet retFillParam = new HncParameterSet(32788);
                HncParameterSet retGradParam = new HncParameterSet(32785);
                HncParameterSet gradPresetSet = new HncParameterSet(32785);

                if( defaultParamSet.itemExists( 40963 )) {
                    retShapeParam = defaultParamSet.getItemSet(40963);
                    if (null == retShapeParam) return false;

                    if (retShapeParam.itemExists(40971)) {
                        retFillParam = retShapeParam.getItemSet(40971);
                        if (null == retFillParam) return false;

                        // Outline gradients sit one level deeper than fill gradients: outline item
                        // 40963 holds fill item 40971, which holds gradient 40964. A missing level
                        // falls back to the fresh set of the matching type created above.
                        if (retFillParam.getUInt(40962) == border && retFillParam.itemExists(40964)) {
                            if (retFillParam.itemExists(40964)) {
                                retGradParam = retFillParam.getItemSet(40964);
                            }
                        }
                    }
                }

                activity.mHclViewLayout.gradientPresetHelper.getPresetGradientSet( nVal, gradPresetSet.handle );
                retGradParam.setParamSet(40968, gradPresetSet.getItemArray(40968));
                retGradParam.setFloat(40962, 10, 90.0f);

                // 2-2. setting
                retFillParam.setParamSet( 40964, retGradParam );
                retFillParam.setUInt( 40962, 6, border );

                // Both levels are written back, so the new fill reaches defaultParamSet under
                // 40963. Setting only retFillParam would leave the outline set without it.
                retShapeParam.setParamSet(40971, retFillParam);
                defaultParamSet.setParamSet(40963, retShapeParam);
                pList.setSelectedIndex( -1 );
                break;
            }

            case 19:
            {
                HncParameterSet retShapeParam = new HncParameterSet(32789);
                HncParameterSet retFillParam = new HncParameterSet(32788);
                // get flag
                boolean retVal = false;
                // Any exception while reading the current outline fill counts the same as a
                // missing fill, so the fallback below still runs. A null outline set still returns
                // false from inside the try.
                try{
                    if(defaultParamSet.itemExists(40963))
                    {
                        retShapeParam = defaultParamSet.getItemSet(40963);
                        if(null == retShapeParam) return false;

                        if(retShapeParam.itemExists(40971))
                        {
                            retFillParam = retShapeParam.getItemSet(40971);
                            if(null != retFillParam && retFillParam.getUInt(40962) != 0)
                            {
                                retVal = true;
                            }
                        }
                    }
                }catch (Exception e) {
                    retVal = false;
                }
                // Reached when the outline has no fill item, its fill type reads 0, or reading it
                // threw. The fill then becomes type 1 with the color currently shown in the
                // workspace outline color picker, so the outline gets a color along with the
                // property set below.
                if(retVal == false)
                {
                    // take the color from the outline color picker of the workspace
                    HncParameterSet gradInfo = new HncParameterSet(32783);
                    HncParameterSet stopInfo = new HncParameterSet(32772);

                    gradInfo.setParamSet(40962,
                            com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl) FrameEngine.getInstance()
                            .getFrame().getWorkspace().getSelectItem()
                            .findWorkspaceItemTab().getSelectedTabItem()
                            .findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(pList.getContext(),
                            "{IDC_WS_OutlineColorPicker}")), null));

                    retFillParam.setUInt(40962, 6, 1);
                    retFillParam.setParamSet(40963, gradInfo);
                }		// if(retVal == false)

                // Each of cases 19 to 23 changes one outline item: 19 writes 40963, 20 writes
                // 40967, 21 writes 40968, 22 writes 40969 and 23 writes 40970, each with the
                // selected value. Everything else comes from the settings read above.
                retShapeParam.setUInt( 40963, 6, nVal );
                retShapeParam.setParamSet(40971, retFillParam);
                defaultParamSet.setParamSet(40963, retShapeParam);
                break;
            }
            case 20:
            {
                HncParameterSet retShapeParam = new HncParameterSet(32789);
                HncParameterSet retFillParam = new HncParameterSet(32788);
                boolean retVal = false;
                try{
                    if(defaultParamSet.itemExists(40963))
                    {
                        retShapeParam = defaultParamSet.getItemSet(40963);
                        if(null == retShapeParam) return false;

                        if(retShapeParam.itemExists(40971))
                        {
                            retFillParam = retShapeParam.getItemSet(40971);
                            if(null != retFillParam && retFillParam.getUInt(40962) != 0)
                            {
                                retVal = true;
                            }
                        }
                    }
                }catch (Exception e) {
                    retVal = false;
                }

                if(retVal == false)
                {
                    HncParameterSet gradInfo = new HncParameterSet(32783);
                    HncParameterSet stopInfo = new HncParameterSet(32772);

                    gradInfo.setParamSet(40962,
                            com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl) FrameEngine.getInstance()
                            .getFrame().getWorkspace().getSelectItem()
                            .findWorkspaceItemTab().getSelectedTabItem()
                            .findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(pList.getContext(),
                            "{IDC_WS_OutlineColorPicker}")), null));

                    retFillParam.setUInt(40962, 6, 1);
                    retFillParam.setParamSet(40963, gradInfo);
                }		// if(retVal == false)

                retShapeParam.setUInt( 40967, 6, nVal );
                retShapeParam.setParamSet(40971, retFillParam);
                defaultParamSet.setParamSet(40963, retShapeParam);

                break;
            }
            case 21:
            {

                HncParameterSet retShapeParam = new HncParameterSet(32789);
                HncParameterSet retFillParam = new HncParameterSet(32788);
                boolean retVal = false;
                try{
                    if(defaultParamSet.itemExists(40963))
                    {
                        retShapeParam = defaultParamSet.getItemSet(40963);
                        if(null == retShapeParam) return false;

                        if(retShapeParam.itemExists(40971))
                        {
                            retFillParam = retShapeParam.getItemSet(40971);
                            if(null != retFillParam && retFillParam.getUInt(40962) != 0)
                            {
                                retVal = true;
                            }
                        }
                    }
                }catch (Exception e) {
                    retVal = false;
                }

                if(retVal == false)
                {
                    HncParameterSet gradInfo = new HncParameterSet(32783);
                    HncParameterSet stopInfo = new HncParameterSet(32772);

                    gradInfo.setParamSet(40962,
                            com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl) FrameEngine.getInstance()
                            .getFrame().getWorkspace().getSelectItem()
                            .findWorkspaceItemTab().getSelectedTabItem()
                            .findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(pList.getContext(),
                            "{IDC_WS_OutlineColorPicker}")), null));

                    retFillParam.setUInt(40962, 6, 1);
                    retFillParam.setParamSet(40963, gradInfo);
                }		// if(retVal == false)

                retShapeParam.setUInt( 40968, 6, nVal );
                retShapeParam.setParamSet(40971, retFillParam);
                defaultParamSet.setParamSet(40963, retShapeParam);

                break;
            }
            case 22:
            {
                HncParameterSet retShapeParam = new HncParameterSet(32789);
                HncParameterSet retFillParam = new HncParameterSet(32788);
                boolean retVal = false;
                try{
                    if(defaultParamSet.itemExists(40963))
                    {
                        retShapeParam = defaultParamSet.getItemSet(40963);
                        if(null == retShapeParam) return false;

                        if(retShapeParam.itemExists(40971))
                        {
                            retFillParam = retShapeParam.getItemSet(40971);
                            if(null != retFillParam && retFillParam.getUInt(40962) != 0)
                            {
                                retVal = true;
                            }
                        }
                    }
                }catch (Exception e) {
                    retVal = false;
                }

                if(retVal == false)
                {
                    HncParameterSet gradInfo = new HncParameterSet(32783);
                    HncParameterSet stopInfo = new HncParameterSet(32772);

                    gradInfo.setParamSet(40962,
                            com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl) FrameEngine.getInstance()
                            .getFrame().getWorkspace().getSelectItem()
                            .findWorkspaceItemTab().getSelectedTabItem()
                            .findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(pList.getContext(),
                            "{IDC_WS_OutlineColorPicker}")), null));

                    retFillParam.setUInt(40962, 6, 1);
                    retFillParam.setParamSet(40963, gradInfo);
                }		// if(retVal == false)

                retShapeParam.setUInt( 40969, 6, nVal );
                retShapeParam.setParamSet(40971, retFillParam);
                defaultParamSet.setParamSet(40963, retShapeParam);

                break;
            }
            case 23:
            {
                HncParameterSet retShapeParam = new HncParameterSet(32789);
                HncParameterSet retFillParam = new HncParameterSet(32788);
                boolean retVal = false;
                try{
                    if(defaultParamSet.itemExists(40963))
                    {
                        retShapeParam = defaultParamSet.getItemSet(40963);
                        if(null == retShapeParam) return false;

                        if(retShapeParam.itemExists(40971))
                        {
                            retFillParam = retShapeParam.getItemSet(40971);
                            if(null != retFillParam && retFillParam.getUInt(40962) != 0)
                            {
                                retVal = true;
                            }
                        }
                    }
                }catch (Exception e) {
                    retVal = false;
                }

                if(retVal == false)
                {
                    HncParameterSet gradInfo = new HncParameterSet(32783);
                    HncParameterSet stopInfo = new HncParameterSet(32772);

                    gradInfo.setParamSet(40962,
                            com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick((ColorPickerCtrl) FrameEngine.getInstance()
                            .getFrame().getWorkspace().getSelectItem()
                            .findWorkspaceItemTab().getSelectedTabItem()
                            .findById(FrameEngine.getInstance().getStringManager()
                            .getIdByString(pList.getContext(),
                            "{IDC_WS_OutlineColorPicker}")), null));

                    retFillParam.setUInt(40962, 6, 1);
                    retFillParam.setParamSet(40963, gradInfo);
                }		// if(retVal == false)

                retShapeParam.setUInt( 40970, 6, nVal );
                retShapeParam.setParamSet(40971, retFillParam);
                defaultParamSet.setParamSet(40963, retShapeParam);

                break;
            }

            default:
                break;

            }

            action = activity.mHclViewLayout.getAction(45502);
            bRet = action.getSetId( defaultParamSet );
            action.release();

            return bRet;

        }

    }

    /**
     * Applies ListCombo selections. cmdListCombo takes one of the three constants below; any other
     * value sends the read settings back unchanged.
     */
    static class WS_ListComboActor {
        public static final int FillTextureList =0;
        public static final int FillGradientPresetList = 1;
        public static final int OutlineGradientPresetList = 2;

        /**
         * Only static members; no instances are made.
         */
        private WS_ListComboActor(){}

        /**
         * Applies the combo's current selection as a real command. Returns false for no activity,
         * no control, a view id of 0, no selection, or a missing action 45502.
         */
        public static boolean listComboCommand(IControl control, int cmdListCombo){
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if(activity == null ) return false;
            ListCombo pList = (ListCombo) control;
            if(pList == null) return false;
            int id = control.getViewId();
            if(id == 0) return false;
            // nIndex is read here, before any setSelectedIndex(-1) below clears the selection it
            // comes from.
            int nIndex = pList.getSelectedIndex();
            if( -1 == nIndex ) return false;
            // get default workspace flag
            HncParameterSet defaultParamSet = new HncParameterSet(32804);
            HclViewAction action = activity.mHclViewLayout.getAction(45502);
            if(action == null ) return false;
            action.isDefault(defaultParamSet);
            action.release();
            switch( cmdListCombo) {
                case FillTextureList :
                    pList.setSelectedIndex( -1 );

                    // The selection was cleared just above, but nIndex still holds the chosen
                    // texture.
                    return activity.mHclViewLayout.doAction(45550, 0, nIndex);

                case FillGradientPresetList :
                {
                    // 1-1. get
                    int border = 2; // Gradient. Fix.
                    HncParameterSet retShapeParam = new HncParameterSet(32788);
                    HncParameterSet retGradParam = new HncParameterSet(32785);
                    HncParameterSet gradPresetSet = new HncParameterSet(32785);

                    if (defaultParamSet.itemExists(40962)) {
                        retShapeParam = defaultParamSet.getItemSet(40962);
                        if(null == retShapeParam ) return false;
                        // The existing gradient is kept only when the fill type already equals
                        // border (2). Otherwise the preset goes into the fresh gradient set.
                        if (retShapeParam.getUInt(40962) == border && retShapeParam.itemExists(40964)) {
                            if (retShapeParam.itemExists(40964)) {
                                retGradParam = retShapeParam.getItemSet(40964);
                            }
                        }
                    }
                    activity.mHclViewLayout.gradientPresetHelper.getPresetGradientSet( nIndex, gradPresetSet.handle );
                    retGradParam.setParamSet(40968, gradPresetSet.getItemArray(40968));
                    retGradParam.setFloat(40962, 10, 90.0f);
                    // 2-2. setting
                    retShapeParam.setParamSet( 40964, retGradParam );
                    retShapeParam.setUInt( 40962, 6, border );
                    // The rest of the workspace set read through isDefault is kept and sent back
                    // together with this fill item.
                    defaultParamSet.setParamSet(40962, retShapeParam);
                    pList.setSelectedIndex(-1);
                    break;
                }
                case OutlineGradientPresetList:
                {
                    // 1-1. get
                    int border = 2; // Gradient. Fix.
                    HncParameterSet retShapeParam = new HncParameterSet(32789);
                    HncParameterSet retFillParam = new HncParameterSet(32788);
                    HncParameterSet retGradParam = new HncParameterSet(32785);
                    HncParameterSet gradPresetSet = new HncParameterSet(32785);

                    if (defaultParamSet.itemExists(40963)) {
                        retShapeParam = defaultParamSet.getItemSet(40963);
                        if (null == retShapeParam) return false;
                        if (retShapeParam.itemExists(40971)) {
                            retFillParam = retShapeParam.getItemSet(40971);
                            if(null == retFillParam ) return false;
                            // Same nesting as the fill case, one level deeper: outline 40963, then
                            // fill 40971, then gradient 40964.
                            if (retFillParam.getUInt(40962) == border && retFillParam.itemExists(40964)) {
                                if (retFillParam.itemExists(40964)) {
                                    retGradParam = retFillParam.getItemSet(40964);
                                }
                            }
                        }
                    }

                    activity.mHclViewLayout.gradientPresetHelper.getPresetGradientSet(nIndex, gradPresetSet.handle);
                    retGradParam.setParamSet(40968, gradPresetSet.getItemArray(40968));
                    retGradParam.setFloat(40962, 10, 90.0f);
                    // 2-2. setting
                    retFillParam.setParamSet(40964, retGradParam);
                    retFillParam.setUInt(40962, 6, border);

                    retShapeParam.setParamSet(40971, retFillParam);
                    // The outline set is written back under 40963 so getSetId sees the new fill.
                    defaultParamSet.setParamSet(40963, retShapeParam);
                    pList.setSelectedIndex(-1 );
                    break;
                }
                default:
                    break;
            }
            // Reached for gradient presets and unknown commands. The texture list returns earlier
            // with the view action's result.
            action = activity.mHclViewLayout.getAction(45502);
            boolean bRet = action.getSetId( defaultParamSet );
            action.release();
            return bRet;
        }

        /**
         * Preview counterpart of listComboCommand, with the same cases. The value comes from the
         * preview's LParam rather than the combo's selection, so clearing the selection does not
         * affect it.
         */
        public static boolean listComboCommandPreview(int cmdListCombo, LivePreviewData livePreviewData){
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if(activity == null ) return false;
            ListCombo pList = (ListCombo) livePreviewData.getControl();
            if(pList == null ) return false;
            int id = livePreviewData.getControl().getViewId();
            if(id == 0) return false;
            // -1 marks no selection; nothing is applied and false is returned.
            int nVal = (int)livePreviewData.getLParam();
            if( -1 == nVal) return false;
            // get default workspace flag
            HncParameterSet defaultParamSet = new HncParameterSet(32804);
            HclViewAction action = activity.mHclViewLayout.getAction(45502);
            if(action == null) return false;
            action.isDefault(defaultParamSet);
            action.release();
            switch( cmdListCombo) {
                case FillTextureList:
                    pList.setSelectedIndex( -1 );
                    return activity.mHclViewLayout.doAction(45550, 0, nVal);
                case FillGradientPresetList:
                {
                    // 1-1. get
                    int border = 2; // Gradient. Fix.
                    HncParameterSet retShapeParam = new HncParameterSet(32788);
                    HncParameterSet retGradParam = new HncParameterSet(32785);
                    HncParameterSet gradPresetSet = new HncParameterSet(32785);
                    if (defaultParamSet.itemExists(40962)) {
                        retShapeParam = defaultParamSet.getItemSet(40962);
                        if(null == retShapeParam ) return false;
                        if (retShapeParam.getUInt(40962) == border && retShapeParam.itemExists(40964)) {
                            if (retShapeParam.itemExists(40964)) {
                                retGradParam = retShapeParam.getItemSet(40964);
                            }
                        }
                    }
                    activity.mHclViewLayout.gradientPresetHelper.getPresetGradientSet( nVal, gradPresetSet.handle );
                    retGradParam.setParamSet(40968, gradPresetSet.getItemArray(40968));
                    retGradParam.setFloat(40962, 10, 90.0f);
                    // 2-2. setting
                    retShapeParam.setParamSet( 40964, retGradParam );
                    retShapeParam.setUInt( 40962, 6, border );
                    defaultParamSet.setParamSet(40962, retShapeParam);
                    pList.setSelectedIndex( -1 );
                    break;
                }
                case OutlineGradientPresetList:
                {
                    // 1-1. get
                    int border = 2; // Gradient. Fix.
                    HncParameterSet retShapeParam = new HncParameterSet(32789);
                    HncParameterSet retFillParam = new HncParameterSet(32788);
                    HncParameterSet retGradParam = new HncParameterSet(32785);
                    HncParameterSet gradPresetSet = new HncParameterSet(32785);
                    if (defaultParamSet.itemExists(40963)) {
                        retShapeParam = defaultParamSet.getItemSet(40963);
                        if(null == retShapeParam ) return false;
                        if(retShapeParam.itemExists(40971)) {
                            retFillParam = retShapeParam
                                    .getItemSet(40971);
                            if(null == retFillParam ) return false;
                            if (retFillParam.getUInt(40962) == border && retFillParam.itemExists(40964)) {
                                if (retFillParam.itemExists(40964)) {
                                    retGradParam = retFillParam.getItemSet(40964);
                                }
                            }
                        }
                    }
                    activity.mHclViewLayout.gradientPresetHelper.getPresetGradientSet( nVal, gradPresetSet.handle );
                    retGradParam.setParamSet(40968, gradPresetSet.getItemArray(40968));
                    retGradParam.setFloat(40962, 10, 90.0f);
                    // 2-2. setting
                    retFillParam.setParamSet( 40964, retGradParam );
                    retFillParam.setUInt( 40962, 6, border );
                    retShapeParam.setParamSet(40971, retFillParam);
                    defaultParamSet.setParamSet(40963, retShapeParam);
                    pList.setSelectedIndex( -1 );
                    break;
                }
                default:
                    break;
            }
            // Sends the edited settings back. Texture previews never get here.
            action = activity.mHclViewLayout.getAction(45502);
            boolean bRet = action.getSetId( defaultParamSet );
            action.release();
            return bRet;
        }
    }
}
