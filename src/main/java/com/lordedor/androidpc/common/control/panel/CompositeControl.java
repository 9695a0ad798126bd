/*
 * Wraps a Panel and forwards almost every view and control call to it, so the composite acts as
 * one control whose content, size, focus, drawing and listeners live in the panel. The composite
 * keeps only its own id and the parent inherited from Control, and the panel's parent is kept
 * pointed back at the composite. Once destroy runs, the panel reference is null. Every forwarding
 * method then returns a neutral default (null, false, 0 or ContainerType.None) or does nothing,
 * instead of failing.
 */
package com.lordedor.androidpc.common.control.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.lordedor.androidpc.common.control.Control;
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

public class CompositeControl extends Control {

	/**
	 * The single owned panel, non-null from construction until destroy; the null checks throughout
	 * cover the time after destroy.
	 */
	private Panel mainPanel;

	public CompositeControl(Context context, ISkin skin, Panel mainPanel) {
		super(context, skin);
		this.mainPanel = mainPanel;
		// Makes the panel report the composite as its parent, so focus and lookups climbing out of
		// the panel reach this object first. A null panel fails here with a NullPointerException.
		this.mainPanel.setParentView(this);
	}

	/**
	 * The id is held here rather than in the panel, so findById can tell the composite from the
	 * panel; it is -1 until setViewId is called.
	 */
	private int id = -1;

	@Override
	public IMnemonic getMnemonic() {
		if (mainPanel == null) {
			return null;
		}
		return mainPanel.getMnemonic();
	}

	@Override
	public void setMnemonic(IMnemonic mnemonic) {
		if (mainPanel == null) {
			return;
		}
		mainPanel.setMnemonic(mnemonic);
	}

	@Override
	public void getMnemonicList(List<IMnemonic> mnemonicList) {
		if (mainPanel == null) {
			return;
		}

		mainPanel.getMnemonicList(mnemonicList);
	}

	@Override
	public void doMnemonic() {
		if (mainPanel == null) {
			return;
		}
		mainPanel.doMnemonic();
	}

	@Override
	public IControl getFocusedView() {
		if (mainPanel == null) {
			return null;
		}

		return mainPanel.getFocusedView();
	}

	@Override
	public Object keyboardProc(IKeyboardSupport.KeyType keyType) {
		if (mainPanel == null) {
			return null;
		}
		return mainPanel.keyboardProc(keyType);
	}

	@Override
	public boolean getKeyboardFocus() {
		if (mainPanel == null) {
			return false;
		}
		return mainPanel.getKeyboardFocus();
	}

	@Override
	public void setKeyboardFocus(boolean focus) {
		if (mainPanel == null) {
			return;
		}
		mainPanel.setKeyboardFocus(focus);
	}

	@Override
	public void touchedKeyboardFocus(IView target, boolean focus) {
		if (mainPanel == null) {
			return;
		}
		// Focus is stored on the panel, because setKeyboardFocus forwards there; the target
		// argument is not used.
		setKeyboardFocus(focus);

		// On gain, the composite rather than the inner target is reported to its parent. On loss,
		// the panel is called with a null target so it can clear focus below it.
		if (focus) {
			if (getParentView() != null) {
				getParentView().touchedKeyboardFocus(this, true);
			}
		} else {
			mainPanel.touchedKeyboardFocus(null, false);
		}
	}

	@Override
	public void destroy() {
		// The base class is destroyed first, then the panel; from then on every method here takes
		// its null branch.
		super.destroy();

		if (mainPanel != null) {
			mainPanel.destroy();
			mainPanel = null;
		}
	}

	@Override
	public ISkin getSkin() {
		if (mainPanel == null) {
			return null;
		}
		// Skin and context come from the panel, not from the values handed to the base
		// constructor.
		return mainPanel.getSkin();
	}

	@Override
	public Context getViewContext() {
		if (mainPanel == null) {
			return null;
		}
		return mainPanel.getViewContext();
	}

	@Override
	public int getViewId() {
		return id;
	}

	@Override
	public void setViewId(int viewId) {
		this.id = viewId;
	}

	@Override
	public IView findById(int id) {
		if (mainPanel == null) {
			return null;
		}

		// The composite's own id is checked before the panel is searched, so an id shared with
		// something inside the panel resolves to the composite.
		if (this.id == id) {
			return this;
		}

		// Lets the base class's createChildElements run before the panel is searched.
		createChildElements();

		return mainPanel.findById(id);
	}

	@Override
	public void invalidateView() {
		if (mainPanel == null) {
			return;
		}
		mainPanel.invalidateView();
	}

	@Override
	public void updateView(int flags) {
		if (mainPanel == null) {
			return;
		}
		// The base class is updated before the panel, with the same flags.
		super.updateView(flags);

		mainPanel.updateView(flags);
	}

	@Override
	public void changeResource() {
		if (mainPanel == null) {
			return;
		}
		mainPanel.changeResource();
	}

	@Override
	public void onChangedDensity() {
		if (mainPanel == null) {
			return;
		}
		mainPanel.onChangedDensity();
	}

	@Override
	public void onTrimMemoryUiHidden() {
		if (mainPanel == null) {
			return;
		}
		mainPanel.onTrimMemoryUiHidden();
	}

	@Override
	public void setParentView(IView parent) {
		// After destroy a new parent is ignored entirely, not even recorded in the base class.
		if (mainPanel == null) {
			return;
		}

		super.setParentView(parent);

		// Re-points the panel at the composite on every call; the new parent is stored only on the
		// composite, so the chain runs parent, composite, panel.
		mainPanel.setParentView(this);
	}

