/*
 * Listener with two no-argument callbacks, onStart and onStop.
 */
package com.lordedor.androidpc.common.spellchecker;

interface SpellStateListener {
    void onStart();
    void onStop();
}
