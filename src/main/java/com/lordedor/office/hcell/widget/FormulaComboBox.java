/*
 * A formula-bar combo box that shows either an editable cell-name field or a function label,
 * together with a drop-down button. A click on the label or the button opens a lazily built popup
 * list. In name mode the list holds the workbook's defined names, and in function mode it holds
 * the most-used function list kept in shared preferences. Picking an item, or pressing Enter or
 * Done in the field, is acted on after a 300 ms delay. The delayed step moves the sheet to that
 * name, or reorders the function list and passes the function to the frame site. The shared
 * `touchState` drives the pressed colours in both this view's `onDraw` and the drop button's
 * `onDraw`.
 */
package com.lordedor.office.hcell.widget;

import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.common.HspSharedPreferences;
import com.lordedor.office.hcell.HclEditorCallback;
import com.lordedor.office.hcell.HclEqView;
import com.lordedor.office.hcell.HclView;
import com.lordedor.office.hcell.R;
import com.lordedor.office.hcell.utils.ColorPalette2;

import java.util.ArrayList;

public class FormulaComboBox extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener
{
    /**
     * Created on the first click that finds the view opened, then reused for both modes. Only its
     * adapter is swapped.
     */
    private HclPopupWindow popupWindow;
    private ArrayAdapter<String> adapter;
    /**
     * Snapshot of the names taken when the list was opened. `onItemClick` indexes this array, so
     * it must match what the popup shows.
     */
    String[] cellNames;
    public EditText editText;
    private TextView label;
    private FrameButton dropButton;
    /**
     * Last action seen by `onTouch` on the label or button. DOWN or MOVE means the control is
     * drawn as pressed.
     */
    private int touchState = MotionEvent.ACTION_UP;
    /**
     * Null until `setModeFunction` runs. After that it holds the function names plus, as the last
     * entry, the add-function caption.
     */
    private ArrayList<String> funcList = null;
    HclView hclView;
    HclEqView eqView;

    /**
     * The sizes below are dp values multiplied by the platform scale factor and rounded to pixels.
     * For example, 8 dp at a 1.3 factor is treated as 10.4 dp before conversion.
     */
    private int strokeWidth;
    private int cornerRadius;
    private int padding;
    private int textSize;
    private int buttonSize;
    private int editWidth;
    private Paint paint = new Paint();
    private Rect clipRect = new Rect();
    private RectF bounds = new RectF();
    private RectF strokeRect = new RectF();
    private RectF arrowRect = new RectF();

