package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

/**
 * Actors for the border controls of the cell format workspace panel. Most of them read the line
 * style list and the border color button. They then write edge keys into item set 23041 of a 1098
 * parameter set and apply action 53889.
 */
public class CellFormatActor {
    public class BorderOutSideBtnActor implements IActor {
        /**
         * Live preview is not supported here. Like run(Context, Command), this returns false and
         * does nothing, in every actor of this class.
         */
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        /**
         * The control must be a Button, or the cast throws ClassCastException. Every path returns
         * false, including after a successful apply, so the result does not tell whether anything
         * changed.
         */
        @Override
        public boolean run(IControl control) {
            Button button = (Button)control;
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            } else {
                // If action 53889 is missing, or isDefault rejects the parameter set, nothing is
                // written and the press is ignored.
                HclAppAction action = activity.mHclViewLayout.getAction(53889);
                if (action == null) {
                    return false;
                } else {
                    HncParameterSet paramSet = new HncParameterSet(1098);
                    if (!action.isDefault(paramSet)) {
                        return false;
                    } else {
                        // All edge keys below are written to this item set, while action.apply
                        // takes the outer paramSet.
                        HncParameterSet borderSet = paramSet.getItemSet(23041);
                        if (borderSet == null) {
                            return false;
                        } else {
                            paramSet.setInt(23076, 2, 1);
                            StringManager stringManager = FrameEngine.getInstance().getStringManager();
                            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
                            Context context = button.getContext();
                            TabItem tabItem = workspaceItem.findWorkspaceItemTab().getSelectedTabItem();
                            // Requires the line-type and border-type panels to be on the selected
                            // tab. The lookups below are dereferenced without null checks.
                            IControl lineTypeControl = (IControl)tabItem.findById(stringManager.getIdByString(context, "{IDC_WS_BorderLineType}"));
                            IControl borderTypeControl = (IControl)tabItem.findById(stringManager.getIdByString(context, "{IDC_WS_BorderType}"));
                            int leftId = borderTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_BTN_Left}")).getViewId();
                            int rightId = borderTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_BTN_Right}")).getViewId();
                            int topId = borderTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_BTN_Top}")).getViewId();
                            int bottomId = borderTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_BTN_Bottom}")).getViewId();
                            int styleListId = lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_LIST_BorderStyle}")).getViewId();
                            Button leftButton = (Button)borderTypeControl.findById(leftId);
                            Button rightButton = (Button)borderTypeControl.findById(rightId);
                            Button topButton = (Button)borderTypeControl.findById(topId);
                            Button bottomButton = (Button)borderTypeControl.findById(bottomId);
                            List styleList = (List)lineTypeControl.findById(styleListId);
                            // List index 0 clears all four outer edges. Any other index checks all
                            // four, including -1 for no selection.
                            if (styleList.getSelectedIndex() == 0) {
                                leftButton.setChecked(false);
                                rightButton.setChecked(false);
                                topButton.setChecked(false);
                                bottomButton.setChecked(false);
                            } else {
                                leftButton.setChecked(true);
                                rightButton.setChecked(true);
                                topButton.setChecked(true);
                                bottomButton.setChecked(true);
                            }

                            // No selection (-1) falls back to style 1, so a press with nothing
                            // chosen still draws the edges.
                            int style = styleList.getSelectedIndex();
                            if (style < 0) {
                                style = 1;
                            }

