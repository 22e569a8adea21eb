/*
 * Base for the app's fragments: it keeps the Activity the fragment is attached to and exposes the
 * same five location properties as BaseActivity, stored in App.locationPref.
 */
package com.zalmenex.panchang.base

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.zalmenex.panchang.utils.App

abstract class BaseFragment : Fragment() {

    private var mActivity: Activity? = null

    /**
     * The context is stored when it is an Activity; otherwise the fragment's own activity is
     * stored. onDetach clears it again.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = null
        mActivity = if (context is Activity) context else activity
    }
    override fun onDetach() {
        super.onDetach()
        mActivity = null
    }
    /**
     * Falls back to getActivity() when nothing is stored, and the !! throws NullPointerException
     * if the fragment has no activity either.
     */
    fun getmActivity(): Activity {
        val activity = mActivity
        return if (activity != null) {
            activity
        } else {
            getActivity()!!
        }
    }



    var zLatitude :String
        get() = App.locationPref!!.latitude
        set(value) {
            App.locationPref!!.latitude = value
        }

    var zLongitude :String
        get() = App.locationPref!!.longitude
        set(value) {
            App.locationPref!!.longitude = value
        }

    var zLocationOffset :String
        get() = App.locationPref!!.locationOffset
        set(value) {
            App.locationPref!!.locationOffset = value
        }

    var zLocationName :String
        get() = App.locationPref!!.locationName
        set(value) {
            App.locationPref!!.locationName = value
        }

    var zTimeZone :String
        get() = App.locationPref!!.timeZone
        set(value) {
            App.locationPref!!.timeZone = value
        }

}
