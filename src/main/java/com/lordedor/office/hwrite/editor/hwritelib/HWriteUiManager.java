/*
 * Implements the Write UI manager callbacks for the HWrite activity. It shows plain, page, zoom
 * and tooltip toasts, gates the context menu handler, lazily creates a watermark dialog and keeps
 * the status-bar page label in step with paging. Plain toasts are built fresh inside a Runnable
 * posted to the activity handler. Page and zoom toasts share one pageToast, and tooltip messages
 * share one customToast and tooltip view. Every toast path returns early while toastsEnabled is
 * false, which is its initial value, so nothing shows until setToastsEnabled(true) is called.
 */
package com.lordedor.office.hwrite.editor.hwritelib;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.DocumentSpace;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.util.RTLUtils;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.WatermarkDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.ZoomDlg;
import com.lordedor.office.hwrite.editor.hwritelib.actor.FormatActor;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.IWriteContextMenuHandler;
import com.tf.thinkdroid.write.ni.ui.IWriteUIManager;
import com.tf.thinkdroid.write.ni.view.WriteView;

public final class HWriteUiManager implements IWriteUIManager {

	private HWrite writeActivity;
	/**
	 * When false, getContextMenuHandler returns null instead of the handler created in the
	 * constructor.
	 */
	private boolean contextMenuSupported = true;
	private IWriteContextMenuHandler contextMenuHandler;
	
	/**
	 * Computed once in the constructor from the activity's language; it picks left or right
	 * anchoring for page and tooltip toasts, while the zoom and page texts check the system layout
	 * direction on every call.
	 */
	private boolean rtlLayout = false;
	
	/**
	 * Cached after the first successful lookup in updatePageLabel and stays null until the frame's
	 * status bar holds the expected panels.
	 */
	private Label statusLabel = null;

	public HWriteUiManager(HWrite writeActivity) {
		this.writeActivity = writeActivity;
		
		contextMenuHandler = new ContextMenuController(writeActivity);

		LayoutDirectionUtil.getCurrentSystemLayoutDirection();
		rtlLayout = RTLUtils.isRTLLanguage(writeActivity);
		
		int paddingPixel = AndroidUtils.dpToPx(writeActivity, 10);
		// The shared tooltip toast starts top-left under RTL and top-right otherwise, 10 dp in
		// from both edges; postToast(String) resets this gravity before each show.
		customToast = Toast.makeText(writeActivity, "", Toast.LENGTH_SHORT); //$NON-NLS-1$
		
		if(rtlLayout){
			customToast.setGravity(Gravity.TOP | Gravity.LEFT, paddingPixel, paddingPixel);
		}else{
			customToast.setGravity(Gravity.TOP | Gravity.RIGHT, paddingPixel, paddingPixel);
		}
		
	}
	
	@Override
	public void initializeUI() {
	}
	
	@Override
	public void handleAfterDocumentLoaded() {
	}
	
	@Override
	public IWriteContextMenuHandler getContextMenuHandler() {
		if (contextMenuSupported)
			return contextMenuHandler;
		return null;
	}

	@Override
	public void setSupportContextMenu(boolean supported) {
		contextMenuSupported = supported;
	}
	
