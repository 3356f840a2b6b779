/*
 * Forwards each click on its view to LoginSignUpActivity.onNoOpClicked, passing that view.
 */
package com.renteto.feature.guide.login.page;

import android.view.View;

public final class LoginSignUpClickListener implements View.OnClickListener {
     public final void onClick(View view) {
          LoginSignUpActivity.onNoOpClicked(view);
     }
}
