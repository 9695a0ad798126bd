package com.lordedor.office.hcell.editor.hcelllib.actor;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

/**
 * Holds the list handler for the shape workspace.
 */
public class ShapeWSActor
{

    // Handles list selections in the shape workspace: runs preset actions or
    // writes fill, gradient and outline attributes of the selected shape.
    static class WS_ListActor
    {
        /**
         * Returns false when there is no frame activity, no list, a view id of 0, no selected row
         * or no 45502 action. Otherwise it returns the result of the run or apply call. The
         * selected row index is what every action and preset receives.
         */
        public static boolean listCommand(IControl item, int id)
        {
            HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (hCell == null)
            {
                return false;
            }
            List list = (List) item;
            if (list == null)
            {
                return false;
            }
            if (item.getViewId() == 0)
            {
                return false;
            }

            // -1 means no row is selected. Cases 3, 8 and 12 also set -1 after recording a pick.
            int nRet = list.getSelectedIndex();
            if (nRet == -1)
            {
                return false;
            }

            // Read the current shape attributes
            HncParameterSet pSet = new HncParameterSet(32804);
            HclAppAction act = hCell.mHclViewLayout.getAction(45502);
            if (act == null)
            {
                return false;
            }

            // Fills pSet with the selected shape's current attributes. Every write-back case edits
            // this set, so it must be read before the switch.
            act.isDefault(pSet);
            boolean bRet = false;

            // The reading action is released at once. The write-back below fetches its own action.
            act.release();

            switch (id)
            {
                // Ids 0, 2, 10 and 11 pass the selected index to a separate action and return its
                // result without writing pSet back.
                case 0:
                {
                    return hCell.mHclViewLayout.runAction(45439, 0, nRet);
                }
                case 2:
                {
                    return hCell.mHclViewLayout.runAction(45440, 0, nRet);
                }
                case 3:
                {
                    // The pick is recorded before the selection is cleared. nRet already holds the
                    // index, so clearing does not change what runAction receives.
                    list.addRecent(nRet);
                    list.setSelectedIndex(-1);
                    return hCell.mHclViewLayout.runAction(45550, 0, nRet);
                }
                case 8:
                {
                    // Gradient preset applied to the shape fill
                    HncParameterSet gradient_topper = new HncParameterSet(32788);
                    HncParameterSet pParamColor = new HncParameterSet(32785);
                    HncParameterSet gradient = new HncParameterSet(32785);

                    if (pSet.itemExists(40962))
                    {
                        gradient_topper = pSet.getItemSet(40962);
                        if (null == gradient_topper)
                        {
                            return false;
                        }
                        // Existing gradient parameters are reused only when the fill type is
                        // already 2. A gradient fill then keeps its other settings, and only its
                        // color array and the 90.0 value are replaced. Any other fill type starts
                        // from an empty parameter set.
                        if (gradient_topper.getUInt(40962) == 2 &&
                            gradient_topper.itemExists(40964) &&
                            gradient_topper.itemExists(40964))
                        {
                            pParamColor = gradient_topper.getItemSet(40964);
                        }
                    }
                    // The preset provider fills the native handle of gradient. Only its color
                    // array (40968) is copied into the shape's parameters.
                    hCell.mHclViewLayout.presetProvider.getPresetGradientSet(nRet, gradient.handle);

                    pParamColor.setItemArray(40968, gradient.getItemArray(40968));
                    pParamColor.setFloat(40962, 0x0 + 10, 90.0F);
                    gradient_topper.setItemSet(40964, pParamColor);
                    // Fill type 2 is the value the check above treats as an existing gradient, so
                    // a later preset pick on the same shape reuses these parameters.
                    gradient_topper.setUInt(40962, 0x0 + 6, 2);

                    // Only the fill is written back
                    pSet = new HncParameterSet(32804);
                    pSet.setItemSet(40962, gradient_topper);
                    list.addRecent(nRet);
                    list.setSelectedIndex(-1);
                    break;
                }
                case 10:
                {
                    return hCell.mHclViewLayout.runAction(45565, 0, nRet);
                }
                case 11:
                {
                    return hCell.mHclViewLayout.runAction(45591, 1, nRet);
                }
                case 12:
                {
                    // Gradient preset applied to the outline fill
                    HncParameterSet pLineAttr = new HncParameterSet(32789);
                    HncParameterSet gradient_topper = new HncParameterSet(32788);
                    HncParameterSet pParamColor = new HncParameterSet(32785);
                    HncParameterSet gradient = new HncParameterSet(32785);

                    // With no outline item, a fresh outline set receives the gradient fill, so the
                    // written outline holds only that fill item.
                    if (pSet.itemExists(40963))
                    {
                        pLineAttr = pSet.getItemSet(40963);
                        if (null == pLineAttr)
                        {
                            return false;
                        }
                        if (pLineAttr.itemExists(40971))
                        {
                            gradient_topper = pLineAttr.getItemSet(40971);
                            if (null == gradient_topper)
                            {
                                return false;
                            }
                            if (gradient_topper.getUInt(40962) == 2 &&
                                gradient_topper.itemExists(40964) &&
                                gradient_topper.itemExists(40964))
                            {
                                pParamColor = gradient_topper.getItemSet(40964);
                            }
                        }
                    }
                    hCell.mHclViewLayout.presetProvider.getPresetGradientSet(nRet, gradient.handle);

                    pParamColor.setItemArray(40968, gradient.getItemArray(40968));
                    pParamColor.setFloat(40962, 0x0 + 10, 90.0F);
                    gradient_topper.setItemSet(40964, pParamColor);
                    gradient_topper.setUInt(40962, 0x0 + 6, 2);
                    pLineAttr.setItemSet(40971, gradient_topper);

                    // Unlike case 8, the full attribute set read at the start is written back
                    // here, carrying the updated outline item.
                    pSet.setItemSet(40963, pLineAttr);
                    list.addRecent(nRet);
                    list.setSelectedIndex(-1);
                    break;
                }

                case 19:
                {
                    HncParameterSet pSetTemp = new HncParameterSet(32789);
                    HncParameterSet pSetTempFill = new HncParameterSet(32788);

                    // A solid color from the outline picker is added when the outline has no fill yet
                    boolean b_add = false;
                    try
                    {
                        if (pSet.itemExists(40963))
                        {
                            pSetTemp = pSet.getItemSet(40963);
                            // A present outline item that reads as null ends the call with false.
                            // A missing outline item instead starts from an empty outline set.
                            if (null == pSetTemp)
                            {
                                return false;
                            }
                            if (pSetTemp.itemExists(40971))
                            {
                                pSetTempFill = pSetTemp.getItemSet(40971);
                                if (null == pSetTempFill)
                                {
                                    b_add = true;
                                }
                                else if (pSetTempFill.getUInt(40962) == 0)
                                {
                                    b_add = true;
                                }
                            }
                            else
                            {
                                b_add = true;
                            }
                        }
                        else
                        {
                            b_add = true;
                        }
                    }
                    catch (Exception ex)
                    {
                        b_add = true;
                    }

                    // Cases 19 to 23 share this rule. When the outline has no fill item, its fill
                    // type reads 0, or reading it throws, a solid fill (type 1) is built from the
                    // outline color picker and written along with the outline attribute. A fill of
                    // any other type is written back as it was read.
                    if (b_add)
                    {
                        HncParameterSet pParamSolid = new HncParameterSet(32783);
                        HncParameterSet pParamTemp = new HncParameterSet(32772);

                        // The picker is looked up by its string id in the currently selected
                        // workspace tab. It is found only while the tab holding it is the selected
                        // one.
                        ColorPickerCtrl ctrl_tab1 = (ColorPickerCtrl) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().
                                findWorkspaceItemTab().getSelectedTabItem().
                                findById(FrameEngine.getInstance().getStringManager().getIdByString(list.getContext(), "{IDC_WS_OutlineColorPicker}"));

                        pParamSolid.setItemSet(40962, com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(ctrl_tab1
                                , null));

                        pSetTempFill.setUInt(40962, 0x0 + 6, 1);
                        pSetTempFill.setItemSet(40963, pParamSolid);
                    }

                    // Each of cases 19 to 23 writes nRet into a different outline key: 40963,
                    // 40967, 40968, 40969 or 40970. The rest of the case is the same.
                    pSetTemp.setUInt(40963, 0x0 + 6, nRet);
                    pSetTemp.setItemSet(40971, pSetTempFill);

                    pSet.setItemSet(40963, pSetTemp);
                    break;
                }
                case 20:
                {
                    HncParameterSet pSetTemp = new HncParameterSet(32789);
                    HncParameterSet pSetTempFill = new HncParameterSet(32788);

                    // A solid color from the outline picker is added when the outline has no fill yet
                    boolean b_add = false;
                    try
                    {
                        if (pSet.itemExists(40963))
                        {
                            pSetTemp = pSet.getItemSet(40963);
                            if (null == pSetTemp)
                            {
                                return false;
                            }
                            if (pSetTemp.itemExists(40971))
                            {
                                pSetTempFill = pSetTemp.getItemSet(40971);
                                if (null == pSetTempFill)
                                {
                                    b_add = true;
                                }
                                else if (pSetTempFill.getUInt(40962) == 0)
                                {
                                    b_add = true;
                                }
                            }
                            else
                            {
                                b_add = true;
                            }
                        }
                        else
                        {
                            b_add = true;
                        }
                    }
                    catch (Exception ex)
                    {
                        b_add = true;
                    }

                    if (b_add)
                    {
                        HncParameterSet pParamSolid = new HncParameterSet(32783);
                        HncParameterSet pParamTemp = new HncParameterSet(32772);

                        ColorPickerCtrl ctrl_tab1 = (ColorPickerCtrl) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().
                                findWorkspaceItemTab().getSelectedTabItem().
                                findById(FrameEngine.getInstance().getStringManager().getIdByString(list.getContext(), "{IDC_WS_OutlineColorPicker}"));

                        pParamSolid.setItemSet(40962, com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(ctrl_tab1
                                , null));

                        pSetTempFill.setUInt(40962, 0x0 + 6, 1);
                        pSetTempFill.setItemSet(40963, pParamSolid);
                    }

                    pSetTemp.setUInt(40967, 0x0 + 6, nRet);
                    pSetTemp.setItemSet(40971, pSetTempFill);

                    pSet.setItemSet(40963, pSetTemp);
                    break;
                }
                case 21:
                {
                    HncParameterSet pSetTemp = new HncParameterSet(32789);
                    HncParameterSet pSetTempFill = new HncParameterSet(32788);

                    // A solid color from the outline picker is added when the outline has no fill yet
                    boolean b_add = false;
                    try
                    {
                        if (pSet.itemExists(40963))
                        {
                            pSetTemp = pSet.getItemSet(40963);
                            if (null == pSetTemp)
                            {
                                return false;
                            }
                            if (pSetTemp.itemExists(40971))
                            {
                                pSetTempFill = pSetTemp.getItemSet(40971);
                                if (null == pSetTempFill)
                                {
                                    b_add = true;
                                }
                                else if (pSetTempFill.getUInt(40962) == 0)
                                {
                                    b_add = true;
                                }
                            }
                            else
                            {
                                b_add = true;
                            }
                        }
                        else
                        {
                            b_add = true;
                        }
                    }
                    catch (Exception ex)
                    {
                        b_add = true;
                    }

                    if (b_add)
                    {
                        HncParameterSet pParamSolid = new HncParameterSet(32783);
                        HncParameterSet pParamTemp = new HncParameterSet(32772);

                        ColorPickerCtrl ctrl_tab1 = (ColorPickerCtrl) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().
                                findWorkspaceItemTab().getSelectedTabItem().
                                findById(FrameEngine.getInstance().getStringManager().getIdByString(list.getContext(), "{IDC_WS_OutlineColorPicker}"));

                        pParamSolid.setItemSet(40962, com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(ctrl_tab1
                                , null));

                        pSetTempFill.setUInt(40962, 0x0 + 6, 1);
                        pSetTempFill.setItemSet(40963, pParamSolid);
                    }

                    pSetTemp.setUInt(40968, 0x0 + 6, nRet);
                    pSetTemp.setItemSet(40971, pSetTempFill);

                    pSet.setItemSet(40963, pSetTemp);
                    break;
                }
                case 22:
                {
                    HncParameterSet pSetTemp = new HncParameterSet(32789);
                    HncParameterSet pSetTempFill = new HncParameterSet(32788);

                    // A solid color from the outline picker is added when the outline has no fill yet
                    boolean b_add = false;
                    try
                    {
                        if (pSet.itemExists(40963))
                        {
                            pSetTemp = pSet.getItemSet(40963);
                            if (null == pSetTemp)
                            {
                                return false;
                            }
                            if (pSetTemp.itemExists(40971))
                            {
                                pSetTempFill = pSetTemp.getItemSet(40971);
                                if (null == pSetTempFill)
                                {
                                    b_add = true;
                                }
                                else if (pSetTempFill.getUInt(40962) == 0)
                                {
                                    b_add = true;
                                }
                            }
                            else
                            {
                                b_add = true;
                            }
                        }
                        else
                        {
                            b_add = true;
                        }
                    }
                    catch (Exception ex)
                    {
                        b_add = true;
                    }

                    if (b_add)
                    {
                        HncParameterSet pParamSolid = new HncParameterSet(32783);
                        HncParameterSet pParamTemp = new HncParameterSet(32772);

                        ColorPickerCtrl ctrl_tab1 = (ColorPickerCtrl) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().
                                findWorkspaceItemTab().getSelectedTabItem().
                                findById(FrameEngine.getInstance().getStringManager().getIdByString(list.getContext(), "{IDC_WS_OutlineColorPicker}"));

                        pParamSolid.setItemSet(40962, com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(ctrl_tab1
                                , null));

                        pSetTempFill.setUInt(40962, 0x0 + 6, 1);
                        pSetTempFill.setItemSet(40963, pParamSolid);
                    }

                    pSetTemp.setUInt(40969, 0x0 + 6, nRet);
                    pSetTemp.setItemSet(40971, pSetTempFill);

                    pSet.setItemSet(40963, pSetTemp);
                    break;
                }
                case 23:
                {
                    HncParameterSet pSetTemp = new HncParameterSet(32789);
                    HncParameterSet pSetTempFill = new HncParameterSet(32788);

                    // A solid color from the outline picker is added when the outline has no fill yet
                    boolean b_add = false;
                    try
                    {
                        if (pSet.itemExists(40963))
                        {
                            pSetTemp = pSet.getItemSet(40963);
                            if (null == pSetTemp)
                            {
                                return false;
                            }
                            if (pSetTemp.itemExists(40971))
                            {
                                pSetTempFill = pSetTemp.getItemSet(40971);
                                if (null == pSetTempFill)
                                {
                                    b_add = true;
                                }
                                else if (pSetTempFill.getUInt(40962) == 0)
                                {
                                    b_add = true;
                                }
                            }
                            else
                            {
                                b_add = true;
                            }
                        }
                        else
                        {
                            b_add = true;
                        }
                    }
                    catch (Exception ex)
                    {
                        b_add = true;
                    }

                    if (b_add)
                    {
                        HncParameterSet pParamSolid = new HncParameterSet(32783);
                        HncParameterSet pParamTemp = new HncParameterSet(32772);

                        ColorPickerCtrl ctrl_tab1 = (ColorPickerCtrl) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().
                                findWorkspaceItemTab().getSelectedTabItem().
                                findById(FrameEngine.getInstance().getStringManager().getIdByString(list.getContext(), "{IDC_WS_OutlineColorPicker}"));

                        pParamSolid.setItemSet(40962, com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(ctrl_tab1
                                , null));

                        pSetTempFill.setUInt(40962, 0x0 + 6, 1);
                        pSetTempFill.setItemSet(40963, pParamSolid);
                    }

                    pSetTemp.setUInt(40970, 0x0 + 6, nRet);
                    pSetTemp.setItemSet(40971, pSetTempFill);

                    pSet.setItemSet(40963, pSetTemp);
                    break;
                }
                // An unmatched id still reaches the write-back below and applies the attributes
                // exactly as they were read.
                default:
                    break;
            }

            // Write the attributes back to the shape
            HclAppAction act1 = hCell.mHclViewLayout.getAction(45502);
            bRet = act1.apply(pSet);
            act1.release();

            return bRet;
        }
    }

}
