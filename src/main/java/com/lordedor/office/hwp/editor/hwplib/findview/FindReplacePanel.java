/*
 * Drives find and replace over the HWP document through one HncParameterSet kept for the panel's
 * lifetime. Each find or replace call records the button that triggered it, hides the keypad,
 * copies the search text, the replacement text if needed and the option flags into the set, then
 * hands the set to the command actor under one of four action ids chosen by the call. The option
 * setters only store booleans, which reach the set at the next find or replace. The four action
 * buttons start disabled and are switched together through setControlsEnabled.
 */
package com.lordedor.office.hwp.editor.hwplib.findview;

import android.content.Context;
import android.view.SoundEffectConstants;

import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.androidpc.common.view.FindReplaceView;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.actor.HwpCmdActor;

public final class FindReplacePanel extends FindReplaceView {
    private HwpCmdActor cmdActor;

    /**
     * Button of the last find or replace call; it plays the click sound and lets repeatLastFind
     * choose the direction.
     */
    private Button activeButton;

    private boolean wholeWordOnly;
    private boolean caseSensitive;
    private boolean useRegex;

    protected HncParameterSet parameterSet;

    public FindReplacePanel(Context ctx, HwpCmdActor actor) {
        super(ctx);
        cmdActor = actor;
        parameterSet = new HncParameterSet(0x23F);
        // The set is created once and passed to isDefault of an action built with the same id
        // findNext uses, and that action is released right away; after that every call reuses the
        // set, overwriting the items it writes.
        HwpAction action = ((HwpApcActivity) appContext).createAction(0x8422);
        action.isDefault(parameterSet);
        action.release();
        setControlsEnabled(false);
        nextButton.setControlEnabled(false);
        prevButton.setControlEnabled(false);
        replaceButton.setControlEnabled(false);
        replaceAllButton.setControlEnabled(false);
    }

    @Override
    public final void setMatchCase(boolean matchCase) {
        caseSensitive = matchCase;
    }

    @Override
    public final void setWholeWord(boolean wholeWord) {
        wholeWordOnly = wholeWord;
    }

    @Override
    public final void setAllWordForms(boolean allWordForms) {
        useRegex = allWordForms;
    }

    @Override
    public final boolean isFindEnabled() {
        return true;
    }

    @Override
    public final void findPrevious() {
        activeButton = prevButton;
        // search direction item
        parameterSet.setInt(16386, 6, 1);
        executeFind(false);
    }

    @Override
    public final void findNext() {
        activeButton = nextButton;
        parameterSet.setInt(16386, 6, 0);
        executeFind(true);
    }

    /**
     * The caller must set activeButton first, because the click sound is played on it after the
     * command runs; applyParameters(false) leaves the replacement item as it was last written.
     */
    private void executeFind(boolean searchForward) {
        hideKeyboard();
        applyParameters(false);
        int actionId = searchForward ? 0x8422 : 0x8423;
        cmdActor.execute(actionId, parameterSet);
        activeButton.playSoundEffect(SoundEffectConstants.CLICK);
    }

    @Override
    public final void replace() {
        activeButton = replaceButton;
        executeReplace(false);
    }

    private void executeReplace(boolean replaceAll) {
        hideKeyboard();
        applyParameters(true);
        int actionId = replaceAll ? 0x8412 : 0x8411;
        // The direction item is written after the shared options, so a replace always runs with 0
        // even after findPrevious set 1.
        parameterSet.setInt(16386, 6, 0);
        cmdActor.execute(actionId, parameterSet);
        activeButton.playSoundEffect(SoundEffectConstants.CLICK);
    }

    @Override
    public final void replaceAll() {
        activeButton = replaceAllButton;
        executeReplace(true);
    }

    private void applyParameters(boolean includeReplacement) {
        parameterSet.setString(16384, findEdit.getEditText());
        if (includeReplacement) {
            parameterSet.setString(16385, replaceEdit.getEditText());
        }
        parameterSet.setInt(16387, 6, caseSensitive ? 1 : 0);
        parameterSet.setInt(16391, 6, wholeWordOnly ? 1 : 0);
        // Item 16388 receives the flag stored by setAllWordForms.
        parameterSet.setInt(16388, 6, useRegex ? 1 : 0);
        parameterSet.setInt(16389, 6, 0);
        parameterSet.setInt(16390, 6, 0);
        parameterSet.setUInt(16406, 6, 1);
    }

    public final void setControlsEnabled(boolean enabled) {
        nextButton.setControlEnabled(enabled);
        prevButton.setControlEnabled(enabled);
        replaceButton.setControlEnabled(enabled);
        replaceAllButton.setControlEnabled(enabled);
    }

    public final void hideKeyboard() {
        DialogUtil.hideKeypad(appContext, findEdit);
    }

    public final void repeatLastFind() {
        // Any other value, including null before the first search or a replace button, repeats as
        // findPrevious.
        if (activeButton == nextButton) {
            findNext();
        } else {
            findPrevious();
        }
    }
}
