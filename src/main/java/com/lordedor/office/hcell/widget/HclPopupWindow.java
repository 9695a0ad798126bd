/*
 * Shows a non-focusable drop-down list that can be driven by selectNext, selectPrevious and
 * selectCurrent, or by touch and hover on its rows. selectedPosition holds the chosen adapter
 * position, or -1 for none. The visible highlight is the selected state of a laid-out child view,
 * set in a posted Runnable once the list has scrolled. setContent must give the popup its list
 * before setAdapter, setOnItemClickListener or the select methods are used, and it is the step
 * that attaches the touch and hover handlers. Showing or updating the popup scrolls back to the
 * top and forgets the selection, and a chosen row is reported to the stored item click listener.
 */
package com.lordedor.office.hcell.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lordedor.androidpc.common.utils.AndroidUtils;

public final class HclPopupWindow extends PopupWindow implements View.OnHoverListener, View.OnTouchListener {

	private boolean scrollUnchanged = true;

	/**
	 * When true, onTouch returns false for the events it handles so the ListView processes the
	 * gesture itself, and a release on a row does not fire the click listener from here.
	 */
	public boolean consumeTouch = false;
	public boolean keepOpen = false;
	private HclListView listView;
	private Context context;

	/**
	 * Adapter position of the keyboard selection, or -1 when nothing is chosen.
	 */
	private int selectedPosition = -1;
	private boolean selectPending;
	private int savedScrollOffset = 0;

	private AdapterView.OnItemClickListener itemClickListener;

	/**
	 * Turns the adapter position into a child index and highlights that child; for example,
	 * selectedPosition 7 with first visible position 5 highlights child 2. Posting it lets the
	 * setSelectionFromTop scroll lay out first.
	 */
	private Runnable scrollToSelection = new Runnable() { // to be run after the
															// scrolling is
															// finished

		@Override
		public final void run() {

			int selectedChild = selectedPosition
					- listView.getFirstVisiblePosition();
			highlightItem(selectedChild);
			listView.awakenScrollBars();

		}

	};
	
