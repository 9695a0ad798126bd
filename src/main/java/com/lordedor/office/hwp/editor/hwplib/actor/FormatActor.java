/*
 * Holds the command actors the HWP editor uses for character, paragraph, style, header/footer and
 * bullet formatting. Many override modifySet: they read the control that fired the command (edit
 * combo, combo, spin, list, check, button or color picker), convert its value, and write it into
 * numbered items of the HncParameterSet passed in. Point values are scaled by 100 or by 200, and
 * list positions are shifted to be one-based. Others override run to act on the UI directly: they
 * set app properties, switch workspace tabs, refresh font combos, or call
 * executeFrameGroupUIAction with an index taken from a list or button. Empty subclasses take all
 * their behavior from HwpCmdActor or HwpDlgActor, and several actors find sibling controls through
 * IDs looked up by name in FrameEngine's string manager.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

import android.content.Context;
import android.content.res.Configuration;
import android.util.SparseArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.ToolBox;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.EditCombo;
import com.lordedor.androidpc.common.control.widget.IFontCombo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpColorUtil;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.R;

/**
 * The actors are non-static inner classes, so each one can only be created through a FormatActor
 * instance. The outer class holds no state of its own.
 */
public class FormatActor {
    public FormatActor(){}

    /**
     * Writes the font size chosen in an edit combo into item 16447. The size comes from the
     * preview entry when the combo is in preview mode, and from the committed text otherwise.
     */
    public class FontSizeComboActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            EditCombo    ctrl = (EditCombo)control;

            String selectSize= null;
            // if preview mode
            if(ctrl.isPreviewMode()){
                // The item is read before the preview index is reset to -1. The reset clears
                // preview mode, so a later call uses the committed item.
                selectSize = ctrl.getItem(ctrl.getPreviewIndex());
                ctrl.setPreviewMode(false);
                ctrl.setPreviewIndex(-1);
            }else
                selectSize = ctrl.getCurItem();

