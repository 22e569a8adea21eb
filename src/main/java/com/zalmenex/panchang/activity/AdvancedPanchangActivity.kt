/*
 * Displays one day's extended almanac timings for one place, built from a selected date and
 * location and rendered as server-supplied sections. The date and location come from launch extras
 * or the zLocationName, zLatitude, zLongitude and zLocationOffset fields. The date arrows, the
 * calendar picker, place search and the current-location button each change the shared calendar or
 * the lat, lon and placeName fields, then call updateLocationOffset. That method asks GetUTC for
 * the offset at that date and place, then calls fetchData, which formats the date and runs
 * LoadData. LoadData posts the fields in the background and, on success, replaces every header
 * view in the container; each header with a SubType gets a RecyclerView from addNewSubView, laid
 * out by that SubType and filled by AdditionalAdapter. When launched by a VIEW intent with data,
 * the first load requires Pricing.getAdvancedPanchang(), and back navigation starts
 * PanchangCalendarActivity in a fresh task.
 */
package com.zalmenex.panchang.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalmenex.panchang.R
import com.zalmenex.panchang.base.BaseActivity
import com.zalmenex.panchang.databinding.ActivityAdvancedPanchangBinding
import com.zalmenex.panchang.dialog.CalendarPicker
import com.zalmenex.panchang.logging.L
import com.zalmenex.panchang.utils.GetUTC
import com.zalmenex.panchang.utils.LocationSearchActivity
import com.zalmenex.panchang.utils.MyLocation
import com.zalmenex.panchang.utils.NativeUtils
import com.zalmenex.panchang.utils.PostHelper
import com.zalmenex.panchang.utils.Pricing
import com.zalmenex.panchang.utils.ProgressHUD
import com.zalmenex.panchang.utils.prefs

import java.text.ParseException
import java.util.Calendar
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds one selection, made of calendar plus lat, lon, placeName and locationOffset, which every
 * refresh path updates before fetching; Year, Month, Day, hour and minute are copied from calendar
 * after each change.
 */
class AdvancedPanchangActivity : BaseActivity() {

    /**
     * The selected date and time. It starts at the current moment, may be replaced from firstDate
     * in onCreate, and is moved by the arrows and the picker; its time of day is what LoadData
     * sends as DeviceTime.
     */
    internal val calendar = Calendar.getInstance()
    internal var Year = 2018
    internal var Month = 1
    internal var Day = 1
    internal var hour = 12
    internal var minute = 0
    /**
     * Set during onPostExecute to the Details array of each header that has a SubType, so after a
     * load it holds the last such header's array.
     */
    internal var additionalItems: JSONArray? = null

    private var myLocation: MyLocation? = null

    /**
     * An empty string here means the value is not set yet; updateLocationOffset does nothing while
     * lat, lon or placeName is empty.
     */
    private var placeName = ""
    private var lat = ""
    private var lon = ""
    /**
     * Sent as LocationOffset with every request. It is filled from the launch extra,
     * zLocationOffset, the device offset, or the callback from GetUTC.
     */
    private var locationOffset = ""
    /**
     * Optional launch date in yyyy-MM-dd form; a value of 7 characters or fewer is ignored and the
     * calendar stays at the current moment.
     */
    private var firstDate: String? = ""
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private val MY_PERMISSIONS_REQUEST_LOCATION = 5101

    private lateinit var binding: ActivityAdvancedPanchangBinding

    /**
     * Container that onPostExecute clears and refills with one header view per returned item.
     */
    private var linearLayout: LinearLayout? = null

