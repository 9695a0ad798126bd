/*
 * Loads the document-information dialog and fills it from the actor's default parameter set. One
 * tab shows file facts (extension, folder, size, creation and modification times, template). The
 * other tab holds five editable property fields. OK writes those five strings back into the
 * actor's default set and executes it. Cancel and closing the dialog release the actor instead.
 * The size units come from the platform file-size formatter, so they follow the device's locale.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

public class DocInfoDlg extends HslDialog {

    @Override
    public void show(HslDlgActor actor) {
        final Context context = actor.getContext();
        HncParameterSet inParam = actor.getDefault();

        // If the layout cannot be loaded, the method returns before anything is read or shown.
        final Dialog dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hshow_docinfo_dlg.xml"));
        if (dialog == null) {
            return;
        }

        String fileName =  inParam.getString(28672);
        String docType = "pptx";
        String fileLocation = "";
        StringBuilder fileSize = new StringBuilder();
        // The unit words are taken from how the platform formats 1 and 1024 bytes. The short forms
        // "B" and "O" are then widened to "Bytes" and "Octets".
        String designatedMeasurementUnit = getKiloByteUnit(context);
        String designatedByteUnit = getByteUnit(context);
        if (designatedByteUnit.equalsIgnoreCase("B")) {
            designatedByteUnit = "Bytes";
        } else if (designatedByteUnit.equalsIgnoreCase("O")) {
            designatedByteUnit = "Octets";
        }

        // With an empty path, docType stays "pptx" and the location and size fields stay empty.
        if (!fileName.isEmpty()) {
            File file = new File(fileName);
            fileName = file.getName();
            // The last dot-separated token becomes docType. For example, "a.b.pptx" yields "pptx",
            // and a name with no dot yields the whole name.
            StringTokenizer st2 = new StringTokenizer(fileName, ".");
            while (st2.hasMoreElements()) {
                docType = st2.nextToken();
            }

            fileLocation = file.getParent();
            long fileSizeCount = file.length();
            DecimalFormat decFormat = new DecimalFormat("###,###.##");
            // Size is shown as kilobytes, then bytes in parentheses. For example, 1536 bytes in an
            // English locale gives "1.5 KB (1,536 Bytes)" when the formatter's unit is "KB". The
            // pattern keeps at most two decimals and drops trailing zeros.
            fileSize.append(decFormat.format((float)fileSizeCount / 1024));
            fileSize.append(" " + designatedMeasurementUnit + " (");
            fileSize.append(decFormat.format(fileSizeCount));
            fileSize.append(" " + designatedByteUnit + ")");
        }


        String title =  inParam.getString(28674);
        String subject =  inParam.getString(28675);
        String author =  inParam.getString(28676);
        String keywords =  inParam.getString(28677);
        String comments =  inParam.getString(28678);
        String createTime =  inParam.getString(28682);
        String modTime =  inParam.getString(28683);

        Locale sysLocale = context.getResources().getConfiguration().locale;
        // Only for Chinese-language locales, the time strings are normalised and re-formatted.
        // Other locales show them exactly as received.
        if (sysLocale.getLanguage().contains("zh")) {
            // Each space-separated token is copied, with the two Chinese day-half words replaced
            // by "AM" and "PM". A trailing space is left after the last token, which
            // SimpleDateFormat.parse ignores.
            StringTokenizer st = new StringTokenizer(createTime, " ");
            String convCreateTime = "";
            while (st.hasMoreElements()) {
                String currTime = st.nextToken();
                if (currTime.equals("上午")) {
                    currTime = "AM";
                } else if (currTime.equals("下午")) {
                    currTime = "PM";
                }
                convCreateTime += currTime + " ";
            }

            StringTokenizer st1 = new StringTokenizer(modTime, " ");
            String convModTime = "";
            while (st1.hasMoreElements()) {
                String currTime = st1.nextToken();
                if (currTime.equals("上午")) {
                    currTime = "AM";
                } else if (currTime.equals("下午")) {
                    currTime = "PM";
                }
                convModTime += currTime + " ";
            }

            Date createDate = null;
            Date modDate = null;
            // stays in the US format if parsing fails
            SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy a h:mm:ss", Locale.US);

            // The creation time is parsed before the modification time. If only the second parse
            // fails, createDate is still set and is formatted with the US-locale pattern.
            try {
                if (!convCreateTime.equals("")) {
                    createDate = dateFormat.parse(convCreateTime);
                }

                if (!convModTime.equals("")) {
                    modDate = dateFormat.parse(convModTime);
                }

                // The pattern stays the same and only the locale changes, so the AM/PM marker
                // comes out in the system language.
                dateFormat = new SimpleDateFormat("M/d/yyyy a h:mm:ss", sysLocale);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A null date means the string was empty or could not be parsed, so the original text
            // is kept.
            if (createDate != null) {
                createTime = dateFormat.format(createDate);
            }

            if (modDate != null) {
                modTime = dateFormat.format(modDate);
            }
        }

        String template =  inParam.getString(28684);


        String id = "{HShow___HslAction___HslAction___IDD_DOCINFO_SHEET_CAPTION}";
        final Tab tab = (Tab) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, id));
        tab.setContainerType(Attribute.ContainerType.Dialog);

        id = "{HShow___HslAction___HslAction___IDD_DOCINFO_PAGE1_IDC_STATIC_1}";
        Label lebFileName = (Label) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, id));
        lebFileName.setContainerType(Attribute.ContainerType.Dialog);
        // This label receives the file extension computed above, not the file name.
        lebFileName.setCaption(docType);

        id = "{HShow___HslAction___HslAction___IDD_DOCINFO_PAGE1_IDC_STATIC_2}";
        Edit edtLocation = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, id));
        edtLocation.setContainerType(Attribute.ContainerType.Dialog);
        edtLocation.setText(fileLocation);

        id = "{HShow___HslAction___HslAction___IDD_DOCINFO_PAGE1_IDC_STATIC_3}";
        Edit edtSize = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, id));
        edtSize.setContainerType(Attribute.ContainerType.Dialog);
        edtSize.setText(fileSize.toString());

        id = "{HShow___HslAction___HslAction___IDD_DOCINFO_PAGE1_IDC_STATIC_8}";
        Label lebCreateDate = (Label) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, id));
        lebCreateDate.setContainerType(Attribute.ContainerType.Dialog);
        lebCreateDate.setCaption(createTime);

        id = "{HShow___HslAction___HslAction___IDD_DOCINFO_PAGE1_IDC_STATIC_14}";
        Label lebModifiedDate = (Label) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, id));
        lebModifiedDate.setContainerType(Attribute.ContainerType.Dialog);
        lebModifiedDate.setCaption(modTime);

        id = "{HShow___HslAction___HslAction___IDD_DOCINFO_PAGE1_IDC_STATIC_13}";
        Label lebTemplate = (Label) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, id));
        lebTemplate.setContainerType(Attribute.ContainerType.Dialog);
        lebTemplate.setCaption(template);

        id = "{HShow___HslAction___HslAction___IDD_DOCINFO_PAGE2_IDC_STATIC}";
        final Edit edtTitle = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, id));
        edtTitle.setContainerType(Attribute.ContainerType.Dialog);
        edtTitle.setText(title);

        id = "{HShow___HslAction___HslAction___IDD_DOCINFO_PAGE2_IDC_STATIC_1}";
        final Edit edtSubject = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, id));
        edtSubject.setContainerType(Attribute.ContainerType.Dialog);
        edtSubject.setText(subject);

        id = "{HShow___HslAction___HslAction___IDD_DOCINFO_PAGE2_IDC_STATIC_2}";
        final Edit edtAuthor = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, id));
        edtAuthor.setContainerType(Attribute.ContainerType.Dialog);
        edtAuthor.setText(author);

        id = "{HShow___HslAction___HslAction___IDD_DOCINFO_PAGE2_IDC_STATIC_3}";
        final Edit edtKeyword = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, id));
        edtKeyword.setContainerType(Attribute.ContainerType.Dialog);
        edtKeyword.setText(keywords);

        id = "{HShow___HslAction___HslAction___IDD_DOCINFO_PAGE2_IDC_STATIC_4}";
        final Edit edtComments = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, id));
        edtComments.setContainerType(Attribute.ContainerType.Dialog);
        edtComments.setText(comments);

        id = "{HShow___HslAction___HslAction___IDD_DOCINFO_SHEET_IDOK}";
        final Button okButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, id));
        okButton.setContainerType(Attribute.ContainerType.Dialog);

        id = "{HShow___HslAction___HslAction___IDD_DOCINFO_SHEET_IDCANCEL}";
        Button cancelButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, id));
        cancelButton.setContainerType(Attribute.ContainerType.Dialog);

        // If there is no frame activity, the method returns after the controls are built but
        // before any listener is attached or the dialog is shown.
        final HShow mainActivity = (HShow)FrameEngine.getInstance().getFrameActivity();
        if (mainActivity == null) {
            return;
        }

        //read only mode
        final boolean bReadOnlyMode = mainActivity.isReadOnlyMode();
        // Read-only mode locks the five property edits. OK still writes their unchanged text back.
        if(bReadOnlyMode) {
            edtTitle.setEditable(false);
            edtSubject.setEditable(false);
            edtAuthor.setEditable(false);
            edtKeyword.setEditable(false);
            edtComments.setEditable(false);
        }

        tab.setSelectListener(new Tab.OnSelectionChangedListener(){

            @Override
            public void onSelectionChanged(Tab source, int oldItem, int newItem) {
                // Going to the first page hides the keypad, and going to the second page focuses
                // the title edit. Any other page index does nothing.
                switch(newItem) {
                    case 0: {
                        DialogUtil.hideKeypad(context, edtTitle);
                        break;
                    }
                    case 1: {
                        edtTitle.requestFocus();
                        break;
                    }
                }
            }
        });


        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String replacedText = edtTitle.getEditText();
                String replacedSubject = edtSubject.getEditText();
                String replacedAuthor = edtAuthor.getEditText();
                String replacedKeywords = edtKeyword.getEditText();
                String replacedComments = edtComments.getEditText();

                // The default set is fetched again and only the five property keys read at the top
                // are overwritten. The file-info values are left as they were.
                HncParameterSet inParam = actor.getDefault();
                inParam.setString(28674, replacedText);
                inParam.setString(28675, replacedSubject);
                inParam.setString(28676, replacedAuthor);
                inParam.setString(28677, replacedKeywords);
                inParam.setString(28678, replacedComments);
                actor.execute(inParam);

                DialogUtil.hideKeypad(context, edtTitle);

                dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel hides the keypad, releases the actor and dismisses the dialog, without
                // executing.
                DialogUtil.hideKeypad(context, edtTitle);
                actor.release();
                dialog.dismiss();
            }
        });

        dialog.setDialogListener(new Dialog.IDialogListener() {

            @Override
            public boolean onClickOwnCloseButton(Dialog dialog) {
                return false;
            }

            @Override
            public void onCloseDialog(Dialog arg0) {
                DialogUtil.hideKeypad(context, edtTitle);
                actor.release();
            }
        });

        // The dialog is centred on the frame with no offset.
        dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }

    /**
     * Formatting a single byte yields just the byte unit, which parseUnit then strips from the
     * number.
     */
    private String getByteUnit(Context context) {
        String fmtUnit = Formatter.formatFileSize(context, 1);
        String designatedUnit = parseUnit(fmtUnit);
        return designatedUnit;
    }

    /**
     * Formatting 1024 bytes yields the platform's kilobyte unit.
     */
    private String getKiloByteUnit(Context context) {
        String fmtUnit = Formatter.formatFileSize(context, 1024);
        String designatedUnit = parseUnit(fmtUnit);
        return designatedUnit;
    }

    /**
     * Collects the run of ASCII letters at the end of the string. For example, "1.00 KB" gives
     * "KB", and "1 B" gives "B". A string with no trailing letters, or an empty string, gives "".
     */
    private String parseUnit(String fmtUnit) {
        StringBuilder designatedUnit = new StringBuilder();
        int size = fmtUnit.length();
        // The scan goes from the last character backwards, inserting each letter at the front to
        // keep the order. It stops at the first non-letter, such as the space before the unit.
        for ( ; size > 0; size--) {
            String unit = "" + fmtUnit.charAt(size - 1);
            if (unit.matches("[a-zA-Z]")) {
                designatedUnit.insert(0, unit);
            } else {
                break;
            }
        }

        return designatedUnit.toString();
    }
}
