/*
 * Annotation shape drawn as a smooth closed curve through the midpoints of a quadrilateral's four
 * sides, or as a plain oval when degree is 0 or 180. updatePath rebuilds the inherited path from
 * the rect, draw strokes getPath(rect) with pathPaint, and drawQuad outlines the four corner
 * points with linePaint.
 */
package com.instabug.chat.annotation.shape;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;

import com.instabug.chat.annotation.AnnotationRect;
import com.instabug.library.util.DrawingUtility;

public class CurvedRectShape extends PathShape {
    public CurvedRectShape(int color, float strokeWidth, int degree) {
        super(color, strokeWidth, degree);
    }

    @Override
    public void draw(Canvas canvas, AnnotationRect rect) {
        drawOutline(canvas, rect);
    }

    @Override
    public void drawQuad(Canvas canvas, PointF p1, PointF p2, PointF p3, PointF p4){
        // The edges form the cycle p1-p2-p3-p4-p1, so p1 and p3 are opposite corners and no
        // diagonal is drawn.
        DrawingUtility.drawLine(canvas, p1, p2, linePaint);
        DrawingUtility.drawLine(canvas, p1,p4, linePaint);
        DrawingUtility.drawLine(canvas, p2,p3, linePaint);
        DrawingUtility.drawLine(canvas, p3,p4, linePaint);
    }

    @Override
    public void updatePath(AnnotationRect rect) {
        // Reset first because the same path object is rebuilt on every update.
        path.reset();
        // A rotated rect cannot use addOval, so the curve is built from the side midpoints; at 0
        // or 180 degrees the rect is axis-aligned and addOval on it gives the same shape directly.
        if (degree != 0 && degree != 180) {
            PointF mTopLeftCurve = DrawingUtility.getMidpoint(rect.topLeft, rect.topRight);
            PointF mTopCurve1 = DrawingUtility.getMidpoint(rect.topLeft, mTopLeftCurve);
            PointF mTopCurve2 = DrawingUtility.getMidpoint(rect.topRight, mTopLeftCurve);

            PointF mTopRightCurve = DrawingUtility.getMidpoint(rect.topRight, rect.bottomRight);
            PointF mRightCurve1 = DrawingUtility.getMidpoint(rect.topRight, mTopRightCurve);
            PointF mRightCurve2 = DrawingUtility.getMidpoint(rect.bottomRight, mTopRightCurve);

            PointF mBottomRightCurve = DrawingUtility.getMidpoint(rect.bottomRight, rect.bottomLeft);
            PointF mBottomCurve1 = DrawingUtility.getMidpoint(rect.bottomRight, mBottomRightCurve);
            PointF mBottomCurve2 = DrawingUtility.getMidpoint(rect.bottomLeft, mBottomRightCurve);

            PointF mBottomLeftCurve = DrawingUtility.getMidpoint(rect.bottomLeft, rect.topLeft);
            PointF mLeftCurve1 = DrawingUtility.getMidpoint(rect.bottomLeft, mBottomLeftCurve);
            PointF mLeftCurve2 = DrawingUtility.getMidpoint(rect.topLeft, mBottomLeftCurve);

            // Each cubic runs from one side midpoint to the next, with control points at the
            // quarter points beside the shared corner: top midpoint to right midpoint uses the
            // point three quarters along the top edge and the point a quarter down the right edge.
            path.moveTo(mTopLeftCurve.x, mTopLeftCurve.y);
            path.cubicTo(mTopCurve2.x, mTopCurve2.y, mRightCurve1.x, mRightCurve1.y, mTopRightCurve.x, mTopRightCurve.y);
            path.cubicTo(mRightCurve2.x, mRightCurve2.y, mBottomCurve1.x, mBottomCurve1.y, mBottomRightCurve.x, mBottomRightCurve.y);
            path.cubicTo(mBottomCurve2.x, mBottomCurve2.y, mLeftCurve1.x, mLeftCurve1.y, mBottomLeftCurve.x, mBottomLeftCurve.y);
            path.cubicTo(mLeftCurve2.x, mLeftCurve2.y, mTopCurve1.x, mTopCurve1.y, mTopLeftCurve.x, mTopLeftCurve.y);
            path.close();
        } else {
            path.addOval(rect, Path.Direction.CW);
        }
    }

    private void drawOutline(Canvas canvas, AnnotationRect rect) {
        canvas.drawPath(getPath(rect), pathPaint);
    }
}
