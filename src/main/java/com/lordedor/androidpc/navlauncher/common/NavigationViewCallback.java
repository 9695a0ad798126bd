/*
 * Callback that receives one boolean when the navigation view listener is initialised.
 */
package com.lordedor.androidpc.navlauncher.common;

public interface NavigationViewCallback {

    void onInitNavigatnionViewListenerCallBack(boolean b);

}
