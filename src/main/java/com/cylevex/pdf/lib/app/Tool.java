/*
 * Base class for touch tools drawn over a RenderView. The defaults draw nothing, consume no
 * touches and report idle. The flags bit 4 marks a finished tool: reset sets it and isDone reads
 * it.
 */
package com.cylevex.pdf.lib.app;

import android.graphics.Canvas;
import android.view.MotionEvent;

public class Tool
{
    protected RenderView view;
    protected int flags;
    protected int level;

    Tool(RenderView renderView)
    {
        view = renderView;
        flags = 0;
        level = 5;
    }

    public void draw(Canvas canvas)
    {
    }

    public boolean isIdle()
    {
        return true;
    }

    public boolean onTouch(MotionEvent motionEvent)
    {
        return false;
    }

    public void reset(boolean fromWake)
    {
        flags = 4;
        if (fromWake) {
            // Only a reset on wake asks for a redraw, and postInvalidate lets it be called off the
            // UI thread.
            view.postInvalidate();
        }
    }

    /** Ends the tool's work, keeping what it made when commit is set. */
    public void finish(boolean commit)
    {
        reset(false);
    }

    public final boolean isDone()
    {
        return (flags & 4) != 0;
    }
}
