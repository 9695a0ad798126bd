/*
 * Button used in dialogs whose container type is fixed at DialogButton, because setContainerType
 * ignores every call. It also records whether it is the default button and whether it sits at the
 * bottom. resizeDialogButton sizes it from the skin's dialog button size before redrawing. Its
 * tooltip, created lazily, takes the button caption when enabled.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.skin.ISkin;

/**
 * <code>DialogButton</code>
 */
public class DialogButton extends Button {
    // 해당 컨트롤이 Button이므로 기본 속성은 DialogButton으로 설정
    private boolean defaultButton;
    private Attribute.ContainerType containerType = Attribute.ContainerType.DialogButton;
    
    private boolean bottomLocated = false;
    /**
     * 생성자
     *
     */
    public DialogButton(Context context, ISkin skin, String ID) {
        super(context, skin, ID);
    }

    /**
     * 해당 컨트롤에 대한 컨테이너 속성을 반환한다.
     *
     * @return 컨테이너 속성
     * @see com.lordedor.androidpc.common.control.data.Attribute.ContainerType
     */
    @Override
    public Attribute.ContainerType getContainerType() {
        return containerType;
    }

    @Override
    public void setContainerType(Attribute.ContainerType containerType) {
        // 이걸 다른 속성으로 바꾸는 일은 없다.
    }

    @Override
    public void setToolTip(boolean enable) {
        // The tooltip is created on the first call, whether that call enables or disables it.
        if (tooltip == null) {
            tooltip = new ToolTip(this, false);
        }

        if (enable) {
            // The caption is copied on each enable, so a caption changed later appears only after
            // the next enabling call.
            tooltip.setCaption(getCaption());
        }

        // setEnable is called only when the state actually changes.
        if (tooltip.isEnable() != enable) {
            tooltip.setEnable(enable);
        }
    }

    /**
     * 자원에 대한 해제를 수행한다.
     */
    @Override
    public void destroy() {
        super.destroy();
    }

    public void resizeDialogButton() {
        // Both dimensions come from the skin for this button; they are applied, then the view is
        // invalidated so the new size is drawn.
        final Size buttonSize = super.getSkin().getDialogButtonSize(this);
        final int buttonHeight = buttonSize.getHeight();
        final int buttonWidth = buttonSize.getWidth();
        super.setControlHeight(buttonHeight);
        super.setControlWidth(buttonWidth);
        super.invalidateView();
    }
    
    public boolean getDefaultButton(){
    	return defaultButton;
    }
    
    public void setDefaultButton(boolean defaultButton){
    	this.defaultButton=defaultButton;
    }

    public boolean isBottomLocated() {
        return bottomLocated;
    }

    public void setBottomLocated(boolean bottomLocated) {
        this.bottomLocated = bottomLocated;
    }
}
