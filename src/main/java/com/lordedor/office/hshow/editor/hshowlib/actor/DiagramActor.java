/*
 * Diagram data dialog actor; all behaviour comes from HslDlgActor.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

public class DiagramActor {
    
    public class DiagramDataDlgActor extends HslDlgActor {}
    
}
