/*
 * Shows a page setup dialog that edits the slide size, slide and handout orientation, and starting
 * slide number, then passes the result to HShow.SetupPage. show loads the phone or tablet layout
 * and seeds the instance fields from the actor's default parameter set. It then wires the preset
 * combo, the two millimetre spins and the orientation radios so that each one writes cutPageWidth
 * and cutPageHeight and then refreshes the others. Preset sizes are stored landscape and swapped
 * for a vertical slide. Spin edits map back to a combo entry through getPageIndex, and the
 * isSet…ByMethod flags keep programmatic spin updates from being treated as user edits.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

/**
 * The fields below hold the dialog's working state, shared by every listener created in show; each
 * call to show reseeds them from the actor's defaults.
 */
public class SetupPageDlg extends HslDialog {
    /**
     * Preset sizes in logical units, one width and height pair per combo entry 0 to 8, with WIDE
     * as entry 9. Every pair has width greater than height, so presets are landscape and swapped
     * for vertical slides. Pairs 00 and 03 are identical.
     */
    public static final int HShowUR_IDS_PAPERSIZE_00_HEIGHT = 6858000;
    public static final int HShowUR_IDS_PAPERSIZE_00_WIDTH = 9144000;
    public static final int HShowUR_IDS_PAPERSIZE_01_HEIGHT = 5143500;
    public static final int HShowUR_IDS_PAPERSIZE_01_WIDTH = 9144000;
    public static final int HShowUR_IDS_PAPERSIZE_02_HEIGHT = 5715000;
    public static final int HShowUR_IDS_PAPERSIZE_02_WIDTH = 9144000;
    public static final int HShowUR_IDS_PAPERSIZE_03_HEIGHT = 6858000;
    public static final int HShowUR_IDS_PAPERSIZE_03_WIDTH = 9144000;
    public static final int HShowUR_IDS_PAPERSIZE_04_HEIGHT = 9134475;
    public static final int HShowUR_IDS_PAPERSIZE_04_WIDTH = 12179300;
    public static final int HShowUR_IDS_PAPERSIZE_05_HEIGHT = 9601200;
    public static final int HShowUR_IDS_PAPERSIZE_05_WIDTH = 12801600;
    public static final int HShowUR_IDS_PAPERSIZE_06_HEIGHT = 6858000;
    public static final int HShowUR_IDS_PAPERSIZE_06_WIDTH = 9906000;
    public static final int HShowUR_IDS_PAPERSIZE_07_HEIGHT = 8120063;
    public static final int HShowUR_IDS_PAPERSIZE_07_WIDTH = 10826750;
    public static final int HShowUR_IDS_PAPERSIZE_08_HEIGHT = 5376863;
    public static final int HShowUR_IDS_PAPERSIZE_08_WIDTH = 7169150;
    public static final int HShowUR_IDS_PAPERSIZE_WIDE_HEIGHT = 6858000;
    public static final int HShowUR_IDS_PAPERSIZE_WIDE_WIDTH = 12192000;
    /**
     * Current slide size in logical units. Every control writes here first, the spins are
     * refreshed from it, and OK sends it as is unless the custom entry is selected.
     */
    private int cutPageHeight;
    private int cutPageWidth;
    /**
     * 0 means the vertical handout radio is checked and any other value means horizontal. OK maps
     * 0 to 2 and anything else to 1 when calling SetupPage.
     */
    private int handoutNotePageDirection;
    private Bitmap horizBitmap;
    /**
     * True only while updatePaperSizeLabel writes the spins, so the spin listeners can skip that
     * write instead of treating it as a user edit.
     */
    private boolean isSetHeightByMethod = false;
    private boolean isSetWidthByMethod = false;
    /**
     * 0 for the vertical slide radio and 1 for horizontal. The combo listener reads it to decide
     * whether a chosen preset is swapped to width below height.
     */
    private int slidePageDirection;
    private int slidePageStartNumber;
    private Bitmap vertBitmap;

