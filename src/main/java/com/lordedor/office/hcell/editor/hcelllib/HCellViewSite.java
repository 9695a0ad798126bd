/*
 * Implements the editor callback interface for HCell by routing each callback either to a command
 * actor or to the HCell activity's view layout. The actor-based methods share one pattern: find
 * the command by name through FrameEngine's command manager and return silently if it is absent.
 * They then fetch its actor by group and actor name and cast it to the expected actor class. The
 * only state is the HCell passed to the constructor. Work that paste and setSheetRange trigger is
 * posted with runOnUiThread instead of running inline.
 */
package com.lordedor.office.hcell.editor.hcelllib;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.ToolTip;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclEditorCallback;
import com.lordedor.office.hcell.editor.hcelllib.actor.DataActor;
import com.lordedor.office.hcell.editor.hcelllib.actor.InsertActor;
import com.lordedor.office.hcell.editor.hcelllib.actor.MathActor;
import com.lordedor.office.hcell.editor.hcelllib.dialog.FuncParamDlg;

import java.util.ArrayList;
import java.util.Collections;

/**
 * HCell의 SDK 연동 클래스
 * 
 */
public final class HCellViewSite implements HclEditorCallback
{

    public HCellViewSite(final HCell pHCell)
    {
        activity = pHCell;
    }

    @Override
    public final void openDocument(String docname){
        // The argument is used as a command name; an unknown name does nothing, otherwise the
        // actor manager runs that command against the activity.
        final Command command = FrameEngine.getInstance().getCommandManager().find(docname);
        if (command == null) 
            return;
        
        FrameEngine.getInstance().getCommandManager().getActorManager().run(activity, command );

    }
    
    @Override
    public final void setFileName(String filename)
    {
        // Shows the function-parameter dialog of the actor behind "RecentFunctionList", passing 0
        // and the given string; nothing happens if that command is not registered.
        final Command command = FrameEngine.getInstance().getCommandManager().find("RecentFunctionList");
        if (command == null) 
            return;
        MathActor.HclFuncDlgActor fun = (MathActor.HclFuncDlgActor)FrameEngine.getInstance().getCommandManager().getActorManager().find(command.getGroupName(), command.getActor());
        fun.showFuncParamDlg(activity, 0, filename);
    }

