/*
 * Paints the handles used to edit a table: corner and side resize handles, a move handle,
 * row-height and column-width handles, and cell selection circles. Draw fetches a fresh
 * TableTrackerInfo from the native interface on each pass unless the view is in free-draw mode. It
 * passes every table handler and then every cell handler to DrawHandler. DrawHandler rebuilds the
 * paint, re-centres the handler's bound rectangle on a bitmap- or dp-sized square, and draws that
 * handler type's bitmap or circle. Active handlers also get extra feedback: an outline of the
 * layout rectangle, or a guide line across the whole canvas. The handle bitmaps are decoded once
 * in the constructor and reused.
 */
package com.tf.thinkdroid.write.ni.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.DisplayMetrics;

import com.tf.ni.Bounds;
import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.HandlerBound;
import com.tf.thinkdroid.write.ni.ui.TableTrackerInfo;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.WriteConstants;

public class WriteTableTrackerRenderer {
	/**
	 * Taken from the activity's write view, which must be a WriteEditorView or the cast in the
	 * constructor throws.
	 */
	private final WriteEditorView writeView;
	private final WriteInterface writeInterface;
	/**
	 * Replaced on every Draw; it becomes null when the interface reports no tracker info.
	 */
	private TableTrackerInfo tableTrackerInfo;

	public final int COLOR_CELL_RESIZE_HANDLER_BORDER = 0xCC9E93E1;
	public final int COLOR_CELL_RESIZE_HANDLER_ARROW_FILL = 0xCC9E93E1;
	public final int COLOR_CELL_RESIZE_HANDLER_BG = 0xCCFFFFFF;
	
	// Normal cell handler color.
	public final int COLOR_CELL_HANDLER_BORDER = 0xCC8778E2;
	/**
	 * Inactive cell circles are filled with this colour, and both states are outlined with the
	 * border colour above.
	 */
	public final int COLOR_CELL_HANDLER_FILL = 0xCCA19BE2;
	
	public final int COLOR_RESIZE_HANDLER_FG = 0xFF535353;
	public final int COLOR_RESIZE_HANDLER_BG = 0x7FFFFFFF; 
	
	public final int COLOR_DELETE_TABLE_HANDLER_FILL =  0xFFB60038;
	public final int COLOR_DELETE_TABLE_HANDLER_DECO = 0xFFFFFFFF;
	
	/**
	 * A single Path instance reused by GetArrowPath, so each call overwrites the path returned by
	 * the previous one.
	 */
	private final Path arrowPath;
	protected Context context;
	/**
	 * Display density scale factor, used to keep stroke widths at one density-independent pixel.
	 */
	private final float density;
	
	private int screenWidth;
	private int screenHeight;
	private Paint trackerPaint;
	/**
	 * Handle images decoded once in the constructor; the top-left/bottom-right image also sets the
	 * centring square for all bitmap handlers.
	 */
	Bitmap topBottomResize;
	Bitmap leftRightResize;
	Bitmap topLeftBottomRightResize;
	Bitmap topRightBottomLeftResize;
	Bitmap colResize;
	Bitmap rowResize;
	
