/*
 * Binds the add-location fragment layout, a LinearLayout root with two area containers, a location
 * list RecyclerView, two Space views and two text views. Both inflate overloads end in bind, which
 * looks up seven children one after another in a fixed order. The holder is built only when every
 * lookup succeeds; the first null stops the walk and throws with that view's resource name.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import com.renteto.feature.videocreator.VideoCreatorR;

public final class FragmentAddLocationBinding implements androidx.viewbinding.ViewBinding {

    private final android.widget.LinearLayout rootView;

    public final android.widget.LinearLayout addLocationArea;

    public final android.widget.LinearLayout locationNameArea;

    public final androidx.recyclerview.widget.RecyclerView rvLocationList;

    public final android.widget.Space space1;

    public final android.widget.Space space2;

    public final com.renteto.android.compo.view.textview.NBUIFontTextView tvLocationTitle;

    public final com.renteto.android.compo.view.textview.NBUIFontTextView tvSelectedLocationName;

    public static FragmentAddLocationBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached so the root passed to bind is the layout's own
     * LinearLayout; with attachToRoot true the root is then added to parent, which must be
     * non-null.
     */
    public static FragmentAddLocationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToRoot) {
        android.view.View root = inflater.inflate(VideoCreatorR.layout.fragment_add_location, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    private FragmentAddLocationBinding(
            android.widget.LinearLayout rootView,
            android.widget.LinearLayout addLocationArea,
            android.widget.LinearLayout locationNameArea,
            androidx.recyclerview.widget.RecyclerView rvLocationList,
            android.widget.Space space1,
            android.widget.Space space2,
            com.renteto.android.compo.view.textview.NBUIFontTextView tvLocationTitle,
            com.renteto.android.compo.view.textview.NBUIFontTextView tvSelectedLocationName) {
        this.rootView = rootView;
        this.addLocationArea = addLocationArea;
        this.locationNameArea = locationNameArea;
        this.rvLocationList = rvLocationList;
        this.space1 = space1;
        this.space2 = space2;
        this.tvLocationTitle = tvLocationTitle;
        this.tvSelectedLocationName = tvSelectedLocationName;
    }

    public static FragmentAddLocationBinding bind(android.view.View rootView) {
        // id always holds the id of the lookup in progress, and the shared exception at the end
        // reports it.
        int id;
        id = VideoCreatorR.ViewIdRes.addLocationArea;
        android.widget.LinearLayout addLocationArea =
                (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
        // Each later lookup is nested inside the check of the one before, so the order
        // addLocationArea, locationNameArea, rvLocationList, space_1, space_2, tvLocationTitle,
        // tvSelectedLocationName decides which id is reported when several are missing.
        if (addLocationArea != null) {
            id = VideoCreatorR.ViewIdRes.locationNameArea;
            android.widget.LinearLayout locationNameArea =
                    (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (locationNameArea != null) {
                id = VideoCreatorR.ViewIdRes.rvLocationList;
                androidx.recyclerview.widget.RecyclerView rvLocationList =
                        (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (rvLocationList != null) {
                    // The Space ids are space_1 and space_2, while the matching fields are named
                    // space1 and space2.
                    id = VideoCreatorR.ViewIdRes.space_1;
                    android.widget.Space space1 =
                            (android.widget.Space) ViewBindings.findChildViewById(rootView, id);
                    if (space1 != null) {
                        id = VideoCreatorR.ViewIdRes.space_2;
                        android.widget.Space space2 =
                                (android.widget.Space) ViewBindings.findChildViewById(rootView, id);
                        if (space2 != null) {
                            id = VideoCreatorR.ViewIdRes.tvLocationTitle;
                            com.renteto.android.compo.view.textview.NBUIFontTextView tvLocationTitle =
                                    (com.renteto.android.compo.view.textview.NBUIFontTextView)
                                            ViewBindings.findChildViewById(rootView, id);
                            if (tvLocationTitle != null) {
                                id = VideoCreatorR.ViewIdRes.tvSelectedLocationName;
                                com.renteto.android.compo.view.textview.NBUIFontTextView tvSelectedLocationName =
                                        (com.renteto.android.compo.view.textview.NBUIFontTextView)
                                                ViewBindings.findChildViewById(rootView, id);
                                if (tvSelectedLocationName != null) {
                                    // Reached only when all seven lookups returned non-null; the
                                    // root must be a LinearLayout for the cast to succeed.
                                    return new FragmentAddLocationBinding((android.widget.LinearLayout) rootView, addLocationArea, locationNameArea, rvLocationList, space1, space2, tvLocationTitle, tvSelectedLocationName);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if rvLocationList is missing, the walk stops after locationNameArea with id set
        // to rvLocationList, so the spaces and text views are never searched and the message names
        // rvLocationList.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
