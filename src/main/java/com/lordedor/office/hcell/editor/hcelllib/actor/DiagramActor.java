/*
 * Declares one empty HclDlgActor subclass, which inherits all dialog behavior unchanged.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

@SuppressWarnings("rawtypes")
public class DiagramActor {
    public class DiagramDataDlgActor extends HclDlgActor {}
}
