package com.lordedor.androidpc.common.shared.suite.dialog;

import android.content.Context;

import com.lordedor.androidpc.common.shared.suite.SharedSuiteUtils;
import com.lordedor.androidpc.common.shared.suite.helper.SharedDataManager;
import com.lordedor.androidpc.common.shared.suite.tasks.BaseUnpackTask;
import com.lordedor.androidpc.common.shared.suite.tasks.TertiaryUnpackTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 *
 * [Expansion 버전]
 *
 * 업데이트 앱 별 폰트, 기타 파일과 해당 파일의 용량을 처리한다.
 *
 * */
public class ExpansionSharedUnpackFragment extends AbstractUnPackFragment
{
    //폰트 파일들
    public static final String[] fontArchives = {"APC_Shared_ExFonts.7z"};
    //나머지 파일들
    public static final String[] otherArchives = {"APC_Shared_ExOther.7z"};

    /** 전체 공유파일 용량 */
    public long totalBytes;

    /** 폰트 압축 파일 목록 */
    public ArrayList<String> fontFiles = new ArrayList<String>(Arrays.asList(fontArchives));
    /** 기타 압축 파일 목록 */
    public ArrayList<String> otherFiles = new ArrayList<String>(Arrays.asList(otherArchives));


    /**
     *
     * 폰트 압축 파일의 용량 합계를 구한다.
     * 용량 확인 중 오류가 나면 0 을 반환한다.
     *
     * @return long
     * */
    @Override
    public final long getTotalSize() {
        // Only font archives are counted here; the other archives do not add to the total.
        long total = 0;
        totalBytes = 0;

        try {
            // 폰트 압축 파일 용량 계산
            for (String font : fontFiles) {
                if(hasUserId()) {
                    // With a user id, sizes are read from that shared package's context. If that
                    // context cannot be created, the archive adds 0 bytes.
                    Context sharedCtx = SharedSuiteUtils.createPackageContextSafe(context, userId);
                    if(sharedCtx != null) {
                        totalBytes += SharedSuiteUtils.getAssetSize(sharedCtx, font);
                    }

                } else {
                    // Without a user id, sizes come from this fragment's own assets.
                    totalBytes += SharedSuiteUtils.getAssetSize(context, font);
                }
            }

            // An IOException from any archive skips this line, so the method then returns 0.
            total = total + totalBytes;

        } catch (IOException e) {
            e.printStackTrace();
        }


        return total;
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
    public final BaseUnpackTask createTask(SharedDataManager dataManager)
    {
        // 이미 설치된 7z 목록은 제외한다
        fontFiles = filterNeedInstall(fontFiles);
        // Only archives that still need installing go on to the task and into the size lists.
        otherFiles = filterNeedInstall(otherFiles);

        ArrayList<String> fileList = new ArrayList<String>();
        fileList.addAll(fontFiles);
        fileList.addAll(otherFiles);
        // The remaining archives are marked before the task is built or run.
        markInstalled(fileList);

        TertiaryUnpackTask task = new TertiaryUnpackTask(
                context, 90,
                fontFiles,
                otherFiles);
        task.setDataManager(dataManager);

        // 사용자 ID 가 있을 때만 asset 경로 기준을 지정한다.
        if(hasUserId()) {
            // This matches getTotalSize, which also reads from the shared package only when a user
            // id is set.
            task.setAssetPrefix(userId);
        }


        return task;
    }

}
