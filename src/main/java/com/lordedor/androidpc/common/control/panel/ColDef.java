/*
 * Stands in as a column definition that stores a width, height, id, parent, mnemonic and focus
 * flag, but draws nothing and has no children. Width and height start at Attribute.Fit (-2) and
 * change only through the setters, and the frame listener can be set once. Focus gained here is
 * reported up the parent chain, and destroy drops every reference and destroys the mnemonic.
 */
package com.lordedor.androidpc.common.control.panel;

import android.content.Context;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;

import java.util.List;

public class ColDef implements IView {

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	private int width;
	private int height;
	private IFrameListener frameListener;

	public IFrameListener getFrameListener() {
		return frameListener;
	}

	/**
	 * FrameListener를 설정한다. 이미 설정되어 있으면 변경하지 않는다.
	 * 
	 * @param frameListener
	 */
	public void setFrameListener(IFrameListener frameListener) {
		// Once a listener is stored, later calls are ignored, even with a different listener or
		// null; only destroy clears it.
		if (this.frameListener != null) {
			// 한번만 설정한다.
			return;
		}
		this.frameListener = frameListener;
	}

	private ISkin skin;
	private Context context;
	private int id;
	private IView parent;
	private IMnemonic mnemonic;
	private boolean focus;

	@Override
	public ISkin getSkin() {
		return skin;
	}

	@Override
	public Context getViewContext() {
		return context;
	}

	@Override
	public int getViewId() {
		return id;
	}

	@Override
	public void setViewId(int viewId) {
		id = viewId;
	}

	@Override
	public IView getParentView() {
		return parent;
	}

	@Override
	public void setParentView(IView parent) {
		this.parent = parent;
	}

	public ColDef(Context context, ISkin skin) {
		this.context = context;
		this.skin = skin;

		setDefaultValues();
	}

	/**
	 * Both sizes default to -2 (Fit); callers needing a fixed size set it after construction.
	 */
	private void setDefaultValues() {
		width = Attribute.Fit;
		height = Attribute.Fit;
	}

	@Override
	public void doMnemonic() {

	}

	@Override
	public IMnemonic getMnemonic() {
		return mnemonic;
	}

	@Override
	public void setMnemonic(IMnemonic mnemonic) {
		this.mnemonic = mnemonic;
	}

	@Override
	public void getMnemonicList(List<IMnemonic> mnemonicList) {
		// With no mnemonic nothing is added, so the caller's list collects only real entries.
		if (mnemonic != null) {
			mnemonicList.add(mnemonic);
		}
	}

	@Override
	public IView findById(int id) {
		// Only this object's own id can match because there are no children. A miss returns null
		// after calling createChildElements, which does nothing here.
		if (getViewId() == id) {
			return this;
		}
		createChildElements();
		return null;
	}

	@Override
	public ChildElements getChildElements() {
		return null;
	}

	@Override
	public void createChildElements() {
	}

	@Override
	public void resetChildElements() {
	}

	@Override
	public void setChildElements(ChildElements root) {
	}

	@Override
	public IView getFocusedView() {
		return null;
	}

	@Override
	public Object keyboardProc(IKeyboardSupport.KeyType keyType) {
		return null;
	}

	@Override
	public boolean getKeyboardFocus() {
		return focus;
	}

	@Override
	public void setKeyboardFocus(boolean focus) {
		if (this.focus == focus) {
			return;
		}
		this.focus = focus;
	}

	@Override
	public void touchedKeyboardFocus(IView view, boolean focus) {
		setKeyboardFocus(focus);
		// Only gaining focus travels upward, with this as the source; losing focus stays local and
		// the parent is not told.
		if (focus) {
			if (parent != null) {
				parent.touchedKeyboardFocus(this, focus);
			}
		}
	}

	@Override
	public void onChangedDensity() {
	}

	@Override
	public void onTrimMemoryUiHidden() {
	}

	@Override
	public void destroy() {
		// Afterwards context, skin, parent and listener read as null. A new listener may be set
		// again, since the set-once check looks for null.
		parent = null;
		context = null;
		skin = null;
		frameListener = null;
		if (mnemonic != null) {
			mnemonic.destroy();
			mnemonic = null;
		}
	}

	@Override
	public void invalidateView() {
	}

	@Override
	public void updateView(int updateType) {
	}

	@Override
	public void changeResource() {
	}

	@Override
	public void onChangeBTKeyboard(boolean isAttached) {
	}

}
