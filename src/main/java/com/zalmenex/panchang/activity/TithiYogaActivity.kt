/*
 * Shows the tithi and yoga entries for one date and place by posting the date, latitude, longitude
 * and location offset to callTithiYoga and inflating one item_tithi_yoga row per returned item
 * into the container. The Calendar and the lat, lon, placeName and locationOffset strings are
 * shared state that every screen action edits. Date changes from the arrows or the calendar
 * picker, and place changes from the search screen or the device location, all end in
 * updateLocationOffset. That method gets a fresh offset from GetUTC for the current date and place
 * before calling getData, so each reload sends a matching offset. When the screen is launched by
 * an ACTION_VIEW intent, the first load depends on Pricing.getAdvancedPanchang, and going back
 * opens PanchangCalendarActivity in a new task.
 */
package com.zalmenex.panchang.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalmenex.panchang.R
import com.zalmenex.panchang.base.BaseActivity
import com.zalmenex.panchang.databinding.ActivityTithiYogaBinding
import com.zalmenex.panchang.dialog.CalendarPicker
import com.zalmenex.panchang.logging.L
import com.zalmenex.panchang.models.BaseModel
import com.zalmenex.panchang.models.TithiYogaModel
import com.zalmenex.panchang.retrofit.PostRetrofit
import com.zalmenex.panchang.utils.GetUTC
import com.zalmenex.panchang.utils.LocationSearchActivity
import com.zalmenex.panchang.utils.MyLocation
import com.zalmenex.panchang.utils.NativeUtils
import com.zalmenex.panchang.utils.Pricing
import com.zalmenex.panchang.utils.ProgressHUD
import com.zalmenex.panchang.utils.prefs
import java.text.ParseException
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TithiYogaActivity : BaseActivity() {

    private lateinit var binding: ActivityTithiYogaBinding
    /**
     * Set to true only when the launching intent has data and an ACTION_VIEW action. It decides
     * whether the purchase check runs in onCreate and whether onBackPressed opens the calendar
     * screen.
     */
    private var isOpenedFromPush = false
    internal var minute: Int = 0
    private var myLocation: MyLocation? = null
    var Details = ""
    /**
     * Holds the date that is shown and requested. The arrows and the picker change it in place,
     * getData formats it as yyyy-MM-dd for the request, and GetUTC receives its time.
     */
    internal val calendar = Calendar.getInstance()

    internal var Year = 2018
    internal var Month = 1
    internal var Day = 1
    internal var hour = 12

    private var placeName = ""
    private var lat = ""
    private var lon = ""
    /**
     * Sent as LocationOffset. Every reload after the first replaces it with the GetUTC result, so
     * a value from the intent or the stored location only affects the first request.
     */
    private var locationOffset = ""
    /**
     * Nullable because getStringExtra can return null. It is parsed only when longer than 7
     * characters, and a full yyyy-MM-dd value has ten.
     */
    private var firstDate: String? = ""

    /**
     * Request code for the location permission prompt, checked again in
     * onRequestPermissionsResult.
     */
    private val MY_PERMISSIONS_REQUEST_LOCATION = 5101

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTithiYogaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent != null && intent.data != null && intent.action != null) {
            if (intent.action!!.equals(Intent.ACTION_VIEW, ignoreCase = true)) {
                isOpenedFromPush = true
            }
        }

        // Defaults come from the stored location; each place extra below overrides its own field.
        lat = zLatitude
        lon = zLongitude
        locationOffset = zLocationOffset
        placeName = zLocationName
        // The place extras are read only inside this block, so they are ignored when firstDate is
        // absent. Prefixing with "" keeps each field a non-null String even if getStringExtra
        // returns null.
        if (intent != null && intent.hasExtra("firstDate")) {
            firstDate = intent.getStringExtra("firstDate")

            if (intent.hasExtra("place"))
                placeName = "" + intent.getStringExtra("place")
            if (intent.hasExtra("lat"))
                lat = "" + intent.getStringExtra("lat")
            if (intent.hasExtra("lon"))
                lon = "" + intent.getStringExtra("lon")
            if (intent.hasExtra("locationOffset"))
                locationOffset = "" + intent.getStringExtra("locationOffset")
        }
        System.out.println("placeName GET==> $placeName")
        // If parsing fails, the stack trace is printed and the calendar keeps the current date and
        // time.
        if (firstDate != null && firstDate!!.length > 7) {
            try {
                calendar.time = NativeUtils.dateFormatter("yyyy-MM-dd").parse(firstDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        Year = calendar.get(Calendar.YEAR)
        Month = calendar.get(Calendar.MONTH)
        Day = calendar.get(Calendar.DAY_OF_MONTH)
        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)

        // Shows the date before any network call. getData later rewrites this header with the
        // pattern EEE, dd MMM yyyy.
        binding.updatedDate.text = NativeUtils.dateFormatter("EEE, MMM dd, yyyy").format(calendar.time)
        binding.updatedPlace.text = placeName

        // For an ACTION_VIEW launch, data loads only when getAdvancedPanchang is true. Otherwise
        // the purchase screen is started on top and this screen stays with an empty list. Ordinary
        // launches load with no check.
        if (isOpenedFromPush) {
            if (Pricing.getAdvancedPanchang())
                getData()
            else {
                val myIntent = Intent(this, AddtionalToolsPurchaseActivity::class.java)
                startActivity(myIntent)
            }
        } else {
            getData()
        }

        binding.updatedDate.setOnClickListener {
            showCalendarPicker()
        }

        binding.updatedPlaceChange.setOnClickListener { setCurrentLocation() }

        binding.updatedPlace.setOnClickListener {
            // Request code 1 is matched in onActivityResult, which reads the PLACE, LATITUDE and
            // LONGITUDE extras.
            startActivityForResult(Intent(this, LocationSearchActivity::class.java), 1)
        }

        binding.back.setOnClickListener { onBackPressed() }

        // Calendar.add rolls over months and years, so the last day of a month moves to the 1st of
        // the next. The reload goes through updateLocationOffset so the offset is recomputed for
        // the new day. If lat, lon or placeName is empty, nothing reloads and the header keeps the
        // old date.
        binding.imgCalcForward.setOnClickListener(View.OnClickListener {
            try {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                Year = calendar.get(Calendar.YEAR)
                Month = calendar.get(Calendar.MONTH) + 1
                Day = calendar.get(Calendar.DAY_OF_MONTH)
                hour = calendar.get(Calendar.HOUR_OF_DAY)
                minute = calendar.get(Calendar.MINUTE)
                updateLocationOffset()
            } catch (e: Exception) {
                L.error(e)
            }
        })

        binding.imgCalcPrev.setOnClickListener(View.OnClickListener {
            try {
                calendar.add(Calendar.DAY_OF_MONTH, -1)
                Year = calendar.get(Calendar.YEAR)
                Month = calendar.get(Calendar.MONTH) + 1
                Day = calendar.get(Calendar.DAY_OF_MONTH)
                hour = calendar.get(Calendar.HOUR_OF_DAY)
                minute = calendar.get(Calendar.MINUTE)
                updateLocationOffset()
            } catch (e: Exception) {
                L.error(e)
            }
        })
    }

    /**
     * The picker returns the parts as strings, and they are reassembled as dd-MM-yyyy. The parsed
     * date has a midnight time of day. On a ParseException the calendar is left unchanged and no
     * reload happens.
     */
    private fun showCalendarPicker() {
        CalendarPicker.show(this, calendar.time, object : CalendarPicker.Companion.OnDateSelect {
            override fun selectedDate(dd: String, MM: String, yyyy: String) {
                try {
                    calendar.time = NativeUtils.dateFormatter("dd-MM-yyyy").parse(dd + "-" + MM + "-" +
                            yyyy)
                    updateLocationOffset()
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun setCurrentLocation() {
        // The prompt appears only when both fine and coarse location are denied. If either one is
        // granted, afterPermission runs at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), MY_PERMISSIONS_REQUEST_LOCATION)
        } else {
            afterPermission()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Either fine or coarse location is enough, as in setCurrentLocation.
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION && grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
            afterPermission()
        }
    }

    /**
     * When the device is offline this does nothing, with no message, and the current rows stay on
     * screen.
     */
    private fun getData() {
        if (NativeUtils.isDeveiceConnected(this)) {
            // The container is cleared before the request so that rows from the previous date or
            // place do not build up. If the request then fails, the list stays empty.
            binding.container.removeAllViews()
            val dateKey = NativeUtils.dateFormatter("yyyy-MM-dd").format(calendar.time)
            binding.updatedDate.text = NativeUtils.dateFormatter("EEE, dd MMM yyyy").format(calendar.time)

            if (!ProgressHUD.isShowing(this)) {
                ProgressHUD.show(this)
            }

            val map: HashMap<String, String> = HashMap()
            map.put("Date", "" + dateKey)
            map.put("Latitude", "" + lat)
            map.put("Longitude", "" + lon)
            map.put("LocationOffset", "" + locationOffset)

            // The request map is passed through fieldsWithCutomLocation before being handed to
            // callTithiYoga.
            val call = PostRetrofit.getService().callTithiYoga(PostRetrofit.fieldsWithCutomLocation(map))
            call.enqueue(object : Callback<BaseModel<TithiYogaModel>> {
                override fun onResponse(call: Call<BaseModel<TithiYogaModel>>, response: Response<BaseModel<TithiYogaModel>>) {
                    // The HUD is dismissed before any parsing, whatever the outcome. An
                    // unsuccessful HTTP status, a null body or a successFlag other than Y
                    // (case-insensitive) leaves the container empty with no message.
                    ProgressHUD.dismissHUD()
                    try {
                        if (response.isSuccessful) {
                            val model = response.body()
                            if (model != null && model.successFlag.equals("Y", ignoreCase = true)){
                                val size = model.details.items.size

                                // Rows are added in the order the items arrive, and the index i
                                // also sets the row background.
                                for (i in 0 until size) {
                                    val view = View.inflate(this@TithiYogaActivity, R.layout.item_tithi_yoga, null)
                                    val dto = model.details.items[i]
                                    val titleTxt = view.findViewById<TextView>(R.id.title)
                                    val subTitleTxt = view.findViewById<TextView>(R.id.subTitle)
                                    val descriptionTxt = view.findViewById<TextView>(R.id.description)
                                    val layFields = view.findViewById<LinearLayout>(R.id.lay_fields)

                                    // An empty string sets the view to GONE rather than leaving a
                                    // blank line. This applies to the title, the subtitle and the
                                    // description alike.
                                    if (dto.title.length > 0) {
                                        titleTxt.text = dto.title
                                        titleTxt.visibility = View.VISIBLE
                                    } else {
                                        titleTxt.text = ""
                                        titleTxt.visibility = View.GONE
                                    }

                                    if (dto.subTitle.length > 0) {
                                        subTitleTxt.text = dto.subTitle
                                        subTitleTxt.visibility = View.VISIBLE
                                    } else {
                                        subTitleTxt.text = ""
                                        subTitleTxt.visibility = View.GONE
                                    }

                                    if (dto.description.length > 0) {
                                        descriptionTxt.text = dto.description
                                        descriptionTxt.visibility = View.VISIBLE
                                    } else {
                                        descriptionTxt.text = ""
                                        descriptionTxt.visibility = View.GONE
                                    }

                                    // Alternate row backgrounds
                                    if (i % 2 == 0) {
                                        // Indices 0, 2, 4 and so on get a half-transparent white,
                                        // given as #AARRGGBB with alpha 80. Odd indices get opaque
                                        // white.
                                        layFields.setBackgroundColor(Color.parseColor("#80ffffff"))
                                    } else {
                                        layFields.setBackgroundColor(Color.parseColor("#ffffff"))
                                    }

                                    binding.container.addView(view)
                                }

                            }
                        }
                    } catch (e: Exception) {
                        L.error(e)
                    }

                }

                // A transport or parsing failure is only logged. The user sees an empty list,
                // because the container was already cleared.
                override fun onFailure(call: Call<BaseModel<TithiYogaModel>>, t: Throwable) {
                    ProgressHUD.dismissHUD()
                    L.error(t)
                }
            })
        }
    }

    /**
     * This is the single reload path after a date or place change: GetUTC computes the offset for
     * the calendar date at lat and lon, then getData runs with it.
     */
    private fun updateLocationOffset() {
        try {
            // Returns silently, without the HUD, when offline or when lat, lon or placeName is
            // empty. The geocode callback in afterPermission relies on this when it calls again
            // after filling placeName.
            if (NativeUtils.isDeveiceConnected(this) && lat.length != 0 && lon.length != 0 && placeName.length != 0) {
                if (!ProgressHUD.isShowing(this)) {
                    ProgressHUD.show(this)
                }

                // The fourth callback argument is the offset. If it is null, offset!! throws, and
                // the catch dismisses the HUD that getData would otherwise have dismissed.
                GetUTC(this,
                        calendar.time,
                        lat, lon,
                        placeName,
                        { _, _, _, offset, _ ->
                            try {
                                locationOffset = offset!!
                                getData()
                            } catch (e: Exception) {
                                ProgressHUD.dismissHUD()
                                L.error(e)
                            }
                        }).execute()
            }

        } catch (e: Exception) {
            L.error(e)
        }

    }

    /**
     * Reads the device location and reloads the data for it. If no location can be obtained, it
     * offers the GPS settings or falls back to the stored location.
     */
    private fun afterPermission() {
        try {
            if (NativeUtils.isDeveiceConnected(this)) {
                // The HUD is shown here without checking whether it is already showing. It is
                // dismissed on a null location, when getLocation returns false, or by the getData
                // callbacks.
                ProgressHUD.show(this)
                val locationResult = object : MyLocation.LocationResult() {
                    override fun gotLocation(location: Location?) {
                        if (location != null) {
                            try {
                                // The fields and views are updated inside runOnUiThread, so this
                                // work runs on the main thread.
                                this@TithiYogaActivity.runOnUiThread {
                                    try {
                                        lat = location.latitude.toString()
                                        lon = location.longitude.toString()

                                        // The geocode lookup runs asynchronously, so the place
                                        // name shown just below may still be the old value until
                                        // its callback sets the new one. If that name was empty,
                                        // updateLocationOffset below skips the lookup and the
                                        // callback runs it once the name is set.
                                        NativeUtils.GetGeoCode(this@TithiYogaActivity, lat, lon,
                                                { place ->
                                                    val skipped = placeName.isEmpty()
                                                    placeName = place!!
                                                    binding.updatedPlace.text = placeName
                                                    if (skipped) updateLocationOffset()
                                                }).execute()

                                        locationOffset = NativeUtils.getDeviceOffset()

                                        binding.updatedPlace.text = placeName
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

                // When getLocation returns false, gotLocation will not be called, so the HUD is
                // dismissed; the code then checks whether GPS is off and either offers to open
                // settings or shows a toast.
                if (!myLocation!!.getLocation(this, locationResult)) {
                    ProgressHUD.dismissHUD()
                    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

                    if (!locationManager
                                    .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        try {
                            // The dialog cannot be cancelled. Yes only opens the location settings
                            // and reloads nothing, and No applies the stored location.
                            AlertDialog.Builder(this)
                                    .setMessage(prefs.languagePrefs.str_please_enable_gps)
                                    .setCancelable(false).setPositiveButton(prefs.languagePrefs.str_yes) { dialogInterface, i ->
                                        this@TithiYogaActivity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                                    }.setNegativeButton(prefs.languagePrefs.str_no) { dialogInterface, i ->
                                        try {
                                            dialogInterface.cancel()
                                            // Fall back to the saved location
                                            if (zLatitude.length != 0) {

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
                                    }.create().show()
                        } catch (e: Exception) {

                            L.error(e)
                            // If building or showing the dialog throws, the stored location is
                            // applied at once, without the non-empty latitude check used by the No
                            // button.
                            try {
                                lat = zLatitude
                                lon = zLongitude
                                placeName = zLocationName
                                locationOffset = zLocationOffset
                                binding.updatedPlace.text = placeName
                                updateLocationOffset()
                            } catch (e2: Exception) {
                                L.error(e2)
                            }
                        }

                    } else {

                        // GPS is enabled but getLocation still returned false, so only a toast is
                        // shown and the place is not changed.
                        L.t(prefs.languagePrefs.str_please_enable_gps)
                    }
                }
            } else
                L.t(prefs.languagePrefs.str_make_sure_device)
        } catch (e: Exception) {
            L.error(e)
        }

    }

    override fun onResume() {
        super.onResume()
        // The title is read from languagePrefs again on every resume, so it shows the current
        // language text after returning from another screen.
        binding.tvTithi.text = prefs.languagePrefs.str_add_on_title_tithiyoga
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            // Only request code 1 with RESULT_OK is handled. The offset is not taken from the
            // result but recomputed through updateLocationOffset for the new coordinates.
            if (resultCode == Activity.RESULT_OK && requestCode == 1) {
                if (data != null && data.hasExtra("PLACE")) {
                    placeName = "" + data.getStringExtra("PLACE")
                    lat = "" + data.getStringExtra("LATITUDE")
                    lon = "" + data.getStringExtra("LONGITUDE")

                    binding.updatedPlace.text = placeName
                    updateLocationOffset()
                }
            }
        } catch (e: Exception) {
            L.error(e)
        }

    }

    override fun onBackPressed() {
        try {
            // super.onBackPressed runs first. For an ACTION_VIEW launch, NEW_TASK together with
            // CLEAR_TASK then starts PanchangCalendarActivity as the only activity in a fresh
            // task.
            super.onBackPressed()

            if (isOpenedFromPush) {
                val intent = Intent(this, PanchangCalendarActivity::class.java)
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
}
