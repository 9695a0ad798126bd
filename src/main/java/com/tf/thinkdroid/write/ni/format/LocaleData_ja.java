/*
 * Japanese pattern bundle defining the BC and Japanese-era keys; ResourceBundle.getBundle picks it
 * for the ja language and falls back to LocaleData for keys missing here.
 */
package com.tf.thinkdroid.write.ni.format;

import com.tf.base.Fragile;

import java.util.ListResourceBundle;

public class LocaleData_ja extends ListResourceBundle implements Fragile {

	/* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    protected Object[][] getContents() {
        // createNumDBString prepends the quoted literal NumDB plus the table index, so with
        // TYPE_CHINESE_CHARACTOR still 0 the entry becomes 'NumDB0'yyyy年M月d日(E). That names index
        // 0, the kanji digit table in NumDBList.
        return new Object[][] {
    		{ CalendarInfo.CalendarType.BC.getPatternKey(),
    			new String[] {"yyyy/MM/dd", "yyyy年M月d日", "yyyy年M月d日(E)", "yyyy年M月",
	    			NumDBList.getInstance().createNumDBString( "yyyy年M月d日(E)", NumDBList.TYPE_CHINESE_CHARACTOR ),
	    			"yyyy/M/d", "yy/M/d h時m分", "yy/M/d h時m分s秒", "ah時m分", "ah時m分s秒", "h時m分", "h時m分s秒" } },
    		{ CalendarInfo.CalendarType.JAPANESE_ERA.getPatternKey(),
        			new String[] {"平成yy年M月d日", "平成yy年M月d日(E)", "平成yy年M月",
	    			NumDBList.getInstance().createNumDBString( "平成yy年M月d日", NumDBList.TYPE_CHINESE_CHARACTOR ), "平成yy年M月d日 EEEE", } }
        };
    }

}
