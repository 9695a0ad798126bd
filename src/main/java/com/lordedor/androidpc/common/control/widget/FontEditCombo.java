/*
 * Runs an editable font combo: an edit field paired with an InnerFontCombo font list. While
 * searching, the typed text filters a separate search adapter and comboList. In that mode the
 * inner combo takes focus, key handling and popup contents from that filtered list; otherwise it
 * defers to FontListCombo. Added fonts are filtered by caption and path, and any change to the
 * item set resets the cached measure size and maximum width. Picking an item records it as recent,
 * sets the typeface, and copies the caption into the edit field.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;

public class FontEditCombo extends EditCombo implements IControl, IFontCombo {
	/**
	 * Starts at -1 and is only stored and returned here.
	 */
	private int currentLangIndex = -1;

    @Override
    public boolean getKeyboardFocus() {
        return super.getKeyboardFocus();
    }
    
    @Override
    public void setKeyboardFocus(boolean val) {
        super.setKeyboardFocus(val);
        
        // When focus is lost outside a search, changeAdapter runs again; the edit field loses
        // focus in both cases.
        if(val==false) {
            if(!isSearching()) {
                changeAdapter();
            }
            edit.clearFocus();
        }
    }

    @Override
    public void setSelectedByCaption(String caption) {
    	// Skipped during a search so the typed text is not overwritten, or when the caption is
    	// already shown. The typeface is set before the membership check; an unknown caption
    	// empties the edit field and selects index -1.
    	if(isSearching() || edit.getText().toString().equals(caption)) return;
    	setTypeface(caption);
        if (combo.hasItem(caption)) {
            edit.setText(caption);
            combo.setSelectedByCaption(caption);
        } else {
        	edit.setText("");
            combo.setSelectedIndex(-1);
        }
    }
    
    @Override
    public void setTextBySelectChanged() {
        // The text and typeface follow getCurItem, which depends on the searching mode.
        String caption = getCurItem();
        setTypeface(caption);
        edit.setText(caption);
    }
    
    @Override
    public void touchedKeyboardFocus(IView prevFocus, boolean isSet){
    	// Losing focus by touch ends search mode before the parent class handles it.
    	if(!isSet) setSearching(false);
    	super.touchedKeyboardFocus(prevFocus, isSet);
    }

    /**
     * Initialized before the constructor body runs, which then adds a trailing "/" if one is
     * missing. The prefix test in addItem then matches only files inside that folder: "/x/fonts"
     * becomes "/x/fonts/", so "/x/fontsB/a.ttf" no longer matches.
     */
    private String sharedPath = SuitePathResolver.resolvePath("getFontsPath");
	public FontEditCombo(Context context, ISkin skin, PopupManager popupManager) {
		super(context, skin, popupManager);
		// make sure the shared font path ends with a separator
		if(sharedPath.lastIndexOf("/")!=sharedPath.length()-1) {
			sharedPath += "/";
		}
	}

	@Override
    protected Combo createCombo() {
        // Supplies the inner font list, whose constructor installs the outer search adapter.
        return new FontEditCombo.InnerFontCombo(getContext(), getSkin(), getPopupManager());
    }
	
	@Override
	public void addItem(String caption, String filePath, boolean dataFont) {
		// Null or empty caption or path adds nothing and leaves the caches untouched.
		if(caption==null || filePath==null ) return;
		if(caption.length()==0 || filePath.length()==0) return;
		
		// Only non-data fonts are filtered: a caption containing any listed name is dropped.
		// Otherwise the path must start with the system font folder or with sharedPath. Data fonts
		// skip both checks.
		if(!dataFont) {
			String macro[] = {"Han Serif Book","Han Sans Calibri","Han Sans Century","Han Sans Lucida","Han Serif Palatino","Han Graph Papyrus"};
			boolean isMacro = false;
			for(int i=0; i<macro.length; i++) {
				if(caption.indexOf(macro[i])>=0) isMacro = true;
			}
			if(isMacro) return;
			
			boolean isVisible = false;
			if(filePath.indexOf("/system/fonts/")==0) isVisible = true;		// system font
			else if(filePath.indexOf(sharedPath)==0) isVisible = true;		// shared font
			if(!isVisible) return;
		}
		
		((FontEditCombo.InnerFontCombo)(combo)).addItem(caption, filePath, dataFont);
		// Clearing both caches makes the next measure recompute the width from the new item set.
		setCachedMeasureSize(null);
		cachedMaxWidth = 0;
	}
	
	@Override
	public List.IListItem getItemByIndex(int index) {
        if (isSearching()) {
            // 입력 문자열로 리스트를 찾는 경우
            int listIndex = combo.convertComboArrayIndexFromUserInputIndex(index);
            String caption = getAdapter().getItem(listIndex);
            if (caption == null) return null;
            if (caption.length() == 0) return null;
            
            if (comboList == null) return null;
            
            // A linear scan that returns the first item whose caption is equal; items with a null
            // caption are skipped, and no match gives null.
            for (int i=0; i<comboList.getItemCount(); i++) {
                List.IListItem listItem = comboList.getListItem(i);
                if( listItem==null )	continue;
                if( listItem.getCaption()==null )	continue;
                if (listItem.getCaption().compareTo(caption) == 0) {
                    return listItem;
                }
            }
            
            return null;
        }
		// Outside search mode the inner combo resolves the index directly.
		return ((FontEditCombo.InnerFontCombo)combo).getItemByindex(index);
	}

	public void addMoreItem(String fontName) {
		((FontEditCombo.InnerFontCombo)(combo)).addMoreItem(fontName);
		setCachedMeasureSize(null);
		cachedMaxWidth = 0;
	}
	
	@Override
	public void addMoreItem(String fontName, String filePath) {
		((FontEditCombo.InnerFontCombo)(combo)).addMoreItem(fontName, filePath);
		setCachedMeasureSize(null);
		cachedMaxWidth = 0;
	}
	
	public void removeMoreItem(String fontName) {
		((FontEditCombo.InnerFontCombo)(combo)).removeMoreItem(fontName);
		setCachedMeasureSize(null);
		cachedMaxWidth = 0;
	}

	/**
	 * Unlike adding or removing items, recording a recent font leaves the size caches alone.
	 */
	public void addRecentItem(String fontName) {
		((FontEditCombo.InnerFontCombo)(combo)).addRecentItem(fontName);
	}
	
	public Typeface getTypeface(String fontName) {
		return ((FontEditCombo.InnerFontCombo)(combo)).getTypeface(fontName);
	}
	
    @Override
    public String getCurItem() {                      			
        if (isSearching()) {
            // While searching, the combo's own current item is returned. Otherwise the selected
            // position is checked against the two special indexes first: do-not-care gives "", and
            // user-defined gives the raw edit text.
            return combo.getCurItem();
        }
        int index = combo.getSelectedItemPosition();
        if (index == combo.getDoNotCareArrayIndex()) {
            return "";
        } else if (index == combo.getUserDefinedArrayIndex()) {
            return edit.getEditText();
        } else {
            return getAdapter().getItem(index);
        }
    }
	
    @Override
    public void clearFocus() {
    	super.clearFocus();
    }
    
	@Override
	public int getCurrentLangIndex() {
		return currentLangIndex;
	}

	@Override
	public void setCurrentLangIndex(int index) {
		currentLangIndex = index;
	}
	
	/**
	 * Each focus and keyboard override checks the outer searching flag. In search mode it calls
	 * the combo-prefixed helpers, which work on the filtered list; otherwise it calls the
	 * FontListCombo behavior.
	 */
	class InnerFontCombo extends FontListCombo {
		public InnerFontCombo(Context context, ISkin skin, PopupManager popupManager) {
			super(context, skin, popupManager);
			// Registers a ComboArrayAdapter over this inner combo as the outer control's search
			// adapter.
			FontEditCombo.this.selfObject.setSearchAdapter(new Combo.ComboArrayAdapter<>(getContext(), getSkin(), this));
		}
		
        @Override
        public IControl getFocusedView() {
            if (FontEditCombo.this.isSearching()) {
                return getComboFocusedView();
            }
            return super.getFocusedView();
        }

        @Override
        public Object keyboardProc(IKeyboardSupport.KeyType keyType) {
            if (FontEditCombo.this.isSearching()) {
                return this.comboKeyboardProc(keyType);
            }
            return super.keyboardProc(keyType);
        }
        
        @Override
        public boolean getKeyboardFocus(){
            if(FontEditCombo.this.isSearching()) {
                return this.getComboKeyboardFocus();
            }
            return super.getKeyboardFocus();
        }
        
        @Override
        public void setKeyboardFocus(boolean val){
            // The focus flag is always set; only the follow-up call depends on the mode.
            setFocus(val);
            if(FontEditCombo.this.isSearching()) {
                this.setComboKeyboardFocus(val);
            } else {
                super.setFocus(val);
            }
        }
        
        @Override
        public void touchedKeyboardFocus(IView prevFocus, boolean isSet){
            setKeyboardFocus(isSet);
            if(FontEditCombo.this.isSearching()) {
                this.comboTouchedKeyboardFocus(prevFocus, isSet);
            } else {
                super.touchedKeyboardFocus(prevFocus, isSet);
            }
        }

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// Margins are forced to zero after every measure pass.
			setControlMargin(0, 0, 0, 0);
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			FontEditCombo.this.skin.drawEditInnerCombo(FontEditCombo.this.selfObject, this, canvas);
		}

		@Override
		public void invalidateView() {
			super.invalidateView();
		}
		
		@Override
		protected void preOpenPopup(boolean isKeyMessage, boolean isCall) {
	        // If the popup is requested while the soft keyboard is up and the edit field has lost
	        // focus, the open is postponed. A message with what 1 and arg1 carrying isKeyMessage
	        // goes to the popup handler 200 ms later, and nothing else runs now.
	        if(isCall && FontEditCombo.this.getFrameListener().isShownSoftKeyboard() && FontEditCombo.this.lostEditFocus) {
	            Message msg = new Message();
        		msg.what = 1;
        		msg.arg1 = isKeyMessage?1:0;	// pass parameter isKeyMessage as arg1
        		FontEditCombo.this.getPopupHandle().sendMessageDelayed(msg, 200L);
	            return;
	        }
	        
			// Search mode ends and the adapter is switched back before the popup opens.
			FontEditCombo.this.selfObject.edit.clearFocus();
        	FontEditCombo.this.setSearching(false);
        	FontEditCombo.this.changeAdapter();
			super.preOpenPopup(isKeyMessage, isCall);
			
			// For a direct call, the combo takes keyboard focus only if the popup actually opened.
			if(isCall) {
	            if (isPopupOpened()) {
	                FontEditCombo.this.combo.touchedKeyboardFocus(FontEditCombo.this.combo, true);
	            } else {
	                FontEditCombo.this.combo.touchedKeyboardFocus(FontEditCombo.this.combo, false);
	            }
			}
        	FontEditCombo.this.lostEditFocus = false;
		}
		
		@Override
        protected IControl makeContentsView() {
            if (FontEditCombo.this.selfObject.isSearching()) {
                // During a search an empty filtered list gives null, so the popup has no contents.
                if(FontEditCombo.this.selfObject.comboList.getItemCount() == 0) {
                	return null;   				
                }
                // The filtered list is sized to the popup. It gets a listener only once, is
                // scrolled to the current selection, and is shown at scale 1.0 with font images
                // cached.
                FontEditCombo.this.selfObject.comboList.setControlWidth(getListWidth());
                FontEditCombo.this.selfObject.comboList.setControlHeight(getListHeight());
                if( FontEditCombo.this.selfObject.comboList.getControlListener()==null ) {
                	FontEditCombo.this.selfObject.comboList.setControlListener(new Combo.ComboListControlListener(this));
                }
                FontEditCombo.this.selfObject.comboList.scrollToIndex(this.getSelectedIndex());
                FontEditCombo.this.selfObject.comboList.setScaleRate(1.0f);
                FontEditCombo.this.selfObject.comboList.setFontImageCache(true);
                                
				// update it's focusing and selection state
				getPopupAnchor().updateView(0);
                return FontEditCombo.this.selfObject.comboList;
            } else {
                return super.makeContentsView();
            }
        }
        
        @Override
        protected IControl getPopupAnchor() {
            return FontEditCombo.this.selfObject;
        }
		
		@Override
		void doActorItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// The order matters: onItemSelected ends search mode before the current item is read.
			// That caption is recorded as recent, and the outer control is notified and its text
			// updated. Then the external listener runs and the state is serialized.
			onItemSelected(parent, view, position, id);
			String fontName = FontEditCombo.this.getCurItem();
			((InnerFontCombo) FontEditCombo.this.combo).addRecentItem(fontName);
			FontEditCombo.this.selfObject.doActorItemSelected();
			FontEditCombo.this.selfObject.setTextBySelectChanged(fontName);
			
			if(getOnComboItemSelectedActorListener()!=null) {
				getOnComboItemSelectedActorListener().onItemSelected(parent, view, position, id);
			}
			serialize(true);
		}
		
        @Override
        public void onItemSelected(final AdapterView<?> parent, final View view, final int itemPosition, final long id) {
        	FontEditCombo.this.selfObject.setSearching(false);
        	super.onItemSelected(parent, view, itemPosition, id);
        }
        
		@Override
		public void sendLivePreview(List comboList, LivePreviewData livePreviewData) {
			if (livePreviewData == null) return;
			
			// The hovered list index is the low part of lParam; a negative value sends nothing.
			int index = LivePreviewData.LoParam(livePreviewData.getLParam());
			if (index < 0) return;
			
			List.IListItem listItem = comboList.getListItem(index);
			if (listItem == null) return;
			if (listItem.getCaption() == null) return;
			
			// Turns the caption into an adapter position relative to the first real entry:
			// position 5 with a start array index of 2 gives 3.
			index = FontEditCombo.this.selfObject.getAdapter().getPosition(listItem.getCaption()) - FontEditCombo.this.combo.getStartArrayIndex();
			
            // The preview is sent only when a frame listener is attached.
            if (this.getFrameListener() != null) {
                livePreviewData.setLivePreviewData(this.getPopupAnchor(), LivePreviewData.State.ListHoverItem, LivePreviewData.MakeParam(0, index), livePreviewData.getWParam());
                this.getFrameListener().onPreview(livePreviewData);
            }
		}
	}
	
}
