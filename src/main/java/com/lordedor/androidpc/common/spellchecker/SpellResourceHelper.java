/*
 * Static helpers that fetch a caption by string key and put an icon bitmap on a button or label
 * through CommandItemFactory.
 */
package com.lordedor.androidpc.common.spellchecker;

import android.content.Context;
import android.graphics.Bitmap;

import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.frame.engine.CommandItemFactory;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;

/**
 * Spell Checker를 위한 resource manager
 */
final class SpellResourceHelper {
    /**
     * Passes null as the third argument of getCaption; doneSpellCheck uses this to fetch the skip
     * button caption.
     */
    static String getCaption2(Context context, String resStrId) {
        return FrameEngine.getInstance().getStringManager().getCaption(context, resStrId, null);
    }

    // 버튼에 설정된 아이콘 이미지를 bitmap 으로 생성해서 setting한다.
    static void setButtonImage(Context context, Button button, String imgStrId) {
        // The button's current container type decides which small-image container the bitmap is
        // fetched for, and invalidateView makes the new bitmap appear.
        CommandItemFactory cif = CommandItemFactory.getInstance();
        Bitmap imageSrc = CommandItemFactory
                .getInstance().getBitmap(context, imgStrId, null,
                        cif.smallImageContainer(button.getContainerType()));
        button.setBitmap(imageSrc);
        button.invalidateView();
    }

    // 레이블에 설정된 아이콘 이미지를 bitmap 으로 생성해서 setting한다.
    static void setLabelImage(Context context, Label label, String imgStrId) {

        // Same steps as setButtonImage, with the label's container type choosing the image
        // container.
        CommandItemFactory cif = CommandItemFactory.getInstance();
        Bitmap imageSrc = CommandItemFactory
                .getInstance().getBitmap(context, imgStrId, null,
                        cif.smallImageContainer(label.getContainerType()));
        label.setBitmap(imageSrc);
        label.invalidateView();
    }
}
