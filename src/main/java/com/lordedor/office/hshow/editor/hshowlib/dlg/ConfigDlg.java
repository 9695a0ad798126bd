/*
 * Shows the presentation editor's options dialog, using the phone or the regular layout, and moves
 * settings between its controls, the actor's default parameter set and shared preferences. show
 * reads three option subsets into int fields, finds and binds each control, and installs
 * listeners. It then sets the check states from those fields and the autosave values from
 * preferences, and centres the dialog on the frame. The OK handler copies the control states back
 * into the fields and writes them into the subsets. It also saves the autosave preferences, calls
 * actor.execute, and then may store the font path and switch the theme. setFontFolderPath feeds a
 * chosen folder into the dialog; it needs show to have run first, because show creates
 * m_fontPathEdit and m_fontPathBtn.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxCategory;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxIconType;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.androidpc.common.view.FontPathSetting;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspSharedPreferences;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

import java.io.File;
import java.io.IOException;

public class ConfigDlg extends HslDialog {

	/**
	 * Option flags mirror the parameter values: show loads them, and the OK handler rewrites each
	 * one as 1 when its check box state is 1, otherwise 0.
	 */
	int autotitle;
	int autoBody;
	int autoHyperlink;
	int backup;
	int savePass;
	int cleanSlideMaster;
	int skipEffects;
	int ignoreAlpha;
	/**
	 * The initial 1 is replaced in show before it is read there.
	 */
	int linkToMedia = 1;

	private Button m_fontPathBtn;
	Edit m_fontPathEdit;

	FontPathSetting mgr;

	/**
	 * Holds the edit text captured when the font-path button is pressed. The OK handler saves only
	 * a path that differs from it, so with the initial empty string any non-empty path counts as
	 * changed.
	 */
	protected String prevFontPath = "";
	/**
	 * Becomes true once the chooser button is pressed, which lets the OK handler save the path
	 * even when a font path was already stored.
	 */
	private boolean fontChooserOpened = false;
	protected boolean existInfoFile;
	/**
	 * This field is static, so all instances share it. Here it is assigned only while empty, so it
	 * keeps the first font path read in show, and later dialogs compare against that value.
	 */
	static String m_lastFolderPath = "";

	GroupBox customGroupBox = null;
	Combo uiTypeCombo = null;
	/**
	 * Holds the combo index set in show: 0 for the APC skin, 1 for the simple skin. It stays -1
	 * otherwise, and then the group box is hidden and the OK handler never compares it.
	 */
	int prevUITypeComboIndex = -1;
	
	@Override
	public void show(final HslDlgActor actor) {
		// Without the frame activity there is nothing to anchor the dialog or the later message
		// box, so nothing is shown.
		final HShow frameActivity = (HShow) FrameEngine.getInstance().getFrameActivity();
		if (frameActivity == null) {
			return;
		}

		final Context context = actor.getContext();
		ISkin skin = FrameEngine.getInstance().getSkin();

		final Dialog dialog = Loader.getInstance().loadDialog(
				context,
				FrameEngine
						.getInstance()
						.getStringManager()
						.getRawIdByUxXmlPath(
								context,
								skin.isPhoneUI() ? "p_hshow_config_dlg.xml" : "hshow_config_dlg.xml"));

		// A layout that fails to load ends show silently.
		if (dialog == null) {
			return;
		}

		// general, save and print option sets
		HncParameterSet defParam = actor.getDefault();
		HncParameterSet paramSetOption = defParam
				.getItemSet(16384);
		HncParameterSet paramSetOption2 = defParam
				.getItemSet(16385);
		HncParameterSet paramSetOptionEmf = defParam
				.getItemSet(16388);

		// These values are cached before the controls are built. They drive the check states set
		// at the end of show, and they are left as read if the user cancels.
		autotitle = paramSetOption
				.getUInt(16387);
		autoBody = paramSetOption
				.getUInt(16388);
		autoHyperlink = paramSetOption
				.getUInt(16392);
		backup = paramSetOption2
				.getUInt(16389);
		savePass = paramSetOption2
				.getUInt(16390);
		cleanSlideMaster = paramSetOption2
				.getUInt(16395);
		skipEffects = paramSetOptionEmf
				.getUInt(16389);
		ignoreAlpha = paramSetOptionEmf
				.getUInt(16390);
		linkToMedia = paramSetOptionEmf
				.getUInt(16391);

		final Check autoTitle = (Check) dialog
				.findById(FrameEngine
						.getInstance()
						.getStringManager()
						.getIdByString(
								context,
								"{HShow___HslActionFrame___HslActionFrame___IDD_OPTION_PAGE1_IDC_CHECK_AUTO_TITLE}"));
		autoTitle.setContainerType(ContainerType.Dialog);
		final Check autoBody = (Check) dialog
				.findById(FrameEngine
						.getInstance()
						.getStringManager()
						.getIdByString(
								context,
								"{HShow___HslActionFrame___HslActionFrame___IDD_OPTION_PAGE1_IDC_CHECK_AUTO_BODY}"));
		autoBody.setContainerType(ContainerType.Dialog);
		final Check autoHyperlink = (Check) dialog
				.findById(FrameEngine
						.getInstance()
						.getStringManager()
						.getIdByString(
								context,
								"{HShow___HslActionFrame___HslActionFrame___IDD_OPTION_PAGE1_IDC_CHECK_AUTO_HYPERLINK}"));
		autoHyperlink.setContainerType(ContainerType.Dialog);

		final Check autoSave = (Check) dialog
				.findById(FrameEngine
						.getInstance()
						.getStringManager()
						.getIdByString(
								context,
								"{HShow___HslActionFrame___HslActionFrame___IDD_OPTION_PAGE2_IDC_CHECK_AUTOSAVE}"));
		autoSave.setContainerType(ContainerType.Dialog);
		final Spin autoSavePeriod = (Spin) dialog
				.findById(FrameEngine
						.getInstance()
						.getStringManager()
						.getIdByString(
								context,
								"{HShow___HslActionFrame___HslActionFrame___IDD_OPTION_PAGE2_IDC_SPIN_AUTOSAVE}"));
		autoSavePeriod.setContainerType(ContainerType.Dialog);
		final Check idleSave = (Check) dialog
				.findById(FrameEngine
						.getInstance()
						.getStringManager()
						.getIdByString(
								context,
								"{HShow___HslActionFrame___HslActionFrame___IDD_OPTION_PAGE2_IDC_CHECK_IDLESAVE}"));
		idleSave.setContainerType(ContainerType.Dialog);
		final Spin idleSavePeriod = (Spin) dialog
				.findById(FrameEngine
						.getInstance()
						.getStringManager()
						.getIdByString(
								context,
								"{HShow___HslActionFrame___HslActionFrame___IDD_OPTION_PAGE2_IDC_SPIN_IDLESAVE}"));
		idleSavePeriod.setContainerType(ContainerType.Dialog);
		final Check autoBackup = (Check) dialog
				.findById(FrameEngine
						.getInstance()
						.getStringManager()
						.getIdByString(
								context,
								"{HShow___HslActionFrame___HslActionFrame___IDD_OPTION_PAGE2_IDC_CHECK_BACKUP}"));
		autoBackup.setContainerType(ContainerType.Dialog);
		final Check autoSavePass = (Check) dialog
				.findById(FrameEngine
						.getInstance()
						.getStringManager()
						.getIdByString(
								context,
								"{HShow___HslActionFrame___HslActionFrame___IDD_OPTION_PAGE2_IDC_SAVE_PASSWORD}"));
		autoSavePass.setContainerType(ContainerType.Dialog);
		final Check autoCleanSlideMaster = (Check) dialog
				.findById(FrameEngine
						.getInstance()
						.getStringManager()
						.getIdByString(
								context,
								"{HShow___HslActionFrame___HslActionFrame___IDD_OPTION_PAGE2_IDC_CHECK_CLEAN_SLIDE_MASTER}"));
		autoCleanSlideMaster.setContainerType(ContainerType.Dialog);
		// The phone layout hides the clean-slide-master box and the text below it. The same text
		// control is fetched again as edit2 further down, and it still has a newline appended.
		if(skin.isPhoneUI()){
			autoCleanSlideMaster.setControlVisible(View.GONE);
			Edit commentBelowAutoCleanSlideMaster = (Edit) dialog
					.findById(FrameEngine
							.getInstance()
							.getStringManager()
							.getIdByString(
									context,
									"{HShow___HslActionFrame___HslActionFrame___IDD_OPTION_PAGE2_IDC_STATIC_5}"));
			if(commentBelowAutoCleanSlideMaster != null){
				commentBelowAutoCleanSlideMaster.setControlVisible(View.GONE);
			}
		}
		final Check skipEffectsInPrinting = (Check) dialog
				.findById(FrameEngine
						.getInstance()
						.getStringManager()
						.getIdByString(
								context,
								"{HShow___HslActionFrame___HslActionFrame___IDD_OPTION_PAGE5_IDC_CHECK_PRINT_SKIP_EFFECTS}"));
		skipEffectsInPrinting.setContainerType(ContainerType.Dialog);
		final Check ignoreAlphaChannel = (Check) dialog
				.findById(FrameEngine
						.getInstance()
						.getStringManager()
						.getIdByString(
								context,
								"{HShow___HslActionFrame___HslActionFrame___IDD_OPTION_PAGE5_IDC_CHECK_PRINT_IGNORE_ALPHA}"));
		ignoreAlphaChannel.setContainerType(ContainerType.Dialog);
		final Check linkFileCheck = (Check) dialog
				.findById(FrameEngine
						.getInstance()
						.getStringManager()
						.getIdByString(
								context,
								"{HShow___HslActionFrame___HslActionFrame___IDD_OPTION_PAGE5_IDC_LINK_FILE_CHECK}"));
		linkFileCheck.setContainerType(ContainerType.Dialog);

		final Button okBtn = (Button) dialog
				.findById(FrameEngine
						.getInstance()
						.getStringManager()
						.getIdByString(
								context,
								"{HShow___HslActionFrame___HslActionFrame___IDD_OPTION_SHEET_IDOK}"));
		okBtn.setContainerType(ContainerType.Dialog);
		final Button cancelBtn = (Button) dialog
				.findById(FrameEngine
						.getInstance()
						.getStringManager()
						.getIdByString(
								context,
								"{HShow___HslActionFrame___HslActionFrame___IDD_OPTION_SHEET_IDCANCEL}"));
		cancelBtn.setContainerType(ContainerType.Dialog);

		// This uses the same id as the phone-only lookup above, but here the result is used
		// without a null check.
		final Edit edit2 = (Edit) dialog
				.findById(FrameEngine
						.getInstance()
						.getStringManager()
						.getIdByString(
								context,
								"{HShow___HslActionFrame___HslActionFrame___IDD_OPTION_PAGE2_IDC_STATIC_5}"));
		edit2.setContainerType(ContainerType.Dialog);

		m_fontPathEdit = (Edit) dialog.findById(FrameEngine.getInstance()
				.getStringManager()
				.getIdByString(context, "{IDS_Config_Dlg_Font_Path}"));
		m_fontPathEdit.setContainerType(ContainerType.Dialog);

		// context is cast to HShow here and again in the button listener, so the actor's context
		// must be that activity.
		mgr = new FontPathSetting((HShow) context, HShow.REQUEST_FONT_PATH_DIALOG);
		m_fontPathEdit.setText(mgr.readFontPath());
		// The static last-folder value is filled only the first time, from whatever font path is
		// stored then.
		if (m_lastFolderPath.isEmpty()) {
			m_lastFolderPath = mgr.readFontPath();
		}
		// Records whether a font path was stored before this dialog opened; the OK handler
		// combines it with fontChooserOpened.
		existInfoFile = mgr.hasFontPath();
		m_fontPathBtn = (Button) dialog.findById(FrameEngine.getInstance()
				.getStringManager()
				.getIdByString(context, "{IDS_Config_Dlg_Font_Path_Setting}"));
		m_fontPathBtn.setContainerType(ContainerType.Dialog);
		m_fontPathBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				prevFontPath = m_fontPathEdit.getText().toString();
				fontChooserOpened = true;
				((HShow) context).configDlg = ConfigDlg.this;
				mgr.openFolderChooser(prevFontPath);
			}
		});
		// When no path is stored, the edit is hidden. Otherwise the edit is shown and the button
		// gets the change caption.
		updateControls(m_fontPathEdit.getText().toString());

		edit2.setText(edit2.getText().toString() + "\n");
		autoSave.setControlListener(new IControlListener() {
			@Override
			public void doActor(String controlName, IControl control) {
				// Check state 1 enables the period spinner, state 2 disables it, and state 0
				// leaves it as it was.
				int ordinal = autoSave.getControlChecked();

				switch (ordinal) {
				case 0:
					break;
				case 1:
					autoSavePeriod.setControlEnabled(true);
					break;
				case 2:
					autoSavePeriod.setControlEnabled(false);
					break;
				}
			}
		});
		idleSave.setControlListener(new IControlListener() {
			@Override
			public void doActor(String controlName, IControl control) {
				// Same state mapping as the autosave box, applied to the idle period spinner.
				int ordinal = idleSave.getControlChecked();

				switch (ordinal) {
				case 0:
					break;

				case 1:
					idleSavePeriod.setControlEnabled(true);
					break;

				case 2:
					idleSavePeriod.setControlEnabled(false);
					break;
				}
			}
		});

		customGroupBox = (GroupBox) dialog.findById(FrameEngine.getInstance()
				.getStringManager()
				.getIdByString(context, "{IDS_Custom}"));

		uiTypeCombo = (Combo) dialog.findById(FrameEngine.getInstance()
				.getStringManager()
				.getIdByString(context, "{IDS_ProgramTheme}"));

		// The theme combo applies only to the APC and simple skins; with any other skin its group
		// box is hidden, if present.
		if(skin.isAPCUI() || skin.isSimpleUI()){
			if (skin.isAPCUI()) {
				uiTypeCombo.setSelectedIndex(0);
				prevUITypeComboIndex = 0;
			} else if (skin.isSimpleUI()) {
				uiTypeCombo.setSelectedIndex(1);
				prevUITypeComboIndex = 1;
			}
		}else{
			if (customGroupBox != null){
				customGroupBox.setControlVisible(View.GONE);
			}
		}

		okBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ConfigDlg.this.autotitle = (autoTitle.getControlChecked() == 1) ? 1
						: 0;
				ConfigDlg.this.autoBody = (autoBody.getControlChecked() == 1) ? 1
						: 0;
				ConfigDlg.this.autoHyperlink = (autoHyperlink
						.getControlChecked() == 1) ? 1 : 0;

				ConfigDlg.this.backup = (autoBackup.getControlChecked() == 1) ? 1
						: 0;
				ConfigDlg.this.savePass = (autoSavePass.getControlChecked() == 1) ? 1
						: 0;
				ConfigDlg.this.cleanSlideMaster = (autoCleanSlideMaster
						.getControlChecked() == 1) ? 1 : 0;

				ConfigDlg.this.skipEffects = (skipEffectsInPrinting
						.getControlChecked() == 1) ? 1 : 0;
				ConfigDlg.this.ignoreAlpha = (ignoreAlphaChannel
						.getControlChecked() == 1) ? 1 : 0;
				ConfigDlg.this.linkToMedia = (linkFileCheck
						.getControlChecked() == 1) ? 1 : 0;

				// Each of the three subsets is reused if the defaults contain it, or created
				// fresh. It is then updated and put back before execute runs.
				HncParameterSet defParam = actor.getDefault();

				HncParameterSet optionSet = null;

				if (defParam
						.itemExists(16384)) {
					optionSet = defParam
							.getItemSet(16384);
				} else {
					optionSet = new HncParameterSet(
							16384);
				}

				optionSet.setUInt(16387,
						6,
						ConfigDlg.this.autotitle);
				optionSet.setUInt(16388,
						6, ConfigDlg.this.autoBody);
				optionSet.setUInt(16392,
						6,
						ConfigDlg.this.autoHyperlink);

				defParam.setItemSet(16384,
						optionSet);

				// Autosave settings go to shared preferences rather than into the parameter set.
				commitAutosaveValue(autoSave, autoSavePeriod, idleSave,
						idleSavePeriod);

				HncParameterSet optionSet2 = null;

				if (defParam
						.itemExists(16385)) {
					optionSet2 = defParam
							.getItemSet(16385);
				} else {
					optionSet2 = new HncParameterSet(
							16385);
				}

				optionSet2.setUInt(16389,
						6, ConfigDlg.this.backup);
				optionSet2.setUInt(
						16390,
						6, ConfigDlg.this.savePass);
				optionSet2.setUInt(
						16395,
						6,
						ConfigDlg.this.cleanSlideMaster);

				defParam.setItemSet(16385,
						optionSet2);

				HncParameterSet optionSetEmf = null;

				if (defParam
						.itemExists(16388)) {
					optionSetEmf = defParam
							.getItemSet(16388);
				} else {
					optionSetEmf = new HncParameterSet(
							16388);
				}

				optionSetEmf
						.setUInt(
								16389,
								6,
								ConfigDlg.this.skipEffects);
				optionSetEmf
						.setUInt(
								16390,
								6,
								ConfigDlg.this.ignoreAlpha);
				optionSetEmf
						.setUInt(
								16391,
								6,
								ConfigDlg.this.linkToMedia);

				defParam.setItemSet(16388,
						optionSetEmf);

				// All three subsets are in defParam by this point, so execute receives the
				// complete option state.
				actor.execute(defParam);

				// The font path is saved only when the edit text differs from prevFontPath, and
				// either no font path existed or the chooser was opened. So with an existing font
				// path and the button never pressed, nothing is saved.
				if ((!existInfoFile || fontChooserOpened) && !m_fontPathEdit
						.getText().toString().equals(prevFontPath)) {
					// The flag file sits in the resolved suite path. It exists only while the
					// saved font path differs from the first path recorded in m_lastFolderPath.
					File flagfile = new File(SuitePathResolver.resolvePath("getHncPath")+ "/UFFlag");
					// Example: the last folder is "/a" and the user picks "/b", so "/b" is saved
					// and the flag file is created. Picking "/a" later saves "/a" again and
					// deletes the flag file.
					if (m_fontPathEdit.getText().toString().equals(m_lastFolderPath)) {
						if (flagfile.exists()) {
							flagfile.delete();
						}

						mgr.saveFontPath(m_lastFolderPath);
					} else {
						mgr.saveFontPath(m_fontPathEdit.getText().toString());
						try {
							if (flagfile.exists() == false) {
								flagfile.createNewFile();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				
				// The theme changes only when the custom group is visible (APC or simple skin) and
				// the combo index has moved from its value at show time. A warning message box
				// follows the change.
				if (customGroupBox != null){
					if (customGroupBox.getControlVisible() == View.VISIBLE) {
						if (prevUITypeComboIndex != uiTypeCombo.getSelectedIndex()){
							
							boolean isChange = true;
							if(isChange){
								skin.changeTheme();
							}else{
								skin.changeUIType(uiTypeCombo.getSelectedIndex());
							}
							String message = frameActivity.getResources().getString(R.string.IDS_ProgramTheme_Change_msg);
							new MessageBox.Builder(frameActivity, FrameEngine.getInstance().getFrame(), 
									MessageBoxCategory.OkCategory, MessageBoxIconType.WarningType, frameActivity.getResources().getString(R.string.IDS_MessageBoxTitle), message).show();
						}
					}
				}

				// The dialog is dismissed only after all settings are written.
				dialog.dismiss();
			}

		});

		// Cancel closes the dialog without touching the defaults, the preferences or the font
		// path.
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}

		});

		// Only a value of exactly 1 checks a box; any other value leaves the state the layout gave
		// it.
		if (ConfigDlg.this.autotitle == 1) {
			autoTitle.setControlChecked(1);
		}
		if (ConfigDlg.this.autoBody == 1) {
			autoBody.setControlChecked(1);
		}
		if (ConfigDlg.this.autoHyperlink == 1) {
			autoHyperlink.setControlChecked(1);
		}
		// Autosave controls are set from shared preferences, not from the parameter set.
		initAutosaveValue(autoSave, autoSavePeriod, idleSave, idleSavePeriod);
		if (ConfigDlg.this.backup == 1) {
			autoBackup.setControlChecked(1);
		}
		if (ConfigDlg.this.savePass == 1) {
			autoSavePass.setControlChecked(1);
		}
		if (ConfigDlg.this.cleanSlideMaster == 1) {
			autoCleanSlideMaster.setControlChecked(1);
		}
		if (ConfigDlg.this.skipEffects == 1) {
			skipEffectsInPrinting.setControlChecked(1);
		}
		if (ConfigDlg.this.ignoreAlpha == 1) {
			ignoreAlphaChannel.setControlChecked(1);
		}
		if (ConfigDlg.this.linkToMedia == 1) {
			linkFileCheck.setControlChecked(1);
		}

		// The dialog is shown only after every control has been bound and initialised.
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
				Gravity.CENTER, 0, 0);
	}

	/**
	 * Reads the autosave intervals from preferences as strings and parses them with
	 * Double.valueOf, so a non-numeric stored value throws NumberFormatException. Zero means off:
	 * the box gets state 2 and the spinner is disabled and parked at 1.0 for autosave or 60.0 for
	 * idle save. Any other value checks the box and shows that number. With no stored values, the
	 * default "3" gives autosave on at 3, and "0" gives idle save off.
	 */
	private void initAutosaveValue(Check autoSave, Spin autoSavePeriod,
			Check idleSave, Spin idleSavePeriod) {
		double readDouble = Double.valueOf(HspSharedPreferences.getString(
				"pref_use_autosave", "3"));

		if (readDouble == 0) {
			autoSave.setControlChecked(2);
			autoSavePeriod.setControlEnabled(false);
			autoSavePeriod.setCur(1.0);
		} else {
			autoSave.setControlChecked(1);
			autoSavePeriod.setControlEnabled(true);
			autoSavePeriod.setCur(readDouble);
		}
		autoSavePeriod.invalidateView();
		readDouble = Double.valueOf(HspSharedPreferences.getString(
				"pref_use_idleautosave", "0"));
		if (readDouble == 0) {
			idleSave.setControlChecked(2);
			idleSavePeriod.setControlEnabled(false);
			idleSavePeriod.setCur(60.0);
		} else {
			idleSave.setControlChecked(1);
			idleSavePeriod.setControlEnabled(true);
			idleSavePeriod.setCur(readDouble);
		}
		idleSavePeriod.invalidateView();
	}

	/**
	 * Reverses initAutosaveValue: it stores the spinner value when the box state is 1, otherwise
	 * 0.0. Example: an unchecked autosave box stores "0.0", which parses to 0 and reads back as
	 * off, while a box checked at 5 stores "5.0".
	 */
	final void commitAutosaveValue(Check autoSave, Spin autoSavePeriod,
			Check idleSave, Spin idleSavePeriod) {
		HspSharedPreferences
				.putString(
						"pref_use_autosave",
						String.valueOf(autoSave.getControlChecked() == 1 ? autoSavePeriod
								.getCur() : 0.0));
		HspSharedPreferences
				.putString(
						"pref_use_idleautosave",
						String.valueOf(idleSave.getControlChecked() == 1 ? idleSavePeriod
								.getCur() : 0.0));
	}
	
	/**
	 * An empty path leaves the edit text and caption unchanged. Otherwise the controls are
	 * updated, then the text is set, and the OK handler later decides whether to save it.
	 */
	public void setFontFolderPath(String path) {
		if (!path.isEmpty()) {
			updateControls(path);
			m_fontPathEdit.setText(path);
		}

	}

	/**
	 * The caption only ever switches to the change label; an empty path hides the edit but leaves
	 * the button caption as it was.
	 */
	private void updateControls(String path) {
		if (path.isEmpty()) {
			m_fontPathEdit.setControlVisible(View.GONE);
		} else {
			m_fontPathEdit.setControlVisible(View.VISIBLE);
			m_fontPathBtn
					.setCaptionById(R.string.IDS_Config_Dlg_Font_Path_Change);
		}
	}

}
