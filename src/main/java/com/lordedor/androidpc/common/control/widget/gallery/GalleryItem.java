/*
 * A vertical LinearLayout tile for a gallery: a thumbnail panel on top and, when useFolder is set,
 * a row with icon, title and count labels beneath it. setTitle raises a flag that the next onDraw
 * consumes to shorten the title with "..." until it fits, then the skin paints the tile's
 * decoration. Hover events toggle the hovered state and force a redraw. destroy clears bitmaps,
 * destroys the child controls and drops references, including the skin that onDraw relies on.
 */
package com.lordedor.androidpc.common.control.widget.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.widget.Gallery;
import com.lordedor.androidpc.common.control.widget.Label;

public class GalleryItem extends LinearLayout  implements View.OnHoverListener  {
	
	protected ISkin skin;
	
	private boolean folderItem = true;
	private Label iconLabel = null;
	private Label titleLabel = null;
	private Label countLabel = null;
	private Linear infoPanel = null;
	
	/**
	 * Set by setTitle and cleared in onDraw, so the title is truncated only once after each new
	 * title.
	 */
	private boolean resetTitle = false;
	

	private Linear thumbnailPanel;
	private Label thumbnailLabel = null;
	
	/**
	 * Stays -1 until setIconType; the value picks the icon bitmap through skin.getGalleryItemIcon.
	 */
	int iconType = -1;
	
	private boolean upFolder = false;
	
	int position = -1;
	
