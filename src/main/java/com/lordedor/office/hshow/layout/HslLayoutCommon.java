/*
 * Hosts an editor pane inside a gray container and a thumbnail strip, with a toggle button that
 * folds the strip away or brings it back. The panes are built in the constructors, and only when a
 * ViewLayoutManager is given; the child views are built later by ensureInitialized. Orientation 0
 * puts the strip at the side and any other value puts it at the bottom. applyOrientation and
 * onConfigurationChanged set layoutPending, and the next onLayout then rebuilds the layout params
 * and, on a posted runnable, restores the strip and toggle from thumbnailShown. Many public
 * methods pass straight to a pane when it exists. The pane listeners call back into this layout,
 * and subclasses fill in hooks such as shouldCaptureTouch, onPresentModeSwitch and onEditDone.
 */
package com.lordedor.office.hshow.layout;

import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Int2;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.hshow.ColorPalette2;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.R;
import com.lordedor.office.hshow.ViewDefaults;
import com.lordedor.office.hshow.utils.LayoutCompat;
import com.lordedor.office.hshow.view.HslPageEditorViewLayout;
import com.lordedor.office.hshow.view.HslRulerManager;
import com.lordedor.office.hshow.view.HslSlidePageThumbnailView;
import com.lordedor.office.hshow.view.animation.MarginAnimation;

public abstract class HslLayoutCommon extends RelativeLayout {
    /**
     * Some sizing helpers and the toggle's touch listener read this without a null check, so they
     * expect it to be set. Other methods test it first.
     */
    protected HslApp app;
    /**
     * When this is null no pane is created, so every pane-forwarding method does nothing and
     * createChildViews builds no views.
     */
    protected ViewLayoutManager viewLayout = null;
    /**
     * Created on the first createChildViews and reused after that. It holds the editor pane and
     * the toggle, and both pane listeners report its bounds as the visible or page rect, so those
     * callbacks need it to exist.
     */
    protected RelativeLayout container = null;
    protected HslEditorPane editorPane = null;
    protected HslThumbnailPane thumbnailPane = null;
    /**
     * Changed only by applyOrientation. A value of 0 selects the side placement and the landscape
     * icons, and any other value selects the bottom placement.
     */
    private int orientation = 0;
    /**
     * Set by applyOrientation and onConfigurationChanged, and cleared only by
     * relayoutAfterOrientation. While it is true, updateFocusStyle records nothing.
     */
    private boolean layoutPending = false;
    /**
     * Holds the result of LayoutCompat.isRtl. It is read again on every configuration change and
     * passed to every setImageResource call on the toggle.
     */
    protected boolean isHighDpi = false;
    /**
     * Written by updateFocusStyle when an editor scroll starts, and read by the runnable that
     * onLayoutChanged posts, which chooses what to restore.
     */
    protected int focusedViewStyle = 0;
    /**
     * Stays null until createChildViews runs. relayoutAfterOrientation returns early while it is
     * null, but onToggleChanged and toggleThumbnails use it without a check.
     */
    protected HslToggleImageButton toggleButton;
    /**
     * Remembers whether the strip is expanded, so setVisibilityOrientationChanged can restore it
     * after a configuration change has hidden everything with GONE.
     */
    boolean thumbnailShown = true;

    /**
     * The arrow icon and the background icon are passed to the toggle as a pair; the landscape
     * backgrounds are used when orientation is 0.
     */
    protected static final int landscapePressedIcon = R.drawable.libshow_thumbnail_slide_landscape_pressed;
    protected static final int landscapeNormalIcon = R.drawable.libshow_thumbnail_slide_landscape_normal;
    protected static final int landscapeHoverIcon = R.drawable.libshow_thumbnail_slide_landscape_hover;
    protected static final int pressedIcon = R.drawable.libshow_thumbnail_pressed;
    protected static final int normalIcon = R.drawable.libshow_thumbnail_normal;
    protected static final int hoverIcon = R.drawable.libshow_thumbnail_hover;
    protected static final int showLeftIcon = R.drawable.libshow_thumbnail_show_left;
    protected static final int showRightIcon = R.drawable.libshow_thumbnail_show_right;
    protected static final int showUpIcon = R.drawable.libshow_thumbnail_show_up;
    protected static final int showDownIcon = R.drawable.libshow_thumbnail_show_down;

    public HslLayoutCommon(Context context, HslApp hslApp, ViewLayoutManager viewLayoutManager) {
    	super(context);
    	
    	// Must be assigned before initPanes runs, because initPanes creates the panes only when
    	// viewLayout is non-null.
    	this.viewLayout = viewLayoutManager;
    	initPanes(hslApp, false, null);
    }
    
    public HslLayoutCommon(Context context, HslApp hslApp, boolean isSupportOutlineEditMode, FragmentManager fragmentManager, ViewLayoutManager viewLayoutManager) {
    	super(context);
    	
    	this.viewLayout = viewLayoutManager;
    	// This constructor passes true whatever flag it receives, so it always builds the outline
    	// editor pane. The other constructor always builds the page editor pane.
    	initPanes(hslApp, true, fragmentManager);
    }

    private void initPanes(HslApp hslApp, boolean isSupportOutlineEditMode, FragmentManager fragmentManager) {
    	this.app = hslApp;
    	// Reads the resource direction once here and again in onConfigurationChanged.
    	this.isHighDpi = LayoutCompat.isRtl(getResources());

    	if(viewLayout != null) {
	    	if(isSupportOutlineEditMode == true) {
	            this.editorPane = new HslOutlineEditorPaneImpl(getContext(), app, fragmentManager, viewLayout);
	            // The listener is an inner class, so pane callbacks reach this layout's fields and
	            // hooks directly.
	            editorPane.setListener(new EditorListener());
	        }
	        else {
	            this.editorPane = new HslPageEditorPaneImpl(getContext(), app, viewLayout);
	            editorPane.setListener(new EditorListener());
	        }
	
	        this.thumbnailPane = new HslThumbnailPaneImpl(getContext(), app, viewLayout);
	        thumbnailPane.setListener(new ThumbnailListener());
    	}
    }
    
    /**
     * The panes are kept: closeDocument releases the layout before every open, and the panes are
     * made only by the constructor, so the next document is shown in the same panes.
     */
    public void release() {
        if (editorPane != null) {
        	// Any pane that is present is kept here; only activate is called on the editor.
        	editorPane.activate();
        }
    }

    public void setOnThumbnailButtonContextMenuListener(
            HslThumbnailPane.ThumbnailButtonMenuListener listener) {
        if (thumbnailPane != null) {
            thumbnailPane.setOnThumbnailButtonContextMenuListener(listener);
        }
    }
    
