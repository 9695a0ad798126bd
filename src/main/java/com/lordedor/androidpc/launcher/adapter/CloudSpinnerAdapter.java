/*
 * Spinner adapter for cloud accounts. The collapsed view shows only the label set through
 * setLabel, plus an optional arrow, whatever position is selected. Each drop-down row shows that
 * account's icon and name. clear recycles every account's icon bitmap before the items are
 * removed, so those bitmaps cannot be drawn again afterward.
 */
package com.lordedor.androidpc.launcher.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.launcher.R;

public final class CloudSpinnerAdapter extends ArrayAdapter<CloudAccount> {
   /**
    * Shown in the collapsed view for every position, overwriting the text that ArrayAdapter binds
    * from the item.
    */
   public String label;
   /**
    * Read on each getView call, so a change appears only once the spinner redraws its view.
    */
   public boolean arrowVisible = true;
   
   public CloudSpinnerAdapter(Context context, int layoutid, int textViewResourceId) {
      // textViewResourceId is ignored; android.R.id.text1 is always used
      super(context, layoutid, android.R.id.text1); 
   }
   
   @Override
   public final void clear() {
      // The bitmaps are recycled before super.clear(), because after that getItem can no longer
      // reach the accounts that hold them.
      for( int i=0; i < this.getCount(); i++) {
         CloudAccount acc = this.getItem(i);
         
         if(acc.icon != null) {
            acc.icon.recycle();
         }
      }
      
      super.clear();
   }
   
   /**
    * str must not be null, since equals is called on the stored label; one fixed service name is
    * swapped for a different display name.
    */
   public final void setLabel(String str) {
      this.label = str;

	if(label.equals("Branonia 24"))
		this.label = "Lordedor Space";
   }
   
   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      // super.getView inflates or reuses the row and binds the item's text, which the next step
      // replaces with label.
      View view = super.getView(position, convertView, parent);
      
      // 선택된 Cloud 서비스 이름 설정
      ((TextView) view.findViewById(android.R.id.text1)).setText(label);
      
      // 뷰 선택
      view.findViewById(android.R.id.text1).setSelected(true);

      // The layout passed to the constructor must contain spinner_arrow_layout, or findViewById
      // returns null and setVisibility throws.
      if(arrowVisible) {
         view.findViewById(R.id.spinner_arrow_layout).setVisibility(View.VISIBLE);
      } else {
         view.findViewById(R.id.spinner_arrow_layout).setVisibility(View.GONE);
      }
      
      return view;
   }

   @Override
   public final View getDropDownView(int position, View convertView, ViewGroup parent) {
      View view = super.getDropDownView(position, convertView, parent);
      
      CloudAccount acc = this.getItem(position);

	// 모델명 변경
	if(acc.serviceType != null) {
		// This changes the account stored in the adapter, so it runs once per account: later calls
		// see the new serviceType and skip it. The decoded bitmap becomes acc.icon and is recycled
		// by clear like any other icon.
		if(acc.serviceType.equals("Branonia 24")) {
			acc.serviceType = "Lordedor Space";
			acc.icon = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.bi_branonia);
		}
	}
      
      ((TextView)view.findViewById(android.R.id.text1)).setCompoundDrawables(null, null, null, null);
      // Recycled row views may still carry another account's icon, which is why the drawables are
      // cleared just above before any new icon is set.
      if( acc.icon != null ) {
         TextView tv = ((TextView)view.findViewById(android.R.id.text1));
         Drawable icon = new BitmapDrawable(this.getContext().getResources(), acc.icon);
         // The icon is a square of 1.5 times the text size; the cast happens before the
         // arithmetic, so a text size of 21.7f gives 21*3/2 = 31 px.
         icon.setBounds( 0, 0, (int)tv.getTextSize() * 3/2, (int)tv.getTextSize() * 3/2 );
         tv.setCompoundDrawables(icon, null, null, null);
         tv.setGravity(Gravity.CENTER_VERTICAL);
         // The gap between icon and text equals the text size; for 21.7f it is 21 px.
         tv.setCompoundDrawablePadding((int)tv.getTextSize());
      } else {
         ((TextView)view.findViewById(android.R.id.text1)).setCompoundDrawables(null, null, null, null);
      }
      
      // Text choice: with no serviceType the row shows the SD card storage string; otherwise it
      // shows accountName, falling back to serviceType when accountName is null.
      if( acc.serviceType == null ) {
         ((TextView)view.findViewById(android.R.id.text1)).setText(R.string.storage_sdcard);
      } else {
         if( acc.accountName == null ) {
            ((TextView)view.findViewById(android.R.id.text1)).setText(acc.serviceType);
         } else {
            ((TextView)view.findViewById(android.R.id.text1)).setText(acc.accountName);
         }
      }
      
      return view;
   }
}
