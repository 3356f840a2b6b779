package callbacks

import async.FutureUtils
import async.PlaybackButtonSemantics

import bridge.Payload

import app.rx.Single

import app.callbacks.Callback2

import com.google.common.util.concurrent.ListenableFuture

import app.dispatch.ListenerAdapter
import dispatch.Pipeline

import androidx.concurrent.futures.CallbackToFutureAdapter

import app.dispatch2.JsonCallback

import app.weather.Location2

import player.ItemSource
import player.PlayerCore
import player.Processor
import player.Session

import com.google.android.gms.tasks.OnSuccessListener
import com.instabug.library.apichecker.VoidRunnable
import com.instabug.library.logging.InstabugLog
import com.renteto.data.comment.Comment
import com.renteto.data.location.OBLocationUtils
import com.renteto.data.video.NewsPreferenceCardsOption
import com.renteto.feature.comment.reply.CommentReplyListFragment
import com.renteto.feature.guide.login.LoginFlowFunction
import com.renteto.feature.guide.login.LoginSignUpViewModel
import com.renteto.feature.guide.v1.UserGuideActivity
import com.renteto.feature.newsdetail.related.helper.CommentListHelper
import com.renteto.feature.newslist.cardWidgets.topmedias.TopMediasAdapter
import com.renteto.feature.newslist.cardWidgets.topmedias.TopMediasCardView
import com.renteto.feature.video.ImageViewPagerAdapter
import com.renteto.feature.videocreator.videomanagement.list.UGCShortPostInProfileView

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Forwards each callback to the target object it was created with; tag tells the accept() targets apart.
class DelegatingCallback(@JvmField val target: Any?, @JvmField val tag: Int) : TopMediasAdapter.OnClickFollowListener,
    PlaybackButtonSemantics, JsonCallback, PlayerCore.UpdateListener,
    ItemSource.Factory, VoidRunnable,
    Callback2, OnSuccessListener<Any?>, OBLocationUtils.GPSLocationCallback, ImageViewPagerAdapter.OnItemClickListener {
    /**
     * Each override casts target to the type that callback expects; a DelegatingCallback built
     * with a different target throws ClassCastException when that callback fires.
     */
    override fun onClick(position: Int) {
        UGCShortPostInProfileView.onImageClicked(target as UGCShortPostInProfileView, position)
    }

    override fun onSuccess(result: Any?) {
        LoginSignUpViewModel.invokeOneTapCallback(target as LoginFlowFunction, result)
    }

    @Throws(JSONException::class)
    override fun onResult(result: JSONObject) {
        val array = JSONArray()
        // target must be the ArrayList of options; each one becomes an object with "value" and
        // "display_name".
        for (option in target as ArrayList<NewsPreferenceCardsOption>) {
            val `object` = JSONObject()
            `object`.put("value", option.value)
            `object`.put("display_name", option.display_name)
            array.put(`object`)
        }
        // putOpt adds "options" to the result passed in rather than returning a new object.
        result.putOpt("options", array)
    }

    override fun onRangeChanged(range: Session.Range?) {
        (target as PlayerCore).state.listener.notifyChanged()
    }

    override fun onReceived(location2: Location2?) {
        UserGuideActivity.onLocationReceived(target as UserGuideActivity, location2)
    }

    override fun createItem(u: Processor?, range: Session.Range?, index: Int): Any? {
        // The processor must not be null; !! throws NullPointerException otherwise.
        return u!!.process(range, Single.of(target as Payload))
    }

    override fun run() {
        InstabugLog.a(target as String)
    }

    override fun apply(input: Any?): ListenableFuture {
        val step = target as Pipeline.Step
        // A disabled step gets the shared empty immediate result, and no ListenerAdapter is made.
        return if (step.enabled) {
            CallbackToFutureAdapter.getFuture(ListenerAdapter(step.control.handler, 0))
        } else {
            FutureUtils.Immediate.EMPTY
        }
    }

    override fun accept(value: Any?) {
        // tag 7 sends the comment to CommentReplyListFragment; every other tag treats target as a
        // CommentListHelper and unblocks the comment author.
        when (tag) {
            7 -> CommentReplyListFragment.onCommentResult(target as CommentReplyListFragment, value as Comment)
            else -> CommentListHelper.unblockCommentAuthor(target as CommentListHelper, value as Comment)
        }
    }

    override fun onClickFollow(isFollow: Boolean, position: Int) {
        TopMediasCardView.onFollowClicked(target as TopMediasCardView, isFollow, position)
    }

}
