/*
 * Edits application preferences: autosave, backup, editing and table options, the default font
 * size, the font folder and the UI theme. init loads a phone or a regular layout, and getControls
 * binds each widget by id. show calls initControl, which fills the widgets from HwpApp properties,
 * the saved font path, the skin and the normal character shape. The OK listener writes them back.
 * It also stores the autosave intervals in shared preferences, saves the font path with an
 * update-flag file, and may change the theme. The folder chooser returns its choice through
 * setFontFolderPath, using the activity's configDlg reference set when the chooser opens.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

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
import com.lordedor.androidpc.common.view.FontPathSetting;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspSharedPreferences;
import com.lordedor.office.hwp.HwpApp;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.R;

import java.io.File;
import java.io.IOException;

/**
 * [환경 설정]Dialog
 */
public class ConfigDlg extends HwpDialog {

	private Button okBtn;
	private Button cancelBtn;
	
	private Check timedautosave;    
	private Spin timedinterval; 
	private Check idleautosave;
	private Spin idleinterval; 
	private Check backup;	
	private Check savepasswd;
	private Check movetofirstpos;
	private Check outlinestyle;	
	private Check doubleclickedit;
	private Check movecelltab;	
	
	private Spin fontSizeSpin;
	
	private Button m_fontPathBtn;
	private Edit m_fontPathEdit;	
	
	private FontPathSetting fontPathSetting;
	/**
	 * Edit text captured when the folder button is pressed; OK saves the path only if the text
	 * differs from this.
	 */
	protected String prevFontPath = "";
	/**
	 * Set by the folder button; it lets OK save a path even when a path info file already existed.
	 */
	private boolean fontChooserOpened = false;
	/**
	 * Static, so it persists across dialog instances; it is filled from the saved path only while
	 * still empty.
	 */
	private static String m_lastFolderPath = "";
	protected boolean existInfoFile;
	
	/**
	 * initControl resets this to true, which selects the theme-combo branch: index 0 means APC UI,
	 * index 1 simple UI, and OK calls changeTheme.
	 */
	boolean forProduct = true;
	ISkin skin = null;
	private GroupBox customGroupBox = null;
	private Combo uiTypeCombo = null;
	/**
	 * Stays -1 until initControl picks an index; OK changes the theme only when the current
	 * selection differs from this.
	 */
	private int	prevUITypeComboIndex = -1;
	
	public ConfigDlg() {
	}
	
	@Override
	public void show() {
		initControl();
		
		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}
	
