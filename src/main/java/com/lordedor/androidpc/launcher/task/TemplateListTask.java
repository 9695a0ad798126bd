/*
 * Builds the template list for an office type. A "new" placeholder always comes first, followed by
 * the bundled templates described in a string array resource whose files exist on disk. The folder
 * comes from the app's files directory for HWP and from the suite owner path for the other types.
 * HSHOW uses its theme folder and theme array when themes are requested.
 */
package com.lordedor.androidpc.launcher.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.data.TemplateItem;

import java.io.File;
import java.util.ArrayList;

public class TemplateListTask extends AsyncTask<Void, Void, ArrayList<TemplateItem>> {
	private Context context;
	private OfficeType officeType;
	private boolean includeThemes;

	public TemplateListTask(Context context, OfficeType officeType) {
		this.context = context;
		this.officeType = officeType;
		this.includeThemes = false;
	}
	
	public TemplateListTask(Context context, OfficeType officeType, boolean includeThemes) {
		this.context = context;
		this.officeType = officeType;
		this.includeThemes = includeThemes;
	}
	
	@Override
	protected ArrayList<TemplateItem> doInBackground(Void... params) {
		ArrayList<TemplateItem> templateList = new ArrayList<TemplateItem>();

		String templatePath;
		
		// The theme folder is only used for HSHOW with includeThemes. Every other type, HSHOW
		// included, otherwise uses templatePath.
		if (officeType.equals(OfficeType.HWP)) {
			templatePath = context.getFilesDir() + officeType.templatePath;
		} else {
			if (includeThemes && officeType.equals(OfficeType.HSHOW)) {
				templatePath = SuitePathResolver.resolvePath("getOwnerPath") + officeType.themeTemplatePath;
			} else {
				templatePath = SuitePathResolver.resolvePath("getOwnerPath") + officeType.templatePath;
				Log.e("template", "TemplatePath : " + templatePath);
			}
		}
		
		// The placeholder has no path. ThumbnailLoadTask recognises it by this same name string
		// and shows the "new" icon for it.
		TemplateItem addNewTemplate = new TemplateItem();
		addNewTemplate.name = context.getString(R.string.new_template_name);
		addNewTemplate.isRemote = true;
		templateList.add(addNewTemplate);

		String[] templates;
		if (officeType.equals(OfficeType.HSHOW) && includeThemes) {
			templates = context.getResources().getStringArray(officeType.themeTemplateArrayResId);
		} else {
			templates = context.getResources().getStringArray(officeType.templateArrayResId);
		}
		
		// Each entry: file|preview|name resource
		for (String templateStr : templates) {
			String[] templateInfo = templateStr.split("\\|");
			TemplateItem item = new TemplateItem();
			// Each entry needs at least three fields, or the indexing throws. If no string
			// resource has the name in the third field, getIdentifier returns 0 and getString
			// throws Resources.NotFoundException.
			int nameId = context.getResources().getIdentifier(templateInfo[2], "string", context.getPackageName());
			item.name = context.getString(nameId); 
			item.subtitle = templatePath + File.separator + templateInfo[0];
			item.path = FileUtils.replaceExtensionWithPng(templatePath + File.separator + templateInfo[1]);
			// Only the template file's existence is checked. The preview path is kept even when
			// that file is missing.
			if (new File(item.subtitle).exists()) {
				templateList.add(item);
			}
		}

		return templateList;
	}
}
