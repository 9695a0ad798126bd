/*
 * Runs the watermark dialog for the open document. show loads the phone or regular layout, binds
 * each control by resolving a key to an id, and reads the document's current watermark into a
 * WaterMarkInfo to seed the controls. Listeners then enable or disable the picture and text
 * control groups and turn the OK button on or off as the user edits. OK sends a picture watermark,
 * a text watermark or a removal to the native write interface, depending on which radio is
 * checked. The control fields are bound in show, and setPictureWatermarkPath and the two enabling
 * helpers rely on them afterwards.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.FontListCombo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.utils.IntentUtils;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.FormatStatus;
import com.tf.thinkdroid.write.ni.util.WaterMarkInfo;
import com.tf.thinkdroid.write.ni.util.WriteUtils;

/**
 * The controls are kept in fields so that setPictureWatermarkPath, which runs after show returns,
 * and the two enabling helpers can reach the widgets that show bound.
 */
public class WatermarkDlg extends HWriteDlg {

	private FontListCombo waterMarkFont;
	/**
	 * Inside show, a local Radio with the same name shadows waterMarkText, so the Edit field is
	 * reached there only as this.waterMarkText or WatermarkDlg.this.waterMarkText.
	 */
	private Edit selectWaterMarkPicturePath, waterMarkText;
	private Combo waterMarkScale, waterMarkTextCombo, waterMarkSize;
	private Button selectWaterMarkPicture, cancel, ok;
	private Check waterMarkWashout, waterMarkSemitransparent;
	private Label waterMarkScaleLabel, waterMarkTextLabel, waterMarkFontLabel, waterMarkSizeLabel, waterMarkColorLabel, waterMarkLayoutLabel;
	private Radio waterMarkDiagonal, waterMarkHorizontal;
	private ColorButton waterMarkColorButton;
	private ColorPickerCtrl waterMarkColor;
	private String mWatermarkFilePath = "";
	/**
	 * Starts true so that the first call to show gets past the guard.
	 */
	private boolean firstCallFlag = true;
	@Override
	public void show(final DlgActor dlg) {


		// show() is ignored while an earlier call's dialog is still open. The flag is reset in
		// onCloseDialog, or right away when the dialog is not shown.
		if(firstCallFlag==false){
			return;
		}

		firstCallFlag=false;
		
		Context p_context = dlg.getContext();
		Resources res = p_context.getResources();

		Loader loader = Loader.getInstance();
		// The phone skin uses its own layout file, and both layout names resolve to a raw resource
		// id through the string manager.
		String strXML = FrameEngine.getInstance().getSkin().isPhoneUI() ? "p_hwrite_dlg_watermark.xml" : "hwrite_dlg_watermark.xml";
		int rawID = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(p_context, strXML);
		final Dialog watermarkDlg = loader.loadDialog(p_context, rawID);

		// A layout that fails to load leaves no dialog to close, so the guard flag is reset here
		// to let a later show try again.
		if (watermarkDlg == null) {
			firstCallFlag=true;
			return ;
		}
		setPopupListener(watermarkDlg);

		// The dialog actor's context must be the HWrite activity, because the cast fails on any
		// other context.
		final HWrite hWrite = (HWrite)p_context;
		final WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
		final int docId = hWrite.getDocId();

		int id;

		// Each control is found the same way: a brace-wrapped key resolves to a numeric id, and
		// the widget found by that id is cast to its expected type.
		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_Ok}");
		ok = (Button)watermarkDlg.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_Cancel}");
		cancel = (Button)watermarkDlg.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_RADIO_NoWaterMark}");
		final Radio waterMarkNone = (Radio)watermarkDlg.findById(id);
		
		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_RADIO_PictureWaterMark}");
		final Radio waterMarkPicture = (Radio)watermarkDlg.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_BUTTON_SelectWaterMarkPicture}");
		selectWaterMarkPicture = (Button)watermarkDlg.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_LABEL_SelectWaterMarkPicture}");
		selectWaterMarkPicturePath = (Edit)watermarkDlg.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_LABEL_WaterMarkScale}");
		waterMarkScaleLabel = (Label)watermarkDlg.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_COMBO_WaterMarkScale}");
		waterMarkScale = (Combo)watermarkDlg.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_CHECK_WaterMarkWashout}");
		waterMarkWashout = (Check)watermarkDlg.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_RADIO_TextWaterMark}");
		// This local Radio hides the Edit field of the same name, which is why the next assignment
		// is written with this.
		final Radio waterMarkText = (Radio)watermarkDlg.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_LABEL_WaterMarkText}");
		waterMarkTextLabel = (Label)watermarkDlg.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_EDIT_WaterMarkText}");
		this. waterMarkText = (Edit)watermarkDlg.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_COMBO_WaterMarkText}");
		waterMarkTextCombo = (Combo)watermarkDlg.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_LABEL_WaterMarkFont}");
		waterMarkFontLabel = (Label)watermarkDlg.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_FONTLISTCOMBO_WaterMarkFont}");
		waterMarkFont = (FontListCombo)watermarkDlg.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_LABEL_WaterMarkSize}");
		waterMarkSizeLabel = (Label)watermarkDlg.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_COMBO_WaterMarkSize}");
		waterMarkSize = (Combo)watermarkDlg.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_LABEL_WaterMarkColor}");
		waterMarkColorLabel = (Label)watermarkDlg.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_BUTTON_WaterMarkColor}");
		waterMarkColorButton = (ColorButton) watermarkDlg.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_COLORPICKER_WaterMarkColor}");
		waterMarkColor = (ColorPickerCtrl) watermarkDlg.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_CHECK_WaterMarkSemitransparent}");
		waterMarkSemitransparent = (Check)watermarkDlg.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_LABEL_WaterMarkLayout}");
		waterMarkLayoutLabel = (Label)watermarkDlg.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_RADIO_WaterMarkDiagonal}");
		waterMarkDiagonal = (Radio)watermarkDlg.findById(id);

		id = FrameEngine.getInstance().getStringManager().getIdByString(p_context, "{IDC_RADIO_WaterMarkHorizontal}");
		waterMarkHorizontal = (Radio)watermarkDlg.findById(id);

		// The format status is refreshed before the watermark is read, and fs is captured later by
		// the OK handler as the fallback font name.
		FormatStatus fs = hWrite.getFormatStatus();
		ni.updateFormatStatus(docId, fs);
		// getWaterMarkInfo fills this object in place, and the listeners below read the final
		// reference after show returns.
		final WaterMarkInfo waterMarkInfo = new WaterMarkInfo();
		ni.getWaterMarkInfo(docId, waterMarkInfo);

		// Three starting states: an existing picture watermark, an existing text watermark, or
		// none. In the picture case the path box shows the existing-watermark caption, which the
		// OK handler later treats as no new image.
		if (waterMarkInfo.exists) {
			if (waterMarkInfo.isPicture) {
				waterMarkPicture.setControlChecked(true);
				setEnabledPictureWatermarkContents(true);
				setEnabledTextWatermarkContents(false);
				hWrite.hanldeSoftKeyboard(false);
				selectWaterMarkPicturePath.setText(res.getString(R.string.IDS_ExistingWatermark));
			} else {
				waterMarkText.setControlChecked(true);
				setEnabledPictureWatermarkContents(false);
				setEnabledTextWatermarkContents(true);
				// The text edit starts disabled for an existing text watermark and is enabled
				// again further down if that text is not one of the presets.
				this.waterMarkText.setEnabled(false);
			}
		} else {
			waterMarkNone.setControlChecked(true);
			setEnabledPictureWatermarkContents(false);
			setEnabledTextWatermarkContents(false);
			ok.setEnabled(false);
			hWrite.hanldeSoftKeyboard(false);
		}

		// Choosing no watermark turns OK on, since applying it removes the current watermark.
		if (waterMarkNone != null) {
			waterMarkNone.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					setEnabledPictureWatermarkContents(false);
					setEnabledTextWatermarkContents(false);

					ok.setEnabled(true);

					InputMethodManager imm = (InputMethodManager) hWrite.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(WatermarkDlg.this.waterMarkText.getWindowToken(), 0);
				}
			});
		}

		if (waterMarkPicture != null) {
			waterMarkPicture.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					setEnabledPictureWatermarkContents(true);
					setEnabledTextWatermarkContents(false);
				
					// OK depends only on the path when no watermark exists. For example, an empty
					// path gives false and a picked path gives true. When any watermark exists, OK
					// stays off until a new path arrives through setPictureWatermarkPath. This
					// line overrides the enabling done by setEnabledPictureWatermarkContents just
					// above.
					ok.setEnabled(!waterMarkInfo.exists ? 
								(selectWaterMarkPicturePath.getText().toString().length() > 0) ? true : false : false);
							
					InputMethodManager imm = (InputMethodManager) hWrite.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(WatermarkDlg.this.waterMarkText.getWindowToken(), 0);
				}
			});
		}

		// Here waterMarkText is the local Radio. OK is switched off once at setup, but later setup
		// steps can switch it back on, because filling in the default text fires the text watcher
		// registered below.
		if (waterMarkText != null) {
			ok.setEnabled(false);
			waterMarkText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The edit accepts typing only when the combo shows the direct-input entry,
					// and OK follows whether the edit holds any text.
					setEnabledPictureWatermarkContents(false);
					setEnabledTextWatermarkContents(true);
					int index =  waterMarkTextCombo.getSelectedIndex();
					String sCurrent = waterMarkTextCombo.getItem(index);
					boolean isDirectInput = sCurrent.equals(res.getString(R.string.IDS_DirectInput));
					WatermarkDlg.this.waterMarkText.setEnabled(isDirectInput);
					ok.setEnabled(WatermarkDlg.this.waterMarkText.getText().toString().length() > 0);
				}
			});
		}

		if (mWatermarkFilePath != "") {
			selectWaterMarkPicturePath.setText(mWatermarkFilePath);
		}

		if (selectWaterMarkPicture != null) {
			selectWaterMarkPicture.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The picked image comes back through the activity's result handling, not
					// through this listener.
					Intent intent = IntentUtils.createPickImageIntent();
					hWrite.SetActivityHided(true);
					// request code for picking the watermark picture
					hWrite.startActivityForResult(intent, HWrite.REQUEST_INSERT_WATERMARK);
				}
			});
		}

		final String caption;
		// A stored scale of 0 is shown as the Auto caption, and any other value as a percent
		// caption, so 150 becomes "150%". The OK handler reverses this mapping.
		if (waterMarkInfo.scale == 0) {
			caption = res.getString(R.string.IDS_Auto);
		} else {
			caption = waterMarkInfo.scale + "%";
		}
		waterMarkScale.setSelectedByCaption(caption);

		if (waterMarkInfo.exists && waterMarkInfo.isPicture) {
			// The check state uses 1 for checked and 2 for unchecked here. A transient picture
			// watermark gives 1, and the OK handler reads 1 back as washout on.
			waterMarkWashout.setControlChecked(waterMarkInfo.isTransient ? 1 : 2);
		} else {
			waterMarkWashout.setControlChecked(1);
		}

		// Typed watermark text is capped at 200 characters.
		this.waterMarkText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
		this.waterMarkText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// With a picture watermark present, any text change turns OK off. With a text
				// watermark present, OK is changed only in direct-input mode, where it follows
				// whether the text is empty. With no watermark, OK is on when the text is
				// non-empty or the edit is disabled because a preset is chosen.
				if (waterMarkInfo.exists) {
					if (waterMarkInfo.isPicture) {
						ok.setEnabled(false);
					} else {
						int index = WatermarkDlg.this.waterMarkTextCombo.getSelectedIndex();
						String sCurrent = WatermarkDlg.this.waterMarkTextCombo.getItem(index);
						if (sCurrent.equals(res.getString(R.string.IDS_DirectInput))) {
							if (s.length() > 0) {
								ok.setEnabled(true);
							} else {
								ok.setEnabled(false);
							}
						}
					}
				} else {
					if (s.length() > 0 || !WatermarkDlg.this.waterMarkText.isEnabled()) {
						ok.setEnabled(true);
					} else {
						ok.setEnabled(false);
					}
				}
			}
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
		});

		if (waterMarkTextCombo != null) {
			
			// setText below fires the watcher, so OK is forced off right after to undo whatever
			// the watcher decided while the stored text was loaded.
			if (waterMarkInfo.exists && !waterMarkInfo.isPicture) {
				String sRet = waterMarkInfo.text;
				this.waterMarkText.setText(sRet);
				ok.setEnabled(false);
				// A stored text that matches one of the three preset captions selects that
				// caption. Any other text is treated as custom: the edit is enabled and focused,
				// and combo index 3 is selected.
				if (sRet.equals(res.getString(R.string.IDS_Asap)) ||
						sRet.equals(res.getString(R.string.IDS_Confidential)) ||
						sRet.equals(res.getString(R.string.IDS_CopyWatermark))) {
					waterMarkTextCombo.setSelectedByCaption(sRet);
				} else {
					this.waterMarkText.setEnabled(true);
					this.waterMarkText.setKeyboardFocus(true);
					waterMarkTextCombo.setSelectedIndex(3);
				}
				if (waterMarkInfo.text != null) {
					// Puts the cursor after the loaded text.
					this.waterMarkText.setSelection(waterMarkInfo.text.length());
				}				
			} else {
				// With no text watermark, the edit and combo start on the first preset.
				this.waterMarkText.setText(res.getString(R.string.IDS_Asap));
				waterMarkTextCombo.setSelectedIndex(0);
			}
			// The enabled state is set before setText, so the text watcher sees it. Clearing the
			// edit in direct-input mode with no watermark therefore gives empty and enabled, and
			// OK goes off until the user types.
			waterMarkTextCombo.setOnComboItemSelectedActorListener(new Combo.OnComboItemSelectedActorListener() {

				@Override
				public void onItemSelected(AdapterView<?> adapterview, View view, int pos, long id) {
					int index = WatermarkDlg.this.waterMarkTextCombo.getSelectedIndex();
					String sCurrent = WatermarkDlg.this.waterMarkTextCombo.getItem(index);
					boolean isDirectInput = sCurrent.equals(hWrite.getString(R.string.IDS_DirectInput));
					WatermarkDlg.this.waterMarkText.setEnabled(isDirectInput);

					if (isDirectInput) {
						WatermarkDlg.this.waterMarkText.setText("");
						WatermarkDlg.this.waterMarkText.requestFocus();
						InputMethodManager imm = (InputMethodManager) hWrite.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.toggleSoftInput(0, 0);
						ok.setEnabled(false);
					}
					else
					{
						// For a preset, the edit mirrors the caption and the keyboard is hidden,
						// and OK goes on because a different text is now chosen.
						WatermarkDlg.this.waterMarkText.setText(sCurrent);
						WatermarkDlg.this.waterMarkText.clearFocus();
						InputMethodManager imm = (InputMethodManager) hWrite.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(WatermarkDlg.this.waterMarkText.getWindowToken(), 0);
						ok.setEnabled(true);
					}
				}
			});
		}

		if (waterMarkFont != null) {
			waterMarkFont.setOnComboItemSelectedActorListener(new Combo.OnComboItemSelectedActorListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterview, View view, int pos, long id) {
					ok.setEnabled(true);
				}
			});
		}

		if (waterMarkSize != null) {
			// Stored sizes 0 and 1 select the first entry. Any other size selects its numeric
			// caption, so 36 selects "36". On OK, the first entry is sent as -1.
			switch (waterMarkInfo.fontSize) {
				case 0:
				case 1:
					waterMarkSize.setSelectedIndex(0);
					break;
				default:
					waterMarkSize.setSelectedByCaption(String.valueOf(waterMarkInfo.fontSize));
					break;
			}

			waterMarkSize.setOnComboItemSelectedActorListener(new Combo.OnComboItemSelectedActorListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterview, View view, int pos, long id) {
					ok.setEnabled(true);
				}
			});
		}

		if (waterMarkColorButton != null) {
			// A stored color of 0 and a stored 0x888888 both show as the same fixed opaque gray.
			// Any other value is passed to the button and the picker unchanged.
			if (waterMarkInfo.fontColor == 0) {
				waterMarkColorButton.setColor(0xFF888888);
				waterMarkColor.setColor(0xFF888888);
			} else if (waterMarkInfo.fontColor == 0x888888) {
				waterMarkColorButton.setColor(0xFF888888);
				waterMarkColor.setColor(0xFF888888);
			} else {
				waterMarkColorButton.setColor(waterMarkInfo.fontColor);
				waterMarkColor.setColor(waterMarkInfo.fontColor);
			}

			waterMarkColor.setControlListener(new IControlListener() {
				@Override
				public void doActor(String actorName, IControl ctrl) {
					ok.setEnabled(true);
				}
			});
		}

		if (waterMarkColor != null) {
			// Picking a color copies it into the button and closes the picker popup. The OK
			// handler reads the color from the button, not from the picker.
			waterMarkColor.setControlListener(new IControlListener() {
				@Override
				public void doActor(String actorName, IControl ctrl) {
					int nSelectedColor = waterMarkColor.getColor();

					if (waterMarkColorButton != null) {
						ok.setEnabled(true);

						waterMarkColorButton.setColor(nSelectedColor);

						FrameEngine.getInstance().closePopup();
					}
				}
			});
		}

		if (waterMarkInfo.exists && !waterMarkInfo.isPicture) {
			// Uses the same 1-or-2 check convention as the washout box, but this one applies only
			// to an existing text watermark.
			waterMarkSemitransparent.setControlChecked(waterMarkInfo.isTransient ? 1 : 2);
		} else {
			waterMarkSemitransparent.setControlChecked(1);
		}

		// Diagonal and horizontal start as opposites, taken from the stored rotation flag. Each
		// click handler checks its own radio and turns OK on.
		waterMarkDiagonal.setControlChecked(waterMarkInfo.isRotate);

		if (waterMarkDiagonal != null) {
			waterMarkDiagonal.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					waterMarkDiagonal.setControlChecked(true);
					ok.setEnabled(true);
				}
			});
		}

		waterMarkHorizontal.setControlChecked(!waterMarkInfo.isRotate);

		if (waterMarkHorizontal != null) {
			waterMarkHorizontal.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					waterMarkHorizontal.setControlChecked(true);
					ok.setEnabled(true);
				}
			});
		}
		// Which radio is checked decides the single native call: picture insert, text insert or
		// removal. Each path then hides the keyboard and dismisses the dialog, and the guard flag
		// is reset by onCloseDialog.
		if (ok != null) {
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int docId = hWrite.getDocId();
					if (waterMarkPicture.getControlChecked()) {
						String imgSrc = WatermarkDlg.this.selectWaterMarkPicturePath.getText().toString();
						// An empty path or the existing-watermark caption is sent as a null image
						// source.
						if (imgSrc.equals("") || imgSrc.equals(res.getString(R.string.IDS_ExistingWatermark))) {
							imgSrc = null;
						}
						int scale = 0;
						String sCurrent = WatermarkDlg.this.waterMarkScale.getCurItem();
						if (sCurrent.equals(res.getString(R.string.IDS_Auto))) {
							scale = 0;
						} else {
							// Drops the trailing percent sign before parsing, so "150%" becomes
							// 150. Auto is sent as 0.
							scale = Integer.valueOf(sCurrent.substring(0, sCurrent.length() - 1));
						}
						boolean isTransient = waterMarkWashout.getControlChecked() == 1 ? true : false;
						ni.insertPictureWaterMark(docId, imgSrc, scale, isTransient);
					} else if (waterMarkText.getControlChecked()) {
						String text = null;
						int index = WatermarkDlg.this.waterMarkTextCombo.getSelectedIndex();
						String sCurrent = WatermarkDlg.this.waterMarkTextCombo.getItem(index);
						boolean isDirectInput = sCurrent.equals(res.getString(R.string.IDS_DirectInput));
						// In direct-input mode the typed text is used, and otherwise the preset
						// caption itself is sent.
						text = isDirectInput ? WatermarkDlg.this.waterMarkText.getText().toString() : sCurrent;
						String fontName;
						// An empty or null font choice falls back to the font name in the format
						// status refreshed when show began.
						if (waterMarkFont.getSelectedItem() == null || "".equals(waterMarkFont.getSelectedItem())) {
							fontName = fs.fontName;
						} else {
							fontName = (String) waterMarkFont.getSelectedItem();
						}
						index = waterMarkSize.getSelectedIndex();
						// Index 0 is sent as -1, and any other entry's caption is parsed as a
						// number, so "48" gives 48.
						int fontSize = (index == 0) ? -1 : Integer.valueOf(waterMarkSize.getItem(index));
						int color = waterMarkColorButton.getColor();
						boolean isTransient = waterMarkSemitransparent.getControlChecked() == 1;
						boolean isDiagonal = waterMarkDiagonal.getControlChecked();

						ni.insertTextWaterMark(docId, text, fontName, fontSize, color, isTransient, isDiagonal);
					} else if (waterMarkNone.getControlChecked()) {
						ni.removeWaterMark(docId);
					}
					InputMethodManager imm = (InputMethodManager) hWrite.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(WatermarkDlg.this.waterMarkText.getWindowToken(), 0);
					watermarkDlg.dismiss();
				}
			});
		}
		if (cancel != null) {
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					InputMethodManager imm = (InputMethodManager) hWrite.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(WatermarkDlg.this.waterMarkText.getWindowToken(), 0);
					watermarkDlg.dismiss();
				}
			});
		}
		// The keyboard is hidden and the guard flag is reset on close, so every later call to show
		// can open the dialog again.
		watermarkDlg.setDialogListener(new Dialog.IDialogListener() {
			
			@Override
			public void onCloseDialog(Dialog dlg) {
				InputMethodManager imm = (InputMethodManager) hWrite.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(WatermarkDlg.this.waterMarkText.getWindowToken(), 0);
				firstCallFlag=true;
			}
			
			@Override
			public boolean onClickOwnCloseButton(Dialog dlg) {
				return false;
			}
		});
		// The dialog is shown only when no shape handle is active (-1) or the active shape has a
		// textbox. Otherwise it is never shown, so the flag is reset here to keep later calls from
		// being blocked.
		if ((ni.getActiveShapeHandleType(docId) == -1 || WriteUtils.hasTextbox(ni.getActiveShapeInfo(docId)))) {
			watermarkDlg.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		} else {
			firstCallFlag=true;
		}
	}

	/**
	 * Puts the picked image path into the path box and redraws it, then turns OK on. It relies on
	 * the controls that show has already bound. The non-empty path is then sent as the image
	 * source when OK is pressed.
	 */
	public void setPictureWatermarkPath(String strPath) {

		selectWaterMarkPicturePath.setText(strPath);
		selectWaterMarkPicturePath.invalidateView();

		ok.setEnabled(true);
	}

	/**
	 * Enabling the picture group also turns OK on, while disabling it leaves OK as it is, so
	 * callers that disable the group set OK themselves.
	 */
	private void setEnabledPictureWatermarkContents(Boolean bEnable) {

		if (bEnable) {
			ok.setEnabled(true);
		}

		selectWaterMarkPicture.setEnabled(bEnable);

		selectWaterMarkPicturePath.setEnabled(bEnable);

		waterMarkScaleLabel.setControlEnabled(bEnable);
		waterMarkScale.setEnabled(bEnable);

		waterMarkWashout.setControlEnabled(bEnable);
	}

	/**
	 * The field waterMarkText here is the Edit. Unlike the picture helper, this method never
	 * changes OK.
	 */
	private void setEnabledTextWatermarkContents(Boolean bEnable) {

		waterMarkTextLabel.setControlEnabled(bEnable);
		waterMarkText.setEnabled(bEnable);
		waterMarkTextCombo.setEnabled(bEnable);

		waterMarkFontLabel.setControlEnabled(bEnable);
		waterMarkFont.setEnabled(bEnable);

		waterMarkSizeLabel.setControlEnabled(bEnable);
		waterMarkSize.setEnabled(bEnable);

		waterMarkColorLabel.setControlEnabled(bEnable);
		waterMarkColorButton.setEnabled(bEnable);

		waterMarkSemitransparent.setControlEnabled(bEnable);

		waterMarkLayoutLabel.setControlEnabled(bEnable);
		waterMarkDiagonal.setControlEnabled(bEnable);
		waterMarkHorizontal.setControlEnabled(bEnable);
	}
}
