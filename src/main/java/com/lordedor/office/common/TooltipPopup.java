/*
 * Shows a text tooltip as its own window added through WindowManager. The shown flag lets show add
 * the view once and only update its layout after that. hide removes the view and cancels pending
 * runnables on a handler shared by all instances. layoutParams is public, so a new position takes
 * effect on the next show.
 */
package com.lordedor.office.common;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.TextView;

public final class TooltipPopup {

    public WindowManager.LayoutParams layoutParams;
    private Context context;
    /**
     * Created during class initialisation, so it posts to the looper of the thread that first
     * loads this class.
     */
    public static Handler handler = new Handler();
    /**
     * Auto-hide delay in milliseconds; 0 or less keeps the tooltip up until hide is called.
     */
    public int showDelay = 0;
    private boolean shown = false;
    public TextView textView;

    public TooltipPopup(Context ctx) {
        this.context = ctx;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.textView = (TextView) inflater.inflate(com.lordedor.office.hwp.R.layout.hwp_tooltip, null);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        this.layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not focusable and not touchable, so input passes through to the window underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        layoutParams.format = PixelFormat.TRANSLUCENT;
    }

    public final void show() {
        WindowManager mgr = this.getWindowManager();
        // Adding an already-added view throws, so the flag chooses between updating and adding.
        if (this.shown) {
            mgr.updateViewLayout(this.textView, this.layoutParams);
        } else {
            this.shown = true;
            mgr.addView(this.textView, this.layoutParams);
        }

        if (this.showDelay > 0) {
            handler.postDelayed(this.hideRunnable, this.showDelay);
        }
    }

    public final void hide() {
        // Removing both runnables stops a pending delayed show or auto-hide from acting after this
        // call.
        handler.removeCallbacks(this.showRunnable);
        handler.removeCallbacks(this.hideRunnable);
        if (this.shown) {
            this.getWindowManager().removeView(this.textView);
            this.shown = false;
        }
    }

    private WindowManager getWindowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Public so callers can post it with a delay; a hide before it runs cancels it.
     */
    public Runnable showRunnable = new Runnable() {
        @Override
        public final void run() {
            TooltipPopup.this.show();
        }
    };

    private Runnable hideRunnable = new Runnable() {
        @Override
        public final void run() {
            TooltipPopup.this.hide();
        }
    };

}
