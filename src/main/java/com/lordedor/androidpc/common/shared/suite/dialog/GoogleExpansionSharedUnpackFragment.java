package com.lordedor.androidpc.common.shared.suite.dialog;

import android.util.Log;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.lordedor.androidpc.common.shared.suite.expansion.ObbManager;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataManager;
import com.lordedor.androidpc.common.shared.suite.tasks.BaseUnpackTask;
import com.lordedor.androidpc.common.shared.suite.tasks.ObbUnpackTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 *
 * [Expansion 버전]
 *
 * <p>업데이트 앱 별 폰트, 기타 파일과 해당 파일의 용량을 처리한다.</p>
 *
 * */
public class GoogleExpansionSharedUnpackFragment extends AbstractUnPackFragment
{
    //폰트 파일들
    public static final String[] fontArchives = {
            "APC_Shared_FontInfo.7z",
            "APC_Shared_DefaultFonts.7z",
            "APC_Shared_ExFonts.7z"
    };

    //기타 파일들
    public static final String[] otherArchives = {
            "APC_Shared_DefaultOther.7z",
            "APC_Shared_ExOther.7z"
    };

    /** 파일 관리 객체 */
    public ObbManager obbManager = null;
    /** 전체 공유파일 용량 */
    public long totalBytes;

    /** 폰트 압축 파일 목록 */
    public ArrayList<String> fontFiles = new ArrayList<String>(Arrays.asList(fontArchives));
    /** 기타 압축 파일 목록 */
    public ArrayList<String> otherFiles = new ArrayList<String>(Arrays.asList(otherArchives));


    /**
     *
     * OBB 내 폰트 압축 파일의 용량 합계를 구한다.
     *
     * @return long
     * */
    @Override
    public final long getTotalSize()
    {
        totalBytes = 0;
        for (String font : fontFiles)
        {
            // Without an ObbManager nothing is added, and 0 is returned.
            if (obbManager != null)
            {
                // The sum so far is kept, so each archive adds at most one matching entry.
                long subTot = totalBytes;
                long length = 0;

                // OBB 내 모든 파일 리스트
                Collection collection = obbManager.zipFile.mHashMap.values();
                // All entries are copied into an array before searching by name.
                ZipResourceFile.ZipEntryRO[] entries = (ZipResourceFile.ZipEntryRO[]) collection.toArray(
                        new ZipResourceFile.ZipEntryRO[collection.size()]);

                // 파일을 찾는다.
                boolean find = false;
                for (ZipResourceFile.ZipEntryRO entry : entries)
                {
                    // The first entry whose name equals the archive name gives the length, its
                    // uncompressed size.
                    if (entry.mFileName.equals(font))
                    {
                        Log.d(ObbManager.TAG, "File : " + entry.mFileName);
                        Log.d(ObbManager.TAG, "Length : " + entry.mUncompressedLength);
                        length = entry.mUncompressedLength;
                        find = true;
                        break;
                    }
                }

                if (find == false) {
                    Log.d(ObbManager.TAG, "Not found : " + font);
                }

                // An archive not found in the OBB adds 0 bytes.
                totalBytes = subTot + length;
            }
        }

        // totalBytes is reset at the start of each call, so it holds only this call's sum.
        return totalBytes;
    }


    /**
     *
     * 필요한 압축 파일이 INSTALLED 되었는지 설치 여부를 확인 중.
     * 인스톨 되지 않은 파일만 다시 추가한다.
     *
     * @param dataManager SharedDataManager 객체
     * @return BaseUnpackTask 객체
     * */
    @Override
    public final BaseUnpackTask createTask(SharedDataManager dataManager) {

        // 이미 설치된 7z 목록은 제외한다
        fontFiles = filterNeedInstall(fontFiles);
        otherFiles = filterNeedInstall(otherFiles);

        ArrayList<String> fileList = new ArrayList<String>();
        fileList.addAll(fontFiles);
        fileList.addAll(otherFiles);

        // The remaining archives are marked before the task is built or run.
        markInstalled(fileList);

        ObbUnpackTask task = new ObbUnpackTask(
                context, 90,
                fontFiles,
                otherFiles);
        task.setDataManager(dataManager);

        // The task reads the archives through the same ObbManager whose zipFile was used for
        // sizing.
        task.expansionFile = obbManager;
        return task;
    }


}
