/*
 * Adapts the shared CmdActor command path to the HCell editor. The command-name map comes from
 * HclCmdActorMap, and defaults are read from a temporary HclAppAction. Execution goes to the
 * activity after an enabled check. init must return true before getDefault or execute runs, since
 * both use mActivity without a null check.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

import com.lordedor.androidpc.common.CmdActor;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

import java.util.Map;

public class HclCmdActor extends CmdActor {
    
    public HCell mActivity;
    
    @Override
    public boolean init() {
        
        // Returns false when no frame activity exists, which leaves mActivity null.
        mActivity = (HCell)FrameEngine.getInstance().getFrameActivity();
        if (mActivity == null) {
            return false;
        }
        return true;
    }

    @Override
    public Map<String, Integer> getCmdActorMap() {

        return HclCmdActorMap.actionIDMap;
    }

    @Override
    public HncParameterSet getDefault() {
        
        // A null action means no default parameters are available for mAid.
        HclAppAction action = mActivity.mHclViewLayout.createAction(mAid);
        if(action == null) {
            return null;
        }
        
        // The set is built from the action's set id and passed to isDefault before the action is
        // released, so only the parameter set outlives this call.
        HncParameterSet parameter = new HncParameterSet(action.getSetId());
        action.isDefault(parameter);
        action.release();
        
        return parameter;
    }

    @Override
    public boolean execute(HncParameterSet parameter) {
        
        // A disabled action fails without ever reaching executeAction.
        if(!mActivity.mHclViewLayout.isActionEnabled(mAid)) {
            return false;
        } else {
            return mActivity.executeAction(mAid, parameter, null, true);
        }
    }

    @Override
    public boolean preview(LivePreviewData data) {
        return false;
    }
}
