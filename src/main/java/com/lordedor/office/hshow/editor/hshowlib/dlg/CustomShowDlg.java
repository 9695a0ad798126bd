/*
 * Builds two dialogs for managing the custom slide shows of the presentation held by the HShow
 * frame activity. The main dialog lists the existing shows and lets the user create, edit, copy,
 * delete or start one. Each change runs an action created on the activity and then rebuilds the
 * list from the activity's show count and names. New and Edit open a second dialog with one list
 * of every slide page and one of the chosen pages, which can be added, removed and reordered. Its
 * OK packs the title and chosen page indexes into a parameter set and runs an action. The two
 * SlideInfo lists and the mode field are instance state, reset each time the edit dialog opens and
 * read by its listeners and helper methods.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.data.Attribute.UIType;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.List.OnSelectionChangedListener;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

import java.util.ArrayList;

public class CustomShowDlg extends HslDialog {
	/**
	 * Mode values passed to showConfigEdit: in EDIT_MODE the edit dialog loads and rewrites the
	 * show selected in the main list, while in NEW_MODE it starts with no chosen slides and a
	 * generated title, and no show index is put in the action's parameters.
	 */
	private static final int NEW_MODE	= 0;
	private static final int EDIT_MODE	= 1;
	/**
	 * One entry per slide page in page order, filled by the loop in showConfigEdit, so a position
	 * in the full slide list is also a position here and equals the entry's pageIndex.
	 */
	private ArrayList<SlideInfo> slidePageInfoList = new ArrayList<SlideInfo>(); // 전체 슬라이드 정보
	/**
	 * Pages chosen for the show, in show order; position i here must match item i of reSlideList,
	 * so add, delete and move always change both together.
	 */
	private ArrayList<SlideInfo> reSlidePageInfoList = new ArrayList<SlideInfo>(); // 선택한 슬라이드 정보
	/**
	 * Kept on the instance so the edit dialog's OK listener, which runs later, sees the mode the
	 * dialog was opened with; each call to showConfigEdit overwrites it.
	 */
	private int mode = NEW_MODE; // 처음 모드는 NEW 로 한다.
	
	@Override
    public void show(final HslDlgActor actor) {
        final Context context = actor.getContext();
        
        // HShow 의 액션을 수행시키기 위해서는 HShow 로 형변환 해야한다.
        final HShow frameActivity = (HShow)FrameEngine.getInstance().getFrameActivity();
        // Without the frame activity or a loaded dialog nothing is shown.
        if (frameActivity == null) {
            return;
        }
        
       
        // The layout is found from an XML path through the string manager; each control below is
        // then looked up by an id resolved from a string key and marked as living in a dialog
        // container.
        final Dialog dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hshow_showconfig_dlg.xml"));
        if (dialog == null) {
            return;
        }
        
        final List configList = (List)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWCONFIGDLG_IDC_STATIC}"));
        configList.setContainerType(ContainerType.Dialog);
        
        final Button newBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWCONFIGDLG_IDC_BUTTON_NEW}"));
        newBtn.setContainerType(ContainerType.Dialog);
        
        final Button editBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWCONFIGDLG_IDC_BUTTON_EDIT_SHOW}"));
        editBtn.setContainerType(ContainerType.Dialog);
        
        final Button copyBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWCONFIGDLG_IDC_BUTTON_COPY}"));
        copyBtn.setContainerType(ContainerType.Dialog);
        
        final Button delBtn  = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWCONFIGDLG_IDC_BUTTON_DEL}"));
        delBtn.setContainerType(ContainerType.Dialog);
        
        final Button okBtn  = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWCONFIGDLG_IDOK}"));
        okBtn.setContainerType(ContainerType.Dialog);
        
        final Button cancelBtn  = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWCONFIGDLG_IDCANCEL}"));
        cancelBtn.setContainerType(ContainerType.Dialog);

        
        configList.setSelectListener(new OnSelectionChangedListener(){

			@Override
			public boolean onSelectionChanged(List owner, int index, boolean byUser) {
				// A user selection enables the per-show buttons; any change not made by the user
				// turns them all off.
				if(byUser){
					editBtn.setControlEnabled(true);
					copyBtn.setControlEnabled(true);
					delBtn.setControlEnabled(true);
					okBtn.setControlEnabled(true);
				}else{
					editBtn.setControlEnabled(false);
					copyBtn.setControlEnabled(false);
					delBtn.setControlEnabled(false);
					okBtn.setControlEnabled(false);
				}
				return false;
			}

			@Override
			public void onRightClick(List owner, int index) {
			}         
        });

        newBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// New and Edit share the edit dialog; it reads configList's selected index itself
				// to know which show to load in EDIT_MODE.
				showConfigEdit(actor, NEW_MODE, context, frameActivity, configList);
				
			}
        });
        
        editBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showConfigEdit(actor, EDIT_MODE, context, frameActivity, configList);
			}
		});
        
        copyBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copy does nothing without a selection; a missing action closes the whole dialog.
				if(configList.getSelectedIndex() >= 0) {
					final HslAction customShowCcopyAction = frameActivity.createAction(34320);	// 복사 Action
                    if (customShowCcopyAction == null) {
                        dialog.dismiss();
                        return;
                    }

                    final HncParameterSet initialSet = new HncParameterSet(568);
					// The selected show's index goes into the set under the same key the delete
					// and edit paths use.
					initialSet.setUInt(16387, 4, configList.getSelectedIndex());
                    customShowCcopyAction.runWithUpdatesPaused(initialSet);
                    customShowCcopyAction.release();
                    
                    // The index is taken before makeShowListItem removes every item, then the
                    // entry after it is selected, e.g. copying the show at 1 selects 2.
                    final int sel = configList.getSelectedIndex();
                    makeShowListItem(context, frameActivity, configList);
                    configList.setSelectedIndex(sel+1);
				}
			}        	
		});
        
        final OnClickListener customShowDeleteListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(configList.getSelectedIndex() >= 0) {
					final HslAction customShowDeleteAction = frameActivity.createAction(34321);
                    if (customShowDeleteAction == null) {
                        dialog.dismiss();
                        return;
                    }

                    final HncParameterSet initialSet = new HncParameterSet(568);
                    initialSet.setUInt(16387, 4, configList.getSelectedIndex());
                    customShowDeleteAction.runWithUpdatesPaused(initialSet);
                    customShowDeleteAction.release();
                    // The deleted position is read before the list is rebuilt, and the new count
                    // after the action has run.
                    int selIdx = configList.getSelectedIndex();
                    makeShowListItem(context, frameActivity, configList);
                    int totalCnt = frameActivity.getCustomShowsCount();
                    
                    if(selIdx >= 0) {
	                    // Deleting the last show moves the selection back one; otherwise the same
	                    // index now holds the show that followed. With three shows, deleting index
	                    // 2 selects 1 and deleting index 0 selects 0; deleting the only show gives
	                    // 0 == 0 and selects -1.
	                    if(selIdx == totalCnt) {
	                    	configList.setSelectedIndex(selIdx - 1);
	                    }else {
	                    	configList.setSelectedIndex(selIdx);
	                    }
                    }
                    // With no shows left every action button is off; otherwise only OK is switched
                    // on here and the rest keep their state.
                    if(totalCnt == 0) {
						okBtn.setControlEnabled(false);
						editBtn.setControlEnabled(false);
						copyBtn.setControlEnabled(false);
						delBtn.setControlEnabled(false);
                    } else {
						okBtn.setControlEnabled(true);
                    }
				}
			}
		};
		delBtn.setOnClickListener(customShowDeleteListener);
		okBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Only a single selected show is started; the action id is a base value plus the
				// show's index, so the show at index 2 uses base plus 2.
				if(configList.getSelectedCount() == 1){
	                final int selIdx = configList.getSelectedIndex();
					final HslAction presentationAction = frameActivity.createAction(35901 + selIdx);
	                if (presentationAction == null) {
	                    dialog.dismiss();
	                	return;
	                }

	                // The start action is run with an empty parameter set.
	                final HncParameterSet initialSet = new HncParameterSet(0);
	                presentationAction.runWithUpdatesPaused(initialSet);
	                presentationAction.release();
				}
			}
		});
		cancelBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel releases the actor before closing the dialog.
				actor.release();
				dialog.dismiss();
			}
		});
		
		// Edit, copy and delete wait for a user selection; OK depends on whether exactly one item
		// is selected at this point.
		editBtn.setControlEnabled(false);
		copyBtn.setControlEnabled(false);
		delBtn.setControlEnabled(false);
		if(configList.getSelectedCount() == 1){
			okBtn.setControlEnabled(true);
		}else{
			okBtn.setControlEnabled(false);
		}
        
        makeShowListItem(context, frameActivity, configList);
        // The list is filled from the activity's shows, then the dialog is shown non-blocking at
        // the centre of the frame.
        dialog.setBlockingOption(false);
        dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        
    }
   
    /**
     * Opens the edit dialog, choosing the phone layout when the skin's UI type is Phone100. It
     * fills the full slide list, loads the selected show in EDIT_MODE or sets a default title in
     * NEW_MODE, then wires add, delete, move, OK and cancel against the two SlideInfo lists.
     */
    private void showConfigEdit(final HslDlgActor actor, int mode, final Context context, final HShow show, final List configList) {
    	final Dialog dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context,
    			(FrameEngine.getInstance().getSkin().getUIType() == UIType.Phone100) ? "p_hshow_showconfigedit_dlg.xml" : "hshow_showconfigedit_dlg.xml"));
        if (dialog == null) {
            return;
        }
          
        // Stored before any listener can fire so the OK listener reads this dialog's mode.
        this.mode = mode;
        
        // Both lists are cleared so entries from an earlier edit dialog do not carry over into
        // this one.
        slidePageInfoList.clear();
        reSlidePageInfoList.clear();
        
        
        final Edit titleEdit = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWCONFIGEDITDLG_IDC_STATIC}"));
        titleEdit.setContainerType(ContainerType.Dialog);
        titleEdit.requestFocus();

        final List slideList = (List) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWCONFIGEDITDLG_IDC_STATIC_1}"));
        slideList.setContainerType(ContainerType.Dialog);
        
        final Button addBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWCONFIGEDITDLG_IDC_BUTTON__ADD}"));
        addBtn.setContainerType(ContainerType.Dialog);

        final Button delBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWCONFIGEDITDLG_IDC_BUTTON_DEL}"));
        delBtn.setContainerType(ContainerType.Dialog);
        
        final List reSlideList = (List) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWCONFIGEDITDLG_IDC_STATIC_2}"));
        reSlideList.setContainerType(ContainerType.Dialog);
        
        final Button topBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWCONFIGEDITDLG_IDC_BUTTON_TOP}"));
        topBtn.setContainerType(ContainerType.Dialog);
        
        final Button upBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWCONFIGEDITDLG_IDC_BUTTON_UP}"));
        upBtn.setContainerType(ContainerType.Dialog);
        
        final Button downBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWCONFIGEDITDLG_IDC_BUTTON_DOWN}"));
        downBtn.setContainerType(ContainerType.Dialog);
        
        final Button bottomBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWCONFIGEDITDLG_IDC_BUTTON_BOTTOM}"));
        bottomBtn.setContainerType(ContainerType.Dialog);
        
        final Button okBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWCONFIGEDITDLG_IDOK}"));
        okBtn.setContainerType(ContainerType.Dialog);
        
        final Button cancelBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWCONFIGEDITDLG_IDCANCEL}"));
        cancelBtn.setContainerType(ContainerType.Dialog);
        
        
        titleEdit.addTextChangedListener(new TextWatcher() {	        	

	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	        	// Each title change re-checks OK, which needs a non-empty title and at least one
	        	// chosen slide.
	        	setOkBtnEnabled(okBtn, titleEdit);
	        }

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
        });
        
        // 전체 슬라이드 List OnSelectionChangedListener 설정
        slideList.setSelectListener(new OnSelectionChangedListener(){

			@Override
			//byUser 는 선택시 true, 해제시 false
			public boolean onSelectionChanged(List owner, int index, boolean byUser) {
				// Add is usable only while the user has a slide selected in the full list.
				if(byUser) {
					addBtn.setControlEnabled(true);
					
				} else {
					addBtn.setControlEnabled(false);
				}
				return false;
			}

			@Override
			public void onRightClick(List owner, int index){
			}
        });
        
        // "추가" 버튼
        final OnClickListener addListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
		        
				// The selected position indexes slidePageInfoList directly, since both were filled
				// by the same loop; entries are not removed from the full list, so a page can be
				// added more than once.
				int index = slideList.getSelectedIndex();
				
				// 기존의 전체 슬라이드 정보에서 선택한 슬라이드 정보를 가져온다
				SlideInfo info = slidePageInfoList.get(index);
				reSlidePageInfoList.add(info);
				
				String title = info.title;
				
				// 선택된 결과
				final Label item = new Label(context, FrameEngine.getInstance().getSkin());
		        item.setContainerType(ContainerType.Dialog);
		        // The caption numbers from the current count, so with two chosen slides the new
		        // one reads "3. " plus its title.
		        item.setCaption((reSlideList.getCount() + 1) + ". " + title);

		        // List 에 Item 추가
		        reSlideList.addItem(item);
		        
		        // The new slide is always last, so it is selected, scrolled to and the move
		        // buttons set for the last position.
		        index = reSlidePageInfoList.size() - 1;
		        reSlideList.setSelectedIndex(index);
		        reSlideList.smoothScrollToPosition(index);
		        
		        setBtnEnabled(index, delBtn, topBtn, upBtn, downBtn, bottomBtn, okBtn, titleEdit);
		        // Add is switched off and the full-list selection cleared, so the user must pick a
		        // slide again before the next add.
		        addBtn.setControlEnabled(false);
		        addBtn.setFocus(false);
		        slideList.setSelectedIndex(-1);
			}
		};
		addBtn.setOnClickListener(addListener);
		
		// "삭제" 버튼
		final OnClickListener deleListener = new OnClickListener() {			
			@Override
			public void onClick(View v) {
				
				// The same index is removed from the data list and the view to keep them aligned.
				int index = reSlideList.getSelectedIndex();
				
				// 리스트에서 슬라이드 정보를 삭제
				reSlidePageInfoList.remove(index);
				
				// 화면에서 제거
				reSlideList.removeItemByIndex(index);
				// After removal nothing is selected, so the move buttons go off and OK is
				// re-checked because the list may now be empty.
				delBtn.setControlEnabled(false);
				topBtn.setControlEnabled(false);
				upBtn.setControlEnabled(false);
				downBtn.setControlEnabled(false);
				bottomBtn.setControlEnabled(false);
				reSlideList.setSelectedIndex(-1);
				setOkBtnEnabled(okBtn, titleEdit);
			}
		};
		delBtn.setOnClickListener(deleListener);
		
		OnSelectionChangedListener reSlideSelectChangedListener = new OnSelectionChangedListener(){
			
			@Override
			public boolean onSelectionChanged(List owner, int index, boolean byUser) {
				// A selection enables the buttons for that position; a deselection turns them off.
				if(byUser) {
					setBtnEnabled(index, delBtn, topBtn, upBtn, downBtn, bottomBtn, okBtn, titleEdit);
				} else {
					delBtn.setControlEnabled(false);
					topBtn.setControlEnabled(false);
					upBtn.setControlEnabled(false);
					downBtn.setControlEnabled(false);
					bottomBtn.setControlEnabled(false);
				}
								
				return false;
			}
			
			@Override
			public void onRightClick(List owner, int index) {
				
			}
		};
		reSlideList.setSelectListener(reSlideSelectChangedListener);
		
		OnClickListener topButtonClickListener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int index  = reSlideList.getSelectedIndex();
				
				// Top moves the selected slide to position 0; up, down and bottom below pass
				// index-1, index+1 and the last index, and setBtnEnabled only enables a direction
				// that stays in range.
				makeListItem(context, index, 0, delBtn, reSlideList, topBtn, upBtn, downBtn, bottomBtn, okBtn, titleEdit);
			}
		};
		topBtn.setOnClickListener(topButtonClickListener);

		OnClickListener upClickListener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int index  = reSlideList.getSelectedIndex();
				
				makeListItem(context, index, (index-1), delBtn, reSlideList, topBtn, upBtn, downBtn, bottomBtn, okBtn, titleEdit);
			}
		};
		upBtn.setOnClickListener(upClickListener);
		
		OnClickListener downClickListener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int index  = reSlideList.getSelectedIndex();
				
				makeListItem(context, index, (index+1), delBtn, reSlideList, topBtn, upBtn, downBtn, bottomBtn, okBtn, titleEdit);
			}
		};
		downBtn.setOnClickListener(downClickListener);
		
		OnClickListener bottomClickListener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int index  = reSlideList.getSelectedIndex();
				
				// The last valid position, e.g. 2 when three slides are chosen.
				int addIndex = reSlidePageInfoList.size() -1;
				
				makeListItem(context, index, addIndex, delBtn, reSlideList, topBtn, upBtn, downBtn, bottomBtn, okBtn, titleEdit);
			}
		};
		bottomBtn.setOnClickListener(bottomClickListener);
		
		final OnClickListener okListener = new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (show == null) {
					dialog.dismiss();
					return;
				}

				// The same action is used for both creating and editing a show; a missing action
				// closes the dialog without saving.
				final HslAction customShowAction = show.createAction(34319);
				if (customShowAction == null) {
					dialog.dismiss();
					return;
				}

				final HncParameterSet initialSet = new HncParameterSet(568);
				// In EDIT_MODE the set carries the selected show's index so the action targets
				// that show; in NEW_MODE no index is set.
				if (CustomShowDlg.this.mode == EDIT_MODE) {
					initialSet.setUInt(16387, 4, configList.getSelectedIndex());
				}

				// When isDefault returns false the action is released and the dialog closes
				// without saving anything.
				if (!customShowAction.isDefault(initialSet)) {
					customShowAction.release();
					dialog.dismiss();
					return;
				}
				// slide show name and slide index
				final HncParameterSet showInfo = new HncParameterSet(16386);	// 슬라이드쇼 이름과 해당 index가 포함되는 HashSet
				final HncParameterArray slideIds = new HncParameterArray(16387); // 슬라이드쇼에 포함되는 슬라이드 페이지 index 목록
				// The array gets one zero-based page index per chosen slide in show order;
				// choosing "3. A" then "1. B" stores 2 and 0.
				final int componentCount = reSlideList.getCount();	// 해당 슬라이드쇼에 체크되어 있는 슬라이드 페이지 수
				slideIds.setCount(componentCount);
				for (int index = 0; index < reSlideList.getCount(); index++) {
					final SlideInfo info = reSlidePageInfoList.get(index);
					slideIds.setInt(index, 4, info.pageIndex);
				}

				// The show info holds the slide count, a zero field, the typed title and the
				// page-index array, and is nested into the action's set before it runs.
				showInfo.setInt(16384, 8, componentCount);
				showInfo.setUInt(16385, 8, 0);
				showInfo.setString(16386, titleEdit.getEditText()); // 입력된 사용자 정의 쇼의 이름
				showInfo.setItemArray(16387, slideIds);
				initialSet.setItemSet(16386, showInfo);

				customShowAction.runWithUpdatesPaused(initialSet);
				customShowAction.release();
				// The selection is read before the main list is rebuilt, and is restored only in
				// EDIT_MODE so the edited show stays selected.
				final int sel = configList.getSelectedIndex();
				makeShowListItem(context, show, configList);
				if(CustomShowDlg.this.mode == EDIT_MODE) {
					if(sel >= 0) {
						configList.setSelectedIndex(sel);
					}
				}
				
				// 키보드 내리기
				DialogUtil.hideKeypad(context, titleEdit);
				dialog.dismiss();
			}
		};
		okBtn.setOnClickListener(okListener);
        
        cancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 키보드 내리기
				DialogUtil.hideKeypad(context, titleEdit);
				dialog.dismiss();
			}
		});
        
        // Any close of the edit dialog hides the keypad as well.
        dialog.setDialogListener(new Dialog.IDialogListener(){
			@Override
			public void onCloseDialog(Dialog dialog) {
				// 키보드 내리기
				DialogUtil.hideKeypad(context, titleEdit);
			}
			@Override
			public boolean onClickOwnCloseButton(Dialog dialog) {
				return false;
			}        	
        });

        // One item per slide page, captions numbered from 1 while pageIndex stays zero-based, e.g.
        // page 0 titled "Intro" shows as "1. Intro".
        int cnt = show.getSlidePageCount();
        for(int i=0; i < cnt; i++) {
        	String slidePageTitle = show.getSlidePageTitle(i);
			SlideInfo info = new SlideInfo();
			info.pageIndex = i;
			info.title = slidePageTitle;
        	
			final Label item = new Label(context, FrameEngine.getInstance().getSkin());
	        item.setContainerType(ContainerType.Dialog);
	        item.setCaption((i+1) + ". " + slidePageTitle);
	        slideList.addItem(item);
	        
	        slidePageInfoList.add(info);
        }
        Resources resource = context.getResources();
        // EDIT_MODE loads the selected show: isDefault fills the set, then the title and stored
        // page indexes are read back from it.
        if(mode == EDIT_MODE){
        	dialog.setTitle(resource.getString(R.string.HShow___HslAction___HslAction___IDD_SHOWCONFIGEDITDLG_IDC_SHOWCONFIG_EDIT));
        	final HslAction customShowEditAction = show.createAction(34319);
            if (customShowEditAction == null) {
                dialog.dismiss();
                return;
            }

            final HncParameterSet initialSet = new HncParameterSet(568);
            initialSet.setUInt(16387, 4, configList.getSelectedIndex());
            if(customShowEditAction.isDefault(initialSet)){
                final HncParameterSet showInfo = initialSet.getItemSet(16386);
                titleEdit.setText(showInfo.getString(16386));
                titleEdit.setSelection(titleEdit.length());

				final HncParameterArray componentIds = showInfo.getItemArray(16387);	// 체크된 슬라이드페이지의 리스트 집합
				// Each stored id is used as a position in slidePageInfoList, matching the
				// zero-based page indexes that OK writes.
				int componentCount = HncParameterArray.nativeGetCount(componentIds.handle);
                for (int i = 0; i < componentCount; ++i) {
                    int componentId = componentIds.getInt(i);

					SlideInfo info = slidePageInfoList.get(componentId);
                    reSlidePageInfoList.add(info);

					String title = info.title;
					
					// 선택된 결과
					final Label item = new Label(context, FrameEngine.getInstance().getSkin());
					item.setContainerType(ContainerType.Dialog);
					item.setCaption((i + 1) + ". " + title);

					reSlideList.addItem(item);
				}
            }

            customShowEditAction.release();        	
        } else {
			// A new show gets a default title of a resource string, a space and one more than the
			// current show count, e.g. with two shows it ends in " 3".
			titleEdit.setText(resource.getString(R.string.HShow___HslAction___HslAction___IDD_SHOWCONFIGEDITDLG_IDC_SHOWCONFIG_NAME) + " " + (configList.getCount() + 1));
			titleEdit.setSelection(titleEdit.length());
        }
        
        // All list buttons start off until a selection is made; OK follows the title and chosen
        // slides, so an edited show with a title opens with OK on.
        addBtn.setControlEnabled(false);
        delBtn.setControlEnabled(false);
        topBtn.setControlEnabled(false);
        upBtn.setControlEnabled(false);
        downBtn.setControlEnabled(false);
        bottomBtn.setControlEnabled(false);
        setOkBtnEnabled(okBtn, titleEdit);

		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }

	
	/**
	 * One slide page: its title and its zero-based position among the presentation's pages.
	 */
	final class SlideInfo {
		String title;
		int pageIndex;
	}
	
	/**
	 * Delete is always on for a selected slide. At index 0 of a longer list top and up go off and
	 * down and bottom on; at the last index it is the reverse; in between all four are on, e.g.
	 * index 1 of three. With a single slide, index 0 is also the last, so the move buttons keep
	 * their previous state. OK is re-checked at the end.
	 */
	private void setBtnEnabled(int index, Button delBtn, Button topBtn, Button upBtn, Button downBtn, Button bottomBtn, Button okBtn, Edit titleEdit) {
		delBtn.setControlEnabled(true);
		
		if(index == 0) {
			if(index != (reSlidePageInfoList.size() - 1)) {
				topBtn.setControlEnabled(false);
				upBtn.setControlEnabled(false);
				downBtn.setControlEnabled(true);
				bottomBtn.setControlEnabled(true);
			}
		}else if(index == (reSlidePageInfoList.size() - 1)) {
			topBtn.setControlEnabled(true);
			upBtn.setControlEnabled(true);
			downBtn.setControlEnabled(false);
			bottomBtn.setControlEnabled(false);
		} else {
			topBtn.setControlEnabled(true);
			upBtn.setControlEnabled(true);
			downBtn.setControlEnabled(true);
			bottomBtn.setControlEnabled(true);
		}
		setOkBtnEnabled(okBtn, titleEdit);
	}
	
	/**
	 * OK is enabled only with a non-empty title and at least one chosen slide.
	 */
	private void setOkBtnEnabled(Button okBtn, Edit titleEdit){
		boolean enabled = true;
        if(titleEdit.getText().length() == 0) {
        	enabled = false;
        }
        if(reSlidePageInfoList.size() == 0) {
        	enabled = false;
        }
        okBtn.setControlEnabled(enabled);
	}
	
	/**
	 * Rebuilds the main list with one label per custom show name from the activity, in its order;
	 * callers restore the selection afterwards.
	 */
	private void makeShowListItem(final Context context, HShow show, List list) {
		list.removeItemAll();
		int cnt = show.getCustomShowsCount();
		for(int i=0; i < cnt; i++) {
			final Label item = new Label(context, FrameEngine.getInstance().getSkin());
			item.setContainerType(ContainerType.Dialog);
			item.setCaption(show.getCustomShowsName(i));
			list.addItem(item);
		}	
	}

	/**
	 * Removes the slide at index and reinserts it at goIndex, so goIndex is its final position:
	 * [A,B,C] moving 0 to 2 gives [B,C,A]. Every label is then rebuilt so captions are renumbered,
	 * and the moved slide is selected, scrolled to and its buttons updated.
	 */
	private void makeListItem(Context context, int index, int goIndex, Button delBtn, List list, Button topBtn, Button upBtn, Button downBtn, Button bottomBtn, Button okBtn, Edit titleEdit) {
		SlideInfo removeInfo = reSlidePageInfoList.get(index);
		
		reSlidePageInfoList.remove(index);
		reSlidePageInfoList.add(goIndex, removeInfo);

		list.removeItemAll();
		int cnt = reSlidePageInfoList.size();
		for(int i = 0; i < cnt; i++) {
			SlideInfo info = reSlidePageInfoList.get(i);
			
			final Label item = new Label(context, FrameEngine.getInstance().getSkin());
			item.setContainerType(ContainerType.Dialog);
			item.setCaption((i + 1) + ". " +info.title);
			list.addItem(item);
		}
		list.setSelectedIndex(goIndex);
		list.smoothScrollToPosition(goIndex);
		setBtnEnabled(goIndex, delBtn, topBtn, upBtn, downBtn, bottomBtn, okBtn, titleEdit);
	}
}
