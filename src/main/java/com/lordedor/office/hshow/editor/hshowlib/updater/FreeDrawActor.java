/*
 * Holds updaters for the free-drawing tool buttons. Each overrides updateView to read the drawing
 * state straight from the HShow view context, so the HslIsEnabled init, progress and map checks do
 * not apply. Mode buttons are made toggles and checked for the active free-draw mode, and shape
 * detection is enabled only in mode 1. Clear, undo and redo follow the shape and history counts,
 * and previous and next follow canChangePage. The outer updateView does nothing.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class FreeDrawActor implements IUpdater
{
    public FreeDrawActor()
    {
    }

    @Override
    public void updateView(IControl control, int flags)
    {
    }

    /** 도구탭 - 펜 */
    public class FreeDrawPenUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int flags)
        {
            if ((flags & 0) != 0)
            {
                if ((flags & 0x400) != 0)
                {
                    return;
                }
            }

            // A null control returns here; any control that is not a Button throws
            // ClassCastException at the cast.
            Button button = (Button) control;
            if (button == null)
            {
                return;
            }

            // Toggle mode is switched on once, before the checked state is applied; later updates
            // find it already set.
            if (button.getToggle() == false)
            {
                button.setToggle(true);
            }

            Context viewContext = control.getViewContext();

            if (viewContext == null)
            {
                return;
            }

            HShow hshow = (HShow) viewContext;

            // Checked only while the mode is 1; in mode 2 the move button is checked instead, so
            // the two never show checked together.
            button.setChecked(hshow.getFreeDrawMode() == 1);
        }
    }

    /** 도구탭 - 이동 */
    public class FreeDrawMoveUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int flags)
        {
            if ((flags & 0) != 0)
            {
                if ((flags & 0x400) != 0)
                {
                    return;
                }
            }

            Button button = (Button) control;
            if (button == null)
            {
                return;
            }

            if (button.getToggle() == false)
            {
                button.setToggle(true);
            }

            Context viewContext = control.getViewContext();

            if (viewContext == null)
            {
                return;
            }

            HShow hshow = (HShow) viewContext;

            // Checked only in mode 2; any other mode, for example 1, clears it.
            button.setChecked(hshow.getFreeDrawMode() == 2);
        }
    }

    /** 도구탭 - 지우개 */
    public class FreeDrawEraserUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int flags)
        {
            Button button = (Button) control;
            if (button == null)
            {
                return;
            }

            // Disabled on every update, regardless of flags or drawing state.
            button.setEnabled(false); // disable
        }
    }

    /** 도구탭 - 형태 그리기 */
    public class FreeDrawDetectShapesUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int flags)
        {
            if ((flags & 0) != 0)
            {
                if ((flags & 0x400) != 0)
                {
                    return;
                }
            }

            Button button = (Button) control;
            if (button == null)
            {
                return;
            }

            if (button.getToggle() == false)
            {
                button.setToggle(true);
            }

            Context viewContext = control.getViewContext();

            if (viewContext == null)
            {
                return;
            }

            HShow hshow = (HShow) viewContext;

            // Shape detection can be changed only in mode 1, the mode the pen button checks; its
            // checked state still mirrors isFreeDrawShapeDetectMode while disabled.
            if (hshow.getFreeDrawMode() != 1)
            {
                button.setEnabled(false);
            }
            else
            {
                button.setEnabled(true);
            }

            button.setChecked(hshow.isFreeDrawShapeDetectMode());
        }
    }

    /** 도구탭 - 초기화 */
    public class FreeDrawDeleteAllUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int flags)
        {
            if ((flags & 0) != 0)
            {
                if ((flags & 0x400) != 0)
                {
                    if ((flags & 2) != 0)
                    {
                        return;
                    }
                }
            }

            Button button = (Button) control;
            if (button == null)
            {
                return;
            }

            Context viewContext = control.getViewContext();
            if (viewContext == null)
            {
                return;
            }

            HShow hshow = (HShow) viewContext;
            // A count of zero or less disables clearing; for example, 3 shapes enable it.
            if (hshow.getFreeDrawAllShapeCount() <= 0)
            {
                button.setEnabled(false);
            }
            else
            {
                button.setEnabled(true);
            }
        }
    }

    /** 도구탭 - 뒤로가기 */
    public class FreeDrawUndoUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int flags)
        {
            if ((flags & 0) != 0)
            {
                if ((flags & 0x400) != 0)
                {
                    if ((flags & 2) != 0)
                    {
                        return;
                    }
                }
            }

            Button button = (Button) control;
            if (button == null)
            {
                return;
            }

            Context viewContext = control.getViewContext();
            if (viewContext == null)
            {
                return;
            }

            HShow hshow = (HShow) viewContext;
            // Enabled only while at least one free-draw undo step exists; a count of 0 disables
            // it.
            button.setControlEnabled(hshow.getFreeDrawUndoCount() > 0);
        }
    }

    /** 도구탭 - 앞으로가기 */
    public class FreeDrawRedoUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int flags)
        {
            if ((flags & 0) != 0)
            {
                if ((flags & 0x400) != 0)
                {
                    if ((flags & 2) != 0)
                    {
                        return;
                    }
                }
            }

            Button button = (Button) control;
            if (button == null)
            {
                return;
            }

            Context viewContext = control.getViewContext();
            if (viewContext == null)
            {
                return;
            }

            HShow hshow = (HShow) viewContext;
            // Enabled only while the free-draw redo count is positive.
            button.setControlEnabled(hshow.getFreeDrawRedoCount() > 0);
        }
    }

    /** 이전 슬라이드 - 그리기 여부 관계없이 사용 가능 */
    public class FreeDrawPrevUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int flags)
        {
            if ((flags & 0) != 0)
            {
                if ((flags & 0x400) != 0)
                {
                    if ((flags & 0x800) != 0)
                    {
                        return;
                    }
                }
            }

            Button button = (Button) control;
            if (button == null)
            {
                return;
            }

            Context viewContext = control.getViewContext();
            if (viewContext == null)
            {
                return;
            }

            HShow hshow = (HShow) viewContext;
            // canChangePage(false) decides the previous-slide button and canChangePage(true) the
            // next one, so the two are enabled independently of each other and of the drawing
            // mode.
            button.setEnabled(hshow.canChangePage(false));
        }
    }

    /** 다음 슬라이드  - 그리기 여부 관계없이 사용 가능 */
    public class FreeDrawNextUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int flags)
        {
            if ((flags & 0) != 0)
            {
                if ((flags & 0x400) != 0)
                {
                    if ((flags & 0x800) != 0)
                    {
                        return;
                    }
                }
            }

            Button button = (Button) control;
            if (button == null)
            {
                return;
            }

            Context viewContext = control.getViewContext();
            if (viewContext == null)
            {
                return;
            }

            HShow hshow = (HShow) viewContext;
            // Enabling is recomputed on every update, whatever the drawing mode or shape count.
            button.setEnabled(hshow.canChangePage(true));
        }
    }
}
