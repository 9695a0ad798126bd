/*
 * Keeps shape-related toolbar and menu controls in step with the spreadsheet engine's current
 * shape selection. Each inner class extends HclUpdater or HclBaseUpdater and overrides checkEnable
 * to decide whether a control is usable, modifyUI to set checked state, list selection, colour or
 * list contents, or both. Classes with an empty body rely wholly on their base. Engine queries go
 * through mHclViewLayout.app, view or doc, reached through the inherited mActivity or the
 * FrameEngine frame activity cast to HCell. Pen, brush and colour updaters read default attributes
 * through getDefaultShapeSet, while free-draw controls, told apart by view id, show the activity's
 * recognize settings instead.
 */
package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

/*
 * 도형 관련 컨트롤의 상태를 갱신하는 Updater 모음
 */
public class ShapeActor {
    /**
     * Holds no state; the inner updaters are non-static, so an instance is needed to create them,
     * and it lets them reach getDefaultShapeSet through ShapeActor.this.
     */
    public ShapeActor(){
    }

    /**
     * Returns the parameter set that action 45502 fills through isDefault, built with the action's
     * own set id. The action is created from the frame activity's view layout and released before
     * returning, so the caller holds only the set. The pen, brush and colour updaters call this
     * inside each modifyUI, creating and releasing a new action every time. Assumes the frame
     * activity is an HCell.
     */
    public HncParameterSet getDefaultShapeSet() {
        HncParameterSet currentDefaultSet = new HncParameterSet(32804);
        HclAppAction shapeAction;
        shapeAction = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.createAction(45502);
        currentDefaultSet = new HncParameterSet(shapeAction.getSetId());
        shapeAction.isDefault(currentDefaultSet);
        // Release comes after isDefault has written into the set; moving it earlier would query an
        // action that is already released.
        shapeAction.release();
        return currentDefaultSet;
    }

    /**
     * Enabled only while isOneConnectionSelected reports true, the same test used by the bent and
     * straight connection updaters.
     */
    public class CurvedConnectionUpdater extends HclUpdater {
        @Override
        public boolean checkEnable(IControl ctrl, int index) {
            return mActivity.mHclViewLayout.app.isOneConnectionSelected();
        }

        @Override
        protected void modifyUI(IControl ctrl, int index) {
            Button button = (Button)ctrl;
            if(null == button) return;

            // Makes the button a toggle before its checked state is set, skipping the call when it
            // already is one; every button updater below repeats this step.
            if(!button.getToggle()) button.setToggle(true);
            // Each connection button passes its own style id (45505 here, 45504 bent, 45503
            // straight) and is checked only when isCurrentConnectionStyle matches it.
            button.setChecked(mActivity.mHclViewLayout.app.isCurrentConnectionStyle(45505));
        }
    }

    /**
     * Same as the curved updater apart from the style id.
     */
    public class BentConnectionUpdater extends HclUpdater {
        @Override
        public boolean checkEnable(IControl ctrl, int index) {
            return mActivity.mHclViewLayout.app.isOneConnectionSelected();
        }

        @Override
        protected void modifyUI(IControl ctrl, int index) {
            Button button = (Button)ctrl;
            if(null == button) return;

            if(!button.getToggle()) button.setToggle(true);
            button.setChecked(mActivity.mHclViewLayout.app.isCurrentConnectionStyle(45504));
        }
    }

    /**
     * Same as the curved updater apart from the style id.
     */
    public class StraightConnectionUpdater extends HclUpdater {
        @Override
        public boolean checkEnable(IControl ctrl, int index) {
            return mActivity.mHclViewLayout.app.isOneConnectionSelected();
        }

        @Override
        protected void modifyUI(IControl ctrl, int index) {
            Button button = (Button)ctrl;
            if(null == button) return;

            if(!button.getToggle()) button.setToggle(true);
            button.setChecked(mActivity.mHclViewLayout.app.isCurrentConnectionStyle(45503));
        }
    }

    /**
     * Only enabling is overridden; everything else comes from HclUpdater.
     */
    public class ResetConnectionUpdater extends HclUpdater {
        @Override
        public boolean checkEnable(IControl ctrl, int index) {
            return mActivity.mHclViewLayout.app.isResetConnectionIsEnabled();
        }
    }

    /**
     * Closing and opening a path share isSegmentPathActEnabled and differ only in the action id
     * passed, 45642 here and 45641 for open.
     */
    public class ClosePathSegmentUpdater extends HclUpdater {
        @Override
        public boolean checkEnable(IControl ctrl, int index) {
            return mActivity.mHclViewLayout.app.isSegmentPathActEnabled(45642);
        }
    }

    public class OpenPathSegmentUpdater extends HclUpdater {
        @Override
        public boolean checkEnable(IControl ctrl, int index) {
            return mActivity.mHclViewLayout.app.isSegmentPathActEnabled(45641);
        }
    }

    /**
     * The curve, line and remove segment updaters all ask isSegmentLineActEnabled, each with its
     * own action id.
     */
    public class CurveSegmentUpdater extends HclUpdater {
        @Override
        public boolean checkEnable(IControl ctrl, int index) {
            return mActivity.mHclViewLayout.app.isSegmentLineActEnabled(45640);
        }
    }

    public class LineSegmentUpdater extends HclUpdater {
        @Override
        public boolean checkEnable(IControl ctrl, int index) {
            return mActivity.mHclViewLayout.app.isSegmentLineActEnabled(45639);
        }
    }

    public class RemoveSegmentUpdater extends HclUpdater {
        @Override
        public boolean checkEnable(IControl ctrl, int index) {
            return mActivity.mHclViewLayout.app.isSegmentLineActEnabled(45638);
        }
    }

    /**
     * The three point-type updaters read the same getSegmentPointType value: 2 checks this button,
     * 1 the line point button and 0 the soft point button. For a value in 0..2 exactly one of them
     * is checked; for any other value none is.
     */
    public class EdgePointUpdater extends HclUpdater {
        @Override
        protected void modifyUI(IControl ctrl, int index) {
            Button button = (Button)ctrl;
            if(null == button) return;

            if(!button.getToggle()) button.setToggle(true);
            button.setChecked(mActivity.mHclViewLayout.app.getSegmentPointType() == 2);
        }
    }

