/*
 * Lists update scopes: All, View, or one of four format categories.
 */
package com.lordedor.androidpc.common.control;

public enum UpdaterFlag {
    All, View, TextFormat, ParaFormat, ShapeFormat, TableFormat
}
