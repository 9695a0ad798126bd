/*
 * Shows one workspace page as a vertical WorkspaceItemPanel that holds a body LinearPanel and,
 * from the first addFooter call, a footer LinearPanel after it. The panel's native view measures
 * the footer at its natural height and gives the body the height that is left; its draw lets the
 * skin paint the item after normal drawing. The item also holds a caption and two images, normal
 * and selected, each set directly, from an asset path, or by resource id through the frame
 * listener. The ids are kept so that changeResource, density changes and memory trimming can
 * reload or drop bitmaps, and the getters reload a dropped bitmap from its id. Items of type Tab
 * can hand back a Tab that is the body's first control.
 */
package com.lordedor.androidpc.common.control.container;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.panel.CompositeControl;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.widget.Tab;

import java.io.IOException;
import java.io.InputStream;

public class WorkspaceItem extends CompositeControl {

	public enum WorkspaceItemType {
		None,
		Tab,
	}
	
	private String caption = null;
	/**
	 * Holds the resource id when the caption was loaded by id, and -1 after setCaption, which
	 * stops changeResource from replacing a caption that was set directly.
	 */
	private int captionId;
	private String image = null;
	/**
	 * Positive only when bitmap came from an id; -1 after a direct set, so getBitmap will not
	 * reload it and onTrimMemoryUiHidden will not drop it.
	 */
	private int bitmapId = -1;
	private Bitmap bitmap;
	private String selectedImage = null;
	private int selectedBitmapId = -1;
	private Bitmap selectedBitmap;
	protected WorkspaceItemType workspaceItemType = WorkspaceItemType.None;
	private LinearPanel itemPanel = null;
	private LinearPanel footerPanel = null;
	
	public static class WorkspaceItemPanel extends LinearPanel {
		/**
		 * Set by the WorkspaceItem constructor; draw and onMeasure reach the item's body and
		 * footer through it.
		 */
		private WorkspaceItem workspaceItem = null;
		
		public WorkspaceItemPanel(Context context, ISkin skin) {
			super(context, skin);
		}

		@Override
		public void destroy() {
			super.destroy();
			this.workspaceItem = null;
		}

		@Override
		public ViewGroup getNativeWidget() {
			if(this.nativeWidget == null) {
				nativeWidget = new WorkspaceItemPanelImpl(this.getViewContext(), this);		
			}
			
			return this.nativeWidget;			
		}

		@Override
		public void draw(Canvas canvas) {
			// Normal panel drawing runs first, then the skin draws the item over it.
			super.draw(canvas);
		
			if (super.getSkin() == null) return;
			
			super.getSkin().drawWorkspaceItem(this.workspaceItem, canvas);
		}
		
		private void initWorkspaceItem(WorkspaceItem workspaceItem) {
			this.workspaceItem = workspaceItem;
		}
		
		public class WorkspaceItemPanelImpl extends LinearPanelImpl {
			public WorkspaceItemPanelImpl(Context context, LinearPanel owner) {
				super(context, owner);
			}

			@Override
			public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				// The standard linear measure is used when there is no owner, item, body or
				// footer, or when the footer's visibility value is 8; only otherwise is the split
				// below applied.
				WorkspaceItemPanel ownerPanel = (WorkspaceItemPanel) this.getOwner();
				if (ownerPanel == null) {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
					return;
				}
				
				if (ownerPanel.workspaceItem == null || ownerPanel.workspaceItem.itemPanel == null) {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
					return;
				}
				
				if (ownerPanel.workspaceItem.footerPanel == null || ownerPanel.workspaceItem.footerPanel.getControlVisible() == 8) {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
					return;
				}
				
				// Usable space is the given size minus padding. Example: height 800 with padding
				// 10 top and bottom gives vertSize 780; a footer that measures 100 with margins of
				// 5 and 5 leaves itemHeightSize 670 for the body.
				int vertSize = MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom();
				int horizSize = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
				
				// footer panel takes its natural height
				View widget = ControlUtil.toView(ownerPanel.workspaceItem.footerPanel);
				// Exact width and unspecified height make the footer report the height its content
				// needs.
				widget.measure(MeasureSpec.makeMeasureSpec(horizSize, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) widget.getLayoutParams();
				
				// body panel fills the remaining height
				int itemHeightSize = vertSize - widget.getMeasuredHeight() - params.topMargin - params.bottomMargin;
				ownerPanel.workspaceItem.itemPanel.measure(MeasureSpec.makeMeasureSpec(horizSize, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(itemHeightSize, MeasureSpec.EXACTLY));
								
				// In this branch the panel takes exactly the sizes in both specs, whatever their
				// mode.
				this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
			}
		}
	}

