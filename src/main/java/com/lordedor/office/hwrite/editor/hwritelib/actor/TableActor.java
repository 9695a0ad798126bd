/*
 * Handlers for table commands in the document editor: each nested class implements IActor, or
 * extends DlgActor, and when its control fires it usually checks available() and then calls one
 * WriteInterface method with the activity's document id. Border, pen and shading actors share
 * state through default SharedPreferences keys: the pen actors store style, width and colour, and
 * changeCellBorder reads them later. Two static fields carry the last border list index and the
 * last border colour picker between instances. The three dialog actors fill spins and checks from
 * a status object read through WriteInterface and, on OK, send -1.0F for every margin left
 * unchanged.
 */
package com.lordedor.office.hwrite.editor.hwritelib.actor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.SplitCellDlg;
import com.tf.common.util.algo.SparseArray;
import com.tf.common.util.UnitConverter;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteConstants;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.CellFormatStatus;
import com.tf.thinkdroid.write.ni.ui.TableFormatStatus;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.util.ArrayList;

/**
 * Container for the actors; they are non-static inner classes, so each one needs a TableActor
 * instance and can call its private available() check and the two static fields below.
 */
public class TableActor
{
    /**
     * Index of the border list entry last pressed in TableBorderListActor. TableBorderActor
     * reapplies this index, so the plain border button repeats the latest list choice. It is
     * static, so every TableActor instance and every document share it. The start value 1 maps to
     * apply type 12 in changeCellBorder.
     */
    public static int TABLEBORDER_LIST_INDEX = 1;

    /**
     * Colour picker last used by CellSolidPenListActor, kept so CellEmptyPenActor can show white
     * on it after storing a transparent pen. It stays null until a solid pen colour has been
     * picked, and because it is static the reference to that control outlives the actor that set
     * it.
     */
    private static ColorPickerCtrl borderColorPicker;
    
    public TableActor()
    {
    }
    
    /**
     * Gate used by the actors that change the document. It returns true only when the context is
     * an AbstractWriteActivity and the native WriteInterface reports canEditTable for that
     * activity's document id. Any other context yields false, so the caller skips its edit without
     * raising an error.
     */
    private boolean available(Context context)
    {
        if (context instanceof AbstractWriteActivity) {
            AbstractWriteActivity activity = (AbstractWriteActivity)context;
            // Here the native singleton is cast to WriteInterface; some actors below instead ask
            // the activity for getWriteInterface().
            WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
            if (writeInterface.canEditTable(activity.getDocId()))
                return true;
        }
        return false;
    }
    
    /**
     * Opens the split-cell dialog: SplitCellDlg receives this actor through show(this) and handles
     * the rest. preview always declines with false.
     */
    public class SplitCellActor extends DlgActor
    {
        @Override
        public boolean run()
        {
            SplitCellDlg dlg = new SplitCellDlg();
            dlg.show(this);
            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData)
        {
            return false;
        }
    }

