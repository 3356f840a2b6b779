package com.renteto.feature.guide.v1;

import android.view.View;

import feed.adapter.BaseViewHolder;

/**
 * A page of the onboarding pager: it reaches the onboarding screen through its NewOBInterface and
 * fills itself in setData when it is bound.
 */
public class NewOBVH extends BaseViewHolder {
    private NewOBInterface newOBInterface;

    public NewOBVH(View itemView) {
        super(itemView);
    }

    public NewOBInterface getNewOBInterface() {
        return newOBInterface;
    }

    public void setNewOBInterface(NewOBInterface newOBInterface) {
        this.newOBInterface = newOBInterface;
    }

    public void setData() {
    }
}
