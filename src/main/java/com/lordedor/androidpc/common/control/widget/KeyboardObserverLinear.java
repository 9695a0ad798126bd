/*
 * A Linear panel that watches global layout passes to tell whether the soft keyboard is open. It
 * does this by comparing its own height with the root view height. Callbacks go to registered
 * IKeyboardChanged listeners, but only when the state changes. When the keyboard opens, it also
 * records how far content was pushed. destroy drops the listener list, so later registrations and
 * notifications only log and return.
 */
package com.lordedor.androidpc.common.control.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.DebugLog;

import java.util.ArrayList;

public class KeyboardObserverLinear extends Linear
{

    /**
     * Height gap in pixels at or above which the keyboard counts as shown.
     */
    final int SoftKeyboardMinSize = 200;
    /**
     * Set only on a change to shown and kept after hiding, so it holds the last open keyboard's
     * offset.
     */
    private int movedDistance;

    /**
     * Starts as NoneStatus, so the first layout pass that gets past the early returns always
     * notifies, either hidden or shown.
     */
    private SoftKeyboardStatus softKeyboardStatus = SoftKeyboardStatus.NoneStatus;
    private ArrayList<IKeyboardChanged> keyboardListener;

    public KeyboardObserverLinear(Context context, ISkin skin)
    {
        super(context, skin);
        this.keyboardListener = new ArrayList<IKeyboardChanged>();

        final KeyboardObserverLinear root = this;
        this.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    // Despite the names, these are raw heights, and the difference is computed
                    // below.
                    final int rootViewHeightDiff = root.getRootView().getHeight();
                    final int layoutHeightDiff = root.getHeight();

                    // A zero height means layout has not finished, so the pass is skipped rather
                    // than misread as a large gap.
                    if (rootViewHeightDiff == 0 || layoutHeightDiff == 0)
                        return;

                    // 루트 뷰와 레이아웃의 높이 차가 기준 이상이면 소프트 키보드가 표시된 것으로 판단
                    int heightDiff = rootViewHeightDiff - layoutHeightDiff;

                    Rect r = new Rect();
                    // The context must be an Activity, or this cast throws ClassCastException on
                    // the first layout pass.
                    Window window = ((Activity) root.getContext()).getWindow();
                    if (window == null) return;
                    
                    if (window.getDecorView() == null) return;
                    
                    window.getDecorView().getWindowVisibleDisplayFrame(r);

                    View userContentView = window.findViewById(Window.ID_ANDROID_CONTENT);
                    if (userContentView == null) return;
                    
                    // The content view's top offset is used as the status bar height and
                    // subtracted from the gap below.
                    int statusBarHeight = userContentView.getTop();
                    
                    // Notifications fire only on a state change, so repeated layout passes at the
                    // same state stay silent.
                    if(heightDiff < SoftKeyboardMinSize)
                    {
                        if(softKeyboardStatus != SoftKeyboardStatus.HiddenStatus)
                        {
                            softKeyboardStatus = SoftKeyboardStatus.HiddenStatus;
                            notifyKeyboardHidden();
                        }
                    }
                    else
                    {
                        if(softKeyboardStatus != SoftKeyboardStatus.ShownStatus)
                        {
                            softKeyboardStatus = SoftKeyboardStatus.ShownStatus;
                            // For example, with a root height of 1920, a layout height of 1200 and
                            // a content top of 72: 720 is at least 200, and 720 minus 72 gives
                            // 648.
                            movedDistance = heightDiff - statusBarHeight;
                            notifyKeyboardShown();
                        }
                    }
                }
            });
    }

    public int getMovedDistance()
    {
        return movedDistance;
    }

    public boolean isCoveredSoftKeyboard()
    {
        return softKeyboardStatus == SoftKeyboardStatus.ShownStatus;
    }

    @Override
    public void destroy()
    {
        super.destroy();

        // Nulling the list makes the add, remove and notify methods log and return after destroy.
        if(keyboardListener != null)
        {
            keyboardListener.clear();
            keyboardListener = null;
        }
    }

    public void addKeyboardStateChangedListener(IKeyboardChanged listener)
    {
        if(listener == null)
        {
            DebugLog.d("Control", "addKeyboardStateChangedListener listener == null !!!");
            return;
        }

        if(keyboardListener == null)
        {
            DebugLog.d("Control", "addKeyboardStateChangedListener keyboardListener == null !!!");
            return;
        }

        keyboardListener.add(listener);
    }

    public void removeKeyboardStateChangedListener(IKeyboardChanged listener)
    {
        if(listener == null)
        {
            DebugLog.d("Control", "removeKeyboardStateChangedListener listener == null !!!");
            return;
        }

        if(keyboardListener == null)
        {
            DebugLog.d("Control", "removeKeyboardStateChangedListener keyboardListener == null !!!");
            return;
        }

        keyboardListener.remove(listener);
    }

    private void notifyKeyboardShown()
    {
        if(keyboardListener == null)
        {
            DebugLog.d("Control", "notifyKeyboardShown keyboardListener == null !!!");
            return;
        }

        // The list is iterated directly, so a listener that adds or removes listeners during this
        // callback triggers ConcurrentModificationException.
        for (IKeyboardChanged listener : keyboardListener)
        {
            if(listener != null) listener.onKeyboardShown();
        }
    }

    private void notifyKeyboardHidden()
    {
        if(keyboardListener == null)
        {
            DebugLog.d("Control", "notifyKeyboardHidden keyboardListener == null !!!");
            return;
        }

        for (IKeyboardChanged listener : keyboardListener)
        {
            if(listener != null) listener.onKeyboardHidden();
        } 
    }

    public interface IKeyboardChanged
    {
        void onKeyboardShown();
        void onKeyboardHidden();
    }

    /**
     * NoneStatus exists only before the first measured layout and is never set again.
     */
    enum SoftKeyboardStatus
    {
        ShownStatus,
        HiddenStatus,
        NoneStatus
    }
}
