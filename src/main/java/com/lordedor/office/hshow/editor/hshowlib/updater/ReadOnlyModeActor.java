/*
 * Provides the read-only-mode updater for the switch-to-edit control. It hides the control for a
 * locked file and enables it according to policy permission. The outer updateView does nothing.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.policy.PolicyChecker;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class ReadOnlyModeActor implements IUpdater {

    public ReadOnlyModeActor() {
    }

    /*
     *************************************************
     *  읽기 전용 모드일 경우
     *************************************************
     */
    /**
     * 확장 읽기모드에서 편집모드 전환 공지
     */
    public class EditBranoniaUpdater extends HslIsEnabled {
        /**
         * The inherited update runs first, so the hide and enable below take effect after it.
         * Hiding happens only for a locked file that is still visible, and the enabled state comes
         * from PolicyChecker.hasPermission even when the control is hidden.
         */
        @Override
        public void updateView(IControl ctrl, int invokeFlag) {
            super.updateView(ctrl, invokeFlag);

            Context context = ctrl.getViewContext();
            if (context == null) {
                return;
            }

            HShow hShow = (HShow) context;
            if (hShow.isLockedFile() && ctrl.getControlVisible() == View.VISIBLE) {
                ctrl.setControlVisible(View.GONE);
            }

            boolean res = PolicyChecker.hasPermission(hShow);
            ctrl.setControlEnabled(res);
        }
    }

    @Override
    public void updateView(IControl ctrl, int invokeFlag) {

    }
}
