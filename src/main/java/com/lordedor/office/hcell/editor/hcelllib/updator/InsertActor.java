/*
 * Groups enable and display rules for insert commands as inner updater classes extending
 * HclUpdater, which checks an action ID, or HclBaseUpdater. Most overrides first call the parent's
 * check and then apply a shared document test: protection off, not editing, exactly one selected
 * sheet. The useful-sentence updater maps list positions and button string IDs onto one 0 to 11
 * index and from there to an action key, enabling each entry separately. The wordshop list updater
 * fills its list with drawn preview images on demand and clears them when the language changes to
 * or from Korean.
 */
package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.Context;
import android.graphics.Bitmap;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.util.Locale;

/**
 * Every updater is a non-static inner class, so an InsertActor instance must exist before one can
 * be created.
 */
public class InsertActor {
	/**
	 * Updaters with empty bodies, like this one, take all their behaviour from HclUpdater and so
	 * follow the command's action ID.
	 */
	public class InsertRowUpdater extends HclUpdater {		
	}
	
	public class InsertColUpdater extends HclUpdater {		
	}
	
    public class UsefulSentenceDlgUpdater extends HclUpdater {
    }

    public class AddUsefulSentenceDlgUpdater extends HclUpdater {
    }

    /**
     * Enables each useful-sentence entry separately instead of the control as a whole.
     */
    public class UsefulSentenceUpdater extends HclUpdater {
        /**
         * Turns an index from 0 to 11 into a key by prefixing the chosen suffix with
         * UsefulSentence and reads its action ID from the command-actor map; for example index 3
         * gives UsefulSentenceCreateDate. Any other index leaves key null and returns -1.
         */
        public Integer _getActionID(int index) {
            // -1 stands for no action; both callers skip entries that get it.
            Integer a = -1;
            String key = null;
            if( index == 0 ) {
                key = "LastSaveDate";
            }
            else if( index == 1 ) {
                key = "LastSavePeople";
            }
            else if( index == 2 ) {
                key = "LastPrintDate";
            }
            else if( index == 3 ) {
                key = "CreateDate";
            }
            else if( index == 4 ) {
                key = "CreatePeople";
            }
            else if( index == 5 ) {
                key = "CreatePeopleSheetNameCreateDate";
            }
            else if( index == 6 ) {
            	key = "DocTitle";
            }
            else if( index == 7 ) {
            	key = "DocTopic";
            }
            else if( index == 8 ) {
            	key = "DocDesc";
            } 
            else if( index == 9 ) {
                key = "CentralWord";
            }
            else if( index == 10 ) {
                key = "FileNamePath";
            }
            else if( index == 11 ) {
                key = "FileName";
            }
            
            if( key != null ) {
                key = "UsefulSentence"+key;
                a = (Integer) getCmdActorMap().get(key);	
            }
            
            return a;
        }
    	/**
    	 * For a List the item position is the index; for a Button its string resource ID is
    	 * matched to the same index, so the list entry and the button for one sentence resolve to
    	 * the same action.
    	 */
    	@Override
    	public boolean checkEnable(IControl control, int visible) {
    		if( control instanceof List ) {
    			List list = (List)control;
    			// List order must follow the 0 to 11 order of _getActionID; items past position 11
    			// and null items keep their current state.
    			for( int i=0; i<list.getCount(); i++ ) {
    				List.IListItem li = list.getListItem(i);
    				Integer a = -1;
    				if( li!=null) {
    					a = _getActionID(i);
    					if( a != -1 ) {
    						li.setEnabled(mActivity.mHclViewLayout.app.isActionEnabled(a));	
    					}
    				}
    			}
     		}
    		else if( control instanceof Button ) {
    		    Button bt = (Button) control;
    		    int y = -1;
    		    Integer a = -1;
    		    
    		    if( bt.getId() == R.string.IDS_UsefulSentenceLastSaveDate ) {
                    y = 0;
                }
                else if( bt.getId() == R.string.IDS_UsefulSentenceLastSavePeople ) {
                    y = 1;
                }
                else if( bt.getId() == R.string.IDS_UsefulSentenceLastPrintDate ) {
                    y = 2;
                }
    			else if( bt.getId() == R.string.IDS_UsefulSentenceCreateDate ) {
                    y = 3;
                }
    			else if( bt.getId() == R.string.IDS_UsefulSentenceCreatePeople ) {
                    y = 4;
                }
    			else if( bt.getId() == R.string.IDS_UsefulSentenceCreatePeopleSheetNameCreateDate ) {
    			    y = 5;
    			}
                else if( bt.getId() == R.string.IDS_UsefulSentenceDocTitle ) {
                	y = 6;
                } 
                else if( bt.getId() == R.string.IDS_UsefulSentenceDocTopic ) {
                	y = 7;
                }
                else if( bt.getId() == R.string.IDS_UsefulSentenceDocDesc ) {
                	y = 8;
                } 
                else if( bt.getId() == R.string.IDS_UsefulSentenceCentralWord ) {
                    y = 9;
                }
                else if( bt.getId() == R.string.IDS_UsefulSentenceFileNamePath ) {
                    y = 10;
                }
                else if( bt.getId() == R.string.IDS_UsefulSentenceFileName ) {
                    y = 11;
                }
    			
    			// A button whose ID matches none of the twelve strings keeps y at -1 and is left
    			// untouched.
    			if( y != -1 ) {
                    a = _getActionID(y);
                    if( a != -1 ) {
                        bt.setControlEnabled(mActivity.mHclViewLayout.app.isActionEnabled(a));
                    }
    			}
    		}
	        // Always true: the control itself stays enabled and only the entries carry the
	        // per-action state.
	        return true;
    	}
    }

