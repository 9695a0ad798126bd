package com.lordedor.androidpc.common.control.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.container.StatusBar;
import com.lordedor.androidpc.common.control.container.ToolBar;
import com.lordedor.androidpc.common.control.container.ToolBox;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.Grid;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.MenuScrollPanel;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.widget.AnimationList;
import com.lordedor.androidpc.common.control.widget.AnimationTimer;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.CheckView;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPaletteCtrl;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.EditCombo;
import com.lordedor.androidpc.common.control.widget.ExpandButton;
import com.lordedor.androidpc.common.control.widget.Gallery;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.GridControl;
import com.lordedor.androidpc.common.control.widget.GridControlInView;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.ListView;
import com.lordedor.androidpc.common.control.widget.ListViewItemCtrl;
import com.lordedor.androidpc.common.control.widget.Progress;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Separator;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.SymbolGridControl;
import com.lordedor.androidpc.common.control.widget.SymbolTextView;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.control.widget.TableRowColCtrl;
import com.lordedor.androidpc.common.control.widget.TreeItemImageView;
import com.lordedor.androidpc.common.control.widget.TreeItemTextView;
import com.lordedor.androidpc.common.control.widget.TreeLineView;
import com.lordedor.androidpc.common.control.widget.TreeList;
import com.lordedor.androidpc.common.control.widget.TreeListView;
import com.lordedor.androidpc.common.control.widget.gallery.GalleryItem;

/**
 *
 * @brief Skin Interface
 *
 */
public interface ISkin {

	/**
	 * Methods in this interface are named Type_action or actionType, and each takes the control as
	 * an argument, so one skin object serves every instance of a control type.
	 */
	public void Check_draw(Check control, Canvas canvas);

	public Size Check_getMinSize(Check control);

	public void Check_init(Check control);

	public void Check_setMargin(Check control);

	/**
	 * Label has the same draw, getMinSize, init and setMargin set as Check and Radio.
	 */
	public void Label_draw(Label control, Canvas canvas);

	public Size Label_getMinSize(Label control);

	public void Label_init(Label control);

	public void Label_setMargin(Label control);

	public void Radio_draw(Radio control, Canvas canvas);

	public Size Radio_getMinSize(Radio control);

	public void Radio_init(Radio control);

	public void Radio_setMargin(Radio control);

	/**
	 * Separator has draw, getMinSize and init, but no setMargin here.
	 */
	public void Separator_draw(Separator control, Canvas canvas);

	public Size Separator_getMinSize(Separator control);

	public void Separator_init(Separator control);

	/**
	 * Takes the UI type as an int index, not as Attribute.UIType; toUIType and getUITypeIndex
	 * convert between index, name and enum value.
	 */
	public void changeUIType(int index);

	public void destroy();
	
	public void onTrimMemoryUiHidden();

	public Size	getWorkspaceSelectButtonDefaultSize();
	
	public Bitmap getLogoIconBitmap();
	
	public int getWorkspaceTabPaddingTop();
	
	public int getWorkspaceTabPaddingBottom();
	
	public int getWorkspaceTabPaddingRight();

	/**
	 *
	 * @brief Skin에 맞게 컨트롤 설정
	 * (Edit 편집창 여백 설정)
	 *
	 * @param control 컨트롤
	 *
	 */
	public void initDrawEdit(Edit control);
	
	/**
	 *
	 * @brief Skin에 맞게 컨트롤 설정
	 * (EditCombo 편집창 여백 설정)
	 *
	 * @param comboBoxCtrl EditCombo컨트롤
	 *
	 */
	public void initDrawEditCombo(EditCombo comboBoxCtrl);

	/**
	 *
	 * @brief Skin에 맞게 컨트롤 설정 (Combo 편집창 여백 설정)
	 *
	 * @param comboBoxCtrl Combo컨트롤
	 *
	 */
	public void initDrawCombo(Combo comboBoxCtrl);

	/**
	 *
	 * @brief Skin에 맞게 컨트롤 설정 (Combo 편집창 여백 설정)
	 *
	 * @param listComboCtrl ListCombo 컨트롤
	 *
	 */
	public void initDrawListCombo(ListCombo listComboCtrl);

	/**
	 *
	 * @brief Skin에 맞게 컨트롤 설정
	 *
	 * @param tabCtrl Tab 컨트롤
	 *
	 */
	public void initDrawTab(Tab tabCtrl);

	/**
	 * Init counterpart for TabItem; there is no separate TabItem draw method, so drawTab covers
	 * tab drawing.
	 */
	public void initDrawTabItem(TabItem tabItemCtrl);
	
	/**
	 * Init counterpart of drawMenuBar.
	 */
	public void initDrawMenuBar(MenuBar menubarCtrl);

	/**
	 *
	 * @brief Skin에 맞게 컨트롤 설정
	 *
	 * @param gridCtrl Grid 컨트롤
	 *
	 */
	public void initDrawGrid(Grid gridCtrl);

	/**
	 * Init counterpart of drawWorkspace.
	 */
	public void initDrawWorkspace(Workspace workspace);

	/**
	 * Init counterpart of drawWorkspaceItem.
	 */
	public void initDrawWorkspaceItem(WorkspaceItem workspaceItemCtrl);

	/**
	 *
	 * @brief Skin에 맞게 컨트롤 설정
	 *
	 * @param linearPanel LinearPanel 컨트롤
	 *
	 */
	public void initDrawLinearPanel(LinearPanel linearPanel);

	/**
	 *
	 * @brief Skin에 맞게 컨트롤 설정
	 *
	 * @param linearPanel Panel 컨트롤
	 * @param popup Popup
	 *
	 */
	public void initDrawPopup(LinearPanel linearPanel, Popup popup);

	/**
	 *
	 * @brief Skin에 맞게 컨트롤 설정
	 *
	 * @param linearPanel 컨트롤
	 *
	 */
	public void initDrawToolTipBackgroundLayer(LinearPanel linearPanel);

	/**
	 *
	 * @brief Skin에 맞게 컨트롤 설정
	 *
	 * @param linear Linear 컨트롤
	 *
	 */
	public void initDrawLinear(Linear linear);

