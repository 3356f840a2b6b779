/*
 * Gives typed access to a two-button dialog layout, a ConstraintLayout root with a description
 * text and left and right buttons. Callers inflate the layout or pass an inflated root to bind,
 * which looks the three children up in a fixed order and returns a holder only if all are present.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import com.renteto.feature.videocreator.VideoCreatorR;

public final class DialogTwoButtonsBinding implements androidx.viewbinding.ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final com.renteto.android.compo.view.textview.NBUIFontTextView desc;

    public final com.renteto.android.compo.view.textview.NBUIFontButton leftBtn;

    public final com.renteto.android.compo.view.textview.NBUIFontButton rightBtn;

    public static DialogTwoButtonsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToRoot false the new root is returned unattached; when it is true, parent must be
     * non-null or addView throws.
     */
    public static DialogTwoButtonsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToRoot) {
        android.view.View root = inflater.inflate(VideoCreatorR.layout.dialog_two_buttons, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    private DialogTwoButtonsBinding(
            androidx.constraintlayout.widget.ConstraintLayout rootView,
            com.renteto.android.compo.view.textview.NBUIFontTextView desc,
            com.renteto.android.compo.view.textview.NBUIFontButton leftBtn,
            com.renteto.android.compo.view.textview.NBUIFontButton rightBtn) {
        this.rootView = rootView;
        this.desc = desc;
        this.leftBtn = leftBtn;
        this.rightBtn = rightBtn;
    }

    public static DialogTwoButtonsBinding bind(android.view.View rootView) {
        // Holds the id currently being searched so the final exception names the missing view.
        int id;
        id = VideoCreatorR.ViewIdRes.desc;
        com.renteto.android.compo.view.textview.NBUIFontTextView desc =
                (com.renteto.android.compo.view.textview.NBUIFontTextView)
                        ViewBindings.findChildViewById(rootView, id);
        // Lookups nest in the order desc, left_btn, right_btn, and each runs only when the one
        // before it succeeded.
        if (desc != null) {
            id = VideoCreatorR.ViewIdRes.left_btn;
            com.renteto.android.compo.view.textview.NBUIFontButton leftBtn =
                    (com.renteto.android.compo.view.textview.NBUIFontButton)
                            ViewBindings.findChildViewById(rootView, id);
            if (leftBtn != null) {
                id = VideoCreatorR.ViewIdRes.right_btn;
                com.renteto.android.compo.view.textview.NBUIFontButton rightBtn =
                        (com.renteto.android.compo.view.textview.NBUIFontButton)
                                ViewBindings.findChildViewById(rootView, id);
                if (rightBtn != null) {
                    // The root is cast to ConstraintLayout; a root of another type throws
                    // ClassCastException.
                    return new DialogTwoButtonsBinding(
                            (androidx.constraintlayout.widget.ConstraintLayout) rootView, desc, leftBtn, rightBtn);
                }
            }
        }
        // Reached only on a failed lookup. If desc and left_btn are found but right_btn is not, id
        // still equals right_btn and the message names it.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
