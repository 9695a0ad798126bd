/*
 * Shows a print dialog where the user picks all pages, the current page or a typed page range,
 * then checks the range and starts printing. The show method loads the dialog layout, filters the
 * range field and wires the radios, which record the choice in mPrintRangeType; the print button
 * then calls preparePrint, deferring that call through a timer while the document is still laying
 * out. preparePrint either hands the range, paper size and orientation to an external printing
 * activity found by package name, or prints directly through PrintActionManager. mActivity,
 * mPrintRangeType and mInput are shared between show, preparePrint and the message-box callbacks.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.ProgressBarDialog;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.androidpc.common.utils.IntentUtils;
import com.lordedor.androidpc.common.utils.MarketUtil;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.lordedor.office.hwrite.editor.hwritelib.PrintActionManager;
import com.lordedor.office.hwrite.editor.hwritelib.PageSizes;
import com.lordedor.office.hwrite.editor.hwritelib.WriteFontHelper;
import com.tf.common.util.UnitConverter;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.PageInfo;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * <code>PrintDlg</code> lets the user choose a print range and starts printing.
 */
public class PrintDlg extends HWriteDlg {	
	/**
	 * Set in show by casting the dialog owner's context; preparePrint, the listeners and the
	 * message-box callbacks all read it afterwards.
	 */
	private AbstractWriteActivity mActivity;
	// 0: all pages, 1: current page, 2: page range
	private int mPrintRangeType = 0; 
	/**
	 * Written by the progress dialog's back-key handler on the UI thread and read by the timer
	 * task on the Timer's own thread, which resets it to false once it has acted on it.
	 */
	private boolean printCancelled = false;
	/**
	 * Last range text accepted by preparePrint, kept so the negative button in
	 * showDOMPDownloadMsgBox can print the same range without the edit field.
	 */
	private String mInput = null;
	
	@Override
	public void show(DlgActor ownerActor) {
		// The context must be an AbstractWriteActivity, because the cast further down is
		// unconditional and would throw a ClassCastException for any other context.
		final Context context = ownerActor.getContext();		
		FrameEngine engine = FrameEngine.getInstance();
		// The layout is looked up by its XML name; if no dialog can be loaded, show returns
		// without showing anything.
		int nResId = engine.getStringManager().getRawIdByUxXmlPath(context, "hwrite_dlg_print.xml");
		Dialog printDialog = Loader.getInstance().loadDialog(context, nResId);
		if (printDialog == null) {
			return;
		}
		
		setPopupListener(printDialog);
		
		printDialog.setBlockingOption(false);

		mActivity = (AbstractWriteActivity)context;
		
		// Control ids are resolved from string keys and then found inside the loaded dialog, so a
		// key missing from the layout gives a null control.
		int printButtonID = engine.getStringManager().getIdByString(context, "{IDC_BUTTON_Print}");		
		int cancelButtonID = engine.getStringManager().getIdByString(context, "{IDC_Cancel}");
		int radioAllID = engine.getStringManager().getIdByString(context, "{IDC_RADIO_PrintAll}");
		int radioCurrentPageID = engine.getStringManager().getIdByString(context, "{IDC_RADIO_PrintCurrentPage}");
		int radioSelectedPagesID = engine.getStringManager().getIdByString(context, "{IDC_RADIO_PrintPages}");
		int editPagesID = engine.getStringManager().getIdByString(context, "{IDC_EDIT_PrintPages}");
		
		Button printButton = (Button)printDialog.findById(printButtonID);
		Button cancelButton = (Button)printDialog.findById(cancelButtonID);
		final Radio allRadio = (Radio)printDialog.findById(radioAllID);
		final Radio currentPageRadio = (Radio)printDialog.findById(radioCurrentPageID);
		final Radio pagesRadio = (Radio)printDialog.findById(radioSelectedPagesID);
		final Edit pagesEdit = (Edit)printDialog.findById(editPagesID);	
		
		final Dialog finalPrintDialog = printDialog;
				
		// Only digits, '-' and ',' may be typed into the page range field.
		pagesEdit.setFilters(new InputFilter[] {
			    new InputFilter() {
			        // Returning null keeps the typed text unchanged. Returning a value replaces
			        // it, so only the allowed characters from isPageRangeChar reach the field. A
			        // space is rejected here as well.
			        public CharSequence filter(CharSequence source, int start, int end,
			                Spanned dest, int dstart, int dend) {
			            // Stays true while every typed character is allowed, so the filter can
			            // return null and keep the input exactly as typed.
			            boolean keepSpace = true;
			            // An editable builder is trimmed in place, walking from end down to start
			            // so each delete never shifts characters still to be checked; for example,
			            // "1a2" becomes "12" after 'a' at index 1 is removed.
			            if(source instanceof SpannableStringBuilder) {
			                SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder)source;
			                for (int i = end - 1; i >= start; i--) {
			                    char currentChar = source.charAt(i);
			                    if (!isPageRangeChar(String.valueOf(currentChar))) {
			                        sourceAsSpannableBuilder.delete(i, i+1);
			                    }
			                }
			                return source;
			            } else {
			                // Other sources are copied character by character into a new builder,
			                // counting how many were dropped.
			                StringBuilder filteredStringBuilder = new StringBuilder(end - start);
			                int removedCount = 0;
			                for (int i = start; i < end; i++) {
			                    char currentChar = source.charAt(i);
			                    if (isPageRangeChar(String.valueOf(currentChar))) {
			                        filteredStringBuilder.append(currentChar);
			                    } else {
			                        removedCount++;
			                        keepSpace = false;
			                    }
			                }
			                if (keepSpace) {
			                    return null;
			                } else {
			                    // Spans from the original are copied onto the shorter result, over
			                    // a range shortened by removedCount so it fits the filtered text.
			                    if (source instanceof Spanned) {
			                        SpannableString filteredSpannableString = new SpannableString(filteredStringBuilder);
			                        TextUtils.copySpansFrom((Spanned) source, start, end - removedCount, null, filteredSpannableString, 0);
			                        return filteredSpannableString;
			                    } else {
			                        return filteredStringBuilder;
			                    }
			                }
			            }
			        }  
			    }
		});
		 
