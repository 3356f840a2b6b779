/*
 * Binds a RepostView to the four child views it shows: name text, content text, avatar image and
 * media image. inflate adds the repost_view content into a given parent and binds that parent, so
 * the RepostView is both the container and the binding's root. bind alone works on a RepostView
 * whose content is already present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.ugc.RepostView;
import com.renteto.infra.image.NBImageView;

public final class RepostViewBinding implements ViewBinding {
   @NonNull
   public final RepostView repostView;
   @NonNull
   public final NBUIFontTextView nameText;
   @NonNull
   public final NBImageView avatarImage;
   @NonNull
   public final NBImageView mediaImage;
   @NonNull
   public final NBUIFontTextView contentText;

   public RepostViewBinding(@NonNull RepostView repostView, @NonNull NBUIFontTextView nameText,
         @NonNull NBImageView avatarImage, @NonNull NBImageView mediaImage,
         @NonNull NBUIFontTextView contentText) {
      this.repostView = repostView;
      this.nameText = nameText;
      this.avatarImage = avatarImage;
      this.mediaImage = mediaImage;
      this.contentText = contentText;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.repostView;
   }

   /** Inflates the card's content into the RepostView itself, which is the binding's root. */
   @NonNull
   public static RepostViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      // The two-argument inflate attaches the inflated content to parent because parent is
      // non-null, so the children can be found from parent in the next step.
      inflater.inflate(R.layout.repost_view, parent);
      // parent must be a RepostView, since bind casts its argument to that class.
      return bind(parent);
   }

   @NonNull
   public static RepostViewBinding bind(@NonNull View rootView) {
      // All four lookups finish before the combined check, so the thrown message does not say
      // which ID was missing.
      NBUIFontTextView nameText = rootView.findViewById(R.id.name_text);
      NBImageView avatarImage = rootView.findViewById(R.id.avatar_image);
      NBImageView mediaImage = rootView.findViewById(R.id.media_image);
      NBUIFontTextView contentText = rootView.findViewById(R.id.content_text);
      if (nameText == null || avatarImage == null || mediaImage == null || contentText == null) {
         throw new NullPointerException("Missing required view in repost_view");
      }
      // The cast fails with ClassCastException when rootView is of another class.
      return new RepostViewBinding((RepostView) rootView, nameText, avatarImage, mediaImage,
            contentText);
   }
}
