package com.lordedor.androidpc.common.control;

import com.lordedor.androidpc.common.control.data.Attribute;

/**
 * 컨트롤을 구성하는 기본 인터페이스.
 * 
 */
public interface IControl extends IView
{
    /**
     * Container type the control is placed in; EffectHighlight passes its own type on to its
     * label.
     */
    Attribute.ContainerType getContainerType();

    void setContainerType(Attribute.ContainerType containerType);

    /**
     * 컨트롤의 command 값을 반환 한다.
     */
    String getCommand();

    void setCommand(String value);

    /**
     * Visibility is an int, unlike enabled and selected, which are booleans.
     */
    int getControlVisible();

    void setControlVisible(int visible);

    boolean getControlEnabled();

    void setControlEnabled(boolean enabled);

    boolean isControlSelected();

    void setControlSelected(boolean selected);

    /**
     * 컨트롤의 너비를 반환한다.
     */
    int getControlWidth();

    /**
     * 컨트롤의 너비를 설정한다.
     */
    void setControlWidth(int width);

    int getControlHeight();

    void setControlHeight(int height);

    /**
     * Position is float while width and height are int.
     */
    float getControlX();

    void setControlX(float posX);

    float getControlY();

    void setControlY(float posY);

    int getControlMarginLeft();

    int getControlMarginTop();

    int getControlMarginRight();

    int getControlMarginBottom();

    void setControlMargin(int left, int top, int right, int bottom);

    int getControlPaddingLeft();

    int getControlPaddingTop();

    int getControlPaddingRight();

    int getControlPaddingBottom();

    void setControlPadding(int left, int top, int right, int bottom);

    int getControlHorizAlign();

    void setControlHorizAlign(int align);

    int getControlVertAlign();

    void setControlVertAlign(int align);

    /**
     * Alpha is a float; EffectHighlight sets 0.5 before fading to 1.
     */
    float getControlAlpha();

    void setControlAlpha(float alpha);

    void setClosePopupByActor(Attribute.ClosePopupByActor closePopupByActor);

    Attribute.ClosePopupByActor getClosePopupByActor();

    void setPopupDismissed();

    boolean getNeedReloadRtlImage();

    void setNeedReloadRtlImage(boolean value);

    /**
     * > RTL에 대응되지 않은 컨트롤 clear line 컨트롤 , 왼쪽 오른쪽 이미지 pair, Title 등 에 대해 시스템의
     * RTL을 무시하기 위한 off
     */
    boolean getDoNotCareRtlLayout();

    /**
     * > RTL에 대응되지 않은 컨트롤 clear line 컨트롤 , 왼쪽 오른쪽 이미지 pair, Title 등 에 대해 시스템의
     * RTL을 무시하기 위한 off 설정
     */
    void setDoNotCareRtlLayout(boolean value);

    /**
     * Optional hooks: the updater receives the control and an int type, the owner draw a control
     * and a canvas.
     */
    IUpdater getUpdater();

    void setUpdater(IUpdater val);

    IOwnerDraw getOwnerDraw();

    void setOwnerDraw(IOwnerDraw val);

    /**
     * Implemented by native widgets so ControlUtil.toControl can map a view back to the control
     * that owns it.
     */
    interface IWidget
    {
        IControl getOwner();

        void destroy();
    }

}
