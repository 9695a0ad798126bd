/*
 * Turns editor controls (buttons, lists, combos, a spin and a colour picker) into formatting calls
 * on the native WriteInterface for the open document. The calls cover character toggles, font,
 * size and colour, paragraph alignment, indent, spacing and styles, bullet, numbering and
 * multi-level lists, columns, section and page breaks, header/footer editing and page numbers, and
 * several dialogs. Each inner IActor reaches the document through the activity behind its control,
 * or through the Context passed to its Command entry. Where a change depends on existing
 * formatting, an actor first refreshes a FormatStatus, then sends one or more native calls, often
 * wrapped in WriteAsyncTaskUtils.runWithProgress. Static fields link the actors: the last text
 * colour, the column apply-to scope set by a combo and read by the column buttons, and two
 * most-recent lists of bullet and numbering template codes. The inner actors are non-static
 * classes, so each instance needs an enclosing FormatActor instance.
 */
package com.lordedor.office.hwrite.editor.hwritelib.actor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.EditCombo;
import com.lordedor.androidpc.common.control.widget.IFontCombo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.HWriteGestureEventHandler;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.BulletsNumberingDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.ColumnOptionDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.FontDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.InsertSymbolDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.ParaDlg;
import com.lordedor.office.hwrite.editor.hwritelib.WriteFontHelper;
import com.lordedor.office.hwrite.editor.hwritelib.utils.WriteAsyncTaskUtils;
import com.tf.common.font.FontManager;
import com.tf.common.font.DefaultFontManager;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.common.util.FontUtils;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.FormatStatus;
import com.tf.thinkdroid.write.ni.ui.RunFormatStatus;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.ui.TableFormatStatus;
import com.tf.thinkdroid.write.ni.util.WriteEditorUtil;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.view.WriteView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.WriteConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class FormatActor {
    /**
     * Last colour picked in TextColorListActor, which TextColorActor reapplies. It starts as
     * Color.RED, so TextColorActor applies red until a colour has been picked. Because it is
     * static, every FormatActor instance and every actor shares the one value.
     */
    public static int mLastTextColor = Color.RED;

    /**
     * Recent numbering template codes, oldest at index 0 and newest at the end. addNumberingTplc
     * keeps this list to at most eight non-zero codes, and getNumberingTplcList returns this same
     * list object.
     */
    private static ArrayList<Integer> numberingList = new ArrayList<Integer>();
    /**
     * Recent bullet template codes, kept by addBulletTplc under the same rules as numberingList:
     * oldest first, at most eight entries, never 0.
     */
    private static ArrayList<Integer> bulletList = new ArrayList<Integer>();

    /**
     * Scope value that every Ws column actor passes as the fourth argument of
     * changeColumnProperties. WsColumnApplyToComboActor sets it to a value from 0 to 4 from the
     * chosen combo text. Until the combo is used it stays 0, the value getApplyIndex gives for
     * "this section".
     */
    public static int ColumnApplyTo = 0;

    /** Set by HWriteUiManager before the page label refreshes; nothing reads it yet. */
    public static boolean isPageUpdaterUnconditional;

    // Inside a table, the alignment is applied to the table itself instead of the paragraph.
    private static boolean changeAlignDependOnSelectionType(HWrite activity, int align) {
        // The selection type is fetched from the native side on each call, so the branch always
        // follows the current selection rather than a cached status.
        int selectionType = activity.getWriteInterface().getSelectionType(activity.getDocId());
        int tableAlign = 2;

        // The table's current status is read first, so changeTableProperties receives what
        // getTableFormatStatus returned with only one alignment field changed.
        if (selectionType == WriteConstants.SelectionType.TABLE) {
            TableFormatStatus status = new TableFormatStatus();
            activity.getWriteInterface().getTableFormatStatus(activity.getDocId(), status);

            // With mTablePosition set, only mHAlign changes. align 1 stays 1, align 2 keeps the
            // preset 2, and any other value becomes 0. For example, the 3 sent by ParaJustifyActor
            // becomes horizontal alignment 0.
            if (status.mTablePosition) {
                switch (align) {
                    case 1:
                        tableAlign = 1;
                        break;
                    case 2:
                        break;
                    default:
                        tableAlign = 0;
                        break;
                }
                status.mHAlign = tableAlign;
            } else {
                // Without mTablePosition, mAlign takes the value directly, except that 3 is turned
                // into 0. So 0, 1 and 2 pass through unchanged and justify arrives as 0.
                status.mAlign = align == 3 ? 0 : align;
            }

            activity.getWriteInterface().changeTableProperties(activity.getDocId(), status);
        } else {
            // Any selection other than TABLE, including text and shapes, goes to the plain
            // paragraph call.
            changeParagraphAlign(activity, align);
        }

        return true;
    }

    /**
     * Passes the document type along with the id. The Command entries of the alignment actors call
     * this directly, so on that path a table selection never reaches changeTableProperties.
     */
    private static boolean changeParagraphAlign(HWrite activity, int align) {
        activity.getWriteInterface().changeParagraphAlign(activity.getDocType(), activity.getDocId(), align);
        return true;
    }

    /**
     * Moves tplc to the newest end of numberingList. An equal existing entry is removed first. The
     * oldest entry at index 0 is dropped when the list held eight or more on entry, and 0 is never
     * stored. Example: [A, B] with tplc A becomes [B, A]. Eight entries plus a new code X lose
     * their first entry and gain X, keeping eight.
     */
    public static void addNumberingTplc(int tplc) {

        int size = numberingList.size();

        if (size > 0) {
            for (int i = 0; i < size; ++i) {

                // Comparing the int with the Integer from get(i) unboxes it, so this is a value
                // comparison. The break is required: after a removal the list is shorter than
                // size, and continuing the loop could read past its end.
                if (tplc == numberingList.get(i)) {

                    // The int argument selects the remove(int index) overload, which removes by
                    // position. This is why the loop searches for the index instead of removing by
                    // value.
                    numberingList.remove(i);

                    break;
                }
            }
        }

        if (size >= 8) {

            numberingList.remove(0);
        }

        if (tplc != 0) {
            numberingList.add(tplc);
        }
    }

    /**
     * Returns the live static list rather than a copy. Any caller that modifies it changes the
     * recent numbering seen by every actor and instance.
     */
    public static ArrayList<Integer> getNumberingTplcList() {
        return numberingList;
    }

    /**
     * Same most-recent rule as addNumberingTplc, applied to bulletList. A reused code moves to the
     * end, the list stays at eight entries or fewer, and 0 is ignored.
     */
    public static void addBulletTplc(int tplc) {

        int size = bulletList.size();

        if (size > 0) {
            for (int i = 0; i < size; ++i) {

                if (tplc == bulletList.get(i)) {

                    bulletList.remove(i);

                    break;
                }
            }
        }

        if (size >= 8) {

            bulletList.remove(0);
        }

        if (tplc != 0) {
            bulletList.add(tplc);
        }
    }

    /**
     * Returns the live bulletList rather than a copy, so changes made by a caller are shared.
     */
    public static ArrayList<Integer> getBulletTplcList() {
        return bulletList;
    }

    /**
     * Toggles the column separator line while keeping the current column count. The actor reads
     * fs.cols and fs.sep from a fresh status, then asks for a separator exactly when fs.sep is not
     * 1. Two presses therefore return to the starting state. Like every Ws column actor, it takes
     * the scope from ColumnApplyTo and passes false as the last argument.
     */
    public class WsColumnLineBitweenActor implements IActor {

        @Override
        public boolean run(IControl control) {

            // The control must be a Button whose view context is the HWrite activity. Any other
            // control makes these casts throw ClassCastException.
            HWrite activity = (HWrite) ((Button) control).getViewContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            FormatStatus fs = new FormatStatus();
            // updateFormatStatus fills this new FormatStatus, supplying the column count and
            // separator flag that the next call reuses.
            writeInterface.updateFormatStatus(activity.getDocId(), fs);

            writeInterface.changeColumnProperties(activity.getDocId(), fs.cols, (fs.sep != 1),
                    ColumnApplyTo, false);

            return false;
        }

        /**
         * The Command entry and preview both return false without doing anything, so this action
         * works only from its button.
         */
        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Requests column layout value 5 and carries the separator state over: fs.sep == 1 keeps a
     * separator, and any other value keeps none. The scope comes from ColumnApplyTo.
     */
    public class WsColumnRightActor implements IActor {

        @Override
        public boolean run(IControl control) {

            HWrite activity = (HWrite) ((Button) control).getViewContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            FormatStatus fs = new FormatStatus();
            writeInterface.updateFormatStatus(activity.getDocId(), fs);

            // Only the layout value differs among the Right, Left, Three, Two and One Ws actors:
            // 5, 4, 3, 2 and 1.
            writeInterface.changeColumnProperties(activity.getDocId(), 5,
                    (fs.sep == 1), ColumnApplyTo, false);

            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Same as WsColumnRightActor but with layout value 4. The separator state and ColumnApplyTo
     * scope are passed through in the same way.
     */
    public class WsColumnLeftActor implements IActor {

        @Override
        public boolean run(IControl control) {

            HWrite activity = (HWrite) ((Button) control).getViewContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            FormatStatus fs = new FormatStatus();
            writeInterface.updateFormatStatus(activity.getDocId(), fs);

            writeInterface.changeColumnProperties(activity.getDocId(), 4,
                    (fs.sep == 1), ColumnApplyTo, false);

            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Requests layout value 3 with the current separator state and the ColumnApplyTo scope. Like
     * the other Ws actors, it reads a fresh FormatStatus before the change.
     */
    public class WsColumnThreeActor implements IActor {

        @Override
        public boolean run(IControl control) {

            HWrite activity = (HWrite) ((Button) control).getViewContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            FormatStatus fs = new FormatStatus();
            writeInterface.updateFormatStatus(activity.getDocId(), fs);

            writeInterface.changeColumnProperties(activity.getDocId(),
                    3, (fs.sep == 1), ColumnApplyTo, false);

            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Requests layout value 2 with the current separator state and the ColumnApplyTo scope.
     */
    public class WsColumnTwoActor implements IActor {

        @Override
        public boolean run(IControl control) {

            HWrite activity = (HWrite) ((Button) control).getViewContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            FormatStatus fs = new FormatStatus();
            writeInterface.updateFormatStatus(activity.getDocId(), fs);

            writeInterface.changeColumnProperties(activity.getDocId(), 2,
                    (fs.sep == 1), ColumnApplyTo, false);

            return false;
        }


        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Requests layout value 1 with the current separator state and the ColumnApplyTo scope.
     */
    public class WsColumnOneActor implements IActor {

        @Override
        public boolean run(IControl control) {

            HWrite activity = (HWrite) ((Button) control).getViewContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            FormatStatus fs = new FormatStatus();
            writeInterface.updateFormatStatus(activity.getDocId(), fs);

            writeInterface.changeColumnProperties(activity.getDocId(), 1,
                    (fs.sep == 1), ColumnApplyTo, false);

            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Stores the apply-to scope chosen in the column combo into the static ColumnApplyTo, where
     * the Ws column buttons read it. This actor sends nothing to the document.
     */
    public class WsColumnApplyToComboActor implements IActor {

        @Override
        public boolean run(IControl control) {

            Combo combo = (Combo) control;

            String item = null;

            // With no selection, the text of item 0 is used, so the scope follows the combo's
            // first entry.
            if (combo.getSelectedItem() == null) {
                item = combo.getItem(0).toString();
            } else {
                item = combo.getSelectedItem().toString();
            }
            if (item != null) {
                // The value is written only when item text was found. ColumnApplyTo then keeps it
                // until the combo is changed again.
                ColumnApplyTo = getApplyIndex(combo.getContext(), item);
            }

            return false;
        }

        /**
         * Compares the item text with the localized resource strings, so the combo entries must
         * equal these strings in the active locale. Mapping: whole document → 4, this point
         * forward → 1, selected text → 2, this section → 0, selected sections → 3. Text matching
         * none of them gives 0, the same as "this section".
         */
        private int getApplyIndex(Context context, String item) {
            int index = 0;

            Resources resources = context.getResources();
            String ids_wholeDoc = resources.getString(R.string.IDS_ApplyWholeDocument);
            String ids_thisPointFoward = resources.getString(R.string.IDS_ApplyThisPointForward);
            String ids_selectedText = resources.getString(R.string.IDS_ApplySelectedText);
            String ids_thisSection = resources.getString(R.string.IDS_ApplyThisSection);
            String ids_selectedSection = resources.getString(R.string.IDS_ApplySelectedSections);

            if (item.equals(ids_wholeDoc)) {
                index = 4;
            } else if (item.equals(ids_thisPointFoward)) {
                index = 1;
            } else if (item.equals(ids_selectedText)) {
                index = 2;
            } else if (item.equals(ids_thisSection)) {
                index = 0;
            } else if (item.equals(ids_selectedSection)) {
                index = 3;
            }

            return index;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Opens ColumnOptionDlg and passes this actor to show. run returns false, whereas
     * SetupColumnsDlgActor opens the same dialog and returns true.
     */
    public class ColumnOptionDlgActor extends DlgActor {
        @Override
        public boolean run() {
            ColumnOptionDlg dlg = new ColumnOptionDlg();
            dlg.show(this);

            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

    }

    /**
     * Leaves header/footer editing by calling enableHeaderFooter with false and true. The
     * instanceof check means a context that is not an AbstractWriteActivity is skipped, but the
     * actor still returns true.
     */
    public class CloseHeaderFooterActor implements IActor {

        @Override
        public boolean run(IControl control) {
            Context c = ((Button) control).getContext();

            if (c instanceof AbstractWriteActivity) {
                AbstractWriteActivity activity = (AbstractWriteActivity) c;
                WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

                writeInterface.enableHeaderFooter(activity.getDocId(), false, true);
            }
            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Enters footer editing. enableHeaderFooter gets true with a false third argument
     * (MoveHeaderActor passes true there). Afterwards changeToolBox(true, true) is called on the
     * activity. The control's context must be an HWrite, or the cast throws.
     */
    public class MoveFooterActor implements IActor {
        @Override
        public boolean run(IControl control) {
            HWrite c = (HWrite) ((Button) control).getContext();

            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            writeInterface.enableHeaderFooter(c.getDocId(), true, false);
            c.changeToolBox(true, true);

            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Enters header editing with enableHeaderFooter(docId, true, true), then switches the toolbox
     * in the same way as MoveFooterActor.
     */
    public class MoveHeaderActor implements IActor {
        @Override
        public boolean run(IControl control) {
            HWrite c = (HWrite) ((Button) control).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            writeInterface.enableHeaderFooter(c.getDocId(), true, true);
            c.changeToolBox(true, true);

            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Sets the drop-cap mode of the current paragraph to DropCap.MARGIN. ParaDecoBodyActor and
     * NoParaDecoActor differ only in passing BODY and NONE. None of the three reads the current
     * state first.
     */
    public class ParaDecoSpaceActor implements IActor {
        @Override
        public boolean run(IControl control) {

            AbstractWriteActivity activity = (AbstractWriteActivity) ((Button) control).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            writeInterface.changeParagraphDropCap(activity.getDocId(), WriteConstants.DropCap.MARGIN);
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Sets the drop-cap mode to DropCap.BODY. The button's context must be an
     * AbstractWriteActivity.
     */
    public class ParaDecoBodyActor implements IActor {
        @Override
        public boolean run(IControl control) {

            AbstractWriteActivity activity = (AbstractWriteActivity) ((Button) control).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            writeInterface.changeParagraphDropCap(activity.getDocId(), WriteConstants.DropCap.BODY);
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Sets the drop-cap mode to DropCap.NONE, which the same native call uses to switch the drop
     * cap off.
     */
    public class NoParaDecoActor implements IActor {
        @Override
        public boolean run(IControl control) {

            AbstractWriteActivity activity = (AbstractWriteActivity) ((Button) control).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            writeInterface.changeParagraphDropCap(activity.getDocId(), WriteConstants.DropCap.NONE);
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Shared by the header and footer page-number list actors. It turns the list's selected row
     * into a format code and inserts a page number, with isHeader choosing header or footer.
     */
    class PageNumber {
        protected void insertPageNum(boolean isHeader, IControl control) {
            List list = (List) control;
            Context c = list.getContext();

            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            // The index must be read before the selection is cleared. In the other order
            // getSelectedIndex would give -1, and getNumberFormat(-1) would always fall back to
            // format 4.
            int pageNumberType = getNumberFormat(list.getSelectedIndex());
            list.setSelectedIndex(-1);

            // The remaining arguments, true and 1, are the same for every format. The list's
            // context must be an AbstractWriteActivity for the cast to succeed.
            writeInterface.applyPageNumber(((AbstractWriteActivity) c).getDocId(), isHeader, pageNumberType, true, 1);
        }

        /**
         * List rows 1 to 5 map to the codes 7, 3, 2, 45 and 44. Row 0 and any other index,
         * including -1, keep the default 4.
         */
        private int getNumberFormat(int index) {
            int fmt = 4;
            switch (index) {
                case 1:
                    fmt = 7;
                    break;
                case 2:
                    fmt = 3;
                    break;
                case 3:
                    fmt = 2;
                    break;
                case 4:
                    fmt = 45;
                    break;
                case 5:
                    fmt = 44;
                    break;
            }

            return fmt;
        }
    }

    /**
     * Inserts a page number into the footer. Unlike HeaderPageNumberListActor, it does not touch
     * the gesture handler.
     */
    public class FooterPageNumberListActor implements IActor {
        @Override
        public boolean run(IControl control) {
            PageNumber pn = new PageNumber();
            pn.insertPageNum(false, control);

            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    public class HeaderPageNumberListActor implements IActor {
        @Override
        public boolean run(IControl control) {

            // The active handler of the event controller is cast to HWriteGestureEventHandler. It
            // is flagged to show the header/footer toolbox before the page number is inserted.
            HWrite activity = (HWrite) control.getViewContext();

            HWriteGestureEventHandler handler = (HWriteGestureEventHandler) activity
                    .getEventController().getActiveHandler();
            handler.setShowHdrFtrToolBox(true);

            PageNumber pn = new PageNumber();
            pn.insertPageNum(true, control);
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }


    /**
     * Inserts an odd-page section break at the current position. No selection type or editing mode
     * is checked, and the actor returns true.
     */
    public class SectionBreakOddPageActor implements IActor {
        @Override
        public boolean run(IControl control) {

            Context c = ((Button) control).getContext();

            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            writeInterface.insertOddPageSectionBreak(((AbstractWriteActivity) c).getDocId());
            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Inserts an even-page section break, with the same lack of checks as the odd-page actor, and
     * returns true.
     */
    public class SectionBreakEvenPageActor implements IActor {
        @Override
        public boolean run(IControl control) {

            Context c = ((Button) control).getContext();

            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            writeInterface.insertEvenPageSectionBreak(((AbstractWriteActivity) c).getDocId());
            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Inserts a continuous section break. If the default shared preference
     * write_pref_key_show_all_marks is true (false when unset), it then calls
     * setDisplayFormattingMarks with 64. The context must be an HWrite for the preference lookup.
     */
    public class SectionBreakContinuousActor implements IActor {
        @Override
        public boolean run(IControl control) {

            Context c = ((Button) control).getContext();

            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            writeInterface.insertSamePageSectionBreak(((AbstractWriteActivity) c).getDocId());

            HWrite activity = (HWrite) c;
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
            if(pref.getBoolean("write_pref_key_show_all_marks", false))
                writeInterface.setDisplayFormattingMarks(activity.getDocId(), 64);
            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Both entry points delegate to runImpl, so button and command requests follow the same rules.
     */
    public class SectionBreakNextPageActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context c = ((Button) control).getContext();
            return runImpl(c);
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return runImpl(context);
        }

        private boolean runImpl(Context context) {
            HWrite activity = (HWrite) context;
            WriteInterface writeInterface = activity.getWriteInterface();

            // The break is sent only when all three conditions hold: the table is not editable at
            // the caret, the selection type is TEXTS, and the story type is 0. In every other case
            // nothing is sent and false is returned.
            if (!writeInterface.canEditTable(activity.getDocId())
                    && writeInterface.getSelectionType(activity.getDocId()) == WriteConstants.SelectionType.TEXTS
                    && writeInterface.getStoryType(activity.getDocId()) == 0) {
                writeInterface.insertNextPageSectionBreak(activity.getDocId());
                return true;
            }

            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Switches the layout to ColumnType.COLS_DOUBLE_RIGHT through changeColumns. This is a
     * different native call from the changeColumnProperties used by the Ws actors, so
     * ColumnApplyTo and the separator state play no part here.
     */
    public class ColumnRightActor implements IActor {
        @Override
        public boolean run(IControl control) {

            final HWrite activity = (HWrite) ((Button) control).getContext();

            // activity is declared final so the anonymous Runnable can capture it. The Runnable
            // fetches the WriteInterface itself.
            WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                public void run() {
                    WriteInterface wi = (WriteInterface) NativeInterface.getInstance();
                    wi.changeColumns(activity.getDocId(), WriteConstants.ColumnType.COLS_DOUBLE_RIGHT);

                }
            }, null);

            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Same as ColumnRightActor, but with ColumnType.COLS_DOUBLE_LEFT.
     */
    public class ColumnLeftActor implements IActor {
        @Override
        public boolean run(IControl control) {

            final HWrite activity = (HWrite) ((Button) control).getContext();
            WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                public void run() {
                    WriteInterface wi = (WriteInterface) NativeInterface.getInstance();
                    wi.changeColumns(activity.getDocId(), WriteConstants.ColumnType.COLS_DOUBLE_LEFT);
                }
            }, null);

            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Same as ColumnRightActor, but with ColumnType.COLS_TRIPLETS.
     */
    public class ColumnThreeActor implements IActor {
        @Override
        public boolean run(IControl control) {

            final HWrite activity = (HWrite) ((Button) control).getContext();
            WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                public void run() {
                    WriteInterface wi = (WriteInterface) NativeInterface.getInstance();
                    wi.changeColumns(activity.getDocId(), WriteConstants.ColumnType.COLS_TRIPLETS);
                }
            }, null);

            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Same as ColumnRightActor, but with ColumnType.COLS_TWINS.
     */
    public class ColumnTwoActor implements IActor {
        @Override
        public boolean run(IControl control) {

            final HWrite activity = (HWrite) ((Button) control).getContext();
            WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                public void run() {
                    WriteInterface wi = (WriteInterface) NativeInterface.getInstance();
                    wi.changeColumns(activity.getDocId(), WriteConstants.ColumnType.COLS_TWINS);
                }
            }, null);

            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Returns to ColumnType.COLS_SINGLE through changeColumns. Like the other Column actors, it
     * returns true once the work is handed to runWithProgress.
     */
    public class ColumnOneActor implements IActor {
        @Override
        public boolean run(IControl control) {

            final HWrite activity = (HWrite) ((Button) control).getContext();
            WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                public void run() {
                    WriteInterface wi = (WriteInterface) NativeInterface.getInstance();
                    wi.changeColumns(activity.getDocId(), WriteConstants.ColumnType.COLS_SINGLE);
                }
            }, null);

            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }


    /**
     * The button entry inserts directly. The Command entry first refuses while the activity is in
     * print preview or freedraw mode.
     */
    public class BreakPageActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context c = ((Button) control).getContext();

            return doBreakPage(c);
        }

        @Override
        public boolean run(Context context, Command cmd) {
            HWrite c = (HWrite) context;

            if (c.isPrintPreviewMode || c.getWriteView().isFreedrawMode()) {
                return false;
            }

            return doBreakPage(context);
        }

        /**
         * A page break is attempted only for a TEXTS selection. The boolean from insertPageBreak
         * becomes the actor's result, so a native refusal shows up as false.
         */
        private boolean doBreakPage(Context context) {
            AbstractWriteActivity activity = (AbstractWriteActivity) context;
            WriteInterface writeInterface = activity.getWriteInterface();

            if (writeInterface.getSelectionType(activity.getDocId()) != WriteConstants.SelectionType.TEXTS)
                return false;

            return writeInterface.insertPageBreak(activity.getDocId());
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Reapplies a template picked from the recent numbering list, using the selected child's view
     * id as the template code.
     */
    public class RecentNumberingListActor implements IActor {

        @Override
        public boolean run(IControl control) {

            List list = (List) control;
            HWrite context = (HWrite) list.getContext();

            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            // getChildAt is given the selected index directly, so a row must be selected when this
            // runs.
            int id = list.getChildAt(list.getSelectedIndex()).getId();
            int docId = context.getDocId();
            FormatStatus fs = context.getFormatStatus();

            // update format status
            writeInterface.updateFormatStatus(docId, fs);

            // A non-zero code is preceded by applyList with 0, the same value the list actors use
            // to clear a list. So the old list is removed before the chosen one goes on. Choosing
            // code 0 sends only that single call.
            if (id != 0) {
                writeInterface.applyList(docId, 0, null, fs.fontName);
            }
            writeInterface.applyList(docId, id, null, fs.fontName);

            // Moves the reused code to the newest end of numberingList. Code 0 is not stored.
            addNumberingTplc(id);

            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Same flow as RecentNumberingListActor, except that the chosen code is recorded in
     * bulletList.
     */
    public class RecentBulletsListActor implements IActor {

        @Override
        public boolean run(IControl control) {
            List list = (List) control;
            final HWrite context = (HWrite) list.getContext();

            final int docId = context.getDocId();

            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            int id = list.getChildAt(list.getSelectedIndex()).getId();
            final FormatStatus fs = context.getFormatStatus();

            // update format status
            writeInterface.updateFormatStatus(docId, fs);

            // Clears with 0 first for any non-zero code, as the other list actors do, then applies
            // the code read from the child view.
            if (id != 0) {
                writeInterface.applyList(docId, 0, null, fs.fontName);
            }

            writeInterface.applyList(docId, id, null, fs.fontName);

            addBulletTplc(id);

            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Applies one of three bullet templates, or code 0. The row comes from a List or a Button, or,
     * for any other control, from a ListCombo. When the paragraph already has the requested
     * template, only the view is refreshed.
     */
    public class BulletsListActor implements IActor {
        @Override
        public boolean run(IControl control) {
            final HWrite activity = (HWrite) control.getViewContext();
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            final FormatStatus fs = activity.getFormatStatus();
            int tplc = 0;
            int index = 0;

            // Refreshes the activity's FormatStatus so that fs.tplc and fs.fontName below describe
            // the current paragraph. fontName is passed to every applyList call.
            writeInterface.updateFormatStatus(activity.getDocId(), fs);

            if (control instanceof List) {
                List c = (List) control;
                index = c.getSelectedIndex();

                // Lists hosted as workspace items or workspace navigation are shifted by one, so
                // their first row maps to getBulletType(1). In other containers row 0 maps to 0.
                // Example: row 2 in a WorkspaceItem list becomes index 3, the third bullet code.
                if (c.getContainerType() == Attribute.ContainerType.WorkspaceItem
                        || c.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                    index++;
                }

                tplc = getBulletType(index);
            } else if (control instanceof Button) {
                Button c = (Button) control;

                // Button HEAD_1 gives index 0, which is code 0. HEAD_2 gives index 1, the first
                // template. Any other button id leaves index 0.
                if (c.getId() == R.string.IDC_LIST_CONTROL_HEAD_1) {
                    index = 0;
                } else if (c.getId() == R.string.IDC_LIST_CONTROL_HEAD_2) {
                    index = 1;
                }

                tplc = getBulletType(index);
            } else {
                // Any control that is neither a List nor a Button is cast to ListCombo. Its row r
                // maps to getBulletType(r + 1), so row 0 gives the first template.
                ListCombo combo = (ListCombo) control;
                index = combo.getSelectedIndex();

                tplc = getBulletType(index + 1);
            }

            // If the paragraph already has this template, no list call is made and only
            // updateView(1) runs. Otherwise a non-zero code is preceded by a clearing call with 0,
            // then applied and recorded as recent. A code of 0 is sent once and not recorded.
            if (fs.tplc != tplc) {
                if (tplc != 0) {
                    writeInterface.applyList(activity.getDocId(), 0, null, fs.fontName);
                }
                writeInterface.applyList(activity.getDocId(), tplc, null, fs.fontName);

                addBulletTplc(tplc);
            } else {
                activity.getUpdateManager().updateView(1);
            }

            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        /**
         * Preview acts only for List controls, with lpd.getLParam() as the row instead of the
         * selection. It applies the template at once without runWithProgress and returns true.
         * Unlike NumberingListActor's preview, it also adds the code to bulletList. For any other
         * control it returns false.
         */
        @Override
        public boolean preview(LivePreviewData lpd) {
            if (lpd.getControl() instanceof List) {
                final HWrite activity = (HWrite) lpd.getControl().getViewContext();
                final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                final FormatStatus fs = activity.getFormatStatus();

                writeInterface.updateFormatStatus(activity.getDocId(), fs);

                List c = (List) lpd.getControl();
                int index = (int) lpd.getLParam();

                if (c.getContainerType() == Attribute.ContainerType.WorkspaceItem
                        || c.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                    index++;
                }

                int tplc = getBulletType(index);

                if (fs.tplc != tplc) {
                    if (tplc != 0) {
                        writeInterface.applyList(activity.getDocId(), 0, null, fs.fontName);
                    }
                    writeInterface.applyList(activity.getDocId(), tplc, null, fs.fontName);

                    addBulletTplc(tplc);
                } else {
                    activity.getUpdateManager().updateView(1);
                }

                return true;
            }

            return false;
        }

        /**
         * Indices 1 to 3 give the three bullet template codes. Every other index gives 0, the same
         * value that is sent to clear a list.
         */
        int getBulletType(int index) {
            int tplc = 0;
            switch (index) {
                case 1:
                    tplc = 67698796;
                    break;
                case 2:
                    tplc = 67698849;
                    break;
                case 3:
                    tplc = 67698798;
                    break;
            }
            return tplc;
        }
    }

    /**
     * Numbering counterpart of BulletsListActor, with eight templates. A control that is neither a
     * List nor a ListCombo, such as a button, always uses index 1, the first template.
     */
    public class NumberingListActor implements IActor {
        @Override
        public boolean run(IControl control) {

            HWrite activity = (HWrite) control.getViewContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            FormatStatus fs = activity.getFormatStatus();
            int tplcId = 0;

            // update format status
            writeInterface.updateFormatStatus(activity.getDocId(), fs);

            if (control instanceof List) {
                List c = (List) control;
                int index = c.getSelectedIndex();

                // As for bullets, workspace-hosted lists shift their row by one. Row 0 there gives
                // template 1, while row 0 in other lists gives 0.
                if (c.getContainerType() == Attribute.ContainerType.WorkspaceItem
                        || c.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                    index++;
                }

                tplcId = getNumberingType(index);
            } else if (control instanceof ListCombo) {
                ListCombo c = (ListCombo) control;
                int index = c.getSelectedIndex();

                // getNumberingType counts ListCombo rows from 1, so row 0 selects template 1 and
                // row 7 selects the eighth code.
                tplcId = getNumberingType(index + 1);
            } else {
                int index = 1; // default

                tplcId = getNumberingType(index);
            }

            // Skips the native calls when fs.tplc already equals the requested code and only
            // refreshes the view. A new non-zero code is cleared first, applied, then moved to the
            // end of numberingList.
            if (fs.tplc != tplcId) {
                if (tplcId != 0) {
                    writeInterface.applyList(activity.getDocId(), 0, null, fs.fontName); // clear
                }
                writeInterface.applyList(activity.getDocId(), tplcId, null, fs.fontName);

                addNumberingTplc(tplcId);
            } else {
                activity.getUpdateManager().updateView(1);
            }

            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        /**
         * Uses the same row rules as run for List controls, driven by lpd.getLParam(). The
         * previewed template is applied immediately but is not added to numberingList. Non-List
         * controls make preview return false.
         */
        @Override
        public boolean preview(LivePreviewData lpd) {

            if (lpd.getControl() instanceof List) {
                HWrite activity = (HWrite) lpd.getControl().getViewContext();
                WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                FormatStatus fs = activity.getFormatStatus();

                // update format status
                writeInterface.updateFormatStatus(activity.getDocId(), fs);

                List c = (List) lpd.getControl();
                int index = (int) lpd.getLParam();

                if (c.getContainerType() == Attribute.ContainerType.WorkspaceItem
                        || c.getContainerType() == Attribute.ContainerType.WorkspaceNavigate) {
                    index++;
                }

                int tplc = getNumberingType(index);

                if (fs.tplc != tplc) {
                    if (tplc != 0) {
                        writeInterface.applyList(activity.getDocId(), 0, null, fs.fontName);
                    }
                    writeInterface.applyList(activity.getDocId(), tplc, null, fs.fontName);
                } else {
                    activity.getUpdateManager().updateView(1);
                }

                return true;
            }

            return false;
        }

        /**
         * Indices 1 to 8 map to fixed template codes, index 8 giving -1. Index 0 and any
         * out-of-range index give 0.
         */
        private int getNumberingType(int index) {
            int tplc = 0;
            switch (index) {
                case 1:
                    tplc = 67698703;
                    break;
                case 2:
                    tplc = 1865863270;
                    break;
                case 3:
                    tplc = 67698713;
                    break;
                case 4:
                    tplc = 1133675916;
                    break;
                case 5:
                    tplc = 1048498582;
                    break;
                case 6:
                    tplc = 67698707;
                    break;
                case 7:
                    tplc = 67698715;
                    break;
                case 8:
                    tplc = -1;
                    break;
            }

            return tplc;
        }
    }

    /**
     * Applies a multi-level list template. List rows are used as the index directly, without the
     * workspace shift, and buttons HEAD_0 to HEAD_3 give 0 to 3. Unlike the bullet and numbering
     * actors, it sends no clearing call first and records nothing in the recent lists.
     */
    public class MultiLevelListActor implements IActor {

        @Override
        public boolean run(IControl control) {

            HWrite activity = (HWrite) control.getViewContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            FormatStatus fs = activity.getFormatStatus();
            int id = 0;

            // update format status
            writeInterface.updateFormatStatus(activity.getDocId(), fs);

            if (control instanceof List) {
                List c = (List) control;
                id = c.getSelectedIndex();

            } else {
                // Any control that is not a List is cast to Button, and an unknown button id keeps
                // id 0, which getMultiLevelType maps to code 0.
                Button c = (Button) control;
                id = 0;

                if (c.getId() == R.string.IDC_LIST_CONTROL_HEAD_0) {
                    id = 0;
                } else if (c.getId() == R.string.IDC_LIST_CONTROL_HEAD_1) {
                    id = 1;
                } else if (c.getId() == R.string.IDC_LIST_CONTROL_HEAD_2) {
                    id = 2;
                } else if (c.getId() == R.string.IDC_LIST_CONTROL_HEAD_3) {
                    id = 3;
                }
            }

            int tplcId = getMultiLevelType(id);

            if (fs.tplc != tplcId) {
                writeInterface.applyList(activity.getDocId(), tplcId, null, fs.fontName);
            } else {
                activity.getUpdateManager().updateView(1);
            }

            return false;
        }

        /**
         * Indices 1 to 3 give three consecutive codes starting at -268435456. Any other index,
         * including 0, gives 0.
         */
        private int getMultiLevelType(int index) {
            int tplc = 0;
            switch (index) {
                case 1:
                    tplc = -268435456;
                    break;
                case 2:
                    tplc = -268435455;
                    break;
                case 3:
                    tplc = -268435454;
                    break;
            }

            return tplc;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Applies the paragraph style named "Subtitle". run sends it through runWithProgress and
     * returns false. preview calls changeParagraphStyle directly and returns true, so a preview
     * changes the document at once.
     */
    public class StyleSubtitleActor implements IActor {

        @Override
        public boolean run(IControl control) {

            final HWrite activity = (HWrite) ((Button) control).getContext();
            WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                public void run() {

                    WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                    writeInterface.changeParagraphStyle(activity.getDocId(), "Subtitle");
                }
            }, null);
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {

            // The preview control must be a Button whose context is an HWrite.
            HWrite activity = (HWrite) ((Button) lpd.getControl()).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            writeInterface.changeParagraphStyle(activity.getDocId(), "Subtitle");
            return true;
        }
    }

    /**
     * Applies the paragraph style named "Title", with the same run/preview split as
     * StyleSubtitleActor.
     */
    public class StyleTitleActor implements IActor {

        @Override
        public boolean run(IControl control) {

            final HWrite activity = (HWrite) ((Button) control).getContext();
            WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                public void run() {

                    WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                    writeInterface.changeParagraphStyle(activity.getDocId(), "Title");
                }
            }, null);
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            HWrite activity = (HWrite) ((Button) lpd.getControl()).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            writeInterface.changeParagraphStyle(activity.getDocId(), "Title");
            return true;
        }
    }

    /**
     * Applies the style named "heading 3". Its name is the same literal that
     * WriteStyleListActor.getStyleName returns for index 3.
     */
    public class StyleHeading3Actor implements IActor {

        @Override
        public boolean run(IControl control) {

            final HWrite activity = (HWrite) ((Button) control).getContext();
            WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                public void run() {

                    WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                    writeInterface.changeParagraphStyle(activity.getDocId(), "heading 3");
                }
            }, null);
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {

            HWrite activity = (HWrite) ((Button) lpd.getControl()).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            writeInterface.changeParagraphStyle(activity.getDocId(), "heading 3");
            return true;
        }
    }

    /**
     * Applies the style named "heading 2", matching index 2 of WriteStyleListActor.getStyleName.
     */
    public class StyleHeading2Actor implements IActor {

        @Override
        public boolean run(IControl control) {

            final HWrite activity = (HWrite) ((Button) control).getContext();
            WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                public void run() {

                    WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                    writeInterface.changeParagraphStyle(activity.getDocId(), "heading 2");
                }
            }, null);
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {

            HWrite activity = (HWrite) ((Button) lpd.getControl()).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            writeInterface.changeParagraphStyle(activity.getDocId(), "heading 2");
            return true;
        }
    }

    /**
     * Applies the style named "heading 1", matching index 1 of WriteStyleListActor.getStyleName.
     */
    public class StyleHeading1Actor implements IActor {

        @Override
        public boolean run(IControl control) {

            final HWrite activity = (HWrite) ((Button) control).getContext();
            WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                public void run() {

                    WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                    writeInterface.changeParagraphStyle(activity.getDocId(), "heading 1");
                }
            }, null);
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {

            HWrite activity = (HWrite) ((Button) lpd.getControl()).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            writeInterface.changeParagraphStyle(activity.getDocId(), "heading 1");
            return true;
        }
    }

    /**
     * Applies the style named "Normal", the same name getStyleName uses for index 0 and for any
     * unknown index.
     */
    public class StyleNormalActor implements IActor {

        @Override
        public boolean run(IControl control) {

            final HWrite activity = (HWrite) ((Button) control).getContext();
            WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                public void run() {

                    WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                    writeInterface.changeParagraphStyle(activity.getDocId(), "Normal");
                }
            }, null);
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {

            HWrite activity = (HWrite) ((Button) lpd.getControl()).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            writeInterface.changeParagraphStyle(activity.getDocId(), "Normal");
            return true;
        }
    }

    /**
     * Applies one of six styles picked by index from a List or, for any other control, a Combo.
     * getStyleName provides the name for both run and preview.
     */
    public class WriteStyleListActor implements IActor {

        @Override
        public boolean run(IControl control) {

            final HWrite activity = (HWrite) control.getViewContext();
            // A null view context returns false and leaves the document untouched. A context of
            // another type would fail the cast above.
            if (activity == null) {
                return false;
            }

            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            // styleName is resolved on the calling side before the Runnable is created. It is
            // final so the Runnable can capture it.
            final String styleName;

            if (control instanceof List) {
                final List c = (List) control;
                styleName = getStyleName(c.getSelectedIndex());
            } else {
                final Combo c = (Combo) control;
                styleName = getStyleName(c.getSelectedIndex());
            }

            WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                public void run() {

                    writeInterface.changeParagraphStyle(activity.getDocId(), styleName);
                }
            }, null);

            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            // Preview takes the activity from FrameEngine's frame activity rather than from the
            // control, and treats lpd.getLParam() as the list index.
            HWrite activity = (HWrite) FrameEngine.getInstance().getFrameActivity();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            writeInterface.changeParagraphStyle(activity.getDocId(), getStyleName((int) lpd.getLParam()));
            return true;
        }

        /**
         * Indices 0 to 5 map to Normal, heading 1, heading 2, heading 3, Title and Subtitle. Any
         * other index, including -1 when nothing is selected, falls back to Normal.
         */
        String getStyleName(int index) {
            String styleName = "Normal";

            switch (index) {
                case 0:
                    styleName = "Normal";
                    break;

                case 1:
                    styleName = "heading 1";
                    break;

                case 2:
                    styleName = "heading 2";
                    break;

                case 3:
                    styleName = "heading 3";
                    break;

                case 4:
                    styleName = "Title";
                    break;

                case 5:
                    styleName = "Subtitle";
                    break;

            }
            return styleName;
        }

    }

    /**
     * Opens BulletsNumberingDlg. The control entry first initialises the DlgActor state from the
     * control and calls updateView(0) on it. The Command entry refuses in print preview or
     * freedraw mode and otherwise lets DlgActor.run(context, cmd) run before the dialog opens.
     */
    public class ParaNumberDlgActor extends DlgActor {
        @Override
        public boolean run(IControl control) {
            init(control);
            control.updateView(0);

            return run();
        }

        @Override
        public boolean run() {
            BulletsNumberingDlg dlg = new BulletsNumberingDlg();
            dlg.show(this);
            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            HWrite c = (HWrite) context;

            if (c.isPrintPreviewMode || c.getWriteView().isFreedrawMode()) {
                return false;
            }

            super.run(context, cmd);

            return run();
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

    }

    /**
     * Opens the same ColumnOptionDlg as ColumnOptionDlgActor, but run reports true.
     */
    public class SetupColumnsDlgActor extends DlgActor {
        @Override
        public boolean run() {
            ColumnOptionDlg dlg = new ColumnOptionDlg();
            dlg.show(this);
            return true;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Sets line spacing 720 with 0 as the last argument. The six spacing actors pass multiples of
     * LineSpacing1Actor's 240: here 720 = 3 × 240. run sends the change through runWithProgress
     * without checking the story. preview applies it only when the story type is not 3, and
     * otherwise returns false.
     */
    public class LineSpacing3Actor implements IActor {

        @Override
        public boolean run(IControl control) {

            final HWrite activity = (HWrite) ((Button) control).getContext();
            WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                public void run() {

                    WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                    writeInterface.changeParagraphSpacingLine(activity.getDocType(), activity.getDocId(), 720,
                            0);
                }
            }, null);
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {

            HWrite activity = (HWrite) ((Button) lpd.getControl()).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int storyType = writeInterface.getStoryType(activity.getDocId());

            // Story type 3 is excluded only in preview. run for this actor has no such check.
            if (storyType != 3) {
                writeInterface.changeParagraphSpacingLine(activity.getDocType(), activity.getDocId(), 720,
                        0);
                return true;
            }
            return false;
        }
    }

    /**
     * Sets line spacing 600 (2.5 × 240). run and preview follow the same pattern as
     * LineSpacing3Actor, with the story-type check only in preview.
     */
    public class LineSpacing2_5Actor implements IActor {

        @Override
        public boolean run(IControl control) {

            final HWrite activity = (HWrite) ((Button) control).getContext();
            WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                public void run() {

                    WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                    writeInterface.changeParagraphSpacingLine(activity.getDocType(), activity.getDocId(), 600,
                            0);
                }
            }, null);
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {

            HWrite activity = (HWrite) ((Button) lpd.getControl()).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int storyType = writeInterface.getStoryType(activity.getDocId());

            if (storyType != 3) {
                writeInterface.changeParagraphSpacingLine(activity.getDocType(), activity.getDocId(), 600,
                        0);
                return true;
            }
            return false;
        }
    }

    /**
     * Sets line spacing 480 (2 × 240). run goes through runWithProgress, and preview skips story
     * type 3.
     */
    public class LineSpacing2Actor implements IActor {

        @Override
        public boolean run(IControl control) {

            final HWrite activity = (HWrite) ((Button) control).getContext();
            WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                public void run() {

                    WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                    writeInterface.changeParagraphSpacingLine(activity.getDocType(), activity.getDocId(), 480,
                            0);
                }
            }, null);
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {

            HWrite activity = (HWrite) ((Button) lpd.getControl()).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int storyType = writeInterface.getStoryType(activity.getDocId());

            if (storyType != 3) {
                writeInterface.changeParagraphSpacingLine(activity.getDocType(), activity.getDocId(), 480,
                        0);
                return true;
            }
            return false;
        }
    }

    /**
     * Sets line spacing 360 (1.5 × 240). run goes through runWithProgress, and preview skips story
     * type 3.
     */
    public class LineSpacing1_5Actor implements IActor {

        @Override
        public boolean run(IControl control) {

            final HWrite activity = (HWrite) ((Button) control).getContext();
            WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                public void run() {

                    WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                    writeInterface.changeParagraphSpacingLine(activity.getDocType(), activity.getDocId(), 360,
                            0);
                }
            }, null);
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {

            HWrite activity = (HWrite) ((Button) lpd.getControl()).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int storyType = writeInterface.getStoryType(activity.getDocId());

            if (storyType != 3) {
                writeInterface.changeParagraphSpacingLine(activity.getDocType(), activity.getDocId(), 360,
                        0);
                return true;
            }
            return false;
        }
    }

    /**
     * Sets line spacing 276 (1.15 × 240). Unlike the other spacing actors, run also reads the
     * story type and sends nothing, returning false, when it is 3.
     */
    public class LineSpacing1_15Actor implements IActor {

        @Override
        public boolean run(IControl control) {

            final HWrite activity = (HWrite) ((Button) control).getContext();

            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int storyType = writeInterface.getStoryType(activity.getDocId());

            // The story type is checked before the Runnable is created, so for story type 3
            // runWithProgress is never called.
            if (storyType != 3) {

                WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                    public void run() {
                        writeInterface.changeParagraphSpacingLine(activity.getDocType(), activity.getDocId(), 276,
                                0);
                    }
                }, null);
                return true;
            }
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {

            HWrite activity = (HWrite) ((Button) lpd.getControl()).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int storyType = writeInterface.getStoryType(activity.getDocId());

            if (storyType != 3) {
                writeInterface.changeParagraphSpacingLine(activity.getDocType(), activity.getDocId(), 276,
                        0);
                return true;
            }
            return false;
        }
    }

    /**
     * Sets line spacing 240, the unit of which the other spacing actors use multiples. Preview
     * reads the doc id once into a local for both calls.
     */
    public class LineSpacing1Actor implements IActor {

        @Override
        public boolean run(IControl control) {

            final HWrite activity = (HWrite) ((Button) control).getContext();
            WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                public void run() {

                    WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                    writeInterface.changeParagraphSpacingLine(activity.getDocType(), activity.getDocId(), 240,
                            0);
                }
            }, null);
            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {

            HWrite activity = (HWrite) ((Button) lpd.getControl()).getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            int docId = activity.getDocId();
            int storyType = writeInterface.getStoryType(docId);

            if (storyType != 3) {
                writeInterface.changeParagraphSpacingLine(activity.getDocType(), docId, 240,
                        0);
                return true;
            }
            return false;
        }
    }

    /**
     * Applies the size shown in the spin control. A value outside 1 to 1638 is rejected, and the
     * spin is reset to the current size of the run at the caret.
     */
    public class FontSizeSpinActor implements IActor {

        @Override
        public boolean run(IControl control) {

            final Spin spin = (Spin) control;
            final HWrite activity = (HWrite) spin.getContext();

            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            final RunFormatStatus fs = new RunFormatStatus();

            writeInterface.getRunFormatStatus(activity.getDocId(), fs);
            // The current size is rounded up to one decimal and kept as the value to restore.
            // Example: 11.04 gives ceil(110.4) / 10 = 11.1, and 12 stays 12.0.
            float origin = (float) (Math.ceil(fs.fontSize * 10) / 10);

            try {
                final Float font;
                font = (float) spin.getCur();

                // Sizes outside 1 to 1638 are never sent. The spin is set back to the rounded
                // current size and true is returned.
                if(font > 1638 ||font < 1)
                {
                    spin.setCur(Float.toString(origin));
                    return true;
                }
                if (font != null) {
                    // When the active shape has a textbox, the size is changed directly. Otherwise
                    // the change goes through runWithProgress. font is final so the Runnable can
                    // capture it.
                    ShapeInfo info = writeInterface.getActiveShapeInfo(activity.getDocId());
                    boolean bTextBox = (info != null && info.mHasTextbox);

                    if (bTextBox) {
                        writeInterface.changeFontSize(activity.getDocType(), activity.getDocId(), font);
                    } else {
                        WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                            public void run() {
                                writeInterface.changeFontSize(activity.getDocType(), activity.getDocId(), font);
                            }
                        }, null);
                    }
                }

                return true;
            } catch (Exception e) {
                spin.setCur(Float.toString(origin));
            }

            return true;
        }

        /**
         * Parses the spin's text and applies it at once, with no range check. A non-numeric string
         * makes Float.parseFloat throw NumberFormatException out of preview.
         */
        @Override
        public boolean preview(LivePreviewData lpd) {

            Spin spinCtrl = (Spin) lpd.getControl();
            HWrite activity = (HWrite) spinCtrl.getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            String item = spinCtrl.getCurString();

            if (item != null) {
                if (item != null) {
                    writeInterface.changeFontSize(activity.getDocType(), activity.getDocId(), Float.parseFloat(item));
                    return true;
                }
            }

            return false;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }
    }

    /**
     * Applies the size typed or chosen in an editable combo. It uses the same 1 to 1638 range and
     * rounded fallback as FontSizeSpinActor, but every accepted change goes through
     * runWithProgress.
     */
    public class FontSizeComboActor implements IActor {

        @Override
        public boolean run(IControl control) {

            final EditCombo combo = (EditCombo) control;
            final HWrite activity = (HWrite) combo.getContext();

            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

            final String fontSize = combo.getCurItem();

            final RunFormatStatus fs = new RunFormatStatus();
            float origin;

            writeInterface.getRunFormatStatus(activity.getDocId(), fs);
            origin = (float) (Math.ceil(fs.fontSize * 10) / 10);

            try {
                // Float.parseFloat throws NullPointerException for a null item and
                // NumberFormatException for non-numeric text. The catch below turns either into a
                // reset of the caption to the current size.
                if (Float.parseFloat(fontSize) > 1638 || Float.parseFloat(fontSize) < 1) {
                    origin = (float) (Math.ceil(fs.fontSize * 10) / 10);
                    combo.setSelectedByCaption(Float.toString(origin));
                    return true;
                }

                if (fontSize != null) {
                    // The text was already parsed successfully above, so the second parse inside
                    // the Runnable sees the same valid string.
                    WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                        public void run() {
                            writeInterface.changeFontSize(activity.getDocType(), activity.getDocId(),
                                    Float.parseFloat(fontSize));
                        }
                    }, null);
                }
            } catch (Exception e) {
                combo.setSelectedByCaption(Float.toString(origin));
                return true;
            }

            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {

            EditCombo combo = (EditCombo) lpd.getControl();
            HWrite activity = (HWrite) combo.getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            // Uses the combo item at index lpd.getLParam(). There is no range check, and a
            // non-numeric item makes Float.parseFloat throw out of preview.
            String item = combo.getItem((int) lpd.getLParam());

            if (item != null) {
                if (item != null) {
                    writeInterface.changeFontSize(activity.getDocType(), activity.getDocId(), Float.parseFloat(item));
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Accepts a typed or chosen face name only when it matches, ignoring case, a name in the
     * candidate list built below. A match is applied with the list's own spelling. Anything else
     * resets the combo caption to the paragraph's current font.
     */
    public class FaceNameFontListComboActor implements IActor {

        @Override
        public boolean run(IControl control) {
            IFontCombo iFontCombo = (IFontCombo) control;

            if (iFontCombo == null) {
                return false;
            }

            final HWrite activity = (HWrite) iFontCombo.getViewContext();
            final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            final String faceName = iFontCombo.getCurItem();

            int docType = activity.getDocType();
            int docId = activity.getDocId();

            int i;
            ArrayList<String> fontNameList = new ArrayList<String>();

            // A new DefaultFontManager is installed on every run, before any font names are
            // fetched.
            FontManager.setFontManager(new DefaultFontManager());

            WriteEditorView writeEditorView = activity.getWriteView();

            ArrayList<String> alHiddenFontNames = WriteFontHelper.getExtraFontNames(activity);
            WriteView view = (WriteView) writeEditorView;

            // getFontNames is called with 0 for documentFonts and with 1 for fontsAll. Only
            // fontsAll goes through FontUtils.uniqueSorted before both arrays are sorted
            // case-insensitively.
            String documentFonts[] = view.getWriteInterface().getFontNames(docType, docId, 0);
            if (documentFonts != null) {
                Arrays.sort(documentFonts, String.CASE_INSENSITIVE_ORDER);
            }

            String[] fontsAll = view.getWriteInterface().getFontNames(docType, docId, 1);
            fontsAll = FontUtils.uniqueSorted(fontsAll);
            Arrays.sort(fontsAll, String.CASE_INSENSITIVE_ORDER);

            // If getFontNames returned null for flag 0, a fixed two-name array is used, so
            // FontUtils.missingFonts below always receives an array.
            if (documentFonts == null) {
                documentFonts = new String[] { "Arial", "New Time Roman" };
            }


            // Empty names and names listed by WriteFontHelper.getExtraFontNames are left out, both
            // here and for the names added in the second loop.
            for (i = 0; i < fontsAll.length; i++) {
                String fontName = fontsAll[i];

                if (fontName.length() > 0 && !alHiddenFontNames.contains(fontName)) {
                    fontNameList.add(fontName);
                }
            }

            // The names FontUtils.missingFonts returns for fontsAll and documentFonts pass the
            // same filter and join the candidate list.
            String[] missingDocumentFonts = FontUtils.missingFonts(fontsAll, documentFonts);

            for (i = 0; i < missingDocumentFonts.length; i++) {
                String fontName = missingDocumentFonts[i];

                if (fontName.length() > 0 && !alHiddenFontNames.contains(fontName)) {
                    fontNameList.add(fontName);
                }
            }

            // Collections.sort uses natural, case-sensitive order, while the lookup compares
            // ignoring case, so the first case-insensitive match in that order wins. Example:
            // typing "arial" finds the entry "Arial", and "Arial" is what changeFontName receives.
            Collections.sort(fontNameList);

            for (final String font : fontNameList) {
                if (font.compareToIgnoreCase(faceName) == 0) {

                    WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                        public void run() {
                            writeInterface.changeFontName(activity.getDocType(), activity.getDocId(), font);
                        }
                    }, null);

                    // Returns as soon as a match is scheduled, so at most one font change is sent
                    // per run.
                    return true;
                }
            }

            // No match was found, so the formatting status is refreshed and the caption goes back
            // to the current font name. A null name gives an empty caption.
            FormatStatus fs = activity.getFormatStatus();

            writeInterface.updateFormatStatus(activity.getDocId(), fs);

            if (fs.fontName == null) {
                iFontCombo.setSelectedByCaption("");
            } else {
                iFontCombo.setSelectedByCaption(fs.fontName);
            }

            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        /**
         * Preview applies the item at index lpd.getLParam() as the font without checking it
         * against the candidate list.
         */
        @Override
        public boolean preview(LivePreviewData lpd) {

            IFontCombo iFontCombo = (IFontCombo) lpd.getControl();
            HWrite activity = (HWrite) iFontCombo.getViewContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            String item = iFontCombo.getItem((int) lpd.getLParam());

            if (item != null) {
                writeInterface.changeFontName(activity.getDocType(), activity.getDocId(), item);
                return true;
            }

            return false;
        }
    }

    /**
     * Applies the combo's selected face name. The selection is read inside the Runnable, and a
     * null selection sends nothing while run still returns true.
     */
    public class FaceNameComboActor implements IActor {

        @Override
        public boolean run(IControl control) {
            final Combo faceNameCombo = (Combo) control;
            final HWrite activity = (HWrite) faceNameCombo.getContext();
            WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                public void run() {
                    WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                    String faceName = (String) faceNameCombo.getSelectedItem();

                    if (faceName != null) {
                        writeInterface.changeFontName(activity.getDocType(), activity.getDocId(), faceName);
                    }
                }
            }, null);
            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {

            // Preview takes the item at lpd.getLParam() from a plain Combo and applies it
            // directly. A null item returns false.
            Combo combo = (Combo) lpd.getControl();
            HWrite activity = (HWrite) combo.getContext();
            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            String item = combo.getItem((int) lpd.getLParam());

            if (item != null) {
                writeInterface.changeFontName(activity.getDocType(), activity.getDocId(), item);
                return true;
            }

            return false;
        }
    }


    /**
     * Applies the colour picked in the colour control and remembers it for TextColorActor. A
     * context that is not an HWrite does nothing, but the actor still returns true.
     */
    public class TextColorListActor implements IActor {
        @Override
        public boolean run(IControl control) {
            final ColorPickerCtrl colorPicker = (ColorPickerCtrl) control;
            Context c = colorPicker.getContext();
            if (c instanceof HWrite) {
                final HWrite activity = (HWrite) c;

                WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                    public void run() {
                        WriteInterface wi = (WriteInterface) NativeInterface.getInstance();

                        // The colour is read from the picker and stored in the static
                        // mLastTextColor inside the Runnable, before the change is sent.
                        int color = colorPicker.getColor();

                        // save color
                        mLastTextColor = color;

                        // The boolean argument is true exactly when the colour value equals 1. All
                        // other values pass false together with the colour.
                        wi.changeFontColor(activity.getDocType(), activity.getDocId(),
                                color == 1, color);
                    }
                }, new Runnable() {
                    public void run() {
                        activity.getUpdateManager().updateView(1);
                    }
                });
            }

            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        /**
         * Uses lpd.getLParam() as the colour and does not write mLastTextColor, so previewed
         * colours do not change what TextColorActor applies later.
         */
        @Override
        public boolean preview(LivePreviewData lpd) {

            ColorPickerCtrl colorPicker = (ColorPickerCtrl) lpd.getControl();
            Context c = colorPicker.getContext();

            if (c instanceof HWrite) {
                HWrite activity = (HWrite) c;
                WriteInterface wi = (WriteInterface) NativeInterface.getInstance();

                int color = (int) lpd.getLParam();
                wi.changeFontColor(activity.getDocType(), activity.getDocId(), color == 1, color);
                activity.getUpdateManager().updateView(1);

                return true;
            }

            return true;
        }
    }

    /**
     * Reapplies mLastTextColor, which is Color.RED until TextColorListActor has stored a pick. The
     * static field is read inside the Runnable, with the same "equals 1" flag rule as the colour
     * list.
     */
    public class TextColorActor implements IActor {
        @Override
        public boolean run(IControl control) {
            final Context c = control.getViewContext();
            if (c instanceof HWrite) {
                final HWrite activity = (HWrite) c;

                WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                    public void run() {
                        WriteInterface wi = (WriteInterface) NativeInterface.getInstance();
                        wi.changeFontColor(activity.getDocType(), activity.getDocId(), mLastTextColor == 1, mLastTextColor);
                    }
                }, new Runnable() {
                    public void run() {

                        activity.getUpdateManager().updateView(1);
                    }
                });
            }

            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Switches the caret view off before the outdent, and the second Runnable given to
     * runWithProgress switches it back on. A context that is not an HWrite does nothing but still
     * returns true.
     */
    public class OutdentActor implements IActor {
        @Override
        public boolean run(IControl control) {
            final Context c = ((Button) control).getContext();
            if (c instanceof HWrite) {
                final HWrite activity = (HWrite) c;

                final WriteEditorView writeEditorView = activity.getWriteEditorView();
                final Caret caret = writeEditorView.getCaret();

                caret.setUseCaretView(false);

                WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                    public void run() {
                        WriteInterface wi = (WriteInterface) NativeInterface.getInstance();

                        wi.outdent(activity.getDocType(), activity.getDocId());
                    }
                }, new Runnable() {
                    public void run() {
                        caret.setUseCaretView(true);
                    }
                });
            }

            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Same caret handling as OutdentActor around the native indent call. The caret view is off
     * before the call and back on in the second Runnable.
     */
    public class IndentActor implements IActor {
        @Override
        public boolean run(IControl control) {
            final Context c = ((Button) control).getContext();
            if (c instanceof HWrite) {
                final HWrite activity = (HWrite) c;

                final WriteEditorView writeEditorView = activity.getWriteEditorView();
                final Caret caret = writeEditorView.getCaret();

                caret.setUseCaretView(false);
                WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                    public void run() {
                        WriteInterface wi = (WriteInterface) NativeInterface.getInstance();
                        wi.indent(activity.getDocType(), activity.getDocId());
                    }
                }, new Runnable() {
                    public void run() {
                        caret.setUseCaretView(true);
                    }
                });
            }

            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Right-align button. The paragraph's bidi flag is read from the status manager before the
     * Runnable, while the system layout direction is read inside it. It sends 2 unless the system
     * layout is right-to-left and the paragraph is not bidi, in which case it sends 0.
     */
    public class ParaRightActor implements IActor {

        @Override
        public boolean run(IControl control) {
            final HWrite activity = (HWrite) ((Button) control).getContext();
            final FormatStatus fs = activity.getWriteStatusManager().getFormatStatus();
            final int isBidiPara = fs.bidi;

            WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                public void run() {
                    boolean isWorkspaceRtl =
                            LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL;

                    // Example: an RTL system with a non-bidi paragraph gives 0 here, while
                    // ParaLeftActor gives 2 in the same case. With an LTR system, or a bidi
                    // paragraph, this actor always sends 2.
                    int align = ((isBidiPara != 0) || !isWorkspaceRtl) ?
                            2 : 0;

                    changeAlignDependOnSelectionType(activity, align);
                }
            }, null);

            return true;
        }

        /**
         * The Command entry ignores both direction and table selection. It sends 2 through
         * changeParagraphAlign, returns false, and does nothing in print preview or freedraw mode.
         */
        @Override
        public boolean run(Context context, Command cmd) {

            final HWrite c = (HWrite) context;
            if (c.isPrintPreviewMode || c.getWriteView().isFreedrawMode()) {
                return false;
            }

            WriteAsyncTaskUtils.runWithProgress(c, null, new Runnable() {
                public void run() {
                    changeParagraphAlign(c, 2);
                }
            }, null);

            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Centre value 1 does not depend on direction, so run passes it unchanged to the table-aware
     * helper. For a positioned table it becomes horizontal alignment 1.
     */
    public class ParaCenterActor implements IActor {

        @Override
        public boolean run(IControl control) {

            final HWrite activity = (HWrite) ((Button) control).getContext();
            WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                public void run() {

                    changeAlignDependOnSelectionType(activity, 1);
                }
            }, null);
            return true;
        }

        /**
         * Command entry: refuses in print preview or freedraw mode, then sends 1 straight to
         * changeParagraphAlign, bypassing the table handling.
         */
        @Override
        public boolean run(Context context, Command cmd) {

            final HWrite c = (HWrite) context;
            if (c.isPrintPreviewMode || c.getWriteView().isFreedrawMode()) {
                return false;
            }

            WriteAsyncTaskUtils.runWithProgress(c, null, new Runnable() {
                public void run() {
                    changeParagraphAlign(c, 1);
                }
            }, null);

            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Mirror of ParaRightActor. It sends 2 only when the system layout is right-to-left and the
     * paragraph's bidi flag is 0, and sends 0 otherwise.
     */
    public class ParaLeftActor implements IActor {
        @Override
        public boolean run(IControl control) {
            final HWrite activity = (HWrite) ((Button) control).getContext();
            final FormatStatus fs = activity.getWriteStatusManager().getFormatStatus();
            final int isBidiPara = fs.bidi;

            WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                public void run() {
                    boolean isWorkspaceRtl =
                            LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL;

                    int align = ((isBidiPara == 0) && isWorkspaceRtl) ?
                            2 : 0;

                    changeAlignDependOnSelectionType(activity, align);
                }
            }, null);
            return true;
        }

        /**
         * Command entry: sends 0 with no direction or table handling, and nothing in print preview
         * or freedraw mode.
         */
        @Override
        public boolean run(Context context, Command cmd) {
            final HWrite c = (HWrite) context;
            if (c.isPrintPreviewMode || c.getWriteView().isFreedrawMode()) {
                return false;
            }

            WriteAsyncTaskUtils.runWithProgress(c, null, new Runnable() {
                public void run() {
                    changeParagraphAlign(c, 0);
                }
            }, null);

            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Sends 3 to the table-aware helper. For a table without mTablePosition it becomes mAlign 0,
     * and for a positioned table it becomes horizontal alignment 0.
     */
    public class ParaJustifyActor implements IActor {
        @Override
        public boolean run(IControl control) {
            final HWrite activity = (HWrite) ((Button) control).getContext();
            WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                public void run() {
                    changeAlignDependOnSelectionType(activity, 3);
                }
            }, null);

            return true;
        }

        /**
         * Command entry: sends 3 directly to changeParagraphAlign, where no table mapping applies.
         */
        @Override
        public boolean run(Context context, Command cmd) {

            final HWrite c = (HWrite) context;
            if (c.isPrintPreviewMode || c.getWriteView().isFreedrawMode()) {
                return false;
            }

            WriteAsyncTaskUtils.runWithProgress(c, null, new Runnable() {
                public void run() {
                    changeParagraphAlign(c, 3);
                }
            }, null);

            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    public class UnderlineActor implements IActor {

        @Override
        public boolean run(IControl control) {
            Context c = ((Button) control).getContext();
            runImpl(c, control);
            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            HWrite c = (HWrite) context;
            if (c.isPrintPreviewMode || c.getWriteView().isFreedrawMode()) {
                return false;
            }
            runImpl(context, null);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        /**
         * Toggles underline using the style remembered in EditActor.mUnderlineType. Text without
         * underline (0 or -1) gets the remembered style; if none is remembered, 2 is used and
         * stored back. Text underlined in the remembered style gets 0, and text in any other style
         * gets the remembered one. Example: fs.underlineType 3 with 2 remembered sends 2; the next
         * press sees 2 == 2 and sends 0.
         */
        private void runImpl(Context context, IControl control) {
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;
                WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                    public void run() {
                        WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                        FormatStatus fs = activity.getFormatStatus();
                        writeInterface.updateFormatStatus(activity.getDocId(), fs);

                        int type = EditActor.mUnderlineType;

                        if (fs.underlineType == 0 || fs.underlineType == -1) {
                            if (type == 0 || type == -1) {
                                type = 2;
                                EditActor.mUnderlineType = type;
                            }
                        } else if (fs.underlineType == EditActor.mUnderlineType) {
                            type = 0;
                        }

                        // The current underline colour flag and value from fs are passed back, so
                        // only the underline type changes.
                        writeInterface.changeUnderline(activity.getDocType(), activity.getDocId(), type, fs.underlineColorFlag,
                                fs.underlineColorValue);
                    }
                }, null);

            }
        }

    }

    public class TextShadowActor implements IActor {

        @Override
        public boolean run(IControl control) {

            final Context c = ((Button) control).getContext();

            if (c instanceof HWrite) {
                final HWrite activity = (HWrite) c;
                WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                    public void run() {
                        WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                        FormatStatus fs = activity.getFormatStatus();
                        writeInterface.updateFormatStatus(activity.getDocId(), fs);
                        // Only a current shadow value of 1 turns shadow off. 0, or any other
                        // value, turns it on.
                        boolean enable = (fs.shadow == 1 ? false : true);

                        writeInterface.changeShadow(activity.getDocType(), activity.getDocId(), enable);
                    }
                }, null);
            }

            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    public class StrikeOutActor implements IActor {

        @Override
        public boolean run(IControl control) {

            final Context c = ((Button) control).getContext();

            if (c instanceof HWrite) {
                final HWrite activity = (HWrite) c;
                WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                    public void run() {
                        WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                        FormatStatus fs = activity.getFormatStatus();
                        writeInterface.updateFormatStatus(activity.getDocId(), fs);
                        // Strike-through toggle from a fresh status: a current value of 1 switches
                        // it off, and any other value switches it on.
                        boolean enable = (fs.strike == 1 ? false : true);

                        writeInterface.changeStrike(activity.getDocType(), activity.getDocId(), enable);
                    }
                }, null);
            }

            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    public class ItalicActor implements IActor {
        @Override
        public boolean run(IControl control) {
            Context c = ((Button) control).getContext();
            runImpl(c, control);
            return true;
        }

        /**
         * Command entry: refuses in print preview or freedraw mode, then shares runImpl with the
         * button entry and returns false.
         */
        @Override
        public boolean run(Context context, Command cmd) {
            HWrite c = (HWrite) context;
            if (c.isPrintPreviewMode || c.getWriteView().isFreedrawMode()) {
                return false;
            }
            runImpl(context, null);

            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        @SuppressWarnings("deprecation")
        private void runImpl(Context context, IControl control) {
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;
                WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                    public void run() {
                        WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                        FormatStatus fs = activity.getFormatStatus();
                        writeInterface.updateFormatStatus(activity.getDocId(), fs);
                        // Italic toggle from a fresh status: only fs.italic == 1 turns italic off,
                        // and any other value turns it on.
                        boolean enable = (fs.italic == 1 ? false : true);

                        writeInterface.changeItalic(activity.getDocType(), activity.getDocId(), enable);
                    }
                }, null);
            }
        }
    }

    public class BoldActor implements IActor {

        @Override
        public boolean run(IControl control) {
            Context c = ((Button) control).getContext();
            runImpl(c, control);
            return true;
        }

        /**
         * Command entry: same mode checks as ItalicActor, then the shared runImpl, returning
         * false.
         */
        @Override
        public boolean run(Context context, Command cmd) {
            HWrite c = (HWrite) context;
            if (c.isPrintPreviewMode || c.getWriteView().isFreedrawMode()) {
                return false;
            }
            runImpl(context, null);

            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

        @SuppressWarnings("deprecation")
        private void runImpl(Context context, IControl control) {
            if (context instanceof HWrite) {
                final HWrite activity = (HWrite) context;
                WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
                    public void run() {
                        WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
                        FormatStatus fs = activity.getFormatStatus();
                        writeInterface.updateFormatStatus(activity.getDocId(), fs);
                        // Bold toggle from a fresh status: only fs.bold == 1 turns bold off, and
                        // any other value turns it on.
                        boolean enable = (fs.bold == 1 ? false : true);

                        writeInterface.changeBold(activity.getDocType(), activity.getDocId(), enable);
                    }
                }, null);
            }
        }
    }

    /**
     * Selects workspace index 1 in the frame and invalidates the workspace view so it redraws. No
     * dialog is created and the control is not read.
     */
    public class ObjectPropertyDlgActor implements IActor {

        @Override
        public boolean run(IControl control) {

            FrameEngine frameEngine = FrameEngine.getInstance();
            frameEngine.getFrame().getWorkspace().setSelectIndex(1);
            frameEngine.getFrame().getWorkspace().invalidateView();

            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    public class InsertCustomBulletActor extends DlgActor {
        @Override
        public boolean run() {
            // Opens InsertSymbolDlg with the context held by DlgActor, passing false as the second
            // argument of show.
            InsertSymbolDlg dlg = new InsertSymbolDlg(getContext());
            dlg.show(this, false);

            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    public class BulletDlgActor implements IActor {

        @Override
        public boolean run(IControl control) {
            Button button = (Button) control;

            AlertDialog.Builder builder = new AlertDialog.Builder(button.getContext());
            builder.setMessage("BulletDlg");
            builder.show();
            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }

    }

    /**
     * Opens ParaDlg. The Command entry refuses in print preview or freedraw mode. It opens the
     * dialog only when the shape handler is empty or the view has a textbox, letting
     * DlgActor.run(context, cmd) take the context first. In every other case it returns false.
     */
    public class ParaDlgActor extends DlgActor {
        @SuppressWarnings("deprecation")
        @Override
        public boolean run() {
            ParaDlg dlg = new ParaDlg();
            dlg.show(this);

            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {

            HWrite c = (HWrite) context;
            WriteInterface i = (WriteInterface) NativeInterface.getInstance();
            if (c.isPrintPreviewMode || c.getWriteView().isFreedrawMode())
                return false;

            // The shape-handler and textbox checks run after the mode check, so neither native
            // query is sent while in print preview or freedraw mode.
            if (i.isShapeHandlerEmpty(c.getDocId()) || WriteEditorUtil.hasTextbox(c.getWriteView())) {
                super.run(context, cmd);
                return run();
            }

            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }

    /**
     * Opens FontDlg. The Command entry uses the same mode, shape-handler and textbox checks as
     * ParaDlgActor before DlgActor.run(context, cmd) and the dialog.
     */
    public class FontDlgActor extends DlgActor {
        @SuppressWarnings("deprecation")
        @Override
        public boolean run() {
            FontDlg dlg = new FontDlg();
            dlg.show(this);

            return true;
        }

        @Override
        public boolean run(Context context, Command cmd) {
            HWrite c = (HWrite) context;
            WriteInterface i = (WriteInterface) NativeInterface.getInstance();
            if (c.isPrintPreviewMode || c.getWriteView().isFreedrawMode())
                return false;

            if (i.isShapeHandlerEmpty(c.getDocId()) || WriteEditorUtil.hasTextbox(c.getWriteView())) {
                super.run(context, cmd);
                return run();
            }

            return false;
        }

        @Override
        public boolean preview(LivePreviewData lpd) {
            return false;
        }
    }
}
