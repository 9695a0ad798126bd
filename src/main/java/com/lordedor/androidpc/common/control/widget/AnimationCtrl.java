/*
 * Combines a scrollable animation list with a time bar below it and keeps the two in step:
 * selection mode, timer stamp and scroll changes flow between them through the listener fields,
 * and most data calls pass straight through to the list. A preview runs on a Handler message
 * chain. playPreviewTime posts a start message, which resets the time and repeats a loop message
 * every 25 ms to push playCurrentTime to both children. setPreviewTime feeds in the playing time
 * from outside, and each drop back to zero advances to the next preview item until the list runs
 * out. destroy nulls both children, so the null checks turn later calls into no-ops or fallback
 * values.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.skin.ISkin;

/**
 * 애니메이션 탭에 애니메이션 리스트과 타임바가 존재하는 컨트롤
 */
public class AnimationCtrl extends Linear {

    /**
     * 애니메이션 시작 종류
     */
    public enum AnimationStart {
        OnTab,
        WithPrevious,
        AfterPrevious,
    }

    /**
     * 반복 종류
     */
    public enum RepeatType {
        Normal,
        UntilNextTap,
        UntilEndOfSlide,
    }

    /**
     * 애니메이션 선택 변경 리스너
     */
    public interface OnSelectionChangedListener {
        public void onSelectionChanged(int index, boolean isActivated);
    }

    /**
     * 미리보기 시작
     */
    private static final int MESSAGE_PLAY_START = 0;
    /**
     * 미리보기 반복
     */
    private static final int MESSAGE_PLAY_LOOP = 1;

    /**
     * Posted by setPreviewTime when the incoming time restarts at zero; its handler moves the
     * preview to the next item or ends the preview.
     */
    private static final int MESSAGE_PLAY_NEXTINDEX = 2;

    /**
     * 미리보기 진행 시간
     */
    private static final int PREVIEW_LOOP_TIME = 25;

    /**
     * 미리보기 여부
     */
    private boolean playPreview = false;
    /**
     * 미리보기 현재 시간
     */
    private int playCurrentTime = 0;
    /**
     * 미리보기 종료 시간
     */
    private int playEndTime = 1000;
    /**
     * 미리보기 현재 인덱스
     */
    private int previewIndex = 0;

    /**
     * Last raw time given to setPreviewTime, kept unclamped; a later call with 0 after a positive
     * value marks the end of one preview item.
     */
    private int lastNativeCurrentTime = 0;

    /**
     * Created lazily by getTimeHandle and recreated on demand after destroy nulls it.
     */
    private TimeHandler timeHandle = null;

    private OnSelectionChangedListener selectionChangedListener = null;

    private OnEndPlayPreviewListener endPlayPreviewListener = null;

    /**
     * Only stored and returned here; nothing in this class calls it.
     */
    private IControlListener controlListener;
    private IFrameListener frameListener;

    /**
     * 타임바 컨트롤
     */
    private AnimationTimer timer;

    /**
     * 리스트 컨트롤
     */
    private AnimationList list;

