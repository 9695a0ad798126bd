/*
 * Keeps the table editing controls in step with the editor's view and application state. The
 * border updaters and the cell fill color button are enabled only when the view reports selection
 * type 16 or list type 1. When enabled, they turn an application property into a list index, a
 * drawable or a color. The fill toggle and the fill color picker read the cell border-fill
 * parameter set loaded by FontTable instead. Each table style list is padded with blank labels,
 * and a background AsyncTask then asks the application to draw each preview and posts the scaled
 * bitmaps back to the UI thread. The style list button cancels the tasks of all five groups when
 * its popup closes.
 */
package com.lordedor.office.hwp.editor.hwplib.updater;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpColorUtil;
import com.lordedor.office.hwp.editor.hwplib.FontTable;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.R;

/**
 * Holder for the inner updater classes, and its own updateView is empty. The inner classes are not
 * static, so each one needs an enclosing TableActor instance and can read the GROUP constants.
 */
public class TableActor implements IUpdater {
    /**
     * Id strings of the five table style list groups, in group order 0 to 4.
     * TableStyleListButtonUpdater resolves them to find each group's list under the popup button.
     */
    private final String GROUP1 = "{IDC_TableStyleListGroup1}";
    private final String GROUP2 = "{IDC_TableStyleListGroup2}";
    private final String GROUP3 = "{IDC_TableStyleListGroup3}";
    private final String GROUP4 = "{IDC_TableStyleListGroup4}";
    private final String GROUP5 = "{IDC_TableStyleListGroup5}";

    @Override
    public void updateView(IControl ctrl, int viewId) {

    }

    /**
     * Only toggles the enabled state: enabled for selection type 16 or list type 1, disabled
     * otherwise. Nothing else on the control changes.
     */
    public class TableBorderBaseUpdater extends HwpUpdater {
        @Override
        protected void updateUi(IControl ctrl, int reserved) {
            HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
            if(activity == null || ctrl == null) return;
            if (activity.getHwpView().getSelectionType() == 16 ||
                    activity.getHwpView().getListType() == 1) {
                ctrl.setControlEnabled(true);
            } else {
                ctrl.setControlEnabled(false);
            }
        }
    }

    /**
     * Selects the border list entry that matches application property 46, after the same enable
     * check as the other border updaters.
     */
    public class TableBorderListUpdater extends HwpUpdater {
        @Override
        protected void updateUi(IControl ctrl, int reserved) {
            HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
            List borderList = (List) ctrl;
            if (activity == null || borderList == null) return;
            if (activity.getHwpView().getSelectionType() == 16 ||
                    activity.getHwpView().getListType() == 1) {
                ctrl.setControlEnabled(true);
            } else {
                ctrl.setControlEnabled(false);
                // Returning here leaves the current selection as it was while the control is
                // disabled.
                return;
            }
            int borderType = activity.getHwpApp().getProperty(46);
            // Stays 0 for 35696 and for any value not listed, so those fall back to the first
            // item. Each code from 35697 to 35707 maps to the index code minus 35696, e.g. 35701
            // gives 5.
            int selectIndex = 0;
            switch (borderType) {
                case 35697:
                    selectIndex = 1;
                    break;
                case 35698:
                    selectIndex = 2;
                    break;
                case 35699:
                    selectIndex = 3;
                    break;
                case 35700:
                    selectIndex = 4;
                    break;
                case 35701:
                    selectIndex = 5;
                    break;
                case 35702:
                    selectIndex = 6;
                    break;
                case 35703:
                    selectIndex = 7;
                    break;
                case 35704:
                    selectIndex = 8;
                    break;
                case 35705:
                    selectIndex = 9;
                    break;
                case 35706:
                    selectIndex = 10;
                    break;
                case 35707:
                    selectIndex = 11;
                    break;
            }

            borderList.setSelectedIndex(selectIndex);
        }
    }

