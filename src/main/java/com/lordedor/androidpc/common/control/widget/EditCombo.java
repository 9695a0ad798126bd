package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.PopupManager;
import com.lordedor.androidpc.common.control.TypefaceManager;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;

/*******************************************************************************
 * EditCombo는 Text를 입력하여 찾기로 한 목록을 검색하는 기능과 List에서 선택한 값을 표시하는 기능을 지원한다.
 * 사용된 모듈을 살펴보면 아래와 같다.
 * - Linear : EditCombo로 구성되는 영역에 배경을 그린다.
 * - Edit : EditText를 감싸고 있는 모듈로서 프레임웍으로 부터 Text를 얻어오고 지정하도록 한다.
 *          EditCombo에는 속한 Edit은 사용자가 Text를 입력하면 이를 Combo의 Adapter에 전달하여 찾기 해달라고 요청한다.
 * - Combo : List의 Adapter를 소유하고 List에 지정한다.
 *           EditCombo가 List를 소유하고 관리하기 위해 사용되는 모듈이다.
 *           List의 Adapter를 얻어오고, Adapter에서 정보를 얻어오며, 선택된 Adapter의 값을 Edit에 값을 전달한다.
 * - List : 콤보의 팝업 목록을 표시하는 모듈이다.
 *          EditCombo에 속한 Combo와 연결되어 생성되며, List에서 값이 선택되면 이벤트가 발생한다.
 * - Adapter : Combo안에서 목록을 관리하는 기능을 제공한다.
 * 
 * - 선언
 *   control = new EditCombo(getContext(), skin, popupManager);
 *   ((EditCombo)control).setFrameListener(this);
 *   ((EditCombo)control).setControlListener(this);                  // ControlListener 지정하지 않으면 Actor 전달을 하지 않는다.
 *
 * - 이벤트
 *    - list에서 item 선택하거나 Edit 입력을 완료하여 EditCombo 내의 Combo의 값을 변경할 때 ControlListener로 Actor가 전달된다.
 ******************************************************************************/

public class EditCombo extends Linear implements TextView.OnEditorActionListener, IControl {
	/**
	 * Delay in milliseconds before a key-opened popup is retried while the soft keyboard is still
	 * showing. InnerCombo.preOpenPopup posts it through PopupHandler.
	 */
	protected final static int DELAY_POPUP_INTERVAL      = 200;
	protected final static int MESSAGE_DELAY_POPUP       = 1;
	
	/**
	 * These equal Android InputType combinations: 2 is the number class, 8194 = 2 | 8192 (decimal
	 * flag), 4098 = 2 | 4096 (signed flag), 12290 = 2 | 4096 | 8192. doActorEditChanged compares
	 * the input type with == against only Number and NumberDecimal, so signed types take the
	 * adapter-lookup branch there.
	 */
	public static final int Number                       = 2;
	public static final int NumberDecimal                = 8194;
	public static final int NumberSigned                 = 4098;
	public static final int NumberSignedDecimal          = 12290;
	
	/**
	 * Lets inner classes pass the outer object. It is assigned before createCombo runs, because
	 * the InnerCombo constructor dereferences it.
	 */
	protected EditCombo selfObject                       = null;                           // parameter 전달 시에 객체 전달용 변수
	protected Edit edit                                  = null;
	protected Combo combo                                = null;     
	protected List comboList                             = null;         
	/**
	 * Set when the edit loses focus while an input method is active. preOpenPopup defers a
	 * key-opened popup while it is set, then resets it.
	 */
	protected boolean lostEditFocus                      = false;
	private PopupManager popupManager                    = null;
	/**
	 * Widest item width seen under an EXACTLY width spec. changeAdapter gives each search row at
	 * least this width, and clearCachedSize resets it to 0.
	 */
	protected int cachedMaxWidth					     = 0;
	private boolean isFitEditSize                        = false;                          // Edit의 최소 폭을 측정 크기에 반영할지 여부 
	private IMnemonic mnemonic                           = null;                           // 단축키 정보
	private boolean searching                            = false;
	private ArrayAdapter<String> adapter                 = null;                           // 콤보내의 adapter
	private ArrayAdapter<String> searchAdapter           = null;                           // 검색의 경우 사용하는 adapter
	private boolean focus                                = false;                          // 키보드로 포커스를 받았는지 여부
	private boolean isFilteringMode                      = false;                          // Number Type에 따른 값 검색
	/**
	 * Measured size reused across onMeasure calls. When it is null, the next measure re-measures
	 * every item; adding or removing items, a fit string and density changes clear it.
	 */
	private Size cachedMeasureSize                       = null;		
	private PopupHandler popupHandle                     = null;                           // 콤보 열기 관련 처리 핸들러
	private boolean previewMode                          = false;                          // 미리보기 모드 여부
	private int previewIndex                             = -1;                             // 미리보기 모드일 때, 보여주기 위해 선택된 Index