    public class InsertSymbolDlgUpdater extends HclUpdater {
    }
    
    public class HyperlinkDlgUpdater extends HclUpdater {
    }

    public class InsertMemoUpdater extends HclUpdater {
    }
    
    public class RemoveHyperlinkUpdater extends HclUpdater {
    }
    
    /**
     * Ignores the control's command and always asks about the fixed action 55106; the local mAid
     * hides the inherited field, which stays unchanged. There is no fallback to the control's own
     * flag as in HclUpdater.
     */
    public class OpenHyperlinkUpdater extends HclUpdater {
    	@Override
    	public boolean checkEnable(IControl control, int type) {
    			Integer mAid = 55106;
    		return type == 0  && mActivity.mHclViewLayout.doc!= null ? mActivity.mHclViewLayout.app.isActionEnabled(mAid) : false;
    	};    	
    }
    
    public class DateTimeFormatDlgUpdater extends HclUpdater {
    }
    
    public class DateTimeStringUpdater extends HclUpdater {
    }
    
    /**
     * Rejects a null control or activity before touching the view, then a view that is not opened,
     * and only then runs the base check.
     */
    public class UsefulSentenceMenuUIUpdater extends HclBaseUpdater {
        @Override
        protected boolean beforeCheckEnable(IControl control, int visible) {
            if( control == null || mActivity == null) return false;
            
            if( mActivity.mHclViewLayout.view.isOpened() != true ) {
               return false;
            }

            return super.beforeCheckEnable(control, visible);

        }
    }

    /**
     * Same order of checks as the useful-sentence menu updater.
     */
    public class DateTimeMenuUIUpdater extends HclBaseUpdater {
        @Override
        protected boolean beforeCheckEnable(IControl control, int visible) {
            if( control == null || mActivity == null) return false;
            
            if( mActivity.mHclViewLayout.view.isOpened() != true ) {
                return false;
            }

            return super.beforeCheckEnable(control, visible);
        }
    }
    
    /**
     * Empty HclBaseUpdater subclasses use the base rules with no action-ID lookup.
     */
    public class DateTimeDlgUpdater extends HclBaseUpdater {
    }
    
    public class InsertHeaderFooterUpdater extends HclBaseUpdater {
    }
    
    public class InsertWordshopGroupUpdater extends HclUpdater {
    }
    
    public class HeaderFooterDlgUpdater extends HclBaseUpdater {
    }

    /**
     * After the base check, requires a document with book protection off and not in editing mode;
     * unlike the other insert rules it does not require a single selected sheet.
     */
    public class InsertSheetUpdater extends HclBaseUpdater {
        @Override
        public boolean checkEnable(IControl control, int visible) {
        	if( !super.checkEnable(control, visible)) {
        		return false;
        	}
        	
        	HclDoc m_doc = mActivity.mHclViewLayout.doc;
        	if( m_doc == null) {
        		return false;
        	}
        	
        	if( false == m_doc.isBookProtectionEnabled() &&
        		false == m_doc.isEditingMode()) {
        		return true;
        	}
        	return false;
        }
    }   

    public class TogglePageNumberUpdater extends HclBaseUpdater {
    }
    