	/**
	 * Takes a Linear, the same type drawLinear and initDrawLinear receive; the toast look comes
	 * only from calling this method instead of initDrawLinear.
	 */
	public void initDrawToast(Linear linear);

	/**
	 *
	 * @brief Skin에 맞게 컨트롤 설정
	 *
	 * @param groupBox GroupBox 컨트롤
	 *
	 */
	public void initDrawGroupBox(GroupBox groupBox);

	/**
	 *
	 * @brief Skin에 맞게 컨트롤 설정
	 *
	 * @param statusBarCtrl StatusBar 컨트롤
	 *
	 */
	public void initDrawStatusBar(StatusBar statusBarCtrl);

	/**
	 *
	 * @brief Skin에 맞게 컨트롤 설정
	 *
	 * @param toolBarCtrl ToolBar 컨트롤
	 *
	 */

	public void initDrawToolBar(ToolBar toolBarCtrl);

	/**
	 *
	 * @brief Skin에 맞게 컨트롤 설정
	 *
	 * @param toolBoxCtrl ToolBox 컨트롤
	 *
	 */
	public void initDrawToolBox(ToolBox toolBoxCtrl);

	/**
	 *
	 * @brief Skin에 맞게 컨트롤 설정
	 *
	 * @param dialogCtrl Dialog 컨트롤
	 *
	 */
	public void initDrawDialog(Dialog dialogCtrl);

	/**
	 * Init counterpart of drawMessageBox and getMessageBoxBodyMinSize.
	 */
	public void initDrawMessageBox(MessageBox messageBox);

	/**
	 *
	 * @brief Skin에 맞게 초기화 설정 (List의 크기 등)
	 *
	 * @param listCtrl List 컨트롤
	 *
	 */
	public void initDrawList(List listCtrl);

	/**
	 *
	 * @brief Skin에 맞게 초기화 설정 (ListContainer의 크기 등)
	 *
	 * @param listContainer ListContainer 컨트롤
	 *
	 */
	public void initDrawListContainer(ListContainer listContainer);

	/**
	 *
	 * @brief Skin에 맞게 초기화 설정 (ListContainer 내부 ListContainer 컨트롤 별도 처리)
	 *
	 * @param bodyPanel ListContainer bodyPanel
	 * @param isChildControl 내부 컨트롤 여부
	 * @param expanded 확장여부
	 *
	 */
	public void initDrawListContainerBodyPanel(LinearPanel bodyPanel, boolean isChildControl, boolean expanded);

	/**
	 *
	 * @brief Skin에 맞게 초기화 설정
	 *
	 * @param tableRectCtrl TableRowColCtrl 컨트롤
	 *
	 */
	public void initDrawTableRowColCtrl(TableRowColCtrl tableRectCtrl);

	/**
	 *
	 * @brief Skin에 맞게 초기화 설정
	 *
	 * @param gridControl GridControl 컨트롤
	 *
	 */
	public void initDrawGridControlContainer(GridControl gridControl);

	/**
	 * @param colorPaletteCtrl ColorPaletteCtrl 컨트롤
	 *
	 * @brief Skin에 맞게 초기화 설정
	 *
	 */
	public void initDrawColorPaletteCtrl(ColorPaletteCtrl colorPaletteCtrl);

	/**
	 *
	 * @brief Skin에 맞게 초기화 설정
	 *
	 * @param colorPickerCtrl ColorPickerCtrl 컨트롤
	 *
	 */
	public void initDrawColorPickerCtrl(ColorPickerCtrl colorPickerCtrl);

	/**
	 * Takes a plain View plus Attribute.ContainerType, so the look can depend on the container the
	 * picker sits in.
	 */
	public void initDrawColorPickerSpectrumColor(View view, Attribute.ContainerType containerType);

	/**
	 *
	 * @brief Skin에 맞게 초기화 설정
	 *
	 * @param treeListView TreeListView 컨트롤
	 *
	 */
	public void initDrawTreeListView(TreeListView treeListView);

	/**
	 *
	 * @brief Skin에 맞게 초기화 설정
	 *
	 * @param treeList TreeList 컨트롤
	 *
	 */
	public void initDrawTreeList(TreeList treeList);

	/**
	 *
	 * @brief Skin에 맞게 초기화 설정
	 *
	 * @param treeItemImageView TreeItemImageView 컨트롤
	 *
	 */
	public void initDrawTreeItemImageView(TreeItemImageView treeItemImageView);

	/**
	 *
	 * @brief Skin에 맞게 초기화 설정
	 *
	 * @param textView TreeItemTextView 컨트롤
	 *
	 */
	public void initDrawTextView(TreeItemTextView textView);

	/**
	 *
	 * @brief Skin에 맞게 초기화 설정
	 *
	 * @param colorButton ColorButton 컨트롤
	 *
	 */
	public void initDrawColorButton(ColorButton colorButton);

	/**
	 *
	 * @brief Skin에 맞게 초기화 설정
	 *
	 * @param spinCtrl Spin 컨트롤
	 *
	 */
	public void initDrawSpin(Spin spinCtrl);

	/**
	 *
	 * @brief Skin에 맞게 초기화 설정
	 *
	 * @param sliderCtrl Slider 컨트롤
	 *
	 */
	public void initDrawSlider(Slider sliderCtrl);

	/**
	 * Init counterpart of drawSymbolCtrlTextView and getSymbolCtrlTextViewMinSize.
	 */
	public void initDrawSymbolCtrlTextView(SymbolTextView textView);

	/**
	 * @param control
	 *
	 * @brief Skin에 맞게 초기화 설정
	 *
	 */
	public void initActionBar(IControl control);

	/**
	 * @param line TreeLineView
	 *
	 * @brief Skin에 맞게 초기화 설정
	 *
	 */
	public void initTreeLineView(TreeLineView line);

	/**
	 * @param checkView CheckView
	 *
	 * @brief Skin에 맞게 초기화 설정
	 *
	 */
	public void initCheckView(CheckView checkView);

	/**
	 * Init counterpart of drawProgress.
	 */
	public void initDrawProgress(Progress progress);

