/*
 * Static helpers that translate between the control wrappers and their Android views, and read or
 * change checked state. toView unwraps a control, container or frame into its native widget and
 * passes raw views through, while toControl goes the other way through the widget's owner. The
 * radio helpers work through the radio's parent and reach its siblings only when that parent is a
 * RadioPanel.
 */
package com.lordedor.androidpc.common.control;

import android.view.View;

import com.lordedor.androidpc.common.control.container.Container;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.panel.RadioPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Tab;

public class ControlUtil {

	/**
	 * Returns the position of the first checked radio in the same RadioPanel as the given one, so
	 * the argument only picks the group. A parent that is not a RadioPanel, or a group with none
	 * checked, gives -1. Example: three radios with only the third checked returns 2.
	 */
	public static int getSelectedRadioIndex(Radio radio) {
		IControl mgr = (IControl) radio.getParentView();
		int idx = -1;

		if (mgr instanceof RadioPanel) {
			int count = ((RadioPanel) mgr).getCount();
			for (int i = 0; i < count; i++) {
				Radio radioAt = (Radio) ((RadioPanel) mgr).getAt(i);
				if (radioAt.getControlChecked())
					return i;
			}
		}
		return idx;
	}

	/**
	 * Calls toggle on the native widget of the radio at index in the same RadioPanel, so index
	 * must lie within the panel's count; nothing happens when the parent is not a RadioPanel.
	 */
	public static void setSelectedRadio(Radio radio, int index) {
		IControl mgr = (IControl) radio.getParentView();

		if (mgr instanceof RadioPanel) {
			((Radio.RadioImpl) ((Radio) ((RadioPanel) mgr).getAt(index))
					.getNativeWidget()).toggle();
		}
	}

    public static View toView(IView viewObj)
    {
        if (viewObj == null)
        {
            return null;
        }

        // Control is tested before Container and Frame, and raw View last, so a wrapper yields its
        // native widget rather than itself.
        if (viewObj instanceof Control)
        {
            return ((Control) viewObj).getNativeWidget();
        }
        if (viewObj instanceof Container)
        {
            return ((Container) viewObj).getNativeWidget();
        }
        if (viewObj instanceof Frame)
        {
            return ((Frame) viewObj).getNativeWidget();
        }

        if (viewObj instanceof View)
        {
            return (View) viewObj;
        }

        return null;
    }

    public static View toView(IControl ctrlObj)
    {
        if (ctrlObj == null)
        {
            return null;
        }

        if (ctrlObj instanceof Control)
        {
            return ((Control) ctrlObj).getNativeWidget();
        }

        if (ctrlObj instanceof View)
        {
            return (View) ctrlObj;
        }

        return null;
    }

    public static IControl toControl(View viewObj)
    {
        if (viewObj == null)
        {
            return null;
        }

        // A widget view is mapped to its owner; panels inside a Tab, GroupBox or ListContainer are
        // replaced by that outer control, so callers get the composite and not its inner panel.
        if (viewObj instanceof IControl.IWidget)
        {
            IControl owner = ((IControl.IWidget) viewObj).getOwner();
            if (owner instanceof Tab.TabPanel)
            {
                return ((Tab.TabPanel) owner).getTab();
            }
            if (owner instanceof GroupBox.GroupBoxPanel)
            {
                return ((GroupBox.GroupBoxPanel) owner).getGroupBox();
            }
            if (owner instanceof ListContainer.ListContainerPanel)
            {
                return ((ListContainer.ListContainerPanel) owner).getListContainer();
            }
            return owner;
        }
        if (viewObj instanceof IControl)
        {
            return (IControl) viewObj;
        }

        return null;
    }

    /**
     * Checked state of a Check (on state only), Radio or toggle Button; any other control gives
     * false.
     */
    public static boolean isChecked(IControl control)
    {
        if (control instanceof Check)
        {
            return ((Check) control).getControlChecked() == Check.CHECK_ON_STATE;
        }
        if (control instanceof Radio)
        {
            return ((Radio) control).getControlChecked();
        }
        if (control instanceof Button)
        {
            return ((Button) control).getChecked();
        }
        return false;
    }
}
