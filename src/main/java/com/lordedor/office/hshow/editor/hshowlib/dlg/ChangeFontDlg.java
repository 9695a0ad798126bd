/*
 * Shows a dialog that replaces one font with another throughout the current document. One combo is
 * filled with the fonts the current document uses and the other with every font the activity
 * lists. The replace button is enabled only when the two selections differ, ignoring case. The
 * actor's default set, kept in mSet, is loaded when the dialog opens; a click writes both names
 * into it and passes it, with this dialog, to the activity's replace routine. The combos are
 * filled before any selection is made, and a font name stored under key 16384 preselects the
 * source font.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

import java.util.ArrayList;

public class ChangeFontDlg extends HslDialog {
	private HncParameterSet  mSet = null;			// 다이얼로그 오픈 시 필요한 Command는 이 곳에 담아 둔다.
	/**
	 * Source combo: its selected item is the font name written under key 16384.
	 */
	private Combo mFontReplaceCurCombo = null;
	/**
	 * Target combo: its selected item is the font name written under key 16385.
	 */
	private Combo mFontReplaceNewCombo = null;
	/**
	 * Enabled or disabled by changeButtonStateChange; a click disables it before the replace
	 * command is sent.
	 */
	private Button mChangeButton = null;
	
	public ChangeFontDlg() {

	}

	@Override
	public void show(final HslDlgActor actor) {
		final Context context = actor.getContext();
		int dlg_id;

		// Load Dialog Layout
		dlg_id = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hshow_fontreplace_dlg.xml");
		Loader loader = Loader.getInstance();
		final Dialog dialog = loader.loadDialog(context, dlg_id);
		// If the layout cannot be loaded, nothing is shown.
		if (dialog == null)
			return;

		// Get Info from Data
		mSet = actor.getDefault();
		// Without a default set there is nothing to fill or send, so the dialog is never shown.
		if (mSet == null)
			return;
		// Kept so the click listener can pass this dialog to the activity, because inside the
		// anonymous listener `this` means the listener.
		final ChangeFontDlg fontDlg = this;

		int id = 0;
		id = FrameEngine.getInstance().getStringManager().getIdByString(context,"{HShow___HslAction___HslAction___IDD_FONTREPLACE_DLG_IDC_STATIC}");
		mFontReplaceCurCombo = (Combo) dialog.findById(id);
		// A missing control stops show() before any listener is attached or the dialog is
		// displayed.
		if( mFontReplaceCurCombo == null ) {
			return;
		}
		mFontReplaceCurCombo.setContainerType(Attribute.ContainerType.Dialog);
		
		id = FrameEngine.getInstance().getStringManager().getIdByString(context,"{HShow___HslAction___HslAction___IDD_FONTREPLACE_DLG_IDC_STATIC_1}");
		mFontReplaceNewCombo = (Combo) dialog.findById(id);
		if( mFontReplaceNewCombo == null ) {
			return;
		}
		mFontReplaceNewCombo.setContainerType(Attribute.ContainerType.Dialog);
		
		id = FrameEngine.getInstance().getStringManager().getIdByString(context,"{HShow___HslAction___HslAction___IDD_FONTREPLACE_DLG_IDC_BUTTON_REPLACE}");
		mChangeButton = (Button) dialog.findById(id);
		if( mChangeButton == null ) {
			return;
		}
		mChangeButton.setContainerType(Attribute.ContainerType.Dialog);
		
		
		id = FrameEngine.getInstance().getStringManager().getIdByString(context,"{HShow___HslAction___HslAction___IDD_FONTREPLACE_DLG_IDCANCEL}");
		final Button cancelButton = (Button) dialog.findById(id);
		cancelButton.setContainerType(Attribute.ContainerType.Dialog);

		mChangeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity is looked up when the button is clicked, not when the dialog opens;
				// if it is gone, the click does nothing.
				HShow activity = ((HShow)FrameEngine.getInstance().getFrameActivity());
				if (activity == null)
					return;
				
				String strCurFontName = (String) mFontReplaceCurCombo.getSelectedItem();
				String strToBeFontName = (String) mFontReplaceNewCombo.getSelectedItem();

				// Nothing is sent when either combo has no selection or both names match exactly,
				// since compareTo is case-sensitive.
				if(strCurFontName == null || strToBeFontName == null || strCurFontName.compareTo(strToBeFontName)==0)
					return;

				// The source font is stored under the same key that show() reads to preselect the
				// source combo.
				mSet.setString(16384,strCurFontName);
				mSet.setString(16385,strToBeFontName);
				// Disabled before the request goes out; only changeButtonStateChange turns it back
				// on.
				mChangeButton.setControlEnabled(false);
				// The activity receives the command number, the filled set and this dialog.
				activity.FontReplaceByAsyncTask(33863,mSet,fontDlg);
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only closes the dialog and runs no command.
				dialog.dismiss();
			}
		});

		if(mFontReplaceCurCombo!=null)
		{
			// A selection change in either combo recomputes the replace button's state.
			mFontReplaceCurCombo.setOnComboItemSelectedActorListener(new Combo.OnComboItemSelectedActorListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					changeButtonStateChange();
				}
			});
		}

		if(mFontReplaceNewCombo!=null)
		{
			mFontReplaceNewCombo.setOnComboItemSelectedActorListener(new Combo.OnComboItemSelectedActorListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					changeButtonStateChange();
				}
			});
		}

		// Both lists are rebuilt before any index is selected, so the selections refer to the
		// fresh items.
		setCurrentFontList();
		createNewFontList();
		// Each combo starts on its first item; a stored source font then overrides the source
		// combo's choice.
		mFontReplaceCurCombo.setSelectedIndex(0);
		mFontReplaceNewCombo.setSelectedIndex(0);

		if(mSet.itemExists(16384))
		{
			String curFontName = mSet.getString(16384);
			if(!curFontName.isEmpty())
			{
				mFontReplaceCurCombo.setSelectedByCaption(curFontName);
			}
		}

		dialog.setBlockingOption(false);
		// Applies the initial enabled state for the preselected pair before the dialog appears.
		changeButtonStateChange();
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}

	private void createNewFontList(){
		// Does nothing if the frame activity is gone.
		HShow activity = ((HShow)FrameEngine.getInstance().getFrameActivity());
		if (activity == null)
			return;
		// Asks the activity to build its font name lists first, then copies getAllFontList into
		// the target combo in order.
		activity.createFontnamesList();
		mFontReplaceNewCombo.removeAllItems();
		ArrayList<String> allFontList = activity.getAllFontList();
		for(int i=0;i<allFontList.size();i++)
			mFontReplaceNewCombo.addItem(allFontList.get(i));
	}

	public void setCurrentFontList()
	{
		HShow activity = ((HShow)FrameEngine.getInstance().getFrameActivity());
		if(activity == null)
		{
			return;
		}
		// Same sequence as createNewFontList, but the source is getCurrentDocUserFonts; a null
		// array leaves the combo empty.
		activity.createFontnamesList();
		mFontReplaceCurCombo.removeAllItems();
		String[] fontList = activity.getCurrentDocUserFonts();
		if(fontList!=null)
		{
			for(int i=0;i<fontList.length;i++)
				mFontReplaceCurCombo.addItem(fontList[i]);
		}
	}

	/**
	 * Returns null until show() has found the source combo.
	 */
	public Combo GetCurrentFontListCombo()
	{
		return mFontReplaceCurCombo;
	}

	public void changeButtonStateChange()
	{
		String strCurFontName = (String) mFontReplaceCurCombo.getSelectedItem();
		String strToBeFontName = (String) mFontReplaceNewCombo.getSelectedItem();

		// If either combo has no selection, the button keeps whatever state it already had.
		if(strCurFontName == null || strToBeFontName == null)
		{
			return;
		}
		else
		{
			// Case is ignored here, so "Arial" against "arial" disables the button.
			if(strCurFontName.equalsIgnoreCase(strToBeFontName) == true)
			{
				mChangeButton.setControlEnabled(false);
			}
			else
			{
				mChangeButton.setControlEnabled(true);
			}
		}
	}
}
