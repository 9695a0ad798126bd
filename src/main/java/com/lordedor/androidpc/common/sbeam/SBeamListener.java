/*
 * Callback through which SBeamObserver makes an activity set its beam uris again.
 */
package com.lordedor.androidpc.common.sbeam;

/**
 * An activity that offers its document over NFC beam; asked to set the beam uris again whenever
 * the NFC state changes.
 */
public interface SBeamListener {
    void setSBeamUris();
}
