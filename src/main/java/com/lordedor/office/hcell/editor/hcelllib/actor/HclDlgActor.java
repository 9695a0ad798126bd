/*
 * Base dialog actor for HCell screens. HclDlgActorMap links each dialog command to an action ID.
 * init calls super.init and then initDefault, which loads that action's default parameters into
 * mSet. getDefault hands mSet to the dialog, and execute or executeAndDismiss sends the user's set
 * back through the activity.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.lordedor.androidpc.common.DlgActor;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

import java.util.Map;

public class HclDlgActor extends DlgActor {

    /**
     * HCell Activity
     */
    public HCell mActivity = null;

    /**
     * Built by initDefault from the created action; it stays null until an action for mAid could
     * be created.
     */
    protected HncParameterSet mSet;

    private static final String PACKAGENAME = "com.lordedor.office.hcell.editor.hcelllib.dialog";

    @Override
    public String getPackageName() {
        return PACKAGENAME;
    }

    @Override
    public Map<String, Pair<Integer, String>> getDlgActorMap() {
        return HclDlgActorMap.actionIDMap;
    }

    //액션 아이디를 반환한다
    public Integer getActionID()
    {
        return mAid;
    }

    public HclDlgActor()
    {
        super();
        // The cast throws unless the frame activity is already an HCell when the actor is
        // constructed.
        mActivity = (HCell)FrameEngine.getInstance().getFrameActivity();
    }

    @Override
    public boolean init(Context context, Command cmdCommand) {
        boolean flag = super.init(context, cmdCommand);
        boolean result = false;
        // initDefault runs only if the base init succeeded, and init reports true only when both
        // succeed.
        if (flag)
            result = initDefault();//pre init

        return flag&&result;
    }

    // 실시간 미리보기(프리뷰)에 대한 함수
    @Override
    public boolean preview(LivePreviewData previewData) {
        boolean bRet = false;

        return bRet;
    }

    @Override
    public void release() {
    }

    protected boolean initDefault()//pre init
    {
        boolean ret = true;
        HclAppAction appAction = mActivity.mHclViewLayout.createAction(mAid);
        // Selection stays locked while the action is created and asked for its defaults.
        mActivity.mHclViewLayout.setSelectionLocked(true);
        if(appAction !=null){
            mSet = new HncParameterSet(appAction.getSetId());
            // isDefault fills mSet and decides the result; without an action the method still
            // returns true.
            ret = appAction.isDefault(mSet);
            appAction.release();
        }
        else {
            Log.i("action", "\uc561\uc158 \uc0dd\uc131 \uc2e4\ud328 !!!");
        }
        mActivity.mHclViewLayout.setSelectionLocked(false);
        // These UI steps run whether or not the action was created.
        mActivity.hideCustomKeyboardBar();
        mActivity.mHclViewLayout.view.flushInput();
        mActivity.setVisibilityFirstStatusBarOnOrientation();
        return ret;
    }

    @Override
    public HncParameterSet getDefault(){ return mSet;}
    @Override
    public boolean execute(HncParameterSet paramSet)
    {
        return mActivity.executeAction(mAid, paramSet, null, false);
    }

    public boolean executeAndDismiss(HncParameterSet paramSet, final Dialog dlg)
    {
        // Once the action finishes, dlg is dismissed; the action cannot be cancelled, and
        // onCancelAction does nothing.
        return mActivity.executeAction(mAid, paramSet, new HCell.ActionListener() {
            @Override
            public void onFinishAction() {
                dlg.dismiss();
            }

            @Override
            public boolean isCancelable() {
                return false;
            }

            @Override
            public void onCancelAction() {

            }
        }, false);
    }
}
