/*
 * Holds a StreamPlayerVideoDetailsView root together with its title text and expandable text
 * views. Only the constructor builds it, and getRoot returns the details view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.ExpandableTextView;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.video.stream.StreamPlayerVideoDetailsView;

public final class VideoDetailsBinding implements ViewBinding {
   @NonNull
   public final StreamPlayerVideoDetailsView detailsView;
   @NonNull
   public final NBUIFontTextView titleText;
   @NonNull
   public final ExpandableTextView expandableText;

   public VideoDetailsBinding(@NonNull StreamPlayerVideoDetailsView detailsView, @NonNull NBUIFontTextView titleText,
         @NonNull ExpandableTextView expandableText) {
      this.detailsView = detailsView;
      this.titleText = titleText;
      this.expandableText = expandableText;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.detailsView;
   }
}
