/*
 * Chooses where the HWP editor's autosave copy goes and reports that path. saveDocument acts only
 * for an editable view whose native document is modified and not yet autosaved. It builds the
 * target from getSaveFilePath, creates its folder and hands the absolute path to the view's
 * listener. The path is the override path when one is set. Otherwise it is a name under the app's
 * files directory, in autosave/hwp, derived from the open document. setOverridePath decides when
 * that fixed path may be replaced or cleared.
 */
package com.lordedor.office.hwp;

import android.content.Context;

import com.lordedor.office.common.AutoSaveManager;
import com.lordedor.office.common.HncGlobalSettings;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class HwpAutoSave extends AutoSaveManager
{
	public Context context;
	private HwpView view;
	public boolean running = false;
	private String overridePath = null;
	
	public HwpAutoSave(Context context, HwpView view)
	{
		this.context = context;
		this.view = view;
	}

	@Override
	public final int saveDocument()
	{
		// Every path through this method returns 0, including this null-view case.
		if (view == null)
			return 0;

		if (this.view.isEditable() && this.view.viewNative.isModified() && !this.view.viewNative.isAutosaved())
		{
			// getSaveFilePath is asked afresh on each call. Without an override path or an .asv
			// source, each call in a new second gives a new stamped name.
			File tempFile = new File(this.getSaveFilePath());
			String dirPath = tempFile.getParent();
			File tmpDir = new File(dirPath);
			if (!tmpDir.exists())
				tmpDir.mkdirs();
			String savePath = tempFile.getAbsolutePath();
			if (this.view.viewListener != null)
				this.view.viewListener.onPathChanged(savePath);
			
		}
		return 0;
	}

	@Override
	public final String getSaveFilePath()
	{
		if (this.overridePath != null)
			return this.overridePath;

		String filename = null;
		String pathName = view.getFilePath();
		if (pathName != null)
		{	
			String template = HncGlobalSettings.getString("HNC_DIR");
			template = template + "/Shared/HwpTemplate/Doc/Kor/normal.hwt";
			
			// The stock blank template, at HNC_DIR plus the fixed relative path, gets the
			// localized new-document name instead of its own file name.
			if(template.equals(pathName))
			{
				filename = view.getResources().getString(R.string.hwp_app_filename_new_document);
			}
			else
			{							
					// Takes the text between the last '/' and the last '.'. For /docs/report.hwp,
					// prev is 5 and tail is 12, giving report. Each of these leaves filename null:
					// a slash at index 0, no dot, or a dot before the last slash (as in /a.b/file,
					// where prev becomes 5 and tail is 2).
					int prev = pathName.lastIndexOf("/");
					int tail = pathName.lastIndexOf(".");
					if (prev > 0 && prev < pathName.length() && tail > 0 && tail < pathName.length())
					{
						prev++;
						if (prev < tail)
						{
							filename = pathName.substring(prev, tail);
						}
					}
			}
		}

		if (filename == null)
			filename = "autosave";

		// A source that is itself an autosave (.asv in any case) keeps the same name, with no time
		// suffix.
		if(this.getExtension(pathName) != null && this.getExtension(pathName).equalsIgnoreCase(".asv"))
		{
			return this.context.getFilesDir().getAbsolutePath() + "/autosave/hwp/" + filename + ".asv";
		}
		
		// Other sources get an underscore and the local time to the second, as in
		// report_yyyyMMddHHmmss.asv, so calls in different seconds give different files.
		Calendar now = Calendar.getInstance();
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
		String postFix = '_' + f.format(now.getTime());
		return this.context.getFilesDir().getAbsolutePath() + "/autosave/hwp/" + filename + postFix + ".asv";
	}

	
	/**
	 * Returns the text from the last '.' onward, dot included, such as .hwp. Null input, empty
	 * input and names without a dot give null.
	 */
	private static String getExtension(String pathName)
	{
		if (pathName == null || pathName.length() == 0)
			return null;

		int last = pathName.lastIndexOf(".");
		if (last < 0)
			return null;
		return pathName.substring(last);
	}

	@Override
	public final void onPause()
	{
		super.onPause();
		this.running = true;
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		this.running = false;
	}

	/** The autosave file that later autosaves overwrite, or null. */
	public final String getOverridePath()
	{
		return this.overridePath;
	}

	public final void setOverridePath(String newPath)
	{
		// A null argument clears the override only when the file it names no longer exists. A
		// non-null one replaces it only when none is set or hasSavedFile() reports false.
		if (newPath == null && this.overridePath != null)
		{
			File file = new File(this.overridePath);
			if (!file.exists())
				this.overridePath = null;
		}
		else if (this.overridePath == null || !this.hasSavedFile())
			this.overridePath = newPath;
		
	}
}
