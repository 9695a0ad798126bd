/*
 * A ProgressBar that also acts as an IControl, so the framework can size, align, focus, draw and
 * destroy it like its other controls. Layout size, alignment and margins are kept in
 * LinearLayout.LayoutParams created in the constructor, and the alignment and margin methods cast
 * back to that type. Drawing goes to an owner-draw handler if one is set, otherwise to the skin,
 * and measurement uses the skin's minimum progress size. min and cur are plain fields kept apart
 * from the ProgressBar's own progress, while max is forwarded to ProgressBar. Keyboard focus
 * gained through doMnemonic or touchedKeyboardFocus travels up the parent chain.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;

import java.util.List;

public class Progress extends ProgressBar implements IControl
{
	private IControlListener	controlListener;
	private IFrameListener		frameListener;
	
	private IView							parent;
	private ISkin							skin;
	/**
	 * Applied to the layout params only once, in the constructor; the setters below just store the
	 * new value.
	 */
	private int								controlWidth, controlHeight;
	private ChildElements					childElements;
	private String							command;
	private IUpdater						updater;
	private IOwnerDraw						ownerDraw;
	
	private	IMnemonic						mnemonic;
	
	private boolean							focus;
	
	/**
	 * min and cur are not passed to ProgressBar, so getProgress() does not follow them.
	 */
	private int								min				= 0;
	private int								cur				= 0;
	
	private Attribute.ContainerType			containerType	= Attribute.ContainerType.None;
	
	private int								vertAlign		= Attribute.VertAlign.Top.getValue();
	private int								horizAlign		= Attribute.HorizAlign.Left.getValue();
	private Attribute.ClosePopupByActor		closePopupByActor = Attribute.ClosePopupByActor.All;
	private boolean doNotCareRtlLayout = false;
	private boolean needReloadRtlImage = false;	

	public IControlListener getControlListener()
	{
		return controlListener;
	}
	
	public void setControlListener( IControlListener controlListener )
	{
		this.controlListener = controlListener;
	}
	
	public IFrameListener getFrameListener()
	{
		return frameListener;
	}
	
	public void setFrameListener( IFrameListener frameListener )
	{
		// Only the first non-null listener is kept; later calls are ignored until destroy clears
		// it.
		if( this.frameListener != null )
		{
			return;
		}
		
		this.frameListener = frameListener;
	}
	
	public Progress( Context context, ISkin skin )
	{
		super(context);
		
		this.skin = skin;
		
		controlWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
		controlHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		
		// Padding is relative, so left and right act as start and end.
		setControlPadding(0, 0, 0, 0);
		setVisibility( View.VISIBLE );
		// LinearLayout.LayoutParams is the type that getMargin and the alignment setters cast to;
		// other layout params would make those casts fail.
		setLayoutParams( new LinearLayout.LayoutParams( controlWidth, controlHeight ) );
		
		// The skin sets up its progress drawing before the indeterminate mode and step are set.
		skin.initDrawProgress( this );
		
		super.setIndeterminate( false );
		// Moves the ProgressBar's own progress from 0 to 1.
		super.incrementProgressBy( 1 );
	}
	
	public int getMin()
	{
		return min;
	}
	
	public void setMin( int min )
	{
		this.min = min;
	}
	
	public int getMax()
	{
		return super.getMax();
	}
	
	public void setMax( int max )
	{
		super.setMax( max );
	}
	
	public int getCur()
	{
		return cur;
	}
	
	public void setCur( int cur )
	{
		this.cur = cur;
	}

	@Override
	public ISkin getSkin()
	{
		return skin;
	}
	
	@Override
	public Context getViewContext()
	{
		return getContext();
	}
	
	@Override
	public int getViewId()
	{
		return getId();
	}
	
	@Override
	public void setViewId( int id )
	{
		setId( id );
	}
	
	@Override
	public ChildElements getChildElements()
	{
		return childElements;
	}
	
	@Override
	public void setChildElements( ChildElements childElements )
	{
		// An empty element list is ignored and any earlier list stays in place.
		if( childElements.getCount() <= 0 )
		{
			return;
		}
		
		this.childElements = childElements;
	}
	
	@Override
	public void createChildElements()
	{
		// Needs both stored elements and a frame listener; after the listener builds the children,
		// the element list is dropped so they are built once.
		if( getChildElements() == null )
		{
			return;
		}
		
		if( getFrameListener() == null )
		{
			return;
		}
		
		getFrameListener().createChildControl( this );
		
		childElements = null;
	}
	
	@Override
	public void resetChildElements()
	{
		this.childElements = null;
	}
	
	@Override
	public void onChangedDensity()
	{
		// Clears the minimum sizes; onMeasure takes its minimum from the skin instead.
		setMinimumWidth( 0 );
		setMinimumHeight( 0 );
	}
	
	public IView getParentView()
	{
		return parent;
	}
	
	public void setParentView( IView parent )
	{
		this.parent = parent;
	}
	
	@Override
	public Attribute.ContainerType getContainerType()
	{
		return containerType;
	}
	
	@Override
	public void setContainerType( Attribute.ContainerType containerType )
	{
		this.containerType = containerType;
	}
	
	public int getControlWidth()
	{
		return controlWidth;
	}
	
	public void setControlWidth( int width )
	{
		this.controlWidth = width;
	}
	
	public int getControlHeight()
	{
		return controlHeight;
	}
	
	public void setControlHeight( int height )
	{
		this.controlHeight = height;
	}
	
	public int getControlVertAlign()
	{
		return vertAlign;
	}
	
	public void setControlVertAlign( int vertAlign )
	{
		Attribute.VertAlign.isValid( vertAlign );
		
		this.vertAlign = vertAlign;
		
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)getLayoutParams();
		// Gravity is the OR of both stored alignments, so setting one keeps the other.
		layoutParams.gravity = this.vertAlign | this.horizAlign;
	}
	
	public int getControlHorizAlign()
	{
		return horizAlign;
	}
	
	public void setControlHorizAlign( int horizAlign )
	{
		Attribute.HorizAlign.isValid( horizAlign );
		
		this.horizAlign = horizAlign;
		
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)getLayoutParams();
		layoutParams.gravity = this.vertAlign | this.horizAlign;
	}
	
	@Override
	public int getControlVisible()
	{
		return getVisibility();
	}
	
	@Override
	public void setControlVisible( int visibility )
	{
		Attribute.Visible.isValid( visibility );
		
		setVisibility( visibility );
	}
	
	@Override
	public float getControlX()
	{
		return super.getX();
	}
	
	@Override
	public void setControlX( float x )
	{
		super.setX( x );
	}
	
	@Override
	public float getControlY()
	{
		return super.getY();
	}
	
	@Override
	public void setControlY( float y )
	{
		super.setY( y );
	}
	
	@Override
	public boolean getControlEnabled()
	{
		return super.isEnabled();
	}
	
	@Override
	public void setControlEnabled( boolean enabled )
	{
		super.setEnabled( enabled );
	}
	
	@Override
	public boolean isControlSelected()
	{
		return super.isSelected();
	}
	
	@Override
	public void setControlSelected( boolean selected )
	{
		super.setSelected( selected );
	}
	
	@Override
	public float getControlAlpha()
	{
		return super.getAlpha();
	}
	
	@Override
	public void setControlAlpha( float alpha )
	{
		super.setAlpha( alpha );
	}
	
	@Override
	public int getControlPaddingLeft()
	{
		// Start padding in the left slot and end padding in the right, matching
		// setControlPadding's relative padding.
		return super.getPaddingStart();
	}
	
	@Override
	public int getControlPaddingTop()
	{
		return super.getPaddingTop();
	}
	
	@Override
	public int getControlPaddingRight()
	{
		return super.getPaddingEnd();
	}
	
	@Override
	public int getControlPaddingBottom()
	{
		return super.getPaddingBottom();
	}
	
	@Override
	public void setControlPadding( int left, int top, int right, int bottom )
	{
		super.setPaddingRelative( left, top, right, bottom );
	}
	
	@Override
	public int getControlMarginLeft()
	{
		return getMargin().leftMargin;
	}
	
	@Override
	public int getControlMarginTop()
	{
		return getMargin().topMargin;
	}
	
	@Override
	public int getControlMarginRight()
	{
		return getMargin().rightMargin;
	}
	
	@Override
	public int getControlMarginBottom()
	{
		return getMargin().bottomMargin;
	}
	
	@Override
	public void setControlMargin( int left, int top, int right, int bottom )
	{
		getMargin().setMargins( left, top, right, bottom );
	}
	
	public String getCommand()
	{
		return command;
	}
	
	public void setCommand( String command )
	{
		this.command = command;
	}
	
	public IUpdater getUpdater()
	{
		return updater;
	}
	
	public void setUpdater( IUpdater updater )
	{
		this.updater = updater;
	}
	
	public IOwnerDraw getOwnerDraw()
	{
		return ownerDraw;
	}
	
	public void setOwnerDraw( IOwnerDraw ownerDraw )
	{
		this.ownerDraw = ownerDraw;
	}

	@Override
	public Attribute.ClosePopupByActor getClosePopupByActor()
	{
		return closePopupByActor;
	}
	
	@Override
	public void setClosePopupByActor( Attribute.ClosePopupByActor popupByActor )
	{
		this.closePopupByActor = popupByActor;
	}
	
	// not implemented
	@Override
	public void setPopupDismissed()
	{
	}
	
	@Override
	public boolean getDoNotCareRtlLayout()
	{
		return doNotCareRtlLayout;
	}
	
	@Override
	public void setDoNotCareRtlLayout( boolean set )
	{
		doNotCareRtlLayout = set;
	}

	@Override
	public boolean getNeedReloadRtlImage()
	{
		return needReloadRtlImage;
	}
	
	@Override
	public void setNeedReloadRtlImage( boolean set )
	{
		needReloadRtlImage = set;
	}

	@Override
	public IMnemonic getMnemonic()
	{
		return mnemonic;
	}

	@Override
	public void setMnemonic( IMnemonic mnemonic )
	{
		this.mnemonic = mnemonic;
	}

	@Override
	public void getMnemonicList( List<IMnemonic> mnemonic_list )
	{
		// Offers its own mnemonic only while enabled and VISIBLE; this control has no children to
		// search.
		if(mnemonic != null && getControlEnabled() == true && getControlVisible() == View.VISIBLE)
		{
			mnemonic_list.add(mnemonic);
		}
	}

	@Override
	public void doMnemonic()
	{
		
		// Activating the mnemonic gives this control keyboard focus and passes it to the parents.
		touchedKeyboardFocus(this, true);
	}
	
	@Override
	public void changeResource()
	{
	}
	
	@Override
	public void onChangeBTKeyboard( boolean show )
	{
	}
	
	@Override
	public void onTrimMemoryUiHidden()
	{
	}

	@Override
	public IView getFocusedView()
	{		
		// Returns null whether or not the control holds focus.
		if(focus == false)
		{
			return null;
		}
		
		return null;
	}
	
	@Override
	public boolean getKeyboardFocus()
	{
		return focus;
	}
	
	@Override
	public void setKeyboardFocus( boolean focus )
	{
		// Setting the same value again changes nothing.
		if(this.focus == focus)
		{
			return;
		}
		
		this.focus = focus;
	}
	
	@Override
	public void touchedKeyboardFocus(IView focused_child, boolean focus)
	{
		setKeyboardFocus( focus );
		// Only a gain of focus is passed up, with this control as the focused child; the
		// focused_child argument is not used.
		if ( focus == true && parent != null)
		{
			parent.touchedKeyboardFocus(this, focus);
		}		
	}

	/**
	 * 객체를 삭제한다.
	 * 객체 삭제시 해야 하는 처리들을 여기에 작성한다.
	 */
	@Override
	public void destroy()
	{
		parent = null;
		skin = null;
		controlListener = null;
		frameListener = null;
		
		if( childElements != null )
		{
			childElements.destroy();
			childElements = null;
		}
		
		command = null;
		updater = null;
		ownerDraw = null;
		
		if(mnemonic != null)
		{
			// Destroying the mnemonic also dismisses its popup.
			mnemonic.destroy();
			mnemonic = null;
		}
	}
	
	@Override
	public IView findById( int id )
	{
		// Matches only its own id; otherwise child creation is triggered and null is returned.
		if( getViewId() == id )
		{
			return this;
		}
		
		IView result = null;
		
		createChildElements();
		
		return result;
	}
	
	@Override
	public void invalidateView()
	{
		invalidate();
	}
	
	@Override
	public void updateView( int flag )
	{
		// Without an updater nothing is updated or redrawn; the flag goes to the updater
		// unchanged.
		if( getUpdater() != null )
		{
			getUpdater().updateView( this, flag );
			
			invalidateView();
		}
	}
	
	@Override
	protected void onDraw( Canvas canvas )
	{
		// super.onDraw is not called, so the owner-draw handler or the skin paints all of the bar.
		if( getOwnerDraw() != null )
		{
			getOwnerDraw().paint( this, canvas );
		}
		else
		{
			skin.drawProgress( this, canvas );
		}
	}
	
	@Override
	public void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
	{
		int width = measureWidth( widthMeasureSpec );
		int height = measureHeight( heightMeasureSpec );
		
		setMeasuredDimension( width, height );
	}

	@Override
	public Object keyboardProc(IKeyboardSupport.KeyType eType)
	{
		return null;
	}
	
	@Override
	public boolean performAccessibilityAction(int action, Bundle arguments) {
		// Click requests from accessibility services are refused; other actions go to ProgressBar.
		if ( action == AccessibilityNodeInfo.ACTION_CLICK ) {
			return false;
		}
		
		return super.performAccessibilityAction(action, arguments);
	}
	
	private int measureWidth( int measureSpec )
	{
		int result = 0;
		int specMode = MeasureSpec.getMode( measureSpec );
		int specSize = MeasureSpec.getSize( measureSpec );
		
		switch( specMode )
		{
		// Takes the larger of the skin minimum and the available size, so the bar fills the space:
		// minimum 100 with AT_MOST 300 gives 300, with AT_MOST 80 gives 100.
		case MeasureSpec.AT_MOST:
			result = Math.max( skin.getProgressMinSize().getWidth(), specSize );
			break;
		
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		
		// With no constraint, the skin minimum width is used.
		case MeasureSpec.UNSPECIFIED:
			result = skin.getProgressMinSize().getWidth();
			break;
		
		default:
			break;
		}
		
		return result;
	}
	
	private int measureHeight( int measureSpec )
	{
		int result = 0;
		int specMode = MeasureSpec.getMode( measureSpec );
		int specSize = MeasureSpec.getSize( measureSpec );
		
		switch( specMode )
		{

		// Same rule as measureWidth, using the skin's minimum height.
		case MeasureSpec.AT_MOST:
			result = Math.max( skin.getProgressMinSize().getHeight(), specSize );
			break;
		
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		
		case MeasureSpec.UNSPECIFIED:
			result = skin.getProgressMinSize().getHeight();
			break;
		
		default:
			break;
		}
		
		return result;
	}
	
	private ViewGroup.MarginLayoutParams getMargin()
	{
		// Relies on the layout params set in the constructor being MarginLayoutParams.
		return (ViewGroup.MarginLayoutParams)getLayoutParams();
	}
}
