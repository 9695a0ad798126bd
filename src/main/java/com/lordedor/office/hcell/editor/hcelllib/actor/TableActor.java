/*
 * Six row and column insert/remove actors with no overrides, so all their behavior comes from
 * HclCmdActor.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

public class TableActor {
    public class InsertRowPrevActor extends HclCmdActor {
    }

    public class InsertRowNextActor extends HclCmdActor {
    }

    public class InsertColPrevActor extends HclCmdActor {
    }

    public class InsertColNextActor extends HclCmdActor {
    }

    public class RemoveColActor extends HclCmdActor {
    }

    public class RemoveRowActor extends HclCmdActor {
    }
}
