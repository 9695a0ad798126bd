/*
 * Holds updaters for file-tab commands; most are empty HslIsEnabled subclasses enabled purely
 * through the map, while the password, send and print updaters decide enabling from the document
 * path, new-file state and print restriction. The outer updateView does nothing.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.util.ActivityUtil;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class FileActor implements IUpdater
{
    public FileActor()
    {
    }

    @Override
    public void updateView(IControl control, int flags)
    {
    }

    /** 파일탭 - 열기 대화상자 */
    public class OpenDlgUpdater extends HslIsEnabled
    {
    }

    /** 파일탭 - 저장 대화상자 */
    public class SaveDlgUpdater extends HslIsEnabled
    {
    }

    /** 파일탭 - 다른이름으로 저장 대화상자 */
    public class SaveAsDlgUpdater extends HslIsEnabled
    {
    }

    /** 파일탭 - 다른이름으로 PDF파일 저장 대화상자 */
    public class SaveAsPDFDlgUpdater extends HslIsEnabled
    {
    }

    /** 파일탭 - 문서정보 대화상자 */
    public class DocInfoDlgUpdater extends HslIsEnabled
    {
    }

    /** 쓰기 암호 설정 */
    public class DocPasswordDlgUpdater extends HslIsEnabled
    {
        @Override
        public void updateUI(IControl control)
        {
            Context viewContext = control.getViewContext();

            if (viewContext == null)
            {
                return;
            }

            HShow hShow = (HShow) viewContext;

            String path = hShow.getDocumentPath();

            // A null or empty path returns without touching the enabled state the base has just
            // set.
            if (path == null || path.isEmpty() == true)
            {
                return;
            }

            // Without a dot, lastIndexOf gives -1, so the whole path is taken as the extension;
            // for example "deck.PPTX" becomes "pptx" and enables the command.
            int pos = path.lastIndexOf('.');
            String ext = path.substring(pos + 1);

            ext = ext.toLowerCase();
            if (ext.equals("pptx") == true || ext.equals("show") == true
                    || ext.equals("htheme") == true || ext.equals("thmx") == true)
            {
                control.setControlEnabled(true);
            }
            else
            {
                control.setControlEnabled(false);
            }
        }
    }

    /** 파일 첨부로 보내기 */
    public class SendFileDlgUpdater extends HslIsEnabled { // 파일로 보내기
        @Override
        public void updateView(IControl control, int flags) {
            // Only a full update (flags 0) re-evaluates this command; any update with flags set
            // leaves it as it is.
            if (flags != 0) {
                return;
            }

            Context viewContext = control.getViewContext();

            if(viewContext == null)
            {
                return;
            }

            HShow HShow = (HShow) viewContext;

            // Enabled only for a document that is not new; this override skips the base init,
            // progress and map checks.
            if (HShow.isNewFile() == false)
            {
                control.setControlEnabled(true);
            }
            else
            {
                control.setControlEnabled(false);
            }
        }
    }

    /** 파일탭 - 슬라이드 쇼 페이지 설정 대화상자 */
    public class SetupPageDlgUpdater extends HslIsEnabled
    {
    }

    /** 파일탭 - 인쇄 */
    public class PrintDlgUpdater extends HslIsEnabled
    {
        @Override
        public void updateView(IControl control, int flags)
        {
            if ((flags & 0) != 0)
            {
                return;
            }

            Context viewContext = control.getViewContext();

            if (viewContext == null)
            {
                return;
            }

            HShow HShow = (HShow) viewContext;

            // Enabled unless ActivityUtil reports printing as restricted for this HShow; the base
            // checks do not run here.
            control.setControlEnabled(!ActivityUtil.isPrintRestricted(HShow));
        }
    }

} //FileActor
