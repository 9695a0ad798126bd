/*
 * Chooses the character encoding used to open a plain-text buffer. It first runs charset detection
 * on the buffer's start and calls the callback directly when detection is fully confident.
 * Otherwise it builds a dialog with a spinner of the charsets that have a localized label in the
 * Charset resource bundle, with the preferred charset placed first. A scrolling preview shows the
 * buffer's first bytes decoded with the current choice. The two buttons report the chosen encoding
 * with or without the save flag, and the back key reports cancel.
 */
package com.tf.thinkdroid.write.ni.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tf.base.TFLog;
import com.tf.common.i18n.CharsetDetectionResult;
import com.tf.common.i18n.CharsetDetector;
import com.tf.common.util.TFResourceBundle;
import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.seltatec.io.RoBinary;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class WriteTextEncodingDialog {
	
	private WriteTextEncodingDialog() {
	}
	
	private static final String TAG = "WriteTextEncodingDialog";
	private static final boolean DEBUG = false;

	private static boolean isFirstDefaultSelected = true; 
	
	/**
	 * Pairs a Java charset name with its localized label; both the sort order and the spinner text
	 * use the label.
	 */
	static class LanguageEncoding implements Comparable<LanguageEncoding>{
		public String displayText;
		public String encoding;

		private LanguageEncoding() {
		}

		@Override
		public String toString() {
			return displayText;
		}
		@Override
		public int compareTo(LanguageEncoding another) {
			return displayText.compareTo(another.displayText);
		}
	}
	
	/**
	 * open receives a charset name accepted by Charset, plus whether the user asked to keep it;
	 * cancel is sent only for the back key.
	 */
	public interface Callback{
		public void open(String encoding, boolean isSave);
		public void cancel();
	}
	
	/**
	 * Defaults attemptOpen to true, so a fully confident detection skips the dialog.
	 */
	public static void show(Context context, final RoBinary buffer, final Callback callback) {
		show(context, buffer, true, callback);
	}
	
	public static void show(final Context context, final RoBinary buffer, final boolean attemptOpen, final Callback callback){
		final TFResourceBundle resBundle;
		final HashMap<String, String> keyValueMap = new HashMap<String, String>();
		// Keys are lowercased so that the lookups below can match Charset names
		// case-insensitively.
		try{
			resBundle = TFResourceBundle.getBundle("com.tf.common.i18n.resources.Charset", Locale.getDefault(), WriteTextEncodingDialog.class.getClassLoader());
			final Enumeration<?> enumeration = resBundle.handleKeys();
			while(enumeration.hasMoreElements()){
				final String key = (String)enumeration.nextElement();
				final String value = resBundle.getString(key);			
				
				keyValueMap.put(key.toLowerCase(), value);	
			}
		}catch(Exception e){
			TFLog.debug(TFLog.Category.COMMON, "", e);
		}
		
		CharsetDetectionResult result = null;
		CharsetDetector detector = new CharsetDetector();
		int length = buffer.length();
		// for large buffers only the first 500 bytes are examined
		if(500 < length) {
			// The first 500 bytes are copied out for detection; a buffer of exactly 500 bytes or
			// fewer is streamed whole instead.
			detector.detect(buffer.copyToBytes2(0, 500));
		} else {
			InputStream is = buffer.openInputStream();
			try {
				detector.detect(is);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		result = detector.getResult();
		// Opens without asking only when the caller allows it, the detector reports confidence
		// 100, and this runtime supports the charset; isSave is false in that case.
		if (attemptOpen == true && result != null && result.confidence == 100 && Charset.isSupported(result.charset.name())) {
			callback.open(result.charset.name(), false);
			return;
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		final List<LanguageEncoding> charsets = new ArrayList<LanguageEncoding>();
		String localeDefault = null;

		// character set
		final Collection<Charset> values = Charset.availableCharsets().values(); 
		
		// The same confident result is still used as the preselected entry when attemptOpen is
		// false; otherwise the choice falls back to the locale mapping.
		if (result != null && result.confidence == 100 && Charset.isSupported(result.charset.name())) {
			localeDefault = result.charset.name();
		} else {
			localeDefault = getDefaultEncodingByLocale(context.getResources().getConfiguration().locale);
		}
		
		LanguageEncoding myCharset = null;
		// Every available charset with a label becomes an entry. The one whose name equals the
		// preferred encoding, ignoring case, is held aside instead of being added to the list.
		for(Charset charset : values){
			final LanguageEncoding charsetItem;
			if(keyValueMap.get(charset.name().toLowerCase()) != null){
			    charsetItem = new LanguageEncoding();
			    charsetItem.encoding = charset.name();
			    charsetItem.displayText = keyValueMap.get(charset.name().toLowerCase());
			} else {
				charsetItem = null;
			}
			if (charsetItem !=null ) {
				if (!charset.name().equalsIgnoreCase(localeDefault)) {
					charsets.add(charsetItem);
				} else {
					myCharset = charsetItem;
				}
			}
		}
		
		// Entries are sorted by label, and the preferred one is then put at index 0, so the
		// spinner shows it first. For example, with a preferred UTF-8 the list is UTF-8 followed
		// by the remaining labels in alphabetical order. If the preferred name has no label,
		// nothing is inserted.
		Collections.sort(charsets);
		if (myCharset != null) {
			charsets.add(0, myCharset);
		}
	    
	    LinearLayout layout = new LinearLayout(context);
	    LinearLayout layout2 = new LinearLayout(context);
		final Spinner spinner = new Spinner(context);
		final ScrollView scroll = new ScrollView(context);
		final TextView text = new TextView(context);
	    TextView titleLine = new TextView(context);
	    final TextView customTitle = new TextView(context);
	    
	    // SDK_INT greater than 19 means API level 20 and up, which gets the custom-title layout.
	    final boolean isLollipopOS = Build.VERSION.SDK_INT > 19 ? true : false;
	    
	    // In this branch the spinner sits inside layout2 with 24dp side padding, the preview text
	    // uses 24dp sides and 16dp top and bottom, and the title is a bold 20sp custom view.
	    if(isLollipopOS){
		    final int contentsPaddingValue = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
		    final int messagePaddingValue = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
		    
		    // parentLayout
		    layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		    layout.setOrientation(LinearLayout.VERTICAL);
		    builder.setView(layout);
		    
		    final int spinnerHeightValue = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());
						
			// Spinner
		    spinner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		    
			// SpinnerAdapter
			ArrayAdapter<LanguageEncoding> adapter = new ArrayAdapter<LanguageEncoding>(context, android.R.layout.simple_spinner_item, charsets);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
			
		    // spinnerLayout
			layout2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			layout2.setPadding(messagePaddingValue, 0, messagePaddingValue, 0);
			layout2.addView(spinner);
			layout.addView(layout2);			
		    
			// The preview's fixed height comes from a dimension resource, so long text scrolls
			// instead of growing the dialog.
			scroll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.textencodingdialog_scroll_height)));
						
		    text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		    text.setPadding(messagePaddingValue, contentsPaddingValue, messagePaddingValue, contentsPaddingValue);
		    text.setLineSpacing(6F, 1F);
		    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		    text.setTextColor(0xFF000000);
		    text.setAlpha(0.54f);
		    scroll.addView(text);
			layout.addView(scroll);

			customTitle.setText(context.getString(R.string.text_encoding));
			customTitle.setPadding(messagePaddingValue, messagePaddingValue, messagePaddingValue, contentsPaddingValue);
			final Typeface boldTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
			customTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			customTitle.setTextColor(0xFF000000);
			customTitle.setAlpha(0.87f);
			customTitle.setTypeface(boldTypeface);
			builder.setCustomTitle(customTitle);
			
			
		}else{
			// parentLayout
		    layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		    layout.setOrientation(LinearLayout.VERTICAL);
		    builder.setView(layout);
		    
			// Spinner
		    spinner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		    
		    
			// SpinnerAdapter
			ArrayAdapter<LanguageEncoding> adapter = new ArrayAdapter<LanguageEncoding>(context, android.R.layout.simple_spinner_item, charsets);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
			layout.addView(spinner);
			
			scroll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.textencodingdialog_scroll_height)));
		    text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		    
		    final int padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
		    text.setPadding(padding, padding, padding, padding);
		    text.setLineSpacing(6F, 1F);
		    
		    scroll.addView(text);

			layout.addView(scroll);
			
			titleLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
		    final int paddingValue = 5;
		    titleLine.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
		    
		    titleLine.setBackgroundColor(0x77888888);
		    
		    layout.addView(titleLine);

			builder.setTitle(context.getString(R.string.text_encoding));
		}
	        
        // The preview decodes at most the first 200 bytes; a 50-byte buffer gives all 50. A
        // multibyte character may be cut at the end.
        final byte bytesToDecode[] = buffer.copyToBytes2(0, Math.min(200, buffer.length()));
        
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {	
				try {
					// The decoded text is re-decoded on every selection, and CR LF and lone CR are
					// both turned into LF before display.
					String previewText = new String(bytesToDecode, charsets.get(position).encoding);
					previewText = previewText.replaceAll("\r\n", "\n").replaceAll("\r", "\n");

				    int i = -1;
				    for(int j=previewText.length(); j>=0 && Character.isLetterOrDigit(j); --j) {
				        ++i;
				    }
				    if(i != -1){
				        previewText = previewText.substring(0, previewText.length() - i);
				    }else if(previewText.length() >= 100){
				        previewText = previewText.substring(0, previewText.length()-1);
				    }
				    
				    text.setText(previewText);

				    if(isLollipopOS){
						// align the spinner text with the dialog content padding
						View selectedView = spinner.getSelectedView();
						int spinnerPaddingLeft = selectedView.getPaddingLeft();
						int layout2PaddingLeft = layout2.getPaddingLeft();
						// The spinner text is aligned with the 24dp content edge by subtracting
						// the item view's own left padding, clamped at zero. At density 2 with a
						// 16px item padding, this gives 48 − 16 = 32px for layout2. If the result
						// is 0, the title's left padding is set to the item padding instead.
						int selectedViewPadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
						selectedViewPadding -= spinnerPaddingLeft;
						
						if(selectedViewPadding < 0){
							selectedViewPadding = 0;
						}
						
						if(layout2PaddingLeft != selectedViewPadding){
							if(selectedViewPadding == 0){
		                		customTitle.setPadding(spinnerPaddingLeft, customTitle.getPaddingTop(), customTitle.getPaddingRight(), customTitle.getPaddingBottom());
							}
                            layout2.setPadding(selectedViewPadding, 0, layout2.getPaddingRight(), 0);
						}
					}

			    } catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
			
		// The neutral button sends isSave true; the positive button below sends the same selected
		// encoding with false.
		builder.setNeutralButton(R.string.encoding_always, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				int selected = spinner.getSelectedItemPosition();
				callback.open(charsets.get(selected).encoding, true);
			}
		});
			
		builder.setPositiveButton(R.string.encoding_once, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					int selected = spinner.getSelectedItemPosition();
					callback.open(charsets.get(selected).encoding, false);
				}
		});
			
		// The back key is consumed after calling cancel, so the dialog's own back handling does
		// not run for it.
		builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if(keyCode==KeyEvent.KEYCODE_BACK) {
					callback.cancel();
					return true;
				} else {
					return false;					
				}
			}
		});
		// The context must be an AbstractWriteActivity, or this cast throws. The progress
		// indicator is hidden before the dialog appears.
		AbstractWriteActivity ac = (AbstractWriteActivity)context;
		ac.setShowProgress(false);
		final AlertDialog dlg = builder.create();
        // With outside touches ignored, the dialog is left only through its buttons or the back
        // key.
        dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		} 
	
	/**
	 * Maps the locale's language code and falls back to the platform default charset. Because only
	 * the language is compared, Locale.UK ("en") gives UTF-8 and Locale.TAIWAN ("zh") gives GBK.
	 */
	public static String getDefaultEncodingByLocale(Locale locale) {
		String ret = Charset.defaultCharset().name();
		
		String curLanguage = locale.getLanguage();
		if (curLanguage.equals(Locale.CHINA.getLanguage())) {
			ret = "GBK";
		} else if (curLanguage.equals(Locale.KOREA.getLanguage())) {
			ret = "EUC-KR";
		} else if (curLanguage.equals(Locale.JAPAN.getLanguage())) {
			ret = "EUC-JP";
		} else if (curLanguage.equals(Locale.US.getLanguage())) {
			ret = "UTF-8";
		}
		
		return ret;
	}
}