	/**
	 * Icon chosen by an int index; the valid range is up to the implementing skin.
	 */
	public Bitmap getGalleryItemIcon(int index);

	/**
	 * Measures gallery item text from the string alone.
	 */
	public Size getGalleryItemTextSize(String text);

	/**
	 * Builds a disabled look from the bitmap passed in and returns it as a Bitmap.
	 */
	public Bitmap getGalleryDissbleBitmap(Bitmap imageBitmap);

	/**
	 * Size of the gallery's empty state, drawn by drawGalleryEmpty.
	 */
	public Size getGalleryEmptySize();

	/**
	 * Returns the context menu type as Attribute.ContextMenuType.
	 */
	public Attribute.ContextMenuType getContextMenuType();

	/**
	 * @param gradationslider Gradation Slider
	 *
	 * @brief Skin에 맞게 초기화 설정
	 *
	 */
	void iniGradationSlider(GradationSlider gradationslider);

	/**
	 * Returns Gallery's nested GallerySkinInfo, so gallery sizing comes from one object and not
	 * from many getters.
	 */
	public Gallery.GallerySkinInfo getGallerySkinInfo();
	
	/**
	 *
	 * @brief Skin에 맞게 컨트롤 크기 설정 (Edit MinSize 설정)
	 *
	 * @param edit Edit 컨트롤
	 *
	 * @return 최소 크기
	 *
	 */
	public int getEditMinWidth(Edit edit);
	
	/**
	 * A separate step from initDrawEdit and setEditMargin; all three take the same Edit.
	 */
	public void initEditPadding(Edit edit);
	
	/**
	 *
	 * @brief Skin에 맞게 Edit HintView 크기 정보
	 *
	 * @param hintText hintText
	 * @param textView typeface
	 * @param leftOffset leftOffset
	 *
	 * @return size
	 *
	 */
	public Size getEditHintSize(String hintText, Typeface textView, int leftOffset);
	
	/**
	 *
	 * @brief Skin에 맞게 컨트롤 크기 설정 (Edit MinSize 설정)
	 *
	 * @param edit Edit 컨트롤
	 *
	 * @return 최소 크기
	 *
	 */
	public int getEditMinHeight(Edit edit);

	/**
	 * Sets the palette item width from the caller's width; getColorPickerPaletteItemRect depends
	 * on it, so call it before reading item rects.
	 */
	public void renewColorPickerPaletteItemWidth(ColorPaletteCtrl colorPaletteCtrl,	int width);

	/**
	 * Takes col before row, the reverse of getTableRowColItemRect; callers that pass a row and
	 * column to both must swap them here.
	 */
	public Rect getColorPickerPaletteItemRect(ColorPaletteCtrl colorPaletteCtrl, int col, int row);

	/**
	 * Margin counterpart of setComboMargin and setEditComboMargin.
	 */
	public void setEditMargin(Edit edit);

	/**
	 *
	 * @brief Control Margin 설정
	 * @param control 컨트롤
	 *
	 */
	public void setComboMargin(Combo control);
	/**
	 *
	 * @brief Control EdtitCombo Margin 설정
	 */
	public void setEditComboMargin(EditCombo control);
	/**
	 *
	 * @brief Tab PanelPadding 설정
	 */
	public void setTabPanelPadding(Tab control);

	/**
	 * Form of setTabPanelPadding for a tab with an action button.
	 */
	public void setTabPanelPaddingWithActionButton(Tab control);

	/**
	 * Takes the ListContainer body panel, the same LinearPanel initDrawListContainerBodyPanel
	 * receives.
	 */
	public void setListContainerMargin(LinearPanel bodyPanel);

	/**
	 * @param control ListCombo
	 *
	 * @brief Control ListCombo Margin 설정
	 *
	 */
	public void setListComboMargin(ListCombo control);

	/**
	 *
	 * @brief Control Margin 설정
	 *
	 * @param control 컨트롤
	 *
	 */
	public void setListMargin(List control);

	/**
	 *
	 * @brief Control Margin 설정
	 * @param groupBox 컨트롤
	 * @param collapsed 컨트롤 상태
	 *
	 */
	public void setGroupBoxMargin(GroupBox groupBox, boolean collapsed);

	/**
	 *
	 * @brief 크기 정보
	 * @param type sizeInfo 종류
	 *
	 * @return 크기
	 */
	public int getSize(SizeInfo.Type type);

	/**
	 * Measures text at an explicit font size and weight, apart from any control.
	 */
	public Size getTextBoundSize(String text, int fontSize, boolean bold);

	/*
	 * @brief 워크스페이스 배경 색상을 반환한다.
	 *
	 * @return 색상정보
	 **/
	public int getWorkspaceBackgroundColor();

	public int getWorkspaceNavigateBackgroundColor();

	public Size getSymbolGridControlMinSize(SymbolGridControl grid);

	public void setOrientation(int oritentation);

	/**
	 * Takes no control, so one minimum size serves every TreeItemImageView.
	 */
	public Size getTreeItemImageViewMinSize();

	public Size getGridControlInViewMinSize(GridControlInView gridControlInView);

	public int getGradationColorPickerHeight();

	/**
	 * Takes no control; getTreeListViewMinSize and getTreeListMinSize take their control.
	 */
	public Size getTreeListItemMinSize();

	public Size getTreeListViewMinSize(TreeListView treeListView);

	/**
	 * Takes any IControl together with the outside padding and vertical space, so the caller
	 * supplies the spacing that the size is built from.
	 */
	public Size getColorPickerPaletteMinimumSize(IControl control, int outsidePaddingSize, int verticalSpace);

	/**
	 * Margin counterpart of iniGradationSlider.
	 */
	public void setGradationSliderMargin(GradationSlider gradationSlider);

	//list 하단 undo, redo 컨트롤 height
	int getUndoRedoCtrlHeight();

	//list 하단 undo, redo 컨트롤 width
	int getUndoRedoCtrlWidth();

	public Bitmap getCaptionIconBitmap();

	/**
	 * @brief Dialog 그리기
	 * @param control Dialog control
	 * @param bodyLayout Dialog BodyPanel
	 * @param canvas canvas
	 *
	 */
	void drawDialog(Dialog control, LinearPanel bodyLayout, Canvas canvas);

