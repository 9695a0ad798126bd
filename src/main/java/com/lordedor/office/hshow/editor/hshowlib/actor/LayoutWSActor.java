/*
 * Applies a slide layout picked in the layout workspace, either from a caption button or from a
 * layout list. Each path works out a group index and a position and passes both to
 * HShow.ExecuteFrameGroupUIAction with action 34154. Group indices come from ids resolved through
 * the StringManager; positions come from the button's place in its panel or from the list's
 * selected index. A missing context, an unresolved id or an unknown position makes run return
 * false.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class LayoutWSActor
{
    public class WsChangeLayoutButtonActor implements IActor
    {
        /**
         * The array order defines the group index: body 0, contents 1, body-contents 2, etc 3.
         */
        private final String[] CAPTIONS = {"{IDS_LayoutBody}", "{IDS_LayoutContents}", "{IDS_LayoutBodyContents}", "{IDS_LayoutEtc}"};

        public boolean run(IControl control)
        {
            if (!(control instanceof Button))
                return false;

            Context context = control.getViewContext();
            if (context == null)
                return false;

            HShow hshow = (HShow)context;

            if (control.getViewId() == 0)
                return false;

            int id = ((Button)control).getId();
            int barIndex = -1;
            // Each caption is resolved to an id and compared with the button's; the matching
            // position becomes barIndex, so a button for {IDS_LayoutContents} gives 1.
            for (int i = 0; i < CAPTIONS.length; i++) {
                if (id == FrameEngine.getInstance().getStringManager().getIdByString(context, CAPTIONS[i])) {
                    barIndex = i;
                }
            }

            int posIndex = -1;
            // posIndex is the button's position among its parent LinearPanel's children; the third
            // button gives 2.
            LinearPanel box = (LinearPanel)control.getParentView();
            for (int i = 0; i < box.getCount(); i++) {
                if (control == box.getAt(i))
                    posIndex = i;
            }

            if (barIndex == -1 || posIndex == -1)
                return false;

            return hshow.ExecuteFrameGroupUIAction(34154, barIndex, posIndex);
        }

        public boolean preview(LivePreviewData livePreviewData)
        {
            return false;
        }

        public boolean run(Context context, Command cmd)
        {
            return false;
        }
    }

    @SuppressLint("UseSparseArrays")
    public class ChangeLayoutListActor implements IActor
    {
        private final String BODY = "{IDC_LayoutBody_Ws}";
        private final String CONTENTS = "{IDC_LayoutContents_Ws}";
        private final String BODYCONTENTS = "{IDC_LayoutBodyContents_Ws}";
        private final String ETC = "{IDC_LayoutEtc_Ws}";
        /**
         * Keyed by list resource id, with values 0 to 3 in the order of the four constants above;
         * it is filled on the first run.
         */
        private   SparseArray<Integer> layoutListMap = new SparseArray<Integer>();

        public boolean run(IControl control)
        {
            List list = (List)control;
            if (list == null)
                return false;

            Context context = control.getViewContext();
            if (context == null)
                return false;

            HShow hshow = (HShow)context;

            createLayoutListMap(context);
            if (control.getViewId() == 0)
                return false;

            int barIndex = layoutListMap.get(control.getViewId());
            int posIndex = list.getSelectedIndex();
            if (barIndex == -1 || posIndex == -1)
                return false;

            return hshow.ExecuteFrameGroupUIAction(34154, barIndex, posIndex);
        }

        private void createLayoutListMap(Context context)
        {
            // A non-empty map means the ids were already resolved, so later runs skip the lookups.
            if (layoutListMap.size() != 0)
                return ;

            StringManager stringManager = FrameEngine.getInstance().getStringManager();

            layoutListMap.append(stringManager.getIdByString(context, BODY), 0);
            layoutListMap.append(stringManager.getIdByString(context, CONTENTS), 1);
            layoutListMap.append(stringManager.getIdByString(context, BODYCONTENTS), 2);
            layoutListMap.append(stringManager.getIdByString(context, ETC), 3);
        }

        public boolean preview(LivePreviewData livePreviewData)
        {
            return false;
        }

        public boolean run(Context context, Command cmd)
        {
            return false;
        }
    }

    /**
     * Makes no layout change; run succeeds only when the control has a view context.
     */
    public class LayoutListActor implements IActor
    {
        public boolean run(IControl control)
        {
            Context context = control.getViewContext();

            return (context != null) ;
        }

        public boolean preview(LivePreviewData livePreviewData)
        {
            return false;
        }

        public boolean run(Context context, Command cmd)
        {
            return false;
        }
    }

}
