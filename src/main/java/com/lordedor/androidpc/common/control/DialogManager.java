/*
 * Tracks open dialogs in a stack whose top is the current dialog, plus a reserved focus view and a
 * list of dialogs whose show at a location is deferred. pushDialog adds a dialog and removes
 * keyboard focus from the others, and popDialog removes a dialog from any depth. holdOnShow queues
 * dialogs, and continueShow replays the queue and empties it. After destroy the stack is null, and
 * every stack method returns early or reports none.
 */
package com.lordedor.androidpc.common.control;

import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.util.DebugLog;

import java.util.ArrayList;
import java.util.Stack;

public class DialogManager {
	private View reservedRequestFocusView = null;
	private ArrayList<Dialog> holdOnShowAtLocationDialogs = null;
    private Stack<Dialog> dialogs = new Stack<Dialog>();

    public Stack<Dialog> getDialogs()
	{
		return dialogs;
	}

    public void destroy()
	{
        DebugLog.d("Control", "DialogManager::destroy call !!!");

        clearDialogs();
		this.dialogs = null;
		reservedRequestFocusView = null;
		if (holdOnShowAtLocationDialogs != null)
		{
			holdOnShowAtLocationDialogs.clear();
			holdOnShowAtLocationDialogs = null;
		}
	}

	// 오픈된 다이얼로그를 초기화리스트로 모두닫기.
	public void clearDialogs()
	{
        if (dialogs == null)
        {
            return;
        }

        // Destroys from a copy so the loop stays valid if a dialog's destroy changes the stack;
        // the stack is then emptied either way.
        Stack<Dialog> tempDialogs = (Stack<Dialog>)dialogs.clone();

        for (Dialog dialog : tempDialogs)
		{
			dialog.destroy();
		}
		dialogs.clear();

        tempDialogs.clear();
	}

	// popup Open >> Stack 에 push
	public void pushDialog(Dialog dialog)
	{
        if (dialogs == null || dialog == null)
        {
            return;
        }

		// A dialog already in the stack keeps its position instead of moving to the top, but the
		// others still lose focus.
		if (dialogs.contains(dialog) == false)
		{
			dialogs.push(dialog);
		}
		setUnFocusedDialog(dialog);
	}

	// popup 종료 >> Stack 에서 pop
	// 최상단이 아닌 다이얼로그는 list를 찾아서 삭제해 준다.
	public void popDialog(Dialog dialog)
	{
        if (dialogs == null)
        {
            return;
        }

		if (dialogs.empty() == true)
			return;

		// When the dialog is below the top, each later entry shifts down one slot and the
		// duplicated top is popped. Example: removing B from [A, B, C] gives [A, C, C] after the
		// loop, then [A, C]; a dialog not in the stack leaves it unchanged.
		if ((dialogs.peek()).equals(dialog) == false)
		{
			int maxDlgCount = dialogs.size();
			boolean startChanging = false;
			for (int i = 0; i < maxDlgCount; i++)
			{
				Dialog dlg = dialogs.get(i);
				if (startChanging == true)
				{
					dialogs.set(i - 1, dlg);
				}
				else
				{
					if (dlg.equals(dialog) == true)
					{
						startChanging = true;
					}
				}
			}
			if (startChanging == false)
			{
				return;
			}
		}
		dialogs.pop();
	}

	// 현재 포커스 가지고 있는 다이얼로그 반환
	public Dialog getCurrentDialog()
	{
        if (dialogs == null)
        {
            return null;
        }

        if (dialogs.empty() == true)
		{
			return null;
		}

		return dialogs.peek();
	}
	
	public boolean hasDialog()
	{
	    if (dialogs == null)
        {
            return false;
        }

	    return dialogs.empty() ? false : true;
	}

	public boolean hasDialogByFormId(int formId)
	{
	    return getDialog(formId) != null ? true : false;
	}

	public Dialog getDialog(int formId)
	{
        // Id 0 never matches, so hasDialogByFormId(0) is false.
        if (formId == 0)
        {
            return null;
        }

        if (dialogs != null)
        {
            for (Dialog dialog : dialogs)
            {
                if (dialog.getFormId() == formId)
                {
                    return dialog;
                }
            }
        }
		
		return null;
	}

	public Dialog getDialog(int posX, int PosY, Dialog except)
	{
		if (dialogs != null)
		{
			// Iteration runs from the bottom of the stack, so the oldest dialog containing the
			// point wins. Bounds are half-open: a dialog at x 100 with width 50 covers x 100 to
			// 149.
			for (Dialog dialog : dialogs)
			{
				if (except != null && except.equals(dialog) == true)
				{
					continue;
				}

		        int popupStartX = dialog.getAbsolutePositionX();
		        int popupEndX = popupStartX + dialog.getContentView().getWidth();

		        if (posX >= popupStartX && popupEndX > posX)
				{
		            int popupStartY = dialog.getAbsolutePositionY();
					int popupEndY = popupStartY + dialog.getContentView().getHeight();

		            if (PosY >= popupStartY && popupEndY > PosY)
					{
						return dialog;
					}
				}
			}
		}

		return null;
	}

	
	public View getReservedRequestFocus()
	{
		return reservedRequestFocusView;
	}

	public void setReservedRequestFocus(View reservedRequestFocus)
	{
		reservedRequestFocusView = reservedRequestFocus;
	}

	public void holdOnShow(Dialog dialog)
	{
        if (holdOnShowAtLocationDialogs == null)
        {
            holdOnShowAtLocationDialogs = new ArrayList<Dialog>();
        }

		if (holdOnShowAtLocationDialogs.indexOf(dialog) >= 0)
		{
			return;
		}

		holdOnShowAtLocationDialogs.add(dialog);
	}

	public void continueShow()
	{
        if (holdOnShowAtLocationDialogs == null)
        {
            return;
        }

		// Each held dialog resumes in the order it was held. The list is then cleared, so a later
		// continueShow does nothing until holdOnShow runs again.
		for (Dialog dialog : holdOnShowAtLocationDialogs)
		{
            if (dialog != null)
            {
                dialog.continueShowAtLocation();
            }
		}

		holdOnShowAtLocationDialogs.clear();
	}
	
    public boolean isShowModalDialogs() {
        if (null == dialogs) {
            return false;
        }
        
        for (Dialog dialog : dialogs) {
            if (null != dialog && true == dialog.isModal()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 지정 다이얼로그를 제외한 다른 다이얼로그의 포커스 해제
     * */
    public void setUnFocusedDialog(Dialog focusedDlg) 
    {
        if (null == focusedDlg) 
        {
            return;
        }
        if (null == dialogs) 
        {
            return;
        }
        
        for (Dialog dialog : dialogs ) 
        {
            if (null != dialog && dialog != focusedDlg )
            {
                dialog.setKeyboardFocus(false);
            }
        }
    }
}