            // set text size to the cur text
            if(selectSize!=null){
                // Float.parseFloat accepts decimals, so "10.5" becomes 1050. Text that is not a
                // number throws, is caught, and leaves the set untouched.
                try{
                    // convert pt value to hundredths of a point
                    paramSet.setInt(16447, 4, (int)(Float.parseFloat(selectSize)*100.0F));
                }catch (Exception e){
                    // unparsable size is ignored
                }
            }
        }
    }

    /**
     * The spin counterpart of FontSizeComboActor. It writes the same item 16447 with the same
     * scaling by 100.
     */
    public class FontSizeSpinActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            Spin	ctrl = (Spin)control;
            double selectSize=0;

            selectSize = ctrl.getCur();

            // Infinite spin values are rejected before scaling, because casting them to int would
            // clamp to Integer.MAX_VALUE or MIN_VALUE.
            if(selectSize == Double.POSITIVE_INFINITY || selectSize == Double.NEGATIVE_INFINITY)
                return;

            // The cast truncates toward zero, so 11.25 gives 1125 and 11.257 gives 1125 as well.
            int size = (int)((selectSize)*100.0);

            try{
                paramSet.setInt(16447, 4, size);
            }catch (Exception e){
                // failure to set the size is ignored
            }
        }
    }

    /**
     * This empty actor and the five after it add nothing, so their behavior comes entirely from
     * HwpCmdActor.
     */
    public class BoldActor extends HwpCmdActor {}

    public class ItalicActor extends HwpCmdActor {}

    public class UnderlineActor extends HwpCmdActor {}

    public class StrikeOutActor extends HwpCmdActor {}

    public class EmbossActor extends HwpCmdActor {}

    public class TextShadowActor extends HwpCmdActor {}

   /**
    * Converts the button's color with HwpColorUtil.toPackedColor and stores it as item 16436. A
    * null control leaves the set unchanged.
    */
   public class TextColorActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            ColorButton ctrl= (ColorButton)control;
            if(ctrl==null)	return;

            int color = HwpColorUtil.toPackedColor(ctrl.getColor());

            paramSet.setUInt(16436, 6,
                    color);
        }
    }

    /**
     * Writes the same item 16436 as TextColorActor, but from a color picker.
     */
    public class TextColorListActor extends HwpCmdActor{
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            ColorPickerCtrl  ctrl= (ColorPickerCtrl)control;
            if(ctrl==null)	return;

            int color = HwpColorUtil.toPackedColor(ctrl.getColor());

            paramSet.setUInt(16436, 6,
                    color);

            ((HwpApcActivity)FrameEngine.getInstance().getFrameActivity())
                    .getHwpApp().setProperty(40, color);
        }
    }

    /**
     * 문단 왼쪽정렬
     */
    public class ParaLeftActor extends HwpCmdActor {}
    /**
     * 문단 가운데정렬
     */
    public class ParaCenterActor extends HwpCmdActor {}
    /**
     * 문단 오른쪽정렬
     */
    public class ParaRightActor extends HwpCmdActor {}

    /**
     * Like the plain formatting actors above, these bullet actors rely entirely on HwpCmdActor.
     * The list-driven variants appear further below.
     */
    public class NumberBulletActor extends HwpCmdActor {}

    public class SymbolBulletActor extends HwpCmdActor {}

    /**
     * Stores the picker's packed color as item 16437. ShadeColorNoneActor writes the same item.
     */
    public class ShadeColorListActor extends HwpCmdActor{
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            ColorPickerCtrl ctrl= (ColorPickerCtrl)control;
            if(ctrl==null)	return;


            int color = HwpColorUtil.toPackedColor(ctrl.getColor());

            paramSet.setUInt(16437, 6,
                    color);
        }
    }

    /**
     * Ignores the control and always writes -1 to item 16437, in place of a packed color.
     */
    public class ShadeColorNoneActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
				paramSet.setUInt(16437, 6,
                        -1);
        }
    }

    /**
     * This empty dialog actor and the sixteen after it, up to CharShapeDlgActor, rely entirely on
     * HwpDlgActor.
     */
    public class OutlineNumberDlgActor extends HwpDlgActor {}

    public class ParaNumberBulletDlgActor extends HwpDlgActor {}

    public class SectionDlgActor extends HwpDlgActor {}

    public class MultiColumnDlgActor extends HwpDlgActor {}

    public class NewNumberDlgActor extends HwpDlgActor {}

    public class ManuscriptTemplateDlgActor extends HwpDlgActor {}

    public class SetLineNumbersDlgActor extends HwpDlgActor {}

    public class PageNumPosDlgActor extends HwpDlgActor {}

    public class HeaderFooterDlgActor extends HwpDlgActor {}

    public class MasterPageDlgActor extends HwpDlgActor {}

    public class PageBorderFillDlgActor extends HwpDlgActor {}

    public class VerticalTextDlgActor extends HwpDlgActor {}

    public class PageSetupDlgActor extends HwpDlgActor {}

    public class StyleTemplateDlg extends HwpDlgActor {}

    public class StyleDlgActor extends HwpDlgActor {}

    public class ParaShapeDlgActor extends  HwpDlgActor{}

    public class CharShapeDlgActor extends HwpDlgActor {}

    /**
     * Sets the sign and magnitude of item 16386 from the chosen combo entry. Entry 0 forces a
     * positive value, entry 1 a negative value, and entry 2 zero. The existing magnitude is kept,
     * and 1000 is used when it is zero.
     */
    public class ParaIndentationTypeActor extends HwpCmdActor{
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet paramSet) {
            Combo		ctrl = (Combo)control;
            if ( ctrl == null )
                return;
            
            int index = ctrl.getSelectedIndex();
            // The current value is read before any write, so only its magnitude carries over. For
            // example, -500 with entry 0 becomes 500, and 500 with entry 1 becomes -500.
            int	indentValue = paramSet.getInt(16386);
            
            // Entry 2 returns early, so the sign handling below never runs for it. Entries other
            // than 0, 1 or 2 leave item 16386 unchanged.
            if(index == 2){
               paramSet.setInt(16386, 4, 0);
               return;
            }
                
            if(index == 0){
                if (indentValue != 0){
                    int validOffset = Math.abs(indentValue);
                    paramSet.setInt(16386, 4, validOffset);
                }
                else{
                    // 현재값이 0일때
                    final int defaultOfsValue = 1000;
                    // A zero indent would otherwise keep no magnitude once a sign is chosen, so a
                    // fixed 1000 is written instead (or -1000 for entry 1).
                    paramSet.setInt(16386, 4, defaultOfsValue);
                }
            }else if(index==1){
                if (indentValue != 0){
                    int validOffset = -Math.abs(indentValue);
                    paramSet.setInt(16386, 4, validOffset);
                }else{
                    int defaultOfsValue = 1000;
                    paramSet.setInt(16386, 4, -defaultOfsValue);
                }
            }
        }
    }

    /**
     * Stores the line-spacing type in item 16389 and resets both the sibling spin and item 16390
     * to a default for that type.
     */
    public class ParaLineSpacingTypeActor extends HwpCmdActor {

        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            Combo		ctrl = (Combo)control;

            if ( ctrl == null )
                return;

            final int  ctrlId=FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ParaLineSpacing}");
            // The spin is found two parent levels up, under the ID named "{IDC_ParaLineSpacing}".
            // If it is missing, nothing is written.
            Spin spin = (Spin)ctrl.getParentView().getParentView().findById(ctrlId);
            if ( spin == null ) return;

            int prevSel = paramSet.getInt(16389);
            int curSel = ctrl.getSelectedIndex();
            // If the chosen type already matches item 16389, the method returns. This keeps an
            // unchanged selection from resetting a spacing value the user has typed.
            if ( prevSel == curSel )
                return;

            paramSet.setInt(16389, 6, curSel);

            switch( curSel )
            {
                case 0:
                    spin.setUnit(Attribute.Unit.Percentage);
                    spin.setCur(160.0);
                    // A percentage is stored unscaled: 160 stands for 160 percent.
                    paramSet.setInt(16390, 4, 160);
                    break;

                case 1:
                    spin.setUnit(Attribute.Unit.Point);
                    spin.setCur(16.0);
                    // Point defaults are stored doubled and times 100, the same scaling
                    // ParaShapeActor uses. So 16 pt is 3200, and 6 pt in the next case is 1200. A
                    // type outside 0 to 3 updates only item 16389.
                    paramSet.setInt(16390, 4, 3200);
                    break;

                case 2:
                    spin.setUnit(Attribute.Unit.Point);
                    spin.setCur(6.0);
                    paramSet.setInt(16390, 4, 1200);
                    break;

                case 3:
                    spin.setUnit(Attribute.Unit.Point);
                    spin.setCur(16.0);
                    paramSet.setInt(16390, 4, 3200);
                    break;
            }
        }
    }

    /**
     * Truncates the spin value to an int and writes it to seven consecutive items, 16412 to 16418.
     * Every one of those seven gets the same value, so 95.7 becomes 95 in all of them. It reads
     * the spin without a null check.
     */
    public class CharShapeSpacingSpinActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            Spin pCtrl = (Spin)control;

            int	percent = (int)pCtrl.getCur();

            paramSet.setInt(16412, 2,percent);
            paramSet.setInt(16413,2,percent);
            paramSet.setInt(16414,2,percent);
            paramSet.setInt(16415,2,percent);
            paramSet.setInt(16416,2,percent);
            paramSet.setInt(16417,2,percent);
            paramSet.setInt(16418,2,percent);
        }
    }

    /**
     * Maps the font chosen in the combo to its face name and writes it to the language slot chosen
     * in a sibling language combo. Slot 0 of that combo covers all seven slots.
     */
    public class LangFaceNameFontListComboActor extends HwpCmdActor  {
        @Override
        public void modifySet(Context context, Command command,IControl control, HncParameterSet paramSet) {
            IFontCombo ctrl = (IFontCombo)control;
            if(ctrl == null)
                return;

            String selectItem = ctrl.getCurItem();
            HwpApcActivity hwpApcActivity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();

            // The combo shows localized names. HwpApcActivity turns the selected one into the face
            // name stored in the set. A null or empty result ends the method with nothing written.
            String fontFaceName = hwpApcActivity.getFontFaceNameFromLocalizedName(selectItem);
            if (fontFaceName == null || fontFaceName.isEmpty())
                return;

            int nLangListComboId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_LangListCombo}");
            Combo pLangListCtrl = null;
            // In a workspace container the language combo sits in the text-property tab of the
            // selected workspace item. That tab is found through the item's tab control, or
            // through the workspace itself when there is no tab control. Elsewhere the language
            // combo is a sibling in the same parent view.
            if(ctrl.getContainerType() == Attribute.ContainerType.WorkspaceItem || ctrl.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                int nWsPopupCharProperty_TabId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}");

                Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
                if(workspace == null)
                    return;

                TabItem ptabItem = null;
                WorkspaceItem workspaceItem = workspace.getSelectItem();
                Tab ptab = null;
                if(workspaceItem != null)
                    ptab = workspaceItem.findWorkspaceItemTab();

                if(ptab != null)
                    ptabItem = ptab.findTabItemById(nWsPopupCharProperty_TabId);
                else
                    ptabItem = (TabItem)workspace.findById(nWsPopupCharProperty_TabId);

                if(ptabItem == null)
                    return;

                pLangListCtrl = (Combo)ptabItem.findById(nLangListComboId);
            } else
                pLangListCtrl = (Combo)control.getParentView().findById(nLangListComboId);

            if(pLangListCtrl == null)
                return;

            // Language index k maps to string item 16384+k-1 and flag item 16391+k-1. For example,
            // index 3 writes 16386 and 16393, and index 0 or -1 takes the all-languages branch.
            int nIndex = pLangListCtrl.getSelectedIndex();

            // the first list entry applies the font to every language group
            if(nIndex - 1 < 0) {
                // Items 16384 to 16390 receive the face name, and items 16391 to 16397 are each
                // set to 1.
                for(int i = 0; i < 7; i++) {
                    paramSet.setString(16384 + i, fontFaceName);
                    paramSet.setUInt(16391 + i, 6, 1);
                    }

                return;
            }

            paramSet.setString(16384 + (nIndex - 1), fontFaceName);
            paramSet.setUInt(16391 + (nIndex - 1), 6, 1);
        }
    }

    /**
     * When the language choice changes, run refreshes the font combos so they reflect the newly
     * chosen language. It does this in the current toolbox or toolbar, then in the unfolded
     * workspace's text-property tab.
     */
    public class LangListComboActor extends HwpCmdActor {
        @Override
        public boolean run(Context context, Command command, IControl control) {
            HwpApcActivity hwpApcActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();

            int nFontStyleComboId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_LangFaceNameFontListCombo}");

            ToolBox ptoolBox = null;
            IFontCombo fontStyleCombo = null;
            //dlg frame
            if (hwpApcActivity.isSimpleUI() && FrameEngine.getInstance().getFrame().getVisibleToolBox()) {
                ptoolBox = FrameEngine.getInstance().getFrame().getCurrentToolBox();
                if (ptoolBox != null) {
                    int nEditToolBoxId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Edit_Toolbox}");
                    IControl subToolbarControl = null;
                    if (ptoolBox.getViewId() == nEditToolBoxId) {

                        int resId;
                        if (control.getViewContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            resId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_FontCombo_Portrait}");
                        } else {
                            resId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_FontCombo_Landscape}");
                        }

                        subToolbarControl = ptoolBox.findChildViewById(resId);
                        if(subToolbarControl != null) {
                            fontStyleCombo = (IFontCombo) subToolbarControl.findById(nFontStyleComboId);
                        }
                    }
                }
            }
            //dlg toolbar
            else if (hwpApcActivity.isAPCUi() && FrameEngine.getInstance().getFrame().getVisibleToolBar()) {
                // In APC UI with a visible toolbar, the font combo is a sibling of the language
                // combo.
                fontStyleCombo = (IFontCombo) control.getParentView().findById(nFontStyleComboId);
            }

            if (fontStyleCombo != null) {
                // updateView(0) is called on whichever combo was found. If none was found, this
                // step is skipped and the workspace step still runs.
                fontStyleCombo.updateView(0);
            }

            Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            if(workspace == null)
                return false;

            if(workspace.getFolding() == false) {
                WorkspaceItem workspaceItem = workspace.getSelectItem();
                if(workspaceItem == null)
                    return false;

                Tab ptab = workspaceItem.findWorkspaceItemTab();
                if(ptab == null)
                    return false;

                int nCharProperty_TabId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}");
                TabItem ptabItem = ptab.findTabItemById(nCharProperty_TabId);
                if(ptabItem == null)
                    return false;

                fontStyleCombo = (IFontCombo)ptabItem.findById(nFontStyleComboId);
                if(fontStyleCombo != null)
                    fontStyleCombo.updateView(0);
            }

            return true;
        }
    }

    /**
     * Uses the same pattern as CharShapeSpacingSpinActor, but on items 16398 to 16404. All seven
     * get the truncated spin value.
     */
    public class CharShapeSizeSpinActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            Spin pCtrl = (Spin)control;

            int	percent = (int)pCtrl.getCur();

            paramSet.setInt(16398, 2,percent);
            paramSet.setInt(16399,2,percent);
            paramSet.setInt(16400,2,percent);
            paramSet.setInt(16401,2,percent);
            paramSet.setInt(16402,2,percent);
            paramSet.setInt(16403,2,percent);
            paramSet.setInt(16404, 2, percent);
        }
    }

    /**
     * Writes the truncated spin value to items 16419 to 16425. A negative value such as -3.6
     * becomes -3, because the cast rounds toward zero.
     */
    public class CharShapeOffsetSpinActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            Spin pCtrl = (Spin)control;

            int	offset = (int)pCtrl.getCur();

            paramSet.setInt(16419, 2,offset);
            paramSet.setInt(16420,2,offset);
            paramSet.setInt(16421,2,offset);
            paramSet.setInt(16422,2,offset);
            paramSet.setInt(16423,2,offset);
            paramSet.setInt(16424,2,offset);
            paramSet.setInt(16425,2,offset);
        }
    }

    /**
     * Stores the list selection plus one in item 16444. CharShapeDiacSymNoneActor writes 0 to the
     * same item, so list entries never produce 0.
     */
    public class CharShapeDiacSymSpinActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            List pCtrl = (List)control;

            int index = pCtrl.getSelectedIndex(); // list index is passed one-based
            paramSet.setUInt(16444,6,index+1);
        }
    }

    public class CharShapeDiacSymNoneActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            paramSet.setUInt(16444, 6,0);
        }
    }


    /**
     * Writes the truncated spin value to items 16405 to 16411, one per slot, following the same
     * scheme as the size and spacing actors.
     */
    public class CharShapeRatioSpinActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            Spin pCtrl = (Spin)control;

            int	percent = (int)pCtrl.getCur();

            paramSet.setInt(16405, 2,percent);
            paramSet.setInt(16406, 2,percent);
            paramSet.setInt(16407,2,percent);
            paramSet.setInt(16408,2,percent);
            paramSet.setInt(16409,2,percent);
            paramSet.setInt(16410,2,percent);
            paramSet.setInt(16411,2,percent);
        }
    }





    /**
     * Writes the selected style index to item 28672 with type 5. StyleListComboActor does the same
     * from a combo, so both controls share one encoding. With no selection, -1 would be written.
     */
    public class HwpStyleListActor extends  HwpCmdActor{

        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet){
            List pCtrl = (List)control;

            if ( pCtrl == null )
                return;


            int index = pCtrl.getSelectedIndex();
            paramSet.setInt(28672,5,index);
        };
    }

    public class StyleListComboActor extends HwpCmdActor{


        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet){

            Combo pCtrl = (Combo)control;

            if(pCtrl==null)
                return;

            int index = pCtrl.getSelectedIndex();
            paramSet.setInt(28672,5,index);
        }
    }

    /**
     * run sets app property 74 (header) or 75 (footer) from the command name. It then checks
     * exactly one of the three sibling buttons so they behave as one choice group. An unknown
     * command name changes nothing but still returns true.
     */
    public class HeaderFooterTypeActor extends HwpCmdActor {
        @Override
        public boolean run(Context context, Command command, IControl control) {
            HwpApcActivity hwpApcActivity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();

            // type values: 0 = both, 1 = even, 2 = odd
            if(command.getName().equals("HeaderTypeBoth")) {
                hwpApcActivity.getHwpApp().setProperty(74, 0);
                setCheckHeaderType(control, 0);
            } else if(command.getName().equals("HeaderTypeOdd")) {
                // Odd maps to 2 and Even to 1. The helpers below use the same numbers to decide
                // which button to check.
                hwpApcActivity.getHwpApp().setProperty(74, 2);
                setCheckHeaderType(control, 2);
            } else if(command.getName().equals("HeaderTypeEven")) {
                hwpApcActivity.getHwpApp().setProperty(74, 1);
                setCheckHeaderType(control, 1);
            } else if(command.getName().equals("FooterTypeBoth")) {
                hwpApcActivity.getHwpApp().setProperty(75, 0);
                setCheckFooterType(control, 0);
            } else if(command.getName().equals("FooterTypeOdd")) {
                hwpApcActivity.getHwpApp().setProperty(75, 2);
                setCheckFooterType(control, 2);
            } else if(command.getName().equals("FooterTypeEven")) {
                hwpApcActivity.getHwpApp().setProperty(75, 1);
                setCheckFooterType(control, 1);
            }
            return true;
        }

        /**
         * Finds the three header-type buttons in the firing button's parent by their named IDs. It
         * checks only the one matching headerType and unchecks the other two. The control must be
         * a Button whose parent holds all three.
         */
        private void setCheckHeaderType(IControl control, int headerType) {
            Button pButton = (Button) control;
            Context context = pButton.getContext();
            int idcHeadTypeBoth = FrameEngine.getInstance()
                    .getStringManager()
                    .getIdByString(context, "{IDC_HeaderTypeBoth}");
            int idcHeadTypeOdd = FrameEngine.getInstance()
                    .getStringManager()
                    .getIdByString(context, "{IDC_HeaderTypeOdd}");
            int idcHeadTypeEven = FrameEngine.getInstance()
                    .getStringManager()
                    .getIdByString(context, "{IDC_HeaderTypeEven}");
            Button headerTypeBothButton = (Button) pButton.getParentView().findById(idcHeadTypeBoth);
            Button headerTypeOddButton = (Button) pButton.getParentView().findById(idcHeadTypeOdd);
            Button headerTypeEvenButton = (Button) pButton.getParentView().findById(idcHeadTypeEven);
            headerTypeBothButton.setChecked(headerType == 0);
            headerTypeOddButton.setChecked(headerType == 2);
            headerTypeEvenButton.setChecked(headerType == 1);
        }

        /**
         * The footer counterpart of setCheckHeaderType. It uses the same 0/2/1 mapping with the
         * footer button IDs.
         */
        private void setCheckFooterType(IControl control, int footerType) {
            Button pButton = (Button) control;
            Context context = pButton.getContext();
            int idcFootTypeBoth = FrameEngine.getInstance()
                    .getStringManager()
                    .getIdByString(context, "{IDC_FooterTypeBoth}");
            int idcFootTypeOdd = FrameEngine.getInstance()
                    .getStringManager()
                    .getIdByString(context, "{IDC_FooterTypeOdd}");
            int idcFootTypeEven = FrameEngine.getInstance()
                    .getStringManager()
                    .getIdByString(context, "{IDC_FooterTypeEven}");
            Button footerTypeBothButton = (Button) pButton.getParentView().findById(idcFootTypeBoth);
            Button footerTypeOddButton = (Button) pButton.getParentView().findById(idcFootTypeOdd);
            Button footerTypeEvenButton = (Button) pButton.getParentView().findById(idcFootTypeEven);
            footerTypeBothButton.setChecked(footerType == 0);
            footerTypeOddButton.setChecked(footerType == 2);
            footerTypeEvenButton.setChecked(footerType == 1);
        }
    }

    /**
     * Runs the frame group UI action for this command with the chosen list index, then clears the
     * selection. An empty selection returns false without running anything.
     */
    public class HeaderListActor extends HwpCmdActor {

        @Override
        public boolean run(Context context, Command command, IControl pCtrl) {
            HwpApcActivity hwpApcActivity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();
            List pList = (List)pCtrl;

            if ( pList == null || hwpApcActivity == null)
                return false;

            int index = pList.getSelectedIndex();
            if(index == -1) {
                return false;
            }

            // Clearing the selection before the action makes the list show nothing selected
            // afterward. Picking the same entry again is then a new selection.
            pList.setSelectedIndex(-1);

            // The action ID comes from the base class's command map, looked up by command name.
            // The index is passed as the action's third argument.
            hwpApcActivity.executeFrameGroupUIAction(getCmdActorMap().get(command.getName()), 0, index);
            // Entry 0 also posts a request to show the soft keyboard after the action is queued.
            if(index == 0)
                hwpApcActivity.postShowSoftInput();

            return true;
        }
    }

    /**
     * Identical to HeaderListActor except for the command it is bound to.
     */
    public class FooterListActor extends HwpCmdActor {

        @Override
        public boolean run(Context context, Command command, IControl pCtrl) {
            HwpApcActivity hwpApcActivity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();
            List pList = (List)pCtrl;

            if ( pList == null || hwpApcActivity == null)
                return false;

            int index = pList.getSelectedIndex();
            if(index == -1) {
                return false;
            }

            pList.setSelectedIndex(-1);

            hwpApcActivity.executeFrameGroupUIAction(getCmdActorMap().get(command.getName()), 0, index);
            if(index == 0)
                hwpApcActivity.postShowSoftInput();

            return true;
        }
    };

    /**
     * Writes the combo index to item 16400 with type 6.
     */
    public class ParaShapeAlignVertComboActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            Combo ctrl = (Combo) control;

            if (ctrl == null)
                return;

            paramSet.setInt(16400, 6, ctrl.getSelectedIndex());
        }
    };

    /**
     * Matches the combo's label text against three localized labels to get a numeric start-number
     * type. It writes the chosen type and, for type 1, the start value into sub-set 24577.
     */
    public class ParaShapeStartNumberTypeActor extends HwpCmdActor {

        private SparseArray<String> typeMap = new SparseArray<String>();

        /**
         * The labels are loaded once, in the constructor, through the frame activity. That
         * activity must already exist and be an HwpApcActivity when this actor is built. Keys 0, 1
         * and 2 are the codes written later.
         */
        public ParaShapeStartNumberTypeActor() {
            HwpApcActivity hwpApcActivity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();
            int FONT_NUMBER_ID = FrameEngine.getInstance().getStringManager().getIdByString(hwpApcActivity, "{Hwp___Group1___ActionGroup1___IDD_NUMBER_PARA_IDC_RADIO_NS_FORNT_NUMBER}");
            int START_NUMBER_ID = FrameEngine.getInstance().getStringManager().getIdByString(hwpApcActivity, "{Hwp___Group1___ActionGroup1___IDD_NUMBER_PARA_IDC_RADIO_NS_START_NUMBER}");
            int PREV_NUMBER = FrameEngine.getInstance().getStringManager().getIdByString(hwpApcActivity, "{Hwp___Group1___ActionGroup1___IDD_NUMBER_PARA_IDC_RADIO_NS_PREV_NUMBER}");

            String fontNumber = FrameEngine.getInstance().getStringManager().getStringById(hwpApcActivity, FONT_NUMBER_ID);
            String startNumber = FrameEngine.getInstance().getStringManager().getStringById(hwpApcActivity, START_NUMBER_ID);
            String prevNumber = FrameEngine.getInstance().getStringManager().getStringById(hwpApcActivity, PREV_NUMBER);

            typeMap.append(0, fontNumber);
            typeMap.append(1, startNumber);
            typeMap.append(2, prevNumber);
        }

        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet paramSet) {
            Combo pCombo = (Combo) control;

            if(pCombo == null)
                return;

            String comboStr = pCombo.getCurItem();

            HncParameterSet pSubParamSet = paramSet.getItemSet(24577);
            if (pSubParamSet != null) {
                int TS_STRING_SHAPE_IDS_Tab_Text = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Text}");
                int IDC_ParaShapeStartNumber = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ParaShapeStartNumber}");
                // The start-number spin is reached through the selected workspace item's text tab.
                // It is looked up before the type is known, so that path must exist whenever
                // sub-set 24577 is present.
                Spin pToggleSpin = (Spin) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().findTabItemById(TS_STRING_SHAPE_IDS_Tab_Text).findById(IDC_ParaShapeStartNumber);

                // The label is matched by its text and the matching key is used. A label that is
                // not in the map gives -1.
                int startNumberType = -1;
                for (int i = 0; i < typeMap.size(); i++) {
                    if (comboStr != null && comboStr.equals(typeMap.valueAt(i))) {
                        startNumberType = typeMap.keyAt(i);
                        break;
                    }
                }

                pSubParamSet.setUInt(16455, 6, startNumberType);

                // The start value is written to items 16454 and 16456 only for type 1, and only
                // while the spin holds a definite value. Otherwise item 16454 is removed if
                // present, and item 16456 is left as it was.
                if (startNumberType == 1 && !pToggleSpin.getDoNotCare()) {
                    pSubParamSet.setUInt(16454, 7, (int) pToggleSpin.getCur());
                    pSubParamSet.setUInt(16456, 7, (int) pToggleSpin.getCur());
                } else {
                    if (pSubParamSet.itemExists(16454))
                        pSubParamSet.removeItem(16454);
                }
            }
        }
    };

    /**
     * Editing the start number implies start-number type 1. So type 1 is always written with the
     * value, unlike ParaShapeStartNumberTypeActor, which checks the combo. Sub-set 24577 must
     * exist here.
     */
    public class ParaShapeStartNumberActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet paramSet) {
            Spin pCtrl = (Spin)control;
            if (pCtrl == null)
                return;

            int	value = (int)pCtrl.getCur();

            HncParameterSet pSubParamSet = paramSet.getItemSet(24577);
            pSubParamSet.setUInt(16455, 6, 1);
            pSubParamSet.setUInt(16454, 7, value);
            pSubParamSet.setUInt(16456, 7, value);
        }
    };

    public class ParaShapeSnapToGridActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            Check ctrl = (Check)control;

            // state 3 leaves the value unchanged
            if(ctrl == null || ctrl.getControlChecked() == 3) {
                return;
            }

            // Check state 1 writes 1 and any other state except 3 writes 0, so an unchecked box
            // clears item 16394.
            paramSet.setInt(16394, 2, ctrl.getControlChecked() != 1 ? 0 : 1);
        }
    };

    /**
     * One actor serves eight commands. The command name picks which item receives 1 or 0 from the
     * button's checked state, and a name not listed writes nothing.
     */
    public class ParaShapeExtCheckActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            Button ctrl = (Button)control;

            if(ctrl == null) {
                return;
            }

            int value = ctrl.getChecked() ? 1 : 0;
                String cmdName = command.getName();
                if (cmdName.compareTo("ParaShapeKeepWidowOrphanLine") == 0) {
                    paramSet.setUInt(16396, 6, value);
                } else if(cmdName.compareTo("ParaShapeKeepWithNext") == 0) {
                    paramSet.setUInt(16397, 6, value);
                } else if(cmdName.compareTo("ParaShapeKeepParagraph") == 0) {
                    paramSet.setUInt(16398, 6, value);
                } else if(cmdName.compareTo("ParaShapePageBreakBefore") == 0) {
                    paramSet.setUInt(16399, 6, value);
                } else if(cmdName.compareTo("ParaShapeFontLineHeight") == 0) {
                    paramSet.setUInt(16401, 6, value);
                } else if(cmdName.compareTo("ParaShapeSqueeze") == 0) {
                    paramSet.setUInt(16411, 6, value);
                } else if(cmdName.compareTo("ParaShapeAutoSpaceEasianEng") == 0) {
                    paramSet.setUInt(16412, 6, value);
                } else if(cmdName.compareTo("ParaShapeAutoSpaceEasianNum") == 0) {
                    paramSet.setUInt(16413, 6, value);
                }
        }
    };

    /**
     * Writes the selected index directly to item 16392. No null check is made on the control.
     */
    public class ParaShapeBreakLatinWordActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            Combo ctrl = (Combo) control;
            int value = ctrl.getSelectedIndex();
            paramSet.setUInt(16392, 6, value);
        }
    };

    /**
     * Same as ParaShapeBreakLatinWordActor but writes item 16393.
     */
    public class ParaShapeBreakNonLatinWordActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            Combo ctrl = (Combo) control;
            int value = ctrl.getSelectedIndex();
            paramSet.setUInt(16393, 6, value);
        }
    };

    public class ParaShapeCondenseSpinActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            Spin pCtrl = (Spin)control;
            int  value = (int)pCtrl.getCur();
            // The spin value is stored as 100 minus itself, so 20 becomes 80 and 0 becomes 100.
            value = 100 - value;
            paramSet.setUInt(16395, 6, value);
        }
    };

    /**
     * Writes the selected heading-type index to item 16402, or nothing for a null control.
     */
    public class ParaShapeHeadingTypeComboActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            Combo ctrl = (Combo) control;

            if(ctrl == null)
                return;

            int value = ctrl.getSelectedIndex();

            paramSet.setUInt(16402, 6, value);
        }
    };

    /**
     * Writes the selected level index to item 16403, or nothing for a null control.
     */
    public class ParaShapeLevelComboActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            Combo ctrl = (Combo) control;

            if(ctrl == null)
                return;

            int value = ctrl.getSelectedIndex();

            paramSet.setUInt(16403, 6, value);
        }
    };

    /**
     * One spin actor serves margins, spacing and indentation, chosen by command name. Values in
     * points are multiplied by 100 and then shifted left one bit, which doubles them.
     */
    public class ParaShapeActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            Spin pCtrl = (Spin)control;
            double value;

            if(pCtrl == null)
                return;

            value = pCtrl.getCur();
                String cmdName = command.getName();
                if(cmdName.compareTo("ParaLeftMargin") == 0) {
                    // For example, 10.0 gives 1000, and shifting it left gives 2000. A name not
                    // listed in this chain writes nothing.
                    paramSet.setInt(16384, 4, (int)((float)value * 100.0F) << 1);
                    } else if(cmdName.compareTo("ParaRightMargin") == 0)  {
                    paramSet.setInt(16385, 4, (int)((float)value * 100.0F) << 1);
                    } else if(cmdName.compareTo("ParaLineSpacing") == 0)  {

                        final int idcLinespacingtype = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ParaLineSpacingType}");
                    // The spacing type is read from the combo two parent levels up. That type
                    // decides whether the spin holds a percentage or points.
                    Combo pCombo = (Combo)(pCtrl.getParentView().getParentView().findById(idcLinespacingtype));

                    if ( pCombo == null ) return;

                    int index = pCombo.getSelectedIndex();

                    paramSet.setInt(16389, 6, index);

                    switch( index )
                    {
                        case 0:
                            // A percentage is stored unscaled, matching the 160 default set by
                            // ParaLineSpacingTypeActor.
                            paramSet.setInt(16390, 4,(int)value);
                            break;

                        case 1:
                        case 3:
                        case 2:
                            // For point types, 16.0 becomes 3200, the default written by
                            // ParaLineSpacingTypeActor for types 1 and 3.
                            paramSet.setInt(16390, 4,(int)((float)value * 100.0F) << 1);
                            break;
                    }
                }else if(cmdName.compareTo("ParaPrevSpacing") == 0) {
                    paramSet.setInt(16387, 4, (int)((float)value * 100.0F) << 1);
                    } else if(cmdName.compareTo("ParaNextSpacing") == 0)  {
                    paramSet.setInt(16388, 4, (int)((float)value * 100.0F) << 1);
                    } else if(cmdName.compareTo("ParaIndentation") == 0)  {
                        final int idcIndentationtype = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_ParaIndentationType}");
                        Combo pCombo = (Combo)(pCtrl.getParentView().getParentView().findById(idcIndentationtype));

                        if ( pCombo == null ) return;

                        int index = pCombo.getSelectedIndex();
                        // Entry 1 of the indentation-type combo stores a negative indent, matching
                        // ParaIndentationTypeActor. For example, 5 becomes -5 and then -1000 after
                        // scaling.
                        if(index == 1 && value > 0)		// 내어쓰기
                        value = value * -1.0;

                    paramSet.setInt(16386, 4, (int)((float)value * 100.0F) << 1);
                }
        }
    };

    /**
     * Acts only when the free-draw handler's editMode is 0. It then opens workspace tab 2 and
     * marks the last menu-bar button as selected. The context must be an HwpApcActivity.
     */
    public class ObjectPropertyDlgActor extends HwpDlgActor {

        @Override
        public boolean run(Context context, Command command)
        {
            HwpApcActivity activity = (HwpApcActivity)context;

            if(activity.getFreeDrawHandler().editMode == 0)
            {
                activity.getWorkspaceHandler().selectTab(2, null);

                Button menuBarPushButton = (Button)FrameEngine.getInstance().getFrame().getMenuBar().getLastMenuBarButton();
                if(menuBarPushButton != null)
                    menuBarPushButton.setControlSelected(true);
            }
            return true;
        }
    }

    public class LinePropertyDlgActor extends HwpDlgActor {

        @Override
        public boolean run(Context context, Command command)
        {
            HwpApcActivity activity = (HwpApcActivity) context;

            if (activity.getFreeDrawHandler().editMode == 0) {
                int nMode;
                // The tab index depends on the UI style: phone, new tablet and simple UI use tab
                // 2, and every other style uses tab 0.
                if (activity.isPhoneUi() || activity.isTabletNewUi() || activity.isSimpleUI())
                    nMode = 2;
                else
                    nMode = 0;

                activity.getWorkspaceHandler().selectTab(nMode, null);
            }
            return true;
        }
    }


    /**
     * Picks an index from a list selection or from a specific header button, then runs this
     * command's frame group action with it. A button other than HEAD_3 passes -1.
     */
    public class NumberBulletListActor extends HwpCmdActor {
        @Override
        public boolean run(Context context, Command command, IControl pCtrl) {
            HwpApcActivity hwpApcActivity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();
            int nIndex = -1;

            if((pCtrl instanceof List) == true) {
                List pList = (List)pCtrl;

                if ( pList == null || hwpApcActivity == null)
                    return false;

                nIndex = pList.getSelectedIndex();

                // Lists in a workspace container are shifted up by one, so their entry 0 is sent
                // as 1. The -1 test below then sees the shifted value.
                if(pList.getContainerType() == Attribute.ContainerType.WorkspaceItem || pList.getContainerType()  == Attribute.ContainerType.WorkspaceNavigate)
                    nIndex += 1;
                if(nIndex == -1) {
                    return false;
                }
            }
            else {
                Button pButton = (Button)pCtrl;
                if(pButton.getId() == R.string.IDC_LIST_CONTROL_HEAD_3)
                    nIndex = 1;
            }

            hwpApcActivity.executeFrameGroupUIAction(getCmdActorMap().get(command.getName()),0,nIndex);

            return true;
        }

    }

    /**
     * Works like NumberBulletListActor, but clears the list selection after reading it. HEAD_1
     * maps to 0, HEAD_2 to 1, and any other button to -1.
     */
    public class SymbolBulletListActor extends HwpCmdActor {
        @Override
        public boolean run(Context context, Command command, IControl pCtrl) {
            HwpApcActivity hwpApcActivity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();
            int nIndex = -1;

            if((pCtrl instanceof List) == true) {
                List pList = (List)pCtrl;

                if ( pList == null || hwpApcActivity == null)
                    return false;

                nIndex = pList.getSelectedIndex();

                if(pList.getContainerType() == Attribute.ContainerType.WorkspaceItem || pList.getContainerType()  == Attribute.ContainerType.WorkspaceNavigate)
                    nIndex += 1;

                if(nIndex == -1) {
                    return false;
                }
                pList.setSelectedIndex(-1);
            }
            else {
                Button pButton = (Button)pCtrl;
                if(pButton.getId() == R.string.IDC_LIST_CONTROL_HEAD_1)
                    nIndex = 0;
                else if(pButton.getId() == R.string.IDC_LIST_CONTROL_HEAD_2)
                    nIndex = 1;
            }

            hwpApcActivity.executeFrameGroupUIAction(getCmdActorMap().get(command.getName()), 0, nIndex);

            return true;
        }
    }

    /**
     * A list sends its selected index and then clears the selection. Buttons HEAD_1 to HEAD_5 send
     * 0 to 4, and any other control runs nothing but still returns true.
     */
    public class PutOutlineNumberListActor extends HwpCmdActor {

        @Override
        public boolean run(Context context, Command command, IControl pCtrl) {
            HwpApcActivity hwpApcActivity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();
            if((pCtrl instanceof List) == true) {
                List pList = (List)pCtrl;

                if ( pList == null || hwpApcActivity == null)
                    return false;

                int nIndex = pList.getSelectedIndex();
                if(nIndex == -1) {
                    return false;
                }

                pList.setSelectedIndex(-1);

                hwpApcActivity.executeFrameGroupUIAction(getCmdActorMap().get(command.getName()),0,nIndex);
            }
            else if(pCtrl instanceof Button) {
                Button pButton = (Button)pCtrl;

                int id = getCmdActorMap().get(command.getName());
                if(pButton.getId() == R.string.IDC_LIST_CONTROL_HEAD_1)
                    hwpApcActivity.executeFrameGroupUIAction(id,0,0);
                else if(pButton.getId() == R.string.IDC_LIST_CONTROL_HEAD_2)
                    hwpApcActivity.executeFrameGroupUIAction(id,0,1);
                else if(pButton.getId() == R.string.IDC_LIST_CONTROL_HEAD_3)
                    hwpApcActivity.executeFrameGroupUIAction(id,0,2);
                else if(pButton.getId() == R.string.IDC_LIST_CONTROL_HEAD_4)
                    hwpApcActivity.executeFrameGroupUIAction(id,0,3);
                else if(pButton.getId() == R.string.IDC_LIST_CONTROL_HEAD_5)
                    hwpApcActivity.executeFrameGroupUIAction(id,0,4);
            }

            return true;
        }

    }

    /**
     * These two actors and the three dialog actors below rely entirely on their base classes.
     */
    public class IndentActor extends HwpCmdActor {}

    public class OutdentActor extends HwpCmdActor {}

    public class InsertDutmalDlgActor extends HwpDlgActor {}

    public class InsertSymbolDlgActor extends HwpDlgActor {}

    public class ComposeCharsDlgActor extends HwpDlgActor {}


    /**
     * Writes 1 to item 16445 when the button is checked and 0 otherwise.
     */
    public class CharShapeUseFontSpaceActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            Button pButton = (Button)control;

            if(pButton == null)
                return;

            paramSet.setUInt(16445,6,pButton.getChecked()? 1 : 0);
        }
    }

    /**
     * Stores the picker's packed color as item 16442, using the same conversion as the text and
     * shade color actors.
     */
    public class CharShapeShadowColorActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            ColorPickerCtrl ctrl = (ColorPickerCtrl)control;

            if(ctrl == null)
                return;

            int color = HwpColorUtil.toPackedColor(ctrl.getColor());

            paramSet.setUInt(16442,6, color);
        }
    }

    public class CharShapeShadowOffsetYActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            Spin ctrl = (Spin)control;

            if(ctrl == null)
                return;

            int selectSize=0;

            // intValue truncates toward zero, so -2.7 becomes -2. The offset goes to item 16441,
            // and the X actor below uses 16440.
            selectSize = Double.valueOf(ctrl.getCur()).intValue();

            paramSet.setInt(16441,2, selectSize);
        }
    }

    public class CharShapeShadowOffsetXActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            Spin ctrl = (Spin)control;

            if(ctrl == null)
                return;

            int selectSize=0;

            selectSize = Double.valueOf(ctrl.getCur()).intValue();

            paramSet.setInt(16440,2, selectSize);
        }
    }

    /**
     * Writes the combo index unchanged to item 16435.
     */
    public class CharShapeShadowTypeComboActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            Combo ctrl= (Combo)control;

            if(ctrl == null)
                return;

            int index = ctrl.getSelectedIndex();
            paramSet.setUInt(16435,6, index);
        }
    }

    /**
     * The outline entries are one-based in item 16434. CharShapeOutlineNoneActor writes 0, the
     * only value list entries never produce.
     */
    public class CharShapeOutlineListActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            List ctrl= (List)control;

            if(ctrl == null)
                return;

            int index = ctrl.getSelectedIndex();
            paramSet.setUInt(16434,6, index + 1);// 0 means no outline, so list entries start at 1
        }
    }

    public class CharShapeOutlineNoneActor extends HwpCmdActor {
        @Override
        public void modifySet(Context context, Command command,IControl control ,HncParameterSet paramSet) {
            paramSet.setUInt(16434,6, 0);
        }
    }



}