	/**
	 * Uses widgets bound in getControls, so getControls must have run before show.
	 */
	private void initControl() {
		HwpApp hwpApp = actor.mActivity.getHwpApp();		

		int value = 3;
		timedinterval.setMin(1);
		timedinterval.setMax(60);
		timedinterval.setDecimal(0);
		
		idleinterval.setMin(10);
		idleinterval.setMax(360);
		idleinterval.setDecimal(0);
		
		// 자동 저장 간격의 default 값은 3입니다. 
		value = hwpApp.getProperty(10);
		// The property is clamped to the spin range: 0 becomes 3 and 75 becomes 60.
		if (value <= 0)
			value = 3;
		else if (value > 60)
			value = 60;

		timedinterval.setCur(value);

		// 유휴시간 자동 저장 간격의 default 값은 10입니다. 
		int idle = hwpApp.getProperty(11);	
		// Clamped to the idle spin range: 5 becomes 10 and 400 becomes 360.
		if (idle < 10)
			idle = 10;
		else if (idle > 360)
			idle = 360;

		idleinterval.setCur(idle);

		boolean timedauto_save = hwpApp.getBooleanProperty(7);
		// The checks use state 1 for checked and 2 for unchecked; the OK and check listeners
		// follow the same mapping.
		timedautosave.setControlChecked( (timedauto_save)? 1: 2);

		boolean idle_auto_save = hwpApp.getBooleanProperty(8);
		idleautosave.setControlChecked( (idle_auto_save)? 1: 2);

		boolean m_backup = hwpApp.getBooleanProperty(3);
		backup.setControlChecked( (m_backup)? 1: 2);

		boolean m_savepasswd_bool = hwpApp.getBooleanProperty(39);		
		savepasswd.setControlChecked( (m_savepasswd_bool)? 1: 2);

		boolean m_movetofirstpos_bool = hwpApp.getBooleanProperty(81);		
		movetofirstpos.setControlChecked( (m_movetofirstpos_bool)? 1: 2);

		boolean m_outlinestyle_bool = hwpApp.getBooleanProperty(19);		
		outlinestyle.setControlChecked( (m_outlinestyle_bool)? 1: 2);

		boolean m_anycursoredit_bool = hwpApp.getBooleanProperty(20);		
		doubleclickedit.setControlChecked( (m_anycursoredit_bool)? 1: 2);

		boolean m_tablecelltabmove_bool = hwpApp.getBooleanProperty(21);		
		movecelltab.setControlChecked( (m_tablecelltabmove_bool)? 1: 2);
		
		fontPathSetting = new FontPathSetting((HwpApcActivity) context, 16409);
		if (m_lastFolderPath.isEmpty())
			m_lastFolderPath = fontPathSetting.readFontPath();
		existInfoFile = fontPathSetting.hasFontPath();
		// updateControls hides the edit for an empty path; otherwise it shows the edit and
		// relabels the button as a change.
		updateControls(fontPathSetting.readFontPath());
		m_fontPathEdit.setContainerType(Attribute.ContainerType.Dialog);
		m_fontPathEdit.setText(fontPathSetting.readFontPath());
		
		forProduct = true;

		skin =  uiTypeCombo.getSkin();

		if (forProduct) {
			
			// With neither APC nor simple UI, the custom group is hidden, and OK then skips any
			// theme change because that requires the group to be visible.
			if( !skin.isAPCUI() && !skin.isSimpleUI() )	{
				if (customGroupBox != null)
					customGroupBox.setControlVisible(View.GONE);
			}
			else {
				
				if ( skin.isAPCUI() )	{ uiTypeCombo.setSelectedIndex(0); 	prevUITypeComboIndex = 0;}
				else if ( skin.isSimpleUI() )	{ uiTypeCombo.setSelectedIndex(1);	prevUITypeComboIndex = 1; }
			}
			
		}
		else {
			uiTypeCombo.removeAllItems();
			
			for(Attribute.UIType type : skin.getUITypeList()) {
				uiTypeCombo.addItem(type.toString());
				
			}
				
			uiTypeCombo.setSelectedIndex(skin.getCurrentUITypeIndex());
			prevUITypeComboIndex = skin.getCurrentUITypeIndex();
		}

		{
			HncParameterSet set = new HncParameterSet(515);	
	
			// Stays at 10 if getNormalDocCharShape returns false or the size item is missing.
			fontSizeSpin.setCur(10.f);
			
			if( hwpApp.getNormalDocCharShape( set	) )
			{
				float size = 10.f;
				if(set.itemExists(16447) == true)				
					size = ((float)set.getInt(16447))/100.0f;							
				fontSizeSpin.setCur(size);
			}
		}
	}

