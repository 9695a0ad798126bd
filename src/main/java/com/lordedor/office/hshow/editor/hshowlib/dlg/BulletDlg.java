/*
 * Runs the bullet settings dialog of the presentation editor. show reads the current bullet from
 * the actor's default parameter set (item set 16389), opens a three-tab dialog of symbol, number
 * and picture lists, and preselects the row and the size, colour and start-number controls that
 * match that bullet. OK rebuilds item set 16389 from the selected tab, executes the actor with it,
 * closes the dialog and asks the HShow activity to refresh; Cancel releases the actor instead.
 * makeImageBullet builds the picture rows from an ini list of image files, and
 * makeCustomSymbolBullet adds a ninth symbol tile for a character outside the fixed table. Both
 * helpers draw backgroundBmp and write into lists that show sets up, so they depend on show having
 * set context, the lists and backgroundBmp first.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.data.ImageList;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Bullet state is kept in fields rather than locals, so the OK handler, the initial selection code
 * and makeCustomSymbolBullet all read and write the same values.
 */
public class BulletDlg extends HslDialog {

	/**
	 * Appended to the application's data directory; makeImageBullet looks here for
	 * imagebulletlist.ini and resolves every listed file name against this same folder, so the
	 * trailing slash is needed.
	 */
	private static final String IMAGE_BULLET_PATH  = "/files/hnc/Shared/Clipart/ImageBullet/";
	
	/**
	 * Symbol list row n (1 to 7) stands for entry n-1. OK converts entries below 255 with
	 * WingdingsBulletCodeToUnicode before storing, and show converts back before comparing, so a
	 * stored 0xF0A7 selects row 3 via entry 167.
	 */
	public final static int[] bulletCharList	= {8226, 117, 167, 108, 118, 216, 252};
	/**
	 * Number list row n (1 to 7) is stored as entry n-1 with type 0x0020, without conversion; for
	 * example row 3 saves 33, and a stored 33 selects row 3 again on loading.
	 */
	public final static int[] bulletNumberList	= {1, 16, 33, 49, 2, 65, 81};
	
	private Context context;
	/**
	 * Size shared by the three tabs' spins; show resets it to 100 when the stored value lies
	 * outside 25 to 400.
	 */
	private int bulletSize			= 100;
	/**
	 * Not reset at the start of show: if the stored colour set exists but lacks the RGB form the
	 * reader checks for, the value from an earlier show on this instance stays. Picture bullets
	 * never change it, yet OK still writes it.
	 */
	private int bulletColor			= Color.BLACK;
	private int faceCode;
	private int startNum			= 1;
	private List symbolList;
	private List pictureList;
	private Bitmap backgroundBmp;
	/**
	 * Built from the {IDD_SymbolBullet} data source; only its first image is used, as the row-0
	 * tile of the picture list.
	 */
	private ImageList imageList		= null;
	
	/**
	 * Full paths of the picture images in ini order; entry i is shown at picture list row i+1 and
	 * is saved as bulletChar i for the picture type.
	 */
	private ArrayList<String> fileList	= new ArrayList<String>();
	
	/**
	 * Holds 0x0000 for no bullet, 0x0010 symbol, 0x0020 number or 0x0030 picture; it is set by the
	 * OK handler and tested when the dialog opens.
	 */
	private int bulletType;
	private int bulletChar;
	
	protected int intBulletMode		= 0;

	private String bulletString		= "";

