/*
 * Lets the user type one custom bullet character and previews it as a column of five copies
 * painted onto a copy of a bundled image. show() first works out the pixel positions for the
 * preview text, then sets up the edit control and shows the dialog; after that, each text change
 * repaints the preview label. The symbol button opens InsertSymbolDlg with this dialog as its
 * parent. OK hands the typed text to the owning ParaNumberDlg, so setParentDlg must be called
 * before the user can press OK.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.util.AndroidUtil;

public class ParaNumberCustomDlg extends HclDialog implements View.OnClickListener {

	private ParaNumberDlg parenDlg;
	private DialogButton ok;
	private DialogButton cancel;
	private Button m_btnSymbol;
	private Edit m_editCustom;
	private Label m_labelPreview;
	
	private boolean isLargeDevice;
	/**
	 * TEXT_X, TEXT_Y and TEXT_Y_DIFFERENT are only set in show(), so calling redrawPanel before
	 * show() would draw at zero offsets.
	 */
	private int TEXT_X;
	private int TEXT_Y;
	private float TEXT_Y_DIFFERENT;
	
	public void show() {
		
		isLargeDevice = AndroidUtil.isLargeScreen(context);
		TEXT_X = DisplayUtil.pixelFromDP(context,isLargeDevice? 12:9);
		TEXT_Y = DisplayUtil.pixelFromDP(context,isLargeDevice? 54:55);
		
		// Vertical spacing between preview rows is 31dp plus one hundredth of 25dp on large
		// screens or 60dp otherwise. For example, if pixelFromDP returns 62 for 31dp and 50 for
		// 25dp, the spacing is 62.5 pixels.
		TEXT_Y_DIFFERENT = DisplayUtil.pixelFromDP(context,31) + (((float)(DisplayUtil.pixelFromDP(context,isLargeDevice?25:60)))/100);	
		
		initControl();
		if(dialog!=null)
		{
			dialog.setBlockingOption(false);
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}

	private void initControl() {
		// Only a single bullet character may be entered
		m_editCustom.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
		
		// The edit is painted by the skin's symbol-edit renderer through InputCharEditDraw rather
		// than by its default drawing.
		m_editCustom.setOwnerDraw(new InputCharEditDraw());
	}

	@Override
	public void getControls() {
		ok = (DialogButton)findById("{IDC_Ok}");
		cancel = (DialogButton)findById("{IDC_Cancel}");
		m_btnSymbol =(Button) findById("{HCell___HclActionBase___ActionBase___IDD_NUMBER_USERDEF_BULLET_IDC_BUTTON_USER_CHAR}");
		m_editCustom =(Edit)  findById("{HCell___HclActionBase___ActionBase___IDD_NUMBER_USERDEF_BULLET_IDC_STATIC}");
		m_labelPreview =(Label) findById("{HCell___HclActionBase___ActionBase___IDD_NUMBER_USERDEF_BULLET_IDC_STATIC_PREVIEW}");

	}

	@Override
	public void addListener() {
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
		m_btnSymbol.setOnClickListener(this);
		
		m_editCustom.addTextChangedListener(new TextWatcher() {
			
			public final void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any edit, including one made by setTextCustomString, repaints the preview
				// immediately.
				redrawPanel();
			}

			public final void afterTextChanged(Editable s) {
			}

			public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
		});

	}

	 /**
	  * Rebuilds the preview from scratch on each call: it starts from a fresh copy of the base
	  * image, and only when the edit holds text does it blank a column and draw that text in five
	  * rows.
	  */
	 protected void redrawPanel() {
		 int POS_LEFT_START	= DisplayUtil.pixelFromDP(6);
		 int POS_TOP_START	= DisplayUtil.pixelFromDP(36);
		 int POS_LEFT_END	= POS_LEFT_START + DisplayUtil.pixelFromDP(19);  
		 int POS_TOP_END	= POS_TOP_START	 + DisplayUtil.pixelFromDP(160);
		String strCustom = m_editCustom.getText().toString();
		final BitmapDrawable bmp = (BitmapDrawable) context.getResources().getDrawable(R.drawable.common_para_custom);
		// Resource bitmaps cannot be drawn on, so a mutable ARGB_8888 copy is made. This also
		// means earlier previews never build up on the original.
		Bitmap bitmap = bmp.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas();
		canvas.setBitmap(bitmap);
		
		// With empty text the plain copy is shown, so clearing the edit also clears the previous
		// preview.
		if (strCustom.equals("") == false) {
			
			Paint bgPaint = new Paint();

			Paint paint = new Paint(Color.BLACK);
			paint.setTextSize(paint.getTextSize()*(isLargeDevice? 2:1.5f));
			paint.setTypeface(Typeface.create(FrameEngine.getInstance().getSkin().getSymbolEditTypeface(), Typeface.BOLD));
			paint.setAntiAlias(true);
			
			bgPaint.setColor(Color.WHITE);
			
			// Fills a white strip from (6dp, 36dp) to (25dp, 196dp) so the image's own bullets in
			// that column are covered before the custom character is drawn.
			final Rect drawingRect = new Rect(POS_LEFT_START, POS_TOP_START, POS_LEFT_END, POS_TOP_END);
			canvas.drawRect(drawingRect, bgPaint);
			
			for(int i = 0 ; i < 5; i++) {
				// Row i is drawn at TEXT_Y + i × TEXT_Y_DIFFERENT, so with a 62.5-pixel spacing
				// the fifth row sits 250 pixels below the first.
				canvas.drawText(strCustom, TEXT_X, TEXT_Y + (TEXT_Y_DIFFERENT*i), paint);
			}
			 
			Log.d("size", (bitmap.getWidth() + " : " + bitmap.getHeight()));

			canvas.save();
		}
		m_labelPreview.setBitmap(bitmap);
		m_labelPreview.invalidateView();
	}

	@Override
	public void init() {
		context = this.actor.getContext();
		set = actor.getDefault();
		Loader loader = Loader.getInstance();
		dialog = loader.loadDialog(context,FrameEngine.getInstance().getStringManager()
				.getRawIdByUxXmlPath(context, "hcell_para_number_custom_dlg.xml") );

	}

	@Override
	public void onClick(View v) {
		
		if (v == ok) {
			// The parent stores the new character and then rebuilds its custom list entry with
			// that entry selected, before this dialog closes.
			this.parenDlg.setLastCustomStr(m_editCustom.getText().toString());
			this.parenDlg.redrawList(false);
			dialog.dismiss();
			return;
		}
		if (v == cancel) {
			dialog.dismiss();
			return;
		}
		if (v == m_btnSymbol) {
			InsertSymbolDlg sym = new InsertSymbolDlg();
			// The symbol picker gets this dialog as its parent, which links the picked symbol back
			// to this dialog.
			sym.setParentDlg(this);
			sym.show(this.actor);
			return;
		}
	}


	/**
	 * Relies on getControls having already assigned m_editCustom. The cursor is placed after the
	 * single allowed character, and a null or empty label skips the selection step.
	 */
	public void setTextCustomString(String label)
	{
		m_editCustom.setText(label);
		if(label!=null && label.length() > 0)
			m_editCustom.setSelection(1);
	}

	public void setParentDlg(ParaNumberDlg parenDlg) {
		this.parenDlg = parenDlg;
	}
	
	/**
	 * Delegates all painting of the edit control to the skin's drawSymbolEdit.
	 */
	class InputCharEditDraw implements IOwnerDraw
	{

		@Override
		public void paint(IControl control, Canvas canvas) {
			FrameEngine.getInstance().getSkin().drawSymbolEdit((Edit)control, canvas);
		}
		
	}

}