	@Override
	public void init() {
		context = actor.getContext();
		set = actor.getDefault();

		// Phone skins get a separate layout file.
		boolean isPhone = FrameEngine.getInstance().getSkin().isPhoneUI();
		
		dialog = Loader.getInstance().loadDialog(
				context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, (isPhone) ? 
						"p_hwp_config_dlg.xml" : "hwp_config_dlg.xml"));		
	}
	
	@Override
	public void getControls() {
		
		okBtn = (Button)findById("{Hwp___Group3___ActionGroup3___IDD_SHEET_PREFERENCE_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn = (Button)findById("{Hwp___Group3___ActionGroup3___IDD_SHEET_PREFERENCE_IDCANCEL}");
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
		
		timedautosave = (Check)findById("{Hwp___Group3___ActionGroup3___IDD_PREFERENCE_EDIT_IDC_CHK_TIMED_AUTOSAVE}"); 
		timedinterval = (Spin)findById("{Hwp___Group3___ActionGroup3___IDD_PREFERENCE_EDIT_IDC_SPIN_TIMED_AUTOSAVE}"); 
		idleautosave = (Check)findById("{Hwp___Group3___ActionGroup3___IDD_PREFERENCE_EDIT_IDC_CHK_IDLE_AUTOSAVE}"); 
		idleinterval = (Spin)findById("{Hwp___Group3___ActionGroup3___IDD_PREFERENCE_EDIT_IDC_SPIN_IDLE_AUTOSAVE}");
		backup = (Check)findById("{Hwp___Group3___ActionGroup3___IDD_PREFERENCE_EDIT_IDC_CHK_BACKUP}");	
		savepasswd = (Check)findById("{Hwp___Group3___ActionGroup3___IDD_PREFERENCE_EDIT_IDC_CHECK_SAVE_WITH_PASSWD}");
		movetofirstpos = (Check)findById("{Hwp___Group3___ActionGroup3___IDD_PREFERENCE_EDIT_IDC_CHECK_MOVE_TO_FIRST_POS}");
		outlinestyle = (Check)findById("{Hwp___Group3___ActionGroup3___IDD_PREFERENCE_EDIT_IDC_CHK_OUTLINE_STYLE}");
		doubleclickedit = (Check)findById("{Hwp___Group3___ActionGroup3___IDD_PREFERENCE_EDIT_IDC_CHK_ANYCURSOR_EDIT}");	
		movecelltab = (Check)findById("{Hwp___Group3___ActionGroup3___IDD_PREFERENCE_EDIT_IDC_CHK_TABLE_TAB_MOVE_CELL}");
		
		m_fontPathBtn = (Button)findById("{IDS_Config_Dlg_Font_Path_Setting}");
		m_fontPathEdit = (Edit)findById("{IDS_Config_Dlg_Font_Path}");
		customGroupBox = (GroupBox)findById("{IDS_Custom}");
		
		uiTypeCombo = (Combo)findById("{IDS_ProgramTheme}");
		
		fontSizeSpin = (Spin)findById("{Hwp___Group3___ActionGroup3___IDD_PREFERENCE_EDIT_IDS_CHAR_SIZE}");		
	}
	
	@Override
	public void addListener() {
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				HwpApp hwpApp = actor.mActivity.getHwpApp();			
				
				// Each check maps back as state 1 to true and anything else to false.
				hwpApp.setProperty(3, (backup.getControlChecked() == 1)? true: false);
				hwpApp.setProperty(39, (savepasswd.getControlChecked() == 1)? true: false);
				hwpApp.setProperty(81, (movetofirstpos.getControlChecked() == 1)? true: false);
				hwpApp.setProperty(19,(outlinestyle.getControlChecked() == 1)? true: false);
				hwpApp.setProperty(20, (doubleclickedit.getControlChecked() == 1)? true: false);
				hwpApp.setProperty(21,(movecelltab.getControlChecked() == 1)? true: false);
				
				hwpApp.setProperty(7, (timedautosave.getControlChecked() == 1)? true: false);
				// The interval is written only when its autosave is on; the shared preference gets
				// the interval or "0" when off.
				if (timedautosave.getControlChecked() == 1)
				{
					hwpApp.setProperty(10, (int)timedinterval.getCur());
					HspSharedPreferences.putString("pref_use_autosave", String.valueOf(timedinterval.getCur()));
				}
				else
					HspSharedPreferences.putString("pref_use_autosave", "0");
				
				hwpApp.setProperty(8, (idleautosave.getControlChecked() == 1)? true: false);
				
				if (idleautosave.getControlChecked() == 1)
				{
					hwpApp.setProperty(11, (int)idleinterval.getCur()); 
					HspSharedPreferences.putString("pref_use_idleautosave", String.valueOf(idleinterval.getCur()));
				}
				else
					HspSharedPreferences.putString("pref_use_idleautosave", "0");				
				
				{
					HncParameterSet set = new HncParameterSet( 515	);
					// Converts back to hundredths: 10.5 becomes 1050.
					set.setInt(16447, 2	, (int)( Double.valueOf( fontSizeSpin.getCur() ).floatValue() * 100 ));	
					hwpApp.setNormalDocCharShape( set );
				}
				
				// The path is saved when there was no info file. It is also saved when there was
				// one and the folder button has been pressed.
				if (!existInfoFile || fontChooserOpened) {
					// When the chooser was never opened, prevFontPath is still "", so any
					// non-empty text counts as a change.
					if (!m_fontPathEdit.getText().toString().equals(prevFontPath)) {
						
						File updateFlagFile = new File(SuitePathResolver.resolvePath("getHncPath")+"/UFFlag");
						
						// Choosing the remembered folder again deletes the UFFlag file; any other
						// path creates it, and an IOException is only printed.
						if (m_fontPathEdit.getText().toString().equals(m_lastFolderPath)) {
							if (updateFlagFile.exists()) {
								updateFlagFile.delete();
							}
							fontPathSetting.saveFontPath(m_lastFolderPath);
						} else {
							fontPathSetting.saveFontPath(m_fontPathEdit.getText().toString());
														
							 try {
								 if (!updateFlagFile.exists()) {
									 updateFlagFile.createNewFile();
								 }
						        } catch (IOException e) {
						        	e.printStackTrace();
						    }
						}						
					}
				}	
				
				// The theme changes only when the custom group is visible and the combo selection
				// moved, then a message box reports it.
				if(customGroupBox != null 
						&& customGroupBox.getControlVisible() == View.VISIBLE
						&& prevUITypeComboIndex != uiTypeCombo.getSelectedIndex() ) {
					
					if(forProduct) skin.changeTheme();
					else skin.changeUIType(uiTypeCombo.getSelectedIndex());
					
					String msg = context.getResources().getString(R.string.IDS_ProgramTheme_Change_msg);
					
					new MessageBox.Builder( context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType , context.getResources().getString(R.string.hwp_app_name), msg)
						.show();
					
				}
				dialog.dismiss();
			}
		});
		
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		timedautosave.setOnCheckedListener(new Check.OnCheckedListener() {
			@Override
			public boolean onCheckedChanged(Check sender, int checked) {
				// Unchecking (state 2) disables the matching interval spin, and checking enables
				// it again; the same holds for the idle spin below.
				if (checked == 2)
					timedinterval.setEnabled(false);
				else
					timedinterval.setEnabled(true);
				return false;
			}
		});
		
		idleautosave.setOnCheckedListener(new Check.OnCheckedListener() {
			@Override
			public boolean onCheckedChanged(Check sender, int checked) {
				if (checked == 2)
					idleinterval.setEnabled(false);
				else
					idleinterval.setEnabled(true);
				return false;
			}
		});
		
		m_fontPathBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				prevFontPath = m_fontPathEdit.getText().toString();
				fontChooserOpened = true;
				((HwpApcActivity) context).configDlg = ConfigDlg.this;
				fontPathSetting.openFolderChooser(prevFontPath);
			}
		});
	}

	public void setFontFolderPath(String path) {
		// An empty path is ignored and keeps the current text.
		if (!path.isEmpty()) {
			updateControls(path);
			m_fontPathEdit.setText(path);
		}
	}
	
	private void updateControls(String path) {
		// An empty path hides the edit; the button caption changes only on the non-empty branch.
		if (path.isEmpty()) {
			m_fontPathEdit.setControlVisible(View.GONE);
		} else {
			m_fontPathEdit.setControlVisible(View.VISIBLE);
			m_fontPathBtn.setCaptionById(R.string.IDS_Config_Dlg_Font_Path_Change);
		}
	}
	
}
