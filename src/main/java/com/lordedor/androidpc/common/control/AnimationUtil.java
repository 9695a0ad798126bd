/*
 * Cross-fades two views over the same duration in milliseconds. The incoming view is made visible
 * at alpha 0 and fades to 1. The outgoing view fades to 0 and is then made INVISIBLE.
 */
package com.lordedor.androidpc.common.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class AnimationUtil {

    public static void showHideAnimation(View showView, View hideView, int duration) {
        // When one view is both shown and hidden, it is shown at full alpha right away and nothing
        // is animated.
        if (showView == hideView) { // 같은 뷰를 표시하고 삭제하는 상태라면 무시한다.
            showView.setAlpha(1f);
            showView.setVisibility(View.VISIBLE);
            return;
        }
        if (showView != null) {
            showView.setAlpha(0f);
            showView.setVisibility(View.VISIBLE);
            // 천천히 나타나는 애니메이션 조정
            showView.animate().alpha(1f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
                   @Override
                   public void onAnimationEnd(Animator animation) {
                       // The end listener sets the final alpha and visibility again, so the view
                       // finishes fully shown even if the animation is cut short.
                       showView.setAlpha(1f);
                       showView.setVisibility(View.VISIBLE);
                   }
             });
        }

        if (hideView != null) {
            // 천천히 사라지는 애니메이션 조정
            hideView.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The view becomes INVISIBLE, not GONE, so it keeps its layout space after
                    // fading out.
                    hideView.setVisibility(View.INVISIBLE);
                }
            });
        }
    }
}