    public FormulaComboBox(HclEqView view, HclView parent)
    {
        super(view.getContext());

        Context context = view.getContext();
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(0, 0, 0, 0);
        setWillNotDraw(false);

        eqView = view;
        hclView = parent;

        // add the text view
        LinearLayout.LayoutParams params;

        float densityScale = AndroidUtils.getScaleFactor(getContext());
        strokeWidth = AndroidUtils.dpToPxRounded(context, 1 * densityScale);
        cornerRadius = AndroidUtils.dpToPxRounded(context, 3 * densityScale);
        padding = AndroidUtils.dpToPxRounded(context, 8 * densityScale);
        textSize = AndroidUtils.dpToPxRounded(context, 12 * densityScale);
        buttonSize = AndroidUtils.dpToPxRounded(context, 24 * densityScale);
        editWidth = AndroidUtils.dpToPxRounded(context, 126 * densityScale);

        editText = new FormulaEditText(context);
        int fontSize = AndroidUtils.dpToPx(getContext(), FormulaEditText.FONT_SIZE_NORMAL);
        // Only an exact scale factor of 1.3f switches to the larger font. Any other factor keeps
        // the normal size.
        if (AndroidUtils.getScaleFactor(getContext()) == 1.3f)
            fontSize = AndroidUtils.dpToPx(getContext(), FormulaEditText.FONT_SIZE_BIG);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        editText.setSingleLine(true);
        eqView.getInputType();
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | EditorInfo.IME_ACTION_DONE);
        editText.setPrivateImeOptions("disableEmoticonInput=true;inputType=PredictionOff");
        editText.setGravity(Gravity.CENTER);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setFocusableInTouchMode(true);
        editText.setPadding(padding, 0, padding, 0);
        editText.setId(9001);
        editText.setOnFocusChangeListener(this);
        // The edit field and the label share the same slot, with weight 1 and base width
        // `editWidth`. Only one of them is visible at a time, so the button keeps its fixed square
        // on the side.
        params = new LinearLayout.LayoutParams(editWidth, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER_VERTICAL;
        params.setMargins(0, 0, 0, 0);
        // The length filter runs first and caps the field at 255 chars. The second filter then
        // strips any UTF-16 surrogate unit from inserted text, which removes characters outside
        // the Basic Multilingual Plane such as most emoji.
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(255),
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                               int dstart, int dend) {
                        StringBuilder strBuilder = new StringBuilder();
                        boolean bHSurrogate = false;

                        // The check is per char, so both halves of a pair are dropped. For
                        // example, "A", a surrogate pair, then "B" becomes "AB".
                        for (int idx = 0 ; idx < source.length() ; ++idx) {
                            char uniCode = source.charAt(idx);
                            Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of((int)uniCode);
                            if (unicodeBlock != Character.UnicodeBlock.HIGH_SURROGATES && unicodeBlock != Character.UnicodeBlock.LOW_SURROGATES) {
                                strBuilder.append(uniCode);
                            }
                            else {
                                // There are high sorrogates or low sorrogates
                                bHSurrogate = true;
                            }
                        }

                        if (bHSurrogate) {
                            String strWithoutSurrogate = strBuilder.toString();
                            return strWithoutSurrogate;
                        }

                        // Returning null tells the framework to accept the source as it is. A new
                        // string is only built when something was removed.
                        return null;    // Keep original CharSequence
                    }
                }
        });
        addView(editText, params);

        // label
        label = new TextView(context);
        label.setTextAppearance(context, android.R.attr.textAppearanceSmall);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        label.setTextColor(Color.BLACK);
        label.setSingleLine(true);
        label.setBackgroundColor(Color.TRANSPARENT);
        label.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // Both the touch and click listeners are attached. `onTouch` updates the pressed look and
        // returns false, so the click still reaches `onClick`.
        label.setOnTouchListener(this);
        label.setOnClickListener(this);
        label.setPadding(padding, 0, padding, 0);
        // The label starts hidden because the box opens in name mode. `setModeFunction` and
        // `setModeName` swap its visibility with the edit field.
        label.setVisibility(View.GONE);
        params = new LinearLayout.LayoutParams(editWidth, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER_VERTICAL;
        params.setMargins(0, 0, 0, 0);
        addView(label, params);

        // add the button
        dropButton = new FrameButton(context);
        dropButton.setOnTouchListener(this);
        dropButton.setOnClickListener(this);
        dropButton.setBackgroundColor(Color.TRANSPARENT);
        params = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        params.weight = 0;
        params.setMargins(0, 0, 0, 0);
        addView(dropButton, params);
    }

    /**
     * Forwards the enabled state to the three children. The disabled state shows in the drop
     * button's image and in the text views.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        dropButton.setEnabled(isEnabled);
        label.setEnabled(isEnabled);
        editText.setEnabled(isEnabled);
    }

    /**
     * Drop button that draws a bitmap supplied by the frame site when one exists, and otherwise
     * falls back to plain `Button` drawing.
     */
    final class FrameButton extends Button {

        public FrameButton(Context context) {
            super(context);
        }

        private Rect clipRect = new Rect();

        @Override
        protected final void onDraw(Canvas canvas)
        {
            if (hclView.getFrameSite() == null)
            {
                super.onDraw(canvas);
                return;
            }

            Bitmap bMap = null;
            try
            {
                // Image index 1 is used while pressed, 0 when enabled, and 2 when disabled. When
                // the new-frame flag is set, any non-pressed state uses index 3 instead.
                if (touchState == MotionEvent.ACTION_DOWN || touchState == MotionEvent.ACTION_MOVE)
                    bMap = hclView.getFrameSite().getImage(1);
                else
                {
                    if (isEnabled())
                        bMap = hclView.getFrameSite().getImage(0);
                    else
                        bMap = hclView.getFrameSite().getImage(2);
                    if(hclView.mHclLayout.newFrame) bMap = hclView.getFrameSite().getImage(3);
                }
            }
            catch (OutOfMemoryError e)
            {
                bMap = null;
                System.gc();
            }

            if (bMap == null)
                super.onDraw(canvas);
            else
            {
                Rect bounds = clipRect;
                canvas.getClipBounds(bounds);
                // Centres the bitmap in the clip bounds. For example, a 40 px clip with a 24 px
                // image gives an offset of 8 px on each side.
                int horizontalAlign = (bounds.width() - bMap.getWidth()) / 2;
                int verticalAlign = (bounds.height() - bMap.getHeight()) / 2;
                canvas.drawBitmap(bMap, bounds.left + horizontalAlign, bounds.top + verticalAlign, paint);
                super.onDraw(canvas);
            }
        }
    }


    /**
     * Paints the combo's background: a filled rounded rectangle, a separately tinted arrow area,
     * and then a grey rounded border on top.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        if ((touchState == MotionEvent.ACTION_DOWN) || (touchState == MotionEvent.ACTION_MOVE))
            paint.setColor(ColorPalette2.colorBlueTint);
        else
            paint.setColor( ColorPalette2.colorWhite);

        Rect bounds = clipRect;
        canvas.getClipBounds(bounds);

        RectF rect = this.bounds;
        rect.set(bounds);
        RectF focusRect = strokeRect;
        focusRect.set(rect);

        // The shape is inset by half the stroke width so the border stroke, which is centred on
        // the path, stays inside the clip. For example, a 3 px stroke gives an inset of 1 px.
        int needAdjust = strokeWidth / 2;
        focusRect.inset(needAdjust, needAdjust);

        canvas.drawRoundRect(focusRect, cornerRadius, cornerRadius, paint);
        int bWidth = buttonSize;
        RectF arrowField = arrowRect;

        // The arrow area is `buttonSize` wide. It sits at the left edge when the view is
        // right-to-left and at the right edge otherwise.
        if (eqView.rightToLeft)
            arrowField.set(0, 0, bWidth, rect.height());
        else
            arrowField.set(rect.width() - bWidth, 0, rect.width(), rect.height());
        if ((touchState == MotionEvent.ACTION_DOWN) || (touchState == MotionEvent.ACTION_MOVE))
            paint.setColor(ColorPalette2.colorBlueSoft);
        else
            paint.setColor(ColorPalette2.colorWhite);
        canvas.drawRoundRect(arrowField, cornerRadius, cornerRadius, paint);

        // Round rect in round rect situation - cohesion(연접)
        rect.left = arrowField.left;
        rect.top = arrowField.top;
        rect.right = rect.left + cornerRadius;
        rect.bottom = rect.top + cornerRadius;
        canvas.drawRect(rect, paint);

        rect.left = arrowField.left;
        rect.bottom = arrowField.bottom;
        rect.right = rect.left + cornerRadius;
        rect.top = rect.bottom - cornerRadius;
        canvas.drawRect(rect, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(ColorPalette2.colorGray500);
        canvas.drawRoundRect(focusRect, cornerRadius, cornerRadius, paint);

        super.onDraw(canvas);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // Stores the raw action, which is one of the values `onDraw` checks, and redraws both this
        // view and the button so the pressed tint follows the finger. Returning false lets the
        // normal click handling continue.
        touchState = event.getAction();
        invalidate();
        dropButton.invalidate();
        return false;
    }

    @Override
    public void onClick(View view)
    {
        // Nothing opens until the host view reports that it is opened.
        if (!hclView.isOpened())
            return;
        if (popupWindow == null)
        {
            int padding = strokeWidth;

            // The popup matches the combo's current width. Its background layout is at least as
            // tall as the combo, with a black border drawn by `HclBackgroundLayout`.
            popupWindow = new HclPopupWindow(this, FormulaComboBox.this.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            HclBackgroundLayout layout = new HclBackgroundLayout(getContext(), Color.BLACK);
            layout.setWillNotDraw(false);
            LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layout.setMinimumHeight(FormulaComboBox.this.getHeight());
            layout.setLayoutParams(params);
            HclPopupWindow.HclListView listView = popupWindow.getListView();
            listView.setSelector(R.drawable.dropdown_item_selector);
            listView.setPadding(padding, padding, padding, padding);
            listView.setDivider(null);
            layout.addView(listView, params);

            // Set on the popup before its content and click listener are attached. Its effect
            // depends on `HclPopupWindow`.
            popupWindow.consumeTouch = true;
            popupWindow.setContent(layout, listView);
            popupWindow.setOnItemClickListener(this);
        }

        if (eqView.getMode() == 0) // name mode
        {
            // Names are fetched again on every click, so the list reflects the current workbook
            // each time it opens.
            cellNames = hclView.getCellNames();
            // The row layout depends on two things: the exact 1.3f scale factor, and the new-frame
            // flag.
            if(AndroidUtils.getScaleFactor(getContext()) == 1.3f)
            {
                if (hclView.mHclLayout.newFrame)
                    adapter = new ArrayAdapter<String>(getContext(), R.layout.dropdown_item_1line_mondrian_newframe, cellNames);
                else
                    adapter = new ArrayAdapter<String>(getContext(), R.layout.dropdown_item_1line_mondrian, cellNames);
            }
            else
            {
                if (hclView.mHclLayout.newFrame)
                    adapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_item_1line_newframe, cellNames);
                else
                    adapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_item_1line, cellNames);
            }
            popupWindow.setAdapter(adapter);
            popupWindow.showAsDropDown(FormulaComboBox.this);
        }
        else if(eqView.getMode() == 1) // func mode
        {
            // Uses the list built by `setModeFunction`. Its last row is the add-function caption.
            if(AndroidUtils.getScaleFactor(getContext()) == 1.3f)
            {
                if (hclView.mHclLayout.newFrame)
                    adapter = new ArrayAdapter<String>(getContext(), R.layout.dropdown_item_1line_mondrian_newframe, funcList);
                else
                    adapter = new ArrayAdapter<String>(getContext(), R.layout.dropdown_item_1line_mondrian, funcList);
            }
            else
            {
                if (hclView.mHclLayout.newFrame)
                    adapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_item_1line_newframe, funcList);
                else
                    adapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_item_1line, funcList);
            }
            popupWindow.setAdapter(adapter);
            popupWindow.showAsDropDown(FormulaComboBox.this);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        // When focused, the text is left-aligned and fully selected so typing replaces the current
        // name. When focus is lost, it is centred again.
        if(hasFocus)
        {
            editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            editText.setSelectAllOnFocus(true);
            editText.setSelection(0, editText.getText().length());
        }
        else
        {
            editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
    {
        if (eqView.getMode() == 0) // name mode
        {
            // In viewer mode the soft keyboard is hidden before jumping to the name.
            if (hclView.isViewer()) {
            	hclView.getImm().hideSoftInputFromWindow(FormulaComboBox.this.getWindowToken(), 0);
            }
            popupWindow.dismiss();
            // The jump runs 300 ms after the popup is dismissed. `position` is final so the
            // runnable can read it, and it still indexes the `cellNames` snapshot.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    hclView.gotoDefinedName(cellNames[position]);
                    editText.setText(cellNames[position]);
                    // Focus goes back to the sheet when cell editing is available. Otherwise the
                    // formula edit leaves edit mode.
                    if (hclView.isAvailableCellEditing())
                    {
                        hclView.requestFocus();
                    }
                    else
                    {
                    	eqView.formulaEdit.exitEditMode();
                    }
                }
            }, 300);
        }
        else if(eqView.getMode() == 1) // func mode
        {
            HclEditorCallback frameSite = hclView.getFrameSite();
            // Without a frame site, a selection in function mode does nothing, and the popup is
            // not dismissed.
            if (frameSite == null)
                return;
            if (funcList.size() == position + 1) // last item opens the function dialog
            { // have to popup dialog
                popupWindow.dismiss();
                // Property 128 is set to a single space only around the `openDocument` call and
                // then cleared again.
                hclView.mHclApp.setProperty(128, " ");
                frameSite.openDocument("FunctionDlg");
                hclView.mHclApp.setProperty(128, "");
            }
            else
            {
                popupWindow.dismiss();
                String section = HncResManager.getString("HCellFuncWizRes", "IDFS_REGISTRY_SECTION");
                String entryFormat = HncResManager.getString("HCellFuncWizRes", "IDFS_REGISTRY_ENTRY");
                // Moves the chosen function to slot 1 and shifts the entries that were above it
                // down by one. The loop walks the slots from 10 down to 1. Each non-matching entry
                // is rewritten at `saveCount`, which is then decremented, and the matching entry
                // is written back to its own slot. For example, with A..J stored and C chosen,
                // slots 10..4 are unchanged, B moves to slot 3 and A to slot 2, and slot 1 is then
                // set to C.
                int saveCount = FUNC_LIST_COUNT;
                for (int i = FUNC_LIST_COUNT; i > 0; i--) {
                    String key = String.format(entryFormat, i);
                    String ptfName = HspSharedPreferences.getString(HCL_REGISTRY_PATH + section + "\\" + key, "");
                    String pwfName = hclView.mHclDoc.convertFuncName(ptfName, false);
                    // An empty or unconvertible slot ends the loop, so slots below it are left
                    // untouched.
                    if (pwfName == null || pwfName.isEmpty()) {
                        break;
                    }
                    // Both sides are in the converted form: `funcList` items were converted with
                    // false in `setModeFunction`, the same way as `pwfName` here.
                    if (!funcList.get(position).equals(pwfName)) {
                        key = String.format(entryFormat, saveCount--);
                    }
                    HspSharedPreferences.putString(HCL_REGISTRY_PATH + section + "\\" + key, ptfName);
                }
                String key = String.format(entryFormat, 1);
                // The chosen name is converted back with true before it is stored, which is the
                // form `getFuncList` reads.
                String pwfName = hclView.mHclDoc.convertFuncName(funcList.get(position), true);
                HspSharedPreferences.putString(HCL_REGISTRY_PATH + section + "\\" + key, pwfName);
                frameSite.setFileName(funcList.get(position));
            }
        }
    }

    public void setText(String text)
    {
        editText.setText(text);
    }

    /**
     * The no-suggestions flag is always kept, whatever class and flags the caller passes.
     */
    public void setInputType(int imeAction)
    {
        int reseredBits = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        editText.setInputType(imeAction | reseredBits);
    }

    public void setPrivateImeOptions(String options)
    {
        // The caller's options are appended after the fixed emoticon and prediction settings,
        // separated by a semicolon.
        editText.setPrivateImeOptions("disableEmoticonInput=true;inputType=PredictionOff;" + options);
    }

    private static final int FUNC_LIST_COUNT = 10;
    private static final String HCL_REGISTRY_PATH = "Software\\HNC\\HCell\\9.0\\";
    /**
     * Rebuilds the function list from preferences each time it is called, then shows the label in
     * place of the edit field.
     */
    public void setModeFunction() // switch the combo box to function mode
    {
        funcList = getFuncList();
        // Every entry except the last is converted. The last entry is the add-function caption
        // from resources, which is left as it is.
        for (int i = 0; i < funcList.size() - 1; i++) {
            funcList.set(i, hclView.mHclDoc.convertFuncName(funcList.get(i), false));
        }
        // `getFuncList` always returns at least one function plus the caption, so index 0 always
        // exists.
        label.setText(funcList.get(0));
        editText.setVisibility(View.GONE);
        label.setVisibility(View.VISIBLE);
    }

    public void setModeName() // switch the combo box to name mode
    {
        // The field is refilled from `findCellName(null)` whenever name mode is entered.
        editText.setText(hclView.findCellName(null));
        editText.setVisibility(View.VISIBLE);
        label.setVisibility(View.GONE);
    }

    /**
     * get content of "Most use functions" Category
     *
     * @return func List
     */
    public static ArrayList<String> getFuncList() {
        ArrayList<String> funcList = new ArrayList<String>();
        String section = HncResManager.getString("HCellFuncWizRes",
                "IDFS_REGISTRY_SECTION");
        String entryFormat = HncResManager.getString("HCellFuncWizRes",
                "IDFS_REGISTRY_ENTRY");
        // Reads slots 1 to 10 in order and stops at the first empty one. A gap therefore hides
        // every slot after it.
        for (int i = 0; i < FUNC_LIST_COUNT; i++) {
            String func = HspSharedPreferences.getString(HCL_REGISTRY_PATH + section + "\\"
                            + String.format(entryFormat, i + 1),
                    "");
            if (func.isEmpty())
                break;
            funcList.add(func);
        }

        // When nothing is stored, ten defaults are shown and also written to slots 1 to 10, so
        // later reads find them.
        if (funcList.size() == 0) {
            String[] defaultFunc = { "SUM", "AVERAGE", "IF", "HYPERLINK", "COUNT", "MAX", "SIN", "SUMIF", "PMT", "STDEV" };
            for (int i = 0; i < defaultFunc.length; i++) {
                funcList.add(defaultFunc[i]);
                HspSharedPreferences.putString(HCL_REGISTRY_PATH + section + "\\"
                        + String.format(entryFormat, i + 1), defaultFunc[i]);
            }
        }
        // The add-function caption is always appended last. The list therefore has one more entry
        // than the number of stored functions, and `onItemClick` treats that final row as opening
        // the dialog.
        funcList.add(HncResManager.getString("HCellFuncWizRes", "IDFS_ADD_FUNCTION"));
        return funcList;
    }

    /**
     * Name-entry field that routes stylus events through `HclEqView` and runs the name lookup on
     * Enter or Done.
     */
    final class FormulaEditText extends EditText
    {
        public static final int FONT_SIZE_NORMAL = 12;
        public static final int FONT_SIZE_BIG = 17;

        public FormulaEditText(Context context)
        {
            super(context);
        }

        @Override
        public final boolean dispatchGenericMotionEvent(MotionEvent event) {
            return super.dispatchGenericMotionEvent(HclEqView.convertStylusEvent(event));
        }

        @Override
        public final boolean dispatchTouchEvent(MotionEvent event) {
            return super.dispatchTouchEvent(HclEqView.convertStylusEvent(event));
        }

        @Override
        public final boolean onTouchEvent(MotionEvent event)
        {
            // Lets the equation view adjust keyboard behaviour for this field before normal touch
            // handling.
            eqView.setToNotShowIMEOnConnecttingOTG(this);
            return super.onTouchEvent(event);
        }

        @Override
        public final void onEditorAction(int actionCode)
        {
            // Done triggers the lookup, and the action is still passed on to the default handling.
            if (actionCode == EditorInfo.IME_ACTION_DONE)
                openDefinedName();
            super.onEditorAction(actionCode);
        }

        @Override
        public final boolean onKeyDown(int keyCode, KeyEvent event)
        {
            // Enter is consumed here, so the default single-line handling of Enter never runs.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
            {
                openDefinedName();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

        @Override
        public final boolean onDragEvent(DragEvent event) {
            final ClipDescription desc = event.getClipDescription();

            if (desc == null)
                return super.onDragEvent(event);

            CharSequence label = desc.getLabel();

            if (label == null)
                return super.onDragEvent(event);

            // Drags labelled "HclTab" are refused: returning false means this field takes no
            // further events from that drag. Other drags use the default handling.
            if (label.equals("HclTab"))
                return false;

            return super.onDragEvent(event);
        }

        private void openDefinedName()
        {
            // The text is read before focus is cleared, and the runnable uses this copy.
            final String name = editText.getText().toString();
            hclView.getImm().hideSoftInputFromWindow(FormulaEditText.this.getWindowToken(), 0);
            clearFocus();

            postDelayed(new Runnable() {

                @Override
                public void run()
                {
                    // The viewer only navigates and then shows the resolved cell name. The editor
                    // calls `enterDefinedName`, and when that returns false the field is reset to
                    // the current cell name.
                    if (hclView.isViewer())
                    {
                        hclView.gotoDefinedName(name);
                        String newName = hclView.findCellName(null);
                        editText.setText(newName);
                    }
                    else
                    {
                        if (hclView.enterDefinedName(name, null) == false)
                        {
                            String newName = hclView.findCellName(null);
                            editText.setText(newName);
                        }
                    }
                    // The content is always refreshed, then focus goes back to the sheet, or edit
                    // mode ends when cell editing is unavailable.
                    hclView.updateContent();
                    if (hclView.isAvailableCellEditing())
                    {
                        hclView.requestFocus();
                    }
                    else
                        eqView.formulaEdit.exitEditMode();
                }
            }, 300);
        }
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        // Accessibility click is reported as not handled and is not passed to the superclass.
        if(action == AccessibilityNodeInfo.ACTION_CLICK)
            return false;
        return super.performAccessibilityAction(action, arguments);
    }
}
