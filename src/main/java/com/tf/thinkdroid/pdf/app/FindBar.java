/*
 * Builds a search bar in code: previous and next buttons, a single-line text field with a clear
 * button overlaid at its right end, and a dropdown of recent queries. After init binds a render
 * view, the buttons and the field's key handler send the query to the view's find manager, record
 * it as recent and hide the keyboard. addRecent keeps the recent list newest first with at most
 * twenty entries, and it is persisted to default shared preferences as encoded entries joined by
 * '|'. The bar starts hidden; show and close toggle visibility and the soft keyboard, and close
 * also stops the search.
 */
package com.tf.thinkdroid.pdf.app;

import com.cylevex.pdf.lib.app.StringCodec;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

public class FindBar extends LinearLayout {
    private AutoCompleteTextView findField;
    private ImageButton closeControl;
    private ImageButton nextControl;
    private ImageButton prevControl;
    /**
     * Null until init is called; the clear button and all key and button handlers use it.
     */
    private RenderView renderView;
    /**
     * Set on every key event from the field; the key handler reads the event's own shift state
     * rather than this field.
     */
    private boolean shiftPressed;
    /**
     * Set by a long click on the field and reset by the next plain click.
     */
    private boolean longClicked;
    /**
     * Recent queries, newest first; it backs the dropdown adapter and is what saveRecent writes.
     */
    private ArrayList<String> recentList;

    public FindBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setPadding(4, 10, 4, 5);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(87);
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.setBackgroundColor(0);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundColor(0);
        linearLayout.setGravity(48);
        // Weight 1 lets the button row take the spare height of the bar.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        this.addView(linearLayout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.prevControl = new ImageButton(context);
        this.prevControl.setImageResource(ResourceLookup.getResourceId("drawable", "tfp_btn_find_prev"));
        this.prevControl.setLayoutParams(layoutParams);
        linearLayout.addView(this.prevControl);
        this.nextControl = new ImageButton(context);
        this.nextControl.setImageResource(ResourceLookup.getResourceId("drawable", "tfp_btn_find_next"));
        this.nextControl.setLayoutParams(layoutParams);
        linearLayout.addView(this.nextControl);
        // A frame layout lets the clear button sit on top of the text field rather than beside it.
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(frameLayout);
        this.findField = new AutoCompleteTextView(context);
        this.findField.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.findField.setSingleLine();
        this.findField.setHint(ResourceLookup.getResourceId("string", "tfp_find_hint"));
        frameLayout.addView(this.findField);
        int deleteIconId = ResourceLookup.getResourceId("drawable", "tfp_btn_input_delete");
        // A zero id means the named drawable was not found, so the platform's input-delete icon is
        // used.
        if (deleteIconId == 0) {
            deleteIconId = android.R.drawable.ic_input_delete;
        }
        Drawable drawable = this.getResources().getDrawable(deleteIconId);
        // Sized to the drawable and placed at the right end, vertically centred.
        FrameLayout.LayoutParams deleteButtonParams = new FrameLayout.LayoutParams(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        ImageButton imageButton = new ImageButton(context);
        imageButton.setLayoutParams(deleteButtonParams);
        imageButton.setImageDrawable(drawable);
        imageButton.setBackgroundColor(16777215);
        imageButton.setFocusable(false);
        imageButton.setPadding(15, 0, 15 + this.findField.getPaddingRight(), 0);
        imageButton.setOnClickListener(new View.OnClickListener(){
            public final void onClick(View view) {
                // Clearing the text also stops the running search and redraws the render view, so
                // results for the old query disappear.
                FindBar.this.findField.getText().clear();
                FindBar.this.findField.requestFocus();
                FindBar.this.renderView.getFindManager().stopSearch();
                FindBar.this.renderView.invalidate();
                FindBar.this.showVirtualKeyboard(true);
            }
        });
        // Right padding of the icon width plus 15 keeps typed text from running under the overlaid
        // clear button.
        this.findField.setPadding(1 + this.findField.getPaddingLeft(), 1 + this.findField.getPaddingTop(), 15 + drawable.getIntrinsicWidth(), 1 + this.findField.getPaddingBottom());
        frameLayout.addView(imageButton);
        // Hidden until show(true) is called.
        this.setVisibility(View.GONE);
        // Recent queries are loaded and attached to the dropdown at construction, before init.
        this.recentList = this.loadRecent();
        this.updateRecentAdapter();
    }

    private void updateRecentAdapter() {
        // A new adapter is built on every change so the dropdown reflects the current list.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getContext(), android.R.layout.simple_dropdown_item_1line, this.recentList);
        this.findField.setAdapter(adapter);
    }

