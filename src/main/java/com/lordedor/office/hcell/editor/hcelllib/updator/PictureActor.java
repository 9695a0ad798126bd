/*
 * Updaters for the picture-format ribbon that read the current picture's effect state from the app
 * and show it as toggle checks, list selections or control visibility. Most fetch the HCell
 * activity from the frame engine and return unchanged when it is null. Effect keys are shared in
 * groups. Each "No..." button is checked when IsContainsShapesEffect reports no effect for its
 * key. Two lists split one key's getPictureEffectUIIndex value: one takes 0–99 directly, the other
 * takes 100 and up reduced by % 100. Any value outside a list's range selects index -1.
 */
package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.Context;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class PictureActor {
    public class PictureBorderStyleListUpdater extends HclUpdater { // 그림 테두리 스타일 업데이트
        @Override
        protected void modifyUI(IControl widget, int nPos) {
            // The activity comes from the frame engine rather than mActivity, and the cast
            // requires the current frame activity to be an HCell.
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null) return;
            // The selection is reset to -1 only when the app reports action 45521 enabled;
            // otherwise the list keeps its current selection.
            int nAction = 45521;
            if (!activity.mHclViewLayout.app.isActionEnabled(nAction))
                return;

            if (((List) widget) == null)
                return;
            ((List) widget).setSelectedIndex(-1);
        }
    }

    public class NoRecolorUpdater extends HclUpdater { // 재채색 업데이트
        @Override
        protected void modifyUI(IControl widget, int nPos) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return;
            Button btn = ((Button) widget);
            if (btn == null)
                return;
            if(btn.getToggle() == false)	// Toggle 타입의 버튼이 아니면 toggle 세팅
                btn.setToggle(true);
            // Checked when key 45528 holds no effect, the key both recolor lists below read.
            btn.setChecked(!activity.mHclViewLayout.app.IsContainsShapesEffect(45528));
        }
    }

    public class RecolorDuotoneListUpdater extends HclUpdater { // 이중 색조상 업데이트
        @Override
        protected void modifyUI(IControl widget, int nPos) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return;
            List list = ((List) widget);
            if(widget == null)
                return;

            // Only values of 100 and up select a duotone color, as nStyle % 100: 105 selects index
            // 5, 114 gives 14 and selects -1, and anything under 100, the range
            // RecolorDefaultListUpdater uses, selects -1.
            int nStyle = activity.mHclViewLayout.app.getPictureEffectUIIndex(45528);
            if(nStyle < 100) {
                list.setSelectedIndex(-1);
            }
            else {
                int color = nStyle % 100;
                if(color >= 14) {
                    list.setSelectedIndex(-1);
                }
                else {
                    list.setSelectedIndex(color);
                }
            }

        }
    }

    public class RecolorDefaultListUpdater extends HclUpdater { // 기본 리스트 업데이트
        @Override
        protected void modifyUI(IControl widget, int nPos) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return;
            List list = ((List) widget);
            if (list == null)
                return;

            int nStyle = activity.mHclViewLayout.app.getPictureEffectUIIndex(45528);
            // Only 0, 1 and 2 select an item; negatives and 3 to 99 select -1, and 100 and up
            // belong to the duotone list.
            if(nStyle < 0 || nStyle >= 100) {
                list.setSelectedIndex(-1);
            }
            else {
                if(nStyle >= 3)
                    list.setSelectedIndex(-1);
                else
                    list.setSelectedIndex(nStyle);
            }
        }
    }

    public class NoBrightnessUpdater extends HclUpdater { // 명도상 - 없음 업데이트
        @Override
        protected void modifyUI(IControl widget, int nPos) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return;
            Button btn = ((Button) widget);
            if (btn == null)
                return;
            if(btn.getToggle() == false)	// Toggle 타입의 버튼이 아니면 toggle 세팅
                btn.setToggle(true);
            // Checked when key 45529 holds no effect; BrightnessListUpdater and
            // DarknessListUpdater split that key's index between them.
            btn.setChecked(!activity.mHclViewLayout.app.IsContainsShapesEffect(45529));
        }
    }

    public class BrightnessListUpdater extends HclUpdater { // 명도
        @Override
        protected void modifyUI(IControl widget, int nPos) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return;
            List list = ((List) widget);
            if (list == null)
                return;

            // Brightness uses 0 to 6 directly: 4 selects index 4, while 7 or -1 select -1, and any
            // value of 100 or more is left to DarknessListUpdater and selects -1 here.
            int nStyle = activity.mHclViewLayout.app.getPictureEffectUIIndex(45529);
            if(nStyle < 100) {
                if (nStyle < 0) {
                    list.setSelectedIndex(-1);
                } else {
                    if (nStyle > 6)
                    {
                        list.setSelectedIndex(-1);
                    } else {
                        list.setSelectedIndex(nStyle);
                    }
                }
            }
            else {
                list.setSelectedIndex(-1);
            }
        }
    }

    public class NoContrastUpdater extends HclUpdater { // 명암비 - 없음 업데이트
        @Override
        protected void modifyUI(IControl widget, int nPos) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return;
            Button btn = ((Button) widget);
            if (btn == null)
                return;
            if(btn.getToggle() == false)	// Toggle 타입의 버튼이 아니면 toggle 세팅
                btn.setToggle(true);
            // Checked when key 45530 holds no effect, the key shared by the high- and low-contrast
            // lists.
            btn.setChecked(!activity.mHclViewLayout.app.IsContainsShapesEffect(45530));
        }
    }

    public class HighContrastListUpdater extends HclUpdater { // 명암비 업데이트
        @Override
        protected void modifyUI(IControl widget, int nPos) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return;
            List list = ((List) widget);
            if (list == null)
                return;

            // High contrast uses 0 to 6 directly; negatives, 7 to 99 and values of 100 and up
            // select -1.
            int nStyle = activity.mHclViewLayout.app.getPictureEffectUIIndex(45530);
            if(nStyle < 0 || nStyle >= 100) {
                list.setSelectedIndex(-1);
            }
            else {
                if(nStyle > 6)
                    list.setSelectedIndex(-1);
                else
                    list.setSelectedIndex(nStyle);
            }
        }
    }

    public class LowContrastListUpdater extends HclUpdater { // 명암비 업데이트
        @Override
        protected void modifyUI(IControl widget, int nPos) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return;
            List list = ((List) widget);
            if (list == null)
                return;

            int nStyle = activity.mHclViewLayout.app.getPictureEffectUIIndex(45530);
            if(nStyle < 100) {
                list.setSelectedIndex(-1);
            }
            else {
                // Low contrast takes the 100-and-up range of the same key: 103 selects index 3,
                // 107 gives 7 and selects -1, and anything under 100 selects -1.
                int contrast = nStyle % 100;
                if(contrast > 6) {
                    list.setSelectedIndex(-1);
                }
                else {
                    list.setSelectedIndex(contrast);
                }
            }
        }
    }

    public class DarknessListUpdater extends HclUpdater { // 밝기 업데이트
        @Override
        protected void modifyUI(IControl widget, int nPos) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return;
            List list = ((List) widget);
            if (list == null)
                return;

            int nStyle = activity.mHclViewLayout.app.getPictureEffectUIIndex(45529);
            if(nStyle < 100) {
                list.setSelectedIndex(-1);
            }
            else {
                // Reads key 45529 like BrightnessListUpdater but takes the other half: 102 selects
                // index 2, 109 selects -1, and anything under 100 selects -1.
                int darkness = nStyle % 100;
                if(darkness > 6) {
                    list.setSelectedIndex(-1);
                }
                else {
                    list.setSelectedIndex(darkness);
                }
            }
        }
    }

    public class PictureBorderStyleNoneUpdater extends HclUpdater { // 그림 테두리 스타일 [없음] Actor
        @Override
        protected void modifyUI(IControl widget, int nPos) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return;

            Button btn = ((Button) widget);
            if (btn == null)
                return;
            if(btn.getToggle() == false)	// Toggle 타입의 버튼이 아니면 toggle 세팅
                btn.setToggle(true);
            // Checked when key 45461 reports no border effect on the picture.
            btn.setChecked(!activity.mHclViewLayout.app.IsContainsShapesEffect(45461));
        }
    }

    public class CropUpdater extends HclUpdater { // 자르기 Actor
        @Override
        protected void modifyUI(IControl widget, int nPos) {
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
            if (activity == null)
                return;

            Button btn = ((Button) widget);
            if (btn == null)
                return;
            if(btn.getToggle() == false)	// Toggle 타입의 버튼이 아니면 toggle 세팅
                btn.setToggle(true);
            btn.setChecked(activity.mHclViewLayout.app.isCropEditorMode());
            // Checked state follows crop editor mode, while the enabled state is set here directly
            // from whether the app reports the image as croppable.
            btn.setEnabled(activity.mHclViewLayout.app.isCropPossibleImage());
        }
    }

    /**
     * Implements IUpdater directly instead of extending HclUpdater, taking the activity from the
     * control's view context; it sets only visibility and has none of the base updater's enable or
     * UI steps.
     */
    public class EffectPictureUpdater implements IUpdater { // 그림 효과 Actor
        @Override
        public void updateView(IControl GUIObject, int pos) {
            Context frameActivity = GUIObject.getViewContext();
            if (frameActivity == null) return;
            HCell activity = (HCell) frameActivity;

            // Selected type 2 shows the control at once without querying any action.
            if (activity.mHclViewLayout.view.GetSelectedType() == 2)
            {
                GUIObject.setControlVisible(View.VISIBLE);// 보이기
                return;
            }

            new HncParameterSet(32804);
            // Action 45502 fills a parameter set built from its own set id through isDefault; the
            // action is released right after, and only the filled set is inspected.
            HclAppAction pAction = activity.mHclViewLayout.createAction(45502);
            HncParameterSet pResultParameterSetItem = new HncParameterSet(pAction.getSetId());
            pAction.isDefault(pResultParameterSetItem);
            pAction.release();

            // 이미지 브러시인 경우에만 보이기
            if(ShapeWSActor.UpdateUtil.IsImageBrush(pResultParameterSetItem))
            {
                // Visible only when the set describes an image brush; every other case falls
                // through to GONE, which also removes the control from layout.
                GUIObject.setControlVisible(View.VISIBLE);// 보이기
                return;
            }

            GUIObject.setControlVisible(View.GONE);// 감추기
        }
    }
}
