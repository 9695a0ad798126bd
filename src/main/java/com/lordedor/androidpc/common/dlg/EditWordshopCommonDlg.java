/*
 * Builds and shows a wordshop text dialog from the "common_wordshop_tx_dlg.xml" layout, then
 * centres it on the frame. Each control is found by turning a string key into an id and looking it
 * up in the dialog. Listeners are wired before the subclass hook setParameter fills in values. The
 * OK button calls the subclass hook doIt. show(IDlgActor) keeps the actor and passes on to
 * show(Context), and the actor is released when the dialog closes.
 */
package com.lordedor.androidpc.common.dlg;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.DlgActor;
import com.lordedor.androidpc.common.IDialog;
import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.FontListCombo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.ImageList;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;

public abstract class EditWordshopCommonDlg implements IDialog {
	public Dialog dialog;
	
	protected Edit wordshopText;

	protected FontListCombo wordshopTextTypeCombo;
	protected Combo wordshopTextSizeCombo;
	protected Button boldBtn;
	protected Button italicBtn;

	protected Button wordshopWordStyle;
	/**
	 * A checked selection here puts the matching imageList bitmap onto wordshopWordStyle.
	 */
	protected List wordshopWordStyleList;

	protected Button okBtn;
	protected Context context;
	/**
	 * Stays null when show(Context) is called directly, which is why the close listener checks it
	 * before release.
	 */
	protected DlgActor actor;

	private LinearPanel linear;
	/**
	 * Stays null if the data source is missing or has no image source; selections then leave the
	 * style button's bitmap unchanged.
	 */
	protected ImageList imageList = null;
	
	@Override
	public void show(IDlgActor dlgActor) {
		// The cast requires a DlgActor; any other IDlgActor implementation throws
		// ClassCastException here.
		actor = (DlgActor)dlgActor;
		show(actor.getContext());
	}
	
	public void show(Context context) {
		this.context = context;

		dialog = Loader.getInstance().loadDialog(this.context, FrameEngine.getInstance().getStringManager()
		    .getRawIdByUxXmlPath(this.context, "common_wordshop_tx_dlg.xml"));
		// If the layout fails to load, no controls are assigned and nothing is shown.
		if (dialog == null)
			return;
		
		DataSource ds = FrameEngine.getInstance().getDataSourceManager().find("{IDD_WordshopShape}");
		if(ds != null && ds.getImageSource() != null) {
			// The image list is built with the data source's item width and height, so a list
			// position can be passed to imageList.get.
			imageList = new ImageList(this.context, ds.getImageSource(), ds.getItemWidth(), ds.getItemHeight());
		}

		// Each control below is found the same way: a string key is resolved to an id, then looked
		// up with dialog.findById. The casts rely on the layout declaring the matching control
		// types.
		int idx = FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{Common___HncWordshop___XDrawObj___IDD_WORDSHOP_TX_CAPTION}");
		linear = (LinearPanel) dialog.findById(idx);
		linear.setContainerType(Attribute.ContainerType.Dialog);
		
		// On a phone skin the panel gets a fixed width of 320 dp, converted to pixels.
		if(linear.getSkin().isPhoneUI()) {
			linear.setWidth(DisplayUtil.pixelFromDP(320));
		}

		idx = FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{Common___HncWordshop___XDrawObj___IDD_WORDSHOP_TX_IDC_STATIC}");
		wordshopText = (Edit) dialog.findById(idx);
		wordshopText.setContainerType(Attribute.ContainerType.Dialog);
		wordshopText.requestFocus();
		
		idx = FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{Common___HncWordshop___XDrawObj___IDD_WORDSHOP_TX_IDC_STATIC_1}");
		wordshopTextTypeCombo = (FontListCombo) dialog.findById(idx);
		wordshopTextTypeCombo.setContainerType(Attribute.ContainerType.Dialog);

		idx = FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{Common___HncWordshop___XDrawObj___IDD_WORDSHOP_TX_IDC_STATIC_2}");
		wordshopTextSizeCombo = (Combo) dialog.findById(idx);
		wordshopTextSizeCombo.setContainerType(Attribute.ContainerType.Dialog);
		
		idx = FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{Common___HncWordshop___XDrawObj___IDD_WORDSHOP_TX_IDC_WORDSHOP_TX_BOLD}");
		boldBtn = (Button) dialog.findById(idx);
		boldBtn.setContainerType(Attribute.ContainerType.Dialog);
		
		idx = FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{Common___HncWordshop___XDrawObj___IDD_WORDSHOP_TX_IDC_WORDSHOP_TX_ITALIC}");
		italicBtn = (Button) dialog.findById(idx);
		italicBtn.setContainerType(Attribute.ContainerType.Dialog);
		
		idx = FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{Common___HncWordshop___XDrawObj___IDD_WORDSHOP_TX_IDC_STATIC_4}");
		wordshopWordStyle = (Button) dialog.findById(idx);
		wordshopWordStyle.setContainerType(Attribute.ContainerType.Dialog);
		
		idx = FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{Common___HncWordshop___XDrawObj___IDD_WORDSHOP_TX_IDC_WORDSHOPFORM}");
		wordshopWordStyleList = (List) dialog.findById(idx);
		wordshopWordStyleList.setContainerType(Attribute.ContainerType.Dialog);

		idx = FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{Common___HncWordshop___XDrawObj___IDD_WORDSHOP_TX_IDOK}");
		okBtn = (Button) dialog.findById(idx);
		okBtn.setContainerType(Attribute.ContainerType.Dialog);

		idx = FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{Common___HncWordshop___XDrawObj___IDD_WORDSHOP_TX_IDCANCEL}");
		Button cancelBtn = (Button) dialog.findById(idx);
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);