    public class LinePointUpdater extends HclUpdater {
        @Override
        protected void modifyUI(IControl ctrl, int index) {
            Button button = (Button)ctrl;
            if(null == button) return;

            if(!button.getToggle()) button.setToggle(true);
            button.setChecked(mActivity.mHclViewLayout.app.getSegmentPointType() == 1);
        }
    }

    public class SoftPointUpdater extends HclUpdater {
        @Override
        protected void modifyUI(IControl ctrl, int index) {
            Button button = (Button)ctrl;
            if(null == button) return;

            if(!button.getToggle()) button.setToggle(true);
            button.setChecked(mActivity.mHclViewLayout.app.getSegmentPointType() == 0);
        }
    }

    /**
     * Enabling follows isSegmentEditEnabled; modifyUI is left to the base.
     */
    public class SegmentEditUpdater extends HclUpdater {
        @Override
        public boolean checkEnable(IControl ctrl, int index) {
            return mActivity.mHclViewLayout.app.isSegmentEditEnabled();
        }
    }

    /**
     * Reads the activity from FrameEngine instead of mActivity and returns early when there is
     * none.
     */
    public class SnapToGridlinesUpdater extends HclUpdater {
        @Override
        protected void modifyUI(IControl ctrl, int index) {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(null == activity) return;

            Button button = (Button)ctrl;
            if(null == button) return;

            // Made visible on every refresh, so hiding the button elsewhere is undone here.
            button.setControlVisible(View.VISIBLE);
            if(!button.getToggle()) button.setToggle(true);
            // Snap to gridlines and snap to shapes share IsToggleGridUpdate and differ only in the
            // key, 45587 here and 45586 for shapes.
            button.setChecked(activity.mHclViewLayout.app.IsToggleGridUpdate(45587));
        }
    }

    public class SnapToShapesUpdater extends HclUpdater {
        @Override
        protected void modifyUI(IControl ctrl, int index) {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(null == activity) return;

            Button button = (Button)ctrl;
            if(null == button) return;

            button.setControlVisible(View.VISIBLE);
            if(!button.getToggle()) button.setToggle(true);
            button.setChecked(activity.mHclViewLayout.app.IsToggleGridUpdate(45586));
        }
    }

    /**
     * The alignment, rotation and flip updaters add nothing to HclUpdater; each is a separate type
     * with the base behaviour unchanged.
     */
    public class AlignLeftUpdater extends HclUpdater {}

    public class AlignCenterUpdater extends HclUpdater {}

    public class AlignRightUpdater extends HclUpdater {}

    public class AlignTopUpdater extends HclUpdater {}

    public class AlignMiddleUpdater extends HclUpdater {}

    public class AlignBottomUpdater extends HclUpdater {}

    public class AlignHorizSpaceEqualUpdater extends HclUpdater {}

    public class AlignVertSpaceEqualUpdater extends HclUpdater {}

    public class Rotate270Updater extends HclUpdater {}

    public class Rotate90Updater extends HclUpdater {}

    public class FlipYUpdater extends HclUpdater {}

    public class FlipXUpdater extends HclUpdater {}

    /**
     * The effect buttons are checked when the selection lacks the effect: 45461 here, 45462
     * reflection, 45463 glow, 45464 soft edge. The matching list updaters test the same ids before
     * clearing their selection.
     */
    public class NoShapeShadowUpdater extends HclUpdater {
        @Override
        protected void modifyUI(IControl ctrl, int index) {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(null == activity) return;

            Button button = (Button)ctrl;
            if(null == button) return;

            if(!button.getToggle()) button.setToggle(true);
            // Negated, so the button is checked exactly when IsContainsShapesEffect(45461) returns
            // false.
            button.setChecked(!activity.mHclViewLayout.app.IsContainsShapesEffect(45461));
        }
    }

    /**
     * Same pattern as the shadow button, keyed on effect 45462.
     */
    public class NoShapeReflectionUpdater extends HclUpdater {


        @Override
        protected void modifyUI(IControl ctrl, int index) {

            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(null == activity) return;

            Button button = (Button)ctrl;
            if(null == button) return;

            if(!button.getToggle()) button.setToggle(true);
            button.setChecked(!activity.mHclViewLayout.app.IsContainsShapesEffect(45462));
        }
    }

    /**
     * Same pattern as the shadow button, keyed on effect 45463.
     */
    public class NoShapeGlowUpdater extends HclUpdater {


        @Override
        protected void modifyUI(IControl ctrl, int index) {

            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(null == activity) return;

            Button button = (Button)ctrl;
            if(null == button) return;

            if(!button.getToggle()) button.setToggle(true);
            button.setChecked(!activity.mHclViewLayout.app.IsContainsShapesEffect(45463));
        }
    }

    /**
     * Same pattern as the shadow button, keyed on effect 45464.
     */
    public class NoShapeSoftEdgeUpdater extends HclUpdater {
        @Override
        protected void modifyUI(IControl ctrl, int index) {

            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(null == activity) return;

            Button button = (Button)ctrl;
            if(null == button) return;

            if(!button.getToggle()) button.setToggle(true);
            button.setChecked(!activity.mHclViewLayout.app.IsContainsShapesEffect(45464));
        }
    }

    /**
     * Bevel is tested differently. The button is checked when the UI index for 45626 is -1, the
     * same index ShapeBevelListUpdater maps into its list.
     */
    public class NoShapeBevelUpdater extends HclUpdater {

        @Override
        protected void modifyUI(IControl ctrl, int index) {

            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(null == activity) return;

            Button button = (Button)ctrl;
            if(null == button) return;

            if(!button.getToggle()) button.setToggle(true);
            button.setChecked(activity.mHclViewLayout.app.getShapeEffectUIIndex(45626) == -1);
        }
    }

