/*
 * Forwards each click to LoginErrorVH.onDismissClicked, passing the clicked view.
 */
package com.renteto.feature.guide.v1;

import android.view.View;

public final class LoginErrorDismissClickListener implements View.OnClickListener {
     public final void onClick(View view) {
          LoginErrorVH.onDismissClicked(view);
     }
}
