/*
 * Builds and runs the color-filter dialog for a filter popup menu, in either cell-color or
 * font-color mode as chosen by setParent. show first draws the selection preview from the applied
 * filter, then builds the grid of swatch buttons from the menu's filter data, possibly replacing
 * that preview when a swatch matches the filter, and only then displays the dialog. Startup,
 * swatch clicks and the check box all write the shared m_nFontColor, m_nBackgroundColor and
 * m_nPattenType fields, which the OK button passes to filterColor before the sheet view is
 * redrawn.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.ColDef;
import com.lordedor.androidpc.common.control.panel.Grid;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.panel.Row;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.control.FilterColorButton;
import com.lordedor.office.hcell.editor.hcelllib.control.PopupFilterMenu;

/**
 * Registers itself as the check-changed listener of the check box, so onCheckedChanged below
 * handles toggling between a default color and the chosen swatch.
 */
public class DataFilterColorDlg extends HclDialog implements CompoundButton.OnCheckedChangeListener
{
    /**
     * Swatch bitmaps in the list are drawn square, so this value serves as both width and height.
     */
    private static final int LIST_COLORBITMAP_MAX_WIDTH = 27;	
    /**
     * The selection preview is drawn at this width and the height below, 90 by 20.
     */
    private static final int SELECTION_COLORBITMAP_MAX_WIDTH = 90;	
    private static final int SELECTION_COLORBITMAP_MAX_HEIGHT = 20;	
    
    GroupBox m_GroupBox;
    private VertScrollPanel m_linearButtons;
    private Button m_SelectionBtn;
    private Check m_BorderNoneCheck;
    private DialogButton ok;
    private DialogButton cancel;
    
    /**
     * Must be set through setParent before getControls or show, since both read it and the mode
     * flag.
     */
    PopupFilterMenu m_ParentMenu = null;
    private boolean m_bIsCellColor = false;
    private boolean m_bIsGetFilter = false;
    
    public FilterColorButton[] m_Colorbuttons = null;

	public int m_nFontColor;
	/**
	 * The m_nBuff fields hold the chosen values saved when the check box moves to state 2, and are
	 * restored when it leaves that state.
	 */
	public int m_nBuffFontColor;
	public int m_nBackgroundColor;
	public int m_nBuffBackgroundColor;
	public int m_nPattenType;
	public int m_nBuffPattenType ;
	/**
	 * Index of the swatch to refocus when the check box is cleared; set by startup matching and by
	 * every swatch click.
	 */
	public int m_nBuffIndex;

