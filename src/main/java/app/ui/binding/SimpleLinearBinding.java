/*
 * Inflates activity_trending_topic_list without a parent and wraps its LinearLayout root, which is
 * the only view the binding keeps.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;

public final class SimpleLinearBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public SimpleLinearBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleLinearBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new SimpleLinearBinding((LinearLayout) inflater.inflate(R.layout.activity_trending_topic_list, null, false));
    }
}