    @Override
    public void show(final HslDlgActor hslDlgActor) {
        // The layout file is chosen by skin: the p_ variant for the phone UI and the plain one
        // otherwise.
        boolean isPhoneUI = FrameEngine.getInstance().getSkin().isPhoneUI();
        Context context = hslDlgActor.getContext();
        HncParameterSet dialogDefaultParameter = hslDlgActor.getDefault();
        Dialog loadDialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, isPhoneUI ? "p_hshow_setup_page_dlg.xml" : "hshow_setup_page_dlg.xml"));
        // If the layout cannot be loaded, nothing is shown and no field is initialised.
        if (loadDialog != null) {
            Resources resources = context.getResources();
            // The same two bitmaps are used for both the slide and the handout preview labels.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.lg_slidedirectionvert);
            BitmapDrawable bitmapDrawable2 = (BitmapDrawable) resources.getDrawable(R.drawable.lg_slidedirectionhoriz);
            this.vertBitmap = bitmapDrawable.getBitmap();
            this.horizBitmap = bitmapDrawable2.getBitmap();
            this.cutPageWidth = dialogDefaultParameter.getUInt(28673);
            this.cutPageHeight = dialogDefaultParameter.getUInt(28674);
            // A square page counts as horizontal because the test is >=, and the radios below use
            // the same rule.
            if (this.cutPageWidth >= this.cutPageHeight) {
                this.slidePageDirection = 1;
            } else {
                this.slidePageDirection = 0;
            }
            this.handoutNotePageDirection = dialogDefaultParameter.getUInt(28676);
            // The start number is kept as read here and is only replaced by the spin's value when
            // OK is pressed.
            this.slidePageStartNumber = dialogDefaultParameter.getUInt(28677);
            final Combo combo = (Combo) loadDialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SETUP_PAGE_DLG_IDC_STATIC_2}"));
            combo.setContainerType(Attribute.ContainerType.Dialog);
            // cutPageWidth and cutPageHeight must already be set here, because getPageTypeIndex
            // falls back to comparing them with the wide preset.
            int c = dialogDefaultParameter.getUInt(28672);
            // Stored page types without a preset entry map to entry 9 only when the size matches
            // the wide preset.
            combo.setSelectedIndex(getPageTypeIndex(c));
            final Spin spin = (Spin) loadDialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SETUP_PAGE_DLG_IDC_STATIC_3}"));
            spin.setContainerType(Attribute.ContainerType.Dialog);
            // Both spins work in millimetres, so user input is limited to the range 25.4 to 1422.2
            // mm before mmToLogical converts it.
            spin.setMin(25.4d);
            spin.setMax(1422.2d);
            final Spin spin2 = (Spin) loadDialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SETUP_PAGE_DLG_IDC_STATIC_4}"));
            spin2.setContainerType(Attribute.ContainerType.Dialog);
            spin2.setMin(25.4d);
            spin2.setMax(1422.2d);
            // This needs both spins found and ranged, and it writes the initial size, converted to
            // millimetres, into them.
            updatePaperSizeLabel(spin, spin2);
            final Label label = (Label) loadDialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SETUP_PAGE_DLG_IDC_STATIC_5}"));
            label.setContainerType(Attribute.ContainerType.Dialog);
            final Radio radio = (Radio) loadDialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SETUP_PAGE_DLG_IDC_RADIO_SLIDE_VERT}"));
            radio.setContainerType(Attribute.ContainerType.Dialog);
            final Radio radio2 = (Radio) loadDialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SETUP_PAGE_DLG_IDC_RADIO_SLIDE_HORZ}"));
            radio2.setContainerType(Attribute.ContainerType.Dialog);
            // The slide radio and its preview are set from the loaded size rather than from
            // slidePageDirection, using the same >= rule.
            if (this.cutPageWidth >= this.cutPageHeight) {
                radio2.setControlChecked(true);
                setBitmap(label, this.horizBitmap);
            } else {
                radio.setControlChecked(true);
                setBitmap(label, this.vertBitmap);
            }
            final Label label2 = (Label) loadDialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SETUP_PAGE_DLG_IDC_STATIC_7}"));
            // The handout label and radios are null-checked because a layout may not contain them.
            // In that case handoutNotePageDirection keeps its default and is still sent on OK.
            if (label2 != null) {
                label2.setContainerType(Attribute.ContainerType.Dialog);
            }
            final Radio radio3 = (Radio) loadDialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SETUP_PAGE_DLG_IDC_RADIO_HANDSOUT_VERT}"));
            if (radio3 != null) {
                radio3.setContainerType(Attribute.ContainerType.Dialog);
            }
            final Radio radio4 = (Radio) loadDialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SETUP_PAGE_DLG_IDC_RADIO_HANDSOUT_HORZ}"));
            if (radio4 != null) {
                radio4.setContainerType(Attribute.ContainerType.Dialog);
            }
            // The initial handout state is applied only when both the vertical radio and the label
            // exist.
            if (!(radio3 == null || label2 == null)) {
                if (this.handoutNotePageDirection == 0) {
                    radio3.setControlChecked(true);
                    setBitmap(label2, this.vertBitmap);
                } else {
                    radio4.setControlChecked(true);
                    setBitmap(label2, this.horizBitmap);
                }
            }
            final Button button = (Button) loadDialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SETUP_PAGE_DLG_IDOK}"));
            button.setContainerType(Attribute.ContainerType.Dialog);
            final Button button2 = (Button) loadDialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SETUP_PAGE_DLG_IDCANCEL}"));
            button2.setContainerType(Attribute.ContainerType.Dialog);
            final Spin spin3 = (Spin) loadDialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SETUP_PAGE_DLG_IDC_STATIC_9}"));
            spin3.setContainerType(Attribute.ContainerType.Dialog);
            // The start number spin is seeded once here and read back, truncated to int, on OK.
            spin3.setCur((double) this.slidePageStartNumber);
            // Final aliases so the anonymous listeners below can capture the possibly null handout
            // controls.
            final Radio radio5 = radio3;
            final Label label3 = label2;
            final Radio radio6 = radio4;
            final Label label4 = label;
            combo.setOnComboItemSelectedActorListener(new Combo.OnComboItemSelectedActorListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A null view is ignored, so selections delivered without a view leave the
                    // size unchanged.
                    if (view != null) {
                        int selectedIndex = combo.getSelectedIndex();
                        switch (selectedIndex) {
                            case 0:
                                SetupPageDlg.this.cutPageWidth = SetupPageDlg.HShowUR_IDS_PAPERSIZE_00_WIDTH;
                                SetupPageDlg.this.cutPageHeight = SetupPageDlg.HShowUR_IDS_PAPERSIZE_00_HEIGHT;
                                break;
                            case 1:
                                SetupPageDlg.this.cutPageWidth = SetupPageDlg.HShowUR_IDS_PAPERSIZE_01_WIDTH;
                                SetupPageDlg.this.cutPageHeight = SetupPageDlg.HShowUR_IDS_PAPERSIZE_01_HEIGHT;
                                break;
                            case 2:
                                SetupPageDlg.this.cutPageWidth = SetupPageDlg.HShowUR_IDS_PAPERSIZE_02_WIDTH;
                                SetupPageDlg.this.cutPageHeight = SetupPageDlg.HShowUR_IDS_PAPERSIZE_02_HEIGHT;
                                break;
                            case 3:
                                SetupPageDlg.this.cutPageWidth = SetupPageDlg.HShowUR_IDS_PAPERSIZE_03_WIDTH;
                                SetupPageDlg.this.cutPageHeight = SetupPageDlg.HShowUR_IDS_PAPERSIZE_03_HEIGHT;
                                break;
                            case 4:
                                SetupPageDlg.this.cutPageWidth = SetupPageDlg.HShowUR_IDS_PAPERSIZE_04_WIDTH;
                                SetupPageDlg.this.cutPageHeight = SetupPageDlg.HShowUR_IDS_PAPERSIZE_04_HEIGHT;
                                break;
                            case 5:
                                SetupPageDlg.this.cutPageWidth = SetupPageDlg.HShowUR_IDS_PAPERSIZE_05_WIDTH;
                                SetupPageDlg.this.cutPageHeight = SetupPageDlg.HShowUR_IDS_PAPERSIZE_05_HEIGHT;
                                break;
                            case 6:
                                SetupPageDlg.this.cutPageWidth = SetupPageDlg.HShowUR_IDS_PAPERSIZE_06_WIDTH;
                                SetupPageDlg.this.cutPageHeight = SetupPageDlg.HShowUR_IDS_PAPERSIZE_06_HEIGHT;
                                break;
                            case 7:
                                SetupPageDlg.this.cutPageWidth = SetupPageDlg.HShowUR_IDS_PAPERSIZE_07_WIDTH;
                                SetupPageDlg.this.cutPageHeight = SetupPageDlg.HShowUR_IDS_PAPERSIZE_07_HEIGHT;
                                break;
                            case 8:
                                SetupPageDlg.this.cutPageWidth = SetupPageDlg.HShowUR_IDS_PAPERSIZE_08_WIDTH;
                                SetupPageDlg.this.cutPageHeight = SetupPageDlg.HShowUR_IDS_PAPERSIZE_08_HEIGHT;
                                break;
                            // The wide entry is not swapped below. Choosing it while vertical
                            // gives a horizontal size, and updateSlideDirection then flips the
                            // radios to match.
                            case 9:
                                SetupPageDlg.this.cutPageWidth = SetupPageDlg.HShowUR_IDS_PAPERSIZE_WIDE_WIDTH;
                                SetupPageDlg.this.cutPageHeight = SetupPageDlg.HShowUR_IDS_PAPERSIZE_WIDE_HEIGHT;
                                break;
                        }
                        // Only presets 0 to 8 follow the current orientation. For example, with
                        // the vertical radio checked, entry 1 gives width 5143500 and height
                        // 9144000. Entry 10 (custom) matches no case and keeps the current size.
                        if (selectedIndex >= 0 && selectedIndex <= 8) {
                            if (SetupPageDlg.this.slidePageDirection == 0) {
                                SetupPageDlg.this.swapPaperSize();
                            }
                        }
                        SetupPageDlg.this.updatePaperSizeLabel(spin, spin2);
                        // Arguments are horizontal first, then vertical, because
                        // updateSlideDirection checks its first radio for width >= height.
                        SetupPageDlg.this.updateSlideDirection(radio2, radio);
                    }
                }
            });
            radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Both radios receive change events, so each handler acts only when its own
                    // radio has become checked.
                    if (radio.getControlChecked()) {
                        SetupPageDlg.this.setBitmap(label4, SetupPageDlg.this.vertBitmap);
                        SetupPageDlg.this.slidePageDirection = 0;
                        // The strict > leaves a square page as it is.
                        if (SetupPageDlg.this.cutPageWidth > SetupPageDlg.this.cutPageHeight) {
                            SetupPageDlg.this.swapPaperSize();
                        }
                        SetupPageDlg.this.updatePaperSizeLabel(spin, spin2);
                        // Entries 0 and 3 share one size, so getPageIndex returns 0 for both.
                        // Keeping 3 stops a user's entry 3 from jumping to 0: for example, entry 3
                        // at 9144000 × 6858000 is swapped to 6858000 × 9144000 and stays at 3.
                        int pageIndex = SetupPageDlg.this.getPageIndex(SetupPageDlg.this.cutPageWidth, SetupPageDlg.this.cutPageHeight);
                        int selectedIndex = combo.getSelectedIndex();
                        if (selectedIndex == 3 && pageIndex == 0) {
                            pageIndex = selectedIndex;
                        }
                        combo.setSelectedIndex(pageIndex);
                    }
                }
            });
            radio2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (radio2.getControlChecked()) {
                        SetupPageDlg.this.setBitmap(label4, SetupPageDlg.this.horizBitmap);
                        SetupPageDlg.this.slidePageDirection = 1;
                        // Mirror of the vertical handler: swaps only when the page is strictly
                        // taller than wide, then reselects the combo with the same entry 3 rule.
                        if (SetupPageDlg.this.cutPageWidth < SetupPageDlg.this.cutPageHeight) {
                            SetupPageDlg.this.swapPaperSize();
                        }
                        SetupPageDlg.this.updatePaperSizeLabel(spin, spin2);
                        int pageIndex = SetupPageDlg.this.getPageIndex(SetupPageDlg.this.cutPageWidth, SetupPageDlg.this.cutPageHeight);
                        int selectedIndex = combo.getSelectedIndex();
                        if (selectedIndex == 3 && pageIndex == 0) {
                            pageIndex = selectedIndex;
                        }
                        combo.setSelectedIndex(pageIndex);
                    }
                }
            });
            // The handout radios only update their preview and handoutNotePageDirection; the slide
            // size is not touched.
            if (radio5 != null) {
                final Label label5 = label3;
                radio5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (radio5.getControlChecked()) {
                            SetupPageDlg.this.setBitmap(label5, SetupPageDlg.this.vertBitmap);
                            SetupPageDlg.this.handoutNotePageDirection = 0;
                        }
                    }
                });
            }
            if (radio6 != null) {
                final Label label6 = label3;
                radio6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (radio6.getControlChecked()) {
                            SetupPageDlg.this.setBitmap(label6, SetupPageDlg.this.horizBitmap);
                            SetupPageDlg.this.handoutNotePageDirection = 1;
                        }
                    }
                });
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For the custom entry the size is read again from the spins. For presets, the
                    // fields set by the listeners are used as they stand.
                    if (combo.getSelectedIndex() >= 10) {
                        SetupPageDlg.this.cutPageWidth = SetupPageDlg.this.mmToLogical(spin.getCur());
                        SetupPageDlg.this.cutPageHeight = SetupPageDlg.this.mmToLogical(spin2.getCur());
                    }
                    SetupPageDlg.this.slidePageStartNumber = (int) spin3.getCur();
                    // The dialog is dismissed before SetupPage runs, and SetupPage is skipped if
                    // there is no frame activity.
                    loadDialog.dismiss();
                    HShow hShow = (HShow) FrameEngine.getInstance().getFrameActivity();
                    if (hShow != null) {
                        int i;
                        if (SetupPageDlg.this.handoutNotePageDirection == 0) {
                            i = 2;
                        } else {
                            i = 1;
                        }
                        // getPageType sends the wide entry and the custom entry as the same type,
                        // 6.
                        hShow.SetupPage(0, i, SetupPageDlg.this.slidePageStartNumber, SetupPageDlg.this.cutPageWidth, SetupPageDlg.this.cutPageHeight, SetupPageDlg.this.getPageType(combo.getSelectedIndex()));
                    }
                }
            });
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel releases the actor and dismisses without writing anything back.
                    hslDlgActor.release();
                    loadDialog.dismiss();
                }
            });
            spin.setChangeValueListener(new Spin.OnChangeValueListener() {
                @Override
                public boolean onChangeValue(Spin changedSpin, double d, double d2) {
                    // A write made by updatePaperSizeLabel is skipped once and the flag is
                    // cleared, so the next change counts as a user edit.
                    if (SetupPageDlg.this.isSetWidthByMethod) {
                        SetupPageDlg.this.isSetWidthByMethod = false;
                        return false;
                    }
                    // A user edit converts the millimetre value to logical units. The combo is
                    // then reselected, and it becomes 10 (custom) when no preset matches in either
                    // orientation.
                    SetupPageDlg.this.cutPageWidth = SetupPageDlg.this.mmToLogical(spin.getCur());
                    combo.setSelectedIndex(SetupPageDlg.this.getPageIndex(SetupPageDlg.this.cutPageWidth, SetupPageDlg.this.cutPageHeight));
                    SetupPageDlg.this.updateSlideDirection(radio2, radio);
                    return false;
                }
            });
            spin2.setChangeValueListener(new Spin.OnChangeValueListener() {
                @Override
                public boolean onChangeValue(Spin spin, double d, double d2) {
                    // Same guard as the width spin, using the height flag.
                    if (SetupPageDlg.this.isSetHeightByMethod) {
                        SetupPageDlg.this.isSetHeightByMethod = false;
                        return false;
                    }
                    // Updates only the height; the width keeps its last logical value, so the
                    // combo match uses the mixed pair.
                    SetupPageDlg.this.cutPageHeight = SetupPageDlg.this.mmToLogical(spin2.getCur());
                    combo.setSelectedIndex(SetupPageDlg.this.getPageIndex(SetupPageDlg.this.cutPageWidth, SetupPageDlg.this.cutPageHeight));
                    SetupPageDlg.this.updateSlideDirection(radio2, radio);
                    return false;
                }
            });
            // The dialog is centred on the frame with no offset.
            loadDialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }

    // Matches the page size, in either orientation, against the preset paper sizes; 10 means a custom size.
    private int getPageIndex(int pageWidth, int pageHeight) {
        DialogUtil.logicalToMm(pageWidth);
        DialogUtil.logicalToMm(pageHeight);
        double longSideMm;
        double shortSideMm;
        // Ordering the sides as long and short makes the match independent of orientation. A
        // square page takes the else branch and gives the same pair.
        if (pageWidth > pageHeight) {
            longSideMm = DialogUtil.logicalToMm(pageWidth);
            shortSideMm = DialogUtil.logicalToMm(pageHeight);
        } else {
            longSideMm = DialogUtil.logicalToMm(pageHeight);
            shortSideMm = DialogUtil.logicalToMm(pageWidth);
        }
        // Sizes are compared as exact double values after conversion, and the first match wins.
        // Because entry 3 equals entry 0, this returns 0 for that size and never 3.
        return (longSideMm == DialogUtil.logicalToMm(HShowUR_IDS_PAPERSIZE_00_WIDTH) && shortSideMm == DialogUtil.logicalToMm(HShowUR_IDS_PAPERSIZE_00_HEIGHT)) ? 0
                : (longSideMm == DialogUtil.logicalToMm(HShowUR_IDS_PAPERSIZE_01_WIDTH) && shortSideMm == DialogUtil.logicalToMm(HShowUR_IDS_PAPERSIZE_01_HEIGHT)) ? 1
                : (longSideMm == DialogUtil.logicalToMm(HShowUR_IDS_PAPERSIZE_02_WIDTH) && shortSideMm == DialogUtil.logicalToMm(HShowUR_IDS_PAPERSIZE_02_HEIGHT)) ? 2
                : (longSideMm == DialogUtil.logicalToMm(HShowUR_IDS_PAPERSIZE_03_WIDTH) && shortSideMm == DialogUtil.logicalToMm(HShowUR_IDS_PAPERSIZE_03_HEIGHT)) ? 3
                : (longSideMm == DialogUtil.logicalToMm(HShowUR_IDS_PAPERSIZE_04_WIDTH) && shortSideMm == DialogUtil.logicalToMm(HShowUR_IDS_PAPERSIZE_04_HEIGHT)) ? 4
                : (longSideMm == DialogUtil.logicalToMm(HShowUR_IDS_PAPERSIZE_05_WIDTH) && shortSideMm == DialogUtil.logicalToMm(HShowUR_IDS_PAPERSIZE_05_HEIGHT)) ? 5
                : (longSideMm == DialogUtil.logicalToMm(HShowUR_IDS_PAPERSIZE_06_WIDTH) && shortSideMm == DialogUtil.logicalToMm(HShowUR_IDS_PAPERSIZE_06_HEIGHT)) ? 6
                : (longSideMm == DialogUtil.logicalToMm(HShowUR_IDS_PAPERSIZE_07_WIDTH) && shortSideMm == DialogUtil.logicalToMm(HShowUR_IDS_PAPERSIZE_07_HEIGHT)) ? 7
                : (longSideMm == DialogUtil.logicalToMm(HShowUR_IDS_PAPERSIZE_08_WIDTH) && shortSideMm == DialogUtil.logicalToMm(HShowUR_IDS_PAPERSIZE_08_HEIGHT)) ? 8
                : (longSideMm == DialogUtil.logicalToMm(HShowUR_IDS_PAPERSIZE_WIDE_WIDTH) && shortSideMm == DialogUtil.logicalToMm(HShowUR_IDS_PAPERSIZE_WIDE_HEIGHT)) ? 9 : 10;
    }

    /**
     * Only the fields are exchanged, so callers must refresh the spins afterwards.
     */
    private void swapPaperSize() {
        int i = this.cutPageWidth;
        this.cutPageWidth = this.cutPageHeight;
        this.cutPageHeight = i;
    }

    /**
     * A null label is ignored, which lets callers pass the handout label when the layout lacks it.
     */
    private void setBitmap(Label label, Bitmap bitmap) {
        if (label != null) {
            label.setBitmap(bitmap);
            label.invalidateView();
        }
    }

    /**
     * Stored preset types map back to their combo entries, as the inverse of getPageType. For any
     * other type, the current size decides between wide (9, in either orientation) and custom (10).
     */
    private int getPageTypeIndex(int i) {
        switch (i) {
            case 0:
                return 0;
            case 14:
                return 1;
            case 15:
                return 2;
            case 1:
                return 3;
            case 7:
                return 4;
            case 8:
                return 5;
            case 2:
                return 6;
            case 9:
                return 7;
            case 10:
                return 8;
        }
        // Unlike getPageIndex, this compares exact logical values. A wide page stored as type 6 by
        // getPageType is recovered as entry 9 here; any other size becomes 10.
        if (this.cutPageWidth == HShowUR_IDS_PAPERSIZE_WIDE_WIDTH && this.cutPageHeight == HShowUR_IDS_PAPERSIZE_WIDE_HEIGHT) {
            return 9;
        }
        if (this.cutPageHeight == HShowUR_IDS_PAPERSIZE_WIDE_WIDTH && this.cutPageWidth == HShowUR_IDS_PAPERSIZE_WIDE_HEIGHT) {
            return 9;
        }
        return 10;
    }

    /**
     * Both flags are set first so the spin listeners skip the changes caused by setCur here.
     * Otherwise they would round the size through mmToLogical and reselect the combo. setCur does
     * not call the listeners, so the flags are cleared again, and the user's next edit counts.
     */
    private void updatePaperSizeLabel(Spin spin, Spin spin2) {
        this.isSetWidthByMethod = true;
        this.isSetHeightByMethod = true;
        // Callers must update cutPageWidth and cutPageHeight first, because the spins show only
        // what is in the fields.
        spin.setCur(DialogUtil.logicalToMm(this.cutPageWidth));
        spin.invalidateView();
        spin2.setCur(DialogUtil.logicalToMm(this.cutPageHeight));
        spin2.invalidateView();
        this.isSetWidthByMethod = false;
        this.isSetHeightByMethod = false;
    }

    /**
     * Combo entries 0 to 8 map to their page types. Entry 9 (wide), entry 10 (custom) and any
     * other index all give 6.
     */
    private int getPageType(int i) {
        switch (i) {
            case 0:
                return 0;
            case 1:
                return 14;
            case 2:
                return 15;
            case 3:
                return 1;
            case 4:
                return 7;
            case 5:
                return 8;
            case 6:
                return 2;
            case 7:
                return 9;
            case 8:
                return 10;
            default:
                return 6;
        }
    }

    private void updateSlideDirection(Radio radio, Radio radio2) {
        // Width equal to height checks the first (horizontal) radio. Both radios are set
        // explicitly so exactly one ends up checked.
        if (this.cutPageWidth >= this.cutPageHeight) {
            radio.setControlChecked(true);
            radio2.setControlChecked(false);
            return;
        }
        radio.setControlChecked(false);
        radio2.setControlChecked(true);
    }

    // Converts millimetres to logical page units.
    private int mmToLogical(double d) {
        // The result is truncated toward zero. For example, the spin minimum 25.4 mm gives
        // (int)(25.4 × 914400 / 25.396825) = 914514.
        return (int) (d * 914400.0 / 25.396825);
    }
}
