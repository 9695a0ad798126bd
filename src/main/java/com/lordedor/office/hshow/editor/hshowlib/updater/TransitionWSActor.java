/*
 * Keeps the transition panel's controls in step with the transition state of the HShow that owns
 * them: the effect list, the direction combo, the duration spin, the preview check, and the
 * apply-all and play buttons. Each nested updater handles one control in the same way. It casts
 * the control, takes its view context as an HShow, and disables the control and stops when
 * transitions are off. Otherwise it reads getTransitionInfo, whose slots 0, 1 and 2 hold the
 * effect id, the saved direction value and the duration. No field holds state, so every refresh
 * reads fresh values from HShow. getUiDirectionIndex turns a saved direction value into a combo
 * position, so its per-case order must match the order in which the combo updater adds items.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.slideshow.transition.HslTransitionHShowDef;

/**
 * Declares no fields. The updaters are non-static inner classes, so each needs an enclosing
 * TransitionWSActor instance, and the combo updater calls getUiDirectionIndex on that instance.
 */
public class TransitionWSActor implements IUpdater {

    /**
     * Enables the effect list, selects the entry for the current effect id and scrolls to it, with
     * a phone or new tablet layout tweak applied first.
     */
    public class TransitionListUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl c) {
            List l = (List) c;
            if (l == null)
                return;
            Context viewContext = c.getViewContext();
            if (viewContext == null)
                return;

            // The view context must be an HShow, or this cast throws ClassCastException. The same
            // cast holds in every updater below.
            HShow hShowTemp = (HShow) viewContext;
            // When transitions are off, the list is disabled and keeps whatever selection it had,
            // because the selection code below is skipped.
            if (!hShowTemp.isTransitionEnable()) {
                l.setControlEnabled(false);
                return;
            }
            l.setControlEnabled(true);

            // Only slot 0 is read here, so the array must have at least one element.
            int[] transitionInfo = hShowTemp.getTransitionInfo();
            int effectId = transitionInfo[0];
            // The id 100 is shown as effect 12. The combo and spin updaters do the same remap, so
            // all three controls treat the two ids as one effect.
            if (effectId == 100)
                effectId = 12;



            // indexOfTransitionId turns an effect id into a list position. A negative result means
            // the id is unknown, and the next line then falls back to the position of id 12.
            int effectIndex = HslTransitionHShowDef
                    .indexOfTransitionId(effectId);
            if (effectIndex < 0) // 지정된 트랜지션이 없는 경우 12번 트랜지션으로 선택한다.
                effectIndex = HslTransitionHShowDef.indexOfTransitionId(12);

            //phone layout add transition scaling.
            if (l.getSkin().isPhoneUI() || l.getSkin().isTabletNewUI()) {
                // These layout settings are applied only in the phone or new tablet branch;
                // otherwise the list keeps its current column count, scale and font size. The font
                // size from the skin is cast to int, so a size such as 13.7 becomes 13.
                l.setColNum(3);
                l.setScaleRate(0.8f);
                float size = l.getSkin().getSize(SizeInfo.Type.BackgroundListItemFontSize);
                l.setFontSizeDp((int) size);
            }

            // The item is selected first and then scrolled to, so the highlighted entry is brought
            // into view.
            l.setSelectedIndex(effectIndex);
            l.scrollToIndex(effectIndex);

        }
    }

    //약속 지키지 않을 경우 콤보 렌더러에서 동기화가 맞지 않아서 문제가 발생한다.
    public int getUiDirectionIndex(int aEffectId, int aSavedDirectionType) {
        // Maps a direction category (0 to 20) and a saved direction value to a zero-based combo
        // position. Each case lists the saved values in the same order the combo updater adds that
        // category's items. If the value has no match, or the category is outside 0 to 20,
        // dirIndex stays or becomes -1, and the check at the end turns it into 0.
        int savedDirectionType = aSavedDirectionType;

        // ConvertDirectionIndex
        int dirIndex = -1;
        switch (aEffectId) {
            case 0:
            {
                dirIndex = 0;
            }
            break;
            case 1:
            {
                // Category 1 accepts four saved values. For example, a saved value of 8 gives
                // index 2, which selects the third item added for category 1, ToTop.
                if (savedDirectionType == 2)
                    dirIndex = 0;
                else if (savedDirectionType == 1)
                    dirIndex = 1;
                else if (savedDirectionType == 8)
                    dirIndex = 2;
                else if (savedDirectionType == 4)
                    dirIndex = 3;
            }
            break;
            case 2:
            {
                if (savedDirectionType == 32)
                    dirIndex = 0;
                else if (savedDirectionType == 16)
                    dirIndex = 1;
                else if (savedDirectionType == 128)
                    dirIndex = 2;
                else if (savedDirectionType == 64)
                    dirIndex = 3;
            }
            break;
            case 3:
            {
                if (savedDirectionType == 2)
                    dirIndex = 0;
                else if (savedDirectionType == 1)
                    dirIndex = 1;
                else if (savedDirectionType == 8)
                    dirIndex = 2;
                else if (savedDirectionType == 4)
                    dirIndex = 3;
                else if (savedDirectionType == 32)
                    dirIndex = 4;
                else if (savedDirectionType == 16)
                    dirIndex = 5;
                else if (savedDirectionType == 128)
                    dirIndex = 6;
                else if (savedDirectionType == 64)
                    dirIndex = 7;
            }
            break;
            case 4:
            {
                if (savedDirectionType == 2048)
                    dirIndex = 0;
                else if (savedDirectionType == 1024)
                    dirIndex = 1;
            }
            break;
            case 5:
            {
                if (savedDirectionType == 256)
                    dirIndex = 0;
                else if (savedDirectionType == 512)
                    dirIndex = 1;
            }
            break;
            case 6:
            {
                // Category 6 uses the consecutive values 41 to 44, so each index is simply the
                // saved value minus 41. Category 8 uses 33 to 40, category 9 uses 45 to 49, and
                // category 10 uses 50 to 57, in the same pattern.
                if (savedDirectionType == 41)
                    dirIndex = 0;
                else if (savedDirectionType == 42)
                    dirIndex = 1;
                else if (savedDirectionType == 43)
                    dirIndex = 2;
                else if (savedDirectionType == 44)
                    dirIndex = 3;
            }
            break;
            case 7:
            {
                if (savedDirectionType == 16)
                    dirIndex = 0;
                else if (savedDirectionType == 17)
                    dirIndex = 1;
            }
            break;
            case 8:
            {
                if (savedDirectionType == 33)
                    dirIndex = 0;
                else if (savedDirectionType == 34)
                    dirIndex = 1;
                else if (savedDirectionType == 35)
                    dirIndex = 2;
                else if (savedDirectionType == 36)
                    dirIndex = 3;
                else if (savedDirectionType == 37)
                    dirIndex = 4;
                else if (savedDirectionType == 38)
                    dirIndex = 5;
                else if (savedDirectionType == 39)
                    dirIndex = 6;
                else if (savedDirectionType == 40)
                    dirIndex = 7;
            }
            break;
            case 9:
            {
                if (savedDirectionType == 45)
                    dirIndex = 0;
                else if (savedDirectionType == 46)
                    dirIndex = 1;
                else if (savedDirectionType == 47)
                    dirIndex = 2;
                else if (savedDirectionType == 48)
                    dirIndex = 3;
                else if (savedDirectionType == 49)
                    dirIndex = 4;
            }
            break;
            case 10:
            {
                if (savedDirectionType == 50)
                    dirIndex = 0;
                else if (savedDirectionType == 51)
                    dirIndex = 1;
                else if (savedDirectionType == 52)
                    dirIndex = 2;
                else if (savedDirectionType == 53)
                    dirIndex = 3;
                else if (savedDirectionType == 54)
                    dirIndex = 4;
                else if (savedDirectionType == 55)
                    dirIndex = 5;
                else if (savedDirectionType == 56)
                    dirIndex = 6;
                else if (savedDirectionType == 57)
                    dirIndex = 7;
            }
            break;
            case 11:
            {
                if (savedDirectionType == 9)
                    dirIndex = 0;
                else if (savedDirectionType == 10)
                    dirIndex = 1;
            }
            break;
            case 12:
            {
                if (savedDirectionType == 1)
                    dirIndex = 0;
                else if (savedDirectionType == 2)
                    dirIndex = 1;
                else if (savedDirectionType == 3)
                    dirIndex = 2;
                else if (savedDirectionType == 4)
                    dirIndex = 3;
            }
            break;
            case 13:
            {
                if (savedDirectionType == 1)
                    dirIndex = 0;
                else if (savedDirectionType == 2)
                    dirIndex = 1;
                else if (savedDirectionType == 3)
                    dirIndex = 2;
                else if (savedDirectionType == 4)
                    dirIndex = 3;
            }
            break;
            case 14:
            {
                // In category 14 the order is reversed: saved value 2 gives index 0 (ToLeft) and
                // saved value 1 gives index 1 (ToRight).
                if (savedDirectionType == 1)
                    dirIndex = 1;
                else if (savedDirectionType == 2)
                    dirIndex = 0;
            }
            break;
            case 15:
            {
                if (savedDirectionType == 11)
                    dirIndex = 0;
                else if (savedDirectionType == 12)
                    dirIndex = 1;
            }
            break;
            case 16:
            {

                if (savedDirectionType == 58)
                    dirIndex = 0;
                else if (savedDirectionType == 59) // 약속을 지켜라!
                    dirIndex = 1;
                else if (savedDirectionType == 60)
                    dirIndex = 2;
                else if (savedDirectionType == 61)
                    dirIndex = 3;
            }
            break;
            case 17:
            {
                if (savedDirectionType == 62)
                    dirIndex = 0;
                else if (savedDirectionType == 63)
                    dirIndex = 1;
                else if (savedDirectionType == 64)
                    dirIndex = 2;
                else if (savedDirectionType == 65)
                    dirIndex = 3;
            }
            break;
            case 18:
            {
                if (savedDirectionType == 1)
                    dirIndex = 0;
                else if (savedDirectionType == 2)
                    dirIndex = 1;
                else if (savedDirectionType == 3)
                    dirIndex = 2;
                else if (savedDirectionType == 4)
                    dirIndex = 3;
            }
            break;
            case 19:
            {
                // In category 19 the first four values map in order, but the last four are 6, 7, 8
                // and then 5. So a saved value of 5 gives index 7, the eighth item added,
                // ToLeftBottom.
                if (savedDirectionType == 1)
                    dirIndex = 0;
                else if (savedDirectionType == 2)
                    dirIndex = 1;
                else if (savedDirectionType == 3)
                    dirIndex = 2;
                else if (savedDirectionType == 4)
                    dirIndex = 3;
                else if (savedDirectionType == 6)
                    dirIndex = 4;
                else if (savedDirectionType == 7)
                    dirIndex = 5;
                else if (savedDirectionType == 8)
                    dirIndex = 6;
                else if (savedDirectionType == 5)
                    dirIndex = 7;
            }
            break;
            case 20:
            {
                // In category 20 the higher saved value comes first: 12 gives index 0 and 11 gives
                // index 1.
                if (savedDirectionType == 12)
                    dirIndex = 0;
                else if (savedDirectionType == 11)
                    dirIndex = 1;
            }
            break;
            default: {
                dirIndex = -1;
            }
            break;
        }

        // Any failed lookup falls back to the first combo item and is only logged, so callers
        // always get a valid, non-negative position.
        if (dirIndex < 0) {
            dirIndex = 0;
            Log.d("Transi", "Dir Index1 Error!!~");
        }
        return dirIndex;
    }

    /**
     * Rebuilds the direction combo's items for the category of the current effect, then selects
     * the entry for the saved direction. The combo is rebuilt on every call, so a new effect
     * always gets its own item list.
     */
    public class TransitionDirComboUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl c) {
            Combo combo = (Combo) c;
            if (combo == null)
                return;
            Context viewContext = c.getViewContext();
            if (viewContext == null)
                return;
            // The combo is enabled before it is filled, and the code further down may disable it
            // again for category 0.
            HShow hShowTemp = (HShow) viewContext;

            if (!hShowTemp.isTransitionEnable()) {
                combo.setControlEnabled(false);
                return;
            }
            combo.setControlEnabled(true);

            // Slot 1 holds the saved direction value that getUiDirectionIndex will turn into a
            // combo position.
            int[] transitionInfo = hShowTemp.getTransitionInfo();
            int effectId = transitionInfo[0];
            int direction = transitionInfo[1];

            if (effectId == 100)
                effectId = 12;


            // Every item label comes from the HShow's resources, so it follows that context's
            // locale.
            Resources aResource = hShowTemp.getResources();

            // init
            if (!combo.isEmpty())
                combo.removeAllItems();

            //트랜지션 기본 설정 가져 오기
            int effectIndex = HslTransitionHShowDef
                    .indexOfTransitionId(effectId);
            // The items have already been removed at this point, so an unknown effect id leaves
            // the combo empty but enabled. The return also keeps the values() lookup below from
            // using a negative index.
            if (effectIndex < 0)
                return;

            // UIDefaultSet is indexed by the same position that indexOfTransitionId returns, so
            // the order of its enum constants must match the transition table.
            int directionType = HslTransitionHShowDef.UIDefaultSet.values()[effectIndex].directionType;
            // The number of items added in each case sets the range of valid positions. For
            // example, category 9 adds five items, so getUiDirectionIndex may return only 0 to 4
            // for it, and category 3 adds eight items, for 0 to 7.
            switch (directionType) {
                case 0: {
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_None));
                    break;
                }
                case 1: {
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToLeft));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToRight));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToTop));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToBottom));
                    break;
                }
                case 2: {
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToLeftTop));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToRightBottom));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToRightTop));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToLeftBottom));
                    break;
                }
                case 3: {
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToLeft));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToRight));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToTop));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToBottom));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToLeftTop));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToRightBottom));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToRightTop));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToLeftBottom));
                    break;
                }
                case 4: {
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_Length));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_Width));
                    break;
                }
                case 5: {
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToIn));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToOut));
                    break;
                }
                case 6:

                {
                    // Categories 6, 8, 10, 16 and 17 add items whose order matches the ascending
                    // saved values in getUiDirectionIndex. For category 16, saved values 58 to 61
                    // map to Strip_In, Strip_Out, Rect_In and Rect_Out in that order.
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_FromRightSoft));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_FromLeftSoft));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_FromRightBlack));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_FromLeftBlack));
                    break;
                }
                case 7: {
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_Clock));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_AntiClock));
                    break;
                }
                case 8:

                {
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_LeftTop_IN));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_LeftBottom_IN));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_RightTop_IN));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_RightBottom_IN));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_LeftTop_OUT));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_LeftBottom_OUT));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_RightTop_OUT));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_RightBottom_OUT));
                    break;
                }
                case 9: {
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_FromCenter));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_FromLeftBottom));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_FromRightBottom));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_FromRightTop));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_FromLeftTop));
                    break;
                }
                case 10: {
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_FromLeft6));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_FromTop6));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_FromRight6));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_FromBottom6));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToRightDiamond));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToBottomDiamond));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToLeftDiamond));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToTopDiamond));
                    break;
                }
                case 11: {
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_InSide));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_OutSide));
                    break;
                }
                case 12: {
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_LeftBase));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_RightBase));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_TopBase));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_BottomBase));
                    break;
                }
                case 13: {
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_LeftForward));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_RightForward));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_TopForward));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_BottomForward));
                    break;
                }
                case 14:

                {
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToLeft));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToRight));
                    break;
                }
                case 15:

                {
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToRight));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToBottom));
                    break;
                }
                case 16:

                {
                    //This numbers are already expected to UI combo.
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_Shred_Strip_In));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_Shred_Strip_Out));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_Shred_Rect_In));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_Shred_Rect_Out));
                    break;
                }
                case 17:

                {
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_FlyThrough_In));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_FlyThrough_Out));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_FlyThrough_Bounce_In));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_FlyThrough_Bounce_Out));
                    break;
                }
                case 18: {
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToLeft));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToRight));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToTop));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToBottom));
                    break;
                }
                case 19: {
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToLeft));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToRight));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToTop));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToBottom));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToLeftTop));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToRightBottom));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToRightTop));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_ToLeftBottom));
                    break;
                }
                case 20: {
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_Length));
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_Width));
                    break;
                }
                // An unknown category still gets one None item, and getUiDirectionIndex returns 0
                // for it, so the selection below always points at an existing item.
                default: {
                    combo.addItem(aResource.getString(R.string.IDS_Transition_Dir_None));
                }
            }

            //선택 상태 표시 하기.
            int dirIndex = getUiDirectionIndex(directionType, direction);
            // The direction category is passed to getUiDirectionIndex, not the effect id, because
            // that method switches on the same category numbers used here. Category 0 then has its
            // combo disabled after selection, so the None item stays visible but cannot be
            // changed.
            combo.setSelectedIndex(dirIndex);

            //none 방향인 경우 콤보를 비활성화 한다.
            if (directionType == 0)
                combo.setControlEnabled(false);
        }
    }

    /**
     * Shows the transition duration in the spin. The spin is disabled when transitions are off or
     * when the effect id is 0.
     */
    public class TransitionDurSpinUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl c) {
            Spin spin = (Spin) c;
            if (spin == null)
                return;
            Context viewContext = c.getViewContext();
            if (viewContext == null)
                return;
            HShow hShowTemp = (HShow) viewContext;

            //스핀을 비활성화 한다.
            if (!hShowTemp.isTransitionEnable()) {
                spin.setControlEnabled(false);
                return;
            }

            // Slot 2 holds the stored duration, an int that is scaled down for display below.
            int[] transitionInfo = hShowTemp.getTransitionInfo();
            int effectId = transitionInfo[0];
            int duration = transitionInfo[2];

            if(effectId == 100)
                effectId = 12;

            // Effect id 0 disables the spin and leaves its old value in place. The remap above
            // turns 100 into 12, so it never reaches this branch.
            if (effectId == 0) {
                spin.setControlEnabled(false);
                return;
            } else {
                spin.setControlEnabled(true);
            }

            // Divides the stored value by 1000 and rounds to three decimals. For example, 1500
            // becomes 1.5f, then 1500.0 after multiplying by 1000.0, rounds to 1500, and ends as
            // 1.5. A value of 1234 ends as 1.234.
            double dWidthDecimal = Math.round(duration / 1000.0f * 1000.0) / 1000.0;
            spin.setCur(dWidthDecimal);
        }
    }

    /**
     * Reflects the HShow's preview flag in the check control whenever transitions are on.
     */
    public class TransitionPreviewCheckUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl c) {
            Check check = (Check) c;
            if (check == null)
                return;
            Context viewContext = c.getViewContext();
            if (viewContext == null)
                return;
            HShow hShowTemp = (HShow) viewContext;

            if (!hShowTemp.isTransitionEnable()) {
                check.setControlEnabled(false);
                return;
            }
            check.setControlEnabled(true);

            // The check receives an int state rather than a boolean: 1 when preview is on and 2
            // when it is off.
            int state = hShowTemp.isCheckTransitionPreview()
                    ? 1
                    : 2;

            check.setControlChecked(state);

        }
    }

    /**
     * Enabled exactly when transitions are on; it reads no transition info.
     */
    public class TransitionApplyAllButtonUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl c) {
            Button button = (Button) c;
            if (button == null)
                return;
            Context viewContext = c.getViewContext();
            if (viewContext == null)
                return;
            HShow hShowTemp = (HShow) viewContext;
            if (!hShowTemp.isTransitionEnable()) {
                button.setControlEnabled(false);
                return;
            }
            button.setControlEnabled(true);
        }
    }

    /**
     * Enabled only when transitions are on, an effect other than 0 is set, and the duration is
     * positive.
     */
    public class TransitionPlayButtonUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl c) {
            Button button = (Button) c;
            if (button == null)
                return;
            Context viewContext = c.getViewContext();
            if (viewContext == null)
                return;
            HShow hShowTemp = (HShow) viewContext;
            if (!hShowTemp.isTransitionEnable()) {
                button.setControlEnabled(false);
                return;
            }

            // The id 100 is not remapped here. It is only compared with 0, so treating it as 12
            // would give the same result.
            int[] transitionInfo = hShowTemp.getTransitionInfo();
            int effectId = transitionInfo[0];
            int duration = transitionInfo[2];

            //None Transition
            if (effectId == 0 || 0 >= duration) {
                // A zero or negative duration disables the button even when a real effect is
                // chosen, so nothing is played over no time.
                button.setControlEnabled(false);
                return;
            } else {
                button.setControlEnabled(true);
            }
        }
    }

    /**
     * Declares no members, so it behaves exactly as HslIsEnabled.
     */
    public class TransitionOptionDlgUpdater extends HslIsEnabled {
    }

    /**
     * Ignores both the control and the change code.
     */
    @Override
    public void updateView(IControl control, int aChange) {

    }

}
