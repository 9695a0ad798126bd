/*
 * Groups the updaters for edit-related controls as inner classes: master tab visibility, font
 * combo visibility by orientation, paragraph alignment and font-effect check states, OLE and
 * intersect-selection enabling, and undo/redo history lists. Most extend HslIsEnabled; the empty
 * ones rely entirely on its map-driven enabling, others override updateUI to set a check state
 * after the base has enabled the control, and some override updateView to replace the base logic.
 * The outer updateView does nothing, and the inner classes are non-static, so they need an
 * EditActor instance and read its alignment fields.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Data;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.control.widget.UndoRedoCtrl;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class EditActor implements IUpdater
{
    /**
     * TextAlignShare (256) and TextalignEven (512) are matched against item 16385 of the
     * selection's property set 624 by ParaBothUpdater and ParaDistributionUpdater respectively.
     */
    private int TextAlignLeft = 1;
    private int TextAlignRight = 2;
    private int TextAlignHCenter = 4;
    private int TextAlignShare = 256;
    private int TextalignEven = 512; // 0x000000200

    public EditActor()
    {
    }

    @Override
    public void updateView(IControl control, int flags)
    {
    }

    /** 편집 탭 아이템 설정 */
    public class EditTabItemUpdater implements IUpdater
    {
        @Override
        public void updateView(IControl control, int flags)
        {
            // Implements IUpdater directly, so none of the HslIsEnabled checks (frame init,
            // progress, map lookup) run; the casts assume a Tab whose view context is an HShow.
            Tab tab = (Tab) control;
            HShow hShow = (HShow) tab.getViewContext();

            // The three master tab items are located through the ids the string manager resolves
            // for their string keys in this HShow.
            int idSlideMaster = FrameEngine.getInstance().getStringManager().getIdByString(hShow, "{IDS_SlideMaster}");
            int idHandoutMaster = FrameEngine.getInstance().getStringManager()
                    .getIdByString(hShow, "{IDS_HandoutMaster}");
            int idNoteMaster = FrameEngine.getInstance().getStringManager().getIdByString(hShow, "{IDS_NoteMaster}");
            TabItem tabItemSlideMaster = tab.findTabItemById(idSlideMaster);
            TabItem tabItemHandoutMaster = tab.findTabItemById(idHandoutMaster);
            TabItem tabItemNoteMaster = tab.findTabItemById(idNoteMaster);

            // Exactly one master tab is shown for layouts 1, 4 and 2 (slide, handout and note
            // master respectively); any other layout hides all three.
            if (hShow.getActiveLayout() == 1)
            {
                tab.setVisibleTabItem(tabItemSlideMaster, true);
                tab.setVisibleTabItem(tabItemHandoutMaster, false);
                tab.setVisibleTabItem(tabItemNoteMaster, false);

                // Selection moves to the shown master tab only while a master mode change is
                // pending, so routine refreshes keep the user's current tab.
                if (hShow.isMasterModeChange())
                {
                    tab.setSelectTabItem(tabItemSlideMaster);
                }
            }
            else if (hShow.getActiveLayout() == 4)
            {
                tab.setVisibleTabItem(tabItemSlideMaster, false);
                tab.setVisibleTabItem(tabItemHandoutMaster, true);
                tab.setVisibleTabItem(tabItemNoteMaster, false);

                if (hShow.isMasterModeChange())
                {
                    tab.setSelectTabItem(tabItemHandoutMaster);
                }
            }
            else if (hShow.getActiveLayout() == 2)
            {
                tab.setVisibleTabItem(tabItemSlideMaster, false);
                tab.setVisibleTabItem(tabItemHandoutMaster, false);
                tab.setVisibleTabItem(tabItemNoteMaster, true);

                if (hShow.isMasterModeChange())
                {
                    tab.setSelectTabItem(tabItemNoteMaster);
                }
            }
            else
            {
                tab.setVisibleTabItem(tabItemSlideMaster, false);
                tab.setVisibleTabItem(tabItemHandoutMaster, false);
                tab.setVisibleTabItem(tabItemNoteMaster, false);
            }

            // The flag is cleared on every pass, including other layouts, so the selection above
            // happens once per change.
            hShow.resetMasterModeChange();
        }
    }

    /** 레이아웃 */
    public class ThemeLayoutListUpdater extends HslIsEnabled
    {
    }

    /** 글꼴 포맷 */
    public class TextFontFormatListUpdater extends HslIsEnabled
    {
    }

    /** 세로 화면에서만 글꼴 콤보 표시 */
    public class FontComboPortraitVisibleUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int flags)
        {
            // Orientation 1 is Configuration.ORIENTATION_PORTRAIT, and visibility 0 and 8 are
            // View.VISIBLE and View.GONE, so in any other orientation the combo is removed from
            // layout rather than just made invisible.
            if (control.getViewContext().getResources().getConfiguration().orientation == 1)
            {
                control.setControlVisible(0);
                return;
            }

            control.setControlVisible(8);
        }
    }

    /** 가로 화면에서만 글꼴 콤보 표시 */
    public class FontComboLandscapeVisibleUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int flags)
        {
            // Mirrors the portrait updater for ORIENTATION_LANDSCAPE (2); an undefined orientation
            // therefore hides both combos.
            if (control.getViewContext().getResources().getConfiguration().orientation == 2)
            {
                control.setControlVisible(0);
                return;
            }

            control.setControlVisible(8);
        }
    }

    /** 글꼴 크기 감소 */
    public class FontSizeDecUpdater extends HslIsEnabled
    {
    }

    /** 글꼴 크기 증가 */
    public class FontSizeIncUpdater extends HslIsEnabled
    {
    }

    /** 문단 정렬 양쪽 */
    public class ParaBothUpdater extends HslIsEnabled
    {
        /**
         * Runs only after the base updateView has got true from the enable check; the button is
         * turned into a toggle before any checked state is set.
         */
        @Override
        public void updateUI(IControl control)
        {
            Button btnParaBoth = (Button) control;

            if (btnParaBoth == null)
            {
                return;
            }

            if (!btnParaBoth.getToggle())
            {
                btnParaBoth.setToggle(true);
            }

            Context viewContext = control.getViewContext();

            if (viewContext == null)
            {
                return;
            }

            HShow hShow = (HShow) viewContext;
            HncParameterSet inPara = new HncParameterSet(624);
            // Fills the set with the selection's properties; when item 16385 is absent the checked
            // state is left as it was.
            hShow.getSelectedContentsProperties(inPara);

            if (inPara.itemExists(16385))
            {
                int alignType = inPara.getInt(16385);

                // Checked only on an exact match: 256 checks the button, while 512 or 1 clears it.
                if (alignType == TextAlignShare)
                {
                    btnParaBoth.setChecked(true);
                }
                else
                {
                    btnParaBoth.setChecked(false);
                }
            }
        }
    }

    // 문단 정렬 나눔
    public class ParaDistributionUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Button btnParaDist = (Button) control;

            if (btnParaDist == null)
            {
                return;
            }

            if (!btnParaDist.getToggle())
            {
                btnParaDist.setToggle(true);
            }

            Context viewContext = control.getViewContext();

            if (viewContext == null)
            {
                return;
            }

            HShow hShow = (HShow) viewContext;
            HncParameterSet inPara = new HncParameterSet(624);
            hShow.getSelectedContentsProperties(inPara);

            if (inPara.itemExists(16385))
            {
                int alignType = inPara.getInt(16385);

                // Exact match with TextalignEven: 512 checks and 256 clears, so for any one value
                // at most one of the two alignment buttons is checked.
                if (alignType == TextalignEven)
                {
                    btnParaDist.setChecked(true);
                }
                else
                {
                    btnParaDist.setChecked(false);
                }
            }
        }
    }

    /** Active Ole Object */
    public class ActiveOleObjectUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int flags)
        {
            Context viewContext = control.getViewContext();

            if (viewContext == null)
            {
                return;
            }

            HShow hShow = (HShow) viewContext;

            // Overrides the whole base updateView, so enabling depends only on this call and not
            // on frame init, progress state or the enable map.
            control.setControlEnabled(hShow.isOneOleObjectSelected());
        }
    }

    /** 개체 보기 편집 창 */
    public class ShowEditWSUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int flags)
        {
            Context viewContext = control.getViewContext();
            if (viewContext == null)
            {
                return;
            }

            Frame mainFrame = ((HShow) viewContext).getMainFrame();

            if (mainFrame == null)
            {
                return;
            }

            if (mainFrame.getMenuBar() == null)
            {
                return;
            }
        }
    }

    /** 보기 - 겹치는 개채 클릭 */
    public class IntersectSelectionUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int flags)
        {
            Context viewContext = control.getViewContext();

            if (viewContext == null)
            {
                return;
            }

            HShow hShow = (HShow) viewContext;
            if (!hShow.isInitFrame())
            {
                return;
            }

            // While the view is busy the flags are handed to setProgressingUpdateView and nothing
            // is changed now.
            if (hShow.isProgressing())
            {
                hShow.setProgressingUpdateView(flags);
                return;
            }

            // Layout 5 disables the command outright; every other layout enables it without
            // consulting HslIsEnabledMap.
            if (hShow.getActiveLayout() == 5)
            {
                control.setControlEnabled(false);
                return;
            }

            control.setControlEnabled(true);

            // The two-argument hook is not overridden here, so it returns false and the
            // one-argument updateUI below sets the check state.
            boolean ret = updateUI(control, flags);

            if (ret == false)
            {
                updateUI(control);
            }
        }

        @Override
        public void updateUI(IControl control)
        {
            Context viewContext = control.getViewContext();

            if (viewContext == null)
            {
                return;
            }

            // The checked state mirrors the current intersect-selection setting of the HShow.
            setCheck(control, ((HShow) viewContext).isIntersectSelection());
        }
    }

    /* below menu Updater */
    public class RedoUpdater extends HslIsEnabled
    {
    }

    /**
     * No override: when the control has no command, the base derives the key Undo from this class
     * name and enabling comes entirely from that map entry.
     */
    public class UndoUpdater extends HslIsEnabled
    {
    }

    /** Redo List - undo history */
    public class RedoListUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int flags)
        {
            // The cast comes before the null check: a null control passes through as null and
            // returns, while a control of another type throws ClassCastException.
            UndoRedoCtrl item = (UndoRedoCtrl) control;

            if (item == null)
            {
                return;
            }

            Context viewContext = control.getViewContext();

            if (viewContext == null)
            {
                return;
            }

            HShow hShow = (HShow) viewContext;

            if (!hShow.isInitFrame())
            {
                return;
            }

            if (hShow.isProgressing())
            {
                hShow.setProgressingUpdateView(flags);
                return;
            }

            // The list is rebuilt from scratch on each update, so no old entries survive; a null
            // redo list yields an empty data source rather than none.
            item.removeItemAll();

            DataSource dataSource = new DataSource("RedoCtrl");

            String[] redoList = hShow.getRedoList();

            if (redoList != null)
            {
                for (String page : redoList)
                {
                    Data data = new Data();
                    data.setCaption(page);
                    dataSource.add(data);
                }
            }

            item.setDataSource(dataSource);
            // After the data is replaced, any selection is cleared before the scroll position is
            // set.
            item.setUnselectAll();
            item.setScrollPosition(true);
        }
    }

    /** Undo List - undo history */
    public class UndoListUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int flags)
        {
            UndoRedoCtrl item = (UndoRedoCtrl) control;

            if (item == null)
            {
                return;
            }

            Context viewContext = control.getViewContext();

            if (viewContext == null)
            {
                return;
            }

            HShow hShow = (HShow) viewContext;

            if (!hShow.isInitFrame())
            {
                return;
            }

            if (hShow.isProgressing())
            {
                hShow.setProgressingUpdateView(flags);
                return;
            }

            // Same rebuild as RedoListUpdater, but from getUndoList into a source named UndoCtrl;
            // a null list leaves the control with an empty source.
            item.removeItemAll();

            DataSource dataSource = new DataSource("UndoCtrl");

            String[] undoList = hShow.getUndoList();

            if (undoList != null)
            {
                for (String page : undoList)
                {
                    Data data = new Data();
                    data.setCaption(page);
                    dataSource.add(data);
                }
            }

            item.setDataSource(dataSource);
            item.setUnselectAll();
            item.setScrollPosition(true);
        }
    }

    /**
     * Like the other empty updaters, enabling comes only from the base lookup, keyed by the
     * command or, failing that, by Cut.
     */
    public class CutUpdater extends HslIsEnabled
    {
    }

    public class CopyUpdater extends HslIsEnabled
    {
    }

    public class PasteUpdater extends HslIsEnabled
    {
    }

    public class PasteToImageUpdater extends HslIsEnabled
    {
    }

    public class DeleteUpdater extends HslIsEnabled
    {
    }

    public class CopyPropertyUpdater extends HslIsEnabled
    {
    }

    public class PastePropertyUpdater extends HslIsEnabled
    {
    }

    public class SelectAllUpdater extends HslIsEnabled
    {
    }

    public class OriginSlideUpdater extends HslIsEnabled
    {
    }

    public class RemoveSlideUpdater extends HslIsEnabled
    {
    }

    public class DuplicateUpdater extends HslIsEnabled
    {
    }

    public class FindDlgUpdater extends HslIsEnabled
    {
    }

    public class FindReplaceDlgUpdater extends HslIsEnabled
    {
    }

    public class DeleteMemoUpdater extends HslIsEnabled
    {
    }

    public class SpellingDlgUpdater extends HslIsEnabled
    {
    }

    /** 삽입 - 글꼴 정렬 */
    public class TextAlignListUpdater extends HslIsEnabled
    {
    }

    /** 기본 글꼴 */
    public class NormalFontUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context viewContext = control.getViewContext();

            if (viewContext == null)
            {
                return;
            }

            HShow hShow = (HShow) viewContext;

            // Set 619 is filled with the selection's font properties; if the call reports failure,
            // the check state is left untouched.
            HncParameterSet fontParaSet = new HncParameterSet(619);

            if (!hShow.getSelectedContentsProperties(fontParaSet))
            {
                return;
            }

            // Normal means each of items 16385, 16386, 16388 to 16392 and 16394 is absent or zero;
            // the first nonzero one clears the flag and the later checks are skipped. For example,
            // 16386 = 0 and 16389 = 1 give false, leaving the button unchecked.
            boolean bNormalFont = true;

            if (fontParaSet.itemExists(16385))
            {
                if (fontParaSet.getInt(16385) != 0)
                {
                    bNormalFont = false;
                }
            }

            if (bNormalFont)
            {
                if (fontParaSet.itemExists(16386))
                {
                    if (fontParaSet.getInt(16386) != 0)
                    {
                        bNormalFont = false;
                    }
                }
            }

            if (bNormalFont)
            {
                if (fontParaSet.itemExists(16388))
                {
                    if (fontParaSet.getInt(16388) != 0)
                    {
                        bNormalFont = false;
                    }
                }
            }

            if (bNormalFont)
            {
                if (fontParaSet.itemExists(16389))
                {
                    if (fontParaSet.getInt(16389) != 0)
                    {
                        bNormalFont = false;
                    }
                }
            }

            if (bNormalFont)
            {
                if (fontParaSet.itemExists(16390))
                {
                    if (fontParaSet.getInt(16390) != 0)
                    {
                        bNormalFont = false;
                    }
                }
            }

            if (bNormalFont)
            {
                if (fontParaSet.itemExists(16391))
                {
                    if (fontParaSet.getInt(16391) != 0)
                    {
                        bNormalFont = false;
                    }
                }
            }

            if (bNormalFont)
            {
                if (fontParaSet.itemExists(16392))
                {
                    if (fontParaSet.getInt(16392) != 0)
                    {
                        bNormalFont = false;
                    }
                }
            }

            if (bNormalFont)
            {
                if (fontParaSet.itemExists(16394))
                {
                    if (fontParaSet.getInt(16394) != 0)
                    {
                        bNormalFont = false;
                    }
                }
            }

            setCheck(control, bNormalFont);
        }
    }

    /** 아래 첨자 */
    public class SubscriptUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context viewContext = control.getViewContext();

            if (viewContext == null)
            {
                return;
            }

            HShow hShow = (HShow) viewContext;

            HncParameterSet fontParaSet = new HncParameterSet(619);

            if (!hShow.getSelectedContentsProperties(fontParaSet))
            {
                return;
            }

            // Item 16391 only has to be present, and its value is not read; the check depends on
            // item 16397 being exactly -24, so any other value or a missing item unchecks the
            // button.
            if (fontParaSet.itemExists(16391)
                    && fontParaSet.itemExists(16397))
            {

                int fontSizeH = fontParaSet.getInt(16397); // enum

                if (fontSizeH == -24)
                {
                    setCheck(control, true);
                }
                else
                {
                    setCheck(control, false);
                }
            }
            else
            {
                setCheck(control, false);
            }
        }
    }

    /** 위 첨자 */
    public class SuperscriptUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context viewContext = control.getViewContext();

            if (viewContext == null)
            {
                return;
            }

            HShow hShow = (HShow) viewContext;

            HncParameterSet fontParaSet = new HncParameterSet(619);

            if (!hShow.getSelectedContentsProperties(fontParaSet))
            {
                return;
            }
            // Same test as the subscript updater, but with item 16390 present and item 16397 equal
            // to 30; for example 16397 = -24 leaves superscript unchecked.
            if (fontParaSet.itemExists(16390) && fontParaSet.itemExists(16397))
            {
                int fontSizeH = fontParaSet.getInt(16397); // enum

                if (fontSizeH == 30)
                {
                    setCheck(control, true);
                }
                else
                {
                    setCheck(control, false);
                }
            }
            else
            {
                setCheck(control, false);
            }
        }
    }

} //EditActor