	public WorkspaceItem(Context context, ISkin skin) {
		// The main panel is built statically so it can go to super, and only then does it get the
		// back reference its draw and measure need.
		super(context, skin, createMainPanel(context, skin));
		
		((WorkspaceItemPanel)this.getMainPanel()).initWorkspaceItem(this);
		
		// The body is added to the main panel here, before any footer can exist, so it always
		// comes first.
		this.itemPanel = new LinearPanel(context, skin);
		skin.initDrawWorkspaceItem(this);
		
		this.itemPanel.setVert(true);
		this.itemPanel.setControlWidth(-1);
		this.itemPanel.setControlHeight(-1);

		getMainPanel().add(this.itemPanel);
	}
	
	private static WorkspaceItemPanel createMainPanel(Context context, ISkin skin) {
		WorkspaceItemPanel panel = new WorkspaceItemPanel(context, skin);
		panel.setWillNotDraw(false);
		
		panel.setVert(true);
		panel.setControlWidth(-1);
		panel.setControlHeight(-1);

		return panel;
	}

	@Override
	public void destroy() {
		DebugLog.d("Control", "WorkspaceItem::destroy call !!!");
		
		// After the base class, body and footer are destroyed explicitly and released, then the
		// caption, images and type are cleared.
		super.destroy();
		
		if(this.itemPanel != null) {
			this.itemPanel.destroy();
			this.itemPanel = null;
		}
		
		if(this.footerPanel != null) {
			this.footerPanel.destroy();
			this.footerPanel = null;
		}
		
		this.caption = null;
		this.image = null;
		this.bitmap = null;
		this.selectedImage = null;
		this.selectedBitmap = null;
		this.workspaceItemType = null;
	}

	@Override
	public void changeResource() {
		// The caption is always reloaded from its id, which does nothing when the id is 0 or less,
		// such as -1 after setCaption. Bitmaps reload only when getNeedReloadRtlImage is true.
		this.setCaptionById(this.captionId);
		
		if (this.getNeedReloadRtlImage()) {
			this.setBitmapById(this.bitmapId);
			this.setSelectedBitmapById(this.selectedBitmapId);
		}
		
		super.changeResource();
	}

	@Override
	public void onChangedDensity() {
		super.onChangedDensity();
		
		if (this.getNeedReloadRtlImage()) {
			this.setBitmapById(this.bitmapId);
			this.setSelectedBitmapById(this.selectedBitmapId);
		}
	}
	
	@Override
	public void onTrimMemoryUiHidden() {
		super.onTrimMemoryUiHidden();
		
		// Only bitmaps with a positive id are dropped, because the getters can reload them from
		// that id; bitmaps set directly have id -1 and are kept.
		if (this.bitmapId > 0 && this.bitmap != null) {
			this.bitmap = null;
		}
		
		if (this.selectedBitmapId > 0 && this.selectedBitmap != null) {
			this.selectedBitmap = null;
		}		
	}

	public String getCaption() {
		return this.caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
		this.captionId = -1;
	}

	public int getCaptionId() {
		return this.captionId;
	}

	public void setCaptionById(int captionId) {
		// With no frame listener, or an id of 0 or less, nothing changes.
		if(this.getFrameListener() == null) 	return;
		if(captionId<=0) 						return;

		// setCaption resets captionId to -1, so the id must be stored after it. Example: id 5
		// gives the listener's text for 5 and leaves captionId at 5.
		this.setCaption(this.getFrameListener().getStringById(this.getViewContext(), captionId));
		this.captionId = captionId;
	}
	
	public String getImage() {
		return this.image;
	}
	
	public void setImage(String image) {
		this.image = image;
		
		// A null path clears the bitmap but leaves bitmapId as it was, so getBitmap can reload
		// from an earlier id.
		if(this.getImage() == null)	{
			this.bitmap = null;
			return;
		}
		
		InputStream stream = null;
		try {
			AssetManager mgr = this.getMainPanel().getResources().getAssets();
			
			stream = mgr.open(this.getImage());
			// setBitmap sets bitmapId to -1, so a resource change or trim keeps this asset image.
			this.setBitmap(BitmapFactory.decodeStream(stream));
			stream.close();
	    } catch (IOException e) {
	    	// On an IOException the failure is only logged, and the bitmap and its id stay as they
	    	// were.
	    	DebugLog.d("Control", "Button::setImage IOException : " + e.getMessage());
	    }
	}
	
