/*
 * Builds and shows the Write preferences dialog. It loads the layout, finds each control by an id
 * mapped from a brace-wrapped string key, fills the controls from SharedPreferences and the
 * current document session, and wires the listeners. Nothing is stored until OK, which writes
 * every preference through one editor, commits, pushes the formatting-mark setting to the native
 * layer and refreshes the view, then handles font path and theme changes. The font-path button
 * opens a folder chooser and parks this dialog on HWrite; the chosen folder comes back through
 * setFontFolderPath. m_lastFolderPath is static, so every dialog instance shares it.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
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
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.lordedor.office.hwrite.editor.hwritelib.view.FontPathConfig;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.util.WriteMaintainEncodingUtils;
import com.tf.thinkdroid.write.ni.viewer.DocumentSessionManager;
import com.seltatec.io.DocumentSession;

import java.io.File;
import java.io.IOException;

public class PreferencesDlg extends HWriteDlg {

	/**
	 * Theme combo index at open time: 0 for the APC skin, 1 for the simple skin, and -1 otherwise.
	 * OK compares the current selection against it to detect a theme change.
	 */
	int prevUITypeComboIndex = -1;
	Edit m_fontPathEdit;
	private Button m_fontPathBtn;
	FontPathConfig mgr;
	/**
	 * True when a UFInfo directory exists under the suite path. In that case OK saves the font
	 * path only if the chooser was opened.
	 */
	protected boolean existInfoFile;
	/**
	 * Captured from the edit when the chooser button is clicked. If the chooser was never opened
	 * it stays "", so on OK any non-empty path counts as changed.
	 */
	protected String prevFontPath = "";
	private boolean fontChooserOpened = false;

	/**
	 * Seeded from the stored font path only while it is empty, and not reassigned elsewhere in
	 * this class. OK compares the chosen path with it to decide whether the UFFlag file is deleted
	 * or created.
	 */
	static String m_lastFolderPath = "";

	@Override
	public void show(DlgActor plusDlgActor) {

		final Context context = plusDlgActor.getContext();

		int resId =  FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwrite_dlg_preferences.xml");
		Dialog dialog = Loader.getInstance().loadDialog(context, resId);
		// A layout that fails to load means no dialog is shown and no listeners are attached.
		if(dialog == null) return;
		setPopupListener(dialog);

		final HWrite write = (HWrite)context;

		final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(write);
		final SharedPreferences.Editor editor = sharedPrefs.edit();

		final int nOkID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Ok}");
		int nCancelID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Cancel}");
		final int nShowAllMarksID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CHECK_ShowAllEditingMarks}");
		final int nShowInitEncoding = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CHECK_InitEncoding}");
		final int nCreateBackupCopy = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CHECK_CreateBackupCopy}");
		final int nAutoSaveAlways = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CHECK_AutoSaveAlways}");
		final int nAutoSaveAlwaysIntervalVal = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SPIN_AutoSaveAlways}");
		final int nAutoSaveWhenIdle = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CHECK_AutoSaveWhenIdle}");
		final int nAutoSaveWhenIdleIntervalVal = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SPIN_AutoSaveWhenIdle}");

		final int nCustomPanelID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_Custom}");
		final int nProgramThemeComboID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ProgramTheme}");
		
		final Button btnOK = (Button) dialog.findById(nOkID);
		Button btnCancel = (Button) dialog.findById(nCancelID);
		final Check chkShowAllMarks = (Check)dialog.findById(nShowAllMarksID);
		final Check chkInitEncoding = (Check)dialog.findById(nShowInitEncoding);
		final Check chkCreateBackupCopy = (Check) dialog.findById(nCreateBackupCopy);
		final Check chkAutoSaveAlways = (Check) dialog.findById(nAutoSaveAlways);
		final Spin spinAutoSaveAlwaysVal = (Spin) dialog.findById(nAutoSaveAlwaysIntervalVal);
		final Check chkAutoSaveWhenIdle = (Check) dialog.findById(nAutoSaveWhenIdle);
		final Spin spinAutoSaveWhenIdle = (Spin) dialog.findById(nAutoSaveWhenIdleIntervalVal);
		GroupBox panelSettingsUI = (GroupBox) dialog.findById(nCustomPanelID);
		final Combo programThemeComboBox = (Combo) dialog.findById(nProgramThemeComboID);

		// 1 = checked, 2 = unchecked
		boolean bShowAll = sharedPrefs.getBoolean("write_pref_key_show_all_marks", false);
		chkShowAllMarks.setControlChecked((bShowAll ? 1 : 2));

		// The encoding check box depends on the session: it is hidden when there is no encoding
		// file, and disabled when that file is already initialised (the ternary is just a
		// negation).
		final DocumentSessionManager documentSessionManager = write.getDocumentSessionManager();
		DocumentSession documentSession = documentSessionManager.getDocumentSession();
		boolean isEncodingFileExist = WriteMaintainEncodingUtils.existsEncodingFile(documentSession);

		if(isEncodingFileExist) {
			chkInitEncoding.setControlVisible(View.VISIBLE);
			chkInitEncoding.setControlEnabled(WriteMaintainEncodingUtils.isInitEncodingFile(documentSession) ? !true : true);
		} else {
			chkInitEncoding.setControlVisible(View.GONE);
		}
		documentSessionManager.getFileType();
		m_fontPathEdit = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDS_Config_Dlg_Font_Path}"));
		m_fontPathEdit.setContainerType(Attribute.ContainerType.Dialog);
		// Built with HWrite's font-path request code, so the folder chooser result is routed back
		// through the activity.
		mgr = new FontPathConfig(write, HWrite.REQUEST_FONT_PATH_DIALOG);
		m_fontPathEdit.setText(FontPathConfig.readFontPath());

		// Only the first open, or an open while the stored path is still empty, fills the shared
		// last-folder value.
		if(m_lastFolderPath.isEmpty()) {
			m_lastFolderPath = FontPathConfig.readFontPath();
		}

		File hncDir = new File(SuitePathResolver.resolvePath("getHncPath"));
		File infoDir = new File(hncDir + "/" + "UFInfo");
		existInfoFile = (infoDir.exists()) ? true : false;
		m_fontPathBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDS_Config_Dlg_Font_Path_Setting}"));
		m_fontPathBtn.setContainerType(Attribute.ContainerType.Dialog);
		m_fontPathBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
			// The path before the chooser opens becomes the baseline that OK compares against, and
			// the flag makes OK consider saving even when UFInfo exists.
			prevFontPath = m_fontPathEdit.getText().toString();
			fontChooserOpened = true;
			((HWrite)context).preferencesDlg = PreferencesDlg.this;
			mgr.openFolderChooser(prevFontPath);
			}
		});

		// With no stored font path the edit is hidden; otherwise it is shown and the button
		// caption switches to the change text.
		updateControls(m_fontPathEdit.getText().toString());


		ISkin skin = programThemeComboBox.getSkin();

		// The theme combo is used only under the APC or simple skin. Under any other skin the
		// whole custom group is hidden, and OK then skips theme handling because it checks that
		// group's visibility.
		if(skin.isAPCUI() || skin.isSimpleUI()) {
			if(skin.isAPCUI()) {
				programThemeComboBox.setSelectedIndex(0);
				prevUITypeComboIndex = 0;
			}
			else if(skin.isSimpleUI()) {
				programThemeComboBox.setSelectedIndex(1);
				prevUITypeComboIndex = 1;
			}
		}
		else {
			if (panelSettingsUI != null) {
				panelSettingsUI.setControlVisible(View.GONE);
			}
		}

		// For a cache file the backup and auto-save controls are disabled, and OK neither loads
		// nor saves their preferences.
		if(write.getIntent().getBooleanExtra("is_cachefile", false)) {
			chkCreateBackupCopy.setControlEnabled(false);
			chkAutoSaveAlways.setControlEnabled(false);
			spinAutoSaveAlwaysVal.setEnabled(false);
			chkAutoSaveWhenIdle.setControlEnabled(false);
			spinAutoSaveWhenIdle.setEnabled(false);
		} else {
			boolean isCreateBakup = sharedPrefs.getBoolean("write_pref_key_create_backup", true);
			chkCreateBackupCopy.setControlChecked(isCreateBakup ? 1 : 2);

			// A stored interval of 0 means idle auto-save is off. In that case the spin shows the
			// interval remembered under autoSaveWhenIdleChecked (default 60). For example, a
			// stored 0 with 45 remembered shows an unchecked box and a disabled spin reading 45.
			int autoSaveWhenIdleInterval = sharedPrefs.getInt("write_pref_key_idle_time_auto_save", 0);
			boolean isAutoSaveWhenIdle = autoSaveWhenIdleInterval != 0;
			chkAutoSaveWhenIdle.setControlChecked(isAutoSaveWhenIdle ? 1 : 2);
			spinAutoSaveWhenIdle.setEnabled(isAutoSaveWhenIdle);
			if (spinAutoSaveWhenIdle != null) {
				if (!isAutoSaveWhenIdle) {
					autoSaveWhenIdleInterval = sharedPrefs.getInt("autoSaveWhenIdleChecked", 60);
				}
				spinAutoSaveWhenIdle.setCur(autoSaveWhenIdleInterval);
			}

			// Same scheme for always-on auto-save, with a remembered default of 3.
			int autoSaveInterval = sharedPrefs.getInt("write_pref_key_always_auto_save", 0);
			boolean isAutoSaveAlways = autoSaveInterval != 0;
			spinAutoSaveAlwaysVal.setEnabled(isAutoSaveAlways);
			chkAutoSaveAlways.setControlChecked(isAutoSaveAlways ? 1 : 2);
			if (spinAutoSaveAlwaysVal != null) {
				if (!isAutoSaveAlways) {
					autoSaveInterval = sharedPrefs.getInt("autoSaveAlwaysChecked", 3);
				}
				spinAutoSaveAlwaysVal.setCur(autoSaveInterval);
			}
		}

		// These listeners flip the spin's enabled state rather than setting it from isChecked.
		// They stay in step only because the spin's enabled state was set to match the check box
		// during loading.
		if(chkAutoSaveAlways != null){
		    ((Check.CheckImpl)chkAutoSaveAlways.getNativeWidget()).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
		        @Override
		        public void onCheckedChanged(CompoundButton check, boolean isChecked) {
		            spinAutoSaveAlwaysVal.setEnabled(!spinAutoSaveAlwaysVal.isEnabled());
		        }
		    });
		}

		if(chkAutoSaveWhenIdle != null){
		    ((Check.CheckImpl)chkAutoSaveWhenIdle.getNativeWidget()).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                @Override
		        public void onCheckedChanged(CompoundButton check, boolean isChecked) {
                    spinAutoSaveWhenIdle.setEnabled(!spinAutoSaveWhenIdle.isEnabled());
                }
            });
		}

		if (btnOK != null) {
			btnOK.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {

					// Encoding initialisation runs at OK time, not when the box is ticked, and a
					// toast confirms it.
					boolean bCheckedInitEncoding = (chkInitEncoding.getControlChecked() == 1) ? true : false; 
					if (bCheckedInitEncoding) {
						WriteMaintainEncodingUtils.initEncodingFile(documentSessionManager.getDocumentSession());
						String toastTextMsg = write.getString(R.string.encoding_initailize_complete);
						write.getWriteUIManager().showToastMessage(toastTextMsg);
					}
					WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
					boolean bChecked = false;
					if (chkShowAllMarks.getControlChecked() == 1) {
						bChecked = true;
					}
					
					// Mirrors the loading scheme. A checked box stores the spin value under the
					// main key; an unchecked box stores 0 there and keeps the spin value under the
					// remembered key. For example, idle unchecked at 45 writes 0 and 45.
					if(!write.getIntent().getBooleanExtra("is_cachefile", false)) {
                        boolean isCreateBakup = (chkCreateBackupCopy.getControlChecked() == 1) ? true : false;
                        editor.putBoolean("write_pref_key_create_backup", isCreateBakup);

                        boolean isAutoSaveWhenIdle = (chkAutoSaveWhenIdle.getControlChecked() == 1) ? true : false;
                        editor.putInt("write_pref_key_idle_time_auto_save", isAutoSaveWhenIdle ? (int) spinAutoSaveWhenIdle.getCur() : 0);
                        if(!isAutoSaveWhenIdle){
                            editor.putInt("autoSaveWhenIdleChecked", (int)spinAutoSaveWhenIdle.getCur());
                        }

                        boolean isAutoSaveAlways = (chkAutoSaveAlways.getControlChecked() == 1) ? true : false;
                        editor.putInt("write_pref_key_always_auto_save", isAutoSaveAlways ? (int) spinAutoSaveAlwaysVal.getCur() : 0);
                        if(!isAutoSaveAlways){
                            editor.putInt("autoSaveAlwaysChecked", (int)spinAutoSaveAlwaysVal.getCur());
                        }
                    }
					
					// The show-all-marks value is also written to the three toggle keys so they
					// agree with it, and everything is committed in one call.
					editor.putBoolean("write_pref_key_show_all_marks", bChecked);
					editor.putBoolean("ToggleTabActor", bChecked);
					editor.putBoolean("ToggleSpaceActor", bChecked);
					editor.putBoolean("ToggleParagraphActor", bChecked);
					editor.commit();
					// The native display flag follows the same checkbox value that was just
					// committed.
					if (bChecked) {
						writeNI.setDisplayFormattingMarks(write.getDocId(), 64);
					} 
					else {
						writeNI.setDisplayFormattingMarks(write.getDocId(), 0);
					}
					
					// The view is redrawn after the native flag changes so the marks appear or
					// vanish at once.
					write.getWriteView().invalidate();
					write.getUpdateManager().updateView(1);

					// A font path is saved only when no UFInfo directory exists or the chooser was
					// opened, and only if the text differs from prevFontPath. Any such save also
					// sets HWrite's user-font update flag.
					if(!(existInfoFile)||fontChooserOpened){
						String path = m_fontPathEdit.getText().toString();
						if(!path.equals(prevFontPath)){
							write.setFlagUpdateUserFontDir(true);
							String UFFlagDir = SuitePathResolver.resolvePath("getHncPath") + "/UFFlag";
							File flagFile = new File(UFFlagDir);
							// Returning to the last known folder saves it and removes UFFlag. Any
							// other path is saved and UFFlag is created if it is absent.
							if(path.equals(m_lastFolderPath)) {
								if(flagFile.exists()) {
									flagFile.delete();
								}
								mgr.saveFontPath(m_lastFolderPath);
							}
							else {
								mgr.saveFontPath(m_fontPathEdit.getText().toString());
								try {
									if (!flagFile.exists())
										flagFile.createNewFile();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}

					if (panelSettingsUI != null) {
						if(panelSettingsUI.getControlVisible() == View.VISIBLE) {
							// Only a changed selection triggers the theme switch and the warning
							// message box.
							if ( prevUITypeComboIndex != programThemeComboBox.getSelectedIndex() )
							{
								if(true) {
									skin.changeTheme();
								} else {
									skin.changeUIType(programThemeComboBox.getSelectedIndex());
								}

								String txtMsg = write.getResources().getString(R.string.IDS_ProgramTheme_Change_msg);
								new MessageBox.Builder(write, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory,
										MessageBox.MessageBoxIconType.WarningType, write.getResources().getString(R.string.IDS_LordedorOffice), txtMsg).show();
							}
						}
					}

				    // OK dismisses the dialog only after all the saving steps above; Cancel
				    // dismisses without writing anything.
				    dialog.dismiss();
				}
			});
		}
		if (btnCancel != null) {
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
				    dialog.dismiss();
				}
			});
		}
		// The dialog is shown centred on the frame after every listener is attached.
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0,0);

	}

	/**
	 * Receives the chooser's folder while HWrite holds this dialog. An empty path is ignored, so
	 * the edit keeps its current text.
	 */
	public void setFontFolderPath(String path) {
		if(!path.isEmpty()) {
			updateControls(path);
			m_fontPathEdit.setText(path);
		}
	}

	/**
	 * Hides the edit for an empty path. A non-empty path shows it and sets the change caption,
	 * which nothing in this class reverts.
	 */
	private void updateControls(String path) {
		if(path.isEmpty()) {
			m_fontPathEdit.setControlVisible(View.GONE);
		}
		else {
			m_fontPathEdit.setControlVisible(View.VISIBLE);
			m_fontPathBtn.setCaptionById(R.string.IDS_Config_Dlg_Font_Path_Change);
		}
	}
}
