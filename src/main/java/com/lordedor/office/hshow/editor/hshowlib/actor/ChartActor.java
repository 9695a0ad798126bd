/*
 * Gathers the actors that respond to chart controls in the HShow editor, most of them empty
 * subclasses that take all behaviour from HslCmdActor or HslDlgActor. The list actors share one
 * path: cast the control to a List, use its view context as the HShow activity, read the selected
 * index, call ExecuteFrameGroupUIAction with a fixed group id, an action index and the selection,
 * then redraw with HslUpdateView(1024) on success. The title view actors instead open a
 * ChartTitleInputTextView when isSelectedOneChart() holds. ShowChartDataLabelActor builds and runs
 * an HslAction directly.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.view.ChartTitleInputTextView;

public class ChartActor {

	/**
	 * No body: run and preview come entirely from HslDlgActor, as with the three dialog actors
	 * below.
	 */
	public class ChartDataDlgActor extends HslDlgActor {}
	
	public class HorizChartAxisTitleDlgActor extends HslDlgActor {}
	
	public class VertChartAxisTitleDlgActor extends HslDlgActor {}
	
	public class ChartTitleDlgActor extends HslDlgActor {}
	
	/**
	 * Empty: all handling is inherited from HslCmdActor, as with the other bodiless command
	 * actors.
	 */
	public class HorizChartAxisActor extends HslCmdActor {
		
	}
	
	public class VertChartAxisActor extends HslCmdActor {
		
	}
	
	public class HorizChartAxisTitleActor extends HslCmdActor {
		
	}
	
	public class VertChartAxisTitleActor extends HslCmdActor {
		
	}
	
	public class NoneChartTitleActor extends HslCmdActor {
		
	}
	
	public class TopChartTitleActor extends HslCmdActor {
		
	}
	
	public class CenterChartTitleActor extends HslCmdActor {
		
	}
	
	public class NoneChartDataLabelActor extends HslCmdActor {
	    
	}
	
	/**
	 * Handles only the data label toggle control itself and defers every other control to
	 * HslCmdActor.run.
	 */
	public class ShowChartDataLabelActor extends HslCmdActor {
	    @Override
	    public boolean run(IControl iControl) {
	        /**
             * View 정보를 가져온다.
             */
	    	Context ctx = iControl.getViewContext();
	    	// Without a view context the control cannot be resolved to the HShow activity, so the
	    	// command fails.
	    	if ( ctx == null ) {
	    		return false;
	    	}

	    	StringManager smgr = FrameEngine.getInstance().getStringManager();
	    	// Resolves the resource id of the data label control so it can be compared with the
	    	// incoming view id.
	    	int findId = smgr.getIdByString(ctx, "IDC_ShapeWS_Chart_DataLabel");
	    	
	    	if ( iControl.getViewId() == findId ) {
	    		
	    		// The view context is taken to be the HShow activity; any other Context type
	    		// throws ClassCastException here.
	    		HShow appDialog = (HShow) ctx;
	    		
                int actionid = 39165;

                // The command is abandoned with false when 39165 is reported disabled.
                if (appDialog.isActionEnabledByHslActionId(actionid) == false)
                    return false;

	    		// The cast expects the matched control to be a Button; its checked state picks the
	    		// action id.
	    		boolean checked = ((Button) iControl).getChecked();

                // An unchecked button selects the other action id.
                if ( !checked ) {
                	actionid = 39164;
                }
                
                HslAction action = appDialog.createAction(actionid);
                if (action == null)
                    return false;

                // A parameter set is created for the action's set id and filled through isDefault
                // before running.
                HncParameterSet setSwurried = new HncParameterSet(action.getSetId());
                action.isDefault(setSwurried);

                // release follows the run whatever its result, and the redraw below happens even
                // when bRet is false, so only the return value reports failure.
                boolean bRet = action.runWithUpdatesPaused(setSwurried);
                action.release();
                Frame mainFrame = appDialog.getMainFrame();
                // The refresh is skipped without a main frame; 1024 is passed unchanged to the
                // update manager.
                if (mainFrame != null) {
                    FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(mainFrame, 1024);
                }

                return bRet;
	    		
	    	}
	    	
	        // Controls other than the data label button fall through to the inherited handling.
	        return super.run(iControl);
	    }
	}
	
	public class BottomChartLegendActor extends HslCmdActor {
		
	}
	
	public class RightChartLegendActor extends HslCmdActor {
		
	}
	
	public class TopChartLegendActor extends HslCmdActor {
		
	}
	
	public class LeftChartLegendActor extends HslCmdActor {
		
	}
	
	public class NoneChartLegendActor extends HslCmdActor {
		
	}
	
	/**
	 * Only run(IControl) acts: it executes action 45725 and redraws; the other entry points always
	 * return false.
	 */
	public class ChangeChartRowColActor implements IActor {
        @Override
        public boolean preview(LivePreviewData previewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl iControl) {
            /**
             * View 정보를 가져온다.
             */
            Context ctx = iControl.getViewContext();
            if (ctx == null) {
                return false;
            }

            HShow appDialog = (HShow) ctx;

            // A failed action returns false before HslUpdateView, so the view is redrawn only
            // after success.
            boolean bRet = appDialog.executeAction(45725);
            if (!bRet)
                return false;

            appDialog.HslUpdateView(1024);
            return true;
        }

    }
	
	public class HorizChartAssistGridActor extends HslCmdActor {}
	
	public class VertChartAssistGridActor extends HslCmdActor {}
	
	public class HorizChartGridActor extends HslCmdActor {}
	
	public class VertChartGridActor extends HslCmdActor {}
	
	/**
	 * Maps each chart-type list to an index from 0 to 5 and sends it with the list's selection to
	 * group action 45724.
	 */
	@SuppressLint("UseSparseArrays")
	public class ChartListActor implements IActor {
		/**
		 * Resource names looked up through StringManager; their order in createChartMap fixes the
		 * index each list receives.
		 */
		private final String HORIZBARID = "{IDC_HorizBarChart}";
    	private final String VERTBARID = "{IDC_VertBarChart}";
    	private final String LINEID = "{IDC_LineChart}";
    	private final String PIEID = "{IDC_PieChart}";
    	private final String SCATTERID = "{IDC_ScatterChart}";
		private final String ETCID = "{IDC_EtcChart}";
    	
    	/**
    	 * View id to chart index, filled once on the first run and left empty until createChartMap
    	 * succeeds.
    	 */
    	private SparseArray<Integer> chartMap = new SparseArray<Integer>();
    	
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean run(IControl iControl) {

			// A null control passes the cast and is rejected here; a control that is not a List
			// throws on the cast instead.
			List currentList = (List) iControl;
			if(currentList == null) {
				return false;
			}

			Context currentContext = iControl.getViewContext();
			if(currentContext == null) {
				return false;
			}

			// Built before the id lookup so the very first run already finds its list; later calls
			// return at once.
			createChartMap(currentContext);
			
			HShow hshow = (HShow) currentContext;
			
			int listId = iControl.getViewId();
			// A view id of 0 is treated as no id and stops the command.
			if(listId == 0) {
				return false;
			}

			// Unknown view ids yield -1. For example, the pie chart list maps to 3, so choosing
			// its third item (index 2) calls ExecuteFrameGroupUIAction(45724, 3, 2).
			int actionId = chartMap.get(listId, -1);

			int selectIndex = currentList.getSelectedIndex();
			
			if(actionId == -1 || selectIndex == -1) {
				return false;
			}

			boolean bRet = hshow.ExecuteFrameGroupUIAction(45724, actionId, selectIndex);
			if(!bRet) {
				return false;
			}
			
			// The selection is cleared only after a successful action; a failure leaves it as it
			// was.
			currentList.setSelectedIndex(-1);	// -1 : 선택한 것 없다는 뜻.
			
			hshow.HslUpdateView(1024);
			
			return true;
		}
		
		/**
		 * Fills chartMap once; a null FrameEngine leaves it empty, so that run finds no id and the
		 * next run tries again.
		 */
		private void createChartMap(Context context) {
    		if(this.chartMap.size() != 0) {
    			return;
    		}
    		
    		if(FrameEngine.getInstance() == null) {
    			return;
    		}
    		
    		StringManager stringManager = FrameEngine.getInstance().getStringManager();
    		// SparseArray.append still places keys correctly when they are not ascending; if two
    		// names resolve to the same id, the later index overwrites the earlier.
    		chartMap.append(stringManager.getIdByString(context, this.HORIZBARID), 0);
    		chartMap.append(stringManager.getIdByString(context, this.VERTBARID), 1);
    		chartMap.append(stringManager.getIdByString(context, this.LINEID), 2);
    		chartMap.append(stringManager.getIdByString(context, this.PIEID), 3);
    		chartMap.append(stringManager.getIdByString(context, this.SCATTERID), 4);
			chartMap.append(stringManager.getIdByString(context, this.ETCID), 5);
			
    	}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}
	
	/**
	 * Sends the layout list's selection to group action 45718 with a fixed second argument of 0,
	 * so no id map is needed.
	 */
	public class ChartLayoutListActor implements IActor {

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean run(IControl iControl) {
			List list = (List) iControl;
			if(list == null) {
				return false;
			}

			Context ctx = iControl.getViewContext();
			if(ctx == null) {
				return false;
			}

			if(FrameEngine.getInstance() == null) {
				return false;
			}
			
			HShow hshow = (HShow) ctx;
			
			int listId = iControl.getViewId();
			if(listId == 0) {
				return false;
			}
			
			// List Index를 가져온다.
			int selectIndex = list.getSelectedIndex();
			
			// -1 means nothing is selected in the list.
			if(selectIndex == -1) {
				return false;
			}

			// Index 4 in the list, for instance, becomes ExecuteFrameGroupUIAction(45718, 0, 4);
			// the redraw below runs only on success.
			boolean bRet = hshow.ExecuteFrameGroupUIAction(45718, 0, selectIndex);
			if(!bRet) {
				return false;
			}
			
			hshow.HslUpdateView(1024);
			
			return true;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
    	
    }
	
	/**
	 * Chooses between the mixed and single colour lists, index 0 or 1, and forwards the selection
	 * to group action 45730.
	 */
	@SuppressLint("UseSparseArrays")
	public class ChartColorListActor implements IActor {
		
		private final String MIXCHARTCOLORID = "{IDC_MixChartColorList}";
    	private final String SINGLECHARTCOLORID = "{IDC_SingleChartColorList}";
		
		/**
		 * Filled lazily by createColorMap, like chartMap, and kept for the actor's lifetime.
		 */
		private SparseArray<Integer> colorMap = new SparseArray<Integer>();
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean run(IControl iControl) {
			
			List currentList = (List) iControl;
			if(currentList == null) {
				return false;
			}
			
			Context currentContext = iControl.getViewContext();
			if(currentContext == null) {
				return false;
			}
			
			// Building comes before the FrameEngine check; createColorMap returns quietly on a
			// null engine and the check below then fails the run.
			this.createColorMap(currentContext);
			
			if(FrameEngine.getInstance() == null) {
				return false;
			}
			
			HShow hshow = (HShow) currentContext;
			
			int viewId = iControl.getViewId();
			if(viewId == 0) {
				return false;
			}
			
			int actionId = this.colorMap.get(viewId);
			
			// List Index를 가져온다.
			int selectIndex = currentList.getSelectedIndex();
			
			if(actionId == -1 || selectIndex == -1) {
				return false;
			}

			// Choosing index 1 in the single colour list sends (45730, 1, 1); unlike
			// ChartListActor, the list selection is left in place.
			boolean bRet = hshow.ExecuteFrameGroupUIAction(45730, actionId, selectIndex);
			if(!bRet) {
				return false;
			}
			
			hshow.HslUpdateView(1024);
			return true;
		}
		
		/**
		 * Same one-time fill as createChartMap, with two entries.
		 */
		private void createColorMap(Context context) {
			if(this.colorMap.size() != 0) {
				return;
			}
			if(FrameEngine.getInstance() == null) {
				return;
			}
			StringManager stringManager = FrameEngine.getInstance().getStringManager();
			this.colorMap.append(stringManager.getIdByString(context, this.MIXCHARTCOLORID), 0);
			this.colorMap.append(stringManager.getIdByString(context, this.SINGLECHARTCOLORID), 1);
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
    	
    }

	/**
	 * Forwards the style list's selection to group action 45732 with 0 as the second argument,
	 * then redraws on success.
	 */
	public class ChartStyleListActor implements IActor {

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean run(IControl iControl) {
			List currentList = (List) iControl;
			if(currentList == null) {
				return false;
			}
			
			Context currentContext = iControl.getViewContext();
			if(currentContext == null) {
				return false;
			}
			
			HShow hshow = (HShow) currentContext;
			
			int viewId = iControl.getViewId();
			if(viewId == 0) {
				return false;
			}
			
			// List Index를 가져온다.
			int selectIndex = currentList.getSelectedIndex();
			
			if(selectIndex == -1) {
				return false;
			}
			
			boolean bRet = hshow.ExecuteFrameGroupUIAction(45732, 0, selectIndex);
			
			if(!bRet) {
				return false;
			}

			hshow.HslUpdateView(1024);
			
			return true;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
		
	}
	
	/**
	 * Opens the chart title editor; passing mode 2 to ChartTitleInputTextView is what separates it
	 * from the two axis title actors below.
	 */
	public class ChartTitleViewActor implements IActor {
	
    	public ChartTitleViewActor() {
    		
    	}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean run(IControl iControl) {

			// The activity comes from FrameEngine rather than the control, so iControl is ignored,
			// and the result is true even when no dialog opens.
			HShow hshow = (HShow) FrameEngine.getInstance().getFrameActivity();
			if(hshow != null && hshow.isSelectedOneChart()) {
				
				ChartTitleInputTextView titleView = new ChartTitleInputTextView(hshow, 2);
				titleView.show();
			}
			
			return true;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
		
		
    }

	/**
	 * Same flow as ChartTitleViewActor, but passes mode 1.
	 */
	public class VertChartAxisTitleViewActor implements IActor {
		
    	public VertChartAxisTitleViewActor() {
    		
    	}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean run(IControl iControl) {

			HShow hshow = (HShow) FrameEngine.getInstance().getFrameActivity();
			if(hshow != null && hshow.isSelectedOneChart()) {
				
				ChartTitleInputTextView titleView = new ChartTitleInputTextView(hshow, 1);
				titleView.show();
			}
			
			return true;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
		
		
    }
	
	/**
	 * Same flow again, with mode 0.
	 */
	public class HorizChartAxisTitleViewActor implements IActor {
		
    	public HorizChartAxisTitleViewActor() {
    		
    	}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean run(IControl iControl) {

			HShow hshow = (HShow) FrameEngine.getInstance().getFrameActivity();
			if(hshow != null && hshow.isSelectedOneChart()) {
				
				ChartTitleInputTextView titleView = new ChartTitleInputTextView(hshow, 0);
				titleView.show();
			}
			
			return true;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
		
		
    }
	
}
