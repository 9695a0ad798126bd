/*
 * Collects the editor's view, zoom, page-setup, shape-insert, page-border, sharing, dictionary and
 * formatting-mark commands as inner IActor classes, each tied to one UI control. Most actors take
 * the HWrite activity from the control's context and read page or shape state from the native
 * WriteInterface singleton into a fresh PageInfo or ShapeInfo. They then change a few fields,
 * write the object back and invalidate or refresh the view. The static PageSetUpIndex is the one
 * value shared between actors: the apply-to combo writes it, and the orientation, margin, size and
 * gutter actors read it when their control sits in a workspace container. Toggle actors keep their
 * on/off state in default SharedPreferences, and the formatting-mark actors rebuild a mark mask
 * from those keys before pushing it to the native layer. Every preview here returns false, and
 * only the zoom step, zoom preset, paragraph-mark and format-symbol actors act on the run(Context,
 * Command) path.
 */
package com.lordedor.office.hwrite.editor.hwritelib.actor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;

import com.lordedor.androidpc.common.CommonUtils;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.Skin;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.RecentList;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.utils.IntentUtils;
import com.lordedor.androidpc.common.util.ActivityUtil;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.action.FreeDrawAction;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.PageBorderDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.PageSetupDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.ZoomDlg;
import com.lordedor.office.hwrite.editor.hwritelib.PageSizes;
import com.lordedor.office.hwrite.editor.hwritelib.HWriteUiManager;
import com.lordedor.office.hwrite.editor.hwritelib.utils.WriteAsyncTaskUtils;
import com.tf.common.util.UnitConverter;
import com.tf.ni.NativeInterface;
import com.tf.ni.Position;
import com.tf.ni.Range;
import com.tf.thinkdroid.common.app.WriteAction;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.PageInfo;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.util.WriteUtils;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.view.WriteView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.WriteConstants;

import java.util.Locale;

public class ViewActor {
    /**
     * Apply-to target shared by every instance. PageSetUpApplyToComboActor stores a value from 0
     * to 4 here, with 0 also used for an unrecognised label. The orientation, margin, size and
     * gutter actors pass it to changePageInfo only when their control lives in a WorkspaceItem or
     * WorkspaceNavigate container; in any other placement they use 0.
     */
    public static int PageSetUpIndex = 0;
    /**
     * Shape codes for the four connector entries of the Lines category in getShapeType, items 4,
     * 5, 7 and 8. They are instance fields, so the inner InsertShapeListActor reads them through
     * its enclosing ViewActor.
     */
    public int arrowBentConnector = 1073741858;
    public int doubleArrowBentConnector = -1073741790;
    public int arrowCurvedConnector = 1073741862;
    public int doubleArrowCurvedConnector = -1073741786;

