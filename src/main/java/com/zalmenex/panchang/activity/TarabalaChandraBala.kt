/*
 * Shows the Tarabala and Chandrabala readings for one profile, date and place, fetched from a
 * server and written into text views. The date lives in a single Calendar, and lat, lon, placeName
 * and locationOffset hold the place. Launch extras, the date picker, the day arrows, the place
 * search and the device location all change this state and then call updateLocationOffset. That
 * method asks GetUTC for the offset of the place on the chosen date and only then starts LoadData,
 * so each request it starts carries an offset fetched for its date. LoadData posts the state in
 * the background and fills the views when the reply has SuccessFlag Y.
 */
package com.zalmenex.panchang.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalmenex.panchang.R
import com.zalmenex.panchang.base.BaseActivity
import com.zalmenex.panchang.databinding.ChandrabalaTarabalaBinding
import com.zalmenex.panchang.dialog.CalendarPicker
import com.zalmenex.panchang.logging.L
import com.zalmenex.panchang.signing.GetStartedActivity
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
import org.json.JSONObject

/**
 * Screen opened either from inside the app with extras or from a VIEW intent with data; the latter
 * takes the isOpenedFromPush path, with extra gating on launch and on back.
 */
class TarabalaChandraBala : BaseActivity() {
    /**
     * Coordinates are kept as the text they arrived in and are posted unchanged as Latitude and
     * Longitude; updateLocationOffset does nothing while either is empty.
     */
    internal var lat: String? = null
    internal var lon: String? = null
    internal var ProfileId: String? = null
    internal var date: String? = null
    var Details = ""
    internal var Year = 2018
    internal var Month = 1
    internal var Day = 1
    internal var hour = 12
    internal var minute = 0

    /**
     * Filled from the place extra, the geocode lookup or the place search; while it is empty
     * updateLocationOffset sends no request.
     */
    private var placeName = ""
    /**
     * Sent with every request; updateLocationOffset replaces it with each GetUTC reply before
     * starting LoadData, and the place search does not supply one.
     */
    private var locationOffset = ""
    /**
     * Optional yyyy-MM-dd start date; a value of seven characters or fewer is ignored and the
     * current date is used.
     */
    private var firstDate: String? = ""
    private lateinit var binding: ChandrabalaTarabalaBinding
    /**
     * The one date for the screen: the header, the arrows, the picker and the request all read or
     * change it.
     */
    private lateinit var calendar: Calendar
    /**
     * True when the launch intent carried data with a VIEW action; it adds pricing and profile
     * checks on launch and routes back presses to the calendar screen.
     */
    private var isOpenedFromPush = false

    private var myLocation: MyLocation? = null
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private val MY_PERMISSIONS_REQUEST_LOCATION = 5101

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChandrabalaTarabalaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // lat, lon and locationOffset are read here unconditionally and may be read again in the
        // firstDate block below.
        lat = intent.getStringExtra("lat")
        lon = intent.getStringExtra("lon")
        ProfileId = intent.getStringExtra("ProfileId")

        locationOffset = intent.getStringExtra("locationOffset").toString()
        calendar = Calendar.getInstance()

        // A VIEW action with data counts as opened from a push, compared without regard to case.
        if (intent != null && intent.data != null) {
            if (intent.action != null) {
                if (intent.action.equals(Intent.ACTION_VIEW, ignoreCase = true)) {

                    isOpenedFromPush = true
                }
            }
        }

        // When firstDate is present, the place, lat, lon and locationOffset extras override what
        // was read above, but only the ones that are present.
        if (intent != null && intent.hasExtra("firstDate")) {

            firstDate = intent.getStringExtra("firstDate")

            if (intent.hasExtra("place"))
                placeName = intent.getStringExtra("place").toString()

            if (intent.hasExtra("lat"))
                lat = intent.getStringExtra("lat")

            if (intent.hasExtra("lon"))
                lon = intent.getStringExtra("lon")

            if (intent.hasExtra("locationOffset"))
                locationOffset = intent.getStringExtra("locationOffset").toString()
        }


        // The length check guards the parse; a value such as 2024-03-05 moves calendar to that
        // day, while a failed parse is printed and calendar keeps the current time.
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

        binding.updatedPlace.setText(placeName)
        // The header shows the date before any dateformated extra is applied; LoadData's
        // onPreExecute formats it again from calendar, so it catches up once loading starts.
        binding.updatedDate.text = NativeUtils.dateFormatter("EEE, dd MMM yyyy").format(calendar.time)

