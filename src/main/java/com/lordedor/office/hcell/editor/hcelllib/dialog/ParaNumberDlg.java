/*
 * Shows paragraph numbering and bullet choices on two tabs and, on OK, writes the chosen kind and
 * format into the actor's parameter set and executes it. The last bullet entry, at list index 7,
 * shows a user-defined character held in a static field, so the choice carries over to later
 * instances of the dialog. ParaNumberCustomDlg edits that character and calls back
 * setLastCustomStr and redrawList. The custom button is enabled only while a bullet other than the
 * first is selected, which keeps the index arithmetic in onClick in range. Cancel releases the
 * actor instead of executing it.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.dlg.InsertSymbolCommonDlg;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.util.AndroidUtil;


public class ParaNumberDlg extends HclDialog implements View.OnClickListener, List.OnSelectionChangedListener

{

	/**
	 * These values match the literals 0, 2 and 3 that onClick writes for none, numbering and
	 * bullets.
	 */
	public static final int HWPPHD_NONE =                   0;
	public static final int HWPPHD_NUMBER =                 2;
	public static final int HWPPHD_BULLET =                 3;
	private DialogButton ok;
	private DialogButton cancel;
	private Button m_btnCustom;
	private Tab m_tab;
	private List m_listNumber;
	private List m_listBullet;
	
	/**
	 * Holds one entry per bullet list item after the first, so list index i maps to bullets[i-1].
	 * The last slot mirrors lastCustomString and is kept in step by setLastCustomStr.
	 */
	private String[] bullets = {
			"\u25cf",
			"\u2022",
			"\u25A0",
			"\u25AA",
			"\u25C6",
			"",
			lastCustomString
			};
	static private String lastCustomString="\u25b6";
	private boolean isLargeDevice = false;
	


	/**
	 * These are computed once when the class loads, using the context-free pixelFromDP, and give
	 * the positions of the two custom glyphs on the list-item image.
	 */
	public static final float TEXT_X = DisplayUtil.pixelFromDP(4) + ((float)DisplayUtil.pixelFromDP(25))/100;
	public static final float TEXT_Y = DisplayUtil.pixelFromDP(13);
	public static final float TEXT_Y_DIFF = DisplayUtil.pixelFromDP(21);

	public void show() {
		
		isLargeDevice = AndroidUtil.isLargeScreen(context);
		initControl();
		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}

	private void initControl() {
		m_listBullet.setSelectedIndex(0);
		m_listNumber.setSelectedIndex(0);
		
		// The first bullet is selected at start, and onSelectionChanged keeps the button disabled
		// for that index.
		m_btnCustom.setEnabled( false );
		
		redrawList(true);
	}
	/**
	 * Replaces the custom entry at list index 7 with a newly built label, so the list must already
	 * hold exactly eight items with the custom one last. bIsInit chooses whether the selection
	 * returns to the first item or moves to the rebuilt custom item.
	 */
	public void redrawList(boolean bIsInit) {
		Label label = new Label(context, FrameEngine.getInstance().getSkin());

		Paint paint = null;

		if (lastCustomString != null) {
			Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.common_para_custom_list)).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
			paint = new Paint();
			paint.setColor(Color.argb(255, 85, 85, 85));
			// The default text size is scaled by 1.7 on large screens or 1.3 otherwise and
			// truncated to an int. For example, 12 × 1.3 = 15.6 becomes 15.
			paint.setTextSize((int) ((float)paint.getTextSize() * (isLargeDevice ? 1.7:1.3)));
			paint.setAntiAlias(true);
			paint.setTypeface(Typeface.DEFAULT_BOLD);

			Canvas canvas = new Canvas();
			canvas.setBitmap(bitmap);
			canvas.drawColor(Color.RED, PorterDuff.Mode.DST);

			canvas.drawText(lastCustomString, TEXT_X, TEXT_Y, paint);
			canvas.drawText(lastCustomString, TEXT_X, TEXT_Y + TEXT_Y_DIFF, paint);

			canvas.save();
			label.setBitmap(bitmap);

		} else
			label.setBitmap(m_listBullet.getListItem(m_listBullet.getCount()-1).getBitmap());
		// Replace the custom bullet entry with the newly drawn preview
		m_listBullet.removeItemByIndex(7);
		// Appending after the removal puts the label back at index 7, which is the index later
		// selected and read by onClick.
		m_listBullet.addItem(label);
		if (bIsInit)
			m_listBullet.setSelectedIndex(0);
		else
			m_listBullet.setSelectedIndex(7);
		
	}
	@Override
	public void getControls() {
		ok = (DialogButton)findById("{IDC_Ok}");
		cancel = (DialogButton)findById("{IDC_Cancel}");
		
		m_tab =(Tab)findById("{HCell___HclActionBase___ActionBase___IDD_NUMBER_PARA_CAPTION}");
		m_listNumber =(List)findById("{HCell___HclActionBase___ActionBase___IDD_NUMBER_PARA_IDC_STATIC_PARANUM_FORMAT}");
		m_listBullet =(List)findById("{HCell___HclActionBase___ActionBase___IDD_NUMBER_BULLET_IDC_NUMBUL_BULLET_TYPELIST_STATIC}");
		m_btnCustom =(Button)findById("{HCell___HclActionBase___ActionBase___IDD_NUMBER_BULLET_IDC_PS_BULLET_USER_DEFINE}");
	}

	@Override
	public void addListener() {
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
		m_btnCustom.setOnClickListener(this);

		m_listBullet.setSelectListener(this);

	}

	@Override
	public void init() {
		context = this.actor.getContext();
		set = actor.getDefault();
		Loader loader = Loader.getInstance();
		dialog = loader.loadDialog(context,FrameEngine.getInstance().getStringManager()
				.getRawIdByUxXmlPath(context, "hcell_para_number_dlg.xml") );

	}

	@Override
	public void onClick(View v) {
		boolean isCurTabNumber = false;

		if (v == ok) {
			int nVal;
			int nIndex;
			// Tab index 1 is read as the numbering tab; any other tab index falls through to the
			// bullet branch.
			isCurTabNumber = ( 1 == m_tab.getSelectTabIndex() );
			if( isCurTabNumber )
			{
				nIndex =  m_listNumber.getSelectedIndex();
					
				if( 0 == nIndex )
					set.setUInt( 16416, 6, 0 );
				else
				{
					// Numbering list indexes 1 to 6 map to the single-bit values 0x0001 to 0x0020,
					// each doubling the last, and any other index maps to 0x2000. The value goes
					// into a separate parameter set, which is then attached to the main set.
					set.setUInt( 16416, 6, 2 );
					HncParameterSet x = new HncParameterSet( 1282 );
					x.setUInt( 16497, 7, 1 );
						
					switch( nIndex )
					{
					case 1:				nVal = 0x0001;	break;
					case 2:				nVal = 0x0002;	break;
					case 3:				nVal = 0x0004;	break;
					case 4:				nVal = 0x0008;	break;
					case 5:				nVal = 0x0010;	break;
					case 6:				nVal = 0x0020;	break;
					default:
					nVal = 0x2000;
					break;
					}
				
					x.setUInt( 16499, 6, nVal );
					set.setItemSet( 16435, x );
				}
			}
			else
			{
				int nIdx = 0;
				int nBulletChar	= m_listBullet.getSelectedIndex();
				
				if( 0 == nBulletChar )		
					set.setUInt( 16416, 6, 0 );
				else
				{
					// List indexes 1 to 6 map to fixed, non-zero character codes. The default
					// case, reached by the custom entry, writes the parsed code itself and leaves
					// nIdx at 0.
					set.setUInt( 16416, 6, 3 );
					switch( nBulletChar )
					{
					case 1:				nIdx = 0xf06c;	break;
					case 2:				nIdx = 0xf09f;	break;
					case 3:				nIdx = 0xf06e;	break;
					case 4:				nIdx = 0xf0a7;	break;
					case 5:				nIdx = 0xf075;	break;
					case 6:				nIdx = 0xf077;	break;
					default:
						// Custom bullet: the symbol is decoded to its hexadecimal code
						try {
							// The decoded custom symbol is parsed as a base-16 number. If parsing
							// fails, the stack trace is printed and no character code is written,
							// while the bullet kind stays 3.
							set.setUInt( 16393, 7, Integer.parseInt(InsertSymbolCommonDlg.decode(lastCustomString), 16) );
						} catch (NumberFormatException e) {
							e.printStackTrace(); 
						} catch (Exception e) {
							e.printStackTrace();						}
					}
					// nIdx stays 0 only in the custom case, so this skips overwriting the code
					// that was just parsed there.
					if( nIdx != 0)
						set.setUInt( 16393, 7, nIdx );
				}
			}

			this.actor.execute(set);
			dialog.dismiss();
			return;
		}
		if (v == cancel) {
			// Cancel releases the actor instead of executing the parameter set.
			this.actor.release();
			dialog.dismiss();
			return;
		}
		if (v == m_btnCustom) {
			
			ParaNumberCustomDlg custom = new ParaNumberCustomDlg();
			custom.setParentDlg(this);
			custom.show(this.actor);
			// The button is enabled only for selections above 0, so idx-1 falls in 0 to 6. For
			// example, selection 7 seeds the editor with bullets[6], the current custom character.
			int idx = m_listBullet.getSelectedIndex();
			idx--;
			custom.setTextCustomString(bullets[idx]);
			return;
		}
	}
	public void setLastCustomStr(String str) {
		// The static field persists across dialog instances. Updating the array slot as well keeps
		// the seed used by the custom button consistent with what redrawList draws.
		lastCustomString = str;
		bullets[bullets.length-1] = lastCustomString;

	}

	@Override
	public void onRightClick(List list, int index) {
	}
	@Override
	public boolean onSelectionChanged(List list, int index, boolean isRightClick) {
		// Only bullet-list changes matter here: the custom button turns off for the first entry
		// and on for every other entry.
		if( list == m_listBullet )
		{
			if( index==0)
				m_btnCustom.setEnabled( false );
			else
			{
				m_btnCustom.setEnabled( true );
			}
		}
		return false;
	}
}
