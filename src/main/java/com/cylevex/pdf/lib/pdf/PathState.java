/*
 * Records path segments as opcodes alongside a flat coordinate array, then replays them through a
 * six-entry affine matrix into an Android Path. moveTo, lineTo, curveTo and closePath append
 * segments in user space and track the current point. toPath, getBounds and transform each replay
 * the whole list, so every call overwrites extent. reset clears the lists so the same object can
 * build the next path, but it leaves extent as it was.
 */
package com.cylevex.pdf.lib.pdf;

import android.graphics.Path;
import android.graphics.RectF;

import com.cylevex.pdf.lib.render.DeviceRect;

/**
 * The current path of a graphics state, kept in user space as it is built (moveTo, lineTo,
 * curveTo, closePath) and mapped to device space through a matrix when it is painted or clipped.
 */
final class PathState
{
  private static final byte MOVE = 0;
  private static final byte LINE = 1;
  private static final byte CURVE = 2;
  private static final byte CLOSE = 3;

  /**
   * ops holds one opcode per segment. coords holds their points in order: two floats for MOVE and
   * LINE, six for CURVE and none for CLOSE. Any replay must walk both arrays in step.
   */
  private byte[] ops = new byte[16];
  private float[] coords = new float[64];
  private int opCount;
  private int coordCount;
  private float startX;
  private float startY;

  float currentX;
  float currentY;
  /** Line cap the path is stroked with (0 butt, 1 round, 2 square). */
  int pathType;
  /** Device-space box of the path, set by toPath. */
  RectF extent = new RectF();
  /** Device-space path, set by transform. */
  Path path;
  boolean hasPath;
  /** Set by transform when the path is one axis-aligned rectangle in device space. */
  boolean isRect;

  /**
   * Grows ops and reserves room for n more coordinates. The caller then writes exactly n values
   * and advances coordCount itself. For example, with 60 of 64 slots used and n = 6, the new array
   * has 64 * 2 + 6 = 134 slots.
   */
  private void add(byte op, int n)
  {
    if (opCount == ops.length) {
      byte[] o = new byte[ops.length * 2];
      System.arraycopy(ops, 0, o, 0, opCount);
      ops = o;
    }
    if (coordCount + n > coords.length) {
      float[] c = new float[coords.length * 2 + n];
      System.arraycopy(coords, 0, c, 0, coordCount);
      coords = c;
    }
    ops[opCount++] = op;
  }

  final void moveTo(float x, float y)
  {
    add(MOVE, 2);
    coords[coordCount++] = x;
    coords[coordCount++] = y;
    // The subpath start is remembered so that closePath can move the current point back to it.
    startX = currentX = x;
    startY = currentY = y;
  }

  final void lineTo(float x, float y)
  {
    add(LINE, 2);
    coords[coordCount++] = x;
    coords[coordCount++] = y;
    currentX = x;
    currentY = y;
  }

  final void curveTo(float x1, float y1, float x2, float y2, float x3, float y3)
  {
    add(CURVE, 6);
    coords[coordCount++] = x1;
    coords[coordCount++] = y1;
    coords[coordCount++] = x2;
    coords[coordCount++] = y2;
    coords[coordCount++] = x3;
    coords[coordCount++] = y3;
    currentX = x3;
    currentY = y3;
  }

  final void closePath()
  {
    // A CLOSE on an empty path, or right after another CLOSE, is not recorded. The current point
    // still returns to the subpath start.
    if (opCount > 0 && ops[opCount - 1] != CLOSE) {
      add(CLOSE, 0);
    }
    currentX = startX;
    currentY = startY;
  }

  /** Empties the path after it was painted. */
  final void reset()
  {
    opCount = 0;
    coordCount = 0;
    hasPath = false;
    isRect = false;
    path = null;
  }

