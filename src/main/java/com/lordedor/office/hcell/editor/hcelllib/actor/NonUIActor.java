/*
 * Wraps NonDlgActor, a command actor adding nothing to HclCmdActor.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

public class NonUIActor {

    public class NonDlgActor extends HclCmdActor {
    }

}
