/*
 * Grid adapter for templates. Each cell is inflated once from template_grid_item and reused after
 * that. Each bind sets the name, tags the image and starts a new ThumbnailLoadTask. Remote items
 * tag the image with the item name and run the task with no arguments. Local items reset the
 * background and default image, tag the image with the file name and pass the path to the task.
 */
package com.lordedor.androidpc.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.TemplateItem;
import com.lordedor.androidpc.launcher.task.ThumbnailLoadTask;

import java.io.File;

public final class TemplateGridAdapter extends ArrayAdapter<TemplateItem> {
   private int layoutResId = R.layout.template_grid_item;
   
   public TemplateGridAdapter(Context context) {
      // Resource 0 is safe because getView inflates its own layout and never asks ArrayAdapter to
      // create a view.
      super(context, 0);
   }
   
   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      View view = convertView;
      
      if( view == null ) {
         // Passing parent with attachToRoot false applies the grid's layout params without adding
         // the view to the grid twice.
         view = LayoutInflater.from(this.getContext()).inflate(layoutResId, parent, false);
      }
      if( this.getItem(position).isRemote ) {
         TemplateItem item = this.getItem(position);
         
         ImageView image = (ImageView)view.findViewById(R.id.template_image);
         image.setTag( item.name );
         new ThumbnailLoadTask( this.getContext(), image, false ).execute();
         ((TextView)view.findViewById(R.id.template_name)).setText(item.name);
      } else {
         
         TemplateItem item = this.getItem(position);
         ImageView image = (ImageView)view.findViewById(R.id.template_image);
         // Setting the default thumbnail first means a reused cell shows it rather than the
         // previous item's image.
         image.setBackgroundResource(R.drawable.bg_template_item_selector);
         image.setImageResource(R.drawable.template_thumbnail_default);
         // The tag is set only for a non-empty path, for example "/sdcard/t/report.dat" gives
         // "report.dat"; otherwise a reused view keeps its old tag.
         if(item.path != null && item.path.length() > 0)
            image.setTag(new File(item.path).getName());
         // The path is passed even when it is null or empty.
         new ThumbnailLoadTask( this.getContext(), image, false ).execute(item.path);
         image.setScaleType(ImageView.ScaleType.FIT_XY);
         ((TextView)view.findViewById(R.id.template_name)).setText(item.name);
      }

      return view;
   }
}
