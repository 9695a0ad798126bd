/*
 * Shows a flat TreeCtrl model as list rows: getCount asks the model how many items are visible,
 * and getView finds the item at each position. getView caches the last item and its position so
 * that the next lookup can walk relative to it. Each row is a horizontal LinearLayout holding one
 * view per tree level (line views or an expand button), then an optional check view, an optional
 * image and a label; updateView rebuilds the level views and refreshes the rest on every bind.
 * Clicks carry item ids in view tags back to the model and to the AdapterCallbacks listener, which
 * must be set before any click arrives. Observers registered on the adapter are held by the model
 * and moved across when setData swaps models.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;

/**
 * Eng/Kor Doc: Expandable list adapter that binds the flat TreeCtrl model to a
 * ListView, drawing indicators/lines/check boxes and forwarding user events.
 */
public class TreeViewAdapter extends BaseAdapter {
	private static final String TAG = TreeViewAdapter.class.getSimpleName();

	private final Context context;
	/**
	 * The model every lookup goes through; destroy sets it to null, after which any call that
	 * reaches the model fails.
	 */
	TreeCtrl mCtreeCtrl = null;
	private TreeList mTreeList;
	private final LayoutInflater layoutInflater;

	private View.OnLongClickListener longPressListener;
	/**
	 * Eng/Kor Doc: Width in pixels of each indentation level.
	 */
	private int indentWidth = 0;
	/**
	 * Receives expand/collapse, check and selection events of tree items.
	 */
	private AdapterCallbacks mExpandCollapseCheckChanged;

	/**
	 * Item last bound by getView and its position, used as the start of the next relative lookup.
	 * Both are reset to null and 0 whenever the model reports a change or is replaced, because a
	 * stale start item would make the walk land on the wrong item.
	 */
	TreeItem preNodeInfo = null;
	int prePosition = 0;

	private ISkin skin;

	/**
	 * Eng/Kor Doc: Creates a new adapter that shows the items of the given
	 * tree model.
	 *
	 * @param context
	 *            Context to use to get information from, use for UI related
	 *            materials.
	 */
	public TreeViewAdapter(Context context, TreeCtrl model, TreeList list, ISkin skin) {
		this.mCtreeCtrl = model;
		// Lets the model clear the getView position cache whenever its data changes.
		this.mCtreeCtrl.setDataChangeCallback(DataChangeCallback);
		this.mTreeList = list;
		this.context = context;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		indentWidth = 20;

		this.skin = skin;
		// Field initializers run before this constructor body, so observer and
		// mRegisteredObservers already exist here. Because registerDataSetObserver is overridden,
		// this attaches the observer to the model and records it for setData.
		this.registerDataSetObserver(observer);
	}

	/**
	 * Eng/Kor Doc: Sets the {@link AdapterCallbacks listener} to be called
	 * when a user event occurs.
	 *
	 * @param listener
	 *            Listener to receive events from clicking tree item.
	 */
	public void setExpandCollapseCheckChanged(AdapterCallbacks listener) {
		mExpandCollapseCheckChanged = listener;
	}

	/**
	 * Moves every recorded observer from the old model to the new one, clears the position cache,
	 * then fires onChanged on each observer so the list refreshes against the new model.
	 */
	public void setData(TreeCtrl model) {
		for (DataSetObserver o : mRegisteredObservers)
			mCtreeCtrl.unregisterDataSetObserver(o);
		mCtreeCtrl = model;
		mCtreeCtrl.setDataChangeCallback(DataChangeCallback);
		for (DataSetObserver o : mRegisteredObservers)
			mCtreeCtrl.registerDataSetObserver(o);
		preNodeInfo = null;
		prePosition = 0;
		// Iterates a copy so that an observer registering or unregistering during onChanged cannot
		// modify the list being walked.
		for (DataSetObserver o : new ArrayList<DataSetObserver>(mRegisteredObservers))
			o.onChanged();
	}

	private final ArrayList<DataSetObserver> mRegisteredObservers = new ArrayList<DataSetObserver>();

	/**
	 * Id of the selected item, -1 when none; getView compares each row's item id with it to decide
	 * highlighting.
	 */
	private int cur_sel_id = -1;

	public int getCur_sel_id() {
		return cur_sel_id;
	}

	public void setCur_sel_id(int cur_sel_id) {
		this.cur_sel_id = cur_sel_id;
	}

