/*
 * Text input for a chart title, where the mode picks which of three command numbers the action is
 * created with. getDefaultText reads the current title from string key 28672 of the action's
 * parameter set. doIt writes the edited text back to that key and runs the action with updates
 * paused.
 */
package com.lordedor.office.hshow.editor.hshowlib.view;

import android.content.Context;

import com.lordedor.androidpc.common.view.AbstractInputTextView;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class ChartTitleInputTextView extends AbstractInputTextView {

    public static final int HORIZ = 0;
    public static final int VERT = 1;
    public static final int CHART = 2;

    /**
     * -1 means no mode; in that case getDefaultText returns null without creating an action.
     */
    private int mode = -1;

    public ChartTitleInputTextView(Context context, int mode) {
        super(context);
        // Stored in the inherited field because getAction later casts it to HShow.
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void doIt() {
        HncParameterSet param = new HncParameterSet(12358);
        HslAction action = getAction();
        // Loads the action's current values into param first, so only the text entry is replaced
        // before the run.
        action.isDefault(param);
        param.setString(28672, edit.getEditText());
        action.runWithUpdatesPaused(param);
    }

    @Override
    public String getDefaultText() {
        if (mode == -1)
            return null;

        HncParameterSet param = new HncParameterSet(12358);

        HslAction action = getAction();
        action.isDefault(param);

        return param.getString(28672);
    }

    /**
     * Maps HORIZ, VERT and CHART to their command numbers; any other mode leaves cmd at -1, which
     * is passed to createAction as is.
     */
    private HslAction getAction() {
        int cmd = -1;
        switch (mode) {
            case HORIZ:
                cmd = 45760;
                break;
            case VERT:
                cmd = 45761;
                break;
            case CHART:
                cmd = 45759;
                break;
        }

        return ((HShow) context).createAction(cmd);
    }

}
