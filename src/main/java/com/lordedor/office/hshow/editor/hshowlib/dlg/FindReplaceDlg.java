/*
 * Builds a non-modal find-and-replace dialog from a layout, wires its find field, replace field,
 * three option checkboxes and four buttons, and hands each search request to the HShow frame
 * activity. show loads and wires everything, restores the last find text and option states, then
 * displays the dialog and raises the soft keypad. The find next, replace and replace all buttons
 * each pack the find text and the option flags into an HncParameterSet, plus the replace text for
 * the two replace actions, and pass it with an action code to FindReplace. checkButton keeps the
 * three action buttons enabled only while the find text is non-empty, and runActionEvent and
 * endActionEvent let a caller disable and re-enable them.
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
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public class FindReplaceDlg extends HslDialog {
	/**
	 * Taken from the actor in show when one is given; otherwise the value passed to the
	 * two-argument constructor is used, and it stays null after the no-argument constructor.
	 */
	private Context context;
	/**
	 * Text placed in the find field when show runs; each action click overwrites it with the
	 * field's current text, so a later show on the same instance starts from the last searched
	 * text.
	 */
	private String findStr = null;

	/**
	 * The three action buttons and the find field are fields rather than locals so checkButton,
	 * runActionEvent and endActionEvent can reach them after show returns; they stay null until
	 * show has looked them up.
	 */
	private Button findReplaceBtn = null;
	private Button findBtn = null;
	private Button findReplaceAllBtn = null;
	private Edit findEdit = null;

	/**
	 * Option flags, 1 for on and 0 for off, set by the checkbox listeners and sent with every
	 * request. Being static, they are shared by all instances and carry over from one opening of
	 * the dialog to the next; they start at 0 until a box is first toggled.
	 */
	private static int matchCase;
	private static int wholeWordOnly;
	private static int allWordForms;

	public FindReplaceDlg() {
	}

	/**
	 * Seeds the find field with findStr when show runs; a null findStr leaves the field as the
	 * layout has it.
	 */
	public FindReplaceDlg(String findStr, Context context) {
		this.findStr  = findStr;
		this.context  = context;
	}

	/**
	 * Needs either a non-null actor or a context from the constructor, since every lookup below
	 * goes through context. Each control is found by an id resolved from a string key, and the
	 * cast and the calls that follow assume the layout contains that control.
	 */
	@Override
	public void show(final HslDlgActor actor) {
		if (actor != null) {
			context = actor.getContext();
		}

		DisplayUtil.getDeviceScreenKind(context);
		Attribute.FrameSize bigSize = Attribute.FrameSize.Medium;

		// When the layout cannot be loaded, nothing is shown and the method returns before
		// touching any control.
		final Dialog dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hshow_find_replace_dlg.xml"));

		if (dialog == null) {
			return;
		}

		// Any dialogs already open are closed before this one is wired and shown.
		DialogUtil.closeAllDialog();

		// 찾기와 바꾸기 입력은 최대 300자로 제한한다.
		findEdit = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_FIND_REPLACE_IDC_FIND_STRING_STATIC}"));
		findEdit.setContainerType(Attribute.ContainerType.Dialog);
		findEdit.requestFocus();
		findEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300) });

		final Edit replaceEdit = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_FIND_REPLACE_IDC_REPLACE_STRING_STATIC}"));
		replaceEdit.setContainerType(Attribute.ContainerType.Dialog);
		replaceEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});

		final Check matchcaseCheck = (Check) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_FIND_REPLACE_IDC_MATCHCASE}"));
		matchcaseCheck.setContainerType(Attribute.ContainerType.Dialog);

		final Check wholewordonlyCheck = (Check) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_FIND_REPLACE_IDC_WHOLEWORDONLY}"));
		wholewordonlyCheck.setContainerType(Attribute.ContainerType.Dialog);

		final Check allwordformsCheck = (Check) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_FIND_REPLACE_IDC_ALLWORDFORMS}"));
		allwordformsCheck.setContainerType(Attribute.ContainerType.Dialog);

		findReplaceBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_FIND_REPLACE_IDOK}"));
		findReplaceBtn.setContainerType(Attribute.ContainerType.Dialog);

		findBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_FIND_REPLACE_IDC_NEXT_FIND_}"));
		findBtn.setContainerType(Attribute.ContainerType.Dialog);

		findReplaceAllBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_FIND_REPLACE_IDC_ALL_REPLACE_}"));
		findReplaceAllBtn.setContainerType(Attribute.ContainerType.Dialog);

		Button cancelBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_FIND_REPLACE_IDCANCEL}"));
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);

		// Only onTextChanged acts, re-running checkButton on each edit, so typing the first
		// character enables the three action buttons and deleting the last one disables them.
		findEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable editable) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				checkButton(findEdit, findReplaceBtn, findBtn, findReplaceAllBtn);
			}});

		// check state: 1 = checked, 2 = unchecked
		matchcaseCheck.setControlListener(new IControlListener() {
			@Override
			public void doActor(String id, IControl control) {
				// A state other than 1 or 2 leaves the flag as it was; the two listeners below
				// follow the same rule for their own flags.
				int StatusCode = matchcaseCheck.getControlChecked();
				if (StatusCode == 1) {
					matchCase = 1;
				} else if (StatusCode == 2) {
					matchCase = 0;
				}
			}});

		wholewordonlyCheck.setControlListener(new IControlListener() {
			@Override
			public void doActor(String id, IControl control) {
				int StatusCode = wholewordonlyCheck.getControlChecked();
				if (StatusCode == 1) {
					wholeWordOnly = 1;
				} else if (StatusCode == 2) {
					wholeWordOnly = 0;
				}
			}});

		allwordformsCheck.setControlListener(new IControlListener() {
			@Override
			public void doActor(String id, IControl control) {
				int StatusCode = allwordformsCheck.getControlChecked();
				if (StatusCode == 1) {
					allWordForms = 1;
				} else if (StatusCode == 2) {
					allWordForms = 0;
				}
			}});
		// Kept so the posted runnables pass this dialog object, not the anonymous listener, to
		// FindReplace.
		final FindReplaceDlg dlg = this;
		// action 32932: replace
		findReplaceBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The frame activity is fetched on each click; if none is registered, the click
				// does nothing.
				final com.lordedor.office.hshow.editor.hshowlib.HShow frameActivity = ((com.lordedor.office.hshow.editor.hshowlib.HShow) FrameEngine
						.getInstance().getFrameActivity());
				if (frameActivity == null)
					return;

				findStr = findEdit.getEditText();
				String replaceStr = replaceEdit.getEditText();

				// The find text, the replace text and the three flags each go under their own key;
				// both texts are at most 300 characters because of the filters set above.
				HncParameterSet param = new HncParameterSet(547);
				param.setString(16384, findStr);
				param.setString(16385, replaceStr);
				param.setUInt(16387, 2, matchCase);
				param.setUInt(16391, 2, wholeWordOnly);
				param.setUInt(16388, 2, allWordForms);

				// The keypad is asked to hide before the action is queued.
				DialogUtil.hideKeypad(context, findEdit);

				final HncParameterSet finalParam = param;

				// The action never runs inside the click itself: it is posted to the current
				// thread's looper, right away when the keyboard is reported hidden, or 200 ms
				// later when it is reported shown, which leaves a pause after the hide request
				// above.
				if(!frameActivity.getKeyboardShowState()) {
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							if (frameActivity != null) {
                                frameActivity.FindReplace(dlg, 32932, finalParam);
							}
						}
					});
				} else {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (frameActivity != null) {
                                frameActivity.FindReplace(dlg, 32932, finalParam);
							}
						}
					}, 200);
				}
			}
		});

		// action 32931: find next
		findBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final com.lordedor.office.hshow.editor.hshowlib.HShow frameActivity = ((com.lordedor.office.hshow.editor.hshowlib.HShow) FrameEngine
						.getInstance().getFrameActivity());
				if (frameActivity == null)
					return;

				findStr = findEdit.getEditText();

				// Find next sends no replace text, only the find text and the three flags, under
				// the same keys the replace actions use.
				HncParameterSet param = new HncParameterSet(547);
				param.setString(16384, findStr);
				param.setUInt(16387, 2, matchCase);
				param.setUInt(16391, 2, wholeWordOnly);
				param.setUInt(16388, 2, allWordForms);

				DialogUtil.hideKeypad(context, findEdit);

				final HncParameterSet finalParam = param;

				if(!frameActivity.getKeyboardShowState()) {
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							if (frameActivity != null) {
								frameActivity.FindReplace(dlg, 32931, finalParam);
							}
						}
					});
				} else {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (frameActivity != null) {
								frameActivity.FindReplace(dlg, 32931, finalParam);
							}
						}
					}, 200);
				}
			}
		});

		// action 32933: replace all
		findReplaceAllBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final com.lordedor.office.hshow.editor.hshowlib.HShow frameActivity = ((com.lordedor.office.hshow.editor.hshowlib.HShow) FrameEngine
						.getInstance().getFrameActivity());
				if (frameActivity == null)
					return;

				findStr = findEdit.getEditText();
				String replaceStr = replaceEdit.getEditText();

				// Replace all builds the same set as replace; only the action code 32933 passed
				// below differs.
				HncParameterSet param = new HncParameterSet(547);
				param.setString(16384, findStr);
				param.setString(16385, replaceStr);
				param.setUInt(16387, 2, matchCase);
				param.setUInt(16391, 2, wholeWordOnly);
				param.setUInt(16388, 2, allWordForms);

				DialogUtil.hideKeypad(context, findEdit);

				final HncParameterSet finalParam = param;

				if(!frameActivity.getKeyboardShowState()) {
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							if (frameActivity != null) {
								frameActivity.FindReplace(dlg, 32933, finalParam);
							}
						}
					});
				} else {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (frameActivity != null) {
								frameActivity.FindReplace(dlg, 32933, finalParam);
							}
						}
					}, 200);
				}
			}
		});

		// Cancel hides the keypad and dismisses but does not release the actor itself; the release
		// is done only in onCloseDialog.
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtil.hideKeypad(context, findEdit);
				dialog.dismiss();
			}
		});

		dialog.setDialogListener(new Dialog.IDialogListener() {
			@Override
			public void onCloseDialog(Dialog srcDialog) {
				// Releases the actor when the dialog closes, unless show was given a null actor.
				DialogUtil.hideKeypad(context, findEdit);
				if (actor != null) {
					actor.release();
				}
			}

			@Override
			public boolean onClickOwnCloseButton(Dialog _owner) {
				return false;
			}
		});

		// State is restored after the listeners are set, so setting the text here fires
		// onTextChanged and with it checkButton.
		if (findStr != null) {
			findEdit.setText(findStr);
		}

		// Only boxes whose flag is 1 are set; with a flag of 0 the box keeps the state the layout
		// gives it.
		if (matchCase == 1) {
			matchcaseCheck.setControlChecked(1);
		}

		if (wholeWordOnly == 1) {
			wholewordonlyCheck.setControlChecked(1);
		}

		if (allWordForms == 1) {
			allwordformsCheck.setControlChecked(1);
		}

		// Called directly as well, because with a null findStr no text change fires and the
		// buttons would otherwise keep their layout state.
		checkButton(findEdit, findReplaceBtn, findBtn, findReplaceAllBtn);
		dialog.setBlockingOption(false);
		dialog.setModal(false);
		
		// When a message box raised over this dialog closes, focus returns to the find field and
		// the keypad is raised again by the same steps used at the end of show.
		dialog.setNotifyMessageBoxListener(new Dialog.INotifyMessageBoxListener() {
			
			@Override
			public void onClose(Dialog srcDialog) {
				
				findEdit.requestFocus();
				final com.lordedor.office.hshow.editor.hshowlib.HShow frameActivity = ((com.lordedor.office.hshow.editor.hshowlib.HShow) FrameEngine
						.getInstance().getFrameActivity());
				if (frameActivity == null)
					return;

				// With a USB HID keyboard attached, no soft keypad is requested.
				if(frameActivity.isUSBHIDKeyboard()) return;
				
				if(!DialogUtil.showKeypad(context, findEdit)) {
					new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								DialogUtil.showKeypad(context, findEdit);
							}
						}, 150);
				}
			}
			
			@Override
			public void onButtonClick(Dialog srcDialog, MessageBoxButton msgBoxBtn, MessageBox.MessageBoxButtonType msgBoxBtnType) {
				
			}
		});

		// After showing, the keypad is raised for the find field; if showKeypad returns false it
		// is tried once more 150 ms later, and that second result is not checked.
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		final com.lordedor.office.hshow.editor.hshowlib.HShow frameActivity = ((com.lordedor.office.hshow.editor.hshowlib.HShow) FrameEngine
				.getInstance().getFrameActivity());
		if (frameActivity == null)
			return;

		if(frameActivity.isUSBHIDKeyboard()) return;
		
		if(!DialogUtil.showKeypad(context, findEdit)) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					DialogUtil.showKeypad(context, findEdit);
				}
			}, 150);
		}
    }

	/**
	 * Enables all three buttons when edit holds at least one character and disables them when it
	 * is empty; only the length is checked, so a single space enables them.
	 */
	private void checkButton(Edit edit, Button repNext, Button next, Button repAll) {
		if (edit.getText().length() == 0) {
			repNext.setControlEnabled(false);
			next.setControlEnabled(false);
			repAll.setControlEnabled(false);
		} else {
			repNext.setControlEnabled(true);
			next.setControlEnabled(true);
			repAll.setControlEnabled(true);
		}
	}

	/**
	 * Disables the three action buttons; the null checks make it do nothing for any button show
	 * has not yet looked up.
	 */
	@Override
	public void runActionEvent() {
		if (findReplaceBtn != null) {
			findReplaceBtn.setControlEnabled(false);
		}
		if (findBtn != null) {
			findBtn.setControlEnabled(false);
		}
		if (findReplaceAllBtn != null) {
			findReplaceAllBtn.setControlEnabled(false);
		}
	}

	/**
	 * Re-enables the three action buttons without consulting the find text, unlike checkButton,
	 * and puts focus back in the find field; controls not yet looked up by show are skipped.
	 */
	@Override
	public void endActionEvent() {
		if (findReplaceBtn != null) {
			findReplaceBtn.setControlEnabled(true);
		}
		if (findBtn != null) {
			findBtn.setControlEnabled(true);
		}
		if (findReplaceAllBtn != null) {
			findReplaceAllBtn.setControlEnabled(true);
		}
		if (findEdit != null) {
			findEdit.requestFocus();
		}
	}
}
