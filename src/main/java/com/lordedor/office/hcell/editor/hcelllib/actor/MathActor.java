/*
 * Calculation and function-insertion actors are inner classes here, so creating one needs an
 * enclosing MathActor instance. The calculation-type combo runs one of two action IDs and then
 * redraws the view. The function-list actor turns the chosen list and item into a group index and
 * function name. On phone skins it writes the formula straight into the cell editor; elsewhere it
 * opens a prefilled FuncParamDlg.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.dialog.FuncParamDlg;

public class MathActor {
	
	 /**
     * CalcType "자동" Actor;
     */
    public class CalcTypeAutoActor extends HclCmdActor {

        public CalcTypeAutoActor() {
            super();
        }

    }

    /**
     * CalcType "수동" Actor;
     */
    public class CalcTypeManualActor extends HclCmdActor {

        public CalcTypeManualActor() {
            super();
        }

    }
    
    public class CalcTypeComboActor extends HclCmdActor {

        public CalcTypeComboActor() {
            super();
        }

        @Override
        public boolean run(Context context, Command com, IControl ctrl) {

			// Index 0 runs 0xd31b; any other index runs 0xd31c.
			int selectedIndex = ((Combo) ctrl).getSelectedIndex();

			int aid;
			if (selectedIndex == 0) {
				aid = 0xd31b;
			} else {
				aid = 0xd31c;

			}
			HCell activity = (HCell) context;
			boolean bRet = activity.mHclViewLayout
					.executeAction(aid);
			// The view is redrawn whether or not the action succeeded.
			activity.updateViewAll();
			return bRet;
        }

    }
    
    public class ViewEquationActor extends HclCmdActor {

        public ViewEquationActor() {
            super();
        }
    }

    public class HclFuncDlgActor extends HclDlgActor {

    	/**
    	 * run(IControl) sets these three fields and run(Context, Command) reads them, so the
    	 * control-based run must come first.
    	 */
    	protected int mGroupIndex;
    	protected String mFuncName;
    	protected boolean mFuncParamMode;
    	
        public HclFuncDlgActor() {
            super();
        }
        
        @Override
        public boolean run(IControl ctrl) {
            boolean bRet = false;
            String cmd = ctrl.getCommand(); // 컨트롤 커맨드 명칭
            mGroupIndex = getGroupIndex(cmd);

            // Commands outside the twelve function lists stop here without calling super.run.
            if(mGroupIndex == 0)
                return false;

            List list = (List) ctrl;
            setFuncName(list.getListItem(list.getSelectedIndex()).getCaption());
            // A category list always uses the parameter dialog. In the recent list it does so
            // unless the last item is selected: with 5 items, index 4 gives 5 > 5, false, while
            // index 2 gives true.
            mFuncParamMode = (mGroupIndex!=1)||(list.getCount()>(list.getSelectedIndex()+1));
            bRet = super.run(ctrl);

            return bRet;
        }

        @Override
        public boolean run(Context context, Command com)
        {
            // Phone skins skip the dialog entirely, so mFuncParamMode matters only on other skins.
            if(FrameEngine.getInstance().getSkin().isPhoneUI())
            {
                return executeNonUI(context, mGroupIndex, mFuncName);
            }
            else
            {
                if(mFuncParamMode)
                {
                    showFuncParamDlg(context, mGroupIndex ,mFuncName);
                    return true;
                }
                return super.run(context, com);
            }
        }

        public boolean executeNonUI(Context context, int groupIndex, String funcName)
        {
            HCell activity = (HCell) context;
            mActivity.mHclViewLayout.app.setProperty(128, funcName);
            String formula = "=" + funcName + "()";
            // For SUM the formula is =SUM(), length 6, so pos 5 gives an empty selection just
            // before the closing parenthesis.
            int pos=formula.length()-1;
            activity.mHclViewLayout.doc.setEditText(formula, pos, pos);
            return true;
        }


        public void showFuncParamDlg(Context context, int groupIndex, String funcName)
        {
            // mAid must be set before initDefault, which creates the action from it.
            mAid = 0xd211;
            mActivity.mHclViewLayout.app.setProperty(128, funcName);
            boolean bInit = this.initDefault();
            if(!bInit)
                return;

            mActivity.mHclViewLayout.app.setProperty(128, "");
            // mSet is the set initDefault just built; it gets the group index and function name,
            // then goes to both the document and the dialog.
            mSet.setUInt(0x4010, 9, 1);
            mSet.setUInt(0x4013, 9, groupIndex);
            mSet.setString(0x4012, funcName);
            HCell activity = (HCell) context;
            activity.mHclViewLayout.doc.setParamSet(mSet);
            FuncParamDlg dlg = new FuncParamDlg();
            dlg.initParams(mSet, context, this);
            dlg.getControls(); // 해당 대화상자 컨트롤들을 가져오고
            dlg.addListener(); // 해당 대화상자 컨트롤들에 리스너 붙임
            dlg.show();
        }

        public int getGroupIndex(String cmd)
        {
            int groupIndex = 0;
            // compareTo == 0 is exact, case-sensitive equality; any other command gives 0.
            if(cmd.compareTo("RecentFunctionList") == 0)                groupIndex = 1;
            else if (cmd.compareTo("FinanceFunctionList") == 0)         groupIndex = 2;
            else if(cmd.compareTo("StringFunctionList") == 0)           groupIndex = 3;
            else if(cmd.compareTo("SearchFunctionList") == 0)           groupIndex = 4;
            else if(cmd.compareTo("LogicalFunctionList") == 0)          groupIndex = 5;
            else if(cmd.compareTo("DateTimeFunctionList") == 0)         groupIndex = 6;
            else if(cmd.compareTo("MathFunctionList") == 0)             groupIndex = 7;
            else if(cmd.compareTo("TrigonometricFunctionList") == 0)    groupIndex = 8;
            else if(cmd.compareTo("StatisticFunctionList") == 0)        groupIndex = 9;
            else if(cmd.compareTo("InformationFunctionList") == 0)      groupIndex = 10;
            else if(cmd.compareTo("ScienceFunctionList") == 0)          groupIndex = 11;
            else if(cmd.compareTo("DatabaseFunctionList") == 0)         groupIndex = 12;

            return groupIndex;
        }

        public void setFuncName(String funcName){mFuncName = funcName;};
    }

    /*
        자동 합계 관련 함수 액터
     */
    public class FunctionAutoSumDlgActor  extends HclDlgActor
    {

    }
    
}