	/**
	 * Draws the dialog's bottom LinearPanel, apart from the body that drawDialog draws.
	 */
	void drawDialogBottomLayout(Dialog control, LinearPanel bottomLayout, Canvas canvas);

	/**
	 * @brief Dialog Title 그리기
	 * @param titleLabel Dialog Title Label
	 * @param canvas
	 *
	 */
	void drawDialogTitle(Label titleLabel, Canvas canvas);

	/**
	 * @brief Dialog 닫기버튼 그리기
	 * @param closeButton 닫기버튼
	 * @param canvas
	 *
	 */
	void drawDialogClose(Button closeButton, Canvas canvas);

	/**
	 * Padding of the image in the tab select button, as a Rect of four edges.
	 */
	public Rect getTabSelectButtonImagePaddingRect();

	/**
	 * Padding of the text in the tab select button, as a Rect of four edges.
	 */
	public Rect getTabSelectButtonTextPaddingRect();

	public Size getTabSelectButtonMinSize();

	/**
	 * Draws the panel that holds the tab select buttons.
	 */
	void drawTabSelectPanel(LinearPanel panel, Canvas canvas);

	/**
	 * @brief Linear 그리기
	 * @param control Linear control
	 * @param canvas canvas
	 *
	 */
	void drawLinear(Linear control, Canvas canvas);

	/**
	 * Drawing counterpart of initDrawLinearPanel.
	 */
	void drawLinearPanel(LinearPanel control, Canvas canvas);

	/**
	 * Drawing counterpart of initDrawToast; like it, it takes a plain Linear.
	 */
	void drawToast(Linear control, Canvas canvas);

	/**
	 * Drawing counterpart of initDrawToolTipBackgroundLayer, which takes the same LinearPanel.
	 */
	void drawToolTipBackgroundLayer(LinearPanel control, Canvas canvas);

	/**
	 * @brief TableRowColCtrl 그리기
	 * @param control TableRowColCtrl control
	 * @param canvas canvas
	 *
	 */
	void drawTableRowColCtrl(TableRowColCtrl control, Canvas canvas);

	/**
	 * Takes row before col, the reverse of getColorPickerPaletteItemRect.
	 */
	public Rect getTableRowColItemRect(TableRowColCtrl control, int row, int col);

	/**
	 * @brief SymbolEdit 그리기
	 * @param symbolEdit SymbolEdit control
	 * @param canvas canvas
	 *
	 */
	void drawSymbolEdit(Edit symbolEdit, Canvas canvas);

	/**
	 * Returns nothing, so any result must reach the caller through changes to the slider or the
	 * endPoint object passed in.
	 */
	public void getGradationSliderEndPointRect(GradationSlider slider, GradationSlider.EndPoint endPoint);

	public Size getGradationSliderMinSize(GradationSlider slider);

	public Rect getGradationSliderSlideRect(GradationSlider slider);

	public void drawGradationSlider(GradationSlider slider, Canvas canvas);

	public void drawGradationSliderMoveIcon(GradationSlider slider, int index, Canvas canvas);

	/**
	 * @brief 진행바 그리기
	 * @param progress 진행바 컨트롤
	 * @param canvas
	 *
	 */
	void drawProgress(Progress progress, Canvas canvas);

	/**
	 *
	 * @brief  Gallery 배경 그리기
	 *
	 * @param galleryBackground 배경 메시지 Label
	 * @param canvas
	 *
	 */
	void drawGalleryEmpty(View galleryBackground, Canvas canvas);

	/**
	 *
	 * @brief 확장버튼 그리기
	 *
	 * @param canvas
	 *
	 */
	void drawExpandButton(ExpandButton expandButton, Canvas canvas);

	/**
	 * Init counterpart of drawExpandButton and drawCollapseButton, which take the same
	 * ExpandButton type.
	 */
	public void initDrawExpandButton(ExpandButton expandButton);

	/**
	 *
	 * @brief  Gallery 아이템 그리기
	 *
	 * @param galleryItem
	 * @param canvas
	 *
	 */
	void drawGalleryItem(GalleryItem galleryItem, Canvas canvas);

	/**
	 * clickPoint is the control package's Point, the same type as the Point in
	 * drawColorPickerSpectrum and getToolTipOffset.
	 */
	void drawListViewResizingLine(ListView listView, Point clickPoint, Canvas canvas);

	/**
	 * header is a plain Label, so its selected and focused states come only from the two flags.
	 */
	void drawListViewHeader(Label header, Canvas canvas, boolean selected, boolean focused);

	void drawListViewItemCtrl(ListViewItemCtrl itemCtrl, Canvas canvas);

	/**
	 *
	 * @brief 접기버튼 그리기
	 *
	 * @param canvas
	 *
	 */
	void drawCollapseButton(ExpandButton collapseButton, Canvas canvas);

	/**
	 * Font size that can differ for each ListContainer.
	 */
	public int getListContainerFontSize(ListContainer listContainer);

	/**
	 * Caption height that can differ for each ListContainer.
	 */
	public int getListContainerCaptionHeight(ListContainer listContainer);

	/**
	 * Padding of list items, the same for every list.
	 */
	public Rect getListItemPaddingRect();

	/**
	 * Padding of a group box, the same for every group box; setGroupBoxMargin also takes the
	 * collapsed state.
	 */
	public Rect getGroupBoxPaddingRect();

	int getComboItemMarginWidth();

	int getTabBorderSize();

	/**
	 *
	 * @brief ListContainer 헤더 그리기
	 *
	 * @param control ListContainer
	 * @param canvas
	 *
	 */
	void drawListContainerHeader(ListContainer control, boolean selected, int bodyPanelPaddingTop,boolean focused, Canvas canvas);

	/**
	 * @brief 확장버튼 크기 정보
	 *
	 * @return 최소 크기
	 */
	public Size getExpandButtonMinSize(ExpandButton expandButton);

	/**
	 * Takes no control, so a single size serves every Progress; getButtonMinSize, by contrast,
	 * gets the button.
	 */
	public Size getProgressMinSize();

