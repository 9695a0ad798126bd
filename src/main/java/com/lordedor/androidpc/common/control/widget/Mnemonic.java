/*
 * Shows a small hint popup above a parent view with the captions of its mnemonic keys, and runs
 * the parent's mnemonic action when done(Frame) is called. The popup is built in the constructor
 * from a label inside a panel, and getPopup rebuilds it on demand if that failed. show places it
 * in screen coordinates and displays it only if it fits fully inside the frame's absolute
 * rectangle. done may first scroll toolbar-like root controls into view, then calls doMnemonic,
 * updateView(0) and the listener's onDone. The show flag is set by a successful show and cleared
 * by the popup callback onDismissPopup, which also reports onHide.
 */
package com.lordedor.androidpc.common.control.widget;

import android.graphics.Color;
import android.graphics.Rect;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lordedor.androidpc.common.control.Control;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IMnemonicListener;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.ScrollManager;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.RectObjectPool;

import java.util.ArrayList;

public class Mnemonic implements IMnemonic, IPopupListener
{
	/**
	 * Opaque white text colour for the caption label.
	 */
	private static final int MNEMONIC_FONT_COLOR = Color.argb(255, 255, 255, 255);
	/**
	 * Semi-transparent grey (alpha 127) fill for the popup panel; setMnemonicBackground can
	 * replace it.
	 */
	private static final int MNEMONIC_BACKGROUND_COLOR = Color.argb(127, 127, 127, 127);
	
	/**
	 * Passed to setFontSizeDp, so the caption size is in dp.
	 */
	private static final int MNEMONIC_FONT_SIZE = 12;
	/**
	 * Used as both the popup's width and height, and as the popup width when getPopupOffset
	 * centres it over the parent.
	 */
	private static final int MNEMONIC_MIN_SIZE = 50;
	
	/**
	 * Supplies the context for every widget built here and the screen position for the popup; done
	 * calls its doMnemonic and updateView. Cleared by destroy.
	 */
	private IView parent;
	private IMnemonicListener mnemonicListener;
	/**
	 * Only the String half of each pair is read here, concatenated into the caption; the list is
	 * stored by reference, not copied.
	 */
	private ArrayList<Pair<Integer, String>> mnemonicKeys;
	private ISkin skin;
	
	private Popup popup;
	
	/**
	 * True after show has displayed the popup; reset to false in onDismissPopup.
	 */
	private boolean show;
	
	/**
	 * parent must be non-null because building the popup calls parent.getViewContext(); with null
	 * keys no popup is built yet.
	 */
	public Mnemonic(IView parent, ISkin skin, ArrayList<Pair<Integer, String>> mnemonicKeys, IMnemonicListener mnemonicListener)
	{
		this.parent = parent;
		this.skin = skin;
		this.mnemonicKeys = mnemonicKeys;
		this.mnemonicListener = mnemonicListener;
		
		popup = createPopup();
	}
	
	@Override
	public void destroy()
	{
		// Dismisses the popup before dropping it; clear() empties the same list object the caller
		// passed in, so other holders of that list see it empty too.
		parent = null;
		mnemonicListener = null;
		
		if (popup != null)
		{
			popup.dismiss();
			popup = null;
		}
		
		if (mnemonicKeys != null)
		{
			mnemonicKeys.clear();
			mnemonicKeys = null;
		}
	}
	
