/*
 * A mnemonic that is shown, hidden and completed against a parent Frame. It exposes a listener, a
 * parent view, a background resource and a list of integer and string key pairs.
 */
package com.lordedor.androidpc.common.control;

import android.util.Pair;

import com.lordedor.androidpc.common.control.container.Frame;

import java.util.ArrayList;

public interface IMnemonic
{
    void show(Frame parent);

    void hide();

    void done(Frame parent);

    IMnemonicListener getMnemonicListener();

    ArrayList<Pair<Integer, String>> getMnemonicKeys();

    IView getParentView();

    void setMnemonicBackground(int resId);

    boolean getShowPopup();

    void destroy();
}
