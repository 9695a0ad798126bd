/*
 * Callbacks for when a mnemonic is shown, hidden or done.
 */
package com.lordedor.androidpc.common.control;

public interface IMnemonicListener
{
    void onShow(IMnemonic ctrl);

    void onHide(IMnemonic ctrl);

    void onDone(IMnemonic ctrl);
}
