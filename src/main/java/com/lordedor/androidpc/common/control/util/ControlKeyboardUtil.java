/*
 * Helper queries for keyboard navigation over the control tree: predicates decide from visibility,
 * enabled state and the runtime class's simple name whether a control or container can take focus,
 * index finders locate a given child by reference inside a Linear, Panel, Grid, Row or plain
 * ViewGroup, and getLastFocusedView follows getFocusedView down through container types to the
 * innermost focused view. Matching on getSimpleName means a subclass with another name is not
 * treated like its parent, and renaming a control class changes these answers.
 */
package com.lordedor.androidpc.common.control.util;

import android.view.View;
import android.view.ViewGroup;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IRow;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.container.Container;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.panel.ColDef;
import com.lordedor.androidpc.common.control.panel.CompositeControl;
import com.lordedor.androidpc.common.control.panel.Grid;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.panel.ListGroup;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.panel.Row;
import com.lordedor.androidpc.common.control.widget.Edit;

/**
 * 
 * ControlKeyboardUtil 키보드 핸들러가 로직을 처리하는데 필요한 정보를 얻기 위한 공용함수 모음집
 *
 */
public class ControlKeyboardUtil {
    /**
     * Separators and labels never take focus and an Edit takes it only while editable; any other
     * control with visibility value 0 that is enabled counts as focusable.
     */
    public static boolean isFocusedControl( IControl cTrl ){
        // 컨트롤이 없으면 포커스 불가능
        if( cTrl == null ) return false;
        // 컨트롤이 안보이면 포커스 불가능
        if( cTrl.getControlVisible() != 0 ) return false;
        // 컨트롤이 비활성화면 포커스 불가능
        if( !cTrl.getControlEnabled() ) return false;
        if( cTrl.getClass().getSimpleName().compareTo("Separator") == 0 ) return false;
        if( cTrl.getClass().getSimpleName().compareTo("Label") == 0 ) return false;
        if( cTrl.getClass().getSimpleName().compareTo("Edit") == 0 ){
            return ((Edit)cTrl).getEditable();
        }

        return true;
    }

    /**
     * Unlike isFocusedPanel, this accepts any IView and checks only the class name, not visibility
     * or enabled state.
     */
    public static boolean isFocusedContainer(IView view){
        if(view == null) 
            return false;

        if(view.getClass().getSimpleName().compareTo("Grid") == 0)
            return true;
        if(view.getClass().getSimpleName().compareTo("GroupBox") == 0)
            return true;
        if(view.getClass().getSimpleName().compareTo("Linear") == 0)
            return true;
        if(view.getClass().getSimpleName().compareTo("RadioPanel") == 0)
            return true;
        if(view.getClass().getSimpleName().compareTo("Row") == 0)
            return true;
        if(view.getClass().getSimpleName().compareTo("VertScrollPanel") == 0)
            return true;

        return false;
    }

    /**
     * A Radio qualifies only when it also passes isFocusedControl, so hidden or disabled radios
     * return false.
     */
    public static boolean isRadio( IControl ctrl ){
        if( !isFocusedControl(ctrl ) ) return false;
        if( ctrl.getClass().getSimpleName().compareTo("Radio") != 0 ) return false;
        return true;
    }

    /**
     * Same as isFocusedControl but rejects Radio, so this and isRadio split focusable controls
     * into radios and everything else.
     */
    public static boolean isFocusedControlAndNoRadio( IControl ctrl ){
        if( !isFocusedControl(ctrl) ) return false;
        if( ctrl.getClass().getSimpleName().compareTo("Radio") == 0 ) return false;
        return true;
    }