        binding.updatedPlace.setOnClickListener { }

        // The change button uses the device location rather than the search.
        binding.updatedPlaceChange.setOnClickListener {

            setCurrentLocation()

        }


        binding.updatedDate.setOnClickListener { showCalendarPicker() }

        // Tapping the place opens the search under request code 1, which onActivityResult checks.
        binding.updatedPlace.setOnClickListener {
            val placeSearch = Intent(this, LocationSearchActivity::class.java)
            startActivityForResult(placeSearch, 1)
        }


        // A dateformated extra in yyyy-MM-dd wins over firstDate and moves calendar; a parse
        // failure is logged and calendar keeps its earlier value.
        if (intent.getStringExtra("dateformated") != null) {
            try {
                val df = NativeUtils.dateFormatter("yyyy-MM-dd")
                calendar.time = df.parse(intent.getStringExtra("dateformated")!!)!!
                date = NativeUtils.dateFormatter("dd MMM yyyy").format(calendar.time)
            } catch (e: Exception) {
                L.error(e)
            }

        } else {
            date = NativeUtils.dateFormatter("dd MMM yyyy").format(calendar.time)
        }


        findViewById<View>(R.id.back).setOnClickListener { finish() }

        // Adding one day lets Calendar roll the month and year, so 31 Dec 2023 becomes 1 Jan 2024;
        // the reload goes through updateLocationOffset so the offset matches the new date.
        binding.imgCalcForward.setOnClickListener {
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
        }

        // Same as the forward arrow but one day back, so 1 Mar 2024 becomes 29 Feb 2024.
        binding.imgCalcPrev.setOnClickListener {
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
        }




