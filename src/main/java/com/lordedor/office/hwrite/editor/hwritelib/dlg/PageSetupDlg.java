/*
 * Shows a page setup dialog that loads the document's page settings from the native write engine,
 * lets the user edit paper size, orientation, margins, header, footer, gutter and scope, and
 * writes them back. show() loads the layout, fills each control from one PageInfo read, then wires
 * listeners that share the pageInfo, isPortrait and pageSize fields. The size combo and the width
 * and height spins keep each other in step, and the orientation buttons rotate the margins and
 * swap the paper dimensions. On OK the values are converted back, checked against the paper size,
 * and passed to changePageInfo with the chosen apply-to code.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.PageSizes;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.common.util.UnitConverter;
import com.tf.ni.NativeInterface;
import com.tf.ni.Position;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.PageInfo;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class PageSetupDlg extends HWriteDlg {
	/**
	 * Filled once by getPageInfo in show() and reused by the OK handler, so any field the dialog
	 * does not edit goes back to the engine unchanged.
	 */
	private PageInfo pageInfo = new PageInfo();	
	/**
	 * Orientation currently shown; the button handlers flip it, and the size combo and spin
	 * listeners read it to pick which dimension is width.
	 */
	private boolean isPortrait = true;
	/**
	 * Written by the paper size combo listener as the selected position minus two, then used as
	 * the PageSizes lookup index.
	 */
	private int pageSize;
	
    @Override
	public void show(final DlgActor dlgActor) {
    	// The context is later cast to HWrite and AbstractWriteActivity, so show() relies on it
    	// being the editor activity.
    	final Context context = dlgActor.getContext();
        Loader loader = Loader.getInstance();
        final Dialog dlg = loader.loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwrite_dlg_page_setup.xml"));
        if (dlg != null || context instanceof AbstractWriteActivity) {
        	setPopupListener(dlg);
        	
        	// Control ids are resolved from symbolic names through the string manager, then used
        	// with findById to fetch the widgets from the loaded dialog.
        	final WriteInterface nativeInterface = (WriteInterface)NativeInterface.getInstance();
        	final int idOk = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Ok}"); 
        	final int idCancel = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Cancel}");
        	final int idPaperWidth = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SPIN_PaperWidth}");		
        	final int idPaperHeight = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SPIN_PaperHeight}");
        	final int idMarginTop = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SPIN_MarginTop}");
        	final int idMarginBottom = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SPIN_MarginBottom}");
        	final int idMarginLeft = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SPIN_MarginLeft}");
        	final int idMarginRight = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SPIN_MarginRight}");
        	final int idHeader = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SPIN_Header}");
        	final int idFooter = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SPIN_Footer}");
        	final int idGutter = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SPIN_Gutter}");
        	final int idGutterCombo = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_Gutter}");
        	final int idPortrait = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_Portrait}");
        	final int idLandscape = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_Landscape}");
        	final int idPaperSize = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_PaperSize}");
        	final int idPaperApplyTo = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_PaperApplyTo}");
        	
        	final Button okButton = (Button)dlg.findById(idOk);
        	final Button cancelButton = (Button)dlg.findById(idCancel);
        	final Spin paperWidthSpin = (Spin)dlg.findById(idPaperWidth);
        	final Spin paperHeightSpin = (Spin)dlg.findById(idPaperHeight);
        	final Spin marginTopSpin = (Spin)dlg.findById(idMarginTop);
        	final Spin marginBottomSpin = (Spin)dlg.findById(idMarginBottom);
        	final Spin marginLeftSpin = (Spin)dlg.findById(idMarginLeft);
        	final Spin marginRightSpin = (Spin)dlg.findById(idMarginRight);
        	final Spin headerSpin = (Spin)dlg.findById(idHeader);
        	final Spin footerSpin = (Spin)dlg.findById(idFooter);
        	final Spin gutterSpin = (Spin)dlg.findById(idGutter);
        	final Combo gutterCombo = (Combo)dlg.findById(idGutterCombo);
        	final Button portraitButton = (Button)dlg.findById(idPortrait);
        	final Button landscapeButton = (Button)dlg.findById(idLandscape);
        	final Combo applyToCombo = (Combo)dlg.findById(idPaperApplyTo);
        	
        	final HWrite hWrite = (HWrite)context;
        	
        	// Reads the current page settings for this document into pageInfo; every initial
        	// control value below comes from this single read.
        	nativeInterface.getPageInfo(hWrite.getDocId(), pageInfo);

        	isPortrait = pageInfo.portrait;
			if (isPortrait) {
				portraitButton.setChecked(true);
			} else {
				landscapeButton.setChecked(true);
			}
			
			// convertUnit(0, v, 2) turns each engine value into the unit the spins display, and
			// the OK handler reverses it with convertUnit(2, v, 0).
			final float paperWidth = UnitConverter.convertUnit(0, pageInfo.width, 2);
			final float paperHeight = UnitConverter.convertUnit(0, pageInfo.height, 2);
			
			marginTopSpin.setCur(UnitConverter.convertUnit(0, pageInfo.marginTop, 2));
			marginBottomSpin.setCur(UnitConverter.convertUnit(0, pageInfo.marginBottom, 2));
			marginLeftSpin.setCur(UnitConverter.convertUnit(0, pageInfo.marginLeft, 2));
			marginRightSpin.setCur(UnitConverter.convertUnit(0, pageInfo.marginRight, 2));
			headerSpin.setCur(UnitConverter.convertUnit(0, pageInfo.marginHeader, 2));
			footerSpin.setCur(UnitConverter.convertUnit(0, pageInfo.marginFooter, 2));
			gutterSpin.setCur(UnitConverter.convertUnit(0, pageInfo.marginGutter, 2));
			
			// The gutter combo uses index 0 for a side gutter and index 1 for a top gutter,
			// matching the OK handler's test for index 1.
			int gutterPosition = 0;
			if (pageInfo.gutterAtTop) {
				gutterPosition = 1;
			}
			
			if(gutterCombo != null)
				gutterCombo.setSelectedIndex(gutterPosition);
			
			final Combo paperSizeCombo = (Combo)dlg.findById(idPaperSize);
			
        	String[] pageSizeNames = PageSizes.getPageSizeNames(context);
			// Only the first eleven page size names are added, so combo index i matches
			// pageSizeNames[i] for i from 0 to 10.
			for (int i = 0; i < 11; i++) {
				paperSizeCombo.addItem(pageSizeNames[i]);
			}
			
			final int CUSTOM_SIZE = 11;
			
			// Round to one decimal place
			float width = ((int)(paperWidth * 10 + 0.5f))/10f;
			float height = ((int)(paperHeight * 10 + 0.5f))/10f;
			
			float [] sizeMm = {width, height};
			// Looks up a named size whose dimensions match the rounded width and height for the
			// page's orientation; the result is a string resource id, with -1 meaning no match.
			int pageSizeID = PageSizes.findPageSizeId(sizeMm, pageInfo.portrait);
			Resources resources = context.getResources();
			String pageSizeName = (pageSizeID == -1)? null :  resources.getString(pageSizeID);
			
			int selectedIndex = -1;
			// Compares by displayed name rather than by id, so the combo index is the position of
			// the matching name among the eleven added items, and stays -1 if none matches.
			for (int i = 0; i < 11; i++) {
				if (pageSizeName.equals(pageSizeNames[i])) {
					selectedIndex = i;
				}
			}
			
			final String applyWholeDocument = resources.getString(R.string.IDS_ApplyWholeDocument);
			final String applyThisPointForward = resources.getString(R.string.IDS_ApplyThisPointForward);
			final String applySelectedText = resources.getString(R.string.IDS_ApplySelectedText);
			final String applyThisSection = resources.getString(R.string.IDS_ApplyThisSection);
			final String applySelectedSections = resources.getString(R.string.IDS_ApplySelectedSections);

			// The engine supplies the scope codes valid for the current document state; each known
			// code 0 to 4 adds its label in list order, and any other code adds nothing.
			int[] applyingList = nativeInterface.getChangeColumnApplyToList(hWrite.getDocId());
			if(applyToCombo != null) {
				for(int i = 0; i < applyingList.length; i++) {
					switch (applyingList[i]) {
					case 4:
						applyToCombo.addItem(applyWholeDocument);
						break;
					case 1:
						applyToCombo.addItem(applyThisPointForward);
						break;
					case 2:
						applyToCombo.addItem(applySelectedText);
						break;
					case 0:
						applyToCombo.addItem(applyThisSection);
						break;
					case 3:
						applyToCombo.addItem(applySelectedSections);
						break;
					}
				}
				// The first listed scope is preselected, so an untouched combo applies to whatever
				// the engine listed first.
				applyToCombo.setSelectedIndex(0);
			}
			
			paperSizeCombo.setSelectedIndex(selectedIndex);
			paperWidthSpin.setCur(width);
			paperHeightSpin.setCur(height);
			// For the custom entry, orientation is inferred from the shape instead of the stored
			// flag: a page wider than tall marks landscape.
			if (selectedIndex == CUSTOM_SIZE) {
				portraitButton.setChecked((width > height) ? false : true);
				landscapeButton.setChecked((width > height) ? true : false);
			}
			
			if(paperSizeCombo != null)
				paperSizeCombo.setOnComboItemSelectedActorListener(
					new Combo.OnComboItemSelectedActorListener() {
						@Override
						public void onItemSelected (AdapterView<?> parent, View view, int position, long id) {
							// Choosing a named size fills width and height from its table entry,
							// swapping the two when landscape is shown; if the lookup returns null
							// the spins keep their values.
							pageSize = position - 2;
							float [] pageSize = PageSizes.getPageSizeMm(PageSetupDlg.this.pageSize);
							if (pageSize != null) {					
								paperWidthSpin.setCur(isPortrait ? pageSize[0] : pageSize[1]);
								paperHeightSpin.setCur(isPortrait ? pageSize[1] : pageSize[0]);
								paperWidthSpin.invalidateView();
								paperHeightSpin.invalidateView();
							}
						}
					}
				);
			
			if(portraitButton != null) {
				portraitButton.setOnClickListener(new View.OnClickListener() {
		          @Override
		          public void onClick(View v) {
			      	  
		          // Both buttons lose focus and their checked states are reset from isPortrait, so
		          // exactly one stays checked even when the click repeats the current choice.
		          portraitButton.setFocus(false);
		          landscapeButton.setFocus(false);  
		          if (isPortrait == true) {
		        	  portraitButton.setChecked(isPortrait);
					  landscapeButton.setChecked(isPortrait?false:true);
		              return;
		          } else {
		        	  isPortrait = true;
		        	  portraitButton.setChecked(isPortrait);
		        	  landscapeButton.setChecked(isPortrait?false:true);
					  
					  // Rotate the margins and swap the paper dimensions
					  float top = (float)marginTopSpin.getCur();
					  float bottom = (float)marginBottomSpin.getCur();
					  float left = (float)marginLeftSpin.getCur();
					  float right = (float)marginRightSpin.getCur();
					  
					  marginTopSpin.setCur(right);
					  marginBottomSpin.setCur(left);
					  marginLeftSpin.setCur(top);
					  marginRightSpin.setCur(bottom);
					  
					  // Width and height swap, e.g. 297 by 210 becomes 210 by 297; the spin change
					  // listeners may then reselect the matching named size.
					  float width = (float)paperWidthSpin.getCur();
					  float height = (float)paperHeightSpin.getCur();
					  		  
					  paperWidthSpin.setCur(height);
					  paperHeightSpin.setCur(width);
					  
					  paperWidthSpin.invalidateView();
					  paperHeightSpin.invalidateView();
		          }
		        }});
			}
			  
			if(landscapeButton != null) {
				landscapeButton.setOnClickListener(new View.OnClickListener() {
		          @Override
		          public void onClick(View v) {
		          portraitButton.setFocus(false);
		          landscapeButton.setFocus(false);  
		          // Clicking landscape while already landscape only restores the button states and
		          // leaves margins and size untouched, so the rotation runs once per real change.
		          if (isPortrait == false) {
		        	  portraitButton.setChecked(isPortrait);
					  landscapeButton.setChecked(isPortrait?false:true);
		              return;
		          } else {
		        	  isPortrait = false;
		        	  portraitButton.setChecked(isPortrait);
				      landscapeButton.setChecked(isPortrait?false:true);
					
					  // Rotate the margins and swap the paper dimensions
					  float top = (float)marginTopSpin.getCur();
					  float bottom = (float)marginBottomSpin.getCur();
					  float left = (float)marginLeftSpin.getCur();
					  float right = (float)marginRightSpin.getCur();
					  
					  marginTopSpin.setCur(left);
					  marginBottomSpin.setCur(right);
					  marginLeftSpin.setCur(bottom);
					  marginRightSpin.setCur(top);
					  
					  float width = (float)paperWidthSpin.getCur();
					  float height = (float)paperHeightSpin.getCur();
					  		  
					  paperWidthSpin.setCur(height);
					  paperHeightSpin.setCur(width);
					  
					  paperWidthSpin.invalidateView();
					  paperHeightSpin.invalidateView();
		          }
		        }});
			}
			if(okButton != null)
				okButton.setOnClickListener(new View.OnClickListener() {
						
					@Override
					public void onClick(View v) {
						// Each spin value is converted back to engine units before being stored in
						// pageInfo.
						pageInfo.marginTop = UnitConverter.convertUnit(2, (float)marginTopSpin.getCur(), 0);
						pageInfo.marginBottom = UnitConverter.convertUnit(2, (float)marginBottomSpin.getCur(), 0);
						pageInfo.marginLeft = UnitConverter.convertUnit(2, (float)marginLeftSpin.getCur(), 0);
						pageInfo.marginRight = UnitConverter.convertUnit(2, (float)marginRightSpin.getCur(), 0);
				    	pageInfo.marginHeader = UnitConverter.convertUnit(2, (float)headerSpin.getCur(), 0);
						pageInfo.marginFooter = UnitConverter.convertUnit(2, (float)footerSpin.getCur(), 0);
						pageInfo.marginGutter = UnitConverter.convertUnit(2, (float)gutterSpin.getCur(), 0);
									
						// Without a gutter combo, gutterAtTop keeps the value read from the
						// engine.
						if(gutterCombo != null)
							pageInfo.gutterAtTop = (gutterCombo.getSelectedIndex() == 1) ? true : false;
				    	
						float pageWidth = UnitConverter.convertUnit(2, (float)paperWidthSpin.getCur(), 0);
						float pageHeight = UnitConverter.convertUnit(2, (float)paperHeightSpin.getCur(), 0);
						// For the custom entry, orientation comes from the entered shape; for any
						// other selection it follows the orientation buttons.
						if (paperSizeCombo.getSelectedIndex() == CUSTOM_SIZE) {
							pageInfo.width = pageWidth;
							pageInfo.height = pageHeight;
							if (pageWidth > pageHeight) {
								pageInfo.portrait = false;
							} else {
								pageInfo.portrait = true;
							}
					    } else {
					    	pageInfo.portrait = isPortrait;
					    	pageInfo.width = pageWidth;
					    	pageInfo.height = pageHeight;
					    }

						// The gutter counts toward only one check: toward height when it sits at
						// the top and toward width otherwise.
						float gutterHeight = 0;
						float gutterWidth = 0;
						if(pageInfo.gutterAtTop) {
							gutterHeight = (float)gutterSpin.getCur();
						}else {
							gutterWidth = (float)gutterSpin.getCur();
						}
						
	    				int selectedApplyTo = 0;
						String itemText = null;
						// Maps the selected label back to its scope code; if reading the selection
						// throws, or nothing is selected, the first item is used, and a label
						// matching none of the five leaves code 0.
						try {
							itemText = (applyToCombo.getSelectedItem() == null) ? 
									applyToCombo.getItem(0).toString() : applyToCombo.getSelectedItem().toString();
						} catch (Exception e) {
							itemText = applyToCombo.getItem(0).toString();
							e.printStackTrace();
						}
						if (itemText != null) {
							if (itemText.equals(applyWholeDocument)) {
								selectedApplyTo = 4;
							} else if (itemText.equals(applyThisPointForward)) {
								selectedApplyTo = 1;
							} else if (itemText.equals(applySelectedText)) {
								selectedApplyTo = 2;
							} else if (itemText.equals(applyThisSection)) {
								selectedApplyTo = 0;
							} else if (itemText.equals(applySelectedSections)) {
								selectedApplyTo = 3;
							}
						}
						
						// Rejects the settings when top plus bottom plus a top gutter reaches the
						// paper height, e.g. 150 + 150 + 0 against 297; the message box only
						// informs, and the dialog stays open for correction.
						if((Math.abs((float)marginTopSpin.getCur()) + Math.abs((float)marginBottomSpin.getCur()) + 
							Math.abs(gutterHeight)) >= (float)paperHeightSpin.getCur()) { 
							MessageBox.Builder messageBox = hWrite.getMsgDialog(
								MessageBox.MessageBoxCategory.OkCategory, 
								MessageBox.MessageBoxIconType.WarningType, 
								resources.getString(R.string.IDS_TooLargePageHeightMargin));
			    			    		
							messageBox.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {	
								@Override
								public void onButtonClick(MessageBoxButton which,
										MessageBox.MessageBoxButtonType type) {
								}
							});
			    			    	    			
			    			messageBox.show();
						}else if((Math.abs((float)marginLeftSpin.getCur()) + Math.abs((float)marginRightSpin.getCur()) + 
								Math.abs(gutterWidth) + 12.6) >= (float)paperWidthSpin.getCur()) { 
								MessageBox.Builder messageBox = hWrite.getMsgDialog(
									MessageBox.MessageBoxCategory.OkCategory, 
									MessageBox.MessageBoxIconType.WarningType, 
									resources.getString(R.string.IDS_TooLargePageWidthMargin));
				    			    		
								messageBox.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {	
									@Override
									public void onButtonClick(MessageBoxButton which,
											MessageBox.MessageBoxButtonType type) {
									}
								});
				    			    	    			
				    			messageBox.show();
						}else {
							// Trackers are hidden while the engine applies the new page settings
							// with the chosen scope.
							hWrite.getWriteView().setVisibleTrackers(false);
				    	    nativeInterface.changePageInfo(((AbstractWriteActivity) context).getDocId(), pageInfo, selectedApplyTo);
				    
				    	    // Reads the current position and moves to it again once the page
				    	    // settings have been changed.
				    	    Position pos = new Position();
				    	    nativeInterface.getPosition(((AbstractWriteActivity) context), pos);
				    	    nativeInterface.moveTo(((AbstractWriteActivity) context), pos);
				    	    
				    	    dlg.dismiss();
				    	    // Posted to the view's message queue, so trackers reappear and the
				    	    // view redraws on a later pass, after the dialog has been dismissed.
				    	    hWrite.getWriteView().post(new Runnable() {
								
								@Override
								public void run() {
									hWrite.getWriteView().setVisibleTrackers(true);
					    			hWrite.getWriteView().invalidate();	
								}
							});
						}
					}
				});
			
			if(cancelButton != null)
				cancelButton.setOnClickListener(new View.OnClickListener() {
						
					@Override
					public void onClick(View v) {
						// Cancel only dismisses; nothing is written back, because pageInfo reaches
						// the engine only in the OK handler.
						dlg.dismiss();
					}
				});
			
			if(paperWidthSpin != null)
				paperWidthSpin.setChangeValueListener(new Spin.OnChangeValueListener() {
					
					@Override
					public boolean onChangeValue(Spin spin, double oldValue, double newValue) {
						// Pairs the new width with the current height and reselects the matching
						// named size for the current orientation, setting index -1 when none
						// matches.
						float width = (float)newValue;
						float height = (float)paperHeightSpin.getCur();
						
						float [] sizeMm = {width, height};
						int pageSizeID = PageSizes.findPageSizeId(sizeMm, isPortrait);
						String pageSizeName = (pageSizeID == -1)? null :  resources.getString(pageSizeID);
						
						int selectedIndex = -1;
						for (int i = 0; i < pageSizeNames.length; i++) {
							if (pageSizeName.equals(pageSizeNames[i])) {
								selectedIndex = i;
							}
						}
		    			paperSizeCombo.setSelectedIndex(selectedIndex);

						return false;
					}
				});
			
			if(paperHeightSpin != null)
				paperHeightSpin.setChangeValueListener(new Spin.OnChangeValueListener() {
					
					@Override
					public boolean onChangeValue(Spin spin, double oldValue, double newValue) {
						// Mirrors the width listener: the new height and the current width are
						// matched against the named sizes to keep the combo in step.
						float width = (float)paperWidthSpin.getCur();
						float height = (float)newValue;
						
						float [] sizeMm = {width, height};
						int pageSizeID = PageSizes.findPageSizeId(sizeMm, isPortrait);
						String pageSizeName = (pageSizeID == -1)? null :  resources.getString(pageSizeID);
								
						int selectedIndex = -1;
						for (int i = 0; i < pageSizeNames.length; i++) {
							if (pageSizeName.equals(pageSizeNames[i])) {
								selectedIndex = i;
							}
						}
		    			paperSizeCombo.setSelectedIndex(selectedIndex);
						return false;
					}
				});
			
			// Shows the dialog centred on the frame without blocking; all further work happens in
			// the listeners wired above.
			dlg.setBlockingOption(false);
			dlg.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    	}
    }
}
