package com.lordedor.office.hcell.editor.hcelllib;

/**
 * Action run through asyncExecuteAction. It carries proceed as it was computed at click time.
 */
final class HCellDelayedRecalcAction
    implements HCell.ActionCallback
{

    final HCellRecalcAnswerListener this$2;
    final boolean val$proceed;

    @Override
    public final boolean run()
    {
        this$2.this$1.this$0.mHclViewLayout.getHclView().doDelayedRecalc(val$proceed);
        // Always reports success, whatever doDelayedRecalc did.
        return true;
    }

    @Override
    public final String getMessage()
    {
        return this$2.this$1.this$0.getResources().getString(R.string.HCell___HclBookRes___HclBook___STRINGTABLE_IDS_RECALC_MSG);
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
        this$2 = listener;
        val$proceed = proceed;
    }
}