                            ColorButton colorButton = (ColorButton)lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_COLORBTN_BorderColor}"));
                            // Worked example: 0xFF112233 becomes 0x00332211. Blue moves to the
                            // high byte, red to the low byte, green stays, and alpha is dropped.
                            int color = colorButton.getColor();
                            // Property 103 takes the color with red and blue swapped.
                            activity.mHclViewLayout.propertyHost.setProperty(103,
                                    (color >> 0 & 0xff) << 16 | (color >> 16 & 0xff | (color >> 8 & 0xff) << 8));
                            // Property 103 gets the swapped value above. The edge color keys get
                            // getRGBColor's result for the same button color.
                            int rgbColor = CellFormatActor.this.getRGBColor(colorButton.getColor());
                            // Each edge uses three keys: a style key, a color key 16 above it and
                            // a flag key 256 above it. For example, top is 16403, 16419 and 16659.
                            // All four flags are set to 1 even when an edge's style is written as
                            // 0.
                            borderSet.setInt(16659, 2, 1);
                            borderSet.setInt(16660, 2, 1);
                            borderSet.setInt(16661, 2, 1);
                            borderSet.setInt(16662, 2, 1);
                            // The checked states were just set from the list, so every edge gets
                            // the same value: the style, or 0 when index 0 cleared them. The keys
                            // are top 16403, left 16404, bottom 16405 and right 16406.
                            if (topButton.getChecked()) {
                                borderSet.setInt(16403, 4, style);
                            } else {
                                borderSet.setInt(16403, 4, 0);
                            }

                            if (leftButton.getChecked()) {
                                borderSet.setInt(16404, 4, style);
                            } else {
                                borderSet.setInt(16404, 4, 0);
                            }

                            if (bottomButton.getChecked()) {
                                borderSet.setInt(16405, 4, style);
                            } else {
                                borderSet.setInt(16405, 4, 0);
                            }

                            if (rightButton.getChecked()) {
                                borderSet.setInt(16406, 4, style);
                            } else {
                                borderSet.setInt(16406, 4, 0);
                            }

                            // All four edge colors are written, even for edges cleared to style 0.
                            borderSet.setUInt(16419, 8, rgbColor);
                            borderSet.setUInt(16420, 8, rgbColor);
                            borderSet.setUInt(16421, 8, rgbColor);
                            borderSet.setUInt(16422, 8, rgbColor);
                            // Applied once, after every key is set. The button states were changed
                            // before this call and nothing here reverts them.
                            action.apply(paramSet);
                            return false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as BorderOutSideBtnActor, but for the two inner lines. Hinside maps to style
     * 16402, color 16418 and flag 16658; Vinside maps to 16401, 16417 and 16657.
     */
    public class BorderInSideBtnActor implements IActor {
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            Button button = (Button)control;
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            } else {
                HclAppAction action = activity.mHclViewLayout.getAction(53889);
                if (action == null) {
                    return false;
                } else {
                    HncParameterSet paramSet = new HncParameterSet(1098);
                    if (!action.isDefault(paramSet)) {
                        return false;
                    } else {
                        HncParameterSet borderSet = paramSet.getItemSet(23041);
                        if (borderSet == null) {
                            return false;
                        } else {
                            paramSet.setInt(23076, 2, 1);
                            StringManager stringManager = FrameEngine.getInstance().getStringManager();
                            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
                            Context context = button.getContext();
                            TabItem tabItem = workspaceItem.findWorkspaceItemTab().getSelectedTabItem();
                            IControl lineTypeControl = (IControl)tabItem.findById(stringManager.getIdByString(context, "{IDC_WS_BorderLineType}"));
                            IControl borderTypeControl = (IControl)tabItem.findById(stringManager.getIdByString(context, "{IDC_WS_BorderType}"));
                            int hInsideId = borderTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_BTN_Hinside}")).getViewId();
                            int vInsideId = borderTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_BTN_Vinside}")).getViewId();
                            int styleListId = lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_LIST_BorderStyle}")).getViewId();
                            Button hInsideButton = (Button)borderTypeControl.findById(hInsideId);
                            Button vInsideButton = (Button)borderTypeControl.findById(vInsideId);
                            List styleList = (List)lineTypeControl.findById(styleListId);
                            // Index 0 unchecks both inner buttons. Any other index, including -1,
                            // checks both.
                            if (styleList.getSelectedIndex() == 0) {
                                hInsideButton.setChecked(false);
                                vInsideButton.setChecked(false);
                            } else {
                                hInsideButton.setChecked(true);
                                vInsideButton.setChecked(true);
                            }

                            // No selection (-1) falls back to style 1.
                            int style = styleList.getSelectedIndex();
                            if (style < 0) {
                                style = 1;
                            }

                            ColorButton colorButton = (ColorButton)lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_COLORBTN_BorderColor}"));
                            int color = colorButton.getColor();
                            // Property 103 takes the color with red and blue swapped.
                            activity.mHclViewLayout.propertyHost.setProperty(103,
                                    (color >> 0 & 0xff) << 16 | (color >> 16 & 0xff | (color >> 8 & 0xff) << 8));
                            int rgbColor = CellFormatActor.this.getRGBColor(colorButton.getColor());
                            borderSet.setInt(16658, 2, 1);
                            borderSet.setInt(16657, 2, 1);
                            if (hInsideButton.getChecked()) {
                                borderSet.setInt(16402, 4, style);
                            } else {
                                borderSet.setInt(16402, 4, 0);
                            }

                            if (vInsideButton.getChecked()) {
                                borderSet.setInt(16401, 4, style);
                            } else {
                                borderSet.setInt(16401, 4, 0);
                            }

                            borderSet.setUInt(16418, 8, rgbColor);
                            borderSet.setUInt(16417, 8, rgbColor);
                            action.apply(paramSet);
                            return false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Toggles a single inner line using keys 16402, 16418 and 16658. These are the same keys
     * BorderInSideBtnActor uses for its Hinside button.
     */
    public class BorderVInsideBtnActor implements IActor {
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            Button button = (Button)control;
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            } else {
                HclAppAction action = activity.mHclViewLayout.getAction(53889);
                if (action == null) {
                    return false;
                } else {
                    HncParameterSet paramSet = new HncParameterSet(1098);
                    if (!action.isDefault(paramSet)) {
                        return false;
                    } else {
                        HncParameterSet borderSet = paramSet.getItemSet(23041);
                        if (borderSet == null) {
                            return false;
                        } else {
                            paramSet.setInt(23076, 2, 1);
                            StringManager stringManager = FrameEngine.getInstance().getStringManager();
                            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
                            Context context = button.getContext();
                            TabItem tabItem = workspaceItem.findWorkspaceItemTab().getSelectedTabItem();
                            IControl lineTypeControl = (IControl)tabItem.findById(stringManager.getIdByString(context, "{IDC_WS_BorderLineType}"));
                            int styleListId = lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_LIST_BorderStyle}")).getViewId();
                            List styleList = (List)lineTypeControl.findById(styleListId);
                            ColorButton colorButton = (ColorButton)lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_COLORBTN_BorderColor}"));
                            int color = colorButton.getColor();
                            // Property 103 takes the color with red and blue swapped.
                            activity.mHclViewLayout.propertyHost.setProperty(103,
                                    (color >> 0 & 0xff) << 16 | (color >> 16 & 0xff | (color >> 8 & 0xff) << 8));
                            // currentStyle and currentColor are read before any write to borderSet
                            // in this call. They therefore hold what the set contained after
                            // isDefault.
                            int style = styleList.getSelectedIndex();
                            int currentStyle = borderSet.getInt(16402);
                            int currentColor = borderSet.getUInt(16418);
                            int rgbColor = CellFormatActor.this.getRGBColor(colorButton.getColor());
                            // The button becomes checked when a non-zero style is chosen and
                            // either the style or the color differs from what the edge already
                            // has. Pressing again with the same style and color unchecks it and
                            // clears the edge. Example: current style 2, list index 2 and the same
                            // color give unchecked, so style 0 is written. Index -1 becomes style
                            // 1 but leaves the checked state as it was.
                            if (style != 0 && (style != currentStyle || rgbColor != currentColor)) {
                                if (style < 0) {
                                    style = 1;
                                } else {
                                    button.setChecked(true);
                                }
                            } else {
                                button.setChecked(false);
                            }

                            borderSet.setInt(16658, 2, 1);
                            // The written style follows the button's checked state, not the list
                            // alone. An index of -1 on a checked button writes style 1.
                            if (button.getChecked()) {
                                borderSet.setInt(16402, 4, style);
                            } else {
                                borderSet.setInt(16402, 4, 0);
                            }

                            // The color key is written even when the edge is cleared to style 0.
                            borderSet.setUInt(16418, 8, rgbColor);
                            action.apply(paramSet);
                            return false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Every method returns false without acting. The border color button's value is changed by
     * BorderColorPickActor and BorderColorPickNormarActor instead.
     */
    public class BorderColorBtnActor implements IActor {
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            return false;
        }
    }

    /**
     * Resets all eight edge color keys, 16417 to 16424, to 0 and sets their flag keys, 16657 to
     * 16664, to 1. No style key is touched, so edge visibility stays as it was.
     */
    public class BorderColorPickNormarActor implements IActor {
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            } else {
                HclAppAction action = activity.mHclViewLayout.getAction(53889);
                if (action == null) {
                    return false;
                } else {
                    HncParameterSet paramSet = new HncParameterSet(1098);
                    if (!action.isDefault(paramSet)) {
                        return false;
                    } else {
                        HncParameterSet borderSet = paramSet.getItemSet(23041);
                        if (borderSet == null) {
                            return false;
                        } else {
                            paramSet.setInt(23076, 2, 1);
                            StringManager stringManager = FrameEngine.getInstance().getStringManager();
                            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
                            // The control must be a Button; only its Context is used.
                            Context context = ((Button)control).getContext();
                            borderSet.setInt(16658, 2, 1);
                            borderSet.setUInt(16418, 8, 0);
                            borderSet.setInt(16657, 2, 1);
                            borderSet.setUInt(16417, 8, 0);
                            borderSet.setInt(16659, 2, 1);
                            borderSet.setUInt(16419, 8, 0);
                            borderSet.setInt(16660, 2, 1);
                            borderSet.setUInt(16420, 8, 0);
                            borderSet.setInt(16661, 2, 1);
                            borderSet.setUInt(16421, 8, 0);
                            borderSet.setInt(16662, 2, 1);
                            borderSet.setUInt(16422, 8, 0);
                            borderSet.setInt(16663, 2, 1);
                            borderSet.setUInt(16423, 8, 0);
                            borderSet.setInt(16664, 2, 1);
                            borderSet.setUInt(16424, 8, 0);
                            // Applied before the color button and property 103 are updated. The
                            // panel shows black only after the 0 colors were passed to the action.
                            action.apply(paramSet);
                            ColorButton colorButton = (ColorButton)workspaceItem.findById(workspaceItem.findById(stringManager.getIdByString(context, "{IDC_WS_COLORBTN_BorderColor}")).getViewId());
                            // -16777216 is 0xFF000000, opaque black with the alpha byte kept.
                            // Property 103 receives this same value directly rather than the
                            // red/blue-swapped form the other actors compute.
                            colorButton.setColor(-16777216);
                            activity.mHclViewLayout.propertyHost.setProperty(103, -16777216);
                            return false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Toggles the left edge: style 16404, color 16420 and flag 16660. Same rule as
     * BorderVInsideBtnActor: a repeat press with an unchanged style and color clears the edge.
     */
    public class BorderLeftBtnActor implements IActor {
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            Button button = (Button)control;
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            } else {
                HclAppAction action = activity.mHclViewLayout.getAction(53889);
                if (action == null) {
                    return false;
                } else {
                    HncParameterSet paramSet = new HncParameterSet(1098);
                    if (!action.isDefault(paramSet)) {
                        return false;
                    } else {
                        HncParameterSet borderSet = paramSet.getItemSet(23041);
                        if (borderSet == null) {
                            return false;
                        } else {
                            paramSet.setInt(23076, 2, 1);
                            StringManager stringManager = FrameEngine.getInstance().getStringManager();
                            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
                            Context context = button.getContext();
                            IControl lineTypeControl = (IControl)workspaceItem.findWorkspaceItemTab().getSelectedTabItem().findById(stringManager.getIdByString(context, "{IDC_WS_BorderLineType}"));
                            int styleListId = lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_LIST_BorderStyle}")).getViewId();
                            List styleList = (List)lineTypeControl.findById(styleListId);
                            ColorButton colorButton = (ColorButton)lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_COLORBTN_BorderColor}"));
                            int color = colorButton.getColor();
                            // Property 103 takes the color with red and blue swapped.
                            activity.mHclViewLayout.propertyHost.setProperty(103,
                                    (color >> 0 & 0xff) << 16 | (color >> 16 & 0xff | (color >> 8 & 0xff) << 8));
                            int style = styleList.getSelectedIndex();
                            // Read before any write to borderSet in this call, so these compare
                            // against the edge as it currently stands.
                            int currentStyle = borderSet.getInt(16404);
                            int currentColor = borderSet.getUInt(16420);
                            int rgbColor = CellFormatActor.this.getRGBColor(colorButton.getColor());
                            if (style != 0 && (style != currentStyle || rgbColor != currentColor)) {
                                if (style < 0) {
                                    style = 1;
                                } else {
                                    button.setChecked(true);
                                }
                            } else {
                                button.setChecked(false);
                            }

                            borderSet.setInt(16660, 2, 1);
                            if (button.getChecked()) {
                                borderSet.setInt(16404, 4, style);
                            } else {
                                borderSet.setInt(16404, 4, 0);
                            }

                            borderSet.setUInt(16420, 8, rgbColor);
                            action.apply(paramSet);
                            return false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Toggles the right edge: style 16406, color 16422 and flag 16662. Same check/uncheck rule as
     * the left edge.
     */
    public class BorderRightBtnActor implements IActor {
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            Button button = (Button)control;
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            } else {
                HclAppAction action = activity.mHclViewLayout.getAction(53889);
                if (action == null) {
                    return false;
                } else {
                    HncParameterSet paramSet = new HncParameterSet(1098);
                    if (!action.isDefault(paramSet)) {
                        return false;
                    } else {
                        HncParameterSet borderSet = paramSet.getItemSet(23041);
                        if (borderSet == null) {
                            return false;
                        } else {
                            paramSet.setInt(23076, 2, 1);
                            StringManager stringManager = FrameEngine.getInstance().getStringManager();
                            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
                            Context context = button.getContext();
                            IControl lineTypeControl = (IControl)workspaceItem.findWorkspaceItemTab().getSelectedTabItem().findById(stringManager.getIdByString(context, "{IDC_WS_BorderLineType}"));
                            int styleListId = lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_LIST_BorderStyle}")).getViewId();
                            List styleList = (List)lineTypeControl.findById(styleListId);
                            ColorButton colorButton = (ColorButton)lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_COLORBTN_BorderColor}"));
                            int color = colorButton.getColor();
                            // Property 103 takes the color with red and blue swapped.
                            activity.mHclViewLayout.propertyHost.setProperty(103,
                                    (color >> 0 & 0xff) << 16 | (color >> 16 & 0xff | (color >> 8 & 0xff) << 8));
                            int style = styleList.getSelectedIndex();
                            // Read before any write to borderSet in this call, so these compare
                            // against the edge as it currently stands.
                            int currentStyle = borderSet.getInt(16406);
                            int currentColor = borderSet.getUInt(16422);
                            int rgbColor = CellFormatActor.this.getRGBColor(colorButton.getColor());
                            if (style != 0 && (style != currentStyle || rgbColor != currentColor)) {
                                if (style < 0) {
                                    style = 1;
                                } else {
                                    button.setChecked(true);
                                }
                            } else {
                                button.setChecked(false);
                            }

                            borderSet.setInt(16662, 2, 1);
                            if (button.getChecked()) {
                                borderSet.setInt(16406, 4, style);
                            } else {
                                borderSet.setInt(16406, 4, 0);
                            }

                            borderSet.setUInt(16422, 8, rgbColor);
                            action.apply(paramSet);
                            return false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Toggles the top edge: style 16403, color 16419 and flag 16659. Same check/uncheck rule as
     * the left edge.
     */
    public class BorderTopBtnActor implements IActor {
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            Button button = (Button)control;
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            } else {
                HclAppAction action = activity.mHclViewLayout.getAction(53889);
                if (action == null) {
                    return false;
                } else {
                    HncParameterSet paramSet = new HncParameterSet(1098);
                    if (!action.isDefault(paramSet)) {
                        return false;
                    } else {
                        HncParameterSet borderSet = paramSet.getItemSet(23041);
                        if (borderSet == null) {
                            return false;
                        } else {
                            paramSet.setInt(23076, 2, 1);
                            StringManager stringManager = FrameEngine.getInstance().getStringManager();
                            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
                            Context context = button.getContext();
                            IControl lineTypeControl = (IControl)workspaceItem.findWorkspaceItemTab().getSelectedTabItem().findById(stringManager.getIdByString(context, "{IDC_WS_BorderLineType}"));
                            int styleListId = lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_LIST_BorderStyle}")).getViewId();
                            List styleList = (List)lineTypeControl.findById(styleListId);
                            ColorButton colorButton = (ColorButton)lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_COLORBTN_BorderColor}"));
                            int color = colorButton.getColor();
                            // Property 103 takes the color with red and blue swapped.
                            activity.mHclViewLayout.propertyHost.setProperty(103,
                                    (color >> 0 & 0xff) << 16 | (color >> 16 & 0xff | (color >> 8 & 0xff) << 8));
                            int style = styleList.getSelectedIndex();
                            // Read before any write to borderSet in this call, so these compare
                            // against the edge as it currently stands.
                            int currentStyle = borderSet.getInt(16403);
                            int currentColor = borderSet.getUInt(16419);
                            int rgbColor = CellFormatActor.this.getRGBColor(colorButton.getColor());
                            if (style != 0 && (style != currentStyle || rgbColor != currentColor)) {
                                if (style < 0) {
                                    style = 1;
                                } else {
                                    button.setChecked(true);
                                }
                            } else {
                                button.setChecked(false);
                            }

                            borderSet.setInt(16659, 2, 1);
                            if (button.getChecked()) {
                                borderSet.setInt(16403, 4, style);
                            } else {
                                borderSet.setInt(16403, 4, 0);
                            }

                            borderSet.setUInt(16419, 8, rgbColor);
                            action.apply(paramSet);
                            return false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Only copies the picked color to the border color button and to property 103. No border key
     * is written and no action is applied, so cells take the color on the next border button
     * press.
     */
    public class BorderColorPickActor implements IActor {
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            // The control must be a ColorPickerCtrl. The frame activity must be a non-null HCell,
            // since it is cast and used directly.
            ColorPickerCtrl picker = (ColorPickerCtrl)control;
            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
            // The color button is found by its string id, resolved to a view id, and then looked
            // up again by that view id.
            ColorButton colorButton = (ColorButton)workspaceItem.findById(workspaceItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(picker.getContext(), "{IDC_WS_COLORBTN_BorderColor}")).getViewId());
            colorButton.setColor(picker.getColor());
            int color = picker.getColor();
            // Property 103 takes the color with red and blue swapped.
            ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.propertyHost.setProperty(103,
                    (color >> 0 & 0xff) << 16 | (color >> 16 & 0xff | (color >> 8 & 0xff) << 8));
            return false;
        }
    }
}
