/*
 * Formula-bar text field that works alongside an HclView's cell editing. Typing, composing and
 * touches start an edit in the view. Text and selection changes go back to the view while it edits
 * outside the cell, and keys go to the view when no edit is active. In text starting with '=',
 * each cell reference, range or defined cell name is colored, with repeats sharing one color, and
 * an array formula gets braces drawn around it. Many callbacks use hclView without a null check,
 * so setHclView must run before input arrives.
 */
package com.lordedor.office.hcell.widget;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lordedor.office.common.HspInputEvent;
import com.lordedor.office.hcell.HclEqView;
import com.lordedor.office.hcell.HclView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * EditText for formula input.
 */
public class EqEditText extends EditText implements TextWatcher, EditableInputConnection.ComposingCallback{
    /**
     * Null until setHclView is called; the callbacks that test it do nothing before then.
     */
    private HclView hclView;

    /**
     * While false, modifyCellEdit sends nothing to the view; setTextAndSelection clears it around
     * its own setText so the resulting text callbacks do not echo the text back, and then sends
     * the text once itself.
     */
    private boolean suppressSync = true;
    /**
     * Created anew on each onCreateInputConnection; null until an input method first connects.
     */
    private EditableInputConnection inputConnection;
    /**
     * Held for the EditorInfo built in onCreateInputConnection rather than applied to the base
     * widget.
     */
    private int inputType;
    /**
     * Always starts with the emoticon option; setPrivateImeOptions keeps that prefix in front of
     * whatever it is given.
     */
    private String privateImeOptions = "disableEmoticonInput=true";
    private HclEqView eqView;
    private boolean arrayFormula;
    private Paint bracePaint = new Paint();
    /**
     * References colored in the latest coloring pass, cleared at the start of each pass.
     */
    private ArrayList<ColorRange> formulaRanges = new ArrayList<ColorRange>();
    /**
     * Seven colors handed out in turn to distinct references, wrapping around after the seventh.
     */
    final private static int[] formulaColors = { 
          Color.rgb(0, 0, 255), Color.rgb(0, 128, 0), Color.rgb(153, 0, 204), 
          Color.rgb(128, 0, 0), Color.rgb(0, 204, 51), Color.rgb(255, 102, 0), 
          Color.rgb(204, 0, 153)
    };
    
    /**
     * Builds the field with the platform scroll view style, the given size in pixels and a
     * 32768-character limit, and registers the field as its own text watcher; bracePaint copies
     * the text size only after setTextSize, so the braces match the text.
     */
    public EqEditText(HclEqView view, AttributeSet attrs, int defStyle, int fontSize) {
        super(view.getContext(), null, android.R.attr.scrollViewStyle);
        eqView = view;
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        addTextChangedListener(this);
        bracePaint.setTextSize(getTextSize());
        this.setFilters(new InputFilter[] {new InputFilter.LengthFilter(32768)});
    }