    /**
     * Selects a table cell by calling selectCell with the fixed arguments 0, 0 and true for the
     * activity's document.
     */
    public class SelectCellActor implements IActor
    {
        @Override
        public boolean run(IControl control)
        {
            Context context = ((Button)control).getContext();
            if (available(context)) {
                // Declared final because the anonymous Runnable below captures activity.
                final AbstractWriteActivity activity = (AbstractWriteActivity)context;
                // With a hardware keyboard attached the selection runs at once. Otherwise the call
                // is wrapped in a Runnable and handed to hideSoftKeyboard, which leaves it to that
                // method to run the selection.
                if (activity.hasAttachedKeyboardDevice()) {
                    activity.getWriteInterface().selectCell(activity.getDocId(), 0, 0, true);
                } else {
                    activity.hideSoftKeyboard(new Runnable(){
                        public void run() {
                            activity.getWriteInterface().selectCell(activity.getDocId(), 0, 0, true);
                        }
                    });
                }
            }
            // Returns true whether or not the table was editable and the selection was made.
            return true;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Merges cells through mergeCells. Only the document id is passed; no cell range is supplied
     * from this side.
     */
    public class MergeCellActor implements IActor
    {
        @Override
        public boolean run(IControl control)
        {
            // The control must be a Button; any other control type here throws ClassCastException
            // at this cast.
            Context context = ((Button)control).getContext();
            if (available(context)) {
                AbstractWriteActivity activity = (AbstractWriteActivity)context;
                WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
                writeInterface.mergeCells(activity.getDocId());
            }
            return true;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Deletes a column with deleteColumn. Like the other structural actors, it does nothing when
     * available() is false and still returns true.
     */
    public class RemoveColActor implements IActor
    {
        @Override
        public  boolean run(IControl control)
        {
            Context context = ((Button)control).getContext();
            if (available(context)) {
                AbstractWriteActivity activity = (AbstractWriteActivity)context;
                WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
                writeInterface.deleteColumn(activity.getDocId());
            }
            return true;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Deletes a row with deleteRow, under the same available() gate and with the same true result.
     */
    public class RemoveRowActor implements IActor
    {
        @Override
        public boolean run(IControl control)
        {
            Context context = ((Button)control).getContext();
            if (available(context)) {
                AbstractWriteActivity activity = (AbstractWriteActivity)context;
                WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
                writeInterface.deleteRow(activity.getDocId());
            }
            return true;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

    }


    /**
     * The "Next" actors insert after the current position (insertColumnRight here, insertRowBelow
     * further on), and the "Prev" actors insert before it (insertColumnLeft, insertRowAbove).
     */
    public class InsertColNextActor implements IActor
    {
        @Override
        public  boolean run(IControl control)
        {
            Context context = ((Button)control).getContext();
            if (available(context)) {
                AbstractWriteActivity activity = (AbstractWriteActivity)context;
                WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
                writeInterface.insertColumnRight(activity.getDocId());
            }
            return true;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Inserts a column through insertColumnLeft, gated by available().
     */
    public class InsertColPrevActor implements IActor
    {
        @Override
        public  boolean run(IControl control)
        {
            Context context = ((Button)control).getContext();
            if (available(context)) {
                AbstractWriteActivity activity = (AbstractWriteActivity)context;
                WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
                writeInterface.insertColumnLeft(activity.getDocId());
            }
            return true;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Inserts a row through insertRowBelow, gated by available().
     */
    public class InsertRowNextActor implements IActor
    {
        @Override
        public  boolean run(IControl control)
        {
            Context context = ((Button)control).getContext();
            if (available(context)) {
                AbstractWriteActivity activity = (AbstractWriteActivity)context;
                WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
                writeInterface.insertRowBelow(activity.getDocId());
            }
            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Inserts a row through insertRowAbove, gated by available().
     */
    public class InsertRowPrevActor implements IActor
    {
        @Override
        public  boolean run(IControl control)
        {
            Context context = ((Button)control).getContext();
            if (available(context)) {
                AbstractWriteActivity activity = (AbstractWriteActivity)context;
                WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
                writeInterface.insertRowAbove(activity.getDocId());
            }
            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Base class for the two border actors. It holds changeCellBorder, which turns a border list
     * index and the control's selection state into a single native changeCellBorder call, using
     * the pen settings saved in preferences.
     */
    class WriteTableBorderActor
    {
        private WriteTableBorderActor()
        {
        }

        /**
         * Reads the pen style, colour and width saved by the pen panel actors and uses style 196
         * when the chosen border is being switched off. It maps borderType 0 to 11 onto native
         * apply codes. Nothing happens unless the context passes available(). A borderType outside
         * 0 to 11 shows a "Non Supported" alert and returns before the native call.
         */
        protected void changeCellBorder(Context context, int borderType, IControl control)
        {
            if (!available(context)) return;

            // isChecked decides whether the border is added or removed. For control types other
            // than Button and List it stays false, which leads to the removal style.
            boolean isChecked = false;
            if (control instanceof Button) {
                Button unselectable = (Button)control;
                // isChecked is the inverse of the button's selected flag: a selected button gives
                // false, so style 196 is sent.
                isChecked = unselectable.isControlSelected() ? false : true;
            } else if (control instanceof List) {
                List list = (List) control;
                // For a list, the border counts as on when borderType is the selected index or
                // appears among the further indexes returned by getNextSelectedIndex. Example: for
                // borderType 1 with selected index 3, the first test fails; the loop then stops
                // with isChecked true at an index equal to 1, or ends at -1 with isChecked still
                // false.
                isChecked = list.getSelectedIndex() == borderType;
                if (!isChecked) {
                    int index = 0;
                    while ((index = list.getNextSelectedIndex()) != -1) {
                        if (index == borderType) {
                            isChecked = true;
                            break;
                        }
                    }
                }
            }

            AbstractWriteActivity activity = (AbstractWriteActivity)context;
            WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();

            // applyType stays -1 only in the default branch. The switch is a fixed remapping, for
            // example borderType 0 → 11, 2 → 10, 3 → 0, 5 → 3 and 6 → 2, so list order and native
            // code order differ.
            int applyType = -1;
            switch (borderType) {
            case 0:
                applyType = 11;
                break;
            case 1:
                applyType = 12;
                break;
            case 2:
                applyType = 10;
                break;
            case 3:
                applyType = 0;
                break;
            case 4:
                applyType = 1;
                break;
            case 5:
                applyType = 3;
                break;
            case 6:
                applyType = 2;
                break;
            case 7:
                applyType = 4;
                break;
            case 8:
                applyType = 5;
                break;
            case 9:
                applyType = 6;
                break;
            case 10:
                applyType = 7;
                break;
            case 11:
                applyType = 8;
                break;
            default:
                // The alert is shown here, before the preferences are read; the early return
                // further down then skips the native call.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Non Supported");
                builder.show();
                break;
            }

            // Defaults apply when no pen was ever chosen: style 1, Color.BLACK and width 0.5f.
            // These keys are written by CellDashStyleListActor, CellPenWidthStyleListActor,
            // CellSolidPenListActor and CellEmptyPenActor.
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            int style = pref.getInt("TableBorderStyle", 1);
            int color = pref.getInt("TableBorderColor", Color.BLACK);
            float thickness = pref.getFloat("TableBorderWidth", 0.5f);

            // Turning a border off uses the same native call, with style 196 in place of the saved
            // style; the saved colour and width are still sent.
            if (!isChecked) style = 196;

            // Checked only after the preference reads, so an unsupported type never reaches the
            // native side.
            if (applyType == -1) return;

            // The float width passes through pointsToTwipsRounded, so the native call gets a whole
            // number. At 20 twips per point, the default 0.5f becomes 10.
            writeInterface.changeCellBorder(activity.getDocId(), style, UnitConverter.pointsToTwipsRounded(thickness), color, applyType);
        }
    }

    /**
     * Reapplies the border last picked from the list (TABLEBORDER_LIST_INDEX), using this
     * control's own selection state. The context comes from ControlUtil.toView, so this actor does
     * not need a Button.
     */
    public class TableBorderActor extends WriteTableBorderActor implements IActor
    {
        @Override
        public boolean run(IControl control)
        {
            View view = ControlUtil.toView(control);
            changeCellBorder(view.getContext(), TABLEBORDER_LIST_INDEX, control);
            return false;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Applies the pressed list entry as a border and records its index in the static field, so the
     * companion button repeats it.
     */
    public class TableBorderListActor extends WriteTableBorderActor implements IActor
    {
        @Override
        public boolean run(IControl control)
        {
            List list = (List)control;
            // getPressedIndex is the entry just tapped. It is stored before the call so that this
            // run and later TableBorderActor runs use the same value.
            TABLEBORDER_LIST_INDEX = list.getPressedIndex();
            // This must run before setUnselectAll, because changeCellBorder reads the list's
            // selection to decide on or off. If the selection were cleared first, it would always
            // send style 196.
            changeCellBorder(list.getContext(), TABLEBORDER_LIST_INDEX, control);
            list.setUnselectAll();
            // The list context is cast to HWrite without a check, so this actor works only inside
            // that activity. updateView(1) refreshes the UI after the selection has been cleared.
            HWrite context = (HWrite)list.getContext();
            context.getUpdateManager().updateView(1);
            return true;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class SelectAllColCellActor implements IActor
    {
        @Override
        public boolean run(IControl control)
        {
            return false;
        }
        
        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    public class SelectAllRowCellActor implements IActor
    {
        @Override
        public boolean run(IControl control)
        {
            return false;
        }
        
        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }
    
    /**
     * Applies a built-in table style chosen from one of two gallery lists. The list's view id
     * tells which group was pressed, and the group plus the selected index give a position in a
     * fixed list of 38 style names, which is sent by name to changeTableStyle.
     */
    public class WriteTableStyleListActor implements IActor {
        private final String GROUP1 = "{IDC_TableStyleListGroup1}";
        private final String GROUP2 = "{IDC_TableStyleListGroup2}";
        
        /**
         * Maps each gallery list's view id to its group number, GROUP1's id to 0 and GROUP2's id
         * to 1; it is filled once in the constructor.
         */
        private SparseArray<Integer> tableStyleListMap = new SparseArray<Integer>();
        private ArrayList<String> mStyleNameList;
        
        public WriteTableStyleListActor() {
            // The name list and the id map are built when the actor is constructed, so FrameEngine
            // must already have a frame activity and a string manager at that point.
            mStyleNameList = getsStyleNameList();

            Activity activity = FrameEngine.getInstance().getFrameActivity();
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            
            tableStyleListMap.append(stringManager.getIdByString(activity, GROUP1), Integer.valueOf(0));
            tableStyleListMap.append(stringManager.getIdByString(activity, GROUP2), Integer.valueOf(1));
        }
        
        @Override
        public boolean run(IControl control) {
            List list = (List)control;
            Context context = list.getContext();
            if (available(context)) {
                int viewId = control.getViewId();
                // Finds which gallery group sent the event, keyed by the pressed list's view id.
                int pressedGroupType = tableStyleListMap.getValue(viewId, null);
                
                HWrite activity = (HWrite)context;
                WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
                int index;
                
                // Group 0 indexes the name list directly, so its entries start at "Table Grid" and
                // "Box Title". Any other group skips those two and counts rows of six: index =
                // 6*(group-1) + selected + 2. Example: group 1 with selected 3 gives 0 + 5 →
                // "Light Shading Accent 3"; selected 6 gives 8 → "Light Grid".
                switch (pressedGroupType) {
                case 0:
                    index = list.getSelectedIndex(); 
                    break;
                default:
                    index = (6*(pressedGroupType-1)) + (list.getSelectedIndex() + 2);
                    break;
                }
                // Valid positions are 0 to 37; ArrayList.get throws for any index outside that
                // range.
                String styleName = mStyleNameList.get(index);
                writeInterface.changeTableStyle(activity.getDocId(), styleName);
            }
            return true;
        }
        
        /**
         * Builds the ordered name list, where each base style is followed by the five numbered
         * variants from addStyle. Example positions: 2 "Light Shading", 3 to 7 "Light Shading
         * Accent 1" to "5", 8 "Light Grid", 33 to 37 "Medium Grid 3 Accent 1" to "5". The index
         * formula in run depends on this order, so inserting a name shifts every later mapping.
         */
        private ArrayList<String> getsStyleNameList() {
            ArrayList<String> styleMap = new ArrayList<String>();
            styleMap.add("Table Grid");
            styleMap.add("Box Title");
            styleMap.add("Light Shading");
            addStyle("Light Shading Accent", styleMap);
            styleMap.add("Light Grid");
            addStyle("Light Grid Accent", styleMap);
            styleMap.add("Light List");
            addStyle("Light List Accent", styleMap);
            styleMap.add("Medium Shading 1");
            addStyle("Medium Shading 1 Accent", styleMap);
            styleMap.add("Medium Grid 2");
            addStyle("Medium Grid 2 Accent", styleMap);
            styleMap.add("Medium Grid 3");
            addStyle("Medium Grid 3 Accent", styleMap);
            return styleMap;
        }
        
        /**
         * Appends styleName followed by " 1" to " 5", always five entries; for example, "Light
         * Grid Accent 1" through "Light Grid Accent 5".
         */
        private void addStyle(String styleName, ArrayList<String> list) {
            for(int i=1; i<=5; i++) {
                list.add(styleName + " " + i);
            }
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Selects the whole table with selectTable(docId, 0, 0, true). Like SelectCellActor, it defers
     * through hideSoftKeyboard when no hardware keyboard is attached. The context is cast to
     * AbstractWriteActivity before available() runs, so the control must belong to a write
     * activity.
     */
    public class SelectTableActor implements IActor
    {
        @Override
        public boolean run(IControl control)
        {
            final AbstractWriteActivity activity = (AbstractWriteActivity)((Button)control).getContext();
            if (available(activity)) {
                // Fetched once from the activity and declared final so the Runnable can call it.
                final WriteInterface writeInterface = activity.getWriteInterface();
                if (activity.hasAttachedKeyboardDevice()) {
                    writeInterface.selectTable(activity.getDocId(), 0, 0, true);
                } else {
                    activity.hideSoftKeyboard(new Runnable(){
                        public void run() {
                            writeInterface.selectTable(activity.getDocId(), 0, 0, true);
                        }
                    });
                }
            }
            return true;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Deletes the table through deleteTable. It reads the context with getViewContext, so it
     * accepts any IControl rather than only a Button.
     */
    public class DeleteTableActor implements IActor
    {
        @Override
        public boolean run(IControl control)
        {
            Context context = control.getViewContext();
            if (available(context)) {
                AbstractWriteActivity activity = (AbstractWriteActivity)context;
                WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
                writeInterface.deleteTable(activity.getDocId());
            }
            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class DeleteCellActor implements IActor
    {
        @Override
        public boolean run(IControl control)
        {
            Context context = control.getViewContext();
            available(context);
            return true;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    //cell border panel
    public class CellPenWidthStyleListActor implements IActor
    {
        /**
         * Stores the chosen border width under TableBorderWidth; nothing is drawn until a border
         * actor later reads it. CellDashStyleListActor overwrites the same key whenever a dash
         * style is picked.
         */
        @Override
        public boolean run(IControl control)
        {
            List list = (List)control;
            int index = list.getSelectedIndex();

            // Index to width: 0 → 0.25, 1 → 0.5, 2 → 0.75, 3 → 1.0, and so on up to 8 → 6.0, per
            // getWidth.
            float width = getWidth(index);
            Context context = control.getViewContext();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor prefEditor = pref.edit();
            prefEditor.putFloat("TableBorderWidth", width);
            // commit writes synchronously, so the value is in place before any border action that
            // follows.
            prefEditor.commit();

            // Calls setEndPointDismiss(true) on the popup holding this control; when
            // getPopupFromControl returns null, that step is skipped.
            Popup popup = FrameEngine.getInstance().getFrame().getPopupManager().getPopupFromControl(control);
            if (popup != null) popup.setEndPointDismiss(true);

            return true;
        }

        /**
         * Index 0, and any index outside 0 to 8 including -1, keeps the starting 0.25f; the other
         * cases follow the switch, for example index 5 → 2.25f.
         */
        private float getWidth(int index)
        {
            float width = 0.25f;
            switch(index)
            {
                case 0:
                    break;
                case 1:
                    width = 0.5f;
                    break;
                case 2:
                    width = 0.75f;
                    break;
                case 3:
                    width = 1.0f;
                    break;
                case 4:
                    width = 1.5f;
                    break;
                case 5:
                    width = 2.25f;
                    break;
                case 6:
                    width = 3.0f;
                    break;
                case 7:
                    width = 4.5f;
                    break;
                case 8:
                    width = 6.0f;
                    break;
            }
            return width;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Stores the chosen border line style, resets the border width to match it, and then refreshes
     * the UI through HWrite's update manager.
     */
    public class CellDashStyleListActor implements IActor {
        @Override
        public boolean run(IControl control)
        {
            List list = (List)control;

            Context context = control.getViewContext();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor prefEditor = pref.edit();

            int index = list.getSelectedIndex();
            // getStyle remaps the list index; for example 1 → 4, 5 → 3 and 6 → 18.
            int style = getStyle(index);
            prefEditor.putInt("TableBorderStyle", style);
            // Styles 18 and 19 (list indexes 6 and 7) get width 0.75f, and every other style gets
            // 0.5f. This replaces any width chosen earlier, so a width choice survives only if it
            // is made after the dash style.
            if (style == 18 || style == 19) {
                prefEditor.putFloat("TableBorderWidth", 0.75f);
            } else {
                prefEditor.putFloat("TableBorderWidth", 0.5f);
            }
            prefEditor.commit();

            Popup popup = FrameEngine.getInstance().getFrame().getPopupManager().getPopupFromControl(control);
            if (popup != null) popup.setEndPointDismiss(true);
            // Unchecked cast: the list must live in an HWrite activity.
            HWrite hwrite = (HWrite)list.getContext();
            hwrite.getUpdateManager().updateView(1);

            return true;
        }

        /**
         * Indexes 0 to 7 map to 1, 4, 5, 6, 7, 3, 18 and 19. Any other index falls back to 1, the
         * same value as index 0 and as the style default in changeCellBorder.
         */
        private int getStyle(int index)
        {
            int style = 1;
            switch (index)
            {
            case 0:
                style = 1;
                break;
            case 1:
                style = 4;
                break;
            case 2:
                style = 5;
                break;
            case 3:
                style = 6;
                break;
            case 4:
                style = 7;
                break;
            case 5:
                style = 3;
                break;
            case 6:
                style = 18;
                break;
            case 7:
                style = 19;
                break;
            }
            return style;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Saves the picked colour as TableBorderColor and stores the picker in the static field, so
     * CellEmptyPenActor can reset its display later.
     */
    public class CellSolidPenListActor implements IActor {
        @Override
        public boolean run(IControl control)
        {
            ColorPickerCtrl colorpickercntl = (ColorPickerCtrl)control;
            // Assigned before the preference write; the reference outlives this call because the
            // field is static.
            borderColorPicker = colorpickercntl;

            Context context = control.getViewContext();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor prefEditor = pref.edit();
            prefEditor.putInt("TableBorderColor", colorpickercntl.getColor());
            prefEditor.commit();

            Popup popup = FrameEngine.getInstance().getFrame().getPopupManager().getPopupFromControl(control);
            if (popup != null) popup.setEndPointDismiss(true);

            return true;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Selects a transparent border pen by storing Color.TRANSPARENT, then shows white on the
     * last-used picker if one was recorded. No native call is made here; the next border action
     * picks up the transparent colour.
     */
    public class CellEmptyPenActor implements IActor {
        @Override
        public boolean run(IControl control)
        {
            Context context = control.getViewContext();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor prefEditor = pref.edit();
            prefEditor.putInt("TableBorderColor", Color.TRANSPARENT);
            prefEditor.commit();
            // borderColorPicker is null until CellSolidPenListActor has run once, which is why it
            // is checked here.
            if (borderColorPicker != null) borderColorPicker.setColor(Color.WHITE);
            return true;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Shades the selected cells with the picker's colour through changeCellShadeColor and saves
     * the colour under CellSolidColor. The preference is written only when available() passes, so
     * a refused edit leaves the stored colour as it was.
     */
    public class CellSolidBrushListActor implements IActor
    {
        @Override
        public boolean run(IControl control)
        {
            ColorPickerCtrl colorpickercntl = (ColorPickerCtrl)control;
            Context context = colorpickercntl.getContext();
            if (available(context)) {
                AbstractWriteActivity activity = (AbstractWriteActivity)context;
                WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
                int color = colorpickercntl.getColor();
                if (color == Color.WHITE) color = Color.WHITE;
                writeInterface.changeCellShadeColor(activity.getDocId(), color);
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor prefEditor = pref.edit();
                prefEditor.putInt("CellSolidColor", color);
                prefEditor.commit();
            }
            return true;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Clears cell shading by sending Color.TRANSPARENT, and stores the same value under
     * CellSolidColor so the saved shade matches what was applied.
     */
    public class CellEmptyBrushActor implements IActor {
        @Override
        public boolean run(IControl control)
        {
            Context context = ((Button)control).getContext();
            if (available(context)) {
                AbstractWriteActivity activity = (AbstractWriteActivity)context;
                WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
                writeInterface.changeCellShadeColor(activity.getDocId(), Color.TRANSPARENT);
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor prefEditor = pref.edit();
                prefEditor.putInt("CellSolidColor", Color.TRANSPARENT);
                prefEditor.commit();
            }
            return true;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    // cell align
    public class CellAlignmentTopLeftActor implements IActor {
        /**
         * This and the eight actors after it each send one WriteConstants CellAlignmentAction
         * constant to changeCellAlignment, using the activity's getWriteInterface(). Unlike the
         * structural actors, they return false even after making a change.
         */
        @Override
        public boolean run(IControl control) 
        {
            Context context = ((Button)control).getContext();
            if (available(context)) {
                AbstractWriteActivity activity = (AbstractWriteActivity)context;
                WriteInterface writeInterface = activity.getWriteInterface();
                writeInterface.changeCellAlignment(activity.getDocId(), WriteConstants.NativeAction.CellAlignmentAction.TOP_LEFT);
            }
            return false;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class CellAlignmentTopCenterActor implements IActor {
        @Override
        public boolean run(IControl control)
        {
            Context context = ((Button)control).getContext();
            if (available(context)) {
                AbstractWriteActivity activity = (AbstractWriteActivity)context;
                WriteInterface writeInterface = activity.getWriteInterface();
                writeInterface.changeCellAlignment(activity.getDocId(), WriteConstants.NativeAction.CellAlignmentAction.TOP_CENTER);
            }
            return false;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class CellAlignmentTopRightActor implements IActor {
        @Override
        public boolean run(IControl control)
        {
            Context context = ((Button)control).getContext();
            if (available(context)) {
                AbstractWriteActivity activity = (AbstractWriteActivity)context;
                WriteInterface writeInterface = activity.getWriteInterface();
                writeInterface.changeCellAlignment(activity.getDocId(), WriteConstants.NativeAction.CellAlignmentAction.TOP_RIGHT);
            }
            return false;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class CellAlignmentCenterLeftActor implements IActor
    {
        @Override
        public boolean run(IControl control)
        {
            Context context = ((Button)control).getContext();
            if (available(context)) {
                AbstractWriteActivity activity = (AbstractWriteActivity)context;
                WriteInterface writeInterface = activity.getWriteInterface();
                writeInterface.changeCellAlignment(activity.getDocId(), WriteConstants.NativeAction.CellAlignmentAction.CENTER_LEFT);
            }
            return false;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * The middle-centre variant; it uses the plain CENTER constant.
     */
    public class CellAlignmentCenterActor implements IActor {
        @Override
        public boolean run(IControl control)
        {
            Context context = ((Button)control).getContext();
            if (available(context)) {
                AbstractWriteActivity activity = (AbstractWriteActivity)context;
                WriteInterface writeInterface = activity.getWriteInterface();
                writeInterface.changeCellAlignment(activity.getDocId(), WriteConstants.NativeAction.CellAlignmentAction.CENTER);
            }
            return false;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class CellAlignmentCenterRightActor implements IActor {
        @Override
        public boolean run(IControl control)
        {
            Context context = ((Button)control).getContext();
            if (available(context)) {
                AbstractWriteActivity activity = (AbstractWriteActivity)context;
                WriteInterface writeInterface = activity.getWriteInterface();
                writeInterface.changeCellAlignment(activity.getDocId(), WriteConstants.NativeAction.CellAlignmentAction.CENTER_RIGHT);
            }
            return false;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class CellAlignmentBottomLeftActor implements IActor {
        @Override
        public boolean run(IControl control)
        {
            Context context = ((Button)control).getContext();
            if (available(context)) {
                AbstractWriteActivity activity = (AbstractWriteActivity)context;
                WriteInterface writeInterface = activity.getWriteInterface();
                writeInterface.changeCellAlignment(activity.getDocId(), WriteConstants.NativeAction.CellAlignmentAction.BOTTOM_LEFT);
            }
            return false;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class CellAlignmentBottomCenterActor implements IActor {
        @Override
        public boolean run(IControl control)
        {
            Context context = ((Button)control).getContext();
            if (available(context)) {
                AbstractWriteActivity activity = (AbstractWriteActivity)context;
                WriteInterface writeInterface = activity.getWriteInterface();
                writeInterface.changeCellAlignment(activity.getDocId(), WriteConstants.NativeAction.CellAlignmentAction.BOTTOM_CENTER);
            }
            return false;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    public class CellAlignmentBottomRightActor implements IActor
    {
        @Override
        public boolean run(IControl control)
        {
            Context context = ((Button)control).getContext();
            if (available(context)) {
                AbstractWriteActivity activity = (AbstractWriteActivity)context;
                WriteInterface writeInterface = activity.getWriteInterface();
                writeInterface.changeCellAlignment(activity.getDocId(), WriteConstants.NativeAction.CellAlignmentAction.BOTTOM_RIGHT);
            }
            return false;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Evens out column widths through distributeTableColumns. The next actor does the same for
     * rows through distributeTableRows.
     */
    public class AlignCellHorizSpaceEqualActor implements IActor
    {
        @Override
        public boolean run(IControl control)
        {
            Context context = ((Button)control).getContext();
            if (available(context)) {
                AbstractWriteActivity activity = (AbstractWriteActivity)context;
                WriteInterface writeInterface = activity.getWriteInterface();
                writeInterface.distributeTableColumns(activity.getDocId());
            }
            return false;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Row counterpart of the previous actor, calling distributeTableRows under the same
     * available() gate.
     */
    public class AlignCellVertSpaceEqualActor implements IActor
    {
        @Override
        public boolean run(IControl control)
        {
            Context context = ((Button)control).getContext();
            if (available(context)) {
                AbstractWriteActivity activity = (AbstractWriteActivity)context;
                WriteInterface writeInterface = activity.getWriteInterface();
                writeInterface.distributeTableRows(activity.getDocId());
            }
            return false;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
    }

    /**
     * Shows the table options dialog for cell margins and cell spacing. It reads a
     * TableFormatStatus, converts each value from unit code 0 to unit code 3 for the spins, and on
     * OK converts back and calls changeTableCellOptions with the table flag true. The activity
     * cast comes before available(), so the control must be in a write activity.
     */
    public class TableOptionsActor implements IActor
    {
        @Override
        public boolean run(IControl control)
        {
            final AbstractWriteActivity activity = (AbstractWriteActivity)((Button)control).getContext();
            if (!available(activity)) return false;

            final Loader loader = Loader.getInstance();
            // The layout is found by its UX XML file name and loaded as a Dialog. The ids below
            // are resolved from "{IDC_...}" strings and must exist in that layout.
            int rid = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(activity, "hwrite_dlg_table_options.xml");
            final Dialog dialog = loader.loadDialog(activity, rid);

            StringManager sm = FrameEngine.getInstance().getStringManager();

            int okId = sm.getIdByString(activity, "{IDC_Ok}");
            int cancelId = sm.getIdByString(activity, "{IDC_Cancel}");

            int topMarginId = sm.getIdByString(activity, "{IDC_SPIN_TopMargin}");
            int leftMarginId = sm.getIdByString(activity, "{IDC_SPIN_LeftMargin}");
            int bottomMarginId = sm.getIdByString(activity, "{IDC_SPIN_BottomMargin}");
            int rightMarginId = sm.getIdByString(activity, "{IDC_SPIN_RightMargin}");
            int allowCellSpacingId = sm.getIdByString(activity, "{IDC_CHECK_AllowCellSpacing}");
            int cellSpacingId = sm.getIdByString(activity, "{IDC_SPIN_CellSpacing}");

            final TableFormatStatus tableFormatMgr = new TableFormatStatus();
            WriteInterface writeInterface = activity.getWriteInterface();
            // Fills tableFormatMgr in place with the current table's margins and spacing; it is
            // used only to set up the controls.
            writeInterface.getTableFormatStatus(activity.getDocId(), tableFormatMgr);

            Button ok = (Button)dialog.findById(okId);
            Button cancel = (Button)dialog.findById(cancelId);

            final Spin top = (Spin)dialog.findById(topMarginId);
            final Spin left = (Spin)dialog.findById(leftMarginId);
            final Spin bottom = (Spin)dialog.findById(bottomMarginId);
            final Spin right = (Spin)dialog.findById(rightMarginId);
            final Check allowCellSpacing = (Check)dialog.findById(allowCellSpacingId);
            final Spin cellSpacing = (Spin)dialog.findById(cellSpacingId);

            // Cell Margin
            top.setCur(UnitConverter.convertUnit(0, tableFormatMgr.mTcMarTop, 3));
            left.setCur(UnitConverter.convertUnit(0, tableFormatMgr.mTcMarLeft, 3));
            bottom.setCur(UnitConverter.convertUnit(0, tableFormatMgr.mTcMarBottom, 3));
            right.setCur(UnitConverter.convertUnit(0, tableFormatMgr.mTcMarRight, 3));

            //CellSpacing
            allowCellSpacing.setControlChecked((tableFormatMgr.mCellSpacing > 0) ? 1 : 2);
            // Check state uses 1 for ticked and 2 for unticked. Spacing above zero ticks the box,
            // and the spin is enabled only while the box is ticked.
            cellSpacing.setEnabled(allowCellSpacing.getControlChecked() == 1);
            // Math.max turns a negative converted spacing into 0, so the spin never starts below
            // zero.
            cellSpacing.setCur(Math.max(0, UnitConverter.convertUnit(0, tableFormatMgr.mCellSpacing, 3)));
            // Keeps the spin's enabled state matched to the box while the dialog is open.
            allowCellSpacing.setOnCheckedListener(new Check.OnCheckedListener() {
                @Override
                public boolean onCheckedChanged(Check control, int oldStatus)
                {
                    cellSpacing.setEnabled(allowCellSpacing.getControlChecked() == 1);
                    return true;
                }
            });

            // Initial values are read back from the spins after setCur rather than taken from the
            // status object, so the OK comparison is against exactly what was displayed, even if
            // the spin rounded or limited the value.
            final double initialLeft = left.getCur();
            final double initialTop = top.getCur();
            final double initialBottom = bottom.getCur();
            final double initialRight = right.getCur();
            
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // A new status is built for sending. A margin that is do-not-care or unchanged
                    // is sent as -1.0F instead of a converted value. Example: top shown as 5.0 and
                    // still 5.0 gives mTcMarTop = -1.0F; top edited to 6.0 gives convertUnit(3,
                    // 6.0f, 0).
                    TableFormatStatus tfs = new TableFormatStatus();
                    if (top.getDoNotCare() || (initialTop == top.getCur()))
                        tfs.mTcMarTop = -1.0F;
                    else 
                        tfs.mTcMarTop = UnitConverter.convertUnit(3, (float)top.getCur(), 0);

                    if (left.getDoNotCare() || (initialLeft == left.getCur()))
                        tfs.mTcMarLeft = -1.0F;
                    else
                        tfs.mTcMarLeft = UnitConverter.convertUnit(3, (float)left.getCur(), 0);

                    if (bottom.getDoNotCare() || (initialBottom == bottom.getCur()))
                        tfs.mTcMarBottom = -1.0F;
                    else
                        tfs.mTcMarBottom = UnitConverter.convertUnit(3, (float)bottom.getCur(), 0);

                    if (right.getDoNotCare() || (initialRight == right.getCur()))
                        tfs.mTcMarRight = -1.0F;
                    else
                        tfs.mTcMarRight = UnitConverter.convertUnit(3, (float)right.getCur(), 0);

                    // Spacing has no unchanged check: when the box is ticked, the current spin
                    // value is always converted and truncated to int, and when it is unticked, 0
                    // is sent.
                    if  (allowCellSpacing.getControlChecked() == 1)
                        tfs.mCellSpacing = (int)UnitConverter.convertUnit(3, (float)cellSpacing.getCur(), 0);
                    else 
                        tfs.mCellSpacing = 0;

                    // true selects the table form, with tfs as the table status and null for the
                    // cell status; CellOptionsDlgActor uses the reverse pairing.
                    activity.getWriteInterface().changeTableCellOptions(activity.getDocId(), true, tfs, null);
                    dialog.dismiss();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    dialog.dismiss();
                }
            });
            // Shown centred over the frame. run returns false as soon as the dialog is up, and the
            // edit happens later in the OK listener.
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);

            return false;
        }
        
        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }


    /**
     * Toggles one table style option: run sends mLook to changeTableStyleOption for the document.
     * Each subclass sets a different value in its constructor; all are powers of two from 32 to
     * 1024.
     */
    protected class TableStylesOptionActor implements IActor
    {
        /**
         * Set by the subclass constructor before any run.
         */
        protected int mLook;

        public boolean run(IControl control)
        {
            Context context = ((Button)control).getContext();
            if (available(context)) {
                AbstractWriteActivity activity = (AbstractWriteActivity)context;
                WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
                writeInterface.changeTableStyleOption(activity.getDocId(), mLook);
            }
            return true;
        }
        
        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * The six subclasses differ only in the value they put in mLook; run is inherited unchanged.
     */
    public class HeaderRowActor extends TableStylesOptionActor
    {
        public HeaderRowActor()
        {
            mLook = 32;
        }
    }

    public class TotalsRowActor extends TableStylesOptionActor
    {
        public TotalsRowActor()
        {
            mLook = 64;
        }
    }

    public class BandedRowsActor extends TableStylesOptionActor
    {
        public BandedRowsActor()
        {
            mLook = 512;
        }  
    }

    public class FirstColumnActor extends TableStylesOptionActor
    {
        public FirstColumnActor()
        {
            mLook = 128;
        }
    }

    public class TotalColumnActor extends TableStylesOptionActor  
    {
        public TotalColumnActor()
        {
            mLook = 256;
        }
    }

    public class BandedColumnActor extends TableStylesOptionActor
    {
        public BandedColumnActor()
        {
            mLook = 1024;
        }
    }

    /**
     * Shows the cell margin dialog, using the phone or full layout according to the skin's
     * isPhoneUI flag. Margins come from CellFormatStatus, and a "same as the whole table" check
     * disables the four spins when ticked. On OK it calls changeTableCellOptions with false, a
     * null table status and the new CellFormatStatus.
     */
    public class CellOptionsDlgActor implements IActor
    {
        @Override
        public boolean run(IControl control)
        {
            final AbstractWriteActivity activity = (AbstractWriteActivity)((Button)control).getContext();
            if (!available(activity)) return false;


            Loader loader = Loader.getInstance();
            int rid;
            FrameEngine fe = FrameEngine.getInstance();
            // isPhoneUI chooses between the "p_" prefixed layout and the default one; both must
            // define the control ids resolved below.
            boolean isPhoneDlg = fe.getSkin().isPhoneUI();
            if (isPhoneDlg) {
                rid = fe.getStringManager().getRawIdByUxXmlPath(activity
                        , "p_hwrite_dlg_cell_options.xml");
            } else {
                rid = fe.getStringManager().getRawIdByUxXmlPath(activity
                        , "hwrite_dlg_cell_options.xml");
            }

            final Dialog dialog = loader.loadDialog(activity, rid);

            StringManager sm = FrameEngine.getInstance().getStringManager();

            int okId = sm.getIdByString(activity, "{IDC_Ok}");
            int cancelId = sm.getIdByString(activity, "{IDC_Cancel}");

            int topMarginId = sm.getIdByString(activity, "{IDC_SPIN_TopMargin}");
            int leftMarginId = sm.getIdByString(activity, "{IDC_SPIN_LeftMargin}");
            int bottomMarginId = sm.getIdByString(activity, "{IDC_SPIN_BottomMargin}");
            int rightMarginId = sm.getIdByString(activity, "{IDC_SPIN_RightMargin}");
            int sameAsTheWholeTableId = sm.getIdByString(activity, "{IDC_CHECK_SameAsTheWholeTable}");

            final CellFormatStatus cellFormatStatus = new CellFormatStatus();
            WriteInterface writeInterface = activity.getWriteInterface();
            writeInterface.getCellFormatStatus(activity.getDocId(), cellFormatStatus);

            Button ok = (Button)dialog.findById(okId);
            Button cancel = (Button)dialog.findById(cancelId);

            final Spin top = (Spin)dialog.findById(topMarginId);
            final Spin left = (Spin)dialog.findById(leftMarginId);
            final Spin bottom = (Spin)dialog.findById(bottomMarginId);
            final Spin right = (Spin)dialog.findById(rightMarginId);

            final Check sameAsTheWholeTable = (Check)dialog.findById(sameAsTheWholeTableId);

            final Dialog finalDialog = dialog;  //anonymous class 
            final double initialLeft;
            final double initialTop;
            final double initialBottom;
            final double initialRight;

            // The mapping is inverted: mCellMarginEnabled true leaves the box unticked (2), and
            // false ticks it (1). The spins are enabled only while the box is unticked.
            sameAsTheWholeTable.setControlChecked(cellFormatStatus.mCellMarginEnabled ? 2 : 1);
            boolean isDisabled = (sameAsTheWholeTable.getControlChecked() == 1);
            top.setEnabled(!isDisabled);
            left.setEnabled(!isDisabled);
            bottom.setEnabled(!isDisabled);
            right.setEnabled(!isDisabled);

            // Each displayed margin is capped: top and bottom at 55.87, left and right at 18.66,
            // in the converted unit. Example: a top margin that converts to 60.0 shows as 55.87.
            // Because the initial value is read after the cap, confirming without edits still
            // sends -1.0F rather than the capped number.
            float twipTop = UnitConverter.convertUnit(0, cellFormatStatus.mTcMarTop, 3);
            if (twipTop > (float)55.87) twipTop = (float)55.87;
            top.setCur(twipTop);    
            float twipLelft = UnitConverter.convertUnit(0, cellFormatStatus.mTcMarLeft, 3);
            if (twipLelft > (float)18.66)twipLelft = (float)18.66;
            left.setCur(twipLelft);
            float twipBooltom = UnitConverter.convertUnit(0, cellFormatStatus.mTcMarBottom, 3);
            if (twipBooltom > (float)55.87) twipBooltom = (float)55.87;
            bottom.setCur(twipBooltom);
            float twipRight = UnitConverter.convertUnit(0, cellFormatStatus.mTcMarRight, 3);
            if (twipRight > (float)18.66) twipRight = (float)18.66;
            right.setCur(twipRight);

            // Re-evaluates the spins' enabled state on every toggle, using the same rule as the
            // initial setup above.
            sameAsTheWholeTable.setOnCheckedListener(new Check.OnCheckedListener() {
                @Override
                public boolean onCheckedChanged(Check control, int oldStatus)
                {
                    boolean isDisabled = sameAsTheWholeTable.getControlChecked() == 1;
                    top.setEnabled(!isDisabled);
                    left.setEnabled(!isDisabled);
                    bottom.setEnabled(!isDisabled);
                    right.setEnabled(!isDisabled);
                    return true;
                }
            });

            // Read after the caps, so the OK comparison uses the displayed values.
            initialLeft = left.getCur();
            initialTop= top.getCur();
            initialBottom= bottom.getCur();
            initialRight= right.getCur();

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // Same marker rule as the table dialog: unchanged or do-not-care margins
                    // become -1.0F. Values typed before the box was ticked are still compared and
                    // sent, because the spins' enabled state is not consulted here.
                    CellFormatStatus cfs = new CellFormatStatus();
                    if (left.getDoNotCare() || initialLeft == left.getCur()) {
                        cfs.mTcMarLeft = -1.0F;
                    }
                    else {
                        cfs.mTcMarLeft = UnitConverter.convertUnit(3, (float)left.getCur(), 0);
                    }
                    if (top.getDoNotCare() || initialTop == top.getCur()) {
                        cfs.mTcMarTop = -1.0F;
                    }
                    else {
                        cfs.mTcMarTop = UnitConverter.convertUnit(3, (float)top.getCur(), 0);
                    }
                    if (bottom.getDoNotCare() || initialBottom == bottom.getCur()) {
                        cfs.mTcMarBottom = -1.0F;
                    }
                    else {
                        cfs.mTcMarBottom = UnitConverter.convertUnit(3, (float)bottom.getCur(), 0);
                    }
                    if (right.getDoNotCare() || initialRight== right.getCur()) {
                        cfs.mTcMarRight = -1.0F;
                    }
                    else {
                        cfs.mTcMarRight = UnitConverter.convertUnit(3, (float)right.getCur(), 0);
                    }
                    // mCellMarginEnabled is true exactly when the check state is not 1, the
                    // reverse of how the box was set up from the status.
                    cfs.mCellMarginEnabled = sameAsTheWholeTable.getControlChecked() != 1;

                    activity.getWriteInterface().changeTableCellOptions(activity.getDocId(), false, null, cfs);

                    finalDialog.dismiss();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    finalDialog.dismiss();
                }
            });
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);

            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

    /**
     * Shows the table properties dialog: alignment radios, left indent, text wrapping buttons,
     * cell margins, cell spacing and direction radios. Controls are set up from TableFormatStatus,
     * and listeners keep the indent spin enabled only for left alignment without wrapping. OK
     * sends the direction and properties only if some control differs from its starting value.
     * Unlike the other two dialogs, run returns true.
     */
    public class TablePropertiesDlgActor implements IActor
    {
        @Override
        public boolean run(IControl control)
        {
            final AbstractWriteActivity activity = (AbstractWriteActivity)((Button)control).getContext();

            if (!available(activity)) return false;

            Loader loader = Loader.getInstance();
            int rid;
            FrameEngine fe = FrameEngine.getInstance();
            boolean isPhoneDlg = fe.getSkin().isPhoneUI();
            if (isPhoneDlg){
                rid = fe.getStringManager().getRawIdByUxXmlPath(activity
                        , "p_hwrite_dlg_table_properties.xml");
            }  else {
                rid = fe.getStringManager().getRawIdByUxXmlPath(activity
                        , "hwrite_dlg_table_properties.xml");
            }
            final Dialog dialog = loader.loadDialog(activity, rid);

            StringManager sm = FrameEngine.getInstance().getStringManager();

            int okId = sm.getIdByString(activity, "{IDC_Ok}");
            int cancelId = sm.getIdByString(activity, "{IDC_Cancel}");
            int alignmentLeftId = sm.getIdByString(activity, "{IDC_RADIO_AlignmentLeft}");
            int alignmentCenterId = sm.getIdByString(activity, "{IDC_RADIO_AlignmentCenter}");
            int alignmentRightId = sm.getIdByString(activity, "{IDC_RADIO_AlignmentRight}");
            int indentFromLeftId = sm.getIdByString(activity, "{IDC_SPIN_IndentFromLeft}");
            int textWrappingNoneId = sm.getIdByString(activity, "{IDC_BUTTON_TextWrappingNone}");
            int textWrappingAroundId = sm.getIdByString(activity, "{IDC_BUTTON_TextWrappingAround}");
            int topMarginId = sm.getIdByString(activity, "{IDC_SPIN_TopMargin}");
            int leftMarginId = sm.getIdByString(activity, "{IDC_SPIN_LeftMargin}");
            int bottomMarginId = sm.getIdByString(activity, "{IDC_SPIN_BottomMargin}");
            int rightMarginId = sm.getIdByString(activity, "{IDC_SPIN_RightMargin}");
            int allowCellSpacingId = sm.getIdByString(activity, "{IDC_CHECK_AllowCellSpacing}");
            int cellSpacingId = sm.getIdByString(activity, "{IDC_SPIN_CellSpacing}");
            int tableDirectionLTR_Id = sm.getIdByString(activity, "{IDC_RADIO_TableLeftToRight}");
            int tableDirectionRTL_Id = sm.getIdByString(activity, "{IDC_RADIO_TableRightToLeft}");

            final TableFormatStatus tableFormatMgr = new TableFormatStatus();
            WriteInterface writeInterface = activity.getWriteInterface();
            writeInterface.getTableFormatStatus(activity.getDocId(), tableFormatMgr);

            Button ok = (Button)dialog.findById(okId);
            Button cancel = (Button)dialog.findById(cancelId);
            final Radio alignmentLeft = (Radio)dialog.findById(alignmentLeftId);
            final Radio alignmentCenter = (Radio)dialog.findById(alignmentCenterId);
            final Radio alignmentRight = (Radio)dialog.findById(alignmentRightId);
            final Spin indentFromLeft = (Spin)dialog.findById(indentFromLeftId);
            final Button textWrappingNone = (Button)dialog.findById(textWrappingNoneId);
            final Button textWrappingAround = (Button)dialog.findById(textWrappingAroundId);
            final Spin top = (Spin)dialog.findById(topMarginId);
            final Spin left = (Spin)dialog.findById(leftMarginId);
            final Spin bottom = (Spin)dialog.findById(bottomMarginId);
            final Spin right = (Spin)dialog.findById(rightMarginId);
            final Check allowCellSpacing = (Check)dialog.findById(allowCellSpacingId);
            final Spin cellSpacing = (Spin)dialog.findById(cellSpacingId);
            final Radio tableDirectionLTR = (Radio)dialog.findById(tableDirectionLTR_Id);
            final Radio tableDirectionRTL = (Radio)dialog.findById(tableDirectionRTL_Id);

            final Dialog finalDialog = dialog;

            int curAlign;


            top.setCur(UnitConverter.convertUnit(0, tableFormatMgr.mTcMarTop, 3));
            left.setCur(UnitConverter.convertUnit(0, tableFormatMgr.mTcMarLeft, 3));
            bottom.setCur(UnitConverter.convertUnit(0, tableFormatMgr.mTcMarBottom, 3));
            right.setCur(UnitConverter.convertUnit(0, tableFormatMgr.mTcMarRight, 3));

            // Same tick convention as the table options dialog: 1 when spacing is above zero, 2
            // otherwise.
            allowCellSpacing.setControlChecked((tableFormatMgr.mCellSpacing > 0) ? 1 : 2);
            cellSpacing.setEnabled(allowCellSpacing.getControlChecked() == 1);
            cellSpacing.setCur(Math.max(0, UnitConverter.convertUnit(0, tableFormatMgr.mCellSpacing, 3)));
            // The indent uses the same unit pair as the margins, from code 0 to code 3.
            indentFromLeft.setCur(UnitConverter.convertUnit(0, tableFormatMgr.mIndent, 3));

            // Exactly one direction radio is ticked; RTL is ticked when mIsBidi is true.
            tableDirectionLTR.setControlChecked(!tableFormatMgr.mIsBidi);
            tableDirectionRTL.setControlChecked(tableFormatMgr.mIsBidi);

            //table position by cell text wrap setting
            if (tableFormatMgr.mTablePosition)
            {
                // Wrap-around tables take their alignment from mHAlign and never allow an indent.
                // Any mHAlign outside 0 to 2 falls back to left.
                indentFromLeft.setEnabled(false);
                textWrappingAround.setChecked(true);
                indentFromLeft.setEnabled(false);

                curAlign = tableFormatMgr.mHAlign;

                switch (curAlign) {
                case 0:
                    alignmentLeft.setControlChecked(true);
                    break;
                case 1:
                    alignmentCenter.setControlChecked(true);
                    indentFromLeft.setEnabled(false);
                    break;
                case 2:
                    alignmentRight.setControlChecked(true);
                    break;
                default:
                    alignmentLeft.setControlChecked(true);
                    break;
                }
            }

            else
            {
                // Inline tables take their alignment from mAlign. The indent stays enabled only
                // for left or an unknown value, which also shows as left. Example: mAlign 2 ticks
                // right and disables the indent; mAlign 5 ticks left and leaves it enabled.
                textWrappingNone.setChecked(true);
                curAlign = tableFormatMgr.mAlign;

                switch (curAlign) {
                case 0:
                    alignmentLeft.setControlChecked(true);
                    break;
                case 1:
                    alignmentCenter.setControlChecked(true);
                    indentFromLeft.setEnabled(false);
                    break;
                case 2:
                    alignmentRight.setControlChecked(true);
                    indentFromLeft.setEnabled(false);
                    break;
                default:
                    alignmentLeft.setControlChecked(true);
                    break;
                }
            }

            // Thirteen starting values, read after setup, are used by OK to detect whether
            // anything changed.
            final double initialLeft = left.getCur();
            final double initialTop= top.getCur();
            final double initialBottom= bottom.getCur();
            final double initialRight= right.getCur();
            final double initialCellSpacing = cellSpacing.getCur();
            final boolean initialAllowCellSpacing = allowCellSpacing.getControlChecked() == 1;
            final boolean initialWrapAround= textWrappingAround.getChecked();
            final boolean initialAlignLeft= alignmentLeft.getControlChecked();
            final boolean initialAlignCenter = alignmentCenter.getControlChecked();
            final boolean initialAlignRight = alignmentRight.getControlChecked();
            final double initialIndent = indentFromLeft.getCur();
            final boolean initialLTR_Direction = tableDirectionLTR.getControlChecked();
            final boolean initialRTL_Direction = tableDirectionRTL.getControlChecked();

            allowCellSpacing.setOnCheckedListener(new Check.OnCheckedListener() {
                @Override
                public boolean onCheckedChanged(Check control, int oldStatus)
                {
                    cellSpacing.setEnabled(allowCellSpacing.getControlChecked() == 1);
                    return true;
                }
            });

            // Choosing left re-enables the indent only when wrapping is None; with wrap-around the
            // indent stays disabled.
            alignmentLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    alignmentEnalble();
                }
                public void alignmentEnalble()
                {
                    if (textWrappingNone.getChecked())
                        indentFromLeft.setEnabled(true);
                }
            });

            // Centre and right alignment always disable the indent, whatever the wrapping.
            alignmentCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    indentFromLeft.setEnabled(false);
                }
            });

            alignmentRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    indentFromLeft.setEnabled(false);
                }
            });

            final Radio finalAlignmentLeft = alignmentLeft;

            // The two wrapping buttons act as a pair: each click moves keyboard focus and the
            // checked state to itself and clears the other. Switching to None re-enables the
            // indent only if left is ticked, and switching to Around always disables it.
            textWrappingNone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    textWrappingAround.setKeyboardFocus(false);
                    textWrappingNone.setKeyboardFocus(true);
                    textWrappingNone.setChecked(true);
                    textWrappingAround.setChecked(false);
                    alignmentEnalble();
                }

                private void alignmentEnalble() {
                    if (finalAlignmentLeft.getControlChecked())
                        indentFromLeft.setEnabled(true);
                    else
                        indentFromLeft.setEnabled(false);
                }
            });

            textWrappingAround.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    textWrappingNone.setKeyboardFocus(false);
                    textWrappingAround.setKeyboardFocus(true);
                    textWrappingAround.setChecked(true);
                    textWrappingNone.setChecked(false);
                    indentFromLeft.setEnabled(false);
                }
            });

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // apply only when something has changed
                    if (initialLeft != left.getCur() || initialTop != top.getCur() || initialBottom != bottom.getCur()
                            || initialRight != right.getCur() || initialWrapAround != textWrappingAround.getChecked()
                            || initialAllowCellSpacing != (allowCellSpacing.getControlChecked() == 1)
                            || initialCellSpacing != cellSpacing.getCur()
                            || initialAlignLeft != alignmentLeft.getControlChecked()
                            || initialAlignCenter != alignmentCenter.getControlChecked()
                            || initialAlignRight != alignmentRight.getControlChecked()
                            || initialIndent != indentFromLeft.getCur()
                            || initialLTR_Direction != tableDirectionLTR.getControlChecked()
                            || initialRTL_Direction != tableDirectionRTL.getControlChecked())
                    {
                        // A new status is sent rather than the one read at open time, so only the
                        // fields set below carry values. Wrap-around sets mTablePosition and
                        // mHAlign with indent 0. None sets mAlign, using -1 when no alignment
                        // radio is ticked.
                        TableFormatStatus tfs = new TableFormatStatus();

                        // textWrapping and alignment
                        if (textWrappingAround.getChecked()) {
                            tfs.mTablePosition = true;
                            tfs.mIndent = 0;
                            if (alignmentLeft.getControlChecked())
                                tfs.mHAlign = 0;
                            else if (alignmentCenter.getControlChecked())
                                tfs.mHAlign = 1;
                            else if (alignmentRight.getControlChecked())
                                tfs.mHAlign = 2;
                        } else {
                            tfs.mTablePosition = false;

                            if (alignmentLeft.getControlChecked()) {
                                tfs.mAlign = 0;
                                // Only left alignment, or no radio ticked, sends the spin's
                                // indent, converted with convertUnit(3, value, 0) and truncated to
                                // int; centre and right send 0.
                                tfs.mIndent = textWrappingAround.getChecked() ? 0 : (int)UnitConverter.convertUnit(3, (float)indentFromLeft.getCur(), 0);
                            } else if (alignmentCenter.getControlChecked()) {
                                tfs.mAlign = 1;
                                tfs.mIndent = 0;
                            } else if (alignmentRight.getControlChecked()) {
                                tfs.mAlign = 2;
                                tfs.mIndent = 0;
                            } else {
                                tfs.mAlign = -1;
                                tfs.mIndent = textWrappingAround.getChecked() ? 0 : (int)UnitConverter.convertUnit(3, (float)indentFromLeft.getCur(), 0);
                            }
                        }

                        // cell margin
                        if (top.getDoNotCare()|| initialTop == top.getCur())
                            tfs.mTcMarTop = -1.0F;
                        else
                            tfs.mTcMarTop = UnitConverter.convertUnit(3, (float)top.getCur(), 0);

                        if (left.getDoNotCare() || initialLeft == left.getCur())
                            tfs.mTcMarLeft = -1.0F;
                        else
                            tfs.mTcMarLeft = UnitConverter.convertUnit(3, (float)left.getCur(), 0);

                        if (bottom.getDoNotCare() || initialBottom == bottom.getCur())
                            tfs.mTcMarBottom = -1.0F;
                        else
                            tfs.mTcMarBottom = UnitConverter.convertUnit(3, (float)bottom.getCur(), 0);

                        if (right.getDoNotCare() || initialRight == right.getCur())
                            tfs.mTcMarRight = -1.0F;
                        else
                            tfs.mTcMarRight = UnitConverter.convertUnit(3, (float)right.getCur(), 0);

                        // Same as in the table options dialog: converted and truncated to int when
                        // the box is ticked, otherwise 0.
                        if (allowCellSpacing.getControlChecked() == 1)
                            tfs.mCellSpacing = (int)UnitConverter.convertUnit(3, (float)cellSpacing.getCur(), 0);
                        else
                            tfs.mCellSpacing = 0;

                        // change table direction
                        activity.getWriteInterface().changeTableDirection(activity.getDocId() , tableDirectionRTL.getControlChecked());
                        // changeTableDirection runs first with the RTL radio's state, and then
                        // changeTableProperties applies tfs. Both run whenever any of the thirteen
                        // values changed, even if only a margin did.
                        activity.getWriteInterface().changeTableProperties(activity.getDocId(), tfs);
                    }
                    // Dismisses the dialog whether or not anything was sent.
                    dialog.dismiss();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    finalDialog.dismiss();
                }
            });
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);

            return true;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }
}