	/**
	 *
	 * @brief ListContainer Body 배경 그리기
	 *
	 * @param control
	 * @param focused title에 포커스가 있는지 여부
	 * @param canvas
	 *
	 */
	void drawListContainerBody(LinearPanel control, boolean focused, boolean isExpanded, Canvas canvas);

	/**
	 * @brief ListContainer에 TitleLabel 그리기
	 *
	 * @param titleLabel title label
	 * @param canvas
	 *
	 */
	void drawListContainerTitleLabel(ListContainer container, Label titleLabel, Canvas canvas);

	/**
	 * @brief ListContainer 확장영역 크기
	 *
	 * @return Size 확장영역 크기
	 *
	 */
	public Size getListContainerExpanderSize();

	/**
	 * @brief ListContainer 확장영역 크기
	 *
	 * @return Size 확장영역 크기(여백 처리)
	 *
	 */
	public Size getListContainerExpanderAreaSize();

	public Size getTextViewMinSize(TreeItemTextView treeItemTextView);

	public int getDialogBodyParentPaddingTop();

	public int getDialogButtonMarginTop();

	/**
	 * @brief Skin에 맞게 컨트롤 크기 설정 (TextView MinSize 설정)
	 *
	 * @param textView TextView 컨트롤
	 *
	 * @return minSize
	 *
	 */
	public Size getSymbolCtrlTextViewMinSize(SymbolTextView textView);

	/**
	 * selected is passed in, so the caller decides the selected look for each draw.
	 */
	void drawSymbolCtrlTextView(SymbolTextView textView, Canvas canvas, boolean selected);

	/**
	 * Overload that draws the focus state into a Rect the caller gives; the other overload takes
	 * no Rect.
	 */
	void drawSymbolCtrlTextViewFocused(Rect rect, SymbolTextView textView, Canvas canvas);

	/**
	 * Overload without a Rect, so the area comes from the text view itself.
	 */
	void drawSymbolCtrlTextViewFocused(SymbolTextView textView, Canvas canvas);

	/**
	 *
	 * @brief 미리보기 그리기
	 * @param textView
	 * @param canvas canvas
	 *
	 */
	void drawSymbolCtrlToolTipPreview(SymbolTextView textView, Canvas canvas);

	public Typeface getSymbolEditTypeface();

	/**
	 * @brief CheckView의 최소 크기
	 *
	 * @return Size 최소 크기
	 */
	public Size getCheckViewMinSize(CheckView checkView);

	/**
	 * @brief CheckView를 그린다.
	 *
	 * @param canvas canvas
	 *
	 */
	void drawCheckView(CheckView checkView, Canvas canvas);

	/**
	 * @brief CheckView중간 값을 그린다.
	 *
	 * @param canvas canvas
	 *
	 */
	void drawCheckViewDonotCare(CheckView checkView, Canvas canvas);

	/**
	 * @brief 체크되지 않은 CheckView를 그린다.
	 *
	 * @param canvas canvas
	 *
	 */
	void drawUnCheckView(CheckView checkView, Canvas canvas);

	/**
	 *
	 * @brief Animation Custom 아이템 효과 그리기
     *
     * @param itemView
     * @param itemViewType
     * @param selected
	 * @param canvas canvas
     *
	 */
	void drawAnimationCustomItemEffect(AnimationList.ItemView itemView, AnimationList.ItemViewType itemViewType, boolean selected, Canvas canvas);

    /**
     *
     * @brief Animation Custom Preview Line 그리기
     * @param custom AnimationCustom
     * @param color 색상
     * @param stamp 타임스탬프
     * @param canvas canvas
     *
     */
    public void drawAnimationCustomListPreviewLine(View custom, int color, AnimationTimer.Stamp stamp, Canvas canvas);

	/**
	 *
	 * @brief Animation Custom TimeBar 그리기
	 * @param view view
	 * @param stamp 타임스탬프
	 * @param canvas canvas
     *
	 */
	public void drawAnimationCustomTimeBar(View view, int width, int height, int remain, int justifyHeight, int paddingLeft, int paddingRight, AnimationTimer.Stamp stamp, Canvas canvas);

	public void drawAnimationCustomTimeStamp(View view, int x, int y, AnimationTimer.Stamp stamp, Canvas canvas);

	public int getAnimationCustomTimeStampSectionWidth(int paddingLeft, int paddingRight);

	public int getAnimationCustomTimeStampPaddingBegin();

	/**
	 * @brief 버튼 그린다.
	 *
	 * @param canvas  canvas
	 */
	public void drawButton(Button btn, Canvas cs);

	/**
	 * Init counterpart of drawButton; setButtonRects and setButtonTextSplitInfo take the same
	 * Button.
	 */
	public void initDrawButton(Button button);

	/**
	 * @brief 버튼 Rect 설정한다.
	 *
	 */
	public void setButtonRects(Button button);

	/**
	 * The final on canvas binds no implementation.
	 */
	public void drawTab(Tab control, final Canvas canvas);

	/**
	 * @brief Toolbar사이즈를 구한다.
	 *
	 * @return 최소 크기
	 *
	 */
	public int getToolBarDefaultMinHeight();

	public int getToolBoxDefaultMinHeight();

	/**
	 * @brief ToolBox 닫기버튼 그리기
	 *
	 * @param closeBtn
	 * @param alphaValue
	 * @param canvas canvas
	 *
	 */
	void drawMenuBarToolBoxFoldButton(Button closeBtn, float alphaValue,Canvas canvas ,boolean isChildControl);

	/**
	 * @brief simple ,APC UI ToolBox 접기버튼 그리기
	 * @param closeBtn
	 * @param alphaValue
	 * @param canvas canvas
	 *
	 */
	void drawMenuBarToolBoxFoldButtonSimpleUI(Button closeBtn, float alphaValue, Canvas canvas, boolean isChildControl);
	/**
	 *
	 * @brief ToolBox 그리기
	 *
	 * @param toolbarCtrl toolbar
	 * @param canvas canvas
	 *
	 */
	void drawToolBox(ToolBox toolbarCtrl, Canvas canvas);

