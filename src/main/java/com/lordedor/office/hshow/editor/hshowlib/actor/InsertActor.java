/*
 * Groups the insert-menu actors of the presentation editor as inner classes. Each one turns a
 * ribbon control, and in some cases a command, into an editor operation on the HShow activity
 * taken from the control's view context. Most follow the same path: cast the control, get the
 * context and cast it to HShow, read a selection or count from the control, run an HslAction or an
 * HShow method, then refresh the main frame through the update manager. The camera and gallery
 * actors instead launch Android activities whose results come back to HShow under its request
 * codes. The hanja actor opens a conversion dialog only after a chain of locale and selection
 * checks.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.SparseArray;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Gallery;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TableRowColCtrl;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.dlg.InsertAudioDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.InsertWordshop;
import com.lordedor.office.hshow.editor.hshowlib.dlg.ToHanjaDlg;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class InsertActor
{
    /**
     * Inserts the media item selected in a Gallery control through HShow.insertGallery, then
     * redraws the main frame.
     */
    public class InsertMediaActor extends HslCmdActor
    {
        public boolean run(IControl control)
        {
            Gallery gallery = (Gallery)control;
            if (gallery == null)
                return false;

            Context context = control.getViewContext();
            if (context == null)
                return false;

            HShow hshow = (HShow)context;

            // A null path means nothing is selected in the gallery, so no insertion is attempted.
            String mediaPath = gallery.getSelectItemPath();
            if (mediaPath == null)
                return false;

            hshow.insertGallery(mediaPath);

            // The refresh is skipped when HShow has no main frame, but the insertion still stands
            // and true is returned.
            Frame mainFrame = hshow.getMainFrame();
			if (mainFrame != null) {
				FrameEngine.getInstance().getCommandManager()
						.getUpdateManager().updateView(mainFrame, 1024);
			}

            return true;
        }

        /**
         * Only the control path inserts media; a command-driven run always reports failure.
         */
        public boolean run(Context context, Command cmd)
        {
            return false;
        }
    }

    /**
     * Adds nothing to HslCmdActor; all behaviour is inherited.
     */
    public class InsertMemoActor extends HslCmdActor
    {
    }

    public class RemoveHyperlinkActor extends HslCmdActor
    {
    }

    /**
     * Turns on free-draw mode 1 after showing the recognize view and closing the note text view,
     * then refreshes the frame; both run overloads take the same steps.
     */
    public class InsertFreeDrawActor extends HslCmdActor
    {
        public boolean run(IControl control)
        {
        	Context context = control.getViewContext();
        	if (context == null)
        		return false;
        	
        	HShow hshow = (HShow)context;
        	
        	hshow.showRecognizeView(true);
        	hshow.closeNoteTextView();          
		
				hshow.setFreeDrawMode(1);

                // 리본UI의 필기도구 탭 활성화 여부
                hshow.setFreeDrawFrameTab(false);

                Frame mainFrame = hshow.getMainFrame();
				if (mainFrame != null) {
					FrameEngine.getInstance().getCommandManager()
							.getUpdateManager().updateView(mainFrame, 1024);
				}
           
            return true;
        }

        public boolean run(Context context, Command cmd)
        {
        	HShow hshow = (HShow)context;
        	if (hshow == null)
        		return false;
        	
        	// Unlike the control overload, the command path stops here if the inherited init()
        	// fails, before any view state changes.
        	if(!init())
        		 return false;
        	
        	
			hshow.showRecognizeView(true);
			hshow.closeNoteTextView();
		
                hshow.setFreeDrawMode(1);

                // 리본UI의 필기도구 탭 활성화 여부
                hshow.setFreeDrawFrameTab(false);
             
                Frame mainFrame = hshow.getMainFrame();
				if (mainFrame != null) {
					FrameEngine.getInstance().getCommandManager()
							.getUpdateManager().updateView(mainFrame, 1024);
				}
			        	
            return true;
        }
    }

    /**
     * Inserts a table sized by the row and column counts picked in a TableRowColCtrl grid.
     */
    public class InsertTableCtrlActor extends HslCmdActor
    {
        public boolean run(IControl control)
        {
            TableRowColCtrl table = (TableRowColCtrl)control;
            if (table == null)
                return false;

            Context context = control.getViewContext();
            if (context == null)
                return false;

            HShow hshow = (HShow)context;

            int selRow = table.getRowCount();
            int selCol = table.getColCount();

            // Zero or negative counts give no usable size, so no action is created.
            if (selRow <= 0 || selCol <= 0)
                return false;

            HslAction action = hshow.createAction(33120);
            if (action == null)
                return false;

            // The row count goes under key 28672 and the column count under 28673, both with
            // second argument 3; a 3 by 4 pick stores 3 and 4.
            HncParameterSet actionParamSet = new HncParameterSet(12302);
            actionParamSet.setUInt(28672, 3, selRow);
            actionParamSet.setUInt(28673, 3, selCol);

            // The action runs with updates paused and is released whatever it returned; the frame
            // is refreshed in both cases and the action's own result is passed back.
            boolean ret = action.runWithUpdatesPaused(actionParamSet);
            hshow.releaseAction(action);

			Frame mainFrame = hshow.getMainFrame();
			if (mainFrame != null) {
				FrameEngine.getInstance().getCommandManager()
						.getUpdateManager().updateView(mainFrame, 1024);
			}

            return ret;
        }

    }

    /**
     * Inserts a chart: the list that was tapped selects the chart category, and the entry picked
     * in it selects the position.
     */
    @SuppressLint("UseSparseArrays")
    public class InsertChartListActor implements IActor
    {
        private final String HORIZBARID = "{IDC_HorizBarChart}";
        private final String VERTBARID = "{IDC_VertBarChart}";
        private final String LINEID = "{IDC_LineChart}";
        private final String PIEID = "{IDC_PieChart}";
        private final String SCATTERID = "{IDC_ScatterChart}";
        private final String ETCID = "{IDC_EtcChart}";
        /**
         * Keyed by each chart list's resource id, resolved from the caption strings above, with
         * values 0 to 5 in the order horizontal bar, vertical bar, line, pie, scatter, other.
         */
        private SparseArray<Integer> chartMap = new SparseArray<Integer>();

        public boolean run(IControl control)
        {
            List list = (List)control;
            if (list == null)
                return false;

            Context context = control.getViewContext();
            if (context == null)
                return false;

            HShow hshow = (HShow)context;

            // The ids are resolved here on each run because the StringManager lookup needs the
            // Context that arrives with the control.
            createChartMap(context);
            if (control.getViewId() == 0)
                return false;

            // Example: a tap on the list whose id resolves from {IDC_LineChart}, with entry 4
            // selected, gives barIndex 2 and posIndex 4.
            int barIndex = chartMap.get(control.getViewId());
            int posIndex = list.getSelectedIndex();
            if (barIndex == -1 || posIndex == -1)
                return false;

			// Keep-insert mode on the workspace is cleared before frame-group action 33580 runs
			// with the category and position.
			FrameEngine.getInstance().getFrame().getWorkspace().setKeepInsertMode(false);
			if (!hshow.ExecuteFrameGroupUIAction(33580, barIndex, posIndex))
                return false;

            // The list selection is reset to none only after a successful insert; a failed action
            // returns before this line.
            list.setSelectedIndex(-1);

            Frame mainFrame = hshow.getMainFrame();
			if (mainFrame != null) {
				FrameEngine.getInstance().getCommandManager()
						.getUpdateManager().updateView(mainFrame, 1024);
			}

            return true;
        }

        /**
         * SparseArray.append is fastest for ascending keys and falls back to a normal put when a
         * key is not larger than the last one.
         */
        private void createChartMap(Context context)
        {
            StringManager stringManager = FrameEngine.getInstance().getStringManager();

            chartMap.append(stringManager.getIdByString(context, HORIZBARID), 0);
            chartMap.append(stringManager.getIdByString(context, VERTBARID), 1);
            chartMap.append(stringManager.getIdByString(context, LINEID), 2);
            chartMap.append(stringManager.getIdByString(context, PIEID), 3);
            chartMap.append(stringManager.getIdByString(context, SCATTERID), 4);
            chartMap.append(stringManager.getIdByString(context, ETCID), 5);
        }

        /**
         * Live preview is not supported for chart lists.
         */
        public boolean preview(LivePreviewData livePreviewData)
        {
            return false;
        }

        public boolean run(Context context, Command cmd)
        {
            return false;
        }
    }

    public class InsertHorizTextBoxActor extends HslCmdActor
    {
    }

    public class InsertVertTextBoxActor extends HslCmdActor
    {
    }

    public class InsertPictureMadangDlgActor extends HslDlgActor
    {
    }

    public class InsertPictureDlgActor extends HslDlgActor
    {
    }

    public class InsertWordshopDlgActor extends HslDlgActor
    {
    }

    /**
     * Opens the system picker for images; the pick comes back to the activity's result callback
     * under HShow.REQUEST_GALLERY.
     */
    public class InsertPictureFromGalleryActor implements IActor
    {
        public boolean run(IControl control)
        {
            Button button = (Button)control;
            // The button's context must be an Activity, because startActivityForResult exists only
            // there.
            Intent intent = new Intent(Intent.ACTION_PICK);
            
            intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
            ((Activity)button.getContext()).startActivityForResult(intent, HShow.REQUEST_GALLERY);

            // Returns false even though the picker was launched; the picked result is delivered
            // later, outside this actor.
            return false;
        }

        public boolean preview(LivePreviewData livePreviewData)
        {
            return false;
        }

        public boolean run(Context context, Command cmd)
        {
            return false;
        }
    }

    /**
     * Works like the image picker but filters to video MIME types and uses the same
     * REQUEST_GALLERY code.
     */
    public class InsertVideoFromGalleryActor implements IActor
    {
        public boolean run(IControl control)
        {
            Button button = (Button)control;
            Intent intent = new Intent(Intent.ACTION_PICK);

            intent.setType("video/*");
            ((Activity)button.getContext()).startActivityForResult(intent, HShow.REQUEST_GALLERY);

            return false;
        }

        public boolean preview(LivePreviewData livePreviewData)
        {
            return false;
        }

        public boolean run(Context context, Command cmd)
        {
            return false;
        }
    }

    /**
     * Takes a photo with the camera app straight into a new MediaStore image entry.
     */
    public class CameraPictureActor extends HslCmdActor
    {
        public boolean run(IControl control)
        {

        	Context context = control.getViewContext();
        	if (context == null)
        		return false;
        	
        	HShow hshow = (HShow)context;      	
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			ContentValues contentValues = new ContentValues();
			long current = System.currentTimeMillis();
			Date date = new Date(current);
			// The title is the capture time as a 14-digit yyyyMMddHHmmss stamp plus .png; a shot
			// taken at 09:05:03 ends in 090503.png.
			SimpleDateFormat filenameformat = new SimpleDateFormat(
					"yyyyMMddHHmmss");
			String fileName = filenameformat.format(date) + ".png";
			contentValues.put(MediaStore.Images.Media.TITLE, fileName);
			contentValues.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
			
			// The MediaStore row is created first and its URI is passed as EXTRA_OUTPUT, so the
			// camera writes the full image to that entry instead of returning a thumbnail.
			Uri imageUri = hshow.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					contentValues);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			
			FrameEngine.getInstance().getFrame().getWorkspace().setKeepInsertMode(false);
			// The target URI is stored on HShow before launch, because the camera result carries
			// only the REQUEST_TAKE_CAMERA_IMG code.
			hshow.setCameraPictureURI(imageUri);
			hshow.startActivityForResult(intent, HShow.REQUEST_TAKE_CAMERA_IMG);
            
            return true;
        }
    }

    /**
     * Records video into a new MediaStore video entry titled hshow_video.mp4. Its URI is kept
     * through the same setCameraPictureURI slot used for photos, and REQUEST_TAKE_CAMERA_VIDEO
     * tells the two results apart.
     */
    public class CameraVideoActor extends HslCmdActor
    {
        public boolean run(IControl control)
        {
           
        	Context context = control.getViewContext();
        	if (context == null)
        		return false;
        	
        	HShow hshow = (HShow)context;      	
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
			ContentValues contentValues = new ContentValues();
			contentValues.put(MediaStore.Images.Media.TITLE, "hshow_video.mp4");
			contentValues.put(MediaStore.Images.Media.DESCRIPTION, "video capture by camera");
			
			Uri videoUri = hshow.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
					contentValues);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
			
			FrameEngine.getInstance().getFrame().getWorkspace().setKeepInsertMode(false);
			hshow.setCameraPictureURI(videoUri);
			hshow.startActivityForResult(intent, HShow.REQUEST_TAKE_CAMERA_VIDEO);
            
            return true;
        }
    }

    /**
     * Brings the gallery page of the Insert workspace to the front from either a control or a
     * command; both runs return true even if a lookup inside showActor fails.
     */
    public class InsertPictureVideoWsActor extends HslCmdActor
    {
        public boolean run(IControl control)
        {
            Context context = control.getViewContext();
            if (context == null)
                return false;

            showActor(context);

            return true;
        }

        public boolean run(Context context, Command cmd)
        {
            showActor(context);

            return true;
        }

        /**
         * Walks from the main frame to its workspace, then to the item for {IDS_Insert}, its tab,
         * and the tab item for {IDS_GalleryWs}. The first missing link ends the method silently,
         * and any selection made before it is kept.
         */
        private void showActor(Context context)
        {
            HShow hshow = (HShow)context;

            Frame frame = hshow.getMainFrame();
            if (frame == null)
                return;

            Workspace workspace = frame.getWorkspace();
            if (workspace == null)
                return;

            WorkspaceItem workspaceItem = workspace.findWorkspaceItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_Insert}"));
            if (workspaceItem == null)
                return ;

            workspace.setSelectItem(workspaceItem);

            Tab itemTab = workspaceItem.findWorkspaceItemTab();
            if (itemTab == null)
                return;

            itemTab.setSelectTabItem(itemTab.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_GalleryWs}")));

            // The Insert button in the menu bar is marked selected so the menu matches the shown
            // workspace, and then the workspace is redrawn.
            Button menuButton = (Button)FrameEngine.getInstance().getFrame().getMenuBar().getItemWorkspacePanel().findById(R.string.IDS_Insert);
            FrameEngine.getInstance().getFrame().getMenuBar().setSelectedControl(menuButton, false);
            workspace.invalidateView(); 

        }
    }

    public class HyperlinkDlgActor extends HslDlgActor
    {
    }

    public class InsertTableDlgActor extends HslDlgActor
    {
    }

    public class InsertSymbolDlgActor extends HslDlgActor
    {
    }

    public class HeaderFooterDlgActor extends HslDlgActor
    {
    }

    public class InsertOleDlgActor extends HslDlgActor
    {
    }

    /**
     * Opens an InsertWordshop dialog for the entry picked in the list, clears the selection and
     * refreshes the frame.
     */
    public class InsertWordshopListActor extends HslDlgActor
    {
        public boolean run(IControl control)
        {
            List list = (List)control;
            if (list == null)
                return false;

            Context context = control.getViewContext();
            if (context == null)
                return false;

            HShow hshow = (HShow)context;

            // A list without a view id is rejected before its selection is read.
            if (control.getViewId() == 0)
                return false;

            int index = list.getSelectedIndex();
            if (index == -1)
                return false;

            new InsertWordshop(index).show(hshow);
            list.setSelectedIndex(-1);

           
			Frame mainFrame = hshow.getMainFrame();
			if (mainFrame != null) {
				FrameEngine.getInstance().getCommandManager()
						.getUpdateManager().updateView(mainFrame, 1024);
			}

            return true;
        }
    }

    public class DateTimeDlgActor extends HslDlgActor
    {
    }

    public class SlideNumDlgActor extends HslDlgActor
    {
    }

    public class InsertWebVideoDlgActor extends HslDlgActor
    {
    }

    public class DuplicateSlideActor extends HslCmdActor
    {
    }

    /**
     * init(control) runs before the dialog is created, and the dialog is shown with this actor as
     * its IDlgActor.
     */
    public class InsertAudioDlgActor extends HslDlgActor
    {
    	 public boolean run(IControl control)
    	    {
    	        init(control);

    	        InsertAudioDlg insertAudio = new InsertAudioDlg();
    	        insertAudio.show((IDlgActor) this);

    	        return true;
    	    }
    }

    public class SetActionDlgActor extends HslDlgActor
    {
    }

    /**
     * Both run overloads prepare through the matching init and then share run(Context), which
     * decides whether the hanja conversion dialog may open.
     */
    public class ToHanjaDlgActor extends HslDlgActor
    {
        public boolean run(IControl control) {
            Context context = control.getViewContext();
            if (context == null)
                return false;

            init(control);

            return run(context);
        }
        public boolean run(Context context, Command cmd) {
            init(context, cmd);

            return run(context);
        }

        public boolean run(Context context) {
            HShow hshow = null;

            Locale locale;
            // From API 26 the display-category locale is read; older versions use the single
            // default locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                locale = Locale.getDefault(Locale.Category.DISPLAY);
            } else {
                locale = Locale.getDefault();
            }

            // Conversion is enabled only for a ko_KR display locale; for any other locale,
            // including language-only ko, run returns false without touching the context.
            if (locale.equals(Locale.KOREA) && !locale.equals(Locale.KOREAN)) {
                if (context == null)
                    return false;

                hshow = (HShow) context;
                // Read-only documents and states without active text editing are refused silently,
                // with no error box.
                if (hshow.isReadOnlyMode())
                    return false;

                if (!hshow.isTextEditing())
                    return false;

                ToHanjaDlg toHanjaDlg = new ToHanjaDlg();

                int index[] = null;
                index = hshow.getSelectedTextIndex();

                // A selection counts as a range only when two indices come back with the start
                // before the end: {3,7} is a range, while {5,5} or null is a caret.
                boolean isRange = (index != null && index.length == 2);
                if (isRange && index[0] >= index[1]) {
                    isRange = false;
                }

                if(isRange) {
                    // For a range, the original start and text are recorded on the dialog before
                    // the selection is narrowed to convertible text; if narrowing fails, the error
                    // box is shown.
                    toHanjaDlg.setOriginSelectInfo(index[0], hshow.getSelectedString(true));
                    if (!hshow.setSelectToHanjaEnabledText()) {
                        errMessageBox(hshow);
                        return false;
                    }
                } else {

                    // With only a caret, command 33828 is tried, then 33829 if it returns false;
                    // the error box appears only when both fail.
                    if(!hshow.onCommandAction(33828) &&
                            !hshow.onCommandAction(33829)) {
                        errMessageBox(hshow);
                        return false;
                    }
                }

                // The text is read again after the selection was adjusted; null or empty means
                // nothing convertible was selected.
                String selectStr = hshow.getSelectedString(false);

                if (selectStr == null || selectStr.isEmpty()) {
                    errMessageBox(hshow);
                    return false;
                }

                if (!toHanjaDlg.isKorean(selectStr)) {   //한자모드
                    // Text that isn't Korean switches the dialog into its hanja mode before the
                    // candidate list is built.
                    toHanjaDlg.setChangeHanjaMode(true);

                }

                // When no candidates are found for the string, the same error box is shown and the
                // dialog stays closed.
                if (!toHanjaDlg.findHanjaStrList(selectStr)) {
                    errMessageBox(hshow);
                    return false;
                }

                toHanjaDlg.show(this);

                return true;
            }

            return false;
        }

        /**
         * Shows a warning box with an OK button, titled with the app-name string and carrying the
         * hanja-find error text; a null HShow shows nothing.
         */
        public void errMessageBox(HShow hshow) {
            if (hshow == null)
                return;

            String msg = hshow.getResources().getString(R.string.IDS_HANJA_FIND_ERR);
            new MessageBox.Builder(hshow, hshow.getMainFrame(), MessageBox.MessageBoxCategory.OkCategory,
                    MessageBox.MessageBoxIconType.WarningType, hshow.getResources().getString(R.string.IDS_LordedorOffice), msg
            ).show();

        }
    }

    /**
     * Inserts a slide from a list nested in a panel of list containers: the container's position
     * in its parent panel and the entry picked inside it choose the slide.
     */
    public class InsertSlideListActor extends InsertSlideActor
    {
        public boolean run(IControl control)
        {
            List list = (List)control;
            if (list == null)
                return false;

            Context context = control.getViewContext();
            if (context == null)
                return false;

            HShow hshow = (HShow)context;

            ListContainer listContainer = ListContainer.getParentListContainer(list);
            if (listContainer == null)
                return false;

            LinearPanel box = (LinearPanel)listContainer.getParentView();
            if (box == null)
                return false;

            // Linear search for this list's container among the panel's children; when it is the
            // second of three, index is 1. If it is not found, index ends at getCount() and the
            // run fails.
            int index = 0;
            for (; index < box.getCount(); index++) {
                if (listContainer == box.getAt(index)) {
                    break;
                }

            }

            if (index == box.getCount())
                return false;

            // Exactly one selected entry is required; no selection or several selections insert
            // nothing.
            if (list.getSelectedCount() != 1)
                return false;

            HslAction action = hshow.createAction(34145);
            if (action == null)
                return false;

            // The container position goes under key 28672 and the entry index under 28673, both
            // with second argument 9.
            HncParameterSet actionParamSet = new HncParameterSet(12289);
            actionParamSet.setUInt(28672, 9, index);
            actionParamSet.setUInt(28673, 9, list.getSelectedIndex());
            boolean ret = action.runWithUpdatesPaused(actionParamSet);
            hshow.releaseAction(action);

            // The slide-edit UI update runs whether or not the action succeeded; only ret reports
            // the outcome.
            UpdateUI(control);
            return ret;
        }

    }

    /**
     * Base slide-insert actor: after a successful inherited run it switches the UI to the
     * slide-edit workspace.
     */
    public class InsertSlideActor extends HslCmdActor
    {
        /**
         * Selects the workspace item found by {IDC_Workspace_SlideEdit} and highlights the Edit
         * menu button only when that selection reports success. The 1024 view update still runs
         * whenever a main frame exists.
         */
        protected void UpdateUI(IControl control)
        {
            Context context = control.getViewContext();
            if (context == null)               
                return ;

            HShow hshow = (HShow)context;
            Frame frame = hshow.getMainFrame();
			if (frame != null) {
				Workspace workspace = frame.getWorkspace();
				boolean result = false;
				if (workspace != null) {
					WorkspaceItem workspaceItem = workspace.findWorkspaceItemById(FrameEngine
							.getInstance().getStringManager()
							.getIdByString(context, "{IDC_Workspace_SlideEdit}"));
					if (workspaceItem != null)
						result = workspace.setSelectItem(workspaceItem);
				}
				if (result) {
					Button menuButton = (Button) FrameEngine.getInstance().getFrame()
							.getMenuBar().getItemWorkspacePanel().findById(
							R.string.IDS_Edit);
					FrameEngine.getInstance().getFrame().getMenuBar().setSelectedControl(menuButton, false);
				}

				updateView(context, 1024);
			}
        }

        public boolean run(IControl control)
        {
            // UpdateUI is skipped when the inherited run fails, so the workspace is not switched
            // after a failed insert.
            boolean ret = super.run(control);
            if (ret)
                UpdateUI(control);

            return ret;
        }
    }
}
