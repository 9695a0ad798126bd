/*
 * Installs the editor's bundled data into a hnc folder under the app's files directory and tells
 * whether that install is out of date. isUpdateAvailable compares the number in the bundled
 * timestamp resource with the copy saved as hwp_timestamp. install unpacks the bundled zip
 * resource and then writes that timestamp, so a successful install makes the two numbers equal.
 */
package com.lordedor.office.hwp;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class HwpDataInstaller 
{
	public static boolean isUpdateAvailable(Context context)
	{
		//asset의 version 정보를 읽어들입니다.
		File dataDir = getDataDir(context);
		Resources res = context.getResources();
		
		long cur_version = 0;
		long pre_version = 0;
		byte[] buf = new byte[64];
		try 
		{
			InputStream is = res.openRawResource(R.raw.hwp_app_data_timestamp);
			is.read(buf);
			is.close();
			
			// The resource is read once into 64 bytes. trim strips the trailing zero bytes along
			// with whitespace before parsing.
			cur_version = Long.valueOf(new String(buf).trim());
			File infoFile = new File(dataDir, "hwp_timestamp");
			is = new FileInputStream(infoFile);
			// Using len keeps bytes left over from the first read out of the stored value. An
			// empty file gives -1, which makes new String throw.
			int len = is.read(buf);
			is.close();
			
			pre_version = Long.valueOf(new String(buf, 0, len).trim());
		}
		catch(Exception e) 
		{
			// Any failure counts as needing an update, such as a missing hwp_timestamp or a
			// non-numeric value.
			return true;
		}
		
		// With bundled 5 and stored 4 this is true; an equal or smaller bundled number gives
		// false.
		return (cur_version > pre_version);
	}
	
	public static boolean install(Context context)
	{
		File dataDir = getDataDir(context);
		// A plain file at the hnc path is deleted so the folder can be made. mkdir makes only this
		// one level under the files directory.
		if(dataDir.isDirectory() == false)
		{
			if(dataDir.exists())
				dataDir.delete();
			
			boolean rv = dataDir.mkdir();
			if(rv == false) return false;
		}
		
		byte[] buf = new byte[8 * 1024];
		Resources res = context.getResources();
		try 
		{
			InputStream is = res.openRawResource(R.raw.hwp_app_data);
			ZipInputStream zip = new ZipInputStream(is);
			ZipEntry entry = zip.getNextEntry();
			while(entry != null)
			{
				String filename = entry.getName();
				// Entries are created in archive order. A file entry needs its folder made by an
				// earlier directory entry, otherwise FileOutputStream throws and install returns
				// false.
				if(entry.isDirectory())
				{
					File dir = new File(dataDir, filename);
					dir.mkdir();
				}
				else
				{
					File file = new File(dataDir, filename);
					copyStream(file, zip, buf);
				}
				
				zip.closeEntry();
				entry = zip.getNextEntry();
			}
			zip.closeEntry();
			zip.close();
			
			is = res.openRawResource(R.raw.hwp_app_data_timestamp);
			// The timestamp is written only after every entry has unpacked. An install that throws
			// partway leaves the old timestamp or none, so a later isUpdateAvailable still reports
			// an update.
			File timestampFile = new File(dataDir, "hwp_timestamp");
			copyStream(timestampFile, is, buf);
		} 
		catch (IOException e) 
		{
			Log.e("HwpAppData", "hwp resource data install error");
			return false;
		}
		return true;
	}
	
	private static File getDataDir(Context context)
	{
		File root = context.getFilesDir();
		File dataDir = new File(root, "hnc");
		return dataDir;
	}
	
	private static void copyStream(File outputFile, InputStream is, byte[] buf) throws IOException
	{
		FileOutputStream output = new FileOutputStream(outputFile);
		// Copies until read returns -1 at end of stream; callers reuse one buffer across every
		// copy.
		int len = is.read(buf);
		while(len > 0)
		{
			output.write(buf, 0, len);
			len = is.read(buf);
		}
		output.close();
	}
}
