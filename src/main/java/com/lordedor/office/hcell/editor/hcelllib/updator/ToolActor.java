/*
 * Updaters for memo commands, sheet and workbook protection toggles, and dialog menu items. Each
 * reads state through mActivity.mHclViewLayout. Each either narrows the base enable test or sets a
 * toggle's checked state from document or app state; the empty updaters keep their base class
 * behavior.
 */
package com.lordedor.office.hcell.editor.hcelllib.updator;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.widget.Button;

public class ToolActor {
    public class EditMemoUpdater extends HclUpdater { // 메모 추가/편집 업데이트
        @Override
        public boolean checkEnable(IControl control, int pos) {
            // Enabled only at position 0 with a document present, and then only if the app reports
            // action 53556 enabled.
            if (pos != 0 || mActivity.mHclViewLayout.doc == null) return false;
            int nAction = 53556;
            return mActivity.mHclViewLayout.app.isActionEnabled(nAction);
        }
    }

    public class ShowAllMemoUpdater extends HclUpdater { // 모든 메모 표시 업데이트
        @Override
        protected void modifyUI(IControl widget, int nPos) {
            if (mActivity == null) {
                return;
            }

            // Property 17 is read as an Integer; the button is checked only when it equals 2.
            Integer nPresentType =  (Integer)mActivity.mHclViewLayout.app.getProperty(17);
            Button btn = ((Button) widget);
            if(btn.getToggle() == false)	// Toggle 타입의 버튼이 아니면 toggle 세팅
                btn.setToggle(true);
            btn.setChecked(nPresentType == 2);
        }
    }

    public class ProtectionSheetDlgUpdater extends HclUpdater { //시트 보호
        @Override
        protected void modifyUI(IControl widget, int nPos) {
            boolean bEnabled = mActivity.mHclViewLayout.doc.isProtectionEnabled();
            if(((Button) widget).getToggle() == false)
                ((Button) widget).setToggle(true);
            ((Button) widget).setChecked(bEnabled);
        }

        @Override
        public boolean checkEnable(IControl widget, int nPos) {
            // The base test runs first and a false result returns at once; otherwise exactly one
            // selected sheet is required, so two or more disable the item.
            boolean bRet = super.checkEnable(widget, nPos);
            if(!bRet)
                return bRet;

            //시트 선택 1개일 때만 가능
            return mActivity.mHclViewLayout.doc.getSelectedSheets() == 1;
        }
    }

    public class ProtectionDocDlgUpdater extends HclUpdater { // 문서 보호
        @Override
        protected void modifyUI(IControl widget, int nPos) {
            // Checked state mirrors workbook-level protection, where ProtectionSheetDlgUpdater
            // mirrors the sheet's.
            boolean bEnabled = mActivity.mHclViewLayout.doc.isBookProtectionEnabled();
            if(((Button) widget).getToggle() == false)
                ((Button) widget).setToggle(true);
            ((Button) widget).setChecked(bEnabled);
        }
    }

    public class PrevMemoUpdater extends HclUpdater {   // 이전 메모 업데이트

    }

    public class NextMemoUpdater extends HclUpdater {   // 다음 메모 업데이트

    }

    public class ShowHideMemoUpdater extends HclUpdater { // 메모 모든 화면 표시 업데이트
        @Override
        protected void modifyUI(IControl widget, int nPos) {
            if (mActivity == null) {
                return;
            }
            Button btn = ((Button) widget);
            if (btn == null)
                return;
            if(btn.getToggle() == false)	// Toggle 타입의 버튼이 아니면 toggle 세팅
                btn.setToggle(true);
            // The memo display state is asked of native code through the document's handle.
            btn.setChecked(mActivity.mHclViewLayout.doc.nativeIsShowMemo(mActivity.mHclViewLayout.doc.handle));
        }
    }

    public class ConfigDlgUpdater extends HclBaseUpdater { // Config Dlg 업데이트

    }


    public class HomeDlgUpdater extends HclBaseUpdater {    // 홈 Dlg 업데이트

    }
    public class AboutDlgUpdater extends HclBaseUpdater {     // About Dlg 업데이트

    }

    public class HelpDlgMenuUIUpdater extends HclBaseUpdater { // Help Dlg Menu 업데이트
        @Override
        protected boolean beforeCheckEnable(IControl control, int pos) {
            // A missing control or activity disables the item before the view is touched; only
            // when both checks pass does the base beforeCheckEnable decide.
            if (control == null || mActivity == null) return false;
            if (!mActivity.mHclViewLayout.view.isOpened()) return false;    // 문서가 열린 상태에서만 동작

            return super.beforeCheckEnable(control, pos);
        }
    }
}
