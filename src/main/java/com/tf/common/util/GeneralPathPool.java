package com.tf.common.util;

/**
 * A pool of {@link java.awt.geom.GeneralPath} paths. This allows existing paths to be reused, rather than
 * reallocating new ones over and over again.
 */
public final class GeneralPathPool extends ObjectStack {

    /**
     * The singleton instance of the {@link GeneralPathPool}.
     */
    private static GeneralPathPool instance = new GeneralPathPool();

    /**
     * Release the specified path back to the pool, so that it can be reused later.
     * 
     * @param t The path to release back to the pool.
     */
    @Override
    public final void release(Object t) {
        // Any argument not of the pooled path type fails here with ClassCastException.
        doRelease((java.awt.geom.GeneralPath) t);
    }

    private void doRelease(java.awt.geom.GeneralPath t) {
        // Both release and recycle go through this method, so every path passes this call before
        // it is pushed back.
        t.reset();
        super.release(t);
    }

    /**
     * Release the specified path back to the pool, so that it can be reused later.
     * 
     * @param t The path to release back to the pool.
     */
    public static void recycle(java.awt.geom.GeneralPath t) {
        instance.doRelease(t);
    }

    /**
     * Obtains a path from the pool, creating one if the pool is empty, and fills it from the
     * specified shape.
     * 
     * @return The path that was obtained.
     */
    public static java.awt.geom.GeneralPath obtain(java.awt.Shape shape) {
        // A null from pop is treated as an empty pool. Either way, the path is refilled from the
        // shape before it is returned.
        java.awt.geom.GeneralPath path = (java.awt.geom.GeneralPath) instance.pop();
        if (path == null) {
            path = new java.awt.geom.GeneralPath();
        }
        path.append(shape.getPathIterator(null), false);
        return path;
    }
}