	@Override
	public void showToastMessage(String msg)
	{
		// A short toast at bottom center, which the three-argument overload lifts 240 dp with no
		// horizontal offset.
		showToastMessage(msg, Toast.LENGTH_SHORT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	}

	@Override
	public void showToastMessage(String msg, int gravity) 
	{
		showToastMessage(msg, Toast.LENGTH_SHORT, gravity);
	}    
	
    @Override
    public void showToastMessage(String msg, int duration, int gravity) 
    {
    	int y = 0;
		// Top-anchored toasts sit 40 dp down and all others 240 dp.
		if ((gravity & Gravity.TOP) == Gravity.TOP) {
        	y = (int)AndroidUtils.dpToPxFloat(writeActivity, 40f);
		} else {
        	y = (int)AndroidUtils.dpToPxFloat(writeActivity, 240f);
        }
		
        int x = 0;
        // The horizontal offset applies only when all LEFT or RIGHT bits are set:
        // BOTTOM|CENTER_HORIZONTAL gives x 0 and y 240 dp, while TOP|RIGHT gives x 5 dp and y 40
        // dp.
        if ((gravity & Gravity.LEFT) == Gravity.LEFT
        		|| (gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            x = (int)AndroidUtils.dpToPxFloat(writeActivity, 5f);
        }
        
        postToast(msg, duration, gravity, x, y);
    }
    
    @Override
    public void showToastMessage(String msg, int duration, int gravity, int x, int y)
    {
    	// Caller-supplied offsets are passed through unchanged.
    	postToast(msg, duration, gravity, x, y);
    }

    private void postToast(final String msg, final int duration, final int gravity, final int xOffset, final int yOffset) {
		// Messages are dropped, not held back, while toasts are disabled.
		if( !toastsEnabled ) return;

        // The toast is built and shown inside a Runnable posted to the activity's handler, so it
        // appears after this call returns, and each message gets its own Toast.
        writeActivity.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(writeActivity, "", Toast.LENGTH_SHORT);
                View v = toast.getView();
                // The instanceof test also skips a null view, in which case the text keeps its
                // default alignment.
                if (v instanceof LinearLayout) {
                    LinearLayout layout = (LinearLayout)v;
                    layout.setGravity(Gravity.CENTER);
                }
                toast.setDuration(duration);
                toast.setGravity(gravity, xOffset, yOffset);
                toast.setText(msg);
                toast.show();            	
            }
        });
    }
	
	@Override
	public void showZoomToast(float level) {
		String msg = null;
		// Zoom text goes through the page toast, so it shares the page-toast placement.
		int zoomPercent = ZoomDlg.getZoomPercent(level); 

		// Under RTL the percent sign goes before the number: 150 becomes " %150 " there and " 150%
		// " otherwise.
		int layout = LayoutDirectionUtil.getCurrentSystemLayoutDirection();
		if (layout == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) {
			msg = String.format(" %%%d ", zoomPercent); //$NON-NLS-1$
		} else {
			msg = String.format(" %d%% ", zoomPercent); //$NON-NLS-1$
		}

		showPageToast(msg);
	}
	private Toast pageToast;
    @Override
    public void showPageToastMessage(int total, int curIndex) {
        String msg = null;
        // curIndex is zero-based; with no total only the page number shows, e.g. curIndex 2 gives
        // "3".
        if (total == 0) {
            msg = "" + (curIndex+1); //$NON-NLS-1$
        } else {
        	msg = (curIndex + 1) + " / " + total; //$NON-NLS-1$


           	boolean isPhoneAPCUI = FrameEngine.getInstance().getSkin().isAPCUI() || FrameEngine.getInstance().getSkin().isSimpleUI();
           	boolean isRtl = (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL);
           	
           	// The order flips only under RTL outside the APC and simple skins: curIndex 2 of 10
           	// gives "10 / 3" instead of "3 / 10".
           	if(!isPhoneAPCUI && isRtl ){
           		msg = total + " / " + (curIndex + 1);
           	}
        }
        showPageToast(msg);
        
        // The FormatActor flag is set before the label refresh, and -1 takes the branch in
        // updatePageLabel that calls updateView(1) instead of building a caption.
        FormatActor.isPageUpdaterUnconditional = true;
        updatePageLabel(-1);
    }
    
	private void showPageToast(final String msg) {
        if (writeActivity.getWriteView() == null) return;
		if( !toastsEnabled ) return;
		if (writeActivity.isPaused()) return;

        // One page toast is kept, so each later message replaces the text of the same Toast
        // instance.
        if (pageToast == null) {
        	pageToast = Toast.makeText(writeActivity, "", Toast.LENGTH_SHORT);
        	View v = pageToast.getView();
            if (v instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout)v;
                layout.setGravity(Gravity.CENTER);
            }
        }
        
        pageToast.setText(msg);
        
        int xy = AndroidUtils.dpToPx(writeActivity, 10);
        int xOffset = 0;
        int yOffset = 0;
        
        int[] location = new int[2];//location[0] ..이 왼쪽에서 떨어진 거리 location[1]..이 위쪽에서 떨어진 거리
        
		Frame frame = FrameEngine.getInstance().getFrame();

		// Without a document space there is nothing to anchor to, so the text is updated but the
		// toast is not shown.
		if (frame == null || frame.getDocumentSpace() == null) {
			return;
		}
		
		final DocumentSpace documentSpace = frame.getDocumentSpace();
		
		documentSpace.getLocationOnScreen(location);
		
		DisplayMetrics dm = new DisplayMetrics();
		writeActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// xOffset is the gap between the document space's right edge and the screen's right edge:
		// screen width 1080 with the space at x 40 and width 1000 gives 40. A zero width or zero
		// top, as before layout, falls back to fixed pixel values.
		int width = documentSpace.getWidth();
		if(width == 0)
			xOffset = 84;
		else
			xOffset = dm.widthPixels - (location[0] + width);		
		
		if(location[1] == 0)
			yOffset = 206;
		else
			yOffset = location[1];	 	
		
		// Both branches add 40 dp (xy*4) to xOffset. Windowed mode sits 20 dp below the document
		// space top, and full-screen mode sits 40 dp from the screen top. RTL uses LEFT gravity
		// with the same xOffset measured from the right edge.
		if( rtlLayout )
		{
			if(writeActivity.isFullScreenMode)
			{
				pageToast.setGravity(Gravity.LEFT|Gravity.TOP, xOffset + xy*4, AndroidUtils.dpToPx(writeActivity, 40));
			}
			else
			{
				pageToast.setGravity(Gravity.LEFT|Gravity.TOP, xOffset + xy*4, yOffset + xy*2);
			}
		}
		else
		{
			if(writeActivity.isFullScreenMode)
			{
				pageToast.setGravity(Gravity.RIGHT|Gravity.TOP, xOffset + xy*4, AndroidUtils.dpToPx(writeActivity, 40));
			}
			else
			{
				pageToast.setGravity(Gravity.RIGHT | Gravity.TOP, xOffset + xy*4, yOffset + xy*2);
			}
		}
		
		pageToast.show();
    }
    
    /**
     * Shows msg through the shared customToast and a reused tooltip view, and is skipped while
     * toasts are off or there is no write view.
     */
    private void postToast(final String msg) {
        if( !toastsEnabled ) return;

        WriteView writeView = writeActivity.getWriteView();
        if (writeView == null) return;

		writeView.update();

        if( tooltipView == null ){
            tooltipView = new HWriteTooltipView(writeActivity, msg);
        } else {
            tooltipView.setText(msg);
        }
        
        int paddingPixel = AndroidUtils.dpToPx(writeActivity, 10);
        
        int[] location = new int[2];
        writeView.getLocationInWindow(location);
        
        DisplayMetrics dm = new DisplayMetrics();
        writeActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        int xOffset, yOffset;
        
		// Unlike showPageToast, this ignores the view's left position and uses its in-window
		// location: screen width minus view width, e.g. 1080 − 1000 = 80, then 10 dp padding is
		// added to both offsets.
		int width = writeView.getWidth();
		if(width == 0)
			xOffset = 84;
		else
			xOffset = dm.widthPixels - width;		
		
		if(location[1] == 0)
			yOffset = 206;
		else
			yOffset = location[1];	 	
        
        if(rtlLayout){
        	customToast.setGravity(Gravity.TOP | Gravity.LEFT, xOffset + paddingPixel, yOffset + paddingPixel);
        }else{
        	customToast.setGravity(Gravity.TOP | Gravity.RIGHT, xOffset + paddingPixel, yOffset + paddingPixel);
        }
        
        customToast.setView(tooltipView);
        customToast.show();
    }
    
	@Override
	public void showCustomToastMessage(String msg) {
		postToast(msg);
	}

    private HWriteTooltipView tooltipView;
    private Toast customToast;
    private boolean toastsEnabled;
    
    /**
     * Controls whether any toast path may show; the two cancel checks test the value held before
     * this call.
     */
    public void setToastsEnabled(boolean enabled) {
    	if(!toastsEnabled && customToast != null)
    		customToast.cancel();
    	if(!toastsEnabled && pageToast != null)
    		pageToast.cancel();
    	toastsEnabled = enabled;
    }

    @Override
	public void setAllOptionsMenuItemEnabled() {
    }

    @Override
	public void setAllOptionsMenuItemEnabled(Boolean enable) {
    }

	@Override
	public void initializeSPopupContents(int newSPopContentId) {
	}

	private WatermarkDlg watermarkDlg;

	/**
	 * Created on first request, and the same instance is returned afterwards.
	 */
	public WatermarkDlg getWatermarkDlg() {
		if(watermarkDlg == null){
			watermarkDlg = new WatermarkDlg();
		}
		return watermarkDlg;
	}

	@Override
	public boolean createOptionsMenu() {
		return false;
	}

	@Override
	public void setShowNewSPopup(boolean bShowNewSPopup) {
	}

	@Override
	public boolean isShowNewSPopup() {
		return false;
	}

	@Override
	public boolean isSelectedNewSPopup() {
		return false;
	}

	@Override
	public int getNewSPopupContentId() {
		return 0;
	}

	@Override
	public int getNewSPopupDepthViewId(final int popupId) {
	    return 0;
    }
	
	@Override
	public void initFontList() {
	}
	
	/**
	 * page is zero-based, or -1 to refresh through updateView(1) without computing a caption.
	 */
	public void updatePageLabel(final int page) {
		// The label must be child 0 of a LinearPanel that is child 0 of a LinearPanel at
		// status-bar index 0. If any step fails, the field stays null and the walk is retried on
		// the next call.
		if (statusLabel == null) {
			if (FrameEngine.getInstance() == null) {
				return;
			}
			if (FrameEngine.getInstance().getFrame() == null) {
				return;
			}
			if (FrameEngine.getInstance().getFrame().getStatusBar() == null) {
				return;
			}
			IControl control = FrameEngine.getInstance().getFrame().getStatusBar().getAt(0);
			if (control != null && control instanceof LinearPanel) {
				control = ((LinearPanel) control).getAt(0);
				if (control != null && control instanceof LinearPanel) {
					control = ((LinearPanel) control).getAt(0);
					if (control != null && control instanceof Label) {
						statusLabel = (Label) control;
					}
				}
			}
		}
		if (statusLabel != null) {

			// The caption is changed inside a Runnable passed to runOnUiThread.
			writeActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (page == -1) {
						statusLabel.updateView(1);
						return;
					}

					WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
					// Page 4 with 12 pages gives "  5 / 12", or "  12 / 5" under RTL; a page count
					// of 0 is shown as 1.
					int currentPage = page + 1;
					int lastPage = ni.getTotalPageCount(writeActivity.getDocId());
					if (lastPage == 0) {
						lastPage = 1;
					}
					boolean isRtl = (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) ? true : false;
					if (isRtl) {
						statusLabel.setCaption("  " + lastPage + " / " + currentPage);
					} else {
						statusLabel.setCaption("  " + currentPage + " / " + lastPage);
					}
				}
			});
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Any open frame popup is closed when the configuration changes.
		FrameEngine.getInstance().closePopup();
	}
}