    @Override
    protected void onDraw (Canvas canvas) {
        // Braces are drawn after super.onDraw so they land on top of the text layout.
        super.onDraw(canvas);
        if(arrayFormula) {
            if(this.isEnabled()) {
                bracePaint.setColor(Color.BLACK);
            } else {
                bracePaint.setColor(Color.GRAY);
            }
            int count = getLineCount();
            Layout layout = getLayout();
            int lineHeight = getLineHeight();
            int paddingLeft = getCompoundPaddingLeft();
            int diff;
    
            // The opening brace sits left of the padding, at the first line's top plus one line
            // height plus an offset chosen by line count: 9 for one line, 6 for two or three, and
            // -2 for more.
            if (count == 1) {
                diff = 9;
            } else if (count == 2 || count == 3) {
                diff = 6;
            } else {
                diff = -2;
            }
            int y = layout.getLineTop(0) + lineHeight + diff;
            canvas.drawText("{", paddingLeft - 8, y, bracePaint);
    
            if (count == 1) {
                diff = 9;
            } else if (count == 2 || count == 3) {
                diff = 3;
            } else {
                diff = -5;
            }
    
            int lastlineNum = count - 1;
            y = layout.getLineTop(lastlineNum) + diff + lineHeight;
            // The closing brace is placed just past the last line's width; with one line both
            // braces use the same offset of 9 and share a baseline.
            canvas.drawText("}", (int)(paddingLeft + layout.getLineWidth(lastlineNum)), y, bracePaint);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        if (hclView == null)
            return;

        boolean isWCellSelected = hclView.IsCellSelected();
        boolean isEditing = hclView.isEditing();
        boolean isEditingInCell = hclView.isEditingInCell();

        // The selection is mirrored only while the view is editing with a cell selected and the
        // editing is not happening inside the cell itself.
        if (isEditing && isWCellSelected && !isEditingInCell) {
            hclView.setSelection(selStart, selEnd);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        eqView.setToNotShowIMEOnConnecttingOTG(this);

        // On touch down, a new edit starts unless cell editing is available, pending composition
        // is committed, and the function list and parameter tooltip are updated; every event still
        // reaches the base class.
        if (event.getAction() == MotionEvent.ACTION_DOWN && hclView != null) {
            if (!hclView.isAvailableCellEditing()) {
                activateEditing();
            }
            if (inputConnection != null) {
                inputConnection.finishComposingText();
            }

            eqView.formulaEdit.onTouchDown();
            hclView.updateParamTooltip(false);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            // A protected sheet gives the focus straight back, so the field cannot be edited.
            if (hclView != null && hclView.getEnableProtection()) {
                clearFocus();
            }

            hclView.updateParamTooltip(false);
        } 
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }
    
    @Override
    public boolean onDragEvent(DragEvent event) {
        ClipDescription CB = event.getClipDescription();
        if (CB == null) {
            return super.onDragEvent(event);
        }

        CharSequence label = CB.getLabel();
        if (label == null) {
            return super.onDragEvent(event);
        }

        // A drag labeled HclTab is refused by returning false, so the field does not take it;
        // other drags use the default handling.
        if (label.equals("HclTab")) {
            return false;
        } 
        return super.onDragEvent(event);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(HclEqView.convertStylusEvent(motionEvent));
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        MotionEvent convertedEvent = HclEqView.convertStylusEvent(ev);
        boolean handleDispatch = false;

        // Mouse wheel events scroll the text 10 px per event and are consumed without reaching the
        // base class.
        if((ev.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0 && ev.getAction() == MotionEvent.ACTION_SCROLL) {
            if(ev.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0) {
                // maxScroll is the content height minus the visible height; for example, a range
                // of 300 and a visible height of 100 give 200, and from scrollY 195 the step is
                // clamped to exactly 200.
                int maxHeight = getBottom() - getTop() - getExtendedPaddingTop() - getExtendedPaddingBottom();
                int maxScroll = computeVerticalScrollRange() - maxHeight;
                if(getScrollY() + 10 < maxScroll)
                    scrollBy(0, 10);
                else
                    scrollTo(0, maxScroll);
            } else {
                // Going up, a 10 px step is taken only while the result stays above 0.
                if(getScrollY() - 10 > 0)
                    scrollBy(0, -10);
                else
                    scrollBy(0, 0);
            }
            handleDispatch = true;
        }
        return handleDispatch ? true : super.dispatchGenericMotionEvent(convertedEvent);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Because the class is also its own TextWatcher, this one public method serves both the
        // TextView hook and the watcher callback, so it runs twice per change.
        super.onTextChanged(s, start, before, count);

        if (hclView == null)
            return;

        modifyCellEdit(s.toString(), getSelectionStart(), getSelectionEnd());
        
        // Mode 1 with the function list is chosen when the change is programmatic, or when the
        // view is editing and the text starts with '='. The list receives the text after the first
        // character, so '=SU' gives 'SU'. Anything else selects mode 0.
        if (!eqView.programmaticEdit && (!hclView.isEditing() || !s.toString().startsWith("="))) {
            eqView.setMode(0);
        } else {
            eqView.setMode(1);
            hclView.showFunctionPopup(this, s.toString().substring(1), true);
        }
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,int after) {
        
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Recoloring runs on every change to a formula, and the height is refreshed on every
        // change.
        if (s.toString().startsWith("=")) setFormulaColorableText(s);
        eqView.updateHeight();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling the field while no cell is selected also empties it.
        if (!enabled && !hclView.IsCellSelected()) {
            clearText();
        }
        super.setEnabled(enabled);
    }
    
    @Override
    public void setInputType(int type) {
        // The base class is not told, so the type reaches the input method only through
        // onCreateInputConnection.
        inputType = type;
    }

    @Override
    public void setPrivateImeOptions(String options) {
        privateImeOptions = "disableEmoticonInput=true;" + options;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // A new edit starts here only when cell editing is available, which is the opposite of the
        // touch-down test.
        if (hclView.isAvailableCellEditing()) {
            activateEditing();
        }
        
        outAttrs.inputType = inputType;
        outAttrs.privateImeOptions = privateImeOptions;
        // Full-screen and extract modes are turned off, so the editing stays in this field.
        outAttrs.imeOptions |= EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NONE;
        inputConnection = new EditableInputConnection(this);
        // This field is registered as the connection's interceptor, which matches the
        // ComposingCallback methods below.
        inputConnection.interceptor = this;
        return inputConnection;

    }
    
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // With no edit active, keys seen before the input method go to the view instead.
        if (hclView.isEditing() || hclView.isAvailableCellEditing()) {
            return super.onKeyPreIme(keyCode, event);
        } else {
            return hclView.onKeyPreIme(keyCode, event);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        
        // With no edit active, the whole key goes to the view.
        if (!hclView.isEditing() && !hclView.isAvailableCellEditing()) {
            return hclView.onKeyDown(keyCode, event);
        }

        // F4 triggers the enter action but does not return, so the key continues through the
        // checks below.
        if (keyCode == KeyEvent.KEYCODE_F4) {
            eqView.onEnterAction();
        }
        
        HclPopupWindow functionPopup = hclView.getFunctionPopup();
        // An open function list gets up, down and Enter first; the method stops here only if the
        // list reports the key as used.
        if (functionPopup != null && functionPopup.isShowing()) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                consumed = functionPopup.selectPrevious();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                consumed = functionPopup.selectNext();
            } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
                consumed = functionPopup.selectCurrent();
            }
        }

        if (consumed) {
            return true;
        }
        
        // Right at the end of the text and left at its start are consumed here rather than passed
        // to the base class.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && getSelectionStart() == this.length()) {
            return true;
        }
        
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && getSelectionEnd() == 0) {
            return true;
        }

        // Alt+Enter must be tested before plain Enter, which would otherwise commit the edit.
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.isAltPressed()) {
            return insertNewline();
        }
        
        if (KeyEvent.KEYCODE_ENTER == keyCode) {
            // The key's meta state is published only for the advance call and reset to 0
            // afterwards, so the view sees the modifiers while it moves. Enter advances with false
            // and Tab, below, with true.
            HspInputEvent.setMetaState(event.getMetaState());
            hclView.advanceActiveCellWithKey(false);
            HspInputEvent.setMetaState(0);
            exitEditMode();
            return true;
        }

        if (KeyEvent.KEYCODE_TAB == keyCode) {
            HspInputEvent.setMetaState(event.getMetaState());
            hclView.advanceActiveCellWithKey(true);
            HspInputEvent.setMetaState(0);
            exitEditMode();
            return true;
        }

        if (KeyEvent.KEYCODE_EISU == keyCode) {
            hclView.insertSymbolByKoreanConsonant();
            return true;
        }
        // Any other key first ends composition and restarts the input method, then gets the
        // default handling.
        restartInputMethod();

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        // Handles keys from the input connection: while an edit is active it returns false,
        // otherwise the view handles the key and its result is returned.
        restartInputMethod();

        if (hclView.isEditing() || hclView.isAvailableCellEditing()) {
            return false;
        } else {
            return hclView.sendKeyEvent(event);
        }
    }

    @Override
    public void setComposingText(CharSequence composingText, int newCursorPosition) {
        // The composed text and cursor position are not used; the call only starts a composing
        // edit.
        startEdit(true);
    }

    @Override
    public final void onTextCommitted() {
        startEdit(true);
    }

    public void setTextAndSelection(String text) {
        if (text == null)
            return;
        int len = text.length();
        // The single-argument form puts the caret at the end of the text.
        setTextAndSelection(text, len, len);
    }

    public void setTextAndSelection(String text, int selection) {
        setTextAndSelection(text, selection, selection);
    }

    public void setTextAndSelection(String text, int selStart, int selEnd) {
        if (text == null)
            return;
        if (getText().equals(text) && !hclView.isEditing())
            return;

        if (getSelectionStart() == selStart
            && getSelectionEnd() == selEnd
            && getText().toString() == text)
            return;

        // The previous flag is saved and restored, so a nested call keeps the outer setting.
        boolean oldSuppressSync = suppressSync;
        suppressSync = false;
        setText(text);

        // A selection outside the text falls back to a caret at the end; for '=A1', a selStart of
        // 5 gives a caret at 3.
        if(selStart < 0 || selStart > text.length() || selEnd < 0 || selEnd > text.length())
            setSelection(text.length(), text.length());
        else
            setSelection(selStart, selEnd);

        suppressSync = oldSuppressSync;
        // The view is sent the text once here, with the selection values as passed in.
        modifyCellEdit(text, selStart, selEnd);
    }

    public void setHclView(HclView hclView) {
        this.hclView = hclView;
    }

    public void setIsArrayFormula(boolean arrayFormula) {
        // The flag is only stored; the braces appear at the next redraw.
        this.arrayFormula = arrayFormula;
    }
    
    /**
     * Hides the cursor and keeps the focus, or clears the focus when cell editing is available.
     */
    public final void exitEditMode() {
        // A missing hclView is handled like available cell editing and just clears the focus.
        if (hclView == null || hclView.isAvailableCellEditing()) {
            clearFocus();
        } else {
            focusEditor(false);
        }
    }

    /**
     * Sets the cursor visibility unless cell editing is available, then requests the focus.
     */
    public final void focusEditor(boolean isCursorVisible) {
        if (hclView != null && !hclView.isAvailableCellEditing()) {
            setCursorVisible(isCursorVisible);
        }
        requestFocus();
    }
    
    /**
     * Returns the input connection created for the input method.
     */
    public EditableInputConnection getInputConnection() {
        return inputConnection;
    }
    
    /**
     * Ends composition, then resets the input method. For a default input method whose id matches
     * the one tested below, a broadcast asks it to reset composing. For any other, the platform
     * restarts input on this field and reports to the view a collapsed selection at 0 with no
     * composing region.
     */
    public final void restartInputMethod() {
        if (inputConnection != null) {
            inputConnection.finishComposingText();
        }
        
        String curInputMethodId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (curInputMethodId != null && curInputMethodId.equals("com.sec.android.inputmethod/.SamsungKeypad")) {
            Intent intent = new Intent();
            intent.setAction("imeAction:initComposing");
            getContext().sendBroadcast(intent);
        } else {
            InputMethodManager imManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imManager.restartInput(this);
            imManager.updateSelection(hclView, 0, 0, -1, -1);
        }
    }

    /**
     * A touch on the formula bar closes an open function list, so the next list opens under this
     * field instead of the in-cell editor.
     */
    public final void onTouchDown() {
        if (hclView != null) {
            hclView.showFunctionPopup(this, null, false);
        }
    }

    /**
     * A disabled field ignores the request; otherwise a non-composing edit starts and the cursor
     * is shown.
     */
    private void activateEditing() {
        if (!isEnabled()) {
            return;
        }
        startEdit(false);
        setCursorVisible(true);
    }
    
    public final boolean insertNewline() {
        // The platform line separator is inserted through the input connection, which must already
        // exist. Nothing is inserted while editing in the cell, yet the method returns true either
        // way, so the key counts as handled.
        String nextLineNumber = System.getProperty("line.separator");
        if (!hclView.isEditingInCell()) {
            restartInputMethod();
            inputConnection.commitText(nextLineNumber, 1);
        }
        return true;
    } 
    
    private void modifyCellEdit(String text, int selStart, int selEnd) {
        // Skipped while setTextAndSelection suppresses the echo, and also when the view is editing
        // inside the cell.
        if (!suppressSync) {
            return;
        }

        if (hclView == null)
            return;

        if (hclView.isEditing() && !hclView.isEditingInCell()) {
            hclView.modifyEdit(selStart, selEnd, text);
        }
    }
    
    private void startEdit(boolean isComposing) {
        if (hclView == null) {
            return;
        }

        // An edit that is already running only drops the in-cell flag; no second edit starts.
        if (hclView.isEditing()) {
            endCellInnerEdit();
            return;
        }

        if (!hclView.isAvailableCellEditing()) {
            setCursorVisible(true);
        }
        
        // A composing start clears the old text first, so composed input begins in an empty field.
        if (isComposing) {
            clearText();
        }

        hclView.startEdit(isComposing, false, false);
        endCellInnerEdit();
    }

    private void endCellInnerEdit() {
        if (hclView.isEditingInCell()) {
            hclView.setEditingInCell(false);
        }
    }
    
    private void clearText() {
        getEditableText().clear();
    }
    
    /**
     * One colored reference, stored without '$', together with its color.
     */
    final class ColorRange {
        String formulaText;
        int color;
        
        public ColorRange(String formula, int color) {
            this.formulaText = formula;
            this.color = color;
        }
    }
    
    private void setFormulaColorableText(Editable s) {
        String regex = getRegCellRangesAndAddCellNames().toString();
        formulaRanges.clear();
        Pattern pattern = Pattern.compile(regex);
        // Matching runs on a lowercased copy, and its indexes are applied to the original text.
        Matcher matcher = pattern.matcher(s.toString().toLowerCase());
        int i = 0;
        while (matcher.find()) {
            String tempString = matcher.group();
            int startIndex = matcher.start();
            int endIndex = matcher.end();
            
            // skip sheet-qualified references and matches that run into more letters
            if (s.toString().charAt(startIndex-1) == '!') continue;
            // For '=Sheet2!A1', 'sheet2' is followed by '!' and 'a1' comes after '!', so neither
            // is colored; a match followed by a letter is also skipped.
            if (s.length() > endIndex) {
                if (s.toString().charAt(endIndex) == '!') continue;
                char nextChar = s.toString().charAt(endIndex);
                if (nextChar >= 'a' && nextChar <= 'z' || nextChar >= 'A' && nextChar <= 'Z') continue;
            }

            // function names that look like cell references and quoted text are not colored
            if (tempString.matches("atan2|bin2dec|bin2hex|bin2oct|days360|dec2bin|dec2hex|dec2oct|hex2bin|hex2dec|hex2oct|imlog2|imlog10|log10|oct2bin|oct2dec|oct2hex|sumx2my2|sumx2py2|sumxmy2|(['].+['])")) {
                continue;
            }
            
            // '$' is removed so that $A$1 and A1 count as the same reference and share a color.
            tempString = tempString.replace("$", "");
            boolean isExistRange = false;
            for (ColorRange range : formulaRanges) {
                if (range.formulaText.equals(tempString)) {
                    s.setSpan(new ForegroundColorSpan(range.color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    isExistRange = true;
                    break;
                }
            }
            
            if (!isExistRange) {
                // i advances only for new references, so with seven palette colors the eighth
                // distinct reference reuses the first color.
                int color = formulaColors[i%formulaColors.length];
                s.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                formulaRanges.add(new ColorRange(tempString, color));
                i++;
            }
        }
    }
    
    /** Builds the regular expression matching excluded function names, cell ranges and cell names. */  
    private StringBuffer getRegCellRangesAndAddCellNames() { 
        String[] strCellNames = hclView.getCellNames(); 
        StringBuffer regCellRanges = new StringBuffer("atan2|bin2dec|bin2hex|bin2oct|days360|dec2bin|dec2hex|dec2oct|hex2bin|hex2dec|hex2oct|imlog2|imlog10|log10|oct2bin|oct2dec|oct2hex|sumx2my2|sumx2py2|sumxmy2|(['].+['])"); 
        // Matches cell references such as a1, $a$1 or a1:$b$2. The function names come earlier in
        // the alternation, so at a spot such as log10 the name wins over reading it as a cell
        // reference.
        regCellRanges.append("|(\\$?[a-zA-Z]+\\$?[0-9]+):?(\\$?[a-zA-Z]+\\$?[0-9]+)?"); 
        for (final String name : strCellNames) { 
             // Names are lowercased to match the lowercased text, with backslashes doubled and
             // underscores escaped.
             regCellRanges.append("|" + name.toLowerCase().replace("\\","\\\\").replace("_", "\\_")); 
        } 
        return regCellRanges; 
    } 

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        // Accessibility click requests are refused by returning false; every other action uses the
        // default handling.
        if(action == AccessibilityNodeInfo.ACTION_CLICK) {
            return false;
        }
        return super.performAccessibilityAction(action, arguments);
    }
}
