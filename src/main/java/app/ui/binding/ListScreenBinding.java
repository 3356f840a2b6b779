/*
 * Inflates the list_screen layout and binds its LinearLayout root to a header, a title, a list
 * container, a RecyclerView, an emptyText and a footerText. inflate looks up the six children one
 * by one. At the first one that is absent it stops and reports that view's full resource name.
 * Otherwise it builds the binding through the constructor, which only stores references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final NBUIFontTextView titleText;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NBUIFontTextView emptyText;

    @NonNull
    public final NBUIFontTextView footerText;

    public ListScreenBinding(@NonNull LinearLayout rootView,
                             @NonNull LinearLayout headerLayout,
                             @NonNull NBUIFontTextView titleText,
                             @NonNull LinearLayout listContainer,
                             @NonNull RecyclerView recyclerView,
                             @NonNull NBUIFontTextView emptyText,
                             @NonNull NBUIFontTextView footerText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.footerText = footerText;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated with no parent, so the root's own layout_ attributes are not applied until it
        // is added somewhere with params.
        View root = layoutInflater.inflate(R.layout.list_screen, null, false);
        // Holds the id being looked up; it is set before each lookup so that after a break it
        // names the view that failed.
        int id;
        // A break leaves this block, skips the constructor call and falls through to the error
        // below; the block never ends normally because it finishes with a return.
        missingId: {
            id = R.id.header;
            LinearLayout headerLayout = ViewBindings.findChildViewById(root, R.id.header);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.title_text;
            NBUIFontTextView titleText = ViewBindings.findChildViewById(root, R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.list_container;
            LinearLayout listContainer = ViewBindings.findChildViewById(root, R.id.list_container);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.empty_text;
            NBUIFontTextView emptyText = ViewBindings.findChildViewById(root, R.id.empty_text);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            NBUIFontTextView footerText = ViewBindings.findChildViewById(root, R.id.footer_text);
            if (footerText == null) {
                break missingId;
            }

            // Reached only when all six lookups returned views that are not null.
            return new ListScreenBinding((LinearLayout) root, headerLayout, titleText, listContainer,
                    recyclerView, emptyText, footerText);
        }
        // Example: if header is found but title_text is not, id still holds R.id.title_text, so
        // the message ends with title_text's full package:type/name resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
