/*
 * Inflates layout_two_column with no parent and binds its root LinearLayout together with a
 * content LinearLayout found beneath it. It throws if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;

public final class LayoutTwoColumnBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    public LayoutTwoColumnBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
    @NonNull
    public static LayoutTwoColumnBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.layout_two_column, null, false);
        // id is held in a local so the same value drives both the lookup and the failure message.
        int id = R.id.content_layout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(root, id);
        if (contentLayout == null) {
            // getResourceName yields the full name, ending in id/content_layout, which is appended
            // to the message.
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast requires layout_two_column to start with a LinearLayout.
        return new LayoutTwoColumnBinding((LinearLayout) root, contentLayout);
    }
}
