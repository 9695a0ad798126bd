/*
 * Container that attaches controls, optionally at a position, and detaches by index.
 */
package com.lordedor.androidpc.common.control;

public interface IContainer extends IView
{
    void attachControl(IControl ctrl);

    void attachControl(IControl ctrl, int x, int y);

    void dettachControl(int index);
}