    /**
     * Because the parent is HclUpdater, super.checkEnable already demands type 0 and an enabled
     * action; the document must then be unprotected, not editing, and have exactly one sheet
     * selected, so selecting two sheets returns false.
     */
    public class InsertOleDlgUpdater extends HclUpdater {
        @Override
        public boolean checkEnable(IControl control, int visible) {
            if( !super.checkEnable(control, visible)) {
                return false;
            }

            HclDoc m_doc = mActivity.mHclViewLayout.doc;
            if( m_doc == null) {
                return false;
            }
            
            if( false == m_doc.isProtectionEnabled() &&
                false == m_doc.isEditing() &&
                1 == m_doc.getSelectedSheets() ) {
                return true;
            }
            return false;
        }
    } 

    
    public class PageMarginsUIUpdater extends HclBaseUpdater {
    }
    
    public class PageMarginCustomDlgUpdater extends HclUpdater {
    }
    /**
     * Replaces the base pre-check entirely rather than calling it: only an open document with
     * protection off, no editing and one selected sheet passes, and a null activity or document
     * fails.
     */
    public class InsertChartMenuUIUpdater extends HclBaseUpdater {
    	@Override
        protected boolean beforeCheckEnable(IControl control, int visible) {
            if(mActivity != null ) {
            	HclDoc m_doc = mActivity.mHclViewLayout.doc;
                if( m_doc != null)  {
                    if( false == m_doc.isProtectionEnabled() &&
                            false == m_doc.isEditing() &&  
                            1 == m_doc.getSelectedSheets()) 
                    {    
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * The pre-check first runs this class's own checkEnable, passing visible as type, so it passes
     * only when visible is 0 and the fixed action is enabled, and then applies the document test.
     */
    public class InsertChartGroupMenuUIUpdater extends HclBaseUpdater {
        @Override
        protected boolean beforeCheckEnable(IControl control, int visible) {
            if( !checkEnable(control, visible)) {
                return false;
            }
            if(mActivity != null ) {
                HclDoc m_doc = mActivity.mHclViewLayout.doc;
                if( m_doc != null)  {
                    if( false == m_doc.isProtectionEnabled() &&
                            false == m_doc.isEditing() &&
                            1 == m_doc.getSelectedSheets())
                    {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Always asks about the fixed action 45706 for type 0 with a document present, whatever
         * command the control carries.
         */
        @Override
        public boolean checkEnable(IControl control, int type) {
            mAid = 45706;
            if (mAid == null ) {
                return control.getControlEnabled();
            }
            return type == 0  && mActivity.mHclViewLayout.doc!= null ? mActivity.mHclViewLayout.app.isActionEnabled(mAid) : false;
        }
    }

    public class InsertChartListUpdater extends HclUpdater {
        @Override
        public boolean checkEnable(IControl control, int visible) {
            // A selected cell maps to -2, so only a non-cell selection can yield the type 3 that
            // disables the list before any other check runs.
            int selectedType = mActivity.mHclViewLayout.view.IsCellSelected() ? -2 : mActivity.mHclViewLayout.view.GetSelectedType();
            if( selectedType == 3 ) {
                return false;
            }
            // Then comes the action check from HclUpdater, followed by the single-sheet document
            // test.
            if( !super.checkEnable(control, visible)) {
                return false;
            }

            HclDoc m_doc = mActivity.mHclViewLayout.doc;
            if( m_doc == null) {
                return false;
            }

            if( false == m_doc.isProtectionEnabled() &&
                false == m_doc.isEditing() &&
                1 == m_doc.getSelectedSheets()) {
                return true;
            }
            return false;
        }
    }
    
    /**
     * Builds a flag word from the command: 0x00000104 for MultiSelect, 0 for anything else,
     * including a null command.
     */
    public class InsertShapeListMenuUIUpdater extends HclBaseUpdater {
        @Override
        protected boolean beforeCheckEnable(IControl control, int visible) {
            if(control == null) {
                return false;
            }
            int flags  = 0;
            if( control.getCommand()!=null && control.getCommand().compareTo("MultiSelect") == 0) {
                // same flags as "MultiSelect" in HclEnableFlagsMap
                flags = 0x00000104;
            }
            // For MultiSelect, 0x00000104 & 0x00000004 is non-zero, so checkPickRangeMode is not
            // even called; for any other command the flag word is 0 and pick-range mode returns
            // false.
            if(!((flags & 0x00000004)!=0) && checkPickRangeMode() ) {
                return false;
            }
            
            // The final answer comes from the application's flag test with the computed word and
            // 1.
            if(mActivity!= null && mActivity.mHclViewLayout.app.checkFlagEnabled(flags, 1)) {
                return true;
            }
            return false;
        }

        /**
         * After the base check, requires a document not in editing mode and a true result from the
         * application's object-edit check.
         */
        @Override
		public boolean checkEnable(IControl control, int type) {
			if(!super.checkEnable(control, type)) return false;
			HclDoc m_doc = mActivity.mHclViewLayout.doc;
			if( m_doc == null) {
				return false;
			}
			
			if (m_doc.isEditingMode()) return false;
			
			if( mActivity!= null && mActivity.mHclViewLayout.app.ObjectEditEnable()) {
				return true;
			}
			return false;	
        }
    }
        
    public class InsertShapeListUpdatet extends HclBaseUpdater {
    }
    
    /**
     * Uses isEditing here, whereas the picture dialog, free-draw, clip-art and camera updaters
     * below test isEditingMode; otherwise the rule is the same.
     */
    public class InsertPictureFromGalleryUpdater extends HclBaseUpdater {
    	@Override
        public boolean checkEnable(IControl control, int visible) {
            if( !super.checkEnable(control, visible)) {
                return false;
            }
            
            HclDoc m_doc = mActivity.mHclViewLayout.doc;
            if( m_doc == null) {
                return false;
            }
            
            if( false == m_doc.isProtectionEnabled() && 
                false == m_doc.isEditing() && 
                1 == m_doc.getSelectedSheets()) {
                return true;
            }
            return false;
        }    	
    }

    public class InsertPictureDlgUpdater extends HclBaseUpdater {
        @Override
        public boolean checkEnable(IControl control, int visible) {
            if( !super.checkEnable(control, visible)) {
                return false;
            }
            
            HclDoc m_doc = mActivity.mHclViewLayout.doc;
            if( m_doc == null) {
                return false;
            }
            
            if( false == m_doc.isProtectionEnabled() && 
                    false == m_doc.isEditingMode() && 
                    1 == m_doc.getSelectedSheets()) {
                return true;
            }
            return false;
        }
    }
    
    public class InsertFreeDrawUpdater extends HclBaseUpdater {
    	@Override
        public boolean checkEnable(IControl control, int visible) {
            if( !super.checkEnable(control, visible)) {
                return false;
            }
            HclDoc m_doc = mActivity.mHclViewLayout.doc;
            if( m_doc == null) {
               return false;
            }

            if( false == m_doc.isProtectionEnabled() && 
                    false == m_doc.isEditingMode() && 
                    1 == m_doc.getSelectedSheets()) {
                return true;
            }
            return false;
        }
    }
    
    public class ClipArtDlgUpdater extends HclBaseUpdater {
    	@Override
        public boolean checkEnable(IControl control, int visible) {
            if( !super.checkEnable(control, visible)) {
                return false;
            }
            
            HclDoc m_doc = mActivity.mHclViewLayout.doc;
            if( m_doc == null) {
                return false;
            }
            
            if( false == m_doc.isProtectionEnabled() && 
                false == m_doc.isEditingMode() && 
                1 == m_doc.getSelectedSheets()) {
                return true;
            }
            return false;
        }
    }
    
    public class CameraPictureUpdater extends HclBaseUpdater {
    	@Override
        public boolean checkEnable(IControl control, int visible) {
            if( !super.checkEnable(control, visible)) {
                return false;
            }
            
            HclDoc m_doc = mActivity.mHclViewLayout.doc;
            if( m_doc == null) {
                return false;
            }
            
            if( false == m_doc.isProtectionEnabled() && 
                false == m_doc.isEditingMode() && 
                1 == m_doc.getSelectedSheets()) {
                return true;
            }
            return false;
        }
    }

    /**
     * Locale.equals compares language, country and variant, so a default of ko_KR or plain ko
     * shows the control, while a locale such as ko_KP collapses it. Visibility is set before the
     * base modifyUI runs.
     */
    public class ToHanjaDlgUpdater extends HclUpdater {
        @Override
        protected void modifyUI(IControl control, int visible) {
            if (Locale.getDefault().equals(Locale.KOREA) || Locale.getDefault().equals(Locale.KOREAN)) {
                control.setControlVisible( Attribute.Visible.Show.getValue());
            } else {
                control.setControlVisible( Attribute.Visible.Collapse.getValue());
            }
            super.modifyUI(control, visible);
        }
    }
    

    public class InsertWordshopListUpdater extends HclBaseUpdater {
        /**
         * Language seen on the previous modifyUI call; set on the first call, compared on later
         * ones to spot a change.
         */
        String lang = null;

        @Override
        protected void modifyUI(IControl control, int visible) {
            HCell frame = (HCell) FrameEngine.getInstance().getFrameActivity();
            Context context = null;
            List list = null;
            // Nothing is built when there is no frame activity or the control has no view context.
            if( frame  == null || (context = control.getViewContext()) == null || 
                (list = (List) control) == null) {
                return  ; 
            }   

            if(lang == null) {
                lang = Locale.getDefault().getLanguage();
            }
            String langNow = Locale.getDefault().getLanguage();                
            // A language change clears the items only when the old or new language is Korean,
            // forcing the images below to be redrawn; a change between two other languages keeps
            // them. The stored language is updated either way.
            if( !lang.equals(langNow)) {
                if( lang.equals(Locale.KOREA.getLanguage()) ||
                    lang.equals(Locale.KOREAN.getLanguage()) ||    
                    langNow.equals(Locale.KOREA.getLanguage()) ||
                    langNow.equals(Locale.KOREAN.getLanguage())) {
                    list.removeItemAll() ; // for new language
                }
                lang = langNow;
            }
            
            // Five columns by default; the list whose ID equals the string ID of
            // {IDS_InsertWordshopList} gets -1 instead.
            int colNum = 5;
            if( list.getId() == FrameEngine.getInstance().getStringManager().getIdByString(frame, "{IDS_InsertWordshopList}")) {                
                colNum = -1;
            }
                      
            // Images are made only while the list is empty, that is on the first call or after the
            // language clear above.
            if (list.getItemCount() == 0) { // set image
                int size = list.getSkin().getSize(SizeInfo.Type.WordshopListItemSize);  
                int size2 = size;      
                
                // Below density 2 each preview is drawn at 88 pixels and scaled by size/88; for
                // example a skin size of 66 gives f = 0.75 and a 66-pixel bitmap. At density 2 or
                // more it is drawn at the skin size with f = 1.
                if( DisplayUtil.getDensity(context)<2 ) {
                    size2 = 88;
              }
              
              float f = (DisplayUtil.getDensity(context)<2 ) ? size /(float)88 : 1 ;
              
                // At most 25 previews; the loop stops at the first index the application cannot
                // draw, and that index's bitmap is not added.
                for (int i = 0; i < 25; i++) {
                    Label label = new Label(control.getViewContext(), FrameEngine.getInstance().getSkin());
                    label.setContainerType(Attribute.ContainerType.List);
                    label.setControlWidth(size2);
                    label.setControlHeight(size2);

                    Bitmap bitmap = Bitmap.createBitmap(size2, size2, Bitmap.Config.ARGB_8888);
                    if( !frame.mHclViewLayout.app.onDrawWordshopStyle(bitmap, i, size2, size2)) {
                        break; // because end of the list
                    }                         
                    
                    label.setBitmap(DisplayUtil.getScaledBitmap(bitmap,f));
                        
                    list.addItem(label);
                }
                // The column count is set even when the loop stopped early.
                list.setColNum(colNum);
            }
        }
    }
    
    public class InsertWordshopListMenuUIUpdater extends HclBaseUpdater {
        @Override
        protected boolean beforeCheckEnable(IControl control, int visible) {
            // A null control or activity and an unopened view fail first; then the base result is
            // forced false when the document is protected.
            if(!(  control != null && mActivity != null)) return false;
            
            if( mActivity.mHclViewLayout.view.isOpened() != true ) {
                return false;
            }
            
            boolean b = super.beforeCheckEnable(control, visible);
                       
            HclDoc doc = mActivity.mHclViewLayout.doc;
            if( doc.isProtectionEnabled() ) { // check state using HCL lib.
                b = false;
            }   
            return b;
        }

        /**
         * Base check, then a document that is not in editing mode; protection is handled in the
         * pre-check instead.
         */
        @Override
        public boolean checkEnable(IControl control, int visible) {
            if( !super.checkEnable(control, visible)) {
                return false;
            }
            HclDoc doc = mActivity.mHclViewLayout.doc;
            if( doc == null) {
                return false;
            }
            
            if( doc.isEditingMode() ) {
                return false;
            }
            return true;
        }
    }

    
    public class InsertWordshopDlgUpdater extends HclBaseUpdater {
    	/**
    	 * Same rule as the gallery updater, testing isEditing with a single selected sheet.
    	 */
    	@Override
        public boolean checkEnable(IControl control, int visible) {
            if( !super.checkEnable(control, visible)) {
                return false;
            }
            
            HclDoc m_doc = mActivity.mHclViewLayout.doc;
            if( m_doc == null) {
                return false;
            }
            
            if( false == m_doc.isProtectionEnabled() && 
                false == m_doc.isEditing()  && 
                1 == m_doc.getSelectedSheets()) {
                return true;
            }
            return false;
        }
    }
    
    public class InsertShapeListUpdater extends HclBaseUpdater {
    }
}