		// OK is enabled only while the text is non-empty. This runs only on changes, so the
		// starting state comes from the layout or from text set in setParameter.
		wordshopText.addTextChangedListener(new TextWatcher() {
	        public final void afterTextChanged(Editable editable) {
	        }

	        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        }

	        public final void onTextChanged(CharSequence s, int start, int before, int count) {
	        	okBtn.setControlEnabled(wordshopText.getText().length() != 0);
	        }
		});
		
		wordshopWordStyleList.setSelectListener(new List.OnSelectionChangedListener() {

			@Override
			public boolean onSelectionChanged(List list, int Position, boolean checked) {
				// Unchecked events are ignored. A checked one shows the chosen style's bitmap on
				// the button and then closes all popups.
				if(checked) {
					if (imageList != null) {
						Bitmap bmp = imageList.get(EditWordshopCommonDlg.this.context, Position);
						wordshopWordStyle.setBitmap(bmp);
						wordshopWordStyle.invalidateView();
					}
					
					FrameEngine.getInstance().getPopupManager().requestAllDismiss();
				}
				return false;
			}

			@Override
			public void onRightClick(List lst, int Position) {
				
			}
		});
		
		okBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// doIt runs before the keypad is hidden and the dialog dismissed. This handler
				// does not release the actor itself; the close listener does.
				doIt();
				DialogUtil.hideKeypad(EditWordshopCommonDlg.this.context, wordshopText);
				dialog.dismiss();
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				DialogUtil.hideKeypad(EditWordshopCommonDlg.this.context, wordshopText);
				dialog.dismiss();
			}
		});

         // On close the keypad is always hidden, and the actor is released only when one was
         // supplied.
         dialog.setDialogListener(new Dialog.IDialogListener() {
			@Override
			public boolean onClickOwnCloseButton(Dialog dialog) {
				return false;
			}
			@Override
			public void onCloseDialog(Dialog dialog) {
				DialogUtil.hideKeypad(EditWordshopCommonDlg.this.context, wordshopText);
				if (actor != null) {
					actor.release();
				}
			}
		});
        
        // Called after every control and listener is set up, so subclasses can use all fields, and
        // any text they set passes through the watcher.
        setParameter();
        
		dialog.showAtLocation(
			FrameEngine.getInstance().getFrame(),
			Gravity.CENTER, 0, 0);
	}

	/**
	 * Subclass hook that preloads the controls before the dialog is shown.
	 */
	protected abstract void setParameter();

	/**
	 * Subclass hook that applies the dialog's values when OK is pressed.
	 */
	protected abstract void doIt();
	
}
