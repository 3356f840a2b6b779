/*
 * Forwards each click to LoginErrorVH.onRetryClicked, passing the clicked view.
 */
package com.renteto.feature.guide.v1;

import android.view.View;

public final class LoginErrorRetryClickListener implements View.OnClickListener {
     public final void onClick(View view) {
          LoginErrorVH.onRetryClicked(view);
     }
}