    /**
     * Matches case-insensitively; if the match is already first the method returns with no change
     * and no save.
     */
    public void addRecent(String text) {
        int size = this.recentList.size();
        int index = 0;
        do {
            if (index >= size) break;
            String entry = this.recentList.get(index);
            if (!entry.equalsIgnoreCase(text)) {
                ++index;
                continue;
            }
            // A match further down is removed so the query can be reinserted at the front, taking
            // the new spelling; "abc" over a stored "ABC" at index 3 moves it to the top as "abc".
            if (index != 0) {
                this.recentList.remove(index);
                break;
            }
            return;
        } while (true);
        do {
            // Trims to 19 entries before inserting, so the list holds at most 20; with 20 stored
            // and a new query, index 19 is dropped and the new one becomes index 0.
            if (this.recentList.size() <= 19) break;
            this.recentList.remove(19);
        } while (true);
        this.recentList.add(0, text);
        this.updateRecentAdapter();
        this.saveRecent();
    }

    /**
     * Hides the bar and keyboard, stops the search, and posts a redraw so it can be called off the
     * UI thread.
     */
    public void close() {
        this.show(false);
        this.renderView.getFindManager().stopSearch();
        this.renderView.postInvalidate();
    }

    /**
     * The rounded background is painted before super.dispatchDraw so the child buttons and field
     * draw on top of it.
     */
    protected void dispatchDraw(Canvas canvas) {
        int radius = 5;
        RectF rectF = new RectF();
        // Inset 2 px left, right and bottom and 5 px at the top.
        rectF.set(2.0f, 5.0f, (float)(-2 + this.getMeasuredWidth()), (float)(-2 + this.getMeasuredHeight()));
        Paint paint = new Paint();
        paint.setColor(Color.argb((int)200, (int)50, (int)50, (int)50));
        // Semi-transparent dark fill with 5 px corner radii.
        canvas.drawRoundRect(rectF, 5.0f, (float)radius, paint);
        paint = new Paint();
        paint.setColor(Color.argb((int)200, (int)240, (int)240, (int)240));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        // A light 2 px outline over the same rectangle.
        canvas.drawRoundRect(rectF, 5.0f, (float)radius, paint);
        super.dispatchDraw(canvas);
    }

    public ImageButton getCloseControl() {
        // Handlers are only attached by init when this is non-null.
        return this.closeControl;
    }

    public ImageButton getNextControl() {
        return this.nextControl;
    }

    public ImageButton getPrevControl() {
        return this.prevControl;
    }

    /**
     * Returns the current field text, which may be empty.
     */
    public String getText() {
        return this.findField.getText().toString();
    }

    /**
     * Must be called once before the bar is used, since every handler reaches the render view set
     * here.
     */
    public void init(RenderView view) {
        this.renderView = view;
        this.findField.setOnClickListener(new View.OnClickListener(){
            public final void onClick(View view) {
                // A plain click after a long click only clears the long-click flag.
                if (FindBar.this.isLongClicked()) {
                    FindBar.this.updateLongClicked(false);
                }
            }
        });
        this.findField.setOnLongClickListener(new View.OnLongClickListener(){
            public final boolean onLongClick(View view) {
                FindBar.this.updateLongClicked(true);
                // Returning false leaves the long press unconsumed, so the field's own long-press
                // handling still runs.
                return false;
            }
        });
        this.findField.setOnKeyListener(new View.OnKeyListener(){

            public final boolean onKey(View view, int keyCode, KeyEvent event) {
                boolean search;
                FindBar.this.updateShiftPressed(event.isShiftPressed());
                // With the suggestion popup showing, action 0 with key code 66 completes the
                // chosen suggestion and closes the popup before searching; any other key goes to
                // the popup.
                if (FindBar.this.findField.isPopupShowing()) {
                    if (event.getAction() == 0 && keyCode == 66) {
                        FindBar.this.findField.performCompletion();
                        FindBar.this.findField.dismissDropDown();
                        search = true;
                    } else {
                        search = false;
                    }
                } else if (event.getAction() != 0) {
                    search = false;
                } else if (keyCode == 66) {
                    search = true;
                } else {
                    // '|' separates the stored recent entries, so it is swallowed
                    if (event.getUnicodeChar() == 124) {
                        return true;
                    }
                    search = false;
                }
                if (search) {
                    // Shift searches backwards, otherwise forwards; the key is consumed even when
                    // the matching button is disabled.
                    if (event.isShiftPressed()) {
                        if (FindBar.this.prevControl.isEnabled()) {
                            FindBar.this.prevControl.performClick();
                            return true;
                        } else {
                            return true;
                        }
                    } else {
                        if (FindBar.this.nextControl.isEnabled()) {
                            FindBar.this.nextControl.performClick();
                            return true;
                        } else {
                            return true;
                        }
                    }
                } else {
                    return false;
                }
            }

        });
        this.prevControl.setOnClickListener(new View.OnClickListener(){
            public final void onClick(View view) {
                // Searching is refused with a loading toast until the document is open.
                if (FindBar.this.renderView.getRenderState().documentOpen) {
                    String query = FindBar.this.findField.getText().toString();
                    // An empty query does nothing, so it is never recorded or searched.
                    if (query != null && query.length() > 0) {
                        // The query is recorded before the search starts, so the dropdown offers
                        // it next time.
                        FindBar.this.addRecent(query);
                        FindBar.this.renderView.getFindManager().findPrevious(query);
                        FindBar.this.showVirtualKeyboard(false);
                    }
                } else {
                    AppUtils.showPageLoadingToast(FindBar.this.renderView.getContext());
                }
            }
        });
        this.nextControl.setOnClickListener(new View.OnClickListener(){
            public final void onClick(View view) {
                if (FindBar.this.renderView.getRenderState().documentOpen) {
                    String query = FindBar.this.findField.getText().toString();
                    if (query != null && query.length() > 0) {
                        FindBar.this.addRecent(query);
                        FindBar.this.renderView.getFindManager().findNext(query);
                        FindBar.this.showVirtualKeyboard(false);
                    }
                } else {
                    AppUtils.showPageLoadingToast(FindBar.this.renderView.getContext());
                }
            }
        });
        if (this.closeControl != null) {
            this.closeControl.setOnClickListener(new View.OnClickListener(){
                public final void onClick(View view) {
                    FindBar.this.close();
                }
            });
        }
    }