        // Without a connection nothing is loaded on launch and the views keep their layout text.
        if (NativeUtils.isDeveiceConnected(this)) {

            if (isOpenedFromPush) {

                // From a push, data loads only when Pricing allows advanced panchang and a master
                // profile exists; otherwise the purchase screen or GetStartedActivity opens and no
                // load starts.
                if (Pricing.getAdvancedPanchang()) {

                    if (prefs.masterProfileId.isEmpty()) {
                        startActivity(Intent(this, GetStartedActivity::class.java))
                        return
                    }

                    val process = LoadData()
                    process.execute()
                } else {
                    val intent = Intent(this, AddtionalToolsPurchaseActivity::class.java)
                    startActivity(intent)
                }
            } else {
                val process = LoadData()
                process.execute()
            }
        }
    }

    /**
     * Labels are reset from the language prefs on every resume, so a language change made
     * elsewhere shows when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        binding.tvTarabala.text = prefs.languagePrefs.str_title_tarabala
        binding.tvYourTarabala.text = prefs.languagePrefs.str_your_tarabala
        binding.tvChandrabala.text = prefs.languagePrefs.str_chandrabala
        binding.tvSupportFromMoon.text = prefs.languagePrefs.str_support_from_moon
    }

    /**
     * Show calendar popup
     */
    private fun showCalendarPicker() {
        // The picker starts at the current date and returns day, month and year as separate
        // strings, which are joined as dd-MM-yyyy and parsed back; a ParseException leaves
        // calendar unchanged and nothing reloads.
        CalendarPicker.show(this, calendar.time, object : CalendarPicker.Companion.OnDateSelect {
            override fun selectedDate(dd: String, MM: String, yyyy: String) {
                try {
                    calendar.time = NativeUtils.dateFormatter("dd-MM-yyyy").parse("$dd-$MM-$yyyy")!!

                    updateLocationOffset()
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Update location offset
     */
    private fun updateLocationOffset() {
        // Silent no-op when offline or when lat, lon or placeName is empty; a null lat or lon
        // throws here and is only logged, so nothing loads.
        try {
            if (NativeUtils.isDeveiceConnected(this)) {
                if (lat!!.isNotEmpty() && lon!!.isNotEmpty() && placeName.isNotEmpty()) {

                    // The HUD may already be up from afterPermission, so it is shown only if
                    // hidden; LoadData's onPostExecute dismisses it.
                    if (!ProgressHUD.isShowing(this)) {
                        ProgressHUD.show(this)
                    }

                    // Only the fourth callback value, the offset, is used; assigning it before
                    // starting LoadData matters because doInBackground reads locationOffset.
                    GetUTC(this, calendar.time, lat, lon, placeName) { _, _, _, locOffset, _ ->
                        try {
                            this@TarabalaChandraBala.locationOffset = locOffset!!

                            LoadData().execute()

                        } catch (ex: Exception) {
                            // A null offset throws here, and the HUD is dismissed because
                            // LoadData, which would dismiss it, never starts.
                            ProgressHUD.dismissHUD()
                            L.error(ex)
                        }
                    }.execute()
                }
            }
        } catch (ex: Exception) {
            L.error(ex)
        }
    }

    /**
     * Set current location
     */
    private fun setCurrentLocation() {
        // The request is made only when neither fine nor coarse permission is held; holding either
        // goes straight to afterPermission.
        if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    MY_PERMISSIONS_REQUEST_LOCATION)
        } else {
            // Permission has already been granted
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
     * After permission open get device location
     */
    private fun afterPermission() {
        // Offline shows a toast and nothing else; online, the HUD stays up until a load finishes
        // or a failure path dismisses it.
        try {
            if (NativeUtils.isDeveiceConnected(this)) {

                ProgressHUD.show(this)

                // MyLocation reports through this callback, which either reloads for the new
                // coordinates or dismisses the HUD.
                val locationResult = object : MyLocation.LocationResult() {
                    override fun gotLocation(location: Location?) {
                        // A null location only dismisses the HUD, leaving the previous place in
                        // effect.
                        if (location != null) {
                            //Got the location!
                            try {
                                // Fields and views are changed inside runOnUiThread, so views are
                                // only touched on the main thread.
                                runOnUiThread {
                                    try {
                                        lat = location.latitude.toString()
                                        lon = location.longitude.toString()
                                        // The geocode lookup and updateLocationOffset start
                                        // together. If the place name was empty when
                                        // updateLocationOffset runs, no request is made, because
                                        // that method needs a non-empty name; the geocode callback
                                        // then runs it once the name is set.
                                        NativeUtils.GetGeoCode(this@TarabalaChandraBala, lat, lon) { result ->
                                            val skipped = placeName.isEmpty()
                                            placeName = result!!
                                            binding.updatedPlace.setText(placeName)
                                            if (skipped) updateLocationOffset()
                                        }.execute()

                                        updateLocationOffset()

                                    } catch (ex: Exception) {
                                        L.error(ex)

                                    }
                                }
                            } catch (ex: Exception) {
                                L.error(ex)
                            }
                        } else {
                            ProgressHUD.dismissHUD()
                        }
                    }
                }

                myLocation = MyLocation()

                // A false return means no provider could be used, so gotLocation will not be
                // called and the HUD is dismissed here. When GPS is off, the user is asked to
                // enable it.
                if (!myLocation!!.getLocation(this, locationResult)) {
                    ProgressHUD.dismissHUD()

                    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        try {
                            val builder = AlertDialog.Builder(this)
                            builder.setMessage(prefs.languagePrefs.str_please_enable_gps)
                                    .setCancelable(false)
                                    .setPositiveButton(prefs.languagePrefs.str_yes) { dialog, id ->
                                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                                    }
                                    .setNegativeButton(prefs.languagePrefs.str_no) { dialog, id ->
                                        try {
                                            dialog.cancel()

                                            // Declining GPS falls back to zLatitude, zLongitude,
                                            // zLocationName and zLocationOffset, but only when
                                            // zLatitude is non-empty; otherwise the dialog just
                                            // closes.
                                            if (zLatitude.isNotEmpty()) {
                                                lat = zLatitude
                                                lon = zLongitude
                                                placeName = zLocationName
                                                locationOffset = zLocationOffset
                                                binding.updatedPlace.setText(placeName)
                                                updateLocationOffset()
                                            }
                                        } catch (ex: Exception) {
                                            L.error(ex)
                                        }
                                    }
                            val alert = builder.create()
                            alert.show()
                        } catch (ex: Exception) {
                            L.error(ex)
                            try {
                                // If the dialog cannot be built or shown, the same fallback runs
                                // without the empty check, leaving updateLocationOffset to decide
                                // whether anything loads.
                                lat = zLatitude
                                lon = zLongitude
                                placeName = zLocationName
                                locationOffset = zLocationOffset
                                binding.updatedPlace.setText(placeName)
                                updateLocationOffset()
                            } catch (ex2: Exception) {
                                L.error(ex2)
                            }
                        }
                    } else {
                        // getLocation failed even though GPS is enabled, so only a toast is shown.
                        L.t(prefs.languagePrefs.str_please_enable_gps)
                    }
                }
            } else {
                L.t(prefs.languagePrefs.str_make_sure_device)
            }

        } catch (ex: Exception) {
            L.error(ex)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            // Request code 1 is the place search; its result carries PLACE, LATITUDE and LONGITUDE
            // but no offset, which updateLocationOffset then fetches.
            if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {

                if (data.hasExtra("PLACE")) {

                    placeName = data.getStringExtra("PLACE").toString()
                    lat = data.getStringExtra("LATITUDE")
                    lon = data.getStringExtra("LONGITUDE")
                    binding.updatedPlace.setText(placeName)
                    updateLocationOffset()
                }
            }
        } catch (ex: Exception) {
            L.error(ex)
        }

    }

    override fun onBackPressed() {
        try {
            // super finishes this screen first; from a push, the calendar screen is then started
            // with flags that clear the current task so it becomes the new root.
            super.onBackPressed()
            if (isOpenedFromPush) {
                val intent = Intent(this, PanchangCalendarActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }
        } catch (ex: Exception) {
            L.error(ex)
        }
    }

    /**
     * The inner task reads calendar, lat, lon and locationOffset from the activity as it runs, so
     * a change made during a load can reach that request.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class LoadData : AsyncTask<String, Void, Boolean>() {
        /**
         * Raw reply set by doInBackground and parsed in onPostExecute.
         */
        var responseText: String? = ""
        override fun onPreExecute() {
            L.m("res", "Start Loading ")
            if (!ProgressHUD.isShowing(this@TarabalaChandraBala)) {
                ProgressHUD.show(this@TarabalaChandraBala)
            }

            // Refreshing the header here is how the arrows and the picker update the shown date.
            binding.updatedDate.text = NativeUtils.dateFormatter("EEE, dd MMM yyyy").format(calendar.time)
        }

        override fun doInBackground(vararg params: String): Boolean? {
            try {
                val postData = HashMap<String, String>()
                val df = NativeUtils.dateFormatter("yyyy-MM-dd")
                // The date is sent as yyyy-MM-dd, for example 2024-02-29.
                val requestDate = df.format(calendar.time)

                postData["ProfileId"] = this@TarabalaChandraBala.ProfileId.toString()
                postData["Longitude"] = lon.toString()
                postData["Latitude"] = lat.toString()
                postData["LocationOffset"] = locationOffset
                if (requestDate.isNotEmpty()) {
                    postData["Date"] = requestDate
                } else {
                    postData["Date"] = ""
                }
                postData["UserToken"] = NativeUtils.getUserToken()

                // The post runs on the background thread; here the reply is judged only by being
                // non-empty, and its content is checked in onPostExecute.
                responseText = PostHelper().performPostCall("https://api.example/public/profile/gettarabalachandrabala", postData, this@TarabalaChandraBala)
                L.m("res", "res Arlo res " + responseText!!)

                // A cancelled task, an empty reply and any exception all give false.
                if (isCancelled) {
                    return false
                }
                return !responseText.isNullOrEmpty()
            } catch (ex: Exception) {
                ex.printStackTrace()
                L.m("res", "error " + ex.message.toString())
                return false
            }
        }


        override fun onPostExecute(result: Boolean?) {
            try {
                ProgressHUD.dismissHUD()
                // False only dismisses the HUD; the views keep their previous text.
                if (result!!) {

                    val json = JSONObject(responseText!!)
                    // Any flag other than Y leaves the views unchanged; a missing key throws
                    // JSONException, caught below, after the views before it were already filled.
                    if (json.getString("SuccessFlag") == "Y") {

                        val detailsObj = json.getJSONObject("Details")

                        val ItemsObj = detailsObj.getJSONObject("Items")

                        findViewById<TextView>(R.id.tara_des).text = ItemsObj.getString("TarabalaDesc")

                        findViewById<TextView>(R.id.nak_details).text = ItemsObj.getString("NakshatraDetails")


                        findViewById<TextView>(R.id.your_tarabala).text = ItemsObj.getString("YoursTarabala")
                        findViewById<TextView>(R.id.your_tarabala_des).text = ItemsObj.getString("YoursTarabalaDesc")

                        findViewById<TextView>(R.id.chandra_des).text = ItemsObj.getString("ChandrabalaDesc")
                        findViewById<TextView>(R.id.supportfrom_moon).text = ItemsObj.getString("MoonSupport")

                    }

                }
            } catch (ex: Exception) {
                ProgressHUD.dismissHUD()
                L.error(ex)
            }

        }
    }
}