    public final void ensureInitialized(int orientation) {
        // After a successful createChildViews this layout has children, so later calls do nothing.
        // onModeChanged can remove every child, and the next call then builds them again.
        if(getChildCount() == 0) {
            createChildViews(orientation);
        }
    }
    
    public final void applyOrientation(int orientation, boolean pause, boolean reloadShapes) {
        // The zoom is reset before the children are built or refreshed, so the refresh below uses
        // the reset zoom.
        if(reloadShapes == true && editorPane != null) {
            editorPane.resetZoom();
        }
    	
        // The children must exist before orientation, visibility and layout state are changed.
        ensureInitialized(orientation);
        
        if(thumbnailPane != null) {
            thumbnailPane.release();
        }
        
        // Stored before layoutPending is set, so the relayout that onLayout triggers uses the new
        // placement.
        this.orientation = orientation;
        
        if(editorPane != null) {
            editorPane.refresh();
        }
        
        setEditViewVisibilty(View.VISIBLE);

        // The next onLayout sees this flag and runs relayoutAfterOrientation in full.
        layoutPending = true;
        
        if(editorPane != null) {
            if(app != null)
                app.setForceRequestFocus(true);
                
            editorPane.release();
            if(pause == true) {
            	editorPane.pauseEditing();
            }
        
            editorPane.clearSelectionState();
        }
        
        // Runs last, after the editor's selection state has been cleared.
        refreshViews();
    }
    
    /**
     * Receives editor pane events and turns them into thumbnail updates, focus bookkeeping and
     * subclass hook calls.
     */
    private final class EditorListener implements HslEditorPane.EditorPaneListener {
    	@Override
    	public void onPageSelected(int pageIndex) {
    		// Only the outline editor pane re-enables text editing when a page is selected; for
    		// the page editor this does nothing.
    		if(editorPane instanceof HslOutlineEditorPaneImpl) {
    			HslOutlineEditorPaneImpl outlneEditorPane = (HslOutlineEditorPaneImpl)editorPane; 
				if(outlneEditorPane != null) {
					outlneEditorPane.enableEditText();
				}
    		}
    	}
    	
        @Override
        public boolean canEdit() {
            // The base class returns false here, so editing through this listener depends on a
            // subclass overriding shouldCaptureTouch.
            return shouldCaptureTouch();
        }

        @Override
        public void onModeChanged(boolean enable) {
        	setNoteTextViewFocus(enable);
        }

        @Override
        public void onEditBegin() {
            if(thumbnailPane != null) {
            	thumbnailPane.invalidateThumbnails();
            }
        }

        @Override
        public void onEditEnd() {
            if(thumbnailPane != null) {
            	thumbnailPane.showThumbnails();
            }
        }

        @Override
        public void onScrollStart() {
            // Remembers which view had focus as scrolling starts, so onLayoutChanged can restore
            // it later.
            updateFocusStyle();
        }

        @Override
        public void onScrollEnd() {
        	// onEditDone is empty in this class and is a hook for subclasses.
        	onEditDone();
        }

        @Override
        public void onZoomChanged() {
            hideThumbnailPane();
        }

        @Override
        public Rect getVisibleRect() {
            // The coordinates come from getLeft and getTop, so they are relative to this layout,
            // not to the screen.
            Rect rect = new Rect();
            rect.left = container.getLeft();
            rect.top = container.getTop();
            rect.right = container.getRight();
            rect.bottom = container.getBottom();
            return rect;
        }

        @Override
        public void onLayoutChanged() {
            // new Handler() binds to the calling thread's looper, so this must be called on a
            // looper thread. Posting delays the restore until the current layout pass has
            // finished.
            new Handler().post(new Runnable() {
            	@Override
            	public void run() {
            	    // restore the focus remembered by updateFocusStyle()
            	    switch (focusedViewStyle) {
            	    // Releases the editor only when it has lost focus during the layout change.
            	    case FOCUSED_ON_EDIT:
						if (editorPane != null) {
							if (!editorPane.hasFocus()) {
								editorPane.release();
							}
						}
            			break;

            	    case FOCUSED_ON_PRESENT:
                		onPresentModeSwitch();
                		break;

            	    // Refreshes the thumbnail layout only when the strip is not scrollable.
            	    case FOCUSED_ON_THUMB:
						if (thumbnailPane != null) {
							if (!thumbnailPane.isScrollable()) {
								thumbnailPane.updateLayout();
							}
						}
            			
            	        break;

            	    // Enters presentation only when the editor is not in text editing.
            	    case 30:
						if (editorPane != null) {
							if (!editorPane.isEditing()) {
								editorPane
										.enterPresentation();
							}
						}
            			break;

                	default:
                		break;
            	    }       		
            	}
            });
        }
    }
    
    /**
     * Receives thumbnail pane events; selecting a page moves the editor's selection to that page.
     */
    private final class ThumbnailListener  implements HslThumbnailPane.ThumbnailPaneListener {
    	@Override
    	public void onPageChanged(int pageIndex, boolean scrollToPage) {
            if(editorPane != null) {
            	// The third argument is always false from this path, and scrollToPage is passed on
            	// unchanged.
            	editorPane.moveSelection(pageIndex, scrollToPage, false);
            }
        }

    	@Override
    	public boolean isTextEditable() {
            return isHighDpi;
        }

        @Override
		public int getPageCount() {
            return orientation;
        }

        @Override
    	public Rect getPageRect() {
            // Gives the same container bounds as the editor listener's getVisibleRect.
            Rect rect = new Rect();
            rect.left = container.getLeft();
            rect.top = container.getTop();
            rect.right = container.getRight();
            rect.bottom = container.getBottom();
            return rect;
        }
    }
    
    public final void refreshViews() {
        if(editorPane != null) {
        	// Called at the end of applyOrientation, after the editor's selection state has been
        	// cleared.
        	editorPane.undoLastAction();
        }

        if(thumbnailPane != null) {
            thumbnailPane.resetViews();
        }
    }
    
    public final void refreshThumbnails() {
        if(thumbnailPane != null) {
            thumbnailPane.recycleThumbnails();
        }
    }
    
    public final void setThumbnailPage(int pageIndex) {
        if (thumbnailPane != null) {
            thumbnailPane.setTabIndex(pageIndex);
        }
    }

    public final void setThumbnailsEnabled(boolean enabled) {
        if(editorPane != null) {
            // The editor is resumed whatever the value of enabled; only the thumbnail pane
            // receives the flag.
            editorPane.resumeEditing();
        }

        if(thumbnailPane != null) {
            thumbnailPane.setEditable(enabled);
        }
    }

    public final void resetPanes() {
        if(editorPane != null) {
        	editorPane.pauseEditing();
        }
        
        if (thumbnailPane != null) {
            thumbnailPane.showThumbnails();
        }
    }