	/**
	 *
	 * @brief ToolBar 그리기
	 *
	 * @param toolbarCtrl toolbar
	 * @param canvas canvas
	 *
	 */
	void drawToolBar(ToolBar toolbarCtrl, Canvas canvas);

	/**
	 * @brief 스크롤 버튼 그린다.
	 *
	 * @param scrollBtn Button컨트롤
	 * @param m_nDirection 방향
	 * @param canvas canvas
	 *
	 */
	void drawScrollButton(Button scrollBtn, MenuScrollPanel.ScrollButton.Direction m_nDirection,
	                      Canvas canvas);

	/**
	 * @brief 스크롤바를 그린다.
	 *
	 * @param rcAll RcAll
	 * @param cs
	 *
	 */
	void drawScrollBar(Rect rcAll, Canvas cs);

	void drawSplash(Bitmap splashBitmap, Canvas canvas);

	void drawStatusBar(StatusBar control, Canvas canvas);

	/**
	 * @param expanderBtn Button컨트롤
	 *
	 */
	public Rect getButtonExpanderWorkspaceArrowRect(Button expanderBtn);

	/**
	 * Right-down expander Rect for a Button; drawButtonExpanderRightDown draws in that area.
	 */
	public Rect getButtonExpanderRightDownRect(Button expanderBtn);

	/**
	 * y is passed in, so the vertical position comes from the caller, not from the button.
	 */
	public void drawButtonExpanderRightDown(Button control, int y, Canvas canvas);

	/**
	 * Takes any IControl, like getComboExpanderAreaRect, and returns a Rect for the right-down
	 * expander area.
	 */
	public Rect getcomboExpanderRightDownAreaRect(IControl control);

	/**
	 * @brief button의 최소 크기
	 *
	 * @return Size 최소 크기
	 *
	 */
	public Size getButtonMinSize(Button control);

	public int getButtonFontSize(Button control);

	public int getButtonToolBarComboRectBackgroundColor(Button control);

	public void setButtonTextSplitInfo(Button btn);

	/**
	 * @brief ComboExpander 영역
	 *
	 * @param comboboxCtrl Combo컨트롤
	 *
	 */
	public Rect getComboExpanderAreaRect(IControl comboboxCtrl);

	/**
	 * @brief ComboExpander의 Width크기를 구한다.
	 *
	 * @param comboboxCtrl Combo컨트롤
	 *
	 * @return Width크기
	 *
	 */
	public int getComboExpanderRangeWidth(final Combo comboboxCtrl);

	/**
	 * @brief ComboBox의 LabelView 패딩 정보
	 *
	 * @param comboboxCtrl Combo컨트롤
	 *
	 * @return LabelView 패딩 크기
	 *
	 */
	public Rect getComboLabelPaddingRect(Combo comboboxCtrl);

	/**
	 * @brief ComboBox list의 LabelView 패딩 정보
	 *
	 * @return LabelView 패딩 크기
	 *
	 */
	public Rect getComboListItemPaddingRect();

	public Rect getListComboListItemPaddingRect();

	public int getListComboItemMargin();

	public int getListComboBitmapMargin();

	public int getListComboBitmapSize();

	public int getListComboItemSize();

	public Rect getListComboPadding();

	public int getListComboPopupMarginWidth();

	public float getLargeImageMapItemSize();

	public float getSmallImageMapItemSize();

	public int getWorkspaceDefaultMinWidth();

	public Bitmap getMenuBarFileMenuButtonBitmap();

	public Bitmap getMenuBarFileMenuButtonSelectedBitmap();

	/**
	 *
	 * @brief 컨텍스트메뉴 X축 정렬 수치(Phone 전용)
	 *
	 * @return 컨텍스트메뉴 X축 정렬 수치
	 *
 	 */
	public int getPhoneContextPopupWidth();

	/**
	 * 이미지 메뉴바 이동버튼 아이콘 사이즈 가져옴
	 * @return {@link Size}
	 */
	public Size getMenuBarShowToolBoxButtonSize();

	/**
	 * 파일메뉴 버튼 사이즈
	 * @param button
	 * @return
	 */
	Size getMenuBarFileMenuButtonSize(Button button);

	/**
	 * 이미지 메뉴바 이동버튼의 하단 마진값
	 * @return
	 */
	public int getMenuBarToolBoxFoldButtonMarginBottom();

	/**
	 * 이미지 메뉴바 이동버튼의 끝 마진값
	 * @return
	 */
	public int getMenuBarToolBoxFoldButtonMarginEnd();

	/**
	 * 워크스페이스 오른쪽 상단에 있는 핀 버튼 사이즈
	 * @return
	 */
	public Size getWorkspacePinButtonSize();

	/**
	 * 본문 포커스 테두리 사이즈
	 * @return 테두리 사이즈
	 */
	public int getFocusInsetWidth();

	/**
	 * 메시지 박스의 tv 영역 사이즈
	 *
	 * @return Size tv 영역 사이즈
	 */
	public Size getMessageBoxBodyMinSize(MessageBox msgBox);

	/**
	 * @brief 메시지 박스를 그린다.
	 *
	 * @param canvas canvas
	 *
	 */
	void drawMessageBox(MessageBox control, Canvas canvas);

	/**
	 * @brief PopupControl 아래 그린다.
	 *
	 * @param canvas canvas
	 *
	 */
	void drawPopup(LinearPanel control, Canvas canvas, boolean ret);

	/**
	 * @brief Spin를 그린다.
	 *
	 * @param canvas canvas
	 *
	 */
	void drawSpin(final Spin control, Canvas canvas);

	/**
	 * @brief Spin의 Expander의 범위 정보를 가져온다.
	 *
	 * @param control Spin 컨트롤
	 *
	 */
	public Size getSpinExpanderRangeMinSize(Spin control);

	/**
	 * @brief Spin의 값 Size정보를 가져온다.
	 *
	 * @param control Spin 컨트롤
	 * @param strValue 값
	 *
	 */
	public Size getSpinValueSize(Spin control, String strValue);

	/**
	 * @brief Spin의 Unit 값 Size정보를 가져온다.
	 *
	 * @param control Spin 컨트롤
	 * @param strUnit 단위
	 *
	 */
	public Size getSpinUnitSize(Spin control, String strUnit);

