/*
 * Lets the user pick a folder of TrueType or OpenType fonts and keeps that choice in a small text
 * file, UFInfo, in the suite home directory. openFolderChooser starts a folder chooser activity
 * for a result. saveFontPath writes a "path=" line followed by a "list=" line of font file names,
 * then shows a confirmation box. readFontPath, which is static, reads back only the first line and
 * returns the directory while it still exists.
 */
package com.lordedor.office.hwrite.editor.hwritelib.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Environment;

import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;

public final class FontPathConfig {
	protected Activity activity;

	private int requestCode;
	private int moduleCode;

	/**
	 * Passed to the chooser as "exportables"; the extensions are given without dots.
	 */
	String[] fontExtensions = {"ttf", "otf"};

	public FontPathConfig(Activity activity, int moduleCode) {
		this.activity = activity;
		this.requestCode = HWrite.REQUEST_FONT_PATH_DIALOG;
		this.moduleCode = 24615;
	}

	public final boolean openFolderChooser(String path) {

		// A null path would throw here; only an empty string falls back to external storage plus
		// "/sdcard".
		if (path.isEmpty()) {
			path = Environment.getExternalStorageDirectory() + "/sdcard";
		}

		boolean isActive;

		Intent intent = new Intent("com.lordedor.intent.action.FOLDER_CHOOSER");
		// Limits resolution to this app's own package, so a chooser that is not declared there
		// ends in ActivityNotFoundException and a false result.
		intent.setPackage(activity.getPackageName());
		intent.putExtra("dialog_title", activity.getResources().getString(R.string.IDS_Config_Dlg_Font_Path_Setting));
		intent.putExtra("sdcard_path", path);
		intent.putExtra("module_code", this.moduleCode);
		intent.putExtra("exportables", fontExtensions);

		try {
			// True only means the chooser was launched; the chosen folder comes back later through
			// the activity's result under requestCode.
			this.activity.startActivityForResult(intent, this.requestCode);
			isActive = true;
		} catch (ActivityNotFoundException e) {
			isActive = false;
		}

		return isActive;
	}


	public static String readFontPath() {

		File homeDir = new File(SuitePathResolver.resolvePath("getHncPath"));
		if (!homeDir.exists()) {
			return "";
		}

		File info = new File(homeDir +"/UFInfo");

		BufferedReader bufReader = null;
		FileReader fileReader = null;

		try {
			if (!info.exists()) return "";

			fileReader = new FileReader(info);
			bufReader = new BufferedReader(fileReader);

			String readPath = bufReader.readLine();
			// Any first line that does not start with "path" makes the file invalid, so it is
			// deleted rather than read again next time.
			if((readPath == null) || (readPath.isEmpty() || (!readPath.startsWith("path")))) {
				info.delete();
				return "";
			}else {
				// For example, "path=/sdcard/fonts" splits into ["path", "/sdcard/fonts"], and
				// element 1 is the directory.
				String[] words = readPath.split("=");

				if (words != null && words.length > 1) {
					String path = words[1];
					File filePath = new File(path);

					if (filePath.exists()) {
						return path;
					}
				}
				// The stored font folder is gone: drop the stale info file
				info.delete();
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufReader != null) {
					bufReader.close();
				}
				if (fileReader != null) {
					fileReader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Reached only after an IOException, so read failures also yield an empty path.
		return "";
	}


	public final void saveFontPath(String path) {
		File homeDir = new File(SuitePathResolver.resolvePath("getHncPath"));
		if(!homeDir.exists()) {
			// mkdir creates only the last directory level, so if the parent is missing, the
			// FileWriter below fails with an IOException.
			homeDir.mkdir();
		}

		File info = new File(homeDir +"/UFInfo");
		File dirPath =  new File(path);

		FileWriter fileWriter = null;
		BufferedWriter bufWriter = null;
		boolean saved = false;

		try {
			fileWriter = new FileWriter(info);
			bufWriter = new BufferedWriter(fileWriter);

			bufWriter.write("path=" + dirPath.getAbsolutePath() + "\n");

			// The match ignores case, and list() returns null for a non-directory or a failed
			// read, which leaves the line as just "list=".
			String[] list = dirPath.list(new FilenameFilter() {
				public boolean accept(File dir, String name) {
					return name.toLowerCase().endsWith(".ttf") || name.toLowerCase().endsWith(".otf");
				}
			});

			String writeList = "list=";
			for(int i=0, size=(list == null ? 0 : list.length); i<size; i++) {
				// Each name ends with ";", so the fonts "A.TTF" and "b.otf" give
				// "list=A.TTF;b.otf;".
				writeList += list[i] + ";";
			}
			bufWriter.write(writeList);
			bufWriter.close();
			fileWriter.close();
			saved = true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufWriter != null) {
					bufWriter.close();
				}
				if (fileWriter != null) {
					fileWriter.close();
				}
				// This runs in finally, only when UFInfo was written completely.
				if (saved) {
					String confirmMessages =  activity.getResources().getString(R.string.IDS_Config_Dlg_Font_Path_Confirm_msg);
					new MessageBox.Builder(activity,
							FrameEngine.getInstance().getFrame(),
							MessageBox.MessageBoxCategory.OkCategory,
							MessageBox.MessageBoxIconType.WarningType,
							activity.getResources().getString(R.string.IDS_LordedorOffice),
							confirmMessages).show();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
}
