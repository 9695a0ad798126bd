/*
 * Packages a delayed recalculation of the sheet view as an HCell.ActionCallback for
 * asyncExecuteAction, reaching the view through answerListener.handler.hcell. The text for the
 * progress dialog comes from getMessage.
 */
package com.lordedor.office.hcell.editor.hcelllib;

/**
 * Action run through asyncExecuteAction. It carries proceed as it was computed at click time.
 */
final class HCellDelayedRecalcAction
    implements HCell.ActionCallback
{

    final HCellRecalcAnswerListener answerListener;
    /**
     * Passed unchanged to doDelayedRecalc. It is false only for a positive answer while
     * checkInRecalcing() was false.
     */
    final boolean proceed;

    @Override
    public final boolean run()
    {
        answerListener.handler.hcell.mHclViewLayout.getHclView().doDelayedRecalc(proceed);
        // Always reports success, whatever doDelayedRecalc did.
        return true;
    }

    @Override
    public final String getMessage()
    {
        // Looked up in the resources on every call rather than cached.
        return answerListener.handler.hcell.getResources().getString(R.string.HCell___HclBookRes___HclBook___STRINGTABLE_IDS_RECALC_MSG);
    }

    @Override
    public final boolean isAllowDelayedProgressDlg()
    {
        // Opts in to the delayed progress dialog, which uses the IDS_RECALC_MSG text from
        // getMessage.
        return true;
    }

    HCellDelayedRecalcAction(HCellRecalcAnswerListener listener, boolean proceed)
    {
        this.answerListener = listener;
        this.proceed = proceed;
    }
}
