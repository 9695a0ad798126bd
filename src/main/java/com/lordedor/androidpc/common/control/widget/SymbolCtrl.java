/*
 * A panel that wraps a single SymbolGridControl and forwards data, selection and listener calls to
 * it. keyboardProc moves the grid selection: left and right step by one within bounds, and up and
 * down step by the grid's column count. Space and Enter pass the selected visible cell to the
 * grid's double-click listener through inputSymbol. keyboardProc returns this when a key is
 * handled and null otherwise.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.skin.ISkin;

public class SymbolCtrl extends Linear {
	private IFrameListener frameListener;
	private IControlListener controlListener;
	public static final int KEYACTION_TAB = 1;
	public static final int KEYACTION_SPACE = KEYACTION_TAB+1;
	public static final int KEYACTION_ENTER = KEYACTION_SPACE+1;

	private SymbolGridControl mControl;

	public void SetData(int titleResId, String []dataArray) {
		// Old entries are cleared before the new ones are set, and the grid is then redrawn.
		mControl.clearData();
		mControl.SetData(titleResId, dataArray);
		mControl.invalidateViews();
	}

	public SymbolCtrl(Context context, ISkin skin) {
		super(context, skin);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mControl = new SymbolGridControl(this, context, skin);
		addView(mControl, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	public void setOnSymbolCtrlClickListener(SymbolGridControl.OnSymbolCtrlClickListener clickListener) {
		mControl.setOnSymbolCtrlClickListener(clickListener);
	}

	public void setOnSymbolCtrlDoubleClickListener(SymbolGridControl.OnSymbolCtrlDoubleClickListener doubleClickListener) {
		mControl.setOnSymbolCtrlDoubleClickListener(doubleClickListener);
	}

	public void setOnFocusedCompleteListener(SymbolGridControl.OnFocusedCompleteListener focusedCompleteListener) {
		mControl.setOnFocusedCompleteListener(focusedCompleteListener);
	}

	public boolean setSelectedItem(int pos) {
		return mControl.setSelectedItem(pos);
	}

	public int getSelectedItemIndex() {
		return mControl.getSelectedItemIndex();
	}

	public String getSelectedItem() {
		return mControl.getSelectedItem();
	}

	public boolean selectItem(String item) {
		return mControl.selectItem(item);
	}

	public int getCount() {
		return mControl.getCount();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(!enabled ? false : enabled);
	}

	private IMnemonic mnemonic;

	@Override
	public IMnemonic getMnemonic() {
		return this.mnemonic;
	}

	@Override
	public void setMnemonic(IMnemonic mnemonic) {
		this.mnemonic = mnemonic;
	}

	@Override
	public void getMnemonicList(List<IMnemonic> list) {
		// A mnemonic is offered only while one is set and the control is enabled and VISIBLE.
		if ( this.mnemonic != null && getControlEnabled() && getControlVisible() == View.VISIBLE) {
			list.add(this.mnemonic);
		}
	}

	@Override
	public void doMnemonic() {
		touchedKeyboardFocus(this, true);
	}

	@Override
	public Object keyboardProc(IKeyboardSupport.KeyType event) {
		// Returns this when a key is handled and null when it is not. Up and Down still return
		// this even when the selection does not move.
		if (isEnabled() == false)
			return null;

		switch (event) {
			case Init:
				// Init only clears focus and reports the key as not handled.
				setKeyboardFocus(false);
				return null;
			case Left: {
				int selIndex= getSelectedItemIndex();
				selIndex= selIndex-1;
				// Moving left clamps at the first item: index 0 becomes -1 and then 0 again.
				if(selIndex< 0)
					selIndex=0;

				if(mControl != null){
					mControl.setSelectedItem(selIndex);
				}else{
					return null;
				}
			}
			break;

			case Right: {
				if(mControl != null){
					int selIndex= getSelectedItemIndex();
					selIndex= selIndex+1;
					// Moving right clamps at the last item: with 12 items, index 11 stays 11.
					if(selIndex>(mControl.getCount()-1))
						selIndex=(mControl.getCount()-1);

					mControl.setSelectedItem(selIndex);
				}else{
					return null;
				}
			}
			break;

			case Up:{
				if(mControl != null){
					int selIndex= getSelectedItemIndex();
					selIndex= selIndex-mControl.getColNum();
					// A move above the first row is skipped, not clamped. With 5 columns, index 3
					// gives -2 and stays put, while index 7 moves to 2.
					if(selIndex>=0)
						mControl.setSelectedItem(selIndex);
				}else{
					return null;
				}
			}
			break;

			case Down:{
				if(mControl != null){
					int selIndex= getSelectedItemIndex();
					selIndex= selIndex+mControl.getColNum();
					// A move below the last item is skipped. With 12 items and 5 columns, index 8
					// gives 13 and stays put.
					if(selIndex < mControl.getCount())
						mControl.setSelectedItem(selIndex);
				}else{
					return null;
				}
			}break;

			case Space:
				return inputSymbol();

			case Enter:
				return inputSymbol();

			default:
				return null;
		}
		return this;
	}

	private boolean focus;

	@Override
	public boolean getKeyboardFocus() {
		return focus;
	}

	@Override
	public void setKeyboardFocus(boolean focus) {
		if (this.focus == focus)
			return;

		this.focus = focus;
	}

	@Override
	public void touchedKeyboardFocus(IView view, boolean focus) {
		setKeyboardFocus(focus);
		// The parent is told only when focus is gained.
		if (focus && getParentView() != null)
			getParentView().touchedKeyboardFocus(this, true);
	}

	@Override
	public void destroy() {
		// The grid is destroyed before super.destroy runs.
		if(mControl != null){
			mControl.destroy();
			mControl = null;
		}
		controlListener = null;
		frameListener = null;
		if (mnemonic != null) {
			mnemonic.destroy();
			mnemonic = null;
		}

		super.destroy();
	}

	@Override
	public IView findById(int id) {
		// The child grid is not searched; only this control's own id matches.
		if (getViewId() == id) {
			return this;
		}else{
			return null;
		}
	}

	public IControlListener getControlListener() {
		return controlListener;
	}

	public void setControlListener(IControlListener listener) {
		this.controlListener = listener;
	}

	@Override
	public IFrameListener getFrameListener() {
		return frameListener;
	}

	@Override
	public void setFrameListener(IFrameListener listener) {
		// The first non-null listener wins and later calls are ignored.
		if (this.frameListener != null)
			return;

		this.frameListener = listener;
	}

	public Object inputSymbol(){
		int selIndex= getSelectedItemIndex();
		// Only a selection inside the visible range is output. The grid holds only visible
		// children, so the child index is relative: with first visible 10 and selection 13, child
		// 3 is used. The double-click listener must be set, because it is called without a null
		// check.
		if(mControl.getFirstVisiblePosition() <= selIndex && selIndex <= mControl.getLastVisiblePosition()) {
			int pos = selIndex - mControl.getFirstVisiblePosition();
			SymbolTextView symbolTextView = (SymbolTextView) mControl.getChildAt(pos);
			mControl.getOnSymbolCtrlDoubleClickListener().onOutPut(symbolTextView);
		}
		return this;
	}
}