    /**
     * Every mode restores and resumes the editor and invalidates the thumbnails. Modes 3, 5 and 6
     * then also tear down the views.
     */
    public void onModeChanged(int displayMode) {
        if(editorPane != null) {
        	editorPane.restoreState();
            editorPane.resumeEditing();
            editorPane.redoLastAction();
        }

        if(thumbnailPane != null) {
            thumbnailPane.invalidateThumbnails();
        }

        if(displayMode == 3 || displayMode == 5 || displayMode == 6) {
        	// The container is emptied before removeAllViews, so editorPane and toggleButton lose
        	// their parent. A view that still has a parent cannot be added again, so without this
        	// a later createChildViews would fail.
        	clearContainer();
            if(editorPane != null) {
            	editorPane.commitEdit();
            	editorPane.deselectAll();
            }

            if(thumbnailPane != null) {
                thumbnailPane.clearSelection();
            }

            // With no children left, the next ensureInitialized rebuilds the whole view tree.
            removeAllViews();
        }
    }
    
    protected void clearContainer() {
        if (container != null) {
            container.removeAllViews();
        }
    }
    
    public final void removeNotifications() {
        if(editorPane != null) {
        	editorPane.removeNotifications();
        }

        if(thumbnailPane != null) {
            thumbnailPane.removeNotifications();
        }
    }
    
    public final void setWorkPage(int pageIndex) {
		if(editorPane != null) {
			editorPane.setWorkPageIndex(pageIndex);
		}

		if (thumbnailPane != null) {
		    thumbnailPane.setWorkPageIndex(pageIndex);
		}
    }

    public void setEditViewVisibilty(int value) {
		if(editorPane != null) {
			editorPane.setEditViewVisibilty(value);
		}
	}
    
    public void setOnEditorViewContextMenuListener(
            HslPageEditorViewLayout.ContextMenuListener contextMenuListener) {
		if(editorPane != null) {
			editorPane.setOnEditorViewContextMenuListener(contextMenuListener);
		}
	}
    public void setOnEditorViewTrackingToolTipListner(
            HslPageEditorViewLayout.TrackingToolTipListener listener) {
		if(editorPane != null) {
			editorPane.setOnEditorViewTrackingToolTipListner(listener);
		}
    }
    
    public void setOnEditorViewHoveringToolTipListner(
            HslPageEditorViewLayout.HoveringToolTipListener listener) {
		if(editorPane != null) {
			editorPane.setOnEditorViewHoveringToolTipListner(listener);
		}
    }
    
    public void setOnThumbnailViewContextMenuListener(
            HslSlidePageThumbnailView.ThumbnailContextMenuListener contextMenuListener) {
        if (thumbnailPane != null) {
            thumbnailPane.setOnThumbnailViewContextMenuListener(contextMenuListener);
        }
    }
    
    /**
     * x and y are frame-relative, like the rect from getEditorViewRect, and the point is turned
     * into editor-local coordinates. For example, an editor at (100,50) and a point at (130,70)
     * give (30,20). Only the editor takes hover; a point over the thumbnails returns false.
     */
    public boolean dispatchHoverAt(int action, float x, float y) {
    	if (editorPane != null) {
    		Rect rectEditor = getEditorViewRect();
    		
            if (rectEditor != null) {
            	if(rectEditor.contains((int)x,  (int)y)) {
            		return editorPane.onTouchAt(action, x - rectEditor.left, y - rectEditor.top);
            	}
            }
        }
        
        return false;
    }

    /**
     * The editor is tested first, so it wins where the two rects overlap. The event itself is
     * passed on unchanged, and the casts truncate fractional coordinates.
     */
    public boolean dispatchTouchAt(MotionEvent event, float x, float y) {
		if (editorPane != null) {
			Rect rectEditor = getEditorViewRect();
			
			if(rectEditor != null && rectEditor.contains((int) x, (int) y)) {
				return editorPane.handleMouseScroll(event);
			}
		}

		if (thumbnailPane != null) {
			Rect rectThumbnail = getThumbnailViewRect();
			
			if(rectThumbnail != null && rectThumbnail.contains((int) x, (int) y)) {
				return thumbnailPane.handleMotionEvent(event);
			}
		}

        return false;
    }

    /**
     * The editor gets editor-local coordinates, while the thumbnail pane gets the raw
     * frame-relative x and y.
     */
    public boolean dispatchTouchAtOffset(MotionEvent event, float x, float y) {
        if (editorPane != null) {
            Rect rectEditor = getEditorViewRect();
            if (rectEditor != null) {
            	if(rectEditor.contains((int)x,  (int)y)) {
            		return editorPane.handleDragEvent(event, x - rectEditor.left, y - rectEditor.top);
            	}
            }
        }

	
		if (thumbnailPane != null) {
			Rect rectThumbnail = getThumbnailViewRect();
			if (rectThumbnail != null) {
				if (rectThumbnail.contains((int) x, (int) y)) {
				    return thumbnailPane.handleHoverMove(event, x, y);
				}
			}
		}

        return false;
    }
    
    public final void setTooltip(String title) {
		if(thumbnailPane != null) {
			thumbnailPane.setEditorText(title);
		}
    }

    public final void updateThumbnailState() {
	if(thumbnailPane!=null)
    {
	    thumbnailPane.stopRendering();
	}
    }
    
    /**
     * onLayout calls this on every pass with reload false, so the work runs only after
     * applyOrientation or a configuration change, or when a caller forces it.
     */
    public final void relayoutAfterOrientation(boolean reload) {
        if(toggleButton == null) {
            return;
        }

        if(!reload && !layoutPending) {
            return;
        }
            
        // The flag is cleared before requestLayout is posted below. The onLayout that follows then
        // returns at the check above instead of relaying out again.
        layoutPending = false;

        // The toggle's current checked state decides whether the strip is laid out expanded or
        // collapsed.
        updateThumbnailLayout(orientation, toggleButton.toggleButton.isChecked());
        setEditorViewLayoutParams(orientation);

		if (thumbnailPane != null) {
		    thumbnailPane.clearThumbnails();
		}

        Handler handler = new Handler();
        // Posted so visibility is restored after this layout pass. On the phone UI in orientation
        // 0 with the keyboard shown, the toggle stays hidden.
        handler.post(new Runnable() {
            @Override
            public void run() {
                setVisibilityOrientationChanged(View.VISIBLE);
                if (app != null && app.isPhoneUIType() == true && orientation == 0 && app.getKeyboardShowState() == true ) {
                	setToggleVisible(false);
                }
                requestLayout();
            }
        });
    }