	@Override
	public void show(Frame frame)
	{
		// A null frame returns without touching the show flag.
		if (frame == null)
		{
			return;
		}
		
		// Only a View parent has a screen position to place the popup against.
		if (parent instanceof View == false)
		{
			return;
		}
		
		if (parent instanceof IControl)
		{
			// A disabled control, or one that is not VISIBLE, gets no hint.
			boolean control_enabled = ((IControl) parent).getControlEnabled();
			int control_visibility = ((IControl) parent).getControlVisible();
			
			if ((control_enabled == false) || (control_visibility != View.VISIBLE))
			{
				return;
			}
		}
		
		// May build the popup here if the constructor could not.
		Popup popup = getPopup();
		
		if (popup != null)
		{
			if ((parent instanceof View) || (parent instanceof Control))
			{
				Point	offset = getPopupOffset();
				// The offset is in screen coordinates; a negative x or y returns without showing,
				// leaving show as it was.
				if( offset.getX() < 0 || offset.getY() < 0 )
				{
				    return;
				}
				
				// 위치가 잡힌 파레임의 Rect
				Point frame_point = frame.getFrameAbsolutePoint();
				Size frame_size = frame.getFrameAbsoluteSize();
				
				// popup Rect
				Size			rc_size = new Size( popup.getWidth(), popup.getHeight() );
				
				// Frame bounds in the same absolute coordinates as the offset, e.g. a frame at
				// (100,200) sized 800x600 gives Rect(100,200,900,800).
				Rect frame_rect = new Rect(frame_point.getX(), frame_point.getY(), frame_point.getX() + frame_size.getWidth(),
						frame_point.getY() + frame_size.getHeight());
				// Popup bounds are the offset plus the popup size, 50x50 as set in createPopup.
				Rect popup_rect = new Rect( offset.getX(), offset.getY(), offset.getX() + rc_size.getWidth(), offset.getY() + rc_size.getHeight() );
				// popup이 frame Rect안에 있으면 보여준다.
				if( frame_rect.contains(popup_rect) )
				{
					if( offset != null )
					{
						// showAtLocation wants coordinates relative to the frame, so the frame
						// origin is subtracted: offset (340,250) with the frame at (100,200)
						// places the popup at (240,50).
						popup.showAtLocation( frame, (Gravity.TOP | Gravity.LEFT), offset.getX()-frame_point.getX(), offset.getY()-frame_point.getY() );
					}
				}
				else	// popup이 frame Rect안에 안 들어오면 그냥 리턴한다. 이 경우에는 show가 false 이겠다.
				{
					return;
				}
				
				
			}

		}
		
		// Reached after showAtLocation, or when no popup could be built at all.
		show = true;
	}
	
	@Override
	public void hide()
	{
		// getPopup may build a popup just to dismiss it; the flag and listener update happen in
		// onDismissPopup.
		if (getPopup() != null)
		{
			getPopup().dismiss();
		}
	}
	
	@Override
	public void done(Frame frame)
	{
		if (frame == null)
		{
			return;
		}
		
		// A null parent fails both instanceof tests, so it also returns here.
		if ((parent instanceof View == false) && (parent instanceof Control == false))
		{
			return;
		}
		
		if (parent == null)
		{
			return;
		}
		
		if( parent instanceof IControl ) {
			IControl ctrl = (IControl)parent;
			// For menu bar, toolbox and toolbar roots, the control is scrolled fully into the
			// frame before its mnemonic runs.
			if( ctrl.getContainerType() == Attribute.ContainerType.MenuBarRoot 
					|| ctrl.getContainerType() == Attribute.ContainerType.ToolBoxRoot 
					|| ctrl.getContainerType() == Attribute.ContainerType.ToolBarRoot ) {
				
				// frame의 위치를 탑레벨에서부터 구한다.
				Point frame_point = frame.getFrameAbsolutePoint();
				Size frame_size = frame.getFrameAbsoluteSize();
				
				// Each pooled Rect taken here is handed back with releaseRect below.
				Rect	frame_rect = RectObjectPool.getRect();
				frame_rect.left = frame_point.getX();
				frame_rect.top = frame_point.getY();
				frame_rect.right = frame_point.getX() + frame_size.getWidth();
				frame_rect.bottom = frame_point.getY() + frame_size.getHeight();
				
				// view의 location을 스크린에서 구한다.
				View view = ControlUtil.toView(ctrl);
				
				int[] location = new int[2];
				// Screen position plus measured size must lie fully inside the frame rectangle;
				// any overlap past an edge triggers the scroll.
				view.getLocationOnScreen(location);
				
				int width = view.getMeasuredWidth();
				int height = view.getMeasuredHeight();
				
				Rect view_rect = RectObjectPool.getRect();
				view_rect.left = location[0];
				view_rect.top = location[1];
				view_rect.right = location[0] + width;
				view_rect.bottom = location[1] + height;
				
				if( !frame_rect.contains(view_rect) ) {
					// find the view's position in its parent
					Rect hitRect = RectObjectPool.getRect();
					// getHitRect gives the view's bounds in its parent's coordinates, which is
					// what ScrollManager receives.
					view.getHitRect(hitRect);
					// the view is not fully inside the frame, so scroll to it
					ScrollManager.setScrollPosition(ctrl, hitRect, false);
					
					RectObjectPool.releaseRect(hitRect);
				}
				
				RectObjectPool.releaseRect(view_rect);
				RectObjectPool.releaseRect(frame_rect);
			}
			
		}

		
		// The mnemonic action runs first, then the view is refreshed with flag 0, then the
		// listener is told.
		parent.doMnemonic();
		
		parent.updateView(0);
		
		if (mnemonicListener != null)
		{
			mnemonicListener.onDone(this);
		}
	}
	