    public boolean isLongClicked() {
        return this.longClicked;
    }

    public boolean isShiftPressed() {
        return this.shiftPressed;
    }

    /**
     * Entries are split on '|' and decoded. Empty pieces, such as from "||", are skipped. Each
     * entry is appended, so the list comes back in the stored order.
     */
    public ArrayList<String> loadRecent() {
        ArrayList<String> arrayList = new ArrayList<String>(5);
        // The same key saveRecent writes; a missing key yields an empty list.
        String value = PreferenceManager.getDefaultSharedPreferences(this.getContext()).getString("tfp_recent_find_info", null);
        if (value != null) {
            for (String entry : Pattern.compile("[|]").split(value)) {
                if (entry.length() <= 0) continue;
                try {
                    value = new String(StringCodec.decode(entry, 16));
                }
                catch (IOException ignored) {}
                arrayList.add(value);
            }
        }
        return arrayList;
    }

    /**
     * Only the hint is reloaded, so it follows the new locale.
     */
    protected void localeChanged(Locale locale) {
        this.findField.setHint(ResourceLookup.getResourceId("string", "tfp_find_hint"));
    }

    /**
     * Each entry is encoded and joined with '|'; an entry whose encoding throws is left out, and
     * an empty list stores "", which loadRecent reads back as an empty list.
     */
    public void saveRecent() {
        String joined = "";
        int size = this.recentList.size();
        int index = 0;
        do {
            if (index >= size) {
                // commit writes synchronously before returning.
                PreferenceManager.getDefaultSharedPreferences(this.getContext()).edit().putString("tfp_recent_find_info", joined).commit();
                return;
            }
            try {
                String encoded = StringCodec.encode(this.recentList.get(index).getBytes(), 16);
                if (joined.length() > 0) {
                    joined = joined + "|";
                }
                joined = joined + encoded;
            }
            catch (IOException ignored) {
            }
            ++index;
        } while (true);
    }

    /**
     * Visibility changes only when it differs, but the keyboard is shown or hidden on every call.
     */
    public void show(boolean visible) {
        if (visible) {
            if (this.getVisibility() != View.VISIBLE) {
                this.setVisibility(View.VISIBLE);
            }
            this.showVirtualKeyboard(true);
        } else {
            if (this.getVisibility() == View.VISIBLE) {
                this.setVisibility(View.GONE);
            }
            this.showVirtualKeyboard(false);
        }
    }

    public void showVirtualKeyboard(final boolean show) {
        Runnable runnable = new Runnable(){

            public final void run() {
                InputMethodManager inputMethodManager = (InputMethodManager)FindBar.this.getContext().getSystemService("input_method");
                // Showing the keyboard first gives the field focus so the input method attaches to
                // it.
                if (show) {
                    FindBar.this.findField.requestFocus();
                    inputMethodManager.showSoftInput(FindBar.this.findField, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    inputMethodManager.hideSoftInputFromWindow(FindBar.this.findField.getWindowToken(), 0);
                }
            }

        };
        // Posted 100 ms later on the field's thread so it runs after the caller's visibility and
        // focus changes, not during them.
        this.findField.postDelayed(runnable, 100);
    }

    public void updateLongClicked(boolean value) {
        this.longClicked = value;
    }

    public void updateShiftPressed(boolean value) {
        this.shiftPressed = value;
    }

}
