package com.lordedor.office.hcell.editor.hcelllib.updator;

/**
 * The row and column updaters add nothing. All enable and UI logic comes from HclUpdater.
 */
public class TableActor {
    public class InsertRowPrevUpdater extends HclUpdater { // 이전 행 삽입

    }

    public class InsertRowNextUpdater extends HclUpdater { // 다음 행 삽입

    }

    public class InsertColPrevUpdater extends HclUpdater { // 이전 열 삽입

    }

    public class InsertColNextUpdater extends HclUpdater { // 다음 열 삽입

    }

    public class RemoveColUpdater extends HclUpdater { // 열 삭제

    }

    public class RemoveRowUpdater extends HclUpdater {  // 행 삭제
        
    }
}