    public void setEditorSize(int event, Int2 oldSize, Int2 newSize) {
        if (editorPane != null) {
            // The old and new sizes are passed to the editor as its selection bounds.
            editorPane.setSelectionBounds(oldSize, newSize);
        }
    }

    public final void prepareEditor() {
        if(editorPane != null) {
            editorPane.hideRuler();
        }
    }
    
    public final void setEditorScale(int count, float fraction) {
        if(editorPane != null) {
            editorPane.setScale(fraction);
        }
    }
    
    public void notifyPageChange(int index) {
        if(editorPane != null) {
            editorPane.showRuler();
        }
    }
    
    public final void updateEditorState() {
        if(editorPane != null) {
            editorPane.showGrid();
        }
    }
    
    public final void hideEditor() {
        if(editorPane != null) {
            editorPane.hideGrid();
        }
    }
    
    public final boolean isEditorActive() {
        return editorPane != null ? editorPane.isGridVisible() : false;
    }
    
    public final void setCurrentPage(int pageIndex) {
        if(editorPane != null) {
            editorPane.setSlideFocus(pageIndex);
        }
        
        if(thumbnailPane != null) {
            thumbnailPane.setThumbnailCount(pageIndex);
        }
    }
    
    public final boolean checkAndResetEditor() {
        boolean visible = editorPane != null ? editorPane.isRulerVisible() : false;
		if(thumbnailPane != null) {
		    thumbnailPane.isEditing();
		}
        return visible;
    }
    
    public void clearEditorSelection() {
        if(editorPane != null) {
            editorPane.startEditing();
        }
    }
    
    public void resetEditor() {
        if(editorPane != null) {
        	editorPane.stopEditing();
        }
        
        if(editorPane != null) {
            editorPane.stopEditing();
        }
    }
    
    public final void hideEditorOverlay() {
        if(editorPane != null) {
        	editorPane.updateView();
        }
    }
    
    public final void toggleEditorOverlay() {
        if(editorPane != null) {
            editorPane.refreshLayout();
        }
    }
    
    public final void collapseEditor() {
        if(editorPane != null) {
        	editorPane.showRulerGuides();
        }
    }
    
    public void refreshIfNeeded(boolean orientationChanged,
            boolean sameZoomLevel) {
        // When the zoom level has not changed, nothing is collapsed or hidden.
        if(sameZoomLevel) {
            return;
        }
        
        onToggleChanged(orientationChanged);
    }
    
    public final void onToggleChanged(boolean orientationChanged) {
        // toggleThumbnails flips the checked state, so an expanded strip collapses here without
        // animation. It needs toggleButton to exist.
        if (toggleButton.toggleButton.isChecked()) {
            toggleThumbnails(false);
        }
            
        if(orientationChanged) {
            setToggleVisible(false);
        }
    }
    
