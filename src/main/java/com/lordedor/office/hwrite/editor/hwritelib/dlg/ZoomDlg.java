/*
 * Lets the user choose a zoom level for the write view: fixed presets from 25 to 200 percent, page
 * width, page fit, or a custom percentage in a spinner. init loads hwrite_dlg_zoom.xml and checks
 * the radio that matches the current zoom state or rounded zoom. Each radio gets a
 * ZoomPresetListener that copies its percentage into the spinner and enables the spinner only for
 * the custom choice. OK reads the spinner, or recomputes page fit, applies the value through
 * changeZoom, records the zoom state on HWrite and refreshes the view. cutPoint rounds factors to
 * two decimals so exact comparisons with the presets can match.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.common.util.UnitConverter;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.PageInfo;
import com.tf.thinkdroid.write.ni.util.WriteUtils;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class ZoomDlg extends HWriteDlg {

    @Override
    public void show(DlgActor actor) {
        // Both show entry points reach init and differ only in where the Context comes from.
        init(actor.getContext());
    }

    public void show(Context context) {
        init(context);
    }

    public void init(Context context) {
        final Dialog dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwrite_dlg_zoom.xml"));
        // The context must be an HWrite; otherwise nothing is shown.
        if (dialog == null || (context instanceof HWrite) == false)
            return;

        setPopupListener(dialog);

        final HWrite hWrite = (HWrite) context;
        WriteInterface ni = (WriteInterface) NativeInterface.getInstance();
        float _currentZoom = ni.getZoom(hWrite);
        // Rounding lets a value like 0.7499 match a preset: 74.99 + 0.5 gives 75.49, truncated to
        // 75, so the result is 0.75.
        final float currentZoom = cutPoint(_currentZoom);

        // Button Control
        int okButtonId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Ok}");
        int cancelButtonId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Cancel}");
        int zoom25RadioId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_RADIO_Zoom25}");
        int zoom50RadioId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_RADIO_Zoom50}");
        int zoom75RadioId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_RADIO_Zoom75}");
        int zoom100RadioId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_RADIO_Zoom100}");
        int zoom200RadioId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_RADIO_Zoom200}");
        int zoomPageWidthRadioId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_RADIO_ZoomPageWidth}");
        int zoomPageFitRadioId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_RADIO_ZoomPageFit}");
        int zoomCustomRadioId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_RADIO_ZoomCustom}");
        int zoomSpinPercentId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_SPIN_ZoomPercent}");

        Button okButton = (Button) dialog.findById(okButtonId);
        Button cancelButton = (Button) dialog.findById(cancelButtonId);

        final Radio zoom25Radio = (Radio) dialog.findById(zoom25RadioId);
        zoom25Radio.setCommand("");

        final Radio zoom50Radio = (Radio) dialog.findById(zoom50RadioId);
        zoom50Radio.setCommand("");

        final Radio zoom75Radio = (Radio) dialog.findById(zoom75RadioId);
        zoom75Radio.setCommand("");

        final Radio zoom100Radio = (Radio) dialog.findById(zoom100RadioId);
        zoom100Radio.setCommand("");

        final Radio zoom200Radio = (Radio) dialog.findById(zoom200RadioId);
        zoom200Radio.setCommand("");

        final Radio zoomPageWidthRadio = (Radio) dialog.findById(zoomPageWidthRadioId);
        zoomPageWidthRadio.setCommand("");

        final Radio zoomPageFitRadio = (Radio) dialog.findById(zoomPageFitRadioId);
        zoomPageFitRadio.setCommand("");

        final Radio zoomCustomRadio = (Radio) dialog.findById(zoomCustomRadioId);
        zoomPageFitRadio.setCommand("");

        final Spin spin = (Spin) dialog.findById(zoomSpinPercentId);

        float zoomFactor = ni.getFittedZoomAtScreen(hWrite.getDocId());
        // Used only to fill the page-width preset's percentage.
        float fittedZoomFactor = cutPoint(zoomFactor);
        int zoomState = hWrite.getZoomState();
        // 546: page width, 819: page fit, 273: normal
        if (zoomState == 546) {
            zoomPageWidthRadio.setControlChecked(true);
        } else if (zoomState == 819) {
            zoomPageFitRadio.setControlChecked(true);
        } else if (currentZoom == .25f) {
            zoom25Radio.setControlChecked(true);
        } else if (currentZoom == .5f) {
            zoom50Radio.setControlChecked(true);
        } else if (currentZoom == .75f) {
            zoom75Radio.setControlChecked(true);
        } else if (currentZoom == 1.f) {
            zoom100Radio.setControlChecked(true);
        } else if (currentZoom == 2.f) {
            zoom200Radio.setControlChecked(true);
        } else {
            zoomCustomRadio.setControlChecked(true);
        }

        zoom25Radio.setOnClickListener(new ZoomPresetListener(spin, 25, false));
        zoom50Radio.setOnClickListener(new ZoomPresetListener(spin, 50, false));
        zoom75Radio.setOnClickListener(new ZoomPresetListener(spin, 75, false));
        zoom100Radio.setOnClickListener(new ZoomPresetListener(spin, 100, false));
        zoom200Radio.setOnClickListener(new ZoomPresetListener(spin, 200, false));
        // The fitted factor is turned into a whole percent; for example, 0.876 becomes 0.88 after
        // cutPoint, and 88.5 truncates to 88.
        zoomPageWidthRadio.setOnClickListener(new ZoomPresetListener(spin, (int) (fittedZoomFactor * 100 + 0.5f), false));
        // A percent of -1 defers the page-fit calculation to click time, when it uses the write
        // view's measured height.
        zoomPageFitRadio.setOnClickListener(new ZoomPresetListener(spin, -1, false));

        // The custom radio leaves the spinner's current value alone and only enables it for
        // editing.
        zoomCustomRadio.setOnClickListener(new ZoomPresetListener(spin, -1, true));

        if (spin != null) {
            spin.setControlEnabled(zoomCustomRadio.getControlChecked());
            // The spinner starts at the current zoom as a truncated whole percent; for example,
            // 0.75 gives 75.
            spin.setCur((int) (currentZoom * 100));
        }
        if (okButton != null) {
            okButton.setContainerType(Attribute.ContainerType.Dialog);
        }
        if (cancelButton != null) {
            cancelButton.setContainerType(Attribute.ContainerType.Dialog);
        }

        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Page fit is recomputed when OK is pressed instead of being read from the
                    // spinner, so it uses the view size at that moment.
                    if (zoomPageFitRadio.getControlChecked()) {
                        float zoomValue = getFitZoomFactor(hWrite);
                        changeZoom(hWrite, zoomValue);
                        hWrite.setZoomState(HWrite.ZOOM_PAGE_FIT);
                    } else {
                        // The spinner holds a percent, which is turned back into a factor; for
                        // example, 150 becomes 1.5.
                        float zoomValue = (float) (spin.getCur() / 100.0);
                        changeZoom(hWrite, zoomValue);
                        // Page width applies the spinner value its preset filled in, then records
                        // the fit state so HWrite can tell it apart from a plain zoom.
                        if (zoomPageWidthRadio.getControlChecked()) {
                            hWrite.setZoomState(HWrite.ZOOM_WIDTH_FIT);
                        } else {
                            hWrite.setZoomState(HWrite.ZOOM_NORMAL);
                        }
                    }

                    dialog.dismiss();
                    hWrite.getUpdateManager().updateView(1);
                }
            });
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        dialog.setDialogListener(new Dialog.IDialogListener() {

            @Override
            public void onCloseDialog(Dialog dialog) {
                // Every close, whether through OK, Cancel or otherwise, turns off the live
                // preview.
                FrameEngine.getInstance().getLivePreviewManager().getPreviewSite().setPreviewEnabled(false);
            }

            @Override
            public boolean onClickOwnCloseButton(Dialog dialog) {
                return false;
            }
        });
        dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);

    }

    /**
     * Default implementation zooms around the view's centre; subclasses can override it to apply
     * the zoom differently.
     */
    protected void changeZoom(HWrite write, float zoomValue) {
        WriteUtils.changeZoomOnCenter(write, zoomValue);
    }

    /**
     * Page fit uses the smaller of two factors: the width-fitted zoom from the native layer, and a
     * height zoom equal to the view height over the converted page height. The height zoom is
     * reduced by 0.01 and truncated to two decimals. For example, a ratio of 1.237 gives 122.7,
     * which truncates to 122, so the height zoom is 1.22; with a width zoom of 1.30, the result is
     * 1.22.
     */
    static public float getFitZoomFactor(AbstractWriteActivity activity) {
        WriteInterface ni = (WriteInterface) NativeInterface.getInstance();

        PageInfo info = new PageInfo();
        ni.getPageInfo(activity.getDocId(), info);

        final float ZOOM_VAR = 0.01f;
        float wZoom = ni.getFittedZoomAtScreen(activity.getDocId());
        // Subtracting ZOOM_VAR before truncating keeps the height zoom below the exact ratio, so
        // the page can't come out taller than the view.
        float hZoom = (int)((activity.getWriteView().getMeasuredHeight() / UnitConverter.convertUnit(0, info.height, 5) - ZOOM_VAR) * 100) / 100f;
        float zoomValue = (wZoom > hZoom) ? hZoom : wZoom;

        return zoomValue;
    }

    /**
     * Rounds twice, first to hundredths and then to a whole percent; for example, 0.756 becomes
     * 0.76 and then 76.
     */
    static public int getZoomPercent(float zoomValue) {
        return (int) (cutPoint(zoomValue) * 100 + 0.5f);
    }

    /**
     * Rounds half up to two decimals for non-negative values; for example, 1.237 gives 124.2,
     * truncated to 124, so the result is 1.24.
     */
    static public float cutPoint(float value) {
        return ((int) (value * 100 + 0.5f)) / 100f;
    }

    /**
     * Syncs the spinner with the clicked radio. A percent of -1 is replaced on the first click by
     * the computed page-fit percent, and later clicks reuse that stored value instead of
     * recomputing it.
     */
    public final class ZoomPresetListener implements View.OnClickListener {

        private Spin spin;
        private int percent;
        private boolean custom;

        public ZoomPresetListener(Spin _spin, int _percent, boolean _custom) {
            spin = _spin;
            percent = _percent;
            custom = _custom;
        }

        @Override
        public void onClick(View v) {
            if (percent == -1) {
                // The spinner's context must be an AbstractWriteActivity, or this cast throws
                // ClassCastException.
                float val = getFitZoomFactor((AbstractWriteActivity)spin.getContext());
                percent = (int) (val * 100 + 0.5f);
            }
            if (!custom) {
                spin.setCur(percent);
            }
            // The spinner is editable only for the custom choice and is redrawn so the new value
            // and state show at once.
            spin.setControlEnabled(custom);
            spin.invalidateView();
        }
    }

}
