/*
 * Dialog counterpart of HwpCmdActor: it creates and runs the editor action behind a dialog
 * command, either synchronously or through an HwpAsyncTask when HwpAsyncActorMap lists the command
 * name. getDefault prepares the action and its default parameter set, and execute runs it.
 * preExecute and postExecute bracket the run with orientation locking and view recording, plus
 * listener muting and a delayed progress dialog for async runs. Dialog entries come from
 * HwpDlgActorMap via getDlgActorMap, and this actor never offers live preview.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;

import com.lordedor.androidpc.common.DlgActor;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.HwpApp;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.updater.HwpUpdater;

import java.util.Map;

public class HwpDlgActor extends DlgActor implements HwpAsyncTask.IAsyncTask {
    private static final String PACKAGENAME = "com.lordedor.office.hwp.editor.hwplib.dialog";
    protected HwpAsyncTask mAsyncActor;
    public HwpApcActivity mActivity;
    protected HwpAction mAction = null;

    int mType;
    private Handler mHandler = new Handler();
    private Runnable mRunProgress = null;

    public HwpDlgActor() {
        // The activity is taken once at construction, and init and every later method dereference
        // it without a null check.
        mActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
    }

    @Override
    public boolean init(Context context, Command command) {
        // The memory check runs before super.init, and HwpUpdater.isEnabled is consulted only when
        // super.init succeeds.
        if (!mActivity.checkMemoryUses(3, true)) {
            return false;
        }

        boolean bRes = super.init(context, command);

        if (bRes) {
            return HwpUpdater.isEnabled(mAid);
        }

        return bRes;
    }

    @Override
    public HncParameterSet getDefault() {
        // The created action stays in mAction, so execute reuses it, and release frees it if
        // execute never runs.
        mAction = mActivity.createAction(mAid);

        if (mAction == null) {
            Log.d("hwp", "HwpDlgActor::getDefault : 액션을 생성하지 못했습니다. ActionID : " + mAid);
            return null;
        }

        HncParameterSet pset = new HncParameterSet(mAction.getSetId());

        synchronized (HwpApp.class) {
            mAction.isDefault(pset);
        }

        return pset;
    }

    @Override
    public boolean execute(HncParameterSet pset) {
        // Unlike HwpCmdActor, the id is passed along explicitly so that run can create the action
        // for it.
        Integer wasMs = HwpAsyncActorMap.Map.get(mCommandName);

        if (wasMs == null) {
            return syncExecute(pset, mAid);
        } else {
            mType = wasMs;
            return asyncExecute(pset, mAid);
        }
    }

    @Override
    public void release() {
        if (mAction != null) {
            mAction.release();
            mAction = null;
        }
    }

    @Override
    public Map<String, Pair<Integer, String>> getDlgActorMap() {
        return HwpDlgActorMap.Map;
    }

    protected void setAid(int aid) {
        if (mAid != aid && mAction != null) {
            mAction.release();
            mAction = null;
        }

        mAid = aid;
    }

    public boolean execute(int aid, HncParameterSet pset) {
        // The given aid is used only to create the action; mAid is left unchanged, so the insert
        // check in postExecute still uses mAid.
        Integer wasMs = HwpAsyncActorMap.Map.get(mCommandName);

        if (wasMs == null) {
            return syncExecute(pset, aid);
        } else {
            mType = wasMs;
            return asyncExecute(pset, aid);
        }
    }

    public boolean asyncExecute(HncParameterSet pset, Integer aid) {
        if (mAsyncActor != null) {
            return false;
        }

        mAsyncActor = new HwpAsyncTask(this);
        // run reads params[0] as the parameter set and params[1] as the id, so this argument order
        // must stay in step with it.
        mAsyncActor.execute(pset, aid);
        return true;
    }

    public boolean syncExecute(HncParameterSet pset, Integer aid) {
        preExecute();
        boolean bResult = _executeAction(pset, aid);
        postExecute(bResult);
        return bResult;
    }

    private boolean _executeAction(HncParameterSet pset, Integer aid) {

        if (mAction == null) {
            // Falls back to creating an action for aid and returns false if that fails.
            mAction = mActivity.createAction(aid);

            if (mAction == null) {
                Log.d("hwp", "HwpDlgActor::getDefault : 액션을 생성하지 못했습니다. ActionID : " + aid);
                return false;
            }
        }

        boolean bResult = mAction.executeWithParams(pset);
        // Always released after the run, so a second execute creates a new action.
        mAction.release();
        mAction = null;

        mActivity.delayedUpdateView(0);

        return bResult;
    }

    public String getCommandName() {
        return mCommandName;
    }

    @Override
    public Boolean run(Object... params) {
        return _executeAction((HncParameterSet)params[0], (Integer)params[1]);
    }

    @Override
    public int getTag() {
        return mType;
    }

    @Override
    public void preExecute() {
        if (mAsyncActor != null) {

            mRunProgress = new Runnable() {

                @Override
                public void run() {
                    mActivity.showProgressDialog(mType);
                    mActivity.updateProgress(0, 0, mType);
                }
            };

            // Shown only if the action outlasts 1000 ms; otherwise postExecute cancels it, though
            // it still calls dismissProgressDialog.
            mHandler.postDelayed(mRunProgress, 1000);


            // 비동기 액션 작동 시 잠깐 리스너 막음.
            mActivity.setEnableAppListener(false);
            mActivity.setUpdateEnable(false);
        }

        // Paired with endRecord in postExecute, which runs for both sync and async
        // execution.
        mActivity.getHwpView().beginRecord();
        // 화면 회전 방지
        mActivity.lockOrientation();
    }

    @Override
    public void postExecute(Boolean result) {

        mActivity.unlockOrientation();

        if (mAsyncActor != null) {
            // 리스너 정상화 해주고
            mActivity.setEnableAppListener(true);
            mActivity.setUpdateEnable(true);

            if (mRunProgress != null) {
                mHandler.removeCallbacks(mRunProgress);
                mRunProgress = null;
            }

            mActivity.dismissProgressDialog();
            mAsyncActor = null;
        }

        mActivity.getHwpView().endRecord();

        // Uses mAid rather than the aid passed to execute, with the shared insert check from
        // HwpCmdActor.
        if (HwpCmdActor.isInsertAction(mAid)) {
            mActivity.clearUserSelectedTab();
        }

    }

    @Override
    public void updateProgress(int curPos, int curTotal, int step) {
        mActivity.updateProgress(curPos, curTotal, step);
    }

    @Override
    public int getIgnoreCommand() {
        return 0;
    }

    @Override
    public String getPackageName() {
        return PACKAGENAME;
    }

    @Override
    public boolean preview(LivePreviewData data) {
        // Dialog commands never take a live preview.
        return false;
    }
}
