package com.lordedor.androidpc.commom.dragdrop;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.view.View;

/**
 * 드래그를 시작하는 책임을 가진다.
 */
public final class DragStarter {
    /**
     * 드래그를 시작하고 결과를 반환한다.
     * 
     * @param dragSrc 드래그 대상 view
     * @param dragImg 드래그시 사용할 이미지
     * @param data 드래그되는 데이터
     * @return 성공시 {@code true}, 실패시 {@code false}
     */
    public static boolean startDrag(View dragSrc, Bitmap dragImg, ClipData data)
    {
        // A null clip is rejected before any shadow is built. The source view itself is passed as
        // the drag's local state.
        if(data == null)
            return false;
        else
            return dragSrc.startDrag(data, new BitmapDragShadowBuilder(dragSrc, dragImg), dragSrc, 0);
    }
}
