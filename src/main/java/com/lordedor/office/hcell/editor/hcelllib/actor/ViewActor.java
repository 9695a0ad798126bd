/*
 * Holds the view-menu command actors as inner classes. Almost every actor first fetches the
 * current HCell from FrameEngine and returns false when there is none, then works through its
 * mHclViewLayout (document, sheet view, layout actions) or through the frame's status bar and
 * workspace. The classes that extend HclCmdActor or HclDlgActor with an empty body get all their
 * behaviour from the base class. The IActor implementers do their work in run(IControl), and all
 * but View_FixActor return false from run(Context, Command). The classes are non-static, so each
 * instance needs an enclosing ViewActor.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.RecentList;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.util.ActivityUtil;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.HclEqView;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class ViewActor
{

    public class QuickFormulaActor extends HclCmdActor
    {
        /**
         * Refreshes the activity's cell selection info. It returns false only when no HCell frame
         * activity is registered.
         */
        @Override
        public boolean run(Context context, Command command, IControl control)
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return false;

            activity.updateCellSelectionInfo();
            return true;
        }
    }

    public class BackGroundDlgActor extends HclCmdActor
    {
		@Override
        public boolean run(Context context, Command command, IControl control)
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return false;
            // Toggles the sheet background. If a picture is already set, passing null to the
            // native call clears it and the whole view is redrawn. Otherwise an image picker
            // opens, and its result reaches the activity's onActivityResult with request code
            // 24606.
            HclDoc hclDoc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
            Boolean isSetSheetPicture = hclDoc.isSetSheetPicture();
            if (isSetSheetPicture){
                hclDoc.nativeSetSheetPicture(hclDoc.handle, null);
                activity.updateViewAll();
            } else {
                // The flag is stored on the activity rather than on this actor, and it is raised
                // before the picker launches.
                activity.mbBackGround = true;
                // pick an image to use as the sheet background
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("vnd.android.cursor.dir/image");
                ((Activity) context).startActivityForResult(intent, 24606);
            }
            return true;
        }
    }

    /**
     * Does its work only in run(IControl). The other two entry points report false and do nothing.
     */
    public class DictionaryActor implements IActor
    {

		@Override
        public boolean run(Context context, Command command)
        {
			return false;
        }

		@Override
        public boolean preview(LivePreviewData data)
        {
			return false;
        }

		@Override
        public boolean run(IControl control)
        {
			findDefinitionInWiki();
	        return true;
        }
		
		/**
		 * The lookup text is the text edit view's selection in editing mode, otherwise the active
		 * cell's text. A null or empty result stops here without launching anything. The trimmed
		 * text is appended to a search URL, and the URL goes to the activity's launchUrlHandler.
		 */
		private void findDefinitionInWiki() {	
			HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return;
				
			String text;

        	if (activity.mHclViewLayout.doc.isEditingMode()) {
        		text = activity.mHclViewLayout.getTextEditView().getSelectionText();
        	} else {
        		text = activity.mHclViewLayout.getHclView().getActivedCellText();
        	}
			if (text == null || text.length() <= 0)
				return;
				
	        text = text.trim();

	        final StringBuilder urlBuilder = new StringBuilder();
	       // In a Chinese locale the text goes to a fixed search URL. In any other locale the
	       // language code from the resources' locale fills the %s placeholder, so "de" picks that
	       // language's Wiktionary subdomain.
	       if( ActivityUtil.isChineseLocale() ){
	          final String baiduUrl = "http://www.baidu.com/s?wd=";

	          urlBuilder.append(baiduUrl).append(text);
	        } else {
	          final String wiktionaryUrl = "http://%s.wiktionary.org/wiki/";
              String lang = activity.getResources().getConfiguration().locale.getLanguage();

        	  urlBuilder.append(String.format(wiktionaryUrl, lang)).append(text);
            }

	        activity.launchUrlHandler(urlBuilder.toString());
		}
    }    
     
    public class NormalViewActor extends HclCmdActor
    {
    }    
    
    /* 나누기 미리보기 */
    public class PageBreakPreViewActor extends HclCmdActor 
    {
    }    
    
    /* Title_Fix */
    public class View_FixActor implements IActor
    {

        @Override
        public boolean run(Context context, Command command)
        {
            return run();
        }

        @Override
        public boolean run(IControl control)
        {
        	return run();
        }
        
        /**
         * Both IActor run overloads delegate here. It toggles the frozen-pane state: layout action
         * 53732 runs when the view is fixed, and 53731 runs when it is not.
         */
        public boolean run()
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return false;
            
            Boolean isViewFix = activity.mHclViewLayout.view.isViewFix();
            Boolean bRet = false;
            if (isViewFix)
                bRet = activity.mHclViewLayout.executeAction(53732);
            else
                bRet = activity.mHclViewLayout.executeAction(53731);
            
            // The redraw and the document's modified flag happen only when the action reports
            // success, so a failed toggle leaves the document unmarked.
            if (bRet) {
                activity.mHclViewLayout.view.invalidateAll();
                activity.updateViewAll();
                activity.mHclViewLayout.doc.setModified(true);
            }
            
            return bRet;
        }
        
        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }
    } 
    
    public class ToggleRowColHeaderActor implements IActor
    {

        @Override
        public boolean run(Context context, Command command)
        {
            return false;
        }

        @Override
        public boolean run(IControl control)
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return false;
            
            // Header state lives on the sheet view, so a missing view ends the command with false.
            if (activity.mHclViewLayout.view == null)
                return false;
            
            // Flips row/column header visibility to the opposite of the current state.
            boolean bShow = activity.mHclViewLayout.view.getShowHeaderState();
            activity.mHclViewLayout.view.showHeader(!bShow);
            
            return true;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }
    }    
    
    public class ToggleCellLineActor extends HclCmdActor
    {
    }    

    public class ToggleRefCellActor extends HclCmdActor
    {
    }

    public class ToggleSelectCellRowActor extends HclCmdActor
    {
    }

    public class ToggleSelectCellColActor extends HclCmdActor
    {
    }

    public class Status_BarActor implements IActor
    {

        @Override
        public boolean run(Context context, Command command)
        {
            return false;
        }

        @Override
        public boolean run(IControl control)
        {
            // This is only a guard: the status bar itself comes from the frame, but the command
            // still fails when no HCell activity exists.
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return false;
            
            int visible = View.VISIBLE;
            // Only VISIBLE switches to GONE. Any other state, INVISIBLE or GONE, switches to
            // VISIBLE.
            if ( FrameEngine.getInstance().getFrame().getStatusBar().getControlVisible() == View.VISIBLE )
            {
                visible = View.GONE;
            }

            FrameEngine.getInstance().getFrame().getStatusBar().setControlVisible(visible);
            
            return true;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }
        
    }

    public class ToggleEquationActor implements IActor
    {

        @Override
        public boolean run(Context context, Command command)
        {
            return false;
        }

        @Override
        public boolean run(IControl control)
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return false;

            HclEqView eqView = activity.mHclViewLayout.getEqView();
            // Only VISIBLE hides the equation view. An INVISIBLE or GONE view becomes VISIBLE.
            if (eqView.getVisibility() == View.VISIBLE)
                eqView.setVisibility(View.GONE);
            else
                eqView.setVisibility(View.VISIBLE);

            return false;
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }
    }
    
    /* 줌 */
    public class ZoomDlgActor extends HclDlgActor
    {
    }        
    
    /* 줌 콤보 컨트롤 */
    public class ZoomComboActor extends HclCmdActor
    {

        /**
         * Turns the zoom combo's index into two parameter set items: a mode (16388) and a scaled
         * percent (16385). Index 0 picks mode 8 and keeps percent at 100. Indices 1 to 11 keep
         * mode 9 and pick a preset, and index 6 keeps 100. Any other index derives the percent
         * from the value already in the set.
         */
        @Override
        public void modifySet(Context context, Command command, IControl control, HncParameterSet set)
        {
            Combo combo = (Combo)control;
            if (combo == null)
                return;
            
            int selectIndex = combo.getSelectedIndex();
            int zoomDlgValue = 9;
            int percent = 100;
            switch (selectIndex)
            {
                case 0:
                    zoomDlgValue = 8;
                    break;
                case 1:
                    percent = 400;
                    break;
                case 2:
                    percent = 300;
                    break;
                case 3:
                    percent = 200;
                    break;
                case 4:
                    percent = 150;
                    break;
                case 5:
                    percent = 125;
                    break;
                case 6:
                    break;
                case 7:
                    percent = 75;
                    break;
                case 8:
                    percent = 66;
                    break;
                case 9:
                    percent = 50;
                    break;
                case 10:
                    percent = 25;
                    break;
                case 11:
                    percent = 12;
                    break;
                default:
                    // Un-scales the stored value: a stored 150 with mDefScale 1.5 gives 100.0 +
                    // 0.001, which truncates to 100.
                    percent = (int)( set.getInt(16385) / ((HCell)context).mHclViewLayout.view.mDefScale + 0.001f);
                    break;
            }
            // The mode is written before the percent. Both are written for every index, including
            // the default branch.
            set.setUInt(16388, 6, zoomDlgValue); 
            // The percent is scaled by mDefScale and rounded up. With mDefScale 1.5 and 75
            // percent, 112.5 - 0.001 rounds up to 113.
            set.setInt(16385, 5, (int)Math.ceil((percent * ((HCell)context).mHclViewLayout.view.mDefScale - 0.001f))); 
        }
        
    }
    
    /* 줌 더하기 */
    public class ZoomIncActor extends HclCmdActor
    {

    }
    
    /* 줌 빼기 */
    public class ZoomDecActor extends HclCmdActor
    {

    } 

    /* 100% */
    public class ZoomHundredActor extends HclCmdActor
    {

        /**
         * Repeats the base lookup of the action id from the command name and the init step. It
         * then overrides the default set with mode 9 and 100 percent scaled by mDefScale.
         */
        @Override
        public boolean run(Context context, Command command, IControl control)
        {
            String strCmd = command.getName();
            // mAid comes from the command-name map. A name with no entry logs and fails before
            // init runs.
            mAid = (Integer)getCmdActorMap().get(strCmd);
            
            if (mAid == null) 
            {
                Log.d("App", "CmdActor::run : CmdActorMap find failed. command: " + strCmd);
                return false;
            }

            // init must succeed before getDefault is called, because the default set comes from
            // the initialised action.
            if (init() == false) 
            {
                Log.d("App", "CmdActor::run : init failed. command: " + strCmd);
                return false;
            }
            
            HncParameterSet set = getDefault();
            
            set.setUInt(16388, 6, 9);
            // Unlike the combo's ceil rounding, this truncates after adding 0.001. With mDefScale
            // 1.5 the result is 150.001, which becomes 150.
            set.setInt(16385, 5, (int)(100 * ((HCell)context).mHclViewLayout.view.mDefScale + 0.001f)); 
            return execute(set);
        }
        
    }

    public class ShareTextActor implements IActor
    {

		@Override
        public boolean run(Context context, Command command)
        {
			return false;
        }

		@Override
        public boolean run(IControl control)
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return false;
            
            String text;

        	// Shares the selection when the text edit view is activated, otherwise the document's
        	// cell text.
        	if (activity.mHclViewLayout.getTextEditView().isActivated()) {
        		text = activity.mHclViewLayout.getTextEditView().getSelectionText();
        	} else {
        		text = activity.mHclViewLayout.doc.getCellText();        	
        	}
            
            // Null becomes an empty string so trim never sees null. An empty text still opens the
            // chooser.
            if (text == null) {
                text = "";
            }
            text = text.trim();

            final String text2 = text;
            final String title = activity.getString(R.string.IDS_ShareText);
            
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, text2);
            
            // Wrapping the intent in a chooser titled with IDS_ShareText lets the user pick the
            // receiving app.
            activity.startActivity(Intent.createChooser(intent, title));
            
            return true;
        }

		@Override
        public boolean preview(LivePreviewData data)
        {
			return false;
        }
        
    }
    
    public class QuickMenuActor extends HclCmdActor
    {
        /**
         * Overrides the two-argument run. It shows the sheet view's menu and returns false even
         * after showing it.
         */
        @Override
        public boolean run(Context context, Command command)
        {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return false;
            
            activity.mHclViewLayout.getHclView().showMenu();
            
            return false;
        }
    }
    
 
    @SuppressLint("UseSparseArrays")
    public class InsertShapeListActor implements IActor
    {
        /**
         * These nine ID strings are resolved to view ids once, in the constructor.
         */
        private final String LINEID = "{IDC_LineShape}";
        private final String RECTID = "{IDC_RectShape}";
        private final String BASEID = "{IDC_BaseShape}";
        private final String BLOCKARROWID = "{IDC_BlockArrowShape}";
        private final String MATHID = "{IDC_MathShape}";
        private final String FLOWCHARTID = "{IDC_FlowChartShape}";
        private final String STARID = "{IDC_StarShape}";
        private final String CALLOUTID = "{IDC_CalloutShape}";
        private final String EXECUTEBUTTONID = "{IDC_ExecuteButtonShape}";
        
        /**
         * Maps each shape list's resolved view id to its shape category, 0 (line) through 8
         * (execute button), in declaration order.
         */
        private SparseArray<Integer> shapeMap = null;
        
        
        /**
         * Needs the frame activity and the string manager to exist when the actor is constructed,
         * because every ID is resolved here rather than per run.
         */
        public InsertShapeListActor()
        {
            shapeMap = new SparseArray<Integer>();
            
            Activity activity = FrameEngine.getInstance().getFrameActivity();
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            
            shapeMap.append(stringManager.getIdByString(activity, LINEID), 0);
            shapeMap.append(stringManager.getIdByString(activity, RECTID), 1);
            shapeMap.append(stringManager.getIdByString(activity, BASEID), 2);
            shapeMap.append(stringManager.getIdByString(activity, BLOCKARROWID), 3);
            shapeMap.append(stringManager.getIdByString(activity, MATHID), 4);
            shapeMap.append(stringManager.getIdByString(activity, FLOWCHARTID), 5);
            shapeMap.append(stringManager.getIdByString(activity, STARID), 6);
            shapeMap.append(stringManager.getIdByString(activity, CALLOUTID), 7);
            shapeMap.append(stringManager.getIdByString(activity, EXECUTEBUTTONID), 8);
        }

        @Override
        public boolean run(Context context, Command command) 
        {
            return false;
        }

        @Override
        public boolean run(IControl control)
        {            
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return false;
            
            List list = (List)control;
            if (list == null)
                return false;
            
            if (list.getViewId() == 0)
                return false;
            
            int type = list.getViewId();

            // Looks up the shape category of the list that fired the command.
            int shape = shapeMap.get(type);

            int typeId = list.getSelectedIndex();

            // A typeId of -1 means the list has no selected item.
            if (shape == -1 || typeId == -1)
                return false;

            ListContainer lc = ListContainer.getParentListContainer(list);
            // Keep-insert stays on unless the list sits in a ToolBox container. A pick from a
            // toolbox therefore sets it to false.
            boolean isKeep = true;
            if (lc != null && (Attribute.ContainerType.ToolBox == lc.getContainerType() ))
                isKeep = false;        

            FrameEngine.getInstance().getFrame().getWorkspace().setKeepInsertMode(isKeep);
            // Category 0 index 9 is the free-draw item. It runs the InsertFreeDraw command through
            // the actor manager, with keep-insert forced off whatever the container.
            if (shape == 0 && typeId == 9) { // 자유곡선
                Command command = FrameEngine.getInstance().getCommandManager().find("InsertFreeDraw");
                FrameEngine.getInstance().getFrame().getWorkspace().setKeepInsertMode(false);
                return FrameEngine.getInstance().getCommandManager().getActorManager().run(list.getContext(), command);
            } else {
                // Every other pick inserts through frame group action 45536, with the category and
                // the item index.
                boolean ret = activity.mHclViewLayout.executeFrameGroupAction(45536, shape, typeId);
                // Links the list to a RecentList lazily, on the first pick. The walk goes from the
                // list's container up to its panel. If that panel's parent is a LinearPanel, the
                // walk takes that parent's first child panel and then its first child container.
                // Otherwise it takes the panel's own first child. The RecentList is the first
                // child of that container's body panel. Later picks skip the walk because the link
                // is kept.
                if( list.getRecentList() == null )
                {
                    ListContainer shapeLC = ListContainer.getParentListContainer(list);
                    if( shapeLC != null )
                    {
                        LinearPanel sKind = (LinearPanel) shapeLC.getParentView(); 
                        if( sKind != null )
                        {
                            ListContainer ShapeListContainer = null;
                            if(  sKind.getParentView() instanceof LinearPanel )
                            {
                                LinearPanel LP = ((LinearPanel)sKind.getParentView());
                                LP = (LinearPanel) LP.getAt(0);
                                ShapeListContainer = (ListContainer)LP.getAt(0);
                            }   
                            else
                            {
                                ShapeListContainer = (ListContainer)sKind.getAt(0);
                            }
                            
                            if( ShapeListContainer != null )
                            {
                                RecentList recentList = (RecentList)ShapeListContainer.getBodyPanel().getAt(0);
                                if( recentList != null )
                                {
                                    list.setRecentList(recentList);
                                }
                            }
                        }
                    }
                }
                if( list.getRecentList() != null )
                {
                    list.addRecent(typeId); 
                    // The recent index puts the category in the hundreds: category 2, item 5 gives
                    // (2 + 1) * 100 + 5 = 305. The +1 keeps category 0 in the 100s.
                    int nRecentType = (shape + 1) * 100;
                    int shapeIdx = typeId + nRecentType; 
                    activity.setRecentShapeIndex(shapeIdx);
                }
                // Clears the selection after the insert, so the list shows no selected item
                // afterwards.
                list.setSelectedIndex(-1);
                activity.updateViewAll();
                return ret;
            }
            
        }

        @Override
        public boolean preview(LivePreviewData data)
        {
            return false;
        }
    }    

}
