package com.lordedor.office.hshow.editor.hshowlib.actor;
import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil;

/**
 * 개체 관련 기능
 */
public class ShapeWSActor {
	/**
	 * Handles picks in workspace lists for objects. objType decides which property the picked
	 * index changes. Each case either runs its own frame action or edits the shared parameter set
	 * before one final run.
	 */
	static class WS_ListActor{		
		/**
		 * 사용자가 리스트에 마우스 클릭한 명령을 처리한다.
		 * 
		 * @return 정상 처리 여부
		 */
		public static  boolean listCommand(IControl ctrl, int objType) {
								
			// ctrl must be a List whose view context is the HShow editor. A null control or
			// context, view id 0 or no selection (-1) returns false before anything is changed.
			if( ctrl == null )
				return false;			
			List curList = (List)ctrl;
			
			Context context = ctrl.getViewContext();
			if( context == null )
				return false;
			
			HShow editor = (HShow)context;

			int viewId = ctrl.getViewId();
			if( viewId == 0 )
				return false;

			int selectedItem = curList.getSelectedIndex();
			if(selectedItem == -1)
				return false;
			
			// The set is first filled with the action's defaults. Every item a case does not
			// overwrite is then sent back unchanged when the same action runs at the end.
			HncParameterSet hset = new HncParameterSet(32804);
			HslAction action = editor.createAction(45502); 
			action.isDefault(hset);
			action.release();

			// Item 40974 is dropped before any case runs, so it is never part of the set passed to
			// the final run.
			hset.removeItem(40974);

			switch (objType) {

				// Cases 0, 2, 3, 10 and 11 return here and never reach the final action, so the
				// parameter set filled above goes unused for them.
				case 0:
				case 2: {
                    boolean bTemp = editor.ExecuteFrameGroupUIAction(45440, 0, selectedItem);
                    editor.updateFrameTab(true);
                    return bTemp;
				}
				case 3: {
					// The pick is recorded as recent and the selection cleared, so a later call
					// without a new pick returns false at the selection check.
					curList.addRecent(selectedItem);
					curList.setSelectedIndex(-1);
                    boolean bTemp = editor.ExecuteFrameGroupUIAction(45446, 0, selectedItem);
                    editor.updateFrameTab(true);
                    return bTemp;
				}
				// Unlike the other early-return cases, this one does not refresh the frame tab.
				case 10: {
                    return editor.ExecuteFrameGroupUIAction(45565, 0, selectedItem);
				}
				case 11: {
					curList.addRecent(selectedItem);
					curList.setSelectedIndex(-1);
                    boolean bTemp = editor.ExecuteFrameGroupUIAction(45591, 1, selectedItem);
                    editor.updateFrameTab(true);
                    return bTemp;
				}

				case 8: {
					HncParameterSet fillSet = new HncParameterSet(32788);
					HncParameterSet gradSet = new HncParameterSet(32785);
					HncParameterSet presetGradSet = new HncParameterSet(32785);

					// Without an existing fill item, the fresh fill and gradient sets are used. An
					// existing gradient is kept only when the fill's type value is 2.
					if (hset.itemExists(40962)) {
						fillSet = hset.getItemSet(40962);
						if (fillSet == null) {
							return false;
						}

						if (fillSet.getUInt(40962) == 2) {
							if (fillSet.itemExists(40964) && fillSet.itemExists(40964))
								gradSet = fillSet.getItemSet(40964);
						}
					}

					// Only item array 40968 is taken from the preset, so other values of an
					// existing gradient survive. The float 40962 is then forced to 90.0f.
					editor.getPresetGradientSet(selectedItem, presetGradSet.handle);
					gradSet.setItemArray(40968, presetGradSet.getItemArray(40968));

					gradSet.setFloat(40962, 10/*HPID_type*/, 90.0f);

					fillSet.setItemSet(40964, gradSet);

					// The fill type is set to 2 after the gradient is stored, so any other fill
					// type is replaced by this gradient.
					fillSet.setUInt(40962, 6/*HPID_type*/, 2);

					hset.setItemSet(40962, fillSet);

					curList.addRecent(selectedItem);
					curList.setSelectedIndex(-1);

					break;
				}

				case 12: {
					
					HncParameterSet brushSet = new HncParameterSet(32789);
					HncParameterSet fillSet = new HncParameterSet(32788);
					HncParameterSet gradSet = new HncParameterSet(32785);
					HncParameterSet presetGradSet = new HncParameterSet(32785);
				
					// Same steps as case 8, but the fill sits inside the brush set (40963, then
					// 40971), and both levels are written back in order: fill into brush, brush
					// into hset.
					if (hset.itemExists(40963)) {
						brushSet = hset.getItemSet(40963);
						
						if (brushSet == null) {
						
							return false;  
						}
						
						if (brushSet.itemExists(40971)) {
							fillSet = brushSet.getItemSet(40971);	
							if (fillSet == null) {
								
								return false;  
							}
						
							if (fillSet.getUInt(40962) == 2) {
								if (fillSet.itemExists(40964) && fillSet.itemExists(40964))
									gradSet = fillSet.getItemSet(40964);
							}
						}
					}

			
					editor.getPresetGradientSet(selectedItem, presetGradSet.handle);
					gradSet.setItemArray(40968, presetGradSet.getItemArray(40968));
					
					gradSet.setFloat(40962, 10/*HPID_type*/, 90.0f);
					
					
					
					fillSet.setItemSet(40964, gradSet);  

					
					fillSet.setUInt(40962, 6/*HPID_type*/, 2);
					
					
				
					brushSet.setItemSet(40971, fillSet);
					hset.setItemSet(40963, brushSet); 

					curList.addRecent(selectedItem);
					curList.setSelectedIndex(-1);
					
					break;
				}
				case 19: {
						
					HncParameterSet brushSet = new HncParameterSet(32789);
					HncParameterSet fillSet = new HncParameterSet(32788);
							
					// 채우기가 없으면 윤곽선 색상 선택기의 색으로 단색 채우기를 설정한다.
					boolean bClearColorFill = true;

					// Any exception while reading the existing brush is swallowed. The flag then
					// stays true, so a failed read is handled like a missing fill.
					try {
						if (hset.itemExists(40963)) {
							brushSet = hset.getItemSet(40963);
							
							if (brushSet == null) {
								
								return false;  
							}
													
							if (brushSet.itemExists(40971)) {
								fillSet = brushSet.getItemSet(40971);
								
								if (fillSet != null) {
									if (fillSet.getUInt(40962) != 0) {
										bClearColorFill = false;
									}
								}
							}
						}
					} catch (Exception e) {
						
					}
				
					// A solid fill (type value 1) is built from the outline color picker found in
					// the selected tab of the current workspace item.
					if (bClearColorFill) {
										
						Frame mainFrame = editor.getMainFrame();
						
						// A missing frame, workspace or tab returns false without running the
						// action, so the list pick has no effect.
						if (mainFrame == null) {
								
							return false;
						}
						
						Workspace workspace = mainFrame.getWorkspace();
						
						if (workspace == null) {
									
							return false;
						}
						
						
						
						TabItem panelView = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
						
						if (panelView == null)
									
							return false;;
						
						
						HncParameterSet subGradSet = new HncParameterSet(32783);
						HncParameterSet colorSet = new HncParameterSet(32772);
						
						
						
						ColorPickerCtrl colorPicker = (ColorPickerCtrl) panelView
						.findById(FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(
										(curList.getContext()), 
										"{IDC_WS_OutlineColorPicker}"));
						
						subGradSet.setItemSet(40962, UpdateUtil.getColorSetFromColorPick(colorPicker, null));
						fillSet.setUInt(40962, 6, 1);
							
						fillSet.setItemSet(40963, subGradSet);
						
					}
					
					
					// Cases 19 to 23 share every step except which brush item receives the picked
					// index: 40963, 40967, 40968, 40969 or 40970.
					brushSet.setUInt(40963, 6, selectedItem);
					brushSet.setItemSet(40971, fillSet);
					hset.setItemSet(40963, brushSet);
				}	
					
					break;
				case 20: {
					
					HncParameterSet brushSet = new HncParameterSet(32789);
					HncParameterSet fillSet = new HncParameterSet(32788);
							
					// 채우기가 없으면 윤곽선 색상 선택기의 색으로 단색 채우기를 설정한다.
					boolean bClearColorFill = true;

					try {
						if (hset.itemExists(40963)) {
							brushSet = hset.getItemSet(40963);
							
							if (brushSet == null) {
								
								return false;  
							}
													
							if (brushSet.itemExists(40971)) {
								fillSet = brushSet.getItemSet(40971);
								
								if (fillSet != null) {
									if (fillSet.getUInt(40962) != 0) {
										bClearColorFill = false;
									}
								}
							}
						}
					} catch (Exception e) {
						
					}
				
					if (bClearColorFill) {
										
						Frame mainFrame = editor.getMainFrame();
						
						if (mainFrame == null) {
								
							return false;
						}
						
						Workspace workspace = mainFrame.getWorkspace();
						
						if (workspace == null) {
									
							return false;
						}
						
						
						
						TabItem panelView = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
						
						if (panelView == null)
									
							return false;;
						
						
						HncParameterSet subGradSet = new HncParameterSet(32783);
						HncParameterSet colorSet = new HncParameterSet(32772);
						
						
						
						ColorPickerCtrl colorPicker = (ColorPickerCtrl) panelView
						.findById(FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(
										(curList.getContext()), 
										"{IDC_WS_OutlineColorPicker}"));
						
						subGradSet.setItemSet(40962, UpdateUtil.getColorSetFromColorPick(colorPicker, null));
						fillSet.setUInt(40962, 6, 1);
							
						fillSet.setItemSet(40963, subGradSet);
						
					}
					
					
					brushSet.setUInt(40967, 6, selectedItem);
					brushSet.setItemSet(40971, fillSet);
					hset.setItemSet(40963, brushSet);
				}	
					break;
				case 23: {
						
					HncParameterSet brushSet = new HncParameterSet(32789);
					HncParameterSet fillSet = new HncParameterSet(32788);
							
					// 채우기가 없으면 윤곽선 색상 선택기의 색으로 단색 채우기를 설정한다.
					boolean bClearColorFill = true;

					try {
						if (hset.itemExists(40963)) {
							brushSet = hset.getItemSet(40963);
							
							if (brushSet == null) {
								
								return false;  
							}
													
							if (brushSet.itemExists(40971)) {
								fillSet = brushSet.getItemSet(40971);
								
								if (fillSet != null) {
									if (fillSet.getUInt(40962) != 0) {
										bClearColorFill = false;
									}
								}
							}
						}
					} catch (Exception e) {
						
					}
				
					if (bClearColorFill) {
										
						Frame mainFrame = editor.getMainFrame();
						
						if (mainFrame == null) {
								
							return false;
						}
						
						Workspace workspace = mainFrame.getWorkspace();
						
						if (workspace == null) {
									
							return false;
						}
						
						
						
						TabItem panelView = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
						
						if (panelView == null)
									
							return false;;
						
						
						HncParameterSet subGradSet = new HncParameterSet(32783);
						HncParameterSet colorSet = new HncParameterSet(32772);
						
						
						
						ColorPickerCtrl colorPicker = (ColorPickerCtrl) panelView
						.findById(FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(
										(curList.getContext()), 
										"{IDC_WS_OutlineColorPicker}"));
						
						subGradSet.setItemSet(40962, UpdateUtil.getColorSetFromColorPick(colorPicker, null));
						fillSet.setUInt(40962, 6, 1);
							
						fillSet.setItemSet(40963, subGradSet);
						
					}
					
					
					brushSet.setUInt(40970, 6, selectedItem);
					brushSet.setItemSet(40971, fillSet);
					hset.setItemSet(40963, brushSet);
				}	
					
					break;
				case 22: {
						
					HncParameterSet brushSet = new HncParameterSet(32789);
					HncParameterSet fillSet = new HncParameterSet(32788);
							
					// 채우기가 없으면 윤곽선 색상 선택기의 색으로 단색 채우기를 설정한다.
					boolean bClearColorFill = true;

					try {
						if (hset.itemExists(40963)) {
							brushSet = hset.getItemSet(40963);
							
							if (brushSet == null) {
								
								return false;  
							}
													
							if (brushSet.itemExists(40971)) {
								fillSet = brushSet.getItemSet(40971);
								
								if (fillSet != null) {
									if (fillSet.getUInt(40962) != 0) {
										bClearColorFill = false;
									}
								}
							}
						}
					} catch (Exception e) {
						
					}
				
					if (bClearColorFill) {
										
						Frame mainFrame = editor.getMainFrame();
						
						if (mainFrame == null) {
								
							return false;
						}
						
						Workspace workspace = mainFrame.getWorkspace();
						
						if (workspace == null) {
									
							return false;
						}
						
						
						
						TabItem panelView = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
						
						if (panelView == null)
									
							return false;;
						
						
						HncParameterSet subGradSet = new HncParameterSet(32783);
						HncParameterSet colorSet = new HncParameterSet(32772);
						
						
						
						ColorPickerCtrl colorPicker = (ColorPickerCtrl) panelView
						.findById(FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(
										(curList.getContext()), 
										"{IDC_WS_OutlineColorPicker}"));
						
						subGradSet.setItemSet(40962, UpdateUtil.getColorSetFromColorPick(colorPicker, null));
						fillSet.setUInt(40962, 6, 1);
							
						fillSet.setItemSet(40963, subGradSet);
						
					}
					
					
					brushSet.setUInt(40969, 6, selectedItem);
					brushSet.setItemSet(40971, fillSet);
					hset.setItemSet(40963, brushSet);
					
					break;
				}
				
				case 21: {
						
					HncParameterSet brushSet = new HncParameterSet(32789);
					HncParameterSet fillSet = new HncParameterSet(32788);
							
					// 채우기가 없으면 윤곽선 색상 선택기의 색으로 단색 채우기를 설정한다.
					boolean bClearColorFill = true;

					try {
						if (hset.itemExists(40963)) {
							brushSet = hset.getItemSet(40963);
							
							if (brushSet == null) {
								
								return false;  
							}
													
							if (brushSet.itemExists(40971)) {
								fillSet = brushSet.getItemSet(40971);
								
								if (fillSet != null) {
									if (fillSet.getUInt(40962) != 0) {
										bClearColorFill = false;
									}
								}
							}
						}
					} catch (Exception e) {
						
					}
				
					if (bClearColorFill) {
										
						Frame mainFrame = editor.getMainFrame();
						
						if (mainFrame == null) {
								
							return false;
						}
						
						Workspace workspace = mainFrame.getWorkspace();
						
						if (workspace == null) {
									
							return false;
						}
						
						
						
						TabItem panelView = workspace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
						
						if (panelView == null)
									
							return false;;
						
						
						HncParameterSet subGradSet = new HncParameterSet(32783);
						HncParameterSet colorSet = new HncParameterSet(32772);
						
						
						
						ColorPickerCtrl colorPicker = (ColorPickerCtrl) panelView
						.findById(FrameEngine.getInstance()
								.getStringManager()
								.getIdByString(
										(curList.getContext()), 
										"{IDC_WS_OutlineColorPicker}"));
						
						subGradSet.setItemSet(40962, UpdateUtil.getColorSetFromColorPick(colorPicker, null));
						fillSet.setUInt(40962, 6, 1);
							
						fillSet.setItemSet(40963, subGradSet);
						
					}
					
					
					brushSet.setUInt(40968, 6, selectedItem);
					brushSet.setItemSet(40971, fillSet);
					hset.setItemSet(40963, brushSet);
					
					break;
				}
				// Any other type still runs the action, using the default set without item 40974.
				default:
					break;
			}

			// A new action is created because the first one was released right after it filled the
			// defaults. The result of this run is what the method returns.
			action = editor.createAction(45502); 			
			boolean bReturn = action.runWithUpdatesPaused(hset);
			action.release();
		
			
		    editor.updateFrameTab(true);  
			
			return bReturn;
		}
	}

}