	/**
	 * Resolves the position with FindNode directly rather than through the relative walk that
	 * getView uses.
	 */
	public int getTreeId(int position) {
		return getTreeNodeInfo(position).getId();
	}

	/**
	 * Eng/Kor Doc: Retrieves indentation width that is counted for each level.
	 *
	 * @return width Indentation width of each level in pixels.
	 */
	public int getIndentWidth() {
		return indentWidth;
	}

	/**
	 * Eng/Kor Doc: Sets indentation width of each level.
	 *
	 * @param indentWidth
	 *            Indentation width of each level in pixels.
	 */
	public void setIndentWidth(int indentWidth) {
		this.indentWidth = indentWidth;
	}

	/**
	 * Eng/Kor Doc: Retrieves {@link Context} in which this adapter lives.
	 *
	 * @return context Adapter lives in.
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * Eng/Kor Doc: Retrieves item info of the list item at the specific
	 * position.
	 * <p />
	 *
	 * @param position
	 *            item position.
	 * @return If exists, {@code treenodeinfo} of a item, {@code null} otherwise.
	 */
	public TreeItem getTreeNodeInfo(int position) {
		return mCtreeCtrl.FindNode(position);

	}

	/**
	 * Walks priviousCount items from info, forward when dircetion is true and backward otherwise,
	 * as getView calls it.
	 */
	public synchronized TreeItem getTreeNodeInfowithNodeInfoCount(TreeItem info, boolean dircetion, int priviousCount) {
		return mCtreeCtrl.FindNodewithNodeInfoCount(info, dircetion, priviousCount);

	}

