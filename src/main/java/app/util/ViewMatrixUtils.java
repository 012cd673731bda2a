/*
 * Builds the matrix that maps a point in a view's local coordinates to an ancestor's coordinates.
 * It recurses up the parents, prepending each parent's negated scroll, each view's left/top offset
 * and its own transform. The matrix is accumulated, not reset, so callers pass an identity matrix.
 */
package app.util;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

public final class ViewMatrixUtils {
  public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
  public static final ThreadLocal<RectF> rectCache = new ThreadLocal<>();

  /**
   * @param matrix 填充 target 相对 ancestor 的变换矩阵
   */
  public static void computeMatrixToAncestor
   (ViewParent ancestor, View target, Matrix matrix) {
    var parent = target.getParent();
    if (parent instanceof View && parent != ancestor) {
      var view = (View) parent;
      computeMatrixToAncestor(ancestor, view, matrix);
      matrix.preTranslate(-view.getScrollX(), -view.getScrollY());
    }
    matrix.preTranslate(target.getLeft(), target.getTop());
    if (!target.getMatrix().isIdentity()) {
      matrix.preConcat(target.getMatrix());
    }
  }
}
