/*
 * Base interface for every view object. It adds id lookup, a parent link, child elements, skin,
 * context and invalidation to keyboard support, along with lifecycle calls such as destroy, memory
 * trimming, keyboard and resource changes.
 */
package com.lordedor.androidpc.common.control;

import android.content.Context;

import com.lordedor.androidpc.common.control.skin.ISkin;

public interface IView extends IKeyboardSupport {
    void setViewId(int id);
    int getViewId();
    ChildElements getChildElements();
    void resetChildElements();
    void setChildElements(ChildElements childElements);
    IView getParentView();
    void setParentView(IView viewObj);
    void invalidateView();
    // 리소스 정리.
    void destroy();
    IView findById(int objectId);

	/**
	 * Takes an invalidation type code, unlike invalidateView.
	 */
	void updateView(int paintAreaInvalidType);
    ISkin getSkin();
    void createChildElements();
    Context getViewContext();
    void onTrimMemoryUiHidden();
    void onChangeBTKeyboard(boolean btKeyboardConnected);
    void changeResource();

    /**
     *  Density 가 변경되는 경우 처리를 위해 호출된다
     */
    void onChangedDensity();
}