	public GalleryItem(Context context, ISkin skin, Gallery.GallerySkinInfo skinInfo, boolean useFolder) {
		super(context);
		
		this.skin = skin;
		
		this.setOnHoverListener(this);
		// ViewGroups skip onDraw by default; without this the skin decoration and the title
		// truncation would never run.
		this.setWillNotDraw(false);
		
		thumbnailPanel = new Linear(context, skin);
		
		thumbnailLabel = new Label(context, skin);
		thumbnailLabel.setContainerType(Attribute.ContainerType.Control);
		
		thumbnailPanel.attachControl(thumbnailLabel, skinInfo.itemThumbnailWidth, skinInfo.itemThumbnailHeight);		
		thumbnailPanel.setGravity(android.view.Gravity.CENTER);
		
		// The larger of the normal and hover borders is reserved on both sides, so hovering does
		// not resize the tile; with borders 1 and 3 and a 100x80 thumbnail, the panel is 106x86.
		int thumbnailBorderSize = Math.max(skinInfo.itemThumbnailNormalBorderSize, skinInfo.itemThumbnailHoverBorderSize) * 2;
		
		this.addView(ControlUtil.toView(thumbnailPanel), skinInfo.itemThumbnailWidth + thumbnailBorderSize, skinInfo.itemThumbnailHeight + thumbnailBorderSize);
		
		folderItem = useFolder;		
		if( useFolder ){
			infoPanel = new Linear(context, skin);			
			iconLabel = new Label(context, skin);
			titleLabel = new Label(context, skin);
			countLabel = new Label(context, skin);
			infoPanel.setOrientation(LinearLayout.HORIZONTAL);
			infoPanel.setWillNotDraw(false);	
			infoPanel.attachControl(iconLabel, skinInfo.itemIconWidth, skinInfo.itemIconHeight);		
			// The title fills the space the icon and count leave, which is the width onDraw
			// measures against.
			infoPanel.attachControl(titleLabel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			infoPanel.attachControl(countLabel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			countLabel.setCaption("0");
			
			this.addView(ControlUtil.toView(infoPanel), ViewGroup.LayoutParams.MATCH_PARENT, skinInfo.itemIconHeight);
		}
		this.setOrientation(LinearLayout.VERTICAL);
	}
	
	public String getTitle()
	{
		if(titleLabel != null)
			return titleLabel.getCaption();
		return "";
	}
	
	public void setTitle(String sTitle)
	{
		// The flag is set even without a title label, but onDraw only reads it for folder items.
		resetTitle = true;
		if(titleLabel != null)
			titleLabel.setCaption(sTitle);
	}
	
	public void setCount(int nCount)
	{
		if(countLabel != null)
			countLabel.setCaption(Integer.toString(nCount));
	}
	
	public int getIconType()
	{
		return iconType;
	}
	
	public void setIconType(int nType)
	{
		iconType = nType;
		if(iconLabel != null)
			iconLabel.setBitmap(skin.getGalleryItemIcon(iconType));
	}
	
	public Linear getThumbnailPanel()
	{
		return thumbnailPanel;		
	}
	
	public boolean isUpFolder()
	{
		return upFolder;
	}
	
	public void setUpFolder(boolean bUp)
	{
		upFolder = bUp;
	}
	
	
	public int getPosition()
	{
		return position;
	}
	
	public void setPosition(int position)
	{
		this.position = position;
	}

	public void setImage(Bitmap bitmap) {
		if(thumbnailLabel != null){
			// Whether the item is disabled is read only now, so changing the enabled state later
			// does not swap the bitmap until setImage runs again.
			if(!isEnabled() && bitmap != null && skin != null) {
				thumbnailLabel.setBitmap(skin.getGalleryDissbleBitmap(bitmap));				
			}else{
				thumbnailLabel.setBitmap(bitmap);
			}

			thumbnailLabel.invalidateView();
		}
	}
	
	public void destroy(){
		skin = null;
		if(iconLabel != null){
			iconLabel.setBitmap(null);
			iconLabel.destroy();
			iconLabel = null;
		}
		if(infoPanel != null){
			infoPanel.destroy();
			infoPanel = null;
		}
		
		if(thumbnailLabel != null){
			thumbnailLabel.setBitmap(null);
			thumbnailLabel.destroy();
			thumbnailLabel = null;
		}
	
		if(thumbnailPanel != null){
			thumbnailPanel.destroy();
			thumbnailPanel = null;			
		}
	}
	
	@Override
    protected void onDraw(Canvas canvas) {
		if(folderItem && resetTitle)
		{
			// The width needed is the skin's text width plus the count label's horizontal padding,
			// compared with the title label's width from the last measure pass.
			int nNeedTextWidth = skin.getGalleryItemTextSize(titleLabel.getCaption()).getWidth() + countLabel.getControlPaddingLeft() + countLabel.getControlPaddingRight();
			int nCurTextWidth = titleLabel.getMeasuredWidth();
			
			if(nCurTextWidth < nNeedTextWidth)
			{
				String sFolderTitle = titleLabel.getCaption();
				int nTitleW = nCurTextWidth;
				int nNeedW = nNeedTextWidth;				
				String sDefaultTitle = titleLabel.getCaption();
				
				// shorten the title until it fits into the measured width
				while(nTitleW < nNeedW)
				{
					// Two characters go per pass; for "Holidays" the tries are "Holida...",
					// "Hold...", "Ho...", and once two or fewer remain the loop stops after that
					// last form is tried, so it ends even if nothing fits.
					if(sDefaultTitle.length() > 2)
						sDefaultTitle = sDefaultTitle.substring(0, sDefaultTitle.length()-2);
					else if(sFolderTitle.equals(sDefaultTitle + "..."))
						break; // cannot be shortened any further
					sFolderTitle = sDefaultTitle + "...";
					nNeedW = skin.getGalleryItemTextSize(sFolderTitle).getWidth() + countLabel.getControlPaddingLeft() + countLabel.getControlPaddingRight();
				}
				
				titleLabel.setCaption(sFolderTitle);				
			}
			resetTitle = false;
		}
		// In a ViewGroup, onDraw runs before the children are drawn, so whatever the skin paints
		// lies beneath the labels.
		super.onDraw(canvas);
		
		skin.drawGalleryItem(this, canvas);
    }	


	@Override
	public boolean onHover(View v, MotionEvent event) {
		final int action = event.getAction();
        switch (action) {
            // Moves leave the hovered state as it is.
            case MotionEvent.ACTION_HOVER_MOVE:{  	
            	break;
            }	
            case MotionEvent.ACTION_HOVER_ENTER:{
            	setHovered(true);
            	invalidate();
            	break;
            }
            // Every other action, including hover exit, clears the hovered state; returning true
            // consumes all hover events.
            default: {
            	setHovered(false);
            	invalidate();
            	break;	
			}
        }		
		return true;
	}	
	
	

}
