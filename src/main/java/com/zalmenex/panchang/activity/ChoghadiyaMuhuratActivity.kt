/*
 * Fetches one day's timed rows for a place and lists them, marking and scrolling to the row that
 * covers the present moment. The date and place start from the stored location and the intent
 * extras. They change through the day arrows, the calendar picker, the place search or the device
 * location. Each of those changes goes through updateLocationOffset, which looks up the place's
 * offset for the chosen date with GetUTC and then calls getData. getData picks one of three
 * service calls by type, fills items, and uses currentRow to find the marked row. ItemsAdapter
 * reads items, type and currentPos straight from the activity.
 */
package com.zalmenex.panchang.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.panchang.base.BaseActivity
import com.zalmenex.panchang.databinding.ActivityChoghadiyaMuhuratBinding
import com.zalmenex.panchang.databinding.ItemChoghadiyaMudraNewBinding
import com.zalmenex.panchang.dialog.CalendarPicker
import com.zalmenex.panchang.logging.L
import com.zalmenex.panchang.models.BaseModel
import com.zalmenex.panchang.models.ChoghadiyaMuhuratModel
import com.zalmenex.panchang.retrofit.PostRetrofit
import com.zalmenex.panchang.utils.GetUTC
import com.zalmenex.panchang.utils.LocationSearchActivity
import com.zalmenex.panchang.utils.MyLocation
import com.zalmenex.panchang.utils.NativeUtils
import com.zalmenex.panchang.utils.Pricing
import com.zalmenex.panchang.utils.ProgressHUD
import com.zalmenex.panchang.utils.gone
import com.zalmenex.panchang.utils.prefs
import com.zalmenex.panchang.utils.visible
import java.text.ParseException
import java.util.Calendar
import java.util.SimpleTimeZone
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One day's parts for a place, by Type: CHOGHADIYA, MUHURTA_DIVISIONS or GOWRI_PANCHANG. The part
 * running now is marked.
 */
class ChoghadiyaMuhuratActivity : BaseActivity() {

    private lateinit var binding: ActivityChoghadiyaMuhuratBinding
    private var myLocation: MyLocation? = null
    /**
     * Holds the shown date; the arrows and the picker change it in place, and only its date part
     * is sent or displayed.
     */
    private val calendar = Calendar.getInstance()
    private val items = ArrayList<ChoghadiyaMuhuratModel.Item>()
    /**
     * -1 means no row covers the present, as when the shown day is not today or a time fails to
     * parse.
     */
    private var currentPos = -1

    /**
     * An empty or unknown value falls to the choghadiya call in getData and to the choghadiya
     * column in the adapter.
     */
    private var type = ""
    private var timeformatted = ""
    private var placeName = ""
    private var lat = ""
    private var lon = ""
    /**
     * Offset in seconds, kept as text; currentRow multiplies it by 1000 for a time zone, so it
     * must parse as an integer.
     */
    private var locationOffset = ""

    private val MY_PERMISSIONS_REQUEST_LOCATION = 5101

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChoghadiyaMuhuratBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Defaults come from the stored location; each extra overrides its own field.
        lat = zLatitude
        lon = zLongitude
        locationOffset = zLocationOffset
        placeName = zLocationName
        try {
            // All extras are read in one try, so a date string that fails to parse skips every
            // extra after it, leaving those fields at their defaults.
            intent.getStringExtra("formatedDate")?.let { calendar.time = NativeUtils.dateFormatter("yyyy-MM-dd").parse(it)!! }
            intent.getStringExtra("timeformatted")?.let { timeformatted = it }
            intent.getStringExtra("lat")?.let { lat = it }
            intent.getStringExtra("lon")?.let { lon = it }
            intent.getStringExtra("locationOffset")?.let { locationOffset = it }
            intent.getStringExtra("lName")?.let { placeName = it }
            intent.getStringExtra("Type")?.let { type = it }
            // A missing Title extra leaves the heading empty.
            binding.title.text = intent.getStringExtra("Title")
        } catch (e: Exception) {
            L.error(e)
        }

        binding.updatedPlace.text = placeName
        binding.imgShare.gone()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = ItemsAdapter()

