/*
 * A MessageBox button that closes its container once it has been activated. Enter or Space goes
 * through the base keyboard handling, and the box is dismissed only if that handling returns
 * non-null. A touch released inside the view's bounds calls the click with Button.SILENCE set,
 * then plays the click sound here and dismisses. The container and type are set from outside and
 * cleared in destroy.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;

public class MessageBoxButton extends DialogButton {

    private MessageBox container;
    private MessageBox.MessageBoxButtonType type;
    
    public void setContainer(MessageBox container) {
        this.container = container;
    }

    public MessageBox.MessageBoxButtonType getType() {
        return type;
    }

    public void setType(MessageBox.MessageBoxButtonType type) {
        this.type = type;
    }

    public MessageBoxButton(Context context, ISkin skin) {
        super(context, skin, null);
        setContainerType(Attribute.ContainerType.DialogButton);
    }

    @Override
    public Object keyboardProc(IKeyboardSupport.KeyType action) {
        switch (action) {
        case Enter:
        case Space:
            if (super.keyboardProc(action) != null) {
                if (container != null)
                    container.dismiss();
                
                // Returning this marks the key as handled; null means it was not.
                return this;
            }
            break;
        default:
            break;
        }
        return null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = super.onTouch(v, event);
        
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            
            // Coordinates are relative to the view and the bounds are half-open, so on a 100×40
            // button a release at x=100 falls outside and no click follows.
            if (x >= 0 && x < v.getMeasuredWidth() && y >= 0 && y < v.getMeasuredHeight()) {
                // SILENCE is a static flag on Button, so it is set only for the duration of the
                // click call and reset before the single sound effect here.
                Button.SILENCE = true;
                v.callOnClick();
                Button.SILENCE = false;
                v.playSoundEffect(SoundEffectConstants.CLICK);
                if (container != null)
                    container.dismiss();
            }
        }
        
        return result;
    }

    @Override
    public void destroy() {
        // References are dropped after the base cleanup, so any key or touch that arrives later
        // dismisses nothing.
        super.destroy();
        
        container = null;
        type = null;
    }
    

}