    public void scheduleEditorRefresh() {
        Handler handler = new Handler();
        // The ruler guides are hidden 400 ms later, on the looper of the calling thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	if(editorPane != null) {
            		editorPane.hideRulerGuides();
                }
            }
        }, 400);
    }
    
    public void setToggleVisible(boolean show) {
        if(toggleButton != null) {
            if(show) {
                // Showing only moves INVISIBLE to VISIBLE. A toggle set GONE by a configuration
                // change is brought back through setVisibilityOrientationChanged.
                if(toggleButton.getVisibility() == View.INVISIBLE) {
                    toggleButton.setVisibility(View.VISIBLE);
                }
            }
            else {
                toggleButton.setVisibility(View.INVISIBLE);
            }
        }
    }
    
    /**
     * Lets the user edit in the editor pane or not, like setEditorActive of the simple layouts.
     */
    public final void setEditorFlag(boolean enable) {
        if(editorPane != null) {
            editorPane.setEditable(enable);
        }
    }

    public final void setEditorEnabled(boolean enabled) {
        if(editorPane != null) {
            editorPane.setLocked(enabled);
        }
    }
    
    public final String getPageTitle(int pageIndex) {
        return editorPane != null ? editorPane.getPageTitle(pageIndex) : null;
    }
    
    public final void activateEditor() {
        if(editorPane != null) {
            editorPane.release();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after the children are placed, so any pending orientation work is handled once per
        // layout pass at most.
        relayoutAfterOrientation(false);
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        // An accessibility click on the layout itself is reported as not handled and not passed to
        // super. Other actions go to super.
        if(action == AccessibilityNodeInfo.ACTION_CLICK) {
            return false;
        }

        return super.performAccessibilityAction(action, arguments);
    }
    
    protected void updateFocusStyle() {
        // Focus changes while a relayout is pending come from the layout itself, so they are not
        // recorded.
        if(layoutPending) {
            return;
        }
        
        // The flag set in applyOrientation is used up here, which skips exactly one recording.
        if(app != null && app.isForceRequestFocus() == true) {
            app.setForceRequestFocus(false);
            return;
        }
            
        if (editorPane != null) {
        	focusedViewStyle = editorPane.getFocusedViewStyle();
        }
        
        // A scrollable thumbnail strip overrides whatever the editor reported.
        if(thumbnailPane != null) {
            if(thumbnailPane.isScrollable()) {
            	focusedViewStyle = FOCUSED_ON_THUMB;
            }
        }
    }

    /**
     * Builds the editor's screen rect and shifts it by the frame's absolute point. For example, an
     * 800x600 editor at screen (120,200) in a frame at (20,100) gives (100,100,900,700). When app
     * is null the rect stays in screen coordinates.
     */
    private Rect getEditorViewRect() {
        if (editorPane == null) {
            return null;
        }

        int[] location = new int[2];
        editorPane.getLocationOnScreen(location);

        Rect rect = new Rect();
        rect.left = location[0];
        rect.top = location[1];
        rect.right = editorPane.getWidth() + rect.left;
        rect.bottom = editorPane.getHeight() + rect.top;

        // convert to frame-relative coordinates
        if (app != null) {
            Point framePoint = app.getFrameAbsolutePoint();
            rect.offset(-framePoint.x, -framePoint.y);
        }
        return rect;
    }

    /**
     * Same conversion as getEditorViewRect, applied to the thumbnail pane.
     */
    private Rect getThumbnailViewRect() {
        if (thumbnailPane == null) {
            return null;
        }

        int[] location = new int[2];
        thumbnailPane.getLocationOnScreen(location);

        Rect rect = new Rect();
        rect.left = location[0];
        rect.top = location[1];
        rect.right = thumbnailPane.getWidth() + rect.left;
        rect.bottom = thumbnailPane.getHeight() + rect.top;

        // convert to frame-relative coordinates
        if (app != null) {
            Point framePoint = app.getFrameAbsolutePoint();
            rect.offset(-framePoint.x, -framePoint.y);
        }
        return rect;
    }
    
    private void toggleThumbnails(boolean animation) {
        // shown is the new state after the flip, and the toggle is set to it straight away, before
        // any animation runs.
        boolean shown = !toggleButton.toggleButton.isChecked();
        toggleButton.setChecked(shown);
        int thumbnailViewHeight = getThumbnailViewHeight();
        int thumbnailViewWidth = getThumbnailViewWidth();
        
        if(animation) {
            MarginAnimation marginAnimation;
            AlphaAnimation alphaAnimation;
            // When showing, the pane becomes visible before it animates in. When hiding, it
            // becomes invisible at once, as the else branch shows.
            if(shown) {
                thumbnailPane.setVisibility(View.VISIBLE);
                thumbnailShown = true;
                if(orientation == 0) {
                    marginAnimation = new MarginAnimation(getThis(), thumbnailPane, 1, -thumbnailViewWidth, 0.0f, 0.0f, 0.0f);
                    marginAnimation.mode = 0;
                } else {
                    ViewDefaults.sPageZoomDefault = 131;
                    marginAnimation = new MarginAnimation(getThis(), thumbnailPane, 1, 0.0f, -thumbnailViewHeight, 0.0f, 0.0f);
                    marginAnimation.mode = 1;
                }
                alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            } else {
                thumbnailPane.setVisibility(View.INVISIBLE);
                thumbnailShown = false;
                if(orientation == 0) {
                    marginAnimation = new MarginAnimation(getThis(), thumbnailPane, 1, 0.0f, 0.0f, -thumbnailViewWidth, 0.0f);
                    marginAnimation.mode = 0;
                } else {
                    ViewDefaults.sPageZoomDefault = 0;
                    marginAnimation = new MarginAnimation(getThis(), thumbnailPane, 1, 0.0f, 0.0f, 0.0f, -thumbnailViewHeight);
                    marginAnimation.mode = 1;
                }
                alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            }

            // Only the fade has a duration set here, 300 ms.
            alphaAnimation.setDuration(300L);
            marginAnimation.setInterpolator(new AccelerateInterpolator(10.0f));
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(marginAnimation);
            animationSet.addAnimation(alphaAnimation);

            marginAnimation.setAnimationListener(new Animation.AnimationListener() {
            	@Override
				public void onAnimationStart(Animation anim) {
            	    // Both sizes start from the pane's current size, and the new one grows or
            	    // shrinks by the strip's extent along its axis. For example, a pane 346x1000
            	    // being shown at the side on a tablet at density 2 gets new x 346+346, giving
            	    // (692,1000).
            	    Int2 oldSize = new Int2(thumbnailPane.getWidth(), thumbnailPane.getHeight());
            	    Int2 newSize = new Int2(thumbnailPane.getWidth(), thumbnailPane.getHeight());
            	    if(shown) {
                        if(HslLayoutCommon.this.orientation == 0) {
                            newSize.x += thumbnailViewWidth;
                        } else {
                            newSize.y += thumbnailViewHeight;
                        }
            	    } else {
                        if(HslLayoutCommon.this.orientation == 0) {
                            newSize.x -= thumbnailViewWidth;
                        } else {
                            newSize.y -= thumbnailViewHeight;
                        }
            	    }
            	    
            	    setEditorSize(1, oldSize, newSize);
				}

				@Override
				public void onAnimationEnd(Animation anim) {
					// The icon is set from the checked state once the animation has finished; the
					// non-animated path below sets it straight away.
					if (toggleButton.toggleButton.isChecked()) {
						if (HslLayoutCommon.this.orientation == 0) {
							toggleButton.setImageResource(showLeftIcon,
									landscapeNormalIcon, isHighDpi);
						} else {
							toggleButton.setImageResource(showDownIcon, normalIcon, isHighDpi);
						}
					} else {
						if (HslLayoutCommon.this.orientation == 0) {
							toggleButton.setImageResource(showRightIcon,
									landscapeNormalIcon, isHighDpi);
						} else {
							toggleButton.setImageResource(showUpIcon, normalIcon, isHighDpi);
						}
					}

					Handler handler = new Handler();
					// Posted so the page refresh, relayout and entry into presentation happen
					// after the animation callback returns.
					handler.post(new Runnable() {
	                    @Override
	                    public void run() {
	                        notifyPageChange(1);
	                        requestLayout();
	                        if (editorPane != null) {
								editorPane.enterPresentation();
							}
	                    }
					});
				}

				@Override
				public void onAnimationRepeat(Animation anim) {
				}
            });

            thumbnailPane.startAnimation(animationSet);
        } else {
            // Without animation the strip is folded by a negative start or bottom margin equal to
            // its extent and unfolded by a margin of 0. For example, on the phone UI at density 2
            // the start margin becomes -234 px for a 117 dp strip.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)thumbnailPane.getLayoutParams();
            if(shown) {
                thumbnailPane.setVisibility(View.VISIBLE);
                thumbnailShown = true;
                if(orientation == 0) {
                	LayoutCompat.setMarginsRelative(params, 0, 0, params.rightMargin, params.bottomMargin);
                } else {
                    ViewDefaults.sPageZoomDefault = 131;
                    LayoutCompat.setMarginsRelative(params, params.leftMargin, params.topMargin, 0, 0);
                }
            } else {
                thumbnailPane.setVisibility(View.INVISIBLE);
                thumbnailShown = false;
                if(orientation == 0) {
                	LayoutCompat.setMarginsRelative(params, -thumbnailViewWidth, 0, params.rightMargin, params.bottomMargin);
                } else {
                    ViewDefaults.sPageZoomDefault = 0;
                    LayoutCompat.setMarginsRelative(params, params.leftMargin, params.topMargin, 0, -thumbnailViewHeight);
                }
            }
            
            if(toggleButton.toggleButton.isChecked()) {
                if(orientation == 0) {
                    toggleButton.setImageResource(showLeftIcon, landscapeNormalIcon, isHighDpi);
                } else {
                    toggleButton.setImageResource(showDownIcon, normalIcon, isHighDpi);
                }
            } else {
                if(orientation == 0) {
                    toggleButton.setImageResource(showRightIcon, landscapeNormalIcon, isHighDpi);
                } else {
                    toggleButton.setImageResource(showUpIcon, normalIcon, isHighDpi);
                }
            }
            // Needed so the new margins take effect, since the params object is changed in place.
            requestLayout();
        }
    }
    
    public HslLayoutCommon getThis() {
        return this;
    }
    
    /**
     * The strip is 117 dp wide on the phone UI and 173 dp otherwise, converted to pixels.
     */
    private int getThumbnailViewWidth() {
        if(app.isPhoneUIType()) {
            return AndroidUtils.dipToPixels(getContext(), 117);
        }
        else {
            return AndroidUtils.dipToPixels(getContext(), 173);
        }
    }

    /**
     * The strip is 80 dp high on the phone UI and 131 dp otherwise, converted to pixels.
     */
    private int getThumbnailViewHeight() {
        if(app.isPhoneUIType()) {
            return AndroidUtils.dipToPixels(getContext(), 80);
        }
        else {
            return AndroidUtils.dipToPixels(getContext(), 131);
        }
    }
    
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        isHighDpi = LayoutCompat.isRtl(getResources());

        // The strip and toggle are hidden with GONE first. layoutPending below makes the next
        // onLayout bring them back through relayoutAfterOrientation.
        setVisibilityOrientationChanged(View.GONE);

        super.onConfigurationChanged(newConfig);
            
        layoutPending = true;
    }
    
    protected void setVisibilityOrientationChanged(int visibility) {
		if (thumbnailPane == null || toggleButton == null) {
			return;
		}

        // VISIBLE brings back the state saved in thumbnailShown and keeps the checked state in
        // step with it. Any other value is applied to both the strip and the toggle as is.
        if(visibility == View.VISIBLE) {
            if(thumbnailShown) {
                thumbnailPane.setVisibility(View.VISIBLE);
                toggleButton.setChecked(true);
                if(orientation == 0) {
                    toggleButton.setImageResource(showLeftIcon, landscapePressedIcon, isHighDpi);
                } else {
                    toggleButton.setImageResource(showDownIcon, pressedIcon, isHighDpi);
                }
            } else {
                thumbnailPane.setVisibility(View.INVISIBLE);
                toggleButton.setChecked(false);
                if(orientation == 0) {
                    toggleButton.setImageResource(showRightIcon, landscapeNormalIcon, isHighDpi);
                } else {
                    toggleButton.setImageResource(showUpIcon, normalIcon, isHighDpi);
                }
            }
        } else {
            thumbnailPane.setVisibility(visibility);
        }
        toggleButton.setVisibility(visibility);
    }

    /**
     * Nothing is built unless both editorPane and thumbnailPane exist. The phone UI starts with
     * the thumbnails collapsed and the tablet UI starts with them shown. The container is added
     * before the thumbnail pane, and the toggle after the editor, which sets their drawing order.
     */
    protected void createChildViews(int orientation) {
		if (editorPane == null || thumbnailPane == null) {
			return;
		}

		boolean isPhoneUI = false;

		if (app != null) {
			isPhoneUI = app.isPhoneUIType();
		}

		if (container == null) {
			container = new RelativeLayout(getContext());
		}

		if (editorPane != null) {
			// Subclasses choose the styles through getPageEditorViewStyle and
			// getThumbnailViewStyle.
			this.editorPane.setCursorType(getPageEditorViewStyle());
			this.container.setBackgroundColor(ColorPalette2.GRAY_B5);
		}

		if (thumbnailPane != null) {
			this.thumbnailPane.setCurrentPage(getThumbnailViewStyle());
			this.thumbnailPane.setBackgroundColor(ViewDefaults.LIGHT_GRAY_FA);
		}

		int imageResId;

		this.toggleButton = new HslToggleImageButton(getContext());
		toggleButton.setBackgroundColor(Color.TRANSPARENT);
		// The hover listener only changes icons and tooltips; clicks are handled by the touch
		// listener set at the end.
		toggleButton.setOnHoverListener(hoverListener);

		// The checked state and thumbnailShown are set together here, so relayoutAfterOrientation
		// and setVisibilityOrientationChanged begin from the same state.
		if (isPhoneUI) {
			this.toggleButton.setChecked(false);
			this.thumbnailShown = false;
		} else {
			this.toggleButton.setChecked(true);
			this.thumbnailShown = true;
		}

		if (orientation == 0) {
			imageResId = showLeftIcon;
			this.toggleButton.setImageResource(imageResId, landscapePressedIcon, isHighDpi);
		} else {
			imageResId = showDownIcon;
			this.toggleButton.setImageResource(imageResId, pressedIcon, isHighDpi);
		}

		// view ids referenced by the layout rules: 1 toggle button, 2 editor, 4 thumbnails
		this.toggleButton.setId(1);
		this.editorPane.setId(2);
		this.thumbnailPane.setId(4);

		// The editor fills the container. The container itself is placed later by
		// setEditorViewLayoutParams.
		LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		this.editorPane.setLayoutParams(params);
		
		addView(container);
		addView(thumbnailPane);
		container.addView(editorPane);
		container.addView(toggleButton);
		
		this.toggleButton.setOnTouchListener(this.touchListener);
	}
    
    public void setRulerManager(HslRulerManager hruler) {
    	if(editorPane != null) { 
    		editorPane.setRulerManager(hruler);
    	}
    }

    public void setVisibleRuler(boolean visible) {
    	if(editorPane != null) { 
    		editorPane.setVisibleRuler(visible);
    	}
    }
    
    protected void setEditorViewLayoutParams(int orientation) {
		// Brought to the front so the toggle is drawn above the editor inside the container.
		this.toggleButton.bringToFront();

		LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		LayoutParams toggleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		int shadow = AndroidUtils.dipToPixels(getContext(),1);
		int width = AndroidUtils.dipToPixels(getContext(), 50);
		int height = AndroidUtils.dipToPixels(getContext(), 20);
		
		// The pixel sizes are multiplied by this factor, and the compound assignment truncates the
		// result. For example, 41 px times 1.5 gives 61.
		float dm = AndroidUtils.getScaleFactor(getContext());
		// orientation 0 places the thumbnails at the side, otherwise at the bottom
		if (orientation == 0) {
			// For the parent-alignment verbs, the non-zero second argument acts as true.
			toggleParams.addRule(LayoutCompat.toRelativeGravity(RelativeLayout.ALIGN_PARENT_LEFT), 2);
			toggleParams.addRule(LayoutCompat.toRelativeGravity(RelativeLayout.CENTER_VERTICAL), 2);
			
			if (1.0f != dm) {
				height *= dm;
				width *= dm;
			}

			// With the strip at the side, the width and height are swapped, giving a tall 20x50 dp
			// tab against the edge.
			toggleParams.height = width;
			toggleParams.width = height;

			toggleButton.setLayoutParams(toggleParams);

			// The container sits to the end of view id 4, the thumbnails, with a 1 dp start
			// padding as the shadow.
			layoutParams.addRule(LayoutCompat.toRelativeGravity(RelativeLayout.RIGHT_OF), 4);
			LayoutCompat.setPaddingCompat(container, shadow, 0, 0, 0);
			container.setLayoutParams(layoutParams);
		} else {
			toggleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 2);
			toggleParams.addRule(RelativeLayout.ALIGN_TOP, 1);
			
			if (1.0f != dm) {
				height *= dm;
				width *= dm;
			}
			
			toggleParams.height = height;
			toggleParams.width = width;

			toggleButton.setLayoutParams(toggleParams);

			// The container sits above the thumbnails, with a 1 dp bottom padding.
			layoutParams.addRule(RelativeLayout.ABOVE, 4);
			LayoutCompat.setPaddingCompat(container, 0, 0, 0, shadow);
			this.container.setLayoutParams(layoutParams);
		}
	}

	protected final void updateThumbnailLayout(int orientation, boolean shown) {
		LayoutParams params;
		// The ordinals 0 to 3 map to left, right, top and bottom in getPaddingPx.
		int paddingTop = this.getPaddingPx(2);
		int paddingLeft = this.getPaddingPx(0);
		int paddingRight = this.getPaddingPx(1);
		int paddingBottom = this.getPaddingPx(3);

		int clientHeight = this.getThumbnailViewHeight();
		int clientWidth = this.getThumbnailViewWidth();

		if(shown) {
		    thumbnailPane.setVisibility(View.VISIBLE);
		} else {
			thumbnailPane.setVisibility(View.INVISIBLE);
		}
		
		if(orientation == 0) {
		    // The strip has a fixed extent on its own axis and fills the parent on the other.
		    params = new LayoutParams(clientWidth, LayoutParams.MATCH_PARENT);
            params.addRule(LayoutCompat.toRelativeGravity(RelativeLayout.ALIGN_PARENT_LEFT), 4);
            if(thumbnailPane != null) {
                thumbnailPane.setPaddingView(paddingLeft, paddingTop, paddingRight, 0);
                thumbnailPane.setThumbnailViewButtonLayout(orientation, clientWidth, 0);
            }
            
            // A collapsed strip is moved off screen by its full width, the same margin
            // toggleThumbnails uses.
            if(!shown) {
                LayoutCompat.setMarginsRelative(params, clientWidth * -1, 0, params.rightMargin, params.bottomMargin);
            }
		} else {
		    params = new LayoutParams(LayoutParams.MATCH_PARENT, clientHeight);
		    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 4);
		    if(thumbnailPane != null) {
		        thumbnailPane.setPaddingView(paddingBottom, paddingBottom, 0, 0);
		        thumbnailPane.setThumbnailViewButtonLayout(orientation, 0, clientHeight);
		    }
		    if(!shown) {
		        // A collapsed strip at the bottom is moved down by its full height.
		        LayoutCompat.setMarginsRelative(params, params.leftMargin, params.topMargin, 0, clientHeight * -1);
		    }
		}
		thumbnailPane.setLayoutParams(params);
	}
	
	
	/**
	 * Returning true consumes every event, so the button's own click handling never runs and this
	 * listener does the toggling.
	 */
	OnTouchListener touchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent ev) {
			switch (ev.getActionMasked()) {
			// The pressed background is shown while the finger is down, with the arrow chosen by
			// the current state.
			case MotionEvent.ACTION_DOWN:
				if (toggleButton.toggleButton.isChecked()) {
					if (orientation == 0) {
						toggleButton.setImageResource(showLeftIcon, landscapePressedIcon, isHighDpi);
					} else {
						toggleButton.setImageResource(showDownIcon, pressedIcon, isHighDpi);
					}
				} else {
					if (orientation == 0) {
						toggleButton.setImageResource(showRightIcon, landscapePressedIcon, isHighDpi);
					} else {
						toggleButton.setImageResource(showUpIcon, pressedIcon, isHighDpi);
					}
				}
				break;

			case MotionEvent.ACTION_UP:
				v.playSoundEffect(android.view.SoundEffectConstants.CLICK);
				// On the phone UI with the keyboard up, text editing ends and the strip toggles
				// without animation.
				if (app.isPhoneUIType() == true && app.getKeyboardShowState() == true) {
					app.setVirtualKeyboardKeepShow(false);
					app.exitTextEdit();
					toggleThumbnails(false);
				} else {
					toggleThumbnails(true);
				}
				break;
			}

			return true;
		}
	};
	
	/**
	 * Returning false lets the view go on with its own hover handling after the icon and tooltip
	 * change.
	 */
	OnHoverListener hoverListener = new OnHoverListener() {
		@Override
		public boolean onHover(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_HOVER_ENTER:
				String strTooltip = "";

				// The hover icon and the fold tooltip appear only while the strip is visible and
				// the toggle is checked; otherwise the unfold variant is used.
				if (thumbnailPane != null && toggleButton != null) {
					if (thumbnailPane.getVisibility() == View.VISIBLE
							&& toggleButton.toggleButton.isChecked()) {
						if (orientation == 0) {
							toggleButton.setImageResource(showLeftIcon,
									landscapeHoverIcon, isHighDpi);
						} else {
							toggleButton
									.setImageResource(showDownIcon, hoverIcon, isHighDpi);
						}
						strTooltip = "IDS_Tooltip_FoldSlidePane";
					} else {
						if (orientation == 0) {
							toggleButton.setImageResource(showRightIcon,
									landscapeHoverIcon, isHighDpi);
						} else {
							toggleButton
									.setImageResource(showUpIcon, hoverIcon, isHighDpi);
						}
						strTooltip = "IDS_Tooltip_UnfoldSlidePane";
					}
				}

				if (app != null) {
					app.getFrameListener().showViewWithText(v,
							app.getFrameListener().getLocalizedString(strTooltip));
				}
				break;

			case MotionEvent.ACTION_HOVER_EXIT:
				if (thumbnailPane != null && toggleButton != null) {
					if (thumbnailPane.getVisibility() == View.VISIBLE
							&& toggleButton.toggleButton.isChecked()) {
						if (orientation == 0) {
							toggleButton.setImageResource(showLeftIcon,
									landscapeNormalIcon, isHighDpi);
						} else {
							toggleButton.setImageResource(showDownIcon,normalIcon, isHighDpi);
						}
					} else {
						if (orientation == 0) {
							toggleButton.setImageResource(showRightIcon,
									landscapeNormalIcon, isHighDpi);
						} else {
							toggleButton.setImageResource(showUpIcon,normalIcon, isHighDpi);
						}
					}
				}

				if (app != null) {
					// Leaving the toggle closes the tooltip that the frame listener showed on
					// enter.
					app.getFrameListener().onWindowClosed();
				}
				break;
			}

			return false;
		}
	};

    private int getPaddingPx(int ordinal) {
        int padding;
        boolean isPhoneUI = false;
        
        isPhoneUI = app.isPhoneUIType();

        // Ordinal 0 is 6 dp. Ordinals 1, 2 and 3 are 6, 5 and 5 dp on the phone UI and 7, 7 and 10
        // dp otherwise. Any other ordinal returns 0 with no conversion.
        switch (ordinal) {
            default:
                return 0;
            case 0:
                padding = 6;
                break;
            case 1:
                if(isPhoneUI) {
                    padding = 6;
                }
                else {
                    padding = 7;
                }
                break;
            case 2:
                if(isPhoneUI) {
                    padding = 5;
                }
                else {
                    padding = 7;
                }
                break;
            case 3:
                if(isPhoneUI) {
                    padding = 5;
                }
                else {
                    padding = 10;
                }
                break;
        }

        return AndroidUtils.dipToPixels(getContext(), padding);
    }
    
    /**
     * A hook for subclasses; the base returns the border edit style.
     */
    protected int getPageEditorViewStyle() {
    	return SETMODE_EDIT_STYLE_BORDER;
    }
    
    /**
     * A hook for subclasses; the base returns FOCUSED_ON_THUMB.
     */
    protected int getThumbnailViewStyle() {
    	return FOCUSED_ON_THUMB;
    }
    
    public final void hideThumbnailPane() {
        // Called from the editor listener whenever the zoom changes.
        if (this.thumbnailPane != null) {
        	this.thumbnailPane.focusThumbnails();
        }
    }
    
    public void setLivePreview(boolean livePreview) {
        if(editorPane != null) {
            editorPane.setLivePreview(livePreview);
        }
    }
    
    public final void setEditorDrawEnabled(boolean enabled) {
        if(editorPane != null) {
            editorPane.setToolbarVisible(enabled);
        }
    }
    
    public void setFreeDrawMode(int mode) {
        if(editorPane != null) {
            editorPane.setFreeDrawMode(mode);
        }

		if (thumbnailPane != null) {
			thumbnailPane.setFreeDrawMode(mode);
		}

		// Text in the thumbnails stays enabled only while the free-draw mode is 0.
		boolean textEnabled = mode == 0;

		if (thumbnailPane != null) {
			thumbnailPane.setTextEnabled(textEnabled);
		}
    }
    
    public int getFreeDrawMode() {
        return editorPane != null ? editorPane.getFreeDrawMode() : 0;
    }
    
    public final void setDrawEnabled(boolean enabled) {
        if(editorPane != null) {
            editorPane.setDrawEnabled(enabled);
        }
    }
    
    public final boolean tryEnterDrawMode(boolean exit) {
        return editorPane != null ? editorPane.handleBackKey(exit) : false;
    }
    
    public final void clearDrawings() {
        if(editorPane != null) {
            editorPane.showThumbnails();
        }
    }
    
    public final void selectShape(int shapeIndex) {
        if(editorPane != null) {
            editorPane.setDisplayMode(shapeIndex);
        }
    }
    
    public int getFreeDrawAllShapeCount() {
        return editorPane != null ? editorPane.getFreeDrawAllShapeCount(): 0;
    }
    
    public final int getShapeCount(int count) {
        return editorPane != null ? editorPane.getSlideCount(count): 0;
    }
    
    public int getFreeDrawPageCount() {
        return editorPane != null ? editorPane.getFreeDrawPageCount(): 0;
    }
    
    public final int getPageShapeCount(int param1, int param2) {
        return editorPane != null ? editorPane.hitTestIndex(param1, param2): 0;
    }
    
    public final int getPageFreeDrawCount(int pageIndex) {
        return editorPane != null ? editorPane.getPageSize(pageIndex): 0;
    }
    
    public final void clearFreeDraw() {
        if(editorPane != null) {
            editorPane.hideThumbnails();
        }
    }
    
    public int getFreeDrawUndoCount() {
        return editorPane != null ? editorPane.getFreeDrawUndoCount(): 0;
    }
    
    public int getFreeDrawRedoCount() {
        return editorPane != null ? editorPane.getFreeDrawRedoCount(): 0;
    }
    
    public final void saveEditorState() {
        if(editorPane != null){
            editorPane.hideToolbar();
        }
    }
    
    public final void restoreEditorState() {
        if(editorPane != null) {
            editorPane.resetFocus();
        }
    }
    
    public final void commitEditorState() {
        if(editorPane != null) {
            editorPane.clearEditing();
        }
    }
    
    public int getOrientation() {
        return this.orientation;
    }
    
    public void setRecognizeProperty(int event, float fraction) {
        if(editorPane != null) {
        	editorPane.setRecognizeProperty(event, fraction);
        }
    }
   
    public final void dismissPopup() {
        if(editorPane != null) {
            editorPane.showNotes();
        }
    }
    
    public final void hideKeyboard() {
        // The keyboard is hidden only when there is no editor or the editor has no notes, using
        // this view's window token.
        if(editorPane != null ? !editorPane.hasNotes() : true) {
            InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        
            if(inputMethodManager != null
                && inputMethodManager.isActive() == true) {
        
                inputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), 0);
            }
        }
    }
    
    public final void onTextEditEnd() {
        if(editorPane != null) {
            editorPane.resetSelection();
        }
    }
        
    public void setPopupTextContextMenu(boolean enabled) {
        if(editorPane != null) {
            editorPane.setPopupTextContextMenu(enabled);
        }
    }
    
    public void setThumbnailViewState(boolean enabled){
    	
    }

    public final void pauseEditorView() {
        if(editorPane != null) {
            editorPane.resetZoom();
        }
    }
    
    /**
     * The base never captures touch; the editor listener's canEdit returns this value.
     */
    public boolean shouldCaptureTouch() {
        return false;
    }
    
    public void setNoteTextViewFocus(boolean enable){
    	
    }

    /**
     * Only the normal layout has a note view; this base has nothing to show or hide.
     */
    public void setNoteTextViewVisible(boolean visible) {
    }

    /**
     * True while the editor view's text editor has focus.
     */
    public final boolean isTextEditMode() {
        return editorPane != null && editorPane.isEditing();
    }
    
    /**
     * These are the values kept in focusedViewStyle and matched in onLayoutChanged.
     */
    static final int FOCUSED_ON_EDIT = 1;
    static final int FOCUSED_ON_PRESENT = 3;
    static final int FOCUSED_ON_THUMB = 10;

    static final int SETMODE_EDIT_STYLE_BORDER = 1;

    /**
     * Empty here; onLayoutChanged calls it when the saved focus was FOCUSED_ON_PRESENT.
     */
    protected void onPresentModeSwitch() {

	}

	/**
	 * Empty here; it is called each time an editor scroll ends.
	 */
	public void onEditDone() {
		
	}
}
