/*
 * Shows a row or column of labelled items in a PopupWindow placed next to points in a parent view,
 * and reports the chosen item's label id and action string to an OnItemActionListener. The
 * constructor builds a PopupBarView, which fixes its whole layout (text size, content size, item
 * spacing) once from the style bits and the label strings. showAtPoint then measures that view,
 * picks a window position and, for non-vertical styles, passes the anchor offset back to the view
 * before showing it. getItemRect drives drawing, hit testing and the anchor clamp, so a layout
 * change must keep all three in step. Selection state lives in the view and is changed by touch,
 * key, trackball and hover events.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup bar of selectable items.
 */
public final class PopupBar extends PopupWindow {
    
    /**
     * The content view; showAtPoint measures it and sets its anchor, so it must exist before any
     * call to show the bar.
     */
    PopupBarView barView;
    
    /**
     * Used both as the window token for showAtLocation and as the rectangle the bar is positioned
     * and clamped against.
     */
    private View parentView;

    /**
     * The listener for when an item is selected
     */
    public interface OnItemActionListener {
        
        /**
         * This method will be called when user clicks on the item.
         * @param id the label resource id of the item
         * @param actionIndex the action string of the item, or an empty string if there is none
         */
        public void onItemAction(int id, String actionIndex);
    }
    
    /**
     * Create a popup bar
     * @param parentView the parent view
     * @param labelIds an array of labels' ID 
     * @param iconIds an array of icons' ID 
     * @param actionIndexes an array of action indexes
     * @param focusable true to make the popup focusable and touchable from outside
     * @param barStyle the bar style
     * @param listener the listener for receiving the click event
     */
    PopupBar(View parentView, int[] labelIds, 
                   int[] iconIds, String[] actionIndexes,
                   boolean focusable, 
                   int barStyle, 
                   OnItemActionListener listener) {
        // The popup takes its context from the parent view, so the bar view built below shares the
        // same resources and display.
        super(parentView.getContext());
        
        this.parentView = parentView;
        
        setAnimationStyle(android.R.style.Animation_Dialog);
        // No window background is set; everything visible, including the rounded body and shadow,
        // is painted by PopupBarView.onDraw.
        setBackgroundDrawable(null);
        
        setFocusable(focusable);
        // The same flag controls focus and outside touches, so a focusable bar also receives
        // touches outside its bounds.
        setOutsideTouchable(focusable);
        setTouchable(true);       
        
        // set CustomView
        barView = new PopupBarView(parentView.getContext(),
                                   labelIds, iconIds, actionIndexes,
                                   barStyle,
                                   listener);
        setContentView(barView);
    }