    /**
     * Validates a PageInfo before it is written back. Every dimension is converted from unit code
     * 0, the storage unit of PageInfo, to unit code 2, the unit of the presets and spins. The page
     * is rejected when top plus bottom plus a top gutter reaches the height, or when left plus
     * right plus a left gutter plus a fixed 12.6 reaches the width. On rejection a warning box
     * with only an OK button is shown and false is returned; callers then skip changePageInfo but
     * still repaint.
     */
    private static boolean checkPageSize(PageInfo pageInfo, HWrite hWrite) {
        float top = UnitConverter.convertUnit(0, pageInfo.marginTop, 2);
        float bottom = UnitConverter.convertUnit(0, pageInfo.marginBottom, 2);
        float height = UnitConverter.convertUnit(0, pageInfo.height, 2);
        float left = UnitConverter.convertUnit(0, pageInfo.marginLeft, 2);
        float right = UnitConverter.convertUnit(0, pageInfo.marginRight, 2);
        float width = UnitConverter.convertUnit(0, pageInfo.width, 2);
        // The gutter counts toward exactly one axis, chosen by gutterAtTop. The other gutter
        // variable stays 0, so it adds nothing to its sum.
        float gutterAtTop = 0;
        float gutterAtLeft = 0;
        if(pageInfo.gutterAtTop) {
            gutterAtTop = UnitConverter.convertUnit(0, pageInfo.marginGutter, 2);
        } else {
            gutterAtLeft = UnitConverter.convertUnit(0, pageInfo.marginGutter, 2);
        }
        // Absolute values are summed, so a negative margin still counts against the page. Example
        // in the converted unit: top 25, bottom 25 and a top gutter of 10 against a height of 60
        // gives 60 >= 60, and the page is rejected.
        if(Math.abs(top) + Math.abs(bottom) + Math.abs(gutterAtTop)  >= height) {
            String message = hWrite.getResources().getString(R.string.IDS_TooLargePageHeightMargin);
            MessageBox.Builder builder = hWrite.getMsgDialog(MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, message);
            // The listener is empty, so the box only informs; closing it changes nothing and the
            // method has already decided to return false.
            builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                @Override
                public void onButtonClick(MessageBoxButton msgBoxBtn, MessageBox.MessageBoxButtonType type) {
                }
            });
            builder.show();
            return false;
        }
        
        // The width test adds a constant 12.6, so it is stricter than the height test. Example:
        // left 20, right 20, no gutter and width 52 gives 52.6 >= 52 and rejects, while the same
        // numbers would pass the height test.
        if(Math.abs(left) + Math.abs(right) + Math.abs(gutterAtLeft) + 12.6 >= width) {
            String message = hWrite.getResources().getString(R.string.IDS_TooLargePageWidthMargin);
            MessageBox.Builder builder = hWrite.getMsgDialog(MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, message);
            builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                @Override
                public void onButtonClick(MessageBoxButton msgBoxBtn, MessageBox.MessageBoxButtonType type) {
                }
            });
            builder.show();
            return false;
        }
        return true;
    }

    /**
     * Enters full-screen mode. It sets the activity flag at once, hides the soft keyboard, stops
     * and disables the caret and the editor's input, and switches the view into freedraw mode.
     * Only after 500 ms does it ask the activity to apply the full-screen layout.
     */
    public class FullScreenActor implements IActor {
        @Override
        public boolean run(IControl control) {
            final HWrite hWrite = (HWrite) ((Button) control).getContext();
            hWrite.isFullScreenMode = true;
            WriteView writeView = hWrite.getWriteView();
            hWrite.hanldeSoftKeyboard(false);
            Caret caret = writeView.getCaret();
            // The caret can be null, so it is stopped and disabled only when present.
            if (caret != null) {
                caret.stop();
                caret.setEnabled(false);
            }
            writeView.setEnabled(false);
            ((WriteEditorView) writeView).setEnabledEdit(false);
            writeView.setFreedrawMode(true);
            // The layout switch is posted 500 ms later on the activity handler. run() therefore
            // returns true before full screen is applied, while isFullScreenMode is already true
            // in between.
            hWrite.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hWrite.setFullScreenMode(true);
                }
            }, 500L);
            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
    }

    /**
     * Handles a choice in the zoom combo. The three labelled entries open the zoom dialog, apply
     * page fit or apply width fit; any other entry is parsed as a percentage.
     */
    public class ZoomComboActor extends AbstractZoomActor {
        @Override
        public boolean run(IControl control) {
            Combo zoomCombo = (Combo) control;

            Context context = zoomCombo.getContext();
            // A context that is not HWrite is ignored, but the call is still reported as handled
            // by returning true.
            if (context instanceof HWrite == false) {
                return true;
            }
            HWrite hWrite = (HWrite) context;

            int selectIndex = zoomCombo.getSelectedIndex();
            // An index of -1 means nothing is selected; the call counts as handled without a zoom
            // change.
            if (selectIndex == -1)
                return true;

            String selectedItem = (String) zoomCombo.getSelectedItem();
            // Entries are compared with localized resource strings, so matching follows the labels
            // of the current locale.
            if (selectedItem.equals(context.getString(R.string.IDS_Zoom))) {
                ZoomDlg zoomDlg = new ZoomDlg();
                zoomDlg.show(context);
            } else if (selectedItem.equals(context.getString(R.string.IDS_OnePage))) {
                doZoomFit(context);
            } else if (selectedItem.equals(context.getString(R.string.IDS_ZoomWidth))) {
                doZoomWidth(context);
            } else {
                int textDirection = context.getResources().getConfiguration().getLayoutDirection();
                // Example: "150%" splits to {"150"}, and 150 / 100 gives a factor of 1.5. In a
                // right-to-left layout "%150" splits to {"", "150"}, so parts[1] is used. An entry
                // that is not a plain integer makes parseInt throw NumberFormatException.
                String[] parts = selectedItem.split("%");

                // In right-to-left layouts the number follows the percent sign.
                if(textDirection == View.LAYOUT_DIRECTION_RTL && parts.length > 1) {
                    selectedItem = parts[1];
                } else {
                    selectedItem = parts[0];
                }
                
                float zoomFactor = Integer.parseInt(selectedItem) / 100f;
                changeZoom(hWrite, zoomFactor);
                // A typed percentage records the normal zoom state, replacing any earlier page-fit
                // or width-fit state.
                hWrite.setZoomState(HWrite.ZOOM_NORMAL);
            }

            return true;
        }

        /**
         * Same page-fit behaviour as ZoomFitActor: ZoomDlg computes the factor, the zoom is
         * applied around the view centre, and the state becomes ZOOM_PAGE_FIT.
         */
        private void doZoomFit(Context context) {
            if (context instanceof HWrite == false) {
                return;
            }
            HWrite hWrite = (HWrite) context;
            float zoomFactor = ZoomDlg.getFitZoomFactor(hWrite);
            changeZoom(hWrite, zoomFactor);
            hWrite.setZoomState(HWrite.ZOOM_PAGE_FIT);
        }

        /**
         * Width fit computes no factor here. Only the current vertical position is copied; the
         * other Position fields stay as a new Position has them. The actor moves there and then
         * calls the native changeZoom with -1.0f, all between pre() and post(), and finally
         * records ZOOM_WIDTH_FIT.
         */
        private void doZoomWidth(Context context) {
            if (context instanceof HWrite == false) {
                return;
            }
            HWrite hWrite = (HWrite) context;
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            Position curPos = writeInterface.getPosition(hWrite);
            Position pos = new Position();
            pos.y = curPos.y;
            pre(hWrite);
            writeInterface.moveTo(hWrite, pos);
            writeInterface.changeZoom(hWrite, -1.0f);
            post(hWrite);
            hWrite.setZoomState(HWrite.ZOOM_WIDTH_FIT);
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
    }
    
    /**
     * Shared bracket for zoom changes. pre() hides the selection trackers and stops the caret at
     * once, while post() queues their return on the view's message queue followed by
     * updateView(1). Subclasses call pre before a zoom change and post after it.
     */
    protected abstract class AbstractZoomActor implements IActor {

        /**
         * Centre-anchored zoom: WriteUtils.changeZoomOnCenter receives the absolute factor, for
         * example 1.5 for 150 percent, wrapped in pre and post.
         */
        protected void changeZoom(HWrite hWrite, float zoomFactor) {
            pre(hWrite);
            WriteUtils.changeZoomOnCenter(hWrite, zoomFactor);
            post(hWrite);
        }

        protected void pre(HWrite hWrite) {
            final WriteEditorView writeView = hWrite.getWriteView();
            writeView.setVisibleTrackers(false);
            writeView.getCaret().stop();
        }

        protected void post(final HWrite hWrite) {
            final WriteEditorView writeView = hWrite.getWriteView();
            // The restore is posted rather than run inline, so it runs after the current UI-thread
            // work, including the zoom change made just before.
            writeView.post(new Runnable() {

                @Override
                public void run() {
                    writeView.setVisibleTrackers(true);
                    writeView.getCaret().start();
                    hWrite.getUpdateManager().updateView(1);
                }
            });
        }
    };

    /**
     * Steps the zoom up by 10 percentage points from the current native zoom. The command path
     * refuses while print preview or freedraw mode is on.
     */
    public class ZoomIncActor extends AbstractZoomActor {
        @Override
        public boolean run(IControl control) {
            Context context = ((Button) control).getContext();

            doZoomInc(context);

            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            HWrite hwrite = (HWrite)context;
            // In print preview or freedraw mode the zoom stays untouched and the command is
            // reported as not handled.
            if (hwrite.isPrintPreviewMode || hwrite.getWriteView().isFreedrawMode()) {
                return false;
            } else {
                doZoomInc(context);
                return true;
            }
        }

        private void doZoomInc(Context context) {
            if (context instanceof HWrite == false) {
                return;
            }
            HWrite hwrite = (HWrite) context;

            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            float curZoom = writeInterface.getZoom(hwrite);
            float zoomFactor;

            // At or above 4.0 the factor is set to exactly 4.0.
            if (curZoom >= 4.0f) {
                zoomFactor = 4.0f;
            } else {
                // The current zoom is rounded to whole percent before 10 is added. Example: 1.234
                // becomes (int)(123.4 + 0.5) = 123, then 133, then 1.33. The int cast truncates,
                // so adding 0.5 rounds to the nearest percent for positive zooms.
                zoomFactor = (int) (curZoom * 100 + 0.5f);
                zoomFactor += 10;
                zoomFactor /= 100.0f;
            }
            changeZoom(hwrite, zoomFactor);
            hwrite.setZoomState(HWrite.ZOOM_NORMAL);
        }

    };

    /**
     * Steps the zoom down by 10 percentage points, with 0.25 as the value it is set to once the
     * zoom is at or below that level. The command path refuses in print preview or freedraw mode.
     */
    public class ZoomDecActor extends AbstractZoomActor {
        @Override
        public boolean run(IControl control) {
            Context context = ((Button) control).getContext();

            doZoomDec(context);

            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            HWrite hwrite = (HWrite)context;
            if (hwrite.isPrintPreviewMode || hwrite.getWriteView().isFreedrawMode()) {
                return false;
            } else {
                doZoomDec(context);
                return true;
            }
        }

        private void doZoomDec(Context context) {
            if (context instanceof HWrite == false) {
                return;
            }
            HWrite hwrite = (HWrite) context;

            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            float curZoom = writeInterface.getZoom(hwrite);
            float zoomFactor = 0;
            // At or below 0.25 the factor is set to exactly 0.25.
            if (curZoom <= 0.25f) {
                zoomFactor = 0.25f;
            } else {
                // Example: 0.876 becomes (int)(87.6 + 0.5) = 88, then 78, then 0.78.
                zoomFactor = (int) (curZoom * 100 + 0.5f);
                zoomFactor -= 10;
                zoomFactor /= 100.0f;
            }

            changeZoom(hwrite, zoomFactor);
            hwrite.setZoomState(HWrite.ZOOM_NORMAL);
        }

    };

    /**
     * Resets the zoom to a factor of exactly 1, that is 100 percent, and records the normal state.
     * The command path refuses in print preview or freedraw mode.
     */
    public class Zoom100Actor extends AbstractZoomActor {
        @Override
        public boolean run(IControl control) {
            Context context = ((Button) control).getContext();

            doZoom100(context);

            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            HWrite hwrite = (HWrite)context;
            if (hwrite.isPrintPreviewMode || hwrite.getWriteView().isFreedrawMode()) {
                return false;
            } else {
                doZoom100(context);
                return true;
            }
        }

        private void doZoom100(Context context) {
            if (context instanceof HWrite == false) {
                return;
            }
            HWrite hwrite = (HWrite) context;
            float zoomFactor = 1;

            changeZoom(hwrite, zoomFactor);
            hwrite.setZoomState(HWrite.ZOOM_NORMAL);
        }

    };

    /**
     * Fits a whole page: ZoomDlg.getFitZoomFactor supplies the factor and the state becomes
     * ZOOM_PAGE_FIT. Unlike the other zoom actors, its command path has no print-preview or
     * freedraw check and always returns true.
     */
    public class ZoomFitActor extends AbstractZoomActor {
        @Override
        public boolean run(IControl control) {
            Context context = ((Button) control).getContext();

            doZoomFit(context);
            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            doZoomFit(context);
            return true;
        }

        private void doZoomFit(Context context) {
            if (context instanceof HWrite == false) {
                return;
            }
            HWrite hwrite = (HWrite) context;
            float zoomFactor = ZoomDlg.getFitZoomFactor(hwrite);
            changeZoom(hwrite, zoomFactor);
            hwrite.setZoomState(HWrite.ZOOM_PAGE_FIT);
        }

    };

    /**
     * Width-fit button and command, with the same steps as ZoomComboActor.doZoomWidth. The command
     * path refuses in print preview or freedraw mode.
     */
    public class ZoomWidthActor extends AbstractZoomActor {

        @Override
        public boolean run(IControl control) {
            Context context = ((Button) control).getContext();

            doZoomWidth(context);
            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            HWrite hwrite = (HWrite)context;
            if (hwrite.isPrintPreviewMode || hwrite.getWriteView().isFreedrawMode()) {
                return false;
            } else {
                doZoomWidth(context);
                return true;
            }
        }

        private void doZoomWidth(Context context) {
            if (context instanceof HWrite == false) {
                return;
            }
            HWrite hWrite = (HWrite) context;
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            Position curPos = writeInterface.getPosition(hWrite);
            Position pos = new Position();
            pos.y = curPos.y;
            pre(hWrite);
            writeInterface.moveTo(hWrite, pos);
            writeInterface.changeZoom(hWrite, -1.0f);
            post(hWrite);
            hWrite.setZoomState(HWrite.ZOOM_WIDTH_FIT);
        }
        
        /**
         * Rounds to two decimals. Example: 1.236 becomes (int)(123.6 + 0.5) = 124, then 1.24.
         */
        private float cutPoint(float value){
            value = (int) (value * 100 + 0.5f);
            value /= 100.0f;
            return value;
        }

    };

    /**
     * Opens the zoom dialog, passing this actor to ZoomDlg.show.
     */
    public class ZoomDlgActor extends DlgActor {
        @Override
        public boolean run() {
            ZoomDlg dlg = new ZoomDlg();
            dlg.show(this);
            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
    };

    /**
     * Shows a plain system alert whose message is the literal text "ToggleRuler"; no ruler state
     * is read or changed.
     */
    public class ToggleRulerActor implements IActor {

        @Override
        public boolean run(IControl control) {
            Context context = ((Button) control).getContext();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setMessage("ToggleRuler");
            alertDialog.show();
            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

    };

    /**
     * Shows a plain system alert with the literal message "GridGuidelineDlg"; no grid or guide
     * state is changed.
     */
    public class GridGuidelineDlgActor implements IActor {

        @Override
        public boolean run(IControl control) {
            Context context = ((Button) control).getContext();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setMessage("GridGuidelineDlg");
            alertDialog.show();
            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
    };
    
    /**
     * Switches the page to landscape. For a button in a workspace container, the whole PageInfo is
     * rewritten with rotated margins and swapped width and height and applied with PageSetUpIndex.
     * Anywhere else, the native changePageOrientation(false) does the switch. Both paths then
     * refresh the view by moving to the current position again.
     */
    public class LandscapeActor implements IActor {
        @Override
        public boolean run(IControl control) {
            final HWrite hWrite = (HWrite) ((Button) control).getContext();
            final WriteInterface writeInterface = hWrite.getWriteInterface();
            // Trackers stay hidden until the runnable posted after the change runs.
            hWrite.getWriteView().setVisibleTrackers(false);
            
            if(control.getContainerType() == Attribute.ContainerType.WorkspaceItem || control.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                int applyIndex = PageSetUpIndex;
                
                PageInfo pageInfo = new PageInfo();
                writeInterface.getPageInfo(hWrite.getDocId(), pageInfo);
                // Already landscape: nothing is rewritten and only the control is refreshed. The
                // method returns here, skipping the position refresh and the posted runnable
                // below.
                if(pageInfo.portrait == false) {
                    control.getUpdater().updateView(control, 1);
                    return true;
                }
                
                pageInfo.portrait = false;
                // offsetX and offsetY hold the old right and left margins, saved before those
                // fields are overwritten.
                float offsetX = pageInfo.marginRight;
                float offsetY = pageInfo.marginLeft;
                float top = pageInfo.marginTop;
                float bottom = pageInfo.marginBottom;
                float width = pageInfo.width;
                float height = pageInfo.height;
                // Margins rotate with the page, the reverse of PortraitActor: old left becomes top,
                // old right becomes bottom, old bottom becomes left, and old top becomes right.
                pageInfo.marginTop = offsetY;
                pageInfo.marginBottom = offsetX;
                pageInfo.marginLeft = bottom;
                pageInfo.marginRight = top;
                // Width and height swap. Example: a 210 × 297 portrait page becomes 297 × 210.
                pageInfo.width = height;
                pageInfo.height = width;
                writeInterface.changePageInfo(hWrite.getDocId(), pageInfo, applyIndex);
            } else {
                writeInterface.changePageOrientation(hWrite.getDocId(), false);
            }

            // refresh view
            Position pos = new Position();
            // Reads the current position and moves to it again, so the view is placed at the same
            // spot after the page geometry changed.
            writeInterface.getPosition(hWrite, pos);
            writeInterface.moveTo(hWrite, pos);
            // Posted, so the trackers return and the view repaints after moveTo has been handled
            // on the UI thread.
            hWrite.getWriteView().post(new Runnable() {
                @Override
                public void run() {
                    hWrite.getWriteView().setVisibleTrackers(true);
                    hWrite.getWriteView().invalidate();
                }
            });
            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
    }
    
    /**
     * Switches the page to portrait. It is the reverse of LandscapeActor and has the same early
     * return when the page is already portrait.
     */
    public class PortraitActor implements IActor {
        @Override
        public boolean run(IControl control) {
            final HWrite hWrite = (HWrite) ((Button) control).getContext();
            final WriteInterface writeInterface = hWrite.getWriteInterface();
            hWrite.getWriteView().setVisibleTrackers(false);
            
            if(control.getContainerType() == Attribute.ContainerType.WorkspaceItem || control.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                int applyIndex = PageSetUpIndex;
                
                PageInfo pageInfo = new PageInfo();
                writeInterface.getPageInfo(hWrite.getDocId(), pageInfo);
                if(pageInfo.portrait == true) {
                    control.getUpdater().updateView(control, 1);
                    return true;
                }
                
                pageInfo.portrait = true;
                float offsetX = pageInfo.marginRight;
                float offsetY = pageInfo.marginLeft;
                float top = pageInfo.marginTop;
                float bottom = pageInfo.marginBottom;
                float width = pageInfo.width;
                float height = pageInfo.height;
                // The rotation runs opposite to LandscapeActor: old right becomes top, old left
                // becomes bottom, old top becomes left and old bottom becomes right. Running
                // LandscapeActor and then this actor gives back the original four margins.
                pageInfo.marginTop = offsetX;
                pageInfo.marginBottom = offsetY;
                pageInfo.marginLeft = top;
                pageInfo.marginRight = bottom;
                pageInfo.width = height;
                pageInfo.height = width;
                writeInterface.changePageInfo(hWrite.getDocId(), pageInfo, applyIndex);
            } else {
                writeInterface.changePageOrientation(hWrite.getDocId(), true);
            }

            // refresh view
            Position pos = new Position();
            writeInterface.getPosition(hWrite, pos);
            writeInterface.moveTo(hWrite, pos);
            hWrite.getWriteView().post(new Runnable() {
                @Override
                public void run() {
                    hWrite.getWriteView().setVisibleTrackers(true);
                    hWrite.getWriteView().invalidate();
                }
            });
            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
    }

    /**
     * Applies a preset of 25.4 on all four sides. The value is given in unit code 2 and converted
     * to unit code 0 for PageInfo. Unlike the spin actors, it writes without checkPageSize and
     * does not invalidate or update the view itself.
     */
    public class PageMarginNormalActor implements IActor {

        @Override
        public boolean run(IControl control) {
            HWrite hwrite = (HWrite) ((Button) control).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            int docId = hwrite.getDocId();
            PageInfo pageInfo = new PageInfo();
            writeInterface.getPageInfo(docId, pageInfo);
            pageInfo.marginTop = UnitConverter.convertUnit(2, 25.4f, 0);
            pageInfo.marginBottom = UnitConverter.convertUnit(2, 25.4f, 0);
            pageInfo.marginLeft = UnitConverter.convertUnit(2, 25.4f, 0);
            pageInfo.marginRight = UnitConverter.convertUnit(2, 25.4f, 0);
            // applyIndex defaults to 0 and takes PageSetUpIndex only for controls in workspace
            // containers. The size, spin and gutter actors below follow the same rule.
            int applyIndex = 0;
            if(control.getContainerType() == Attribute.ContainerType.WorkspaceItem || control.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                applyIndex = PageSetUpIndex;
            }
            writeInterface.changePageInfo(docId, pageInfo, applyIndex);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

    }

    /**
     * Narrow preset: 12.7 on every side, converted the same way as the normal preset and written
     * without validation.
     */
    public class PageMarginNarrowActor implements IActor {

        @Override
        public boolean run(IControl control) {
            HWrite hwrite = (HWrite) ((Button) control).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            int docId = hwrite.getDocId();
            PageInfo pageInfo = new PageInfo();
            writeInterface.getPageInfo(docId, pageInfo);
            pageInfo.marginTop = UnitConverter.convertUnit(2, 12.7f, 0);
            pageInfo.marginBottom = UnitConverter.convertUnit(2, 12.7f, 0);
            pageInfo.marginLeft = UnitConverter.convertUnit(2, 12.7f, 0);
            pageInfo.marginRight = UnitConverter.convertUnit(2, 12.7f, 0);
            int applyIndex = 0;
            if(control.getContainerType() == Attribute.ContainerType.WorkspaceItem || control.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                applyIndex = PageSetUpIndex;
            }
            writeInterface.changePageInfo(docId, pageInfo, applyIndex);

            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

    }

    /**
     * Moderate preset: 25.4 at top and bottom, 19.1 at left and right.
     */
    public class PageMarginModerateActor implements IActor {
        @Override
        public boolean run(IControl control) {
            HWrite hwrite = (HWrite) ((Button) control).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            int docId = hwrite.getDocId();
            PageInfo pageInfo = new PageInfo();
            writeInterface.getPageInfo(docId, pageInfo);
            pageInfo.marginTop = UnitConverter.convertUnit(2, 25.4f, 0);
            pageInfo.marginBottom = UnitConverter.convertUnit(2, 25.4f, 0);
            pageInfo.marginLeft = UnitConverter.convertUnit(2, 19.1f, 0);
            pageInfo.marginRight = UnitConverter.convertUnit(2, 19.1f, 0);
            int applyIndex = 0;
            if(control.getContainerType() == Attribute.ContainerType.WorkspaceItem || control.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                applyIndex = PageSetUpIndex;
            }
            writeInterface.changePageInfo(docId, pageInfo, applyIndex);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

    }

    /**
     * Wide preset: 25.4 at top and bottom, 50.8 at left and right.
     */
    public class PageMarginWideActor implements IActor {
        @Override
        public boolean run(IControl control) {
            HWrite hwrite = (HWrite) ((Button) control).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            int docId = hwrite.getDocId();
            PageInfo pageInfo = new PageInfo();
            writeInterface.getPageInfo(docId, pageInfo);
            pageInfo.marginTop = UnitConverter.convertUnit(2, 25.4f, 0);
            pageInfo.marginBottom = UnitConverter.convertUnit(2, 25.4f, 0);
            pageInfo.marginLeft = UnitConverter.convertUnit(2, 50.8f, 0);
            pageInfo.marginRight = UnitConverter.convertUnit(2, 50.8f, 0);
            int applyIndex = 0;
            if(control.getContainerType() == Attribute.ContainerType.WorkspaceItem || control.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                applyIndex = PageSetUpIndex;
            }
            writeInterface.changePageInfo(docId, pageInfo, applyIndex);

            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

    }

    /**
     * List form of the four margin presets: index 0 normal, 1 narrow, 2 moderate and 3 wide, with
     * the same values as the preset button actors. Any other index leaves the margins as read, but
     * the page info is still written back. applyIndex stays 0 here whatever the control's
     * container.
     */
    public class PageMarginListActor implements IActor {

        @Override
        public boolean run(IControl control) {
            List marginList = (List) control;
            HWrite hwrite = (HWrite) marginList.getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int docId = hwrite.getDocId();
            int selectIdx = marginList.getSelectedIndex();
            int applyIndex = 0;
            PageInfo pageInfo = new PageInfo();
            writeInterface.getPageInfo(docId, pageInfo);

            switch (selectIdx) {
            case 0: // normal
                pageInfo.marginTop = UnitConverter.convertUnit(2, 25.4f, 0);
                pageInfo.marginBottom = UnitConverter.convertUnit(2, 25.4f, 0);
                pageInfo.marginLeft = UnitConverter.convertUnit(2, 25.4f, 0);
                pageInfo.marginRight = UnitConverter.convertUnit(2, 25.4f, 0);
                break;

            case 1: // narrow
                pageInfo.marginTop = UnitConverter.convertUnit(2, 12.7f, 0);
                pageInfo.marginBottom = UnitConverter.convertUnit(2, 12.7f, 0);
                pageInfo.marginLeft = UnitConverter.convertUnit(2, 12.7f, 0);
                pageInfo.marginRight = UnitConverter.convertUnit(2, 12.7f, 0);
                break;

            case 2: // moderate
                pageInfo.marginTop = UnitConverter.convertUnit(2, 25.4f, 0);
                pageInfo.marginBottom = UnitConverter.convertUnit(2, 25.4f, 0);
                pageInfo.marginLeft = UnitConverter.convertUnit(2, 19.1f, 0);
                pageInfo.marginRight = UnitConverter.convertUnit(2, 19.1f, 0);
                break;
            case 3: // wide
                pageInfo.marginTop = UnitConverter.convertUnit(2, 25.4f, 0);
                pageInfo.marginBottom = UnitConverter.convertUnit(2, 25.4f, 0);
                pageInfo.marginLeft = UnitConverter.convertUnit(2, 50.8f, 0);
                pageInfo.marginRight = UnitConverter.convertUnit(2, 50.8f, 0);
                break;
            }
            writeInterface.changePageInfo(docId, pageInfo, applyIndex);

            // The selection goes back to -1 after the preset is applied, the same reset that
            // afterInsertShape does for shape lists.
            marginList.setSelectedIndex(-1);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

    }

    /**
     * Sets the text flow to TextFlow.LR_TB. When the current selection is a shape with a text box,
     * the flow goes to that text box through changeTextBoxTextFlow; otherwise changeTextFlow
     * applies it to the document.
     */
    public class TextDirectionHorizontalActor implements IActor {

        @Override
        public boolean run(IControl control) {
            HWrite hwrite = (HWrite) ((Button) control).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            int docId = hwrite.getDocId();
            ShapeInfo shapeInfo = new ShapeInfo();
            // getSelectedShapeInfo fills the fresh ShapeInfo, and only its mHasTextbox flag
            // decides which call is made.
            writeInterface.getSelectedShapeInfo(docId, shapeInfo);
            if(shapeInfo.mHasTextbox) {
                writeInterface.changeTextBoxTextFlow(docId, WriteConstants.TextFlow.LR_TB);
            } else {
                writeInterface.changeTextFlow(docId, WriteConstants.TextFlow.LR_TB);
            }
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

    }

    /**
     * Same text-box-or-document split as the horizontal actor, here with TextFlow.TB_RL_V.
     */
    public class TextDirectionVerticalActor implements IActor {
        @Override
        public boolean run(IControl control) {
            HWrite hwrite = (HWrite) ((Button) control).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            int docId = hwrite.getDocId();
            ShapeInfo shapeInfo = new ShapeInfo();
            writeInterface.getSelectedShapeInfo(docId, shapeInfo);
            if(shapeInfo.mHasTextbox) {
                writeInterface.changeTextBoxTextFlow(docId, WriteConstants.TextFlow.TB_RL_V);
            } else {
                writeInterface.changeTextFlow(docId, WriteConstants.TextFlow.TB_RL_V);
            }
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

    }

    /**
     * Same text-box-or-document split, here with TextFlow.TB_RL.
     */
    public class TextDirectionRotate90Actor implements IActor {

        @Override
        public boolean run(IControl control) {
            HWrite hwrite = (HWrite) ((Button) control).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            int docId = hwrite.getDocId();
            ShapeInfo shapeInfo = new ShapeInfo();
            writeInterface.getSelectedShapeInfo(docId, shapeInfo);
            if(shapeInfo.mHasTextbox) {
                writeInterface.changeTextBoxTextFlow(docId, WriteConstants.TextFlow.TB_RL);
            } else {
                writeInterface.changeTextFlow(docId, WriteConstants.TextFlow.TB_RL);
            }
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

    }

    /**
     * Same text-box-or-document split, here with TextFlow.BT_LR.
     */
    public class TextDirectionRotate270Actor implements IActor {

        @Override
        public boolean run(IControl control) {
            HWrite hwrite = (HWrite) ((Button) control).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            int docId = hwrite.getDocId();
            ShapeInfo shapeInfo = new ShapeInfo();
            writeInterface.getSelectedShapeInfo(docId, shapeInfo);
            if(shapeInfo.mHasTextbox) {
                writeInterface.changeTextBoxTextFlow(docId, WriteConstants.TextFlow.BT_LR);
            } else {
                writeInterface.changeTextFlow(docId, WriteConstants.TextFlow.BT_LR);
            }
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

    }

    /**
     * Same text-box-or-document split, here with TextFlow.LR_TB_V.
     */
    public class TextDirectionRotateAsian270Actor implements IActor {
        @Override
        public boolean run(IControl control) {
            HWrite hwrite = (HWrite) ((Button) control).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            int docId = hwrite.getDocId();
            ShapeInfo shapeInfo = new ShapeInfo();
            writeInterface.getSelectedShapeInfo(docId, shapeInfo);
            if(shapeInfo.mHasTextbox) {
                writeInterface.changeTextBoxTextFlow(docId, WriteConstants.TextFlow.LR_TB_V);
            } else {
                writeInterface.changeTextFlow(docId, WriteConstants.TextFlow.LR_TB_V);
            }
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

    }

    /**
     * Applies a page size chosen in the combo. PageSizes.getPageSizeMm gives a {width, height}
     * pair for the index, and the pair is swapped on a landscape page so the orientation is kept.
     * A null entry leaves the dimensions untouched; the page is then still validated and written,
     * but updateView(9) is skipped.
     */
    public class PageSizeComboActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Combo pageSizeCombo = (Combo) control;
            HWrite hwrite = (HWrite) pageSizeCombo.getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int docId = hwrite.getDocId();
            int applyIndex = 0;
            PageInfo pageInfo = new PageInfo();
            writeInterface.getPageInfo(docId, pageInfo);

            int selectIdx = pageSizeCombo.getSelectedIndex();
            float[] pageSize = PageSizes.getPageSizeMm(selectIdx);

            if (pageSize != null) {
                // Example: the entry {210, 297} on a landscape page sets the width from 297 and
                // the height from 210.
                boolean landscape = !pageInfo.portrait;

                pageInfo.width = UnitConverter.convertUnit(2,
                        (!landscape ? pageSize[0] : pageSize[1]), 0);

                pageInfo.height = UnitConverter.convertUnit(2,
                        (!landscape ? pageSize[1] : pageSize[0]), 0);
            }

            if(control.getContainerType() == Attribute.ContainerType.WorkspaceItem || control.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                applyIndex = PageSetUpIndex;
            }
            // The write happens only if the margins still fit the new size. Otherwise
            // checkPageSize has already warned and the stored page info stays as it was.
            if(checkPageSize(pageInfo, hwrite)) {
                writeInterface.changePageInfo(docId, pageInfo, applyIndex);
            }

            // Invalidation happens whether or not the change was accepted.
            hwrite.getWriteView().invalidate();
            if (pageSize != null) {
                hwrite.getUpdateManager().updateView(9);
            }

            return false;

        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

    }

    /**
     * Sets the page width from the spin's current value, converted from unit code 2 to 0, and
     * validates it against the existing margins. It then repaints and calls updateView(9) whether
     * or not the write happened.
     */
    public class PageWidthSpinActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Spin pageWidthSpin = (Spin) control;
            HWrite hwrite = (HWrite) pageWidthSpin.getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int docId = hwrite.getDocId();
            int applyIndex = 0;
            PageInfo pageInfo = new PageInfo();
            writeInterface.getPageInfo(docId, pageInfo);

            pageInfo.width = UnitConverter.convertUnit(2, (float) pageWidthSpin.getCur(), 0);
            if(control.getContainerType() == Attribute.ContainerType.WorkspaceItem || control.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                applyIndex = PageSetUpIndex;
            }
            if(checkPageSize(pageInfo, hwrite)) {
                writeInterface.changePageInfo(docId, pageInfo, applyIndex);
            }

            hwrite.getWriteView().invalidate();
            hwrite.getUpdateManager().updateView(9);

            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

    }

    /**
     * Height counterpart of PageWidthSpinActor, with the same validation and refresh steps.
     */
    public class PageHeightSpinActor implements IActor {

        @Override
        public boolean run(IControl control) {
            Spin pageHeightSpin = (Spin) control;
            HWrite hwrite = (HWrite) pageHeightSpin.getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int docId = hwrite.getDocId();
            int applyIndex = 0;
            PageInfo pageInfo = new PageInfo();
            writeInterface.getPageInfo(docId, pageInfo);

            pageInfo.height = UnitConverter.convertUnit(2, (float) pageHeightSpin.getCur(), 0);
            if(control.getContainerType() == Attribute.ContainerType.WorkspaceItem || control.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                applyIndex = PageSetUpIndex;
            }
            if(checkPageSize(pageInfo, hwrite)) {
                writeInterface.changePageInfo(docId, pageInfo, applyIndex);
            }

            hwrite.getWriteView().invalidate();
            hwrite.getUpdateManager().updateView(9);

            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

    }

    /**
     * Sets the top margin from the spin, then validates, writes, repaints and calls updateView(1).
     * The other margin spins below follow the same steps for their own field.
     */
    public class PageMarginTopSpinActor implements IActor {

        @Override
        public boolean run(IControl control) {
            Spin topMarginSpin = (Spin) control;
            HWrite hwrite = (HWrite) topMarginSpin.getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            int docId = hwrite.getDocId();
            int applyIndex = 0;
            PageInfo pageInfo = new PageInfo();
            writeInterface.getPageInfo(docId, pageInfo);

            // getCur() is cast to float before conversion. A top margin that is too large is
            // caught by the height test in checkPageSize.
            pageInfo.marginTop = UnitConverter.convertUnit(2, (float) topMarginSpin.getCur(), 0);
            if(control.getContainerType() == Attribute.ContainerType.WorkspaceItem || control.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                applyIndex = PageSetUpIndex;
            }
            if(checkPageSize(pageInfo, hwrite)) {
                writeInterface.changePageInfo(docId, pageInfo, applyIndex);
            }

            hwrite.getWriteView().invalidate();
            hwrite.getUpdateManager().updateView(1);

            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

    }

    /**
     * Bottom margin spin: same flow as the top margin spin, checked by the height test.
     */
    public class PageMarginBottomSpinActor implements IActor {

        @Override
        public boolean run(IControl control) {
            Spin bottomMarginSpin = (Spin) control;
            HWrite hwrite = (HWrite) bottomMarginSpin.getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int docId = hwrite.getDocId();
            int applyIndex = 0;
            PageInfo pageInfo = new PageInfo();
            writeInterface.getPageInfo(docId, pageInfo);

            pageInfo.marginBottom = UnitConverter.convertUnit(2, (float) bottomMarginSpin.getCur(), 0);
            if(control.getContainerType() == Attribute.ContainerType.WorkspaceItem || control.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                applyIndex = PageSetUpIndex;
            }
            if(checkPageSize(pageInfo, hwrite)) {
                writeInterface.changePageInfo(docId, pageInfo, applyIndex);
            }

            hwrite.getWriteView().invalidate();
            hwrite.getUpdateManager().updateView(1);

            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
    }

    /**
     * Left margin spin, checked by the width test, which includes the extra 12.6.
     */
    public class PageMarginLeftSpinActor implements IActor {

        @Override
        public boolean run(IControl control) {
            Spin leftMarginSpin = (Spin) control;
            HWrite hwrite = (HWrite) leftMarginSpin.getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            int docId = hwrite.getDocId();
            int applyIndex = 0;
            PageInfo pageInfo = new PageInfo();
            writeInterface.getPageInfo(docId, pageInfo);

            pageInfo.marginLeft = UnitConverter.convertUnit(2, (float) leftMarginSpin.getCur(), 0);
            if(control.getContainerType() == Attribute.ContainerType.WorkspaceItem || control.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                applyIndex = PageSetUpIndex;
            }
            if(checkPageSize(pageInfo, hwrite)) {
                writeInterface.changePageInfo(docId, pageInfo, applyIndex);
            }

            hwrite.getWriteView().invalidate();
            hwrite.getUpdateManager().updateView(1);

            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

    }

    /**
     * Right margin spin, with the same flow and width test as the left one.
     */
    public class PageMarginRightSpinActor implements IActor {

        @Override
        public boolean run(IControl control) {
            Spin rightMarginSpin = (Spin) control;
            HWrite hwrite = (HWrite) rightMarginSpin.getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int docId = hwrite.getDocId();
            int applyIndex = 0;
            PageInfo pageInfo = new PageInfo();
            writeInterface.getPageInfo(docId, pageInfo);

            pageInfo.marginRight = UnitConverter.convertUnit(2, (float) rightMarginSpin.getCur(), 0);

            if(control.getContainerType() == Attribute.ContainerType.WorkspaceItem || control.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                applyIndex = PageSetUpIndex;
            }
            if(checkPageSize(pageInfo, hwrite)) {
                writeInterface.changePageInfo(docId, pageInfo, applyIndex);
            }

            hwrite.getWriteView().invalidate();
            hwrite.getUpdateManager().updateView(1);

            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

    }

    /**
     * Header distance spin. checkPageSize does not read marginHeader, so the write is blocked only
     * when the existing margins already fail.
     */
    public class PageMarginHeaderSpinActor implements IActor {

        @Override
        public boolean run(IControl control) {
            Spin headerSpin = (Spin) control;
            HWrite hwrite = (HWrite) headerSpin.getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int docId = hwrite.getDocId();
            int applyIndex = 0;
            PageInfo pageInfo = new PageInfo();
            writeInterface.getPageInfo(docId, pageInfo);

            pageInfo.marginHeader = UnitConverter.convertUnit(2, (float) headerSpin.getCur(), 0);
            
            if(control.getContainerType() == Attribute.ContainerType.WorkspaceItem || control.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                applyIndex = PageSetUpIndex;
            }
            if(checkPageSize(pageInfo, hwrite)) {
                writeInterface.changePageInfo(docId, pageInfo, applyIndex);
            }

            hwrite.getWriteView().invalidate();
            hwrite.getUpdateManager().updateView(1);

            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

    }

    /**
     * Footer distance spin; like the header spin, its own value plays no part in checkPageSize.
     */
    public class PageMarginFooterSpinActor implements IActor {

        @Override
        public boolean run(IControl control) {
            Spin footerSpin = (Spin) control;
            HWrite hwrite = (HWrite) footerSpin.getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int docId = hwrite.getDocId();
            int applyIndex = 0;
            PageInfo pageInfo = new PageInfo();
            writeInterface.getPageInfo(docId, pageInfo);

            pageInfo.marginFooter = UnitConverter.convertUnit(2, (float) footerSpin.getCur(), 0);
            
            if(control.getContainerType() == Attribute.ContainerType.WorkspaceItem || control.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                applyIndex = PageSetUpIndex;
            }
            if(checkPageSize(pageInfo, hwrite)) {
                writeInterface.changePageInfo(docId, pageInfo, applyIndex);
            }

            hwrite.getWriteView().invalidate();
            hwrite.getUpdateManager().updateView(1);

            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

    }

    /**
     * Gutter spin. The gutter adds to the height sum when gutterAtTop is set and to the width sum
     * otherwise, so the same value can pass on one axis and fail on the other.
     */
    public class PageMarginGutterSpinActor implements IActor {

        @Override
        public boolean run(IControl control) {
            Spin gutterSpin = (Spin) control;
            HWrite hwrite = (HWrite) gutterSpin.getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int docId = hwrite.getDocId();
            int applyIndex = 0;
            PageInfo pageInfo = new PageInfo();
            writeInterface.getPageInfo(docId, pageInfo);

            pageInfo.marginGutter = UnitConverter.convertUnit(2, (float) gutterSpin.getCur(), 0);
            
            if(control.getContainerType() == Attribute.ContainerType.WorkspaceItem || control.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                applyIndex = PageSetUpIndex;
            }
            if(checkPageSize(pageInfo, hwrite)) {
                writeInterface.changePageInfo(docId, pageInfo, applyIndex);
            }

            hwrite.getWriteView().invalidate();
            hwrite.getUpdateManager().updateView(1);

            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
    }
    
    /**
     * Opens the custom page setup dialog, passing this actor to PageSetupDlg.show.
     */
    public class PageMarginCustomDlgActor extends DlgActor {
        @Override
        public boolean run() {
            PageSetupDlg pageMarginDlg = new PageSetupDlg();
            pageMarginDlg.show(this);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }

	/**
	 * Inserts the shape picked in one of the category lists. The constructor maps each category
	 * list's view id to a category index. getShapeType turns category plus list index into a shape
	 * code, or into one of three negative markers for freedraw and the two text boxes. Ordinary
	 * shapes are inserted inside WriteAsyncTaskUtils.runWithProgress; afterInsertShape then
	 * records the recent shape and clears the selection.
	 */
	public class InsertShapeListActor implements IActor {
	    /**
	     * Resource tag strings; StringManager.getIdByString turns each into the view id of the
	     * matching category list.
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
	     * Marker for an unmapped category or index, kept apart from the -1, -2 and -3 action
	     * markers so that those values are never read as a miss.
	     */
	    private final int NOT_FOUND_SHAPE_TYPE = -111;
		
		/**
		 * Negative markers for actions that are not plain autoshape codes; the switch in run()
		 * handles them before the default insertion path.
		 */
		private final int FREE_DRAW = -1;
		private final int INSERT_H_TEXTBOX = -2;
		private final int INSERT_V_TEXTBOX = -3;
			
		/**
		 * Maps view id to category index and is filled once in the constructor. Category 8 has an
		 * entry here, but getShapeType has no case for it, so its items give NOT_FOUND_SHAPE_TYPE
		 * and run() returns false.
		 */
		private SparseArray<Integer> shapeMap = new SparseArray<Integer>();

		@SuppressLint("UseSparseArrays")
        public InsertShapeListActor() {
		    // The frame activity and the string manager must be available when the actor is built,
		    // because the ids are resolved once here and not looked up again.
		    Activity activity = FrameEngine.getInstance().getFrameActivity();
		    StringManager stringMgr = FrameEngine.getInstance().getStringManager();
		    
			shapeMap.append(stringMgr.getIdByString(activity, LINEID), 0);
			shapeMap.append(stringMgr.getIdByString(activity, RECTID), 1);
			shapeMap.append(stringMgr.getIdByString(activity, BASEID), 2);
			shapeMap.append(stringMgr.getIdByString(activity, BLOCKARROWID), 3);
			shapeMap.append(stringMgr.getIdByString(activity, MATHID), 4);
			shapeMap.append(stringMgr.getIdByString(activity, FLOWCHARTID), 5);
			shapeMap.append(stringMgr.getIdByString(activity, STARID), 6);
			shapeMap.append(stringMgr.getIdByString(activity, CALLOUTID), 7);
			shapeMap.append(stringMgr.getIdByString(activity, EXECUTEBUTTONID), 8);
		}

		@Override
		public boolean run(IControl control) {
            final List list = (List) control;
            // Uses getViewContext() rather than getContext(). The result is cast to HWrite, and
            // for freedraw also to AbstractWriteActivity.
            Context context = control.getViewContext();
            final HWrite write = (HWrite) context;
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            
            // A control without a view id has no entry to look up in shapeMap, so nothing is
            // inserted.
            if(control.getViewId() == 0) {
                return false;
            }
            
            int category = shapeMap.get(control.getViewId());
            int item = list.getSelectedIndex();
            
            // A value of -1 in either variable means there is no usable category or no selected
            // item.
            if(category == -1 || item == -1) return false;
            
			final int shapeType = getShapeType(category, item);
			if (shapeType == NOT_FOUND_SHAPE_TYPE) return false;
				
			// Only the three markers have cases of their own. Every other value, including the
			// large connector codes, falls to default and is passed unchanged to insertAutoShape.
			switch (shapeType) {
			case FREE_DRAW:
			    // Freedraw runs FreeDrawAction and then hides the toolbar and status bar. The
			    // workspace is hidden only on skins that are neither phone UI nor the new tablet
			    // UI. Finally the caret is stopped and disabled.
			    new FreeDrawAction((AbstractWriteActivity)context, 8888211).action(new WriteAction.ActionArgs());
                write.getUpdateManager().updateView(1);
                write.changeToolBox();
                Frame frame = FrameEngine.getInstance().getFrame();
                frame.showToolBar(false);
                frame.showStatusBar(false);
                if(FrameEngine.getInstance().getSkin() != null ) {
                    if(!FrameEngine.getInstance().getSkin().isPhoneUI() && !FrameEngine.getInstance().getSkin().isTabletNewUI()) {
                        frame.showWorkspace(false);
                    }
                }
                Caret caret = write.getWriteEditorView().getCaret();
                caret.stop();
                caret.setEnabled(false);
                break;
			case INSERT_H_TEXTBOX:
			    // Inserts a text box with 0 as the last argument for the first basic-shape item.
			    // It then shows the soft keyboard with an empty callback and makes the caret
			    // handle visible.
			    writeInterface.insertTextbox(write.getDocType(), write.getDocId(), 0);
                write.showSoftKeyboard(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
			    write.getWriteView().setCaretHandlerVisible(true);
			    break;
			    
			case INSERT_V_TEXTBOX:
			    // Same as the first text box item, but with 4 as the last argument and the
			    // showSoftKeyboard overload that takes no callback.
			    writeInterface.insertTextbox(write.getDocType(), write.getDocId(), 4);
                write.showSoftKeyboard();
                write.getWriteView().setCaretHandlerVisible(true);
                break;
			default:
			    // The native insert runs as the first runnable inside runWithProgress; the second
			    // runnable hides the keyboard and calls afterInsertShape. This branch returns at
			    // once, so afterInsertShape runs only from that second runnable.
			    WriteAsyncTaskUtils.runWithProgress(write, null, new Runnable() {
			        @Override
			        public void run() {
			            int docType = write.getDocType();
                        int docId = write.getDocId();
                        writeInterface.insertAutoShape(docType, docId, shapeType);
			        }
			    }, new Runnable() {

			        @Override
			        public void run() {
			            write.hanldeSoftKeyboard(false);
			            afterInsertShape(write, list);    
			        }
			    });
			    return true;
			}
			// Reached only by the freedraw and text box markers.
			afterInsertShape(write, list);
			return true;
		}

        /**
         * Follow-up work shared by every insert path. Keep-insert mode is switched on only when
         * the list is not inside a ToolBox container, and then the tool box and UI status are
         * refreshed. The recent list is then found and updated, the selection is cleared, and
         * keep-insert mode is switched off at the end.
         */
        private void afterInsertShape(HWrite write, List list) {
			ListContainer listContainer = ListContainer.getParentListContainer(list);
			boolean modifySwitch = true;
			if(listContainer != null 
                && listContainer.getContainerType() == Attribute.ContainerType.ToolBox) {
			    modifySwitch = false;
            }
			FrameEngine.getInstance().getFrame().getWorkspace().setKeepInsertMode(modifySwitch);
			write.changeToolBox();
			write.getWriteStatusManager().updateUIStatus(-4444);
            // When no recent list is attached yet, it is found by layout position: the first
            // ListContainer under the body's parent, one level deeper when that parent is itself a
            // LinearPanel, and then the first item of its body panel. The casts assume that
            // layout; a different view at those positions throws ClassCastException.
            if(list.getRecentList() == null && listContainer != null) {  // look up the recent shape list
                LinearPanel body = (LinearPanel) listContainer.getParentView();
                if(body != null) {
                    RecentList recentListView = null;
                    LinearPanel lp;
                    ListContainer lc;
                    if(body.getParentView() instanceof LinearPanel) {
                        lp = (LinearPanel) body.getParentView();
                        LinearPanel linearPanel = (LinearPanel) lp.getAt(0);
                        lc = (ListContainer) linearPanel.getAt(0);
                    } else {
                        lc = (ListContainer) body.getAt(0);
                    }
                    if(lc != null) {
                        recentListView = (RecentList) lc.getBodyPanel().getAt(0);
                        if(recentListView != null) {
                            list.setRecentList(recentListView);
                        }
                    }
                }
            }
            if(list.getRecentList() != null) {
                int category = shapeMap.get(list.getViewId());
                int item = list.getSelectedIndex();
                list.addRecent(item);
                // Category and item are stored as (category + 1) * 100 + item. For example, basic
                // shapes (category 2) item 5 gives 305, and category 0 item 0 still gives a
                // nonzero 100.
                write.setRecentShapeIndex(((category+1)*100) + item);// remember the last inserted shape
            }
            list.setSelectedIndex(-1);
            FrameEngine.getInstance().getFrame().getWorkspace().setKeepInsertMode(false);
        }

		/**
		 * Two-level lookup from category and list index to shape code. The cases must stay in the
		 * same order as each list's items; a missing item or category leaves NOT_FOUND_SHAPE_TYPE.
		 * Line item 9 returns FREE_DRAW, and basic-shape items 0 and 1 return the two text box
		 * markers.
		 */
		private int getShapeType(int category, int item) {
			int shapeType = NOT_FOUND_SHAPE_TYPE;
			switch (category) {
			// Lines cover indices 0 to 9.
			case 0: // Lines
				switch (item) {
				case 0: shapeType = 20; break;
				case 1: shapeType = 1073741844; break;
				case 2: shapeType = -1073741804; break;
				case 3: shapeType = 34; break;
				// The connector codes come from the enclosing ViewActor's instance fields rather
				// than literals.
				case 4: shapeType = arrowBentConnector; break;
				case 5: shapeType = doubleArrowBentConnector; break;
				case 6: shapeType = 38; break;
				case 7: shapeType = arrowCurvedConnector; break;
				case 8: shapeType = doubleArrowCurvedConnector; break;
				case 9: shapeType = FREE_DRAW; break;
				default:
					break;
				}
				break;
				
			// Rectangles cover indices 0 to 8. Each inner switch has a default that leaves
			// NOT_FOUND_SHAPE_TYPE, so an index past the last case is rejected in run().
			case 1: // Rects
				switch (item) {
				case 0: shapeType = 1; break;
				case 1: shapeType = 2; break;
				case 2: shapeType = 300; break;
				case 3: shapeType = 301; break;
				case 4: shapeType = 302; break;
				case 5: shapeType = 303; break;
				case 6: shapeType = 304; break;
				case 7: shapeType = 305; break;
				case 8: shapeType = 306; break;
				default:
					break;
				}
				break;
			// Basic shapes cover indices 0 to 49; the first two return text box markers, not shape
			// codes.
			case 2: // Basic Shapes		
				switch (item) {				
				case 0: shapeType = INSERT_H_TEXTBOX; break;
				case 1: shapeType = INSERT_V_TEXTBOX; break;
				case 2: shapeType = 3; break;
				case 3: shapeType = 5; break;
				case 4: shapeType = 6; break;
				case 5: shapeType = 7; break;
				case 6: shapeType = 8; break;
				case 7: shapeType = 4; break;
				case 8: shapeType = 56; break;
				case 9: shapeType = 9; break;
				case 10: shapeType = 325; break;
				case 11: shapeType = 10; break;
				case 12: shapeType = 326; break;
				case 13: shapeType = 327; break;
				case 14: shapeType = 332; break;
				case 15: shapeType = 308; break;
				case 16: shapeType = 309; break;
				case 17: shapeType = 310; break;
				case 18: shapeType = 311; break;
				case 19: shapeType = 312; break;
				case 20: shapeType = 313; break;
				case 21: shapeType = 314; break;
				case 22: shapeType = 11; break;
				case 23: shapeType = 21; break;
				case 24: shapeType = 22; break;
				case 25: shapeType = 16; break;
				case 26: shapeType = 84; break;
				case 27: shapeType = 23; break;
				case 28: shapeType = 57; break;
				case 29: shapeType = 95; break;
				case 30: shapeType = 65; break;
				case 31: shapeType = 96; break;
				case 32: shapeType = 74; break;
				case 33: shapeType = 331; break;
				case 34: shapeType = 330; break;
				case 35: shapeType = 336; break;
				case 36: shapeType = 73; break;
				case 37: shapeType = 183; break;
				case 38: shapeType = 184; break;
				case 39: shapeType = 328; break;
				case 40: shapeType = 340; break;
				case 41: shapeType = 342; break;
				case 42: shapeType = 341; break;
				case 43: shapeType = 19; break;
				case 44: shapeType = 185; break;
				case 45: shapeType = 186; break;
				case 46: shapeType = 85; break;
				case 47: shapeType = 86; break;
				case 48: shapeType = 87; break;
				case 49: shapeType = 88; break;
				default:
					break;
				}
				break;

			// Block arrows cover indices 0 to 31.
			case 3: // Block Arrows
				switch (item) {
				case 0: shapeType = 13; break;
				case 1: shapeType = 66; break;
				case 2: shapeType = 68; break;
				case 3: shapeType = 67; break;
				case 4: shapeType = 69; break;
				case 5: shapeType = 70; break;
				case 6: shapeType = 76; break;
				case 7: shapeType = 182; break;
				case 8: shapeType = 91; break;
				case 9: shapeType = 101; break;
				case 10: shapeType = 89; break;
				case 11: shapeType = 90; break;
				case 12: shapeType = 102; break;
				case 13: shapeType = 103; break;
				case 14: shapeType = 104; break;
				case 15: shapeType = 105; break;
				case 16: shapeType = 93; break;
				case 17: shapeType = 94; break;
				case 18: shapeType = 15; break;
				case 19: shapeType = 55; break;
				case 20: shapeType = 78; break;
				case 21: shapeType = 80; break;
				case 22: shapeType = 77; break;
				case 23: shapeType = 79; break;
				case 24: shapeType = 81; break;
				case 25: shapeType = 82; break;
				case 26: shapeType = 83; break;
				case 27: shapeType = 99; break;
				case 28: shapeType = 335; break;
				case 29: shapeType = 339; break;
				case 30: shapeType = 333; break;
				case 31: shapeType = 334; break;
				default:
					break;
				}
				break;
			// Math shapes cover indices 0 to 5.
			case 4: // Math Shapes
				switch (item) {
				case 0: shapeType = 315; break;
				case 1: shapeType = 316; break;
				case 2: shapeType = 317; break;
				case 3: shapeType = 318; break;
				case 4: shapeType = 319; break;
				case 5: shapeType = 320; break;
				default:
					break;
				}
				break;
			// Flow chart entries cover indices 0 to 27. The codes are not in list order: index 1
			// maps to 176 and index 13 to 177.
			case 5: // Flow Chart
				switch (item) {
				case 0: shapeType = 109; break;
				case 1: shapeType = 176; break;
				case 2: shapeType = 110; break;
				case 3: shapeType = 111; break;
				case 4: shapeType = 112; break;
				case 5: shapeType = 113; break;
				case 6: shapeType = 114; break;
				case 7: shapeType = 115; break;
				case 8: shapeType = 116; break;
				case 9: shapeType = 117; break;
				case 10: shapeType = 118; break;
				case 11: shapeType = 119; break;
				case 12: shapeType = 120; break;
				case 13: shapeType = 177; break;
				case 14: shapeType = 121; break;
				case 15: shapeType = 122; break;
				case 16: shapeType = 123; break;
				case 17: shapeType = 124; break;
				case 18: shapeType = 125; break;
				case 19: shapeType = 126; break;
				case 20: shapeType = 127; break;
				case 21: shapeType = 128; break;
				case 22: shapeType = 130; break;
				case 23: shapeType = 135; break;
				case 24: shapeType = 131; break;
				case 25: shapeType = 132; break;
				case 26: shapeType = 133; break;
				case 27: shapeType = 134; break;
				default:
					break;
				}
				break;
			// Stars and banners cover indices 0 to 19.
			case 6: // Stars and Banners
				switch (item) {
				case 0: shapeType = 71; break;
				case 1: shapeType = 72; break;
				case 2: shapeType = 187; break;
				case 3: shapeType = 12; break;
				case 4: shapeType = 321; break;
				case 5: shapeType = 322; break;
				case 6: shapeType = 58; break;
				case 7: shapeType = 323; break;
				case 8: shapeType = 324; break;
				case 9: shapeType = 59; break;
				case 10: shapeType = 92; break;
				case 11: shapeType = 60; break;
				case 12: shapeType = 54; break;
				case 13: shapeType = 53; break;
				case 14: shapeType = 108; break;
				case 15: shapeType = 107; break;
				case 16: shapeType = 97; break;
				case 17: shapeType = 98; break;
				case 18: shapeType = 64; break;
				case 19: shapeType = 188; break;
				default:
					break;
				}
				break;
				
			// Callouts cover indices 0 to 15.
			case 7: // Callouts
				switch (item) {
				case 0: shapeType = 61; break;
				case 1: shapeType = 62; break;
				case 2: shapeType = 63; break;
				case 3: shapeType = 106; break;
				case 4: shapeType = 47; break;
				case 5: shapeType = 48; break;
				case 6: shapeType = 49; break;
				case 7: shapeType = 44; break;
				case 8: shapeType = 45; break;
				case 9: shapeType = 46; break;
				case 10: shapeType = 41; break;
				case 11: shapeType = 42; break;
				case 12: shapeType = 43; break;
				case 13: shapeType = 50; break;
				case 14: shapeType = 51; break;
				case 15: shapeType = 52; break;
				default:
					break;
				}
				break;
			// Categories outside 0 to 7, including category 8 from the constructor's map, end
			// here.
			default:
				break;
			}

			return shapeType;
		}

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
	};

    /**
     * Switches the workspace to the tab at index 1 and redraws it. If a menu bar exists and has a
     * last button, setSelectedControl is called on that button with false.
     */
    public class ObjectPropertyWsActor implements IActor {
        @Override
        public boolean run(IControl control) {
            FrameEngine.getInstance().getFrame().getWorkspace().setSelectIndex(1);
            FrameEngine.getInstance().getFrame().getWorkspace().invalidateView();
            MenuBar menuBar = FrameEngine.getInstance().getFrame().getMenuBar();
            if (menuBar != null) {
                Button lastMenuBarButton = (Button) FrameEngine.getInstance().getFrame().getMenuBar()
                        .getLastMenuBarButton();
                if (lastMenuBarButton != null) {
                    menuBar.setSelectedControl(lastMenuBarButton, false);
                }
            }
            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
    }
	
	/**
	 * Opens the page border dialog, passing this actor to PageBorderDlg.show.
	 */
	public class PageBordersDlgActor extends DlgActor {
        @Override
        public boolean run() {
            PageBorderDlg pageBorderDlg = new PageBorderDlg();
            pageBorderDlg.show(this);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    }
	
	/**
	 * Removes the page border by calling changePageBorderCommand with the NoneBorderButton target.
	 */
	public class PageBorderNoneButtonActor implements IActor{

        @Override
        public boolean run(IControl control) {
            Button none = (Button)control;
            HWrite hWrite = (HWrite)none.getContext();
            int docId = hWrite.getDocId();
            
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            PageInfo info = new PageInfo();
            writeInterface.getPageInfo(docId, info);
            
            // changePageBorderCommand reads its own PageInfo for the current border values.
            WS_changePageBorderActor.changePageBorderCommand(control, docId, WS_changePageBorderActor.NoneBorderButton);
            
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
	    
	}
    
    /**
     * Box button: calls changePageBorderCommand with BoxBorderButton, which switches the border
     * type on and sets the style to 1.
     */
    public class PageBorderBoxButtonActor implements IActor{

        @Override
        public boolean run(IControl control) {
            Button box = (Button)control;
            HWrite hWrite = (HWrite)box.getContext();
            int docId = hWrite.getDocId();
            
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            PageInfo info = new PageInfo();
            writeInterface.getPageInfo(docId, info);
            
            WS_changePageBorderActor.changePageBorderCommand(control, docId, WS_changePageBorderActor.BoxBorderButton);
            
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
        
    }

    /**
     * Line type list: the command takes the selected index to pick a style and resets the size to
     * 0.75 pt.
     */
    public class PageBorderLineTypeListActor implements IActor{

        @Override
        public boolean run(IControl control) {
            List DashList = (List)control;
            HWrite hWrite = (HWrite)DashList.getContext();
            int docId = hWrite.getDocId();
            
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            PageInfo info = new PageInfo();
            writeInterface.getPageInfo(docId, info);
            
            WS_changePageBorderActor.changePageBorderCommand(control, docId, WS_changePageBorderActor.DashStyleList);
            
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
        
    }

    /**
     * Width list: the command turns the selected index into a width, using the table for the
     * border style already stored.
     */
    public class PageBorderPenWidthStyleListActor implements IActor{

        @Override
        public boolean run(IControl control) {
            List DashList = (List)control;
            HWrite hWrite = (HWrite)DashList.getContext();
            int docId = hWrite.getDocId();
            
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            PageInfo info = new PageInfo();
            writeInterface.getPageInfo(docId, info);
            
            WS_changePageBorderActor.changePageBorderCommand(control, docId, WS_changePageBorderActor.DashWidthList);
            
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
        
    }

    /**
     * Colour picker: the command takes the picker's colour as the new border colour.
     */
    public class PageBorderColorPickerActor implements IActor{

        @Override
        public boolean run(IControl control) {
            ColorPickerCtrl colorPicker = (ColorPickerCtrl)control;
            HWrite hWrite = (HWrite)colorPicker.getContext();
            int docId = hWrite.getDocId();
            
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            PageInfo info = new PageInfo();
            writeInterface.getPageInfo(docId, info);
            
            WS_changePageBorderActor.changePageBorderCommand(control, docId, WS_changePageBorderActor.DashColorPicker);
            
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
        
    }

    /**
     * Apply-to combo: the command replaces the edge and target found on the workspace combo with
     * this combo's own selection.
     */
    public class PageBorderApplyToComboActor implements IActor{

        @Override
        public boolean run(IControl control) {
            Combo combo = (Combo)control;
            HWrite hWrite = (HWrite)combo.getContext();
            int docId = hWrite.getDocId();
            
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            PageInfo info = new PageInfo();
            writeInterface.getPageInfo(docId, info);

            WS_changePageBorderActor.changePageBorderCommand(control, docId, WS_changePageBorderActor.BorderApplyToCombo);
            
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
        
    }
    
    /**
     * Builds one changePageBorder call from the current page border plus a single edit chosen by
     * targetLocation. It starts from the stored style, size and colour and reads the apply-to
     * choice from the workspace combo. It then changes only the field that the calling control
     * owns and sends all values to the native layer in one call.
     */
    static class WS_changePageBorderActor {
        /**
         * Target ids that the six page border actors pass to select which field their control
         * edits.
         */
        public static final int NoneBorderButton = 0; 
        public static final int BoxBorderButton = 1; 
        public static final int DashStyleList = 2; 
        public static final int DashWidthList = 3; 
        public static final int DashColorPicker = 4; 
        public static final int BorderApplyToCombo = 5; 

        /**
         * Private constructor; only the static members are used.
         */
        private WS_changePageBorderActor(){};
        
        public static void changePageBorderCommand(IControl control, int docId, int targetLocation) {
            // The control's skin is cast to Skin so that extracted() can check the UI type when
            // searching the workspace.
            final Skin skin = (Skin) control.getSkin();
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            PageInfo info = new PageInfo();
            writeInterface.getPageInfo(docId, info);
            
            // A stored colour of 0 is replaced by 0xff000000 before it is reused.
            if(info.borderColor==0) info.borderColor = 0xff000000;
            // Type is 0 when the current style is 0 or -1 and 11 otherwise; the None and Box
            // targets below override it.
            int allBorderType = info.borderStyle==0||info.borderStyle==-1?0:11;
            int allBorderStyle = info.borderStyle;
            float allBorderSize = info.borderSize;
            int allBorderColor = info.borderColor;
            
            int applyEdge = 0;
            int applyId = 0;
            
            // Index from the workspace apply-to combo, or -1 when the combo is not found; -1 falls
            // to default and leaves edge and id at 0.
            int selectIndex = extracted(control, skin);
            // Index to (applyEdge, applyId): 0 gives (4, 0), 1 gives (3, 0), 2 gives (3, 1) and 3
            // gives (3, 2).
            switch (selectIndex) {
                case 0:
                    applyEdge = 4;
                    applyId = 0;
                    break;
                case 1:
                    applyEdge = 3;
                    applyId = 0;
                    break;
                case 2:
                    applyEdge = 3;
                    applyId = 1;
                    break;
                case 3:
                    applyEdge = 3;
                    applyId = 2;
                    break;
                default:
                    break;
            }
            
            // targetLocation fixes how control is cast. Targets DashStyleList and DashWidthList
            // need a List, DashColorPicker a ColorPickerCtrl and BorderApplyToCombo a Combo. A
            // control of another type throws ClassCastException.
            switch(targetLocation){
            // None only sets the type to 0; style, size and colour are still sent as they were
            // read.
            case NoneBorderButton:allBorderType = 0; break;
            // Box switches the border on with style 1 and keeps the size and colour.
            case BoxBorderButton:allBorderType = 11; allBorderStyle = 1; break;
            // Example: list index 5 gives style 3, and the size is reset to
            // pointsToTwipsRounded(0.75f), which is 15 twips; the type is switched on as 11.
            case DashStyleList:allBorderStyle = getStyle(((List)control).getSelectedIndex()); allBorderSize = UnitConverter.pointsToTwipsRounded(0.75f); allBorderType = 11; break;
            // The width uses the style already stored, not one chosen in the same call. Example:
            // style 3 with index 4 picks 1.5 pt, which is 30 twips.
            case DashWidthList:allBorderSize = UnitConverter.pointsToTwipsRounded(getWidth(((List)control).getSelectedIndex(), allBorderStyle)); break;
            case DashColorPicker:allBorderColor = ((ColorPickerCtrl)control).getColor(); break;

            // Same mapping as for the workspace combo above, but read from the calling control, so
            // it overrides what extracted() found.
            case BorderApplyToCombo:
                switch (((Combo)control).getSelectedIndex()) {
                case 0:
                    applyEdge = 4;
                    applyId = 0;
                    break;
                case 1:
                    applyEdge = 3;
                    applyId = 0;
                    break;
                case 2:
                    applyEdge = 3;
                    applyId = 1;
                    break;
                case 3:
                    applyEdge = 3;
                    applyId = 2;
                    break;
                default:
                    break;
                }
                break;
            default:
                break;
            }
            
            // The two zero arguments are the same in every case; only edge, id, type, style, size
            // and colour vary.
            writeInterface.changePageBorder(docId, applyEdge, applyId, 0, 0, allBorderType, allBorderStyle, allBorderSize, allBorderColor);
        }

        /**
         * Finds the apply-to combo by its tag id. On skins where isAPCUI() or isSimpleUI() is
         * true, it searches the selected tab item of the selected workspace item; otherwise it
         * searches the selected workspace item itself. Returns -1 when no combo is found.
         */
        private static int extracted(IControl control, final Skin skin) {
            int idByString = FrameEngine.getInstance().getStringManager().getIdByString(control.getViewContext(), "{IDC_COMBO_PageBorderApplyTo}");
            Combo applyEdgeCombo;
            if (skin.isAPCUI() || skin.isSimpleUI()) {
                applyEdgeCombo = (Combo) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem().findById(idByString);
            } else {
                applyEdgeCombo = (Combo) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findById(idByString);
            }
            int selectIndex = -1;
            if (applyEdgeCombo != null) {
                selectIndex = applyEdgeCombo.getSelectedIndex();
            }
            return selectIndex;
        }

        /**
         * Picks the width table by style: 18 uses getWidthWave, 3 uses getWidthDouble, 19 uses
         * getWidthWavyDouble, and any other style uses getWidthDefault.
         */
        private static float getWidth(int selectedIndex, int style_) {
            switch(style_){
            case 18:return getWidthWave(selectedIndex);
            case 3:return getWidthDouble(selectedIndex);
            case 19:return getWidthWavyDouble(selectedIndex);
            default:return getWidthDefault(selectedIndex);
            }
        }

        /**
         * Maps a list index to a border style code, for example 1 to 4 and 5 to 3. Any index
         * outside 0 to 7 gives 1, the same as index 0.
         */
        private static int getStyle(int selectedIndex) {
            switch (selectedIndex) {
            case 0:
                return 1;
            case 1:
                return 4;
            case 2:
                return 5;
            case 3:
                return 6;
            case 4:
                return 7;
            case 5:
                return 3;
            case 6:
                return 18;
            case 7:
                return 19;
            default:
                break;
            }
            return 1;
        }
        
        /**
         * Index names for the two smallest entries of the width tables.
         */
        static class _PageBorderDlg {
            public static final int THINNEST = 0;
            public static final int THIN = 1;
        }
        
        /**
         * Nine widths in points for indices 0 to 8. Because default shares the case for 2, any
         * other index, including -1, gives 0.75.
         */
        private static float getWidthDefault(int selectedIndex_) {
            switch (selectedIndex_) {
            case _PageBorderDlg.THINNEST:
                return 0.25f;
            case _PageBorderDlg.THIN:
                return 0.5f;
            default:
            case 2:
                return 0.75f;
            case 3:
                return 1.0f;
            case 4:
                return 1.5f;
            case 5:
                return 2.25f;
            case 6:
                return 3.0f;
            case 7:
                return 4.5f;
            case 8:
                return 6.0f;
            }
        }

        /**
         * Seven widths for indices 0 to 6, with the same 0.75 fallback as the default table.
         */
        private static float getWidthDouble(int selectedIndex_) {
            switch (selectedIndex_) {
            case _PageBorderDlg.THINNEST:
                return 0.25f;
            case _PageBorderDlg.THIN:
                return 0.5f;
            default:
            case 2:
                return 0.75f;
            case 3:
                return 1.0f;
            case 4:
                return 1.5f;
            case 5:
                return 2.25f;
            case 6:
                return 3.0f;
            }
        }
                
        /**
         * Index 1 gives 1.5; every other index, including 0 and 2, gives 0.75.
         */
        private static float getWidthWave(int selectedIndex_) {   
            switch (selectedIndex_) {
            case _PageBorderDlg.THIN:
                return 1.5f;
            default:
            case _PageBorderDlg.THINNEST:
            case 2:
                return 0.75f;
            }                
        }

        /**
         * One width, 0.75, for every index.
         */
        private static float getWidthWavyDouble(int selectedIndex_) {
            return 0.75f;
        }
    }
    

    /**
     * Records which part of the document page setup applies to. The combo's label is matched
     * against localized strings, and the result is stored in the static PageSetUpIndex for the
     * page-setup actors to read.
     */
    public class PageSetUpApplyToComboActor implements IActor{

        @Override
        public boolean run(IControl control) {
            Combo combo = (Combo)control;
            String applyTo = null;
            // When nothing is selected, the label of the first combo item is used, so
            // PageSetUpIndex is still updated.
            if(combo.getSelectedItem() == null){
                applyTo = combo.getItem(0).toString();
            } else {
                applyTo = combo.getSelectedItem().toString();
            }
            if(applyTo != null){
                PageSetUpIndex = getApplyIndex(combo.getContext(), applyTo);
            }
            return false;
        }

        /**
         * Label to index: whole document 4, this point forward 1, selected text 2, this section 0,
         * selected sections 3. An unknown label falls back to 0, the same value as this section.
         */
        private int getApplyIndex(Context context, String applyTo) {
            Resources res = context.getResources();
            String apply_wholeDoc = res.getString(R.string.IDS_ApplyWholeDocument);
            String apply_thisPointForward = res.getString(R.string.IDS_ApplyThisPointForward);
            String apply_text = res.getString(R.string.IDS_ApplySelectedText);
            String apply_section = res.getString(R.string.IDS_ApplyThisSection);
            String apply_sections = res.getString(R.string.IDS_ApplySelectedSections);
            if(applyTo.equals(apply_wholeDoc)) return 4;
            else if(applyTo.equals(apply_thisPointForward)) return 1;
            else if(applyTo.equals(apply_text)) return 2;
            else if(applyTo.equals(apply_section)) return 0;
            else if(applyTo.equals(apply_sections)) return 3;
            return 0;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
        
    }
    
    /**
     * Sets the gutter side: gutterAtTop becomes true only when the selected label equals the
     * localized IDS_Top string. Changing sides moves the gutter into the other sum of
     * checkPageSize, so a gutter that fit before can now be rejected.
     */
    public class PageMarginGutterComboActor implements IActor{

        @Override
        public boolean run(IControl control) {
            Combo combo = (Combo)control;
            HWrite hwrite = (HWrite) combo.getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            int docId = hwrite.getDocId();
            PageInfo pageInfo = new PageInfo();
            writeInterface.getPageInfo(docId, pageInfo);
            pageInfo.gutterAtTop = combo.getSelectedItem().toString().equals(hwrite.getResources().getString(R.string.IDS_Top));
            int applyIndex = 0;
            if(control.getContainerType() == Attribute.ContainerType.WorkspaceItem || control.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                applyIndex = PageSetUpIndex;
            }
            if(checkPageSize(pageInfo, hwrite)) {
                writeInterface.changePageInfo(docId, pageInfo, applyIndex);
            }
            hwrite.getWriteView().invalidate();
            hwrite.getUpdateManager().updateView(1);

            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
        
    }

    /**
     * Shows the watermark dialog held by the activity's write UI manager; the cast requires that
     * manager to be an HWriteUiManager.
     */
    public class WaterMarkDlgActor extends DlgActor {
        @Override
        public boolean run() {
            final AbstractWriteActivity writeActivity = (AbstractWriteActivity)getContext();
            ((HWriteUiManager)writeActivity.getWriteUIManager()).getWatermarkDlg().show(this);
            return false;
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    };
    
    /**
     * Toggles the display of table gridlines and saves the new state under the preference key
     * "ToggleGridlineActor". On the first run the key is absent, so false is stored, read back and
     * flipped, and gridlines turn on. After that each run flips the stored value.
     */
    public class ToggleGridlineActor implements IActor {

        @Override
        public boolean run(IControl control) {
            Context hwrite = ((Button) control).getContext();
            SharedPreferences sharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(hwrite);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            final String key = "ToggleGridlineActor";
            final boolean defaultValue = true;
            // Without this step the read below would use the default true, and the first toggle
            // would give false.
            if (sharedPreferences.contains(key) == false) {
                editor.putBoolean(key, false);
                editor.commit();
            }
            final boolean isSelected = !sharedPreferences.getBoolean(key, defaultValue);
            editor.putBoolean(key, isSelected);
            editor.commit();
            
            final AbstractWriteActivity writeActivity = (AbstractWriteActivity)hwrite;
            WriteInterface writeInterface = writeActivity.getWriteInterface();
            // The new state is pushed to the native layer, then updateView(1) and an invalidate
            // repaint the document.
            writeInterface.changeDisplayTableGridLines(writeActivity.getDocType(),
                    writeActivity.getDocId(), isSelected);
            ((HWrite) hwrite).getUpdateManager().updateView(1);
            writeActivity.getWriteView().invalidate();
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

    }
    
    /**
     * Shares the selected text through an intent built by IntentUtils.createShareIntent with the
     * type text/plain and the title IDS_ShareText.
     */
    public class ShareTextActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context = ((Button) control).getContext();
            // Only AbstractWriteActivity contexts are handled, and those are then cast to HWrite;
            // any other context returns true without doing anything.
            if(context instanceof AbstractWriteActivity) {
                final HWrite hwrite = (HWrite) context;
                WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                String selectedText = writeInterface.getSelectedText(hwrite.getDocId());
                
                // With more than 80000 characters a toast is posted through runOnUiThread and
                // nothing is shared.
                if(selectedText.length() > 80000) {
                    hwrite.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hwrite.getWriteUIManager().showToastMessage(hwrite.getString(R.string.msg_too_many_selections));
                        }
                    });
                    return true;
                } 
                
                Intent intent = IntentUtils.createShareIntent("text/plain", selectedText, null, hwrite.getString(R.string.IDS_ShareText));
                // The activity is flagged as hidden before the external app starts. When no app
                // can take the intent, a failure box is shown instead.
                hwrite.SetActivityHided(true);
                if(IntentUtils.startActivityIfResolvable(hwrite, intent) == false) {
                    hwrite.showIntentFailMsgBox();
                } 
            }
            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
    }
    
    /**
     * Looks up the selected text. One trailing newline is dropped first, and a selection still
     * longer than 200 characters gets a toast. When ActivityUtil.isChinaTargetDevice() is true, a
     * help page URL is built and a network notice may be shown before both the lookup and the help
     * page open. On other devices only the dictionary lookup runs.
     */
    public class DictionaryActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context = ((Button) control).getContext();
            if(context instanceof AbstractWriteActivity) {
                final HWrite hwrite = (HWrite) context;
                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                String selectedText = writeInterface.getSelectedText(hwrite.getDocId());
                // Only one trailing "\n" is removed; for example "word\n" counts as 4 characters.
                if(selectedText.endsWith("\n")) {
                    selectedText = selectedText.substring(0, selectedText.length()-1);
                }
                
                if(selectedText.length() > 200) {
                    hwrite.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hwrite.getWriteUIManager().showToastMessage(hwrite.getString(R.string.msg_too_many_selections));
                        }
                    });
                    return true;
                }
                
                if(ActivityUtil.isChinaTargetDevice()) {
                    // locale supplies the language part of the help URL.
                    Locale locale = hwrite.getResources().getConfiguration().locale;              
                    
                    String md = "http://help.example/hoffice_android/";
                    // Phone and new-tablet skins use a different help base path.
                    ISkin skin = FrameEngine.getInstance().getSkin();
                    if(skin != null) {
                        if(skin.isTabletNewUI() || skin.isPhoneUI()) {
                            md = "http://help.example/hoffice_android_m/";
                        }
                    }

                    // Most locales add only their language code, so de_DE gives "de". The seven
                    // listed locales use a lowercase language-region form such as "pt-br".
                    String realConvertedLanguage = locale.getLanguage();
                    String localeStr = locale.toString();
                    if (localeStr.equals("pt_BR")) {
                        realConvertedLanguage = "pt-br";
                    } else if (localeStr.equals("zh_CN")) {
                        realConvertedLanguage = "zh-cn";
                    } else if (localeStr.equals("es_US")) {
                        realConvertedLanguage = "es-us";
                    } else if (localeStr.equals("zh_HK")) {
                        realConvertedLanguage = "zh-hk";
                    } else if (localeStr.equals("zh_TW")) {
                        realConvertedLanguage = "zh-tw";
                    } else if (localeStr.equals("fa_IR")) {
                        realConvertedLanguage = "fa-ir";
                    } else if (localeStr.equals("ur_PK")) {
                        realConvertedLanguage = "ur-pk";
                    } 
                    final String url = md + realConvertedLanguage + "/hword/main.htm";
                    final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(hwrite);
                    final SharedPreferences.Editor editor = sharedPreferences.edit();

                    // When no ConnectivityManager is available, nothing more happens on this path:
                    // no notice, no lookup and no help page.
                    ConnectivityManager connManager = (ConnectivityManager) hwrite.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if(connManager != null){
                        // The wifi status picks the notice text. On wifi-only devices it is either
                        // the connected or the not-connected wording. On other devices the mobile
                        // network wording stays unless wifi is connected.
                        final NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        final String doNotShow = hwrite.getString(R.string.do_not_show_again);
                        String subject = hwrite.getString(R.string.network_connect_mobile_network);
                        String message = hwrite.getString(R.string.network_connect_not_WLAN_use_mobile_network);

                        if(ActivityUtil.isWifiOnlyDevice(hwrite)) {
                            if(mWifi != null && mWifi.isConnected()) {
                                subject = hwrite.getString(R.string.network_connect_WLAN);
                                message = hwrite.getString(R.string.network_connect_use_WLAN);
                            } else {
                                subject = hwrite.getString(R.string.network_connect_not_use_WLAN);
                                message = hwrite.getString(R.string.network_connect_not_turned_on_WLAN);
                            }
                        } else {
                            if(mWifi != null && mWifi.isConnected()) {
                                subject = hwrite.getString(R.string.network_connect_WLAN);
                                message = hwrite.getString(R.string.network_connect_use_WLAN);
                            }
                        }

                        // The same URI is opened whether the notice is skipped or confirmed.
                        final Uri uri = Uri.parse(url);
                        // After the user has chosen not to see the notice again, it is skipped and
                        // the lookup and the md page open as on confirm.
                        if(sharedPreferences.getBoolean("donot_show_again_to_connect_msg", false)) {
                            findDefinitionInWiki(hwrite, writeInterface);
                            final Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(uri);
                            if(IntentUtils.startActivityIfResolvable(hwrite, intent) == false) {
                                hwrite.showIntentFailMsgBox();
                            }
                        } else {
                            // The checkbox starts checked, so pressing OK without touching it
                            // stores true and skips the notice next time.
                            final CheckBox checkBox =  new CheckBox(hwrite);
                            checkBox.setText(doNotShow);
                            checkBox.setChecked(true);
                            AlertDialog.Builder ab = CommonUtils.getSystemDialogWithCheck(hwrite, subject, checkBox, message);
                            ab.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The preference is written only on OK. Cancel closes the
                                    // dialog without saving and without opening anything.
                                    editor.putBoolean("donot_show_again_to_connect_msg", checkBox.isChecked());
                                    editor.commit();
                                    
                                    findDefinitionInWiki(hwrite, writeInterface);
                                    
                                    final Intent intent = new Intent("android.intent.action.VIEW");
                                    intent.setData(uri);
                                    if(IntentUtils.startActivityIfResolvable(hwrite, intent) == false) {
                                        hwrite.showIntentFailMsgBox();
                                    }
                                }
                            });
                            ab.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            ab.show();
                        }
                    }
                } else {
                    // Other devices go straight to the dictionary lookup, with no notice and no
                    // help page.
                    findDefinitionInWiki(hwrite, writeInterface);
                }
            }
            return true;
        }
        
        /**
         * Opens the Wiktionary page for the current range text, in the language of the UI locale.
         * The text is read from the range start for (end − start) characters; null becomes an
         * empty string and surrounding whitespace is trimmed. Example: " cat " with an English
         * locale gives the page for "cat" under the en subdomain.
         */
        private void findDefinitionInWiki(AbstractWriteActivity hwrite, WriteInterface writeInterface) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Locale locale = hwrite.getResources().getConfiguration().locale;              
            String realConvertedLanguage = locale.getLanguage();
            
            int docId = hwrite.getDocId();
            Range range = new Range();
            writeInterface.getRange(docId, range);
            // The range text is read again from the native layer here; it is not the text that
            // run() trimmed and measured.
            String searchStr = writeInterface.getText(docId, range.mStart, range.mEnd-range.mStart);
            Log.d("ViewActor", "ViewActor.findDefinition : searchStr : " + searchStr);
            if(searchStr == null) searchStr = "";
            searchStr = searchStr.trim();
            final String url = "http://" + realConvertedLanguage + ".wiktionary.org/wiki/" + searchStr ;
            intent.setData(Uri.parse(url));
            hwrite.SetActivityHided(true);
            if(IntentUtils.startActivityIfResolvable(hwrite, intent) == false) {
                ((HWrite) hwrite).showIntentFailMsgBox();
            } 
        }
        
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
        
        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
    }
    
    /**
     * Recomputes the formatting-mark mask from the saved toggles and applies it to the document.
     * The tab, space and paragraph toggles each add their own WriteConstants.FormattingMarks flag,
     * and the show-all preference adds 0x00000020. When all three toggles are on, show-all is also
     * stored as true, but only after the mask is built, so that flag enters the mask on the next
     * call.
     */
    class EditingMarkHandler{
        void showEditingMark(Context context) {
            HWrite hWrite = (HWrite) context;
            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(hWrite);
            
            int showtabMark;
            if(sharedPreferences.getBoolean("ToggleTabActor",false)){
                showtabMark = WriteConstants.FormattingMarks.MARK_TAB;
            }else{
                showtabMark = WriteConstants.FormattingMarks.MARK_NONE;
            }
            
            int showspaceMark;
            if(sharedPreferences.getBoolean("ToggleSpaceActor",false)){
                showspaceMark = WriteConstants.FormattingMarks.MARK_WHITESPACE;
            }else{
                showspaceMark = WriteConstants.FormattingMarks.MARK_NONE;
            }
            
            int showsymbolMark;
            if(sharedPreferences.getBoolean("ToggleParagraphActor",false)){
                showsymbolMark = WriteConstants.FormattingMarks.MARK_PARAGRAPH_BREAK;
            }else{
                showsymbolMark = WriteConstants.FormattingMarks.MARK_NONE;
            }
            
            int showAllMark = showtabMark | showspaceMark | showsymbolMark;
            
            if(sharedPreferences.getBoolean("write_pref_key_show_all_marks",false)){
                showAllMark |= 0x00000020;
            }
            
            final WriteInterface writeInterface = hWrite.getWriteInterface();
            final int docType = hWrite.getDocType();
            final int docId = hWrite.getDocId();
            
            if(sharedPreferences.getBoolean("ToggleTabActor",false)==true 
                &&sharedPreferences.getBoolean("ToggleSpaceActor",false)==true 
                &&sharedPreferences.getBoolean("ToggleParagraphActor",false)==true){ 
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("write_pref_key_show_all_marks", true);
                editor.commit();
            }
            
            /*
             * Keep the document's modification state across changeDisplayFormattingMarks(),
             * which may change it.
             */
            hWrite.getWriteView().getInputConnection().finishComposingText();
            // Read after finishComposingText(), so any change that commit makes is part of the
            // saved flag; the flag is restored right after the native call.
            final boolean modified = hWrite.getDocumentSessionManager().isModified();
            
            writeInterface.changeDisplayFormattingMarks(docType, docId, showAllMark);
            hWrite.getDocumentSessionManager().setModified(modified);
            // restartInput makes the input method pick up the editor view again after the display
            // change.
            hWrite.getInputMethodManager().restartInput(hWrite.getWriteView());
            
            return ;
        }
    }
    
    /**
     * Toggles tab marks. As with the gridline toggle, a missing key is first stored as false, so
     * the first tap turns the marks on. Turning tab marks off also clears show-all.
     * EditingMarkHandler then rebuilds and applies the mask, and the view is refreshed.
     */
    public class ToggleTabActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context = ((Button) control).getContext();
            final AbstractWriteActivity hwrite = (AbstractWriteActivity)context;
            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(hwrite);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            
            final String key = "ToggleTabActor";
            final boolean defaultValue = true;
            
            if (sharedPreferences.contains(key) == false) {
                editor.putBoolean(key, false);
                editor.commit();
            }
            
            final boolean selectedState = !sharedPreferences.getBoolean(key, defaultValue);
            editor.putBoolean(key, selectedState);
            editor.commit();
                      
            // This reads the value just committed; when it is now false, show-all is cleared so it
            // does not stay on while one kind of mark is hidden.
            if(!sharedPreferences.getBoolean(key, false)){
                editor.putBoolean("write_pref_key_show_all_marks", false);
            }   
            editor.commit();
            new EditingMarkHandler().showEditingMark(context);

            ((HWrite)context).getUpdateManager().updateView(1);
            hwrite.getWriteView().invalidate();
            
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
    }
    
    /**
     * Space-mark version of ToggleTabActor, with the key "ToggleSpaceActor" and the same clearing
     * of show-all.
     */
    public class ToggleSpaceActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context = ((Button) control).getContext();
            final AbstractWriteActivity hwrite = (AbstractWriteActivity)context;
            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(hwrite);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            
            final String key = "ToggleSpaceActor";
            final boolean defaultValue = true;
            
            if (sharedPreferences.contains(key) == false) {
                editor.putBoolean(key, false);
                editor.commit();
            }
            
            final boolean selectedState = !sharedPreferences.getBoolean(key, defaultValue);
            editor.putBoolean(key, selectedState);
            editor.commit();
                      
            if(!sharedPreferences.getBoolean(key, false)){
                editor.putBoolean("write_pref_key_show_all_marks", false);
            }   
            editor.commit();
            
            new EditingMarkHandler().showEditingMark(context);
            
            ((HWrite)context).getUpdateManager().updateView(1);
            hwrite.getWriteView().invalidate();
            
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
    }
    
    
    /**
     * Paragraph-mark toggle; the button path returns true. The command path runs the same steps,
     * except in print preview or freedraw mode, where it returns false without toggling.
     */
    public class ToggleParagraphActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context context = ((Button) control).getContext();
            final AbstractWriteActivity hwrite = (AbstractWriteActivity)context;
            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(hwrite);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            
            final String key = "ToggleParagraphActor";
            final boolean defaultValue = true;
            
            if (sharedPreferences.contains(key) == false) {
                editor.putBoolean(key, false);
                editor.commit();
            }
            
            final boolean selectedState = !sharedPreferences.getBoolean(key, defaultValue);
            editor.putBoolean(key, selectedState);
            editor.commit();
                      
            if(!sharedPreferences.getBoolean(key, false)){
                editor.putBoolean("write_pref_key_show_all_marks", false);
            }   
            editor.commit();
            
            new EditingMarkHandler().showEditingMark(context);
 
            ((HWrite)context).getUpdateManager().updateView(1);
            hwrite.getWriteView().invalidate();
            
            return true;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            // The context is cast to HWrite before the mode check, so the command path requires an
            // HWrite context.
            HWrite hwrite = (HWrite)context;
            if (hwrite.isPrintPreviewMode || hwrite.getWriteView().isFreedrawMode()) {
                return false;
            } else {
                final String key = "ToggleParagraphActor";
                final boolean defaultValue = true;
                
                final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(hwrite);
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                
                if (sharedPreferences.contains(key) == false) {
                    editor.putBoolean(key, false);
                    editor.commit();
                }
                
                final boolean selectedState = !sharedPreferences.getBoolean(key, defaultValue);
                editor.putBoolean(key, selectedState);
                editor.commit();
                          
                if(!sharedPreferences.getBoolean(key, false)){
                    editor.putBoolean("write_pref_key_show_all_marks", false);
                }   
                editor.commit();
                
                new EditingMarkHandler().showEditingMark(context);
                ((HWrite)context).getUpdateManager().updateView(1);
                hwrite.getWriteView().invalidate();
                
                return true;
            }
        }
    }
    
    /**
     * Every method returns false and changes nothing.
     */
    public class ToggleHiddenTextActor implements IActor{

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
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
    
    /**
     * Every method returns false and changes nothing.
     */
    public class ToggleUserDefineNewLineActor implements IActor{
        @Override
        public boolean preview(LivePreviewData livePreviewData) {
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
    
    /**
     * Turns all formatting marks on or off together. Both entry points return false, and the
     * command path does nothing in print preview or freedraw mode.
     */
    public class ToggleFormatSymbolActor implements IActor {
        @Override
        public boolean run(IControl control) {
            doToggleFormatSymbol(((Button) control).getContext());
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            HWrite hwrite = (HWrite)context;
            if (hwrite.isPrintPreviewMode || hwrite.getWriteView().isFreedrawMode()) {
                return false;
            } else {
                doToggleFormatSymbol(context);
                return false;
            }
        }

        private void doToggleFormatSymbol(Context context) {
            HWrite hwrite = (HWrite)context;
            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(hwrite);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            
            if (sharedPreferences.contains("write_pref_key_show_all_marks") == false) {
                editor.putBoolean("write_pref_key_show_all_marks", false);
            }
            
            // Turn all marks off only when tab, space and paragraph marks are all on; otherwise turn them all on.
            boolean bTrigger = sharedPreferences.getBoolean("ToggleTabActor", false);
            boolean bSpace = sharedPreferences.getBoolean("ToggleSpaceActor", false);
            boolean bParagraph = sharedPreferences.getBoolean("ToggleParagraphActor", false);
            boolean selected = !(bTrigger && bSpace && bParagraph);
            // All four keys get the same value in one commit, so later EditingMarkHandler calls
            // see the tab, space, paragraph and show-all settings in agreement.
            editor.putBoolean("write_pref_key_show_all_marks", selected);
            editor.putBoolean("ToggleTabActor", selected);
            editor.putBoolean("ToggleSpaceActor", selected);
            editor.putBoolean("ToggleParagraphActor", selected);
            editor.commit();
            // 95 is sent when the marks are turned on and 0 when they are turned off. Unlike
            // EditingMarkHandler, this mask is not built from the individual toggle flags.
            int mask_value = 0;
            if ( selected) {
                mask_value = 95;
            }
            
            /*
             * Keep the document's modification state across changeDisplayFormattingMarks(),
             * which may change it.
             */
            hwrite.getWriteView().getInputConnection().finishComposingText();
            // The modified flag is read after the composing text is finished and restored after
            // the native call, as in EditingMarkHandler.
            boolean modified = hwrite.getDocumentSessionManager().isModified();
            hwrite.getWriteInterface().changeDisplayFormattingMarks(hwrite.getDocType(),
                    hwrite.getDocId(), mask_value);
            hwrite.getDocumentSessionManager().setModified(modified);
            hwrite.getInputMethodManager().restartInput(hwrite.getWriteView());
            
            // updateView(1) and an invalidate repaint the document with the new marks.
            hwrite.getUpdateManager().updateView(1);
            hwrite.getWriteView().invalidate();
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }
    };
    
}