	public int getBitmapById() {
		return this.bitmapId;
	}
	
	public void setBitmapById(int bitmapId) {
		if(this.getFrameListener() == null) 	return;
		if(bitmapId <= 0) 						return;
		
		// Whatever the listener returns is stored, null included; getBitmap then asks again with
		// the same id.
		this.bitmap = this.getFrameListener().getBitmapById(this.getViewContext(), bitmapId);
		this.bitmapId = bitmapId;
	}
	
	public Bitmap getBitmap() {
		// A bitmap dropped by trimming is fetched again here; with id -1 or 0, setBitmapById
		// returns at once and null comes back.
		if(this.bitmap == null) {
			this.setBitmapById(this.bitmapId);
		}
		
		return this.bitmap;
	}
	
	private void setBitmap(String file) {
		if(file == null)	return;
		
		this.bitmap = BitmapFactory.decodeFile(file);
		this.bitmapId = -1;
	}
	
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.bitmapId = -1;
	}
	
	public String getSelectedImage() {
		return this.selectedImage;
	}
	
	private void setSelectedImage(String selectedImage) {
		this.selectedImage = selectedImage;
		
		// Unlike setImage, a null path leaves the selected bitmap and its id in place.
		if(this.getSelectedImage() == null)	return;
		
		InputStream stream = null;
		try {
			AssetManager mgr = this.getMainPanel().getResources().getAssets();
			
			stream = mgr.open(this.getSelectedImage());
			this.setSelectedBitmap(BitmapFactory.decodeStream(stream));
			stream.close();
	    } catch (IOException e) {
	    	DebugLog.d("Control", "Button::setImage IOException : " + e.getMessage());
	    }		
	}

	public Bitmap getSelectedBitmap() {
		if(this.selectedBitmap == null) {
			this.setSelectedBitmapById(this.selectedBitmapId);
		}
		
		return this.selectedBitmap;
	}
	
	private void setSelectedBitmap(String file) {
		if(file == null)	return;
		
		this.selectedBitmap = BitmapFactory.decodeFile(file);
		this.selectedBitmapId = -1;
	}
	
	private void setSelectedBitmap(Bitmap bitmap) {
		this.selectedBitmap = bitmap;
		this.selectedBitmapId = -1;
	}
	
	public int getSelectedBitmapById() {
		return this.selectedBitmapId;
	}
	
	public void setSelectedBitmapById(int bitmapId) {
		if(this.getFrameListener() == null) 	return;
		if(bitmapId <= 0) 						return;
		
		// Same rules as setBitmapById, applied to the selected image.
		this.selectedBitmap = this.getFrameListener().getBitmapById(this.getViewContext(), bitmapId);
		this.selectedBitmapId = bitmapId;
	}

	public void add(IControl control) {
		// Content goes into the body panel, which onMeasure sizes to whatever height the footer
		// leaves.
		this.itemPanel.add(control);
	}
	
	public void addFooter(IControl control) {
		if(control == null)	return;
		
		// The footer is created on first use and added to the main panel after the body; its
		// presence turns on the body and footer split in onMeasure.
		if(this.footerPanel == null) {
			this.footerPanel = new LinearPanel(this.getViewContext(), this.getSkin());
			this.footerPanel.setVert(true);
			this.footerPanel.setControlWidth(-1);
			this.footerPanel.setControlHeight(-1);
	
			getMainPanel().add(this.footerPanel);
		}
		
		this.footerPanel.add(control);
	}
	
	public Tab findWorkspaceItemTab() {
		// Only items whose type is not None are checked, and only the body's first control counts;
		// any other first control gives null.
		if (this.getWorkspaceItemType() == WorkspaceItemType.None) {
			return null;
		}
		
		IControl control = this.itemPanel.getAt(0);
		if(control != null && control instanceof Tab) {
			Tab tab = (Tab) control;
			return tab;
		}
		
		return null;
	}

	public LinearPanel getFooterPanel() {
		return this.footerPanel;
	}

	public WorkspaceItemType getWorkspaceItemType() {
		return this.workspaceItemType;
	}

	public void setWorkspaceItemType(WorkspaceItemType workspaceItemType) {
		this.workspaceItemType = workspaceItemType;
	}

	public void measure(int widthMeasureSpec, int heightMeasureSpec) {		
		this.getMainPanel().measure(widthMeasureSpec, heightMeasureSpec);
	}
}
