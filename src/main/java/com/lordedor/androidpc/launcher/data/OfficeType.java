/*
 * Kinds of office editor. Each has a package name, an intent category string, a template directory
 * path and a string-array resource listing its templates. HSHOW alone also sets a theme template
 * path and a theme array. DEFAULT has empty strings and reuses the hwrite template array; HVIEWER
 * reuses the hwrite path and array.
 */
package com.lordedor.androidpc.launcher.data;

import com.lordedor.androidpc.launcher.R;

public enum OfficeType {
   DEFAULT("", "", "", R.array.hwrite_template),
   HWRITE("com.lordedor.office.hword.editor2015.sec", "com.lordedor.intent.category.HWRITE", "/.Hnc/HOffice9/Shared/HwordTemplate", R.array.hwrite_template), 
   HCELL("com.lordedor.office.hcell.editor2015.sec", "com.lordedor.intent.category.HCELL", "/.Hnc/HOffice9/Shared/HcellTemplate", R.array.hcell_template),
   /**
    * HSHOW uses the seven-argument constructor, the only one that fills the theme fields.
    */
   HSHOW(3, "com.lordedor.office.hshow.editor2015.sec", "com.lordedor.intent.category.HSHOW", "/.Hnc/HOffice9/Shared/HshowTemplate", R.array.hshow_template, "/.Hnc/HOffice9/Shared/DocTheme", R.array.hshow_theme_template),
   HWP("com.lordedor.office.hwp.editor2015.sec", "com.lordedor.intent.category.HWP", "/hnc/Shared/HwpTemplate", R.array.hwp_template),
   HVIEWER("com.lordedor.office.launcher.viewer2015.sec", "com.lordedor.intent.category.VIEWER", "/.Hnc/HOffice9/Shared/HwordTemplate", R.array.hwrite_template);
   
   public String packageName;
   public String templatePath;
   public int templateArrayResId;
   public String category;
   /**
    * These are null and 0 for every type except HSHOW.
    */
   public String themeTemplatePath;
   public int themeTemplateArrayResId;
   
   private OfficeType(String packageName, String category, String templatePath, int arrayResId) {
      this.packageName = packageName;
      this.category = category;
      this.templatePath = templatePath;
      this.templateArrayResId = arrayResId;
   }
   
   private OfficeType(int index, String packageName, String category, String templatePath, int arrayResId, String themeTemplatePath, int themeArrayResId) {
      this.packageName = packageName;
      this.category = category;      
      this.templatePath = templatePath;
      this.templateArrayResId = arrayResId;
      this.themeTemplatePath = themeTemplatePath;
      this.themeTemplateArrayResId = themeArrayResId;
   }
}
