/*
 * Draws the on-screen selection tracker for shapes in the document being edited. It draws the
 * frame, the resize, rotation and adjust handles, the crop frame and crop handles, a preview of
 * the shape being changed, and a small tooltip showing size, angle or position. draw(Canvas)
 * fetches the tracker list from the WriteInterface for the view's document. For each entry it
 * draws the crop tracker first, then the line or box tracker, then the active preview, then the
 * tooltip, so later parts paint over earlier ones. trackerPaint is shared and changed by several
 * steps, which is why each step resets its style and color. Handle positions are shifted in place
 * inside the ShapeTrackerInfo objects.
 */
package com.tf.thinkdroid.write.ni.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.tf.common.util.UnitConverter;
import com.tf.ni.Bounds;
import com.tf.ni.Position;
import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.app.ScreenMetrics;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.edit.WriteEditEventHandler;
import com.tf.thinkdroid.write.ni.ui.ShapeTrackerInfo;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Class for rendering shape tracker
 */
public class WriteShapeTrackerRenderer {
    
    /**
     * Handle-mode codes. Only MODE_DELETE is compared in the shown code, against the active handle
     * type in drawActiveTracker.
     */
    protected static final int MODE_DELETE = 9;
    protected static final int MODE_NONE = 0;
    protected static final int MODE_MOVE = 0x00000001;
    protected static final int MODE_RESIZE_NW = 0x00000002;
    protected static final int MODE_RESIZE_NE = 0x00000003;
    protected static final int MODE_RESIZE_SW = 0x00000004;
    protected static final int MODE_RESIZE_SE = 0x00000005;
    protected static final int MODE_ROTATE = 0x00000006;
    protected static final int MODE_TEXTEDIT = 0x00000007;

    /**
     * Stroke color for tracker frames. It is also reapplied by later steps to undo the black fill
     * set for crop handles.
     */
    protected final int HANDLER_LINE_COLOR = 0xFF527191;
    /**
     * Crop handle size in density-independent units. drawTrackerHandle scales it by
     * ScreenMetrics.dpi / 160, so at 320 dpi the length becomes 28 px and the thickness (next
     * field) becomes 6 px.
     */
    private final int CROP_HANDLE_LENGTH = 14;
    private final int CROP_HANDLE_THICKNESS = 3;


    /**
     * Field that is not read by the shown methods; drawTrackerHandle and drawCropTrackerHandle
     * declare their own local handlePadding instead.
     */
    protected int handlePadding;
    protected int mode;

    /**
     * Handle images decoded once in the constructors. HANDLER_DELETE_IMG is never assigned there,
     * so it stays null.
     */
    protected Bitmap HANDLER_DELETE_IMG;
    protected Bitmap HANDLER_RESIZE_IMG;
    protected Bitmap HANDLER_ROTATION_IMG;
    protected Bitmap HANDLER_ADJUST_IMG;

    /** A {@link RectF} with bounds info at the moment user touched down the user's finger onto the screen. */
    protected final RectF downBounds = new RectF();
    
    // field for the Line
    private Bitmap mLineHandlerBitmap;
    
    /** A rotation information before touch down the view. */
    protected float downRotation;

    /** 핸들러 하나의 길이 */
    public int handleLength;
    /** 핸들러 반지름 */
    protected int handleRadius;
    

    /** A drawing tool for Write document that is being edited. */
    protected final Paint trackerPaint;
    /**
     * Paint for the guide tooltip. drawGuideText resets it before each of its fill, outline and
     * text passes.
     */
    protected final Paint guidePaint;

    /** 편집창 */
    protected AbstractWriteActivity context;
    
    /** WriteView object. */
    private WriteEditorView writeView;
    
    /** An {@link WriteInterface} instance. */
    private WriteInterface writeInterface;
    
    /** A view to buff current view.  */
    protected Bitmap buffedBitmap;
    
    /** A {@link ArrayList} instance of {@link ShapeTrackerInfo}. */
    private ArrayList<ShapeTrackerInfo> trackerInfoList;
    
    /** bitmap for the top, bottom tracker's corner */
    private Bitmap topBottomHandleBitmap;
    
    /** bitmap for the left, right tracker's corner */
    private Bitmap leftRightHandleBitmap;
    
    /** bitmap for the top, left and bottom, right tracker's corner */
    private Bitmap topLeftBottomRightHandleBitmap;
    