    public static boolean isFocusedPanel( IControl ctrl ){
        // 컨트롤이 없으면 포커스 불가능
        if( ctrl == null )
            return false;
        // 컨트롤이 안보이면 포커스 불가능
        if( ctrl.getControlVisible() != 0 )
            return false;
        // 컨트롤이 비활성화면 포커스 불가능
        if( !ctrl.getControlEnabled() )
            return false;

        // 패널류만 처리
        if( ctrl.getClass().getSimpleName().compareTo("Grid") == 0 ) return true;
        if( ctrl.getClass().getSimpleName().compareTo("GroupBox") == 0 ) return true;
        if( ctrl.getClass().getSimpleName().compareTo("Linear") == 0 ) return true;
        if( ctrl.getClass().getSimpleName().compareTo("RadioPanel") == 0 ) return true;
        if( ctrl.getClass().getSimpleName().compareTo("Row") == 0 ) return true;
        if( ctrl.getClass().getSimpleName().compareTo("VertScrollPanel") == 0 ) return true;

        return false;
    }

    /**
     * Finds ctrl by reference identity. A result of 0 means either the first child or not found,
     * including a null container or child list, so callers cannot tell those apart; the other
     * index finders below follow the same rule.
     */
    public static int getLinearFocusedControlIndex( Linear linear,  IControl ctrl ){
        if( linear == null ) return 0;
        if( linear.getChildren() == null ) return 0;
        for( int i = 0; i < linear.getChildren().size(); ++i ){
            IControl item = linear.getChild(i);
            if( item != null ){
                if( ctrl == item ) return i;
            }
        }
        return 0;
    }

    /**
     * Iterates up to getCount() after checking getItems() for null.
     */
    public static int getPanelFocusedControlIndex( Panel panel, IControl ctrl ){
        if ( panel == null ) return 0;
        if ( panel.getItems() == null ) return  0;
        for( int i = 0; i < panel.getCount(); ++i ){
            IControl item = panel.getAt(i);
            if( item != null ){
                if( ctrl == item ) return i;
            }
        }
        return 0;
    }

    public static int getGridFocusedControlIndex(Grid grid, IRow row){
        if ( grid == null ) return 0;
        if( grid.getChildren() == null ) return 0;
        for( int i = 0; i < grid.getChildren().size(); ++i ){
            IRow item = grid.getChild(i);
            if( item != null ){
                if( row == item) return i;
            }
        }
        return 0;
    }

    public static int getGridRowFocusedControlIndex( Row row, IControl ctrl ){
        if( row == null ) return 0;
        if( row.getChildren() == null ) return 0;
        for( int i = 0; i < row.getChildren().size(); ++i ){
            IControl item = row.getChildren().get(i);
            if( item != null ){
                if( ctrl == item ) return i;
            }
        }
        return 0;
    }

    /**
     * The index counts every child view, including ones ControlUtil.toControl does not map to a
     * control, so it is a view position rather than a control count.
     */
    public static int getVerticalScrollFocusedControlIndex( ViewGroup panel, IControl ctrl ){
        if ( panel == null ) return 0;
        for( int i = 0; i < panel.getChildCount(); ++i ){
            View view = panel.getChildAt(i);
            IControl item = ControlUtil.toControl(view);
            if( item != null ){
                if( ctrl == item ) return i;
            }
        }
        return 0;
    }

    /**
     * Starts from the direct focused view and descends while the current view is one of the listed
     * container types. The loop ends on null, on a view of none of those types, or when a step
     * returns the same view as the previous step: if A focuses B and B reports itself, the first
     * step yields B, the second yields B again and the result is B.
     */
    public static IView getLastFocusedView( IView view ){
        if( view == null ) return null;

        IView lastFocusedView = view.getFocusedView();

        IView preview = null;
        // The null test binds only to the first term, but for null every instanceof is false, so a
        // null view still ends the loop.
        while( lastFocusedView != null && lastFocusedView instanceof Container
                || lastFocusedView instanceof Panel
                || lastFocusedView instanceof CompositeControl
                || lastFocusedView instanceof ColDef
                || lastFocusedView instanceof ListGroup
                || lastFocusedView instanceof Linear
                || lastFocusedView instanceof Grid
                || lastFocusedView instanceof Row
                || lastFocusedView instanceof GroupBox
                || lastFocusedView instanceof Workspace.PortraitPopup){
            lastFocusedView = lastFocusedView.getFocusedView();
            // 자기 자신을 포커스 뷰로 돌려주면 중단
            if (preview != null && preview == lastFocusedView)
                break;
            preview = lastFocusedView;
        }

        return lastFocusedView;
    }
}
