/*
 * Groups spreadsheet data-menu actors as inner classes. Most are empty subclasses of HclDlgActor
 * or HclCmdActor and behave exactly like their parents. The rest share one pattern. They fetch the
 * current HCell activity from FrameEngine and reach its view and document. Then they either run a
 * command, redirect to another command, or build a context-menu popup from a UX XML layout. A
 * popup's list is filled with strings from the view, and a pick is written back through a native
 * document call. The mini-window actor keeps state on the activity: SetSubText stores a
 * MiniViewInfo that ShowMiniWnd later reads, so SetSubText must be called first.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAutoFilterData;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.HclView;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.view.TableTitleInputTextView;
import com.lordedor.office.service.hcell.MiniViewInfo;

@SuppressWarnings("rawtypes")
public class DataActor {
    /**
     * These classes declare no members, so their behavior is entirely that of HclDlgActor.
     */
    public class SplitTextDlgActor extends HclDlgActor {}
    public class MergeTextDlgActor extends HclDlgActor {}
    public class DataSortDlgActor extends HclDlgActor {}
    public class DataMergeDlgActor extends HclDlgActor {}
    public class DataDuplicationDlgActor extends HclDlgActor {}
    public class DataScenarioDlgActor extends HclDlgActor {}
    public class DataSmartTableDlgActor extends HclDlgActor {}
    public class DataSmartTableResizeDlgActor extends HclDlgActor {}
    
    /**
     * Like the dialog actors above, these declare nothing and inherit all command behavior from
     * HclCmdActor.
     */
    public class SmartTableHeaderRowActor extends HclCmdActor {}
    public class SmartTableSumRowActor extends HclCmdActor {}
    public class SmartTableFirstColActor extends HclCmdActor {}
    public class SmartTableLastColActor extends HclCmdActor {}
    public class SmartTableStripeColActor extends HclCmdActor {}
    public class SmartTableStripeRowActor extends HclCmdActor {}
    
    /**
     * Asks for confirmation in a message box, and runs the command only if the positive button is
     * pressed.
     */
    public class SmartTableToRangeActor extends HclCmdActor{
    	@Override
    	public boolean execute(final HncParameterSet set) {
    		
    		HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			// Without a frame activity no box can be shown, so the call reports failure at once.
			if (activity == null) {
				return false;
			}
			Resources res = activity.getResources();
			
			MessageBox.Builder builder = new MessageBox.Builder(activity, activity.getMainFrame(), 
					MessageBox.MessageBoxCategory.UserDefinedCategory, 
					MessageBox.MessageBoxIconType.ErrorType, 
					res.getString(R.string.IDS_HCellMessageBoxTitle), 
					res.getString(R.string.IDS_SmartTable_To_Range_msg));
			 
			builder.setButtons(
					builder.newButton(MessageBox.MessageBoxButtonType.PositiveType, res.getString(R.string.IDS_SmartTable_To_Range_ok)),
					builder.newButton(MessageBox.MessageBoxButtonType.NegativeType, res.getString(R.string.IDS_SmartTable_To_Range_cancel)));
			
			// The listener fires later, after execute has returned. The negative branch does
			// nothing, so cancelling leaves the sheet unchanged.
			builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
				
				@Override
				public void onButtonClick(MessageBoxButton button,
						MessageBox.MessageBoxButtonType buttonType) {
					if (buttonType == MessageBox.MessageBoxButtonType.PositiveType) {
						excuteAction(set);
					} else if (buttonType == MessageBox.MessageBoxButtonType.NegativeType) {
					}
				}
			});
			
			builder.show();
    		
	    		// Returns false whatever the user picks, because the command itself only runs
	    		// later from the click listener.
	    		return false;
    	}
    	
    	/**
    	 * Runs the inherited execute with the set captured when the box was shown, then refreshes
    	 * the toolbar state. If the activity or view is gone by then, the refresh is skipped
    	 * silently.
    	 */
    	public void excuteAction(HncParameterSet set) {
    		super.execute(set);
    		HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
    		if (activity != null) {
                HclView view = activity.mHclViewLayout.view;
                if (view != null) {
        			view.updaterToolbarState();
                }
            }
    	}
    }
    
    public class PivotTableRefreshActor extends HclCmdActor {}
    /**
     * run adds nothing beyond super.run: it returns false exactly when super.run does, and true
     * otherwise.
     */
    public class PivotTableDlgActor extends HclDlgActor {
    	public boolean run(IControl control)
        {
    		if(!super.run(control))
    			return false;
    		
            return true;
        }
    }   
    /**
     * Every IActor entry point returns false and does nothing.
     */
    public class PivotTableWSActor implements IActor {
        public boolean preview(LivePreviewData lpData) {return false;}
        public boolean run(Context context, Command cmd) {return false;}
        public boolean run(IControl control) {
            return false;
        }        
    }
    /**
     * Reads the default parameter set before executing, and in one mode opens a grouping dialog
     * instead of executing directly.
     */
    public class PivotTableGroupActor extends HclCmdActor {
        
        /**
         * The value of parameter 16389 that switches run to dialog routing.
         */
        protected final int NUMBER_GROUP_MODE = 2;
        
        public boolean run(Context context, Command cmd, IControl control)
        {
            String cmdName = cmd.getName();
            // Maps the command name to an actor id; an unmapped command is logged and the run
            // fails.
            mAid = (Integer) getCmdActorMap().get(cmdName);
            if (null == mAid) {
                Log.d("App", "CmdActor::run : CmdActorMap에서 찾지 못했습니다. Command 명 : " + cmdName);
                return false;
            }
            
            // init must succeed before getDefault is read, otherwise the run stops here.
            if (false == init()) {
                Log.d("App", "CmdActor::run : init 실패. command 명 : " + cmdName);
                return false;
            }
            
            HncParameterSet set = getDefault();
            // Example: mode 2 with 16391 equal to 128 opens PivotTableNumGroupDlg. Mode 2 with any
            // other value opens PivotTableDateNumGroupDlg. Any other mode modifies the set and
            // executes it. A dialog command missing from the command manager makes run return
            // false.
            if (NUMBER_GROUP_MODE == set.getUInt(16389)) {
            	if (set.getInt(16391) == 128) {
            		Command command = FrameEngine.getInstance().getCommandManager().find("PivotTableNumGroupDlg");
            		if (command == null) {
            			return false;
            		}
            		FrameEngine.getInstance().getCommandManager().getActorManager().run(FrameEngine.getInstance().getFrameActivity(), command);
            		return true;
            	} else { 
            		Command command = FrameEngine.getInstance().getCommandManager().find("PivotTableDateNumGroupDlg");
            		if (command == null) {
            			return false;
            		}
            		FrameEngine.getInstance().getCommandManager().getActorManager().run(FrameEngine.getInstance().getFrameActivity(), command);
            		return true;
            	}
            } else {
                // modifySet adjusts the default set from the command and control before it is
                // executed.
                modifySet(context, cmd, control, set);
                return execute(set);
            }
        }
        
    }
    public class PivotTableFieldSettingDlgActor extends HclDlgActor {}
    public class PivotTableDataFieldSettingDlgActor extends HclDlgActor {}
    public class PivotTableOptionDlgActor extends HclDlgActor {}
    
    public class AutoDataFilterActor extends HclCmdActor {
    	
    }
    /**
     * Re-applies the auto-filter of the active sheet and redraws the view; it returns false in
     * every case.
     */
    public class AutoDataFilterRecalcActor extends HclCmdActor {
    	public boolean run(IControl control)
        {
    		mActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
            HclDoc doc = mActivity.mHclViewLayout.doc;
            // The second argument 0 selects the first filter of the sheet. If the sheet has none,
            // nothing happens.
            HclAutoFilterData autoFilter = doc.getAutoFilterData(doc.getActiveSheet(), 0);
            if (autoFilter != null) {
            	// This action code is passed unchanged to doAction, and the whole view is then
            	// invalidated so the grid is redrawn.
            	int wCommand = 54185;
                autoFilter.doAction(wCommand, 0);
                mActivity.mHclViewLayout.view.invalidateAll();
            }
            return false;
        }
    }
    
    
    /**
     * Loads a dialog from a UX XML layout and shows it centered on the frame, using the pressed
     * button's context.
     */
    public class ManageFunctionNameDlgActor implements IActor {
    	public boolean run(IControl control) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if(activity == null) return false;

            // A non-Button control would throw ClassCastException here; a null control makes run
            // return false.
            Button button = (Button) control;
            if(button == null) return false;

            Context context = button.getContext();
            
            Dialog dlg = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_name_manage_.xml"));
            // If the layout cannot be loaded, no dialog appears and run returns false.
            if( dlg == null) return false;
            
            dlg.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
            
            return true;
        }

        @Override
        public boolean preview(LivePreviewData lpData) {return false;}

        @Override
        public boolean run(Context context, Command cmd) {return false;}
    }
    
    /**
     * Only a Button control opens a TableTitleInputTextView on the button's view context. Run
     * returns false in every case.
     */
    public class SmartTableNameActor implements IActor {
    	@Override
        public boolean run(IControl control) {
            Context context;
            
            if(control instanceof Button) {
            	Button button = (Button) control;
            	context = button.getViewContext();
            	TableTitleInputTextView TableTitleText =new TableTitleInputTextView(context);
            	
            	TableTitleText.show();
            }
            
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
        
        @Override
        public boolean preview(LivePreviewData lpData) {
            return false;
        }
    }
    
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public class SmartTableSummeryListActor implements IActor {

    	/**
         * 문자열을 액션에 알맞는 리소스 번호로 변환하는 메소드
         * 
         * @param {Context} context
         * @param {String} strID
         * @return {int} 
         */
        public int getResId(Context context, String strID) {
            return FrameEngine.getInstance().getStringManager().getIdByString(context, strID);
        }
    	
        HclView mView = null ;
        HclDoc mDoc = null;
    	Popup mPopup;
    	LinearPanel mTopLinear;
    	List mList;
        // Captures the view and document of the current activity, so it must be constructed while
        // an HCell frame activity exists, or the dereference throws.
        public SmartTableSummeryListActor()
        {
        	HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
        	mView = activity.mHclViewLayout.view;
            mDoc = activity.mHclViewLayout.doc;
            
        }
        public void showSTRect(Context context,  int nColHeaSize, int nRowHeaSize, int nRealX, int nRealY) {
    		HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
    	
            // Each string returned by the view becomes one Label row, in the same order.
            String[] xml = activity.mHclViewLayout.view.ShowSTListItems();
        	
            int resID = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPathAutoFoundByUIType(context, "menu_hcell_context_data_smarttablesummerylist.xml");
            mPopup = Loader.getInstance().loadContextMenu(null, context, resID, FrameEngine.getInstance().getFrame().getPopupManager());
            
            mTopLinear = (LinearPanel) mPopup.getAttachedTopControl();
            // The list control is found by the resource id resolved from the string token.
            mList = (List) mTopLinear.findById(getResId(context, "{IDC_LIST_SUMMERY}"));
            
            Rect rect = activity.mHclViewLayout.view.getActivedSelectionRect();
           
            
            // Clears any items already in the list before it is filled with the current strings.
            mList.removeItemAll();
            
            for(int i= 0; i < xml.length; i++) {                      	
            	Label item = new Label(context, mList.getSkin());
                item.setCaption(xml[i]);
                mList.addItem(item);           
            }
            
            // The list is as wide as the active selection rectangle, so it lines up with the
            // selected cell.
            mList.setControlWidth(rect.width());
            mList.setContainerType(Attribute.ContainerType.Popup);
            mList.setSelectListener(new List.OnSelectionChangedListener() {

				@Override
				public boolean onSelectionChanged(List list,
						int iSelectIndex, boolean bSelect) {
					
					// Reads the list's own selected index rather than iSelectIndex, passes it to
					// the native document, and returns false.
					int nIndex = mList.getSelectedIndex();
					mDoc.nativeSetSTListItem(mDoc.handle, nIndex);
					
					return false;
				}

				@Override
				public void onRightClick(List list, int nTouchRow) {
					
				}
            	
            });
            
            
            
            // Example: nColHeaSize 40, nRealY 100 and mRowHeaderWidth 30 place the popup at x 40,
            // y 130.
            FrameEngine.getInstance().getPopupManager().requestContextMenu(FrameEngine.getInstance().getFrame().getView(), mPopup, nColHeaSize, nRealY + mView.mRowHeaderWidth);
    	}

    	@Override
    	public boolean preview(LivePreviewData lpData) {
    		return false;
    	}

    	@Override
    	public boolean run(Context context, Command cmd) {
    		return false;
    	}

    	@Override
    	public boolean run(IControl control) {
    		return false;
    	}
    	
    	
    }
    
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public class DataValidateDVListActor implements IActor {
    	
        HclView mView = null ;
        HclDoc mDoc = null;
    	Popup mPopup;
    	LinearPanel mTopLinear;
    	List mList;
        public DataValidateDVListActor()
        {
        	HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
        	mView = activity.mHclViewLayout.view;
            mDoc = activity.mHclViewLayout.doc;
        }
        // Fixed list height used once the list has more than 8 entries.
        public final int nListHeight = 160;
        
        public int getResId(Context context, String strID) {
            return FrameEngine.getInstance().getStringManager().getIdByString(context, strID);
        }
        
        public void showDVRect(Context context,int nColHeaSize, int nRowHeaSize, int nRealX, int nRealY) {
    		
    		HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
    		
    		// Users for whom isPaymentUser returns false get no popup at all.
    		if(!activity.mHclViewLayout.app.isPaymentUser()) {
    			return;
    		}
    		
            String[] xml = activity.mHclViewLayout.view.showDVListItems();
        	
            int resID = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPathAutoFoundByUIType(context, "menu_hcell_context_data_validatelist.xml");
            mPopup = Loader.getInstance().loadContextMenu(null, context, resID, FrameEngine.getInstance().getFrame().getPopupManager());
            
            mTopLinear = (LinearPanel) mPopup.getAttachedTopControl();
            
           
            mList = (List) mTopLinear.findById(getResId(context, "{IDC_LIST_VALIDATE}"));
            Rect rect = activity.mHclViewLayout.view.getActivedSelectionRect();
                                   
            mList.removeItemAll();
            
            // Long lists get a fixed height, short ones size to their content
            if(xml.length > 8) {
            	mList.setControlHeight(nListHeight);
            } else {
            	// With exactly 8 items the list still takes this branch; 9 or more get the fixed
            	// height of 160.
            	mList.setControlHeight(-1);
            }
            
            for(int i= 0; i < xml.length; i++) {             	
            	
            	Label item = new Label(context, mList.getSkin());
                item.setCaption(xml[i]);
                mList.addItem(item);
            }
            
            mList.setControlWidth(rect.width());
            mList.setContainerType(Attribute.ContainerType.Popup);
            mList.setSelectListener(new List.OnSelectionChangedListener() {

				@Override
				public boolean onSelectionChanged(List list,
						int iSelectIndex, boolean bSelect) {
					
					// The caption text is sent instead of the index. If there is no item at the
					// selected index, the native call is skipped.
					List.IListItem item = mList.getListItem(mList.getSelectedIndex());
					if(item != null) {
						String text = item.getCaption();
						mDoc.nativeSetDVListItem(mDoc.handle, text);
					}					
					
					return false;
				}

				@Override
				public void onRightClick(List list, int nTouchRow) {
					
				}
            	
            });
            
            
            
            // Unlike the summary list, the vertical position adds mRowHeaderWidth to nRowHeaSize
            // rather than to nRealY.
            FrameEngine.getInstance().getPopupManager().requestContextMenu(FrameEngine.getInstance().getFrame().getView(), mPopup, nColHeaSize, nRowHeaSize + mView.mRowHeaderWidth);
    	}


		@Override
		public boolean run(IControl control)
		{
			return false;
		}


		@Override
		public boolean run(Context context, Command cmd)
		{
			return false;
		}


		@Override
		public boolean preview(LivePreviewData lpData)
		{
			return false;
		}
    }
    
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public class DataMiniWndActor implements IActor {

    	int moveEventX = 0;
    	int moveEventY = 0;
    	int downEventX = 0;
    	int downEventY = 0;
    	int lastSides = 0;
    	int sides = 0;
    	
    	/**
         * 문자열을 액션에 알맞는 리소스 번호로 변환하는 메소드
         * 
         * @param {Context} context
         * @param {String} strID
         * @return {int} 
         */
        public int getResId(Context context, String strID) {
            return FrameEngine.getInstance().getStringManager().getIdByString(context, strID);
        }
    	
    	Popup mPopup;
    	LinearPanel mTopLinear;
    	Edit mTitleEdit;
    	Edit mExpEdit;
        HclView mView = null ;
        HclDoc mDoc = null;
        public DataMiniWndActor()
        {
        	HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
        	mDoc = activity.mHclViewLayout.doc;
        	mView = activity.mHclViewLayout.view;
        }

        // Replaces any MiniViewInfo on the activity with a new one built from the arguments;
        // nothing is shown until ShowMiniWnd runs.
        public void SetSubText(Context context,String strTitle, String strExplain, int nColHeaSize, int nRowHeaSize, int nRealX, int nRealY) {
    		HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
    		if(activity.mMiniViewInfo != null) {
    			activity.mMiniViewInfo = null;
    		}
    		activity.mMiniViewInfo = new MiniViewInfo(strTitle, strExplain, nColHeaSize, nRowHeaSize, nRealX, nRealY);
    	}

        public void ShowMiniWnd(Context context ) {
    		
    		HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
    		
    		// Without a prior SetSubText there is no info to show, so no popup is built.
    		if(activity.mMiniViewInfo == null) {
    			return;
    		}    		
    		
            int resID = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPathAutoFoundByUIType(context, "menu_hcell_context_data_validateminewnd.xml");
            mPopup = Loader.getInstance().loadContextMenu(null, context, resID, FrameEngine.getInstance().getFrame().getPopupManager());
            
            mTopLinear = (LinearPanel) mPopup.getAttachedTopControl();
          
            mTitleEdit = (Edit) mTopLinear.findById(getResId(context, "{IDC_EDIT_TITLE}"));
            mExpEdit = (Edit) mTopLinear.findById(getResId(context, "{IDC_EDIT_EXPLAIN}"));
            
            mTitleEdit.setEditText(activity.mMiniViewInfo.title);
            // Each edit is sized to the width of its own text, so the popup fits both strings.
            mTitleEdit.setControlWidth(mTitleEdit.getTextBoundWidth());
            mExpEdit.setEditText(activity.mMiniViewInfo.explanation);
            mExpEdit.setControlWidth(mExpEdit.getTextBoundWidth());
           
            // A pale yellow background, with red and green at 255 and blue at 221.
            mTopLinear.setBackgroundColor(Color.rgb(255,255,221));
            
            // Keyboard processing is turned off for this popup.
            mPopup.setDisableKeyboardProc(true);
            
            
            // Example: stored x 50 and y 80, with mColHeaderHeight 20 and mRowHeaderWidth 30,
            // place the popup at 70, 110.
            FrameEngine.getInstance().getPopupManager().requestContextMenu(FrameEngine.getInstance().getFrame().getView(), mPopup, activity.mMiniViewInfo.x + mView.mColHeaderHeight, activity.mMiniViewInfo.y + mView.mRowHeaderWidth);
    	}
        
    	@Override
    	public boolean preview(LivePreviewData lpData) {
    		return false;
    	}

    	@Override
    	public boolean run(Context context, Command cmd) {
    		return false;
    	}

    	@Override
    	public boolean run(IControl control) {
    		return false;
    	}
    }
}
