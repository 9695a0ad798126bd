/*
 * Holds a vector of render objects in one public, reassignable field.
 */
package com.cylevex.pdf.lib.render;

import java.util.Vector;

public final class DrawList
{
    public Vector<RenderObject> shapes;

    public DrawList(Vector<RenderObject> shapes)
    {
        this.shapes = shapes;
    }
}
