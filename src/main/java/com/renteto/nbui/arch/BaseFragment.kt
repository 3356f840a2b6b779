/*
 * Base fragment that inflates its layout once and keeps the root view across view recreations. It
 * runs subclass hooks in a fixed order: initArgs on attach, initView on first inflation only,
 * onFirstInit once per instance and initData on every view creation.
 */
package com.renteto.nbui.arch

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment: Fragment() {
    var mRootView: View? = null
    lateinit var mActivity: Activity
    var pageName = "undefined"
    var mIsFirstInitData = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is cast directly, so attaching to a non-Activity context throws
        // ClassCastException.
        mActivity = context as Activity
        initArgs(arguments)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        // initView runs only when the view is first inflated; later calls return the cached view
        // with its state kept.
        if (mRootView == null) {
            mRootView = inflater.inflate(getContentLayoutId(), container, false)
            initView(mRootView!!)
        } else if (mRootView?.parent is ViewGroup) {
            // The cached root view is reused, so detach it from its previous parent first
            (mRootView!!.parent as ViewGroup).removeView(mRootView)
        }
        return mRootView
    }

    abstract fun getContentLayoutId(): Int

    open fun initArgs(arguments: Bundle?) {

    }

    open fun initView(root: View) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag lives on the instance, so a view recreated from the back stack skips
        // onFirstInit but still calls initData.
        if (mIsFirstInitData) {
            mIsFirstInitData = false
            onFirstInit()
        }

        initData()
    }

    open fun onFirstInit() {

    }

    open fun initData() {

    }

    open fun runOnUiThread(runnable: Runnable?) {
        if (isAdded && !requireActivity().isFinishing) {
            requireActivity().runOnUiThread(runnable)
        }
    }

    override fun onResume() {
        super.onResume()

        if (pageName == "undefined") {
            pageName = this::class.java.simpleName
        }
    }
}
