/*
 * A LinearLayout control that shows a tree as a scrolling list. It places a TreeList inside a
 * HorizontalScrollView so rows wider than the view can scroll sideways, and it passes tree data
 * operations to a TreeCtrl model. A TreeViewAdapter binds the model to the list. Row clicks go to
 * the adapter's handleItemClick, and the adapter reports expand/collapse, check and selection
 * events to the one registered TreeListViewCallbacks. Arrow keys move the adapter's current
 * selection id through the tree, and insert methods hand the model back to the adapter after each
 * change. Drawing and minimum sizes come from the ISkin, and destroy() releases the model, the
 * list and every listener.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.List;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport.KeyType;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.data.Attribute.ClosePopupByActor;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.data.Attribute.HorizAlign;
import com.lordedor.androidpc.common.control.data.Attribute.VertAlign;
import com.lordedor.androidpc.common.control.data.Attribute.Visible;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DebugLog;

/**
 * Implements IControl so the surrounding framework can size, align, focus and route keys to the
 * tree like any other control. Most IControl members only store a value or forward to the matching
 * View base method.
 */
public class TreeListView extends LinearLayout implements IControl {

	// TreeListViewCallbacks
	public interface TreeListViewCallbacks {
		/**
		 * Receives the item whose expanded state changed and the new state, true meaning expanded.
		 * keyboardProc calls it before it toggles the item through the adapter.
		 */
		void onExpandCollapseChanged(TreeItem item, boolean value);

		/**
		 * The check state is an int, the same value type that setCheck and getCheckState use.
		 */
		void onCheckChanged(TreeItem item, int value);

        /**
         * Called with the item that has become selected.
         */
        void onSelected(TreeItem item);
	}

	// Callback definition
	TreeList.TreeListCallbacks ExpandCollapseCheckChanged = new TreeList.TreeListCallbacks() {
		// Relays TreeList events to the registered TreeListViewCallbacks, logging through DebugLog
		// first. Each method checks for a null listener, because setExpandCollapsecheckChanged may
		// not have been called yet and destroy() clears it.
		public void onExpandCollapseChanged(TreeItem item, boolean value) {
			DebugLog.d("TreeListControl", "onExpandCollapseChanged value : " + value);
			if (mExpandCollapseCheckChanged != null)
				mExpandCollapseCheckChanged.onExpandCollapseChanged(item, value);
		}

		// Logs the new check state, then forwards it unchanged.
		public void onCheckChanged(TreeItem item, int checkstate) {
			DebugLog.d("TreeListControl", "onCheckChanged checkstate : " + checkstate);
			if (mExpandCollapseCheckChanged != null)
				mExpandCollapseCheckChanged.onCheckChanged(item, checkstate);
		}

        // Selection is forwarded without logging, unlike the other two events.
        @Override
        public void onSelected(TreeItem item) {
            if (mExpandCollapseCheckChanged != null) {
                mExpandCollapseCheckChanged.onSelected(item);
            }
        }
	};
	/**
	 * The single external listener that both relay objects and keyboardProc forward to. It is null
	 * until setExpandCollapsecheckChanged is called and null again after destroy().
	 */
	private TreeListViewCallbacks mExpandCollapseCheckChanged;
	/**
	 * Installed on the TreeViewAdapter in the constructor, so expand, check and selection changes
	 * reported by the adapter reach mExpandCollapseCheckChanged. Like the relay above, it drops
	 * events while no listener is set.
	 */
	TreeViewAdapter.AdapterCallbacks mAdapterCallback = new TreeViewAdapter.AdapterCallbacks() {
		@Override
		public void onExpandCollapseChanged(TreeItem item, boolean value) {
			if (mExpandCollapseCheckChanged != null)
				mExpandCollapseCheckChanged.onExpandCollapseChanged(item, value);
		}

		public void onCheckChanged(TreeItem item, int checkstate) {
			if (mExpandCollapseCheckChanged != null)
				mExpandCollapseCheckChanged.onCheckChanged(item, checkstate);
		}

        @Override
        public void onSelected(TreeItem item) {
            if (mExpandCollapseCheckChanged != null)
                mExpandCollapseCheckChanged.onSelected(item);
        }
	};

