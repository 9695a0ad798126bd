/*
 * Single callback that DocumentEngine's page bitmap methods take to report links.
 */
package com.lordedor.office.service.common;

/**
 * Receives the hyperlinks found while a page bitmap was rendered; the array may be null.
 */
public interface HyperLinkCallback {
    void callback_proc(HyperLinkInfo[] hyperLink);
}
