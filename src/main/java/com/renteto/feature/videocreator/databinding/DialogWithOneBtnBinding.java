/*
 * Binds a single-button dialog layout whose root is an NBUIShadowLayout holding a description, one
 * button and a title. Inflation routes through bind, which checks desc, first_btn and title in
 * that order and stops at the first one absent, so a returned holder never has a null field.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import com.renteto.feature.videocreator.VideoCreatorR;

public final class DialogWithOneBtnBinding implements androidx.viewbinding.ViewBinding {

    private final com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout rootView;

    public final com.renteto.android.compo.view.textview.NBUIFontTextView desc;

    public final com.renteto.android.compo.view.textview.NBUIFontButton firstBtn;

    public final com.renteto.android.compo.view.textview.NBUIFontTextView title;

    public static DialogWithOneBtnBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation is always detached; attaching, when asked, is a separate addView call on parent,
     * which must then be non-null.
     */
    public static DialogWithOneBtnBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToRoot) {
        android.view.View root = inflater.inflate(VideoCreatorR.layout.dialog_with_one_btn, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout getRoot() {
        return rootView;
    }

    private DialogWithOneBtnBinding(
            com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout rootView,
            com.renteto.android.compo.view.textview.NBUIFontTextView desc,
            com.renteto.android.compo.view.textview.NBUIFontButton firstBtn,
            com.renteto.android.compo.view.textview.NBUIFontTextView title) {
        this.rootView = rootView;
        this.desc = desc;
        this.firstBtn = firstBtn;
        this.title = title;
    }

    public static DialogWithOneBtnBinding bind(android.view.View rootView) {
        // id is overwritten before each lookup so that, on failure, it still holds the id that was
        // not found.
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
                // title is checked last, so with both first_btn and title missing the error names
                // first_btn.
                id = VideoCreatorR.ViewIdRes.title;
                com.renteto.android.compo.view.textview.NBUIFontTextView title =
                        (com.renteto.android.compo.view.textview.NBUIFontTextView)
                                ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // The layout root must itself be an NBUIShadowLayout for this cast to succeed.
                    return new DialogWithOneBtnBinding(
                            (com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout) rootView,
                            desc, firstBtn, title);
                }
            }
        }
        // Every null lookup falls through the nested ifs to here and throws NullPointerException
        // with the missing view's resource name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