	@Override
	public ArrayList<Pair<Integer, String>> getMnemonicKeys()
	{
		return mnemonicKeys;
	}
	
	@Override
	public IView getParentView()
	{
		return parent;
	}
	
	@Override
	public IMnemonicListener getMnemonicListener()
	{
		return mnemonicListener;
	}
	
	@Override
	public boolean getShowPopup()
	{
		// Reflects the last successful show, not whether the popup currently exists.
		return show;
	}
	
	@Override
	public void onCreatePopup()
	{
	}
	
	@Override
	public void onShowPopup()
	{
	}
	
	@Override
	public void onDismissPopup()
	{
		// Runs when the popup reports a dismiss, including one started by hide or destroy.
		show = false;
		
		if (mnemonicListener != null)
		{
			mnemonicListener.onHide(this);
		}
	}
	
	@Override
	public void setMnemonicBackground(int color)
	{
		// Replaces the panel colour set in makeContent.
		LinearPanel main_panel = getPopup().getMainPanel();
		
		if (main_panel == null)
		{
			return;
		}
		
		main_panel.setBackgroundColor(color);
	}
	
	// popup offset(위치)
	private Point getPopupOffset()
	{
		// Returns null for a parent that is neither a View nor a Control.
		if ((parent instanceof View == false) && (parent instanceof Control == false))
		{
			return null;
		}
		
		View view = ControlUtil.toView(parent);
		
		int width = view.getMeasuredWidth();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// y값 보정
		location[0] += (width - MNEMONIC_MIN_SIZE) / 2;
		// Lifts the popup 16 pixels above the view's top edge.
		location[1] -= 16;
		
		return new Point(location[0], location[1]);
	}
	
	private Popup createPopup()
	{
		// Builds at most once; while content cannot be made (null keys) it returns null and a
		// later call tries again.
		if (popup == null)
		{
			LinearPanel content = makeContent();
			
			if (content == null)
			{
				return null;
			}
			
			// context, skin는 부모 뷰에서 받아와야 한다. (common control을 감싸는 control에 대한 특수 처리 필요 할 수 있음)
			popup = new Popup(parent.getViewContext(), skin, null, false);
			// Registers this object so the popup's dismiss reaches onDismissPopup.
			popup.setPopupListener(this);
			popup.setWidth(MNEMONIC_MIN_SIZE);
			popup.setHeight(MNEMONIC_MIN_SIZE);
			popup.setMainPanel(content);
		}
		
		return popup;
	}
	
	private Popup getPopup()
	{
		return createPopup();
	}
	
	private LinearPanel makeContent()
	{
		if (mnemonicKeys == null)
		{
			return null;
		}
		
		// context, skin는 부모 뷰에서 받아와야 한다. (common control을 감싸는 control에 대한 특수 처리 필요 할 수 있음)
		Label label = new Label(parent.getViewContext(), skin);
		label.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		label.setControlHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// ToolTip container type is set on the label so the skin treats it like a tooltip.
		label.setContainerType(Attribute.ContainerType.ToolTip);
		label.setFontSizeDp(MNEMONIC_FONT_SIZE);
		label.setTextColor(MNEMONIC_FONT_COLOR);

		StringBuffer sb = new StringBuffer();
		// Null captions are skipped: keys "A", null, "C" give the caption "AC".
		for (final Pair<Integer, String> pair : mnemonicKeys)
		{
			if (pair.second != null)
			{
				sb.append(pair.second);
			}
		}
		
		label.setCaption(sb.toString());
		label.setControlHorizAlign(Attribute.HorizAlign.Center.getValue());

		// context, skin는 부모 뷰에서 받아와야 한다. (common control을 감싸는 control에 대한 특수 처리 필요 할 수 있음)
		LinearPanel linearPanel = new LinearPanel(parent.getViewContext(), skin);
		linearPanel.setBackgroundColor(MNEMONIC_BACKGROUND_COLOR);
		// Horizontal panel holding the single full-size label.
		linearPanel.setVert(false);
		linearPanel.add(label);
		
		return linearPanel;
	}
}
