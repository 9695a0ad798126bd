/*
 * Groups updaters that keep formula-ribbon controls in step with the spreadsheet: enable rules for
 * the function-library, calculation-option and name-definition menus, toggle and combo states for
 * formula display and recalculation mode, and the recent-function list. The menu updaters share
 * one pattern. beforeCheckEnable picks a flag mask and uses 260 instead when the control's command
 * is "MultiSelect". It returns false in pick-range mode unless bit 4 of the mask is set, then asks
 * the app's checkFlagEnabled. checkEnable then tests the document. All state is read through
 * mActivity.mHclViewLayout.
 */
package com.lordedor.office.hcell.editor.hcelllib.updator;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.office.hcell.HclDoc;

import java.util.ArrayList;

public class MathActor {
    /**
     * Adds nothing to HclBaseUpdater, so enable and UI behavior come wholly from the base class;
     * the same holds for every other empty updater in this file.
     */
    public class DatabaseFunctionListUpdater extends HclBaseUpdater { // 데이터 함수 리스트 업데이트
    }

    public class ScienceFunctionListUpdater extends HclBaseUpdater { // 과학 함수 리스트 업데이트
    }

    public class InformationFunctionListUpdater extends HclBaseUpdater { // 정보 함수 리스트 업데이트
    }

    public class StatisticFunctionListUpdater extends HclBaseUpdater { // 통계 함수 리스트 업데이트
    }

    public class TrigonometricFunctionListUpdater extends HclBaseUpdater { // 삼각 함수 리스트 업데이트
    }

    public class MathFunctionListUpdater extends HclBaseUpdater { // 수학/삼각 함수 리스트 업데이트
    }

    public class DateTimeFunctionListUpdater extends HclBaseUpdater { // 날짜 및 시간 함수 리스트 업데이트
    }

    public class LogicalFunctionListUpdater extends HclBaseUpdater { // 논리 함수 리스트 업데이트
    }

    public class SearchFunctionListUpdater extends HclBaseUpdater { // 찾기 및 참조 영역 함수 리스트 업데이트
    }

    public class StringFunctionListUpdater extends HclBaseUpdater { // 문자열 함수 리스트 업데이트
    }

    public class FinanceFunctionListUpdater extends HclBaseUpdater { // 재무 함수 리스트 업데이트
    }

    public class FunctionListUpdater extends HclBaseUpdater { // 함수 라이브러리 업데이트
    }

    public class FunctionListMenuUpdater extends HclBaseUpdater { // 함수 라이브러리 메뉴 업데이트
        @Override
        protected boolean beforeCheckEnable(IControl control, int pos) {
            // A null control has no command to inspect, so it is reported disabled before any flag
            // work.
            if (control == null) {
                return false;
            }

            // Mask for ordinary controls; 4227072 & 4 == 0, so pick-range mode disables this menu
            // below.
            int flagEnabled = 4227072;

            // MultiSelect controls use mask 260, and 260 & 4 == 4, so they stay eligible while a
            // range is being picked.
            if(control.getCommand() != null && control.getCommand().compareTo("MultiSelect") == 0) {
                flagEnabled = 260;
            }

            if((flagEnabled & 4) == 0 && checkPickRangeMode()) {
                return false;
            }

            // With no activity the flag check is skipped and true is returned; otherwise the app
            // decides from the mask, passing 1 as the second argument as every beforeCheckEnable
            // in this file does.
            return mActivity == null || mActivity.mHclViewLayout.app.checkFlagEnabled(flagEnabled, 1);
        }

        @Override
        public boolean checkEnable(IControl control, int pos) {
            // Disabled when there is no activity or document, while an object is selected (queried
            // with -1, false), or while the document is in editing mode.
            if (mActivity == null) {
                return false;
            }
            HclDoc doc = mActivity.mHclViewLayout.doc;
            if(doc == null) {
                return false;
            }
            // 개체 선택 상태 시 enable 안됨.
            return !doc.isObjectSelected(-1, false)
                    && !doc.isEditingMode();
        }
    }