        binding.updatedDate.setOnClickListener { showCalendarPicker() }
        binding.updatedPlaceChange.setOnClickListener { setCurrentLocation() }
        binding.updatedPlace.setOnClickListener {
            startActivityForResult(Intent(this, LocationSearchActivity::class.java), 1)
        }
        binding.back.setOnClickListener { onBackPressed() }
        binding.imgCalcForward.setOnClickListener {
            // When offline, or when lat, lon or placeName is empty, the date still moves but
            // nothing reloads, and the date label is not updated because only getData sets it.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            updateLocationOffset()
        }
        binding.imgCalcPrev.setOnClickListener {
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            updateLocationOffset()
        }

        // A VIEW launch with data has passed no calendar tile, so it checks the purchase itself.
        if (intent.data != null && Intent.ACTION_VIEW.equals(intent.action, ignoreCase = true) && !Pricing.getAdvancedPanchang()) {
            // getData is not called on this path, so the list behind the purchase screen stays
            // empty.
            startActivity(Intent(this, AddtionalToolsPurchaseActivity::class.java))
        } else {
            getData()
        }
    }

    private fun showCalendarPicker() {
        CalendarPicker.show(this, calendar.time, object : CalendarPicker.Companion.OnDateSelect {
            override fun selectedDate(dd: String, MM: String, yyyy: String) {
                try {
                    // The picker's day, month and year strings are joined with dashes and parsed
                    // to local midnight of that day before the offset lookup runs.
                    calendar.time = NativeUtils.dateFormatter("dd-MM-yyyy").parse("$dd-$MM-$yyyy")!!
                    updateLocationOffset()
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun setCurrentLocation() {
        // Permission is requested only when neither fine nor coarse location is granted; holding
        // either one goes straight to afterPermission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), MY_PERMISSIONS_REQUEST_LOCATION)
        } else {
            afterPermission()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Either fine or coarse location is enough, as in setCurrentLocation.
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION && grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
            // A denial does nothing, so the current place stays.
            afterPermission()
        }
    }

    /**
     * Nothing happens when the device is offline. Old rows are cleared first, so a failed request
     * leaves an empty list rather than another day's rows.
     */
    private fun getData() {
        if (NativeUtils.isDeveiceConnected(this)) {
            // The old rows and mark are cleared before the request, so the list resets at once
            // whatever the outcome.
            items.clear()
            currentPos = -1
            binding.recyclerView.adapter?.notifyDataSetChanged()
            // The date label is set here, so it changes only when a fetch actually starts.
            binding.updatedDate.text = NativeUtils.dateFormatter("EEE, dd MMM yyyy").format(calendar.time)
            // The HUD may already be up from updateLocationOffset; this check avoids stacking a
            // second one.
            if (!ProgressHUD.isShowing(this)) {
                ProgressHUD.show(this)
            }

            val map = HashMap<String, String>()
            map["Date"] = NativeUtils.dateFormatter("yyyy-MM-dd").format(calendar.time)
            // DeviceTime stays empty unless the timeformatted extra was given; nothing here sets
            // it afterwards.
            map["DeviceTime"] = timeformatted
            map["Latitude"] = lat
            map["Longitude"] = lon
            map["LocationOffset"] = locationOffset

            val fields = PostRetrofit.fieldsWithCutomLocation(map)
            // The same field set goes to whichever of the three calls type selects, matching the
            // column the adapter shows.
            val call = when (type) {
                "MUHURTA_DIVISIONS" -> PostRetrofit.getService().callGhatiMuhurta(fields)
                "GOWRI_PANCHANG" -> PostRetrofit.getService().callGowriPanchang(fields)
                else -> PostRetrofit.getService().callChoghadiyaMuhurat(fields)
            }
            call.enqueue(object : Callback<BaseModel<ChoghadiyaMuhuratModel>> {
                override fun onResponse(call: Call<BaseModel<ChoghadiyaMuhuratModel>>, response: Response<BaseModel<ChoghadiyaMuhuratModel>>) {
                    ProgressHUD.dismissHUD()
                    try {
                        val model = response.body()
                        // An HTTP error, a null body or any flag other than Y (in any case) leaves
                        // the list empty.
                        if (response.isSuccessful && model != null && model.successFlag.equals("Y", ignoreCase = true)) {
                            items.addAll(model.details.items)
                            // currentRow runs after the rows are added because it scans items, and
                            // before the notify so the adapter binds with the new mark.
                            currentPos = currentRow()
                            binding.recyclerView.adapter?.notifyDataSetChanged()
                            // No scroll is made when no row covers the present.
                            if (currentPos >= 0) {
                                binding.recyclerView.scrollToPosition(currentPos)
                            }
                        }
                    } catch (e: Exception) {
                        L.error(e)
                    }
                }

                override fun onFailure(call: Call<BaseModel<ChoghadiyaMuhuratModel>>, t: Throwable) {
                    // A network failure leaves the list cleared as getData left it.
                    ProgressHUD.dismissHUD()
                    L.error(t)
                }
            })
        }
    }

    /**
     * The row whose span holds the present moment, or -1. Times read as "hh:mm a" in the place's
     * offset (text after them, such as a date, is ignored); the rows run on from the shown date, so
     * a time earlier than the one before it belongs to the next day.
     */
    private fun currentRow(): Int {
        try {
            // The date prefix makes each time parse onto the shown day rather than onto the epoch
            // day.
            val format = NativeUtils.dateFormatter("yyyy-MM-dd hh:mm a")
            // With locationOffset "19800" the raw offset is 19,800,000 ms, so "06:00 AM" parses to
            // 00:30 UTC of the shown day; a non-integer offset throws and ends in -1.
            format.timeZone = SimpleTimeZone(locationOffset.toInt() * 1000, "place")
            val day = NativeUtils.dateFormatter("yyyy-MM-dd").format(calendar.time)
            val dayMillis = 24 * 60 * 60 * 1000L
            val now = System.currentTimeMillis()
            // shift holds the whole days added once the rows pass midnight, and last is the
            // previous row's end.
            var shift = 0L
            var last = 0L
            for ((i, item) in items.withIndex()) {
                var start = format.parse("$day ${item.startTime}")!!.time + shift
                // A row ending at 11:30 PM followed by one starting at 12:15 AM parses earlier
                // than last, so that row and every later row gain a day.
                if (start < last) {
                    shift += dayMillis
                    start += dayMillis
                }
                var end = format.parse("$day ${item.endTime}")!!.time + shift
                // A single row can span midnight, such as 11:00 PM to 01:00 AM; its end is then
                // moved a day past its start.
                if (end < start) {
                    shift += dayMillis
                    end += dayMillis
                }
                // The end is exclusive, so at an exact boundary the later row is the one marked.
                if (now in start until end) {
                    return i
                }
                last = end
            }
        } catch (e: Exception) {
            L.error(e)
        }
        return -1
    }

    private fun updateLocationOffset() {
        try {
            // All three of lat, lon and placeName must be non-empty; otherwise, or when offline,
            // nothing happens and no HUD is shown.
            if (NativeUtils.isDeveiceConnected(this) && lat.isNotEmpty() && lon.isNotEmpty() && placeName.isNotEmpty()) {
                if (!ProgressHUD.isShowing(this)) {
                    ProgressHUD.show(this)
                }
                // Only the fourth callback value is used; a null offset throws at the !!, and the
                // catch closes the HUD, since getData will not run to close it.
                GetUTC(this, calendar.time, lat, lon, placeName) { _, _, _, offset, _ ->
                    try {
                        locationOffset = offset!!
                        getData()
                    } catch (e: Exception) {
                        ProgressHUD.dismissHUD()
                        L.error(e)
                    }
                }.execute()
            }
        } catch (e: Exception) {
            L.error(e)
        }
    }

    /**
     * Restores all four place fields from the stored location, then refetches the offset and rows
     * for the shown date.
     */
    private fun useSavedLocation() {
        lat = zLatitude
        lon = zLongitude
        placeName = zLocationName
        locationOffset = zLocationOffset
        binding.updatedPlace.text = placeName
        updateLocationOffset()
    }

    /**
     * Gets a device fix through MyLocation. On a fix it sets lat and lon, starts a geocode for the
     * name and refetches. When getLocation returns false, it closes the HUD and the GPS state
     * decides what follows: a dialog if GPS is off, otherwise just a message.
     */
    private fun afterPermission() {
        try {
            if (NativeUtils.isDeveiceConnected(this)) {
                ProgressHUD.show(this)
                val locationResult = object : MyLocation.LocationResult() {
                    override fun gotLocation(location: Location?) {
                        if (location != null) {
                            // The work is posted to the UI thread because it updates views and
                            // activity state.
                            runOnUiThread {
                                try {
                                    lat = location.latitude.toString()
                                    lon = location.longitude.toString()
                                    // With no name yet, updateLocationOffset below skips the
                                    // lookup, so the callback runs it once the name is set.
                                    NativeUtils.GetGeoCode(this@ChoghadiyaMuhuratActivity, lat, lon) { place ->
                                        val skipped = placeName.isEmpty()
                                        placeName = place!!
                                        binding.updatedPlace.text = placeName
                                        if (skipped) updateLocationOffset()
                                    }.execute()
                                    // The device offset is a first value until
                                    // updateLocationOffset replaces it with the looked-up one.
                                    locationOffset = NativeUtils.getDeviceOffset()
                                    binding.updatedPlace.text = placeName
                                    // With a name already set, this refetches at once under the
                                    // old name, and the geocode callback later only relabels the
                                    // place without refetching.
                                    updateLocationOffset()
                                } catch (e: Exception) {
                                    L.error(e)
                                }
                            }
                        } else {
                            // A null location closes the HUD and keeps the current place.
                            ProgressHUD.dismissHUD()
                        }
                    }
                }
                myLocation = MyLocation()
                if (!myLocation!!.getLocation(this, locationResult)) {
                    ProgressHUD.dismissHUD()
                    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        try {
                            AlertDialog.Builder(this)
                                    .setMessage(prefs.languagePrefs.str_please_enable_gps)
                                    .setCancelable(false).setPositiveButton(prefs.languagePrefs.str_yes) { _, _ ->
                                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                                    }.setNegativeButton(prefs.languagePrefs.str_no) { dialogInterface, _ ->
                                        dialogInterface.cancel()
                                        // Declining falls back to the stored location only when
                                        // one is stored.
                                        if (zLatitude.isNotEmpty()) {
                                            useSavedLocation()
                                        }
                                    }.create().show()
                        } catch (e: Exception) {
                            L.error(e)
                            // If the dialog cannot be shown, the stored location is used without
                            // asking; when it is empty, updateLocationOffset then does nothing.
                            useSavedLocation()
                        }
                    } else {
                        L.t(prefs.languagePrefs.str_please_enable_gps)
                    }
                }
            } else
                L.t(prefs.languagePrefs.str_make_sure_device)
        } catch (e: Exception) {
            L.error(e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the place search started from updatedPlace; a result without a
        // PLACE extra is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null && data.hasExtra("PLACE")) {
            // Concatenating with "" gives a non-null String; a missing extra becomes the text
            // "null".
            placeName = "" + data.getStringExtra("PLACE")
            lat = "" + data.getStringExtra("LATITUDE")
            lon = "" + data.getStringExtra("LONGITUDE")
            binding.updatedPlace.text = placeName
            updateLocationOffset()
        }
    }

    override fun onDestroy() {
        myLocation?.cancelTimer()
        super.onDestroy()
    }

    private inner class ItemsAdapter : RecyclerView.Adapter<ItemsAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ItemChoghadiyaMudraNewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            // The column follows the same type rule as getData, so the label matches the call that
            // was made.
            holder.row.activity.text = when (type) {
                "MUHURTA_DIVISIONS" -> item.muhurat
                "GOWRI_PANCHANG" -> item.gowriPanchang
                else -> item.choghadiya
            }
            holder.row.startTime.text = item.startTime
            holder.row.endTime.text = item.endTime
            // Each detail becomes a bullet line; an empty list gives "", and the view is hidden on
            // the next line.
            holder.row.tvBulletPoints.text = item.additionalDetails.joinToString("\n") { "\u2022 $it" }
            if (item.additionalDetails.isEmpty()) holder.row.tvBulletPoints.gone() else holder.row.tvBulletPoints.visible()
            // Both branches set visibility because holders are recycled; without the else, a
            // reused row would keep an old mark.
            if (position == currentPos) holder.row.imgNow.visible() else holder.row.imgNow.gone()
        }

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(val row: ItemChoghadiyaMudraNewBinding) : RecyclerView.ViewHolder(row.root)
    }
}
