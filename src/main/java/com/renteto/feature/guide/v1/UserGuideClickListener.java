/*
 * Dispatches a click by type: 0 calls UserGuideActivity.onDialogActionClick with context cast to
 * that activity and target passed as its second argument; any other value opens a comment-ban
 * appeal via MessageCommentBanVH.openAppeal with the context and the target cast to Message.
 */
package com.renteto.feature.guide.v1;

import android.content.Context;
import android.view.View;

import com.renteto.data.Message;
import com.renteto.feature.home.tab.inbox.message.vh.MessageCommentBanVH;

public final class UserGuideClickListener implements View.OnClickListener {
     public final int type;
     public final Context context;
     public final Object target;

     public UserGuideClickListener(Context context, Object target, int type) {
          this.type = type;
          this.context = context;
          this.target = target;
     }

     @Override // android.view.View.OnClickListener
     public final void onClick(View view) {
          switch (this.type) {
               case 0:
                    UserGuideActivity.onDialogActionClick((UserGuideActivity) this.context, (androidx.appcompat.app.b_2) this.target, view);
                    break;
               default:
                    MessageCommentBanVH.openAppeal(this.context, (Message) this.target, view);
                    break;
          }
     }
}
