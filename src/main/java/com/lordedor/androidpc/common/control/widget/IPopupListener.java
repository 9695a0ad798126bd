/*
 * Callback contract for the creation, showing and dismissal of a popup.
 */
package com.lordedor.androidpc.common.control.widget;

public interface IPopupListener
{
    void onCreatePopup();
    void onShowPopup();
    void onDismissPopup();
}
