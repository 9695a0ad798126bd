/*
 * Lets the user insert subtotals into a sheet. It reads the engine's current settings from the
 * action's parameter set into a group combo, a multi-select subtotal list, a function combo and
 * four check boxes, then writes the user's choices back and runs the action. If the set has no
 * item array under key 16390, the widgets are never looked up and show does nothing. OK applies
 * the settings on a background task that shows a progress dialog and blocks autosave until it
 * ends. Remove All runs the action at once. Two switch tables translate between the engine's
 * function codes and the combo's order, and must stay inverse.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class PartialSumDlg extends HclDialog implements View.OnClickListener {

    private Combo				groupItem;
    private List				subtotalItem;
    private Combo				useFucntion;
    private Check				replace;
    private Check				page;
    private Check				summary;
    private Check				visible;

    private DialogButton		ok;
    private DialogButton		cancel;
    private DialogButton		removeAll;
    /**
     * Cleared by getControls when key 16390 has no array, which makes show a no-op; the widget
     * fields then stay null, which is why addListener checks each one.
     */
    private boolean                                                     showDialog = true;

    @Override
    public void show () {
        if (dialog != null && showDialog) {
            dialog.showAtLocation( FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void getControls() {
        // Key 16390 carries the column names offered for grouping and subtotalling; each entry
        // becomes one item in both the group combo and the subtotal list, so the two share
        // indices.
        HncParameterArray array = set.getItemArray(16390);
        if (array == null) {
            showDialog = false;
        }
        else {
        
            ok = (DialogButton)findById ( "{HCell___HclActionBase___ActionBase___IDD_SUBTOTALS_IDOK}" );
            cancel = (DialogButton)findById("{HCell___HclActionBase___ActionBase___IDD_SUBTOTALS_IDCANCEL}");
            removeAll = (DialogButton)findById("{HCell___HclActionBase___ActionBase___IDD_SUBTOTALS_IDC_REMOVEALL_SUBTOTAL}");
    
            groupItem = (Combo)findById("{IDC_GROUP_ITEM}");
            useFucntion = (Combo)findById("{IDC_USE_FUNCTION}");
            subtotalItem = (List)findById("{IDC_SUBTOTAL_ITEM}");
            // Multi-select lets several columns be subtotalled at once; ApplyTask walks this
            // selection when building key 16389.
            subtotalItem.setSingleSelect(false);
    
            int count = HncParameterArray.nativeGetCount(array.handle);
            
            for ( int i = 0; i < count; ++i ) {
                String groupName = array.getString(i);
                groupItem.addItem(groupName);
                Label label = new Label( context, FrameEngine.getInstance().getSkin() );
                label.setCaption(groupName);
                subtotalItem.addItem(label);
        
            }
            // Defaults are the first name for grouping and the last name for subtotalling; with
            // three names that is group index 0 and subtotal index 2.
            groupItem.setSelectedIndex(0);
            subtotalItem.setSelectedIndex(count - 1);
            
            
            //function
            useFucntion.addItem(HncResManager.getString("HclBook", "IDS_TOTAL"));			
            useFucntion.addItem(HncResManager.getString("HclBook", "IDS_COUNT"));			
            useFucntion.addItem(HncResManager.getString("HclBook", "IDS_AVERAGE"));			
            useFucntion.addItem(HncResManager.getString("HclBook", "IDS_MAX"));				
            useFucntion.addItem(HncResManager.getString("HclBook", "IDS_MIN"));				
            useFucntion.addItem(HncResManager.getString("HclBook", "IDS_PRODUCT"));			
            useFucntion.addItem(HncResManager.getString("HclBook", "IDS_COUNTNUMS"));		
            useFucntion.addItem(HncResManager.getString("HclBook", "IDS_STDDEV"));			
            useFucntion.addItem(HncResManager.getString("HclBook", "IDS_STDDEVP"));			
            useFucntion.addItem(HncResManager.getString("HclBook", "IDS_VAR"));				
            useFucntion.addItem(HncResManager.getString("HclBook", "IDS_VARP"));			
    
            // pfunc: maps the engine's function code to the combo index
            int nPFunc = set.getInt(16387);
    
            // The eleven items added above fix combo positions 0 to 10, and this table turns the
            // engine's code into that position: code 9 selects index 0 (the IDS_TOTAL item) and
            // code 2 selects index 6 (IDS_COUNTNUMS). A code outside 1 to 11 matches no case and
            // is used as the index unchanged.
            switch (nPFunc) {
                case 1 :
                    nPFunc = 2;
                    break;
                case 3 :
                    nPFunc = 1;
                    break;
                case 2 :
                    nPFunc = 6;
                    break;
                case 4 :
                    nPFunc = 3;
                    break;
                case 5 :
                    nPFunc = 4;
                    break;
                case 6 :
                    nPFunc = 5;
                    break;
                case 7 :
                    nPFunc = 7;
                    break;
                case 8 :
                    nPFunc = 8;
                    break;
                case 9 :
                    nPFunc = 0;
                    break;
                case 10 :
                    nPFunc = 9;
                    break;
                case 11 :
                    nPFunc = 10;
                    break;
            }
    
    
            useFucntion.setSelectedIndex(nPFunc);
            
            // Each box gets state 1 when its engine flag equals 1 and state 2 otherwise; ApplyTask
            // treats only state 1 as on, so a flag of 0 round-trips as 0.
            replace = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_SUBTOTALS_IDC_REPLACE}");
            page = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_SUBTOTALS_IDC_PAGE}");
            summary = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_SUBTOTALS_IDC_SUMMARY}");
            visible = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_SUBTOTALS_IDC_VISIBLE}");
    
            //replace 
            replace.setControlChecked(set.getInt(16391) == 1 ? 1 : 2);
            
    
            //pagebreak
            page.setControlChecked(set.getInt(16392) == 1 ? 1 : 2);
            
    
            //summarybebelowdata
            summary.setControlChecked(set.getInt(16393) == 1 ? 1 : 2);
            
    
            //visible
            visible.setControlChecked(set.getInt(16394) == 1 ? 1 : 2);
        }

    }

    @Override
    public void addListener() {
        if( ok != null )
            ok.setOnClickListener(this);
        if( cancel != null )
            cancel.setOnClickListener(this);
        if( removeAll != null )
            removeAll.setOnClickListener(this);
    }

    @Override
    public void init() {
        // Takes the context and default parameter set from the actor; the layout prefixed with t_
        // is chosen for Medium and Small screens, the other for every other size.
        context = actor.getContext();
        
        set = actor.getDefault();

        Attribute.FrameSize screenSize = DisplayUtil.getDeviceScreenKind(context);

        String rawIdPath;

        if( screenSize == Attribute.FrameSize.Medium || screenSize == Attribute.FrameSize.Small) {
            rawIdPath = "t_dlg_hcell___hclactionbase___actionbase___idd_subtotals.xml";
        } else {
            rawIdPath = "dlg_hcell___hclactionbase___actionbase___idd_subtotals.xml";
        }
        dialog = Loader.getInstance().loadDialog( context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath( context, rawIdPath ) );
    }
    
    

    @Override
    public void onClick(View view) {
        if( view == ok ) {
            ActionAsyncTaskExecute();

        }else if( view == cancel ) {
            dialog.dismiss();
        } else if( view == removeAll ) {
            // Remove All sets only key 16385 to 1 and runs the action synchronously, without the
            // progress dialog or autosave block that OK uses.
            set.setInt(16385, 2 , 1 );
            
            actor.execute(set);
            
            dialog.dismiss();
        }

    }
    


    /**
     * Registers the task with the HCell host and blocks autosave before starting it;
     * ApplyTask.onPostExecute undoes both, so the context must be an HCell. Always returns true.
     */
    public boolean ActionAsyncTaskExecute(){
        ApplyTask applyTask = new ApplyTask();

        ((HCell)context).setAsyncTask(applyTask);
        ((HCell)context).getAutoSaveManager().autoSaveBlocked = true;
        applyTask.execute(new Void[0]);

        return true;
    }

    /**
     * Shows a progress dialog, copies the widget state into the shared parameter set and runs the
     * action in doInBackground, then clears the host's task, unblocks autosave and closes both
     * dialogs.
     */
    public final class ApplyTask extends AsyncTask {
        private ProgressDialog progressDialog = null;


        @Override
        protected final void onPreExecute() {
            progressDialog = new ProgressDialog(context);

            String strProgressMessage = context.getResources().getString(R.string.IDS_InProgress);
            progressDialog.setMessage(strProgressMessage);

            // Neither the back key nor an outside touch can close it while the action runs.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected final Object doInBackground(Object... params) {

            // The group index is stored as-is because groupItem holds the 16390 names in their
            // array order.
            set.setInt(16386, 5, groupItem.getSelectedIndex() );
            
            //replace
            set.setInt(16391, 2 , replace.getControlChecked() == 1 ?  1 : 0 );
            
            
            //pagebreak
            set.setInt(16392, 2 , page.getControlChecked() == 1 ?  1 : 0 );
            
            
            //summary
            set.setInt(16393, 2 , summary.getControlChecked() == 1 ?  1 : 0 );
            
            
            //visible
            set.setInt(16394, 2 , visible.getControlChecked() == 1 ?  1 : 0 );
            
            
            //subTotal
            int selectedCount = subtotalItem.getSelectedCount();
            
            // The array is sized to the selection count and attached before it is filled. Each
            // slot gets one selected row index, in the order the list's selection iteration
            // returns them; rows 1 and 3 selected give slots 1 and 3. A slot whose index comes
            // back negative is left unset.
            HncParameterArray itemArray = new HncParameterArray(selectedCount);
            set.setItemArray(16389, itemArray);
            
            int index = subtotalItem.getSelectedIndex();
            
            for (int i = 0; i < selectedCount; i++) {
                if (index >= 0 ) {
                    itemArray.setInt(i, 4, index);
                }
                index = subtotalItem.getNextSelectedIndex();
            }

            //pfunc: maps the combo index to the engine's function code
            index = useFucntion.getSelectedIndex();
            // The assert runs only when assertions are enabled, so the check below clamps any
            // out-of-range index to 0, the IDS_TOTAL entry.
            assert (index >= 0 && index <= 10);
            if(index < 0 || index > 10){
                index = 0;
            }
            String selectString = useFucntion.getItem(index);

            // Inverse of the table in getControls: index 0 becomes code 9 and index 6 becomes code
            // 2, so reopening the dialog reselects the same item.
            switch (index) {
                case 0 :
                    index = 9;
                    break;
                case 1 :
                    index = 3;
                    break;
                case 2 :
                    index = 1;
                    break;
                case 3 :
                    index = 4;
                    break;
                case 4 :
                    index = 5;
                    break;
                case 5 :
                    index = 6;
                    break;
                case 6 :
                    index = 2;
                    break;
                case 7 :
                    index = 7;
                    break;
                case 8 :
                    index = 8;
                    break;
                case 9 :
                    index = 10;
                    break;
                case 10 :
                    index = 11;
                    break;
            }
            
            set.setInt(16387, 4 , index );
            
            // The chosen item's caption is stored under 16388 alongside its code under 16387.
            set.setString(16388, selectString );

            actor.execute(set);

            return null;
        }

        @Override
        protected final void onPostExecute(Object result) {
            ((HCell)context).setAsyncTask(null);
            ((HCell)context).getAutoSaveManager().autoSaveBlocked = false;
            // The progress dialog closes first, then the subtotal dialog, both on the UI thread
            // after the action has returned.
            progressDialog.dismiss();
            dialog.dismiss();
        }

    }


}