    /**
     * Keeps the parent's flag mask and pick-range test but relaxes checkEnable: editing mode no
     * longer disables the menu, only a selected object or a missing activity or document.
     */
    public class FunctionListMenuPUIUpdater extends FunctionListMenuUpdater { // PUI - 함수 라이브러리 메뉴 업데이트
        @Override
        public boolean checkEnable(IControl control, int pos) {

            if (mActivity == null) {
                return false;
            }
            HclDoc doc = mActivity.mHclViewLayout.doc;
            if(doc == null) {
                return false;
            }
            // 개체 선택 상태 시 enable 안됨.
            return !doc.isObjectSelected(-1, false);
        }
    }

    /**
     * Same enable pattern as FunctionListMenuUpdater, but with mask 1024 for ordinary controls;
     * 1024 & 4 == 0, so pick-range mode disables it unless the command is MultiSelect.
     */
    public class CalcTypeMenuUpdater extends HclBaseUpdater { // 계산 옵션 메뉴 업데이트
        @Override
        protected boolean beforeCheckEnable(IControl control, int pos) {
            if (control == null) {
                return false;
            }

            int flagEnabled = 1024;
            if (control.getCommand() != null && control.getCommand().compareTo("MultiSelect") == 0) {
                flagEnabled = 260;
            }

            if((flagEnabled & 4) == 0 && checkPickRangeMode()) {
                return false;
            }

            return mActivity == null || mActivity.mHclViewLayout.app.checkFlagEnabled(flagEnabled, 1);
        }

        @Override
        public boolean checkEnable(IControl control, int pos) {
            if (mActivity == null) {
                return false;
            }
            HclDoc doc = mActivity.mHclViewLayout.doc;
            if(doc == null) {
                return false;
            }
            // 개체 선택 상태 시 enable 안됨.
            return !doc.isObjectSelected(-1, false)
                    && !doc.isEditingMode();
        }
    }

    /**
     * Mirrors the app's formula-visibility flag as the button's checked state; a button that is
     * not already a toggle is made one first, as in every toggle updater here.
     */
    public class ViewEquationUpdater extends HclUpdater { // 수식 전체 표시
        @Override
        public void modifyUI(IControl widget, int nPos) {
            boolean bValue = mActivity.mHclViewLayout.app.GetFormulasVisible();
            // Toggle 타입의 버튼이 아니면 toggle 세팅
            if(((Button)widget).getToggle() == false)
                ((Button) widget).setToggle(true);
            ((Button) widget).setChecked(bValue);
        }
    }

    public class CalcTypeAutoUpdater extends HclUpdater { // 수식 자동 계산
        @Override
        protected void modifyUI(IControl widget, int nPos) {
            boolean bValue = mActivity.mHclViewLayout.doc.getAutomaticRecalc();
            // Toggle 타입의 버튼이 아니면 toggle 세팅
            if(((Button)widget).getToggle() == false)
                ((Button) widget).setToggle(true);
            ((Button) widget).setChecked(bValue);
        }
    }

    /**
     * Reads the same getAutomaticRecalc flag as CalcTypeAutoUpdater but checks on false, so
     * exactly one of the two buttons is checked at a time.
     */
    public class CalcTypeManualUpdater extends HclUpdater { // 수식 수동 계산
        @Override
        protected void modifyUI(IControl widget, int nPos) {
            boolean bValue = mActivity.mHclViewLayout.doc.getAutomaticRecalc();
            // Toggle 타입의 버튼이 아니면 toggle 세팅
            if(((Button)widget).getToggle() == false)
                ((Button) widget).setToggle(true);
            ((Button) widget).setChecked(!bValue);
        }
    }

