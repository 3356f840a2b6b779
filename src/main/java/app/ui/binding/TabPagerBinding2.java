/*
 * Inflates the activity_slide_view layout and wraps its root frame, two inner frames, a title
 * TextView and a ViewPager2 as final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renteto.R;

public final class TabPagerBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 pager;

  public TabPagerBinding2(@NonNull FrameLayout rootFrame, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame, @NonNull TextView titleText, @NonNull ViewPager2 pager) {
    this.rootFrame = rootFrame;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.titleText = titleText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }


  @NonNull
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root keeps no layout params from a container and is not
    // attached; the caller must add it, for example through setContentView.
    View root = inflater.inflate(R.layout.activity_slide_view, null, false);
    // Children are fetched with findViewById and passed straight to the constructor, so an id
    // absent from the layout gives a null field rather than an exception.
    return new TabPagerBinding2((FrameLayout) root, root.findViewById(R.id.back_frame),
        root.findViewById(R.id.save_frame), root.findViewById(R.id.title_text),
        root.findViewById(R.id.pager));
  }
}
