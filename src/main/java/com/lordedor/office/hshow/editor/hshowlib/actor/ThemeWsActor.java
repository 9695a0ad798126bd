/*
 * Actors behind the theme workspace controls: each takes the control that fired, treats its view
 * context as the HShow activity, and passes the control's state on to it. One applies the theme
 * picked in a list and then clears the selection; the other stores the apply-all checkbox state on
 * HShow. Only run(IControl) does any work; the Command and preview entry points return false.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

/**
 * @class public class ThemeWsActor
 * @brief ThemeWsActor Actor
 */
public class ThemeWsActor {

    /**
     * @class public class ThemeWsListActor implements IActor
     * @brief Apply Theme
     */
    public class ThemeWsListActor implements IActor {

        public boolean run(Context c, Command cmd) {
            return false;
        }

        public boolean run(IControl cl) {
            List list = (List) cl;

            if (list == null)
                return false;

            Context context = cl.getViewContext();
            if (context == null) return false;

            HShow hshow = (HShow) context;

            // A value of -1 means no row is selected, so no theme is applied and false is
            // returned.
            int iIdx = list.getSelectedIndex();

            if (-1 == iIdx)
                return false;

            hshow.ThemeApply(2, iIdx, true);

            // Resetting to -1 leaves the list with no selection, the same state the check above
            // rejects.
            list.setSelectedIndex(-1);

            return true;
        }

        public boolean preview(LivePreviewData livedata) {
            return false;
        }
    }

    /**
     * @class public class ThemeApplyAllCheckActor implements IActor
     * @brief Set Apply All Flag
     */
    public class ThemeApplyAllCheckActor implements IActor {

        public boolean run(Context c, Command cmd) {
            return false;
        }

        public boolean run(IControl cl) {
            Context context = cl.getViewContext();
            if (context == null) return false;

            HShow hshow = (HShow) context;

            hshow.setCheckThemeApplyAll(ControlUtil.isChecked(cl));

            return true;
        }

        public boolean preview(LivePreviewData livedata) {
            return false;
        }
    }
}