	/**
	 * @brief Spin의 패딩 정보
	 *
	 * @param control Spin 컨트롤
	 */
	public Rect getSpinPaddingRect(Spin control);

	/**
	 * Margin counterpart of initDrawSlider.
	 */
	public void setSliderMargin(Slider control);


	/**
	 * @brief Slider를 그린다.
	 *
	 * @param canvas canvas
	 *
	 */
	void drawSlider(final Slider control, Canvas canvas);

	/**
	 * Overload that draws with whatever alpha the slider itself supplies.
	 */
	void drawAlphaSlider(final Slider control, Canvas canvas);

	/**
	 * Overload of drawAlphaSlider that takes the alpha value from the caller instead of from the
	 * control.
	 */
	void drawAlphaSlider(Slider control, int alpha, Canvas canvas);

	/**
	 * The final on arrPixel and on other parameters in this interface binds no implementing class;
	 * Java ignores it for overriding, so an implementation may drop it.
	 */
	void drawColorPickerSpectrumRGBSlider(Slider control, int nType, final int []arrPixel, Canvas canvas, boolean draw);

	/**
	 * Takes a Linear panel, not a ColorPickerCtrl.
	 */
	void drawColorPickerSelectPanel(Linear panel, Canvas canvas);

	/**
	 * Thumb width in the same int units as the other sizes in this interface.
	 */
	int getColirPickerSpectrumSliderThumbWidth();

	/**
	 * @brief Edit를 그린다.
	 *
	 * @param canvas canvas
	 *
	 */
	void drawEdit(final Edit control, Canvas canvas);

	/**
	 * @brief EditCombo를 그린다.
	 *
	 * @param canvas canvas
	 *
	 */
	void drawEditCombo(final EditCombo control, Combo TmpCombo,Canvas canvas);

	/**
	 * @brief Combo를 그린다.
	 *
	 * @param canvas canvas
	 *
	 */
	void drawCombo(final Combo control, Canvas cs);

	/**
	 * @brief drawInnerEditCombo를 그린다.
	 *
	 * @param canvas canvas
	 *
	 */
	void drawEditInnerCombo(final EditCombo control, Combo btnCombo,Canvas canvas);

	/**
	 * @brief EditCombo Expander의 Width.
	 *
	 * @return Expander Width
	 *
	 */
	public int getEditComboExpaderWidth(EditCombo control);

	/**
	 * @brief ColorButton을 그린다.
	 *
	 * @param canvas canvas
	 *
	 */
	void drawColorButton(final ColorButton control, Canvas canvas);

	/**
	 * @brief ColorPaletteCtrl를 그린다.
	 *
	 * @param canvas canvas
	 *
	 */
	void drawColorPickerPaletteCtrl(final ColorPaletteCtrl control, Canvas canvas);

	/**
	 * @brief ColorPaletteRowLabel를 그린다.
	 *
	 * @param canvas canvas
	 *
	 */
	void drawColorPickerPaletteAbbreviation(final ColorPaletteCtrl control, Canvas canvas);

	/**
	 * @brief ColorPaletteCtrl를 그린다.
	 *
	 * @param canvas canvas
	 *
	 */
	void drawColorPickerPaletteNormal(final ColorPaletteCtrl control, Canvas canvas);

	/**
	 * pt is the control package's Point; spectrumBitmap is drawn as passed in.
	 */
	void drawColorPickerSpectrum(View control, Bitmap spectrumBitmap, Point pt, Canvas canvas);

	/**
	 * @brief Dialog 타이틀 최소 크기
	 */
	public Size getDialogTitleMinSize(Dialog dialog, LinearPanel bodyPanelCtrl);

	/**
	 * @brief Dialog 타이틀 배경 영역
	 */
	public Rect getDialogTitleBackgroundRect(Dialog dialog, LinearPanel bodyPanelCtrl);

	/**
	 * @brief Dialog 탭 배경 영역
	 */
	public Rect getDialogTabBackgroundRect(Dialog dialog);

	/**
	 * @brief DialogButton 최소 크기
	 */
	public Size getDialogButtonSize(DialogButton btn);

	/**
	 * @brief dialogarea 여백처리.
	 */
	public Rect getDialogButtonAreaPadding();

	/**
	 * Overload of getDialogButtonAreaPadding that takes whether the button order is reversed; the
	 * plain form takes no flag.
	 */
	public Rect getDialogButtonAreaPadding(boolean reverseBtn);

	/**
	 * Border thickness in the same int units as the other dialog sizes here.
	 */
	public int getDialogBorderThickness();

	/**
	 * @brief MenuBar를 그린다.
	 *
	 * @param canvas canvas
	 *
	 */
	void drawMenuBar(MenuBar control, Canvas cs);

	/**
	 * @brief MenuBarExpandLayout를 그린다.
	 *
	 * @param edit MenuBarExpandLayout
	 */
	void drawMenuBarExpandLayout(LinearPanel edit, Canvas canvas);


	void drawMenuBarCaption(MenuBar control, LinearPanel layout, Canvas canvas);

	/**
	 * @brief Workspace를 그린다.
	 *
	 * @param canvas canvas
	 *
	 */
	void drawWorkspace(Workspace control, Canvas canvas);

	/**
	 * Drawing counterpart of initDrawWorkspaceItem.
	 */
	void drawWorkspaceItem(WorkspaceItem control, Canvas canvas);

	void drawWorkspaceNavigationHeadPanel(LinearPanel panel, Canvas canvas);

	/**
	 * onServer is passed in, so the caller chooses which look the pin button takes.
	 */
	public void drawWorkspacePinButton(Button btn, Canvas canvas, boolean onServer);

	/**
	 * Draws a workspace together with a separate navigation Panel the caller gives.
	 */
	void drawWorksapceItemPanel(Workspace control, Panel navigationPanel, Canvas canvas);

	/**
	 * @brief Workspace Width크기를 구한다.
	 */
	public int getWorkspacePanelRangeWidth();

