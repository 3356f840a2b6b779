/*
 * Routes one click to one of four static handlers in other screens, chosen by the type given at
 * construction, and casts the stored target and extra to the classes that handler takes.
 */
package com.renteto.feature.guide.login.page;

import android.view.View;

import com.renteto.data.Message;
import com.renteto.data.NewsTag;
import com.renteto.feature.guide.login.account.ParticleAccount;
import com.renteto.feature.home.tab.inbox.message.vh.MessageGeneralAnnouncementVH;
import com.renteto.feature.newslist.dislike.FeedbackFragment;
import com.renteto.feature.profile.v1.EditProfileActivity;

public final class MultiActionClickListener implements View.OnClickListener {
     public final int type;
     public final Object target;
     public final Object extra;

     public MultiActionClickListener(int type, Object target, Object extra) {
          this.type = type;
          this.target = target;
          this.extra = extra;
     }

     @Override // android.view.View.OnClickListener
     public final void onClick(View view) {
          // Types 0, 1 and 2 each have their own case and every other value falls to the default;
          // a target or extra of the wrong class throws ClassCastException only when the click
          // arrives.
          switch (this.type) {
               case 0:
                    LoginSignUpActivity.onBackupYesClicked((ParticleAccount) this.target, (LoginSignUpActivity) this.extra, view);
                    break;
               case 1:
                    MessageGeneralAnnouncementVH.openProfile((Message) this.target, (MessageGeneralAnnouncementVH) this.extra, view);
                    break;
               case 2:
                    // Unlike the other cases, extra is passed first here: it must hold the
                    // NewsTag, with the FeedbackFragment in target.
                    FeedbackFragment.onBlockItemClicked((NewsTag) this.extra, (FeedbackFragment) this.target, view);
                    break;
               default:
                    EditProfileActivity.selectMaleGender((EditProfileActivity) this.target, (androidx.appcompat.app.b_2) this.extra, view);
                    break;
          }
     }
}