    /**
     * True when the screen was launched by a VIEW intent carrying data; it gates the first load
     * and changes what back does.
     */
    private var isOpenedFromPush = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Any exception here is logged and the rest of the setup is skipped, so a failure part way
        // through can leave later listeners unattached.
        try {
            super.onCreate(savedInstanceState)
            binding = ActivityAdvancedPanchangBinding.inflate(layoutInflater)
            setContentView(binding.root)
            // The action is compared case-insensitively, and it is only checked when the intent
            // carries a data URI.
            if (intent != null) {
                if (intent.data != null) {
                    intent.action?.let {
                        if (it.equals("android.intent.action.VIEW", true)) {
                            isOpenedFromPush = true
                        }
                    }
                }
            }
            linearLayout = findViewById(R.id.container)
            binding.tvTitleAdvance.text = prefs.languagePrefs.str_add_on_title_advanced_panchang

            if (intent != null && intent.hasExtra("firstDate")) {
                firstDate = intent.getStringExtra("firstDate")
            }
            // Each location value comes from its extra when present, otherwise from the matching z
            // field. If an extra is present but holds no string, toString() turns it into the text
            // "null", which counts as non-empty later.
            if (intent.hasExtra("place")) {
                placeName = intent.getStringExtra("place")!!
            } else {
                placeName = zLocationName
            }
            if (intent.hasExtra("lat")) {
                lat = intent.getStringExtra("lat").toString()
            } else {
                lat = zLatitude
            }
            if (intent.hasExtra("lon")) {
                lon = intent.getStringExtra("lon").toString()
            } else {
                lon = zLongitude
            }
            if (intent.hasExtra("locationOffset")) {
                locationOffset = intent.getStringExtra("locationOffset").toString()
            } else {
                locationOffset = zLocationOffset
            }

            // Only a date longer than 7 characters is parsed with yyyy-MM-dd. A parse failure is
            // printed, and the calendar keeps the current date and time.
            firstDate?.let {
                if (it.length > 7) {
                    try {
                        val date = NativeUtils.dateFormatter("yyyy-MM-dd").parse(firstDate)
                        calendar.time = date
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Month is stored here as Calendar returns it, zero-based (0 for January). The arrow
            // handlers below store it plus one.
            Year = calendar.get(Calendar.YEAR)
            Month = calendar.get(Calendar.MONTH)
            Day = calendar.get(Calendar.DATE)
            hour = calendar.get(Calendar.HOUR_OF_DAY)
            minute = calendar.get(Calendar.MINUTE)

            findViewById<View>(R.id.back).setOnClickListener { onBackPressed() }


            binding.updatedDate.setOnClickListener {
                showCalendarPicker()
            }

            binding.updatedPlaceChange.setOnClickListener {
                setCurrentLocation()
            }
            // Calendar.add moves the calendar by exactly one day, keeps the time of day and rolls
            // the month and year over, so stepping forward from the 31st of December gives the 1st
            // of January of the next year. The +1 makes Month 1-based, so MONTH 11 is stored as
            // 12. GetUTC is then given the new date inside updateLocationOffset.
            binding.imgCalcForward.setOnClickListener {
                try {
                    calendar.add(Calendar.DATE, 1)
                    Year = calendar.get(Calendar.YEAR)
                    Month = (calendar.get(Calendar.MONTH))+1
                    Day = calendar.get(Calendar.DATE)
                    hour = calendar.get(Calendar.HOUR_OF_DAY)
                    minute = calendar.get(Calendar.MINUTE)
                    updateLocationOffset()
                } catch (e: Exception) {
                    L.error(e)
                }
            }
            // Mirrors the forward arrow, moving the calendar back one day.
            binding.imgCalcPrev.setOnClickListener {
                try {
                    calendar.add(Calendar.DATE, -1)
                    Year = calendar.get(Calendar.YEAR)
                    Month = (calendar.get(Calendar.MONTH))+1
                    Day = calendar.get(Calendar.DATE)
                    hour = calendar.get(Calendar.HOUR_OF_DAY)
                    minute = calendar.get(Calendar.MINUTE)
                    updateLocationOffset()
                } catch (e: Exception) {
                    L.error(e)
                }
            }

            // Request code 1 is the value onActivityResult checks before reading the chosen place.
            binding.updatedPlace.setOnClickListener {
                startActivityForResult(Intent(this@AdvancedPanchangActivity, LocationSearchActivity::class.java), 1)
            }
            binding.updatedPlace.text = placeName
            // A VIEW launch loads data only when Pricing.getAdvancedPanchang() returns true.
            // Otherwise the purchase screen is started on top, and no request is made here.
            if(isOpenedFromPush){
                if(Pricing.getAdvancedPanchang()){
                    fetchData()
                }else{
                    startActivity(Intent(this@AdvancedPanchangActivity,AddtionalToolsPurchaseActivity::class.java))
                }
            }else{
                fetchData()
            }
        } catch (e: Exception) {
            L.error(e)
        }

    }

    /**
     * The picker opens at the current calendar date. Its callback rebuilds the date from the day,
     * month and year strings in dd-MM-yyyy form and replaces calendar.time with it; an unparsable
     * result is printed and nothing is refreshed.
     */
    @SuppressLint("SetTextI18n")
    private fun showCalendarPicker() {
        CalendarPicker.show(
            this@AdvancedPanchangActivity,
            calendar.time,
            object : CalendarPicker.Companion.OnDateSelect {
                override fun selectedDate(dd: String, MM: String, yyyy: String) {
                    try {
                        calendar.time =
                            (NativeUtils.dateFormatter("dd-MM-yyyy").parse("$dd-$MM-$yyyy"))!!
                        updateLocationOffset()
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Permission is requested only when both fine and coarse location are denied. Holding either
     * one goes straight to afterPermission.
     */
    private fun setCurrentLocation() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), MY_PERMISSIONS_REQUEST_LOCATION
            )
        } else {
            afterPermission()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Proceeds when any one of the requested permissions was granted. A full denial does
        // nothing further and shows no message.
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION && grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
            afterPermission()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        try {
            super.onActivityResult(requestCode, resultCode, data)
            // Only results for request code 1 that carry PLACE are used. LATITUDE and LONGITUDE
            // are read alongside it, and locationOffset is left for updateLocationOffset to
            // recompute for the new place.
            if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
                if (data.hasExtra("PLACE")) {
                    placeName = data.getStringExtra("PLACE").toString()
                    lat = data.getStringExtra("LATITUDE").toString()
                    lon = data.getStringExtra("LONGITUDE").toString()
                    binding.updatedPlace.text = placeName
                    updateLocationOffset()
                }
            }
        } catch (e: Exception) {
            L.error(e)
        }

    }

    /**
     * Refreshes the offset for the current calendar date and place, then loads the data. When the
     * device is offline or lat, lon or placeName is empty, nothing happens and no message is
     * shown, so a date change made offline moves calendar without changing the screen.
     */
    private fun updateLocationOffset() {
        try {
            if (NativeUtils.isDeveiceConnected(this) && lat.isNotEmpty() && lon.isNotEmpty() && placeName.isNotEmpty()) {
                // Checking isShowing first avoids showing a second HUD when the caller already has
                // one up, as afterPermission does.
                if (!ProgressHUD.isShowing(this@AdvancedPanchangActivity)) {
                    ProgressHUD.show(this@AdvancedPanchangActivity)
                }
                GetUTC(
                    this@AdvancedPanchangActivity,
                    calendar.time,
                    lat, lon,
                    placeName,
                    { _, _, _, locOffset, _ ->
                        try {
                            // Only the fourth callback value, the offset, is used. A null offset
                            // makes !! throw, and the catch below dismisses the HUD in that case.
                            locationOffset = locOffset!!
                            fetchData()
                        } catch (e: Exception) {
                            ProgressHUD.dismissHUD()
                            L.error(e)
                        }
                    }
                ).execute()
            }
        } catch (e: Exception) {
            L.error(e)
        }
    }

    /**
     * Updates the date label, then passes the calendar's date as yyyy-MM-dd and its time of day as
     * 24-hour HH:mm:ss to LoadData, in that order. For 3:05 PM the time string is 15:05:00.
     */
    @SuppressLint("SimpleDateFormat")
    private fun fetchData(){
        try{
            binding.updatedDate.text = NativeUtils.dateFormatter("EEEE, dd MMM yyyy").format(calendar.time)

            val params = arrayOf(DateFormat.format("yyyy-MM-dd", calendar.time) as String, DateFormat.format("HH:mm:ss", calendar.time) as String)
            LoadData().execute(*params)
        }catch (e:Exception){
            L.error(e)
        }
    }

    /** Adds a sub view showing additional header details **/
    @SuppressLint("InflateParams", "WrongConstant", "SetTextI18n", "RestrictedApi")
    private fun addNewSubView(containerView: LinearLayout, jsonArray: JSONArray, view_Type: String) {
        // Each call inflates a fresh lay_sub_view holding one RecyclerView and appends it to
        // containerView. The SubType decides the layout manager, the margins and, through
        // AdditionalAdapter, the row layout.
        val view = View.inflate(this@AdvancedPanchangActivity, R.layout.lay_sub_view, null)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(this@AdvancedPanchangActivity, R.anim.layout_animation)
        recyclerView.setHasFixedSize(true)
        // RITU_AYANA uses a 6-span grid, so a row can hold three items of 2 spans each or two
        // items of 3 spans each.
        if (view_Type == "RITU_AYANA") {
            val gridLayoutManager = GridLayoutManager(this@AdvancedPanchangActivity, 6)
            gridLayoutManager.orientation = RecyclerView.VERTICAL
            gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                // pos is 1-based. Items inside the largest multiple of three take 2 spans, three
                // per row. Of the one or two items left over, the first takes the full 6 spans if
                // it is also the last item, and 3 otherwise; the second takes 3. With 5 items,
                // items 1 to 3 get 2 spans each and items 4 and 5 get 3 each; with 4 items, item 4
                // gets 6.
                override fun getSpanSize(position: Int): Int {
                    var pos = position
                    val count = jsonArray.length()
                    val threeCount = count / 3
                    L.m("pos", pos.toString())
                    pos++
                    if (threeCount * 3 >= pos) {
                        return 2
                    } else if (pos % 3 == 1) {
                        return if (pos == count) 6 else 3
                    }
                    return 3
                }
            })
            recyclerView.layoutManager = gridLayoutManager
            val recyclerviewAdapter = AdditionalAdapter(view_Type, jsonArray)
            recyclerView.adapter = recyclerviewAdapter
            // The cast requires containerView's parent to be a LinearLayout; otherwise it throws,
            // and the catch in onPostExecute stops building the remaining headers. setMargins
            // takes pixels, not dp.
            val layoutParam = containerView.layoutParams as LinearLayout.LayoutParams
            layoutParam.setMargins(24, 0, 16, 0)
            containerView.layoutParams = layoutParam
            containerView.addView(view)
        } else if (view_Type == "IN_AUSPISCOUS_TIMINGS") {
            val gridLayoutManager = GridLayoutManager(this@AdvancedPanchangActivity, 2)
            gridLayoutManager.orientation = RecyclerView.VERTICAL
            gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                // Every branch of this lookup returns 1, so each item takes one of the two
                // columns, and an odd last item sits alone in the left column.
                override fun getSpanSize(position: Int): Int {
                    var pos = position
                    val count = jsonArray.length()
                    val evenCount = count / 2
                    L.m("pos", pos.toString())
                    pos++
                    if (evenCount * 2 >= pos) {
                        return 1
                    } else if (pos % 2 == 1) {
                        if (pos == count) {
                            return 1
                        }
                    }
                    return 1
                }
            })
            recyclerView.layoutManager = gridLayoutManager
            val recyclerviewAdapter = AdditionalAdapter(view_Type, jsonArray)
            recyclerView.adapter = recyclerviewAdapter
            val layoutParam = containerView.layoutParams as LinearLayout.LayoutParams
            layoutParam.setMargins(24, 8, 16, 0)
            containerView.layoutParams = layoutParam
            containerView.addView(view)
        } else {
            // Any other SubType, including AUSPISCOUS_TIMINGS, becomes a plain vertical list.
            val linearLayoutManager = LinearLayoutManager(this@AdvancedPanchangActivity, LinearLayoutManager.VERTICAL, false)
            recyclerView.layoutManager = linearLayoutManager
            val recyclerViewAdapter = AdditionalAdapter(view_Type, jsonArray)
            recyclerView.adapter = recyclerViewAdapter
            val layoutParam = containerView.layoutParams as LinearLayout.LayoutParams
            layoutParam.setMargins(0, 16, 0, 0)
            containerView.layoutParams = layoutParam
            containerView.addView(view)
        }
    }

    /**
     * super.onBackPressed() runs first in both cases. After a VIEW launch,
     * PanchangCalendarActivity is then started in a new, cleared task, and this screen is
     * finished.
     */
    override fun onBackPressed() {
        try {
            super.onBackPressed()
            if (isOpenedFromPush) {
                val intent = Intent(this@AdvancedPanchangActivity, PanchangCalendarActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }
        } catch (e: Exception) {
            L.error(e)
        }
    }

    /**
     * Finds the device location and moves the selection there, or falls back to the z fields. The
     * HUD is shown first; the no-location paths below dismiss it, while a found location leaves it
     * up for updateLocationOffset and LoadData. When offline, only a toast is shown and the
     * selection is unchanged.
     */
    private fun afterPermission() {
        try {
            if (NativeUtils.isDeveiceConnected(this)) {
                ProgressHUD.show(this@AdvancedPanchangActivity)
                val locationResult = object : MyLocation.LocationResult() {
                    // Field and view updates are posted with runOnUiThread, so they run on the
                    // main thread whichever thread delivers the location. A null location only
                    // dismisses the HUD.
                    override fun gotLocation(location: Location?) {
                        if (location != null) {
                            try {
                                runOnUiThread {
                                    try {
                                        lat = location.latitude.toString()
                                        lon = location.longitude.toString()
                                        // placeName and the label change only when the geocode
                                        // callback runs. updateLocationOffset is called right
                                        // after the geocode is started, without waiting for that
                                        // callback. The device offset set here is used until the
                                        // GetUTC callback overwrites it.
                                        NativeUtils.GetGeoCode(this@AdvancedPanchangActivity, lat, lon) { place ->
                                            placeName = place!!
                                            binding.updatedPlace.text = placeName
                                        }.execute()
                                        locationOffset = NativeUtils.getDeviceOffset()
                                        updateLocationOffset()
                                    } catch (e: Exception) {
                                        L.error(e)
                                    }
                                }
                            } catch (e: Exception) {
                                L.error(e)
                            }
                        } else {
                            ProgressHUD.dismissHUD()
                        }
                    }
                }
                myLocation = MyLocation()
                // When getLocation returns false and GPS is off, the user is prompted. When GPS is
                // on, the HUD is dismissed and a toast is shown.
                if (!myLocation!!.getLocation(this, locationResult)) {
                    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        try {
                            val builder = AlertDialog.Builder(this)
                            // Yes only opens the system location settings. No dismisses the HUD
                            // and, if zLatitude is non-empty, reloads using zLatitude, zLongitude,
                            // zLocationName and zLocationOffset.
                            builder.setMessage(prefs.languagePrefs.str_please_enable_gps).setCancelable(false)
                                .setPositiveButton(prefs.languagePrefs.str_yes) { _, _ ->
                                    startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                                }.setNegativeButton(prefs.languagePrefs.str_no) { dialog, _ ->
                                    try {
                                        dialog.cancel()
                                        ProgressHUD.dismissHUD()
                                        if (zLatitude.isNotEmpty()) {
                                            lat = zLatitude
                                            lon = zLongitude
                                            placeName = zLocationName
                                            locationOffset = zLocationOffset
                                            binding.updatedPlace.text = placeName
                                            updateLocationOffset()
                                        }
                                    } catch (e: Exception) {
                                        L.error(e)
                                    }
                                }
                            builder.create().show()
                        } catch (e: Exception) {
                            // If building or showing the dialog throws, the same z fallback is
                            // applied, here without checking that zLatitude is set.
                            L.error(e)
                            // Fall back to the saved location
                            try {
                                lat = zLatitude
                                lon = zLongitude
                                placeName = zLocationName
                                locationOffset = zLocationOffset
                                binding.updatedPlace.text = placeName
                                updateLocationOffset()
                            } catch (e1: Exception) {
                                L.error(e1)
                            }
                        }
                    } else {
                        ProgressHUD.dismissHUD()
                        L.t(prefs.languagePrefs.str_please_enable_gps)
                    }
                }
            } else {
                L.t(prefs.languagePrefs.str_make_sure_device)
            }
        } catch (e: Exception) {
            L.error(e)
        }
    }

    /** Related to sub view Adapter and viewholders for additional header item views**/
    private inner class AdditionalAdapter(v_subType: String, jsonArray: JSONArray) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
        /**
         * Every position of one adapter shares this SubType, so it alone decides the row layout.
         */
        private var view_Type: String = v_subType
        private var additional_Items: JSONArray = jsonArray

        /**
         * View-type codes returned by getItemViewType and matched again in onCreateViewHolder and
         * onBindViewHolder.
         */
        private val LAYOUT_INAUSPISCOUS = 1
        private val LAYOUT_AUSPISCOUS = 2
        private val LAYOUT_RITU = 3

        /**
         * The type depends only on view_Type. Fetching the item throws JSONException for a
         * position past the array; that case, like any unlisted SubType, returns
         * LAYOUT_AUSPISCOUS.
         */
        override fun getItemViewType(position: Int): Int {
            try {
                val jsonObject = additional_Items.getJSONObject(position)
                if (view_Type.equals("RITU_AYANA")) {
                    return LAYOUT_RITU
                } else if (view_Type.equals("AUSPISCOUS_TIMINGS")) {
                    return LAYOUT_AUSPISCOUS
                } else if (view_Type.equals("IN_AUSPISCOUS_TIMINGS")) {
                    return LAYOUT_INAUSPISCOUS
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return LAYOUT_AUSPISCOUS
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
            // LAYOUT_RITU maps to item_ritu_ayana with ViewHolder1, LAYOUT_INAUSPISCOUS to
            // item_inauspisous with ViewHolder2, and everything else to item_auspicious with
            // ViewHolder3.
            return if (viewType == LAYOUT_RITU) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ritu_ayana, parent, false)
                ViewHolder1(view)
            } else if (viewType == LAYOUT_INAUSPISCOUS) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_inauspisous, parent, false)
                ViewHolder2(view)
            } else {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_auspicious, parent, false)
                ViewHolder3(view)
            }
        }

        @SuppressLint("ClickableViewAccessibility", "SetTextI18n", "DiscouragedPrivateApi")
        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
            // All three branches bind Title, SubTitle and Description the same way. A field is
            // shown only when its key exists and its text is non-empty; otherwise it is cleared
            // and set GONE. The clearing is needed because holders are recycled and would
            // otherwise keep the previous row's text.
            if (holder.getItemViewType() == LAYOUT_RITU) {
                try {
                    val holder1 = holder as ViewHolder1
                    val jsonObject = additional_Items.getJSONObject(position)
                    if (jsonObject.has("Title")) {
                        if (jsonObject.getString("Title").length != 0) {
                            holder1.tv_title.text = jsonObject.getString("Title")
                            holder1.tv_title.visibility = View.VISIBLE
                        } else {
                            holder1.tv_title.text = ""
                            holder1.tv_title.visibility = View.GONE
                        }
                    } else {
                        holder1.tv_title.text = ""
                        holder1.tv_title.visibility = View.GONE
                    }

                    if (jsonObject.has("SubTitle")) {
                        if (jsonObject.getString("SubTitle").length != 0) {
                            holder1.tv_sub_title.text = jsonObject.getString("SubTitle")
                            holder1.tv_sub_title.visibility = View.VISIBLE
                        } else {
                            holder1.tv_sub_title.text = ""
                            holder1.tv_sub_title.visibility = View.GONE
                        }
                    } else {
                        holder1.tv_sub_title.text = ""
                        holder1.tv_sub_title.visibility = View.GONE
                    }

                    if (jsonObject.has("Description")) {
                        if (jsonObject.getString("Description").length != 0) {
                            holder1.tv_description.text = jsonObject.getString("Description")
                            holder1.tv_description.visibility = View.VISIBLE
                            // When NakshatraId is non-empty, every occurrence of NakshatraTxt is
                            // removed from Description, one copy is put in front, underlined and
                            // bold, and the result is parsed as HTML. With NakshatraTxt "Rohini"
                            // and Description "Rohini till noon", the result is
                            // <u><b>Rohini</b></u> till noon. Tags already in Description take
                            // effect as well. A missing NakshatraTxt throws JSONException, which
                            // is caught below and also skips the icon step.
                            if (jsonObject.has("NakshatraId")) {
                                if (jsonObject.getString("NakshatraId").length != 0) {
                                    val stringToAdd =
                                        jsonObject.getString("NakshatraTxt")
                                    var stringToChange =
                                        jsonObject.getString("Description")
                                    stringToChange = stringToChange.replace(stringToAdd, "")
                                    stringToChange = "<u><b>$stringToAdd</b></u>$stringToChange"
                                    holder1.tv_description.text = Html.fromHtml(stringToChange)
                                    // Setting a listener makes the view clickable, so the view
                                    // takes the tap itself.
                                    holder1.tv_description.setOnClickListener {
                                        // No action on click
                                    }
                                }
                            }
                        } else {
                            holder1.tv_description.text = ""
                            holder1.tv_description.visibility = View.GONE
                        }
                    } else {
                        holder1.tv_description.text = ""
                        holder1.tv_description.visibility = View.GONE
                    }

                    // The icon is chosen by an exact, case-sensitive match on Title. A Title
                    // matching none of these five leaves the ImageView unchanged.
                    if (jsonObject.has("Title")) {
                        if (jsonObject.getString("Title").length != 0) {
                            if (jsonObject.getString("Title") == "Ritu") {
                                holder1.img.setImageResource(R.drawable.ic_ritu)
                            } else if (jsonObject.getString("Title") == "Ayana") {
                                holder1.img.setImageResource(R.drawable.ic_ayana)
                            } else if (jsonObject.getString("Title") == "Dinamana") {
                                holder1.img.setImageResource(R.drawable.ic_dinamana)
                            } else if (jsonObject.getString("Title") == "Ratrimana") {
                                holder1.img.setImageResource(R.drawable.ic_ratrimana)
                            } else if (jsonObject.getString("Title") == "Madhyahna") {
                                holder1.img.setImageResource(R.drawable.ic_madhyahana)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else if (holder.getItemViewType() == LAYOUT_INAUSPISCOUS) {
                // Binds the same way as the RITU branch, but without an icon.
                try {
                    val holder1 = holder as ViewHolder2
                    val jsonObject = additional_Items.getJSONObject(position)
                    if (jsonObject.has("Title")) {
                        if (jsonObject.getString("Title").length != 0) {
                            holder1.tv_title.text = jsonObject.getString("Title")
                            holder1.tv_title.visibility = View.VISIBLE
                        } else {
                            holder1.tv_title.text = ""
                            holder1.tv_title.visibility = View.GONE
                        }
                    } else {
                        holder1.tv_title.text = ""
                        holder1.tv_title.visibility = View.GONE
                    }

                    if (jsonObject.has("SubTitle")) {
                        if (jsonObject.getString("SubTitle").length != 0) {
                            holder1.tv_sub_title.text = jsonObject.getString("SubTitle")
                            holder1.tv_sub_title.visibility = View.VISIBLE
                        } else {
                            holder1.tv_sub_title.text = ""
                            holder1.tv_sub_title.visibility = View.GONE
                        }
                    } else {
                        holder1.tv_sub_title.text = ""
                        holder1.tv_sub_title.visibility = View.GONE
                    }

                    if (jsonObject.has("Description")) {
                        if (jsonObject.getString("Description").length != 0) {
                            holder1.tv_description.text = jsonObject.getString("Description")
                            holder1.tv_description.visibility = View.VISIBLE
                            if (jsonObject.has("NakshatraId")) {
                                if (jsonObject.getString("NakshatraId").length != 0) {
                                    val stringToAdd =
                                        jsonObject.getString("NakshatraTxt")
                                    var stringToChange =
                                        jsonObject.getString("Description")
                                    stringToChange = stringToChange.replace(stringToAdd, "")
                                    stringToChange = "<u><b>$stringToAdd</b></u>$stringToChange"
                                    holder1.tv_description.text = Html.fromHtml(stringToChange)
                                    holder1.tv_description.setOnClickListener {
                                        // No action on click
                                    }
                                }
                            }
                        } else {
                            holder1.tv_description.text = ""
                            holder1.tv_description.visibility = View.GONE
                        }
                    } else {
                        holder1.tv_description.text = ""
                        holder1.tv_description.visibility = View.GONE
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else if (holder.getItemViewType() == LAYOUT_AUSPISCOUS) {
                try {
                    val holder1 = holder as ViewHolder3
                    // Rows alternate by position: even positions are white and odd ones
                    // color_op_grey_5, so rows 0, 2 and 4 are white.
                    if (position % 2 == 0) {
                        holder1.lay_items.setBackgroundColor(getColor(R.color.white))
                    } else {
                        holder1.lay_items.setBackgroundColor(getColor(R.color.color_op_grey_5))
                    }
                    val jsonObject = additional_Items.getJSONObject(position)
                    if (jsonObject.has("Title")) {
                        if (jsonObject.getString("Title").length != 0) {
                            holder1.tv_title.text = jsonObject.getString("Title")
                            holder1.tv_title.visibility = View.VISIBLE
                        } else {
                            holder1.tv_title.text = ""
                            holder1.tv_title.visibility = View.GONE
                        }
                    } else {
                        holder1.tv_title.text = ""
                        holder1.tv_title.visibility = View.GONE
                    }

                    if (jsonObject.has("SubTitle")) {
                        if (jsonObject.getString("SubTitle").length != 0) {
                            holder1.tv_sub_title.text = jsonObject.getString("SubTitle")
                            holder1.tv_sub_title.visibility = View.VISIBLE
                        } else {
                            holder1.tv_sub_title.text = ""
                            holder1.tv_sub_title.visibility = View.GONE
                        }
                    } else {
                        holder1.tv_sub_title.text = ""
                        holder1.tv_sub_title.visibility = View.GONE
                    }

                    if (jsonObject.has("Description")) {
                        if (jsonObject.getString("Description").length != 0) {
                            holder1.tv_description.text = jsonObject.getString("Description")
                            holder1.tv_description.visibility = View.VISIBLE
                            if (jsonObject.has("NakshatraId")) {
                                if (jsonObject.getString("NakshatraId").length != 0) {
                                    val stringToAdd =
                                        jsonObject.getString("NakshatraTxt")
                                    var stringToChange =
                                        jsonObject.getString("Description")
                                    stringToChange = stringToChange.replace(stringToAdd, "")
                                    stringToChange = "<u><b>$stringToAdd</b></u>$stringToChange"
                                    holder1.tv_description.text =
                                        Html.fromHtml(stringToChange)
                                    holder1.tv_description.setOnClickListener {
                                        // No action on click
                                    }
                                }
                            }
                        } else {
                            holder1.tv_description.text = ""
                            holder1.tv_description.visibility = View.GONE
                        }
                    } else {
                        holder1.tv_description.text = ""
                        holder1.tv_description.visibility = View.GONE
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Counts the whole Details array. An element that is not a JSONObject makes its bind throw
         * JSONException, and that holder keeps whatever it showed before.
         */
        override fun getItemCount(): Int {
            return additional_Items.length()
        }

        /**
         * The only holder with an image; it is used for the RITU layout.
         */
        inner class ViewHolder1(v: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(v) {
            var img: ImageView = v.findViewById(R.id.img)
            var tv_title: TextView = v.findViewById(R.id.title)
            var tv_sub_title: TextView = v.findViewById(R.id.subTitle)
            var tv_description: TextView = v.findViewById(R.id.description)
        }

        inner class ViewHolder2(v: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(v) {
            var tv_title: TextView = v.findViewById(R.id.title)
            var tv_sub_title: TextView = v.findViewById(R.id.subTitle)
            var tv_description: TextView = v.findViewById(R.id.description)
        }


        /**
         * Also keeps lay_items, whose background alternates per row.
         */
        inner class ViewHolder3(v: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(v) {
            var tv_title: TextView = v.findViewById(R.id.title)
            var tv_sub_title: TextView = v.findViewById(R.id.subTitle)
            var tv_description: TextView = v.findViewById(R.id.description)
            var lay_items: LinearLayout = v.findViewById(R.id.lay_items)
        }

    }
    /**
     * Each execute sends one POST. onPreExecute shows the HUD on the main thread, doInBackground
     * sends the request and stores the body in responseText, and onPostExecute rebuilds the
     * container from it. fetchData creates a new instance every time, since an AsyncTask can run
     * only once.
     */
    private inner class LoadData : AsyncTask<String, Void, Boolean>() {
        /**
         * Written in doInBackground and read in onPostExecute.
         */
        var responseText: String? = ""
        override fun onPreExecute() {
            super.onPreExecute()
            if (!ProgressHUD.isShowing(this@AdvancedPanchangActivity)) {
                ProgressHUD.show(this@AdvancedPanchangActivity)
            }
        }
        override fun doInBackground(vararg params: String): Boolean? {
            try {
                var result = false
                // lat, lon and locationOffset are read from the activity fields when the request
                // is built, on the background thread, not when fetchData was called.
                var postData = HashMap<String, String>()
                postData["UserToken"] = NativeUtils.getUserToken()
                postData["UpdatedVersionFlag"] = "Y"
                postData["LocationOffset"] = locationOffset
                postData["Latitude"] = lat
                postData["Longitude"] = lon
                // params[0] is the yyyy-MM-dd date and params[1] the HH:mm:ss time, in the order
                // fetchData passes them.
                postData["Date"] = params[0]
                postData["DeviceTime"] = params[1]
                var webAddress: String = "https://api.almanac.example/public/me/getvariousmuhurat"

                // A non-empty body counts as success only if the task was not cancelled. A thrown
                // exception is printed and returns false, so nothing on screen changes.
                responseText =
                    PostHelper().performPostCall(webAddress, postData, this@AdvancedPanchangActivity)
                if (!isCancelled) {
                    result = null != responseText && !responseText!!.isEmpty()
                }
                return result
            } catch (ex: Exception) {
                ex.printStackTrace()
                return false
            }
        }
        @RequiresApi(Build.VERSION_CODES.M)
        @SuppressLint("RestrictedApi", "SetTextI18n")
        override fun onPostExecute(result: Boolean?) {
            try {
                // The HUD is dismissed before the result is checked, so it also goes away on
                // failure.
                ProgressHUD.dismissHUD()
                if (!result!!)
                    return
            } catch (ex: Exception) {
                ProgressHUD.dismissHUD()
                ex.printStackTrace()
                return
            }

            try {
                // Only a SuccessFlag of Y replaces the content. Any other flag, or malformed JSON,
                // is printed and leaves the previous views in place.
                var jResp = JSONObject(responseText)
                if (jResp.getString("SuccessFlag") == "Y") {
                    var jsonDetails = jResp.getJSONObject("Details")
                    var jArray_Details = jsonDetails.getJSONArray("Items")

                    // Clearing first stops repeated loads from stacking headers on top of the old
                    // ones.
                    linearLayout!!.removeAllViews()

                    // Each entry of Details.Items becomes one item_panchang_header view. Its Title
                    // shows as mainTitle, and its layoutContainer receives the sub view.
                    for (i in 0 until jArray_Details.length()) {
                        var jsonObject = jArray_Details.getJSONObject(i)

                        val view = View.inflate(this@AdvancedPanchangActivity, R.layout.item_panchang_header, null)
                        val layoutParent = view.findViewById<LinearLayout>(R.id.layoutParent)
                        val mainTitle = view.findViewById<TextView>(R.id.mainTitle)

                        val layoutContainer = view.findViewById<LinearLayout>(R.id.layoutContainer)
                        if (jsonObject.has("Title")) {
                            if (jsonObject.getString("Title").length != 0) {
                                mainTitle.text = jsonObject.getString("Title")
                                mainTitle.visibility = View.VISIBLE
                            } else {
                                mainTitle.text = ""
                                mainTitle.visibility = View.GONE
                            }
                        } else {
                            mainTitle.text = ""
                            mainTitle.visibility = View.GONE
                        }

                        // Only a non-empty SubType builds a sub view. The item's Details array
                        // must then exist, or getJSONArray throws and the loop stops for all later
                        // items.
                        if (jsonObject.has("SubType")) {
                            if (jsonObject.getString("SubType").length != 0) {
                                layoutContainer.visibility = View.VISIBLE
                                val subType = jsonObject.getString("SubType")

                                var itemDetails = jsonObject.getJSONArray("Details")
                                // additionalItems is overwritten for each such header and ends
                                // with the last one's array.
                                additionalItems = jsonObject.getJSONArray("Details")

                                addNewSubView(layoutContainer, itemDetails, jsonObject.getString("SubType"))
                            } else {
                                layoutContainer.visibility = View.GONE
                            }
                        } else {
                            layoutContainer.visibility = View.GONE
                        }
                        linearLayout!!.addView(view)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