	@Override
	public void onChangeBTKeyboard(boolean isAttached) {
		if (mainPanel == null) {
			return;
		}
		mainPanel.onChangeBTKeyboard(isAttached);
	}

	@Override
	public Attribute.ContainerType getContainerType() {
		if (mainPanel == null) {
			return Attribute.ContainerType.None;
		}
		return mainPanel.getContainerType();
	}

	@Override
	public void setContainerType(Attribute.ContainerType type) {
		if (mainPanel == null) {
			return;
		}
		mainPanel.setContainerType(type);
	}

	@Override
	public int getControlWidth() {
		if (mainPanel == null) {
			return 0;
		}
		return mainPanel.getControlWidth();
	}

	@Override
	public void setControlWidth(int width) {
		if (mainPanel == null) {
			return;
		}
		mainPanel.setControlWidth(width);
	}

	@Override
	public int getControlHeight() {
		if (mainPanel == null) {
			return 0;
		}
		return mainPanel.getControlHeight();
	}

	@Override
	public void setControlHeight(int height) {
		if (mainPanel == null) {
			return;
		}
		mainPanel.setControlHeight(height);
	}

	@Override
	public int getControlVertAlign() {
		if (mainPanel == null) {
			return 0;
		}
		return mainPanel.getControlVertAlign();
	}

	@Override
	public void setControlVertAlign(int vertAlign) {
		if (mainPanel == null) {
			return;
		}
		mainPanel.setControlVertAlign(vertAlign);
	}

	@Override
	public int getControlHorizAlign() {
		if (mainPanel == null) {
			return 0;
		}
		return mainPanel.getControlHorizAlign();
	}

	@Override
	public void setControlHorizAlign(int horizAlign) {
		if (mainPanel == null) {
			return;
		}
		mainPanel.setControlHorizAlign(horizAlign);
	}

	@Override
	public void setControlEnabled(boolean enabled) {
		if (mainPanel == null) {
			return;
		}
		mainPanel.setControlEnabled(enabled);
	}

	@Override
	public void setPopupDismissed() {
		if (mainPanel == null) {
			return;
		}
		mainPanel.setPopupDismissed();
	}

	@Override
	public String getCommand() {
		if (mainPanel == null) {
			return null;
		}

		return mainPanel.getCommand();
	}

	@Override
	public void setCommand(String command) {
		if (mainPanel == null) {
			return;
		}

		mainPanel.setCommand(command);
	}

	@Override
	public IUpdater getUpdater() {
		if (mainPanel == null) {
			return null;
		}

		return mainPanel.getUpdater();
	}

	@Override
	public void setUpdater(IUpdater updater) {
		if (mainPanel == null) {
			return;
		}

		mainPanel.setUpdater(updater);
	}

	@Override
	public IOwnerDraw getOwnerDraw() {
		if (mainPanel == null) {
			return null;
		}
		return mainPanel.getOwnerDraw();
	}

	@Override
	public void setOwnerDraw(final IOwnerDraw ownerDraw) {
		if (mainPanel == null) {
			return;
		}
		mainPanel.setOwnerDraw(ownerDraw);
	}

	@Override
	public Attribute.ClosePopupByActor getClosePopupByActor() {
		if (mainPanel == null) {
			return null;
		}
		return mainPanel.getClosePopupByActor();
	}

	@Override
	public void setClosePopupByActor(Attribute.ClosePopupByActor closePopupByActor) {
		if (mainPanel == null) {
			return;
		}
		mainPanel.setClosePopupByActor(closePopupByActor);
	}

	@Override
	public boolean getDoNotCareRtlLayout() {
		if (mainPanel == null) {
			return false;
		}
		return mainPanel.getDoNotCareRtlLayout();
	}

	@Override
	public void setDoNotCareRtlLayout(boolean isDoNotCare) {
		if (mainPanel == null) {
			return;
		}
		mainPanel.setDoNotCareRtlLayout(isDoNotCare);
	}

	@Override
	public boolean getNeedReloadRtlImage() {
		if (mainPanel == null) {
			return false;
		}
		return mainPanel.getNeedReloadRtlImage();
	}

	@Override
	public void setNeedReloadRtlImage(boolean needReloadRtlImage) {
		if (mainPanel == null) {
			return;
		}
		mainPanel.setNeedReloadRtlImage(needReloadRtlImage);
	}

	@Override
	public View getNativeWidget() {
		if (mainPanel == null) {
			return null;
		}
		return mainPanel.getNativeWidget();
	}

	@Override
	public void draw(Canvas canvas) {
		// A null canvas or a destroyed panel both skip drawing; all painting is done by the panel.
		if (canvas == null) {
			return;
		}
		if (mainPanel == null) {
			return;
		}
		mainPanel.draw(canvas);
	}

	@Override
	public IControlListener getControlListener() {
		if (mainPanel == null) {
			return null;
		}
		return mainPanel.getControlListener();
	}

	@Override
	public void setControlListener(IControlListener controlListener) {
		if (mainPanel == null) {
			return;
		}

		mainPanel.setControlListener(controlListener);
	}

	@Override
	public IFrameListener getFrameListener() {
		if (mainPanel == null) {
			return null;
		}
		return mainPanel.getFrameListener();
	}

	@Override
	public void setFrameListener(IFrameListener frameListener) {
		if (mainPanel == null) {
			return;
		}
		// The listener goes to both the base class and the panel so either side sees the same one;
		// getFrameListener reads the panel's.
		super.setFrameListener(frameListener);
		mainPanel.setFrameListener(frameListener);
	}

	/**
	 * Gives subclasses the panel itself; it is null after destroy.
	 */
	protected Panel getMainPanel() {
		return mainPanel;
	}

}
