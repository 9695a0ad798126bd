package com.lordedor.androidpc.cloud_service.data;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

/**
 * 이 클래스는 생성 시 자신이 붙은 Activity를 정적 필드에 보관하는 더미 Fragment다.
 */

public class DummyFragment extends Fragment {
    // 더미로 사용할 Activity
    public static Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each onCreate overwrites the static field, so it keeps the latest fragment's Activity.
        activity = getActivity();
    }
}
