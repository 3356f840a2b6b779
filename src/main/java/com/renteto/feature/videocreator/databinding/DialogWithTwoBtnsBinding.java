/*
 * Gives typed access to a two-button dialog whose root is an NBUIShadowLayout with a description,
 * first and second buttons and a title. The inflate overloads funnel into bind, which walks the
 * four children in a fixed order, building the holder only when each is found and otherwise
 * throwing with the name of the first missing id.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import com.renteto.feature.videocreator.VideoCreatorR;

public final class DialogWithTwoBtnsBinding implements androidx.viewbinding.ViewBinding {

    private final com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout rootView;

    public final com.renteto.android.compo.view.textview.NBUIFontTextView desc;

    public final com.renteto.android.compo.view.textview.NBUIFontButton firstBtn;

    public final com.renteto.android.compo.view.textview.NBUIFontButton secondBtn;

    public final com.renteto.android.compo.view.textview.NBUIFontTextView title;

    public static DialogWithTwoBtnsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached so bind receives the layout root; a true attachToRoot then adds it to
     * parent, which must not be null.
     */
    public static DialogWithTwoBtnsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToRoot) {
        android.view.View root = inflater.inflate(VideoCreatorR.layout.dialog_with_two_btns, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout getRoot() {
        return rootView;
    }

    private DialogWithTwoBtnsBinding(
            com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout rootView,
            com.renteto.android.compo.view.textview.NBUIFontTextView desc,
            com.renteto.android.compo.view.textview.NBUIFontButton firstBtn,
            com.renteto.android.compo.view.textview.NBUIFontButton secondBtn,
            com.renteto.android.compo.view.textview.NBUIFontTextView title) {
        this.rootView = rootView;
        this.desc = desc;
        this.firstBtn = firstBtn;
        this.secondBtn = secondBtn;
        this.title = title;
    }

    public static DialogWithTwoBtnsBinding bind(android.view.View rootView) {
        // Tracks the id of the current lookup; the shared throw at the end reads it.
        int id;
        id = VideoCreatorR.ViewIdRes.desc;
        com.renteto.android.compo.view.textview.NBUIFontTextView desc =
                (com.renteto.android.compo.view.textview.NBUIFontTextView)
                        ViewBindings.findChildViewById(rootView, id);
        if (desc != null) {
            id = VideoCreatorR.ViewIdRes.first_btn;
            com.renteto.android.compo.view.textview.NBUIFontButton firstBtn =
                    (com.renteto.android.compo.view.textview.NBUIFontButton)
                            ViewBindings.findChildViewById(rootView, id);
            if (firstBtn != null) {
                // second_btn is searched only after desc and first_btn have both been found.
                id = VideoCreatorR.ViewIdRes.second_btn;
                com.renteto.android.compo.view.textview.NBUIFontButton secondBtn =
                        (com.renteto.android.compo.view.textview.NBUIFontButton)
                                ViewBindings.findChildViewById(rootView, id);
                if (secondBtn != null) {
                    // title comes last, and its lookup runs only when the three before it
                    // succeeded.
                    id = VideoCreatorR.ViewIdRes.title;
                    com.renteto.android.compo.view.textview.NBUIFontTextView title =
                            (com.renteto.android.compo.view.textview.NBUIFontTextView)
                                    ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        // Casting the root to NBUIShadowLayout fails with ClassCastException if
                        // the layout root is another type.
                        return new DialogWithTwoBtnsBinding(
                                (com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout) rootView,
                                desc, firstBtn, secondBtn, title);
                    }
                }
            }
        }
        // Example: desc and first_btn present but second_btn missing leaves id at second_btn, so
        // the message names that resource and title is never looked up.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