  /** The path in device space; extent gets its bounds. */
  final Path toPath(float[] m)
  {
    Path p = new Path();
    // The bounds start inverted so the first mapped point sets them. If no point is mapped they
    // stay inverted, which the check after the loop detects.
    float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
    float[] d = new float[6];
    int c = 0;
    for (int i = 0; i < opCount; i++) {
      // n is how many floats this opcode takes from coords. Advancing c by n keeps the points
      // aligned with their opcodes.
      int n = ops[i] == CURVE ? 6 : ops[i] == CLOSE ? 0 : 2;
      for (int k = 0; k < n; k += 2) {
        float x = coords[c + k];
        float y = coords[c + k + 1];
        // m is an affine matrix stored as a, b, c, d, e, f: x' = a*x + c*y + e and y' = b*x + d*y
        // + f. For example, {2,0,0,2,10,0} maps (1,3) to (12,6).
        d[k] = m[0] * x + m[2] * y + m[4];
        d[k + 1] = m[1] * x + m[3] * y + m[5];
        minX = Math.min(minX, d[k]);
        maxX = Math.max(maxX, d[k]);
        minY = Math.min(minY, d[k + 1]);
        maxY = Math.max(maxY, d[k + 1]);
      }
      c += n;
      switch (ops[i]) {
        case MOVE: p.moveTo(d[0], d[1]); break;
        case LINE: p.lineTo(d[0], d[1]); break;
        case CURVE: p.cubicTo(d[0], d[1], d[2], d[3], d[4], d[5]); break;
        default: p.close(); break;
      }
    }
    // An empty path, or one made only of CLOSE ops, gives a zero extent.
    if (minX > maxX) {
      extent.set(0, 0, 0, 0);
    } else {
      extent.set(minX, minY, maxX, maxY);
    }
    return p;
  }

  /** Device-space box of the path, widened by half the line width on each side. */
  final DeviceRect getBounds(float[] m, float lineWidth)
  {
    toPath(m);
    float half = lineWidth / 2.0F;
    // floor and ceil round outward so the whole stroke fits. For example, left 10.3 with line
    // width 2 gives floor(9.3) = 9.
    int x1 = (int) Math.floor(extent.left - half);
    int y1 = (int) Math.floor(extent.top - half);
    int x2 = (int) Math.ceil(extent.right + half);
    int y2 = (int) Math.ceil(extent.bottom + half);
    return new DeviceRect(x1, y1, x2 - x1, y2 - y1);
  }

  /** Maps the path to device space for clipping: sets path, hasPath and isRect. */
  final void transform(float[] m)
  {
    path = toPath(m);
    // hasPath is true as soon as any op exists, even a lone MOVE.
    hasPath = opCount > 0;
    isRect = false;
    // one subpath of four corners (optionally closed) on the edges of its own box
    if (opCount >= 4 && opCount <= 6 && ops[0] == MOVE) {
      int points = 0;
      boolean ok = true;
      // Counts LINE segments. A CLOSE is accepted only as the last op, and a CURVE or a second
      // MOVE rejects the shape.
      for (int i = 1; i < opCount; i++) {
        if (ops[i] == LINE) points++;
        else if (ops[i] != CLOSE || i != opCount - 1) ok = false;
      }
      if (ok && (points == 3 || points == 4)) {
        int c = 0;
        // Each corner is mapped again and must lie within half a unit of both a vertical and a
        // horizontal edge of extent, which toPath just computed. The loop stops at CLOSE because
        // CLOSE carries no coordinates.
        for (int i = 0; i < opCount && ok; i++) {
          if (ops[i] == CLOSE) break;
          float x = m[0] * coords[c] + m[2] * coords[c + 1] + m[4];
          float y = m[1] * coords[c] + m[3] * coords[c + 1] + m[5];
          c += 2;
          boolean onX = Math.abs(x - extent.left) < 0.5F || Math.abs(x - extent.right) < 0.5F;
          boolean onY = Math.abs(y - extent.top) < 0.5F || Math.abs(y - extent.bottom) < 0.5F;
          ok = onX && onY;
        }
        isRect = ok;
      }
    }
  }
}
