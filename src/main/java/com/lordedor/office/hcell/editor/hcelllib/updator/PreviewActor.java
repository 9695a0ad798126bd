/*
 * Updaters for the print-preview page navigation and orientation buttons, reading the page
 * position from mActivity and the page direction from the document.
 */
package com.lordedor.office.hcell.editor.hcelllib.updator;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.widget.Button;

public class PreviewActor {
    public class PreviewPreviousPageUpdater extends HclUpdater {
        @Override
        public boolean checkEnable(IControl control, int pos) {
            // Enabled on any page after the first; the current count is zero-based, as the
            // next-page test shows.
            return mActivity.getPreviewCurCount() > 0;
        }
    }
    public class PreviewNextPageUpdater extends HclUpdater {
        @Override
        public boolean checkEnable(IControl control, int pos) {
            // Enabled while the current index is below the last, total - 1: with 5 pages, indexes
            // 0 to 3 enable it and 4 disables it.
            return mActivity.getPreviewCurCount() < (mActivity.getPreviewTotalCount() - 1);
        }
    }
    public class PreviewPortraitUpdater extends HclUpdater {
        @Override
        protected void modifyUI(IControl widget, int nPos) {
            // Portrait is checked for any direction other than 2, the value that checks
            // PreviewLandscapeUpdater, so exactly one of the pair is checked.
            boolean orient = mActivity.mHclViewLayout.doc.getPageDirection() == 2 ? true : false;
            if (widget == null) { return; }
            if (((Button) widget).getToggle() == false) {
                ((Button) widget).setToggle(true);    // Toggle 타입의 버튼이 아니면 toggle 세팅
            }
            ((Button) widget).setChecked(!orient);
        }
    }

    public class PreviewLandscapeUpdater extends HclUpdater {
        @Override
        protected void modifyUI(IControl widget, int nPos) {
            boolean orient = mActivity.mHclViewLayout.doc.getPageDirection() == 2 ? true : false;
            if (widget == null) {
                return;
            }
            if (((Button) widget).getToggle() == false) {
                ((Button) widget).setToggle(true);    // Toggle 타입의 버튼이 아니면 toggle 세팅
            }
            ((Button) widget).setChecked(orient);
        }
    }
}
