/*
 * A popup window for a combo list on an HclView that intercepts its own touches. A press outside
 * the content, and beyond a band of scrollOffsetY pixels above it, is replayed at the same screen
 * point after 100 ms through Instrumentation, and the document's combo drop flag is cleared. A
 * press inside that band clears the flag without a replay. showAtLocation shifts the requested
 * position by the parent's offset in its window.
 */
package com.lordedor.office.hcell;

import android.app.Instrumentation;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

public final class HclTouchPopup extends PopupWindow implements View.OnTouchListener {
    private HclView hclView;
    ListView listView;
    int scrollOffsetX = 0;
    int scrollOffsetY = 0;
    /** Rows the combo list shows at once (28dp each); 0 leaves the fixed fallback height. */
    int visibleRowCount = 0;

    public HclTouchPopup(View v, int width, int height) {
        super(v, width, height);
        
        // Being focusable and outside-touchable, with a background set, lets the window receive
        // touches outside its content. The interceptor sends every touch to onTouch first.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable(v.getContext().getResources()));
        
        this.setTouchInterceptor(this);
        
        // The anchor must be an HclView, or this cast throws ClassCastException.
        hclView = (HclView) v;
    }

    @Override
    public boolean onTouch(View v, final MotionEvent event) {
        int action = event.getAction();
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        
        if (action == MotionEvent.ACTION_DOWN) {
            // With a width of 300 and scrollOffsetY 40, y -30 counts as inside and y -50 as
            // outside; any x of 300 or more is outside.
            if ((x < 0)
                    || (x >= v.getMeasuredWidth())
                    || (y < 0 - this.scrollOffsetY)
                    || (y >= v.getMeasuredHeight())) {
                final int location[] = new int[2];
                this.getContentView().getLocationOnScreen(location);

                final int screenX = location[0] + x;
                final int screenY = location[1] + y;
                
                // replay the outside touch at its screen position after a short delay
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            Thread.sleep(100);
                            MotionEvent newEvent = MotionEvent.obtain(
                                    event.getDownTime(),
                                    event.getEventTime(),
                                    MotionEvent.ACTION_DOWN,
                                    screenX,
                                    screenY,
                                    event.getMetaState());
                            Instrumentation instrum = new Instrumentation();
                            instrum.sendPointerSync(newEvent);
                            
                            MotionEvent upEvent = MotionEvent.obtain(
                                    event.getDownTime(),
                                    event.getEventTime(),
                                    MotionEvent.ACTION_UP,
                                    screenX,
                                    screenY,
                                    event.getMetaState());
                            
                            instrum = new Instrumentation();
                            instrum.sendPointerSync(upEvent);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                hclView.mHclDoc.setComboBoxDropAct(false);
            }
        }

        if ((action == MotionEvent.ACTION_DOWN)
                && (x >= 0)
                && (x < v.getMeasuredWidth())
                && (y >= this.scrollOffsetY * -1)
                && (y < 0)) {
            hclView.mHclDoc.setComboBoxDropAct(false);
        }
        // Returning false lets PopupWindow handle the touch as usual, for example dismissing on an
        // outside press.
        return false;
    }
    
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        final int location[] = new int[2];
        parent.getLocationInWindow(location);
        
        super.showAtLocation(parent, gravity, x + location[0], y + location[1]);
    }
}