	/**
	 * Overlap size used with drawWorkspaceOverlapShadow.
	 */
	public int getWorkspaceOverlapSize();

	/**
	 * isUI is passed by the caller; the same workspace can be drawn with either value.
	 */
	public void drawWorkspaceOverlapShadow(Workspace control, Canvas canvas, boolean isUI);

	/**
	 * Drawing counterpart of initDrawTextView.
	 */
	void drawTextView(TreeItemTextView control, Canvas canvas);

	/**
	 * The UI checks here are separate queries; more than one may return true.
	 */
	public boolean isPhoneUI();
	
	public boolean isTouchMode();
	
	/**
	 * Setter that goes with isTouchMode.
	 */
	public void setTouchMode(boolean isTouchMode);
	
	/**
	 * 메뉴바 콘트롤 높이. 최소값 확인
	 * 
	 * @return
	 */
	public int getMenuBarDefaultMinHeight(); 

	/**
	 * Panel(Menubar,StatusBar) 콘트롤 높이. 최소값 확인.
	 * 
	 * @return
	 */
	public int getMenuPanelDefaultMinHeight(); 

	/**
	 * 타이틀바 콘트롤 높이
	 * 
	 * @return
	 */
	public int getTitleBarRangeHeight(); 

	/**
	 * 상태바 컨트롤 최소 높이
	 * 
	 * @return
	 */
	public int getStatusBarDefaultMinHeight(); 

	/**
	 * @brief MenuBarColor정보 변경
	 * 
	 */
	public void changeTheme();

	/**
	 * Drawing counterpart of initDrawGrid.
	 */
	public void drawGrid(Grid control, Canvas canvas);

	/**
	 * Returns the control package's Point, not android.graphics.Point; Rect and Bitmap in this
	 * interface are Android's own.
	 */
	public Point getToolTipOffset(View view);

	/**
	 * isSizeChanged is passed so the result can differ before and after a resize of the same grid.
	 */
	public Size getGridControlMinSize(GridControl gridControl, boolean isSizeChanged);

	public boolean isAPCUI();

	public boolean isSimpleUI();

	public boolean isHnc2015();

	/**
	 * Unlike isHnc2015, this takes a control, so the answer can differ for each workspace control.
	 */
	public boolean isHnc2015Workspace(IControl control);
	
	public boolean isTabletNewUI();

	/**
	 * IBitmapInfo is not imported, so it resolves to this same skin package; IColorInfo and
	 * SizeInfo.Type resolve the same way.
	 */
	public IBitmapInfo getBitmapInfo();

	/*
	 * @brief 강조 Label을 그린다.
	 */
	void drawEffectHighlight(Label control, Canvas canvas);

	/**
	 * Draws a ListView's panel, taken as a plain LinearPanel.
	 */
	void drawListViewPanel(LinearPanel listViewPanel, Canvas canvas);

	/*
	 * @brief List를 그린다.
	 * @param Canvas cs
	 */
	void drawList(List listCtrl, Canvas cs);

	/*
	 * @brief UndoRedoList를 그린다.
	 * @param control undoRedoList 컨트롤
	 * @param Canvas cs 그릴 캔버스
	 */
	void drawUndoRedoList(List control, Canvas cs);

	/**
	 * Minimum size for a TreeLineView; the draw methods below take the same view.
	 */
	public Size getTreeLineViewMinSize(TreeLineView view);

	/**
	 * The tree line methods differ only by the shape drawn; each takes the view and a canvas.
	 */
	void drawTreeLineViewBlank(TreeLineView treelineview, Canvas cs);

	void drawTreeLineViewVertical(TreeLineView treelineview,Canvas cs);

	void drawTreeLineViewHorizontal(TreeLineView treelineview,Canvas cs);

	void drawTreeLineViewVerticalRight(TreeLineView treelineview, Canvas cs);

	void drawTreeLineViewTopRight(TreeLineView treelineview, Canvas cs);

	void drawTreeLineViewBottomRight(TreeLineView treelineview, Canvas cs);

	/**
	 * The bitmap is passed in, so the image comes from the caller, not from the view.
	 */
	void drawTreeItemImageView(TreeItemImageView treeImageView, Canvas canvas, Bitmap b);

	/**
	 * Drawing counterpart of initDrawTreeList.
	 */
	void drawTreeList(TreeList linear, Canvas cs);

	/**
	 * Drawing counterpart of initDrawTreeListView.
	 */
	public void drawTreeListView(TreeListView control, Canvas canvas);

	/*
	 * @brief UI 타입이 변경되었는지 여부
	 */
	public boolean isUITypeChanged();

	/**
	 * Takes the control, like getTreeListViewMinSize.
	 */
	Size getTreeListMinSize(TreeList control);

	/*
	 * @brief ListCombo를 그린다.
	 * @param Canvas cs
	 */
	void drawListCombo(ListCombo control, Canvas cs);

	/**
	 * Returns the skin package's IColorInfo; changeTheme and changeUIType may change what callers
	 * read from it, so read it again after either call.
	 */
	public IColorInfo getColorInfo();

	/**
	 * Index form of the current UI type; getUIType returns the same choice as Attribute.UIType.
	 */
	public int getCurrentUITypeIndex();

	public Attribute.UIType getUIType();

	/**
	 * Looks up an index by name; the result is an int that can be passed to changeUIType or
	 * toUIType.
	 */
	public int getUITypeIndex(String name);

	/**
	 * Returns an array, so callers holding it see a snapshot of the list's order at the time of
	 * the call.
	 */
	public Attribute.UIType[] getUITypeList();

	/**
	 * Converts an index from getCurrentUITypeIndex or getUITypeIndex back to the enum.
	 */
	public Attribute.UIType toUIType(int index);

	/**
	 * Offset added to the preview's Y position.
	 */
	public int getSymbolCtrlToolTipPreviewCustomOffsetY();

	public int getSymbolCtrlToolTipPreviewPadding();
	/**
	 * Preview height; goes with the padding above.
	 */
	public int getSymbolCtrlToolTipPreviewHeight();
	/**
	 * Preview width; goes with the padding and height above.
	 */
	public int getSymbolCtrlToolTipPreviewWidth();
}
