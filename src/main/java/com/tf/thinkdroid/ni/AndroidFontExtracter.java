/*
 * Copies bundled font assets out of the application package: copyFontInfo writes the tfont.zip
 * asset into a given directory, and both extract variants hand the stored context to
 * AssetFontInstaller. A process-wide instance is kept in a static field that callers set and read.
 */
package com.tf.thinkdroid.ni;

import android.content.Context;
import android.content.res.AssetManager;

import com.tf.thinkdroid.common.util.AssetFontInstaller;
import com.seltatec.io.IoUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AndroidFontExtracter {
	private Context context;

	public static AndroidFontExtracter instance;

	public static AndroidFontExtracter getInstance() {
		return instance;
	}

	public static void setInstance(AndroidFontExtracter instance) {
		AndroidFontExtracter.instance = instance;
	}

	public AndroidFontExtracter(Context context) {
		this.context = context;
	}
	public native static void extracterFont(String src);

	/**
	 * Overwrites <dest>/tfont.zip. An IOException is printed and swallowed, and the finally block
	 * closes both streams again whether or not the copy finished.
	 */
	public void copyFontInfo(String dest) {
		AssetManager am3 = context.getAssets();

		InputStream in3 = null;
		OutputStream out3 = null;

		try {
			in3 = am3.open("tfont.zip");
			if(in3 == null)
				return;
			out3 = new FileOutputStream(dest + "/tfont.zip");
			IoUtil.copy(in3, out3);
			in3.close();
			out3.close();

		} catch (IOException e3) {
			e3.printStackTrace();

		} finally {
			if (in3 != null) {
				try {
					in3.close();
				} catch (IOException e3) {
					e3.printStackTrace();
				}
			}
			if (out3 != null) {
				try {
					out3.close();
				} catch (IOException e3) {
					e3.printStackTrace();
				}
			}
		}
	}

	void extract(String dest) {
		AssetFontInstaller.installAssetFonts(this.context);
	}
	
	void extract() {
		AssetFontInstaller.installAssetFonts(this.context);
	}	
}
