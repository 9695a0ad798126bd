/*
 * Implements a skinned radio button as a Control that owns a RadioImpl, a RadioButton created on
 * first request whose drawing and measuring go back to this object and its skin. Captions feed the
 * accessibility description and a tooltip, and in workspace containers a cropped caption is worked
 * out while measuring. When the parent view is set, the control looks up its RadioPanel group and
 * registers with it. Later touch releases and clicks uncheck the group and check this button when
 * the direct parent is not the RadioPanel itself. Keyboard keys become clicks on the native
 * widget, and clicks call the control listener with the command.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lordedor.androidpc.common.control.Control;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.panel.RadioPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.ControlExpandUtil;

public class Radio extends Control 
{
	// 캡션
	private String caption;
	/**
	 * Resource id the caption came from. setCaption sets it to -1 and setCaptionById stores it
	 * again, so changeResource reloads only captions set by id.
	 */
	private int captionId;
	// 캡션 간략화
	private String croppedCaption;
	/**
	 * True only while croppedCaption holds a shortened caption for the current width; cropCaption
	 * resets it on every run.
	 */
	private boolean cropped = false;
	// 툴팁
	private ToolTip tooltip = null;
	
	// 마우스 상태
	private int state = MotionEvent.ACTION_UP;
	private Size cachedMinSize; //최소 사이즈
	private RadioImpl nativeWidget;
	
	/**
	 * Null until setRadioGroup finds a group, and not reset when a later parent has none.
	 */
	private RadioPanel parentRadioPanel; //부모 RadioPanel(그룹)

	/**
	 * Drawing and measuring go to the owner. After destroy() the owner is null, so drawing is
	 * skipped and measuring uses the default.
	 */
	public class RadioImpl extends RadioButton implements IControl.IWidget
	{
	    private Radio owner;
	    
	    public RadioImpl(Context context, Radio owner) 
		{
			super(context);
			this.owner = owner; 
		}
	    
	    public Radio getOwner() { return owner; }
	    
		public void destroy()
		{
		    owner = null;
		}
		
		@Override
		protected void onDraw(Canvas canvas) 
		{
		    Radio _owner = getOwner();
		    if( _owner != null)
		        _owner.draw(canvas);
		}
	    
		@Override
    	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
		{
		    Radio _owner = getOwner();
            ISkin _skin = (_owner == null) ? null : _owner.getSkin();
            if(_skin == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

			// Margins are applied before the crop below. The crop reads getMeasuredWidth(), which
			// still holds the width from the previous pass, since setMeasuredDimension is only
			// called afterwards.
			_skin.Radio_setMargin(_owner);
	        //캡션의 갯수가 여러개 일 경우에 최대길이를 넘어갈 경우 "..." 처리 해준다
           	if(Radio.this.getContainerType() == Attribute.ContainerType.WorkspaceItem ||
           	        Radio.this.getContainerType() == Attribute.ContainerType.WorkspaceNavigate)	
           		Radio.this.cropCaption();
			
			int width = measureWidth(widthMeasureSpec);
			int height = measureHeight(heightMeasureSpec);
			setMeasuredDimension(width, height);
		}

		@Override
		public boolean onHoverEvent(MotionEvent event) 
		{
			// TalkBack 상태
			boolean tts = false;
			// The TalkBack state decides two things: whether the tooltip gets pointer hovers, and
			// whether the event reaches RadioButton's own hover handling at the end.
			if( Radio.this.getFrameListener() != null )
			    tts = Radio.this.getFrameListener().isTalkBackEnabled();
			// 마우스 호버로 캡션이 없을 때만 설명 툴팁 구현
			if( (Radio.this.tooltip != null) && (getOwner().hasCaption() == false) )
			{
				boolean used = false;
				if(tts == false)
				{
					if(event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE)
					{
						Radio.this.tooltip.onHover(this, event);
						used = true;
					}
					else if(event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS)
					{
						Radio.this.tooltip.onHover(this, event);
						used = true;
					}
				}

				// A hover exit not handled above, such as one with TalkBack on or from a finger,
				// is still passed to the tooltip.
				if(used == false && event.getAction() == MotionEvent.ACTION_HOVER_EXIT)
					Radio.this.tooltip.onHover(this, event);
			}
			
			if (this.isEnabled())
			{
				int action = event.getAction();
				// Only an enabled radio records the hover action as its state and redraws.
				Radio.this.setState(action);
				Radio.this.invalidateView();
			}
			
			// Returning false outside TalkBack reports the hover as unhandled and skips
			// RadioButton's hover processing.
			if(tts == true)
				return super.onHoverEvent(event);
			else
				return false;
		}

		@Override
		public boolean performAccessibilityAction(int action, Bundle arguments) 
		{
			// An accessibility click is reported as not performed and is not passed on to
			// RadioButton.
			if(action == AccessibilityNodeInfo.ACTION_CLICK)
			{
				return false;
			}
			
			return super.performAccessibilityAction(action, arguments);
		}
	}
	
	public Radio(Context context, ISkin skin)	
	{
		super(context, skin);
		
		// getNativeWidget creates the RadioImpl on this first call. The skin initialises the
		// control and the listeners are attached only after size and layout parameters are set.
		View _widget = getNativeWidget();
		if (_widget == null) 
		    return;
		//set control base property
		this.setControlWidth( ViewGroup.LayoutParams.WRAP_CONTENT );
		this.setControlHeight( ViewGroup.LayoutParams.WRAP_CONTENT );
	    _widget.setVisibility(View.VISIBLE);
		_widget.setLayoutParams(new LinearLayout.LayoutParams(this.getControlWidth(), this.getControlHeight()));
		
		getSkin().Radio_init(this);
		
		connectListener();
		
    }
	
	@Override
	public Object keyboardProc(IKeyboardSupport.KeyType type)	
	{
		Object retTarget = null;
		
		// A disabled radio handles no key and returns null.
		if( this.getControlEnabled() == false )
		{
			return retTarget;
		}
		
		switch(type)
		{
			case Init:
				this.setKeyboardFocus(false);
				break;
	        // Arrow keys click the native widget but return null. Only Space, and Enter outside a
	        // Dialog container, return this control.
	        case Left:
	        case Up:
	        	this.getNativeWidget().performClick();
	        	break;
	        case Right:
	        case Down:
	        	this.getNativeWidget().performClick();
	        	break;
			case Space:
				this.getNativeWidget().performClick();
				retTarget = this;
				break;
			case Enter:
				if( getContainerType() != Attribute.ContainerType.Dialog)
				{
					this.getNativeWidget().performClick();
					retTarget = this;
				}
				else
				{
					// 엔터키는 입력을 주고받지 않는다.
				}
				break;
			default:
				break;
		}
		
		return retTarget;
	}
	
	@Override
	public void touchedKeyboardFocus(IView target, boolean focus)	
	{
		this.setKeyboardFocus(focus);
		// Only gaining focus is passed up to the parent; losing it stays local.
		if( focus == true && getParentView() != null )
		{
			getParentView().touchedKeyboardFocus(this, focus);
		}
	}
	
	@Override
    public void doMnemonic() 
	{
		this.touchedKeyboardFocus(this, true);
	}
	
	@Override
	public void destroy()
	{
		super.destroy();
		// 가장 하위 위젯이므로 nativeWidget 을 먼저 제거하지 않는다.
		caption = null;
		cachedMinSize = null;
		if( tooltip != null )
		{
			tooltip.destroy();
			tooltip = null;
		}
		// Once cleared, a later getNativeWidget call would build a new RadioImpl.
		nativeWidget = null;
		parentRadioPanel = null;
	}
	
	@Override
	public IView findById( int aViewId )
	{
		if( getViewId() == aViewId ) return this; 
		
		// An id that does not match returns null after createChildElements runs; no child is
		// searched.
		createChildElements();
		return null;
	}
	
	@Override
	public void changeResource()
	{
		// A captionId of -1 (caption set as text) or 0 makes setCaptionById return early, so the
		// current caption is kept.
		setCaptionById(this.captionId);
	}
	
	@Override
	public void onChangedDensity()
	{
		// Dropping the cached size and the minimums makes the next measure ask the skin again at
		// the new density.
		cachedMinSize = null;
		setMinimumWidth(0);
		setMinimumHeight(0);
	}

	// 처음 호출된 경우 nativeWidget 생성
	@Override
	public View getNativeWidget() 
	{ 
	    if(nativeWidget == null) 
	        nativeWidget = new RadioImpl(getViewContext(), this); 
	    return nativeWidget;
	}
	
	@Override
    public void draw(Canvas canvas) 
	{
		ISkin skin = getSkin();
		if(skin == null) 
		    return;
		if( canvas == null ) 
		    return;

		// When an owner-draw handler is set, it replaces the skin's drawing entirely.
		if(getOwnerDraw() != null)
			getOwnerDraw().paint(this, canvas);
		else
			skin.Radio_draw(this, canvas);
	}
	
	public String getCaption() { return caption; }
	public void setCaption(String caption) 
	{ 
		this.caption = caption;
		// Marks the caption as plain text rather than a resource.
		this.captionId = -1;		
		View _widget = getNativeWidget();		
		// A null or empty caption disables the tooltip without removing it. A non-empty one
		// creates the tooltip on first use and updates its text.
		if (caption == null || caption.length() == 0)
		{
			if( this.tooltip != null )
			    this.tooltip.setEnable(false);
		}
		else
		{
		    if( this.tooltip == null )
		        this.tooltip = new ToolTip(_widget, false);
		    this.tooltip.setCaption(this.caption);
		    this.tooltip.setEnable(true);
		}
		// An empty caption is still set as the content description; only null leaves the previous
		// description.
		if( caption != null )
		    _widget.setContentDescription(caption);
	}
	
	public void setCaptionById(int stringId)
	{
		if(getFrameListener() == null) 
		    return;
		if(stringId <= 0) 
		    return;
		// captionId is stored after setCaption, because setCaption resets it to -1.
		setCaption(getFrameListener().getStringById(this.getViewContext(), stringId));
		this.captionId = stringId;
	}
	
	public String getCroppedCaption() { return croppedCaption; }
	public void setCroppedCaption(String croppedCaption) { this.croppedCaption = croppedCaption; }
	
	public boolean hasCaption()		{ return ( (caption == null) || (caption.length() == 0) ) ? false : true; }
	
	public boolean isCropped() { return cropped; }
	public void setCropped(boolean cropped) { this.cropped = cropped; }
	
	public ToolTip getTooltip() { return this.tooltip; }
	public void setTooltip(ToolTip tooltip) { this.tooltip = tooltip; }
	
	public int getState() { return state; }
	public void setState(int state) { this.state = state; }
	
	public boolean getControlChecked()
	{
		View _widget = getNativeWidget();
		if (_widget == null) 
		    return false;
		return ((RadioButton)_widget).isChecked();
	}
	
	public void setControlChecked(boolean checked)
	{
		View _widget = getNativeWidget();
		if (_widget == null) return;
		((RadioButton)_widget).setChecked(checked);
	}
	
	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener aListener)
	{
		View _widget = getNativeWidget();
		if (_widget == null) 
		    return;
		((RadioButton)_widget).setOnCheckedChangeListener(aListener);
	}
	
	private Size getMinSize()
	{
		// Taken from the skin once and kept until destroy() or a density change.
		if(cachedMinSize == null)
			cachedMinSize = getSkin().Radio_getMinSize(this);
		return cachedMinSize;
	}
	
	private void connectListener()
	{
	    //checked 했을 때 또는 enter 키 입력 시
		this.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
			    // The listener's view is cast to RadioImpl. A null owner means the control was
			    // destroyed, and the click is ignored.
			    RadioImpl _widget = (RadioImpl)v;
				if(_widget == null) {return;}
				Radio _owner = _widget.getOwner();
				if(_owner == null) {return;}
				//새로운 radioButton은 항상 checked 상태 
				if( !(getParentView() instanceof RadioPanel) && parentRadioPanel != null)
				{
					// Directly inside a RadioPanel this step is skipped. Otherwise the found group
					// is cleared through clearRadioCheck and this radio is then checked.
					parentRadioPanel.clearRadioCheck();
					_owner.setControlChecked(true);
				}
	
				// 엔터키 || 마우스 클릭
				//화면 갱신 
				invalidateView();
				
				// 액션 호출
				if( Radio.this.getControlListener() != null &&
					Radio.this.getCommand() != null )
				{
					// The command is sent only when both a control listener and a command are set.
					Radio.this.getControlListener().doActor(Radio.this.getCommand(), _owner);
				}
			}
		});
		
		this.setOnTouchListener(new View.OnTouchListener() 
		{	
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
			    RadioImpl _widget = (RadioImpl)v;
				if(_widget == null) {return false;}
				Radio _owner = _widget.getOwner();
				if(_owner == null) {return false;}
				
				int action = event.getAction();
				// 이미지
				_owner.setState(action);
				// 상태값 변환
				if (action == MotionEvent.ACTION_UP)
				{
					// 활성화 상태인경우 && 단축키&마우스 체크를 위해서 포커스 변화
					if(_owner.getControlEnabled() == true)
					{
					    // Only an enabled radio takes keyboard focus and updates its group on
					    // release; the action above is stored as state either way.
					    _owner.touchedKeyboardFocus(_owner, true);
						
						//새로운 radioButton은 항상 checked 상태 
						if( !(getParentView() instanceof RadioPanel) && parentRadioPanel != null)
			        	{
			        		parentRadioPanel.clearRadioCheck();
			        		_owner.setControlChecked(true);
			        	}	
					}
				}
				
				// 화면 갱신
				_owner.invalidateView();
				
				// Returning false lets RadioButton's own touch handling still run.
				return false;
			}
		});
	}
	
	/*
	 * @desc: width를 측정: spec으로부터 정해진 규칙(level)에 따라 width를 결정한다.
	 */
	private int measureWidth(int widthMeasureSpec)
	{
		int width = 0;
		int mode = View.MeasureSpec.getMode(widthMeasureSpec);
		int size = View.MeasureSpec.getSize(widthMeasureSpec);
		
		// AT_MOST and UNSPECIFIED both take the skin's minimum width and ignore the spec size, so
		// under AT_MOST 300 with a minimum of 120 the width is 120. Only EXACTLY uses the spec
		// size, e.g. 300.
		switch (mode)
		{
        	case View.MeasureSpec.AT_MOST:   // wrap content, xml에서 설정하지 않은 경우
        		{
        			// WRC - Skin에서 가져온다.
        			width = getMinSize().getWidth();
        			break;
        		}
        	case View.MeasureSpec.EXACTLY:   // fill parent, match parent
        		{
        			width = size;
        			break;
        		}
        	case View.MeasureSpec.UNSPECIFIED:
        		{
	        		// AT_MOST와 정보 체계 일치 - Skin에서 가져오기
        			width = getMinSize().getWidth();
        			break;
	        	}
        	default: 
        		{
        		width = 0;
        	}
		}
		
		return width;
	}
	
	/*
	 * @desc: height를 측정
	 */
	private int measureHeight(int heightMeasureSpec) 
	{
		int height;
		int mode = View.MeasureSpec.getMode(heightMeasureSpec);
		int size = View.MeasureSpec.getSize(heightMeasureSpec);
		
		// Same rules as measureWidth, using the minimum height.
		switch (mode)
		{
        	case View.MeasureSpec.AT_MOST: 
        		{
        			// WRC - Skin에서 가져온다.
        			height = getMinSize().getHeight();
        			break;
        		}
        	case View.MeasureSpec.EXACTLY: 
        		{
        			height = size;
        			
        			break;
        		}
        	case View.MeasureSpec.UNSPECIFIED: 
        		{
        			// AT_MOST와 정보 체계 일치 - Skin에서 가져오기
        			height = getMinSize().getHeight();
        			break;
        		}
        	default: 
        		{
        			height = 0;
        		}  
		}
		
		return height;
	}
	
	/*
	 * 캡션 크롭(cropping) 처리
	 */
	private void cropCaption()
	{                   
        ISkin _skin = getSkin();
	    
		// Room left for text. For measured width 200, paddings 8 and 8, button size 32 and content
		// offset 6, it is 200 - 8 - 32 - 6 - 8 = 146.
		int _space = getMeasuredWidth() 
					- getControlPaddingLeft() 
					- _skin.getSize(SizeInfo.Type.RadioButtonSize) 
					- _skin.getSize(SizeInfo.Type.RadioContentOffset) 
					- getControlPaddingRight();

		//setCaption 에서 중복 셋팅이 있어서 setCropped(true)로 할 경우 셋타입이 true로 되버리기때문에 setCropped(false)로 바꿈
		setCropped(false);

		// With no positive room nothing is cropped, cropped stays false and croppedCaption keeps
		// whatever it held.
		if(_space > 0)
		{
		    setCropped(false);
			
			String _cropped = ControlExpandUtil.getCroppedCaption(
						_space, 
						_skin.getSize(SizeInfo.Type.RadioFontSize),
						caption,
						this.getTypeface());
						
			// Only a non-null result from the utility marks the caption as cropped.
			if(_cropped != null)
			{
			    setCroppedCaption(_cropped);
			    setCropped(true);
			}
		}
	}
	
	public Typeface getTypeface() 
	{
		View _widget = getNativeWidget();
		if (_widget == null) 
		    return Typeface.DEFAULT;
		return ((TextView)_widget).getTypeface();
	}
	
	@Override
	public void setParentView(IView parentView)
	{
		super.setParentView(parentView);
		
		setRadioGroup();
	}
	
	/* 라디오 버튼 이벤트 핸들링을 위해서 radio group
	   Panel 내에 있는 RadioPanel(부모)을 찾는다.*/
	public void setRadioGroup()
	{
		// The checks run in this order and the first match wins. A parent of none of these types
		// leaves parentRadioPanel as it was.
		if( getParentView() instanceof Linear )
		{
			Linear _parentLinear = (Linear)getParentView();
			parentRadioPanel =  _parentLinear.getParentRadioPanel();
		}
		else if( getParentView() instanceof Panel )
		{
			Panel _parentPanel = (Panel)getParentView();
			parentRadioPanel =  _parentPanel.getParentRadioPanel();
		}
		else if( getParentView() instanceof RadioPanel )
		{
			parentRadioPanel = (RadioPanel)getParentView();
		}
		
		if(parentRadioPanel != null)
		{
			// The radio registers with whatever group it holds, including one kept from an earlier
			// parent.
			parentRadioPanel.setRadio(this);
		}
	}

	/**
	 * Left empty, as are the two callbacks below.
	 */
	@Override
	public void onTrimMemoryUiHidden() { }
	
	@Override
	public void onChangeBTKeyboard(boolean isEnable){}
	
	@Override
	public void setPopupDismissed()	{ }
}