    /**
     * Measures the bar and shows it next to the given points, keeping it
     * inside the parent view.
     *
     * @param above the point to show the bar above, relative to the parent view
     * @param below the point to show the bar below, relative to the parent view
     * @param right the x coordinate the bar may end at if it cannot be placed at the other points
     * @param left the x coordinate the bar may start at if it cannot be placed at the other points
     */
    public final void showAtPoint(Point above, Point below, int right, int left) {
        // Both specs are UNSPECIFIED with size 0, so onMeasure ignores them and the measured size
        // is just the size the view computed in its constructor.
        int qw = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int qh = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        barView.measure(qw, qh);
        int w = barView.getMeasuredWidth();
        int h = barView.getMeasuredHeight();

        int[] pos = new int[2];
        // Window coordinates of the parent view; the points passed in are relative to the parent,
        // so pos is added to turn them into window coordinates for showAtLocation.
        parentView.getLocationInWindow(pos);
        int viewRight = pos[0] + parentView.getWidth();
        int viewBottom = pos[1] + parentView.getHeight();

        int x, y;
        boolean oriBelow;
        // Vertical bars try below first, then above, and otherwise centre vertically inside the
        // parent and sit at the left or right limit; no anchor offset is set for them.
        boolean vertical = barView.isVertical();
        if (vertical) {
            if (below.y + h < parentView.getHeight()) {
                x = pos[0] + below.x - w / 2;
                y = pos[1] + below.y;
            } else if (above.y - h > pos[1]) {
                x = pos[0] + above.x - w / 2;
                y = pos[1] + above.y - h;
            } else {
                y = pos[1] + (parentView.getHeight() - h) / 2;
                if (left + w < parentView.getWidth()) {
                    x = pos[0] + left;
                } else if (w < right) {
                    x = pos[0] + right - w;
                } else {
                    x = (parentView.getWidth() - w) / 2;
                }
            }
        } else {
            int anchX;
            // Non-vertical bars prefer the space above the point and fall back to below; oriBelow
            // records which side was used so the view can reserve its anchor strip on the matching
            // edge.
            if (above.y - h > 0) {
                oriBelow = false;
                anchX = pos[0] + above.x;
                x = anchX;
                y = pos[1] + above.y - h;
            } else {
                oriBelow = true;
                anchX = pos[0] + below.x;
                x = anchX;
                y = pos[1] + below.y;
            }

            // In right-to-left layouts the bar ends at the anchor instead of starting at it.
            if (AppUtils.isRtl()) {
                x -= w;
            }
            
            // Clamps the bar into the parent's window rectangle. Example: pos[0] 0, parent width
            // 480, w 300, anchor x 400 gives x 400, which is clamped to 180.
            if (x < pos[0]) {
                x = pos[0];
            } else if (x > viewRight - w) {
                x = viewRight - w;
            }
            if (y < pos[1]) {
                y = pos[1];
            } else if (y > viewBottom - h) {
                y = viewBottom - h;
            }

            // Anchor position relative to the bar's left edge after clamping; in the example above
            // 400 - 180 = 220, which setAnchorPosition may clamp further.
            int anchorOffset = anchX - x;
            barView.setAnchorPosition(oriBelow, anchorOffset);
        }
        
        // NO_GRAVITY makes x and y plain offsets in the parent's window.
        showAtLocation(this.parentView, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * Custom view that lays out, draws and hit-tests the items. Style bit 4 selects a vertical
     * list with optional icons, bit 1 a single horizontal row, and a style with neither bit gives
     * a plain text list.
     */
    class PopupBarView extends View
    {
        /**
         * Label resource ids; their count is the item count, and actionIndexes and icons are
         * indexed in parallel with it.
         */
        private int[] labelIds;
        
        private Resources resources;
        /** The width of the bar's content */
        private int contentWidth;
        /** The height of the bar's content */
        private int contentHeight;
        /** the height of the item */
        public int itemHeight;
        
        /**
         * Decoded only for vertical styles with icon ids; stays null otherwise, and onDraw then
         * skips icons.
         */
        private Bitmap[] icons;
        private int[] iconIds;
        private String[] actionIndexes;
        
        private Paint paint;

        /**
         * Layout metrics are set once in the constructor and reused by getItemRect, onDraw,
         * onMeasure and setAnchorPosition.
         */
        public int cornerRadius;
        public int textSize;
        public int padding;
        public int itemSpacing;
        
        /** True if the anchor arrow is on the top edge, i.e. the bar is shown below the anchor point */
        private boolean anchorTop;
        /** The X coordinate of the bar's anchor point */
        private int anchorX;
        /** The Y coordinate of the bar's anchor point */
        private int anchorY;
        
        /**
         * Index state uses -1 for none. hoverIndex only affects the vertical drawing;
         * selectedIndex is what the listener receives; pressedIndex remembers the item a touch
         * went down on.
         */
        private int hoverIndex = -1;
        private int selectedIndex = -1;
        private int pressedIndex = -1;
        /**
         * Signed count of trackball moves in the current direction; see onTrackballEvent.
         */
        private int trackballSteps = 0;
        
        private OnItemActionListener listener;
        /**
         * The barStyle bits tested by isVertical and isHorizontal.
         */
        private int flags;
        
        /**
         * Create a custom popup bar view
         * @param context the context
         * @param labelIds an array of labels' ID
         * @param iconIds an array of icons' ID
         * @param actionIndexes an array of action indexes or identifiers
         * @param barStyle the style of bar
         * @param listener the listener for receiving the click event
         */
        PopupBarView(Context context, 
                           int[] labelIds, int[] iconIds, String[] actionIndexes,
                           int barStyle,
                           OnItemActionListener listener) {
            
            super(context);
            // The arrays are stored without copying, so the reversal below also reorders the
            // caller's arrays.
            this.labelIds = labelIds;
            this.iconIds = iconIds;
            this.actionIndexes = actionIndexes;
            this.flags = barStyle;
            this.listener = listener;
            
            // Software rendering for this view's layer; onDraw paints shadow layers under paths,
            // which hardware-accelerated canvases on older platform levels do not draw.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            
            resources = context.getResources();
            
            // Only when the style is exactly 1 (horizontal and nothing else) and there are at
            // least two items are labels, icons and actions reversed together, so the first item
            // appears on the right while indexes stay aligned.
            if (AppUtils.isRtl() && flags == 1 && this.labelIds.length > 1) {
                reverseArray(this.labelIds);
                reverseArray(this.iconIds);
                reverseArray(this.actionIndexes);
            }
            //Set the paint
            paint = new Paint();
            paint.setAntiAlias(true);
            
            // Start size for the horizontal shrink loop; the other styles use 12 directly.
            int fontSize = 12;
            if (isVertical()) {
                //Update layout.
                int totalWidth = 0;
                itemHeight = AppUtils.spToPx(context, 30);

                cornerRadius = AppUtils.spToPx(context, 3);
                padding = AppUtils.spToPx(context, 8);
                itemSpacing = AppUtils.spToPx(context, 7);

                textSize = AppUtils.spToPx(context, 12);
                textSize = (int) AppUtils.scaleDimension(context, textSize);
                paint.setTextSize(textSize);

                // measure the maximum width with the text
                int width, l = this.labelIds.length;
                // totalWidth becomes the widest label, so every item row shares one width.
                for(int i = 0; i < l; i++) {
                    String text = resources.getString(this.labelIds[i]);
                    //Calculate the text bound
                    width = Math.round(paint.measureText(text));
                    if(width > totalWidth) {
                        totalWidth = width;
                    }
                }
                
                //If there are icons...
                int icondim;    
                if(this.iconIds != null && this.iconIds.length > 0) {
                    this.icons = new Bitmap[this.iconIds.length];
                    for(int i = 0; i < this.iconIds.length; ++i) {
                        this.icons[i] = BitmapFactory.decodeResource(context.getResources(), 
                                                                     this.iconIds[i]);
                    }
                    // Only the first icon's width is added, so icons are expected to share one
                    // width. onDraw reads icons[i] for every label, so a non-empty iconIds needs
                    // at least as many entries as labelIds.
                    icondim = icons[0].getWidth();
                    //Consider the icon.
                    totalWidth += icondim;
                }

                // The inner width never drops below AppUtils.spToPx(context, 100), so short labels
                // still give a bar of a minimum width.
                contentWidth =  padding +
                        Math.max(totalWidth, AppUtils.spToPx(context, 100)) +
                        padding;
                // Example with padding 8, itemHeight 30, itemSpacing 7 and 3 items: 8 + 90 + 14 +
                // 8 = 120, which matches the last item's bottom from getItemRect (82 + 30 = 112)
                // plus the bottom padding.
                contentHeight = padding +
                        itemHeight * this.labelIds.length + 
                        itemSpacing * (this.labelIds.length - 1) +
                        padding;
            }
            else {
                cornerRadius = AppUtils.spToPx(context, 5);
                padding = AppUtils.spToPx(context, 10);
                // View padding for the non-vertical styles; onMeasure adds it around the content
                // size, and the body outline in onDraw is offset by it.
                setPadding(padding, padding, padding, padding);
                if(isHorizontal()) {
                    //Retrieve the size of screen
                    DisplayMetrics dm = new DisplayMetrics();
                    // Horizontal bars cast the context to Activity to read the display width, so
                    // such a bar must be created from an Activity context.
                    Activity act = (Activity)context;
                    act.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    
                    //Update layout, shrinking the font until the bar fits the screen width.
                    do{
                        // Each pass recomputes the text size from fontSize, and fontSize is
                        // decremented afterwards, so the size that fits is the one left in
                        // textSize and paint.
                        textSize = AppUtils.spToPx(context, fontSize);
                        textSize = (int) AppUtils.scaleDimension(context, textSize);
                        paint.setTextSize(textSize);
    
                        contentWidth = 0;
                        for(int i = 0, l = this.labelIds.length; i < l; i++) {
                            //Calculate the text bound
                            String text = resources.getString(this.labelIds[i]);
                            // Each item is its text width with one textSize of margin on each
                            // side. Example: textSize 24 and labels 60 and 80 wide give 24+60+24 +
                            // 24+80+24 = 236.
                            contentWidth += textSize;
                            contentWidth += Math.round(paint.measureText(text));
                            contentWidth += textSize;
                        }
                        
                        // Three textSizes for the item row (getItemRect uses textSize * 3) plus
                        // one for the anchor strip above or below it.
                        contentHeight = (textSize * 4);
                        fontSize--;
                    }while(contentWidth + padding * 2 > dm.widthPixels);
                } else {
                    //Update layout.
                    textSize = AppUtils.spToPx(context, 12);
                    textSize = (int) AppUtils.scaleDimension(context, textSize);
                    paint.setTextSize(textSize);
    
                    int totalWidth = 0;
                    for(int i = 0, l = this.labelIds.length; i < l; i++) {
                        String text = resources.getString(this.labelIds[i]);
                        //Calculate the text bound
                        int tw = Math.round(paint.measureText(text));
                        totalWidth = Math.max(totalWidth, tw);
                    }
                    // One textSize of margin on each side of the widest label.
                    totalWidth += textSize * 2;
                    
                    // Two textSizes per item row plus two more, which cover the anchor strip and
                    // the half-textSize offsets getItemRect adds above the first row.
                    contentHeight = textSize * this.labelIds.length * 2 +
                                    textSize * 2;
                    contentWidth = totalWidth;
                }
            }
        }
        
        /**
         * Linear scan returning the first item whose rectangle contains the point, or -1 when none
         * does; coordinates are in view space, matching getItemRect.
         */
        private int indexAt(int x, int y){
            for(int i = 0, l = labelIds.length; i < l; i++) {
                Rect item = this.getItemRect(i);
                if(item.contains(x, y)) {
                    return i;
                }
            }
            return -1;
        }
        
        /**
         * Get the item rectangle at a certain index for the bar's style
         * @param index the index of item
         * @return the rectangle of the item
         */
        private Rect getItemRect(int index) {            
            // The same rectangles are used for drawing, hit testing and, for a single item, the
            // anchor position, so they must match the content sizes set in the constructor.
            Rect r = new Rect();
            if (this.isVertical()) {
                
                //Set the rectangle
                r.left   = padding;
                // Items step by itemHeight plus itemSpacing. Example with padding 8, itemHeight
                // 30, itemSpacing 7: item 2 starts at 8 + 60 + 14 = 82.
                r.top    = padding + (itemHeight * index) + itemSpacing * index;
                r.right  = contentWidth - padding;
                r.bottom = r.top + itemHeight;
                
                return r;
            } else if(this.isHorizontal()) {
                //Set the x-y coordinate
                r.right = this.padding;
                // When the anchor is above the row, the row moves down by one textSize to leave
                // that strip free.
                r.top = (this.anchorTop)? this.padding + this.textSize : this.padding;
                r.bottom = r.top + this.textSize * 3;
                
                // Walks every item up to index, re-measuring each label, so the rectangle widths
                // match the constructor's sum; the cost grows with the index.
                for(int i = 0; i <= index; i++) {
                    String text = resources.getString(labelIds[i]);
                    r.left = r.right;
                    r.right += textSize;
                    r.right += Math.round(this.paint.measureText(text));
                    r.right += textSize;
                }
                
                return r;
            } else {
                r.left   = padding;
                // Rows are two textSizes tall, shifted by half a textSize and by the anchor strip
                // when it is on top.
                r.top    = ((anchorTop)?padding + this.textSize: padding) + (textSize * index * 2) + textSize / 2;
                r.right  = r.left   + contentWidth;
                r.bottom = r.top    + textSize * 2;
                
                return r;
            }
        }
        
        /**
         * reverses the array
         */
        private static void reverseArray(int[] a)
        {
            if(a == null)
                return;
            
            // Swaps a[i] with a[l - i] for the first half; an odd middle element stays where it
            // is, and arrays of length 0 or 1 are unchanged.
            for(int i = 0, l = a.length - 1; i < a.length / 2; i++){
                int t = a[i];
                a[i] = a[l - i];
                a[l - i] = t;
            }
        }
        
        /**
         * reverses the array
         */
        private static void reverseArray(String[] a)
        {
            if(a == null)
                return;
            
            for(int i = 0, l = a.length - 1; i < a.length / 2; i++){
                String t = a[i];
                a[i] = a[l - i];
                a[l - i] = t;
            }
        }
        
        /**
         * @return true if the style has the vertical bit (4) set
         */
        private boolean isVertical(){
            // A style can have both bits; isVertical is tested first everywhere, so bit 4 wins.
            return (flags & 4) == 4;
        }
        
        /**
         * @return true if the style has the horizontal bit (1) set
         */
        private boolean isHorizontal(){
            return (flags & 1) == 1;
        }
        
        @Override
        protected void onDraw(Canvas canvas) {
            float as = paint.ascent();
            float ds = paint.descent();
            
            // vertical adjustment of baseline
            int fh = Math.round(-(as + ds) / 2.0f) + 1;
            if(this.isVertical()){
                // The vertical style fills and outlines the whole content box; it has no anchor
                // strip and no view padding.
                RectF rc = new RectF(0, 0, contentWidth, contentHeight);
                
                paint.setStrokeWidth(AppUtils.spToPx(getContext(), 1));
                
                final int padding4icon = AppUtils.spToPx(getContext(), 6);
                
                // background
                paint.setStyle(Style.FILL);
                paint.setColor(0xFFFFFFFF);
                canvas.drawRoundRect(rc, cornerRadius, cornerRadius, paint);
                
                // border
                paint.setStyle(Style.STROKE);
                paint.setColor(0xFFB4B4B4);
                canvas.drawRoundRect(rc, cornerRadius, cornerRadius, paint);

                // draw texts and highlight backgrounds
                // and draw icon
                // and draw separated line
                paint.setStyle(Style.FILL);
                for(int i = 0; i < this.labelIds.length; ++i) {
                    Rect item = this.getItemRect(i);
                    
                    //Draw the item background
                    if(i == hoverIndex) {
                        RectF rcI = new RectF(item);
                        // Negative horizontal inset widens the highlight out to just inside the
                        // border stroke.
                        rcI.inset(-padding + paint.getStrokeWidth(), 0);

                        paint.setStyle(Style.FILL);
                        paint.setColor(0xFFE1E8FB);
                        canvas.drawRoundRect(rcI, cornerRadius, cornerRadius, paint);
                        
                        paint.setColor(0xFF515151);
                    }
                    else if(i == selectedIndex) {
                        RectF rcI = new RectF(item);
                        rcI.inset(-padding + paint.getStrokeWidth(), 0);

                        paint.setStyle(Style.FILL);
                        paint.setColor(0xFFC5D5FF);
                        canvas.drawRoundRect(rcI, cornerRadius, cornerRadius, paint);
                        
                        paint.setColor(0xFF6182D6);
                    }
                    else{
                        paint.setColor(0xFF515151);
                    }
                    
                    //Draw icon (if it has any)
                    int iconOffset;
                    // Icons and text start from the row's right edge in right-to-left layouts and
                    // from its left edge otherwise.
                    if(AppUtils.isRtl())
                        iconOffset = item.right;
                    else
                        iconOffset = item.left; 
                    if(this.icons != null) {
                        
                        Bitmap icon = this.icons[i];
                        if(icon != null) {
                            //Draw the icon.
                            
                            if(!AppUtils.isRtl())
                                canvas.drawBitmap(icon, iconOffset,
                                    item.top + (item.height() - icon.getHeight()) / 2,
                                    paint);
                            else
                                canvas.drawBitmap(icon, iconOffset - icon.getWidth(),
                                        item.top + (item.height() - icon.getHeight()) / 2,
                                        paint);
                            
                            // memorize the x position beside an icon
                            // so that it can be used to draw a text
                            if(AppUtils.isRtl())
                                iconOffset -= icon.getWidth();
                            else
                                iconOffset += icon.getWidth();
                        }
                    }
                   
                    // draw a text
                    int textOffset;
                    if(AppUtils.isRtl())
                        textOffset = iconOffset - padding4icon;
                    else
                        textOffset = iconOffset + padding4icon;
                    
                    String text = resources.getString(labelIds[i]);

                    // align to the reading direction
                    paint.setStyle(Style.FILL);
                    if(AppUtils.isRtl())
                        paint.setTextAlign(Paint.Align.RIGHT);
                    else
                        paint.setTextAlign(Paint.Align.LEFT);
                    
                    canvas.drawText(text, textOffset, item.centerY() + fh, paint);
                    
                    // Separator lines go halfway into the gap between rows, with none after the
                    // last.
                    if(i < this.labelIds.length - 1) {
                        float y = item.bottom + this.itemSpacing / 2;
                        paint.setColor(0xFFE1E1E1);
                        canvas.drawLine(item.left + paint.getStrokeWidth(), y, item.right - paint.getStrokeWidth(), y, paint);
                    }
                }
            }
            else{
                // The body outline covers the padded content box minus a textSize strip on the
                // anchor side, with rounded corners of cornerRadius.
                Path path = new Path();
                int w = contentWidth - cornerRadius * 2;
                int h = contentHeight - textSize - cornerRadius * 2;
                
                int relRight;
                if(anchorTop){
                    // Starts textSize to the right of anchorX on the body's top edge, at anchorY +
                    // textSize, and goes clockwise round to textSize left of anchorX; close then
                    // joins the two points.
                    path.moveTo(anchorX + textSize, anchorY + textSize);
                    path.rLineTo(padding + contentWidth - cornerRadius - textSize - anchorX, 0);       // top side
                    path.rQuadTo(cornerRadius, 0, cornerRadius, +cornerRadius);         // top-right arc
                    path.rLineTo(0, h);      // right side
                    path.rQuadTo(0, cornerRadius, -cornerRadius, cornerRadius);         // bottom-right arc
                    path.rLineTo(-w, 0);                                // bottom side
                    path.rQuadTo(-cornerRadius, 0, -cornerRadius, -cornerRadius);       // bottom-left arc
                    path.rLineTo(0, -h);     // left side
                    path.rQuadTo(0, -cornerRadius, cornerRadius, -cornerRadius);        // top-left arc
                    relRight = anchorX - textSize - cornerRadius - padding;
                }else{
                    // Mirror of the top case: starts textSize left of anchorX on the bottom edge,
                    // at anchorY - textSize, and goes round to textSize right of it.
                    path.moveTo(anchorX - textSize, anchorY - textSize);
                    path.rLineTo(-( anchorX - textSize - cornerRadius - padding), 0);       // bottom side
                    path.rQuadTo(-cornerRadius, 0, -cornerRadius, -cornerRadius);       // bottom-left arc
                    path.rLineTo(0, -h);     // left side
                    path.rQuadTo(0, -cornerRadius, cornerRadius, -cornerRadius);        // top-left arc
                    path.rLineTo(w, 0);                                 // top side
                    path.rQuadTo(cornerRadius, 0, cornerRadius, cornerRadius);          // top-right arc
                    path.rLineTo(0, h);      // right side
                    path.rQuadTo(0, cornerRadius, -cornerRadius, cornerRadius);         // bottom-right arc
                    relRight = -( padding + contentWidth - cornerRadius - textSize - anchorX);
                }
                path.rLineTo(relRight, 0);
                path.close();
    
                paint.setStyle(Style.FILL);
                paint.setColor(0xFFF0A0B5);
                // First fill is drawn with a shadow layer; the second fill below, without it,
                // covers the body so only the blurred edge around it is left.
                paint.setShadowLayer(this.padding - 1, 0, 0, 0xFF000000);
                
                canvas.drawPath(path, paint);
                
                paint.clearShadowLayer();
                paint.setColor(0xFFFFFFFF);
                paint.setStyle(Style.FILL);
                canvas.drawPath(path, paint);
                
                paint.setShader(null);
                
                //Draw highlight background
                if(selectedIndex >= 0) {
                    Rect rc = this.getItemRect(selectedIndex);
                    // Filling the body path clipped to the selected rectangle makes the highlight
                    // follow the rounded corners at the end items.
                    rc.inset(1, 1);
                    
                    paint.setStyle(Style.FILL);
                    paint.setColor(0xFFC5D5FF);
                    
                    canvas.save();
                    canvas.clipRect(rc);
                    canvas.drawPath(path, paint);
                    paint.setShader(null);
                    canvas.restore();
                }
                
                //Draw the items
                if(this.isHorizontal()) {
                    paint.setTextAlign(Paint.Align.CENTER);
                    for(int i = 0, l = labelIds.length; i < l; i++) {
                        String text = resources.getString(labelIds[i]);
                        //Get the item rectangle
                        Rect item = this.getItemRect(i);
    
                        //Draw the separator
                        if(i > 0) {
                            // Separators are drawn just left of every item but the first,
                            // shortened by a quarter textSize at both ends.
                            int sy = textSize / 4;
                            paint.setColor(0xFFB5B5B5);
                            canvas.drawLine(item.left - 0.5f, item.top + sy, item.left - 0.5f, item.bottom - sy, paint);
                        }
                        
                        paint.setColor(0xFF515151);
                        canvas.drawText(text, item.centerX(), item.centerY() + fh, paint);
                    }
                } else {
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setColor(0xFF515151);
                    for(int i = 0, l = labelIds.length; i < l; i++) {
                        String text = resources.getString(labelIds[i]);
                        //Get the item rectangle
                        Rect item = this.getItemRect(i);
                        // The plain list starts text one textSize in from the row's left edge.
                        canvas.drawText(text, item.left + textSize, item.centerY() + fh, paint);
                    }
                }
            }
        }
        
        @Override
        public boolean onHoverEvent(MotionEvent ev) {
            int action = ev.getAction();
            int index = indexAt((int)ev.getX(), (int)ev.getY());
            switch(action) {
                default:break;
                // Hover state is redrawn only when the hovered index changes or hovering starts or
                // ends.
                case MotionEvent.ACTION_HOVER_ENTER:
                    hoverIndex = index;
                    invalidate();
                    break;
                case MotionEvent.ACTION_HOVER_MOVE:
                    if(index != hoverIndex) {
                        hoverIndex = index;
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_HOVER_EXIT:
                    hoverIndex = -1;
                    invalidate();
                    break;
            }
            System.out.println("onHoverEvent");

            return super.onHoverEvent(ev);
        }
        
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            switch(keyCode){
                // DPAD left from no selection jumps to the last item and stops at the first; DPAD
                // right mirrors this. At an end, or for any other key, nothing changes.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if(selectedIndex == -1)
                        selectedIndex = labelIds.length - 1;
                    else if(selectedIndex > 0)
                        --selectedIndex;
                    else
                        return true;
                    
                    invalidate();
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if(selectedIndex == -1)
                        selectedIndex = 0;
                    else if(selectedIndex < labelIds.length - 1)
                        ++selectedIndex;
                    else
                        return true;
                    
                    invalidate();
                    break;
                default:
                    return true;
            }
            // Every key press is consumed, so none reach the parent while the bar has focus.
            return true;
        }
        
        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            switch(keyCode){
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    
                    // Nothing is reported until a selection exists; the action string falls back
                    // to "" when no actions were given.
                    if (listener != null && selectedIndex != -1) {
                        listener.onItemAction(labelIds[selectedIndex], 
                                              actionIndexes == null? "" : actionIndexes[selectedIndex]);
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                    // Back dismisses the popup.
                    PopupBar.this.dismiss();
                    break;
            }
            return true;
        }
        
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w, h;

            if (isVertical()) {
                w = contentWidth;
                h = contentHeight;
            } else {
                // Non-vertical content sizes exclude the view padding set in the constructor, so
                // it is added back on both sides here.
                w = contentWidth + 2 * padding;
                h = contentHeight + 2 * padding;
            }
            setMeasuredDimension(w, h);
        }
        
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            int index = indexAt((int)ev.getX(), (int)ev.getY());
            // While the window is touchable, any event not on an item dismisses the bar first, so
            // the branches below then only see events on an item.
            if(PopupBar.this.isTouchable() && index == -1){
                PopupBar.this.dismiss();
                return false;
            } else if(ev.getAction() == MotionEvent.ACTION_DOWN) {
                if(index >= 0) {
                    selectedIndex = index;
                    // pressedIndex remembers the item the gesture started on, so moving off and
                    // back can restore the selection.
                    pressedIndex = selectedIndex;
                    invalidate();
                    return true;
                }
            } else if(ev.getAction() == MotionEvent.ACTION_MOVE) {
                if(pressedIndex >= 0) {
                    if(index != pressedIndex) {
                        // Moving to another item clears the selection, so releasing there reports
                        // nothing.
                        selectedIndex = -1;
                    }
                    else {
                        if(selectedIndex != pressedIndex) {
                            selectedIndex = pressedIndex;
                        }
                        else return true;
                    }
                    invalidate();
                    return true;
                }
            } else if(ev.getAction() == MotionEvent.ACTION_UP) {
                if(selectedIndex >= 0) {
                    if(listener != null) {
                        // Release on a selected item plays the click sound and reports it only
                        // when a listener exists; the selection stays set and pressedIndex is not
                        // reset here.
                        playSoundEffect(SoundEffectConstants.CLICK);
                        listener.onItemAction(labelIds[selectedIndex],
                                              actionIndexes == null? "" : actionIndexes[selectedIndex]);
                    }
                    
                    return true;
                } else {
                    pressedIndex = -1;
                }
            }
            return false;
        }
        
        @Override
        public boolean onTrackballEvent(MotionEvent ev) {
            
            // Pressing the trackball reports the current selection the same way the Enter key
            // does.
            if(ev.getAction() == MotionEvent.ACTION_UP) {
                if (listener != null && selectedIndex != -1) {
                    listener.onItemAction(labelIds[selectedIndex], 
                                          actionIndexes == null? "" : actionIndexes[selectedIndex]);
                }
            } else if(ev.getAction() == MotionEvent.ACTION_MOVE) {
                if(ev.getX() < 0) {
                    if(trackballSteps > 0) {
                        trackballSteps = 0;
                    }
                    // Direction changes reset the count, and the fourth consecutive move one way
                    // shifts the selection by one. Example: moves left give -1, -2, -3 (consumed),
                    // then -4 moves the selection and the count returns to 0.
                    trackballSteps--;
                    if(trackballSteps >= -3) {
                        return true;
                    } else {
                        if(selectedIndex == -1) {
                            // From no selection, left goes to the last item; at the first item it
                            // stays there.
                            selectedIndex = labelIds.length - 1;
                            invalidate();
                        } else if(selectedIndex > 0) {
                            --selectedIndex;
                            invalidate();
                        }
                    }
                } else if(ev.getX() > 0) {
                    if(trackballSteps < 0) {
                        trackballSteps = 0;
                    }
                    trackballSteps++;
                    if(trackballSteps <= 3) {
                        return true;
                    } else {
                        if(selectedIndex == -1) {
                            selectedIndex = 0;
                            invalidate();
                        } else if(selectedIndex < labelIds.length - 1) {
                            ++selectedIndex;
                            invalidate();
                        }
                    }
                } else {
                    // A move with zero horizontal component leaves the count and selection
                    // unchanged.
                    return true;
                }
                // Reached only after a selection step, so the next step needs another four moves.
                trackballSteps = 0;
            }
            
            return true;
        }
        
        /**
         * anchorCenter is the anchor's x relative to the bar's left edge, from showAtPoint; this
         * must run before drawing because onDraw and getItemRect read anchorTop and anchorX.
         */
        public void setAnchorPosition(boolean anchorTop, int anchorCenter) {
            this.anchorTop = anchorTop;
            
            // Keeps the anchor clear of the rounded corners. Example: padding 10, cornerRadius 5,
            // textSize 24 give rb 63, so with contentWidth 236 anchorX stays between 63 and 173.
            int rb = padding + cornerRadius + textSize * 2;
            if(labelIds.length == 1){
                // With one item, the offset passed in is ignored and the anchor goes to that
                // item's centre.
                anchorCenter = getItemRect(0).centerX();
                anchorX = anchorCenter;
            }else if(anchorCenter < rb)
                anchorX = rb;
            else if(anchorCenter > contentWidth - rb)
                anchorX = contentWidth - rb;
            else
                anchorX = anchorCenter;
            
            // The anchor sits on the top padding line, or on the bottom edge of the padded content
            // when the bar is above the point.
            anchorY = anchorTop? padding : contentHeight + padding;
        }
    }
}
