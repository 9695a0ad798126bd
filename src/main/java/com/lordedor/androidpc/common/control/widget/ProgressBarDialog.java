/*
 * Shows a full-screen translucent dialog holding a message and a progress bar from the
 * custom_progress_dialog layout. The three-argument constructor builds the views and sets the
 * message size in pixels. The two-argument constructor runs it, then replaces that size with 15 to
 * 17 dip, chosen from the screen diagonal in inches. setMessage and setIndeterminate change the
 * views afterwards. A back press can first show a toast whose text comes from
 * setBackPressToastMessage.
 */
package com.lordedor.androidpc.common.control.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.common.control.R;

public class ProgressBarDialog extends Dialog
{
    private TextView contentText;
    private ProgressBar progressBar;
    /**
     * Empty by default, so a back press shows no toast until a non-empty text is set.
     */
    private String mBackPressToastMessage = "";
    static final public int HSHOW_PROGRESS_DLG = 0;
    static final public int HCELL_PROGRESS_DLG = 1;
    static final public int HWORD_PROGRESS_DLG = 2;
    static final public int HWP_PROGRESS_DLG = 3;
    private Context mContext;
    
    public ProgressBarDialog(Context context, int type, int textSize) 
    {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        mContext = context;
        setContentView(R.layout.custom_progress_dialog);
        
        LinearLayout _layout = (LinearLayout)findViewById(R.id.progress_layout);
        _layout.setBackgroundColor( Color.parseColor("#6182d6"));
        
        contentText = (TextView)findViewById(R.id.progress_message);
        // The context must be an Activity, or the cast on the next line throws ClassCastException.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int _minSize = displayMetrics.widthPixels < displayMetrics.heightPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;
        // The compound assignment truncates back to int: a 720 x 1280 screen gives 720 * 0.7 = 504
        // pixels as the message's maximum width.
        _minSize *= 0.7F;
        contentText.setMaxWidth(_minSize);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        
        progressBar = (ProgressBar)findViewById(R.id.progress_bar);
    }

    public ProgressBarDialog(Context context, int type) 
    {
        this(context, type, 15);
        
        // The 15 pixels passed above are always replaced here by a dip size. A 9.4-inch diagonal
        // falls in the open range (9, 11) and gets 16 dip; a diagonal of exactly 9 gets 17.
        double _size = getDeviceSize(context);
        if(_size >= 8 && _size <= 9)
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        else if(_size > 9 && _size < 11)
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        else
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    }
    
    public void setMessage(String message)
    {
        if(contentText != null)
            contentText.setText(message);
    }
    
    public void setIndeterminate(boolean indeterminate)
    {
        if(progressBar != null)
            progressBar.setIndeterminate(indeterminate);
    }
    
    private double getDeviceSize(Context aContext)
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager)aContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        // Pixels divided by dots per inch give inches per side: 1600 x 2560 pixels at 320 dpi is 5
        // by 8 inches, so the diagonal is sqrt(89), about 9.43.
        double _widthInches = displayMetrics.widthPixels / displayMetrics.xdpi;
        double _heightInches = displayMetrics.heightPixels / displayMetrics.ydpi;
        double _diagonalInches = Math.sqrt(Math.pow(_widthInches, 2) + Math.pow(_heightInches, 2));
        return _diagonalInches;
    }
    
    @Override
    public void onBackPressed()
    {
        if( (mContext != null) && (mBackPressToastMessage != null) && (mBackPressToastMessage.isEmpty() == false))
        {
            Toast _toast = Toast.makeText(mContext, mBackPressToastMessage, Toast.LENGTH_SHORT);
            if( _toast != null )
            {
                _toast.show();
            }
        }
        
        // Runs after the toast, so Dialog's default back handling, which cancels a cancelable
        // dialog, still applies.
        super.onBackPressed();
    }
    
    public void setBackPressToastMessage(String aToastMessage)
    {
        mBackPressToastMessage = aToastMessage;
    }
}
