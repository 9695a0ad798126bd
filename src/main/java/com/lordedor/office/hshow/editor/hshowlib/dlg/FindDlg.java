/*
 * Shows the presentation editor's non-modal Find dialog and turns its text and three option
 * checkboxes into search requests sent to the HShow activity. show picks one of two layouts by
 * screen size, finds each control by a string id, wires the listeners, restores the saved options
 * and displays the dialog centered on the frame with the soft keypad. The Find and Find All
 * buttons each build an HncParameterSet from the edit text and the static option flags. They hand
 * it, together with this dialog, to HShow.FindReplace, and differ only in the command number they
 * pass. The option flags are static, so every instance shares them and they persist between
 * openings. runActionEvent and endActionEvent disable and re-enable the action buttons around a
 * running action.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public class FindDlg extends HslDialog {
    /**
     * Each option flag is 1 when set and 0 when cleared; being static, a choice made in one dialog
     * is restored the next time any FindDlg is shown.
     */
    private static int matchCase = 0;
    private static int wholeWordOnly = 0;
    private static int allWordForms = 0;

    /**
     * Set either by showByFileOpen or from the actor in show; show needs it before loading the
     * layout, so a null actor only works after showByFileOpen has stored a context.
     */
    private Context context;

    private Button findBtn = null;
    private Button findAllBtn = null;
    private Button findReplaceBtn = null;
    private Edit findEdit = null;

    /**
     * When non-null, show fills the edit with this text and starts a search before the dialog is
     * placed on screen.
     */
    private String findKey;

    /**
     * Entry point with no actor: stores the context and initial text, then calls show with null,
     * so on close no activity callback or release runs, and Replace opens FindReplaceDlg with a
     * null actor as well.
     */
    public void showByFileOpen(Context context, String findKey) {
        this.context = context;
        this.findKey = findKey;

        show((HslDlgActor) null);
    }

    @Override
    public void show(final HslDlgActor dlgActor) {
        if (dlgActor != null) {
            context = dlgActor.getContext();
        }

        Attribute.FrameSize frameSize = DisplayUtil.getDeviceScreenKind(context);

        // Medium and Small screens get the mondrian layout; every other screen kind gets the
        // default layout.
        String uxXmlPath;
        if (frameSize == Attribute.FrameSize.Medium || frameSize == Attribute.FrameSize.Small)
            uxXmlPath = "hshow_find_dlg_mondrian.xml";
        else
            uxXmlPath = "hshow_find_dlg.xml";

        final Dialog dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, uxXmlPath));
        // If the layout cannot be loaded, the method ends here and no dialog appears.
        if (dialog == null)
            return;

        // Other dialogs are closed only after this one has loaded, so a failed load leaves them
        // open.
        DialogUtil.closeAllDialog();

        findEdit = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_FIND_IDC_FIND_STRING_STATIC}"));
        findEdit.setContainerType(Attribute.ContainerType.Dialog);
        findEdit.requestFocus();
        // Input is capped at 300 characters.
        findEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        final Check matchcaseCheck = (Check) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_FIND_IDC_MATCHCASE}"));
        matchcaseCheck.setContainerType(Attribute.ContainerType.Dialog);
        final Check wholewordonlyCheck = (Check) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_FIND_IDC_WHOLEWORDONLY}"));
        wholewordonlyCheck.setContainerType(Attribute.ContainerType.Dialog);
        final Check allwordformsCheck = (Check) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_FIND_IDC_ALLWORDFORMS}"));
        allwordformsCheck.setContainerType(Attribute.ContainerType.Dialog);

        findBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_FIND_IDOK}"));
        findBtn.setContainerType(Attribute.ContainerType.Dialog);
        findAllBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_FIND_IDC_FIND_ALL}"));
        findAllBtn.setContainerType(Attribute.ContainerType.Dialog);
        findReplaceBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_FIND_IDC_REPLACE_}"));
        findReplaceBtn.setContainerType(Attribute.ContainerType.Dialog);

        Button cancelBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_FIND_IDCANCEL}"));
        cancelBtn.setContainerType(Attribute.ContainerType.Dialog);

        // Both checks run on every change, so the two find buttons are disabled whenever the field
        // becomes empty.
        findEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkButton(findEdit, findBtn);
                checkButton(findEdit, findAllBtn);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // getControlChecked state 1 sets the flag to 1 and state 2 clears it to 0; any other state
        // leaves the stored flag unchanged. The two listeners below follow the same rule.
        matchcaseCheck.setControlListener(new IControlListener() {
            @Override
            public void doActor(String action, IControl Control) {
                int nCheck = matchcaseCheck.getControlChecked();
                if (nCheck == 1) {
                    matchCase = 1;
                } else if (nCheck == 2) {
                    matchCase = 0;
                }
            }
        });
        wholewordonlyCheck.setControlListener(new IControlListener() {
            @Override
            public void doActor(String action, IControl Control) {
                int nCheck = wholewordonlyCheck.getControlChecked();
                if (nCheck == 1) {
                    wholeWordOnly = 1;
                } else if (nCheck == 2) {
                    wholeWordOnly = 0;
                }
            }
        });
        allwordformsCheck.setControlListener(new IControlListener() {
            @Override
            public void doActor(String action, IControl Control) {
                int nCheck = allwordformsCheck.getControlChecked();
                if (nCheck == 1) {
                    allWordForms = 1;
                } else if (nCheck == 2) {
                    allWordForms = 0;
                }
            }
        });
        findBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findAction();
            }
        });
        findAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findAllAction();
            }
        });
        // Hands the current text and the same actor to FindReplaceDlg and shows it before
        // dismissing this dialog.
        findReplaceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindReplaceDlg hslDialog = new FindReplaceDlg(findEdit.getEditText(), context);
                hslDialog.show(dlgActor);
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.hideKeypad(context, findEdit);
                dialog.dismiss();
            }
        });
        // On close the keypad is hidden; with an actor, the activity is told the find dialog
        // closed and the actor is released.
        dialog.setDialogListener(new Dialog.IDialogListener() {
            @Override
            public boolean onClickOwnCloseButton(Dialog dialog) {
                return false;
            }

            @Override
            public final void onCloseDialog(Dialog dialog) {
                DialogUtil.hideKeypad(context, findEdit);
                if (dlgActor != null) {
                    if (dlgActor.mActivity != null) {
                        dlgActor.mActivity.onCloseFindDlg();
                    }
                    dlgActor.release();
                }
            }
        });

        // Only set flags are pushed to the checkboxes; a cleared flag leaves the checkbox in the
        // state the layout gives it.
        if (matchCase == 1) {
            matchcaseCheck.setControlChecked(1);
        }

        if (wholeWordOnly == 1) {
            wholewordonlyCheck.setControlChecked(1);
        }

        if (allWordForms == 1) {
            allwordformsCheck.setControlChecked(1);
        }

        // Sets the initial enabled state; with an empty edit both find buttons start disabled.
        checkButton(findEdit, findBtn);
        checkButton(findEdit, findAllBtn);

        // Non-blocking and non-modal, so the document stays usable while the dialog is open.
        dialog.setBlockingOption(false);
        dialog.setModal(false);

        final HShow frameActivity = (HShow) FrameEngine
                .getInstance().getFrameActivity();
        // Without a frame activity the method returns here, before the read-only check, the
        // findKey search and showAtLocation, so the dialog is never displayed.
        if (frameActivity == null)
            return;

        // Replace is unavailable in read-only mode
        if (frameActivity.isReadOnlyMode() && findReplaceBtn != null) {
            findReplaceBtn.setControlEnabled(false);
        }

        // When a message box raised over this dialog closes, focus returns to the edit and the
        // keypad is reopened unless a USB HID keyboard is attached.
        dialog.setNotifyMessageBoxListener(new Dialog.INotifyMessageBoxListener() {

            @Override
            public void onButtonClick(Dialog dialog, MessageBoxButton btnId, MessageBox.MessageBoxButtonType messageBoxId) {
            }

            @Override
            public void onClose(Dialog dialog) {
                findEdit.requestFocus();
                final HShow frameActivity = (HShow) FrameEngine
                        .getInstance().getFrameActivity();
                if (frameActivity == null)
                    return;

                if (!frameActivity.isUSBHIDKeyboard()) {
                    // If showKeypad reports failure, one more attempt is made 150 ms later on the
                    // current thread's looper.
                    if (!DialogUtil.showKeypad(context, findEdit)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.showKeypad(context, findEdit);
                            }
                        }, 150);
                    }
                }
            }

        });

        // The search itself is posted to a Handler, so it runs only after this method returns and
        // showAtLocation has placed the dialog.
        if (findKey != null) {
            findEdit.setText(findKey);
            findAction();
        }

        dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
                Gravity.CENTER, 0, 0);

        // Same keypad logic as the message box listener, applied when the dialog first appears.
        if (!frameActivity.isUSBHIDKeyboard()) {
            if (!DialogUtil.showKeypad(context, findEdit)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showKeypad(context, findEdit);
                    }
                }, 150);
            }
        }
    }

    /**
     * Enables the given button and findAllBtn when the edit holds at least one character and
     * disables both otherwise. findAllBtn is toggled on every call whatever button is passed; for
     * example, on an empty field the pair of calls disables findBtn and findAllBtn twice.
     */
    private void checkButton(Edit currEdit, Button button) {
        String szStr = currEdit.getText().toString();

        if (szStr.length() == 0) {
            button.setControlEnabled(false);
            findAllBtn.setControlEnabled(false);
        } else {
            button.setControlEnabled(true);
            findAllBtn.setControlEnabled(true);
        }
    }

    /**
     * Copies the edit text and the three flags into a parameter set at call time, so toggling a
     * checkbox afterwards does not change a search already queued.
     */
    private void findAction() {
        final HShow frameActivity = (HShow) FrameEngine.getInstance().getFrameActivity();
        if (frameActivity == null) return;

        if (findEdit == null) return;

        String findText = findEdit.getEditText();
        // 검색 부분
        final HncParameterSet pParameterSet = new HncParameterSet(547);
        pParameterSet.setString(16384, findText);
        pParameterSet.setUInt(16387, 2, matchCase);
        pParameterSet.setUInt(16391, 2, wholeWordOnly);
        pParameterSet.setUInt(16388, 2, allWordForms);

        DialogUtil.hideKeypad(context, findEdit);

        // If the keypad was up, the call waits 200 ms after hideKeypad; otherwise it is only
        // posted, so it runs after the current click handling returns.
        if (frameActivity.getKeyboardShowState()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (frameActivity != null)
                        frameActivity.FindReplace(FindDlg.this, 32931, pParameterSet);
                }
            }, 200);

        } else {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (frameActivity != null)
                        frameActivity.FindReplace(FindDlg.this, 32931, pParameterSet);
                }
            });
        }
    }

    /**
     * Builds the same parameter set as findAction but passes command 32974 instead of 32931, with
     * the same keypad hiding and delay rule.
     */
    private void findAllAction() {
        final HShow frameActivity = (HShow) FrameEngine.getInstance().getFrameActivity();
        if (frameActivity == null) return;

        if (findEdit == null) return;

        String findText = findEdit.getEditText();
        // 검색 부분
        final HncParameterSet pParameterSet = new HncParameterSet(547);
        pParameterSet.setString(16384, findText);
        pParameterSet.setUInt(16387, 2, matchCase);
        pParameterSet.setUInt(16391, 2, wholeWordOnly);
        pParameterSet.setUInt(16388, 2, allWordForms);

        DialogUtil.hideKeypad(context, findEdit);

        if (frameActivity.getKeyboardShowState()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (frameActivity != null)
                        frameActivity.FindReplace(FindDlg.this, 32974, pParameterSet);
                }
            }, 200);

        } else {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (frameActivity != null)
                        frameActivity.FindReplace(FindDlg.this, 32974, pParameterSet);
                }
            });
        }
    }

    /**
     * Disables all three action buttons, Replace included, so no further action can be started
     * from this dialog while one runs.
     */
    @Override
    public void runActionEvent() {
        if (findBtn != null)
            findBtn.setControlEnabled(false);
        if (findAllBtn != null)
            findAllBtn.setControlEnabled(false);
        if (findReplaceBtn != null)
            findReplaceBtn.setControlEnabled(false);
    }

    /**
     * Re-enables both find buttons without checking the edit text, enables Replace only outside
     * read-only mode, and returns focus to the edit; if there is no frame activity, nothing
     * changes.
     */
    @Override
    public void endActionEvent() {
        final HShow frameActivity = (HShow) FrameEngine
                .getInstance().getFrameActivity();
        if (frameActivity == null) return;

        if (findBtn != null)
            findBtn.setControlEnabled(true);
        if (findAllBtn != null)
            findAllBtn.setControlEnabled(true);

        if (!frameActivity.isReadOnlyMode() && findReplaceBtn != null) {
            findReplaceBtn.setControlEnabled(true);
        }

        if (findEdit != null)
            findEdit.requestFocus();
    }
}
