package com.renteto.core

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renteto.R

/**
 * A light weight activity that holds only one fragment.
 */
abstract class FragmentHostActivity : AppCompatActivity() {

    /**
     * Set once in onCreate, either to a fragment restored by the fragment manager or to a newly
     * created one, so it must not be read before onCreate runs.
     */
    lateinit var fragment : BaseFragment

    companion object {
        /**
         * Shared by every host activity; when it is null, each lifecycle hook below is a no-op.
         */
        private var proxy: ActivityProxy? = null

        @JvmStatic
        fun inject(proxy: ActivityProxy?) {
            Companion.proxy = proxy
        }

        /**
         * Global switch read on both open and close; when false, the system's default transitions
         * are used.
         */
        var enableAnimation = true
    }

    private fun executePendingTransition(isEnter : Boolean) {
        if (enableAnimation) {
            // Open transitions are read from the "open_*" intent extras and close transitions from
            // the "close_*" extras, falling back to built-in resource ids when an extra is
            // missing.
            overridePendingTransition(
                if (isEnter) intent.getIntExtra("open_enter_anim", 2130771993) else intent.getIntExtra("close_enter_anim",
                    2130771995),
                if (isEnter) intent.getIntExtra("open_exit_anim", 2130771995) else intent.getIntExtra("close_exit_anim",
                    2130771994)
            )
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish(), which is where the close transition has to be overridden.
        executePendingTransition(false)
    }

    override fun onAttachedToWindow() {
        if (proxy != null) proxy?.onTopActivityAttached(this)
        super.onAttachedToWindow()
    }

    override fun onCreate(bundle: Bundle?) {
        if (proxy != null) proxy?.onTopActivityCreate(this)
        // Applies the open transition before the layout is set.
        executePendingTransition(true)
        super.onCreate(bundle)
        setContentView(2131558589)
        // if bundle is not null then fragmentManager may have recreated a fragment for us. Attaching a new one
        // causes problems
        var fragment = supportFragmentManager.findFragmentById(R.id.content)
        // On recreation the fragment manager restores the fragment itself, so a new one is only
        // added when none exists yet.
        if (fragment == null) {
            fragment = onCreateFragment()
            supportFragmentManager.beginTransaction().add(R.id.content, fragment, fragment.javaClass.name).commit()
        }
        // Throws if the restored fragment is not a BaseFragment.
        this.fragment = fragment as BaseFragment
    }

    abstract fun onCreateFragment() : BaseFragment

    override fun onDestroy() {
        super.onDestroy()
        if (proxy != null) proxy?.onTopActivityDestroyed(this)
    }

    override fun onPause() {
        super.onPause()
        if (proxy != null) proxy?.onTopActivityPaused(this)
    }

    override fun onResume() {
        super.onResume()
        if (proxy != null) proxy?.onTopActivityResumed(this)
    }

    override fun onStart() {
        super.onStart()
        if (proxy != null) proxy?.onTopActivityStarted(this)
    }

    override fun onStop() {
        super.onStop()
        if (proxy != null) proxy?.onTopActivityStopped(this)
    }

    /**
     * Handles UI related intents. The intent is identified by its action type.
     * If no handler is there to handle the intent, it will be dropped.
     */
    fun handleTopUiIntents(actionType: String) {
        if (proxy != null) proxy?.handleTopUiIntents(this, actionType)
    }
}