    @Override
    public final boolean onKeyEvent(int keyCode, KeyEvent event)
    {
        boolean cannotMake;
        boolean retval;
        int action;
        action = event.getAction();
        cannotMake = false;

        // This is captured before shortcut dispatch, so a back or escape press while a popup is
        // showing is still consumed at the end even if the shortcut handler dismissed the popup
        // meanwhile.
        if(FrameEngine.getInstance().getPopupManager().isExistPopup() && action == android.view.KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE))
            cannotMake = true;
        retval = false;
        // Shortcuts fire on key-down for every key and on key-up only for space; all other key-ups
        // leave retval false.
        if(action == android.view.KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_SPACE)
        {
            retval = FrameEngine.getInstance().getShortCutManager().onShortCut(1, keyCode, event);
        } else
        if(action == android.view.KeyEvent.ACTION_DOWN)
        {
            retval = FrameEngine.getInstance().getShortCutManager().onShortCut(1, keyCode, event);
        }
        // While a popup remains, keys are swallowed with true, with two exceptions. A context menu
        // that disables keyboard processing passes the shortcut result through, and DEL dismisses
        // all popups and returns the shortcut result.
        if(FrameEngine.getInstance().getPopupManager().isExistPopup())
        {
            if(FrameEngine.getInstance().getPopupManager().hasContextMenu())
            {
                Popup popup;
                popup = FrameEngine.getInstance().getPopupManager().getContextMenu();
                if(popup != null && popup.getDisableKeyboardProc())
                    return retval;
            }
            if(keyCode == KeyEvent.KEYCODE_DEL)
                FrameEngine.getInstance().getPopupManager().requestAllDismiss();
            else
                return true;
        }
        else
        if(cannotMake)
            return true;
        return retval;
    }

    @Override
    public final boolean isEditing()
    {
        // With no activity this reports true; otherwise it follows the activity's soft-keyboard
        // mode.
        if (activity == null)
            return true;
        
        return activity.isSoftKeyboardMode();
    }

    @Override
    public final void clearSelection()
    {
        // Re-registers the activity's main frame with the engine, passing the activity as both the
        // second and third argument.
        FrameEngine.getInstance().setFrameInfo(activity.getMainFrame(), activity, activity );
    }

    @Override
    public final Bitmap getImage(final int type)
    {
        Bitmap image;
        if(FrameEngine.getInstance() == null)
            return null;
        
        if (this.activity == null)
            return null;
        
        if (this.activity.getBitmapInfo() == null)
            return null;
        
        image = null;
        // Types 0, 1 and 2 pick the gray, color and disabled expander-arrow bitmaps, and 3 loads
        // the bitmap of the ic_arrow_down drawable. Any other type yields null, as does a missing
        // engine, activity or bitmap info.
        if(type == 0)
            image = this.activity.getBitmapInfo().getExpanderArrowGrayBitmap();
        else
        if(type == 1)
            image = this.activity.getBitmapInfo().getExpanderArrowColorBitmap();
        else
        if(type == 2)
            image = this.activity.getBitmapInfo().getExpanderArrowDisableBitmap();
        else
        if(type == 3)
        {
            Resources resources;
            BitmapDrawable arrowDrawable;
            resources = this.activity.getResources();
            arrowDrawable = ((BitmapDrawable)resources.getDrawable(R.drawable.ic_arrow_down));
            image = arrowDrawable.getBitmap();
        }
        return image;
    }

    @Override
    public final boolean hasSelection()
    {
        // The result comes from the engine's pen-hover state over an icon label.
        return FrameEngine.getInstance().isPenHoveringIconLabel();
    }

    @Override
    public final boolean isChanged()
    {
        // The result comes from the engine's mouse-hover state over an icon label.
        return FrameEngine.getInstance().isMouseHoveringIconLabel();
    }

    @Override
    public final String getSelectedText()
    {
        // Returns the localized unsupported-object error string whatever the current state.
        return activity.getString(R.string.IDS_UnsupportedObjectError);
    }

    @Override
    public final void showPopup(View pView, String caption)
    {
        Point lPoint = null;
        // Places the tooltip above the view. y starts at minus the tooltip height and adds the
        // skin offset's y when an offset exists: height 30 and offset y 10 give y = -20. x stays
        // 0.
        Size lSize = ToolTip.getSize( caption );
        lPoint = FrameEngine.getInstance().getFrame().getSkin().getToolTipOffset( pView );
        int y = -1*lSize.getHeight();

        lSize.getWidth();
        if( lPoint != null ) {
            y += lPoint.getY();
            lPoint.getX();
        }

        ToolTip.show( pView
                      ,caption
                      ,Gravity.LEFT|Gravity.TOP
                      ,0
                      ,y
                      ,0);
    }

    @Override
    public final void removeSheet(final String sheetName)
    {
        if(activity == null)
            return;
        // Packs the sheet name under key 16385 and runs action 54048 through the activity; with no
        // activity nothing happens.
        final HncParameterSet p = new HncParameterSet(0);
        p.setString(16385,sheetName);
        activity.executeAction(54048, p, null, false);
    }

    @Override
    public final void selectSheet(String title)
    {
        if(FrameEngine.getInstance() == null)
            return;
        // Uses the engine's current frame activity, not the stored one, and hands the string to
        // its launchUrlHandler.
        HCell hcell = (HCell)FrameEngine.getInstance().getFrameActivity();
        if(hcell != null)
            hcell.launchUrlHandler(title);
    }

    @Override
    public final boolean canPaste()
    {
        // True exactly when the skin uses the phone UI.
        return FrameEngine.getInstance().getSkin().isPhoneUI();
    }

    @Override
    public final void copy()
    {
        // Shows the mini window of the actor behind "DataMiniWnd"; an unregistered command does
        // nothing.
        final Command command = FrameEngine.getInstance().getCommandManager().find("DataMiniWnd");
        if (command == null) 
            return;
        DataActor.DataMiniWndActor  ws = (DataActor.DataMiniWndActor)FrameEngine.getInstance().getCommandManager().getActorManager().find(command.getGroupName(), command.getActor());
        ws.ShowMiniWnd(activity);
    }

    @Override
    public final void undo()
    {
        // Only hides any visible tooltip.
        ToolTip.hide();
    }

    @Override
    public final void redo()
    {
        // Hides the view's tooltip only once activity, layout and view are all present.
        if(activity == null)
            return;
        if(activity.mHclViewLayout == null)
            return;
        if(activity.mHclViewLayout.view == null)
            return;
        activity.mHclViewLayout.view.hideToolTip();
    }

    @Override
    public final void refresh()
    {
        // Opens the OLE object export UI through the "ShowExportOleObject" actor.
        final Command command = FrameEngine.getInstance().getCommandManager().find("ShowExportOleObject");
        if (command == null) 
            return;
        InsertActor.ShowExportOleObjectActor  ws = (InsertActor.ShowExportOleObjectActor)FrameEngine.getInstance().getCommandManager().getActorManager().find(command.getGroupName(), command.getActor());
        ws.ShowExportOleObject(activity);
        
    }

    @Override
    public final void paste()
    {
        if(FrameEngine.getInstance() == null)
            return;
        if(activity == null)
            return;
        if(activity.mHclViewLayout == null)
            return;
        if(activity.mHclViewLayout.view == null)
            return;
        // Skipped while the view locks invalidation; otherwise the workspace check with false is
        // posted to the UI thread rather than run inline.
        if(!activity.mHclViewLayout.view.mLockInvalidate)
        {
            activity.runOnUiThread(new Runnable() {

                @Override
                public final void run()
                {
                    activity.CheckWorkSpaceState(false);
                }
            }
                   );
        }
    }

    @Override
    /**
     * Cell Location 표시
     */
    public final void setCellFocus(String location, int type, int color)
    {
        if(activity == null)
            return;
        if(activity.mHclViewLayout == null)
            return;
        if(activity.mHclViewLayout.view == null)
            return;        
        // Forwards location, type and color to the view's tooltip after the same null checks as
        // redo.
        activity.mHclViewLayout.view.showToolTip(location, type, color);
    }

    @Override
    /**
     * Sheet Range 설정
     */
    public final void setSheetRange(final String sheetName, final String range, final int from_row, final int from_col, final int to_row, final int to_col) {
         
        // The command is resolved on the calling thread, but the actor lookup and SetSubText run
        // later on the UI thread, with the final parameters captured by the Runnable.
        final Command command = FrameEngine.getInstance().getCommandManager().find("DataMiniWnd");
        if (command == null)
            return;
        activity.runOnUiThread(new Runnable() {

                @Override
                public final void run()
                {
                     DataActor.DataMiniWndActor ws = (DataActor.DataMiniWndActor)FrameEngine.getInstance().getCommandManager().getActorManager().find(command.getGroupName(), command.getActor());
                     ws.SetSubText(activity, sheetName, range, from_row, from_col, to_row,  to_col); 
                }
            }
               );
    }

    @Override
    public final void insertText(String value)
    {
       if (activity == null)
           return;
       
       Resources res = activity.getResources();
       // Displays the value as the body of an OK-only information message box titled with the
       // HCell title string.
       MessageBox.Builder msgBox = new MessageBox.Builder(activity, FrameEngine.getInstance().getFrame(), 
               MessageBox.MessageBoxCategory.OkCategory, 
               MessageBox.MessageBoxIconType.InformationType,
               res.getString(R.string.IDS_HCellMessageBoxTitle), value);
       
       msgBox.show();
    }

    @Override
    public final ArrayList<String> getSheetNames()
    {
        ArrayList<String> sheets = new ArrayList<String>();
        // Collects item captions from the data source of each group in FuncParamDlg.mfuncGroup,
        // expecting find to return a source for every group.
        for(int i=0; i<FuncParamDlg.mfuncGroup.length; i++) {
            DataSource ds =  FrameEngine.getInstance().getDataSourceManager().find(FuncParamDlg.mfuncGroup[i]);
            
            for(int ii = 0; ii < ds.count(); ii++)      
                sheets.add(ds.get(ii).getCaption());
        } 

        // Natural String order is case-sensitive, so "Zeta" sorts before "alpha".
        Collections.sort(sheets);
        return sheets;
    }

    @Override
    /**
     * sheetName안 화면 내에 selection Rang  영역
     * 
     */
    public final void scrollToRect(int x, int y, int w, int h) {
        // Passes x, y, w and h to the "SmartTableSummeryList" actor's showSTRect; no scrolling
        // happens here.
        final Command command = FrameEngine.getInstance().getCommandManager().find("SmartTableSummeryList");
        if (command == null) 
            return;
        DataActor.SmartTableSummeryListActor  ws = (DataActor.SmartTableSummeryListActor)FrameEngine.getInstance().getCommandManager().getActorManager().find(command.getGroupName(), command.getActor());
        ws.showSTRect(activity, x, y, w, h);
    }

    @Override
    public final void invalidateRect(int left, int top, int right, int bottom) {
        // Forwards the left, top, right and bottom edges to the "DataValidateDVList" actor's
        // showDVRect.
        final Command command = FrameEngine.getInstance().getCommandManager().find("DataValidateDVList");
        if (command == null) 
            return;
        DataActor.DataValidateDVListActor ws = (DataActor.DataValidateDVListActor)FrameEngine.getInstance().getCommandManager().getActorManager().find(command.getGroupName(), command.getActor());
        ws.showDVRect(activity,left, top, right, bottom);
    }
    /** Reference to HCell instance. */
    HCell activity;
}
