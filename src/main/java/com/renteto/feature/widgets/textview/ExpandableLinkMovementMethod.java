/*
 * Touch handling for text views that dispatches taps on clickable spans and reports taps elsewhere
 * to a listener. Down and up events are mapped to a character offset; on a span, down selects its
 * range and up fires its onClick, and the event is consumed. Otherwise the selection is cleared,
 * an up tap notifies the listener, and the base class handles the event.
 */
package com.renteto.feature.widgets.textview;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ExpandableLinkMovementMethod extends LinkMovementMethod {
  private static ExpandableLinkMovementMethod sInstance;
  /**
   * Held by the shared instance, so the last setListener call applies to every view using
   * getInstance.
   */
  private OnTextClickedListener listener;

  public static ExpandableLinkMovementMethod getInstance() {
    if (sInstance == null) {
      sInstance = new ExpandableLinkMovementMethod();
    }
    return sInstance;
  }

  @Override
  public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
    int action = event.getAction();
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
      int x = (int) event.getX();
      int y = (int) event.getY();

      // Converts view coordinates to layout coordinates by removing padding and adding the scroll
      // offset.
      x -= widget.getTotalPaddingLeft();
      y -= widget.getTotalPaddingTop();

      x += widget.getScrollX();
      y += widget.getScrollY();

      Layout layout = widget.getLayout();
      int line = layout.getLineForVertical(y);
      int off = layout.getOffsetForHorizontal(line, x);

      ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

      if (link.length != 0) {
        if (action == MotionEvent.ACTION_UP) {
          link[0].onClick(widget);
        } else {
          // Down only highlights the span's range; the click fires on the matching up.
          Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
        }
        return true;
      } else {
        Selection.removeSelection(buffer);
        if (action == MotionEvent.ACTION_UP && listener != null) {
          listener.onTextClicked();
        }
      }
    }
    // Reached for any event not consumed above, including up and down events over plain text.
    return super.onTouchEvent(widget, buffer, event);
  }

  public interface OnTextClickedListener {
    void onTextClicked();
  }


  public void setListener(OnTextClickedListener listener) {
    this.listener = listener;
  }
}