    /**
     * Sets the border button's icon from property 46. In simple UI it loads a fixed drawable
     * picked by the property. Otherwise it reuses the bitmap of the matching item in the button's
     * {IDC_TableBorderList} child list.
     */
    public class TableBorderUpdater extends HwpUpdater {
        @Override
        protected void updateUi(IControl ctrl, int reserved) {
            HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
            Button borderBtn = (Button) ctrl;
            if (activity == null || borderBtn == null) return;
            if (activity.getHwpView().getSelectionType() == 16 ||
                    activity.getHwpView().getListType() == 1) {
                ctrl.setControlEnabled(true);
            } else {
                ctrl.setControlEnabled(false);
                return;
            }
            Resources res = activity.getResources();
            // For each listed code the switch sets the drawable and the list index together, e.g.
            // 35700 gives sm_border_top and index 4.
            int resId = 0;
            int borderType = activity.getHwpApp().getProperty(46);
            int selIndex = 0;
            switch(borderType) {
                case 35696:
                    resId  = R.drawable.sm_tableborder;
                    selIndex = 0;
                    break;
                case 35697:
                    resId = R.drawable.sm_border_all;
                    selIndex = 1;
                    break;
                case 35698:
                    resId = R.drawable.sm_border_cross;
                    selIndex = 2;
                    break;
                case 35699:
                    resId = R.drawable.sm_border_none;
                    selIndex = 3;
                    break;
                case 35700:
                    resId = R.drawable.sm_border_top;
                    selIndex = 4;
                    break;
                case 35701:
                    resId = R.drawable.sm_border_bottom;
                    selIndex = 5;
                    break;
                case 35702:
                    resId = R.drawable.sm_border_left;
                    selIndex = 6;
                    break;
                case 35703:
                    resId = R.drawable.sm_border_right;
                    selIndex = 7;
                    break;
                case 35704:
                    resId = R.drawable.sm_border_horz_inside;
                    selIndex = 8;
                    break;
                case 35705:
                    resId = R.drawable.sm_border_vert_inside;
                    selIndex = 9;
                    break;
                case 35706:
                    resId = R.drawable.sm_border_diagdown;
                    selIndex = 10;
                    break;
                case 35707:
                    resId = R.drawable.sm_border_diagup;
                    selIndex = 11;
                    break;
            }

            Bitmap selectedBitmap;
            // selIndex uses the same mapping as TableBorderListUpdater, so the button icon and the
            // list selection show the same entry.
            List borderList = (List)borderBtn.findById(FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDC_TableBorderList}"));
            List.IListItem selectedItem = borderList.getListItem(selIndex);
            if ( borderBtn.getSkin().isSimpleUI()) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) res.getDrawable(resId);
                selectedBitmap = bitmapDrawable.getBitmap();
            }
            else  {
                selectedBitmap = selectedItem.getBitmap();
            }
            // A null bitmap keeps the icon the button already had.
            if(selectedBitmap != null) {
                borderBtn.setBitmap(selectedBitmap);
            }
        }
    }

    /**
     * Shows the button as a selected toggle when the cell has no fill. That is the case when the
     * loaded set lacks item set 16503 or its key 16385 reads 0, and any other value deselects it.
     * There is no selection type check here.
     */
    public class FillEmptyCellColorUpdater extends HwpUpdater {
        @Override
        public void updateUi(IControl ctrl, int reserved) {
            Button button = (Button) ctrl;
            if (button == null)
                return;
            button.setToggle(true);
            // A new parameter set created with 555 is filled by FontTable.loadCellBorderFill.
            // CellFillColorListUpdater repeats the same load.
            HncParameterSet pPara = new HncParameterSet(555);
            FontTable.loadCellBorderFill(pPara);
            HncParameterSet pBorder = pPara.getItemSet(16503);

            //Cell에 색상이 없을때
            if (pBorder == null) {
                button.setSelected(true);
                return;
            }

            // Only exactly 0 counts as no fill here. CellFillColorListUpdater needs this key to
            // read 1 before it shows a color.
            int nGradation = pBorder.getUInt(16385);
            if(nGradation == 0) {
                button.setSelected(true);
                return;
            }

            button.setSelected(false);
            return;
        }
    }

    /**
     * Shows the cell fill color from application property 43 on the color button, after the usual
     * selection check.
     */
    public class CellFillColorUpdater extends HwpUpdater {
        @Override
        public void updateUi(IControl ctrl, int reserved) {
            ColorButton btnColor = (ColorButton) ctrl;
            if (btnColor == null)
                return;
            HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
            if (activity.getHwpView().getSelectionType() == 16 ||
                    activity.getHwpView().getListType() == 1)
                ctrl.setControlEnabled(true);
            else {
                ctrl.setControlEnabled(false);
                return;
            }

            int color = activity.getHwpApp().getProperty(43);
            // -1 is checked first and switches the button to its none-color state. Any other value
            // is treated as a packed color and converted by HwpColorUtil.fromPackedColor.
            if (color == -1) {
                btnColor.setNoneColor(true);
            }
            else {
                btnColor.setColor(HwpColorUtil.fromPackedColor(color));
            }
        }
    }

    /**
     * Syncs the color picker with the loaded cell border-fill set. It sets a color only when keys
     * 16385 and 16431 both read 1, taking the packed color under 16404.
     */
    public class CellFillColorListUpdater extends HwpUpdater {
        @Override
        public void updateUi(IControl ctrl, int reserved) {
            ColorPickerCtrl colorPicker = (ColorPickerCtrl) ctrl;
            if (colorPicker == null)
                return;

            HncParameterSet pPara = new HncParameterSet(555);
            FontTable.loadCellBorderFill(pPara);
            HncParameterSet pBorder = pPara.getItemSet(16503);
            //Cell에 색상이 없을때
            if (pBorder == null) {
                // Passes -1 for both indices, the same call used below when no single color
                // applies.
                colorPicker.setColorIndex(-1,-1);
                return;
            }

            if(pBorder.getUInt(16385) == 1 && pBorder.getUInt(16431) == 1) {
                int color = pBorder.getUInt(16404);
                colorPicker.setColor(HwpColorUtil.fromPackedColor(color));
            }
            else {
                colorPicker.setColorIndex(-1,-1);
            }
            return;
        }
    }

    /**
     * Fills one of five table style preview lists. The list's view id selects the group, the list
     * is padded with blank labels sized for the skin, and an AsyncTableTask renders the previews
     * off the UI thread. Each updater instance tracks one task in mTableDrawTask.
     */
    public class TableStyleListUpdater extends HwpUpdater {
        /**
         * Maps a group list's resolved view id to its group index 0 to 4. tableStyleIdMap holds
         * the same pairs in the other direction.
         */
        private SparseArray<Integer> tableStyleListMap = new SparseArray<Integer>();
        private SparseIntArray tableStyleIdMap = new SparseIntArray();

        /**
         * Resolves the five id strings through the frame activity's StringManager once, so the
         * frame activity must already be set when the updater is built.
         */
        public TableStyleListUpdater() {
            Activity activity = FrameEngine.getInstance().getFrameActivity();
            StringManager manager = FrameEngine.getInstance().getStringManager();

            tableStyleIdMap.append(0, manager.getIdByString(activity, "{IDC_TableStyleListGroup1}"));
            tableStyleIdMap.append(1, manager.getIdByString(activity, "{IDC_TableStyleListGroup2}"));
            tableStyleIdMap.append(2, manager.getIdByString(activity, "{IDC_TableStyleListGroup3}"));
            tableStyleIdMap.append(3, manager.getIdByString(activity, "{IDC_TableStyleListGroup4}"));
            tableStyleIdMap.append(4, manager.getIdByString(activity, "{IDC_TableStyleListGroup5}"));

            tableStyleListMap.append(manager.getIdByString(activity, "{IDC_TableStyleListGroup1}"), 0);
            tableStyleListMap.append(manager.getIdByString(activity, "{IDC_TableStyleListGroup2}"), 1);
            tableStyleListMap.append  (manager.getIdByString(activity, "{IDC_TableStyleListGroup3}"), 2);
            tableStyleListMap.append(manager.getIdByString(activity, "{IDC_TableStyleListGroup4}"), 3);
            tableStyleListMap.append(manager.getIdByString(activity, "{IDC_TableStyleListGroup5}"), 4);
        }

        /**
         * Task now drawing this updater's list. cancelTask and the task's onPostExecute both clear
         * it.
         */
        private AsyncTableTask mTableDrawTask = null;

        /**
         * Calls AsyncTask.cancel(false), which does not interrupt the worker thread, then get(),
         * and swallows any exception from get(). The field is cleared either way, and groupIdx
         * only labels the log line.
         */
        public void cancelTask(int groupIdx) {
            if (mTableDrawTask != null) {
                try {
                    mTableDrawTask.cancel(false);
                    mTableDrawTask.get();
                } catch (Exception e) {
                }
                mTableDrawTask = null;
                DebugLog.d("TableStyleTask", "group : " + groupIdx + " Task canceled");
            }
        }

        @Override
        public void updateUi(IControl ctrl, int reserved) {
            HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) return;
            List mStyleList = (List) ctrl;
            if (mStyleList == null) return;

            // Lists without a view id are skipped, because the group lookup is keyed on it.
            if (ctrl.getViewId() == 0) return;

            // E.g. the list resolved from {IDC_TableStyleListGroup3} maps to group 2, which needs
            // 21 items.
            int groupIndex = tableStyleListMap.get(ctrl.getViewId());
            // All groups use 7 columns. rowNum is the total number of previews in the group, not a
            // row count, e.g. group 3's 28 items fill 4 rows of 7.
            int colNum = 7;
            int rowNum = 0;

            switch (groupIndex) {
                case 0:
                    rowNum = 4;
                    break;
                case 1:
                    rowNum = 14;
                    break;
                case 2:
                    rowNum = 21;
                    break;
                case 3:
                    rowNum = 28;
                    break;
                case 4:
                    rowNum = 14;
                    break;
                // A view id outside the five groups leaves the list unchanged.
                default:
                    return;
            }

            Rect paddingRect = mStyleList.getSkin().getListItemPaddingRect();
            int baseWidth = 70;
            int baseHeight = 54;

            // Each item is the pixel size of the 70x54 preview plus the skin's list item padding.
            // E.g. 4 px of left and of right padding add 8 px to the width.
            int width = DisplayUtil.pixelFromDP(baseWidth) + paddingRect.left + paddingRect.right;
            int height = DisplayUtil.pixelFromDP(baseHeight) + paddingRect.top + paddingRect.bottom;

            // Inside a list container head, one square size taken from the skin replaces both
            // dimensions.
            if (mStyleList.isInListContainerHead()) {
                width = mStyleList.getSkin().getSize(SizeInfo.Type.ListInListContainerHeadButtonSize);
                height = mStyleList.getSkin().getSize(SizeInfo.Type.ListInListContainerHeadButtonSize);
            }

            // Labels are rebuilt only when the list holds fewer items than the group needs, so
            // later refreshes keep the labels and only redraw their bitmaps. A list with more
            // items keeps them all, and the task then draws every one.
            if (mStyleList.getItemCount() < rowNum) {
                mStyleList.removeItemAll();
                mStyleList.setItemDefaultWidth(width);
                mStyleList.setItemDefaultHeight(height);
                for (int y = 0; y < rowNum; y++) {
                    Label item = new Label(mStyleList.getContext(), mStyleList.getSkin());
                    item.setContainerType(Attribute.ContainerType.List);
                    item.setControlWidth(width);
                    item.setControlHeight(height);
                    // Blank 70x54 pixel placeholder that stays until the task installs the drawn
                    // preview.
                    item.setBitmap(Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.ARGB_8888));
                    mStyleList.addItem(item);
                }
                mStyleList.setColNum(colNum);
            }
            // mTableDrawTask is always null after cancelTask, so a new task is always created
            // below.
            cancelTask(groupIndex);
            if (mTableDrawTask == null) {
                mTableDrawTask = new AsyncTableTask(mStyleList, groupIndex);
                DebugLog.d("TableStyleTask", "group : " + groupIndex + " Task create");
                mTableDrawTask.execute();
            }
        }

        /**
         * Draws one group's previews in the background. For each item index it asks the
         * application to draw into a new 70x54 bitmap, scales each drawn bitmap to display size,
         * and publishes it with its index. onProgressUpdate installs each bitmap on the UI thread,
         * and onPostExecute clears the enclosing updater's mTableDrawTask.
         */
        class AsyncTableTask extends AsyncTask<Void, Object, Void> {

            /**
             * Checked before each item. Only the no-argument cancel() below sets it, and
             * onPreExecute resets it.
             */
            private boolean mIsTaskCanceld = false;
            private int mGroupIndex = 0;

            private final int imageWidth = 70;
            private final int imageHeight = 54;

            private List mStyleList;
            private HwpApcActivity mActivity;
            /**
             * Fixed when the task is built, so the loop covers the items the list held at that
             * moment.
             */
            private final int itemCount;

            protected AsyncTableTask(List styleList, int groupIndex) {
                super();

                mGroupIndex = groupIndex;
                mStyleList = styleList;
                mActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
                itemCount = mStyleList.getItemCount();
            }

            protected void onPreExecute() {
                mIsTaskCanceld = false;
            }

            protected Void doInBackground(Void... params) {

                for(int i =0 ;i < itemCount && !mIsTaskCanceld; ++i) {
                    Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);

                    // The app listener is turned off around each draw call and turned back on
                    // after it, whether or not the draw succeeded.
                    mActivity.setEnableAppListener(false);
                    // When this returns false nothing is published, so that index keeps its
                    // previous bitmap.
                    boolean draw = mActivity.getHwpApp().onDrawTableStyleItem(bitmap, mGroupIndex, i, imageWidth, imageHeight);
                    if(draw) {
                        int width = DisplayUtil.pixelFromDP(imageWidth);
                        int height = DisplayUtil.pixelFromDP(imageHeight);

                        if (mStyleList.isInListContainerHead()) {
                            width = mStyleList.getSkin().getSize(SizeInfo.Type.ListInListContainerHeadImageSize);
                            // In a container head the width comes from the skin, and the height
                            // keeps the 54/70 preview ratio, e.g. a 140 px width gives 108 px.
                            height = (int) ((float)width * 0.7714286f);
                        }

                        // Scaled to the display size with filtering turned off.
                        Bitmap dstBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                        // Bitmap and index travel as Object values and are unpacked in that order
                        // in onProgressUpdate.
                        publishProgress(dstBitmap, i);
                    }
                    mActivity.setEnableAppListener(true);
                }

                return null;
            }

            protected void onPostExecute(Void result) {
                // Clearing the field means the next updateUi finds no running task to cancel.
                mTableDrawTask = null;
                DebugLog.d("TableStyleTask", "group : "+ mGroupIndex + " Task end");
            }

            /**
             * A no-argument overload separate from AsyncTask.cancel(boolean) that only sets the
             * flag the loop checks.
             */
            public void cancel() {
                DebugLog.d("TableStyleTask", "group : "+ mGroupIndex + " Task cancel");
                mIsTaskCanceld = true;
            }

            @Override
            protected void onProgressUpdate(Object... values) {
                Bitmap bitmap = (Bitmap) values[0];
                // The boxed Integer index is unboxed by the cast to int.
                int idx = (int) values[1];

                mStyleList.getListItem(idx).setBitmap(bitmap);
                DebugLog.d("TableStyleTask", "group : "+ mGroupIndex + " item : " + idx + " Task end");
                // The views are invalidated after each item, so the previews appear one at a time.
                mStyleList.invalidateViews();
            }
        }
    }

    /**
     * Sets up the style list popup button so that closing its popup cancels the drawing tasks of
     * the five group lists found under the button.
     */
    public class TableStyleListButtonUpdater extends HwpUpdater {
        @Override
        public void updateUi(IControl ctrl, int reserved) {
            final Button button = (Button) ctrl;
            // The listener is installed again on every refresh of the button.
            button.setOnButtonPopupListener(new Button.OnButtonPopupListener() {
                @Override
                public void onPopupDismiss() {
                    cancelTask(button);
                }
            });
        }

        /**
         * Cancels groups 0 to 4 in order, each through the updater attached to the matching list.
         */
        public void cancelTask(IControl parent) {
            getListUpdater(parent, GROUP1).cancelTask(0);
            getListUpdater(parent, GROUP2).cancelTask(1);
            getListUpdater(parent, GROUP3).cancelTask(2);
            getListUpdater(parent, GROUP4).cancelTask(3);
            getListUpdater(parent, GROUP5).cancelTask(4);
        }

        /**
         * Returns the TableStyleListUpdater attached to the list with the given id string under
         * parent. It returns null if the list is missing, has no updater, or has an updater of
         * another type.
         */
        TableStyleListUpdater getListUpdater(IControl parent, String strId) {
            Activity activity = FrameEngine.getInstance().getFrameActivity();
            StringManager manager = FrameEngine.getInstance().getStringManager();
            List list = (List) parent.findById(manager.getIdByString(activity, strId));

            if(list == null) {
                return null;
            }

            IUpdater updater = list.getUpdater();

            if(updater == null) {
                return null;
            }

            if(updater instanceof TableStyleListUpdater) {
                return (TableStyleListUpdater)updater;
            }

            return null;
        }
    }

}
