/*
 * Base class holding an optional ChildElements node, which destroy tears down and drops.
 */
package com.lordedor.androidpc.common.control;

public abstract class DataElements
{
    private ChildElements childElements;

    public ChildElements getChildElements()
    {
        return childElements;
    }

    /**
      * 자식 노드 객체를 설정합니다.
      * @param value 자식 객체.  (count : 1개 이상의 객체) 
      */
    public void setChildElements(ChildElements value)
    {
        if (value == null)
        {
            childElements = null;
            return;
        }

        // A non-null value with zero children is ignored and any earlier children stay; only null
        // clears them.
        if (value.getCount() > 0)
        {
            childElements = value;
        }
    }

    public void destroy()
    {
        if (childElements != null)
        {
            childElements.destroy();
            childElements = null;
        }
    }
}
