/*
 * Hosts the word-processor engine as an office service, loading its native libraries once per
 * class and creating an HwpDocumentService per controller request.
 */
package com.lordedor.office.service.hwp;

import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.office.common.HncGlobalSettings;
import com.lordedor.office.hwp.HwpDataInstaller;
import com.lordedor.office.hwp.HwpLibraryLoader;
import com.lordedor.office.service.OfficeBaseService;
import com.lordedor.office.service.common.DocumentEngine;

import java.io.File;

public class HanOfficeService extends OfficeBaseService
{
	private File hncDir;
	private File tempDir;
	
	static {
		HwpLibraryLoader.loadNativeLibraries();
	}
	
	@Override
	public final DocumentEngine createController() {
		return new HwpDocumentService(this);
	}
	
	@Override
	public void onCreate()
	{	
		/* Initialize paths */
		hncDir = new File(this.getFilesDir(), "hnc");
		HncGlobalSettings.setString("HNC_DIR", hncDir.getAbsolutePath());
		tempDir = new File(this.getExternalFilesDir(null), "tmp");
		HncGlobalSettings.setString("HNC_TEMP_DIR", tempDir.getAbsolutePath());
		HncGlobalSettings.setString("HNC_SHARED_DIR", SuitePathResolver.resolvePath("getSharedPath"));
		
		
		/* Initialize Hwp engine data */
		if (HwpDataInstaller.isUpdateAvailable(this)) {
			HwpDataInstaller.install(this);
		}

		super.onCreate();
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}
}
