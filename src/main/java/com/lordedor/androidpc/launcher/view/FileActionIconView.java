/*
 * Builds an action button from an icon and an optional text label, using one of two layouts chosen
 * by whether android:text is set in XML. Every constructor ends in initView, which reads the
 * styled attributes once, wires the child views and then recycles the array. Touches on the icon
 * or the label are also fed to the container's own touch handling, so the whole item reacts
 * together. The drawable state keeps room for a checked state.
 */
package com.lordedor.androidpc.launcher.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordedor.androidpc.launcher.R;

public class FileActionIconView extends LinearLayout implements Checkable {
    /**
     * Merged into the drawable state when checked is set, so background selectors can match
     * state_checked.
     */
    private static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
    };
    boolean checked = false;
    private ImageButton iconButton;
    private TextView labelView;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FileActionIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The style resource argument is not passed on; attributes resolve from defStyleAttr and
        // the XML only.
        initView(context, attrs, defStyleAttr);
    }

    public FileActionIconView(Context context) {
        this(context, null);
    }

    public FileActionIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileActionIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FileActionIconView, defStyle, 0);

        // A null or empty label selects the icon-only layout; any non-empty text selects the
        // layout with a text view.
        String labeltext = (String) typedArray.getText(R.styleable.FileActionIconView_android_text);

        if (labeltext == null || labeltext.isEmpty()) {
            inflater.inflate(R.layout.actionmenu_item, this);
        } else {
            inflater.inflate(R.layout.actionmenu_item_with_text, this);
        }

        this.setGravity(Gravity.CENTER);

        // Both lookups depend on the inflated layout; the label lookup may return null, which the
        // later uses of labelView in this method check.
        iconButton = (ImageButton) findViewById(R.id.actionmenu_item_icon);
        labelView = (TextView) findViewById(R.id.actionmenu_item_text);
        String contentdescription = (String) typedArray.getText(R.styleable.FileActionIconView_android_contentDescription);
        iconButton.setContentDescription(contentdescription);

        // Without text the label is set to GONE, so it takes no space in the row.
        if (labelView != null && labeltext != null && !labeltext.isEmpty()) {
            labelView.setText(labeltext);
        } else if (labelView != null) {
            labelView.setVisibility(View.GONE);
        }

        iconButton.setImageDrawable(typedArray.getDrawable(R.styleable.FileActionIconView_android_src));

        iconButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Calls LinearLayout's onTouchEvent directly so the container's pressed and click
                // handling sees the event, then returns false so the child still handles it as
                // usual.
                FileActionIconView.super.onTouchEvent(event);
                return false;
            }
        });

        if (labelView != null)
        labelView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FileActionIconView.super.onTouchEvent(event);
                return false;
            }
        });

        // Recycled only after the last attribute read; the array must not be read after this.
        typedArray.recycle();
    }

    /**
     * Sets the label directly, without the null check initView uses, and does not change the
     * visibility initView gave it.
     */
    public void setText(String text) {
        labelView.setText(text);
    }

    @Override
    public void setContentDescription(CharSequence contentDescription){
        super.setContentDescription(contentDescription);
        // View's constructor can call this override while applying android:contentDescription,
        // before initView has assigned iconButton, hence the null check.
        if (iconButton != null) {
            iconButton.setContentDescription(contentDescription);
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so that merging CHECKED_STATE_SET fits into the returned
        // array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public void setChecked(boolean checked) {

    }

    @Override
    public void toggle() {

    }
}
