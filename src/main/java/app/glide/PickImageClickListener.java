/*
 * Click listener whose onClick reads a request code into a local variable and has no other effect.
 */
package app.glide;

import android.view.View;

import com.renteto.infra.image.PickImageActivity;

public final class PickImageClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        int i = PickImageActivity.REQUEST_CODE;
    }
}