    public class CalcTypeComboUpdater extends HclUpdater { // 수식 계산 콤보 업데이트
        @Override
        protected void modifyUI(IControl widget, int nPos) {
            // Index 0 stands for automatic and 1 for manual: a true recalc flag selects 0 and
            // false selects 1.
            boolean bValue = mActivity.mHclViewLayout.doc.getAutomaticRecalc();
            ((Combo) widget).setSelectedIndex(!bValue ? 1:0);
        }

        @Override
        public boolean checkEnable(IControl control, int pos) {
            if (mActivity == null) {
                return false;
            }
            HclDoc doc = mActivity.mHclViewLayout.doc;
            if(doc == null) {
                return false;
            }
            // 개체 선택 상태 시 enable 안됨.
            return !doc.isObjectSelected(-1, false)
                    && !doc.isEditingMode();
        }
    }

    public class RecentFunctionListUpdater extends HclUpdater { // 최근 함수
        @Override
        public void modifyUI(IControl widget, int nPos) {
            // Rebuilds the list on every update: all items are removed, then one Label per recent
            // function is added in list order.
            if(mActivity == null)
                return;
            List funcListCtrl = ((List) widget);
            ArrayList<String> funcList = mActivity.mHclViewLayout.getEqView().getFuncList();	// 최근 함수 리스트

            funcListCtrl.removeItemAll();

            //최근 함수 리스트 추가
            int i = 0;

            // 마지막 항목을 제외한 함수는 이름을 변환하여 추가
            HclDoc doc = mActivity.mHclViewLayout.doc;
            // Every entry but the last gets its caption from doc.convertFuncName(name, false); the
            // entry at funcList.size() - 1 is added below with its stored text. For three names,
            // indexes 0 and 1 are converted and index 2 is not.
            for (i = 0; i < funcList.size() - 1; i++)
            {
                Label labelCtrl = new Label(funcListCtrl.getContext(), funcListCtrl.getSkin());

                labelCtrl.setCaption(doc.convertFuncName(funcList.get(i), false));
                funcListCtrl.addItem(labelCtrl);
            }
            Label labelCtrl = new Label(funcListCtrl.getContext(), funcListCtrl.getSkin());
            labelCtrl.setCaption(funcList.get(funcList.size() - 1));
            funcListCtrl.addItem(labelCtrl);
        }

        /**
         * Always enabled, skipping the document and object-selection tests the menu updaters
         * apply.
         */
        @Override
        public boolean checkEnable(IControl widget, int nPos) {
            return true;
        }
    }

    public class FunctionAutoSumUpdater extends HclUpdater { // 자동 합계 업데이트
        @Override
        protected boolean initUpdateView(IControl widget, int nPos) {
            // The control is enabled before the base initUpdateView runs, and the base's return
            // value is passed through unchanged.
            widget.setControlEnabled(true);
            return super.initUpdateView(widget, nPos);
        }
    }

    public class FunctionAutoSumDlgUpdater extends HclUpdater { // 함수 삽입 업데이트
        @Override
        public boolean checkEnable(IControl control, int pos) {
            if (mActivity == null) {
                return false;
            }
            HclDoc doc = mActivity.mHclViewLayout.doc;
            if(doc == null) {
                return false;
            }
            // 개체 선택 상태 시 enable 안됨.
            return !doc.isObjectSelected(-1, false);
        }
    }

    public class DefineFunctionNameDlgMenuUpdater extends HclBaseUpdater { // 명령 메뉴 업데이트
        @Override
        protected boolean beforeCheckEnable(IControl control, int pos) {
            if (control == null) {
                return false;
            }

            // 295952 & 4 == 0, so pick-range mode disables this menu unless the command is
            // MultiSelect; checkEnable is left to the base class.
            int flagEnabled = 295952;

            if(control.getCommand() != null && control.getCommand().compareTo("MultiSelect") == 0) {
                flagEnabled = 260;
            }

            if((flagEnabled & 4) == 0 && checkPickRangeMode()) {
                return false;
            }

            return mActivity == null || mActivity.mHclViewLayout.app.checkFlagEnabled(flagEnabled, 1);
        }
    }

}