	private Context context;
	private ISkin skin;

	/**
	 * The list widget that shows the rows. Its adapter holds the current selection id, which
	 * getSelectedItem, SelectItem and keyboardProc read or write.
	 */
	private TreeList mTreeList;
	/**
	 * The tree model: item hierarchy, text, tags, check and expand state and draw options. Most
	 * public methods of this class delegate straight to it.
	 */
	private TreeCtrl mCtreeCtrl;
	private HorizontalScrollView hsv;

	/**
	 * Skin-provided sizes kept for the IControl getters; measurement in this class does not read
	 * them.
	 */
	private int controlWidth;
	private int controlHeight;
	/**
	 * Gravity parts that are combined with a bitwise OR into the layout params whenever either
	 * alignment setter runs.
	 */
	private int vertAlign = VertAlign.Top.getValue();
	private int horizAlign = HorizAlign.Left.getValue();

	private IFrameListener frameListener;

	/**
	 * Keyboard focus flag, kept apart from Android's own view focus.
	 */
	private boolean focus;
	private IMnemonic mnemonic;
	private IView parent;

	private IControlListener controlListener;
	private ChildElements childElements;

	private String command;
	private IUpdater updater;
	private IOwnerDraw ownerDraw;
	private ClosePopupByActor closePopupByActor = ClosePopupByActor.All;
	private boolean doNotCareRtlLayout = false;
    private boolean needReloadRtlImage = false;

