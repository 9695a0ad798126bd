/*
 * Updaters that mark the current slide layout in the layout workspace. HShow reports the layout as
 * group * 100 + position; for example, 203 means group 2, position 3. ChangeLayoutListUpdater maps
 * four list view ids to groups 0 to 3 and selects the matching item. WsChangeLayoutButtonUpdater
 * finds the group by the container caption and checks one button in the head panel.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.util.SparseIntArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;

public class LayoutWSActor implements IUpdater{
	
	@Override
	public void updateView(IControl control, int viewFlag) {
	}
	
	public class ChangeLayoutListUpdater extends HslIsEnabled{
		
		/**
		 * Maps a list's view id to its group number; it is filled once, on the first updateUI.
		 * SparseIntArray.get returns 0 for an unknown key, so an unmapped view id is treated as
		 * group 0.
		 */
		private SparseIntArray layoutListMap = new SparseIntArray();
		
		private final String BODY = "{IDC_LayoutBody_Ws}";
		private final String CONTENTS = "{IDC_LayoutContents_Ws}";
		private final String BODYCONTENTS = "{IDC_LayoutBodyContents_Ws}";
		private final String ETC = "{IDC_LayoutEtc_Ws}";
		
		@Override
		public void updateUI(IControl control){
			List layoutList = (List)control;
			if(layoutList == null){
				return;
			}

			Context context = control.getViewContext();
			if(context == null){
				return;
			}
			
			HShow hshow = (HShow)context;
			
			// On the phone and new-tablet UIs the list is scaled to 0.8 and every existing item
			// gets a 16 px font.
			if(layoutList.getSkin().isPhoneUI() || layoutList.getSkin().isTabletNewUI()){
				layoutList.setScaleRate(0.8F);
				int itemCount = layoutList.getItemCount();
				for(int index =0; index < itemCount; index++){
					List.IListItem item = layoutList.getListItem(index);
					item.setFontSizePixcel(16);
				}
			}

			createListMap(context);

			if(control.getViewId() == 0){
				return;
			}

			int containerId = control.getViewId();
			int containerType = layoutListMap.get(containerId);

			int layoutId = hshow.getCurrentSlideLayoutIndex();
			if(layoutId < 0){
				return;
			}

			// Splits the layout index: 203 gives containerIndex 2 and index 3.
			int containerIndex = layoutId / 100;
			int index = layoutId % 100;

			// Single selection is set before the selected index, so at most one item is marked.
			layoutList.setSingleSelect(true);

			// A list in the matching group selects the position unless it is already selected;
			// lists in other groups clear their selection with -1. For example, 203 selects item 3
			// in the group-2 list and clears the group-1 list.
			if(containerType == containerIndex){
				if(layoutList.getSelectedIndex() != index){
					layoutList.setSelectedIndex(index);
				}else{
					return;
				}
			}else{
				layoutList.setSelectedIndex(-1);
			}
		}
		
		private void createListMap(Context context){
			// A non-empty map is never rebuilt, so the string ids are looked up only once per
			// updater.
			if(layoutListMap.size() != 0){
				return;
			}

			StringManager stringManager = FrameEngine.getInstance().getStringManager();

			layoutListMap.append(stringManager.getIdByString(context, BODY), 0);
			layoutListMap.append(stringManager.getIdByString(context, CONTENTS), 1);
			layoutListMap.append(stringManager.getIdByString(context, BODYCONTENTS), 2);
			layoutListMap.append(stringManager.getIdByString(context, ETC), 3);
		}	
		
	}
	
	public class WsChangeLayoutButtonUpdater implements IUpdater{
		/**
		 * Caption ids in group order 0 to 3, matching both the group numbers of the list map and
		 * the hundreds digit of the layout index.
		 */
		private final int[] CAPTIONS = 
		{
			R.string.IDS_LayoutBody, 
			R.string.IDS_LayoutContents,
			R.string.IDS_LayoutBodyContents,
			R.string.IDS_LayoutEtc
		};
		
		@Override
		public void updateView(IControl control, int viewFlag){
			if(! (control instanceof ListContainer)){
				return;
			}
			
			Context context = control.getViewContext();
			if(context == null){
				return;
			}
			
			HShow hshow = (HShow)context;
			
			ListContainer layoutContainer = (ListContainer)control;
			
			int layoutId = hshow.getCurrentSlideLayoutIndex();
		
			int listIndex = layoutId / 100;
			int buttonIndex = layoutId % 100;
			
			// The layoutId check comes first, so the caption lookup runs only for a valid layout;
			// the group is identified by comparing the caption text.
			if(layoutId >= 0 && ((Context)context).getResources().getString(
							CAPTIONS[listIndex]).equals(layoutContainer.getCaption())){
				LinearPanel headPanel = (LinearPanel)(layoutContainer.getHeadPanel().getAt(0));
				
				// Every button in the head panel is unchecked before the button at the layout's
				// position is checked, so only one stays checked. The head panel's first child
				// must be a LinearPanel.
				for(IControl buttonControl : headPanel.getItems()){
					if(buttonControl instanceof Button){
						((Button)buttonControl).setChecked(false);
					}
				}
				
				Button targetButton = (Button)headPanel.getAt(buttonIndex);
				targetButton.setChecked(true);
				
			}else{
				LinearPanel headPanel = (LinearPanel)(layoutContainer.getHeadPanel().getAt(0));
				for(IControl buttonControl : headPanel.getItems()){
					if(buttonControl instanceof Button){
						((Button)buttonControl).setChecked(false);
					}
				}
			}
			
		}
		
		
	}
}
