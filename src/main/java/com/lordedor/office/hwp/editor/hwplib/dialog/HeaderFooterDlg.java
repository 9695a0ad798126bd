/*
 * Runs the header/footer dialog. Each show resets the radios to header on both pages, picks the
 * first page-number format, and enables or disables the format combo according to the template
 * selection. Radio clicks keep each group exclusive by hand, and selecting a template toggles the
 * format combo. On OK, updateProperty and updateNumFormat write the header or footer type, the
 * page placement, the template index and the chosen format into the shared parameter set, which
 * actor.execute then runs.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class HeaderFooterDlg extends HwpDialog {

    private Button mOkBtn;
    private Button mCancelBtn;

    private Radio mHeaderRadio;
    private Radio mFooterRadio;

    private Radio mLocationPageBothRadio;
    private Radio mLocationPageOddRadio;
    private Radio mLocationPageEvenRadio;

    private Combo mPageNumFormatCombo;

    private List mHeaderFooterTemplateList;

    @Override
    public void show() {
        initControl();
        if (null != dialog) {
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Runs on every show, so choices from an earlier opening are discarded. The template list
     * selection is not reset here; through updateProperty(false) it decides whether the format
     * combo starts enabled.
     */
    private void initControl() {
        mHeaderRadio.setControlChecked(true);
        mFooterRadio.setControlChecked(false);
        mLocationPageBothRadio.setControlChecked(true);
        mLocationPageOddRadio.setControlChecked(false);
        mLocationPageEvenRadio.setControlChecked(false);

        // With false, updateNumFormat writes nothing; only the combo selection on the next line
        // takes effect.
        updateNumFormat(false);
        mPageNumFormatCombo.setSelectedIndex(0);

        updateProperty(false);
    }

    @Override
    public void getControls() {
        // These ids must match those in the layout loaded from hwp_header_footer_dlg.xml in init,
        // and each control is given the Dialog container type right after lookup.
        mOkBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_HEADER_FOOTER_IDOK}");
        mOkBtn.setContainerType(Attribute.ContainerType.Dialog);

        mCancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_HEADER_FOOTER_IDCANCEL}");
        mCancelBtn.setContainerType(Attribute.ContainerType.Dialog);

        mHeaderRadio = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_HEADER_FOOTER_IDC_TYPE_HEADER}");
        mHeaderRadio.setContainerType(Attribute.ContainerType.Dialog);
        mFooterRadio = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_HEADER_FOOTER_IDC_TYPE_FOOTER}");
        mFooterRadio.setContainerType(Attribute.ContainerType.Dialog);

        mLocationPageBothRadio = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_HEADER_FOOTER_IDC_APPLY_PAGE_BOTH}");
        mLocationPageBothRadio.setContainerType(Attribute.ContainerType.Dialog);
        mLocationPageOddRadio = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_HEADER_FOOTER_IDC_APPLY_PAGE_ODD}");
        mLocationPageOddRadio.setContainerType(Attribute.ContainerType.Dialog);
        mLocationPageEvenRadio = (Radio) findById("{Hwp___Group1___ActionGroup1___IDD_HEADER_FOOTER_IDC_APPLY_PAGE_EVEN}");
        mLocationPageEvenRadio.setContainerType(Attribute.ContainerType.Dialog);

        mPageNumFormatCombo = (Combo) findById("{Hwp___Group1___ActionGroup1___IDD_HEADER_FOOTER_IDC_PAGENUM_FORMAT_TEXT}");
        mPageNumFormatCombo.setContainerType(Attribute.ContainerType.Dialog);

        mHeaderFooterTemplateList = (List) findById("{Hwp___Group1___ActionGroup1___IDD_HEADER_FOOTER_IDC_TEMPLATE_STATIC}");
        mHeaderFooterTemplateList.setContainerType(Attribute.ContainerType.Dialog);
    }

    @Override
    public void addListener() {
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both helpers are called with true so they write into set before it is executed.
                // With false they only refresh the controls.
                updateProperty(true);
                updateNumFormat(true);

                actor.execute(set);
                dialog.dismiss();
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mHeaderRadio.setOnClickListener(headerFooterClickListener);
        mFooterRadio.setOnClickListener(headerFooterClickListener);

        mLocationPageBothRadio.setOnClickListener(locationClickListener);
        mLocationPageOddRadio.setOnClickListener(locationClickListener);
        mLocationPageEvenRadio.setOnClickListener(locationClickListener);

        mHeaderFooterTemplateList.setSelectListener(new List.OnSelectionChangedListener() {

            @Override
            public void onRightClick(List listControl, int position) {}

            @Override
            public boolean onSelectionChanged(List listControl, int position, boolean bSelected) {
                // Template position 0 disables the format combo, and any other position enables
                // it.
                pageNumFormatEnabled(position);
                return false;
            }
        });
    }

    /**
     * Keeps the two type radios mutually exclusive by comparing the clicked view with each radio's
     * underlying view. A view matching neither radio changes nothing.
     */
    private View.OnClickListener headerFooterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ControlUtil.toView(mHeaderRadio) == v) {
                mHeaderRadio.setControlChecked(true);
                mFooterRadio.setControlChecked(false);
            } else if (ControlUtil.toView(mFooterRadio) == v) {
                mHeaderRadio.setControlChecked(false);
                mFooterRadio.setControlChecked(true);
            }
        }
    };

    /**
     * Applies the same exclusive handling to the three page placement radios.
     */
    private View.OnClickListener locationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ControlUtil.toView(mLocationPageBothRadio) == v) {
                mLocationPageBothRadio.setControlChecked(true);
                mLocationPageOddRadio.setControlChecked(false);
                mLocationPageEvenRadio.setControlChecked(false);
            } else if (ControlUtil.toView(mLocationPageOddRadio) == v) {
                mLocationPageBothRadio.setControlChecked(false);
                mLocationPageOddRadio.setControlChecked(true);
                mLocationPageEvenRadio.setControlChecked(false);
            } else if (ControlUtil.toView(mLocationPageEvenRadio) == v) {
                mLocationPageBothRadio.setControlChecked(false);
                mLocationPageOddRadio.setControlChecked(false);
                mLocationPageEvenRadio.setControlChecked(true);
            }
        }
    };

    @Override
    public void init() {
        this.context = actor.getContext();
        this.set = actor.getDefault();
        this.dialog = Loader.getInstance().loadDialog(this.context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(this.context, "hwp_header_footer_dlg.xml"));
    }

    /**
     * Any index other than 0, including a negative one, enables the combo.
     */
    private void pageNumFormatEnabled(int index) {
        if (0 == index) {
            mPageNumFormatCombo.setControlEnabled(false);
        } else {
            mPageNumFormatCombo.setControlEnabled(true);
        }
    }

    private void updateProperty(boolean writeData) {
        if (writeData) {
            // 0 = header, 1 = footer
            int type = 0x0000;
            if (!mHeaderRadio.getControlChecked()) {
                type = 0x0001;
            }
            set.setInt(0x7001, 6, type);

            // Placement codes are 0 for both pages, 2 for odd pages and 1 for even pages. The else
            // branch also gives 1 if no placement radio is checked.
            int nApply = 0;
            if (mLocationPageBothRadio.getControlChecked()) {
                nApply = 0;
            } else if (mLocationPageOddRadio.getControlChecked()) {
                nApply = 2;
            } else {
                nApply = 1;
            }
            set.setInt(0x4000, 6, nApply);

            int nTemplate = mHeaderFooterTemplateList.getSelectedIndex();
            // The template's list position is written as it is, with no offset.
            set.setInt(0x7002, 6, nTemplate);
        } else {
            // Read-only path: it only sets the combo's enabled state from the current template
            // selection.
            pageNumFormatEnabled(mHeaderFooterTemplateList.getSelectedIndex());
        }
    }

    private void updateNumFormat(boolean writeData) {
        // Maps the combo position to the format code that is written; for example, position 5
        // writes 8. The combo must have a selection within its first nine entries, since any index
        // outside 0..8 throws ArrayIndexOutOfBoundsException.
        int[] formatIndex = {0, 1, 2, 3, 4, 8, 13, 15, 16}; // page type
        if (writeData) {
            int nPage = formatIndex[mPageNumFormatCombo.getSelectedIndex()];
            set.setInt(0x4002, 7, nPage);
        }
    }
}
