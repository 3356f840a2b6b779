package app.navigation;

import app.callbacks.Callback2;

import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.instabug.library.Instabug;
import com.instabug.library.OnUserUUIDReadyCallback;
import com.instabug.library.apichecker.VoidRunnable;
import com.renteto.common.web.NBWebActivity;
import com.renteto.data.comment.Comment;
import com.renteto.feature.comment.CommentListFragment;

/**
 * Shared callback whose accept behaviour is selected by type.
 */
public final class CallbackAdapter implements Callback2, VoidRunnable, OnFailureListener {
  public final int type;
  public final Object target;

  public CallbackAdapter(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public void accept(Object object) {
    switch (type) {
      case 0:
        NBWebActivity webActivity = (NBWebActivity) target;
        webActivity.progressBar.setVisibility(View.GONE);
        break;
      default:
        CommentListFragment.unblockCommentUser((CommentListFragment) target, (Comment) object);
    }
  }

  @Override
  public void onFailure(Exception e) {
    com.instabug.survey.utils.d_2.c((com.instabug.survey.b_2) target, e);
  }

  @Override
  public void run() {
    Instabug.t((OnUserUUIDReadyCallback) target);
  }
}