	@Override
	public void show() {
    	// The preview is set here first; initData may then overwrite it when a swatch matches the
    	// applied filter.
    	initSelectionButton();
    	
    	initData();
    	
    	// m_Colorbuttons stays null when the color list is empty, so the dialog is not shown in
    	// that case.
    	if(dialog != null && m_Colorbuttons != null)
		{
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}
    
    public void initSelectionButton() {
    	int nColor[] = new int[4]; 
    	Bitmap colorBitmap = null;
    	
    	// getFilteredColor fills nColor with the applied filter and returns false if there is
    	// none; then the first list entry (index 0) supplies the preview.
    	if(!m_ParentMenu.mfilterData.getFilteredColor(nColor)) {
	    	if(m_bIsCellColor) {
	    	    m_ParentMenu.mfilterData.getCellColor(0, nColor);
	    	    colorBitmap = m_ParentMenu.DrawPatten(nColor[0],nColor[1],nColor[2],SELECTION_COLORBITMAP_MAX_WIDTH,SELECTION_COLORBITMAP_MAX_HEIGHT);
	    	}
	    	else {
				m_ParentMenu.mfilterData.getFontColor(0, nColor);			
				// Font mode always draws with pattern 1, whatever the entry holds.
				colorBitmap = m_ParentMenu.DrawPatten(nColor[0],nColor[1],1,SELECTION_COLORBITMAP_MAX_WIDTH,SELECTION_COLORBITMAP_MAX_HEIGHT);
	  
	    	}
    	}
    	else {
	    	if(m_bIsCellColor) {
	    	    // nColor[3] tells which kind the applied filter is: cell mode uses it only when it
	    	    // is 1, font mode only when it is 0; otherwise the first list entry is shown
	    	    // instead.
	    	    if(nColor[3] == 1) {
	    	    	colorBitmap= m_ParentMenu.DrawPatten(nColor[0],nColor[1],nColor[2],SELECTION_COLORBITMAP_MAX_WIDTH,SELECTION_COLORBITMAP_MAX_HEIGHT);
	    	    }
	    	    else { 
	    	    	m_ParentMenu.mfilterData.getCellColor(0, nColor);			
	    	    	colorBitmap= m_ParentMenu.DrawPatten(nColor[0],nColor[1],nColor[2],SELECTION_COLORBITMAP_MAX_WIDTH,SELECTION_COLORBITMAP_MAX_HEIGHT);
	    	    }
	    	}
	    	else {
	    	    if(nColor[3] == 0) {
	    	    	colorBitmap= m_ParentMenu.DrawPatten(nColor[0],nColor[1],1,SELECTION_COLORBITMAP_MAX_WIDTH,SELECTION_COLORBITMAP_MAX_HEIGHT);
	    	    }
	    	    else {
	    	    	m_ParentMenu.mfilterData.getFontColor(0, nColor);			
	    	    	colorBitmap= m_ParentMenu.DrawPatten(nColor[0],nColor[1],1,SELECTION_COLORBITMAP_MAX_WIDTH,SELECTION_COLORBITMAP_MAX_HEIGHT);
	    	    }
	    	}
    	}
    	m_SelectionBtn.setBitmap(colorBitmap);
    	m_SelectionBtn.setControlWidth(colorBitmap.getWidth());
    	
    	// Whichever branch ran, nColor now holds the shown color, so these fields start equal to
    	// the preview.
    	m_nFontColor = nColor[0];
    	m_nBackgroundColor = nColor[1];
    	m_nPattenType = nColor[2];
    }
    
    public void initData() {
    	int nColorSize =0;
    	
    	if(m_bIsCellColor)
    		nColorSize = m_ParentMenu.mfilterData.getCellColorListCount();
    	else
    		nColorSize = m_ParentMenu.mfilterData.getFontColorListCount();
    	
    	// With zero colors the dialog is dismissed and nothing is built or shown.
    	if(nColorSize <= 0) {
    		m_Colorbuttons = null;
    		dialog.dismiss();
    		return;
    	}
    	
    	m_Colorbuttons  = new FilterColorButton[nColorSize];    		
    	
    	int nColor[] = new int[4];
    	boolean existFilter = m_ParentMenu.mfilterData.getFilteredColor(nColor);
    	
    	if(m_bIsCellColor) {
    		if(m_ParentMenu.mfilterData.hasCellDefColor()) {
    			m_BorderNoneCheck.setCaption(context.getResources().getString(R.string.IDS_ShapeWS_Drawing_Fill_NoFill));
    			m_BorderNoneCheck.setControlVisible(View.VISIBLE);
    		}
    	}
    	else {
    		if(m_ParentMenu.mfilterData.hasFontDefColor()) {
    			m_BorderNoneCheck.setCaption(context.getResources().getString(R.string.IDS_CellBorderDefaultColor));
    			m_BorderNoneCheck.setControlVisible(View.VISIBLE);
    		}
    	}
    	
    	// four color buttons per grid row
    	for(int i =0; i < nColorSize; i=i+4) {
			Grid grid = new Grid(context, FrameEngine.getInstance().getSkin());
			grid.addColDef(new ColDef(context, FrameEngine.getInstance().getSkin()));
			grid.addColDef(new ColDef(context, FrameEngine.getInstance().getSkin()));
			grid.addColDef(new ColDef(context, FrameEngine.getInstance().getSkin()));
			grid.addColDef(new ColDef(context, FrameEngine.getInstance().getSkin()));
			Row row = new Row(context,FrameEngine.getInstance().getSkin());
			grid.addRow(row);
			int iEnd = i + 3 +1;
			if(iEnd > nColorSize)
				iEnd = nColorSize;
			for(int j =i; j < iEnd; j ++) {
				int itemColor[] = new int[4];
				if(m_bIsCellColor)
					m_ParentMenu.mfilterData.getCellColor(j, itemColor);
				else
					m_ParentMenu.mfilterData.getFontColor(j, itemColor);
				
				Bitmap colorBitmap= null;
		    	if(m_bIsCellColor)
		    		colorBitmap= m_ParentMenu.DrawPatten(itemColor[0],itemColor[1],itemColor[2],LIST_COLORBITMAP_MAX_WIDTH,LIST_COLORBITMAP_MAX_WIDTH);
		    	else
		    		colorBitmap= m_ParentMenu.DrawPatten(itemColor[0],itemColor[1],1,LIST_COLORBITMAP_MAX_WIDTH,LIST_COLORBITMAP_MAX_WIDTH);
		    	   
				m_Colorbuttons[j] = new FilterColorButton(context, FrameEngine.getInstance().getSkin(), null);
				m_Colorbuttons[j].setFrameListener(FrameEngine.getInstance().getFrameListener());
				m_Colorbuttons[j].setContainerType(Attribute.ContainerType.Dialog);
				m_Colorbuttons[j].setBitmap(colorBitmap);
				// Each swatch button is 10 pixels larger than its bitmap in both directions.
				m_Colorbuttons[j].setControlWidth(colorBitmap.getWidth()+10);
				m_Colorbuttons[j].setControlHeight(colorBitmap.getHeight()+10);
				
				FilterColorButton button = m_Colorbuttons[j];
		    	if(m_bIsCellColor ) {
		    		Bitmap selectionColorBitmap= m_ParentMenu.DrawPatten(itemColor[0],itemColor[1],itemColor[2],SELECTION_COLORBITMAP_MAX_WIDTH,SELECTION_COLORBITMAP_MAX_HEIGHT);	    			    
		    		// A swatch matches the applied cell filter when the filter is of cell kind and
		    		// its font color and pattern equal the swatch's; the background is not
		    		// compared.
		    		if(nColor[3] == 1 && nColor[0] == itemColor[0] && nColor[2] == itemColor[2]) {
		    			m_nBuffIndex =j;
		    			m_SelectionBtn.setBitmap(selectionColorBitmap);
		    			m_SelectionBtn.setControlWidth(selectionColorBitmap.getWidth());
		    			m_nFontColor = itemColor[0];
    	    			m_nBackgroundColor = itemColor[1];
    	    			m_nPattenType = itemColor[2];	    				
    	    			// Clears the default focus that the first swatch may have received.
    	    			if(j != 0)
    	    				m_Colorbuttons[0].setFocus(false);
    	    				
    	    			m_Colorbuttons[j].setFocus(true);
    	    			m_bIsGetFilter = true;
		    		}
		    		else if(!existFilter && (nColor[0] == -1 || j==0) && j== 0) {
		    			m_nBuffIndex =j;
    	    			m_nFontColor = itemColor[0];
    	    			m_nBackgroundColor = itemColor[1];
    	    			m_nPattenType = itemColor[2];
	    				m_SelectionBtn.setBitmap(selectionColorBitmap);
	    				m_SelectionBtn.setControlWidth(selectionColorBitmap.getWidth());
	    				m_Colorbuttons[j].setFocus(true);
	    				m_bIsGetFilter = true;
	    			}
		    	} 
		    	else {
		    		Bitmap selectionColorBitmap= m_ParentMenu.DrawPatten(itemColor[0],itemColor[1],1,SELECTION_COLORBITMAP_MAX_WIDTH,SELECTION_COLORBITMAP_MAX_HEIGHT);
		    		// In font mode only the font color is compared.
		    		if(nColor[3] == 0 && nColor[0] == itemColor[0]) {
		    			m_nBuffIndex =j;
    	    			m_nFontColor = itemColor[0];
    	    			m_nBackgroundColor = itemColor[1];
    	    			m_nPattenType = itemColor[2];
    	    			
    	    			if(j != 0)
    	    				m_Colorbuttons[0].setFocus(false);
    	    			
    	    			m_SelectionBtn.setBitmap(selectionColorBitmap);
	    				m_SelectionBtn.setControlWidth(selectionColorBitmap.getWidth());
	    				
	    				m_Colorbuttons[j].setFocus(true);
	    				m_bIsGetFilter = true;
		    		}
		    		else if(!existFilter && (nColor[0] == 0 || j == 0) && j== 0){
		    			m_nBuffIndex =j;
    	    			m_nFontColor = itemColor[0];
    	    			m_nBackgroundColor = itemColor[1];
    	    			m_nPattenType = itemColor[2];
    	    			m_SelectionBtn.setBitmap(selectionColorBitmap);
	    				m_SelectionBtn.setControlWidth(selectionColorBitmap.getWidth());
	    				m_Colorbuttons[j].setFocus(true);
	    				m_bIsGetFilter = true;
		    		}
		    	}
		    	
		    	// With no applied filter the first swatch always starts focused.
		    	if(!existFilter && j == 0)
		    		m_Colorbuttons[j].setFocus(true);
	    		
		    	m_Colorbuttons[j].init(itemColor[0], itemColor[1], itemColor[2], j, m_bIsCellColor);
		    	// The click handler reads the swatch's own stored values through the captured
		    	// button, not the loop variables.
		    	m_Colorbuttons[j].setOnClickListener(new View.OnClickListener() {
		    		@Override
		    		public void onClick(View v){
		    			// The check is moved off state 1 before this swatch's colors are assigned
		    			// below.
		    			if(m_BorderNoneCheck.getControlChecked() == 1)
		    				m_BorderNoneCheck.setControlChecked(2);
		    			m_nFontColor = button.m_nFontColor;
		    			m_nBackgroundColor = button.m_nBackgroundColor;
		    			m_nPattenType = button.m_nFilPatten;
		    			m_nBuffIndex = button.m_nIndex;
		    			
		    			Bitmap selectionColorBitmap= null;
		    			if(m_bIsCellColor)
		    				selectionColorBitmap= m_ParentMenu.DrawPatten(button.m_nFontColor,button.m_nBackgroundColor,button.m_nFilPatten,SELECTION_COLORBITMAP_MAX_WIDTH,SELECTION_COLORBITMAP_MAX_HEIGHT);
		    			else
		    				selectionColorBitmap= m_ParentMenu.DrawPatten(button.m_nFontColor,button.m_nBackgroundColor,1,SELECTION_COLORBITMAP_MAX_WIDTH,SELECTION_COLORBITMAP_MAX_HEIGHT);
		    			
		    			m_SelectionBtn.setBitmap(selectionColorBitmap);
		    			m_SelectionBtn.setControlWidth(selectionColorBitmap.getWidth());
		    			m_SelectionBtn.invalidate();
		    		}	
		    	});
		    	row.addColumn(m_Colorbuttons[j]);
    		}
    		m_linearButtons.add(grid);
    	}
    	
    	// In cell mode with a filter whose font color is -1 and no swatch matched, the dialog
    	// shows the no-fill state with the check box set to 1.
    	if(m_bIsCellColor && existFilter) {
    		if(!m_bIsGetFilter && (nColor[0] == -1)) {
    			m_bIsGetFilter = true;
    			m_nFontColor = -1;
    			m_nBackgroundColor = -1;
    			m_nPattenType = 1;
    				
    			Bitmap selectionColorBitmap = null;
	    		selectionColorBitmap =	m_ParentMenu.DrawPatten(m_nFontColor, m_nBackgroundColor,m_nPattenType ,SELECTION_COLORBITMAP_MAX_WIDTH,SELECTION_COLORBITMAP_MAX_HEIGHT); 
	    		m_BorderNoneCheck.setControlChecked(1);
	    			
	    		// The preview is drawn with pattern 1, but the value later passed to filterColor
	    		// is 0.
	    		m_nPattenType -=1;
	    			
	    		m_SelectionBtn.setBitmap(selectionColorBitmap);
	    		m_SelectionBtn.setControlWidth(selectionColorBitmap.getWidth());
	    		m_Colorbuttons[0].setFocus(false);
	    		m_SelectionBtn.invalidate();
    		}
    	}
    	else {
    		// This runs only when no button was selected and nColor[0] is 0 or Color.BLACK.
    		// The else also covers cell mode with no applied filter.
    		if(!m_bIsGetFilter && ((nColor[0] == 0) || (Color.BLACK == nColor[0]))) {
    			m_bIsGetFilter = true;
    			m_nFontColor = Color.BLACK;
    			m_nBackgroundColor = 0;
    			m_nPattenType = 1;
    				
    			Bitmap selectionColorBitmap = m_ParentMenu.DrawPatten(m_nFontColor, m_nBackgroundColor,m_nPattenType ,SELECTION_COLORBITMAP_MAX_WIDTH,SELECTION_COLORBITMAP_MAX_HEIGHT); 
	    		// The preview uses Color.BLACK, while the stored font color becomes 0.
	    		if(m_nFontColor == Color.BLACK)
	    			m_nFontColor = 0;
	    			
	    		m_nPattenType -=1;
	    		m_SelectionBtn.setBitmap(selectionColorBitmap);
	    		m_SelectionBtn.setControlWidth(selectionColorBitmap.getWidth());
	    		m_SelectionBtn.invalidate();
	    			
	    		m_Colorbuttons[0].setFocus(false);
	    		m_BorderNoneCheck.setControlChecked(1);
    		}
    	}
    }
	
	@Override
	public void init() {
        // Needs context, so setParent must have run before this.
        dialog = Loader.getInstance().loadDialog(
                context,
                FrameEngine
                .getInstance()
                .getStringManager()
                .getRawIdByUxXmlPath(
                        context,
                        "dlg_hcell___hclactionbase___actionbase___idd_filter_color_dlg_.xml"));
	}

	@Override
	public void getControls() {
		m_GroupBox = (GroupBox)findById("{HCell___HclActionBase___ActionBase___IDD_FILTER_COLOR_IDC_STATIC1}");	
		m_linearButtons = (VertScrollPanel)findById("{HCell___HclActionBase___ActionBase___IDD_FILTER_COLOR_LINEAR_BUTTONS}");
		m_SelectionBtn = (Button)findById("{HCell___HclActionBase___ActionBase___IDD_FILTER_COLOR_BUTTON_SELECTION}");
		ok = (DialogButton)findById("{HCell___HclActionBase___ActionBase___IDD_FILTER_COLOR_IDOK}");
		cancel = (DialogButton)findById("{HCell___HclActionBase___ActionBase___IDD_FILTER_COLOR_IDCANCEL}");
		m_BorderNoneCheck = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_FILTER_COLOR_CHECK_BORDERNONE}");
		// Hidden until initData finds a default color in the filter data for the current mode.
		m_BorderNoneCheck.setControlVisible(View.GONE);
		
        // The group caption and the dialog title are format strings whose placeholder is filled
        // with the cell or font word for the current mode.
        String caption = m_GroupBox.getCaption();		
        if(m_bIsCellColor)
        	caption = String.format(caption, context.getResources().getString(R.string.IDS_FILTER_CellAdd_ColorFilter_Cell));
        else
        	caption = String.format(caption, context.getResources().getString(R.string.IDS_FILTER_FontAdd_ColorFilter_Font));
        m_GroupBox.setCaption(caption);

		String title = dialog.getTitle();
        if(m_bIsCellColor)
        	title = String.format(title, context.getResources().getString(R.string.IDS_FILTER_CellAdd_ColorFilter_Cell));        
        else
        	title = String.format(title, context.getResources().getString(R.string.IDS_FILTER_FontAdd_ColorFilter_Font));
        dialog.setTitle(title);
        
		if(m_SelectionBtn != null){
			// Consuming every touch and dropping focus keeps the selection button as a display of
			// the choice, not a control.
			m_SelectionBtn.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event){
					m_SelectionBtn.setFocus(false);
					return true;
				}
			});
		}
	}
	
	@Override
	public void addListener() {
		if(ok != null){
			ok.setContainerType(Attribute.ContainerType.Dialog);
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v){
					// Sends the last chosen values; after the check-box paths these hold the
					// adjusted font color 0 or pattern 0 described above.
					m_ParentMenu.mfilterData.filterColor(m_nFontColor,m_nBackgroundColor,m_nPattenType, m_bIsCellColor);
					((HCell)context).mHclViewLayout.view.invalidateAll();
					((HCell)context).updateViewAll();
					dialog.dismiss();
				}
			});
		}
		
		if(cancel != null){
			cancel.setContainerType(Attribute.ContainerType.Dialog);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v){
					dialog.dismiss();
				}
			});
		}
		
		if(m_BorderNoneCheck != null)
			((Check.CheckImpl)m_BorderNoneCheck.getNativeWidget()).setOnCheckedChangeListener(this);
	}
	
	/**
	 * Copies the menu's context, which init and getControls use to load the layout and string
	 * resources.
	 */
	public void setParent(PopupFilterMenu parentMenu, boolean isCellColor) {
		m_ParentMenu = parentMenu;
		context = m_ParentMenu.context;		
		m_bIsCellColor = isCellColor;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// State 2 saves the current choice in the m_nBuff fields and switches to the mode's
		// default: -1 and -1 for cell mode, black on 0 for font mode, drawn with pattern 1.
		if(m_BorderNoneCheck.getControlChecked() == 2) {
			m_nBuffFontColor = m_nFontColor;
			m_nBuffBackgroundColor= m_nBackgroundColor;
			m_nBuffPattenType= m_nPattenType;
			 
			if(m_bIsCellColor) {
				m_nFontColor= -1;	
				m_nBackgroundColor= -1;	
				m_nPattenType= 1;				
			}
			else { 
				m_nFontColor= Color.BLACK;	
				m_nBackgroundColor= 0;	
				m_nPattenType= 1;		
			}
			Bitmap selectionColorBitmap = m_ParentMenu.DrawPatten(m_nFontColor, m_nBackgroundColor,m_nPattenType ,SELECTION_COLORBITMAP_MAX_WIDTH,SELECTION_COLORBITMAP_MAX_HEIGHT); 
			// As at startup, black is drawn but stored as 0, and pattern 1 is stored as 0.
			if(m_nFontColor == Color.BLACK)
	    		m_nFontColor = 0;
			m_nPattenType -=1;
			m_SelectionBtn.setBitmap(selectionColorBitmap);
			m_SelectionBtn.setControlWidth(selectionColorBitmap.getWidth());
			m_SelectionBtn.invalidate();
	    }
	    else {
	    	// Any other state restores the saved choice; font mode forces pattern 1 for drawing,
	    	// and the swatch at m_nBuffIndex gets focus back.
	    	m_nFontColor = m_nBuffFontColor;
	    	m_nBackgroundColor = m_nBuffBackgroundColor;
			m_nPattenType = m_nBuffPattenType;
			if(!m_bIsCellColor)
				m_nPattenType = 1;
			
			Bitmap selectionColorBitmap = m_ParentMenu.DrawPatten(m_nFontColor, m_nBackgroundColor,m_nPattenType ,SELECTION_COLORBITMAP_MAX_WIDTH,SELECTION_COLORBITMAP_MAX_HEIGHT); 
			m_Colorbuttons[m_nBuffIndex].setFocus(true);
			m_SelectionBtn.setBitmap(selectionColorBitmap);
			m_SelectionBtn.setControlWidth(selectionColorBitmap.getWidth());
			m_SelectionBtn.invalidate();
	    }
	}
}
