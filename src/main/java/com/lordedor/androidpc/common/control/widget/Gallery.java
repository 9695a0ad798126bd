/*
 * Presents the device's pictures and videos as a grid of folders, each of which opens into a grid
 * of thumbnails, and reports which item the user picks. initialize reads the caption strings to
 * choose a media type mask, then builds either one GalleryView or three collapsible containers
 * that each hold one GalleryView. Each GalleryView runs a background worker that queries
 * ImageManager for the camera lists and the other buckets and renders folder thumbnails. Every
 * adapter change is posted to a main-looper Handler, and a second worker fills the detail grid
 * when a folder is tapped. Taps detected by GalleryGridView pass through the view's selection
 * listeners to detailClickProc, which offers the pick to OnSelectionListener and then to the
 * control listener. Captions must be set before initialize, and destroy stops the workers before
 * it releases the adapters.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lordedor.androidpc.common.control.ChildElements;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.R;
import com.lordedor.androidpc.common.control.UpdaterFlag;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.widget.gallery.BitmapManager;
import com.lordedor.androidpc.common.control.widget.gallery.GalleryItem;
import com.lordedor.androidpc.common.control.widget.gallery.IImage;
import com.lordedor.androidpc.common.control.widget.gallery.IImageList;
import com.lordedor.androidpc.common.control.widget.gallery.ImageManager;
import com.lordedor.androidpc.common.control.widget.gallery.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Gallery extends Linear implements IControl {
    /**
     * checkBucketIds skips this bucket because the camera lists come from IMAGE_LIST_DATA, so the
     * camera folder is not listed twice.
     */
    private static final String CAMERA_BUCKET = ImageManager.CAMERA_IMAGE_BUCKET_ID;

    /**
     * Describes one camera list: the TYPE_ flag it answers to, the include mask handed to
     * ImageManager, the bucket filter and the string resource used as the folder title.
     */
    class ImageListData {
        int mType;
        int mInclude;
        String mBucketId;
        int mStringID;

        ImageListData(int typeflag, int image_video_mix, String bucketid, int titleStringId) {
            mType = typeflag;
            mInclude = image_video_mix;
            mBucketId = bucketid;
            mStringID = titleStringId;
        }

        /**
         * Only the bucket id is dropped. The same instances are shared by every GalleryView,
         * because initializeMediaType adds the outer entries by reference.
         */
        public void destroy() {
            mBucketId = null;
        }
    }

    /**
     * Apart from TYPE_NONE, each constant is a single bit so that callers can OR them into one
     * mask. initializeMediaType handles TYPE_NONE before it tests the bits one at a time.
     */
    public static final int TYPE_NONE = -1;
    public static final int TYPE_ALL_IMAGES = 1;
    public static final int TYPE_ALL_VIDEOS = 2;
    public static final int TYPE_CAMERA_IMAGES = 4;
    public static final int TYPE_CAMERA_VIDEOS = 8;
    public static final int TYPE_CAMERA_MEDIAS = 16;
    public static final int TYPE_NORMAL_VIDEO_FOLDERS = 32;
    public static final int TYPE_NORMAL_IMAGE_FOLDERS = 64;
    public static final int TYPE_NORMAL_MEDIA_FOLDERS = 128;

    /**
     * initializeMediaType addresses these entries by index, so the order must stay: 0 is camera
     * images, 1 is camera videos, 2 is camera media. The include value 5 is 1 | 4, which asks for
     * both images and videos.
     */
    private ImageListData[] IMAGE_LIST_DATA = new ImageListData[] {
            new ImageListData(TYPE_CAMERA_IMAGES, 1, ImageManager.CAMERA_IMAGE_BUCKET_ID, R.string.IDS__COMMON__BASIC__GALLERY__CAMERA__PICTURES),
            new ImageListData(TYPE_CAMERA_VIDEOS, 4, ImageManager.CAMERA_IMAGE_BUCKET_ID, R.string.IDS__COMMON__BASIC__GALLERY__CAMERA__VIDEOS),
            new ImageListData(TYPE_CAMERA_MEDIAS, 5, ImageManager.CAMERA_IMAGE_BUCKET_ID, R.string.IDS__COMMON__BASIC__GALLERY__CAMERA__MEDIA__BUCKET__NAME) };

    /**
     * setColumn stores this for any column count of zero or less. It has the same value as
     * GridView.AUTO_FIT.
     */
    public static final int COLUMN_AUTO = -1;
    /**
     * Lets the inner classes reach the outer control. It is nulled in destroy, so inner code that
     * runs after destroy must not use it.
     */
    private Gallery selfObject = null;
    private GallerySkinInfo skinInfo = null;
    private ArrayList<GalleryView> galleryViewList = null;
    /**
     * The starting value is used by initializeLayout before the first measure pass. After that,
     * GalleryView.onMeasure overwrites it from the available width.
     */
    private int column = 2;

    private DetailItem selectedDetailItem = null;
    private int activityReturnID = 0;
    private OnSelectionListener selectionListener = null;
    private boolean focus = false;

    public Gallery(Context context, ISkin skin) {
        super(context, skin);

        ImageManager.ensureOSXCompatibleFolder();
        // Without this, a ViewGroup skips onDraw.
        setWillNotDraw(false);

        // initialize and GalleryView both read padding, spacing and thumbnail sizes from this
        // object, so the skin must supply one.
        this.skinInfo = skin.getGallerySkinInfo();
        this.selfObject = this;
    }

    private IControlListener controlListener;

    public IControlListener getControlListener() {
        return controlListener;
    }

    public void setControlListener(IControlListener controlListener) {
        this.controlListener = controlListener;
    }

    /**
     * Releases the shared list data and the children first, then clears references. super.destroy
     * runs last so that the base class tears down after this control's own state is gone.
     */
    @Override
    public void destroy() {
        if (IMAGE_LIST_DATA != null) {
            for (ImageListData imageListData : IMAGE_LIST_DATA) {
                imageListData.destroy();
            }
            IMAGE_LIST_DATA = null;
        }
        for (IControl item : getChildren()) {
            item.destroy();
        }

        skinInfo = null;
        selfObject = null;

        if (this.galleryViewList != null) {
            this.galleryViewList.clear();
        }

        if (this.gridPanel != null) {
            this.gridPanel.destroy();
            this.gridPanel = null;
        }

        controlListener = null;
        commandImageCaption = null;
        commandVideoCaption = null;
        if (selectedDetailItem != null) {
            this.selectedDetailItem.destroy();
            this.selectedDetailItem = null;
        }

        selectionListener = null;

        if (childElements != null) {
            childElements.destroy();
            childElements = null;
        }
        command = null;
        updater = null;
        ownerDraw = null;

        super.destroy();
    }

    public int getColumn() {
        return this.column;
    }

    /**
     * Any value of zero or less collapses to COLUMN_AUTO; for example, 0 and -5 both become -1.
     */
    public void setColumn(int column) {
        this.column = column;
        if (this.column <= 0) {
            this.column = COLUMN_AUTO;
        }
    }

    private String commandImageCaption = null;

    public String getCommandImageCaption() {
        return this.commandImageCaption;
    }

    /**
     * The id is reset to -1 so that it tracks only a caption that was loaded through
     * setCommandImageCaptionById.
     */
    public void setCommandImageCaption(String value) {
        this.commandImageCaption = value;
        this.commandImageCaptionId = -1;
    }

    private int commandImageCaptionId;

    /**
     * Does nothing when no frame listener is present or the id is not positive. The caption
     * decides whether image lists are shown, so this must run before initialize.
     */
    public void setCommandImageCaptionById(int stringId) {
        if (getFrameListener() == null)
            return;

        if (stringId <= 0)
            return;

        this.commandImageCaption = getFrameListener().getStringById(getContext(), stringId);
        this.commandImageCaptionId = stringId;
    }

    private String commandVideoCaption = null;

    public String getCommandVideoCaption() {
        return this.commandVideoCaption;
    }

    public void setCommandVideoCaption(String value) {
        this.commandVideoCaption = value;
        this.commandVideoCaptionId = -1;
    }

    private int commandVideoCaptionId;

    /**
     * Same contract as the image variant: it is ignored without a frame listener or with a
     * non-positive id, and it must precede initialize.
     */
    public void setCommandVideoCaptionById(int stringId) {
        if (getFrameListener() == null)
            return;

        if (stringId <= 0)
            return;

        this.commandVideoCaption = getFrameListener().getStringById(getContext(), stringId);
        this.commandVideoCaptionId = stringId;
    }

    /**
     * Returns null until a detail item has been picked. After that it keeps returning the last
     * pick until destroy.
     */
    public String getSelectItemPath() {
        return (this.selectedDetailItem != null) ? this.selectedDetailItem.mImage.getDataPath() : null;
    }

    public Uri getSelectItemUri() {
        return (this.selectedDetailItem != null) ? this.selectedDetailItem.mImageUri : null;
    }

    public int getActivityReturnID() {
        return this.activityReturnID;
    }

    public void setActivityReturnID(int value) {
        this.activityReturnID = value;
    }

    public void setSelectListener(OnSelectionListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public int getViewId() {
        return getId();
    }

    @Override
    public void setViewId(int value) {
        this.setId(value);
    }

    private ChildElements childElements;

    @Override
    public ChildElements getChildElements() {
        return this.childElements;
    }

    /**
     * An empty set is ignored, so the previously stored elements remain.
     */
    @Override
    public void setChildElements(ChildElements value) {
        if (value.getCount() <= 0) {
            return;
        }

        this.childElements = value;
    }

    /**
     * Builds the children once through the frame listener and then drops the description, so a
     * second call returns early.
     */
    @Override
    public void createChildElements() {
        if (getChildElements() == null) {
            return;
        }

        if (getFrameListener() == null) {
            return;
        }

        getFrameListener().createChildControl(this);
        this.childElements = null;
    }

    @Override
    public void resetChildElements() {
        this.childElements = null;
    }

    /**
     * Trimming reaches the base class only when no child elements are still waiting to be created.
     */
    @Override
    public void onTrimMemoryUiHidden() {
        if (this.childElements == null) {
            super.onTrimMemoryUiHidden();
        }
    }

    @Override
    public IView findById(int findViewId) {
        if (getViewId() == findViewId)
            return this;

        return super.findById(findViewId);
    }

    @Override
    public void invalidateView() {
        invalidate();
    }

    private IUpdater updater;

    /**
     * Does nothing without an updater. Otherwise the updater applies the change and the control is
     * redrawn.
     */
    @Override
    public void updateView(int updateType) {
        if (getUpdater() == null)
            return;

        getUpdater().updateView(this, updateType);

        this.invalidateView();
    }

    private String command;

    @Override
    public String getCommand() {
        return this.command;
    }

    @Override
    public void setCommand(String value) {
        this.command = value;
    }

    @Override
    public IUpdater getUpdater() {
        return this.updater;
    }

    @Override
    public void setUpdater(IUpdater value) {
        this.updater = value;
    }

    private IOwnerDraw ownerDraw;

    @Override
    public IOwnerDraw getOwnerDraw() {
        return this.ownerDraw;
    }

    @Override
    public void setOwnerDraw(IOwnerDraw value) {
        this.ownerDraw = value;
    }

    /**
     * Both dimensions are forced to EXACTLY, so an AT_MOST 800 width is measured as exactly 800
     * and gridPanel fills the whole area. gridPanel is measured directly, so initialize must run
     * before the first layout.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        int heightSize = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);

        gridPanel.measure(widthSize, heightSize);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    /**
     * Each GalleryView refreshes its visible grid, and each item re-reads the enabled state.
     */
    @Override
    public void setControlEnabled(boolean value) {
        super.setControlEnabled(value);

        if (this.galleryViewList != null) {
            for (int i = 0, count = this.galleryViewList.size(); i < count; ++i) {
                GalleryView item = this.galleryViewList.get(i);

                if (item != null)
                    item.setControlEnabled(value);
            }
        }
    }

    @Override
    public boolean getKeyboardFocus() {
        return this.focus;
    }

    /**
     * Only the flag changes; nothing is redrawn.
     */
    @Override
    public void setKeyboardFocus(boolean value) {
        if (this.focus == value)
            return;

        this.focus = value;
    }

    /**
     * Focus is passed up to the parent only when it is gained, and the parent receives this
     * control as the sender.
     */
    @Override
    public void touchedKeyboardFocus(IView sender, boolean bFocusOptimize) {
        this.setKeyboardFocus(bFocusOptimize);

        if (bFocusOptimize && (this.getParentView() != null)) {
            this.getParentView().touchedKeyboardFocus(this, true);
        }
    }

    private Linear gridPanel;

    /**
     * Removes any earlier content, so it can be called again after the captions change. For
     * example, with only an image caption the mask is 4 | 64 = 68 and one GalleryView is built.
     */
    public void initialize() {
        this.removeAllViews();

        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

        this.gridPanel = new Linear(this.getContext(), this.skin);
        this.galleryViewList = new ArrayList<GalleryView>();

        // When neither caption is set the mask stays 0, and initializeMediaType then adds no
        // camera lists and leaves mediaType at 0.
        int types = 0;
        if ((this.commandImageCaption != null) && (this.commandImageCaption.length() > 0))
            types = Gallery.TYPE_CAMERA_IMAGES | Gallery.TYPE_NORMAL_IMAGE_FOLDERS;
        if ((this.commandVideoCaption != null) && (this.commandVideoCaption.length() > 0))
            types |= Gallery.TYPE_CAMERA_VIDEOS | Gallery.TYPE_NORMAL_VIDEO_FOLDERS;

        // 이미지와 비디오 캡션이 모두 있고 폰/태블릿 새 UI가 아닐 때만 분리해서 표시
        boolean viewSeperate = false;
        if ((this.commandImageCaption != null) && (this.commandImageCaption.length() > 0)
                && (this.commandVideoCaption != null) && (this.commandVideoCaption.length() > 0))
            viewSeperate = true;
        viewSeperate = viewSeperate && !(getSkin().isPhoneUI() || getSkin().isTabletNewUI());

        // Separate mode stacks three containers in a vertical scroll panel. "All" starts collapsed
        // with the combined mask, images start expanded, and videos start collapsed.
        if (viewSeperate) {
            final VertScrollPanel vertScrollPanel = new VertScrollPanel(this.getContext(), this.skin);
            LinearPanel linearPanel = new LinearPanel(this.getContext(), this.skin);

            linearPanel.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            linearPanel.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            linearPanel.insert(
                    -1,
                    MakeGalleryContainer(this.getContext().getResources()
                            .getString(R.string.IDS_Gallery_All),
                            false,
                            types),
                    -1,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            linearPanel.insert(-1, MakeGalleryContainer(this.commandImageCaption, true,
                    Gallery.TYPE_CAMERA_IMAGES | Gallery.TYPE_NORMAL_IMAGE_FOLDERS), -1, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearPanel.insert(-1, MakeGalleryContainer(this.commandVideoCaption, false,
                    Gallery.TYPE_CAMERA_VIDEOS | Gallery.TYPE_NORMAL_VIDEO_FOLDERS), -1, ViewGroup.LayoutParams.WRAP_CONTENT);

            vertScrollPanel.setMainPanel(linearPanel);
            gridPanel.attachControl(vertScrollPanel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        else {
            // dynamicHeight is false, so this view fills its parent. The worker is not started
            // here; it starts when onVisibilityChanged reports VISIBLE.
            GalleryView galleryView = new GalleryView(this.getContext(), this.skin, false);
            galleryView.initialize(types, false);

            gridPanel.attachControl(galleryView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            gridPanel.setGravity(Gravity.CENTER_HORIZONTAL);
            gridPanel.setControlPadding(this.skinInfo.gridPaddingLeftRight, this.skinInfo.gridPaddingTopBottom,
                    this.skinInfo.gridPaddingLeftRight, this.skinInfo.gridPaddingTopBottom);
            // In separate mode the views are added to this list by MakeGalleryContainer instead.
            this.galleryViewList.add(galleryView);
        }
        this.attachControl(gridPanel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Wraps a height-stretching GalleryView in a ListContainer inside a bordered panel.
     * startExpand decides both whether the worker starts now and whether the body starts hidden.
     */
    private IControl MakeGalleryContainer(String caption, boolean startExpand, int types) {
        GalleryView galleryView = new GalleryView(this.getContext(), this.skin, true);

        galleryView.initialize(types, startExpand);

        galleryView.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        galleryView.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        ListContainer listContainer = new ListContainer(this.getContext(), this.skin) {
            @Override
            protected void onExpand() {
                super.onExpand();
                boolean isExpand = getExpand();
                int ctrlVisible = (isExpand == true) ? View.VISIBLE : View.GONE;
                for (IControl ctrl : getBodyPanel().getItems()) {
                    ctrl.setControlVisible(ctrlVisible);
                    ctrl.updateView(UpdaterFlag.All.ordinal());
                }

            }
        };
        listContainer.setBlockFoldedVisibleMessage(true);

        listContainer.setCaption(caption);
        listContainer.setContainerType(Attribute.ContainerType.WorkspaceItem);

        listContainer.add(galleryView);
        listContainer.getBodyPanel().setControlPadding(this.skinInfo.gridPaddingLeftRight, this.skinInfo.gridPaddingTopBottom,
                this.skinInfo.gridPaddingLeftRight, this.skinInfo.gridPaddingTopBottom);

        listContainer.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        listContainer.setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A collapsed view starts as GONE, so it loads nothing until it is expanded.
        if (startExpand == false) {
            galleryView.setVisibility(View.GONE);
            listContainer.setExpand(false);
        }
        if (this.galleryViewList != null)
            this.galleryViewList.add(galleryView);

        LinearPanel linearPanel2 = new LinearPanel(this.getContext(), this.skin);
        linearPanel2.setVisibleBorder(true);
        linearPanel2.add(listContainer);

        return linearPanel2;
    }

    /**
     * The pick is stored before any callback so that getSelectItemPath and getSelectItemUri answer
     * correctly inside the listeners. If the control is disabled, the pick is still stored, but
     * the command does not fire.
     */
    private void detailClickProc(DetailItem item) {
        this.selectedDetailItem = item;

        boolean handled = false;

        if (this.selectionListener != null) {
            handled = this.selectionListener.onSelection(this, this.selectedDetailItem.mImageUri,
                    this.selectedDetailItem.mImage.getDataPath());
        }

        // The command fires only when no OnSelectionListener is set or when that listener returned
        // false.
        if ((!handled) && (this.getControlListener() != null)) {
            if (!this.getControlEnabled())
                return;

            this.getControlListener().doActor(this.getCommand(), this);
            this.touchedKeyboardFocus(this, true);
        }
    }

    /**
     * No child is reported as focused and keys are not handled, so keyboard navigation does not
     * reach the grids.
     */
    @Override
    public IControl getFocusedView() {
        return null;
    }

    @Override
    public Object keyboardProc(IKeyboardSupport.KeyType type) {
        return null;
    }

    /**
     * Gallery 속성 값을 저장한 클래스
     */
    public static class GallerySkinInfo {
        /**
         * 썸네일 아이템 간 Horizontal 간격
         */
        public int gridHorizontalSpacing;

        /**
         * 썸네일 아이템 간 Vertical 간격
         */
        public int gridVerticalSpacing;

        /**
         * gridColumnwidth together with gridHorizontalSpacing sets the column count in
         * GalleryView.onMeasure. The thumbnail width and height are the pixel size of every
         * generated folder and detail bitmap.
         */
        public int gridColumnwidth;
        public int itemThumbnailWidth;
        public int itemThumbnailHeight;
        public int itemIconWidth;
        public int itemIconHeight;
        public int itemThumbnailNormalBorderSize;
        public int itemThumbnailHoverBorderSize;

        /**
         * Used as padding around the single grid panel and around each container body in separate
         * mode.
         */
        public int gridPaddingTopBottom;
        public int gridPaddingLeftRight;
    }

    /**
     * Holds only constants; the private constructor prevents instances.
     */
    public static class AppActivityFilter {
        /**
         * 이미지 파일 리스트를 표시하도록 Application에서 Gallery를 실행하는 경우 사용할 플래그
         */
        public static final int IMAGE = 1;

        /**
         * 비디오 파일 리스트를 표시하도록 Application에서 Gallery를 실행하는 경우 사용할 플래그
         */
        public static final int VIDEO = 2;

        private AppActivityFilter() {
        }
    }

    /**
     * Internal callback that GalleryGridView fires when a touch ends inside one of its items.
     */
    interface OnGallerySelectionListener {
        void onSelection(GalleryItem item);
    }

    /**
     * Returning true consumes the pick, and the control listener's command is then not run.
     */
    public interface OnSelectionListener {
        boolean onSelection(Gallery sender, Uri imageUri, String selectedItemPath);
    }

    /**
     * Holds a folder grid and a detail grid, and only one of them is visible at a time. The folder
     * worker fills the first grid and the detail worker fills the second, and both push their
     * changes through the main-thread handler.
     */
    class GalleryView extends Linear {
        private GalleryGridView gridFolderView = null;
        private GalleryGridView gridDetailView = null;
        /**
         * When true, onMeasure sizes the height to all rows so the view can sit inside a scroll
         * panel.
         */
        private boolean streatchMeasuredHeight = false;

        /**
         * Entries are shared with the outer IMAGE_LIST_DATA array.
         */
        private ArrayList<ImageListData> imageListData = null;

        private GalleryFolderAdapter folderAdapter;
        private GalleryDetailAdapter detailAdapter;

        private Handler handler = null;
        private Thread mWorkerThread = null;
        private Thread mDetailWorkerThread = null;
        /**
         * Set by the UI thread and polled by the worker threads between steps, so it is volatile
         * to make the change visible to them.
         */
        volatile boolean mAbort = false;
        volatile boolean mDetailAbort = false;
        /**
         * Compared against free bytes on external storage; this is 2 MiB.
         */
        private static final long LOW_STORAGE_THRESHOLD = 2097152L;
        /**
         * -1 means the count is not known yet, 0 means no folders, and a positive value is the
         * folder count. isEmpty reads it.
         */
        private int delayedFoldrItemCount = -1;

        /**
         * Bit 1 asks for images and bit 4 asks for videos. checkBucketIds uses it when querying
         * the non-camera buckets.
         */
        private int mediaType = 0;

        public GalleryView(Context context, ISkin skin, boolean dynamicHeight) {
            super(context, skin);

            // Posting to the main looper moves every adapter change from the workers onto the UI
            // thread.
            this.handler = new Handler(context.getMainLooper());
            mUnmounted = false;
            mScanning = false;

            this.streatchMeasuredHeight = dynamicHeight;
            this.setWillNotDraw(false);
        }

        /**
         * Both workers are stopped and joined before the adapters and lists are released, so the
         * workers are finished before those objects are torn down.
         */
        @Override
        public void destroy() {
            abortWorker(true);
            abortDetailWorker();

            gridFolderView = null;
            gridDetailView = null;

            if (this.folderAdapter != null) {
                this.folderAdapter.destroy();
            }
            this.folderAdapter = null;
            if (this.detailAdapter != null) {
                this.detailAdapter.destroy();
            }
            this.detailAdapter = null;

            if (this.mAllLists != null) {
                this.mAllLists.clear();
                this.mAllLists = null;
            }

            this.handler = null;
            this.mWorkerThread = null;
            this.mDetailWorkerThread = null;

            if (imageListData != null) {
                for (ImageListData imageListData : imageListData) {
                    imageListData.destroy();
                }
                imageListData.clear();
                this.imageListData = null;
            }

            super.destroy();
        }

        /**
         * Showing the view resets it to the folder grid and starts loading. Hiding it aborts both
         * workers and clears the folder items, so a later show reloads from scratch.
         */
        @Override
        protected void onVisibilityChanged(View changedView, int visibility) {
            super.onVisibilityChanged(changedView, visibility);

            if (visibility == View.VISIBLE) {
                changeToFolderView();
                startWorker();
            }
            else {
                abortWorker(true);
                abortDetailWorker();
            }
        }

        /**
         * Fits the grids to whole columns. For example, with a width of 500, a column width of 100
         * and a spacing of 20, the count is 500 / 120 = 4 and the grid width is 4*100 + 3*20 =
         * 460.
         */
        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int column = w / (skinInfo.gridColumnwidth + skinInfo.gridHorizontalSpacing);

            Gallery.this.selfObject.setColumn(column);
            gridDetailView.setNumColumns(column);
            gridFolderView.setNumColumns(column);

            w = (column * skinInfo.gridColumnwidth) + ((selfObject.column - 1) * skinInfo.gridHorizontalSpacing);

            ViewGroup.LayoutParams gridFolderLayoutParams = gridFolderView.getLayoutParams();
            gridFolderLayoutParams.width = w;
            gridFolderView.setLayoutParams(gridFolderLayoutParams);

            ViewGroup.LayoutParams gridDetailLayoutParams = gridDetailView.getLayoutParams();
            gridDetailLayoutParams.width = w;
            gridDetailView.setLayoutParams(gridDetailLayoutParams);

            // A fixed-height view uses the normal layout pass.
            if (this.streatchMeasuredHeight == false) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            // 그리드의 컨텐츠 값에따라 높이를 조정해!
            GridView gridView = null;
            int viewHeight = 0;
            if (gridFolderView.getVisibility() == View.VISIBLE) {
                gridView = gridFolderView;
            }
            else {
                gridView = gridDetailView;
            }
            // The base pass runs first so that the grid children have measured heights that the
            // row math below can read.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // 컨텐트가 없는것으로 판단
            if (isEmpty()) {
                // An empty view takes the skin's empty size, but its width is never made narrower
                // than the measured width.
                Size d = skin.getGalleryEmptySize();
                setMeasuredDimension(Math.max(d.getWidth(), getMeasuredWidth()), d.getHeight());
                return;
            }

            // 컨텐트가 있을에만 !!
            if (gridView.getChildCount() != 0) {
                // Assumes every row is as tall as the first child. For example, 9 items in 4
                // columns gives ceil(9/4) = 3 rows; with a child height of 150 and a spacing of
                // 10, the height is 3*150 + 2*10 = 470.
                int typeCount = gridView.getAdapter().getCount();
                int typeRow = (int) Math.ceil((double) typeCount / selfObject.column);

                viewHeight = gridView.getChildAt(0).getMeasuredHeight();
                viewHeight = (typeRow * viewHeight) + (gridView.getVerticalSpacing() * (typeRow - 1));
                // Measuring the grid at the exact total height lays out all rows at once, so the
                // grid itself does not need to scroll.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(gridView.getMeasuredWidth(), MeasureSpec.AT_MOST);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
                gridView.measure(widthMeasureSpec, heightMeasureSpec);
                setMeasuredDimension(getMeasuredWidth(), viewHeight);
            }
            else {
                // Before the grid has created any child there is no row height to use, so the base
                // measurement stands.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        /**
         * The empty-state art is drawn before the children, so the grids draw on top of it.
         */
        @Override
        public void onDraw(Canvas canvas) {
            if (isEmpty()) {
                skin.drawGalleryEmpty(this, canvas);
            }
            super.onDraw(canvas);
        }

        /**
         * invalidateViews makes getView run again, and getView copies the outer Gallery's enabled
         * state onto each item.
         */
        @Override
        public void setControlEnabled(boolean value) {
            super.setControlEnabled(value);
            if (isEmpty()) {
                return;
            }
            // 그리드의 컨텐츠를 갱신하여 , 이벤트를 제한 풀어줌 !!
            GridView gridView = (gridFolderView.getVisibility() == View.VISIBLE) ? gridFolderView : gridDetailView;
            gridView.invalidateViews();
        }

        /**
         * Media types must be set before the layout, and the worker may start only after the
         * layout exists, because it fills the adapters that the layout creates.
         */
        public void initialize(int types, boolean startWorker) {
            initializeMediaType(types);
            initializeLayout();

            if (startWorker) {
                changeToFolderView();
                startWorker();
            }
        }

        /**
         * Resets the list and mask each time. TYPE_NONE and 0 both leave them empty.
         */
        private void initializeMediaType(int types) {
            imageListData = new ArrayList<ImageListData>();
            mediaType = 0;

            if (types == TYPE_NONE) {
                return;
            }

            // mediaType: 1 = 이미지 포함, 4 = 비디오 포함
            int include = 0;
            // Tests the bits from 1 << 0 through 1 << 6. For example, a mask of 68 matches at i=2
            // (camera images: entry 0 is added and mediaType becomes 1) and at i=6 (image folders:
            // mediaType stays 1). Bits 1 and 2 have no case and add nothing.
            for (int i = 0; i < 7; ++i) {
                include = 1 << i;
                switch (types & include) {
                case TYPE_CAMERA_IMAGES:
                    imageListData.add(IMAGE_LIST_DATA[0]);
                    mediaType |= 1;
                    break;
                case TYPE_CAMERA_VIDEOS:
                    imageListData.add(IMAGE_LIST_DATA[1]);
                    mediaType |= 4;
                    break;
                case TYPE_CAMERA_MEDIAS:
                    imageListData.add(IMAGE_LIST_DATA[2]);
                    mediaType |= 1;
                    break;
                case TYPE_NORMAL_IMAGE_FOLDERS:
                    mediaType |= 1;
                    break;
                case TYPE_NORMAL_VIDEO_FOLDERS:
                    mediaType |= 4;
                    break;
                case TYPE_NORMAL_MEDIA_FOLDERS:
                    mediaType = mediaType | 1 | 4;
                    break;
                }
            }
        }

        private void initializeLayout() {
            int spacing = skinInfo.gridHorizontalSpacing;
            // Under a right-to-left layout on systems before Lollipop, the horizontal spacing is
            // negated for both grids.
            if ((LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL)
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)) {
                spacing *= -1;
            }

            gridFolderView = new GalleryGridView(this.getContext());
            folderAdapter = new GalleryFolderAdapter(this.getContext(), skinInfo);
            gridFolderView.setSelectListener(folderItemSelectionListener);
            gridFolderView.setAdapter(folderAdapter);
            gridFolderView.setGravity(Gravity.CENTER_HORIZONTAL);
            gridFolderView.setNumColumns(selfObject.column);
            gridFolderView.setColumnWidth(skinInfo.gridColumnwidth);
            gridFolderView.setStretchMode(GridView.NO_STRETCH);
            gridFolderView.setHorizontalSpacing(spacing);
            gridFolderView.setVerticalSpacing(skinInfo.gridVerticalSpacing);
            // The transparent selector hides GridView's default press highlight.
            gridFolderView.setSelector(new ColorDrawable(Color.TRANSPARENT));

            gridDetailView = new GalleryGridView(this.getContext());
            detailAdapter = new GalleryDetailAdapter(this.getContext(), skinInfo);
            gridDetailView.setSelectListener(detailItemSelectionListener);
            gridDetailView.setAdapter(detailAdapter);
            gridDetailView.setGravity(Gravity.CENTER_HORIZONTAL);
            gridDetailView.setNumColumns(selfObject.column);
            gridDetailView.setColumnWidth(skinInfo.gridColumnwidth);
            gridDetailView.setStretchMode(GridView.NO_STRETCH);
            gridDetailView.setHorizontalSpacing(spacing);
            gridDetailView.setVerticalSpacing(skinInfo.gridVerticalSpacing);
            gridDetailView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // The detail grid starts hidden. Only startDetailWorker shows it, and
            // changeToFolderView hides it again.
            gridDetailView.setVisibility(View.GONE);
            gridDetailView.setScrollContainer(true);

            this.addView(gridFolderView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.addView(gridDetailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            this.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        /**
         * While the count is unknown the view is not treated as empty, so the empty art is not
         * drawn during loading. For example, if the count was recorded as 0 and posted items later
         * bring the adapter to 2, this call stores 2 and returns false.
         */
        private boolean isEmpty() {
            if (delayedFoldrItemCount < 0)
                return false;
            if ((delayedFoldrItemCount == 0) && (folderAdapter.getCount() != 0))
                delayedFoldrItemCount = folderAdapter.getCount();

            return (delayedFoldrItemCount == 0) ? true : false;
        }

        /**
         * Returns early while a worker is alive, so repeated visibility changes do not start a
         * second one. The adapter is cleared on the UI thread before the new thread starts.
         */
        private void startWorker() {
            if ((mWorkerThread != null) && (mWorkerThread.isAlive())) {
                return;
            }

            mAbort = false;

            mWorkerThread = new Thread("GalleryPicker Worker") {
                @Override
                public void run() {
                    workerRun();
                    // 워커가 임의로 empty화면을 사라지 하기 위함
                    delayedFoldrItemCount = folderAdapter.getCount();
                    Gallery.this.selfObject.postInvalidate();
                }
            };
            // The thread is registered with BitmapManager before it starts; abortWorker later
            // cancels decoding for the same thread object.
            folderAdapter.clear();
            BitmapManager.instance().allowThreadDecoding(mWorkerThread);
            mWorkerThread.start();
        }

        /**
         * The grids are switched on the UI thread at once, so the detail grid is visible while its
         * items are still arriving. changeToDetailView clears the detail adapter before it adds
         * anything.
         */
        private void startDetailWorker(int postion) {
            mDetailAbort = false;

            gridFolderView.setVisibility(View.GONE);
            gridDetailView.setVisibility(View.VISIBLE);

            final int listPosition = postion;

            mDetailWorkerThread = new Thread("GalleryDetail Worker") {
                @Override
                public void run() {
                    changeToDetailView(listPosition);
                }
            };

            BitmapManager.instance().allowThreadDecoding(mDetailWorkerThread);
            mDetailWorkerThread.start();

            this.invalidate();
        }

        /**
         * Blocks the caller until the worker returns; an interrupt is swallowed. Does nothing when
         * no worker has been started. With removeItems, the folder items are destroyed and every
         * tracked image list is closed.
         */
        private void abortWorker(boolean removeItems) {
            if (mWorkerThread != null) {
                mAbort = true;
                try {
                    ContentResolver cr = getContext().getContentResolver();
                    BitmapManager.instance().cancelThreadDecoding(mWorkerThread, cr);
                    mWorkerThread.join();
                }
                catch (InterruptedException ex) {
                    // ignore
                }

                mWorkerThread = null;
                // Drops any pending handler messages whose what is 0.
                handler.removeMessages(0);

                if (removeItems) {
                    folderAdapter.clear();
                    folderAdapter.updateDisplay();

                    clearImageLists();
                }
            }
        }

        /**
         * Same stop-and-join sequence as abortWorker, but the detail items are always cleared.
         */
        private void abortDetailWorker() {
            if (mDetailWorkerThread != null) {
                mDetailAbort = true;
                try {
                    ContentResolver cr = getContext().getContentResolver();
                    BitmapManager.instance().cancelThreadDecoding(mDetailWorkerThread, cr);
                    mDetailWorkerThread.join();
                }
                catch (InterruptedException ex) {
                    // ignore
                }

                mDetailWorkerThread = null;
                handler.removeMessages(0);

                detailAdapter.clear();
                detailAdapter.updateDisplay();
            }
        }

        /**
         * Runs on the worker thread and checks mAbort after every stage. The folder list is shared
         * between stages, so the folder items appear first and their thumbnails are filled in
         * later.
         */
        private void workerRun() {
            ArrayList<FolderItem> list = new ArrayList<FolderItem>();
            checkScanning();
            if (mAbort)
                return;

            checkImageList(list);
            if (mAbort)
                return;

            checkBucketIds(list);
            if (mAbort)
                return;

            checkThumbBitmap(this.folderAdapter, list);
            if (mAbort)
                return;

            checkLowStorage();
        }

        /**
         * The scanner state is read off the UI thread and handed to the UI thread, where
         * checkScanningFinished receives it.
         */
        private void checkScanning() {
            ContentResolver resolver = getContext().getContentResolver();
            final boolean scanning = ImageManager.isMediaScannerScanning(resolver);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    checkScanningFinished(scanning);
                }
            });
        }

        /**
         * The detail worker is aborted, which also clears the detail items, before the folder grid
         * is shown again.
         */
        private void changeToFolderView() {
            abortDetailWorker();

            gridFolderView.setVisibility(View.VISIBLE);
            gridDetailView.setVisibility(View.GONE);
        }

        /**
         * Runs on the detail worker. An invalid position stops it after the detail adapter has
         * been cleared. Entry 0 is the up-folder item and image i becomes entry i+1, so detail
         * position p maps to image p-1.
         */
        private void changeToDetailView(int listPosition) {
            detailAdapter.clear();
            if (folderAdapter == null)
                return;
            if (folderAdapter.mItems == null)
                return;
            if (listPosition < 0)
                return;
            if (folderAdapter.mItems.size() <= listPosition)
                return;

            ArrayList<FolderItem> folderItemList = folderAdapter.mItems;
            IImageList list = folderItemList.get(listPosition).mImageList;

            // [0] 위치에는 상위 폴더 항목을 넣는다.
            FolderItem item = folderAdapter.mItems.get(listPosition);
            // The up-folder entry carries the folder's type, bucket and name but has no image or
            // thumbnail.
            final DetailItem finalUpItem = new DetailItem(item.mType, item.mBucketId, item.mName, null);
            finalUpItem.mThumbBitmap = null;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateItem(detailAdapter, finalUpItem);
                }
            });

            // The abort flag is checked before each image, so stopping the worker ends the loop at
            // the next image.
            for (int i = 0; i < list.getCount(); ++i) {
                if (mDetailAbort)
                    return;

                IImage img = list.getImageAt(i);
                Bitmap bitmap = makeMiniThumbBitmap(skinInfo.itemThumbnailWidth, skinInfo.itemThumbnailHeight, img, false);
                final DetailItem finalItem = new DetailItem(item.mType, item.mBucketId, item.mName, img);
                finalItem.mThumbBitmap = bitmap;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateItem(detailAdapter, finalItem);
                    }
                });
            }
        }

        /**
         * Builds one list per configured camera entry. Empty lists add no folder but remain
         * tracked in mAllLists until clearImageLists closes them.
         */
        private void checkImageList(ArrayList<FolderItem> list) {
            int listLength = imageListData.size();
            IImageList[] imageLists = new IImageList[listLength];

            for (int i = 0; i < listLength; ++i) {
                ImageListData data = imageListData.get(i);
                imageLists[i] = createImageList(data.mInclude, data.mBucketId, getContext().getContentResolver());

                if (mAbort)
                    return;
                if (imageLists[i].isEmpty()) {
                    continue;
                }

                // 일반 미디어가 없는데, 카메라 미디어가 동일한게 있으면 거길 출력하지 않는다.
                if ((i >= 3) && (imageLists[i].getCount() == imageLists[i - 3].getCount())) {
                    continue;
                }

                final FolderItem finalItem = new FolderItem(data.mType, data.mBucketId, getContext().getResources().getString(data.mStringID),
                        imageLists[i]);
                list.add(finalItem);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateItem(folderAdapter, finalItem);
                    }
                });
            }
        }

        /**
         * Runs on the UI thread through the handler: it adds the item and then notifies the grid.
         */
        private void updateItem(GalleryAdapter adapter, FolderItem item) {
            adapter.getCount();

            adapter.addItem(item);
            adapter.updateDisplay();
        }

        private boolean mUnmounted;
        private boolean mScanning;

        /**
         * The combined query runs only when the view is neither scanning nor unmounted; otherwise
         * an empty list yields no buckets. The combined list exists only to collect bucket ids and
         * names, so it is closed at once.
         */
        private void checkBucketIds(ArrayList<FolderItem> list) {
            IImageList imageList;
            if ((mScanning == false) && (mUnmounted == false)) {
                imageList = ImageManager.makeImageList(getContext().getContentResolver(), ImageManager.DataLocation.ALL, mediaType, 2, null);
            } else {
                imageList = ImageManager.makeEmptyImageList();
            }

            if (mAbort) {
                imageList.close();
                return;
            }

            // Maps each bucket id to its display name. HashMap order is unspecified, so the order
            // of the folders is not fixed.
            HashMap<String, String> hashMap = imageList.getBucketIds();
            imageList.close();

            if (mAbort)
                return;

            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                final String bucketId = entry.getKey();
                // Null ids and the camera bucket are skipped; the camera bucket already came from
                // checkImageList.
                if (bucketId == null || bucketId.equals(CAMERA_BUCKET)) {
                    continue;
                }

                IImageList bucketImageList = createImageList(mediaType, bucketId, getContext().getContentResolver());

                if (mAbort)
                    return;

                // Each bucket becomes its own folder, queried with the view's whole media mask and
                // titled with the bucket's name.
                final FolderItem finalItem = new FolderItem(Gallery.TYPE_NORMAL_MEDIA_FOLDERS, bucketId, entry.getValue(), bucketImageList);
                list.add(finalItem);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateItem(folderAdapter, finalItem);
                    }
                });
            }

            // The handler runs posts in order, so this runs after every folder added above is
            // already in the adapter.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    checkBucketIdsFinished();
                }
            });
        }

        /**
         * Records the final folder count for isEmpty. With no folders, the grid is refreshed so
         * that the empty state can be drawn.
         */
        private void checkBucketIdsFinished() {
            if (mScanning == false) {
                int n = folderAdapter.mItems.size();
                delayedFoldrItemCount = n;
                if (n == 0) {
                    folderAdapter.updateDisplay();
                    return;
                }
                else if (n == 1) {
                    return;
                }
            }
        }

        /**
         * Each folder's thumbnail is built from its first image. On abort, the bitmap just made is
         * recycled instead of being posted.
         */
        private void checkThumbBitmap(GalleryAdapter adapter, ArrayList<FolderItem> list) {
            for (final FolderItem item : list) {
                final Bitmap b = makeMiniThumbBitmap(skinInfo.itemThumbnailWidth, skinInfo.itemThumbnailHeight, item.mImageList, true);
                if (mAbort) {
                    if (b != null) {
                        b.recycle();
                    }
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateThumbBitmap(adapter, item, b);
                    }
                });
            }
        }

        private void updateThumbBitmap(GalleryAdapter adapter, FolderItem item, Bitmap b) {
            item.setThumbBitmap(b);
            adapter.updateDisplay();
        }

        private void checkScanningFinished(boolean scanning) {
        }

        /**
         * Skipped when ImageManager reports no storage.
         */
        private void checkLowStorage() {
            if (ImageManager.hasStorage() == false) {
                return;
            }

            String SDCARD_ROOT = Environment.getExternalStorageDirectory().toString();
            StatFs stat = new StatFs(SDCARD_ROOT);
            // The cast to long comes before the multiply so that large cards do not overflow int.
            // For example, 500 blocks of 4096 bytes is 2,048,000, which is below 2,097,152, so the
            // warning toast is shown.
            long remaining = (long) stat.getAvailableBlocks() * stat.getBlockSize();
            if (remaining < LOW_STORAGE_THRESHOLD) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        checkLowStorageFinished();
                    }
                });
            }
        }

        private void checkLowStorageFinished() {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.IDS__COMMON__BASIC__GALLERY__NOT__ENOUGH__SDCARD__SPACE),
                    Toast.LENGTH_SHORT).show();
        }

        /**
         * Uses image 0 of the list as the folder's cover.
         */
        private Bitmap makeMiniThumbBitmap(int width, int height, IImageList list, boolean isFolder) {
            IImage img = list.getImageAt(0);
            return makeMiniThumbBitmap(width, height, img, isFolder);
        }

        /**
         * Returns null when the abort flag for the calling worker is set; otherwise the caller
         * owns the returned width-by-height bitmap. A thumbnail that fails or is missing is
         * replaced by the gallery_empty drawable.
         */
        private Bitmap makeMiniThumbBitmap(int width, int height, IImage img, boolean isFolder) {
            if (isFolder && mAbort)
                return null;
            if (!isFolder && mDetailAbort)
                return null;
            Bitmap dst = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(dst);
            Matrix m = new Matrix();

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            // Paint's default color is opaque black, so uncovered areas come out black.
            canvas.drawRect(0, 0, width, height, paint);

            Bitmap b = null;
            if (img != null) {
                try {
                    b = img.thumbBitmap(false);
                }
                catch (Exception e) {
                    b = null;
                }
            }

            if (b == null) {
                b = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gallery_empty);
            }
            // Fits the source image to the target size before it is composited.
            b = Util.transform(m, b, width, height, true, true);
            Bitmap dstImg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas nestedCanvas = new Canvas(dstImg);
            if (b != null) {
                nestedCanvas.drawBitmap(b, new Matrix(), new Paint());

                // 여기서 실제 비디오 아이콘을 그린다.
                if (ImageManager.isVideo(img)) {
                    float res = getContext().getResources().getDisplayMetrics().density;
                    int iconWidth = 0;
                    int iconHeight = 0;
                    Bitmap iconBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gallery_icon_play);
                    iconWidth = (int) (res / iconBitmap.getWidth());
                    iconHeight = (int) (res / iconBitmap.getHeight());

                    // When the computed size is not positive, the icon keeps its decoded size. For
                    // example, a density of 2.0 over a 48-pixel icon gives 0, so the icon is drawn
                    // at 48 by 48.
                    if (iconWidth <= 0 && iconHeight <= 0) {
                        iconWidth = iconBitmap.getWidth();
                        iconHeight = iconBitmap.getHeight();
                    }

                    Bitmap bm = Bitmap.createScaledBitmap(iconBitmap, iconWidth, iconHeight, true);
                    // Centers the icon: on a 200-pixel thumbnail with a 48-pixel icon, the offset
                    // is (200-48)/2 = 76.
                    int x = (b.getWidth() - bm.getWidth()) / 2;
                    int y = (b.getHeight() - bm.getHeight()) / 2;
                    Matrix matrix = new Matrix();
                    matrix.setTranslate(x, y);
                    nestedCanvas.drawBitmap(bm, matrix, new Paint());
                }
            }

            // dst already holds the black background, and the composited image is drawn over it.
            canvas.drawBitmap(dstImg, 0, 0, paint);

            dstImg.recycle();
            if (b != null)
                b.recycle();

            return dst;
        }

        /**
         * Every list made here is recorded in mAllLists so that clearImageLists can close it
         * later.
         */
        private IImageList createImageList(int includeFlags, String bucketId, ContentResolver resolver) {
            int sort = 2;
            IImageList list = ImageManager.makeImageList(resolver, ImageManager.DataLocation.ALL, includeFlags, sort, bucketId);

            mAllLists.add(list);
            return list;
        }

        /**
         * Closes every tracked list and empties the tracker; abortWorker calls it when removing
         * items.
         */
        private synchronized void clearImageLists() {
            for (IImageList list : mAllLists) {
                list.close();
            }
            mAllLists.clear();
        }

        /**
         * The item's position is the adapter position that getView set, so it indexes
         * folderAdapter.mItems directly.
         */
        private OnGallerySelectionListener folderItemSelectionListener = new OnGallerySelectionListener() {
            @Override
            public void onSelection(GalleryItem item) {
                if (item == null)
                    return;
                playSoundEffect(SoundEffectConstants.CLICK);

                startDetailWorker(item.getPosition());
            }
        };

        /**
         * Position 0 is the up-folder entry and returns to the folder grid. Other positions inside
         * the list go to detailClickProc.
         */
        private OnGallerySelectionListener detailItemSelectionListener = new OnGallerySelectionListener() {
            @Override
            public void onSelection(GalleryItem item) {
                if (item == null)
                    return;
                int position = item.getPosition();
                if (position == 0) {
                    changeToFolderView();
                    playSoundEffect(SoundEffectConstants.CLICK);
                    return;
                }

                if (detailAdapter == null)
                    return;
                if (detailAdapter.mItems == null)
                    return;

                if (position > 0 && position < detailAdapter.mItems.size()) {
                    DetailItem detailItem = detailAdapter.mItems.get(position);

                    if (detailItem == null)
                        return;
                    // The click sound plays only when the control is enabled, but detailClickProc
                    // still runs and records the pick.
                    if (getControlEnabled()) {
                        playSoundEffect(SoundEffectConstants.CLICK);
                    }
                    detailClickProc(detailItem);
                }
            }
        };

        /**
         * Tracks every list from createImageList until clearImageLists closes it.
         */
        ArrayList<IImageList> mAllLists = new ArrayList<IImageList>();
    }

    /**
     * Tells a tap from a scroll: the touch-down Y is recorded, moving more than 10 pixels
     * vertically cancels the tap, and lifting the finger inside a child's hit rectangle fires the
     * listener.
     */
    class GalleryGridView extends GridView {
        private OnGallerySelectionListener selectionListener = null;
        private static final float ActiveScrollSize = 10;
        private static final float ActiveScrollInit = -1;

        /**
         * ActiveScrollInit marks that no tap is in progress.
         */
        private float beginTouchDown = ActiveScrollInit;

        public GalleryGridView(Context context) {
            super(context);
        }

        /**
         * The listener is called without a null check, so setSelectListener must run before the
         * grid receives touches.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.beginTouchDown = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (this.beginTouchDown != ActiveScrollInit) {
                    int i, count = getChildCount();
                    Rect rect = new Rect();

                    for (i = 0; i < count; ++i) {
                        GalleryItem item = (GalleryItem) getChildAt(i);
                        if (item == null)
                            continue;

                        item.getHitRect(rect);
                        if (rect.contains((int) event.getX(), (int) event.getY())) {
                            selectionListener.onSelection(item);
                            break;
                        }
                    }
                }

                this.beginTouchDown = ActiveScrollInit;
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, a touch-down at y=100 and a move to y=108 is still a tap, but a
                // move to y=115 cancels it.
                if (ActiveScrollSize < Math.abs(this.beginTouchDown - event.getY()))
                    this.beginTouchDown = ActiveScrollInit;
                break;
            default:
                this.beginTouchDown = ActiveScrollInit;
                break;
            }
            // Every event also reaches GridView, so scrolling keeps working beside the tap
            // detection.
            return super.onTouchEvent(event);
        }

        public void setSelectListener(OnGallerySelectionListener listener) {
            this.selectionListener = listener;
        }

        /**
         * Accessibility clicks are refused; the other actions go to GridView as usual.
         */
        @Override
        public boolean performAccessibilityAction(int action, Bundle arguments) {
            if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                return false;
            }

            return super.performAccessibilityAction(action, arguments);
        }
    }

    /**
     * A shared base lets the worker helpers post items to either grid. getItem is not used, so it
     * returns null, and the id is the position.
     */
    abstract class GalleryAdapter extends BaseAdapter {
        public void updateDisplay() {
            this.notifyDataSetChanged();
        }

        /**
         * Takes a FolderItem because DetailItem is passed here too; the detail adapter keeps only
         * DetailItem instances.
         */
        public abstract void addItem(FolderItem item);

        public abstract void clear();

        @Override
        public abstract int getCount();

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public abstract String baseTitleForPosition(int position);

        public abstract int getIncludeMediaTypes(int position);
    }

    /**
     * Owns its FolderItems: clear and destroy call destroy on each item before dropping it.
     */
    class GalleryFolderAdapter extends GalleryAdapter {
        private ArrayList<FolderItem> mItems = new ArrayList<FolderItem>();
        private Context context;
        private GallerySkinInfo skinInfo;

        public GalleryFolderAdapter(Context context, GallerySkinInfo info) {
            super();

            this.context = context;
            this.skinInfo = info;
        }

        public void destroy() {
            if (mItems != null) {
                for (FolderItem item : mItems) {
                    item.destroy();
                }
                mItems.clear();
                this.mItems = null;
            }
            this.context = null;
            this.skinInfo = null;
        }

        @Override
        public void addItem(FolderItem item) {
            mItems.add(item);
        }

        /**
         * Must run on the UI thread, because the grid reads this list while drawing.
         */
        @Override
        public void clear() {
            for (FolderItem item : mItems) {
                item.destroy();
            }
            mItems.clear();
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public String baseTitleForPosition(int position) {
            if (position < 0 || position >= mItems.size()) {
                return "";
            }

            FolderItem folderItem = mItems.get(position);
            return folderItem.mName;
        }

        @Override
        public int getIncludeMediaTypes(int position) {
            if (position < 0 || position >= mItems.size()) {
                return 0;
            }

            FolderItem folderItem = mItems.get(position);
            return folderItem.getIncludeMediaTypes();
        }

        /**
         * Reuses a recycled view as a GalleryItem. A position out of range yields an item that has
         * only its position and enabled state set.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GalleryItem itemView;
            if (convertView != null) {
                itemView = (GalleryItem) convertView;
            }
            else {
                itemView = new GalleryItem(this.context, skin, this.skinInfo, true);
            }
            FolderItem item = null;
            if (position >= 0 && position < mItems.size()) {
                item = mItems.get(position);
            }

            // Enabled state comes from the outer Gallery, so disabling the control greys out every
            // item.
            itemView.setEnabled(Gallery.this.selfObject.isEnabled());
            itemView.setPosition(position);
            if (item == null) {
                return itemView;
            }
            itemView.setIconType(item.mType);
            itemView.setTitle(item.mName);
            itemView.setCount(item.mCount);
            itemView.setImage(item.mThumbBitmap);

            return itemView;
        }
    }

    /**
     * Unlike the folder adapter, clear only drops references and does not destroy the items.
     */
    class GalleryDetailAdapter extends GalleryAdapter {
        private ArrayList<DetailItem> mItems;
        private Context context;
        private GallerySkinInfo skinInfo;

        public GalleryDetailAdapter(Context context, GallerySkinInfo info) {
            super();

            this.mItems = new ArrayList<DetailItem>();
            this.context = context;
            this.skinInfo = info;
        }

        public void destroy() {
            if (mItems != null) {
                for (DetailItem item : mItems) {
                    item.destroy();
                }
                mItems.clear();
                this.mItems = null;
            }
            this.context = null;
            this.skinInfo = null;
        }

        @Override
        public void addItem(FolderItem item) {
            if (item instanceof DetailItem) {
                mItems.add((DetailItem) item);
            }
        }

        @Override
        public void clear() {
            mItems.clear();
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public String baseTitleForPosition(int position) {
            if (position < 0 || position >= mItems.size()) {
                return "";
            }

            DetailItem folderItem = mItems.get(position);
            return folderItem.mName;
        }

        @Override
        public int getIncludeMediaTypes(int position) {
            if (position < 0 || position >= mItems.size()) {
                return 0;
            }

            DetailItem folderItem = mItems.get(position);
            return folderItem.getIncludeMediaTypes();
        }

        /**
         * Position 0 is drawn as the up-folder entry with no image; every other position shows its
         * thumbnail.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GalleryItem itemView;
            if (convertView != null) {
                itemView = (GalleryItem) convertView;
            }
            else {
                itemView = new GalleryItem(this.context, skin, this.skinInfo, false);
            }

            DetailItem item = null;
            if (position >= 0 && position < mItems.size()) {
                item = mItems.get(position);
            }

            itemView.setEnabled(Gallery.this.selfObject.isEnabled());
            itemView.setPosition(position);
            if (item != null) {
                itemView.setImage(item.mThumbBitmap);
            }
            // The image is reset even on a reused view, so a recycled thumbnail does not appear on
            // the up-folder entry.
            if (position == 0) {
                itemView.setUpFolder(true);
                itemView.setImage(null);
            }
            else {
                itemView.setUpFolder(false);
            }

            return itemView;
        }
    }
}
