package com.renteto.android.compo.dialog.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A popup in a bubble under its anchor (popupInfo.atView, offset by offsetX/offsetY), with an
 * arrow pointing at the anchor's middle; centred across the screen when isCenterHorizontal.
 */
public class BubbleAttachPopupView extends BasePopupView {
    private int arrowWidth;
    private int arrowHeight;
    private int arrowRadius;
    private int arrowOffset;
    private int bubbleBgColor = Color.WHITE;
    private int bubbleRadius;
    private Bubble bubble;

    public BubbleAttachPopupView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        arrowWidth = Math.round(12 * density);
        arrowHeight = Math.round(6 * density);
        bubbleRadius = Math.round(8 * density);
    }

    public BubbleAttachPopupView setArrowWidth(int arrowWidth) {
        this.arrowWidth = arrowWidth;
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int arrowHeight) {
        this.arrowHeight = arrowHeight;
        return this;
    }

    public BubbleAttachPopupView setArrowRadius(int arrowRadius) {
        this.arrowRadius = arrowRadius;
        return this;
    }

    /** Moves the arrow this far right of the anchor's middle. */
    public BubbleAttachPopupView setArrowOffset(int arrowOffset) {
        this.arrowOffset = arrowOffset;
        return this;
    }

    public BubbleAttachPopupView setBubbleBgColor(int bubbleBgColor) {
        this.bubbleBgColor = bubbleBgColor;
        return this;
    }

    public BubbleAttachPopupView setBubbleRadius(int bubbleRadius) {
        this.bubbleRadius = bubbleRadius;
        return this;
    }

    @Override
    protected View addContent(View content) {
        bubble = new Bubble(getContext());
        bubble.setPadding(0, arrowHeight, 0, 0);
        bubble.addView(content);
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return bubble;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bubble == null || popupInfo == null) {
            return;
        }
        int[] layer = new int[2];
        getLocationInWindow(layer);
        float anchorCenterX = getWidth() / 2f;
        float anchorBottom = 0;
        View anchor = popupInfo.atView;
        if (anchor != null) {
            int[] at = new int[2];
            anchor.getLocationInWindow(at);
            anchorCenterX = at[0] - layer[0] + anchor.getWidth() / 2f;
            anchorBottom = at[1] - layer[1] + anchor.getHeight();
        } else if (popupInfo.touchPoint != null) {
            anchorCenterX = popupInfo.touchPoint.x - layer[0];
            anchorBottom = popupInfo.touchPoint.y - layer[1];
        }
        float x = popupInfo.isCenterHorizontal ? (getWidth() - bubble.getWidth()) / 2f
                : anchorCenterX - bubble.getWidth() / 2f + popupInfo.offsetX;
        x = Math.max(0, Math.min(x, getWidth() - bubble.getWidth()));
        bubble.setTranslationX(x);
        bubble.setTranslationY(anchorBottom + popupInfo.offsetY);
        bubble.arrowCenterX = anchorCenterX - x + arrowOffset;
        bubble.invalidate();
    }

    /** The bubble: a rounded body with the arrow on its top edge. */
    private final class Bubble extends FrameLayout {
        float arrowCenterX;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        Bubble(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.addRoundRect(new RectF(0, arrowHeight, getWidth(), getHeight()), bubbleRadius, bubbleRadius, Path.Direction.CW);
            if (arrowWidth > 0 && arrowHeight > 0) {
                Path arrow = new Path();
                arrow.moveTo(arrowCenterX - arrowWidth / 2f, arrowHeight);
                arrow.lineTo(arrowCenterX, 0);
                arrow.lineTo(arrowCenterX + arrowWidth / 2f, arrowHeight);
                arrow.close();
                path.op(arrow, Path.Op.UNION);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(arrowRadius > 0 ? new CornerPathEffect(arrowRadius) : null);
            paint.setColor(bubbleBgColor);
            canvas.drawPath(path, paint);
            if (popupInfo != null && popupInfo.borderColor != 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(popupInfo.borderColor);
                canvas.drawPath(path, paint);
            }
            super.onDraw(canvas);
        }
    }
}
