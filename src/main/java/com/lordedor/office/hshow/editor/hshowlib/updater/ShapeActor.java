/*
 * Refreshes the shape and text formatting controls of the presentation editor from the editor's
 * current state. Each inner updater class is bound to one control; its updateView or updateUI
 * casts control.getViewContext() to HShow, reads selection or engine values, and sets the
 * control's check mark, enabled state, visibility, colour or selected list index. The list
 * updaters also clear and rebuild their items each time, using bitmaps that HShow draws. The
 * colour, brush and pen updaters share a gate: the frame must be initialised, a busy editor only
 * receives the query type back, and a lookup in HslIsEnabledMap decides whether the update runs.
 * Two private helpers fetch the default shape or text parameter set that the pen width and dash
 * style updaters read.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.control.HShowColorPalette;

import java.util.Locale;

/**
 * Serves only as a holder for the inner updater classes, since its own updateView does nothing.
 * The inner classes are non-static, so each one needs an enclosing ShapeActor instance, and
 * through it they reach the private helpers getDefaultShapeSet and getDefaultTextSet.
 */
public class ShapeActor implements IUpdater {
    /**
     * Fills a parameter set through action 45502 and returns it. PenWidthStyleListUpdater and
     * DashStyleListUpdater read item set 40963 from the result.
     */
    private HncParameterSet getDefaultShapeSet(Context context) {
        HncParameterSet paramsetQuery = new HncParameterSet(32804);
        // The context must be an HShow, otherwise this cast throws ClassCastException; every
        // updater below makes the same cast.
        HslAction actQuery = ((HShow)context).createAction(45502);
        HncParameterSet paramsetQueryResult = new HncParameterSet(actQuery.getSetId());
        // The result set is built with the action's own set id, so it has the layout this action
        // expects when isDefault writes into it.
        actQuery.isDefault(paramsetQueryResult);
        // The action is released before returning, so callers get back only the parameter set and
        // have no action to release.
        actQuery.release();
        
        return paramsetQueryResult;
    }
    
    /**
     * Same steps as getDefaultShapeSet, but through action 45653; the text pen width and text dash
     * style updaters read item set 40963 from this set.
     */
    private HncParameterSet getDefaultTextSet(Context context) {
        HncParameterSet paramsetQuery = new HncParameterSet(32804);
        HslAction actQuery = ((HShow)context).createAction(45653);
        HncParameterSet paramsetQueryResult = new HncParameterSet(actQuery.getSetId());
        actQuery.isDefault(paramsetQueryResult);
        actQuery.release();

        return paramsetQueryResult;
    }

    /**
     * Does nothing: ShapeActor is never refreshed as a control itself, and the real work is in the
     * inner classes.
     */
    @Override
    public void updateView(IControl control, int queryType) {
	}

    /**
     * Checks the control when the connection style is 2. The straight, bent and curved updaters
     * test the values 0, 1 and 2, so at most one of the three controls is checked at a time.
     */
    public class CurvedConnectionUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();

