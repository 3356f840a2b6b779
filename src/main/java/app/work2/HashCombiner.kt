package app.work2

import android.view.View
import androidx.fragment.app.m_2
import app.component.Callback2
import app.component.ComponentProvider
import app.media.session.RefreshTarget
import codec.CodecInfo
import codec.CodecSelector
import com.renteto.feature.guide.v1.OnboardingPushPermissionVH
import feed.adapter.BaseViewHolder
import androidx.concurrent.futures.CallbackToFutureAdapter
import util.EventListener2
import mediautil.PlatformUtil
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Stateless implementation of several unrelated callbacks. onResult and log ignore their input.
 */
class HashCombiner :
    CallbackToFutureAdapter.Resolver,
    Callback2.Listener,
    EventListener2,
    CodecSelector.ScoreProvider,
    BaseViewHolder.Factory2,
    HttpLoggingInterceptor.Logger {
    override fun accept(input: Any?): Unit {
        (input as RefreshTarget).refresh()
    }

    /**
     * Decoders whose names start with "OMX.google" or "c2.android" score 1, and others score 0.
     */
    override fun score(data: Any?): Int {
        val name = (data as CodecInfo).name
        return if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            1
        } else if (PlatformUtil.SDK_INT < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") {
            -1
        } else {
            0
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return androidx.work.c_2.a(completer)
    }

    override fun create(parent: View): BaseViewHolder? {
        return OnboardingPushPermissionVH.newThreeStepsHolder(parent)
    }

    override fun onResult(provider: ComponentProvider?): Unit {
    }

    override fun log(s: String): Unit {
    }

    companion object {
        @JvmStatic
        fun formatFragment(fm: m_2?, containerViewId: String?, tag: String?): String {
            // A null fm or tag is appended as "null".
            val sb = StringBuilder(containerViewId)
            sb.append(fm).append(tag)
            return sb.toString()
        }

        @JvmStatic
        fun mixIndex(content: Int, baseIndex: Int, positionInContent: Int, hashString: Int): Int {
            return (content * baseIndex + positionInContent) * hashString
        }

        @JvmStatic
        fun combine(content: Int, baseIndex: Int, positionInContent: Int, hashString: Int): Int {
            return mixIndex(content, baseIndex, positionInContent, hashString)
        }

        /**
         * Same mixing as hashList for any object; a null value hashes as 0.
         */
        @JvmStatic
        fun combine(containerViewId1: Int, value: Any?, next: Int): Int {
            return (value.hashCode() + containerViewId1) * next
        }

        @JvmStatic
        fun concat(
            containerViewId: String,
            separator: String,
            nextContainerViewId: String,
            tag: String,
            suffix: String,
        ): String {
            return concatFive(containerViewId, separator, nextContainerViewId, tag, suffix)
        }

        @JvmStatic
        fun hashList(containerViewId1: Int, next: Int, hashString: List<*>): Int {
            return (hashString.hashCode() + containerViewId1) * next
        }

        @JvmStatic
        fun concatFive(
            containerViewId: String,
            separator: String,
            nextContainerViewId: String,
            tag: String,
            suffix: String,
        ): String {
            val sb = StringBuilder(containerViewId)
            sb.append(separator).append(nextContainerViewId).append(tag).append(suffix)
            return sb.toString()
        }

        @JvmStatic
        fun appendIntChar(
            containerViewId: StringBuilder,
            id: Int,
            containerViewId1: Char,
        ): String {
            // Mutates the caller's builder and returns all of its contents, not only the appended
            // part.
            containerViewId.append(id)
            containerViewId.append(containerViewId1)
            return containerViewId.toString()
        }
    }
}
