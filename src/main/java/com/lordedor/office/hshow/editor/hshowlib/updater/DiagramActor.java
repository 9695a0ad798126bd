/*
 * Holds updaters for diagram controls; the outer updateView does nothing, and the inner updater
 * reaches the current frame's workspace through the FrameEngine singleton and disables workspace
 * item 1 when the UI is not the phone layout.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;

public class DiagramActor implements IUpdater
{
   public DiagramActor()
    {
    }

    @Override
    public void updateView(IControl control, int flags)
    {
    }

    /**
     * 폰 UI가 아닐 때 작업 영역의 1번 항목 비활성화
     */
    public class DiagramDataDlgUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int flags)
        {
            Workspace workspace = null;

            // Both the engine and its frame are checked, because without either there is no
            // workspace and nothing is changed.
            if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null)
            {
                workspace = FrameEngine.getInstance().getFrame().getWorkspace();
            }

            if (workspace == null)
            {
                return;
            }
            // On phone UI the item is left as it is and is not re-enabled.
            if (FrameEngine.getInstance().getSkin().isPhoneUI())
            {
                return;
            }

            workspace.setEnableItem(1, false);
        }
    }
}