            // A control with no view context is left as it is; the same early return recurs in
            // nearly every updater below.
            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;
            // Any style value other than 2 clears the check, including values outside 0 to 2.
            setCheck(control, HShow.getConnectionStyle() == 2);
        }
    }

    /**
     * Checks the control only when getConnectionStyle() returns 1.
     */
    public class BentConnectionUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;
            setCheck(control, HShow.getConnectionStyle() == 1);
        }
    }

    /**
     * Checks the control only when getConnectionStyle() returns 0.
     */
    public class StraightConnectionUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;
            setCheck(control, HShow.getConnectionStyle() == 0);
        }
    }

    /**
     * Adds nothing to HslIsEnabled, so the control gets only the inherited behaviour.
     */
    public class MediaSetupDlgUpdater extends HslIsEnabled
    {

    }

    /**
     * Overrides updateView instead of updateUI, so the inherited flow is replaced. The update runs
     * only when isUpdateViewRun accepts the query type with 3, and it then sets the enabled state
     * straight from action 45632.
     */
    public class StartSegmentEditUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int queryType)
        {
            if (!isUpdateViewRun(queryType, 3))
            {
                return;
            }

            Context context = control.getViewContext();
            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;
            // Only the enabled state changes; no check or selection is set here.
            control.setControlEnabled(HShow.isActionEnabledByHslActionId(45632));
        }
    }

	public class ShapeStyleGroupUpdater extends HslIsEnabled
	{

	}
	
    /**
     * Rebuilds the whole shape style gallery on every refresh: 42 tiles drawn by HShow, tooltips
     * from a resource string, six columns, and then the current style selected.
     */
    public class ShapeStyleListUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            // The cast throws if the control is not a List, so the null check that follows only
            // covers a null control.
            List shapeStyleCtrl  = (List)control;

			if (shapeStyleCtrl == null)
            {
                return;
            }

            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;
            ISkin skin = shapeStyleCtrl.getSkin();
            // The skin gives the scale as a percentage. With 150 and an item size of 40,
            // scalePercent is 1.5 and each tile becomes 60 by 60; the int cast truncates, so 41
            // times 1.5 gives 61.
            float scalePercent = skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100f;
            int iWidth = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) * scalePercent);
            int iHeight = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) * scalePercent);
            // Half the display density is passed to the tile renderer, for example density 3.0
            // gives 1.5.
            float size = DisplayUtil.getDensity() / 2.0f;

            // The gallery always has 42 entries; at six columns that makes seven rows.
            int nCount = 42;

            // The resource holds one tooltip per line; line i becomes the tooltip of item i.
            String shapeStylesTips = HShow.getResources().getString(R.string.IDS_ShapeStyles);
            String[] shapeStylesTipsList = null;
            if(shapeStylesTips != null)
            	shapeStylesTipsList = shapeStylesTips.split("\n");
            
            // Existing items are removed first, so repeated refreshes rebuild the gallery instead
            // of adding to it.
            shapeStyleCtrl.removeItemAll();
            shapeStyleCtrl.setItemDefaultWidth(iWidth);
            shapeStyleCtrl.setItemDefaultHeight(iHeight);

            // Each pass makes a Label, a bitmap of the scaled size, and an owner-draw object that
            // holds that bitmap.
            for(int i=0; i<nCount; i++)
            {
                Label imgCtrl = new Label(shapeStyleCtrl.getContext(), shapeStyleCtrl.getSkin());
                //control type指定
                imgCtrl.setContainerType(Attribute.ContainerType.List);
        		imgCtrl.setControlWidth(iWidth);
        		imgCtrl.setControlHeight(iHeight);
        		
                Bitmap bitmap = Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.ARGB_8888);
                // HShow draws style i into the bitmap, so item positions follow the engine's style
                // order.
                HShow.getShapeStyleTileImage(bitmap, i, iWidth, iHeight, size);
                // Each item gets its own drawer, because the drawer keeps exactly one bitmap.
                ShapeStyleListItemDraw shapestyleownerdraw = new ShapeStyleListItemDraw();
                shapestyleownerdraw.SetBitmap(bitmap);
                imgCtrl.setOwnerDraw(shapestyleownerdraw);
                shapeStyleCtrl.addItem(imgCtrl);

                // Items beyond the number of tooltip lines are added without a tooltip; with 40
                // lines, items 40 and 41 get none.
                if(i < shapeStylesTipsList.length)
                {
                	if(null != shapeStylesTipsList[i])
                		shapeStyleCtrl.getListItem(i).setToolTipText(shapeStylesTipsList[i]);
                }
            }

            // Columns and selection are set after all 42 items exist, so the style index from
            // HShow can refer to any of them.
            shapeStyleCtrl.setColNum(6);
            shapeStyleCtrl.setSelectedIndex(HShow.getShapeStyleIndex());
        }

        /**
         * Paints a list item by copying its stored bitmap at the item's top-left corner. The
         * checked flag is only stored and read back through its accessors.
         */
        public class ShapeStyleListItemDraw implements IOwnerDraw
        {
            private boolean checked;
            Bitmap m_bitmap = null;

            public boolean getChecked()
            {
                return checked;
            }
            public void setChecked(boolean checked)
            {
                this.checked = checked;
            }

            /**
             * Without a bitmap the item is filled with a new Paint, whose default colour is opaque
             * black.
             */
            @Override
            public void paint(IControl control, Canvas canvas)
            {
                Label ctrl = (Label)control;

                if (ctrl == null)
                {
                    return;
                }

                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setAntiAlias(true);

                // pooled rect, returned to the pool after drawing
                Rect srcRect = RectObjectPool.getRect(0, 0, ctrl.getWidth(), ctrl.getHeight());
                // The bitmap is drawn at 0,0 without scaling; it was created at the item's own
                // width and height, so it covers the item exactly.
                if (m_bitmap != null)
                {
                    canvas.drawBitmap(m_bitmap, 0, 0, null);
                }
                else
                {
                    canvas.drawRect(srcRect, paint);
                }
                // The pooled rectangle is given back on both branches, after the drawing that used
                // it.
                RectObjectPool.releaseRect(srcRect);
            }

            /**
             * Private, yet the enclosing list updater can call it, because Java lets the enclosing
             * top-level class reach private members of its nested classes. It returns the stored
             * bitmap, which callers ignore.
             */
            private Bitmap SetBitmap(Bitmap bitmap)
            {
                m_bitmap = bitmap;
                return m_bitmap;
            }
        }
    }

    /**
     * The empty override means this updater sets no check or value of its own.
     */
    public class NoTextEffectUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
        }
    }

	/**
	 * Checks the "no outline" control for text when HShow returns no outline colour set for action
	 * 45656.
	 */
	public class TextEmptyPenUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();
            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;

            // The set is only a buffer for GetFrameActionColorSet; only the call's boolean result
            // is used.
            HncParameterSet outlineSet = new HncParameterSet(32772);

            boolean ret = HShow.GetFrameActionColorSet(45656, outlineSet);
            // The check is the inverse of the result: no colour set found means the outline is
            // empty and the control is checked.
            setCheck(control, !ret);
        }
    }
	
	/**
	 * Adds nothing to HslIsEnabled; the same holds for the text effect group updater below.
	 */
	public class ShapeEffetGroupUpdater extends HslIsEnabled
	{

	}
	
	public class TextEffetGroupUpdater extends HslIsEnabled
	{

	}

	/**
	 * Implements IUpdater directly instead of extending HslIsEnabled, so it does its own
	 * query-type filtering and calls UpdateEnabledActor itself after rebuilding the glow gallery.
	 */
	public class ShapeGlowListUpdater implements IUpdater
    {
		/**
		 * Same painting as ShapeStyleListItemDraw, but it allocates a new Rect on each paint
		 * instead of using the rectangle pool.
		 */
		public class ShapeGlowListItemDraw implements IOwnerDraw
        {
            Bitmap m_bitmap = null;

            private boolean checked;

            public ShapeGlowListItemDraw()
            {
            }

            public boolean getChecked()
            {
                return checked;
            }
            public void setChecked(boolean checked)
            {
                this.checked = checked;
            }

            @Override
            public void paint(IControl control, Canvas canvas)
            {
                Label ctrl = (Label)control;

                if (ctrl == null)
                {
                    return;
                }

                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setAntiAlias(true);

                // A fresh rectangle on each paint, the size of the item; it is used only when no
                // bitmap is set.
                Rect srcRect = new Rect(0, 0, ctrl.getWidth(), ctrl.getHeight());
                if (m_bitmap != null)
                {
                    canvas.drawBitmap(m_bitmap, 0, 0, null);
                }
                else
                {
                    canvas.drawRect(srcRect, paint);
                }
            }

            private Bitmap SetBitmap(Bitmap bitmap)
            {
                m_bitmap = bitmap;
                return m_bitmap;
            }
        }

		@Override
		public void updateView(IControl control, int queryType) {
	        // Only query types 0 and 1 rebuild the list; any other type leaves it unchanged.
	        switch (queryType) {
	        case 0:
	        case 1:
	            // The cast throws for non-List controls, so the null check only covers a null
	            // control.
	            List ctrlGlowList = (List)control;

	            if (ctrlGlowList == null)
	            {
	                return;
	            }

	            Context context = control.getViewContext();

	            if (context == null)
	            {
	                return;
	            }

	            HShow HShow = (HShow)context;

	            ISkin skin = ctrlGlowList.getSkin();
	            int iBitmapWidth = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize);
	            int iBitmapHeight = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize);
	            float scalePercent = skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100f;

	            // The glow bitmaps use the scaled size, for example base 40 at 125 percent gives
	            // 50 by 50.
	            int iWidth = (int)(iBitmapWidth * scalePercent);
	            int iHeight_ = (int)(iBitmapHeight * scalePercent);
	            // The index is declared outside the loop; the loop resets it to 0 before its first
	            // pass.
	            int i = 0;
                String shapeGlowNeonsTips = HShow.getResources().getString(R.string.IDS_EffectNeons);
                String[] shapeGlowNeonsTipsList = null;
                if(shapeGlowNeonsTips!=null)
                	shapeGlowNeonsTipsList = shapeGlowNeonsTips.split("\n");
                
	            // The items are cleared before the rebuild, so the number of glow items always
	            // matches what HShow can draw now.
	            ctrlGlowList.removeItemAll();
	            ctrlGlowList.setItemDefaultWidth(iWidth);
	            ctrlGlowList.setItemDefaultHeight(iHeight_);

	            // items are added until the glow preview can no longer be drawn
	            for (i = 0; ; i++)
	            {
	                // The label uses the FrameEngine skin rather than the list's own skin, unlike
	                // the shape style items.
	                Label imgCtrl = new Label(control.getViewContext(), FrameEngine.getInstance().getSkin());
	            	//control type指定
	                imgCtrl.setContainerType(Attribute.ContainerType.List);
	        		imgCtrl.setControlWidth(iWidth);
	        		imgCtrl.setControlHeight(iHeight_);
                    Bitmap bitmap = Bitmap.createBitmap(iWidth, iHeight_, Bitmap.Config.ARGB_8888);

                    // The list ends at the first index HShow cannot draw; that index's bitmap is
                    // thrown away. If index 0 already fails, the list stays empty. HShow must
                    // eventually return false, or the loop keeps adding items.
                    if(!HShow.onDrawGlowItem(bitmap, i, iWidth, iHeight_))
                    {
                    	break;
                    }
                    
                    // The drawer class is the glow one, despite the variable name, and holds the
                    // bitmap that was just drawn.
                    ShapeGlowListItemDraw shapestyleownerdraw = new ShapeGlowListItemDraw();
                    shapestyleownerdraw.SetBitmap(bitmap);
                    imgCtrl.setOwnerDraw(shapestyleownerdraw);
	                ctrlGlowList.addItem(imgCtrl);
	                // The bounds check comes first, so shorter tooltip text only leaves the later
	                // items without tooltips.
	                if(i < shapeGlowNeonsTipsList.length && null != shapeGlowNeonsTipsList[i])
	                {
	                	ctrlGlowList.getListItem(i).setToolTipText(shapeGlowNeonsTipsList[i]);
	                }
	            }

	            // The glow gallery also uses six columns, so the items wrap in rows of six.
	            ctrlGlowList.setColNum(6);
	            // The selection comes from the editor's glow UI index under 45565, applied after
	            // the rebuild so the index can fall within the new items.
	            ctrlGlowList.setSelectedIndex(HShow.getShapeEffectUIIndex(45565));

	            // The enabled state comes from action 45458 and is applied after the rebuild; the
	            // result is not used here.
	            HslUpdater.UpdateEnabledActor(control, 45458);

	            break;
	        }
		}
    }

	/**
	 * Checks the "no glow" control when the glow UI index for 45463 is 0 or less; for example -1
	 * or 0 check it and 3 clears it.
	 */
	public class NoShapeGlowUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;

            // The <= 0 test treats both 0 and every negative index as no glow.
            if (HShow.getShapeEffectUIIndex(45463) <= 0)
            {
                setCheck(control, true);
            }
            else
            {
                setCheck(control, false);
            }
        }
    }

	/**
	 * Only moves the selection of the existing reflection list to the UI index for 45564; unlike
	 * the glow and style lists, the items are not rebuilt.
	 */
	public class ShapeReflectionListUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            List ctrlReflectionList = (List)control;

            if (ctrlReflectionList == null)
            {
                return;
            }

            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;
            ctrlReflectionList.setSelectedIndex(HShow.getShapeEffectUIIndex(45564));
        }
    }

    /**
     * Checks "no reflection" when the reflection UI index for 45462 is 0 or less.
     */
    public class NoShapeReflectionUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;

            if (HShow.getShapeEffectUIIndex(45462) <= 0)
            {
                setCheck(control, true);
            }
            else
            {
                setCheck(control, false);
            }
        }
    }

	/**
	 * One updater serves the outer, inner and perspective shadow lists. It tells them apart by
	 * comparing the control's view id with ids looked up by name, and each list reads its own
	 * effect index.
	 */
	public class ShapeShadowListUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            List ctrlShadowList = (List)control;

            if (ctrlShadowList == null)
            {
                return;
            }

			// A control with view id -1 cannot match any of the looked-up ids, so it is skipped
			// before the context is read.
			if(control.getViewId() == -1)
			{
				return;
			}
            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;

            // The ids are looked up on each refresh. A list whose id matches none of the three
            // names keeps its current selection.
            if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_OuterShadow}"))
            {
                ctrlShadowList.setSelectedIndex(HShow.getShapeEffectUIIndex(45561));
            }
            else if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_InnerShadow}"))
            {
				// Only the inner shadow list follows the enabled state of its action, 45562, and
				// that state is set before the selection.
				if(!HShow.isActionEnabledByHslActionId(45562))
				{
					control.setControlEnabled(false);
				}
				else
				{
					control.setControlEnabled(true);
				}

                ctrlShadowList.setSelectedIndex(HShow.getShapeEffectUIIndex(45562));
            }
            else if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_PerspectiveShadow}"))
            {
                // The perspective list orders its items differently from the engine: engine 4
                // selects item 2, 2 selects 3 and 3 selects 4, while 0, 1, negative values and
                // anything above 4 pass through unchanged.
                int index = HShow.getShapeEffectUIIndex(45563);
                if (index == 4)
                {
                    index = 2;
                }
                else if (index == 2)
                {
                    index = 3;
                }
                else if (index == 3)
                {
                    index = 4;
                }
                // The remapped index is applied even when it is out of range or negative; the List
                // decides what that means.
                ctrlShadowList.setSelectedIndex(index);
            }
        }
    }

    /**
     * Checks "no shadow" when the shadow UI index for 45461 is 0 or less.
     */
    public class NoShapeShadowUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;

            if (HShow.getShapeEffectUIIndex(45461) <= 0)
            {
                setCheck(control, true);
            }
            else
            {
                setCheck(control, false);
            }
        }
    }

	public class ShapeSoftEdgeGroupUpdater extends HslIsEnabled
	{

	}

    /**
     * Sets the enabled state from action 45460 on every control type, then sets the soft edge
     * selection (45566) only on List controls.
     */
    public class ShapeSoftEdgeListUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;

			// The enabled state is set before the instanceof test, so non-List controls bound to
			// this updater are still enabled or disabled.
			if(!HShow.isActionEnabledByHslActionId(45460))
			{
				control.setControlEnabled(false);
			}
			else
			{
				control.setControlEnabled(true);
			}

            // Only a List has a selection to set; the null test inside cannot fail after
            // instanceof succeeds.
            if(control instanceof List)
            {
                List ctrlList = (List)control;
                if (ctrlList == null)
                {
                    return;
                }
                ctrlList.setSelectedIndex(HShow.getShapeEffectUIIndex(45566));
            }
        }
    }

    /**
     * Checks "no soft edge" when the soft edge UI index for 45464 is 0 or less.
     */
    public class NoShapeSoftEdgeUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;

            if (HShow.getShapeEffectUIIndex(45464) <= 0)
            {
                setCheck(control, true);
            }
            else
            {
                setCheck(control, false);
            }
        }
    }

	public class ShapeBevelGroupUpdater extends HslIsEnabled
	{

	}

	/**
	 * Translates the engine bevel index for 45626 into the list's item order before selecting it.
	 */
	public class ShapeBevelListUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            List ctrlShapeBevelList = null;
			// Non-List controls leave the variable null and return at the next check, instead of
			// throwing as a plain cast would.
			if(control instanceof List)
			{
				ctrlShapeBevelList = (List)control;
			}

			if (ctrlShapeBevelList == null)
            {
                return;
            }

            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;

			// -1 is the default for any engine value the switch does not map, including 3 and -1.
			int UIresultIndex = -1;
			// Mapping: engine 0 selects item 0, 5 selects item 1, 1 selects 2, 2 selects 3 and 4
			// selects 4. For example engine 5 puts the selection on the second item.
			int index = HShow.getShapeEffectUIIndex(45626);
            switch(index)
            {
				case 0:
					UIresultIndex = 0;
					break;
				case 1:
					UIresultIndex = 2;
					break;
				case 2:
					UIresultIndex = 3;
					break;
				case 4:
					UIresultIndex = 4;
					break;
				case 5:
					UIresultIndex = 1;
					break;
				default:
					break;
            }
            // Unmapped values pass -1 to setSelectedIndex.
            ctrlShapeBevelList.setSelectedIndex(UIresultIndex);
        }
    }

	/**
	 * Checks "no bevel" only when the index for 45626 is exactly -1. Unlike the other "no effect"
	 * updaters, 0 does not count, because the bevel list maps engine 0 to a real item.
	 */
	public class NoShapeBevelUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;

			// An index of 0 leaves the check clear, matching the list updater, which selects item
			// 0 for it.
			if (HShow.getShapeEffectUIIndex(45626) == -1)
            {
                setCheck(control, true);
            }
            else
            {
                setCheck(control, false);
            }
        }
    }

    /**
     * Three rotation lists, one per projection type, share this updater. getShape3dRotateIndex
     * returns the projection type in element 0 and the item in element 1, and only the list whose
     * view id belongs to that type gets a selection.
     */
    public class Shape3DRotationListUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            List ctr35RotationList = (List)control;

            if (ctr35RotationList == null)
            {
                return;
            }

            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;

            // The three list ids are looked up by name on each refresh and compared with this
            // list's view id.
            int nParellel = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_3dParallel}");
            int nPerspective = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_3dPerspective}");
            int nOblique = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_3dOblique}");
            // A null array or a type of -1 means no rotation applies; the list has already been
            // cleared at that point.
            int[] rotateIndex = HShow.getShape3dRotateIndex();
            // Clearing first means every list whose type does not match the current rotation ends
            // up with nothing selected.
            ctr35RotationList.setUnselectAll();
            
            // When element 0 is not -1, the array must also have element 1, because every case
            // below reads it.
            if (rotateIndex == null || rotateIndex[0] == -1)
            {
                return;
            }
            
            // Example: {1, 5} selects item 5 on the perspective list only, and leaves the parallel
            // and oblique lists cleared.
            switch (rotateIndex[0])
            {
	            case 0: // PT_PARALLEL
	                if (ctr35RotationList.getViewId() == nParellel)
	                {
	                	selectListItem(ctr35RotationList, rotateIndex[1]);
	                }
	                break;
	            case 1: // PT_PERSPECTIVE
	                if (ctr35RotationList.getViewId() == nPerspective)
	                {
	                	selectListItem(ctr35RotationList, rotateIndex[1]);
	                }
	                break;
	            case 2: // PT_OBLIQUE
	                if (ctr35RotationList.getViewId() == nOblique)
	                {
	                	selectListItem(ctr35RotationList, rotateIndex[1]);
	                }
	                break;
	            default:
	                break;
            }
        }
        
        /**
         * Selects the item when the index lies in 0 up to getCount() minus 1; otherwise clears the
         * list. With 12 items, index 12 or -1 clears it.
         */
        private void selectListItem(List list, int selectedIndex) {
        	if(selectedIndex >= 0 && selectedIndex < list.getCount()) {
        		list.setSelectedIndex(selectedIndex);
        	} else {
        		list.setUnselectAll();
        	}
        }
    }

	/**
	 * Overrides updateView completely: the enabled state comes from the action id stored under
	 * "ChangeShapeGroup" in HslIsEnabledMap, and the control is shown only while the selection
	 * contains a shape. No isUpdateViewRun test is made, so it runs for every query type.
	 */
	public class ChangeShapeGroupUpdater extends HslIsEnabled
    {
		@Override
        public void updateView(IControl control, int queryType)
        { 
            Context context = control.getViewContext();
            if (context == null)
            {
                return;
            }
            HShow HShow = (HShow)context;
            // Without an entry for "ChangeShapeGroup" nothing changes, not even the visibility.
            Pair pair = HslIsEnabledMap.Map.get("ChangeShapeGroup");
            
            if(pair == null) {
            	return;
            }
            
            // The result of UpdateEnabledActor is kept and applied again at the end, after the
            // visibility has changed.
            boolean bEnabled = HslUpdater.UpdateEnabledActor(control, (int)pair.first);
            // GONE removes the group from the layout, not only from view, when no shape is in the
            // selection.
            boolean bShapeSelected = HShow.isContainShape();
            if(bShapeSelected) 
            	control.setControlVisible(View.VISIBLE);
            else
            	control.setControlVisible(View.GONE);
            	
            control.setControlEnabled(bEnabled);

        }
    }

	/**
	 * Applies to the shape category lists used to change a shape. The view-id to page map is built
	 * once per updater instance, and the only change made is trimming the first two items from the
	 * page 1 list.
	 */
	@SuppressLint("UseSparseArrays")
	public class ChangeShapeListUpdater extends HslIsEnabled
    {
		/**
		 * Resource names that the string manager turns into view ids; their order in
		 * createShapeMap gives pages 0 to 7.
		 */
		private final String RECTID = "{IDC_RectShape}";
		private final String BASEID = "{IDC_BaseShape}";
		private final String BLOCKARROWID = "{IDC_BlockArrowShape}";
		private final String MATHID = "{IDC_MathShape}";
		private final String FLOWCHARTID = "{IDC_FlowChartShape}";
		private final String STARID = "{IDC_StarShape}";
		private final String CALLOUTID = "{IDC_CalloutShape}";
		private final String EXECUTEBUTTONID = "{IDC_ExecuteButtonShape}";
		/**
		 * Keys are view ids and values are page numbers; the map stays empty until the first
		 * refresh that reaches createShapeMap.
		 */
		private SparseArray<Integer> shapeMap;
		
		/**
		 * The map starts empty; filling it needs a Context, so it waits until updateUI.
		 */
		public ChangeShapeListUpdater() {
			shapeMap = new SparseArray<>();
		}
		
        @Override
        public void updateUI(IControl control)
        {

            List changeShapeCtrl  = (List)control;

            if (changeShapeCtrl == null)
            {
                return;
            }

            if(control.getViewId() == 0)
			{
				return;
			}

            Context context = control.getViewContext();
            if (context == null)
            {
                return;
            }

            // This does nothing after the first call, so every later refresh reuses the ids
            // resolved the first time.
            createShapeMap(context);
            
            // -1 is returned for any view id not in the map, and such controls are left untouched.
            int page = shapeMap.get(control.getViewId(), -1);
            
            
            if(page == -1)
            	return;
            
            // Only the page 1 list with exactly 50 items is trimmed, to 48. A later refresh sees
            // 48 and skips this, so the removal happens at most once per list.
            if(page == 1 && changeShapeCtrl.getCount() == 50)
            {
            	// drop the first two items of the base shape list
            	changeShapeCtrl.removeItemByIndex(0);
            	// Index 0 is removed twice because the list shifts after the first removal;
            	// together the two calls drop the original items 0 and 1.
            	changeShapeCtrl.removeItemByIndex(0);
            }
        }
        
        /**
         * Fills the map only while it is empty, so repeated refreshes do not repeat the eight
         * string-manager lookups.
         */
        private void createShapeMap(Context context) {
        	// Once any entry exists the map is treated as complete; a partly built map is never
        	// filled again.
        	if(shapeMap.size() != 0)
        		return;
        	
          	FrameEngine frameEngine = FrameEngine.getInstance();
        	
        	StringManager stringManager = frameEngine.getStringManager();
        	// SparseArray.append is fastest when keys arrive in increasing order but still stores
        	// out-of-order keys. If two names resolved to the same id, the later page would
        	// replace the earlier one.
        	shapeMap.append(stringManager.getIdByString(context, RECTID), 0);
        	shapeMap.append(stringManager.getIdByString(context, BASEID), 1);
        	shapeMap.append(stringManager.getIdByString(context, BLOCKARROWID), 2);
        	shapeMap.append(stringManager.getIdByString(context, MATHID), 3);
        	shapeMap.append(stringManager.getIdByString(context, FLOWCHARTID), 4);
        	shapeMap.append(stringManager.getIdByString(context, STARID), 5);
        	shapeMap.append(stringManager.getIdByString(context, CALLOUTID), 6);
        	shapeMap.append(stringManager.getIdByString(context, EXECUTEBUTTONID), 7);
        }
    }
    

    /**
     * Adds nothing to HslIsEnabled, so the text style group gets only the inherited behaviour.
     */
    public class TextStyleGroupUpdater extends HslIsEnabled
	{

	}
	
	/**
	 * Rebuilds the text style gallery with at most 42 tiles. The items are sized at the scaled
	 * size, while HShow draws into bitmaps of the unscaled skin size, and the current locale is
	 * passed in.
	 */
	public class TextStyleListUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            List TextStyleCtrl  = (List)control;

            if (TextStyleCtrl == null)
            {
                return;
            }

            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;
            ISkin skin = TextStyleCtrl.getSkin();
            // Scale is a percentage, as in the other galleries: 200 percent on a 40 pixel base
            // gives items of 80 by 80.
            float scalePercent = skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100f;
            int iWidth = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize);
            int iHeight = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize);
            int itemWidth = (int)(iWidth * scalePercent);
            int itemHeight = (int)(iHeight * scalePercent);
            
            // Korean is detected when the configured locale equals either Locale.KOREA (language
            // and country) or Locale.KOREAN (language only).
            boolean isKorean = false;
            FrameEngine frameEngine = FrameEngine.getInstance();

            if(frameEngine.equalConfigLocale(Locale.KOREA) || frameEngine.equalConfigLocale(Locale.KOREAN))
            {
				isKorean = true;
            }

            TextStyleCtrl.removeItemAll();
            TextStyleCtrl.setItemDefaultWidth(itemWidth);
            TextStyleCtrl.setItemDefaultHeight(itemHeight);
            
            // The count is capped by the list's own maximum; with a maximum of 30 only styles 0 to
            // 29 are built.
            int iNumMaxItem = Math.min(42, TextStyleCtrl.getMaxCount());
            for(int i=0; i<iNumMaxItem; i++)
            {
		        Label imgCtrl = new Label(TextStyleCtrl.getContext(), TextStyleCtrl.getSkin());
				//control type指定
                imgCtrl.setContainerType(Attribute.ContainerType.List);
				imgCtrl.setControlWidth(itemWidth);
				imgCtrl.setControlHeight(itemHeight);
				
                // The bitmap uses the unscaled width and height, not the scaled item size set on
                // the label above.
                Bitmap bitmap = Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.ARGB_8888);
                // HShow draws text style i and receives the Korean flag, so the tiles depend on
                // the configured locale.
                HShow.getTextStyleTileImage(bitmap, i, iWidth, iHeight, isKorean);
                // The bitmap goes straight to the label; unlike the shape styles, no owner-draw
                // object is made.
                imgCtrl.setBitmap(bitmap);
                TextStyleCtrl.addItem(imgCtrl);
            }

            // Six columns are set and the current text style is selected only after the rebuild.
            TextStyleCtrl.setColNum(6);
            TextStyleCtrl.setSelectedIndex(HShow.getTextStyleIndex());
        }
    }

    /**
     * Drives a panel of exactly two list containers, one for bright and one for dark gradations.
     * If a gradation is in use, only the first container stays visible and selects it. Each
     * visible container's list is rebuilt with 18 tiles that HShow draws, with j passed as 0 or 1
     * to tell the containers apart.
     */
    public class TextGradationBrushGroupUpdater extends HslIsEnabled
	{
		@Override
		public void updateView(IControl control, int queryType) {
			LinearPanel ctrlGradationBrushPanel = (LinearPanel)control;

            if (ctrlGradationBrushPanel == null)
            {
                return;
            }

            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

			HShow HShow = (HShow)context;

			ListContainer listContainer1 = null;
            ListContainer listContainer2 = null;

            // Any panel without exactly two children is left alone; the casts below assume both
            // children are ListContainers.
            if(ctrlGradationBrushPanel.getCount() != 2)
				return;

			listContainer1 = (ListContainer)ctrlGradationBrushPanel.getAt(0);
            listContainer2 = (ListContainer)ctrlGradationBrushPanel.getAt(1);
           
            if(listContainer1 == null || listContainer2 == null)
				return;

			// This index decides both visibility and selection; a negative value means no
			// gradation is in use.
			int textGradationIndex = HShow.getGradationIndex();

            // Both containers are reset to visible with their bright and dark captions before the
            // index is applied, so a previous hide or caption change does not carry over.
            listContainer1.setControlVisible(0 /*VISIBLE*/);
            listContainer2.setControlVisible(0 /*VISIBLE*/);
            listContainer1.setCaption(HShow.getResources().getString(R.string.IDS_BrightGradationBrushList));
            listContainer2.setCaption(HShow.getResources().getString(R.string.IDS_DarkGradationBrushList));
            // Any index of 0 or more hides the dark container, whatever the index's value.
            if(textGradationIndex >= 0)
            {
                listContainer2.setControlVisible(8 /*GONE*/);
            }

            // Each container's body must hold exactly one child, the gradation list; otherwise the
            // method stops after the visibility change.
            if(listContainer1.getBodyPanel().getCount() != 1 || listContainer2.getBodyPanel().getCount() != 1)
				return;

			List firstctrlGradationList = (List)listContainer1.getBodyPanel().getAt(0);
            List secondctrlGradationList = (List)listContainer2.getBodyPanel().getAt(0);

            if(firstctrlGradationList == null || secondctrlGradationList == null)
				return;

			// Sizes come from the first list's skin and apply to both lists.
			ISkin skin = firstctrlGradationList.getSkin();
            float scalePercent = skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100f;
            Rect padding = firstctrlGradationList.getSkin().getListItemPaddingRect();
            // The tile bitmaps are the unscaled item size minus the list item padding; for example
            // 40 with 4 pixels on each side gives 32 by 32.
            int nPaddedWidth = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) - padding.left - padding.right;
            int nPaddedHeight = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) - padding.top - padding.bottom;
            // The labels use the scaled item size, for example 40 at 150 percent gives 60, so a
            // label and its bitmap need not match in size.
            int nWidth = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) * scalePercent);
            int nHeight = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) * scalePercent);
            int bitmapwidth = nPaddedWidth;
            int bitmapheight = nPaddedHeight;

			// j is both the container index and the value passed to HShow when a tile is drawn.
			for(int j=0; j<2; j++)
			{
                ListContainer listContainer = (ListContainer)ctrlGradationBrushPanel.getAt(j);
                if(listContainer == null)
					continue;

				if(listContainer.getBodyPanel().getCount() != 1)
				{
					continue;
				}

				List ctrlGradationList = (List)listContainer.getBodyPanel().getAt(0);

                if(ctrlGradationList == null)
					continue;

				// The list is cleared before the visibility test, so a hidden container ends up
				// with an empty list.
				ctrlGradationList.removeItemAll();
                ctrlGradationList.setItemDefaultWidth(nWidth);
                ctrlGradationList.setItemDefaultHeight(nHeight);


				// 0 is View.VISIBLE; only visible containers are rebuilt.
				if(listContainer.getControlVisible() == 0 /*VISIBLE*/)
                {
					int nCount = 0;
					int gradationCount = 18;

                    nCount = gradationCount;

					for(int i=0; i<nCount; i++)
					{
                        Label imgCtrl = new Label(ctrlGradationList.getContext(), ctrlGradationList.getSkin());
						imgCtrl.setContainerType(Attribute.ContainerType.List);
                        imgCtrl.setControlWidth(nWidth);
                        imgCtrl.setControlHeight(nHeight);
                        Bitmap bitmap = Bitmap.createBitmap(bitmapwidth, bitmapheight, Bitmap.Config.ARGB_8888);
                        // HShow draws tile i of container j into the padded bitmap.
                        HShow.onDrawTextGradientItem(bitmap,j, i, bitmapwidth, bitmapheight);
                        imgCtrl.setBitmap(bitmap);
                        ctrlGradationList.addItem(imgCtrl);
                    }

                    // 18 tiles in four columns give five rows, the last one holding two tiles.
                    ctrlGradationList.setColNum(4);
                    // Example: index 5 selects tile 5 in the bright list and changes its caption
                    // to the plain gradation caption. Index 20 is beyond the 18 tiles, so nothing
                    // is selected and the bright caption stays.
                    if(textGradationIndex >= 0 && textGradationIndex < ctrlGradationList.getCount())
                    {
						ctrlGradationList.setSelectedIndex(textGradationIndex);
                        listContainer.setCaption(HShow.getResources().getString(R.string.IDS_GradationBrushList));
                    }
					else
					{
						// With a negative index both lists are shown and both end with no
						// selection.
						ctrlGradationList.setSelectedIndex(-1);
					}
                }
            }

		}
	}

    /**
     * Adds nothing to HslIsEnabled; the list itself is filled by TextGradationBrushGroupUpdater.
     */
    public class TextGradationBrushListUpdater extends HslIsEnabled
	{

	}

	/**
	 * Checks "no text reflection" when the text effect UI index for 45697 is 0 or less.
	 */
	public class NoTextReflectionUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;

            // As with the shape updaters, 0 and all negative indexes count as no reflection.
            if (HShow.getTextEffectUIIndex(45697) <= 0)
            {
                setCheck(control, true);
            }
            else
            {
                setCheck(control, false);
            }
        }
    }

	/**
	 * Only moves the selection to the text reflection index for 45688; the items are not rebuilt.
	 */
	public class TextReflectionListUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            List ctrlTextReflectionList = (List)control;

            if (ctrlTextReflectionList == null)
            {
                return;
            }

            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;

            ctrlTextReflectionList.setSelectedIndex(HShow.getTextEffectUIIndex(45688));
        }
    }

    /**
     * Checks "no text shadow" when the text effect UI index for 45696 is 0 or less.
     */
    public class NoTextShadowUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;

            if (HShow.getTextEffectUIIndex(45696) <= 0)
            {
                setCheck(control, true);
            }
            else
            {
                setCheck(control, false);
            }
        }
    }

    /**
     * Text counterpart of ShapeShadowListUpdater: three lists are told apart by view id, each
     * reads its own text effect index, and the perspective list uses the same reordering.
     */
    public class TextShadowListUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            List ctrlShadowList = (List)control;

            if (ctrlShadowList == null)
            {
                return;
            }

			// View id -1 matches none of the three lists, so the control is skipped.
			if(control.getViewId() == -1)
			{
				return;
			}

            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;
            // The ids are looked up with the list's own context instead of the view context used
            // elsewhere.
            int nOuterShadow = FrameEngine.getInstance().getStringManager().getIdByString(ctrlShadowList.getContext(), "{IDC_TextOuterShadow}");
            int nInnerShadow = FrameEngine.getInstance().getStringManager().getIdByString(ctrlShadowList.getContext(), "{IDC_TextInnerShadow}");
            int nPerspectiveShadow = FrameEngine.getInstance().getStringManager().getIdByString(ctrlShadowList.getContext(), "{IDC_TextPerspectiveShadow}");

            if (control.getViewId() == nOuterShadow)
            {
                ctrlShadowList.setSelectedIndex(HShow.getTextEffectUIIndex(45684));
            }
            else if (control.getViewId() == nInnerShadow)
            {
                ctrlShadowList.setSelectedIndex(HShow.getTextEffectUIIndex(45685));
            }
            else if (control.getViewId() == nPerspectiveShadow)
            {
                // Same reordering as for shapes: engine 4 selects item 2, 2 selects 3, 3 selects
                // 4, and other values pass through unchanged.
                int index = HShow.getTextEffectUIIndex(45686);
                if (index == 4)
                {
                    index = 2;
                }
                else if (index == 2)
                {
                    index = 3;
                }
                else if (index == 3)
                {
                    index = 4;
                }
                ctrlShadowList.setSelectedIndex(index);
            }
        }
    }


	/**
	 * Checks "no text glow" when the text effect UI index for 45698 is 0 or less.
	 */
	public class NoTextGlowUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;

            if (HShow.getTextEffectUIIndex(45698) <= 0)
            {
                setCheck(control, true);
            }
            else
            {
                setCheck(control, false);
            }
        }
    }

	/**
	 * Text counterpart of ShapeGlowListUpdater: it implements IUpdater directly, rebuilds only on
	 * query types 0 and 1, adds tiles until HShow can no longer draw one, and then sets selection
	 * and enabled state.
	 */
	public class TextGlowListUpdater implements IUpdater
    {
        @Override
        public void updateView(IControl control, int queryType)
        {
            // Query types other than 0 and 1 fall through the switch and leave the list unchanged.
            switch (queryType)
            {
                case 0:
                case 1:
                    List textGlowCtrl = (List)control;
                    if (textGlowCtrl == null)
                    {
                        return;
                    }

                    Context context = control.getViewContext();
                    if (context == null)
                    {
                        return;
                    }

                    HShow HShow = (HShow)context;
                    ISkin skin = textGlowCtrl.getSkin();
                    float scalePercent = skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100f;
                    // Unscaled size for the bitmaps; the scaled values below are used only for the
                    // labels.
                    int iWidth = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize);
                    int iHeight = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize);
                    // Example: base 40 at 150 percent gives 60 by 60 labels that hold 40 by 40
                    // bitmaps.
                    int itemWidth = (int)(iWidth * scalePercent);
                    int itemHeight = (int)(iHeight * scalePercent);

                    String textGlowNeonsTips = HShow.getResources().getString(R.string.IDS_EffectNeons);
                    String[] textGlowNeonsTipsList = null;
                    if(textGlowNeonsTips!=null)
                    	textGlowNeonsTipsList = textGlowNeonsTips.split("\n");

                    textGlowCtrl.removeItemAll();
                    textGlowCtrl.setItemDefaultWidth(itemWidth);
                    textGlowCtrl.setItemDefaultHeight(itemHeight);

                    // items are added until the glow preview can no longer be drawn
                    for (int i = 0;;i++)
                    {
                        Label imgCtrl = new Label(control.getViewContext(), FrameEngine.getInstance().getSkin());
                        imgCtrl.setContainerType(Attribute.ContainerType.List);
                        imgCtrl.setControlWidth(itemWidth);
                        imgCtrl.setControlHeight(itemHeight);
                        // The bitmap is unscaled here, while the shape glow gallery draws at the
                        // scaled size.
                        Bitmap bitmap = Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.ARGB_8888);

                        // The first index HShow cannot draw ends the list, and that bitmap is not
                        // added. HShow must eventually return false, or the loop keeps adding
                        // items.
                        if(!HShow.onDrawGlowItem(bitmap, i, iWidth, iHeight))
                        {
                        	break;
                        }
                        
						// The bitmap is set on the label directly, without an owner-draw object.
						imgCtrl.setBitmap(bitmap);
                        textGlowCtrl.addItem(imgCtrl);

                        if(i < textGlowNeonsTipsList.length)
                        {
                        	if(null != textGlowNeonsTipsList[i])
                        		textGlowCtrl.getListItem(i).setToolTipText(textGlowNeonsTipsList[i]);
                        }
                    }

                    textGlowCtrl.setColNum(6);
                    // The selection comes from the text glow index under 45689, after all items
                    // exist.
                    textGlowCtrl.setSelectedIndex(HShow.getTextEffectUIIndex(45689));

                    // The enabled state follows action 45681; the result is not used.
                    HslUpdater.UpdateEnabledActor(control, 45681);

                    break;
            }
        }
    }

	/**
	 * Selects the text outline width from the default text set when it exactly equals one of the
	 * preset widths; otherwise, or on any exception while reading, the list is cleared.
	 */
	public class TextPenWidthStyleListUpdater extends HslIsEnabled
    {
        /**
         * Preset widths in list order, so the array index is the list index; the stored value is
         * divided by 12700 before it is compared with these.
         */
        float penWidthValueArray[] = { 0.25f, 0.5f, 0.75f, 1f, 1.5f, 2.25f, 3f, 4.5f, 6f };
        
        @Override
        public void updateUI(IControl control)
		{
			Context context = control.getViewContext();
            if(context == null)
            {
                return;
            }

			HncParameterSet	paramDefaultResult = getDefaultTextSet(context);
			List listctrl = (List)control;

			float fCurPenWidth = 0.0f;
			try
			{
	            // Example: a stored 19050 gives 19050 / 12700 = 1.5, which matches index 4. A
	            // stored 15000 gives about 1.18, matches nothing and clears the list.
	            fCurPenWidth = paramDefaultResult.getItemSet(40963).getFloat(40961) / 12700.0f;

				// Exact float equality is used, so only values that divide out exactly to a preset
				// width are selected.
				for(int j = 0; j < penWidthValueArray.length; j++)
				{
					if(fCurPenWidth == penWidthValueArray[j])
					{
						listctrl.setSelectedIndex(j);
						// Returning here skips the clear at the end, which runs only when nothing
						// matched or reading failed.
						return;
					}
				}
			}
			catch(Exception e)
			{

			}
			// Reached when no preset matched or when reading the set threw; the exception is
			// swallowed.
			listctrl.setUnselectAll();
		}
	}

    /**
     * Uses the dash style value stored in the default text set directly as the list index; any
     * exception while reading clears the selection.
     */
    public class TextDashStyleListUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();
            if(context == null)
			{
				return;
			}

            HncParameterSet paramDefaultResult = getDefaultTextSet(context);
            List listctrl = (List)control;
            
            try
            {
                // The value is read with getUInt and passed to setSelectedIndex without a range
                // check.
                int item = paramDefaultResult.getItemSet(40963).getUInt(40963);
				listctrl.setSelectedIndex(item);
			}
            catch(Exception e)
            {
				// Only failures reached inside the try end up here; a missing item set ends here
				// too.
				listctrl.setUnselectAll();
            }
		}
	}

    /**
     * Checks "no text fill" when the selection has an empty brush, or when there is no fill colour
     * set for action 45657.
     */
    public class TextEmptyBrushUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();
            if(context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;
            HncParameterSet	innerColorSet = new HncParameterSet(32772);
			boolean bShapeType = HShow.isEmptyBrush();
            // The non-short-circuit | means GetFrameActionColorSet runs even when isEmptyBrush is
            // already true.
            setCheck(control, bShapeType | !HShow.GetFrameActionColorSet(45657, innerColorSet));
        }
    }

    /**
     * Shows the text fill colour in a colour picker: a set with a colour item is shown as that
     * colour, no set shows an empty colour, and a set without the colour item leaves the picker
     * unchanged.
     */
    public class TextSolidBrushListUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            ColorPickerCtrl ctrlColorPicker = (ColorPickerCtrl)control;
            if (ctrlColorPicker == null)
            {
                return;
            }

            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

             HShow       HShow = (HShow)context;
            // A new HShowColorPalette is attached on every refresh, before the colour is applied.
            ctrlColorPicker.setColorPalette(new HShowColorPalette(HShow));
            HncParameterSet	paramDefaultResult = new HncParameterSet(32772);

            if (HShow.GetFrameActionColorSet(45657, paramDefaultResult))
            {
                // When a set exists but has no item 40964, the method returns without touching the
                // picker, so the previous colour stays shown.
                if (!paramDefaultResult.itemExists(40964))
                {
                    return;
                }

				// The render colour is read through the set's native handle and converted by
				// ShapeWSActor.UpdateUtil.convertColor before it is shown.
				long lRenderColor = HShow.getRenderColor(paramDefaultResult.handle);
				ctrlColorPicker.setColor(ShapeWSActor.UpdateUtil.convertColor(lRenderColor));
            }
            else
            {
                // No colour set means the text has no fill, so the picker is cleared.
                ctrlColorPicker.setEmptyColor();
            }
        }
    }

	/**
	 * Shows the text fill colour of engine property 18 on a colour button. Negative values mean no
	 * colour; other values have their lowest 24 bits unpacked as red, green and blue.
	 */
	public class TextFillColorUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }
            // The property value packs red in bits 16 to 23, green in 8 to 15 and blue in 0 to 7.
            int iColor = ((HShow)context).getEnginePropertyColor(18);
            // Any negative value, for example -1, marks the button as having no colour and
            // returns.
            if (iColor < 0)
            {
                ColorButton colorButton = (ColorButton)control;
                if (colorButton != null)
                {
                    colorButton.setNoneColor(true);
                }
                return;
            }

            ((ColorButton)control).setColor(Color.rgb(((iColor >> 16)&0xFF), ((iColor >> 8)&0xFF), ((iColor >> 0)&0xFF)));
        }
    }

	/**
	 * Shows the text outline colour in a colour picker, using action 45656, with the same three
	 * cases as TextSolidBrushListUpdater.
	 */
	public class TextSolidPenListUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            ColorPickerCtrl ctrlColorPicker = (ColorPickerCtrl)control;
            if (ctrlColorPicker == null)
            {
                return;
            }

            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;

            ctrlColorPicker.setColorPalette(new HShowColorPalette(HShow));
            HncParameterSet	outlineSet = new HncParameterSet(32772);

            // True with item 40964 shows that colour; true without it leaves the picker as it was;
            // false clears it.
            if (HShow.GetFrameActionColorSet(45656, outlineSet))
            {
                if (!outlineSet.itemExists(40964))
                {
                    return;
                }

				long lRenderColor = HShow.getRenderColor(outlineSet.handle);
				ctrlColorPicker.setColor(ShapeWSActor.UpdateUtil.convertColor(lRenderColor));
            }
            else
            {
				ctrlColorPicker.setEmptyColor();
            }
        }
    }

    /**
     * Shows the text outline colour of engine property 45 on a colour button; negative means none.
     */
    public class TextOutlineColorUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            // Example: 0x00336699 gives red 0x33, green 0x66 and blue 0x99; Color.rgb makes the
            // result fully opaque.
            int iColor = ((HShow)context).getEnginePropertyColor(45);
            if (iColor < 0)
            {
                ColorButton colorButton = (ColorButton)control;
                if (colorButton != null)
                {
                    colorButton.setNoneColor(true);
                }

                return;
            }

			// Bits above 23 are masked off, so only the colour channels reach Color.rgb.
			int r = ((iColor >> 16) & 0xFF);
			int g = ((iColor >> 8) & 0xFF);
			int b = ((iColor >> 0) & 0xFF);

			((ColorButton)control).setColor(Color.rgb(r, g, b));
        }
    }

	/**
	 * Selects the outline width for shapes, or for free drawing when the control is the free-draw
	 * pen width list. Its updateView is the gate that the solid brush, fill, empty pen, outline
	 * and solid pen updaters below repeat.
	 */
	public class PenWidthStyleListUpdater extends HslIsEnabled
    {
        float penWidthValueArray[] = { 0.25f, 0.5f, 0.75f, 1f, 1.5f, 2.25f, 3f, 4.5f, 6f };

        @Override
        public void updateView(IControl control , int queryType)
        {
            Context context = control.getViewContext();
            if(context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;
            // Nothing is refreshed before the frame is initialised.
            if (!HShow.isInitFrame())
            {
                return;
            }

            // While the editor is busy, the query type is handed to HShow and nothing is refreshed
            // now.
            if (HShow.isProgressing())
            {
                HShow.setProgressingUpdateView(queryType);
                return;
            }

            // The free-draw control skips the command lookup and enabled test and goes straight to
            // the refresh.
            if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(HShow, "{IDC_FreeDrawPenWidth}"))
            {
                if (!this.updateUI(control, queryType))
                {
                    updateUI(control);
                }
            }
            else
            {
                // The command named by the control is used as the map key; without one, the key
                // comes from the updater's class name.
                String cmd = control.getCommand();

                if (cmd == null && (control.getUpdater() != null))
                {
                    cmd = control.getUpdater().getClass().getSimpleName();

                    // Example: "PenWidthStyleListUpdater" has length 24 and "Updater" starts at
                    // 17, so diff is 7 and the key becomes "PenWidthStyleList".
                    int diff = cmd.length() - cmd.indexOf("Updater");

                    if (diff > 0)
                    {
                        cmd = cmd.substring(0, cmd.length() - diff);
                    }
                }

                // The map gives the action id in first and the value for isUpdateViewRun in
                // second; a name without an entry is not refreshed.
                Pair getPair = HslIsEnabledMap.Map.get(cmd);

                if (getPair == null)
                {
                    return;
                }

                // The stored value decides which query types cause a refresh.
                if (!isUpdateViewRun(queryType, (int)getPair.second))
                {
                    return;
                }

                // A disabled action stops here, so a disabled control keeps its last shown value.
                if (!HslUpdater.UpdateEnabledActor(control, (int)getPair.first))
                {
                    return;
                }

                // The overload that takes queryType is tried first; updateUI(control) runs only
                // when it returns false.
                if (!this.updateUI(control, queryType))
                {
                    updateUI(control);
                }
            }
		}

        /**
         * Works out the current width in the same units as the preset array, then selects the
         * matching entry or clears the list.
         */
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();
            if(context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;

			List listctrl = (List)control;
            HncParameterSet paramDefaultResult;

			float fCurPenWidth;

            // The free-draw list reads the free-draw outline width from HShow; every other list
            // reads the default shape set.
            if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(HShow, "{IDC_FreeDrawPenWidth}"))
            {
                fCurPenWidth = HShow.getFreeDrawOutlineWidth() / 12700.0f;
            }
            else
            {
                // This read sits outside the try block, so a failure here is not caught by the
                // handler below.
                paramDefaultResult = getDefaultShapeSet(context);
                fCurPenWidth = paramDefaultResult.getItemSet(40963).getFloat(40961) / 12700.0f;
            }

			try
			{
				for(int j = 0; j < penWidthValueArray.length; j++)
				{
					// Exact float match against the presets, for example a stored 9525 gives 0.75,
					// which is index 2.
					if(fCurPenWidth == penWidthValueArray[j])
					{
						listctrl.setSelectedIndex(j);
						return;
					}
				}
			}
			catch(Exception e)
			{

			}

			// Reached when no preset matches the current width.
			listctrl.setUnselectAll();
		}
	}

    /**
     * Shape counterpart of TextDashStyleListUpdater: the stored dash value from the default shape
     * set becomes the list index, and any exception clears the list.
     */
    public class DashStyleListUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();
            if(context == null)
			{
				return;
			}

            HncParameterSet paramDefaultResult = getDefaultShapeSet(context);
            List listctrl = (List)control;

            try
            {
                // No range check: the stored value goes to setSelectedIndex as it is.
                int item = paramDefaultResult.getItemSet(40963).getUInt(40963);
				listctrl.setSelectedIndex(item);
			}
            catch(Exception e)
            {
				listctrl.setUnselectAll();
            }
		}
	}

    /**
     * Sets the arrow style list's selection from the shape effect index for 45559; controls that
     * are not Lists are ignored.
     */
    public class ArrowStyleListUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            // The instanceof test lets this updater be bound to other control types without
            // throwing a ClassCastException.
            if (control instanceof List)
            {
                Context context = control.getViewContext();

                if (context == null)
                {
                    return;
                }

                HShow HShow = (HShow)context;
                ((List)control).setSelectedIndex(HShow.getShapeEffectUIIndex(45559));
            }
        }
    }

	/**
	 * Shows the shape or free-draw fill colour in a colour picker, behind the same gate as
	 * PenWidthStyleListUpdater.updateView, with the free-draw solid brush list skipping the
	 * command lookup.
	 */
	public class SolidBrushListUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int queryType)
        {
            Context context = control.getViewContext();
            
            if(context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;
            if (!HShow.isInitFrame())
            {
                return;
            }

            if (HShow.isProgressing())
            {
                HShow.setProgressingUpdateView(queryType);
                return;
            }

            // The free-draw list is told apart by view id both here and again in updateUI.
            if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(HShow, "{IDC_FreeDrawSolidBrushList}"))
            {
                if (!this.updateUI(control, queryType))
                {
                    updateUI(control);
                }
            }
            else
            {
                // The same key derivation as in PenWidthStyleListUpdater: the command, or else the
                // class name without "Updater", giving "SolidBrushList".
                String cmd = control.getCommand();

                if (cmd == null && (control.getUpdater() != null))
                {
                    cmd = control.getUpdater().getClass().getSimpleName();

                    int diff = cmd.length() - cmd.indexOf("Updater");
                    
                    if (diff > 0)
                    {
                        cmd = cmd.substring(0, cmd.length() - diff);
                    }
                }

                Pair getPair = HslIsEnabledMap.Map.get(cmd);

                if (getPair == null)
                {
                    return;
                }

                if (!isUpdateViewRun(queryType, (int)getPair.second))
                {
                    return;
                }

                if (!HslUpdater.UpdateEnabledActor(control, (int)getPair.first))
                {
                    return;
                }



                if (!this.updateUI(control, queryType))
                {
                    updateUI(control);
                }
            }
		}

        /**
         * Applies a fresh palette, then shows the free-draw fill colour or the shape fill colour
         * of action 45547, or an empty colour.
         */
        @Override
        public void updateUI(IControl control)
        {
            ColorPickerCtrl ctrlColorPicker = (ColorPickerCtrl)control;
            if (ctrlColorPicker == null)
            {
                return;
            }

            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;

            ctrlColorPicker.setColorPalette(new HShowColorPalette(HShow));
            HncParameterSet	paramDefaultResult;

            // A null free-draw fill from HShow means no fill and clears the picker.
            if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(HShow, "{IDC_FreeDrawSolidBrushList}"))
            {
                paramDefaultResult = HShow.getFreeDrawFillColor();

                if (paramDefaultResult == null)
                {
                    ctrlColorPicker.setEmptyColor();
                    return;
                }
                else
                {
                    long lRenderColor = HShow.getRenderColor(paramDefaultResult.handle);
                    ctrlColorPicker.setColor(ShapeWSActor.UpdateUtil.convertColor(lRenderColor));
                }
            }
            else
            {
                paramDefaultResult = new HncParameterSet(32772);

                // For shapes, a missing colour set also clears the picker.
                if (HShow.GetFrameActionColorSet(45547, paramDefaultResult))
                {
                    // A set without item 40964 returns early and leaves the picker showing its
                    // previous colour.
                    if (!paramDefaultResult.itemExists(40964))
                    {
                        return;
                    }

                    long lRenderColor = HShow.getRenderColor(paramDefaultResult.handle);
                    ctrlColorPicker.setColor(ShapeWSActor.UpdateUtil.convertColor(lRenderColor));
                }
                else
                {
                    ctrlColorPicker.setEmptyColor();
                }
            }
		}
	}

    /**
     * Shows a fill colour on a colour button: the free-draw fill for the free-draw button,
     * otherwise engine property 15. Its updateView repeats the shared gate.
     */
    public class FillColorUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int queryType)
        {
            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;
            if (!HShow.isInitFrame())
            {
                return;
            }

            if (HShow.isProgressing())
            {
                HShow.setProgressingUpdateView(queryType);
                return;
            }

            // Only the free-draw colour button bypasses the command lookup and enabled test.
            if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(HShow, "{IDC_FreeDrawColorButton}"))
            {
                if (!this.updateUI(control, queryType))
                {
                    updateUI(control);
                }
            }
            else
            {
                String cmd = control.getCommand();

                if (cmd == null && (control.getUpdater() != null))
                {
                    cmd = control.getUpdater().getClass().getSimpleName();

                    int diff = cmd.length() - cmd.indexOf("Updater");

                    if (diff > 0)
                    {
                        cmd = cmd.substring(0, cmd.length() - diff);
                    }
                }

                Pair getPair = HslIsEnabledMap.Map.get(cmd);

                if (getPair == null)
                {
                    return;
                }

                if (!isUpdateViewRun(queryType, (int)getPair.second))
                {
                    return;
                }

                if (!HslUpdater.UpdateEnabledActor(control, (int)getPair.first))
                {
                    return;
                }

                if (!this.updateUI(control, queryType))
                {
                    updateUI(control);
                }
            }
		}

        /**
         * Resolves one packed RGB int, from either the free-draw set or the engine property, and
         * shows it, or marks the button as having no colour when the value is negative.
         */
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            // Non-ColorButton controls are ignored, so the casts further down cannot fail.
            if (!(control instanceof ColorButton))
            {
                return;
            }

            HShow HShow = (HShow)context;

            int iColor = -1;
            // iColor starts at -1, so a null free-draw fill set falls through to "no colour".
            if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(HShow, "{IDC_FreeDrawColorButton}"))
            {
                HncParameterSet paramDefaultResult = HShow.getFreeDrawFillColor();

                if (paramDefaultResult != null)
                {
                    // The long render colour is cast to int; only the low 32 bits are kept, and
                    // the low 24 are unpacked below.
                    iColor = (int)HShow.getRenderColor(paramDefaultResult.handle);
                }
            }
            else
            {
                // Engine property 15 holds the shape fill colour as a packed int; negative means
                // none.
                iColor = HShow.getEnginePropertyColor(15);
            }

            // Example: -1 marks no colour; 0x00FF8000 becomes red 255, green 128, blue 0.
            if (iColor < 0)
            {
                ColorButton colorButton = (ColorButton)control;
                if (colorButton != null)
                {
                    colorButton.setNoneColor(true);
                }

                return;
            }

            ((ColorButton)control).setColor(Color.rgb(((iColor >> 16)&0xFF), ((iColor >> 8)&0xFF), ((iColor >> 0)&0xFF)));
        }
    }

	/**
	 * Checks "no outline" for shapes when HShow has no outline colour set for action 45554. It
	 * uses the shared gate without any free-draw shortcut, so the key always comes from the
	 * command or the class name.
	 */
	public class EmptyPenUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int queryType)
        {
            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;
            if (!HShow.isInitFrame())
            {
                return;
            }

            if (HShow.isProgressing())
            {
                HShow.setProgressingUpdateView(queryType);
                return;
            }

            // With no command, the class name gives the key "EmptyPen".
            String cmd = control.getCommand();

            if (cmd == null && (control.getUpdater() != null))
            {
                cmd = control.getUpdater().getClass().getSimpleName();

                int diff = cmd.length() - cmd.indexOf("Updater");

                if (diff > 0)
                {
                    cmd = cmd.substring(0, cmd.length() - diff);
                }
            }

            Pair getPair = HslIsEnabledMap.Map.get(cmd);

            if (getPair == null)
            {
                return;
            }

            if (!isUpdateViewRun(queryType, (int)getPair.second))
            {
                return;
            }

            if (!HslUpdater.UpdateEnabledActor(control, (int)getPair.first))
            {
                return;
            }

            if (!this.updateUI(control, queryType))
            {
                updateUI(control);
            }
		}

        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;

            // Buffer for GetFrameActionColorSet; only the boolean result is used.
            HncParameterSet outlineSet = new HncParameterSet(32772);

            // false means no outline colour, so the control is checked.
            boolean ret = HShow.GetFrameActionColorSet(45554, outlineSet);
            setCheck(control, !ret);
        }
    }

	/**
	 * Shows an outline colour on a colour button: the free-draw outline for the free-draw button,
	 * otherwise engine property 16, after the shared gate.
	 */
	public class OutlineColorUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int queryType)
        {
            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;
            if (!HShow.isInitFrame())
            {
                return;
            }

            if (HShow.isProgressing())
            {
                HShow.setProgressingUpdateView(queryType);
                return;
            }

            // The free-draw outline button bypasses the command lookup and enabled test.
            if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(HShow, "{IDC_FreeDrawOutlineColorButton}"))
            {
                if (!this.updateUI(control, queryType))
                {
                    updateUI(control);
                }
            }
            else
            {
                String cmd = control.getCommand();

                if (cmd == null && (control.getUpdater() != null))
                {
                    cmd = control.getUpdater().getClass().getSimpleName();

                    int diff = cmd.length() - cmd.indexOf("Updater");

                    if (diff > 0)
                    {
                        cmd = cmd.substring(0, cmd.length() - diff);
                    }
                }

                Pair getPair = HslIsEnabledMap.Map.get(cmd);

                if (getPair == null)
                {
                    return;
                }

                if (!isUpdateViewRun(queryType, (int)getPair.second))
                {
                    return;
                }

                if (!HslUpdater.UpdateEnabledActor(control, (int)getPair.first))
                {
                    return;
                }

                if (!this.updateUI(control, queryType))
                {
                    updateUI(control);
                }
            }
		}

        /**
         * Unpacks the same way as FillColorUpdater, but from the outline sources.
         */
        @Override
        public void updateUI(IControl control)
        {
            ColorButton colorButton;

            // The instanceof test makes the later null check on colorButton redundant; non-buttons
            // are ignored.
            if (!(control instanceof ColorButton))
            {
                return;
            }
            colorButton = (ColorButton)control;

            if (colorButton == null)
            {
                return;
            }

            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;

            int iColor = -1;
            // Only the free-draw outline button reads the free-draw outline set; a null set leaves
            // iColor at -1.
            if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(HShow, "{IDC_FreeDrawOutlineColorButton}"))
            {
                HncParameterSet paramDefaultResult = HShow.getFreeDrawOutlineColor();

                if (paramDefaultResult != null)
                {
                    iColor = (int)HShow.getRenderColor(paramDefaultResult.handle);
                }
            }
            else
            {
                // Engine property 16 holds the shape outline colour as a packed int.
                iColor = HShow.getEnginePropertyColor(16);
            }

            // Negative means no outline colour and shows the button's "none" state.
            if (iColor < 0)
            {
                colorButton.setNoneColor(true);
                return;
            }

            int r = ((iColor >> 16) & 0xFF);
            int g = ((iColor >> 8) & 0xFF);
            int b = ((iColor >> 0) & 0xFF);

            colorButton.setColor(Color.rgb(r, g, b));
        }
    }

    /**
     * Shows the shape or free-draw outline colour in a colour picker, after the shared gate, with
     * the free-draw solid pen list skipping the command lookup.
     */
    public class SolidPenListUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int queryType)
        {
            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;
            if (!HShow.isInitFrame())
            {
                return;
            }

            if (HShow.isProgressing())
            {
                HShow.setProgressingUpdateView(queryType);
                return;
            }

            // Without a command, the class name would give the key "SolidPenList".
            if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(HShow, "{IDC_FreeDrawOutlineSolidPenList}"))
            {
                if (!this.updateUI(control, queryType))
                {
                    updateUI(control);
                }
            }
            else
            {
                String cmd = control.getCommand();

                if (cmd == null && (control.getUpdater() != null))
                {
                    cmd = control.getUpdater().getClass().getSimpleName();

                    int diff = cmd.length() - cmd.indexOf("Updater");

                    if (diff > 0)
                    {
                        cmd = cmd.substring(0, cmd.length() - diff);
                    }
                }

                Pair getPair = HslIsEnabledMap.Map.get(cmd);

                if (getPair == null)
                {
                    return;
                }

                if (!isUpdateViewRun(queryType, (int)getPair.second))
                {
                    return;
                }

                if (!HslUpdater.UpdateEnabledActor(control, (int)getPair.first))
                {
                    return;
                }

                if (!this.updateUI(control, queryType))
                {
                    updateUI(control);
                }
            }
		}

        /**
         * Three outcomes: a colour is shown, the picker is cleared, or, for a shape set without
         * item 40964, the picker is left as it was.
         */
        @Override
        public void updateUI(IControl control)
        {
            ColorPickerCtrl ctrlColorPicker = (ColorPickerCtrl)control;

            if (ctrlColorPicker == null)
            {
                return;
            }

            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;

            ctrlColorPicker.setColorPalette(new HShowColorPalette(HShow));
            HncParameterSet	outlineSet;

            // The free-draw list reads getFreeDrawOutlineColor; shape lists ask for the colour set
            // of action 45554.
            if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(HShow, "{IDC_FreeDrawOutlineSolidPenList}"))
            {
                outlineSet = HShow.getFreeDrawOutlineColor();
                if (outlineSet == null)
                {
                    ctrlColorPicker.setEmptyColor();
                    return;
                }
                else
                {
                    long lRenderColor = HShow.getRenderColor(outlineSet.handle);
                    ctrlColorPicker.setColor(ShapeWSActor.UpdateUtil.convertColor(lRenderColor));
                }
            }
            else
            {
                outlineSet = new HncParameterSet(32772);

                if (HShow.GetFrameActionColorSet(45554, outlineSet))
                {
                    if (!outlineSet.itemExists(40964))
                    {
                        return;
                    }

                    long lRenderColor = HShow.getRenderColor(outlineSet.handle);
                    ctrlColorPicker.setColor(ShapeWSActor.UpdateUtil.convertColor(lRenderColor));
                }
                else
                {
                    ctrlColorPicker.setEmptyColor();
                }
            }
        }
    }

	/**
	 * Checks "no fill": for the free-draw control when HShow has no free-draw fill set, otherwise
	 * when the shape brush is empty or there is no fill colour set for 45547. It runs behind the
	 * shared gate.
	 */
	public class EmptyBrushUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int queryType)
        {
                Context context = control.getViewContext();

                if (context == null)
                {
                    return;
                }

                HShow HShow = (HShow)context;
                if (!HShow.isInitFrame())
                {
                    return;
                }

                if (HShow.isProgressing())
                {
                    HShow.setProgressingUpdateView(queryType);
                    return;
                }

                // The free-draw empty-brush control is refreshed without the command lookup or
                // enabled test.
                if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(HShow, "{IDC_FreeDrawEmptyBrush}"))
                {
                    if (!this.updateUI(control, queryType))
                    {
                        updateUI(control);
                    }
                }
                else
                {
                    String cmd = control.getCommand();

                    if (cmd == null && (control.getUpdater() != null))
                    {
                        cmd = control.getUpdater().getClass().getSimpleName();

                        int diff = cmd.length() - cmd.indexOf("Updater");

                        if (diff > 0)
                        {
                            cmd = cmd.substring(0, cmd.length() - diff);
                        }
                    }

                    Pair getPair = HslIsEnabledMap.Map.get(cmd);

                    if (getPair == null)
                    {
                        return;
                    }

                    if (!isUpdateViewRun(queryType, (int)getPair.second))
                    {
                        return;
                    }

                    if (!HslUpdater.UpdateEnabledActor(control, (int)getPair.first))
                    {
                        return;
                    }

                    if (!this.updateUI(control, queryType))
                    {
                        updateUI(control);
                    }
                }
        }

        /**
         * The result depends only on the fill source that matches the control's view id.
         */
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();
            if(context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;
            HncParameterSet	innerColorSet;

            if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(HShow, "{IDC_FreeDrawEmptyBrush}"))
            {
                innerColorSet  = HShow.getFreeDrawFillColor();
                // Checked exactly when the free-draw fill set is null.
                setCheck(control, (innerColorSet != null ? false : true));
            }
            else
            {
                innerColorSet = new HncParameterSet(32772);
                boolean bShapeType = HShow.isEmptyBrush();
                // The non-short-circuit | runs the colour query even when isEmptyBrush already
                // returned true.
                setCheck(control, bShapeType | !HShow.GetFrameActionColorSet(45547, innerColorSet));
            }
        }
    }

	/**
	 * Shape counterpart of TextGradationBrushGroupUpdater: two containers, the dark one hidden
	 * once a gradation index exists, 18 tiles in four columns per visible container, and tiles
	 * drawn by onDrawGradientItem.
	 */
	public class GradationBrushGroupUpdater extends HslIsEnabled
	{
		@Override
		public void updateView(IControl control, int queryType) {
	        LinearPanel ctrlGradationBrushPanel = (LinearPanel)control;

            if (ctrlGradationBrushPanel == null)
            {
                return;
            }

            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

			HShow HShow = (HShow)context;

			ListContainer listContainer1 = null;
            ListContainer listContainer2 = null;

            // Only a panel with exactly two children is handled; anything else is left untouched.
            if(ctrlGradationBrushPanel.getCount() != 2)
				return;

			listContainer1 = (ListContainer)ctrlGradationBrushPanel.getAt(0);
            listContainer2 = (ListContainer)ctrlGradationBrushPanel.getAt(1);
           
            if(listContainer1 == null || listContainer2 == null)
				return;

			// The same getGradationIndex as the text version decides visibility and selection
			// here.
			int textGradationIndex = HShow.getGradationIndex();

            listContainer1.setControlVisible(0 /*VISIBLE*/);
            listContainer2.setControlVisible(0 /*VISIBLE*/);
            listContainer1.setCaption(HShow.getResources().getString(R.string.IDS_BrightGradationBrushList));
            listContainer2.setCaption(HShow.getResources().getString(R.string.IDS_DarkGradationBrushList));
            // Any index of 0 or more hides the dark container (8 is View.GONE).
            if(textGradationIndex >= 0)
            {
                listContainer2.setControlVisible(8 /*GONE*/);
            }

            if(listContainer1.getBodyPanel().getCount() != 1 || listContainer2.getBodyPanel().getCount() != 1)
				return;

			List firstctrlGradationList = (List)listContainer1.getBodyPanel().getAt(0);
            List secondctrlGradationList = (List)listContainer2.getBodyPanel().getAt(0);

            if(firstctrlGradationList == null || secondctrlGradationList == null)
				return;

			ISkin skin = firstctrlGradationList.getSkin();
            Rect padding = firstctrlGradationList.getSkin().getListItemPaddingRect();
            float scalePercent = skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100f;
            // Padded bitmap size, for example 48 minus 6 on each side gives 36 by 36 tiles.
            int nPaddedWidth = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) - padding.left - padding.right;
            int nPaddedHeight = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) - padding.top - padding.bottom;
            int nWidth = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) * scalePercent);
            int nHeight = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) * scalePercent);
            int bitmapwidth = nPaddedWidth;
            int bitmapheight = nPaddedHeight;

			// j is 0 for the bright container and 1 for the dark one, and is passed on to the
			// drawing call.
			for(int j=0; j<2; j++)
			{
                ListContainer listContainer = (ListContainer)ctrlGradationBrushPanel.getAt(j);
                if(listContainer == null)
					continue;

				// A container whose body does not hold exactly one list is skipped, but the other
				// container is still processed.
				if(listContainer.getBodyPanel().getCount() != 1)
				{
					continue;
				}

				List ctrlGradationList = (List)listContainer.getBodyPanel().getAt(0);

                if(ctrlGradationList == null)
					continue;

				// The list is cleared before the visibility test, so a hidden container ends up
				// with no items.
				ctrlGradationList.removeItemAll();
                ctrlGradationList.setItemDefaultWidth(nWidth);
                ctrlGradationList.setItemDefaultHeight(nHeight);

				// Only visible containers get their 18 tiles again.
				if(listContainer.getControlVisible() == 0 /*VISIBLE*/)
                {
					int nCount = 0;
					int gradationCount = 18;

                    nCount = gradationCount;

					for(int i=0; i<nCount; i++)
					{
                        Label imgCtrl = new Label(ctrlGradationList.getContext(), ctrlGradationList.getSkin());
						//control type指定
                        imgCtrl.setContainerType(Attribute.ContainerType.List);
						imgCtrl.setControlWidth(nWidth);
						imgCtrl.setControlHeight(nHeight);
                        Bitmap bitmap = Bitmap.createBitmap(bitmapwidth, bitmapheight, Bitmap.Config.ARGB_8888);
                        // HShow draws tile i of set j into a bitmap of the padded size.
                        HShow.onDrawGradientItem(bitmap,j, i, bitmapwidth, bitmapheight);
                        imgCtrl.setBitmap(bitmap);
                        ctrlGradationList.addItem(imgCtrl);
                    }

                    ctrlGradationList.setColNum(4);
                    // An in-range index selects that tile and changes the caption to the plain
                    // gradation caption; an out-of-range index leaves nothing selected.
                    if(textGradationIndex >= 0 && textGradationIndex < ctrlGradationList.getCount())
                    {
						ctrlGradationList.setSelectedIndex(textGradationIndex);
                        listContainer.setCaption(HShow.getResources().getString(R.string.IDS_GradationBrushList));
                    }
					else
					{
						ctrlGradationList.setSelectedIndex(-1);
					}
                }
            }

		}
	}

	/**
	 * Adds nothing to HslIsEnabled; the list is filled by GradationBrushGroupUpdater.
	 */
	public class GradationBrushListUpdater extends HslIsEnabled
	{

	}

	/**
	 * This and the rotate, flip, align, order and group updaters with empty bodies rely entirely
	 * on what they inherit from HslIsEnabled.
	 */
	public class RotateGroupUpdater extends HslIsEnabled
    {

	}

	public class Rotate270Updater extends HslIsEnabled
    {

	}

	public class Rotate90Updater extends HslIsEnabled
    {

	}

	public class FlipYUpdater extends HslIsEnabled
    {

	}

	public class FlipXUpdater extends HslIsEnabled
    {

	}

	public class AlignVertSpaceEqualUpdater extends HslIsEnabled
    {

	}

	public class AlignHorizSpaceEqualUpdater extends HslIsEnabled
    {

	}

	public class AlignBottomUpdater extends HslIsEnabled
    {

	}

	public class AlignMiddleUpdater extends HslIsEnabled
    {

	}

	public class AlignTopUpdater extends HslIsEnabled
    {

	}

	public class AlignRightUpdater extends HslIsEnabled
    {

	}

	public class AlignCenterUpdater extends HslIsEnabled
    {

	}

	public class AlignLeftUpdater extends HslIsEnabled
    {

	}

	public class AlignGroupUpdater extends HslIsEnabled
    {

	}

	public class OrderBackUpdater extends HslIsEnabled
    {

	}

	public class OrderLastUpdater extends HslIsEnabled
    {

	}

	public class OrderFrontUpdater extends HslIsEnabled
    {

	}

	public class OrderFirstUpdater extends HslIsEnabled
    {

	}

	/**
	 * Enables the order group when any of actions 45498 to 45501 is enabled, and disables it when
	 * none is.
	 */
	public class OrderGroupUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int queryType)
        {
            // The same isUpdateViewRun test with 3 as StartSegmentEditUpdater.
            if (!isUpdateViewRun(queryType, 3))
            {
                return;
            }

            Context context = control.getViewContext();
            if (context == null)        {
                return;
            }

            HShow HShow = (HShow)context;
            boolean flag = false;

            // |= evaluates all four queries, even after one has returned true.
            flag |= HShow.isActionEnabledByHslActionId(45498);
            flag |= HShow.isActionEnabledByHslActionId(45499);
            flag |= HShow.isActionEnabledByHslActionId(45500);
            flag |= HShow.isActionEnabledByHslActionId(45501);
           
            // The combined flag only sets the enabled state; the check and visibility are not
            // touched.
            control.setControlEnabled(flag);
        }
    }

	public class UngroupUpdater extends HslIsEnabled
    {

	}

	public class GroupUpdater extends HslIsEnabled
    {

	}

	/**
	 * Enables the group menu when action 45486 or action 45487 is enabled.
	 */
	public class GroupMenuUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int queryType)
        {
            if (!isUpdateViewRun(queryType, 3))
            {
                return;
            }

            Context context = control.getViewContext();
            if (context == null)        {
                return;
            }

            HShow HShow = (HShow)context;
            boolean flag = false;

            // Both actions are queried every time; one enabled action is enough to enable the
            // menu.
            flag |= HShow.isActionEnabledByHslActionId(45486);
            flag |= HShow.isActionEnabledByHslActionId(45487);
           
            control.setControlEnabled(flag);
        }
    }

    /**
     * Shows the object alignment mode: mode 1 leaves it unchecked and enabled only when more than
     * one shape is selected, mode 2 checks and enables it, and any other mode disables it.
     */
    public class ObjectAlignModeUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;

			// The control is made visible on every refresh, whatever the mode.
			control.setControlVisible(View.VISIBLE);

            int iType = HShow.getShapeAlignMode();
            // Example: mode 1 with one selected shape disables the control, and with three it
            // enables it.
            if (iType == 1)
            {
                if (HShow.getSelectShapeCount() <= 1)
                {
                    control.setControlEnabled(false);
                }
                else
                {
                    control.setControlEnabled(true);
                }
                setCheck(control, false);
            }
            else if (iType == 2)
            {
                control.setControlEnabled(true);
                setCheck(control, true);
            }
            else
            {
                // For unknown modes only the enabled state changes; the check keeps its previous
                // value.
                control.setControlEnabled(false);
            }
        }
    }

    /**
     * Checks the page alignment mode for mode 1 and clears it for mode 2. Any other mode clears it
     * and disables the control. Modes 1 and 2 do not set the enabled state, so a control disabled
     * by an unknown mode stays disabled until something else enables it.
     */
    public class PageAlignModeUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context context = control.getViewContext();

            if (context == null)
            {
                return;
            }

            HShow HShow = (HShow)context;

			control.setControlVisible(View.VISIBLE);

            // Reads the same alignment mode as ObjectAlignModeUpdater, so the two controls always
            // show opposite checks in modes 1 and 2.
            int iType = HShow.getShapeAlignMode();
            if (iType == 1)
            {
                setCheck(control, true);
            }
            else if (iType == 2)
            {
                setCheck(control, false);
            }
            else
            {
                // Unknown modes both clear the check and disable the control.
                setCheck(control, false);
                control.setControlEnabled(false);
            }
        }
    }
}
