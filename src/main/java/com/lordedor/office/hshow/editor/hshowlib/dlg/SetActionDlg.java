/*
 * Shows a dialog that edits the click action and sound of a presentation object. It reads the
 * current values from the actor's default parameter set and, on OK, builds a new set and passes it
 * to the actor. show() loads the layout, wires the radios, action combo, sound check and sound
 * combo, then fills them from the existing set. Choosing the jump-to-slide, custom-show or URL
 * entries opens a secondary dialog whose result is kept in a field; OK reads those fields. Picking
 * the last sound entry starts an audio picker on the host activity, and setAudio with
 * initSoundCombo rebuilds the list so a picked file becomes selectable.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Combo.OnComboItemSelectedActorListener;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

import java.io.File;

public class SetActionDlg extends HslDialog {
	/**
	 * Prepended when a URL lacks a scheme, and written in front of a bare WEB_PREFIX typed in the
	 * URL box.
	 */
	private static final String WEB_APPEND_PREFIX = "http://";
	/**
	 * When the URL box holds exactly this text, ignoring case, WEB_APPEND_PREFIX is inserted in
	 * front of it.
	 */
	private static final String WEB_PREFIX = "www.";
	/**
	 * Entry layout kept by initSoundCombo: indexes 0 and 1 are fixed leading captions, then user
	 * sound names, and the last entry launches the picker.
	 */
	private Combo soundCombo;
	/**
	 * File name of the chosen sound, or empty when no file-based sound is chosen; OK writes it
	 * only for user sound entries.
	 */
	private String soundFileName = "";
	private HncParameterSet mSet = null;
	/**
	 * Zero-based slide picked in the goto list, -1 when none; cleared whenever the action combo
	 * leaves index 5.
	 */
	private int mSlideJumpIndex = -1;
	/**
	 * Custom show picked in the list dialog, -1 when none; cleared whenever the action combo
	 * leaves index 6.
	 */
	private int mCustomShowIndex = -1;
	/**
	 * URL from the insert-URL dialog; cleared whenever the action combo leaves index 7.
	 */
	private String mUrlStr = "";

	@Override
	public void show(final HslDlgActor e) {
		final Context context = e.getContext();
		
		Loader loader = Loader.getInstance();
		// The layout is found by XML file name through the string manager; a null dialog means it
		// could not be loaded.
		final Dialog dialog = loader.loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hshow_setupexec_dlg.xml"));
		if(dialog == null){
			return;
		}

		// The host activity supplies slide titles, slide IDs, custom shows and user sounds, and it
		// runs the audio picker.
		final HShow hshow = (HShow) FrameEngine.getInstance().getFrameActivity();
		if(hshow == null){
			return;
		}
		
		mSet = e.getDefault();
		if(mSet == null){
			return;
		}
		
		// Each control is looked up by a string key and set to the Dialog container type before
		// any other use.
		final Radio radio1 = (Radio) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SETUPEXEC_DLG_IDC_RADIO_NONE}"));
		radio1.setContainerType(ContainerType.Dialog);
		final Radio radio2 = (Radio) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SETUPEXEC_DLG_IDC_RADIO_HYPERLINK}"));
		radio2.setContainerType(ContainerType.Dialog);
		final Combo actionCombo = (Combo) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SETUPEXEC_DLG_IDC_STATIC_1}"));
		actionCombo.setContainerType(ContainerType.Dialog);
		final Check soundCheck = (Check) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SETUPEXEC_DLG_IDC_CHECK_SOUND}"));
		soundCheck.setContainerType(ContainerType.Dialog);
		
		soundCombo = (Combo) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SETUPEXEC_DLG_IDC_STATIC_2}"));
		soundCombo.setContainerType(ContainerType.Dialog);
		
		final Button okButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SETUPEXEC_DLG_IDOK}"));
		okButton.setContainerType(ContainerType.Dialog);
		final Button cancelButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SETUPEXEC_DLG_IDCANCEL}"));
		cancelButton.setContainerType(ContainerType.Dialog);

		
		// Only the radio that becomes checked acts, so unchecking never changes the combo: radio1
		// disables it and radio2 enables it.
		radio1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				if(isChecked == true){
					actionCombo.setControlEnabled(false);
				}
			}
		});
		
		radio2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				if(isChecked == true){
					actionCombo.setControlEnabled(true);
				}
			}
		});
		
		// Entries 5, 6 and 7 open a sub-dialog for their extra data. Afterwards the stored data of
		// every other entry is dropped, so switching from 5 to 7 clears the slide index, and OK
		// can only emit data for the current entry.
		actionCombo.setOnComboItemSelectedActorListener(new OnComboItemSelectedActorListener() {
			public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
				final int selIdx = actionCombo.getSelectedIndex();
				switch (selIdx) {
				case 5:
					showSlideList(context, hshow);
					break;
				case 6:
					showCustomSlideList(context, hshow);
					break;
				case 7:
					showInsertURL(context, hshow);
					break;
				default:
					break;
				}
				
				if(selIdx != 5){
					mSlideJumpIndex = -1;
				}
				if(selIdx != 6){
					mCustomShowIndex = -1;
				}
				if(selIdx != 7){
					mUrlStr = "";
				}
			}
		});
		
		// The sound combo follows the check's integer state; state 1 means checked, matching the
		// values set during preloading.
		soundCheck.setControlListener(new IControlListener() {
			public void doActor(final String command, final IControl control) {
				soundCombo.setControlEnabled(soundCheck.getControlChecked() == 1);
			}
		});
		
		// The file name is reset first, so index 1 leaves it empty. Index 0 also reaches default
		// and stores its caption, but OK ignores the name for index 0.
		soundCombo.setOnComboItemSelectedActorListener(new OnComboItemSelectedActorListener() {
			public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
				soundFileName = "";
				final int index = soundCombo.getSelectedIndex();
				
				switch (index) {
				case 1:
					break;

				default:{
					if(index == soundCombo.getCount()-1){
						// Selection returns to entry 0 so the launcher entry does not stay
						// selected while the picker is open.
						soundCombo.setSelectedIndex(0);
		            		
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_PICK);
						intent.setData(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
						// Registers this instance on the activity before the picker starts, so the
						// result handler can reach this dialog.
						hshow.setActionDlg = SetActionDlg.this;
						hshow.startActivityForResult(intent, HShow.REQUEST_REQUEST_TAKE_SOUND);
					}
					else{
						soundFileName = (String) soundCombo.getSelectedItem();
					}
					break;
				}
				}
			}
		});

		
		
		okButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A fresh set of id 543 is built on every OK, and no item of mSet is copied into
				// it.
				final HncParameterSet set = new HncParameterSet(543);

				// The combo index becomes a value at key 16384. Indexes 0 to 4 write 1 plus a
				// sub-set 16393 whose 16384 values are 2, 3, 0, 1 and 5. The loading switch below
				// reverses this mapping.
				if(radio2.getControlChecked()){
					final int index = actionCombo.getSelectedIndex();
					switch (index) {
					case 0:
						set.setUInt(16384, 8, 1);
						HncParameterSet runSet = new HncParameterSet(16393);
						runSet.setUInt(16384, 8, 2);
						set.setItemSet(16393, runSet);
						break;
					case 1:
						set.setUInt(16384, 8, 1);
						runSet = new HncParameterSet(16393);
						runSet.setUInt(16384, 8, 3);
						set.setItemSet(16393, runSet);
						break;
					case 2:
						set.setUInt(16384, 8, 1);
						runSet = new HncParameterSet(16393);
						runSet.setUInt(16384, 8, 0);
						set.setItemSet(16393, runSet);
						break;
					case 3:
						set.setUInt(16384, 8, 1);
						runSet = new HncParameterSet(16393);
						runSet.setUInt(16384, 8, 1);
						set.setItemSet(16393, runSet);
						break;
					case 4:
						set.setUInt(16384, 8, 1);
						runSet = new HncParameterSet(16393);
						runSet.setUInt(16384, 8, 5);
						set.setItemSet(16393, runSet);
						break;
					case 5:
						// A jump with no slide picked falls back to value 0 rather than writing an
						// empty link; the zero-based index is turned into a slide ID by the
						// activity.
						if(mSlideJumpIndex < 0){
							set.setUInt(16384, 8, 0);
							break;
						}
						set.setUInt(16384, 8, 2);
						HncParameterSet linkSet = new HncParameterSet(16392);
						linkSet.setString(16384, hshow.getSlideID(mSlideJumpIndex));
						set.setItemSet(16392, linkSet);
						break;
					case 6:
						// The same fallback applies when no custom show was picked.
						if(mCustomShowIndex < 0){
							set.setUInt(16384, 8, 0);
							break;
						}
						set.setUInt(16384, 8, 3);
						HncParameterSet customSet = new HncParameterSet(16394);
						customSet.setUInt(16384, 8, mCustomShowIndex);
						set.setItemSet(16394, customSet);
						break;
					case 7:
						// Written even when mUrlStr is empty, for example when the URL dialog was
						// cancelled on first use.
						set.setUInt(16384, 8, 7);
						HncParameterSet hyperLinkUrlSet = new HncParameterSet(16395);
						hyperLinkUrlSet.setString(16385, mUrlStr);
						set.setItemSet(16395, hyperLinkUrlSet);
						break;
					default:
						set.setUInt(16384, 8, 0);
						break;
					}
				}
				else{
					set.setUInt(16384, 8, 0);
				}
				
				// Sound entries: index 0 writes nothing, index 1 writes 16388 = 1, and a user
				// sound writes sub-set 16398 with the file name at 16385 when it is known. The
				// last (launcher) index writes nothing.
				if(soundCheck.getControlChecked() == 1){
					final int index = soundCombo.getSelectedIndex();
					switch (index) {
					case 0:
						break;

					case 1:
						set.setUInt(16388, 6, 1);
						break;

					default:{
						if(index != soundCombo.getCount()-1){
							HncParameterSet sound = new HncParameterSet(16398);
							sound.setUInt(16386, 6, 0);
							if(soundFileName.isEmpty() == false){
								sound.setString(16385, soundFileName);
							}
							set.setItemSet(16398, sound);
						}
						break;
					}
					}
				}
				
				// The result is passed to the actor before the dialog is dismissed.
				e.execute(set);
				
				dialog.dismiss();
			}
		});
		
		cancelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Maps the stored action back to a combo index. For example, value 1 with a run value of 3
		// gives index 1. Unknown values or a missing sub-set leave -1, which checks radio1 and
		// selects entry 0.
		final int actionType = mSet.getUInt(16384);
		int selIdx = -1 ;
		switch (actionType) {
		case 1:
			if(mSet.itemExists(16393)){
				HncParameterSet runSet = mSet.getItemSet(16393);
				if(runSet != null){
					if(runSet.itemExists(16384)){
						int clickAction = runSet.getUInt(16384);
						switch (clickAction) {
						case 0:
							selIdx = 2;
							break;
						case 1:
							selIdx = 3;
							break;
						case 2:
							selIdx = 0;
							break;
						case 3:
							selIdx = 1;
							break;
						case 5:
							selIdx = 4;
							break;
						default:
							break;
						}
					}
				}
			}
			
			break;
		// For values 2, 3 and 7, the entry is selected whenever its sub-set key exists, even if
		// the nested value is absent. The stored slide ID is turned back into a page index.
		case 2:
			if(mSet.itemExists(16392)){
				HncParameterSet linkSet = mSet.getItemSet(16392);
				if(linkSet != null){
					String uintStr = linkSet.getString(16384);
					if(uintStr.isEmpty() == false){
						mSlideJumpIndex = hshow.getSlidePageIndex(uintStr);
					}
				}
				selIdx = 5;
			}

			break;
		case 3:
			if(mSet.itemExists(16394)){
				HncParameterSet customSet = mSet.getItemSet(16394);
				if(customSet != null){
					if(customSet.itemExists(16384)){
						mCustomShowIndex = customSet.getUInt(16384);
						
					}
				}
				selIdx = 6;
			}

			break;
		case 7:
			if(mSet.itemExists(16395)){
				HncParameterSet urlSet = mSet.getItemSet(16395);
				if(urlSet != null){
					if(urlSet.itemExists(16385)){
						mUrlStr = urlSet.getString(16385);
					}
				}
				selIdx = 7;
			}
			break;
		default:
			
			break;
		}
		
		if(selIdx >= 0){
			radio1.setControlChecked(false);
			radio2.setControlChecked(true);
			actionCombo.setSelectedIndex(selIdx);
		}
		else{
			radio1.setControlChecked(true);
			radio2.setControlChecked(false);
			actionCombo.setSelectedIndex(0);
		}

		// Rebuilds the sound list before selecting, so a saved user sound name can be matched by
		// caption.
		initSoundCombo();
		// selIdx is reused for the sound combo: 0 by default, and 1 when key 16388 holds 1.
		selIdx = 0;
		boolean soundCodeExists = false;

		if(mSet.itemExists(16388)){
			int type = mSet.getUInt(16388);
			if(type == 1){
				selIdx = 1;
				soundCodeExists = true;
			}
		}
		
		// A file sound also turns the check on, and its name is matched by caption below, which
		// overrides the index.
		if(mSet.itemExists(16398)){
			HncParameterSet soundSet = mSet.getItemSet(16398);
			soundFileName = soundSet.getString(16385);
			soundCodeExists = true;
		}
		
		// 1 and 2 are the checked and unchecked states that the sound check listener and OK test
		// against.
		if(soundCodeExists){
			soundCheck.setControlChecked(1);
		}
		else{
			soundCheck.setControlChecked(2);
		}
		
		soundCombo.setControlEnabled(soundCodeExists);
		
		if(soundFileName.isEmpty() == false){
			soundCombo.setSelectedByCaption(soundFileName);
		}
		else{
			soundCombo.setSelectedIndex(selIdx);
		}
		
		// Non-blocking, so show() returns at once and the OK and cancel handlers run later.
		dialog.setBlockingOption(false);
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Lists slides numbered from one, so the third slide appears as "3. " plus its title. OK
	 * stores the list's zero-based index directly, and cancel keeps the previous pick.
	 */
	private void showSlideList(Context context, HShow hshow){
		Loader loader = Loader.getInstance();

		final Dialog dialog = loader.loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hshow_goto_page_dlg.xml"));
		if(dialog == null){
			return;
		}
		
		final List list = (List) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_GOTO_PAGE_DLG_IDC_STATIC}"));
		list.setContainerType(ContainerType.Dialog);
		
		Button okButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_GOTO_PAGE_DLG_IDOK}"));
		okButton.setContainerType(ContainerType.Dialog);
		final Button cancelButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_GOTO_PAGE_DLG_IDCANCEL}"));
		cancelButton.setContainerType(ContainerType.Dialog);
		
		okButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mSlideJumpIndex = list.getSelectedIndex();
				dialog.dismiss();
			}
		});
		
		cancelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		final int pageCount = hshow.getSlidePageCount();
		for(int i = 0; i < pageCount; i++){
			String caption = hshow.getSlidePageTitle(i);
			
			final Label label = new Label(context, FrameEngine.getInstance().getSkin());
			label.setContainerType(ContainerType.Dialog);
			label.setCaption((i + 1) + ". " + caption);
			list.addItem(label);
		}
		
		// An out-of-range earlier pick, for example after slides were removed, leaves the list
		// with nothing selected.
		if(mSlideJumpIndex >= 0 && mSlideJumpIndex < pageCount){
			list.setSelectedIndex(mSlideJumpIndex);
		}
		else{
			list.setUnselectAll();
		}
		
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		
	}
	
	/**
	 * Works like showSlideList, but for custom shows and with bare names as captions; OK stores
	 * the selected index in mCustomShowIndex.
	 */
	private void showCustomSlideList(Context context, HShow hshow){
		Loader loader = Loader.getInstance();

		final Dialog dialog = loader.loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hshow_custom_show_list_dlg.xml"));
		if(dialog == null) {
			return;
		}
		
		final List list = (List) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CUSTOM_SHOW_LIST_DLG_IDC_STATIC}"));
		list.setContainerType(ContainerType.Dialog);
		
		Button okButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CUSTOM_SHOW_LIST_DLG_IDOK}"));
		okButton.setContainerType(ContainerType.Dialog);
		final Button cancelButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CUSTOM_SHOW_LIST_DLG_IDCANCEL}"));
		cancelButton.setContainerType(ContainerType.Dialog);
		
		okButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mCustomShowIndex = list.getSelectedIndex();
				dialog.dismiss();
			}
		});
		
		cancelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		final int pageCount = hshow.getCustomShowsCount();
		for(int i = 0; i < pageCount; i++){
			String caption = hshow.getCustomShowsName(i);
			
			final Label label = new Label(context, FrameEngine.getInstance().getSkin());
			label.setContainerType(ContainerType.Dialog);
			label.setCaption(caption);
			list.addItem(label);
		}
		
		// Preselects only a stored index that is still within the current number of shows.
		if(mCustomShowIndex >= 0 && mCustomShowIndex < pageCount){
			list.setSelectedIndex(mCustomShowIndex);
		}
		else{
			list.setUnselectAll();
		}
		
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}
	
	private void showInsertURL(Context context, final HShow hshow){
		Loader loader = Loader.getInstance();

		final Dialog dialog = loader.loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hshow_insert_url_dlg.xml"));
		if(dialog == null) {
			return;
		}
		
		final Edit urlEdit = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_INSERT_URL_DLG_IDC_STATIC}"));
		urlEdit.setContainerType(ContainerType.Dialog);
		
		final Button lineButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_HYPERLINK_IDC_STATIC_LINE}"));
		lineButton.setContainerType(ContainerType.Dialog);

		final Button okButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_INSERT_URL_DLG_IDOK}"));
		okButton.setContainerType(ContainerType.Dialog);
		final Button cancelButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_INSERT_URL_DLG_IDCANCEL}"));
		cancelButton.setContainerType(ContainerType.Dialog);
		
		urlEdit.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(event.getAction() == KeyEvent.ACTION_UP && hshow.isUSBHIDKeyboard() == true){
					if(urlEdit.getText().toString().equalsIgnoreCase(WEB_PREFIX)){
						urlEdit.setText(WEB_APPEND_PREFIX + WEB_PREFIX);
						urlEdit.setSelection(urlEdit.getText().length());
						return true;
					}
				}
				return false;
			}
		});
		
		urlEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//길이가 0이된경우 자동으로 Ok버튼을 사용금지한다.
				if(urlEdit.getText().length() == 0){
					// Empty text disables OK, and the method returns before the prefix logic.
					okButton.setControlEnabled(false);
					return;
				}
				
				if(hshow.isUSBHIDKeyboard() == false){
					if(s.toString().equalsIgnoreCase(WEB_PREFIX)){
						urlEdit.setText(WEB_APPEND_PREFIX + s);
						urlEdit.setSelection(urlEdit.getText().length());
					}
				}
									
				// Any non-empty text enables OK.
				okButton.setControlEnabled(true);
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			
			@Override
			public void afterTextChanged(Editable s) { }
		});
		
		lineButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = urlEdit.getEditText();
				int cursorIndex = urlEdit.getSelectionEnd();

				// This check is case-sensitive, unlike the check done on OK.
				if(text.startsWith(WEB_APPEND_PREFIX)){
					return ;
				}
				urlEdit.setEditText(WEB_APPEND_PREFIX+text);
				urlEdit.setSelection(cursorIndex+WEB_APPEND_PREFIX.length());
			}
		});
		
		okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mUrlStr = urlEdit.getText().toString();
				if(mUrlStr.toLowerCase().startsWith(WEB_APPEND_PREFIX) == false && mUrlStr.toLowerCase().startsWith("https://") == false) {
					String temp = mUrlStr;
					mUrlStr = WEB_APPEND_PREFIX+ temp;
				}

				dialog.dismiss();
			}
		});
		
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		// Reopening shows the earlier URL, and the enabled state of OK is set here from its
		// length.
		urlEdit.setText(mUrlStr);
		okButton.setControlEnabled(urlEdit.getText().length() > 0);
		
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}
	
	/**
	 * A path to a missing file clears the name and leaves the combo unchanged. Otherwise the path
	 * is registered with the activity, only the file name is kept, and the rebuilt combo is
	 * selected by that name.
	 */
	public void setAudio(String path) {
 	
		File f = new File(path);
		if(f.exists() == false){
			soundFileName = "";
			return ;
		}
		
		HShow hshow = (HShow) FrameEngine.getInstance().getFrameActivity();
		if(hshow == null){
			return;
		}
		
		hshow.setUserSound(path);
		
		soundFileName = f.getName();
		
		initSoundCombo();
		
		soundCombo.setSelectedByCaption(soundFileName);
	}
	
	/**
	 * Keeps the first two captions and the last caption, discards everything in between and
	 * re-adds the activity's current user sounds, so repeated calls do not duplicate entries. For
	 * example, [start, none, a, add] with the list {a, b} becomes [start, none, a, b, add].
	 */
	public void initSoundCombo(){
		HShow hshow = (HShow) FrameEngine.getInstance().getFrameActivity();
		if(hshow == null){
			return;
		}
		
		// The captions are read before removeAllItems, because that call discards them.
		String startStr = soundCombo.getItem(0);
		String nonStr = soundCombo.getItem(1);
		String addStr = soundCombo.getItem(soundCombo.getCount()-1);

		soundCombo.removeAllItems();
		soundCombo.addItem(startStr);
		soundCombo.addItem(nonStr);
		
		String[] userSoundList = hshow.getUserSoundList();
		if(userSoundList != null && userSoundList.length > 0){
			for(int i = 0; i < userSoundList.length; i++){
				soundCombo.addItem(userSoundList[i]);
			}
		}
		soundCombo.addItem(addStr);
	}
	

}
