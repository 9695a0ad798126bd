package com.lordedor.androidpc.cloud_service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.util.CloudUtils;
import com.lordedor.androidpc.common.LordedorActivity;
import com.tf.thinkdroid.drive.dialog.ProgressDialogFragment;

import java.io.File;
import java.io.IOException;

public class CloudMaxUploadDialogActivity extends LordedorActivity {
	private int rowId;
	private String documentId;
	String localPath;
	String editPackageName;
	boolean accepted;
	CloudAlertDialogFragment alertDialog;
	ProgressDialogFragment progressDialog;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rowId 		= getIntent().getIntExtra("_id", 0);
		documentId 	= getIntent().getStringExtra("document_id");
		localPath 	= getIntent().getStringExtra("local_path");
		editPackageName = getIntent().getStringExtra("edit_packagename");
		
		if (rowId == 0) {
			finish();
			return;
		}

		View view;

		if(CloudUtils.isTablet8Inch(CloudMaxUploadDialogActivity.this)){
			view = LayoutInflater.from(this).inflate(R.layout.cloud_confirm_dialog_8, null);
		} else if (CloudUtils.isTablet10Inch(CloudMaxUploadDialogActivity.this)) {
			view = LayoutInflater.from(this).inflate(R.layout.cloud_confirm_dialog_10, null);
		} else {
			view = LayoutInflater.from(this).inflate(R.layout.cloud_confirm_dialog, null);
		}
		
		TextView title = (TextView) view.findViewById(R.id.dialog_title);
		title.setText(R.string.cloud_upload);
		
		TextView message = (TextView) view.findViewById(R.id.message);
		message.setText(R.string.upload_too_big);
		
		Button btnAccept = (Button) view.findViewById(R.id.btn_accept);
		btnAccept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				accepted = true;
				alertDialog.dismiss();
				Intent intent = new Intent();
				intent.setAction("com.lordedor.intent.action.FOLDER_CHOOSER");
				intent.setPackage(editPackageName);
				intent.setClassName(editPackageName, "com.lordedor.androidpc.launcher.dialog.FolderChooserDialog");
				intent.putExtra("dialog_title", getText(R.string.save_as));
				intent.putExtra("current_path", Environment.DIRECTORY_DOCUMENTS);
				intent.putExtra("module_code", CloudUtils.getAppType(editPackageName));
				intent.putExtra("is_cloud", true);
				startActivityForResult(intent, 1);
			}
		});
		
		Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		
		ImageButton btnClose = (ImageButton) view.findViewById(R.id.btn_close_dialog);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		
		AlertDialog dialog = new AlertDialog.Builder(this, R.style.cloudDialogStyle).setView(view).create();
		alertDialog = CloudUtils.showAlertDialogFragment(getFragmentManager(), dialog, new DialogInterface.OnDismissListener() {			
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				alertDialog = null;
				if(!accepted){
					File tempFile = new File(localPath);
					CloudUtils.deleteDocumentFiles(CloudMaxUploadDialogActivity.this, tempFile);
					finish();
				}
			}
		});
		
		CloudUtils.deleteFileRecord(this, rowId, documentId);
	}

	@Override
	public void onPause() {
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		super.onPause();
	}
	
	@Override
	public void onActivityResult(int requestCode, int result, Intent data) {
		if (result == Activity.RESULT_CANCELED) {
			if(requestCode == 1){
				if(localPath != null){
					CloudUtils.deleteDocumentFiles(this, new File(localPath));
				}
			}
			return;
		}
		
		if(requestCode == 1){
			String path  = data.getStringExtra("file_path");
			File file = new File(path);
			
			if (file.exists()) {
				new FileMoveTask(this, path).execute();
			}
		}
	}
	
	final class FileMoveTask extends AsyncTask<Void, Void, Void> {
		
		private Context context;
		private String path;
		
		public FileMoveTask(Context c, String path) {
			context = c;
			this.path = path;
		}

		@Override
		protected void onPreExecute() {			
			progressDialog = new ProgressDialogFragment();
			Bundle bundle = new Bundle();
			bundle.putString("message", context.getString(R.string.msg_processing));
			progressDialog.setArguments(bundle);
			progressDialog.show(getFragmentManager(), "progress_dlg");
		}

		@Override
		protected void onPostExecute(Void result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			
			Intent serviceIntent = new Intent();
			serviceIntent.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
			serviceIntent.setAction(CloudServiceConstants.ACTION_UPLOAD);
			serviceIntent.putExtra("update_wificheck", true);
			startService(serviceIntent);
			finish();
		}

		@Override	
		protected Void doInBackground(Void... params) {
			File f = new File(localPath);
			
			if (f.renameTo(CloudUtils.getUniqueFile(new File(path), f.getName()))) {
				return null;
			} 
			
			File dstDir = new File(path); 
			try {
				moveRecursive(f, dstDir);
				f = new File(localPath);
				if (f.exists())
					CloudUtils.deleteDocumentFiles(CloudMaxUploadDialogActivity.this, f);
			} catch (IOException e) {
				e.printStackTrace();
			}

			return null;
		}			

		private boolean moveRecursive(File src, File dst) throws IOException {
			if (src.isDirectory()) {
				if (!(dst.exists() || dst.mkdir())) {
					throw new IOException();
				}

				dst = CloudUtils.getUniqueFile(dst, src.getName());

				if (!(dst.exists() || dst.mkdir())) {
					throw new IOException();
				}

				publishProgress();

				String[] subdirs = src.list();
				if (subdirs == null) {
					return true;
				}
				
				for (int i = 0; i < subdirs.length; i++) {
					moveRecursive(new File(src, subdirs[i]), dst);
				}
				
			} else {
				File out = CloudUtils.getUniqueFile(dst, src.getName());
				CloudUtils.copyFile(src, out);
			}

			return true;
		}
		
	}
}