	/**
	 * The order matters. setDefaultValues and initLayoutParams run before any children exist, and
	 * the adapter is built after TreeList and TreeCtrl because it takes both. Later setters that
	 * cast getLayoutParams() rely on initLayoutParams having installed LinearLayout params.
	 */
	public TreeListView(Context context, ISkin skin) {
		super(context);

		this.context = context;
		this.skin = skin;

		// setDefaultValues sets width and height to WRAP_CONTENT, and the next two calls then
		// overwrite them with skin sizes.
		setDefaultValues();

		setControlWidth(skin.getSize(SizeInfo.Type.TreeListViewWidth));
		setControlHeight(skin.getSize(SizeInfo.Type.TreeListViewHeight));

		// LinearLayout skips onDraw by default. Clearing this flag lets onDraw hand the canvas to
		// the skin.
		setWillNotDraw(false);
		initLayoutParams();

		mTreeList = new TreeList(getContext(), skin);
		mCtreeCtrl = new TreeCtrl();
		final TreeViewAdapter treeviewAdapter = new TreeViewAdapter(context, mCtreeCtrl, mTreeList, skin);
		treeviewAdapter.setExpandCollapseCheckChanged(mAdapterCallback);
		mTreeList.setAdapter(treeviewAdapter);
		// A row click passes the clicked row view and its tag to the adapter, which decides what
		// the click does. The position and id arguments are not used.
		mTreeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				treeviewAdapter.handleItemClick(view, view.getTag());
			}
		});


		mTreeList.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mTreeList.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		hsv = new HorizontalScrollView(getContext());
		hsv.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// hsv fills this layout. setFillViewport stretches the list to at least the viewport width
		// when its content is narrower.
		hsv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		hsv.setFillViewport(true);
		// The skin padding goes on the scroll view, while this layout's own padding is zeroed in
		// setDefaultValues.
		hsv.setPadding(skin.getSize(SizeInfo.Type.TreeListViewPaddingLeft), skin.getSize(SizeInfo.Type.TreeListViewPaddingTop),skin.getSize(SizeInfo.Type.TreeListViewPaddingRight), skin.getSize(SizeInfo.Type.TreeListViewPaddingBottom));
		hsv.addView(mTreeList);
		addView(hsv);

		// Puts the vertical scroll bar on the left edge of this layout.
		setVerticalScrollbarPosition(SCROLLBAR_POSITION_LEFT);
	}

	/**
	 * Changes only the model. Unlike insertItem, it does not pass the model to the adapter's
	 * setData.
	 */
	public void setItemText(TreeItem hItem, String text) {
		mCtreeCtrl.setText(hItem, text);
	}

	/**
	 * Replaces any earlier listener. Passing null stops the notifications.
	 */
	public void setExpandCollapsecheckChanged(TreeListViewCallbacks ExpandCollapseCheckChanged) {
		mExpandCollapseCheckChanged = ExpandCollapseCheckChanged;
	}

	/**
	 * Gets the root item
	 *
	 * @return TreeItem
	 */
	public TreeItem getRootItem() {
		return mCtreeCtrl.getRootItem();
	}

	/**
	 * Draw-type values passed through setTreeItemDrawType to the model; this class does not
	 * interpret them itself.
	 */
	public final static int ImageText = 0;
	public final static int OnlyImage = 1;
	public final static int OnlyText = 2;

	/**
	 * Direction codes for getNextItem, which hands them unchanged to TreeCtrl. No code with the
	 * value 2 is defined here.
	 */
	public final static int NEXT_FIRST_CHILD = 0;
	public final static int NEXT_LAST_CHILD = 1;
	public final static int NEXT_PARENT = 3;

	/**
	 * Gets next item
	 *
	 * @param hItem
	 *            start item
	 * @param nCode
	 *            next direction
	 * @return TreeItem
	 * */
	public TreeItem getNextItem(TreeItem hItem, int nCode) {
		// The result is whatever TreeCtrl.getNextItem yields for the code; this method adds no
		// checks of its own.
		return mCtreeCtrl.getNextItem(hItem, nCode);
	}

	public TreeItem getNextSiblingItem(TreeItem hItem) {
		return mCtreeCtrl.getNextSiblingItem(hItem);
	}

	public TreeItem getPrevSiblingItem(TreeItem hItem) {
		return mCtreeCtrl.getPrevSiblingItem(hItem);
	}

	public TreeItem getParentItem(TreeItem hItem) {
		return mCtreeCtrl.getParentItem(hItem);
	}

	/**
	 * After inserting into the model, the whole model is handed back to the adapter with setData
	 * so the list can show the new item. The returned item is the handle for every later call
	 * about it.
	 */
	public TreeItem insertItem(TreeItem parent, String name, boolean hasChild, Bitmap image1, Bitmap image2, Object tag) {
		TreeItem item = mCtreeCtrl.insertItem(parent, name, hasChild, image1, image2, tag);
		mTreeList.getAdapter().setData(mCtreeCtrl);
		return item;
	}

	/**
	 * Same as the six-argument form with both images null.
	 */
	public TreeItem insertItem(TreeItem parent, String name, boolean hasChild, Object tag) {
		TreeItem item = mCtreeCtrl.insertItem(parent, name, hasChild, null, null, tag);
		mTreeList.getAdapter().setData(mCtreeCtrl);
		return item;
	}

	/**
	 * Neither delete method calls setData, unlike insertItem, so the adapter is not given the
	 * model again here.
	 */
	public void DeleteItem(TreeItem item) {
		mCtreeCtrl.DeleteItem(item);
	}

	public void DeleteAllItems() {
		mCtreeCtrl.DeleteAllItems();
	}

	/**
	 * true expands only the item's direct children, and false collapses its children. Both go
	 * straight to the model rather than through the adapter's expandCollapse, and the listener is
	 * not notified.
	 */
	public void Expand(TreeItem item, boolean item_expand) {
		if (item_expand) {
			mCtreeCtrl.expandDirectChildrenwithItem(item);
		} else {
			mCtreeCtrl.collapseChildrenwithItem(item);
		}
	}

	/**
	 * Passes the item and flag unchanged to the model's ExpendIcon.
	 */
	public void ExpendIcon(TreeItem item, boolean item_expand) {
		mCtreeCtrl.ExpendIcon(item, item_expand);
	}

	public boolean getExpandState(TreeItem item) {
		return mCtreeCtrl.getExpandState(item);
	}

	public String getText(TreeItem item) {
		return mCtreeCtrl.getText(item);
	}

	public int getChildrenListSize(TreeItem item) {
		return mCtreeCtrl.getChildrenListSize(item);
	}

	public List<TreeItem> getChildList(TreeItem item) {
		return mCtreeCtrl.getChildList(item);
	}

	public Object getTag(TreeItem item) {
		return mCtreeCtrl.getTag(item);
	}

	public void setCheck(TreeItem item, int ncheck_state) {
		mCtreeCtrl.setCheck(item, ncheck_state);
	}

	public int getCheckState(TreeItem item) {
		return mCtreeCtrl.getCheckState(item);
	}

	public void setDrawLineMode(boolean mode) {
		mCtreeCtrl.setDrawLineMode(mode);
	}

	public boolean getDrawLineMode() {
		return mCtreeCtrl.getDrawLineMode();
	}

	public void setDrawCheckBoxMode(boolean mode) {
		mCtreeCtrl.setDrawCheckBoxMode(mode);
	}

	public boolean getDrawCheckBoxMode() {
		return mCtreeCtrl.getDrawCheckBoxMode();
	}

	public void ForceExpandIconDraw(TreeItem item, boolean expand_icon) {
		mCtreeCtrl.ForceExpandIconDraw(item, expand_icon);
	}

	/**
	 * Looks up the adapter's current selection id in the model. Whatever getNodeInfo returns for
	 * an id with no item, such as the -1 stored by SelectItem(null), is returned as is.
	 */
	public TreeItem getSelectedItem() {
		return mCtreeCtrl.getNodeInfo(mTreeList.getAdapter().getCur_sel_id());
	}

	/**
	 * A null item clears the selection by storing id -1. After the id is stored, an empty message
	 * 0 is posted to the model's handler, so its handling runs from the message queue after this
	 * method returns.
	 */
	public void SelectItem(TreeItem item) {
		int id = -1;
		if (item != null)
			id = item.getId();
		mTreeList.getAdapter().setCur_sel_id(id);
		mCtreeCtrl.getHandler().sendEmptyMessage(0);
	}

	public void setColorTableSelect(int val) {
		mCtreeCtrl.setColorTableSelect(val);
	}

	public int getColorTableSelect() {
		return mCtreeCtrl.getColorTableSelect();
	}

	public int getTreeItemDrawType() {
		return mCtreeCtrl.getTreeItemDrawType();
	}

	public void setTreeItemDrawType(int drawType) {
		mCtreeCtrl.setTreeItemDrawType(drawType);
	}

	/**
	 * In EXACTLY mode the spec size is kept. AT_MOST takes the smaller of the skin minimum width
	 * and the last measured width, and UNSPECIFIED uses the last measured width. Example: with a
	 * skin minimum of 300 and a last measured width of 250 under AT_MOST, the result is 250.
	 */
	private int measureWidth(int widthMeasureSpec) {
		int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
		int result = MeasureSpec.getSize(widthMeasureSpec);

		switch (specWidthMode) {
		case MeasureSpec.EXACTLY:
			break;
		case MeasureSpec.AT_MOST:
			// getMeasuredWidth is the value from the previous measure pass, 0 before the first
			// one, and it replaces the size taken from the spec.
			result = Math.min(skin.getTreeListViewMinSize(this).getWidth(), getMeasuredWidth());
			break;
		case MeasureSpec.UNSPECIFIED:
			result = getMeasuredWidth();
			break;
		default:
			result = 0;
		}
		return result;
	}

	/**
	 * Same rules as measureWidth, applied to heights and the skin's minimum height.
	 */
	private int measureHeight(int heightMeasureSpec) {
		int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
		int result = MeasureSpec.getSize(heightMeasureSpec);

		switch (specHeightMode) {
		case MeasureSpec.EXACTLY:
			break;
		case MeasureSpec.AT_MOST:
			result = Math.min(skin.getTreeListViewMinSize(this).getHeight(), getMeasuredHeight());
			break;
		case MeasureSpec.UNSPECIFIED:
			result = getMeasuredHeight();
			break;
		default:
			result = 0;
		}
		return result;
	}

	/**
	 * The cast works because initLayoutParams installs LinearLayout.LayoutParams, a subclass of
	 * MarginLayoutParams. If the params are replaced with a type that does not extend it, the cast
	 * throws ClassCastException.
	 */
	private MarginLayoutParams getMargin() {
		return (MarginLayoutParams) getLayoutParams();
	}

	/**
	 * Wraps the width and fills the parent's height. getMargin and the alignment setters depend on
	 * these being LinearLayout params.
	 */
	private void initLayoutParams() {
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	private void setDefaultValues() {
		controlWidth = LayoutParams.WRAP_CONTENT;
		controlHeight = LayoutParams.WRAP_CONTENT;
		setControlPadding(0, 0, 0, 0);
		setVisibility(View.VISIBLE);
	}

	// #################################################################################################
	// ################################### series of Override methods ##################################
	// #################################################################################################
	@Override
	public ISkin getSkin() {
		return skin;
	}

	@Override
	public Context getViewContext() {
		return this.getContext();
	}

	@Override
	public int getViewId() {
		return getId();
	}

	@Override
	public void setViewId(int id) {
		setId(id);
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
		// Offers the mnemonic only when one is set and the control is both enabled and visible, so
		// hidden or disabled trees are left out.
		if (mnemonic != null && getControlEnabled() && getControlVisible() == View.VISIBLE)
			mnemonicList.add(mnemonic);
	}

	@Override
	public void doMnemonic() {
		// Activating the mnemonic takes keyboard focus and passes that up the parent chain.
		touchedKeyboardFocus(this, true);
	}

	@Override
	public IView getFocusedView() {
		// Both branches return null, so this control never reports a focused child view.
		if (focus == false) {
			return null;
		} else {
			return null;
		}
	}

	@Override
	public void onChangeBTKeyboard(boolean isHanbtOn) {
		// do nothing
	}

	/**
	 * Moves the selection for an arrow key, starting from the item whose id the adapter holds as
	 * selected. It returns this when the selection moved or the tree changed, and null when the
	 * selection stays put. A disabled view, a destroyed control, a missing adapter or no selected
	 * item all return null at once.
	 */
	@Override
	public Object keyboardProc(KeyType eType) {
		if (!isEnabled())
			return null;

		if (mCtreeCtrl == null || mTreeList == null) {
			return null;
		}

		if(mTreeList.getAdapter() == null) {
			return null;
		}

		TreeItem currentItem = mCtreeCtrl.getNodeInfo(mTreeList.getAdapter().getCur_sel_id());
		if (currentItem == null) {
			return null;
		}

		switch (eType) {
		// Down goes from an expanded item to its first child, and from a collapsed item to its
		// next sibling, else to its parent's next sibling. Only one level is climbed. Example:
		// with top-level A (expanded, children A1 and A2) and B, Down from A2 selects B. From a
		// last child whose parent is also last, the selection stays and null is returned.
		case Down: {
			List<TreeItem> childList = currentItem.getChildIdList();
			if (currentItem.isExpanded()) {
				if (childList != null && childList.size() > 0) {
					mTreeList.getAdapter().selectItemByKeyboard(childList.get(0));
					return this;
				} else {
					mTreeList.getAdapter().selectItemByKeyboard(currentItem);
					return null;
				}
			} else {
				TreeItem nextSiblingItem = currentItem.getNextSibling();
				if (nextSiblingItem == null) {
					TreeItem parentItem = currentItem.getParent();
					// A null parent, or one with a negative level, counts as having no parent, so
					// top-level items do not climb into it.
					if (null == parentItem || parentItem.getLevel() < 0) {
						mTreeList.getAdapter().selectItemByKeyboard(currentItem);
						return null;
					} else {
						if (parentItem.getNextSibling() == null) {
							mTreeList.getAdapter().selectItemByKeyboard(currentItem);
							return null;
						} else {
							// The next logical item is the next sibling of the parent.
							mTreeList.getAdapter().selectItemByKeyboard(parentItem.getNextSibling());
							return this;
						}
					}
				} else {
					mTreeList.getAdapter().selectItemByKeyboard(nextSiblingItem);
					return this;
				}
			}
		}
		// Up with no previous sibling goes to the parent, unless that parent is null or has a
		// negative level. Otherwise it goes to the previous sibling, or to that sibling's last
		// child when the sibling is expanded and has children. Deeper expanded descendants are not
		// entered. Example: from B after an expanded A with children A1 and A2, Up selects A2.
		case Up: {
			TreeItem prevSiblingItem = currentItem.getPrevSibling();
			if (prevSiblingItem == null) {
				TreeItem parentItem = currentItem.getParent();
				if (null == parentItem || parentItem.getLevel() < 0) {
					mTreeList.getAdapter().selectItemByKeyboard(currentItem);
					return null;
				} else {
					mTreeList.getAdapter().selectItemByKeyboard(parentItem);
					return this;
				}
			} else {
				List<TreeItem> childIdList = prevSiblingItem.getChildIdList();
				if (prevSiblingItem.isExpanded() && childIdList != null && childIdList.size() > 0) {
					mTreeList.getAdapter().selectItemByKeyboard(childIdList.get(childIdList.size() - 1));
					return this;
				} else {
					mTreeList.getAdapter().selectItemByKeyboard(prevSiblingItem);
					return this;
				}
			}
		}
		// Right steps from an expanded item to its first child. A collapsed item with children
		// notifies the listener, is toggled open through the adapter and stays selected. A leaf
		// stays selected and returns null.
		case Right: {
			List<TreeItem> childList = currentItem.getChildIdList();
			if (currentItem.isExpanded()) {
				if (childList != null && childList.size() > 0) {
					mTreeList.getAdapter().selectItemByKeyboard(childList.get(0));
					return this;
				} else {
					mTreeList.getAdapter().selectItemByKeyboard(currentItem);
					return null;
				}
			} else {
				if (childList != null && childList.size() > 0) {
					// The listener is called before expandCollapse runs, so at that moment
					// currentItem still reports its old, collapsed state.
					if (mExpandCollapseCheckChanged != null)
						mExpandCollapseCheckChanged.onExpandCollapseChanged(currentItem, true);
					mTreeList.getAdapter().expandCollapse(currentItem.getId());
					mTreeList.getAdapter().selectItemByKeyboard(currentItem);
					return this;
				} else {
					mTreeList.getAdapter().selectItemByKeyboard(currentItem);
					return null;
				}
			}
		}
		// Left collapses an expanded item in place, notifying the listener first and leaving the
		// selection as it is. A collapsed item moves to its parent, unless that parent is null or
		// has a negative level.
		case Left: {
			if (currentItem.isExpanded()) {
				// Toggle the expanded item and return
				if (mExpandCollapseCheckChanged != null)
					mExpandCollapseCheckChanged.onExpandCollapseChanged(currentItem, false);
				mTreeList.getAdapter().expandCollapse(currentItem.getId());
				return this;
			} else {
				TreeItem parentItem = currentItem.getParent();
				if (null == parentItem || parentItem.getLevel() < 0) {
					mTreeList.getAdapter().selectItemByKeyboard(currentItem);
					return null;
				} else {
					mTreeList.getAdapter().selectItemByKeyboard(parentItem);
					return this;
				}
			}
		}

		}

		// Reached for key types that have no case here.
		return null;

	}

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

	/**
	 * Only gaining focus, with keyboard true, is passed up to the parent; losing focus stays
	 * local. The view argument is unused, and this control is passed upward instead.
	 */
	@Override
	public void touchedKeyboardFocus(IView view, boolean keyboard) {
		setKeyboardFocus(keyboard);
		if (keyboard && parent != null)
			parent.touchedKeyboardFocus(this, keyboard);
	}

	@Override
	public IView findById(int id) {
		// Matches only this control's own id; the rows inside are not searched.
		return (getViewId() == id ? this : null);
	}

	// ---------------------------------------------------------------------------
	@Override
	public void invalidateView() {
		invalidate();
	}

	@Override
	public int getControlWidth() {
		return controlWidth;
	}

	@Override
	public void setControlWidth(int width) {
		controlWidth = width;
	}

	@Override
	public int getControlHeight() {
		return controlHeight;
	}

	@Override
	public void setControlHeight(int height) {
		controlHeight = height;
	}

	@Override
	public int getControlVertAlign() {
		return vertAlign;
	}

	/**
	 * The new vertical alignment is ORed with the stored horizontal one into the gravity of the
	 * existing layout params, which are changed in place.
	 */
	@Override
	public void setControlVertAlign(int vertAlign) {
		VertAlign.isValid(vertAlign);
		this.vertAlign = vertAlign;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
		params.gravity = this.vertAlign | horizAlign;
	}

	@Override
	public int getControlHorizAlign() {
		return horizAlign;
	}

	/**
	 * Mirror of setControlVertAlign, replacing the horizontal part of the gravity.
	 */
	@Override
	public void setControlHorizAlign(int horizAlign) {
		HorizAlign.isValid(horizAlign);
		this.horizAlign = horizAlign;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
		params.gravity = vertAlign | this.horizAlign;
	}

	@Override
	public int getControlVisible() {
		return getVisibility();
	}

	/**
	 * Visible.isValid is called on the value first, and the value then goes to setVisibility.
	 */
	@Override
	public void setControlVisible(int visible) {
		Visible.isValid(visible);
		setVisibility(visible);
	}

	@Override
	public float getControlX() {
		return super.getX();
	}

	@Override
	public void setControlX(float x) {
		super.setX(x);
	}

	@Override
	public float getControlY() {
		return super.getY();
	}

	@Override
	public void setControlY(float y) {
		super.setY(y);
	}

	@Override
	public boolean getControlEnabled() {
		return super.isEnabled();
	}

	@Override
	public void setControlEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}

	@Override
	public boolean isControlSelected() {
		return isSelected();
	}

	@Override
	public void setControlSelected(boolean selected) {
		super.setSelected(selected);
	}

	@Override
	public float getControlAlpha() {
		return super.getAlpha();
	}

	@Override
	public void setControlAlpha(float alpha) {
		super.setAlpha(alpha);
	}

	/**
	 * Left and right padding map to the start and end sides, matching setControlPadding's use of
	 * setPaddingRelative, so in a right-to-left layout "left" is the right edge.
	 */
	@Override
	public int getControlPaddingLeft() {
		return super.getPaddingStart();
	}

	@Override
	public int getControlPaddingTop() {
		return super.getPaddingTop();
	}

	@Override
	public int getControlPaddingRight() {
		return super.getPaddingEnd();
	}

	@Override
	public int getControlPaddingBottom() {
		return super.getPaddingBottom();
	}

	@Override
	public void setControlPadding(int left, int top, int right, int bottom) {
		super.setPaddingRelative(left, top, right, bottom);
	}

	/**
	 * All four margin getters and setControlMargin read and write the live layout params through
	 * getMargin.
	 */
	@Override
	public int getControlMarginLeft() {
		return getMargin().leftMargin;
	}

	@Override
	public int getControlMarginTop() {
		return getMargin().topMargin;
	}

	@Override
	public int getControlMarginRight() {
		return getMargin().rightMargin;
	}

	@Override
	public int getControlMarginBottom() {
		return getMargin().bottomMargin;
	}

	@Override
	public void setControlMargin(int left, int top, int right, int bottom) {
		getMargin().setMargins(left, top, right, bottom);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Release cached item images
		mCtreeCtrl.CleanImageCache();
		super.onDetachedFromWindow();
	}

	/**
	 * The skin draws this view, and LinearLayout's own onDraw is not called.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		skin.drawTreeListView(this, canvas);
	}

	/**
	 * The skin is prepared before the base measure runs, so whatever it sets up is in place for
	 * this pass.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		skin.initDrawTreeListView(this);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Long-press listeners go to the inner list instead of this layout. mTreeList is null before
	 * the constructor creates it and after destroy(), hence the check.
	 */
	@Override
	public void setOnLongClickListener(OnLongClickListener l) {
		if (mTreeList != null)
			mTreeList.setOnLongClickListener(l);
	}

	/**
	 * Returning false reports the click action as not handled; every other action goes to the base
	 * View.
	 */
	@Override
	public boolean performAccessibilityAction(int action, Bundle arguments) {

		// The accessibility click action (16) is ignored for this view.
		if (action == 16)
			return false;
		else
			return super.performAccessibilityAction(action, arguments);

	}

	@Override
	public void setPopupDismissed() {
		// do nothing
	}

	// ======================================================================================================
	// ============================================ IControl related ========================================
	// ======================================================================================================
	public IControlListener getControlListener() {
		return controlListener;
	}

	public void setControlListener(IControlListener listener) {
		this.controlListener = listener;
	}

	public IFrameListener getFrameListener() {
		return this.frameListener;
	}

	/**
	 * Only the first listener sticks. Later calls are ignored while one is set.
	 */
	public void setFrameListener(IFrameListener listener) {
		if (this.frameListener != null)
			return;
		this.frameListener = listener;
	}

	@Override
	public ChildElements getChildElements() {
		return this.childElements;
	}

	/**
	 * A count of zero or less leaves the current value unchanged. A null argument throws from
	 * getCount.
	 */
	@Override
	public void setChildElements(ChildElements childElements) {
		if (childElements.getCount() <= 0)
			return;
		this.childElements = childElements;
	}

	/**
	 * Needs both pending child elements and a frame listener. The frame listener builds the child
	 * controls, and then the pending elements are dropped so a second call does nothing.
	 */
	@Override
	public void createChildElements() {
		if (getChildElements() == null)
			return;
		if (getFrameListener() == null)
			return;

		getFrameListener().createChildControl(this);
		this.childElements = null;
	}

	@Override
	public void resetChildElements() {
		this.childElements = null;
	}

	/**
	 * Clears both minimum sizes to zero when the display density changes.
	 */
	@Override
	public void onChangedDensity() {
		setMinimumWidth(0);
		setMinimumHeight(0);
	}

	@Override
	public void changeResource() {
		// do nothing!
	}

	@Override
	public IView getParentView() {
		return parent;
	}

	@Override
	public void setParentView(IView view) {
		this.parent = view;
	}

	/**
	 * Does nothing without an updater. With one, it updates this view with the flag and then
	 * redraws it.
	 */
	@Override
	public void updateView(int flag) {
		if (getUpdater() != null) {
			getUpdater().updateView(this, flag);
			invalidateView();
		}
	}

	private ContainerType containerType;

	@Override
	public ContainerType getContainerType() {
		return containerType;
	}

	@Override
	public void setContainerType(ContainerType containerType) {
		this.containerType = containerType;
	}

	@Override
	public String getCommand() {
		return this.command;
	}

	@Override
	public void setCommand(String command) {
		this.command = command;
	}

	@Override
	public IUpdater getUpdater() {
		return this.updater;
	}

	@Override
	public void setUpdater(IUpdater updater) {
		this.updater = updater;
	}

	@Override
	public IOwnerDraw getOwnerDraw() {
		return this.ownerDraw;
	}

	@Override
	public void setOwnerDraw(IOwnerDraw ownerDraw) {
		this.ownerDraw = ownerDraw;
	}

	@Override
	public void onTrimMemoryUiHidden() {
	}

	@Override
	public ClosePopupByActor getClosePopupByActor() {
		return closePopupByActor;
	}

	@Override
	public void setClosePopupByActor(ClosePopupByActor actor) {
		this.closePopupByActor = actor;
	}

	@Override
	public boolean getDoNotCareRtlLayout() {
		return doNotCareRtlLayout;
	}

	@Override
	public void setDoNotCareRtlLayout(boolean doNotCare) {
		this.doNotCareRtlLayout = doNotCare;
	}

    @Override
    public boolean getNeedReloadRtlImage(){
        return this.needReloadRtlImage;
    }

    @Override
    public void setNeedReloadRtlImage(boolean need){
        this.needReloadRtlImage = need;
    }


	/**
	 * Releases the model, the list, the child elements and the mnemonic through their own destroy
	 * methods, then nulls every other reference, including both relay callbacks. Afterwards the
	 * delegating methods would reach null fields, so no other member should be called; only
	 * setOnLongClickListener checks for this.
	 */
	@Override
	public void destroy() {
		context = null;
		skin = null;

		parent = null;

		if(null != mCtreeCtrl) {
			mCtreeCtrl.destroy();
			mCtreeCtrl = null;
		}
		if(null != mTreeList) {
			mTreeList.destroy();
			mTreeList = null;
		}
		hsv = null;

		mExpandCollapseCheckChanged = null;
		ExpandCollapseCheckChanged = null;
		mAdapterCallback = null;

		controlListener = null;
		frameListener = null;
		if(null != childElements) {
			childElements.destroy();
			childElements = null;
		}

		command = null;
		updater = null;
		ownerDraw = null;
		if (null != mnemonic) {
			mnemonic.destroy();
			mnemonic = null;
		}

	}
}
