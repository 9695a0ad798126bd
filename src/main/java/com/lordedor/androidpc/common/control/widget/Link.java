/*
 * Provides a composite control built on a wrap-content LinearPanel that carries a target string, a
 * navigation flag and caption, and an optional ToolBox. Resource changes, density changes and
 * memory trims go to the toolbox first, which is redrawn, then to the base class. Lookups by id
 * check the link itself, then the toolbox, then the base class. Content is placed in the main
 * panel with add, or with setPanel so that getPanel can return it.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.container.ToolBox;
import com.lordedor.androidpc.common.control.panel.CompositeControl;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.skin.ISkin;

public class Link extends CompositeControl {
	/**
	 * The toolbox is held apart from the main panel, so this class forwards lifecycle calls,
	 * lookups and destruction to it directly.
	 */
	private ToolBox toolBox;
	
		private boolean navigation = false ;
		private String navigationCaption = null ;
		private int navigationCaptionById = -1 ;
		
		String target;

	public Link (Context context, ISkin skin) {
			super(context, skin, createMainPanel(context, skin));
		}

	public String getTarget(){
			return target;
		}

	public void setTarget(String target){
		this.target = target;
	}

	public ToolBox getToolBox () { return this.toolBox; }

	    public void setToolBox (ToolBox toolBox) { this.toolBox = toolBox; }


	    public boolean getNavigation () { return this.navigation; }
	    public void setNavigation (boolean navigation) { this.navigation = navigation; }

	    public String getNavigationCaption () { return this.navigationCaption; }
	    public int getNavigationCaptionById () { return this.navigationCaptionById; }
	    public void setNavigationCaption (String navigationCaption) { this.navigationCaption = navigationCaption; }
	    public void setNavigationCaptionById (int navigationCaptionById) {
	    	// Without a frame listener or with an id of zero or less, neither the caption nor the
	    	// stored id changes; with id 0 the getter still returns -1.
	    	if (this.getFrameListener() == null) { return; }
	    	
	    	if (navigationCaptionById <= 0) { return; }
	    	
	    	// Resolve the caption text from the string resource id
	    	this.setNavigationCaption(this.getFrameListener().getStringById(this.getViewContext(), navigationCaptionById));
	    	
	    	// The id is stored only after its caption has been resolved.
	    	this.navigationCaptionById = navigationCaptionById;
	    }
	
	@Override
	public void changeResource() {
		if (null != this.toolBox) {
			this.toolBox.changeResource();
			this.toolBox.invalidateView();
		}
		super.changeResource();
	}
	
	@Override
	public void onChangedDensity() {
		if (null != this.toolBox) {
			this.toolBox.onChangedDensity();
			this.toolBox.invalidateView();
		}
		super.onChangedDensity();
	}
	
	@Override
	public void onTrimMemoryUiHidden() {
		if (null != this.toolBox) {
			this.toolBox.onTrimMemoryUiHidden();
			this.toolBox.invalidateView();
		}
		super.onTrimMemoryUiHidden();
	}
	
	
		/**
		 * Static because it runs as an argument to the super constructor, before this instance's
		 * fields exist.
		 */
		private static LinearPanel createMainPanel(Context context, ISkin skin) {
				LinearPanel mainPanel;
				mainPanel = new LinearPanel(context, skin);
				
				mainPanel.setControlWidth(LayoutParams.WRAP_CONTENT);
				mainPanel.setControlHeight(LayoutParams.WRAP_CONTENT);
				
				mainPanel.setControlPadding(0, 0, 0, 0);
				mainPanel.setControlVisible(View.VISIBLE);
				
				// Copies the WRAP_CONTENT control sizes into the panel's own width and height.
				mainPanel.setWidth(mainPanel.getControlWidth());
				mainPanel.setHeight(mainPanel.getControlHeight());
				
				return mainPanel;
		}
		
		@Override
	public void destroy() {
				// The base control is destroyed before the target and toolbox are released.
				super.destroy();
				
				this.target = null;
				
				if (this.toolBox != null) {
					toolBox.destroy();
					toolBox = null;
				}
		}
		
	@Override
	public IView findById(int viewId) {
			if (this.getViewId() == viewId) {
				return this;
			}
			
			// Child elements are built before the search, so a lookup may trigger their creation.
			this.createChildElements();
			if (this.toolBox != null) {
				IView finder = this.toolBox.findById(viewId);
				if (finder != null) { return finder; }
			}
			
			return super.findById(viewId);
		}
		

		public void add(IControl control) {
			this.getMainPanel().add(control);
		}
		
	
		public void setPanel(Panel panel) {
		      // Clearing first leaves the given panel as the only child, which is the case
		      // getPanel recognises.
		      this.getMainPanel().clear();
		      this.getMainPanel().add(panel);
	   }

		
		// Returns the wrapped panel only when the main panel holds a single Panel
		public Panel getPanel(){
			if(this.getMainPanel() == null) return null;
			
			// Two or more children, or a single child that is not a Panel, give null.
			if(this.getMainPanel().getCount() == 1 && this.getMainPanel().getAt(0) instanceof Panel) {
				return (Panel)this.getMainPanel().getAt(0);
			}
				return null;
		}
}
