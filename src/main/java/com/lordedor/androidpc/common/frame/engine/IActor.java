/*
 * Contract for a command action: run it from a control or from a context plus Command, or preview
 * it; ActorManager calls all three.
 */
package com.lordedor.androidpc.common.frame.engine;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.frame.data.Command;

public interface IActor {
    boolean run(IControl iControl);

    boolean run(Context context, Command command);

    boolean preview(LivePreviewData livePreviewData);
}
