package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

/**
 * 미리보기를 위한 UI 상태 설정을 처리하는 클래스
 *
 */
@SuppressWarnings("unused")
public class PreviewPrintActor implements IUpdater {
    public PreviewPrintActor() {
    }

    /**
     * Reads the checked state of one print option from HShow. It returns false when the control
     * has no context, so the box shows unchecked instead of failing. A context that is not an
     * HShow throws ClassCastException.
     */
    private boolean isCheckControl(IControl ctrl, int actionIndex) {

        Context context = ctrl.getViewContext();
        if (context == null) {
            return false;
        }

        HShow hShow = (HShow) context;
        return hShow.isCheckControlAction(actionIndex);
    }

    /**
     * Does nothing itself; each option is handled by its own nested updater.
     */
    @Override
    public void updateView(IControl ctrl, int invokeFlag) {

    }

    /*************************************************
     *  미리보기 탭
     *************************************************/
    /**
     * 미리보기 닫기 이벤트 설정
     */
    public class PreviewCloseUpdater extends HslIsEnabled {
        /**
         * Has no overrides, like the page navigation updaters, so its behavior comes entirely from
         * HslIsEnabled.
         */
        public PreviewCloseUpdater() {
        }
    }

    /**
     * 인쇄 설정 탭 - 인쇄 순서 - 세로 이벤트 설정
     */
    public class PreviewOrderVerticalUpdater extends HslIsEnabled {
        public PreviewOrderVerticalUpdater() {
        }

        /**
         * Vertical (53698) and horizontal (53697) each query their own id. Nothing here keeps the
         * two exclusive, so HShow's answers decide what is checked.
         */
        @Override
        public void updateUI(IControl ctrl) {
            setCheck(ctrl, isCheckControl(ctrl, 53698));
        }
    }

    /**
     * 인쇄 설정 탭 - 인쇄 순서 - 가로 이벤트 설정
     */
    public class PreviewOrderHorizontalUpdater extends HslIsEnabled {
        public PreviewOrderHorizontalUpdater() {
        }

        @Override
        public void updateUI(IControl ctrl) {
            setCheck(ctrl, isCheckControl(ctrl, 53697));
        }
    }

    /**
     * 인쇄 설정 탭 - 유인물 인쇄 순서 활성화 설정
     */
    public class PreviewHandoutPrintOrderGroupUpdater extends HslIsEnabled {
        public PreviewHandoutPrintOrderGroupUpdater() {
        }

        /**
         * Overrides updateView and only sets the enabled state from 53708. It sets no checked
         * state and, with no isUpdateViewRun gate, runs for every invokeFlag.
         */
        @Override
        public void updateView(IControl ctrl, int invokeFlag) {
            Context context = ctrl.getViewContext();
            if (context == null) {
                return;
            }

            HShow hShow = (HShow) context;
            boolean isEnabled = hShow.isActionEnabledByHslActionId(53708);
            ctrl.setControlEnabled(isEnabled);
        }
    }

    /**
     * 인쇄 설정 탭 - 필기 내용 포함 설정
     */
    public class PreviewPrintInkUpdater extends HslIsEnabled {
        public PreviewPrintInkUpdater() {
        }

        @Override
        public void updateUI(IControl ctrl) {
            setCheck(ctrl, isCheckControl(ctrl, 53710));
        }
    }

    /**
     * 인쇄 설정 탭 - 발표자 메모 포함 설정
     */
    public class PreviewPrintMemoUpdater extends HslIsEnabled {
        public PreviewPrintMemoUpdater() {
        }

        @Override
        public void updateUI(IControl ctrl) {
            setCheck(ctrl, isCheckControl(ctrl, 53707));
        }
    }

    /**
     * 인쇄 설정 탭 - 종이 크기에 맞춤 설정
     */
    public class PreviewScaleToFitPaperUpdater extends HslIsEnabled {
        public PreviewScaleToFitPaperUpdater() {
        }

        @Override
        public void updateUI(IControl ctrl) {
            setCheck(ctrl, isCheckControl(ctrl, 53692));
        }
    }

    /**
     * 인쇄 설정 탭 - 슬라이드 테두리 포함 설정
     */
    public class PreviewSlideBordersUpdater extends HslIsEnabled {
        public PreviewSlideBordersUpdater() {
        }

        @Override
        public void updateUI(IControl ctrl) {
            setCheck(ctrl, isCheckControl(ctrl, 53694));
        }
    }

    /**
     * 인쇄 설정 탭 - 숨겨진 슬라이드 포함 설정
     */
    public class PreviewPrintHiddenSlidesUpdater extends HslIsEnabled {
        public PreviewPrintHiddenSlidesUpdater() {
        }

        @Override
        public void updateUI(IControl ctrl) {
            setCheck(ctrl, isCheckControl(ctrl, 53696));
        }
    }

    /**
     * 인쇄 설정 탭 - 색상 모드 - 흑백 이벤트 설정
     */
    public class PreviewColorModeBWUpdater extends HslIsEnabled {
        public PreviewColorModeBWUpdater() {
        }

        /**
         * The three color modes map to 53690, 53689 and 53688, and each box checks only its own
         * id.
         */
        @Override
        public void updateUI(IControl ctrl) {
            setCheck(ctrl, isCheckControl(ctrl, 53690));
        }
    }