	/**
	 * Set by the colour picker listeners and cleared at each show, so the -1 test in the OK
	 * handler applies only to choices made during the current opening.
	 */
	private boolean charColorPicked		= false;
	private boolean numberColorPicked	= false;

	
	@Override
	public void show(final HslDlgActor actor) {
		context						= actor.getContext();
		charColorPicked				= false;
		numberColorPicked			= false;
		HncParameterSet actorDefaultParam	= actor.getDefault();
		final Dialog dlg			= Loader.getInstance().loadDialog(
														context,
														FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hshow_bullet_dlg.xml"));
		if(dlg == null){
			return;
		}

		// The keys read here are the same ones the OK handler writes, so a saved bullet reopens
		// with the same type, character, font face, size and start number.
		HncParameterSet bulletSet			= actorDefaultParam.getItemSet(16389);
		bulletType		= bulletSet.getInt(16389);
		bulletChar		= bulletSet.getUInt(16385);
		faceCode		= bulletSet.getInt(16384);
		bulletSize		= bulletSet.getInt(16387);

		if (bulletSize < 25 || bulletSize > 400)
			bulletSize = 100;

		startNum		= bulletSet.getUInt(16388);

		// The colour lies four item sets deep: 16386, then 16384, whose 40962 must be 1, then
		// 40963, then 40962, whose 40964 must be 0 before red, green and blue are read from 40965
		// to 40967. A missing 16386 set gives black.
		HncParameterSet colorSet	= bulletSet.getItemSet(16386);
		if(colorSet != null){
			HncParameterSet ps	= colorSet.getItemSet(16384);
			if( ps.getUInt(40962) == 1){
				ps	= ps.getItemSet(40963);
				ps	= ps.getItemSet(40962);
				if (ps.getUInt(40964) == 0) {
					bulletColor		= Color.rgb(ps.getUInt(40965), ps.getUInt(40966), ps.getUInt(40967));
				}
			}
		}else{
			bulletColor		= Color.rgb(0, 0, 0);
		}
		
		// Each control is looked up by its string id in the loaded layout and marked as a dialog
		// child; the handlers below capture these final locals.
		final Tab tab						= (Tab) dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_BULLET_SHEET_CAPTION}"));
		tab.setContainerType(ContainerType.Dialog);
		symbolList				= (List) dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_BULLET_CHAR_PAGE_IDC_STATIC_NAME}"));
		symbolList.setContainerType(ContainerType.Dialog);
		final Spin charSizeSpin		= (Spin) dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_BULLET_CHAR_PAGE_IDC_STATIC}"));
		charSizeSpin.setContainerType(ContainerType.Dialog);
		final ColorButton charColorBtn		= (ColorButton) dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_BULLET_CHAR_PAGE_IDC_STATIC_COLOR}"));
		charColorBtn.setContainerType(ContainerType.Dialog);
		final ColorPickerCtrl charColorPicker	= (ColorPickerCtrl) dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_BULLET_CHAR_PAGE_IDC_BUTTON_COLOR}"));
		charColorPicker.setContainerType(ContainerType.Dialog);
		Button charTableBtn		= (Button) dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_BULLET_CHAR_PAGE_IDC_BUTTON_CHARTABLE}"));
		charTableBtn.setContainerType(ContainerType.Dialog);
		final List numberList				= (List) dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_BULLET_NUMBER_PAGE_IDC_STATIC_NAME}"));
		numberList.setContainerType(ContainerType.Dialog);
		final Spin numberSizeSpin	= (Spin) dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_BULLET_NUMBER_PAGE_IDC_STATIC}"));
		numberSizeSpin.setContainerType(ContainerType.Dialog);
		final ColorButton numberColorBtn		= (ColorButton) dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_BULLET_NUMBER_PAGE_IDC_STATIC_COLOR}"));
		numberColorBtn.setContainerType(ContainerType.Dialog);
		final ColorPickerCtrl numberColorPicker	= (ColorPickerCtrl) dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_BULLET_NUMBER_PAGE_IDC_BUTTON_COLOR}"));
		numberColorPicker.setContainerType(ContainerType.Dialog);
		
		final Spin startNumSpin			= (Spin) dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_BULLET_NUMBER_PAGE_IDC_STATIC_STARTNUM}"));
		startNumSpin.setContainerType(ContainerType.Dialog);
		
		pictureList				= (List) dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_BULLET_PICTURE_PAGE_IDC_STATIC_NAME}"));
		pictureList.setContainerType(ContainerType.Dialog);
		final Spin pictureSizeSpin		= (Spin) dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_BULLET_PICTURE_PAGE_IDC_STATIC_1}"));
		pictureSizeSpin.setContainerType(ContainerType.Dialog);
		
		Button okBtn					= (Button) dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_BULLET_SHEET_IDOK}"));
		okBtn.setContainerType(ContainerType.Dialog);
		Button cancelBtn				= (Button) dlg.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_BULLET_SHEET_IDCANCEL}"));
		cancelBtn.setContainerType(ContainerType.Dialog);
			
		// Picking a colour copies it to the visible button and records that a choice was made, so
		// a picked white survives the -1 test on OK.
		charColorPicker.setControlListener( new IControlListener() {
			public void doActor(final String id, final IControl control) {
				charColorBtn.setColor(charColorPicker.getColor());
				charColorPicked		= true;
				FrameEngine.getInstance().closePopup();
			}
		});
		
		numberColorPicker.setControlListener( new IControlListener() {
			public void doActor(final String id, final IControl control) {
				numberColorBtn.setColor(numberColorPicker.getColor());
				numberColorPicked	= true;
				FrameEngine.getInstance().closePopup();
			}
		});
		
		// Opens the symbol table with the same actor and a reference to this dialog, which is not
		// dismissed meanwhile.
		charTableBtn.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				InsertSymbolDlg insertSymbolDlg	= new InsertSymbolDlg();
				insertSymbolDlg.setBulletDlg(BulletDlg.this);
				insertSymbolDlg.show(actor);
			}
		});
		
		okBtn.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				HShow hShow		= (HShow) FrameEngine.getInstance().getFrameActivity();
				
				if(hShow == null){
					return;
				}
				
				// Only the selected tab's controls are read; the rows, sizes and colours on the
				// other tabs are ignored, and an unexpected tab index leaves all fields as loaded.
				switch( tab.getSelectTabIndex() ){
				case 0:
					// Any symbol index other than 0 to 8 leaves bulletType and bulletChar as
					// loaded.
					int index			= symbolList.getSelectedIndex();
					if(index==0){
						bulletType		= 0x0000;
						bulletChar		= 0;
					}else if(index>0 && index<8){
						// Rows 1 to 7: row 3, for example, picks 167; the font face code is looked
						// up from the raw code before it is turned into 0xF0A7 (167 | 0xF000).
						bulletType		= 0x0010;
						bulletChar		= bulletCharList[index - 1];
						faceCode		= hShow.getFontFaceCode(bulletChar);
						bulletChar		= WingdingsBulletCodeToUnicode(bulletChar);
					}else if(index==8){
						// Row 8 is the custom tile; its character is taken from bulletString as it
						// stands, with no code conversion, and faceCode keeps its earlier value.
						bulletType		= 0x0010;
						char[] arr		= bulletString.toCharArray();
						bulletChar		= arr[0];
					}
					bulletSize			= (int)charSizeSpin.getCur();
					int charColor		= charColorBtn.getColor();
					// A value of -1 from the button counts as "no colour chosen", and the previous
					// bulletColor is kept, unless the user picked it (white is -1).
					if(charColor != -1 || charColorPicked){
						bulletColor		= charColor;
					}
					break;
					
				case 1:
					index			= numberList.getSelectedIndex();
					if(index==0){
						bulletType	= 0x0000;
						bulletChar	= 0;
					}else if(index>0){
						// Row n stores bulletNumberList[n-1]. The start number is read only on
						// this tab, yet startNum is written for every type.
						bulletType	= 0x0020;
						bulletChar	= bulletNumberList[index - 1];
					}
					
					bulletSize			= (int) numberSizeSpin.getCur();
					startNum			= (int) startNumSpin.getCur();
					
					int numberColor		= numberColorBtn.getColor();
					if(numberColor != -1 || numberColorPicked){
						bulletColor		= numberColor;
					}
					break;
					
				// picture bullet
				case 2:
					index			= pictureList.getSelectedIndex();	
					if(index==0){
						bulletType		= 0x0000;
						bulletChar		= 0;
					}else if(index>0){
						bulletType	= 0x0030;
						// Row 0 is the tile added in show before makeImageBullet runs, so row n
						// means fileList entry n-1; show reverses this with bulletChar + 1. Colour
						// is not read on this tab.
						bulletChar	= index - 1;					
					}
					bulletSize			= (int) pictureSizeSpin.getCur();
					break;
					
				default :
					break;
				}	
				
				HncParameterSet actorDefaultParam		= actor.getDefault();
				// A fresh set replaces the old one entirely, so every key the loader reads is
				// written here, including colour and start number even for types that do not use
				// them.
				HncParameterSet bulletSet				= new HncParameterSet(16389);
				bulletSet.setInt(16389, 5, bulletType);
				bulletSet.setUInt(16385, 7, bulletChar);
				bulletSet.setInt(16384, 5, faceCode);
				bulletSet.setInt(16387, 7, bulletSize);
				// This chain mirrors the reader in show: 40964 is 0 and the parent's 40962 is 1,
				// exactly the conditions it checks, so the saved colour is read back. Only red,
				// green and blue are kept; alpha is dropped.
				HncParameterSet colorSet	= new HncParameterSet(40962);
				
				// For example, 0xFF3366CC gives r 0x33 (51), g 0x66 (102) and b 0xCC (204).
				int r						= Color.red(bulletColor);
				int g						= Color.green(bulletColor);
				int b						= Color.blue(bulletColor);
				colorSet.setUInt(40964, 6, 0);
				colorSet.setUInt(40965, 6, r);
				colorSet.setUInt(40966, 6, g);
				colorSet.setUInt(40967, 6, b);

				HncParameterSet rgbaSet		= new HncParameterSet(40963);
				rgbaSet.setFloat(40961, 10, 0.0f);
				rgbaSet.setItemSet(40962, colorSet);
				
				HncParameterSet colorParamSet		= new HncParameterSet(16384);
				colorParamSet.setUInt(40962, 6, 1);
				colorParamSet.setItemSet(40963, rgbaSet);				
				HncParameterSet bulletColorSet		= new HncParameterSet(16386);
				bulletColorSet.setItemSet(16384, colorParamSet);
				bulletSet.setItemSet(16386, bulletColorSet);
				
				bulletSet.setUInt(16388, 3, startNum);
				// The whole defaults set, not just the bullet part, is passed to execute.
				actorDefaultParam.setItemSet(16389, bulletSet);				
				actor.execute(actorDefaultParam);
				dlg.dismiss();
				hShow.HslUpdateView(262144);
			}
		});
		
		// Cancel releases the actor without executing it, and nothing from the fields is written
		// back.
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				actor.release();
				dlg.dismiss();
			}
		});
		
		DataSource ds		= FrameEngine.getInstance().getDataSourceManager().find("{IDD_SymbolBullet}");
		if(ds != null && ds.getImageSource() != null){
			imageList		= new ImageList(context, ds.getImageSource(), ds.getItemWidth(), ds.getItemHeight());
		}
		// The tile background must exist before makeImageBullet and makeCustomSymbolBullet run,
		// since both draw backgroundBmp first.
		Bitmap defaultImgBmp		= ((BitmapDrawable)context.getResources().getDrawable(R.drawable.dlg_symbol_bullet_empty)).getBitmap();
		int bmpWidth				= DialogUtil.dpToPixel(context, 50);
		int bmpHeight				= DialogUtil.dpToPixel(context, 50);		
		
		// Crops a 50dp square from the top-left of the resource; when the resource is smaller than
		// that, createBitmap throws and the whole image is scaled to 50dp instead.
		try{
			backgroundBmp			= Bitmap.createBitmap(defaultImgBmp, 0, 0, bmpWidth, bmpHeight);	
		}catch(Exception e){
			defaultImgBmp			= Bitmap.createScaledBitmap(defaultImgBmp, bmpWidth, bmpHeight, true);
			backgroundBmp			= defaultImgBmp;
		}

		// Row 0 of the picture list must be added before the image files so that file i lands at
		// row i+1; OK treats row 0 as no bullet.
		Label defaultLabel			= new Label(context, FrameEngine.getInstance().getSkin());
		defaultLabel.setBitmap(imageList.get(context, 0));
		pictureList.addItem(defaultLabel);
		
		// Loads the image tiles before the selection code below, which checks fileList to decide
		// whether the stored picture index can be selected.
		makeImageBullet(context);
		
		// intBulletMode: 1 opens the symbol tab, 2 the number tab, 0 the tab of the current bullet type
		if(bulletType == 0x0000){
			
			switch(intBulletMode){
			case 0:
			case 1:
				tab.setSelectTabIndex(0);
				break;
				
			case 2:
				tab.setSelectTabIndex(1);
				break;
				
			default:
				break;
			}
			
			// With no bullet, every list shows row 0 and all size, colour and start controls start
			// disabled; the selection listeners attached later re-enable them.
			symbolList.setSelectedIndex(0);
			numberList.setSelectedIndex(0);
			pictureList.setSelectedIndex(0);
			charSizeSpin.setEnabled(false);
			charColorBtn.setEnabled(false);
			numberSizeSpin.setEnabled(false);
			numberColorBtn.setEnabled(false);
			startNumSpin.setEnabled(false);
			pictureSizeSpin.setEnabled(false);
			
		}else if( bulletType == 0x0010 ){	// symbol bullet
			
			// Stored symbol characters come back in Unicode form; converting them to the table's
			// code lets 0xF0A7 match entry 167 (row 3). Codes outside 0xF020 to 0xF0FF, such as
			// 8226, are compared unchanged.
			bulletChar		= UnicodeToWingdingsBulletCode(bulletChar);
			
			switch(intBulletMode){
			case 0:
			case 1:
				tab.setSelectTabIndex(0);
				break;
				
			case 2:
				tab.setSelectTabIndex(1);
				break;
				
			default:
				break;
			}
			
			numberList.setSelectedIndex(0);
			pictureList.setSelectedIndex(0);
			
			if(bulletChar == bulletCharList[0]){
				symbolList.setSelectedIndex(1);
			}else if(bulletChar == bulletCharList[1]){
				symbolList.setSelectedIndex(2);
			}else if(bulletChar == bulletCharList[2]){
				symbolList.setSelectedIndex(3);
			}else if(bulletChar == bulletCharList[3]){
				symbolList.setSelectedIndex(4);
			}else if(bulletChar == bulletCharList[4]){
				symbolList.setSelectedIndex(5);
			}else if(bulletChar == bulletCharList[5]){
				symbolList.setSelectedIndex(6);
			}else if(bulletChar == bulletCharList[6]){
				symbolList.setSelectedIndex(7);
			}else{
				// A character not in the table becomes the custom row 8, previewed by its first
				// character.
				makeCustomSymbolBullet(String.valueOf((char)bulletChar));
			}
			
			charSizeSpin.setCur(bulletSize);
			charSizeSpin.invalidateView();
			charColorPicker.setColor(bulletColor);
			charColorBtn.setColor(bulletColor);
			
			numberSizeSpin.setEnabled(false);
			numberColorBtn.setEnabled(false);
			startNumSpin.setEnabled(false);
			pictureSizeSpin.setEnabled(false);
			
		}else if( bulletType == 0x0020 ){	// number bullet
			
			switch(intBulletMode){
			case 0:
			case 2:
				tab.setSelectTabIndex(1);
				break;
				
			case 1:
				tab.setSelectTabIndex(0);
				break;
				
			default:
				break;
			}

			symbolList.setSelectedIndex(0);
			
			pictureList.setSelectedIndex(0);
			
			// A stored number code not in the table leaves numberList's selection as it is.
			if(bulletChar == bulletNumberList[0]){
				numberList.setSelectedIndex(1);
			}else if(bulletChar == bulletNumberList[1]){
				numberList.setSelectedIndex(2);
			}else if(bulletChar == bulletNumberList[2]){
				numberList.setSelectedIndex(3);
			}else if(bulletChar == bulletNumberList[3]){
				numberList.setSelectedIndex(4);
			}else if(bulletChar == bulletNumberList[4]){
				numberList.setSelectedIndex(5);
			}else if(bulletChar == bulletNumberList[5]){
				numberList.setSelectedIndex(6);
			}else if(bulletChar == bulletNumberList[6]){
				numberList.setSelectedIndex(7);
			}
			
			charSizeSpin.setEnabled(false);
			charColorBtn.setEnabled(false);
			
			numberSizeSpin.setCur(bulletSize);
			numberSizeSpin.invalidateView();
			numberColorPicker.setColor(bulletColor);
			numberColorBtn.setColor(bulletColor);
					
			startNumSpin.setCur(startNum);
			startNumSpin.invalidateView();
			
			pictureSizeSpin.setEnabled(false);
			
		}else if( bulletType == 0x0030 ){	// picture bullet
				
			// Only here does mode 0 open the picture tab; modes 1 and 2 still open the symbol or
			// number tab.
			switch(intBulletMode){
			case 0:
				tab.setSelectTabIndex(2);
				break;
				
			case 1:
				tab.setSelectTabIndex(0);
				break;
				
			case 2:
				tab.setSelectTabIndex(1);
				break;
				
			default:
				break;
			}

			symbolList.setSelectedIndex(0);
			numberList.setSelectedIndex(0);
			// When no image list loaded, row 0 is chosen even though the type is picture;
			// otherwise stored index 2, for example, selects row 3.
			if(fileList.size() > 0){
				pictureList.setSelectedIndex(bulletChar + 1);
			}else{
				pictureList.setSelectedIndex(0);
			}
					
			charSizeSpin.setEnabled(false);
			charColorBtn.setEnabled(false);
			numberSizeSpin.setEnabled(false);
			numberColorBtn.setEnabled(false);
			startNumSpin.setEnabled(false);
			
			pictureSizeSpin.setCur(bulletSize);
			pictureSizeSpin.invalidateView();
		}
		
		// These listeners are attached after the initial selection, which is why the enabled
		// states above are set directly. Row 0 disables the tab's size and colour controls, and
		// any other row enables them.
		symbolList.setSelectListener(new List.OnSelectionChangedListener() {

			public boolean onSelectionChanged(List list, int index, boolean bLongReturn) {
				if (index == 0) {
					charSizeSpin.setEnabled(false);
					charColorBtn.setEnabled(false);
				}else {
					charSizeSpin.setEnabled(true);
					charColorBtn.setEnabled(true);
				}
				return false;
			}

			
			public void onRightClick(List list, int index) {
				
			}

		});
		
		// Same rule as the symbol list, with the start number spin also following row 0.
		numberList.setSelectListener(new List.OnSelectionChangedListener() {

			public boolean onSelectionChanged(List list, int index, boolean bLongReturn) {
				if (index == 0) {
					numberSizeSpin.setEnabled(false);
					numberColorBtn.setEnabled(false);
					startNumSpin.setEnabled(false);
				}else {
					numberSizeSpin.setEnabled(true);
					numberColorBtn.setEnabled(true);
					startNumSpin.setEnabled(true);
				}
				return false;
			}

		
			public void onRightClick(List list, int index) {
				
			}

		});
		
		pictureList.setSelectListener(new List.OnSelectionChangedListener() {

			public boolean onSelectionChanged(List list, int index, boolean bLongReturn) {
				if (index == 0) {
					pictureSizeSpin.setEnabled(false);
				}else {
					pictureSizeSpin.setEnabled(true);
				}
				return false;
			}		
		
			public void onRightClick(List list, int index) {
				
			}

		});
		
		// Blocking is turned off before the dialog is shown centred on the frame; the results are
		// applied later in the button handlers.
		dlg.setBlockingOption(false);
		dlg.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Fills fileList from imagebulletlist.ini and appends one 50dp preview tile per file to
	 * pictureList. A missing ini file adds nothing, and an IOException while reading the list or
	 * opening an image stops the work there, keeping the tiles built so far.
	 */
	private void makeImageBullet(Context context){
		StringBuilder sbImgBulletFolder	= new StringBuilder();
		sbImgBulletFolder.append(context.getApplicationInfo().dataDir);
		sbImgBulletFolder.append(IMAGE_BULLET_PATH);
		
		File iniFile				= new File(sbImgBulletFolder.toString() + "imagebulletlist.ini");
		
        if(!iniFile.exists())
        {
            return;
    
        }
        
        FileInputStream fis			= null;
        InputStreamReader isr		= null;
        BufferedReader br			= null;
    	
    	try{
    		fis						= new FileInputStream(iniFile);
    		isr						= new InputStreamReader(fis);
    		br						= new BufferedReader(isr);
    		String line				= "";
    		StringTokenizer st		= null;
    		
    		// each line is "key=file name"; the last token is the image file
    		while((line = br.readLine()) != null){
    			StringBuilder sb	= new StringBuilder();
    			st					= new StringTokenizer(line, "=");
    			
    			// Keeps the last '='-separated token, so 'a=b.png' yields 'b.png', a line without
    			// '=' is used whole, and an empty line leaves '', so just the folder path is
    			// added.
    			while(st.hasMoreElements()){
    				line			= st.nextToken();
    			}
    			
    			sb.append(sbImgBulletFolder.toString());
    			sb.append(line);
    			
    			fileList.add(sb.toString());
    		}
    		
    	}catch(IOException ie){
    		ie.printStackTrace();
    		return;
    	}finally{
    		try{
    			if(fis!=null){
    				fis.close();
    			}

    			if(isr!=null){
    				isr.close();
    			}

    			if(br!=null){
    				br.close();
    			}
    		}catch(IOException ie ){
    			ie.printStackTrace();
    		}
    	}
    	
        for(int i=0; i<fileList.size(); i++){
        	
        	FileInputStream is		= null;
            
            try
            {
                final String path	= fileList.get(i);
                is				= new FileInputStream(new File(path));
                Bitmap image	= BitmapFactory.decodeStream(is);
                
                Canvas canvas		= new Canvas();
                int bmpWidth		= DialogUtil.dpToPixel(context, 50);
                int bmpHeight		= DialogUtil.dpToPixel(context, 50);
                
                // ARGB_8888 keeps the transparency of the background and of the image when they
                // are drawn.
                Bitmap bottomBmp	= Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
        		canvas.setBitmap(bottomBmp);
        		canvas.save();

        		int imgWidth		= DialogUtil.dpToPixel(context, 15);
                int imgHeight	= DialogUtil.dpToPixel(context, 15);
        		image			= Bitmap.createScaledBitmap(image, imgWidth, imgHeight, true);
        		
        		// Each tile stacks the background and two 15dp copies of the image at x 0 and y
        		// 5dp and 28dp.
        		canvas.drawBitmap(backgroundBmp, 0, 0, null);
        		canvas.drawBitmap(image, 0, DialogUtil.dpToPixel(context, 5), null);
        		canvas.drawBitmap(image, 0, DialogUtil.dpToPixel(context, 28), null);
        		Label label		= new Label(context, FrameEngine.getInstance().getSkin());
        		label.setBitmap(LayoutDirectionUtil.applyLayoutDirection(bottomBmp));
        		pictureList.addItem(label);
                canvas.restore();
            }
            
            catch (final IOException e)
            {
                e.printStackTrace();
                return;
            }
            
            finally
            {   
                try
                {
                    if(is != null){
                        is.close();
                    }
                }
                catch (IOException ie)
                {
                	ie.printStackTrace();
                }
            }
        }
        
        return;
	}
	
	
	
	
	/**
	 * This puts the first character of text into symbol list slot 8 as a preview tile and selects
	 * it.
	 */
	public void makeCustomSymbolBullet(String text){
		
		// text must not be empty, since substring(0,1) throws on an empty string.
		bulletString			= text.substring(0,1); 
		
		// The item count is taken as rows times columns; when it is 9, slot 8 is removed first, so
		// the new tile always lands at index 8.
		int itemSize			= symbolList.getRowNum() * symbolList.getColNum();
		
		// replace an earlier custom symbol in the last slot
		if(itemSize == 9){	
			symbolList.removeItemByIndex(8);
		}

		Canvas canvas			= new Canvas();
		
		int bmpWidth			= DialogUtil.dpToPixel(context, 50);
        int bmpHeight			= DialogUtil.dpToPixel(context, 50);
        
        Bitmap bottomBmp		= Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bottomBmp);
		canvas.save();

    	Paint paint				= new Paint();
    	// Text is drawn in black at the skin's edit-text size, whatever bullet colour and size
    	// were chosen.
    	paint.setTextSize(FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.EditTextSize));
    	
        canvas.drawBitmap(backgroundBmp, 0, 0, null);
		
		paint.setColor(Color.BLACK);	
		
		// Two copies at x 5dp and baselines 15dp and 35dp follow the two-row layout of the picture
		// tiles.
		canvas.drawText(bulletString, DialogUtil.dpToPixel(context, 5), DialogUtil.dpToPixel(context, 15), paint);
		canvas.drawText(bulletString, DialogUtil.dpToPixel(context, 5), DialogUtil.dpToPixel(context, 35), paint);

		Label label		= new Label(context, FrameEngine.getInstance().getSkin());
		label.setBitmap(LayoutDirectionUtil.applyLayoutDirection(bottomBmp));
		symbolList.addItem(label);
        canvas.restore();

		// Selecting index 8 makes OK take the symbol from bulletString.
		symbolList.setSelectedIndex(8);
	}

	/**
	 * Maps the private-use form back to the plain code: 0xF0A7 & 0x0FFF gives 0xA7 (167). Values
	 * outside 0xF020 to 0xF0FF, such as 8226 or 0xF01F, pass through unchanged.
	 */
	public static final int UnicodeToWingdingsBulletCode( int c )
	{
		if (c >= 0xF020 && c <= 0xF0FF)
		{
			return (c & 0x0FFF);
		}
		return c;
	}

	/**
	 * Puts codes below 255 into the 0xF000 range: 167 becomes 0xF0A7 (61607) and 0 becomes 0xF000.
	 * Codes of 255 and up, such as 8226, are returned unchanged. Only codes 32 to 254 come back
	 * through UnicodeToWingdingsBulletCode, whose range starts at 0xF020.
	 */
	public static final int WingdingsBulletCodeToUnicode( int c )
	{
		if (c < 255){
			return (c | 0xF000);
		}
			
		return c;
	}
}