	/**
	 * Handles only MESSAGE_DELAY_POPUP, where arg1 is 1 for down. It calls preOpenPopup with
	 * openPopupByKey true again, so while the keyboard is still shown and lostEditFocus is still
	 * set, the message is posted again another DELAY_POPUP_INTERVAL later.
	 */
	protected class PopupHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
    		if (msg.what == MESSAGE_DELAY_POPUP) {
    			boolean isDown = (msg.arg1 == 1 ? true : false);
    			combo.preOpenPopup(isDown, true);
            }
        }
	}
	
	/**
	 * EditCombo에서 사용하는 Combo로서 그리기, 팝업 열기, 검색 목록 표시를 EditCombo에 맞게 처리한다.
	 */
	class InnerCombo extends Combo {
		/**
		 * 생성자
		 * @param context : 문맥
		 * @param skin : 스킨
		 * @param popupManager : 팝업 매니저
		 */
		public InnerCombo(Context context, ISkin skin, PopupManager popupManager) {
			super(context, skin, popupManager);
			// Each InnerCombo installs a new search adapter on the outer EditCombo, so selfObject
			// must already be set when createCombo is called.
			selfObject.setSearchAdapter(new ComboArrayAdapter<String>(getContext(), getSkin(), this));
		}
		/**
		 * 크기를 측정하고 여백을 없앤다.
		 */
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// Margins are reset after every measure so the combo sits directly against the edit.
			setControlMargin(0, 0, 0, 0);
		}
		
		/**
		 * 컨트롤이 변경되었을 때 다시 그려진다.
		 * @param canvas : 캔버스
		 */
		@Override
		protected void onDraw(Canvas canvas) {
			EditCombo.this.skin.drawEditInnerCombo(selfObject, this, canvas);
		}
		/**
		 * 무효화
		 */
		@Override
		public void invalidateView() {
			super.invalidateView();
		}
		
		@Override
		protected void preOpenPopup(boolean isDown, boolean openPopupByKey) {
			// 소프트 키보드가 닫히는 중이면 잠시 후에 팝업을 연다.
			if (openPopupByKey == true && EditCombo.this.getFrameListener().isShownSoftKeyboard() && (EditCombo.this.lostEditFocus == true)) {
				// Instead of opening now, the popup is retried after DELAY_POPUP_INTERVAL ms via
				// PopupHandler.
				Message msg = new Message();
				msg.what = MESSAGE_DELAY_POPUP;
				msg.arg1 = isDown ? 1 : 0;
				EditCombo.this.getPopupHandle().sendMessageDelayed(msg, DELAY_POPUP_INTERVAL);
			} else {
				// Order matters: the text is reset to the current item and searching is turned off
				// before changeAdapter, so the popup shows the full spinner list and not the
				// filtered one. InnerEdit.setText keeps this text change from starting a search.
				selfObject.edit.setText(getCurItem());
				selfObject.edit.clearFocus();
				EditCombo.this.setSearching(false);
				EditCombo.this.changeAdapter();
				super.preOpenPopup(isDown, openPopupByKey);
				// After a key-opened popup, the combo keeps keyboard focus only if the popup
				// actually opened.
				if (openPopupByKey) {
					if (isPopupOpened()) {
						EditCombo.this.combo.touchedKeyboardFocus(EditCombo.this.combo, true);
					} else {
						EditCombo.this.combo.touchedKeyboardFocus(EditCombo.this.combo, false);
					}
				}
				// Cleared last because edit.clearFocus above can set it again through
				// InnerEdit.onFocusChanged.
				EditCombo.this.lostEditFocus = false;			
			} 
		}
		
		/** 
		 * 검색 중이면 검색 목록 List를, 아니면 기본 목록을 Popup에 표시할 컨트롤로 리턴한다.
		 */
		@Override
		protected IControl makeContentsView() {
			if(selfObject.isSearching()) {
				// While searching with no matching rows, null is returned and no list is shown.
				// The list's listener is attached only once.
				if (selfObject.comboList.getItemCount() == 0) {
					return null;
				}
				selfObject.comboList.setControlWidth(getListWidth());
				selfObject.comboList.setControlHeight(getListHeight());
				if (selfObject.comboList.getControlListener() == null) {
					selfObject.comboList.setControlListener(new ComboListControlListener(this));
				}
				return selfObject.comboList;
			} else {
				return super.makeContentsView();
			}
		}

		/**
		 * 실제 콤보의 Anchor는 EditCombo이다.
		 */
		@Override
		protected IControl getPopupAnchor() {
			// The popup is anchored on the whole EditCombo, which matches the
			// requestDismissByAnchor(this) calls in EditCombo.
			return selfObject;
		}
		
		/** 
	     * List Item 클릭 시 호출되는 이벤트 (사용자가 선택한 것만 적용)
	     */
		@Override
		void doActorItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// onItemSelected runs first and ends the search, so setTextBySelectChanged below reads
			// the item from the full list rather than the search results.
			onItemSelected(parent, view, position, id);
			
			selfObject.doActorItemSelected();  // List에서 선택한 항목이 바뀌었을 때 이벤트 전달
			// 선택된 값으로 Edit의 text를 변경한다.
			selfObject.setTextBySelectChanged();
			
			if (getOnComboItemSelectedActorListener() != null) {
			    getOnComboItemSelectedActorListener().onItemSelected(parent, view, position, id);
			}		
		}
		
		/**
		 * 콤보에서 아이템이 선택되었을 때 호출되는 이벤트 (사용자가 선택한 것외에 프로그램에 의해 재선택된 경우도 적용)
		 */
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// This also runs for selections made by code, so any selection ends the search state.
			selfObject.setSearching(false); // 선택된 경우 재검색 하지 않는다. 
			super.onItemSelected(parent, view, position, id);
		}
	}
	
	/**
	 * EditCombo 전용 동작(검색, 포커스, 소프트 키보드 처리)을 위해 Edit을 오버라이드하여 사용한다.
	 */
	class InnerEdit extends Edit {
		/**
		 * True only while setText runs, so text set by code never starts a search; only typed text
		 * does.
		 */
		private boolean changeSetText = false;
		
		public InnerEdit(Context context, ISkin skin) {
			super(context, skin);
		}
		
		@Override
		protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
			// Losing focus ends the search and makes the edit read-only until the next touch
			// release in onTouchEvent.
			if (gainFocus == false) {
				selfObject.setSearching(false);
				setEditable(false);
			}
			if (gainFocus == false) {
				// lostEditFocus is set only when an input method is active, which is the case
				// preOpenPopup defers for.
				InputMethodManager imm = (InputMethodManager)getViewContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null && imm.isActive()) {
					EditCombo.this.lostEditFocus = true;
					imm.hideSoftInputFromWindow(getWindowToken(), 0); // soft keyboard를 숨긴다.
				}
			} else {
				EditCombo.this.lostEditFocus = false;
			}
			super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if(EditCombo.this.getControlEnabled() == false) {
				return false;
			}
			
			// Editing is enabled and focus requested on finger release; focus loss turns editing
			// off again.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				setEditable(true);
				requestFocus();
			}
			
			return super.onTouchEvent(event);
		}
		
		@Override
		protected void onTextChanged (CharSequence s, int start, int before, int count) {
			// Every text change rebuilds the adapter, but only typed changes enter search mode.
			if (changeSetText == false) {
				selfObject.setSearching(true); 
			}
		    selfObject.changeAdapter();
		    super.onTextChanged(s, start, before, count);
		}
		
		@Override
		public void setText(CharSequence text, BufferType type) {
			changeSetText = true;
			super.setText(text, type);
			changeSetText = false;
		}
		
		@Override
		public boolean getKeyboardFocus() {
			return super.getKeyboardFocus();
		}
		
		@Override
		public void setKeyboardFocus(boolean focus) {
			// Losing keyboard focus drops the search results and returns to the full list.
			if (focus == false) {
				selfObject.setSearching(false);
				selfObject.changeAdapter();
			}
			super.setKeyboardFocus(focus);
		}
		
		@Override
		public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
			if(EditCombo.this.getControlEnabled() == false) {
				return false;
			} else {
				return super.requestFocus(direction, previouslyFocusedRect);
			}
		}
		
	}
	
	/**
	 * 생성자
	 * @param context : 문맥
	 * @param skin    : 스킨
	 * @param popupManager : 팝업 매니저
	 */
	public EditCombo(Context context, ISkin skin, PopupManager popupManager) {
		// Order: selfObject is set before createCombo, and edit and combo exist before
		// setDefaultValues configures both. The edit is attached before the combo in this
		// horizontal Linear.
		super(context, skin);
		this.selfObject = this;
		this.popupManager = popupManager;
		setVert(false);
		setWillNotDraw(false);
		
		this.edit = new InnerEdit(context, skin);
		this.edit.setVisibleBorder(false);
		this.edit.setEditable(true);
		this.edit.setOnEditorActionListener(this);
		this.combo = createCombo();
		this.comboList = new List(context, skin, this.combo);
		comboList.setContainerType(Attribute.ContainerType.Combo);
		setControlWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		setControlHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		setDefaultValues();
		initEditCombo();
		if (getSkin() != null) {
			getSkin().initDrawLinear(this);
		}
		attachControl(edit);
		attachControl(combo);
	}
	
	/**
	 * 팝업 관리자를 얻는다.
	 * @return 팝업 관리자 객체
	 */
	public PopupManager getPopupManager() {
		return this.popupManager;
	}
	
	/**
	 * 팝업 관리자를 지정한다.
	 * @param popupManager : 팝업 관리자 객체
	 */
	public void setPopupManager(PopupManager popupManager) {
		this.popupManager = popupManager;
	}
	
	/**
	 * 사이즈를 리턴한다. 
	 * @return 사이즈
	 */
	protected Size getCachedMeasureSize() {
		return this.cachedMeasureSize;
	}
	
	/**
	 * 사이즈를 지정한다.
	 * @param cachedMeasureSize : 사이즈 
	 */
	protected void setCachedMeasureSize(Size cachedMeasureSize) {
	    this.cachedMeasureSize = cachedMeasureSize;
	}
    
    /**
     * 검색 중인 경우인지 확인
     * @return true : 검색중이면, false : 검색 상태가 아니면
     */
    public boolean isSearching() {
		return this.searching;
	}
	
    /**
     * 검색 중인지 상태를 지정한다.
     * @param searching : true : 검색중, false : 검색중이 아니다.
     */
    protected void setSearching(boolean searching) {
    	// Without an edit there is nothing to search, so the flag is forced false.
    	if (this.edit == null) {
    		this.searching = false;
    		return;
    	}
    	this.searching = searching;
    }
    
    /**
     * 검색 중인 경우 data adapter를 변경한다.
     */
    @SuppressWarnings("unchecked")
    protected void changeAdapter() {
        if (this.edit == null) {
            setSearching(false);
            return;
        }
        if (isSearching() && this.edit.getText().toString() != "") {
            // While searching, the edit font goes back to Typeface.DEFAULT.
            setTypeface(null);
            // The search adapter starts with the same two leading rows as the spinner adapter, so
            // getStartArrayIndex applies to both. After them comes each item whose first
            // characters, as many as were typed, match case-insensitively; e.g. "ar" keeps "Arial"
            // and "ARIAL Black" but not "Car" or "A".
            this.getSearchAdapter().clear();
            this.getSearchAdapter().add(combo.getDoNotCareObject());
            this.getSearchAdapter().add(combo.getUserDefinedObject());
            
            int inputLength = edit.getText().length();
            for (int i = combo.getStartArrayIndex(); i < combo.getAdapterForSpinner().getCount(); i++) {
                // The length check comes first, so subSequence never reaches past the end of a
                // shorter item.
                if (inputLength <= this.combo.getAdapterForSpinner().getItem(i).length() && 
                        edit.getText().toString().equalsIgnoreCase(this.combo.getAdapterForSpinner().getItem(i).subSequence(0, inputLength).toString())) {
                    this.getSearchAdapter().add(this.combo.getAdapterForSpinner().getItem(i));
                }
            }
            
            this.setAdapter(this.getSearchAdapter());
            this.comboList.setUnselectAll();
            this.comboList.removeItemAll();
            
            DataSource comboList = new DataSource("", null, 0, 0);            
            // List rows skip the leading rows. The row at the combo's selected index plus the
            // start offset is marked selected.
            for (int i = combo.getStartArrayIndex(); i < this.getAdapter().getCount(); i++) {
                String caption = this.getAdapter().getItem(i);
                Data comboData = new Data(getContext());;
                comboData.setCaption(caption);
                comboData.setDataType(Attribute.DataType.Combo);
                if (i == this.getSelectedIndex() + combo.getStartArrayIndex()) {
                    comboData.setSelected(true);
                }

                // Row width is the larger of the combo's measured width minus the item margin and
                // cachedMaxWidth; e.g. 300 - 20 = 280 against 250 gives 280.
                int maxWidth = this.getMeasuredWidth() - skin.getComboItemMarginWidth();                
				comboData.setWidth(Math.max(this.cachedMaxWidth, maxWidth));
				comboList.add(comboData);
            }
            this.comboList.setDataSource(comboList);
            if (isSearching()) {
            	combo.openPopup(false);
            }
        } else {
        	// When not searching, the current adapter returns to the combo's spinner adapter.
        	this.setAdapter(this.combo.getAdapterForSpinner());
        }
    }
    
    /**
	 * 현재 검색 데이터 어댑터 (Adapter/SearchAdapter)를 얻는다.
	 * @return 데이터 어댑터
	 */
    public ArrayAdapter<String> getAdapter() {
        // Lazily defaults to the spinner adapter and clears searching, since that adapter holds no
        // search result.
        if (this.adapter == null) {
        	setSearching(false);
            this.adapter = this.combo.getAdapterForSpinner();
        }
        return this.adapter;
    }
    
    /**
     * 현재 검색 데이터 어댑터 (Adapter/SearchAdapter)를 지정한다.
     * @param adapter : 데이터 어댑터
     */
    public void setAdapter(ArrayAdapter<String> adapter) {
        this.adapter = adapter;
    }
    
    /**
     * 검색된 값만 포함하고 있는 데이터 어댑터를 얻는다.
     * @return 데이터 어댑터
     */
    public ArrayAdapter<String> getSearchAdapter() {
        return this.searchAdapter;
    }
    
    /**
     * 검색된 값만 포함하고 있는 데이터 어댑터를 지정한다.
     * @param adapter : 데이터 어댑터
     */
    public void setSearchAdapter(ArrayAdapter<String> adapter) {
        this.searchAdapter = adapter;
    }
	
    /**
     * Edit의 Align 정보를 리턴한다.
     * @return gravity
     */
	public int getControlGravity() {
		// Combines the edit's horizontal and vertical alignment bits into one gravity.
		return this.edit.getControlHorizAlign() | this.edit.getControlVertAlign();
	}
	
	/**
	 * 수평 정렬 정보를 지정한다.
	 * @param gravity : 수평 정렬 정보
	 */
	@Override
	public void setControlHorizAlign(int gravity) {
		this.edit.setControlHorizAlign(gravity);
	}

	@Override
	public void destroy() {
		// 사용되는 cache 및 List 모듈, mnemonic에 대한 제거
		this.cachedMeasureSize = null;
		if (this.comboList != null) {
			this.comboList.destroy();
			this.comboList = null;
		}
		if (this.adapter != null) {
			this.adapter.clear();
			this.adapter = null;
		}
		if (this.searchAdapter != null) {
			this.searchAdapter.clear();
			this.searchAdapter = null;
		}
		if (this.popupHandle != null) {
			// Pending delayed-popup messages are removed so none calls combo.preOpenPopup after
			// destroy.
			this.popupHandle.removeCallbacksAndMessages(null);
			this.popupHandle = null;
		}
		this.edit.setOnEditorActionListener(null);
		if (this.mnemonic != null) {
			this.mnemonic.destroy();
			this.mnemonic = null;
		}
		
		super.destroy();
	}
	
	@Override
	public IFrameListener getFrameListener() {		
		return super.getFrameListener();
	}

	@Override
	public void setFrameListener(IFrameListener frameListener) {
		// The frame listener goes to both children, and preOpenPopup reads it through the outer
		// getFrameListener.
		this.edit.setFrameListener(frameListener);
		this.combo.setFrameListener(frameListener);
		super.setFrameListener(frameListener);
	}
	
	@Override
	public ChildElements getChildElements() {
		// Child elements live only in the combo; EditCombo delegates all of them.
		return this.combo.getChildElements();
	}
	
	/**
	 * elements 정보를 지정한다.
	 * @param elements : elements 정보
	 */
	@Override
	public void setChildElements(ChildElements elements) {
		this.combo.setChildElements(elements);
	}
	
	/**
	 * ChildElements를 새로 생성한다.
	 */
	@Override
	public void createChildElements() {
		this.combo.createChildElements();
	}
	
	/**
	 * 자식 요소를 초기화한다.
	 */
	@Override
	public void resetChildElements() {		
		this.combo.resetChildElements();
	}
	
	/**
	 * 부모 요소를 지정한다.
	 * @param parent : 부모 객체
	 */
	@Override
	public void setParentView(IView parent) {
		// The children's parent is this EditCombo, not the given parent.
		this.edit.setParentView(this);
		this.combo.setParentView(this);
		super.setParentView(parent);
	}

	@Override
	public void setContainerType(Attribute.ContainerType containerType) {
		this.edit.setContainerType(containerType);
		this.combo.setContainerType(containerType);
		super.setContainerType(containerType);
	}
	
	@Override
	public void setPopupDismissed() {
		// Dismissal arrives at the popup's anchor, which is this EditCombo, so the combo's opened
		// flag is cleared here.
		this.combo.setPopupOpened(false);
		super.setPopupDismissed();
	}
	
	/**
	 * 사용 가능 여부를 지정한다.
	 * @param enabled : 사용 가능 여부
	 */
	@Override
	public void setControlEnabled(boolean enabled) {
		this.edit.setControlEnabled(enabled);
		this.combo.setControlEnabled(enabled);
		super.setControlEnabled(enabled);
	}
	
	/**
	 * 단축키 객체를 얻는다.
	 * @return mnemonic 객체
	 */
	@Override
	public IMnemonic getMnemonic() {
		return this.mnemonic;
	}
	
	/**
	 * 단축키 객체를 지정한다.
	 * @param mnemonic : mnemonic 객체
	 */
	@Override
	public void setMnemonic(IMnemonic mnemonic) {
		this.mnemonic = mnemonic;
	}
	
	/**
	 * 해당 단축키 모듈을 리스트에 추가한다.
	 * @param list : 단축키 객체 리스트
	 */
	@Override
	public void getMnemonicList(java.util.List<IMnemonic> list) {
		// The mnemonic is listed only while the control is enabled and visible.
		if (this.mnemonic != null && getControlEnabled() && getControlVisible() == View.VISIBLE) {
			list.add(this.mnemonic);
		}
	}
	
	/**
	 * 단축키 처리를 수행한다.
	 */
	@Override
	public void doMnemonic() {
		// 하위 스킨들이 focus 및 popup 처리를 수행하도록 한다.
		touchedKeyboardFocus(this, true);
	}
	
	/**
	 * 키보드 이벤트를 처리한다.
	 */
	@Override
	public Object keyboardProc(IKeyboardSupport.KeyType key) {
		// Returns null for keys not taken here.
		switch(key) {
			case Esc:
				// Esc closes an open popup first. Otherwise, while searching, it restores the text
				// of the current selection.
				if (combo.isPopupOpened()) {
					if (getPopupManager() != null) {
						getPopupManager().requestDismissByAnchor(this);
					} else {
						return null;
					}
				} else if (isSearching()) {
					setTextBySelectChanged();
				} else {
					return null;
				}
			    return this;
			case F10:
				// F10 leaves search with the full list and the selected item's text, then closes
				// any open popup.
				if (isSearching()) {
					setSearching(false);
					changeAdapter();
					setTextBySelectChanged();
				}
				if (combo.isPopupOpened()) {
					if (getPopupManager() != null) {
						getPopupManager().requestDismissByAnchor(this);
					}
				}
				break;
			case Left:
			case ShiftTab:
				if (combo.isPopupOpened()) {
					if (getPopupManager() != null) {
						getPopupManager().requestDismissByAnchor(this);
						if (getFrameListener() != null) {
							this.getFrameListener().requestClearFocusFromFrame();
						}
					}
				} else {
					return null;
				}
				break;
			case Right:
			case Tab:
				if (combo.isPopupOpened()) {
					if (getPopupManager() != null) {
						getPopupManager().requestDismissByAnchor(this);
						if (getFrameListener() != null) {
							this.getFrameListener().requestClearFocusFromFrame();
						}
					}
				} else {
					return null;
				}
				break;
			case Up:
			case Down:
				// Up and Down while searching keep edit focus so typing can go on. Otherwise edit
				// focus is cleared first, which also ends any search through onFocusChanged.
				if (isSearching()) {
					return this.combo.keyboardProc(key);
				}
				edit.clearFocus();
				return this.combo.keyboardProc(key);
			case Enter:
			case Space:
				if (combo.isPopupOpened()) {
					// 눌린 항목이 없는 상태의 Enter는 닫힌 상태와 같이 처리한다.
					if (key == IKeyboardSupport.KeyType.Enter && comboList.getPressedIndex() == -1) {
						return isSearching() ? edit.keyboardProc(key) : combo.keyboardProc(key);
					}
				    return combo.keyboardProc(key);
				} else {
					return isSearching() ? edit.keyboardProc(key) : combo.keyboardProc(key);
				}			
			case Backspace:
				// Backspace reaches the edit only in search mode.
				if (isSearching()) {
					return edit.keyboardProc(key);	
				} else {
					return null;
				}
			default:
				return null;
		}
		return null;
	}
	
	/**
	 * 키보드 초점 여부를 얻는다.
	 * @return 초점 여부
	 */
	@Override
	public boolean getKeyboardFocus() {
		return this.focus;
	}
	
	/**
	 * 키보드 초점 여부를 지정한다.
	 * @param focus : 초점 여부
	 */
	@Override
	public void setKeyboardFocus(boolean focus) {
		// Redraws only when the focus state actually changes.
		if (this.focus == focus) {
			return;
		}
		this.focus = focus;
		invalidateView();
	}
	
	/**
	 * 액션 취소/확인 이벤트를 처리한다.
	 */
	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
		// DONE, the IME option set in setDefaultValues, and NEXT and a hardware Enter key-down all
		// commit the typed text and clear focus. Returning true consumes the action; Enter key-up
		// is not handled.
		if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
			selfObject.setSearching(false);
			selfObject.doActorEditChanged();
			edit.clearFocus();
			return true;
		} else if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			selfObject.setSearching(false);
			selfObject.doActorEditChanged();			
			edit.clearFocus();
			return true;
		}
		return false;
	}
	
	/**
	 * 컨트롤의 크기 정보를 측정한다.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measurement is skipped until the combo has a spinner adapter.
		if (this.combo.getAdapterForSpinner() == null) {
			return;
		}
		
		if (getSkin() != null) {
			getSkin().setEditComboMargin(this);
		}
		// This first pass supplies the getMeasuredHeight used for the cached height.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

		View child = null;
		int childW = 0;
		Size cachedSize = this.cachedMeasureSize;
		// Computed once per cache: padding plus the widest item (at least the edit's minimum width
		// when a fit string is set) plus the combo width; e.g. 4 + 120 + 4 + 30 = 158. With no
		// items, the view for index -1 is measured instead.
		if (cachedSize == null) {
			this.cachedMeasureSize = new Size(0, 0);
			cachedSize = this.cachedMeasureSize;
			if (this.combo.getAdapterForSpinner().getCount() != 0) {
				childW = (this.isFitEditSize && edit != null) ? edit.getMinimumWidth() : 0;
				for (int col = 0; col < this.combo.getAdapterForSpinner().getCount(); col++) {
					child = this.combo.getViewToMeasure(col);					
					child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
					// 항목 중 가장 큰 폭을 구한다.
					childW = Math.max(childW, child.getMeasuredWidth());
				}
				cachedSize.setWidth(getControlPaddingLeft() + childW	+ getControlPaddingRight() + this.combo.getControlWidth());
				cachedSize.setHeight(getMeasuredHeight());
			} else {
				child = this.combo.getViewToMeasure(-1);					
				child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
				cachedSize.setWidth(child.getMeasuredWidth() + getControlPaddingLeft() + getControlPaddingRight() + this.combo.getControlWidth());
				cachedSize.setHeight(child.getMeasuredHeight());
				childW = child.getMeasuredWidth();
			}
		}
		
		switch (widthMode) {
			case MeasureSpec.UNSPECIFIED: {
				break;
			}
			case MeasureSpec.AT_MOST: {
				// If either the cached width or the limit is 0, the larger one is used; otherwise
				// the width is clamped to the limit. E.g. 158 and 100 give 100; 0 and 100 give
				// 100.
				if (cachedSize.getWidth() == 0 || widthSize == 0) {
					cachedSize.setWidth(Math.max(cachedSize.getWidth(), widthSize));
				} else {
					cachedSize.setWidth(Math.min(cachedSize.getWidth(), widthSize));
				}
				break;
			}
			case MeasureSpec.EXACTLY: {
				// childW is non-zero only in the pass that rebuilt the cache, so later passes keep
				// the earlier maximum.
				cachedMaxWidth = Math.max(cachedMaxWidth, childW);
				cachedSize.setWidth(widthSize);
				break;
			}
		}
		
		// The clamps write into the cache itself, so a smaller spec stays in effect for later
		// passes until clearCachedSize.
		switch (heightMode) {
		case MeasureSpec.UNSPECIFIED: {
			break;
		}
		case MeasureSpec.AT_MOST: {
			cachedSize.setHeight(Math.min(cachedSize.getHeight(), heightSize));
			break;
		}
		case MeasureSpec.EXACTLY: {
			cachedSize.setHeight(heightSize);
			break;
		}
		}
		
		// The edit gets the cached width minus the combo width, e.g. 158 - 30 = 128.
		edit.measure(MeasureSpec.makeMeasureSpec(cachedSize.getWidth() - this.combo.getControlWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cachedSize.getHeight(), MeasureSpec.EXACTLY));

		super.onMeasure(MeasureSpec.makeMeasureSpec(cachedSize.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cachedSize.getHeight(), MeasureSpec.EXACTLY));
	}
		
	/**
	 * 컨트롤을 컨버스에 그린다.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		getSkin().drawEditCombo(this, this.combo, canvas);
	}
	
	/**
	 * dpi 변경이 일어났을 때 무효한 것들을 무효화 시킨다.
	 */
	@Override
	public void onChangedDensity() {
		// On a density change, the cache is dropped, the skin and adapter views are refreshed, and
		// the children are detached and rebuilt with new sizes.
		clearCachedSize();
		if (getSkin() != null) {
			getSkin().initDrawEditCombo(this);
		}
		if (this.adapter != null) {
			this.adapter.notifyDataSetChanged();
		}
		initEditComboSize();
		super.onChangedDensity();
	}
	
	/**
	 * 컨트롤 리스너를 얻는다.
	 * @return 컨트롤 리스너
	 */
	public IControlListener getControlListener() {
		return this.combo.getControlListener();
	}
	
	/**
	 * 컨트롤 리스너를 지정한다.
	 * @param controlListener : 컨트롤 리스너
	 */
	public void setControlListener(IControlListener controlListener) {
		this.combo.setControlListener(controlListener);
	}
	
	/**
	 * 액션을 실행한다.
	 */
	public void doActorItemSelected() {
		// Spinner의 OnItemSelectedListener와는 다름.
		// 사용자가 event를 발생시킨 경우에만 실행됨.
		if (getControlListener() == null || getCommand() == null) {
			return;
		}
		getControlListener().doActor(getCommand(), this);
	}
	
	/**
	 * 콤보 자식인 Edit의 Text를 변경한다.
	 */
	public void setTextBySelectChanged() {
		// getCurItem gives "" for the do-not-care row and null past the end of the adapter.
		this.edit.setText(getCurItem());
		this.edit.clearFocus();		
	}  
	
	/**
	 * 콤보 자식인 Edit의 Text를 변경한다.
	 * @param selectedText : 선택된 Text 정보
	 */
	public void setTextBySelectChanged(String selectedText) {
		edit.setText(selectedText);
		this.edit.clearFocus();		
	}
	
	/**
	 * 사용자가 부모 Edit의 Text를 입력을 하여서 변경된 것에 대해서 Event 전달
	 */
	public void doActorEditChanged() {
		// Event를 전달할지 여부, 선택된 값이 없는 경우 Event를 발생시키지 않도록.
		boolean touched = false;
		
		// In filtering mode, numeric types accept any text except empty or a lone "." and select
		// it by caption. Other types accept only text found at a spinner position above 0;
		// anything else gets back the text of the current selection, and no event is fired.
		if (this.isFilteringMode) {
            if (edit.getInputType() == Number || edit.getInputType() == NumberDecimal) {
                if (!edit.getText().toString().equals(".") && !edit.getText().toString().isEmpty()) {
                    combo.setSelectedByCaption(edit.getText().toString());
                    touched = true;
                } else {
                    edit.setText(combo.getSelectedItem().toString());
                    combo.setSelectedByCaption(combo.getSelectedItem().toString());                    
                }
            } else if (combo.getAdapterForSpinner().getPosition(edit.getText().toString()) <= 0) {
                edit.setText(combo.getSelectedItem().toString());
                combo.setSelectedByCaption(combo.getSelectedItem().toString());
            } else {
                combo.setSelectedByCaption(edit.getText().toString());
                touched = true;
            }		
		} else {
		    // 지정한 값을 선택하도록 한다.
	        combo.setSelectedByCaption(edit.getText().toString());
	        touched = true;			
		}
		// Search 모드에서 모두 해제인 경우 Edit의 text 지정이 되기 때문에 정확한 값을 세팅/선택해야 한다.
		changeAdapter();
		// All dismisses popups anchored here; Last closes only the frame's last popup.
		if (getClosePopupByActor() == Attribute.ClosePopupByActor.All) {
			getPopupManager().requestDismissByAnchor(this);		
		} else if (getClosePopupByActor() == Attribute.ClosePopupByActor.Last) {
			if (getFrameListener() != null) {
				getFrameListener().closeLastPopup();
			}
		}
		// 값이 선택된 경우 이벤트 발동
		if (touched && getControlListener() != null && getCommand() != null) {
		    getControlListener().doActor(getCommand(), this);
		}
	}
	
	/**
	 * 화면에 표시할 Caption을 얻는다.
	 * @return caption
	 */
	public String getCaption() {
		return this.combo.getCaption();
	}
	
	/**
	 * 화면에 표시할 Caption을 지정한다.
	 * @param caption : 컨트롤에 표시할 Caption 지정
	 */
	public void setCaption(String caption) {
		this.combo.setCaption(caption);
	}
	
    /**
     * 화면에 표시할 Caption을 string id로 지정한다.
     * @param captionStringId : string id
     */
	public void setCaptionById(int captionStringId) {
		this.combo.setCaptionById(captionStringId);
	}
	
	/**
	 * 최대 제한 크기를 리턴한다.
	 * @return 최대 크기
	 */
	public Size getMaxLimitSize() {	
		return this.combo.getMaxLimitSize();
	}
	
	/**
	 * 최대 제한 크기를 지정한다.
	 * @param maxLimitSize : 최대 크기
	 */
	public void setMaxLimitSize(Size maxLimitSize) {
		this.combo.setMaxLimitSize(maxLimitSize);
	}
	
	/**
	 * Caption에 지정한 이름으로 선택한다.
	 * @param value : 값
	 */
	public void setSelectedByCaption(String value) { 
		// Ignored while searching so a selection made by code does not overwrite typed text. The
		// text is set only when it differs.
		if (this.isSearching() == false) {
			boolean bSameCaption = this.edit.getText().toString().equals(value);
			if (bSameCaption == false) {
				this.edit.setText(value);
			}			
			this.combo.setSelectedByCaption(value);
			// A new caption that selects no item (index below 0) drops the cached size so the next
			// measure reruns.
			if (bSameCaption == false && this.combo.getSelectedIndex() < 0) {
				clearCachedSize();
			}
		}
	}
	
	/**
	 * caption에 대응되는 콤보 안의 인덱스를 반환한다. (해당 인덱스는 콤보박스를 클릭할 때, 나오는 리스트와는 다르다.)
	 * @param caption : 문자열
	 * @return -1 : 이 나오면 해당 입력값을 가진 콤보 없음.
	 */
	public int getIndexInComboByCaption(String caption) {
		// The search starts at adapter position 0, so the result is shifted by 2 to a user index;
		// e.g. position 5 gives 3.
		int returnIndex = 0;
		while ((combo.getAdapter().getItem(returnIndex).equals(caption)) == false) {
			returnIndex++;
			if (combo.getAdapter().getCount() == returnIndex) {
				return -1;
			}
		}
		returnIndex -= 2; // do not care, 입력 값을 뺀 위치로 index 지정
		return returnIndex;
	}
	
	/**
	 * item을 추가한다. 
	 * @param item : item
	 */
	public void addItem(String item) {
		this.combo.addItem(item);
		// Any item change invalidates the cached size.
		clearCachedSize();
	}
	
	/**
	 * item을 제거한다.
	 * @param item : item
	 */
	public void removeItem(String item) {
		this.combo.removeItem(item);
		clearCachedSize();		
	}
	
	/**
	 * 모든 item을 제거한다.
	 */
	public void removeAllItems() {
		this.combo.removeAllItems();
		clearCachedSize();
	}
	
	/**
	 * 해당 값이 아이템에 있는지 확인한다.
	 * @param item : 값
	 * @return 포함 여부
	 */
	public boolean hasItem(String item) {
		// Uses the current adapter, which is the search adapter while searching.
		return this.getAdapter().getPosition(item) >= 0;
	}
	
	/**
	 * 인덱스 별 아이템 값을 얻는다.
	 * @param index : 인덱스
	 * @return 값
	 */
	public String getItem(int index) {
		// The user index is converted to an adapter index, which counts the leading rows.
		index = combo.convertComboArrayIndexFromUserInputIndex(index);
		return this.getAdapter().getItem(index).toString();
	}
	
	/**
	 * 콤보에 보여지는 텍스트를 얻는다.
	 * @return Text 정보
	 */
	public String getCurItem() {
		if (isSearching()) {
			return combo.getCurItem();
		} else {
			int selectedIndex = combo.getSelectedItemPosition();
			// Do-not-care gives "", user-defined gives the last caption, and an index past the
			// adapter's end gives null.
			if (selectedIndex == combo.getDoNotCareArrayIndex()) { // do not care일 경우...
				return "";
			} else if(selectedIndex == combo.getUserDefinedArrayIndex()) { // user defined
				return combo.getLastCaption();
			} else {
				if (this.getAdapter().getCount() > selectedIndex) {
					return this.getAdapter().getItem(selectedIndex);
				} else {
					return null;
				}
			}
		}
	}
	
	/**
	 * 현재 선택된 인덱스를 얻는다.
	 * @return 인덱스
	 */
	public int getSelectedIndex() {
		return this.combo.getSelectedIndex();
	}
	
	/**
	 * 인덱스를 지정한다.
	 * @param index : 인덱스
	 */
	public void setSelectedIndex(int index) {
		this.combo.setSelectedIndex(index);
		setTextBySelectChanged();
	}
	
	/**
	 * 현재 아이템이 없는지에 대한 여부를 확인한다.
	 * @return true : 아이템이 없으면, false : 아이템이 있으면
	 */
	public boolean isEmpty() {
		// Empty means only the leading rows remain.
		return this.getAdapter().getCount() == this.combo.getStartArrayIndex();
	}
	
	/**
	 * 현재 보유 중인 아이템의 개수를 얻는다.
	 * @return 개수
	 */
	public int getCount() {
		if (isSearching()) {
			// While searching, counts the filtered rows minus the leading rows.
			return this.getAdapter().getCount() - this.combo.getStartArrayIndex();
		} else {
			return this.combo.getCount();
		}
	}
	
	/**
	 * 값의 모드를 지정한다.
	 * @param isFilteringMode : 값의 모드
	 */
	public void setFilteringMode(boolean isFilteringMode) {
        this.isFilteringMode = isFilteringMode;
    }
	
	/**
	 * 값의 모드를 결정한다.
	 * @return true : 모드(필터링모드), false : 모드 아님
	 */
	public boolean isFilteringMode() {
        return this.isFilteringMode;
    }
	
	/**
	 * 입력 타입을 지정한다.
	 * @param type : Number, NumberDecimal 등
	 */
	public void setInputType(int type) {
	    this.edit.setInputType(type);
	}
	
	/**
	 * Combo를 생성하여 반환한다. 상속받아서 사용할 클래스를 위해서 해당 함수를 사용하도록 한다.
	 * @return Combo 생성
	 */
	protected Combo createCombo() {
		// Called from the EditCombo constructor, so an override runs before its subclass's own
		// fields are initialised.
		return new InnerCombo(this.getContext(), this.getSkin(), this.getPopupManager());
	}
	
    /**
     * 폰트 이름을 지정한다.
     * @param typefaceName : 폰트 이름
     */
    protected void setTypeface(String typefaceName) {
		if (typefaceName == null) {
			// Set only when the edit's typeface is not already the default.
			if (this.edit.getTypeface() != Typeface.DEFAULT) {
				this.edit.setTypeface(Typeface.DEFAULT);
			}
			return;
		}
        this.edit.setTypeface(TypefaceManager.getInstance().getTypeface(getSkin(), typefaceName));
    }
    
    /**
     * 해당 콤보 내의 Edit 객체에 대한 폰트 정보를 얻는다.
     * @return 폰트 정보
     */
    public Typeface getEditTypeface() {
        if(this.edit == null) {
        	return Typeface.DEFAULT;
        }
        return this.edit.getTypeface();
    }
    
    /**
     * Popup 관련 핸들 객체를 얻는다. 
     * @return 핸들 객체
     */
    protected PopupHandler getPopupHandle() {
    	// Created lazily on the first delayed popup; destroy removes its messages.
    	if (this.popupHandle == null) {
    		this.popupHandle = new PopupHandler();
    	}
		return this.popupHandle;
	}
    
	/**********************************************************************
	 * 각 컨트롤의 레이아웃 매개 변수 및 기타 설정 값 지정 관련 함수
	 *********************************************************************/
	/**
	 * EditCombo의 전체적인 레이아웃 파라미터를 지정한다.
	 */
	private void initEditCombo() {
		initLayoutParams();
		getSkin().initDrawEditCombo(this);
	}
	
	/**
	 * EditCombo에 대한 레이아웃 파라미터를 지정한다.
	 */
	private void initLayoutParams() {		
		setLayoutParams(new LinearLayout.LayoutParams(getControlWidth(), getControlHeight()));
	}

	/**
	 * EditCombo 구성하는 모듈들에 대한 기본값을 설정한다.
	 */
	private void setDefaultValues() {	
		this.combo.setListWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		this.combo.setListHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		if (getSkin() == null) {
			this.combo.setControlWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		} else {
			this.combo.setControlWidth(getSkin().getEditComboExpaderWidth(this));
		}

		this.combo.setControlHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		
		this.edit.setControlWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		this.edit.setControlHeight(LinearLayout.LayoutParams.MATCH_PARENT);
		
		// 내부 패딩을 없앤다.
		setControlPadding(0, 0, 0, 0);
		
		setVisibility(View.VISIBLE);
		this.edit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		this.edit.setSelectAllOnFocus(true);
	}
	
	/**
	 * 사이즈 변경에 대해 처리한다.
	 */
	public void initEditComboSize() {
		// Children are detached and reattached in the same order as in the constructor, so the new
		// layout values take effect.
		detachViewFromParent(this.edit);
		detachViewFromParent(this.combo);
		setDefaultValues();
		initEditCombo();
		if (getSkin() != null) {
			getSkin().initDrawLinear(this);
		}
		attachControl(this.edit);
		attachControl(this.combo);
	}
	
	/**
	 * 저장된 값을 초기화한다.
	 */
	private void clearCachedSize() {
		this.cachedMeasureSize = null;
		// Also resets cachedMaxWidth, so search rows no longer use the old widest item.
		this.cachedMaxWidth = 0;
	}
	
	/**
	 * text fit 기능을 지정한다.
	 * @param editFitString : 크기를 맞출 string 
	 */
	public void setWidthEditFit(String editFitString) {
		// The fit string's text width becomes the edit's minimum width, which onMeasure uses as a
		// lower bound for item width. With no skin, only the flag is set.
		this.isFitEditSize = true;
		if (getSkin() != null) {
		    this.edit.setMinimumWidth(getSkin().getTextBoundSize(editFitString, getSkin().getSize(SizeInfo.Type.EditTextSize), false).getWidth());
		}
		clearCachedSize();
	}

	public void setPreviewMode(boolean preview) {
		this.previewMode = preview;
	}
	
	public boolean isPreviewMode() {
		return this.previewMode;
	}
	
	public void setPreviewIndex(int previewIndex) {
		this.previewIndex = previewIndex;
	}
	
	public int getPreviewIndex() {
		return this.previewIndex;
	}
}