	private final View.OnClickListener indicatorClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is the item id that drawExpandButton stored on the button.
			int id = (Integer) v.getTag();
			expandCollapse(id);
		}
	};

	// Toggles the check state: checked -> unchecked, unchecked/partial -> checked.
	private final View.OnClickListener checkviewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = (Integer) v.getTag();
			TreeItem info = mCtreeCtrl.getNodeInfo(id);
			// State 1 is checked, 0 unchecked and 2 partial; both 0 and 2 go to checked, so a
			// partial item never becomes unchecked in one click.
			switch (info.getCheckState()) {
			case 1:
				info.setCheck(0);
				((CheckView) v).setState(0);
				break;
			case 0:
			case 2:
				info.setCheck(1);
				((CheckView) v).setState(1);
				break;
			}
			// The listener must be set, and it receives the new state after both the model and the
			// view have been updated.
			mExpandCollapseCheckChanged.onCheckChanged(info, info
					.getCheckState());
			v.invalidate();
		}
	};

	/**
	 * Listener for user actions on rows; expand/collapse is reported with the state the item is
	 * about to take.
	 */
	public interface AdapterCallbacks {
		void onExpandCollapseChanged(TreeItem info, boolean isExpanded);

		void onCheckChanged(TreeItem info, int nodeInfoCheckState);

		void onSelected(TreeItem info);
	}

	private final TreeItemTextView.OnTreeItemClickListener treeItemClickListener = new TreeItemTextView.OnTreeItemClickListener() {
		@Override
		public void onTreeItemClick(View v, Object tag) {
			v.playSoundEffect(SoundEffectConstants.CLICK);
			if (v != null)
				v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
			// Sound and accessibility feedback come first, then the same selection path used by
			// selectItemByKeyboard.
			handleItemClick(v, tag);
		}
	};


	/**
	 * Eng/Kor Doc: Handles an event when a list item is clicked.
	 *
	 * @param v
	 *            Clicked View.
	 * @param tag
	 *            Tag of clicked {@code TreeItemTextView}.
	 */
	public void handleItemClick(View v, Object tag) {

		// The tag holds the item id, cast directly, so a non-Integer tag throws
		// ClassCastException.
		int id = (Integer) tag;
		TreeItem info = mCtreeCtrl.getNodeInfo(id);
		mExpandCollapseCheckChanged.onSelected(info);

		// 선택 상태는 Adapter에서 관리
        setCur_sel_id(id);
		// The selection id is stored before message 0 is posted, so whatever the model's handler
		// does on that message sees the new selection.
		mCtreeCtrl.getHandler().sendEmptyMessage(0);


	}

	/**
	 * Same selection path as a click, without the sound and accessibility event.
	 */
	public void selectItemByKeyboard(TreeItem info){
		mExpandCollapseCheckChanged.onSelected(info);
		setCur_sel_id(info.getId());
		mCtreeCtrl.getHandler().sendEmptyMessage(0);
	}

	/**
	 * The callback fires with the toggled state before the children check, so an item without
	 * children still reports a change while the model is left untouched; for example, a collapsed
	 * childless item sends onExpandCollapseChanged(info, true) and then returns.
	 */
	protected void expandCollapse(int id) {

		TreeItem info = mCtreeCtrl.getNodeInfo(id);
		if (info.isExpanded()){
			mExpandCollapseCheckChanged.onExpandCollapseChanged(info,  false);
		}else {
			mExpandCollapseCheckChanged.onExpandCollapseChanged(info,  true);
		}

		if (!info.isWithChildren()) {
			return;
		}

		if (info.isExpanded()) {
			mCtreeCtrl.collapseChildren(id);
		} else {
			mCtreeCtrl.expandDirectChildren(id);
		}
	}

	/**
	 * Fixed 20 pixels per level plus one, independent of indentWidth; level 2 gives (2 + 1) * 20 =
	 * 60.
	 */
	protected int calculateIndentation(TreeItem info) {
		return (info.getLevel() + 1) * 20;
	}

	/**
	 * Builds a fresh row in the order check view, image and label, then lets updateView insert the
	 * per-level views in front of them.
	 */
	public View getNewChildView(LinearLayout nodeView, TreeItem info, boolean isSelect) {
		if (mCtreeCtrl.getDrawCheckBoxMode()) {
			nodeView.addView(new CheckView(context, skin));
		}

		// draw type 2 shows the label only, without an image
		if(mCtreeCtrl.getTreeItemDrawType() != 2) {
			nodeView.addView(createImageView(info));
		}
		TreeItemTextView labelView = new TreeItemTextView(context, skin);
		labelView.setTreeItemClickListener(treeItemClickListener);
		// In right-to-left layouts the 8-pixel gap goes on the right side of the label, so it
		// still separates the label from the image.
		if (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
			labelView.setControlMargin( 0, 0, 8, 0);
		} else {
			labelView.setControlMargin( 8, 0, 0, 0);
		}
		nodeView.addView(labelView);
		return updateView(nodeView, info, isSelect);
	}

	/**
	 * Level views are removed and recreated on every bind, because a recycled row may have
	 * belonged to an item at another depth. Label, check and image views are kept and refreshed.
	 * Child views are recognized by simple class name.
	 */
	public LinearLayout updateView(View convertView, TreeItem info, boolean isSelect) {
		LinearLayout nodeView = (LinearLayout) convertView;
		TreeItemTextView labelView = null;
		CheckView checkView = null;
		TreeItemImageView imageView = null;

		int imageViewIdx = -1;
		// collect reusable child views, dropping the per-level line and expand views
		for (int i = 0, n = nodeView.getChildCount(); i < n; i++) {
			View subview = nodeView.getChildAt(i);
			String classNm = subview.getClass().getName();
			String className = classNm.substring(classNm.lastIndexOf(".") + 1);

			if ("TreeItemTextView".equals(className)) {
				labelView = (TreeItemTextView) subview;
			} else if ("ExpandButton".equals(className)) {
				// The index and the count step back after removal so that the child shifted into
				// slot i is not skipped.
				nodeView.removeViewAt(i);
				i--;
				n--;
			} else if ("CheckView".equals(className)) {
				checkView = (CheckView) subview;
			} else if ("TreeItemImageView".equals(className)) {
				imageView = (TreeItemImageView) subview;
				imageViewIdx = i;
			} else if ("TreeLineView".equals(className)) {
				nodeView.removeViewAt(i);
				i--;
				n--;
			}
		}

		// Inserts level + 1 views at indices 0 to level: line views for the ancestor columns, and
		// at the item's own column an expand button if the item has an expand icon, otherwise a
		// line view. For a level-2 item this gives line views at 0 and 1 and the button or line at
		// 2.
		for(int i = 0; i < info.getLevel() + 1; i++) {
			if (i >= info.getLevel()) {
				if (info.getExpendIcon()) {
					DebugLog.d(TAG, "[level] add Expandbutton 1");
					ExpandButton eview = new ExpandButton(context, skin);
					drawExpandButton(info, eview);
					drawTreeLine(info, null, eview, i);
					nodeView.addView(eview, i);

				} else if(!info.getExpendIcon()){

					DebugLog.d(TAG, "[level] add Treeline  ");
					TreeLineView blockView = new TreeLineView(context, skin);
					drawTreeLine(info, blockView, null, i);
					nodeView.addView(blockView, i);
				}else{
					DebugLog.d(TAG, "[level] add null");
				}

			} else {
				TreeLineView blockView = new TreeLineView(context, skin);
				// Ancestor columns pass i - 1 to drawTreeLine, offset one column from the item's
				// own column, which passes i.
				drawTreeLine(info, blockView, null, i - 1);
				nodeView.addView(blockView, i);
			}
		}

		// The label is hidden when the text is null or empty, or when the draw type is neither 0
		// nor 2; draw type 1 therefore shows the image only.
		if(labelView != null) {
			if(info.getText() == null || info.getText().isEmpty() ||
				(mCtreeCtrl.getTreeItemDrawType() != 0 &&
				  mCtreeCtrl.getTreeItemDrawType() != 2))
			{
				labelView.setVisibility(View.GONE);
			} else {
				labelView.setCaption(info.getText());

				if (isSelect){
					labelView.setBackgroundColor(skin.getColorInfo().getTreeListItemSelectColor(mCtreeCtrl.getColorTableSelect()));
				} else{
					labelView.setBackgroundColor(Color.TRANSPARENT);
				}

				labelView.setVisibility(View.VISIBLE);
				labelView.requestLayout();
			}
			// Reapplied on every bind, so a listener set after rows were created reaches them on
			// their next refresh.
			labelView.setOnLongClickListener(longPressListener);
		}

		// A new check view goes in front of the image and label: with no image, count - 1 places
		// it just before the label; with an image, count - 2 places it before the image.
		if(checkView == null && mCtreeCtrl.getDrawCheckBoxMode())
		{
			checkView = new CheckView(context, skin);
			if(imageViewIdx == -1) // 이미지 없음
				nodeView.addView(checkView, nodeView.getChildCount() - 1);
			else // 이미지 있음
				nodeView.addView(checkView, nodeView.getChildCount() - 2);
			drawCheckBox(info, checkView);
		}
		else if(checkView != null && mCtreeCtrl.getDrawCheckBoxMode() == false)
		{
			nodeView.removeView(checkView);
		}
		else if(checkView != null && mCtreeCtrl.getDrawCheckBoxMode())
		{
			drawCheckBox(info, checkView);
		}

		// An image is created only when the draw type is not 2 and none exists yet; an existing
		// image is still refreshed, and drawImageView hides it for draw types other than 0 and 1.
		if(imageView == null && mCtreeCtrl.getTreeItemDrawType() != 2)
		{
			imageView = createImageView(info);
			drawImageView(info, imageView, isSelect);
			// Inserted at count - 1, just before the label, which keeps the order check view,
			// image, label.
			nodeView.addView(imageView, nodeView.getChildCount() - 1);
		}
		else if(imageView != null)
		{
			drawImageView(info, imageView, isSelect);
		}

		return nodeView;
	}

	/**
	 * Size comes from the skin's minimum image size; FIT_CENTER scales the bitmap to fit inside
	 * it.
	 */
	private TreeItemImageView createImageView(TreeItem info) {
		LinearLayout.LayoutParams param =
			new LinearLayout.LayoutParams(skin.getTreeItemImageViewMinSize().getWidth(), skin.getTreeItemImageViewMinSize().getHeight());

		TreeItemImageView imageView = new TreeItemImageView(context, skin);
		imageView.setLayoutParams(param);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

		return imageView;
	}

	/**
	 * The selected bitmap is used only when the row is selected and the item has a select image;
	 * otherwise the normal image is used, and otherwise the view is hidden. A null bitmap is only
	 * logged and is still set and shown.
	 */
	private void drawImageView(TreeItem info, TreeItemImageView imageView, boolean isSelect) {
		if((mCtreeCtrl.getTreeItemDrawType() == 0 || mCtreeCtrl.getTreeItemDrawType() == 1) &&
			isSelect &&	info.getSelectImage()) // select bitmap
		{
			android.graphics.Bitmap bitmap = mCtreeCtrl.getSelectedImage(info.getId());
			if (bitmap == null)
				DebugLog.d(TAG, "updateView() getSelectedImage NULL");
			imageView.setBitmap(bitmap);
			imageView.setVisibility(View.VISIBLE);
		}
		else if((mCtreeCtrl.getTreeItemDrawType() == 0 || mCtreeCtrl.getTreeItemDrawType() == 1) &&
				info.getImage()) // normal bitmap
		{
			android.graphics.Bitmap bitmap = mCtreeCtrl.getImage(info.getId());
			if (bitmap == null)
				DebugLog.d(TAG, "updateView() getImage NULL");
			imageView.setBitmap(bitmap);
			imageView.setVisibility(View.VISIBLE);
		}
		else // use only Label
		{
			imageView.setVisibility(View.GONE);
		}
	}

	/**
	 * With line mode off, the view is told not to draw lines and nothing else is set.
	 */
	private void drawTreeLine(TreeItem info, TreeLineView eview, ExpandButton ebutton, int blockIndex) {
		if (eview != null && mCtreeCtrl.getDrawLineMode() == false) {
			eview.setDrawLineMode(false);
			return;
		}

		if (ebutton != null && mCtreeCtrl.getDrawLineMode() == false) {
			ebutton.setDrawLineMode(false);
			return;
		}

		// walk up to the ancestor at blockIndex, keeping the child below it
		TreeItem childInfo = info;
		TreeItem parentInfo;
		// Climbs from info until the ancestor at blockIndex is reached, leaving childInfo as that
		// ancestor's child on the path. If info itself is at blockIndex, it stops at once with
		// parentInfo as info's parent. Reaching a null parent first returns with the view left at
		// its defaults.
		while (true) {
			parentInfo = childInfo.getParent();
			if (info.getLevel() == blockIndex)
				break;

			if (parentInfo == null)
				return;

			if (parentInfo.getLevel() == blockIndex) {
				break;
			}
			childInfo = parentInfo;
		}

		// if nodeinfo and his parent is the same level, draw this line
		if (parentInfo.equals(info.getParent())) {
			if (eview != null) {
				if (info == mCtreeCtrl.getNextItem(mCtreeCtrl.getRootItem(),
						0))
					eview.setDrawLineType(5);
				else if (info.getNextSibling() == null)
					eview.setDrawLineType(4);
				else if (info.getNextSibling() != null)
					eview.setDrawLineType(2);
			}

			if (ebutton != null) {
				if (info == mCtreeCtrl.getNextItem(mCtreeCtrl.getRootItem(),
						0))
					ebutton.setDrawLineType(5);
				else if (info.getNextSibling() == null)
					ebutton.setDrawLineType(4);
				else if (info.getNextSibling() != null)
					ebutton.setDrawLineType(2);
			}
		} else {

			// For an ancestor column, type 0 is set only when the ancestor-side child is a last
			// sibling. Example: a level-2 item with blockIndex 0 climbs to its level-1 ancestor;
			// if that ancestor has no next sibling, no vertical line continues, so type 0 is set.
			if (eview != null && childInfo.getNextSibling() == null)
				eview.setDrawLineType(0);
			if (ebutton != null && childInfo.getNextSibling() == null)
				ebutton.setDrawLineType(0);
		}
	}

	/**
	 * States are 1 expanded, 2 collapsed and 0 hidden; the id tag is what indicatorClickListener
	 * reads.
	 */
	private void drawExpandButton(TreeItem info, ExpandButton eview) {

		eview.setTag(info.getId());
		if(info.getExpendIcon() && info.isExpanded()){
			eview.setState(1);
			eview.setVisibility(View.VISIBLE);

		} else if(info.getExpendIcon() && !info.isExpanded()) {
			eview.setState(2);
			eview.setVisibility(View.VISIBLE);

		}else{
			eview.setState(0);
			eview.setVisibility(View.GONE);
		}

		if(info.getExpendIcon()){
			eview.setOnClickListener(indicatorClickListener);
		}else{
			eview.setOnClickListener(null);
		}
	}

	/**
	 * Check states 2 and 1 are copied as they are; any other value is shown as 0 (unchecked).
	 */
	private void drawCheckBox(TreeItem info, CheckView checkview) {
		if (mCtreeCtrl.getDrawCheckBoxMode() == false) {
			checkview.setVisibility(View.GONE);
			return;
		}

		checkview.setTag(info.getId());
		if (info.getCheckState() == 2) {
			checkview.setState(2);
		} else if (info.getCheckState() == 1) {
			checkview.setState(1);
		} else {
			checkview.setState(0);
		}

		checkview.setOnClickListener(checkviewClickListener);

	}

	/**
	 * Called by the model on data changes so that getView does not walk from an item that may no
	 * longer be valid.
	 */
	TreeCtrl.DataChangeCallbacks DataChangeCallback = new TreeCtrl.DataChangeCallbacks(){

		@Override
		public void onDataChanged( int reason) {
			preNodeInfo = null;
			prePosition = 0;
		}
	};

	/**
	 * Attached to the model in the constructor, so changes in the model reach
	 * notifyDataSetChanged.
	 */
	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			super.onChanged();
			notifyDataSetChanged();
		}
	};

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Only visible items are rows, so the children of collapsed items are not counted.
		return mCtreeCtrl.getVisibleCount();
	}

	@Override
	public Object getItem(int position) {
		// Items and ids are not exposed through these methods; positions map to items only through
		// getTreeNodeInfo and getTreeId.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// When the cache is set, the item is found by walking from the last bound item: with
		// prePosition 10, position 12 walks forward 2 and position 7 walks backward 3. Only an
		// empty cache falls back to FindNode.
		TreeItem nodeInfo = null;
		// look the item up relative to the previously shown one when possible
		if(preNodeInfo == null)
			nodeInfo = getTreeNodeInfo(position);
		else if(position == prePosition)
			nodeInfo = preNodeInfo;
		else if(position > prePosition)
			nodeInfo = getTreeNodeInfowithNodeInfoCount(preNodeInfo,  true,  position - prePosition);
		else
			nodeInfo = getTreeNodeInfowithNodeInfoCount(preNodeInfo,  false,  prePosition-position);

		preNodeInfo = nodeInfo;
		prePosition = position;


		// A row is highlighted when its item id matches the stored selection id.
		boolean isSelect = (getCur_sel_id() == nodeInfo.getId()) ? true : false;

		if (convertView == null) {
			DebugLog.d(TAG, "Creating the view a new nodeInfo text : " + nodeInfo.getText());
			LinearLayout nodeView = new LinearLayout(context);
			nodeView.setTag(nodeInfo.getId());

			nodeView.setMinimumHeight(skin.getTreeListItemMinSize().getHeight());

			// The row width is the tree list's measured width, which is 0 before that list has
			// been measured.
			int maxWidth = this.mTreeList.getMeasuredWidth();
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			nodeView.setLayoutParams(params);
			nodeView.setGravity(Gravity.CENTER_VERTICAL);
			nodeView = (LinearLayout) getNewChildView(nodeView, nodeInfo, isSelect);
			return nodeView;
		} else {
			DebugLog.d(TAG, "Reusing the view");
			LinearLayout nodeView = (LinearLayout) convertView;
			// The tag is overwritten because a recycled row last showed a different item.
			convertView.setTag(nodeInfo.getId());

			return updateView(nodeView, nodeInfo ,isSelect);
		}

	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty();
	}

	@Override
	public int getItemViewType(int position) {
		// A single view type means every recycled row is a LinearLayout built here, which
		// updateView casts without checking.
		return 0;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// Observers are held by the model, not by BaseAdapter, and are recorded so that setData
		// can move them to a new model.
		mCtreeCtrl.registerDataSetObserver(observer);
		mRegisteredObservers.add(observer);

	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		mCtreeCtrl.unregisterDataSetObserver(observer);
		mRegisteredObservers.remove(observer);

	}

	@Override
	public boolean areAllItemsEnabled() {
		return super.areAllItemsEnabled();

	}

	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}

	/**
	 * Drops the model, listener and callbacks; the adapter must not bind or handle clicks after
	 * this.
	 */
	public void destroy() {
		mCtreeCtrl = null;
		mExpandCollapseCheckChanged = null;
		observer = null;
		DataChangeCallback = null;
		this.longPressListener = null;
	}

	/**
	 * Applied to each label on its next bind in updateView.
	 */
	public void setOnLongPressListener(View.OnLongClickListener listener) {
		this.longPressListener = listener;
	}
}
