/*
 * Builds and shows a dialog of track-changes display options for the open document, restoring the
 * saved settings from the app's default SharedPreferences into its combos, checks and color
 * controls. Listeners keep dependent controls consistent. A mark combo set to None disables its
 * color controls. A color-kind combo enables its color button only when it shows the Color text. A
 * color picker copies its chosen color into the matching button. On OK, the selections are turned
 * into numeric codes, applied to the current document through the native interface, saved under
 * the same keys read at open, and the view is refreshed. Cancel only closes the dialog.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.preferences.WriteNativePreferences;

/**
 * Builds its dialog afresh on every show call; apart from res, all state lives in locals that the
 * listeners capture.
 */
public class ChangeTrackingOptionDlg extends HWriteDlg {
    /**
     * Resources of the most recently shown context; listeners read this field when they fire, so a
     * later show call on the same instance changes what earlier listeners compare against.
     */
    private Resources res;
    /**
     * Loads the layout, resolves every control by symbolic id, restores saved values, attaches
     * listeners and finally shows the dialog centered on the frame. Nothing is shown when the
     * layout cannot be loaded. The context must be an HWrite, since it is cast to one for the
     * document id, the update manager and the write view.
     */
    @Override
    public void show(DlgActor actor)
    {
        Context context = actor.getContext();
        Loader loader = Loader.getInstance();
        // Resolves the dialog's layout resource from its XML file name through the string manager;
        // loadDialog turns that id into a Dialog, or null when loading fails.
        int idName = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwrite_dlg_change_tracking_option.xml");
        Dialog dialog = loader.loadDialog(context, idName);
        if (dialog == null) {
            return;
        }
        setPopupListener(dialog);

        // The document id is captured once here, so OK applies the preferences to this document
        // even when it is clicked much later.
        final HWrite hWrite = (HWrite)context;
        // The native singleton is cast to WriteInterface; its setWritePreference call is how OK
        // pushes the settings into the engine.
        final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
        final int docId = hWrite.getDocId();
        res = context.getResources();
        
        // Each symbolic name below maps to a control id inside the loaded layout; findById may
        // return null for a name the layout lacks, which is why every restore block checks its
        // control first.
        int btnOk = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Ok}");
        int btnCancel = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Cancel}");
        int comboInsMarkId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_Insertion}");
        int comboInsMkColorId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_Insertion_ColorOption}");
        int btnInsMkColorId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_InsertionColor}");
        int colorPickerInsMkId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COLORPICKER_InsertionColor}");
        
        int comboDelMarkId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_Delete}");
        int comboDelMkColorId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_Delete_ColorOption}");
        int btnDelMkColorId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_DeleteColor}");
        int colorPickerDelMkId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COLORPICKER_DeleteColor}");
        
        int btnMemoColorId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_MemoColor}");
        int comboMemoColorId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_Memo_ColorOption}");
        int colorPickerMemoId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COLORPICKER_MemoColor}");
        
        int comboChangeLineId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_ChangedLine}");
        int labelChangeLinePrevId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_LABEL_ChangedLinePrev}");
        int comboChangeLinePruneClrId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_ChangedLine_ColorOption}");
        int btnChangeLineClrId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_ChangedLineColor}");
        int colorPickerChangeLineId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COLORPICKER_ChangedLineColor}");
        
        int btnInsRowColorId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_InsertedCellColor}");
        int comboInsRowColorId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_InsertedCell_ColorOption}");
        int colorPickerInsRowId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COLORPICKER_InsertedCellColor}");
        
        int btnDelRowColorId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_DeletedCellColor}");
        int comboDelRowColorId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_DeletedCell_ColorOption}");
        int colorPickerDelRowId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COLORPICKER_DeletedCellColor}");
        
        int comboBalloonId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_UseBalloons}");
        int comboBalloonMarginId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_BalloonMargin}");
        
        int checkLineId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CHECK_ShowConnectLine}");
        
        int checkChangePropertyTrackId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CHECK_TrackFormatting}");
        int comboChangePropertyMarkId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_Formatting}");
        int comboChangePropertyMkColorId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_Formatting_ColorOption}");
        int btnChangePropertyMkColorId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_FormattingColor}");
        int colorPickerChangePropertyMkId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COLORPICKER_FormattingColor}");
        
        // Each cast assumes the id names a control of exactly that widget type; a different type
        // in the layout would throw ClassCastException here.
        final Button buttonOK = (Button)dialog.findById(btnOk);
        final Button buttonCancel = (Button)dialog.findById(btnCancel);
        
        final Combo comboInsMark = (Combo) dialog.findById(comboInsMarkId);
        final Combo comboInsMkColor = (Combo) dialog.findById(comboInsMkColorId);
        final ColorButton btnInsMkColor = (ColorButton) dialog.findById(btnInsMkColorId);
        final ColorPickerCtrl colorPickerInsMk = (ColorPickerCtrl)dialog.findById(colorPickerInsMkId);
        
        final Combo comboDelMark = (Combo) dialog.findById(comboDelMarkId);;
        final Combo comboDelMkColor = (Combo) dialog.findById(comboDelMkColorId);
        final ColorButton btnDelMkColor = (ColorButton)dialog.findById(btnDelMkColorId);
        final ColorPickerCtrl colorPickerDelMk = (ColorPickerCtrl)dialog.findById(colorPickerDelMkId);;
        
        final Combo comboMemoColor = (Combo)dialog.findById(comboMemoColorId);;
        final ColorButton btnMemoColor = (ColorButton)dialog.findById(btnMemoColorId);;
        final ColorPickerCtrl colorPickerMemo = (ColorPickerCtrl)dialog.findById(colorPickerMemoId);;
        
        final Combo comboChangeLine = (Combo)dialog.findById(comboChangeLineId);
        final Label labelChangeLinePrev = (Label)dialog.findById(labelChangeLinePrevId);
        final Combo comboChangeLinePruneClr = (Combo)dialog.findById(comboChangeLinePruneClrId);;
        final ColorButton btnChangeLineClr = (ColorButton)dialog.findById(btnChangeLineClrId);;
        final ColorPickerCtrl colorPickerChangeLine = (ColorPickerCtrl)dialog.findById(colorPickerChangeLineId);;
        
        final ColorButton btnInsRowColor = (ColorButton)dialog.findById(btnInsRowColorId);;
        final Combo comboInsRowColor = (Combo)dialog.findById(comboInsRowColorId);
        final ColorPickerCtrl colorPickerInsRow = (ColorPickerCtrl)dialog.findById(colorPickerInsRowId);;
        
        final ColorButton btnDelRowColor = (ColorButton)dialog.findById(btnDelRowColorId);;
        final Combo comboDelRowColor = (Combo)dialog.findById(comboDelRowColorId);;
        final ColorPickerCtrl colorPickerDelRow = (ColorPickerCtrl)dialog.findById(colorPickerDelRowId);
        
        final Check checkChangePropertyTrack = (Check) dialog.findById(checkChangePropertyTrackId);
        
        final Combo comboChangePropertyMark = (Combo) dialog.findById(comboChangePropertyMarkId);;
        final Combo comboChangePropertyMkColor = (Combo) dialog.findById(comboChangePropertyMkColorId);
        final ColorButton btnChangePropertyMkColor = (ColorButton)dialog.findById(btnChangePropertyMkColorId);
        final ColorPickerCtrl colorPickerChangePropertyMk = (ColorPickerCtrl)dialog.findById(colorPickerChangePropertyMkId);;
        
        final Combo comboBalloon = (Combo)dialog.findById(comboBalloonId);;
        final Combo comboBalloonMargin = (Combo)dialog.findById(comboBalloonMarginId);
        final Check checkLine = (Check)dialog.findById(checkLineId);;
        
        // The preferences and their editor are taken once; the editor is kept for the OK handler,
        // which stages every key and commits them together.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = pref.edit();
        
        // Used only to choose the default balloon-margin side when none was saved: a right-to-left
        // screen gives index 0, otherwise 1.
        int layoutDirection = LayoutDirectionUtil.getCurrentSystemLayoutDirection();
        boolean isRTLScreen = layoutDirection == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL;
        
        // Preview bitmaps for the changed-line combo, indexed by its selected position 0 to 3; the
        // combo must list its items in this same order for the preview to match the choice.
        final int[] revisionMarks = new int[] {
                R.drawable.sm_changedlineprev_none,
                R.drawable.sm_changedlineprev_left,
                R.drawable.sm_changedlineprev_right,
                R.drawable.sm_changedlineprev_outside
        };
        
        // Restores the insertion mark by index, defaulting to 5. Selecting the None text disables
        // the color-kind combo and the color button. Any other mark re-enables the combo, and
        // enables the button only when the color-kind text equals the Color string.
        if (comboInsMark != null) {
            comboInsMark.setSelectedIndex(pref.getInt("insertionMarkOption", 5));
            comboInsMark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (comboInsMark.getSelectedItem().toString().equals(res.getString(R.string.IDS_None))) {
                        btnInsMkColor.setEnabled(false);
                        comboInsMkColor.setEnabled(false);
                    } else {
                        comboInsMkColor.setEnabled(true);
                        if (comboInsMkColor.getSelectedItem().toString().equals(res.getString(R.string.IDS_Color))) {
                            btnInsMkColor.setEnabled(true);
                        } else {
                            btnInsMkColor.setEnabled(false);
                        }
                    }
                }
                public final void onNothingSelected(AdapterView<?> parent) {}
            });
        }
        // Insertion color kind, default index 0. The button's enabled state set here later decides
        // whether OK reads the button's color or falls back to a fixed value.
        if (comboInsMkColor != null) {
            comboInsMkColor.setSelectedIndex(pref.getInt("insertionColorKind", 0));
            comboInsMkColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (comboInsMkColor.getSelectedItem().toString().equals(res.getString(R.string.IDS_Color))) {
                        btnInsMkColor.setEnabled(true);
                    } else {
                        btnInsMkColor.setEnabled(false);
                    }
                }
                public final void onNothingSelected(AdapterView<?> parent) {}
            });
        }
        // The picker starts at the saved color. On a choice the popup is closed first and the
        // color is copied into the button, which is what OK reads. The button, not the picker,
        // therefore holds the value that gets saved.
        if (colorPickerInsMk != null) {
            colorPickerInsMk.setColor(pref.getInt("insertionColor", 0xff000000));
            colorPickerInsMk.setControlListener(new IControlListener() {
                @Override
                public void doActor(String objName, IControl control) {
                    int tempColor = colorPickerInsMk.getColor();
                    FrameEngine.getInstance().closePopup();
                    if (btnInsMkColor != null) {
                        btnInsMkColor.setColor(tempColor);
                    }
                }
            });
        }
        // The button gets the same saved color as the picker, so OK stores the old color unchanged
        // if the picker is never used.
        if (btnInsMkColor != null) {
            btnInsMkColor.setColor(pref.getInt("insertionColor", 0xff000000));
        }
        // Same pattern as insertion marks with default index 6; deletion offers more mark choices,
        // mapped to codes 0 to 8 in the OK handler.
        if (comboDelMark != null) {
            comboDelMark.setSelectedIndex(pref.getInt("deletionMarkOption", 6));
            comboDelMark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (comboDelMark.getSelectedItem().toString().equals(res.getString(R.string.IDS_None))) {
                        btnDelMkColor.setEnabled(false);
                        comboDelMkColor.setEnabled(false);
                    } else {
                        comboDelMkColor.setEnabled(true);
                        if (comboDelMkColor.getSelectedItem().toString().equals(res.getString(R.string.IDS_Color))) {
                            btnDelMkColor.setEnabled(true);
                        } else {
                            btnDelMkColor.setEnabled(false);
                        }
                    }
                }
                public final void onNothingSelected(AdapterView<?> parent) {}
            });
        }
        // Deletion color kind, default 0; it only toggles the deletion color button between
        // enabled and disabled.
        if (comboDelMkColor != null) {
            comboDelMkColor.setSelectedIndex(pref.getInt("deletionColorKind", 0));
            comboDelMkColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (comboDelMkColor.getSelectedItem().toString().equals(res.getString(R.string.IDS_Color))) {
                        btnDelMkColor.setEnabled(true);
                    } else {
                        btnDelMkColor.setEnabled(false);
                    }
                }
                public final void onNothingSelected(AdapterView<?> parent) {}
            });
        }
        // Deletion picker: closes the popup and copies its color to the deletion button, the value
        // OK later reads.
        if (colorPickerDelMk != null) {
            colorPickerDelMk.setColor(pref.getInt("deletionColor", 0xff000000));
            colorPickerDelMk.setControlListener(new IControlListener() {
                @Override
                public void doActor(String objName, IControl control) {
                    int tempColor = colorPickerDelMk.getColor();
                    FrameEngine.getInstance().closePopup();
                    if (btnDelMkColor != null) {
                        btnDelMkColor.setColor(tempColor);
                    }
                }
            });
        }
        // Seeds the deletion button with the saved color so an untouched dialog saves the same
        // value.
        if (btnDelMkColor != null) {
            btnDelMkColor.setColor(pref.getInt("deletionColor", 0xff000000));
        }
        // Memo colors have no mark combo, so this color-kind combo alone decides whether the memo
        // color button is enabled.
        if (comboMemoColor != null) {
            comboMemoColor.setSelectedIndex(pref.getInt("memoColorKind", 0));
            comboMemoColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (comboMemoColor.getSelectedItem().toString().equals(res.getString(R.string.IDS_Color))) {
                        btnMemoColor.setEnabled(true);
                    } else {
                        btnMemoColor.setEnabled(false);
                    }
                }
                public final void onNothingSelected(AdapterView<?> parent) {}
            });
        }
        // Memo picker; starts at the saved memo color and forwards each choice to the memo button.
        if (colorPickerMemo != null) {
            colorPickerMemo.setColor(pref.getInt("memoColor", 0xff000000));
            colorPickerMemo.setControlListener(new IControlListener() {
                @Override
                public void doActor(String objName, IControl control) {
                    int tempColor = colorPickerMemo.getColor();
                    FrameEngine.getInstance().closePopup();
                    if (btnMemoColor != null) {
                        btnMemoColor.setColor(tempColor);
                    }
                }
            });
        }
        // Seeds the memo button with the saved color, matching the picker.
        if (btnMemoColor != null) {
            btnMemoColor.setColor(pref.getInt("memoColor", 0xff000000));
        }
        
        // Restores the changed-line side (default index 1) and shows its preview. The saved value
        // is used directly as an array index, so it must stay within 0 to 3, which holds for every
        // value OK writes. With the default 1, the left-side preview bitmap is shown.
        if (comboChangeLine != null) {
            int idx = pref.getInt("revisionMarkDirection", 1);;
            comboChangeLine.setSelectedIndex(idx);
            
            int resId = revisionMarks[idx];
            labelChangeLinePrev.setBitmapById(resId);
            // Copies the left padding onto all four sides so the preview bitmap gets uniform
            // padding.
            int padding = labelChangeLinePrev.getControlPaddingLeft();
            labelChangeLinePrev.setControlPadding(padding, padding, padding, padding);
            
            // Besides the usual None and Color enable logic, each selection swaps the preview
            // bitmap by selected index and invalidates the label so it redraws immediately.
            comboChangeLine.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    if (comboChangeLine.getSelectedItem().toString().equals(res.getString(R.string.IDS_None))) {
                        btnChangeLineClr.setEnabled(false);
                        comboChangeLinePruneClr.setEnabled(false);
                    } else {
                        comboChangeLinePruneClr.setEnabled(true);
                        if (comboChangeLinePruneClr.getSelectedItem().toString().equals(res.getString(R.string.IDS_Color))) {
                            btnChangeLineClr.setEnabled(true);
                        } else {
                            btnChangeLineClr.setEnabled(false);
                        }
                    }
                    
                    int resId = revisionMarks[comboChangeLine.getSelectedIndex()];
                    labelChangeLinePrev.setBitmapById(resId);
                    labelChangeLinePrev.invalidateView();
                }
                
                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            } );
        }
        
        // Color kind for the changed line, default 0; it only toggles the changed-line color
        // button.
        if (comboChangeLinePruneClr != null) {
            comboChangeLinePruneClr.setSelectedIndex(pref.getInt("revisionMarkColorKind", 0));
            comboChangeLinePruneClr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    if (comboChangeLinePruneClr.getSelectedItem().toString().equals(res.getString(R.string.IDS_Color))) {
                        btnChangeLineClr.setEnabled(true);
                    } else {
                        btnChangeLineClr.setEnabled(false);
                    }
                }
                
                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            } );
        }
        // Changed-line picker; starts at the saved color and pushes each choice into the
        // changed-line button.
        if (colorPickerChangeLine != null) {
            final int tempColor = pref.getInt("revisionMarkColor", 0xff000000);
            colorPickerChangeLine.setColor(tempColor);
            colorPickerChangeLine.setControlListener(new IControlListener() {
                @Override
                public void doActor(String objName, IControl control) {
                    int tempColor = colorPickerChangeLine.getColor();
                    FrameEngine.getInstance().closePopup();
                    if (btnChangeLineClr != null) {
                        btnChangeLineClr.setColor(tempColor);
                    }
                }
            });
        }
        // Seeds the changed-line button with the same saved color as the picker.
        if (btnChangeLineClr != null) {
            btnChangeLineClr.setColor(pref.getInt("revisionMarkColor", 0xff000000));
        }
        
        // Inserted-cell colors default to kind index 2 rather than 0, and use their own default
        // color at the picker, the button and the OK fallback.
        if (comboInsRowColor != null) {
            comboInsRowColor.setSelectedIndex(pref.getInt("insertionCellColorKind", 2));
            comboInsRowColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    if (comboInsRowColor.getSelectedItem().toString().equals(res.getString(R.string.IDS_Color))) {
                        btnInsRowColor.setEnabled(true);
                    } else {
                        btnInsRowColor.setEnabled(false);
                    }
                } @Override
                public void onNothingSelected(AdapterView<?> parent) { }
            });
        }
        // This default color must stay equal to the button default and the OK fallback, so an
        // untouched dialog saves what it loaded.
        if (colorPickerInsRow != null) {
            int tempColor = pref.getInt("insertionCellColor", 0xff87cefa);
            colorPickerInsRow.setColor(tempColor);
            colorPickerInsRow.setControlListener(new IControlListener() {
                @Override
                public void doActor(String objName, IControl control) {
                    int tempColor = colorPickerInsRow.getColor();
                    FrameEngine.getInstance().closePopup();
                    if (btnInsRowColor != null) {
                        btnInsRowColor.setColor(tempColor);
                    }
                }
            });
        }
        if (btnInsRowColor != null) {
            btnInsRowColor.setColor(pref.getInt("insertionCellColor", 0xff87cefa));
        }
        
        // Deleted-cell color kind, default index 2; enables the deleted-cell button only while the
        // Color text is selected.
        if (comboDelRowColor != null) {
            comboDelRowColor.setSelectedIndex(pref.getInt("deletionCellColorKind", 2));
            comboDelRowColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    if (comboDelRowColor.getSelectedItem().toString().equals(res.getString(R.string.IDS_Color))) {
                        btnDelRowColor.setEnabled(true);
                    } else {
                        btnDelRowColor.setEnabled(false);
                    }
                } @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });
        }
        // Deleted-cell picker with its own default color, shared with the button below and the OK
        // fallback.
        if (colorPickerDelRow != null) {
            int tempColor = pref.getInt("deletionCellColor", 0xffffc0cb);
            colorPickerDelRow.setColor(tempColor);
            colorPickerDelRow.setControlListener(new IControlListener() {
                @Override
                public void doActor(String objName, IControl control) {
                    int tempColor = colorPickerDelRow.getColor();
                    FrameEngine.getInstance().closePopup();
                    if (btnDelRowColor != null) {
                        btnDelRowColor.setColor(tempColor);
                    }
                    
                }
            });
        }
        if (btnDelRowColor != null) {
            btnDelRowColor.setColor(pref.getInt("deletionCellColor", 0xffffc0cb));
        }
        
        // The check control uses 1 for checked and 2 for unchecked; OK treats only 1 as true. With
        // no saved value the box starts checked.
        if (checkChangePropertyTrack!= null) {
            checkChangePropertyTrack.setControlChecked(pref.getBoolean("isFormatTracking", true) ? 1 : 2);
        }
        
        // Formatting-change mark combo, default index 0; None disables its color-kind combo and
        // button as in the other mark combos.
        if (comboChangePropertyMark != null) {
            comboChangePropertyMark.setSelectedIndex(pref.getInt("changePropertyMarkOption", 0));
            comboChangePropertyMark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (comboChangePropertyMark.getSelectedItem().toString().equals(res.getString(R.string.IDS_None))) {
                        btnChangePropertyMkColor.setEnabled(false);
                        comboChangePropertyMkColor.setEnabled(false);
                    } else {
                        comboChangePropertyMkColor.setEnabled(true);
                        if (comboChangePropertyMkColor.getSelectedItem().toString().equals(res.getString(R.string.IDS_Color))) {
                            btnChangePropertyMkColor.setEnabled(true);
                        } else {
                            btnChangePropertyMkColor.setEnabled(false);
                        }
                    }
                }  @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });
        }
        // Formatting color kind, default 0; only toggles the formatting color button.
        if (comboChangePropertyMkColor != null) {
            comboChangePropertyMkColor.setSelectedIndex(pref.getInt("changePropertyColorKind", 0));
            comboChangePropertyMkColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (comboChangePropertyMkColor.getSelectedItem().toString().equals(res.getString(R.string.IDS_Color))) {
                        btnChangePropertyMkColor.setEnabled(true);
                    } else {
                        btnChangePropertyMkColor.setEnabled(false);
                    }
                } @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });
        }
        // Formatting picker; forwards each choice to the formatting button after closing the
        // popup.
        if (colorPickerChangePropertyMk != null) {
            int tempColor = pref.getInt("changePropertyColor", 0xff000000);
            colorPickerChangePropertyMk.setColor(tempColor);
            colorPickerChangePropertyMk.setControlListener(new IControlListener() {
                @Override
                public void doActor(String objName, IControl control) {
                    int tempColor = colorPickerChangePropertyMk.getColor();
                    FrameEngine.getInstance().closePopup();
                    if (btnChangePropertyMkColor != null) {
                        btnChangePropertyMkColor.setColor(tempColor);
                    }
                }
            });
        }
        if (btnChangePropertyMkColor != null) {
            btnChangePropertyMkColor.setColor(pref.getInt("changePropertyColor", 0xff000000));
        }
        
        // Balloon usage is restored by index with default 2; it has no listener, so changing it
        // affects no other control in the dialog.
        if (comboBalloon != null) {
            comboBalloon.setSelectedIndex(pref.getInt("balloonHelpOption", 2));;
        }
        // The margin side defaults by layout direction, computed once when the dialog opens.
        if (comboBalloonMargin != null) {
            comboBalloonMargin.setSelectedIndex(pref.getInt("balloonHelpDirection", isRTLScreen ? 0 : 1));
        }
        // Connecting-line check, default checked, with the same 1 and 2 state convention as the
        // formatting check.
        if (checkLine != null) {
            checkLine.setControlChecked(pref.getBoolean("showTextConnectLine", true) ? 1 : 2);
        }
        
        if (buttonOK != null) {
            // Converts the state of every control into a WriteNativePreferences object, applies it
            // to the native document, mirrors it into SharedPreferences, refreshes the view and
            // closes the dialog.
            buttonOK.setOnClickListener(new android.view.View.OnClickListener() {
                public final void onClick(View v)
                {
                    WriteNativePreferences prefWrite = new WriteNativePreferences();
                    
                    // Mark codes come from comparing the displayed text with localized strings,
                    // not from the index. Text matching none of the listed strings falls through
                    // to 6. The code is saved and read back on the next open as a selected index,
                    // so the two agree only while the combo lists its items in this code order.
                    String selectItem = comboInsMark.getSelectedItem().toString();
                    int markOnInsert = 0;
                    if(selectItem.equals(res.getString(R.string.IDS_None))) {
                        markOnInsert = 0;
                    }else if(selectItem.equals(res.getString(R.string.IDS_MarkColorOnly))) {
                        markOnInsert = 1;
                    }else if(selectItem.equals(res.getString(R.string.IDS_Bold))) {
                        markOnInsert = 2;
                    }else if(selectItem.equals(res.getString(R.string.IDS_Italic))) {
                        markOnInsert = 3;
                    }else if(selectItem.equals(res.getString(R.string.IDS_MarkUnderline))) {
                        markOnInsert = 4;
                    }else if(selectItem.equals(res.getString(R.string.IDS_MarkDoubleUnderbar))) {
                        markOnInsert = 5;
                    }else {
                        markOnInsert = 6;
                    }
                    // Color rule used by most categories: an enabled button supplies its color.
                    // Otherwise kind index 1 yields 0 and any other kind yields the default. For
                    // example, kind 0 with a disabled button gives 0xff000000.
                    int insColorKind = comboInsMkColor.getSelectedIndex();
                    int insColor = btnInsMkColor.isEnabled() ? 
                        btnInsMkColor.getColor() : insColorKind == 1 ?
                        0 : 0xff000000;
                    
                    // Deletion adds Strikethrough (6) and Hidden (7), so its catch-all code
                    // becomes 8 instead of 6.
                    selectItem = comboDelMark.getSelectedItem().toString();
                    int markOnDel = 0;;
                    if(selectItem.equals(res.getString(R.string.IDS_None))) {
                        markOnDel = 0;
                    }else if(selectItem.equals(res.getString(R.string.IDS_MarkColorOnly))){
                        markOnDel = 1;
                    }else if(selectItem.equals(res.getString(R.string.IDS_Bold))) {
                        markOnDel = 2;
                    }else if(selectItem.equals(res.getString(R.string.IDS_Italic))) {
                        markOnDel = 3;
                    }else if(selectItem.equals(res.getString(R.string.IDS_MarkUnderline))) {
                        markOnDel = 4;
                    }else if(selectItem.equals(res.getString(R.string.IDS_MarkDoubleUnderbar))) {
                        markOnDel = 5;
                    }else if(selectItem.equals(res.getString(R.string.IDS_MarkStrikethrough))) {
                        markOnDel = 6;
                    }else if(selectItem.equals(res.getString(R.string.IDS_MarkHidden))) {
                        markOnDel = 7;
                    }else {
                        markOnDel = 8;
                    }
                    int delColorKind = comboDelMkColor.getSelectedIndex();
                    int delColor = btnDelMkColor.isEnabled() ? 
                            btnDelMkColor.getColor() : delColorKind == 1 ?
                            0 : 0xff000000; 
                    
                    // Memo color follows the same rule: enabled button color, else 0 for kind 1,
                    // else the default.
                    int memoColorKind = comboMemoColor.getSelectedIndex();
                    int memoColor = btnMemoColor.isEnabled() ?
                            btnMemoColor.getColor() : memoColorKind == 1 ?
                            0 : 0xff000000; 
                    
                    // Changed-line side codes 0 to 3 match the preview array positions used when
                    // the dialog opens, so the saved code selects the matching bitmap next time.
                    int revisionMarkDir = 0;
                    selectItem = comboChangeLine.getSelectedItem().toString();
                    if(selectItem.equals(res.getString(R.string.IDS_None))) {
                        revisionMarkDir = 0;
                    }else if(selectItem.equals(res.getString(R.string.IDS_MarkLeftBorder))) {
                        revisionMarkDir = 1;
                    }else if(selectItem.equals(res.getString(R.string.IDS_MarkRightBorder))) {
                        revisionMarkDir = 2;
                    }else {
                        revisionMarkDir = 3;
                    }
                    
                    // Unlike the other colors, there is no kind-1 branch here: a disabled button
                    // always gives 0xff000000, whatever kind is selected.
                    int revisionMarkClrKind = comboChangeLinePruneClr.getSelectedIndex();
                    int revisionMarkClr = btnChangeLineClr.isEnabled() ? 
                            btnChangeLineClr.getColor() : 0xff000000;
                    
                    // For example, kind index 2 with the button disabled yields 0xff87cefa, the
                    // same default read when the dialog opened.
                    int insRowClrKind = comboInsRowColor.getSelectedIndex();
                    int insRowClr = btnInsRowColor.isEnabled() ?
                            btnInsRowColor.getColor() : insRowClrKind == 1 ?
                            0 : 0xff87cefa;
                    
                    // Same rule for deleted cells; kind 1 gives 0, and other kinds with a disabled
                    // button give the deleted-cell default.
                    int delRowClrKind = comboDelRowColor.getSelectedIndex();
                    int delRowClr = btnDelRowColor.isEnabled() ? 
                            btnDelRowColor.getColor() : delRowClrKind == 1 ?
                            0 : 0xffffc0cb;
                    
                    // Only check state 1 counts as tracking formatting changes.
                    boolean isFormatTracking = checkChangePropertyTrack.getControlChecked() == 1;
                    
                    // Formatting marks stop at Strikethrough (6), so text matching none of the
                    // listed strings maps to 7.
                    int changePropertyMkOn = 0;
                    selectItem = comboChangePropertyMark.getSelectedItem().toString();
                    if (selectItem.equals(res.getString(R.string.IDS_None))) {
                        changePropertyMkOn = 0;
                    } else if (selectItem.equals(res.getString(R.string.IDS_MarkColorOnly))) {
                        changePropertyMkOn = 1;
                    } else if (selectItem.equals(res.getString(R.string.IDS_Bold))) {
                        changePropertyMkOn = 2;
                    } else if (selectItem.equals(res.getString(R.string.IDS_Italic))) {
                        changePropertyMkOn = 3;
                    } else if (selectItem.equals(res.getString(R.string.IDS_MarkUnderline))) {
                        changePropertyMkOn = 4;
                    } else if (selectItem.equals(res.getString(R.string.IDS_MarkDoubleUnderbar))) {
                        changePropertyMkOn = 5;
                    } else if (selectItem.equals(res.getString(R.string.IDS_MarkStrikethrough))) {
                        changePropertyMkOn = 6;
                    } else {
                        changePropertyMkOn = 7;
                    }
                    
                    int changePropertyMkColorKind = comboChangePropertyMkColor.getSelectedIndex();
                    int changePropertyMkColor = btnChangePropertyMkColor.isEnabled() ? 
                            btnChangePropertyMkColor.getColor() : changePropertyMkColorKind == 1 ?
                            0 : 0xff000000; 
                    
                    // Balloon codes: Always gives 0, Disabled gives 1, and any other text gives 2,
                    // which is also the default read at open.
                    int balloonHelpOption = 0;;
                    selectItem = comboBalloon.getSelectedItem().toString();
                    if (selectItem.equals(res.getString(R.string.IDS_BalloonAlways))) {
                        balloonHelpOption = 0;
                    } else if (selectItem.equals(res.getString(R.string.IDS_BalloonDisabled))) {
                        balloonHelpOption = 1;
                    } else {
                        balloonHelpOption = 2;
                    }
                    
                    // While the margin combo is enabled, the Left text maps to 0 and any other
                    // text to 1.
                    int balloonHelpDir = comboBalloonMargin.isEnabled() ?
                            comboBalloonMargin.getSelectedItem().toString().equals(res.getString(R.string.IDS_Left)) ?
                            0 : 1 : 0xff000000 ;
                    
                    boolean showTextConnectLine = checkLine.getControlChecked() == 1;
                    
                    // Each WriteNativePreferences field matches one SharedPreferences key below,
                    // so native and saved settings carry identical values.
                    prefWrite.insertionMarkOption = markOnInsert;
                    prefWrite.insertionColorKind = insColorKind;
                    prefWrite.insertionColor = insColor;
                    prefWrite.deletionMarkOption = markOnDel;
                    prefWrite.deletionColorKind = delColorKind;
                    prefWrite.deletionColor = delColor;
                    prefWrite.memoColorKind = memoColorKind;
                    prefWrite.memoColor = memoColor;
                    prefWrite.revisionMarkDirection = revisionMarkDir;
                    prefWrite.revisionMarkColorKind = revisionMarkClrKind; 
                    prefWrite.revisionMarkColor = revisionMarkClr;
                    prefWrite.insertionCellColorKind = insRowClrKind;
                    prefWrite.insertionCellColor = insRowClr;
                    prefWrite.deletionCellColorKind = delRowClrKind;
                    prefWrite.deletionCellColor = delRowClr;
                    prefWrite.isFormatTracking = isFormatTracking;
                    prefWrite.changePropertyMarkOption = changePropertyMkOn;
                    prefWrite.changePropertyColorKind = changePropertyMkColorKind;
                    prefWrite.changePropertyColor = changePropertyMkColor;
                    prefWrite.balloonHelpOption = balloonHelpOption;
                    prefWrite.balloonHelpDirection = balloonHelpDir;
                    prefWrite.showTextConnectLine = showTextConnectLine;
                    
                    // Applies the settings to the document captured when the dialog opened; the
                    // engine receives them before they are saved locally.
                    writeInterface.setWritePreference(docId, prefWrite, true);
                    
                    // Keys must stay identical to those read when the dialog opens, or the next
                    // open falls back to the defaults.
                    editor.putInt("insertionMarkOption", markOnInsert);
                    editor.putInt("insertionColorKind", insColorKind);
                    editor.putInt("insertionColor", insColor);
                    editor.putInt("deletionMarkOption", markOnDel);
                    editor.putInt("deletionColorKind", delColorKind);
                    editor.putInt("deletionColor", delColor);
                    editor.putInt("memoColorKind", memoColorKind);
                    editor.putInt("memoColor", memoColor);
                    editor.putInt("revisionMarkDirection", revisionMarkDir);
                    editor.putInt("revisionMarkColorKind", revisionMarkClrKind);
                    editor.putInt("revisionMarkColor", revisionMarkClr);
                    editor.putInt("insertionCellColorKind", insRowClrKind);
                    editor.putInt("insertionCellColor", insRowClr);
                    editor.putInt("deletionCellColorKind", delRowClrKind);
                    editor.putInt("deletionCellColor", delRowClr);
                    editor.putBoolean("isFormatTracking", isFormatTracking);
                    editor.putInt("changePropertyMarkOption", changePropertyMkOn);
                    editor.putInt("changePropertyColorKind", changePropertyMkColorKind);
                    editor.putInt("changePropertyColor", changePropertyMkColor);
                    editor.putInt("balloonHelpOption", balloonHelpOption);
                    editor.putInt("balloonHelpDirection", balloonHelpDir);
                    editor.putBoolean("showTextConnectLine", showTextConnectLine);
                    // commit writes synchronously and returns whether the write succeeded; the
                    // result is not checked here.
                    editor.commit();
                    
                    // Asks the update manager to refresh and invalidates the write view so the new
                    // marks are drawn before the dialog closes.
                    hWrite.getUpdateManager().updateView(0);
                    hWrite.getWriteView().invalidate();
                    
                    dialog.dismiss();
                }
                
            } );
        }
        
        // Cancel closes the dialog without touching the engine or the stored preferences, so all
        // edits are discarded.
        if (buttonCancel != null) {
            buttonCancel.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                } } );
        }
        
        // Shown only after every listener is attached, centered on the frame with zero offset.
        dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }
}