		// The starting state matches mPrintRangeType = 0: "all" is checked and the range field is
		// disabled.
		if (allRadio != null) {
			allRadio.setControlChecked(true);
		}
		
		if (pagesEdit != null) {
			pagesEdit.setEnabled(false);
		}
		
		if (allRadio != null) {
			allRadio.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Each radio stores its range type; only the page-range radio (type 2) enables
					// the edit field.
					mPrintRangeType = 0;
					pagesEdit.setEnabled(false);
					allRadio.invalidateView();
				}
			});
		}

		if (currentPageRadio != null) {
			currentPageRadio.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mPrintRangeType = 1;
					pagesEdit.setEnabled(false);
					currentPageRadio.invalidateView();
				}
			});
		}
					
		if (pagesRadio != null) {
			pagesRadio.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mPrintRangeType = 2;
					pagesEdit.setEnabled(true);
					pagesRadio.invalidateView();
				}
			});
		}
				
		if (printButton != null) {
			printButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The print work runs only when the context is an AbstractWriteActivity;
					// otherwise the click does nothing.
					if(context instanceof AbstractWriteActivity){
						
						
						// While layout is still running, an indeterminate progress dialog is shown
						// and preparePrint is deferred until isLayouting returns false.
						if(mActivity.isLayouting()){
							
							final ProgressBarDialog dialog = new ProgressBarDialog(mActivity, 2, FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.EditTextSize));
							dialog.setCanceledOnTouchOutside(false);
							dialog.setIndeterminate(true);
							dialog.setCancelable(true);
							if (! dialog.isShowing()) {
								dialog.setMessage(mActivity.getString(R.string.prepare_print));
								// Back sets printCancelled and returns true to consume the key;
								// the timer task then dismisses the progress dialog on its next
								// tick.
								dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
									@Override
									public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
										if (keyCode == KeyEvent.KEYCODE_BACK && dialog.isShowing()) {
											printCancelled = true;
											return true;
										}
										return false;
									}
								});
								
								// Showing the dialog is posted to the activity's handler rather
								// than done inline.
								mActivity.getHandler().post(new Runnable() {
									
									public void run() {
										dialog.show();
									}
								});
							}
							
							// Wait until layouting has finished, then prepare printing.
							final Timer timer = new Timer();
							// The task first runs after 500 ms and then every 1 ms on the Timer
							// thread, polling the cancel flag and the layout state; it cancels the
							// timer as soon as either ends the wait.
							timer.schedule(new TimerTask() {
								
								@Override
								
								public void run() {
									if (printCancelled) {
										timer.cancel();
										timer.purge();
										dialog.dismiss();
										// Cleared so a later print press starts without a stale
										// cancellation.
										printCancelled = false;
									} else if (!mActivity.isLayouting()) {
										timer.cancel();
										timer.purge();
										
										// preparePrint touches views and message boxes, so it is
										// posted back to the activity's handler instead of running
										// on the Timer thread.
										mActivity.getHandler().post(new Runnable() {
											@Override
											public void run() {
												// The print dialog closes only when preparePrint
												// succeeds, so a rejected range leaves it open
												// behind the warning, while the progress dialog is
												// dismissed either way.
												if (preparePrint(pagesEdit.getText().toString())) {
													finalPrintDialog.dismiss();
												}
												
												dialog.dismiss();
											}
										});
									}
								}
							}, 500, 1);
							
						} else {
							if (preparePrint(pagesEdit.getText().toString())){
								finalPrintDialog.dismiss();
							}
						}
						
						// The soft keyboard is hidden only when WriteFontHelper reports an active
						// shape; the cancel button and the close listener do the same.
						if (WriteFontHelper.hasActiveShape((Activity) mActivity)){
							InputMethodManager imm = (InputMethodManager) mActivity
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(pagesEdit.getWindowToken(), 0);
						}
					}
				}
			});
		}
		
		if (cancelButton != null) {
			cancelButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (WriteFontHelper.hasActiveShape((Activity) mActivity)){
						InputMethodManager imm = (InputMethodManager) mActivity
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(pagesEdit.getWindowToken(), 0);
					}
					finalPrintDialog.dismiss();
				}
			});
		}

		printDialog.setDialogListener(new com.lordedor.androidpc.common.control.container.Dialog.IDialogListener(){

			@Override
			public void onCloseDialog(Dialog dlg) {
				if (WriteFontHelper.hasActiveShape((Activity) mActivity)){
					InputMethodManager imm = (InputMethodManager) mActivity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(pagesEdit.getWindowToken(), 0);
				}
			}

			@Override
			public boolean onClickOwnCloseButton(Dialog dlg) {
				return false;
			}
		});		
		
		// Nothing is visible until this call, which centers the dialog on the frame engine's
		// frame.
		printDialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}	
	
	/**
	 * Returns false only when a page range (type 2) fails to check, after showing a warning;
	 * otherwise it stores the input and starts printing one of two ways, returning true.
	 */
	private boolean preparePrint(String pagesEditString){
		String input = pagesEditString;
		if (mPrintRangeType == 2) {
			// Spaces are stripped before matching, so "1, 3" is checked as "1,3".
			input = input.replaceAll(" ", "");
			// The pattern accepts numbers without a leading zero, joined by ',' or '-'; for
			// example "1-3,5" matches as "1", "-3", ",5", while "0", "3-" and "1,,2" are rejected.
			Pattern regex = Pattern.compile("(([1-9]([0-9])*)((,([1-9]([0-9])*))|(-([1-9]([0-9])*)))*)+");
			if (!regex.matcher(input).matches()) {
				showMessageBox(mActivity, mActivity.getResources(),
						mActivity.getResources().getString(R.string.IDS_PrintRangeIncorrect));
				return false;
			} else {
				mActivity.getWriteActionManager();
				// A second check passes the text and the document's total page count to
				// parsePageRange, and a null result is treated as an incorrect range.
				if (PrintActionManager.parsePageRange(input, mActivity.getTotalPageCount()) == null) {
					showMessageBox(mActivity, mActivity.getResources(),
							mActivity.getResources().getString(R.string.IDS_PrintRangeIncorrect));
					return false;
				}
			}
		}
		
		// For types 0 and 1 this keeps the field text unchanged, since the stripping and checks
		// above run only for type 2.
		mInput = input;
		
		// getPackageInfo throws NameNotFoundException when the package is absent, leaving the flag
		// false; an installed but disabled package also gives false.
		boolean isDOMPInstalled = false;
		try {
			isDOMPInstalled = mActivity.getPackageManager().
					getPackageInfo("com.lordedor.mobileprint", 0).applicationInfo.enabled;
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		if (isDOMPInstalled) {
			// Launch Selected Printer and Printing settings Dialog
			WriteInterface doc = mActivity.getWriteInterface();
			final String com_directoffice_intent_action_range_page_key = "range_type_key";
			final String com_directoffice_intent_action_range_page_value_all   = "range_type_value_all";
			final String com_directoffice_intent_action_range_page_value_pages = "range_type_value_pages";
			final String com_directoffice_intent_action_range_page_value_page_num = "page_num";

			final String com_directoffice_intent_quotcaller_module_index = "quotcaller_module_index";
			final String com_directoffice_intent_extra_quotis_caller_editor = "quotis_caller_editor"; 
			// If no activity resolves the intent with the extra category, the category is removed
			// so the action alone is used to find a target.
			Intent intent = new Intent("com.directoffice.android.intent.action.CHOOSE_PRINTER_AND_SETTINGS");
			
			intent.addCategory("com.directoffice.android.intent.action");
			PackageManager pm = mActivity.getApplicationContext().getPackageManager();
			List<ResolveInfo> lsActivities = pm.queryIntentActivities(
					intent, PackageManager.GET_INTENT_FILTERS);
			if (lsActivities.size() == 0) {
				intent.removeCategory("com.directoffice.android.intent.action");
			}
			intent.putExtra("com.directoffice.android.intent.extra.DELETE_FILES", true);

			// Type 0 sends "all"; type 1 sends the current page as a 1-based string (an index of 0
			// gives "1"); type 2 sends the checked range text.
			if (mPrintRangeType == 0) {
				intent.putExtra(com_directoffice_intent_action_range_page_key,com_directoffice_intent_action_range_page_value_all);
			} else if (mPrintRangeType != 2) {
				intent.putExtra(com_directoffice_intent_action_range_page_key,com_directoffice_intent_action_range_page_value_pages);
				intent.putExtra(com_directoffice_intent_action_range_page_value_page_num,Integer.valueOf(doc.getCurrentPage(mActivity.getDocId()) + 1).toString());
			} else { 
				intent.putExtra(com_directoffice_intent_action_range_page_key,com_directoffice_intent_action_range_page_value_pages);
				intent.putExtra(com_directoffice_intent_action_range_page_value_page_num, input);
			}
			
			PageInfo pageInfo = new PageInfo();
			doc.getPageInfo(mActivity.getDocId(), pageInfo);
			
			// Both dimensions are converted and then rounded to one decimal place, for example
			// 209.97 becomes (int)(2099.7 + 0.5) = 2100, then 210.0, so small errors still match a
			// known size.
			float paperWidth = UnitConverter.convertUnit(0, pageInfo.width, 2);
			float paperHeight = UnitConverter.convertUnit(0, pageInfo.height, 2);
			paperWidth = ((int) ((paperWidth * 10) + 0.5f)) / (float) 10;
			paperHeight = ((int) ((paperHeight * 10) + 0.5f)) / (float) 10;
			
			// Each recognized page size maps to its own integer code in the paper_size extra; a
			// size not listed here sends 0.
			int paperTypeResId = PageSizes.findPageSizeId(new float[] { paperWidth, paperHeight }, pageInfo.portrait);
			if (paperTypeResId == R.string.write_page_size_a4) {
				intent.putExtra("paper_size", 9);
			} else if (paperTypeResId == R.string.write_page_size_letter) {
				intent.putExtra("paper_size", 1);
			} else if (paperTypeResId == R.string.write_page_size_b5) {
				intent.putExtra("paper_size", 13);
			} else if (paperTypeResId == R.string.write_page_size_b4) {
				intent.putExtra("paper_size", 12);
			} else if (paperTypeResId == R.string.write_page_size_a3) {
				intent.putExtra("paper_size", 8);
			} else if (paperTypeResId == R.string.write_page_size_legal) {
				intent.putExtra("paper_size", 5);
			} else if (paperTypeResId == R.string.write_page_size_a6) {
				intent.putExtra("paper_size", 70);
			} else if (paperTypeResId == R.string.write_page_size_a5) {
				intent.putExtra("paper_size", 11);
			} else {
				intent.putExtra("paper_size", 0);
			}
			
			// Portrait is sent as 0 and landscape as 1.
			intent.putExtra("orientation", (pageInfo.portrait) ? 0 : 1);
			intent.putExtra(com_directoffice_intent_quotcaller_module_index,
					0);
			intent.putExtra(com_directoffice_intent_extra_quotis_caller_editor,
					true);
			
			// The activity is flagged as hidden before launching; the result returns to HWrite
			// under REQUEST_CHOOSE_PRINTER_SETTINGS_ACTIVITY.
			mActivity.SetActivityHided(true);
			((HWrite)mActivity).startActivityForResult(intent,
					HWrite.REQUEST_CHOOSE_PRINTER_SETTINGS_ACTIVITY);
		} else {   // DOMP is not installed.
			// Without the external package, printing goes straight through PrintActionManager with
			// the range type and input.
			PrintActionManager printAM = (PrintActionManager) mActivity
					.getWriteActionManager();
			printAM.printPages(mPrintRangeType, input, null,
					3);
		}
		
		return true;
	}
	
	/**
	 * Shows an OK-only warning box titled with the IDS_Print string and the given text.
	 */
	private void showMessageBox(Context context, Resources resources, String text) {
		new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, 
    			MessageBox.MessageBoxIconType.WarningType, resources.getString(R.string.IDS_Print), text).show();
	}
	
	/**
	 * Offers two choices: the positive button looks up the printing package in an app store when
	 * Wi-Fi is on, and the negative button prints directly with the stored mPrintRangeType and
	 * mInput.
	 */
	private void showDOMPDownloadMsgBox(final Context context, Resources mainResources) {
		MessageBox.Builder message = 
				new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.UserDefinedCategory,
						MessageBox.MessageBoxIconType.WarningType, 
						mainResources.getString(R.string.mobile_print_caption), mainResources.getString(R.string.mobile_print_message));
		MessageBoxButton[] btn = new MessageBoxButton[2];
		btn[0] = message.newButton(MessageBox.MessageBoxButtonType.PositiveType, mainResources.getString(R.string.mobile_print_ok));
		btn[1] = message.newButton(MessageBox.MessageBoxButtonType.NegativeType, mainResources.getString(R.string.mobile_print_cancel));
		message.setButtons(btn[0], btn[1]);
		message.setIcon(null);
		message.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
			@Override
			public void onButtonClick(MessageBoxButton button,
					MessageBox.MessageBoxButtonType type) {
				if (type == MessageBox.MessageBoxButtonType.PositiveType) {
					boolean isWifiOn = DialogUtil.isWifiEnabled(context);
					if (isWifiOn == true) {
						// The store lookup runs on its own daemon thread, so the network call
						// stays off the UI thread and cannot keep the process alive.
						Thread downloadThread = new Thread() {

							public void run() {
								try {
									int resultCode = MarketUtil
											.checkStoreProduct(
													context,
													"com.lordedor.mobileprint",
													"1");
									// A result of 0 is only logged; any other result opens the
									// package's product page through a store URI.
									if (resultCode == 0) {
										Log.d(PrintDlg.class
												.getName(),
												"applicaion ID not found in SamsungApps!");
									} else {
										Intent intent = new Intent();
										intent.setData(Uri
												.parse("samsungapps://ProductDetail/com.lordedor.mobileprint"));
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TOP
												| Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
										// If no activity can handle that URI, HWrite shows its
										// intent-failure message box instead.
										if (!IntentUtils
												.startActivityIfResolvable(
														context,
														intent)) {
											((HWrite) context).showIntentFailMsgBox();
										}
									}
								} catch (IOException e) {
									e.printStackTrace();
								} catch (ParserConfigurationException e) {
									e.printStackTrace();
								} catch (SAXException e) {
									e.printStackTrace();
								}
							}
						};
						downloadThread.setDaemon(true);
						downloadThread.start();
					} else {
						// With Wi-Fi off, only a short toast is shown and nothing is downloaded or
						// printed.
						Toast.makeText(context, R.string.mobile_print_check_wifi_caution ,Toast.LENGTH_SHORT).show();
					}
				} else if (type == MessageBox.MessageBoxButtonType.NegativeType) {
					PrintActionManager printAM = (PrintActionManager) mActivity.getWriteActionManager();
					printAM.printPages(mPrintRangeType, mInput, null, 3);
				}
			}
		});
		message.show();
	}
	
	/**
	 * True only for a one-character string that is a digit, '-' or ','; since equals compares the
	 * whole string, longer strings are always false.
	 */
	private boolean isPageRangeChar(String text) {
		return text.equals("0")
		||	text.equals("1")
		||	text.equals("2")
		||	text.equals("3")
		||	text.equals("4")
		||	text.equals("5")
		||	text.equals("6")
		||	text.equals("7")
		||	text.equals("8")
		||	text.equals("9")
		||	text.equals("-") || text.equals(",");
		
	}
}
