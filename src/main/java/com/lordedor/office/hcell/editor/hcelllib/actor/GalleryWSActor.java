/*
 * Defines an actor that inserts the image selected in a gallery control into the HCell sheet view.
 * It does this only when the frame activity exists and its view is open. The other IActor entry
 * points do nothing and report false.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.Gallery;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class GalleryWSActor {

    public class GalleryActActor implements IActor
    {
        @Override
        public boolean run(IControl control) {

            // Looks the activity up from the FrameEngine singleton on every call rather than
            // holding it, so a missing activity simply yields false.
            HCell activity = ((HCell) FrameEngine.getInstance().getFrameActivity());
            if(activity == null)
                return false;

            if (!activity.mHclViewLayout.view.isOpened())
                return false;

            Gallery gallery = (Gallery) control;
            if(gallery == null)
                return false;

            // Reports success as soon as InsertImage returns, whatever that call did.
            activity.InsertImage(gallery.getSelectItemPath(), true);
            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }
}
