/*
 * Updaters for insert-related controls, each one an inner class of an IUpdater whose own
 * updateView does nothing. Most of them extend HslIsEnabled with no changes. The others override
 * updateView, which receives a change flag, or updateUI. These read state from the HShow that
 * serves as the control's view context: read-only mode, normal layout, text editing, display
 * locale, network connectivity and slide masters. Two of them also fill list contents: wordshop
 * style thumbnails drawn by HShow, and slide-layout thumbnail lists rebuilt for each master inside
 * a panel.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IFrameListener;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.ControlExpandUtil;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.RecentList;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The inner classes are non-static, so each one can only be created through an InsertActor
 * instance.
 */
public class InsertActor implements IUpdater{
	@Override
	public void updateView(IControl control, int viewFlag) {
	}	
	
	/**
	 * Subclasses with empty bodies take all their behaviour from HslIsEnabled unchanged.
	 */
	public class InsertSlideUpdater extends HslIsEnabled{
		
	}
	public class ControlReadOnlyUpdater extends HslIsEnabled{
		
		/**
		 * Does not call super, so only read-only mode affects the control; it disables the control
		 * then and never re-enables it.
		 */
		@Override
		public void updateView(IControl control, int viewFlag){
			Context context = control.getViewContext();
			if(context == null){
				return;
			}
			HShow hshow = (HShow)control.getViewContext();
			boolean isReadOnlyMode = hshow.isReadOnlyMode();
			
			if(isReadOnlyMode){
				control.setControlEnabled(false);
			}
		}
		
	}
	public class RemoveHyperlinkUpdater extends HslIsEnabled{
		
	}
	public class HyperlinkDlgUpdater extends HslIsEnabled{
		
	}
	public class DuplicateSlideUpdater extends HslIsEnabled{
		
	}
	public class SlideNumDlgUpdater extends HslIsEnabled{
		
	}
	
	public class InsertMediaUpdater extends HslIsEnabled{
		@Override
		public void updateView(IControl control, int viewFlag){
			
			super.updateView(control, viewFlag);
		}
	}
	public class InsertVideoFromGalleryUpdater extends HslIsEnabled{
		
	}
	public class InsertAudioDlgUpdater extends HslIsEnabled{
		
	}
	public class SetActionDlgUpdater extends HslIsEnabled{
		
	}
	public class InsertWordshopGroupUpdater extends HslIsEnabled{
		
	}
	
	public class InsertPictureFromGalleryUpdater extends HslIsEnabled{
		
	}
	
	public class InsertPictureVideoWsUpdater extends HslIsEnabled{
		
	}
	
	public class InsertWordshopDlgUpdater extends HslIsEnabled{
		
	}
	public class InsertWordshopListUpdater extends HslIsEnabled{
		
		/**
		 * Display language seen on the previous updateUI, or null before the first call; comparing
		 * it with the current language detects a runtime language change.
		 */
		String lang = null;
		
		@Override
		public void updateUI(IControl control)
		{
			List wordshopList = (List)control;
			if ( wordshopList == null )
			{
				return;
			}
			
			Context context = control.getViewContext();
			if ( context == null )
			{
				return;
			}
			HShow hshow = (HShow)control.getViewContext();
			
			if ( lang == null )
			{
				// From API level O the default locale for the DISPLAY category is used; earlier
				// levels fall back to the plain default locale.
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
					lang = Locale.getDefault().getLanguage();
				}else {
					lang = Locale.getDefault(Locale.Category.DISPLAY).getLanguage();
				}
			}
			
			String currentLang;
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
				currentLang = Locale.getDefault().getLanguage();
			}else {
				currentLang = Locale.getDefault(Locale.Category.DISPLAY).getLanguage();
			}
			
			// Items are cleared only when the old or the new language is Korean. For example, a
			// switch from ko to en clears them, while en to fr keeps them and just records fr.
			if(!lang.equals(currentLang)){
				
				//clear list cache after dynamic lang change
				if(lang.equals(Locale.KOREA.getLanguage()) 
						|| lang.equals(Locale.KOREAN.getLanguage())
						|| currentLang.equals(Locale.KOREA.getLanguage())
						|| currentLang.equals(Locale.KOREAN.getLanguage())){
					
					wordshopList.removeItemAll();
				}			

				lang = currentLang;
			}
			
