/*
 * Unpacks only the default groups, font info, default fonts and default other files, using a
 * SecondaryUnpackTask; expansion archives are never listed.
 */
package com.lordedor.androidpc.common.shared.suite.dialog;

import android.content.Context;

import com.lordedor.androidpc.common.shared.suite.SharedSuiteUtils;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataManager;
import com.lordedor.androidpc.common.shared.suite.tasks.BaseUnpackTask;
import com.lordedor.androidpc.common.shared.suite.tasks.SecondaryUnpackTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class DefaultSharedUnpackFragment extends AbstractUnPackFragment {

    public final static String[]	FONT_FILE_NAMES	= { "APC_Shared_FontInfo.7z", "APC_Shared_DefaultFonts.7z"};
    public final static String[]	OTHER_FILE_NAMES = { "APC_Shared_DefaultOther.7z"};

    /**
     * This field is reset at the start of each getTotalSize call and holds that call's sum.
     */
    public long accumulatedSize;
    /**
     * createTask overwrites these with the filtered lists, so after it runs they hold only
     * archives to install.
     */
    public ArrayList<String> fontFiles = new ArrayList<String>(Arrays.asList(FONT_FILE_NAMES));
    public ArrayList<String> otherFiles = new ArrayList<String>(Arrays.asList(OTHER_FILE_NAMES));

    /**
     * Sums the two font archives: sizes 10 and 20 give 30, but a failure on the second gives 0.
     * APC_Shared_DefaultOther.7z is not counted.
     */
    @Override
    public final long getTotalSize() {
        long retval = 0;
        accumulatedSize = 0;
        try {
            for (String fileName : fontFiles) {
                if (this.hasUserId()) {
                    Context packageContext = SharedSuiteUtils.createPackageContextSafe(context, this.userId);
                    if (packageContext != null) {
                        accumulatedSize += SharedSuiteUtils.getAssetSize(packageContext, fileName);
                    }
                } else {
                    accumulatedSize += SharedSuiteUtils.getAssetSize(context, fileName);
                }
            }
            retval += accumulatedSize;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return retval;
    }

    @Override
    public final BaseUnpackTask createTask(SharedDataManager pDataManager) {
        // Called by start2 before getTotalSize, so the size covers only font archives that passed
        // the filter.
        fontFiles = filterNeedInstall(fontFiles);
        otherFiles = filterNeedInstall(otherFiles);

        ArrayList<String> targets = new ArrayList<String>();
        targets.addAll(fontFiles);
        targets.addAll(otherFiles);
        // Marks the targets in memory before unpacking; AbstractUnPackFragment writes them only on
        // success.
        markInstalled(targets);

        SecondaryUnpackTask unpackTask = new SecondaryUnpackTask(context, 90, fontFiles, otherFiles);
        unpackTask.setDataManager(pDataManager);
        if (this.hasUserId()) {
            unpackTask.setAssetPrefix(this.userId);
        }
        return unpackTask;
    }
}