    /**
     * Group, ungroup and ordering updaters rely entirely on HclUpdater.
     */
    public class GroupUpdater extends HclUpdater {}

    public class UngroupUpdater extends HclUpdater {}

    public class OrderFirstUpdater extends HclUpdater {}

    public class OrderFrontUpdater extends HclUpdater {}

    public class OrderLastUpdater extends HclUpdater {}

    public class OrderBackUpdater extends HclUpdater {}

    /**
     * Derived from HclBaseUpdater; when mActivity is null the control stays enabled rather than
     * disabled, as in the other HclBaseUpdater checks here.
     */
    public class AlignGroupUpdater extends HclBaseUpdater {
        @Override
        public boolean checkEnable(IControl ctrl, int index) {
            if(mActivity != null) {
                return mActivity.mHclViewLayout.app.ObjectEditEnable();
            }
            return true;
        }
    }

    public class GroupMenuUpdater extends HclBaseUpdater {
        @Override
        public boolean checkEnable(IControl ctrl, int index) {
            if(mActivity != null) {
                HclDoc hclDoc = mActivity.mHclViewLayout.doc;
                // Asks the document's native layer, through its handle, whether grouping is
                // possible.
                return hclDoc.nativeIsGroupingEnabled(hclDoc.handle);
            }
            return true;
        }
    }

    /**
     * Same shape as the grouping check, asking nativeIsRotateEnabled instead.
     */
    public class RotateGroupUpdater extends HclBaseUpdater {
        @Override
        public boolean checkEnable(IControl ctrl, int index) {
            if(mActivity != null) {
                HclDoc hclDoc = mActivity.mHclViewLayout.doc;
                return hclDoc.nativeIsRotateEnabled(hclDoc.handle);
            }
            return true;
        }
    }

    /**
     * Enables the list only while action 45460 is enabled, then selects the current soft edge
     * preset. If the control is not a List, only the enabled state changes.
     */
    public class ShapeSoftEdgeListUpdater extends HclUpdater {
        @Override
        protected void modifyUI(IControl ctrl, int index) {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(null == activity) return;

            if(!activity.mHclViewLayout.app.isActionEnabled(45460)){
                ctrl.setControlEnabled(false);
            } else{
                ctrl.setControlEnabled(true);
            }

            List list = null;
            if(ctrl instanceof List) {
                list = (List)ctrl;
            }
            if(null == list) return;

            // Without soft edge effect 45464 nothing is selected; otherwise the engine's UI index
            // for 45566 picks the item, passed on without a range check.
            if(!activity.mHclViewLayout.app.IsContainsShapesEffect(45464)) {
                list.setSelectedIndex(-1);
                return;
            }
            list.setSelectedIndex(activity.mHclViewLayout.app.getShapeEffectUIIndex(45566));
        }
    }

    /**
     * Same as the soft edge list but keyed on effect 45462 and UI index 45564. The control is cast
     * directly, so it must be a List, and enabling is not touched.
     */
    public class ShapeReflectionListUpdater extends HclUpdater {
        @Override
        protected void modifyUI(IControl ctrl, int index) {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(null == activity) return;

            List list = (List)ctrl;
            if(null == list) return;

            if(!activity.mHclViewLayout.app.IsContainsShapesEffect(45462)) {
                list.setSelectedIndex(-1);
                return;
            }
            list.setSelectedIndex(activity.mHclViewLayout.app.getShapeEffectUIIndex(45564));
        }
    }

    /**
     * Selects the bevel preset from the engine's UI index for 45626, after remapping it to list
     * order.
     */
    public class ShapeBevelListUpdater extends HclUpdater {
        @Override
        protected void modifyUI(IControl ctrl, int index) {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            List list = null;

            if(ctrl instanceof List) {
                list = (List)ctrl;
            }

            if(null == list) return;

            // Stays -1 for any engine value without a case, including -1 and 3, which clears the
            // selection.
            int index_ = -1;
            int styleType = activity.mHclViewLayout.app.getShapeEffectUIIndex(45626);
            // 엔진의 효과 인덱스를 목록 순서에 맞게 변환
            switch(styleType) {
                case 0:
                    index_ = 0;
                    break;
                case 1:
                    index_ = 2;
                    break;
                case 2:
                    index_ = 3;
                    break;
                case 4:
                    index_ = 4;
                    break;
                case 5:
                    index_ = 1;
                    break;
            }

            // For example, an engine value of 5 selects list item 1 and 1 selects item 2, while 0
            // and 4 keep their positions.
            list.setSelectedIndex(index_);
        }
    }

    /**
     * One updater serves the outer, inner and perspective shadow lists. The view id chooses which
     * UI index is read, and an id matching none of them leaves the list as set just above.
     */
    public class ShapeShadowListUpdater extends HclUpdater {
        @Override
        protected void modifyUI(IControl ctrl, int index) {
            // The plain Activity is handed to the string manager for id lookups; the HCell cast
            // reaches the engine.
            Activity activity = FrameEngine.getInstance().getFrameActivity();
            HCell activity_ = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(null == activity_) return;

            List list = null;

            list = (List)ctrl;
            if(null == list) return;

            // When shadow effect 45461 is absent the selection is cleared first, and the branch
            // below may still set an index from the engine.
            if(!activity_.mHclViewLayout.app.IsContainsShapesEffect(45461)) {
                list.setSelectedIndex(-1);
            }

            // View ids are resolved from their string names through the string manager on every
            // refresh.
            if(ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDC_OuterShadow}")) {
                list.setSelectedIndex(activity_.mHclViewLayout.app.getShapeEffectUIIndex(45561));
            } else if(ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDC_InnerShadow}")) {
                // Only the inner shadow list has its enabled state tied to action 45460, the same
                // action that gates the soft edge list.
                if(!activity_.mHclViewLayout.app.isActionEnabled(45460)){
                    ctrl.setControlEnabled(false);
                } else{
                    ctrl.setControlEnabled(true);
                }

