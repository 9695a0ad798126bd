/*
 * A button that displays one color, picked directly or by row and column from an IColorPalette,
 * and draws itself through an owner-draw hook or else the skin. setColor also clears the "none"
 * flag, while setColorIndex keeps it as it was. When an updater is set while the button is in a
 * popup, toolbar, toolbox, status bar or menu bar container, its click listener is removed.
 */
package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;

public class ColorButton extends Button {
    /**
     * Defaults to black until setColor or setColorIndex replaces it.
     */
    private int color = Color.BLACK;
    private boolean noneColor = false;
    private IColorPalette colorPalette;
    private String command;
    private IUpdater updater;
    private IOwnerDraw ownerDraw;

    public ColorButton(Context context, ISkin skin, String caption, IColorPalette colorPalette) {
        super(context, skin, caption);
        this.colorPalette = colorPalette;
        skin.initDrawColorButton(this);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        setNoneColor(false);
        invalidate();
    }

    /**
     * Out-of-range indices are ignored, as is a missing palette: on a 10-by-10 palette, row 10 or
     * column -1 leaves the color unchanged. Unlike setColor, this does not clear noneColor.
     */
    public void setColorIndex(int row, int col) {
        if (colorPalette == null) {
            return;
        }

        if (row < 0 || row >= colorPalette.getRowCount()
                || col < 0 || col >= colorPalette.getColCount()) {
            return;
        }
        this.color = colorPalette.getColor(row, col);
        invalidate();
    }

    public boolean isNoneColor() {
        return noneColor;
    }

    public void setNoneColor(boolean noneColor) {
        this.noneColor = noneColor;
    }

    public void destroy() {
        super.destroy();

        colorPalette = null;
        command = null;
        updater = null;
        ownerDraw = null;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public IUpdater getUpdater() {
        return updater;
    }

    /**
     * The container type must be set before the updater, because it is checked only here. A null
     * updater leaves the click listener untouched.
     */
    public void setUpdater(IUpdater updater) {
        this.updater = updater;
        if (updater != null) {
            if (getContainerType() == Attribute.ContainerType.Popup
                    || getContainerType() == Attribute.ContainerType.ToolBoxRoot
                    || getContainerType() == Attribute.ContainerType.ToolBarRoot
                    || getContainerType() == Attribute.ContainerType.StatusBar
                    || getContainerType() == Attribute.ContainerType.MenuBar
                    || getContainerType() == Attribute.ContainerType.ToolBox
                    || getContainerType() == Attribute.ContainerType.ToolBar) {
                setOnClickListener(null);
            }
        }
    }


    public IOwnerDraw getOwnerDraw() {
        return ownerDraw;
    }

    public void setOwnerDraw(IOwnerDraw ownerDraw) {
        this.ownerDraw = ownerDraw;
    }

    /**
     * An owner-draw hook takes precedence over the skin. With neither present, the button paints
     * nothing of its own.
     */
    protected void onDraw(Canvas g) {
        if (getOwnerDraw() != null) {
            getOwnerDraw().paint(this, g);
            return;
        }

        if (skin != null) {
            skin.drawColorButton(this, g);
        }
    }
}
