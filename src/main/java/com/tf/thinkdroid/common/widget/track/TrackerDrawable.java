package com.tf.thinkdroid.common.widget.track;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * 추적 대상(Shape)을 관리하는 Tracker drawable의 기본 구현체입니다.
 * @param <T> 추적 대상의 Shape
 */
public abstract class TrackerDrawable<T> extends Drawable implements View.OnTouchListener {
    
    private T oldTarget;
    
    private T target;
    
    /**
     * 추적 대상 변경 이벤트를 전달받을 리스너를 지정합니다.
     */
    public OnTargetChangeListener<T> mOnTargetChangeListener;
    
    /**
     * 추적 대상 변경 이벤트를 전달받는 리스너 입니다.
     * @param <T> 추적 대상의 Shape
     */
    public interface OnTargetChangeListener<T>{
        /** 추적 대상이 변경될 때 호출됩니다. */
        void onTargetChange(T oldTarget, T newTarget);
    }
    
    /**
     * 추적 대상을 반환합니다. 아무 대상도 추적하고 있지 않다면 {@code null}이 반환됩니다.
     * @return 현재 추적 대상 또는 {@code null}
     */
    public T getTarget(){
        return target;
    }
    
    
    public T getOldTarget(){
        return oldTarget;
    }
    
    /**
     * 추적 대상을 지정합니다. 기존 대상과 동등하지 않을 경우에만 추적 대상이 변경됩니다.
     * @param shape 추적 대상 또는 {@code null}
     * @see   #equals(Object, Object)
     */
    public void setTarget(T shape){
        // oldTarget is overwritten on every call, even when the target does not change, so
        // afterwards getOldTarget returns the current target.
        this.oldTarget = target;
        // An equal but distinct object is not stored, and no change event fires for it.
        if(!equals(shape, oldTarget)){
            this.target = shape;
            onTargetChanged(oldTarget, shape);
        }
    }
    
    /**
     * 추적 대상이 변경되었을 때 호출됩니다.
     * @param oldTarget 기존 추적 대상 또는 {@code null}
     * @param newTarget 새 추적 대상 또는 {@code null}
     */
    protected void onTargetChanged(T oldTarget, T newTarget){
        if(mOnTargetChangeListener != null){
            mOnTargetChangeListener.onTargetChange(oldTarget, newTarget);
        }
    }
    
    /**
     * 두 객체가 동등한지 여부를 확인합니다.
     * @param shape1 객체 1
     * @param shape2 객체 2
     * @return 동등하게 취급될 경우 {@code true}
     */
    protected boolean equals(T shape1, T shape2){
        // null equals only null; otherwise shape1.equals decides.
        return (shape1 != null) ? (shape2 != null) ? shape1.equals(shape2) : false : shape2 == null;
    }

    /**
     * 트래커를 초기화하고 추적 대상을 삭제합니다.
     */
    public void resetTracker(){
        // The listener is notified only if a target was set.
        setTarget(null);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event){
        // Consumes no touch by default.
        return false;
    }

    public void onLayout() {}

}