    /** bitmap for the top, right and bottom, left tracker's corner */
    private Bitmap topRightBottomLeftHandleBitmap;
    
    
    /**
     * Takes the editor view from the activity and casts it to WriteEditorView, so the activity
     * must already hold such a view when this runs.
     */
    public WriteShapeTrackerRenderer (AbstractWriteActivity context) {
        super();
        this.context = context;
        // load images.
        Resources resources = this.context.getResources();
        
        // Decodes every handle bitmap up front. Later methods call getWidth() on these without
        // null checks, so each resource must decode.
        this.topBottomHandleBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.btn_handler_resize_tb);    
        this.leftRightHandleBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.btn_handler_resize_lr);
        this.topLeftBottomRightHandleBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.btn_handler_resize_tlbr);
        this.topRightBottomLeftHandleBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.btn_handler_resize_trbl);

        this.mLineHandlerBitmap =  BitmapFactory.decodeResource(this.context.getResources(), R.drawable.btn_handler_line_resize);
        this.HANDLER_RESIZE_IMG = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.btn_handler_resize);
        this.HANDLER_ROTATION_IMG = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.btn_handler_rotation);
        this.HANDLER_ADJUST_IMG = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.btn_handler_adjust);
        
        // A 1 dp stroke: at density 2.0 the frame line is 2 px wide.
        float density = resources.getDisplayMetrics().density;
        Paint trackerPaint = new Paint();
        trackerPaint.setAntiAlias(true);
        trackerPaint.setStyle(Paint.Style.STROKE);
        trackerPaint.setColor(HANDLER_LINE_COLOR);
        trackerPaint.setStrokeWidth(1.0f * density);
        trackerPaint.setStrokeCap(Paint.Cap.BUTT);
        this.trackerPaint = trackerPaint;
        
        this.guidePaint = new Paint();

        this.handleLength = 10;
        // Integer division: the length of 10 gives a radius of 5.
        this.handleRadius = this.handleLength/2;   
        
        // writeInterface is taken from the view here, and every draw call later depends on both
        // being non-null.
        this.writeView = (WriteEditorView)context.getWriteView();
        this.writeInterface = this.writeView.getWriteInterface();
    }
    
    
    /**
     * Loads the same handle bitmaps as the single-argument constructor and uses the given write view.
     */
    public WriteShapeTrackerRenderer(AbstractWriteActivity context, WriteEditorView writeView) {
        // Builds the same paints, bitmaps and handle sizes as the first constructor but uses the
        // given view. This suits callers whose activity view is not the editor view to draw on.
        float density = context.getResources().getDisplayMetrics().density;
        Paint trackerPaint = new Paint();
        trackerPaint.setAntiAlias(true);
        trackerPaint.setStyle(Paint.Style.STROKE);
        trackerPaint.setColor(HANDLER_LINE_COLOR);
        trackerPaint.setStrokeWidth(1.0f * density);
        trackerPaint.setStrokeCap(Paint.Cap.BUTT);
        
        this.context = context;
        this.topBottomHandleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_handler_resize_tb);
        this.leftRightHandleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_handler_resize_lr);
        this.topLeftBottomRightHandleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_handler_resize_tlbr);
        this.topRightBottomLeftHandleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_handler_resize_trbl);
        this.mLineHandlerBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_handler_line_resize);
        this.HANDLER_RESIZE_IMG = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_handler_resize);
        this.HANDLER_ROTATION_IMG = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_handler_rotation);
        this.HANDLER_ADJUST_IMG = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_handler_adjust);
        this.trackerPaint = trackerPaint;
        this.guidePaint = new Paint();
        this.handleLength = 10;
        this.handleRadius = this.handleLength/2;   
        
        this.writeView = writeView;
        this.writeInterface = this.writeView.getWriteInterface();
    }
    

    /**
     * Sets a buffed {@link Bitmap} instance, which is consisted of actual text and shape objects.
     *
     * @param buffedBitmap  A buffed {@link Bitmap} instance.
     */
    public void setBuffedBitmap(Bitmap buffedBitmap) {
        // The bitmap supplied here is cleared on each draw pass and reused by drawActiveTracker to
        // render the shape being changed. If it stays null, no preview is drawn.
        this.buffedBitmap = buffedBitmap;
    }
    
    /**
     * Entry point for one frame. It draws nothing in print preview, when the view's content draw
     * mode is anything but 1, or in free-draw mode.
     */
    public void draw(Canvas canvas) {

        if(context.isPrintPreviewMode)
        {
            return;
        }

        if (writeView.getContentDrawMode() != 1 ||
                writeView.isFreedrawMode()) {
            return;
        }
        
        // 도형의 tracker 이미지 정보를 가져온다.
        this.trackerInfoList = writeInterface.getShapeTrackerInfoList(writeView.getDocument().getDocId());
        if (trackerInfoList == null) {
            return;
        }
        if (trackerInfoList.isEmpty()) {
            return;
        }
        // Clears the buffered preview to fully transparent before any tracker draws into it. This
        // stops a shape rendered on an earlier frame from showing through.
        if (buffedBitmap != null) {
            buffedBitmap.eraseColor(0);
        }
        
        // Each tracker is drawn on its own with the full sequence of parts.
        for (ShapeTrackerInfo trackerInfo : trackerInfoList) {
            draw(canvas, trackerInfo);    
        }
    }
    
    /**
     * Draw Tracker
     *
     * @param canvas            Canvas instance on which tracker drawn.
     * @param trackerInfo       {@link ShapeTrackerInfo} instance.
     */
    protected void draw(Canvas canvas, ShapeTrackerInfo trackerInfo) {
        // Resets the shared paint at the start of each tracker. Crop handles leave it as black
        // fill and the active preview can lower its alpha, so without this the next tracker would
        // inherit those settings.
        Paint paint = trackerPaint;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(HANDLER_LINE_COLOR);
        paint.setFilterBitmap(true);

        // The crop frame is drawn first so the regular frame and handles paint on top of it. It
        // returns at once when there is no cropBounds.
        drawCropTracker(canvas, trackerInfo, paint);
        
        if (trackerInfo.isLineShape) {
            // 선모양일때 line 모양의 Handle을 그려준다.
            drawLineTracker(canvas, trackerInfo, paint );
        } else {
            drawTracker(canvas, trackerInfo, paint);
        }
        
        // 변형중일때만 활성화바운드(힌트기능)를 그궈준다.
        drawActiveTracker(canvas, trackerInfo, paint);
        
        // 변형중일때만 가이드 Tooltip 을 그려준다.
        drawTooltip(canvas, trackerInfo);
    }
    
    /**
     * Draw Tracker
     *
     * @param canvas            Canvas instance on which tracker drawn.
     * @param trackerInfo       {@link ShapeTrackerInfo} instance.
     * @param paint             Paint instance to use drawing handles of tracker.
     */
    protected void drawTracker(Canvas canvas, ShapeTrackerInfo trackerInfo, Paint paint) {
        // Save/restore keeps the rotation from leaking into later drawing steps or later trackers.
        canvas.save();
        // tracker 의 bounds를 평면좌우 기준으로 잘 저장하고 있다고 전재
        final Bounds shapeBounds = trackerInfo.bounds;
        final float l = shapeBounds.getLeft();
        final float t = shapeBounds.getTop();
        final float r = shapeBounds.getRight();
        final float b = shapeBounds.getBottom();
        final float sw = shapeBounds.getWidth();
        final float sh = shapeBounds.getHeight();
        final float hcx = sw / 2f;
        final float hcy = sh / 2f;
        
        // 회전정보
        float rotation = trackerInfo.rotation;
        // The pivot is the center of the bounds, (left + width/2, top + height/2). Rotating here
        // means the frame, handles and adjust handles are all drawn in the shape's own rotated
        // frame.
        float cx = l+hcx;
        float cy = t+hcy;
        if (rotation != 0f) {
            canvas.rotate(rotation, cx, cy);
        }

        // 우선 Line 을 그려주자.
        float minX = l > r ? r : l;
        float maxX = l > r ? l : r;
        float minY = t > b ? b : t;
        float maxY = t > b ? t : b;
        canvas.drawRect(minX, minY, maxX, maxY, paint);
       
        // handle(tracker) 처리
        drawTrackerHandle(canvas, trackerInfo, paint);
        
        // adjuster 영역 draw
        drawAdjustHandle(canvas, trackerInfo, paint);
        
        canvas.restore();
    }

    
	/**
	 * Draw Tracker Handle
	 * 
	 * @param canvas
	 *            Canvas instance on which tracker drawn.
	 * @param trackerInfo
	 *            {@link ShapeTrackerInfo} instance.
	 * @param paint
	 *            Paint instance to use drawing handles of tracker.
	 */
    protected void drawTrackerHandle(Canvas canvas, ShapeTrackerInfo trackerInfo, Paint paint) {
        // Draws handle images at the positions in trackerInfo. It uses bitmaps when there is no
        // crop, and clipped black bars when a crop is active.
        int[] handleTypeList = trackerInfo.handleTypeList;
        Position[] handlePositionList = trackerInfo.handlePositionList;
        if(handlePositionList == null || handleTypeList == null) {
            return;
        }
        
        int hlen = handleTypeList.length;
        int plen = handlePositionList.length;
        // The two arrays are read in parallel by index, so a size mismatch draws no handles at
        // all.
        if (hlen != plen) {
            return;
        }

        final Bounds shapeBounds = trackerInfo.bounds;

        Bounds cropBounds = trackerInfo.cropBounds;

        if(cropBounds == null) {
            // Handles are centered on their points using half the width of the top/bottom bitmap.
            // For a 40 px bitmap, each position moves 20 px left and up.
            float handlePadding = (float) this.topBottomHandleBitmap.getWidth() / 2f;

            // The loop stops one short of plen, so the final entry in the lists is never drawn.
            for (int i = 0; i < plen-1; i++) {
                // Type codes are offset by one into the HandleType enum: code 0 selects
                // values()[1], and code -1 selects values()[0].
                ShapeTrackerInfo.HandleType type = ShapeTrackerInfo.HandleType.values()[handleTypeList[i]+1];
                Position position = handlePositionList[i];
                // The offset is subtracted from the Position stored in trackerInfo itself, not
                // from a copy. Any later reader of that object sees the shifted value.
                position.x -= handlePadding;
                position.y -= handlePadding;

                switch (type) {
                    case HANDLE_TOP:
                    case HANDLE_BOTTOM:
                        // 위, 아래
                        canvas.drawBitmap(topBottomHandleBitmap, position.x, position.y, paint);
                        break;
                    case HANDLE_LEFT:
                    case HANDLE_RIGHT:
                        // 왼쪽, 오른쪽
                        canvas.drawBitmap(leftRightHandleBitmap, position.x, position.y, paint);
                        break;
                    case HANDLE_LEFT_TOP:
                    case HANDLE_RIGHT_BOTTOM:
                        // corner 왼쪽 위, 오른쪽 아래
                        canvas.drawBitmap(topLeftBottomRightHandleBitmap, position.x, position.y, paint);
                        break;
                    case HANDLE_LEFT_BOTTOM:
                    case HANDLE_RIGHT_TOP:
                        // corner 왼쪽 아래, 오른쪽 위
                        canvas.drawBitmap(topRightBottomLeftHandleBitmap, position.x, position.y, paint);
                        break;
                    case HANDLE_ROTATION: {
                        // rotation bmp
                        float bitmapHandlePadding = (float) this.HANDLER_ROTATION_IMG.getWidth() / 2f;
                        // Adding handlePadding back undoes the shift above, then centers
                        // horizontally on the rotation image's own width. The y value keeps the
                        // shifted top.
                        float drawPositionX = position.x + handlePadding - bitmapHandlePadding;
                        float drawPositionY = position.y;
                        canvas.drawBitmap(HANDLER_ROTATION_IMG, drawPositionX, drawPositionY, paint);

                        // rotation line
                        float center_horizontal = (shapeBounds.left + (shapeBounds.getWidth() / 2f));

                        drawRotationHandleLine(center_horizontal, shapeBounds.top,
                                center_horizontal, position.y + handlePadding, canvas, paint);

                        break;
                    }
                    case HANDLE_CENTER:
                    default:
                        break;
                }
            }
        }
        else {
            // draw crop handle

            float paddingVal = ScreenMetrics.dpi / 160f;

            float width = CROP_HANDLE_LENGTH * paddingVal;
            float borderWidth = CROP_HANDLE_THICKNESS * paddingVal;

            // The last entry is skipped here as well, matching the bitmap branch.
            for (int i = 0; i < plen-1; i++) {
                ShapeTrackerInfo.HandleType type = ShapeTrackerInfo.HandleType.values()[handleTypeList[i]+1];
                Position position = handlePositionList[i];

                // Each handle gets its own save/restore so its clip does not restrict the next
                // handle or the rest of the frame.
                canvas.save();

                RectF outerRect = new RectF();
                // Starts as a width-by-width square with its top-left corner at the handle point.
                // Each case then moves it so it sits inside the crop edge or corner.
                RectF innerRect = new RectF(position.x, position.y, position.x + width, position.y + width);

                switch (type) {
                    case HANDLE_TOP:
                        // Centers the square horizontally on the point. Raising the inner top by
                        // borderWidth leaves a bar of that thickness along the top edge.
                        innerRect.left = innerRect.left - (width / 2f);
                        innerRect.right = innerRect.right - (width / 2f);

                        outerRect.set(innerRect);
                        innerRect.top += borderWidth;
                        break;
                    case HANDLE_BOTTOM:
                        innerRect.left = innerRect.left - (width / 2f);
                        innerRect.right = innerRect.right - (width / 2f);

                        outerRect.set(innerRect);
                        // The outer rect grows upward by borderWidth instead, so the visible bar
                        // lies just above the point.
                        outerRect.top -= borderWidth;

                        break;
                    case HANDLE_LEFT:
                        innerRect.top = innerRect.top - (width / 2f);
                        innerRect.bottom = innerRect.bottom - (width / 2f);

                        outerRect.set(innerRect);
                        innerRect.left += borderWidth;

                        break;
                    case HANDLE_RIGHT:
                        // 오른쪽
                        innerRect.left -= width;
                        // Moves the square to the left of the point so the bar hugs the right edge
                        // from inside.
                        innerRect.right -= width;

                        innerRect.top = innerRect.top - (width / 2f);
                        innerRect.bottom = innerRect.bottom - (width / 2f);

                        outerRect.set(innerRect);
                        innerRect.right -= borderWidth;

                        break;
                    case HANDLE_LEFT_TOP:
                        // corner 왼쪽 위
                        outerRect.set(innerRect);
                        // An L shape: the outer square minus an inner square inset from the left
                        // and top leaves bars along those two sides. At 320 dpi this is 28 px long
                        // and 6 px thick.
                        innerRect.left += borderWidth;
                        innerRect.top += borderWidth;

                        break;
                    case HANDLE_RIGHT_BOTTOM:
                        // corner 오른쪽 아래
                        innerRect.left -= width;
                        innerRect.right -= width;
                        innerRect.top -= width;
                        innerRect.bottom -= width;

                        outerRect.set(innerRect);
                        innerRect.right -= borderWidth;
                        innerRect.bottom -= borderWidth;

                        break;
                    case HANDLE_LEFT_BOTTOM:
                        // corner 왼쪽 아래
                        innerRect.top -= width;
                        innerRect.bottom -= width;

                        outerRect.set(innerRect);
                        innerRect.left += borderWidth;
                        innerRect.bottom -= borderWidth;

                        break;
                    case HANDLE_RIGHT_TOP:
                        // corner 오른쪽 위
                        innerRect.left -= width;
                        innerRect.right -= width;

                        outerRect.set(innerRect);
                        innerRect.right -= borderWidth;
                        innerRect.top += borderWidth;

                        break;
                }

                // The visible area becomes outer minus inner, so filling it draws only the border
                // shape and not a solid square.
                canvas.clipRect(outerRect);
                canvas.clipRect(innerRect, Region.Op.DIFFERENCE);

                // Changes the shared trackerPaint to black fill. The draw(Canvas,
                // ShapeTrackerInfo) step and drawCropTracker set the stroke style and line color
                // again before their own drawing.
                trackerPaint.setStyle(Paint.Style.FILL);
                trackerPaint.setColor(Color.BLACK);
                canvas.drawRect(outerRect, trackerPaint);
                canvas.drawRect(innerRect, trackerPaint);

                canvas.restore();
            }
        }
    }
    
	/**
	 * Draw Active Tracker
	 * 
	 * @param canvas
	 *            Canvas instance on which tracker drawn.
	 * @param trackerInfo
	 *            {@link ShapeTrackerInfo} instance.
	 * @param paint
	 *            Paint instance to use drawing handles of tracker.
	 */
    protected void drawActiveTracker(Canvas canvas, ShapeTrackerInfo trackerInfo, Paint paint) {
        // Draws the preview of the shape being changed. It runs only while the interface reports
        // active-bounds rendering and no drag is in progress.
        boolean isActiveRender = writeInterface.isActiveBoundsRendering(writeView.getDocument().getDocId());
        if(isActiveRender == false)
            return;
        
        Bounds activeBounds = trackerInfo.activeBounds;
        if(activeBounds == null || WriteEditEventHandler.mIsDrag == true) {
            return;
        }
        
        final float sw = (float)activeBounds.getWidth();
        final float sh = (float)activeBounds.getHeight();
        // An active box with zero width or height draws nothing.
        if(sw == 0.0f || sh == 0.0f) {
            return;
        }
        int docId = writeView.getDocument().getDocId();

        final float l = (float)activeBounds.getLeft();
        final float t = (float)activeBounds.getTop();

        final float r = (float)activeBounds.getRight();
        final float b = (float)activeBounds.getBottom();

        final float hcx = sw / 2f;
        final float hcy = sh / 2f;

        float activeRotation = trackerInfo.activatedRotation;

        // 회전정보
        float cx;
        float cy;
        // The rotation pivot is the center of the main bounds, except when there is no crop and
        // the active handle type equals MODE_DELETE. In that case the pivot is the center of the
        // active bounds.
        if(trackerInfo.cropBounds != null) {
            // crop tracker 의 현재영역 처리
            Bounds mainBounds = trackerInfo.bounds;
            float pivotX = mainBounds.getLeft();
            float pivotY = mainBounds.getTop();

            final float mainW = mainBounds.getWidth();
            final float mainH = mainBounds.getHeight();

            cx = pivotX + (mainW / 2f);
            cy = pivotY + (mainH / 2f);
        }
        else if(writeInterface.getActiveShapeHandleType(docId) == WriteShapeTrackerRenderer.MODE_DELETE) {
            // delete 핸들러 처리
            cx = l + hcx;
            cy = t + hcy;
        }
        else {
            Bounds mainBounds = trackerInfo.bounds;
            float pivotX = mainBounds.getLeft();
            float pivotY = mainBounds.getTop();

            final float mainW = mainBounds.getWidth();
            final float mainH = mainBounds.getHeight();

            cx = pivotX + (mainW / 2f);
            cy = pivotY + (mainH / 2f);
        }

        canvas.save();

        // buffed bitmap 을 그리기
        Bitmap textShadedBitmap = writeView.getActiveBitmap();
        // The interface renders the active shape into the buffered bitmap at the active bounds'
        // left/top, sized like the view's active bitmap. That bitmap is then drawn at the origin.
        // It is drawn before the rotation below, so the preview itself is not rotated here.
        if(textShadedBitmap != null && buffedBitmap != null) {
            writeInterface.drawActiveShape(docId, buffedBitmap, trackerInfo.shapeId, l, t, textShadedBitmap.getWidth(), textShadedBitmap.getHeight());
            canvas.drawBitmap(buffedBitmap, 0, 0, paint);
        }

        if (activeRotation != 0f) {
            NumberFormat dataFormat = NumberFormat.getInstance();
            dataFormat.setMinimumFractionDigits(2);
            dataFormat.setMaximumFractionDigits(2);
            // Only the crop outline below is drawn in this rotated frame.
            canvas.rotate(activeRotation, cx, cy);
        }

        // crop tracker 를 그릴때
        if(trackerInfo.cropBounds != null) {
            float minX = l > r ? r : l;
            float maxX = l > r ? l : r;
            float minY = t > b ? b : t;
            float maxY = t > b ? t : b;

            paint.setStyle(Paint.Style.STROKE);
            // A half-transparent outline marks the crop area while it is being changed. setAlpha
            // changes only the alpha channel. The next setColor with HANDLER_LINE_COLOR in a later
            // step sets alpha back to full.
            paint.setAlpha(128);
            canvas.drawRect(minX, minY, maxX, maxY, paint);
        }

        canvas.restore();
    }
    
    /**
     * Draw Cropped Area
     *
     * @param canvas            Canvas instance on which tracker drawn.
     * @param trackerInfo       {@link ShapeTrackerInfo} instance.
     */
	protected void drawCropTracker(Canvas canvas, ShapeTrackerInfo trackerInfo, Paint paint) {
        // Draws the crop frame and crop handles. It is skipped when the shape has no crop or the
        // crop has zero width or height.
        Bounds cropBounds = trackerInfo.cropBounds;
        if(cropBounds == null) {
            return;
        }

        // mainBounds 정보를 그대로 이용해서 만들어주자.
        Bounds mainBounds = trackerInfo.bounds;
        float rotation = trackerInfo.rotation;

        float pivotX = mainBounds.getLeft();
        float pivotY = mainBounds.getTop();

        final float mainW = mainBounds.getWidth();
        final float mainH = mainBounds.getHeight();

        // The crop frame rotates around the center of the main shape bounds, not its own center,
        // so it turns together with the shape.
        final float cx = pivotX + (mainW / 2f);
        final float cy = pivotY + (mainH / 2f);

        final float cropW = cropBounds.getWidth();
        final float cropH = cropBounds.getHeight();
        if(cropW == 0 || cropH == 0) {
            return;
        }

        canvas.save();
        if (rotation != 0f) {
            canvas.rotate(rotation, cx, cy);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(HANDLER_LINE_COLOR);

        canvas.drawRect(cropBounds.left, cropBounds.top, cropBounds.right, cropBounds.bottom, paint);

        // Crop handles are drawn inside the same rotated frame before restore.
        drawCropTrackerHandle(canvas, trackerInfo, paint);

        canvas.restore();
    }

	/**
	 * Draw Crop Tracker Handle
	 * 
	 * @param canvas
	 *            Canvas instance on which tracker drawn.
	 * @param trackerInfo
	 *            {@link ShapeTrackerInfo} instance.
	 * @param paint
	 *            Paint instance to use drawing handles of tracker.
	 */
    protected void drawCropTrackerHandle(Canvas canvas, ShapeTrackerInfo trackerInfo, Paint paint) {
        if(trackerInfo.cropBounds == null) {
            return;
        }

        // Uses the crop-specific handle arrays, which are separate from the main handle arrays.
        int[] handleTypeList = trackerInfo.cropHandleTypeList;
        Position[] handlePositionList = trackerInfo.cropHandlePositionList;
        if(handlePositionList == null || handleTypeList == null) {
            return;
        }

        int hlen = handleTypeList.length;
        int plen = handlePositionList.length;
        if (hlen != plen) {
            return;
        }

        // Centers each resize image using half the width of the top/bottom handle bitmap, not the
        // resize image's own width.
        float handlePadding = (float)this.topBottomHandleBitmap.getWidth() / 2f;

        // As with the main handles, the last entry is not drawn, and the shift is written into the
        // stored Position.
        for (int i = 0; i < plen-1; i++) {
            Position position = handlePositionList[i];
            position.x -= handlePadding;
            position.y -= handlePadding;

            canvas.drawBitmap(HANDLER_RESIZE_IMG, position.x, position.y, paint);
        }
    }

	/**
	 * Draw Tracker Handle for LINE Shape
	 * 
	 * @param canvas
	 *            Canvas instance on which tracker drawn.
	 * @param trackerInfo
	 *            {@link ShapeTrackerInfo} instance.
	 * @param paint
	 *            Paint instance to use drawing handles of tracker.
	 */
    protected void drawLineTracker(Canvas canvas, ShapeTrackerInfo trackerInfo, Paint paint) {
        // Draws one line-handle image at (right, bottom) and another at (left, top), each centered
        // by half the image width. The rotation pivot is the midpoint of those two points: ((right
        // + left)/2, (bottom + top)/2).
        final Bounds shapeBounds = trackerInfo.bounds;
        final float rotation = trackerInfo.rotation;
        final float startX = shapeBounds.right;
        final float startY = shapeBounds.left;
        final float endX = shapeBounds.bottom;
        final float endY = shapeBounds.top;
        
        final float branchMargin = this.mLineHandlerBitmap.getWidth() / 2f;
        
        canvas.save();
        canvas.rotate(rotation,  0.5f*(startX+startY), 0.5f*(endX+endY));

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(HANDLER_LINE_COLOR);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(mLineHandlerBitmap, startX-branchMargin, endX-branchMargin, paint);
        canvas.drawBitmap(mLineHandlerBitmap, startY-branchMargin, endY-branchMargin, paint);
        
        // Adjust handles are drawn in the same rotated frame as the line handles.
        drawAdjustHandle(canvas, trackerInfo, paint);

        canvas.restore();
    }
    
	/**
	 * Draw a tooltip.
	 * 
	 * @param canvas
	 *            Canvas instance on which tooltip drawn.
	 * @param trackerInfo
	 *            {@link ShapeTrackerInfo} instance.
	 */
    protected void drawTooltip(Canvas canvas, ShapeTrackerInfo trackerInfo) {
        // Builds the tooltip text from the active handle type. Nothing is shown without active
        // bounds, without an active shape, or during a drag.
        if(trackerInfo.activeBounds == null) {
            return;
        }
        
        Resources resources = context.getResources();
        
        NumberFormat dataFormat = NumberFormat.getInstance();
        dataFormat.setMinimumFractionDigits(1);
        dataFormat.setMaximumFractionDigits(1);

        String text = null;
        WriteDocument document = writeView.getDocument();
        int docType = document.getDocId();
        // The zoom is divided out below so the reported values do not change with the zoom level.
        float zoom = writeInterface.getZoom(document);
        
        if ( writeInterface.getActiveShapeInfo(docType) != null && WriteEditEventHandler.mIsDrag == false) {
            int activedHandle = writeInterface.getActiveShapeHandleType(docType);
            // Uses the same offset-by-one mapping from handle code to HandleType as the handle
            // drawing.
            ShapeTrackerInfo.HandleType type = ShapeTrackerInfo.HandleType.values()[activedHandle+1];
            switch (type) {
                case HANDLE_TOP:
                case HANDLE_BOTTOM:
                case HANDLE_LEFT:
                case HANDLE_RIGHT:
                case HANDLE_LEFT_TOP:
                case HANDLE_RIGHT_BOTTOM:
                case HANDLE_LEFT_BOTTOM:
                case HANDLE_RIGHT_TOP:
                    Bounds activeBounds = trackerInfo.activeBounds;
                    float width = activeBounds.getWidth();
                    float height = activeBounds.getHeight();
                    
                    // Screen pixels are divided by zoom, converted to twips, then converted with
                    // unit codes 0 to 2. The result is shown with one decimal place and an "mm"
                    // suffix.
                    width = UnitConverter.pixelsToTwips(width / zoom);
                    height = UnitConverter.pixelsToTwips(height / zoom);

                    width = UnitConverter.convertUnit(0, width, 2);
                    height = UnitConverter.convertUnit(0, height, 2);

                    text = resources.getString(R.string.label_shape_width) + ": " + dataFormat.format(width) + "mm, " +
                    resources.getString(R.string.label_shape_height) + ": " + dataFormat.format(height) +"mm";
                    break;
                case HANDLE_ROTATION:
                    // The angle uses activatedRotation, the rotation during the change, formatted
                    // with one decimal and a degree sign.
                    float nAngle = trackerInfo.activatedRotation;

                    dataFormat.setMinimumFractionDigits(1);
                    dataFormat.setMaximumFractionDigits(1);
                    text = dataFormat.format(nAngle) + "\u00B0";
                    break;
                case HANDLE_CENTER: {
                    // Position reports the offset between the shape's left and top and the page,
                    // so the tooltip can show where the shape sits on the current page.
                    Position position = writeInterface.getPosition(document);

                    // get page bounds
                    Bounds pageBounds = new Bounds();
                    int pageCount = writeInterface.getCurrentPage(document.getDocId());
                    writeInterface.getPageBounds(document.getDocId(), pageCount, pageBounds);

                    // horizontal info.
                    position.x = UnitConverter.intPixelsToTwips((int)position.x) / zoom;
                    position.y = UnitConverter.intPixelsToTwips((int)position.y) / zoom;

                    float valHorizontal = position.x + (UnitConverter.convertUnit(5, trackerInfo.activeBounds.left, 0) / zoom);

                    valHorizontal -= pageBounds.left;
                    valHorizontal = UnitConverter.convertUnit(0, valHorizontal, 2);
                    // Rounds to one decimal after adding 0.05. For example, 12.34 becomes 12.39,
                    // then 123.9 when multiplied by 10, which rounds to 124 and gives 12.4.
                    valHorizontal = (float)Math.round((valHorizontal+0.05f) * 10f) / 10f;

                    // vertical info.
                    float valVertical = position.y + (UnitConverter.convertUnit(5, trackerInfo.activeBounds.top, 0) / zoom);

                    valVertical -= pageBounds.top;
                    valVertical = UnitConverter.convertUnit(0, valVertical, 2);
                    valVertical = (float)Math.round((valVertical+0.05f) * 10f) / 10f;

                    // set.
                    text = resources.getString(R.string.label_shape_horizontal) + ": " + dataFormat.format(valHorizontal) + "mm, " +
                    resources.getString(R.string.label_shape_vertical) + ": " + dataFormat.format(valVertical) + "mm";

                    break;
                }
                default:
                    break;
            }
            if(text != null) {
                // Without a matching handle type, text stays null and no box is drawn.
                drawGuideText(canvas, text);
            }
        }
    }
    
	/**
	 * Draw an adjust handle.
	 * 
	 * @param canvas
	 *            Canvas instance on which handles drawn.
	 * @param trackerInfo
	 *            {@link ShapeTrackerInfo} instance.
	 * @param paint
	 */
    protected void drawAdjustHandle(Canvas canvas, ShapeTrackerInfo trackerInfo, Paint paint) {
        // Adjust handles are always drawn in full, with no last-entry skip. Each position is
        // centered by half the adjust image width, and the shift is written into the stored
        // Position.
        Position[] adjusts = trackerInfo.adjustHandlePositionList;
        if(adjusts == null) {
            return;
        }
        
        int adjustLen = adjusts.length;

        float bitmapHandlePadding = (float) this.HANDLER_ADJUST_IMG.getWidth() / 2f;
        for (int i = 0; i < adjustLen; i++) {
            Position position = adjusts[i];
            position.x -= bitmapHandlePadding;
            position.y -= bitmapHandlePadding;

            canvas.drawBitmap(HANDLER_ADJUST_IMG, position.x, position.y, paint);
        }
    }
    
	/**
	 * Draw message box.
	 * 
	 * @param canvas
	 *            Canvas instance on which tooltip drawn.
	 * @param text
	 *            text to show on dialog
	 */
    protected void drawGuideText(Canvas canvas, String text) {
        // Draws a rounded, filled box with an outline and centered text near the point where the
        // handle was moved. The box is clamped to stay inside the view.
        final float dpi = context.getResources().getDisplayMetrics().density;
        
        final float textSize = AndroidUtils.dipToPixels(context, 13);

        this.guidePaint.reset();
        this.guidePaint.setTextSize(textSize);
        this.guidePaint.setAntiAlias(true);

        float minW = AndroidUtils.dipToPixels(context, 60);
        final float padding = AndroidUtils.dipToPixels(context, 7);

        float textWidth = this.guidePaint.measureText(text);
        // The box is at least 60 dp wide or the text width plus 7 dp padding on each side,
        // whichever is larger. For example, 100 px of text at density 2 gives 128 px.
        float messageWidth = textWidth + padding*2f;

        if (minW < messageWidth) {
            minW = messageWidth;
        }

        float cornerRadius = AndroidUtils.dipToPixels(context, 3);
        float boxHeight = AndroidUtils.dipToPixels(context, 30);
        // A fixed 80 px offset in raw pixels, not scaled by density, that lifts the box above the
        // touch point.
        float boxY = -80f;

        // set bounds.

        Position position = writeInterface.getShapeHandlerMovedPoint(writeView.getDocument().getDocId());
        float x = position.x;
        float y = position.y;

        x -= minW/2f;     // 핸들 이동 지점을 중심으로
        // Centers the box on the moved point, then keeps it inside the view horizontally: the left
        // edge is at least 0, and the right edge is at most the view width.
        x = Math.max(0, x);
        if (x + minW > writeView.getWidth()) {
            x = writeView.getWidth() - minW;
        }
        // Places the box bottom 80 px above the point. For y=100 with a 60 px box, 100 - 80 - 60 =
        // -40, which is below zero, so the box is pinned to the top. For y=300 the top is 160.
        if (y + boxY - boxHeight < 0) {
            y = 0;
        }
        else {
            y = y + boxY - boxHeight;
        }
        // Also keeps the bottom edge inside the view height.
        if (y + boxHeight > writeView.getHeight()) {
            y = writeView.getHeight() - boxHeight;
        }

        // draw background.
        this.guidePaint.reset();
        this.guidePaint.setColor(0xFFF6F4D2);
        this.guidePaint.setStyle(Paint.Style.FILL);
        this.guidePaint.setAntiAlias(true);

        RectF bounds = new RectF(x, y, x + minW, y + boxHeight);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, this.guidePaint);

        // draw outer bound.
        this.guidePaint.reset();
        this.guidePaint.setColor(0xFFAEA96A);
        this.guidePaint.setStyle(Paint.Style.STROKE);
        this.guidePaint.setStrokeWidth(1f * dpi);
        this.guidePaint.setAntiAlias(true);

        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, this.guidePaint);

        // draw message.
        this.guidePaint.reset();
        this.guidePaint.setColor(0xFF5E5808);
        this.guidePaint.setTextSize(textSize);
        this.guidePaint.setAntiAlias(true);

        float textX = x + ((minW/2f) - textWidth/2f);
        // Puts the text baseline so the text's vertical middle sits at the box's center. Ascent is
        // negative, so subtracting half of ascent plus descent moves the baseline down.
        float textY = y + (boxHeight/2f) - (this.guidePaint.ascent() + this.guidePaint.descent()) / 2f;
        canvas.drawText(text, textX, textY, this.guidePaint);
    }

    /**
     * Draws the line between the shape and its rotation handle.
     *
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @param canvas
     * @param paint
     */
    protected void drawRotationHandleLine(float x1, float y1, float x2, float y2, Canvas canvas, Paint paint) {
        // Kept as its own protected method so subclasses can change how the connector to the
        // rotation handle is drawn.
        canvas.drawLine(x1, y1, x2, y2, paint);
    }
    
}