    /**
     * Outside touches are delivered to the popup, and it is not focusable, so it does not take
     * focus from the window that shows it.
     */
    public HclPopupWindow(View contentView, int width, int height) {
    	super(contentView, width, height);
		context = contentView.getContext();

		setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable(contentView.getContext().getResources()));
        setFocusable(false);
    }
	
	@Override
	public final void showAsDropDown(View anchor, int xoff, int yoff) {

		// Each show starts scrolled to the first row with no selection; before setContent there is
		// no list and this step does nothing.
		resetPosition();
		
		super.showAsDropDown(anchor, xoff, yoff);

	}
	
	@Override
	public final void update() {

		resetPosition();

        super.update();
		
	}


	@Override
	public final void update(View anchor, int x, int y, int width, int height) {

		resetPosition();
		
        super.update(anchor, x, y, width, height);
        
	}

	@Override
	public final void dismiss() {

         // Clears the highlight on laid-out rows and drops the selection so a later show starts
         // clean.
         clearSelection();
         selectedPosition = -1;
         super.dismiss();

   	}
    
	@Override
	public final boolean onHover(View v, MotionEvent event) {

		// Hover events go through the same row hit test as touches; the hover actions have their
		// own cases in onTouch.
		return onTouch(v, event);

	}

	/**
	 * The overrides only call super. Declared in this nested class in the same package, they let
	 * the popup call awakenScrollBars, now public, and the protected computeVerticalScrollOffset
	 * on its list.
	 */
	public class HclListView extends ListView {
		
		public HclListView(Context context) {
			super(context);
		}

		@Override
		public boolean awakenScrollBars() {
            return super.awakenScrollBars();
		}
		
		@Override
		protected int computeVerticalScrollOffset() {
			return super.computeVerticalScrollOffset();
		}

	}

	/**
	 * Creates a list on first call but does not wire it; pass it to setContent to attach the touch
	 * and hover handlers.
	 */
	public final HclListView getListView() {
		
		if (listView == null) {
			listView = new HclListView(context);
		}
		return listView;

	}

	public final void setContent(View contentView, HclListView listView) {
		this.listView = listView;
		listView.setOnTouchListener(this);
		listView.setOnHoverListener(this);
		listView.setFocusable(false);
		listView.setSelected(true);
		setContentView(contentView);
		
	}
	
	public final void setAdapter(ListAdapter adapter) {
		
		listView.setAdapter(adapter);
		
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		
		itemClickListener = listener;
		// The listener is also kept because performItemClick calls it directly for keyboard
		// selection and popup-handled taps, not through the ListView.
		listView.setOnItemClickListener(listener);
		
	}
	
	/**
	 * Only rows that currently have views are cleared. The method always returns true so callers
	 * can write clearSelection() && !consumeTouch.
	 */
	private boolean clearSelection() {

        if (listView == null) {
            return true;
        }
        
        for (int q = 0; q < listView.getChildCount(); q++) {
                setItemHighlighted(listView.getChildAt(q), false);
        }

        return true;

	}
	
	public final boolean selectNext() {

		clearSelection();

		// From -1 the first call selects row 0. With an empty adapter the clamp below gives count
		// - 1, which is -1 again.
		selectedPosition++;

		if (selectedPosition >= listView.getCount()) {

			selectedPosition = listView.getCount() - 1;

		}

		int lastVisiblePosition = listView.getLastVisiblePosition();

		// When the new row is below the visible area, the next row is placed with its top 28dp
		// above the list's bottom edge; for a 300px list at density 2 that is 300 - 56 = 244px.
		if (lastVisiblePosition < selectedPosition) {

			int ptr28dp = AndroidUtils.dpToPx(context, 28);

			listView.setSelectionFromTop(lastVisiblePosition + 1, listView.getHeight() - ptr28dp);

		}

		scheduleScroll(); // scroll after the pending scroll

		return true;
	}

	public final boolean selectPrevious() {

		clearSelection();

		// From -1 this goes to -2 and is clamped to 0, so the first call selects the top row, as
		// selectNext does.
		selectedPosition--;

		if (selectedPosition < 0) {

			selectedPosition = 0;

		}

		int firstVisiblePosition = listView.getFirstVisiblePosition();

		// Scrolls up one row and puts that row at the top edge.
		if (firstVisiblePosition > selectedPosition) {

			listView.setSelectionFromTop(firstVisiblePosition - 1, 0);

		}

		scheduleScroll(); // scroll after the pending scroll

		return true;
	}

	public final boolean selectCurrent() {

		if (selectedPosition == -1 || selectedPosition >= listView.getCount()) {

			dismiss();

			return false;

		} else {

			// The adapter position is turned into a child index here; a row off screen has no
			// child view, so its view comes from the adapter.
			performItemClick(selectedPosition - listView.getFirstVisiblePosition());

			dismiss();

			return true;

		}
	}

	/**
	 * Scrolls to the top and forgets the keyboard selection; highlighted views are left for
	 * clearSelection to reset.
	 */
	private void resetPosition() {

		if (listView == null) {
			
			return;
			
		}
		
		listView.setSelectionFromTop(0, 0);

		selectedPosition = -1;

	}

	private void scheduleScroll() {

		listView.post(scrollToSelection);

	}

	/**
	 * childAt is a child index, not an adapter position. The listener gets the matching adapter
	 * position, with id 0.
	 */
	private void performItemClick(int childAt) {

		// A row with a laid-out view plays the click sound. Otherwise the adapter builds an
		// unattached view, with no sound, only to pass it to the listener.
		View childView = listView.getChildAt(childAt);
		
		if (childView != null) {
			childView.playSoundEffect(SoundEffectConstants.CLICK);
		} else {
			childView = listView.getAdapter().getView(listView.getFirstVisiblePosition() + childAt, null, listView);
		}
		
		clearSelection();

		selectPending = false;

		if (itemClickListener != null) {

			itemClickListener.onItemClick(listView, childView, listView.getFirstVisiblePosition() + childAt, 0L);

		}

		// Resetting to -1 makes the next selectNext start again from the first row.
		selectedPosition = -1;

        clearSelection();

	}

	// does nothing if idx not valid
	private void highlightItem(int idx) {

		if (idx >= 0 && idx < listView.getChildCount()) {

			setItemHighlighted(listView.getChildAt(idx), true);

		}

	}

	private static void setItemHighlighted(View item, boolean highlighted) {
		
		// The selected state drives the row's highlight, and invalidate makes the row redraw now.
		item.setSelected(highlighted);
		item.invalidate();

	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {

        // v is the list the handlers were set on, and y is in its coordinates, so y is compared
        // with each child's top and bottom. The first child whose range contains y wins, so a y on
        // the boundary between two rows picks the upper row.
        ListView touchedList = ((ListView) v);
        int toucheItemIndex = -1;

        int eventPosition = (int) event.getY(); // this is the coordinate where
                                                // the finger currently is

        // now traverse all our views to see which one was touched
        int childCount = touchedList.getChildCount();

        for (int q = 0; q < childCount; q++) {
                View child = touchedList.getChildAt(q);
                if (child != null && child.getTop() <= eventPosition && eventPosition <= child
                                .getBottom()) {

                        toucheItemIndex = q;

                        break;
                }
        }

        // Outside any row, an up or cancel ends the gesture and clears the highlight and the
        // pending selection, while down, move and hover actions only clear the highlight.
        // Returning !consumeTouch keeps the event from the ListView unless the list is meant to
        // handle it.
        if (toucheItemIndex == -1 || toucheItemIndex >= listView.getChildCount()) {

                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                        scrollUnchanged = true;

                        clearSelection();

                        if (selectPending) {

                                selectPending = false;

                        }

                        return !consumeTouch;
                } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                                || event.getAction() == MotionEvent.ACTION_HOVER_MOVE || event.getAction() == MotionEvent.ACTION_HOVER_ENTER
                                || event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {

                        return clearSelection() && !consumeTouch;

                }

        } else {

                // The switch uses getAction, not the masked action, so multi-touch pointer actions
                // that carry index bits land in default and return false.
                switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                        // The offset saved at the down is compared after the switch to tell
                        // whether the list scrolled during the gesture.
                        savedScrollOffset = listView.computeVerticalScrollOffset();

                        break;

                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_HOVER_MOVE:
                case MotionEvent.ACTION_HOVER_ENTER:

                        break;

                case MotionEvent.ACTION_HOVER_EXIT:

                        return clearSelection() && !consumeTouch;

                case MotionEvent.ACTION_UP:

                        // With consumeTouch the list handles the gesture itself, including a
                        // click, so the popup does not treat the up as a click.
                        if (consumeTouch) {

                                clearSelection();

                                selectPending = false;

                                selectedPosition = -1;

                        } else {

                                performItemClick(toucheItemIndex);

                        }

                        scrollUnchanged = true;

                        return !consumeTouch;

                case MotionEvent.ACTION_CANCEL:

                        return clearSelection() && !consumeTouch;

                default:

                        return false;

                }

                // scrollUnchanged becomes false once the offset differs from the one saved at the
                // down; up and cancel set it back to true.
                if (savedScrollOffset != listView.computeVerticalScrollOffset()) {

                        scrollUnchanged = false;

                }

                // On down or hover enter, selectedPosition takes the ListView's own selected item
                // position, not the touched row's adapter position.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_HOVER_ENTER) {

                        selectedPosition = listView.getSelectedItemPosition();

                }

                clearSelection();

                // The touched row is highlighted, not the row at selectedPosition, and
                // selectPending marks that a release may follow.
                highlightItem(toucheItemIndex);

                selectPending = true;

                return !consumeTouch;

        }

        return false;

	}

}