                list.setSelectedIndex(activity_.mHclViewLayout.app.getShapeEffectUIIndex(45562));
            } else if(ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDC_PerspectiveShadow}")) {
                // Engine values 2, 3 and 4 are rotated to 3, 4 and 2 to match list order. For
                // example, 4 selects item 2, while 0, 1 and -1 pass through unchanged.
                int innerIndex = activity_.mHclViewLayout.app.getShapeEffectUIIndex(45563);
                if(innerIndex == 4) {
                    innerIndex = 2;
                } else if(innerIndex == 2) {
                    innerIndex = 3;
                } else if(innerIndex == 3) {
                    innerIndex = 4;
                }
                list.setSelectedIndex(innerIndex);
            }
        }
    }


    /**
     * Rebuilds the glow preset list from bitmaps the engine draws, then selects the current glow.
     */
    public class ShapeGlowListUpdater extends HclBaseUpdater {
        /**
         * Owner draw for one glow item. It paints its bitmap at the label's top-left, or fills the
         * label's bounds with a new Paint's default colour when no bitmap has been set.
         */
        public class ShapeGlowListItemDraw implements IOwnerDraw
        {
            Bitmap m_bitmap = null;
            private boolean checked;

            public boolean getChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }


            public void paint(IControl ctrl, Canvas canvas)
            {
                Label button = (Label)ctrl;
                if( button == null ) return;

                Paint pnt = new Paint();
                pnt.setStyle(Paint.Style.FILL);
                pnt.setAntiAlias(true);

                int bW = button.getWidth();
                int bH = button.getHeight();
                Rect rc = new Rect(0, 0, bW, bH);

                if(m_bitmap != null) {
                    canvas.drawBitmap(m_bitmap, 0, 0, null);
                } else {
                    canvas.drawRect(rc, pnt);
                }

            }

            /**
             * Stores the engine-drawn bitmap; the list updater sets it once per item before the
             * label is added to the list.
             */
            private Bitmap SetBitmap(Bitmap bitmap) {
                m_bitmap = bitmap;
                return m_bitmap;
            }
        }

        @Override
        public void modifyUI(IControl ctrl, int controlIndex) {

            // Only the call for control index 0 rebuilds the list; calls for any other index
            // return at once.
            if(controlIndex != 0) return;

            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(null == activity) return;

            List list ;

            list = (List)ctrl;
            if(null == list) return;

            ISkin skin = ctrl.getSkin();

            // Skin sizes are scaled by BitmapScalePercent. For example, 150 percent with an item
            // size of 40 gives items of 60 by 60 pixels.
            float nScale = (float)skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100.0f;

            int iItemW = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) * nScale);
            int iItemH = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) * nScale);

            // The caption resource holds one tooltip per line, split on newline, so item i takes
            // line i.
            String slotsCaption = activity.getResources().getString(R.string.IDS_EffectNeons);
            String[] slots_text;

            slots_text = null;

            if( slotsCaption != null )
                slots_text = slotsCaption.split("\n");

            int i = 0;

            // Existing items are removed first, so each refresh rebuilds the list from scratch.
            list.removeItemAll();

            list.setItemDefaultWidth(iItemW);
            list.setItemDefaultHeight(iItemH);

            // 엔진이 더 이상 그릴 항목이 없다고 할 때까지 추가
            for(i = 0; ; i++)
            {
                Label button ;

                button = new Label(ctrl.getViewContext(),FrameEngine.getInstance().getSkin());
                button.setContainerType(Attribute.ContainerType.List);

                button.setControlWidth(iItemW);
                button.setControlHeight(iItemH);

                Bitmap bitmap_ = Bitmap.createBitmap(iItemW, iItemH, Bitmap.Config.ARGB_8888);
                // The engine draws item i into the new bitmap and returns false once it has no
                // item i. The loop stops there, so the item count is whatever the engine supplies,
                // and the label and bitmap made on that last pass are never added.
                if(!mActivity.mHclViewLayout.app.onDrawGlowItem( bitmap_, i, iItemW, iItemH))
                {
                    break;
                }

                ShapeGlowListItemDraw draw = new ShapeGlowListItemDraw();
                draw.SetBitmap(bitmap_);
                button.setOwnerDraw(draw);
                list.addItem(button);

                // Items beyond the number of caption lines get no tooltip.
                if( i < slots_text.length )
                {
                    if( slots_text[i] != null )
                    {
                        list.getListItem(i).setToolTipText(slots_text[i]);
                    }
                }

            }

            // Six items per row.
            list.setColNum(6);

            // Selection is cleared when glow effect 45463 is absent; otherwise it is taken from UI
            // index 45565.
            if(!activity.mHclViewLayout.app.IsContainsShapesEffect(45463)) {
                list.setSelectedIndex(-1);
                return;
            }
            list.setSelectedIndex(activity.mHclViewLayout.app.getShapeEffectUIIndex(45565));
        }
    }


    /**
     * Rebuilds a fixed set of shape style tiles drawn by the engine and selects the current style.
     */
    public class ShapeStyleListUpdater extends HclBaseUpdater {

        /**
         * Same drawing rule as the glow item draw: bitmap at the origin, or else a filled
         * rectangle.
         */
        public class StyleListItemDraw implements IOwnerDraw
        {
            Bitmap m_bitmap = null;
            private boolean checked;

            public boolean getChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }


            public void paint(IControl ctrl, Canvas canvas)
            {
                Label button = (Label)ctrl;
                if( button == null ) return;

                Paint pnt = new Paint();
                pnt.setStyle(Paint.Style.FILL);
                pnt.setAntiAlias(true);

                int bW = button.getWidth();
                int bH = button.getHeight();
                Rect rc = new Rect(0, 0, bW, bH);

                if(m_bitmap != null) {
                    canvas.drawBitmap(m_bitmap, 0, 0, null);
                } else {
                    canvas.drawRect(rc, pnt);
                }

            }

            private Bitmap SetBitmap(Bitmap bitmap) {
                m_bitmap = bitmap;
                return m_bitmap;
            }
        }


        @Override
        public void modifyUI(IControl ctrl, int controlIndex) {
            // As with the glow list, only control index 0 rebuilds.
            if(controlIndex != 0) return;

            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(null == activity) return;

            List list ;
            list = (List) ctrl;
            if (list == null)
                return;

            ISkin skin = ctrl.getSkin();

            float nScale = (float) skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100.0f;

            int iItemW = (int) (skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) * nScale);
            int iItemH = (int) (skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) * nScale);

            // Half the display density is passed to the tile renderer; for example, density 3.0
            // gives 1.5.
            float nDensity = DisplayUtil.getDensity() / 2.0f;
            String slotsCaption = activity.getResources().getString(R.string.IDS_ShapeStyles);

            String[] slots_text;

            slots_text = null;

            if (slotsCaption != null)
                slots_text = slotsCaption.split("\n");

            int i = 0;

            list.removeItemAll();

            list.setItemDefaultWidth(iItemW);
            list.setItemDefaultHeight(iItemH);


            // Exactly 42 tiles are built whatever the engine draws, unlike the glow list, which
            // stops when the engine reports no more items.
            for (i = 0; i < 42; i++) {
                Label button;
                button = new Label(list.getContext(),list.getSkin());
                button.setContainerType(Attribute.ContainerType.List);
                button.setControlWidth(iItemW);
                button.setControlHeight(iItemH);

                Bitmap bitmap_ = Bitmap.createBitmap(iItemW, iItemH, Bitmap.Config.ARGB_8888);

                mActivity.mHclViewLayout.app.getShapeStyleTileImage(bitmap_, i, iItemW, iItemH, nDensity);

                StyleListItemDraw draw = new StyleListItemDraw();
                draw.SetBitmap(bitmap_);
                button.setOwnerDraw(draw);

                list.addItem(button);

                if (i < slots_text.length) {
                    if (slots_text[i] != null) {
                        list.getListItem(i).setToolTipText(slots_text[i]);
                    }
                }
            }
            list.setColNum(6);

            // Selects the engine's current style index as reported by getShapeStyleIndex.
            list.setSelectedIndex(activity.mHclViewLayout.app.getShapeStyleIndex());
        }
    }

    /**
     * Fills the bright and dark gradient lists inside a two-panel group and marks the current
     * gradient.
     */
    public class GradationBrushGroupUpdater extends HclBaseUpdater {
        @Override
        public void modifyUI(IControl ctrl, int controlIndex) {

            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(null == activity) return;

            LinearPanel group = (LinearPanel)ctrl;

            if(null == group) return;

            // Expects exactly two children, bright first and dark second; any other count leaves
            // the group untouched.
            if(group.getCount() != 2) return;

            ListContainer containerBright = (ListContainer)group.getAt(0);
            ListContainer containerDark = (ListContainer)group.getAt(1);
            if(null == containerBright || null == containerDark) return;

            // Read once and applied to every visible list below.
            int currGradindex = activity.mHclViewLayout.app.GetGradationIndex();

            containerBright.setControlVisible(View.VISIBLE);
            containerDark.setControlVisible(View.VISIBLE);
            containerBright.setCaption(activity.getResources().getString(R.string.IDS_BrightGradationBrushList));
            containerDark.setCaption(activity.getResources().getString(R.string.IDS_DarkGradationBrushList));

            // When the engine reports a single gradient group, only the first container shows,
            // under the generic caption, and the dark one is hidden.
            if(activity.mHclViewLayout.app.GetGradientGroupCount() == 1)
            {
                containerBright.setCaption(activity.getResources().getString(R.string.IDS_GradationBrushList));
                containerDark.setControlVisible(View.GONE);
            }

            // Each container must hold exactly one list in its body, or nothing below runs.
            if(containerBright.getBodyPanel().getCount() != 1 || containerDark.getBodyPanel().getCount() != 1) return;

            List listBright = (List)containerBright.getBodyPanel().getAt(0);
            List listDark = (List)containerDark.getBodyPanel().getAt(0);
            if(null == listBright || null == listDark) return;

            ISkin skin = ctrl.getSkin();

            Rect padding = listBright.getSkin().getListItemPaddingRect();
            float nScale = (float)skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100.0f;

            // 비트맵 크기는 항목 여백을 뺀 크기
            int iBitmapW = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) - padding.left - padding.right;
            // Bitmaps use the unscaled item size minus padding, while labels use the scaled size.
            // For example, size 40 with padding 4 on each side gives a 32 by 32 bitmap inside a 60
            // by 60 label at 150 percent.
            int iBitmapH = skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) - padding.top - padding.bottom;

            int iItemW = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) * nScale);
            int iItemH = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) * nScale);

            int idx;
            // idx picks the container and is also passed to onDrawGradientItem as the gradient
            // group to draw.
            for(idx = 0;idx < 2;idx++)
            {
                ListContainer container = (ListContainer)group.getAt(idx);
                if(null == container || container.getBodyPanel().getCount() != 1)	continue;

                List list = (List)container.getBodyPanel().getAt(0);
                if(null == list)	continue;

                // Every list is emptied, but only a visible one is refilled, so a hidden dark list
                // ends up empty.
                list.removeItemAll();
                list.setItemDefaultWidth(iItemW);
                list.setItemDefaultHeight(iItemH);
                if(container.getControlVisible() == View.VISIBLE)
                {
                    int i = 0;
                    // 18 items per group, laid out four per row.
                    for(i = 0; i < 18; i++)
                    {
                        Label button = new Label(list.getContext(),list.getSkin());
                        button.setContainerType(Attribute.ContainerType.List);
                        button.setControlWidth(iItemW);
                        button.setControlHeight(iItemH);

                        Bitmap bitmap = Bitmap.createBitmap(iBitmapW, iBitmapH, Bitmap.Config.ARGB_8888);
                        activity.mHclViewLayout.app.onDrawGradientItem( bitmap, idx, i, iBitmapW, iBitmapH);
                        // The bitmap goes straight onto the label through setBitmap rather than
                        // through an owner draw object.
                        button.setBitmap(bitmap);
                        list.addItem(button);
                    }
                    list.setColNum(4);

                    // An in-range index selects that item and switches the caption to the generic
                    // one; with two visible lists, index 5 selects item 5 in both. A negative or
                    // out-of-range index clears the selection.
                    if(currGradindex >= 0 && currGradindex < list.getCount())
                    {
                        list.setSelectedIndex(currGradindex);
                        container.setCaption(activity.getResources().getString(R.string.IDS_GradationBrushList));
                    }
                    else
                    {
                        list.setSelectedIndex(-1);
                    }
                }
            }
        }
    }


    /**
     * Adds nothing to HclBaseUpdater.
     */
    public class GradationBrushListUpdater extends HclBaseUpdater {}

    /**
     * Replaces the base enabling check entirely, so only the OLE selection test decides.
     */
    public class ShapeStyleUpdater extends HclUpdater {

        @Override
        public boolean checkEnable(IControl ctrl, int index) {
            // OLE 개체가 선택되어 있으면 비활성화
            if(mActivity.mHclViewLayout.view.GetSelectedTypeOLE())
            {
                return false;
            }

            return true;
        }

    }

    /**
     * The free-draw empty brush button is always enabled and follows the activity's recognize
     * setting. Any other button shows whether the engine reports an empty brush.
     */
    public class EmptyBrushUpdater extends HclUpdater {
        @Override
        protected void modifyUI(IControl ctrl, int index) {
            Button button = (Button)ctrl;
            if(null == button) return;

            if(!button.getToggle()) button.setToggle(true);

            int id = 0;
            id = FrameEngine.getInstance().getStringManager().getIdByString(mActivity, "{IDC_FreeDrawEmptyBrush}");
            if(ctrl.getViewId() == id) {
                button.setControlEnabled(true);
                button.setChecked( mActivity.IsRecognizeEmptyBrush() );
                return;
            }
            
            button.setChecked(mActivity.mHclViewLayout.app.IsEmptyBrush());
        }
    }

    /**
     * Checked when the default shape set has no pen item 40963, or when its 40971 item exists with
     * a 40962 value other than 1. A missing 40971 item or a value of 1 leaves it unchecked, and a
     * null pen set leaves it as it was.
     */
    public class EmptyPenUpdater extends HclUpdater {
        @Override
        protected void modifyUI(IControl ctrl, int index) {
            Button button = (Button)ctrl;
            if(null == button) return;

            if(!button.getToggle()) button.setToggle(true);


            HncParameterSet parentSet = ShapeActor.this.getDefaultShapeSet();
            if(parentSet.itemExists(40963)) {
                HncParameterSet penSet = parentSet.getItemSet(40963);
                if(null == penSet) return;
                if(!penSet.itemExists(40971) || penSet.getItemSet(40971).getInt(40962) == 1) {
                    button.setChecked(false);
                } else {
                    button.setChecked(true);
                }
            } else {
                button.setChecked(true);
            }
        }
    }


    /**
     * A negative CheckArrow result clears the selection; any other value is used directly as the
     * list index.
     */
    public class ArrowStyleListUpdater extends HclUpdater {
        @Override
        protected void modifyUI(IControl ctrl, int index) {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if(null == activity) return;

            List list = (List)ctrl;
            if(null == list) return;

            int val = activity.mHclViewLayout.app.CheckArrow();
            if( val < 0 ) {
                list.setSelectedIndex(-1);
                return;
            }

            list.setSelectedIndex(val);
        }

    }

    /**
     * Enables the arrow menu from ArrowEnabled; with no mActivity the control stays enabled.
     */
    public class ArrowStyleListMenuUpdater extends HclBaseUpdater {
        @Override
        public boolean checkEnable(IControl ctrl, int index) {
            if(mActivity != null){
                return mActivity.mHclViewLayout.app.ArrowEnabled();
            }
            return true;
        }
    }

    /**
     * Shows a fill colour. The free-draw button mirrors the recognize brush; others show the
     * engine fill colour for 45443 or, when that is zero, the default shape brush colour.
     */
    public class FillColorUpdater extends HclUpdater {
        @Override
        protected void modifyUI(IControl ctrl, int idx) {
            Integer fillColor = mActivity.mHclViewLayout.app.GetEngineShapesColorToRGB(45443);

        	ColorButton button = (ColorButton)ctrl;
        	if( button == null ) return;
        	

        	int id = 0;
        	id = FrameEngine.getInstance().getStringManager().getIdByString(mActivity, "{IDC_FreeDrawColorButton}");
        		
            if( ctrl.getViewId() == id )
            {
                button.setControlEnabled(true);
                // An empty recognize brush shows as no colour instead of a colour value.
                if( mActivity.IsRecognizeEmptyBrush() )
                {
                    button.setNoneColor(true);
                    return;
                }
                button.setColor(mActivity.GetRecognizeBrushColor());	
            	return;
            }
            else
            {
                // 엔진 색상값은 BGR 순서
                if(fillColor < 0) {
                    // A negative engine value shows no colour.
                    button.setNoneColor(true);
                } else if(fillColor > 0){
                    // The engine value keeps red in the low byte. For example, 0x0000FF becomes
                    // opaque red (255, 0, 0) and 0xFF0000 becomes opaque blue.
                    button.setColor(Color.argb(0xFF,
                            (fillColor >> 0) & 0xFF,
                            (fillColor >> 8) & 0xFF,
                            (fillColor >> 16) & 0xFF));
                }
                else {
                	// Zero falls back to the default shape set, so a value of exactly 0 never
                	// reaches the byte conversion above.
                	HncParameterSet currentDefaultSet = ShapeActor.this.getDefaultShapeSet();
                	
                	//기본값 셋팅
                	if(currentDefaultSet.itemExists(40962)) {
                		HncParameterSet brushSet = currentDefaultSet.getItemSet(40962);
                		 if(null == brushSet) return;
                		// A brush item 40962 of type 1 holds fill set 40963, whose colour set
                		// 40962 is rendered by the engine and converted by
                		// ShapeWSActor.UpdateUtil.convertColor. Any other type leaves the button
                		// colour as it was.
                		if(brushSet.getInt(40962) == 1) {
                			HncParameterSet fillSet = brushSet.getItemSet(40963);
                			if(fillSet.itemExists(40962)) {
                				HncParameterSet colorSet = fillSet.getItemSet(40962);
                				button.setColor(ShapeWSActor.UpdateUtil.convertColor(mActivity.mHclViewLayout.app.getRenderColor(colorSet.handle)));
                			}
                		}
                    }
                }
            }
        }

        @Override
        public boolean checkEnable(IControl ctrl, int index) {
            // Keeps the base result and also disables the button while an OLE object is selected.
            boolean bEnable = super.checkEnable(ctrl, index);
            if(bEnable && mActivity.mHclViewLayout.view.GetSelectedTypeOLE()) {
                return false;
            }
            return bEnable;
        }
    }

    /**
     * Outline colour follows the fill scheme. The free-draw button shows the recognize line
     * colour; others show the engine value for 45450: negative for none, positive as low-byte-red,
     * zero from defaults.
     */
    public class OutlineColorUpdater extends HclUpdater {
        @Override
        protected void modifyUI(IControl ctrl, int index) {
            ColorButton button= (ColorButton)ctrl;
            if(null == button) return;

            int id = 0;
            id = FrameEngine.getInstance().getStringManager().getIdByString(mActivity, "{IDC_FreeDrawOutlineColorButton}");

            if(ctrl.getViewId() == id) {
                button.setControlEnabled(true);
                button.setColor(mActivity.GetRecognizeLineColor());
                return;
            } else {
                Integer fillColor =  mActivity.mHclViewLayout.app.GetEngineShapesColorToRGB(45450);

                // 엔진 색상값은 BGR 순서
                if(fillColor < 0){
                    button.setNoneColor(true);
                } else if(fillColor > 0){
                    button.setColor(Color.argb(0xFF,
                            (fillColor >> 0) & 0xFF,
                            (fillColor >> 8) & 0xFF,
                            (fillColor >> 16) & 0xFF));
                } else {
                	HncParameterSet currentDefaultSet = ShapeActor.this.getDefaultShapeSet();
                	
                	//기본값 셋팅
                	if(currentDefaultSet.itemExists(40963)) {
                		HncParameterSet penSet = currentDefaultSet.getItemSet(40963);
                		
                		if(null == penSet) return;
                		
                		// The default outline colour sits one level deeper than the brush: pen
                		// 40963, then flag set 40971 whose 40962 value must be 1, then fill 40963
                		// and colour 40962.
                		if(penSet.itemExists(40971)) {
                			HncParameterSet flagSet = penSet.getItemSet(40971);
                			if(flagSet.getInt(40962) == 1) {
                				HncParameterSet fillSet = flagSet.getItemSet(40963);
                				if(fillSet.itemExists(40962)) {
                					HncParameterSet colorSet = fillSet.getItemSet(40962);
                					button.setColor(ShapeWSActor.UpdateUtil.convertColor(mActivity.mHclViewLayout.app.getRenderColor(colorSet.handle)));
                				}
                			}
                		}
                	}
                }
            }
        }
    }

    /**
     * Enabled exactly when no OLE object is selected; the base check is not used.
     */
    public class ShapeshadowUpdater extends HclUpdater {
        @Override
        public boolean checkEnable(IControl ctrl, int index)
        {
            if(!mActivity.mHclViewLayout.view.GetSelectedTypeOLE()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Selects the pen width entry matching either the free-draw line width or the default shape
     * pen width.
     */
    public class PenWidthStyleListUpdater extends HclUpdater {

        /**
         * Widths in points, in list order; each is exactly representable as a float, so the exact
         * comparison below can match a converted width.
         */
        float[] penWidthValueArray =
                {
                        0.25f, 0.5f, 0.75f, 1.0f, 1.5f, 2.25f, 3.0f, 4.5f, 6.0f
                };

        @Override
        protected void modifyUI(IControl ctrl, int index) {
            List list = (List)ctrl ;

            int viewId = ctrl.getViewId();
            int id = 0;
            id = FrameEngine.getInstance().getStringManager().getIdByString(mActivity, "{IDC_FreeDrawPenWidth}");

            if(viewId == id )
            {
                list.setControlEnabled(true);
                // Any exception is swallowed and falls through to clearing the selection.
                try {
                    // 선 두께는 EMU 단위(1pt = 12700)
                    float fWidth = (float) mActivity.GetRecognizeLineWidth() / 12700.0f;

                    for (int i = 0; i < penWidthValueArray.length; i++) {
                        // Exact matches only. For example, 19050 EMU is 1.5 pt and selects item 4,
                        // while 25400 EMU (2 pt) matches nothing and leaves the list unselected.
                        if( fWidth == penWidthValueArray[i] )
                        {
                            list.setSelectedIndex(i);
                            return ;
                        }
                    }
                }
                catch (Exception e) {
                }
                // Reached only when no width matched or an exception was thrown.
                list.setUnselectAll();
            }
            else
            {
                HncParameterSet parentSet = ShapeActor.this.getDefaultShapeSet();
                HncParameterSet penSet;

                try{

                    // Any exception while reading the width, including one from a null pen set,
                    // ends in the catch, and the list is then unselected.
                    penSet = parentSet.getItemSet(40963);

                    // Pen width item 40961 is read unsigned and converted from EMU to points the
                    // same way as above.
                    float fWidth = (float) penSet.getUInt(40961) / 12700.0f;

                    int i;
                    for(i=0; i<penWidthValueArray.length; i++)
                    {

                        if( fWidth == penWidthValueArray[i] )
                        {
                            list.setSelectedIndex(i);
                            return;
                        }
                    }
                }
                catch (Exception e) { }
                    list.setUnselectAll();
            }

        }

    }

    /**
     * Uses the default pen set's 40963 value directly as the dash list index; any exception, such
     * as one from a null pen set, unselects everything.
     */
    public class DashStyleListUpdater extends HclUpdater {
        @Override
        protected void modifyUI(IControl ctrl, int index) {
            HncParameterSet parentSet = ShapeActor.this.getDefaultShapeSet();
            List list = (List)ctrl;

            try {
                list.setSelectedIndex(parentSet.getItemSet(40963).getInt(40963));
            }
            catch (Exception e) {
                list.setUnselectAll();
            }
        }
    }

    /**
     * Sets the outline colour picker: the free-draw picker from the recognize line colour, any
     * other from the default shape pen colour.
     */
    public class SolidPenListUpdater extends HclUpdater {
        @Override
        protected void modifyUI(IControl ctrl, int index) {
            ColorPickerCtrl picker = (ColorPickerCtrl)ctrl;
            if(null == picker) return;

            if(ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mActivity, "{IDC_FreeDrawOutlineSolidPenList}")) {
                picker.setControlEnabled(true);
                picker.setColor(mActivity.GetRecognizeLineColor());
                return;
            }

            HncParameterSet currentDefaultSet = ShapeActor.this.getDefaultShapeSet();
            if(currentDefaultSet.itemExists(40963)) {
                HncParameterSet penSet = currentDefaultSet.getItemSet(40963);
                if(null == penSet) return;

                if(penSet.itemExists(40971)) {
                    HncParameterSet flagSet = penSet.getItemSet(40971);
                    if(flagSet.getInt(40962) == 1) {
                        HncParameterSet fillSet = flagSet.getItemSet(40963);
                        if(fillSet.itemExists(40962)) {
                            HncParameterSet colorSet = fillSet.getItemSet(40962);
                            picker.setColor(ShapeWSActor.UpdateUtil.convertColor(mActivity.mHclViewLayout.app.getRenderColor(colorSet.handle)));
                        }
                    } else {
                        // A flag value other than 1, like a missing pen item below, sets colour 8
                        // instead of a rendered colour.
                        picker.setColor(8);
                    }
                }
            } else {
                picker.setColor(8);
            }
            // Redrawn on every path except the free-draw return and the null pen set return.
            ctrl.invalidateView();
        }
    }

    /**
     * Brush colour picker, where an empty brush, whether free-draw or default, shows as
     * setColorIndex(-1, -1).
     */
    public class SolidBrushListUpdater extends HclUpdater {
        @Override
        protected void modifyUI(IControl ctrl, int index) {
            ColorPickerCtrl picker = (ColorPickerCtrl)ctrl;
            if(null == picker) return;

            if(ctrl.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(mActivity, "{IDC_FreeDrawSolidBrushList}")) {
                picker.setControlEnabled(true);
                int brushColor = mActivity.GetRecognizeBrushColor();
                if(mActivity.IsRecognizeEmptyBrush()) {
                    picker.setColorIndex(-1, -1);
                    return;
                }
                picker.setColor(brushColor);
                return;
            }

            HncParameterSet currentDefaultSet = ShapeActor.this.getDefaultShapeSet();
            if(currentDefaultSet.itemExists(40962)) {
                HncParameterSet brushSet = currentDefaultSet.getItemSet(40962);
                if(null == brushSet) return;

                if(brushSet.getInt(40962) == 1) {
                    HncParameterSet fillSet = brushSet.getItemSet(40963);
                    if(fillSet.itemExists(40962)) {
                        HncParameterSet colorSet = fillSet.getItemSet(40962);
                        picker.setColor(ShapeWSActor.UpdateUtil.convertColor(mActivity.mHclViewLayout.app.getRenderColor(colorSet.handle)));
                    }
                } else {
                    // A brush type other than 1, or no brush item at all, shows no colour.
                    picker.setColorIndex(-1, -1);
                }
            } else {
                picker.setColorIndex(-1, -1);
            }
            ctrl.invalidateView();
        }
    }

    /**
     * One updater serves the parallel, perspective and oblique 3D rotation lists; only the list
     * whose id matches the engine's rotation kind receives a selection.
     */
    public class Shape3DRotationListUpdater extends HclUpdater {

        @Override
        protected void modifyUI(IControl ctrl, int index)
        {
            Activity activity = FrameEngine.getInstance().getFrameActivity();

            int idParallelSet = FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDC_3dParallel}");
            int idPerspectiveSet = FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDC_3dPerspective}");
            int idObliqueSet = FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDC_3dOblique}");
            List list = null;

            list = (List)ctrl;
            if(list == null)
                return;

            HCell  hclActivity = (HCell) activity;
            int[] nSelectedArray = hclActivity.mHclViewLayout.app.getShape3dRotateIndex();

            // Every list is unselected first, so the lists of the other two kinds stay empty. For
            // example, [1, 3] selects item 3 in the perspective list only.
            list.setUnselectAll();
            // A null array or a kind of -1 leaves every list unselected.
            if(nSelectedArray == null || nSelectedArray[0] == -1)
                return;

            // [0] : 3D 회전 종류(평행, 원근, 빗각), [1] : 목록 인덱스
            switch (nSelectedArray[0])
            {
                case 0:	{
                    if(list.getViewId() == idParallelSet)
                        updateRotate3D(list,nSelectedArray[1]);
                    break;
                }
                case 1: {
                    if(list.getViewId() == idPerspectiveSet)
                        updateRotate3D(list,nSelectedArray[1]);
                    break;
                }
                case 2:	{
                    if(list.getViewId() == idObliqueSet)
                        updateRotate3D(list,nSelectedArray[1]);
                    break;
                }
            }

        }

        /**
         * Selects nRotateIndex when it lies in 0..count-1, and otherwise clears the list.
         */
        private void updateRotate3D( List list, int nRotateIndex ){
            if(nRotateIndex < 0 || nRotateIndex >= list.getCount() ){
                list.setUnselectAll();
            }
            else{
                list.setSelectedIndex( nRotateIndex );
            }
        }
    }


}