    /**
     * 인쇄 설정 탭 - 색상 모드 - 회색조 이벤트 설정
     */
    public class PreviewColorModeGrayUpdater extends HslIsEnabled {
        public PreviewColorModeGrayUpdater() {
        }

        @Override
        public void updateUI(IControl ctrl) {
            setCheck(ctrl, isCheckControl(ctrl, 53689));
        }
    }

    /**
     * 인쇄 설정 탭 - 색상 모드 - 컬러 이벤트 설정
     */
    public class PreviewColorModeAutoUpdater extends HslIsEnabled {
        public PreviewColorModeAutoUpdater() {
        }

        @Override
        public void updateUI(IControl ctrl) {
            setCheck(ctrl, isCheckControl(ctrl, 53688));
        }
    }

    /**
     * 인쇄 설정 탭 - 슬라이드 방향 - 세로 이벤트 설정
     */
    public class PreviewPortraitUpdater extends HslIsEnabled {
        public PreviewPortraitUpdater() {
        }

        /**
         * Portrait and landscape, 53687 and 53686, are queried separately in the same way.
         */
        @Override
        public void updateUI(IControl ctrl) {
            setCheck(ctrl, isCheckControl(ctrl, 53687));
        }
    }

    /**
     * 인쇄 설정 탭 - 슬라이드 방향 - 가로 이벤트 설정
     */
    public class PreviewLandscapeUpdater extends HslIsEnabled {
        public PreviewLandscapeUpdater() {
        }

        @Override
        public void updateUI(IControl ctrl) {
            setCheck(ctrl, isCheckControl(ctrl, 53686));
        }
    }

    /**
     * 인쇄 설정 탭 - 인쇄 내용 - 슬라이드 메모 이벤트 설정
     */
    public class PreviewWhatSlideNoteUpdater extends HslIsEnabled {
        public PreviewWhatSlideNoteUpdater() {
        }

        /**
         * The print-what options use 53711 for slides, 53712 to 53717 for handouts of 1, 2, 3, 4,
         * 6 and 9 slides, and 53718 for notes.
         */
        @Override
        public void updateUI(IControl ctrl) {
            setCheck(ctrl, isCheckControl(ctrl, 53718));
        }
    }

    /**
     * 인쇄 설정 탭 - 인쇄 내용 - 유인물 9 이벤트 설정
     */
    public class PreviewWhatHandout9Updater extends HslIsEnabled {
        public PreviewWhatHandout9Updater() {
        }

        @Override
        public void updateUI(IControl ctrl) {
            setCheck(ctrl, isCheckControl(ctrl, 53717));
        }
    }

    /**
     * 인쇄 설정 탭 - 인쇄 내용 - 유인물 6 슬라이드 이벤트 설정
     */
    public class PreviewWhatHandout6Updater extends HslIsEnabled {
        public PreviewWhatHandout6Updater() {
        }

        @Override
        public void updateUI(IControl ctrl) {
            setCheck(ctrl, isCheckControl(ctrl, 53716));
        }
    }

    /**
     * 인쇄 설정 탭 - 인쇄 내용 - 유인물 4 슬라이드 이벤트 설정
     */
    public class PreviewWhatHandout4Updater extends HslIsEnabled {
        public PreviewWhatHandout4Updater() {
        }

        @Override
        public void updateUI(IControl ctrl) {
            setCheck(ctrl, isCheckControl(ctrl, 53715));
        }
    }

    /**
     * 인쇄 설정 탭 - 인쇄 내용 - 유인물 3 슬라이드 이벤트 설정
     */
    public class PreviewWhatHandout3Updater extends HslIsEnabled {
        public PreviewWhatHandout3Updater() {
        }

        @Override
        public void updateUI(IControl ctrl) {
            setCheck(ctrl, isCheckControl(ctrl, 53714));
        }
    }

    /**
     * 인쇄 설정 탭 - 인쇄 내용 - 유인물 2 슬라이드 이벤트 설정
     */
    public class PreviewWhatHandout2Updater extends HslIsEnabled {
        public PreviewWhatHandout2Updater() {
        }

        @Override
        public void updateUI(IControl ctrl) {
            setCheck(ctrl, isCheckControl(ctrl, 53713));
        }
    }

    /**
     * 인쇄 설정 탭 - 인쇄 내용 - 유인물 1 슬라이드 이벤트 설정
     */
    public class PreviewWhatHandout1Updater extends HslIsEnabled {
        public PreviewWhatHandout1Updater() {
        }

        @Override
        public void updateUI(IControl ctrl) {
            setCheck(ctrl, isCheckControl(ctrl, 53712));
        }
    }

    /**
     * 인쇄 설정 탭 - 인쇄 내용 - 슬라이드 이벤트 설정
     */
    public class PreviewWhatSlideUpdater extends HslIsEnabled {
        public PreviewWhatSlideUpdater() {
        }

        @Override
        public void updateUI(IControl ctrl) {
            setCheck(ctrl, isCheckControl(ctrl, 53711));
        }
    }

    /**
     * 미리보기 다음 페이지로 이동하는 이벤트 설정
     */
    public class PreviewGotoNextPageUpdater extends HslIsEnabled {
        public PreviewGotoNextPageUpdater() {
        }
    }

    /**
     * 미리보기 이전 페이지로 이동하는 이벤트 설정
     */
    public class PreviewGotoPrevPageUpdater extends HslIsEnabled {
        public PreviewGotoPrevPageUpdater() {
        }
    }
}