	public WriteTableTrackerRenderer(AbstractWriteActivity context) {
		this.context = context;
		density = this.context.getResources().getDisplayMetrics().density;
		writeView = (WriteEditorView)context.getWriteView();
		writeInterface = writeView.getWriteInterface(); 
		arrowPath = new Path();
		topBottomResize = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.btn_handler_resize_tb);
		leftRightResize = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.btn_handler_resize_lr);
		topLeftBottomRightResize = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.btn_handler_resize_tlbr);
		topRightBottomLeftResize = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.btn_handler_resize_trbl);
		colResize = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.btn_handler_resize_col);
		rowResize = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.btn_handler_resize_row);
	}
	
	/**
	 * Multiplies dp by densityDpi/160. Example: at 480 dpi the factor is 3, so 18 dp becomes 54
	 * px.
	 */
	private float ConvertDPToPixel(float dp)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float fpixels = metrics.densityDpi / 160f;
		fpixels = dp * fpixels;
		return fpixels;
	}
	
	/**
	 * Builds two mirrored triangles, one pointing up and one pointing down, with a gap around the
	 * horizontal centre line. Example: width 44 and height 74 give sideIndent 10, arrowEnd 10 and
	 * a gap of about 5.95. The top tip is at (22,10), its base is at y≈31.05 from x=10 to x=34,
	 * and the bottom tip is at (22,64).
	 */
	Path GetArrowPath(float width, float height)
	{
		arrowPath.reset();		
		float sideIndent = width/4.4f;
		float arrowEnd = height/7.4f;
		float arrowGap = arrowEnd/1.68f;

		arrowPath.moveTo(width/2, arrowEnd); // Top
		arrowPath.lineTo(width-sideIndent, height/2-arrowGap); // Right
		arrowPath.lineTo(sideIndent, height/2-arrowGap); // Left
		arrowPath.close(); // Tie off the triangle

		arrowPath.moveTo(width/2, height-arrowEnd); //Bottom
		arrowPath.lineTo(sideIndent, height/2+arrowGap); // Left
		arrowPath.lineTo(width-sideIndent, height/2+arrowGap); // Right
		arrowPath.close(); // Tie off the triangle
		
		return arrowPath;
	}
	
	/**
	 * A new paint is built for every handler so colour and style changes made for the previous
	 * handler do not carry over; the canvas argument is not used.
	 */
	void PrepareDrawing(Canvas c)
	{
		Paint p;
		p = new Paint();		
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.STROKE);
		p.setColor(Color.BLACK);
		p.setStrokeWidth(1.f * density);
        trackerPaint = p;
	}
		
	public void Draw(Canvas canvas) {
		if (!writeView.isFreedrawMode()) {
			tableTrackerInfo = writeInterface.getTableTrackerInfos(writeView.getDocument().getDocId());
			// Returns without drawing when there is no info.
			if (tableTrackerInfo == null) return;
			screenWidth = tableTrackerInfo.GetScreenWidth();
			screenHeight = tableTrackerInfo.GetScreenHeight();

			// Table handlers are drawn before cell handlers, so cell handlers paint on top where
			// they overlap.
			for (int i = 0, count = tableTrackerInfo.GetTableHandlerBounds().size(); i < count; i++) {
				DrawHandler(canvas, tableTrackerInfo.GetTableHandlerBounds().get(i));
			}	
			
			for (int i = 0, count = tableTrackerInfo.GetCellHandlerBounds().size(); i < count; i++) {
				DrawHandler(canvas, tableTrackerInfo.GetCellHandlerBounds().get(i));
			}	
		}
	}
		
	void DrawHandler(Canvas canvas, HandlerBound handler)
	{
		boolean active = handler.activate;
		Bounds rect = handler.boundRect;
		// A copy of the original bounds is kept because rect is rewritten below and the centre
		// must come from the untouched values.
		Bounds handlerSide = new Bounds(rect.left, rect.top, rect.right, rect.bottom);
		Bounds layout = handler.layoutRect;
		
		canvas.save();
		PrepareDrawing(canvas);
		
		// The handler is re-centred on a square the size of the bitmap. Example: an original x
		// range of 100..140 has its centre at 120, so a 40px bitmap gives left 100 and right 140.
		int sidelength = topLeftBottomRightResize.getWidth()/2;
		int width = topLeftBottomRightResize.getWidth();
		int height = topLeftBottomRightResize.getHeight();
		int positionX = handlerSide.getLeft() + handlerSide.getWidth()/2;
		int positionY = handlerSide.getTop() + handlerSide.getHeight()/2;
		// These writes go into handler.boundRect itself, so the HandlerBound held by the tracker
		// info ends up with the drawn position.
		rect.left = positionX - sidelength;
		rect.top = positionY - sidelength;
		rect.right = rect.left + width;
		rect.bottom = rect.top + height;

		switch (handler.type) {
		// Table resize handlers.
		case WriteConstants.TableHandlerType.NW_RESIZE_HANDLER:
		case WriteConstants.TableHandlerType.TOP_RESIZE_HANDLER:
		case WriteConstants.TableHandlerType.NE_RESIZE_HANDLER:
		case WriteConstants.TableHandlerType.LEFT_RESIZE_HANDLER:
		case WriteConstants.TableHandlerType.RIGHT_RESIZE_HANDLER:
		case WriteConstants.TableHandlerType.SW_RESIZE_HANDLER:
		case WriteConstants.TableHandlerType.BOTTOM_RESIZE_HANDLER:
		case WriteConstants.TableHandlerType.SE_RESIZE_HANDLER:
			// An active resize handler outlines its layout rectangle in a translucent colour (the
			// paint is still in stroke style) beneath the bitmap.
			if (active) {
				int alpha1 = 0x50000000;
				trackerPaint.setColor(alpha1);
				canvas.drawRect(layout.left, layout.top, layout.right, layout.bottom, trackerPaint);
			}
			
			// Corner handlers use the diagonal bitmaps paired by opposite corners; side handlers
			// use the horizontal or vertical bitmap.
			switch (handler.type) {
			case WriteConstants.TableHandlerType.NW_RESIZE_HANDLER:
			case WriteConstants.TableHandlerType.SE_RESIZE_HANDLER:
				canvas.drawBitmap(topLeftBottomRightResize, rect.left, rect.top, trackerPaint);
				break;
			case WriteConstants.TableHandlerType.LEFT_RESIZE_HANDLER:
			case WriteConstants.TableHandlerType.RIGHT_RESIZE_HANDLER:
				canvas.drawBitmap(leftRightResize, rect.left, rect.top, trackerPaint);
				break;
			case WriteConstants.TableHandlerType.NE_RESIZE_HANDLER:
			case WriteConstants.TableHandlerType.SW_RESIZE_HANDLER:
				canvas.drawBitmap(topRightBottomLeftResize, rect.left, rect.top, trackerPaint);
				break;
			case WriteConstants.TableHandlerType.TOP_RESIZE_HANDLER:
			case WriteConstants.TableHandlerType.BOTTOM_RESIZE_HANDLER:
				canvas.drawBitmap(topBottomResize, rect.left, rect.top, trackerPaint);
				break;
			}
			break;
		// The move handler has no bitmap; it is visible only while active, as an outline of its
		// original bounds.
		case WriteConstants.TableHandlerType.MOVE_HANDLER:
			if (active) {
				int alpha1 = 0x50000000;
				trackerPaint.setColor(alpha1);
				canvas.drawRect(handlerSide.left, handlerSide.top, handlerSide.right, handlerSide.bottom, trackerPaint);
			}
			break;
			
		case WriteConstants.TableHandlerType.ROW_HEIHGT_RESIZE_HANDLER:
		{
			if (active) {
				// The guide runs across the full canvas width through the handle centre; the
				// bitmap-sized square shares its centre with the original bounds.
				canvas.drawLine(0, rect.top+rect.getHeight()*.5f, canvas.getWidth(), rect.top+rect.getHeight()*.5f,trackerPaint);	
			}
			
			// The row handle is re-centred on an 18dp square. Example: at 480 dpi that is 54px, so
			// a centre of 200 gives left 173 and right 227, with int casts truncating fractions.
			final float handlerRadius = ConvertDPToPixel(18);
			float sideLength = handlerRadius/2.f;
			positionX = handlerSide.getLeft() + handlerSide.getWidth()/2;
			positionY = handlerSide.getTop() + handlerSide.getHeight()/2;
			rect.left = (int)((positionX) - sideLength);
			rect.top = (int)((positionY) - sideLength);
			rect.right = rect.left + (int)handlerRadius;
			rect.bottom = rect.top + (int)handlerRadius;
			
			canvas.drawBitmap(rowResize, rect.left, rect.top, trackerPaint);
		}
        	break;
        
		case WriteConstants.TableHandlerType.COLUMN_WIDTH_RESIZE_HANDLER:
		{
			if (active) {
				// The column guide is the vertical counterpart, spanning the full canvas height.
				canvas.drawLine(rect.left+rect.getWidth()*.5f, 0, rect.left+rect.getWidth()*.5f, canvas.getHeight(),trackerPaint);
			}

			final float handlerRadius = ConvertDPToPixel(18);
			float sideLength = handlerRadius/2.f;
			positionX = handlerSide.getLeft() + handlerSide.getWidth()/2;
			positionY = handlerSide.getTop() + handlerSide.getHeight()/2;
			rect.left = (int)((positionX) - sideLength);
			rect.top = (int)((positionY) - sideLength);
			rect.right = rect.left + (int)handlerRadius;
			rect.bottom = rect.top + (int)handlerRadius;
			
			canvas.drawBitmap(colResize, rect.left, rect.top, trackerPaint);
		}
			break;
		case WriteConstants.TableHandlerType.CELL_SELECTION_HANDLER:
		{
			// The cell handle is a 14dp circle whose radius is half the rebuilt square's width.
			final float handlerRadius = ConvertDPToPixel(14);
			float sideLength = handlerRadius/2.f;
			positionX = handlerSide.getLeft() + handlerSide.getWidth()/2;
			positionY = handlerSide.getTop() + handlerSide.getHeight()/2;
			rect.left = (int)((positionX) - sideLength);
			rect.top = (int)((positionY) - sideLength);
			rect.right = rect.left + (int)handlerRadius;
			rect.bottom = rect.top + (int)handlerRadius;
			
			float centerX = rect.getWidth()/2;
			float centerY = rect.getWidth()/2;
			
			// An active cell handle is drawn as an outline only; an inactive one is filled and
			// then outlined.
			if (active) {
				trackerPaint.setStrokeWidth(1.f * density);
				trackerPaint.setColor(COLOR_CELL_HANDLER_BORDER);
				canvas.drawCircle(rect.getLeft()+centerX, rect.getTop()+centerY, rect.getWidth()/2, trackerPaint);
				trackerPaint.setStrokeWidth(1.f * density);
			} else {
				trackerPaint.setColor(COLOR_CELL_HANDLER_FILL);
				trackerPaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(rect.getLeft()+centerX, rect.getTop()+centerY, rect.getWidth()/2, trackerPaint);
				trackerPaint.setStyle(Paint.Style.STROKE);
				trackerPaint.setColor(COLOR_CELL_HANDLER_BORDER);
				canvas.drawCircle(rect.getLeft()+centerX, rect.getTop()+centerY, rect.getWidth()/2, trackerPaint);
			}
		}
			break;
		default:
			break;
		}
		// Restores the state saved at the start of DrawHandler.
		canvas.restore();
	}		
}