    /**
     * The list gets the timer's current stamp before any redraw, and the timer listeners are wired
     * before the views are added, so the first timer invalidation already updates the list.
     */
    public AnimationCtrl(Context context, ISkin skin) {
        super(context, skin);
        list = new AnimationList(context, skin);
        timer = new AnimationTimer(context, skin);
        // 현재 시작 정보
        list.setTimerStamp(timer.getTimerStamp());
        // 선택 변경 이벤트
        list.setOnSelectionChangedListener(listOnSelectionChangedListener);
        timer.SetInvallidViewListener(timerInvalidViewListener);
        // 선택 탭 변경 이벤트
        timer.SetOnChangeSelectToggleListener(onChnageSelectToggle);
        // 타임 컨트롤 이동 위한 부모뷰
        timer.setParentView(this);
        // The list is added first with full height, so it sits above the time bar; onMeasure later
        // shrinks it to leave room for the bar.
        addView(list, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(ControlUtil.toView(timer), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 애니메이션 선택 변경 이벤트
     */
    public void setOnSelectionChangedListener(OnSelectionChangedListener selectionChangedListener) {
        this.selectionChangedListener = selectionChangedListener;
    }

    /**
     * 미리보기 중지 리스너
     */
    public void setOnEndPlayPreviewListener(OnEndPlayPreviewListener endPlayPreviewListener) {
        this.endPlayPreviewListener = endPlayPreviewListener;
    }

    public IControlListener getControlListener() {
        return controlListener;
    }

    public void setControlListener(IControlListener controlListener) {
        this.controlListener = controlListener;
    }

    @Override
    public IFrameListener getFrameListener() {
        return frameListener;
    }

    @Override
    public void setFrameListener(IFrameListener frameCallback) {
        // Only the first listener is kept and passed to both children; later calls, even with a
        // different listener, are ignored.
        if (this.frameListener != null) {
            return;
        }
        this.frameListener = frameCallback;
        if (list != null) {
            list.setFrameListener(frameCallback);
        }
        if (timer != null) {
            timer.setFrameListener(frameCallback);
        }
    }

    /**
     * 해지
     */
    @Override
    public void destroy() {
        // Stops pending preview messages and clears the listeners, so no handler callback or event
        // reaches a destroyed control.
        super.destroy();
        if (list != null) {
            list.destroy();
            list = null;
        }
        if (timer != null) {
            timer.destroy();
            timer = null;
        }
        if (timeHandle != null) {
            timeHandle.removeCallbacksAndMessages(null);
            timeHandle = null;
        }
        endPlayPreviewListener = null;
        selectionChangedListener = null;
    }

    /**
     * 크기 측정
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (list != null) {
            // The list is told where the time bar's track sits before it is measured.
            list.setTimeBar(timer.getTimeBarPosition(), timer.getTimeBarWidth());
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize;
            if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
                heightSize = MeasureSpec.getSize(heightMeasureSpec);
            } else {
                // With an UNSPECIFIED mode there is no limit to honour, so the height the parent
                // pass produced is used.
                heightSize = getMeasuredHeight();
            }
            // The list gets whatever height the timer does not use; for example, a height of 800
            // with a timer measured at 120 leaves 680 for the list.
            int listHeightSize = heightSize - timer.getMeasuredHeight();
            list.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(listHeightSize, MeasureSpec.EXACTLY));
            setMeasuredDimension(getMeasuredWidth(), heightSize);
        }
    }

    @Override
    public void changeResource() {
        // The timer refreshes its resources before the container does.
        timer.changeResource();
        super.changeResource();
    }

    /**
     * 애니메이션 종류 명칭
     *
     * @param type 애니메이션 시작 종류
     * @param name 명칭
     */
    public void setStartTypeName(AnimationStart type, String name) {
        if (list != null) {
            list.setStartTypeName(type, name);
        }
    }

    /**
     * 빈 데이터 생성
     */
    public AnimationList.AnimationData createEmptyData() {
        // Returns null once the control is destroyed; the getters below likewise fall back to true
        // or -1.
        if (list != null) {
            return list.createData();
        }
        return null;
    }

    /**
     * 데이터 추가
     */
    public void add(AnimationList.AnimationData animation) {
        if (list != null) {
            list.add(animation);
        }
    }

    /**
     * 데이터 요청
     */
    public AnimationList.AnimationData getData(int index) {
        if (list != null) {
            return list.getData(index);
        }
        return null;
    }

    /**
     * 단일/다중 선택 모드
     */
    public boolean isSingleSelect() {
        if (list != null) {
            return list.isSingleSelect();
        }
        return true;
    }

    /**
     * 선택 인덱스
     */
    public int getSelectedIndex() {
        if (list != null) {
            return list.getSelectedIndex();
        }
        return -1;
    }

    /**
     * 다음 선택 인덱스
     */
    public int getNextSelectedIndex() {
        if (list != null) {
            return list.getNextSelectedIndex();
        }
        return -1;
    }

    /**
     * 선텍 애니메이션 갯수
     */
    public int getSelectedCount() {
        if (list != null) {
            return list.getSelectedCount();
        }
        return -1;
    }

    /**
     * 애니메이션 갯수
     */
    public int getEffectCount() {
        if (list != null) {
            return list.getCount();
        }
        return -1;
    }

    /**
     * 선택 인덱스 설정
     * @param selected 선택 인덱스 목록
     */
    public void setSelectedIndex(int[] selected) {
        // selected must not be null, since its length is read below.
        if (list == null) {
            return;
        }
        // While the list holds its item selection, outside selection requests are ignored and a
        // running preview keeps playing.
        if (list.isHoldItemSelection()) {
            return;
        }
        stopPreviewTime();
        boolean isSet = true;
        // 전체 선택이 아니면, 현재 선택과 다른 인덱스가 있을 때만 설정
        if (list.getCount() != selected.length) {
            isSet = false;
            for (int index : selected) {
                if (list.getSelectedIndex() == index) {
                    continue;
                }
                isSet = true;
                break;
            }
        }
        if (isSet) {
            // Zero or one index means single-select mode; the list and timer are switched together
            // so their modes always match.
            boolean isSingleSelect = selected.length > 1 ? false : true;
            list.setSingleSelect(isSingleSelect);
            timer.setSingleSelect(isSingleSelect);
            list.setSelectedIndex(selected);
        }
    }

    /**
     * 선택 인덱스 제거
     */
    public void clearSelected() {
        // The preview is stopped before the hold check, so it ends even when the selection is
        // kept.
        stopPreviewTime();
        if (list != null) {
            if (list.isHoldItemSelection()) {
                return;
            }
            list.clearSelected();
            list.setSingleSelect(true);
        }
        if (timer != null) {
            timer.setSingleSelect(true);
        }
    }

    /**
     * 애니메이션 항목 Up 이동
     *
     * @param animationIndex 애니메이션 인덱스
     */
    public void moveToUp(int animationIndex) {
        if (list != null) {
            list.moveToUp(animationIndex);
        }
    }

    /**
     * 애니메이션 항목 Down 이동
     *
     * @param animationIndex 애니메이션 인덱스
     */
    public void moveToDown(int animationIndex) {
        if (list != null) {
            list.moveToDown(animationIndex);
        }
    }

    /**
     * 애니메이션 항목 삭제
     *
     * @param animationIndex 애니메이션 인덱스
     */
    public void remove(int animationIndex) {
        if (list != null) {
            list.remove(animationIndex);
        }
    }

    /**
     * 애니메이션 항목 전체 삭제
     */
    public void removeAll() {
        if (list != null) {
            list.removeAll();
        }
    }

    /**
     * 애니메이션 항목 데이터 갱신
     */
    public void updateData() {
        if (list != null) {
            // Only clears the list's preview time list; a running preview is not stopped.
            list.clearPreviewTimeList();
        }
    }

    /**
     * 미리보기 시작
     */
    public void playPreviewTime() {
        // A queued loop message means a preview is already running, so its pending messages are
        // dropped before it restarts.
        if (getTimeHandle().hasMessages(MESSAGE_PLAY_LOOP)) {
            getTimeHandle().removeMessages(MESSAGE_PLAY_START);
            getTimeHandle().removeMessages(MESSAGE_PLAY_LOOP);
            getTimeHandle().removeMessages(MESSAGE_PLAY_NEXTINDEX);
        }

        previewIndex = 0 ;
        lastNativeCurrentTime = 0;
        if (list != null && timer != null) {
            list.showPreviewLine(true);
            timer.showPreview(true);
            list.setPreviewSelection(previewIndex);
            // This shows whatever time was last reached; the start message then resets it to 0.
            list.setPreviewTime(playCurrentTime);
            timer.setPreviewTime(playCurrentTime);
        }
        // Start runs on the handler's next turn rather than inline. The handler is bound to the
        // Looper of the thread that first created it, so it must be created on a thread with a
        // Looper.
        getTimeHandle().sendEmptyMessageDelayed(MESSAGE_PLAY_START, 0);
    }

    /**
     * 미리보기 중지
     */
    public void stopPreviewTime() {
        getTimeHandle().removeCallbacksAndMessages(null);
        playPreview = false;
        playCurrentTime = 0;
        previewIndex = 0;
        if (list != null && timer != null) {
            // The end time is reset to that of item 0, so the next setPreviewTime call clamps
            // against the first item.
            playEndTime = list.getPreviewTime(previewIndex);
            list.showPreviewLine(false);
            timer.showPreview(false);
            list.setPreviewTime(playCurrentTime);
            timer.setPreviewTime(playCurrentTime);
        }
    }

    /**
     * 미리보기 시간 반영
     */
    public void setPreviewTime(int time) {
        // Fires only when the time falls from a positive value back to 0, for example 900 then 0,
        // which means the current item has finished. The first 0 after a reset does not fire,
        // since lastNativeCurrentTime is also 0.
        if ( time == 0 && time < lastNativeCurrentTime ) {
            getTimeHandle().sendEmptyMessageDelayed(MESSAGE_PLAY_NEXTINDEX, 1);
        }
        // The shown time never passes the current item's end: with an end of 1000, an input of
        // 1500 shows 1000.
        playCurrentTime = time < playEndTime ? time : playEndTime;
        lastNativeCurrentTime = time;
    }

    /**
     * 미리보기 중 여부
     */
    public boolean isPlayPreviewTime() {
        // True only while a loop message is queued. It stays false between playPreviewTime and the
        // handling of its start message, and after stopPreviewTime.
        return getTimeHandle().hasMessages(MESSAGE_PLAY_LOOP);
    }


    /**
     * 갱신 반영
     */
    @Override
    public void invalidateView() {
        if (list != null) {
            list.invalidate();
        }
        super.invalidateView();
    }

    /**
     * 항목 갱신 반영
     */
    public void invalidateView(int position) {
        if (list != null) {
            list.invalidateView(position);
        }
    }

    /**
     * When the timer redraws, the list copies its stamp and scroll so both views use the same time
     * origin and offset.
     */
    private AnimationTimer.InvallidViewListener timerInvalidViewListener = new AnimationTimer.InvallidViewListener() {

        @Override
        public void onInvalidView() {
            if (list != null && timer != null) {
                list.setTimerStamp(timer.getTimerStamp());
                list.setTimerScroll(timer.getTimerScroll());
                list.invalidate();
            }
        }
    };

    /**
     * Flips the list's single/multi mode and mirrors it onto the timer.
     */
    private AnimationTimer.OnChangeSelectToggleListener onChnageSelectToggle = new AnimationTimer.OnChangeSelectToggleListener() {

        @Override
        public void onChangeSelectToggleListener() {
            if (list != null && timer != null) {
                boolean isSingleSelect = !list.isSingleSelect();
                list.setSingleSelect(isSingleSelect);
                timer.setSingleSelect(isSingleSelect);
            }
        }
    };

    /**
     * Forwards the change to the outside listener, then copies the list's current mode to the
     * timer, since a selection change can switch the mode.
     */
    private AnimationList.OnSelectionChangedListener listOnSelectionChangedListener = new AnimationList.OnSelectionChangedListener() {

        @Override
        public void onSelectionChanged(AnimationList receiver, int index, boolean isActivated) {
            if (selectionChangedListener != null) {
                selectionChangedListener.onSelectionChanged(index, isActivated);
            }
            if (receiver != null && timer != null) {
                timer.setSingleSelect(receiver.isSingleSelect());
            }
        }
    };

    /**
     * 미리보기 타이머 핸들러
     */
    private TimeHandler getTimeHandle() {
        if (timeHandle == null) {
            timeHandle = new TimeHandler();
        }
        return timeHandle;
    }

    class TimeHandler extends Handler {

        private TimeHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_PLAY_START: {
                    // A start message left over after destroy does nothing.
                    if (list == null || timer == null)
                        break;

                    playPreview = true;
                    playCurrentTime = 0;
                    previewIndex = 0;
                    playEndTime = list.getPreviewTime( previewIndex );
                    // The loop is queued before playPreview takes effect in any redraw, which is
                    // why isPlayPreviewTime becomes true from here on.
                    getTimeHandle().sendEmptyMessageDelayed(MESSAGE_PLAY_LOOP, PREVIEW_LOOP_TIME);
                    list.showPreviewLine(true);
                    timer.showPreview(true);
                    list.setPreviewSelection(previewIndex);
                    list.setPreviewTime(playCurrentTime);
                    timer.setPreviewTime(playCurrentTime);
                }
                break;
                // 미리보기 루프 중
                case MESSAGE_PLAY_LOOP: {
                    // Clearing playPreview, as stopPreviewTime does, ends the chain because no
                    // further loop message is posted.
                    if (list != null && timer != null && playPreview ) {
                        list.setPreviewTime(playCurrentTime);
                        timer.setPreviewTime(playCurrentTime);
                        getTimeHandle().sendEmptyMessageDelayed(MESSAGE_PLAY_LOOP, PREVIEW_LOOP_TIME);
                    }
                }
                break; case MESSAGE_PLAY_NEXTINDEX: {
                    // A late next-index message after the preview stopped is ignored.
                    if (list==null||playPreview==false) {
                        break;
                    }
                    previewIndex += 1;
                    // For example, with 3 preview items, the zero-time resets move the index to 1,
                    // then 2, and the third reset reaches 3, which stops the preview.
                    if ( previewIndex < list.getPreviewCount() ) {
                        list.setPreviewSelection( previewIndex );
                        playEndTime = list.getPreviewTime( previewIndex );
                    } else {
                        // stopPreviewTime removes every queued message, including the loop, before
                        // the end listener is told.
                        stopPreviewTime();
                        // 미리보기 종료 이벤트
                        if ( endPlayPreviewListener != null )
                            endPlayPreviewListener.onEndPlayPreview();
                    }
                }
                break;
            }
        }
    }


    /**
     * 미리보기 중지 리스너
     */
    public interface OnEndPlayPreviewListener {
        /**
         * Called from the handler on its thread once the last preview item has finished, after the
         * preview state has been reset.
         */
        void onEndPlayPreview();
    }

}