			// Five columns by default; the list whose id matches the string id of
			// {IDS_InsertWordshopList} gets -1 instead.
			int colNum = 5;
			int ListId = FrameEngine.getInstance().getStringManager().getIdByString(hshow, "{IDS_InsertWordshopList}");
			
			if(wordshopList.getId() == ListId){ // WordshopList
				colNum = -1;
			}
			
			// Thumbnails are built only while the list is empty, so they are created once and
			// rebuilt only after the Korean-language clear above.
			if(wordshopList.getItemCount() == 0){
				
				int listItemSize = wordshopList.getSkin().getSize(SizeInfo.Type.WordshopListItemSize);
				int itemSize = listItemSize;
				float scale = 1.0f;
				// Below density 2.0 each style is drawn at 88 px and then scaled by the skin size
				// divided by 88. For example, a skin size of 66 gives a scale of 0.75. At higher
				// densities the style is drawn directly at the skin size with scale 1.
				if(DisplayUtil.getDensity(context) < 2.0f){
					itemSize = 88;
				}
				
				if(DisplayUtil.getDensity(context) < 2.0f){
					scale = ((float)listItemSize/88);
				}
				
				// Builds at most 25 items and stops at the first index for which
				// onDrawWordshopStyle returns false, so the list can end up shorter.
				for(int i = 0; i < 25; i++){

					Label item = new Label(control.getViewContext(), FrameEngine.getInstance().getSkin());
					item.setContainerType(Attribute.ContainerType.List);
					item.setControlWidth(itemSize);
					item.setControlHeight(itemSize);

					Bitmap itemBitmap = Bitmap.createBitmap(itemSize, itemSize, Bitmap.Config.ARGB_8888);


					if(!hshow.onDrawWordshopStyle(itemBitmap, i, itemSize, itemSize)){
						break;
					}

					item.setBitmap(DisplayUtil.getScaledBitmap(itemBitmap, scale));
					wordshopList.addItem(item);
				}
				
			}
			wordshopList.setColNum(colNum);
		}
	}
	
	public class InsertChartListUpdater extends HslIsEnabled{
		
	}
	public class InsertChartGroupUpdater extends HslIsEnabled{
		
	}
	public class InsertTableCtrlUpdater extends HslIsEnabled{
		
	}
	public class InsertTableDlgUpdater extends HslIsEnabled{
		
	}
	public class InsertTextBoxGroupUpdater extends HslIsEnabled{
		
		@Override
		public void updateView(IControl control, int viewFlag){
			// Continues only when isUpdateViewRun accepts the flag against ResetPage |
			// ResetActiveLayout; the enabled state then comes from action id 45434.
			if(!isUpdateViewRun(viewFlag, 0x00002004)){
				return;
			}
			HslUpdater.UpdateEnabledActor(control, 45434);
		}
	}
	
	public class InsertSymbolDlgUpdater extends HslIsEnabled{
		
	}
	public class HeaderFooterDlgUpdater extends HslIsEnabled{
		
	}
	public class DateTimeDlgUpdater extends HslIsEnabled{
		
	}
	
	public class CameraPictureUpdater extends HslIsEnabled{
		
	}
	
	public class CameraVideoUpdater extends HslIsEnabled{
		
	}

	public class InsertFreeDrawUpdater extends HslIsEnabled{
		
		@Override
		public void updateView(IControl control, int viewFlag){
			// Runs only for a flag of exactly 0 or exactly RunActor. A combined value such as
			// RunActor | ShapeSelChange is ignored.
			if(!(viewFlag == 0x00000000 || viewFlag == 0x00000400)){
				return;
			}
			Button freeDrawButton = (Button)control;
			if(freeDrawButton == null){
				return;
			}

			Context context = freeDrawButton.getViewContext();
			if(context == null){
				return;
			}
			
			HShow hshow = (HShow)context;
			
			// Read-only mode always disables the button; otherwise it is enabled only in normal
			// layout.
			if(hshow.isReadOnlyMode()){
				freeDrawButton.setEnabled(false);
				return;
			}
			
			freeDrawButton.setEnabled(hshow.isNormalLayout());
			
		}
	}
	
	public class InsertLineGroupUpdater extends HslIsEnabled{
		
		@Override
		public void updateUI(IControl control){
			List lineGroupListButton = (List) control;
			if(lineGroupListButton == null){
				return;
			}

			Context context = lineGroupListButton.getViewContext();
			if(context == null){
				return;
			}

			HShow hshow = (HShow)context;
			// Only the item at position 9 follows the layout state; nothing changes if the list
			// has no item there.
			List.IListItem buttonItem = lineGroupListButton.getListItem(9);

			if(buttonItem == null){
				return;
			}

			buttonItem.setEnabled(hshow.isNormalLayout());
		}
	}
	
	public class InsertRecentShapeGroupUpdater extends HslIsEnabled{

		@Override
		public void updateUI(IControl control){
			RecentList recentShapeButton = (RecentList) control;
			if(recentShapeButton == null){
				return;
			}

			Context context = recentShapeButton.getViewContext();
			if(context == null){
				return;
			}

			HShow hshow = (HShow)context;
			ArrayList<Integer> recentShapeNumList = hshow.getRecentShapeList();

			if(recentShapeNumList == null){
				return;
			}

			// Walks the positions for as many entries as the recent-shape list holds, and stops
			// completely at the first missing item. Only an item whose tooltip equals the
			// IDS_LineShape12 string follows the layout state; all other items are left unchanged.
			for(int num = 0; num < recentShapeNumList.size(); num++){

				List.IListItem buttonItem = recentShapeButton.getListItem(num);
				if(buttonItem == null){
					return;
				}
				
				String title = buttonItem.getToolTipText();
				if(title == null || title.isEmpty()){
					continue;
				}
				
				if(!title.equals(hshow.getResources().getString(R.string.IDS_LineShape12))){
					continue;
				}

				buttonItem.setEnabled(hshow.isNormalLayout());
			}
		}
	}
	
	public class InsertMemoUpdater extends HslIsEnabled{
		
	}	
	
	public class ToHanjaDlgUpdater extends HslIsEnabled{
		
		@Override
		public void updateView(IControl control, int viewFlag){
			
			if(viewFlag == 0x00000000
					&& (viewFlag & 0x00004000) != 0
					&& (viewFlag & 0x00000200) != 0
					&& (viewFlag & 0x00000010) != 0){
				
				return;
			}
			
			// only korean language
			int sdkVersionCode = Build.VERSION.SDK_INT;
			Locale locale = null;
			if(sdkVersionCode  < Build.VERSION_CODES.O) {
				locale = Locale.getDefault();
			}else {
				locale = Locale.getDefault(Locale.Category.DISPLAY);
			}

			// The control is shown only when the display locale equals Locale.KOREA (ko_KR). Any
			// other locale, including plain "ko", collapses it and skips the enabled update.
			if (locale.equals(Locale.KOREA) && !locale.equals(Locale.KOREAN)) {
				control.setControlVisible(Attribute.Visible.Show.getValue());
			}else{
				control.setControlVisible(Attribute.Visible.Collapse.getValue());
				return;
			}
			
			// The control must be a Button, because it is cast before the context is checked.
			Button hanjahausButton = (Button)control;
			
			Context context = control.getViewContext();
			if(context == null){
				return;
			}
			
			HShow hshow = (HShow)context;
			
			// Enabled only while text is being edited outside read-only mode.
			boolean isEnabled = !hshow.isReadOnlyMode() && hshow.isTextEditing();
			hanjahausButton.setEnabled(isEnabled);
			return;
		}
	}
	
	public class InsertSlideListUpdater extends HslIsEnabled{
		@Override
		public void updateUI(IControl control){
			
		}
	}
	public class InsertVertTextBoxUpdater extends HslIsEnabled{

	}

	public class InsertHorizTextBoxUpdater extends HslIsEnabled{
		
	}
	
	public class InsertPictureMadangDlgUpdater extends HslIsEnabled{
		
	}
	
	public class InsertPictureDlgUpdater extends HslIsEnabled{
		
	}
	
	public class InsertWebVideoDlgUpdater extends HslIsEnabled{
		@Override
		public void updateUI(IControl control){ 
			Context context = control.getViewContext();
			if(context == null){
				return;
			}
			
			// Enabled when either the mobile or the Wi-Fi network reports CONNECTED. For example,
			// Wi-Fi connected with no mobile info enables it, and both disconnected disables it.
			ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobileInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			
			// devices without a mobile or wifi interface report no network info for it
			if((mobileInfo == null || mobileInfo.getState() != NetworkInfo.State.CONNECTED)
					&& (wifiInfo == null || wifiInfo.getState() != NetworkInfo.State.CONNECTED) ){
				control.setControlEnabled(false);
				return;
			}
			
			control.setControlEnabled(true);
		}
		
	}
	
	public class InsertOleDlgUpdater extends HslIsEnabled{
		
	}
	
	public class LayoutListGroupUpdater extends HslIsEnabled{

		@Override
		public void updateView(IControl control, int viewFlag) {
			// The control must be a LinearPanel of layout groups; each call rebuilds those groups
			// from the slide masters.
			LinearPanel layoutContainerGroup = (LinearPanel)control;
			if(layoutContainerGroup == null){
				return;
			}

			Context context = control.getViewContext();
			if(context == null){
				return;
			}

			HShow hshow = (HShow)context;

			if(layoutContainerGroup.getCount() == 0){
				return;
			}
			
			ListContainer layoutC = null;
			boolean expanded = false;
			int index = 0;
			// Finds the first child that casts to ListContainer and keeps its expanded state. The
			// loop index stays at the position where it was found, and the rebuilt groups are
			// inserted from there. Children of other types are skipped through the caught
			// ClassCastException.
			for(; index < layoutContainerGroup.getCount(); index++){
				
				try{
					layoutC = (ListContainer)layoutContainerGroup.getAt(index);
				}catch(ClassCastException e){

					continue;
				}
				
				try{
					expanded = layoutC.getExpand();
					if(layoutC != null){
						break;
					}else{
						continue;
					}
				}catch(ClassCastException e){
					continue;
				}
				
			}
			
			if(layoutC == null){
				return;
			}
			
			// The template container's first body child must be the List whose command, listeners,
			// container type and updater are copied to every new list.
			if(layoutC.getBodyPanel().getCount() == 0){
				return;
			}

			List layoutList = (List)layoutC.getBodyPanel().getAt(0);
			
			if(layoutList == null){
				return;
			}

			int colNum;
			// Toolbox or menu-bar containers outside the phone and new-tablet UIs get 4 columns.
			// On the APC UI in portrait with a Medium, Small or XSmall screen they get 3 instead.
			// For example, APC portrait Small gives 3, the same screen in landscape gives 4, and a
			// phone UI gives -1.
			if((control.getContainerType() == Attribute.ContainerType.ToolBox
				  ||control.getContainerType() == Attribute.ContainerType.MenuBar)
					&& !layoutContainerGroup.getSkin().isPhoneUI() && !layoutContainerGroup.getSkin().isTabletNewUI()){
				
				if((layoutContainerGroup.getSkin().isAPCUI() || layoutContainerGroup.getSkin().isTabletNewUI()) 
						&& DisplayUtil.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT){
					
					Attribute.FrameSize fs = DisplayUtil.getDeviceScreenKind(context);

					if(fs == Attribute.FrameSize.Medium || fs == Attribute.FrameSize.Small || fs == Attribute.FrameSize.XSmall){
						colNum = 3;	
					}else{
						colNum = 4;
					}
				}else{
					colNum = 4;
				}
			}else{
				colNum = -1;
			}

			// An empty command returns before the panel is cleared, so the existing groups stay.
			String command = layoutList.getCommand();
			if(command.isEmpty()){
				return;
			}

			// The template list's listeners, container type and updater are read before clear(),
			// because every new list is set up with them.
			IFrameListener frameListener = layoutList.getFrameListener();
			IControlListener controlListener = layoutList.getControlListener();
			Attribute.ContainerType containerType = layoutList.getContainerType();
			IUpdater layoutListUpdater = layoutList.getUpdater();
			
			layoutContainerGroup.clear();

			// Thumbnails default to 100 dp wide by 78 dp high.
			int width = DisplayUtil.pixelFromDP(100);
			
			int height = DisplayUtil.pixelFromDP(78);
			
			HslAction action = hshow.createAction(32770);
			
			if(action == null){
				return;
			}
			
			HncParameterSet parameterSet = new HncParameterSet(action.getSetId());

			// When the action's parameter set is default, height becomes the height/width ratio
			// times 100 dp. For example, values of 25400 and 19050 give 75 dp; otherwise the
			// height stays 78 dp.
			if(action.isDefault(parameterSet)){
				int pageWidth = parameterSet.getUInt(28673);
				float pageHeight = parameterSet.getUInt(28674);
				
				height = (int)(((float)pageHeight / (float)pageWidth) * 100.0f);
				height = DisplayUtil.pixelFromDP(height);	
			}

			// One list is built per master, and each list holds that master's layouts j = 0, 1 and
			// so on.
			for(int i = 0; i < hshow.getMasterCount(); i++){
				List layoutCList = new List(control.getViewContext(), FrameEngine.getInstance().getSkin());
				
				for(int j = 0 ; ; j++){
					Label label = new Label(control.getViewContext(), FrameEngine.getInstance().getSkin());
					label.setContainerType(Attribute.ContainerType.List);
					label.setControlWidth(width);
					label.setControlHeight(height);
					
					String bitmapPath = hshow.GetSlideLayoutThumbnailPath(i, j, width, height);
					Bitmap bitmap = null;

					if(bitmapPath != null && !bitmapPath.isEmpty()){
						bitmap = BitmapFactory.decodeFile(bitmapPath);
					}
					
					
					String caption = hshow.GetSlideLayoutSlideTitle(i, j);
					// The loop ends at the first layout whose thumbnail fails to decode or whose
					// title is null or empty, so a master can end up with an empty list.
					if(bitmap == null || caption == null || caption.isEmpty()){
						break;
					}
					
					label.setBitmap(bitmap);
					
					int controlWidth = bitmap.getWidth();
					int textSize = control.getSkin().getSize(SizeInfo.Type.LabelFontSize);
					
					// The caption is cropped to the bitmap width at the label font size, and the
					// full text stays in the tooltip; if cropping returns null, the full caption
					// is shown.
					String croppedText = ControlExpandUtil.getCroppedCaption(controlWidth, textSize, caption, label.getTypeface());
					
					if(croppedText == null){
						croppedText = caption;
					}
					
					label.setCaption(croppedText);
					
					label.setToolTipText(caption);
					
					layoutCList.addItem(label);
				}
				
				layoutCList.setColNum(colNum);
				layoutCList.setContainerType(containerType);
				layoutCList.setCommand(command);
				layoutCList.setUpdater(layoutListUpdater);
				layoutCList.setControlListener(controlListener);
				layoutCList.setFrameListener(frameListener);
				
				ListContainer layoutContainer = new ListContainer(control.getViewContext(), FrameEngine.getInstance().getSkin());
				layoutContainer.setContainerType(layoutC.getContainerType());
				layoutContainer.setControlListener(controlListener);
				layoutContainer.setFrameListener(frameListener);
				layoutContainer.add(layoutCList);
				String caption = hshow.getMasterName(i);
				layoutContainer.setCaption(caption);
				// Every new group copies the template container's expanded state and expand
				// target, so expansion looks the same after the rebuild.
				layoutContainer.setExpand(expanded);
				layoutContainer.setExpandTarget(layoutC.getExpandTarget());
				
				// Groups are placed at index + i to keep master order starting where the template
				// was. For example, with the template at 1 and a current count of 3, master 0 goes
				// to position 1; a position at or past the count is passed as -1 instead.
				int containerCount = layoutContainerGroup.getCount();
				int containerIndex = index + i;
				if(containerCount <= containerIndex){
					layoutContainerGroup.insert(-1, layoutContainer, layoutContainer.getControlWidth(), layoutContainer.getControlHeight());
				}else{
					layoutContainerGroup.insert(containerIndex, layoutContainer, layoutContainer.getControlWidth(), layoutContainer.getControlHeight());
				}
				
			}
		}
	
	}
}
