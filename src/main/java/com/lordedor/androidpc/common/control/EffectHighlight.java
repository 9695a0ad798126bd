/*
 * Shows a brief highlight over a control. A popup sized to the control's measured size holds a
 * skin-drawn label; the label fades from half to full opacity, then to transparent, and is then
 * hidden. A lazily created handler sequences these steps with delayed messages, each half of
 * animationTime long. The popup refuses to dismiss while either message is pending, so hide clears
 * the messages first. Touches on the popup are re-sent to the activity window at raw screen
 * coordinates.
 */
package com.lordedor.androidpc.common.control;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.widget.Label;

public class EffectHighlight
{
    private static final int MESSAGE_ANIMATION_FADEOUT = 2;
    private static final int MESSAGE_HIDE = 3;

    private Context context = null;
    private HighlightPopup popup = null;
    private HighlightLabel highlightView = null;
    private TimeHandler timeHandler = null;
    /**
     * Reference to this instance that the inner HighlightPopup uses to reach the handler; cleared
     * on destroy.
     */
    private EffectHighlight selfObject = null;
    /**
     * Set only after the popup is actually showing; hide uses it to decide whether anything needs
     * cancelling.
     */
    private boolean active = false;
    private int animationTime = 1000;
    private Attribute.ContainerType containerType = Attribute.ContainerType.None;

    public EffectHighlight(Context viewContext, ISkin skin)
    {
        context = viewContext;

        selfObject = this;

        popup = new HighlightPopup(viewContext.getApplicationContext(), skin);
        highlightView = new HighlightLabel(viewContext.getApplicationContext(), skin);

        popup.setTouchInterceptor(touchListener);
        highlightView.setWillNotDraw(false);
        setContainerType(containerType);
    }

    public int getAnimationTime()
    {
        return animationTime;
    }

    public void setAnimationTime(int time)
    {
        animationTime = time;
    }

    public Attribute.ContainerType getContainerType()
    {
        return containerType;
    }

    public void setContainerType(Attribute.ContainerType type)
    {
        containerType = type;
        if (highlightView != null)
        {
            highlightView.setContainerType(containerType);
        }
    }

    public void destroy()
    {
        if (timeHandler != null)
        {
            timeHandler.removeCallbacksAndMessages(null);
            timeHandler.destroy();
            timeHandler = null;
        }

        if (popup != null)
        {
            popup.destroy();
            popup = null;
        }

        if (highlightView != null)
        {
            highlightView.destroy();
            highlightView = null;
        }

        selfObject = null;
        active = false;

        context = null;
    }

    /**
     * 하이라이트 팝업 보여주기
     * ctrl : 하이라이트를 표시할 컨트롤 객체 (컨트롤의 width, height 크기로 표시)
     * */
    public void showEffect(IControl ctrl)
    {
        // Any previous highlight is cancelled first, so only one runs at a time.
        hide();

        int width = ControlUtil.toView(ctrl).getMeasuredWidth();
        int height = ControlUtil.toView(ctrl).getMeasuredHeight();

        highlightView.setSize(width, height);
        popup.setContentView(highlightView);
        popup.setWidth(width);
        popup.setHeight(height);

        // If the popup manager declines, the effect does not start and active stays false.
        if (PopupManager.showPopup(popup, ControlUtil.toView(ctrl), 3,
                Gravity.TOP, 0, 0) == false)
        {
            return;
        }

        if (popup.isShowing())
        {
            animationFadeIn();
            active = true;
        }
    }

    public void hide()
    {
        if (active == true)
        {
            (highlightView.getNativeWidget()).animate().cancel();

            // The pending messages must be removed before dismiss, because HighlightPopup.dismiss
            // returns without closing while either is queued.
            getTimeHandler().removeMessages(MESSAGE_ANIMATION_FADEOUT);
            getTimeHandler().removeMessages(MESSAGE_HIDE);
            if (popup.isShowing())
            {
                popup.dismiss();
            }
        }
        active = false;
    }

    private void animationFadeIn()
    {
        if (highlightView != null)
        {
            // Fade-in starts at half opacity and reaches full in animationTime / 2 milliseconds,
            // which is 500 with the default 1000; integer division drops the remainder, so 1001
            // also gives 500.
            highlightView.setControlAlpha(0.5f);
            (highlightView.getNativeWidget()).animate().alpha(1.0f)
                    .setDuration(animationTime / 2);

            getTimeHandler().sendEmptyMessageDelayed(MESSAGE_ANIMATION_FADEOUT,
                    animationTime / 2);
        }
    }

    private void animationFadeOut()
    {
        if (highlightView != null)
        {
            (highlightView.getNativeWidget()).animate().alpha(0.0f)
                    .setDuration(animationTime / 2);
            // When this message is handled it has already left the queue, so the hide it triggers
            // is not blocked by dismiss.
            getTimeHandler().sendEmptyMessageDelayed(MESSAGE_HIDE, animationTime / 2);
        }
    }

    /**
     * 하이라이트 뷰를 표시하는 팝업.
     * 애니메이션 진행 중에는 닫히지 않는다.
     * */
    class HighlightPopup extends Popup
    {
        public HighlightPopup(Context context, ISkin skin)
        {
            super(context, skin, null, true);
        }

        @Override
        public void dismiss()
        {
            // Blocks every dismiss during the fade, including calls from outside, until the
            // sequence ends or hide removes the messages.
            if ((selfObject.getTimeHandler().hasMessages(MESSAGE_ANIMATION_FADEOUT) == true)
                    || (selfObject.getTimeHandler().hasMessages(MESSAGE_HIDE) == true))
            {
                return;
            }
            super.dismiss();
        }

        void setContentView(Control ctrl)
        {
            // Clears the popup before installing the label's native widget as its content.
            clear();

            getNativeWidget().setContentView(ctrl
                    .getNativeWidget());
        }
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener()
    {

        @Override
        public boolean onTouch(View view, MotionEvent event)
        {
            // Original MotionEvent - displays x,y position for left,top of view
            // instead of actual fingertip position
            MotionEvent newEvent = MotionEvent.obtain(event);

            // The context given to the constructor must be an Activity, or the cast below fails.
            newEvent.setLocation(event.getRawX(), event.getRawY());

            // We are passing the fixed x,y position of the MotionEvent to the view
            // behind the popup
            if (context != null)
            {
                ((Activity) context).getWindow().getCallback()
                        .dispatchTouchEvent(newEvent);
            }
            // Returning false leaves the event unconsumed by this listener.
            return false;
        }
    };

    class HighlightLabel extends Label
    {
        public HighlightLabel(Context viewContext, ISkin skin)
        {
            super(viewContext, skin);
        }

        @Override
        public void draw(Canvas canvas)
        {
            ISkin skin = getSkin();
            if (skin == null)
            {
                return;
            }
            if (canvas == null)
            {
                return;
            }

            // Only the skin draws this label and the superclass draw is never called, so nothing
            // is drawn without a skin.
            skin.drawEffectHighlight(this, canvas);
        }
    }

    class TimeHandler extends Handler
    {
        /**
         * Created with no explicit Looper, so messages run on the thread that first calls
         * getTimeHandler.
         */
        private TimeHandler()
        {
        }

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MESSAGE_ANIMATION_FADEOUT:
                    animationFadeOut();
                    break;
                case MESSAGE_HIDE:
                    hide();
                    break;
            }
        }

        public void destroy()
        {
        }
    }

    private TimeHandler getTimeHandler()
    {
        if (timeHandler == null)
        {
            timeHandler = new TimeHandler();
        }

        return timeHandler;
    }
}
