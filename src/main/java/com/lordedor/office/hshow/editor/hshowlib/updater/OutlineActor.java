/*
 * Collects the outline-view updaters as inner HslIsEnabled subclasses. None declares members, so
 * all behavior is inherited, and since none is static, each needs an OutlineActor instance to
 * construct.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

public class OutlineActor {

    public class OutlineRemoveSlideUpdater extends HslIsEnabled {}

    public class CollapseUpdater extends HslIsEnabled {}
    public class CollapseAllUpdater extends HslIsEnabled {}
    public class ExpandUpdater extends HslIsEnabled {}
    public class ExpandAllUpdater extends HslIsEnabled {}

    public class PromoteUpdater extends HslIsEnabled {}
    public class DemoteUpdater extends HslIsEnabled {}

    public class OutlineMoveUpUpdater extends HslIsEnabled {}
    public class OutlineMoveDownUpdater extends HslIsEnabled {}

    public class OutlineShowTextFormattingUpdater extends HslIsEnabled {}
}
