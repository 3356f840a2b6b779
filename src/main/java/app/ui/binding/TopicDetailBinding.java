/*
 * View-binding holder pairing a title text view with a RecyclerView under a LinearLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class TopicDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final NBUIFontTextView title;

  @NonNull
  public final RecyclerView list;

  /**
   * Stores the three views as given, with no null checks.
   */
  public TopicDetailBinding(@NonNull LinearLayout root, @NonNull NBUIFontTextView title,
      @NonNull RecyclerView list) {
    this.root = root;
    this.title = title;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
