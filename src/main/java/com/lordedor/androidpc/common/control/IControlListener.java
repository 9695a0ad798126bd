/*
 * Receives a command string together with the control that issued it.
 */
package com.lordedor.androidpc.common.control;

public interface IControlListener
{
    void doActor(String command, IControl ctrl);
}
