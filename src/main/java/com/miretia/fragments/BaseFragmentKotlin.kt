/*
 * Gives subclass fragments a shared blocking progress dialog, themed error alerts and a navigation
 * callback supplied by the host activity. onAttach keeps the host as FragmentNavigation when it
 * implements that interface, and onCreate reads an int from the arguments under ARGS_INSTANCE.
 * loadProgressBar and dismissProgressBar share mProgressDialog: loading creates it lazily and
 * reuses it, while dismissing hides it and clears the field so the next load builds a new one.
 */
package com.miretia.fragments

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.miretia.R
import com.miretia.utils.Utils
import dmax.dialog.SpotsDialog

open class BaseFragmentKotlin : Fragment() {

    lateinit var mFragmentNavigation: FragmentNavigation

    internal var mProgressDialog: SpotsDialog? = null
    /**
     * Stays 0 when there are no arguments or the key is absent, since getInt returns 0 by default.
     */
    internal var mInt = 0


    fun enableLoadingBar(context: Context, enable: Boolean, msg: String) {
        if (enable) {
            loadProgressBar(context, msg, false)
        } else {
            dismissProgressBar(context)
        }
    }

    fun dismissProgressBar(activity: Context?) {
        try {
            if (mProgressDialog != null) {
                if (activity != null && !(activity as Activity).isFinishing) {
                    if (mProgressDialog!!.isShowing) {
                        mProgressDialog!!.dismiss()
                    }
                }

                // Cleared even when the activity is finishing and nothing was dismissed, so the
                // next loadProgressBar always creates a fresh dialog.
                mProgressDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    interface FragmentNavigation {
        /**
         * Push the fragment, optionally with shared element transitions applied
         *
         * @param fragment - fragment to push
         * @param sharedViewPairList - list of shared transition elements [Pair]`<`[View]`,`[String]`>`, default null
         */
        fun pushFragment(fragment: Fragment, sharedViewPairList: List<Pair<View, String>>? = null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement the interface leaves mFragmentNavigation unset, and
        // reading it then throws.
        if (context is FragmentNavigation) {
            mFragmentNavigation = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        if (bundle != null)
            mInt = bundle.getInt(ARGS_INSTANCE)
    }


    fun getAlertDialogBuilder(title: String?, message: String, setCancellable: Boolean): AlertDialog.Builder {
        val activity = activity

        var alertDialogBuilder: AlertDialog.Builder? = null

        if (activity != null)
            alertDialogBuilder = AlertDialog.Builder(activity, R.style.AppTheme_AlertDialog).setTitle(title).setMessage(message).setCancelable(setCancellable)

        // When the fragment has no activity the builder stays null, so this throws instead of
        // returning.
        return alertDialogBuilder!!
    }

    companion object {

        const val ARGS_INSTANCE = "com.saf.webcontxt.argsInstance"
    }

    fun onError(error: String) {
        onError(error, false)
    }

    fun onError(error: String, finish: Boolean) {
        val activity = activity
        if (activity != null && !activity.isFinishing) {
            // An error that CheckStringNull turns into an empty string is replaced by the
            // default_error text; with finish true, pressing OK finishes the activity.
            if (Utils.CheckStringNull(error).isEmpty()) {
                getAlertDialogBuilder(null, getString(R.string.default_error), false)
                        .setPositiveButton(getString(R.string.button_ok),
                                if (finish) DialogInterface.OnClickListener { _, _ -> activity.finish() } else null)
                        .show()
            } else
                getAlertDialogBuilder(null, error, false)
                        .setPositiveButton(getString(R.string.button_ok),
                                if (finish) DialogInterface.OnClickListener { _, _ -> activity.finish() } else null)
                        .show()
        }
    }

    fun loadProgressBar(activity: Context?, msg: String, orientationLandscape: Boolean) {
        try {
            if (mProgressDialog == null) {
                // The dialog is built on getActivity() rather than the passed context, which only
                // decides whether the dialog is shown.
                mProgressDialog = SpotsDialog(getActivity(), msg, R.style.SpotCustomDialog)
            }

            if (activity != null && !(activity as Activity).isFinishing)
                if (!mProgressDialog!!.isShowing) {
                    mProgressDialog!!.show()
                }

            // Set on every call, whether or not the dialog was shown, so the user cannot cancel
            // the loading dialog.
            mProgressDialog!!.setCancelable(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
