/*
 * Hook that updates a control's view for a given integer type.
 */
package com.lordedor.androidpc.common.control;

public interface IUpdater {
    public void updateView(IControl ctrl, int type);
}
