/*
 * Shows a daily panchang for one date and place. The date comes from an incoming intent or today,
 * and the place comes from the stored primary location, the device position or a search screen.
 * Every date or place change goes through updateLocationOffset. It asks GetUTC for the place's
 * offset and, one second after the reply, calls fetchData. fetchData's LoadData task posts the
 * request off the main thread and then fills two RecyclerViews. The fields lat, lon, placeName and
 * locationOffset are shared state that each path overwrites and that the adapters pass to the
 * detail screens. Alongside this, billing caches the price of one in-app product and queries owned
 * purchases to unlock the additional tools; the server's subscriptionFlag is the other way a tool
 * is unlocked.
 */
package com.zalmenex.panchang.activity

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Html
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.zalmenex.panchang.R
import com.zalmenex.panchang.base.BaseActivity
import com.zalmenex.panchang.dialog.CalendarPicker
import com.zalmenex.panchang.dialog.CalendarPicker.Companion.OnDateSelect
import com.zalmenex.panchang.logging.L
import com.zalmenex.panchang.newbilling.BillingManager
import com.zalmenex.panchang.newbilling.BillingManager.BillingUpdatesListener
import com.zalmenex.panchang.signing.GetStartedActivity
import com.zalmenex.panchang.utils.GetUTC
import com.zalmenex.panchang.utils.LocationSearchActivity
import com.zalmenex.panchang.utils.MyLocation
import com.zalmenex.panchang.utils.NativeUtils
import com.zalmenex.panchang.utils.PostHelper
import com.zalmenex.panchang.utils.Pricing
import com.zalmenex.panchang.utils.ProgressHUD
import com.zalmenex.panchang.utils.SavePurchase
import com.zalmenex.panchang.utils.locationPref
import com.zalmenex.panchang.utils.prefs
import com.zalmenex.panchang.utils.pricingPref

import java.sql.DriverManager
import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps two calendars. calendar is the date shown on screen and handed to detail screens.
 * forwardBackwardCal is the one the arrows step, and its date and time are what fetchData and
 * GetUTC send.
 */
class PanchangCalendarActivity : BaseActivity() {
    /**
     * Holds the "firstDate" extra from the launching intent. It is parsed as yyyy-MM-dd only when
     * it is longer than 7 characters.
     */
    private var firstDate: String? = ""

    /**
     * Set when the activity is launched by an ACTION_VIEW intent that carries data. onBackPressed
     * then calls finishAffinity instead of plain finish.
     */
    private var isOpenedFromPush: Boolean = false

    private lateinit var updated_day: TextView
    private lateinit var updated_date: TextView
    private lateinit var updated_place: TextView
    private var linearLayout: LinearLayout? = null
    private lateinit var additional_recycler: RecyclerView
    /**
     * Assigned only in LoadData.onPostExecute from the server's AdditionalItems array.
     * AdditionalAdapter receives it as a constructor argument.
     */
    lateinit var additionalItems: JSONArray
    /**
     * Main panchang rows from the server. ItemsAdapter reads this field with !!, which is why that
     * adapter is attached only after onPostExecute has set it.
     */
    var items: JSONArray? = null
    /**
     * After a date string is parsed into it, its time of day is midnight; otherwise it keeps the
     * moment the activity was created.
     */
    val calendar: Calendar = Calendar.getInstance()
    /**
     * Year, Month, Day, hour and minute are rewritten in onCreate and on each arrow step. Month
     * holds Calendar's 0-based value after onCreate but the 1-based month after an arrow step.
     */
    var Year = 2018
    var Month = 1
    var Day = 1
    var hour = 12
    var minute = 0
    /**
     * Must hold the same day as calendar, because the request and the GetUTC lookup use this
     * calendar while the detail screens use calendar.
     */
    private lateinit var forwardBackwardCal: Calendar

    private lateinit var container_recycler: RecyclerView
    private var txt_title1: TextView? = null

    /**
     * placeName, lat, lon and locationOffset are the current place, coordinates and UTC offset.
     * They are seeded from the stored primary location and then replaced by intent extras, the
     * device position, search results or GetUTC's reply. LoadData reads them at request time.
     */
    private var placeName: String? = ""
    private var lat: String? = ""
    private var lon: String? = ""
    private var locationOffset: String? = ""
    private var isServiceConnected = false
    /**
     * Created once in onCreate with billingUpdatesListener, which receives its purchase and
     * consume callbacks.
     */
    private var billingManager: BillingManager? = null
    var isInterstitialAdShowned = false

    /**
     * A separate client from billingManager; it serves the price lookup and the owned-purchase
     * query.
     */
    private var billingClient: BillingClient? = null
    /**
     * Purchase tokens for product "108" found by queryPurchases, newest at index 0.
     * onConsumeFinished clears the list.
     */
    private val PurchasedTokens: ArrayList<String> = ArrayList()

    /**
     * The builder requires a listener. This one ignores its arguments, so purchase updates
     * reported by billingClient are not acted on here.
     */
    var purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, list ->
        }

    /**
     * All of setup sits inside one try. An exception at any step skips every later step, including
     * the click listeners and the first data load, and goes to L.error.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_panchang_calendar_new)

            // Both calendars start at the current moment. Calendar.MONTH is 0-based, so January
            // gives Month 0 here.
            forwardBackwardCal = Calendar.getInstance()
            Year = forwardBackwardCal.get(Calendar.YEAR)
            Month = forwardBackwardCal.get(Calendar.MONTH)
            Day = forwardBackwardCal.get(Calendar.DAY_OF_MONTH)
            hour = forwardBackwardCal.get(Calendar.HOUR_OF_DAY)
            minute = forwardBackwardCal.get(Calendar.MINUTE)

            val act_intent = intent
            // Only an intent that has both data and an ACTION_VIEW action, compared
            // case-insensitively, marks a push or link launch.
            if (act_intent != null) {
                if (act_intent.data != null) {
                    if (act_intent.action != null) {
                        if (act_intent.action!!.equals(
                                Intent.ACTION_VIEW,
                                ignoreCase = true
                            )
                        ) {
                            isOpenedFromPush = true
                        }
                    }
                }
            }
            // With no stored primary location, the user is sent to set one and every activity in
            // this task is finished. The rest of onCreate still runs on this finishing instance.
            if (locationPref == null) {
                startActivity(Intent(this@PanchangCalendarActivity, SetPrimaryLocationHelper::class.java))
                finishAffinity()
            } else {
                // Copies the stored primary location into the working fields; the intent extras
                // read below may replace them.
                placeName = zLocationName
                lat = zLatitude
                lon = zLongitude
                locationOffset = zLocationOffset
            }


            updated_date = findViewById(R.id.updated_date)
            updated_day = findViewById(R.id.updated_day)
            updated_place = findViewById(R.id.updated_place)
            linearLayout = findViewById(R.id.container)
            additional_recycler = findViewById(R.id.additional_recycler)
            container_recycler = findViewById(R.id.container_recycler)
            txt_title1 = findViewById(R.id.txt_title1)

            // Tells each list that its own size does not depend on adapter contents, so content
            // changes do not trigger a full relayout of the RecyclerView.
            additional_recycler.setHasFixedSize(true)
            container_recycler.setHasFixedSize(true)
            // One layout animation is shared by both lists and plays when their items are laid
            // out.
            val animation = AnimationUtils.loadLayoutAnimation(
                this@PanchangCalendarActivity,
                R.anim.layout_animation
            )
            container_recycler.setLayoutAnimation(animation)
            additional_recycler.setLayoutAnimation(animation)
            // One column, so each panchang card spans the full width of the list.
            val layoutManager: GridLayoutManager =
                GridLayoutManager(this@PanchangCalendarActivity, 1, RecyclerView.VERTICAL, false)
            container_recycler.setLayoutManager(layoutManager)

            //---------Billing---------
            if (billingManager == null) {
                billingManager = BillingManager(this@PanchangCalendarActivity, billingUpdatesListener)
            }
            if (billingClient == null) {
                // enablePendingPurchases lets the library report pending purchases.
                // purchasesUpdatedListener receives this client's purchase updates.
                billingClient = BillingClient.newBuilder(this)
                    .setListener(purchasesUpdatedListener)
                    .enablePendingPurchases().build()
            }

            if (billingClient != null) {
                // Connection is asynchronous. Prices and owned purchases are queried only when
                // setup reports OK, so both calls see a connected client. Any other response code,
                // or a later disconnect, leaves prices and unlock state unchanged.
                billingClient!!.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        val responseCode = billingResult.responseCode
                        if (responseCode == BillingClient.BillingResponseCode.OK) {
                            try {
                                updateNewPriceDetails()
                                queryPurchases()
                                println(":// query purchase called ")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onBillingServiceDisconnected() {}
                })
            }
            // Extras count only when firstDate is present. Then place, lat, lon and locationOffset
            // each replace the stored value if given, so a caller can open this screen for another
            // date and place.
            if (act_intent != null) {
                if (act_intent.hasExtra("firstDate")) {
                    firstDate = act_intent.getStringExtra("firstDate")
                    if (act_intent.hasExtra("place")) {
                        placeName = act_intent.getStringExtra("place")
                    }
                    if (act_intent.hasExtra("lat")) {
                        lat = act_intent.getStringExtra("lat")
                    }
                    if (act_intent.hasExtra("lon")) {
                        lon = act_intent.getStringExtra("lon")
                    }
                    if (act_intent.hasExtra("locationOffset")) {
                        locationOffset = act_intent.getStringExtra("locationOffset")
                    }
                }
            }

            // The length check filters out null, empty and short strings. A valid yyyy-MM-dd value
            // sets calendar to midnight of that day, and forwardBackwardCal takes its year, month
            // and day but keeps its own time of day. An unparsable string leaves both calendars on
            // today.
            if (firstDate != null && firstDate!!.length > 7) {
                try {
                    val format =
                        NativeUtils.dateFormatter("yyyy-MM-dd")
                    val date = format.parse(firstDate)
                    calendar.time = date
                    forwardBackwardCal.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Read from calendar, not forwardBackwardCal. After a parsed firstDate, hour and
            // minute are therefore 0.
            Year = calendar.get(Calendar.YEAR)
            Month = calendar.get(Calendar.MONTH)
            Day = calendar.get(Calendar.DAY_OF_MONTH)
            hour = calendar.get(Calendar.HOUR_OF_DAY)
            minute = calendar.get(Calendar.MINUTE)

            // These headers show calendar's date. LoadData.onPreExecute rewrites them from
            // forwardBackwardCal on every load.
            val formaterdate =
                NativeUtils.dateFormatter("EEE, dd MMM yyyy")
            updated_date.text = (formaterdate.format(calendar.time))

            val formatdayname =
                NativeUtils.dateFormatter("EEEE")
            updated_day.text = formatdayname.format(calendar.time)
            // Tapping the date header opens the calendar picker. Tapping the place label opens the
            // search screen with request code 1, which onActivityResult answers.
            updated_date!!.setOnClickListener {
                showCalendarPicker()
            }
            updated_place!!.setOnClickListener {
                val intent = Intent(this@PanchangCalendarActivity, LocationSearchActivity::class.java)
                startActivityForResult(intent, 1)
            }
            // Tapping this button looks up the device position. The long-click handler returns
            // true, so a long press is consumed and does not also fire a click.
            findViewById<View>(R.id.updated_place_change).setOnClickListener {
                setCurrentLocation()
            }
            findViewById<View>(R.id.updated_place_change).setOnLongClickListener {
                true
            }
            // Steps one day forward, and Calendar.add rolls over month and year ends. For example,
            // day 31 of a 31-day month becomes day 1 of the next month. Month gets +1 because the
            // dd-MM-yyyy text below needs 1-based months, and parsing that text sets calendar to
            // the same day at midnight. updateLocationOffset then reloads; with no connection
            // nothing is fetched.
            findViewById<ImageView>(R.id.img_calc_forward).setOnClickListener {
                try {
                    forwardBackwardCal.add(Calendar.DAY_OF_MONTH, 1)
                    Year = forwardBackwardCal[Calendar.YEAR]
                    Month = forwardBackwardCal[Calendar.MONTH] + 1
                    Day = forwardBackwardCal[Calendar.DAY_OF_MONTH]
                    hour = forwardBackwardCal[Calendar.HOUR_OF_DAY]
                    minute = forwardBackwardCal[Calendar.MINUTE]
                    val dateFormat =
                        NativeUtils.dateFormatter("dd-MM-yyyy")
                    val date = dateFormat.parse("$Day-$Month-$Year")
                    calendar.time = date
                    updateLocationOffset()
                } catch (e: Exception) {
                    L.error(e)
                }
            }
            // Same as the forward arrow but one day back. Day 1 rolls back to the last day of the
            // previous month, and the first day of a year rolls back to the previous year.
            findViewById<ImageView>(R.id.img_calc_prev).setOnClickListener {
                try {
                    forwardBackwardCal.add(Calendar.DAY_OF_MONTH, -1)
                    Year = forwardBackwardCal[Calendar.YEAR]
                    Month = forwardBackwardCal[Calendar.MONTH] + 1
                    Day = forwardBackwardCal[Calendar.DAY_OF_MONTH]
                    hour = forwardBackwardCal[Calendar.HOUR_OF_DAY]
                    minute = forwardBackwardCal[Calendar.MINUTE]
                    val dateFormat =
                        NativeUtils.dateFormatter("dd-MM-yyyy")
                    val date = dateFormat.parse("$Day-$Month-$Year")
                    calendar.time = date
                    updateLocationOffset()
                } catch (e: Exception) {
                    L.error(e)
                }
            }
            findViewById<View>(R.id.img_settings).setOnClickListener {
                startActivity(Intent(this@PanchangCalendarActivity, SettingsActivity::class.java))
            }
            updated_place.text = (placeName)
            // On API 33 and above without notification permission, the first load waits for
            // onRequestPermissionsResult with code 101. Otherwise it starts here. With location
            // mode enabled it goes through the device position; without it, fetchData uses the
            // stored place as is.
            if (Build.VERSION.SDK_INT >= 33) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(arrayOf<String>(Manifest.permission.POST_NOTIFICATIONS), 101)
                } else {
                    if (prefs.locationPref.isEnabled) {
                        setCurrentLocation()
                    } else {
                        fetchData()
                    }
                }
            } else {
                if (prefs.locationPref.isEnabled) {
                    setCurrentLocation()
                } else {
                    fetchData()
                }
            }
            // Has its own try, so a failure while setting local notifications goes to L.error here
            // instead of the outer handler.
            try {
                NativeUtils.setLocalNotifications()
            } catch (e: Exception) {
                L.error(e)
            }

        } catch (e: Exception) {
            L.error(e)
        }
    }

    /**
     * Handles only the place search, request code 1, when it returns OK with a PLACE extra.
     * LATITUDE and LONGITUDE are taken from the result, and the offset is recomputed by
     * updateLocationOffset rather than read from the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.hasExtra("PLACE")) {
                placeName = data.getStringExtra("PLACE")
                lat = data.getStringExtra("LATITUDE")
                lon = data.getStringExtra("LONGITUDE")
                updated_place!!.text = (placeName)
                updateLocationOffset()
            }
        } catch (e: Exception) {
            L.error(e)
        }
    }

    /**
     * The shared refresh path for any date or place change. With no connection it does nothing,
     * not even fetchData. Otherwise GetUTC runs for forwardBackwardCal's time and the current
     * coordinates and place. On Success the returned coordinates, place and offset replace the
     * fields, and timeZoneId is not used.
     */
    private fun updateLocationOffset() {
        try {
            if (NativeUtils.isDeveiceConnected(this)) {
                // An empty lat, lon or placeName returns before the HUD is shown. A null one
                // throws through !! and lands in the catch below.
                if (lat!!.isEmpty() || lon!!.isEmpty() || placeName!!.isEmpty()) {
                    return
                }
                // The HUD is shown only if it is not already up, so chained calls from
                // afterPermission do not stack it. LoadData.onPostExecute is what dismisses it.
                if (!ProgressHUD.isShowing(this)) {
                    ProgressHUD.show(this)
                }
                println("show placeName ==>$placeName")
                GetUTC(
                    this@PanchangCalendarActivity,
                    forwardBackwardCal.time,
                    lat,
                    lon,
                    placeName,
                    object : GetUTC.CompletionHandler {
                        override fun Success(
                            latitude: String?,
                            longitude: String?,
                            place: String?,
                            locOffset: String?,
                            timeZoneId: String?,
                        ) {
                            try {
                                locationOffset = locOffset
                                lat = latitude
                                lon = longitude
                                placeName = place
                                // Handler() binds to the looper of the thread running this
                                // callback. fetchData runs one second later with the values stored
                                // just above.
                                Handler().postDelayed({ fetchData() }, 1000)
                            } catch (e: Exception) {
                                // If storing the reply throws, the HUD is dismissed here, because
                                // no LoadData will run to dismiss it.
                                ProgressHUD.dismissHUD()
                                L.error(e)
                            }
                        }
                    }).execute()
            }


        } catch (e: Exception) {
            L.error(e)
        }
    }

    /**
     * Permission is requested only when both fine and coarse location are missing; holding either
     * goes straight to afterPermission. The answer arrives in onRequestPermissionsResult under
     * MY_PERMISSIONS_REQUEST_LOCATION.
     */
    private fun setCurrentLocation() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf<String>(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), MY_PERMISSIONS_REQUEST_LOCATION
            )
        } else {
            afterPermission()
        }
    }

    /**
     * Code 101 is the notification request from onCreate. Whatever the user chose, the first load
     * then starts exactly as it does on older Android. For location, a single granted entry is
     * enough. A full denial starts no location-based load.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            101 -> {
                if (prefs.locationPref.isEnabled) {
                    setCurrentLocation()
                } else {
                    fetchData()
                }
            }
            MY_PERMISSIONS_REQUEST_LOCATION -> {
                if (grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
                    afterPermission()
                }
            }
        }
    }

    /**
     * Starts MyLocation and reacts in its callback. A position leads to reverse geocoding, and the
     * resulting place name is shown and passed on to updateLocationOffset. A null position only
     * hides the HUD. When no provider is usable and GPS is off, a dialog offers location settings
     * or a fallback to the stored primary location.
     */
    private fun afterPermission() {
        try {
            if (NativeUtils.isDeveiceConnected(this)) {
                if (!ProgressHUD.isShowing(this)) {
                    ProgressHUD.show(this)
                }
                val locationResult: MyLocation.LocationResult = object : MyLocation.LocationResult() {
                    override fun gotLocation(location: Location?) {
                        // A null position hides the HUD and loads nothing, so the screen keeps its
                        // previous data.
                        if (location == null) {
                            ProgressHUD.dismissHUD()
                            return
                        }
                        try {
                            // Moves to the UI thread because what follows updates views and
                            // eventually the HUD.
                            runOnUiThread {
                                try {
                                    // Marks location mode as enabled, so later launches go through
                                    // the device position. !! throws when locationPref is null,
                                    // and the exception is caught just below.
                                    locationPref!!.isEnabled = true
                                    lat = location.getLatitude().toString()
                                    lon = location.getLongitude().toString()
                                    // Reverse geocoding runs asynchronously. placeName changes
                                    // only when its callback fires, and updateLocationOffset then
                                    // needs that name to be non-empty before it reloads.
                                    NativeUtils.GetGeoCode(this@PanchangCalendarActivity, lat, lon) { place ->
                                        placeName = place
                                        updated_place!!.text = (placeName)
                                        println("geocode lat ==>$lat")
                                        println("geocode lon ==>$lon")
                                        println("geocode placeName ==>$place")
                                        updateLocationOffset()
                                    }.execute()
                                } catch (e: Exception) {
                                    L.error(e)
                                }
                            }
                        } catch (e: Exception) {
                            L.error(e)
                        }
                    }
                }
                val myLocation: MyLocation = MyLocation()
                val providerEnabled = myLocation.getLocation(this, locationResult)
                // A false result means MyLocation found no provider it could use. Only then is the
                // GPS provider checked.
                if (!providerEnabled) {
                    val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
                    val enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    if (!enabled) {
                        try {
                            val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this)
                            // setCancelable(false) means back or an outside tap cannot dismiss the
                            // dialog. Yes opens the location settings and leaves the HUD showing.
                            // No falls back to the stored location.
                            alertDialogBuilder.setMessage(prefs.languagePrefs.str_please_enable_gps)
                                .setCancelable(false)
                                .setPositiveButton(prefs.languagePrefs.str_yes,
                                    DialogInterface.OnClickListener { dialog, id ->
                                        this@PanchangCalendarActivity.startActivity(
                                            Intent(
                                                Settings.ACTION_LOCATION_SOURCE_SETTINGS
                                            )
                                        )
                                    })
                                .setNegativeButton(prefs.languagePrefs.str_no,
                                    DialogInterface.OnClickListener { dialog, id ->
                                        try {
                                            dialog.cancel()
                                            ProgressHUD.dismissHUD()
                                            // The stored location is used only when a latitude is
                                            // saved. Otherwise No just closes the dialog and the
                                            // HUD.
                                            if (zLatitude.isNotEmpty()) {
                                                lat = zLatitude
                                                lon = zLongitude
                                                placeName = zLocationName
                                                updated_place!!.setText(placeName)
                                                println("negative placeName ==>$placeName")
                                                updateLocationOffset()
                                            }
                                        } catch (e: Exception) {
                                            L.error(e)
                                        }
                                    })
                            val alert: AlertDialog = alertDialogBuilder.create()
                            alert.show()
                        } catch (e: Exception) {
                            // Fallback for when building or showing the dialog throws. The stored
                            // place, coordinates and saved offset are loaded directly, with no
                            // GetUTC round trip.
                            L.error(e)
                            try {
                                println("errorset current location")
                                lat = zLatitude
                                lon = zLongitude
                                placeName = zLocationName
                                locationOffset = zLocationOffset
                                updated_place!!.setText(placeName)
                                fetchData()
                            } catch (e: Exception) {
                                L.error(e)
                            }
                        }
                    } else {
                        // GPS is on but no provider was usable, so the HUD closes and the GPS
                        // message goes to L.t; nothing is loaded.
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

    /**
     * Passes forwardBackwardCal's date as yyyy-MM-dd and its time as 24-hour HH:mm:ss; for
     * example, 2:05 pm becomes 14:05:00. The location fields are read later, in the background
     * step. Each call starts a new task, so overlapping loads can finish in any order, and the
     * last one to complete sets the lists.
     */
    private fun fetchData() {
        try {
            println("placeName FETCH==> $placeName")
            LoadData().execute(
                DateFormat.format("yyyy-MM-dd", forwardBackwardCal.time) as String,
                DateFormat.format("HH:mm:ss", forwardBackwardCal.time) as String
            )
        } catch (e: Exception) {
            L.error(e)
        }
    }

    /**
     * super.onBackPressed runs first. For a push or link launch, finishAffinity then also closes
     * the activities below this one in the task.
     */
    override fun onBackPressed() {
        try {
            super.onBackPressed()
            if (isOpenedFromPush) {
                finishAffinity()
            } else {
                finish()
            }
        } catch (e: Exception) {
            L.error(e)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the title always follows the current languagePrefs value.
        txt_title1!!.text =
            prefs.languagePrefs.str_advanced_tools
        // isRefresh is cleared before the reload, so one set of the flag causes exactly one
        // reload. The reload re-reads the stored location and refetches through
        // updateLocationOffset, or redirects when no location is stored.
        if (isRefresh) {
            isRefresh = false
            if (locationPref == null) {
                startActivity(Intent(this@PanchangCalendarActivity, SetPrimaryLocationHelper::class.java))
                finishAffinity()
            } else {
                placeName = zLocationName
                lat = zLatitude
                lon = zLongitude
                locationOffset = zLocationOffset
                updated_place.text = (placeName)
                updateLocationOffset()
            }
        }
    }

    /**
     * Opens the picker on calendar's date. The picked dd, MM and yyyy strings are parsed as a
     * 1-based dd-MM-yyyy date at midnight.
     */
    private fun showCalendarPicker() {
        CalendarPicker.show(this@PanchangCalendarActivity, calendar.time,
            object : OnDateSelect {
                override fun selectedDate(dd: String, MM: String, yyyy: String) {
                    try {
                        val format =
                            NativeUtils.dateFormatter("dd-MM-yyyy")
                        val date = format.parse("$dd-$MM-$yyyy")
                        calendar.time = date
                        // From here on, both fields refer to the same Calendar object. A later
                        // arrow step therefore also moves calendar, and assigning calendar.time
                        // also changes forwardBackwardCal.
                        forwardBackwardCal = calendar
                        updated_date!!.text = NativeUtils.dateFormatter("EEE, dd MMM yyyy")
                            .format(calendar.time)

                        // Headers are set here at once and set again by LoadData.onPreExecute when
                        // updateLocationOffset leads to a fetch.
                        updated_day!!.text = NativeUtils.dateFormatter("EEEE").format(calendar.time)

                        updateLocationOffset()
                    } catch (e: ParseException) {
                        // Only parse failures are caught here. Any other exception leaves this
                        // callback uncaught.
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * AsyncTask in three phases. onPreExecute, on the UI thread, shows the HUD and the headers.
     * doInBackground posts the form and keeps the body in responseText. onPostExecute parses the
     * body and swaps in new adapters. params[0] is the date and params[1] the device time.
     */
    private inner class LoadData : AsyncTask<String?, Void?, Boolean>() {
        override fun onPreExecute() {
            super.onPreExecute()
            if (!ProgressHUD.isShowing(this@PanchangCalendarActivity)) {
                ProgressHUD.show(this@PanchangCalendarActivity)
            }
            val formaterdate =
                NativeUtils.dateFormatter("EEE, dd MMM yyyy")
            // Headers come from forwardBackwardCal, the calendar whose date is being requested.
            updated_date!!.text = formaterdate.format(forwardBackwardCal.time)

            val formatdayname =
                NativeUtils.dateFormatter("EEEE")
            updated_day!!.text = formatdayname.format(forwardBackwardCal.time)
        }

        override fun doInBackground(vararg params: String?): Boolean {
            return try {
                // lat, lon and locationOffset are read at this moment, so changes made before the
                // task reaches this step are included. UpdatedVersionFlag is always Y. The user
                // token comes from NativeUtils.
                val postDataParams: MutableMap<String, String?> = HashMap()
                postDataParams["UserToken"] = NativeUtils.getUserToken()
                postDataParams["UpdatedVersionFlag"] = "Y"
                postDataParams["LocationOffset"] = locationOffset
                postDataParams["Latitude"] = lat
                postDataParams["Longitude"] = lon
                postDataParams["Date"] = params[0]
                postDataParams["DeviceTime"] = params[1]

                // Runs the POST on the background thread and keeps the body on this task instance
                // for onPostExecute.
                responseText = PostHelper().performPostCall(
                    "https://api.calendar-host.example/public/dashboard/getcalendarpanchang",
                    postDataParams, this@PanchangCalendarActivity
                )
                // A result counts as success only when the task was not cancelled and the body is
                // non-empty. Any exception returns false, and onPostExecute then skips parsing.
                if (!isCancelled) {
                    !responseText.isNullOrEmpty()
                } else {
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        /**
         * The HUD closes first, whatever the result. The body must carry SuccessFlag Y; any other
         * value leaves the previous lists on screen. Details must contain Items, AdditionalItems,
         * SubscriptionFlag, TermsLink and PrivacyLink. A missing key throws JSONException, which
         * stops the update at that key and keeps the fields already assigned.
         */
        override fun onPostExecute(result: Boolean) {
            try {
                ProgressHUD.dismissHUD()
                if (result) {
                    try {
                        val mainObj = JSONObject(responseText)
                        if (mainObj.getString("SuccessFlag") == "Y") {
                            val Details = mainObj.getJSONObject("Details")
                            items = Details.getJSONArray("Items")
                            additionalItems = Details.getJSONArray("AdditionalItems")
                            // Stored in the companion, so every instance shares it.
                            // AdditionalAdapter reads it to decide which tools are locked.
                            subscriptionFlag = Details.getString("SubscriptionFlag")
                            prefs.termsLink = Details.getString("TermsLink")
                            prefs.privacyLink = Details.getString("PrivacyLink")
                            // Empties the container layout. Nothing in this method adds views back
                            // into it.
                            linearLayout!!.removeAllViews()
                            //--------Additional items---
                            try {
                                additional_recycler!!.removeAllViews()
                                var layoutManager: GridLayoutManager? = null
                                // A new two-column layout manager is made on each load. The span
                                // lookup gives every cell one span, so tools sit two per row.
                                layoutManager = GridLayoutManager(this@PanchangCalendarActivity, 2, RecyclerView.VERTICAL, false)

                                additional_recycler!!.setLayoutManager(layoutManager)

                                // Every additional tool takes one of the two grid columns
                                layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                                    override fun getSpanSize(position: Int): Int {
                                        return 1
                                    }
                                })

                                container_recycler!!.removeAllViews()
                                container_recycler!!.setVisibility(View.VISIBLE)
                                // New adapters on every load make both lists rebind in full from
                                // the arrays just assigned. ItemsAdapter reads the activity's
                                // items field, while AdditionalAdapter holds its own reference.
                                container_recycler.adapter = ItemsAdapter()
                                additional_recycler.setAdapter(AdditionalAdapter(additionalItems))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                ProgressHUD.dismissHUD()
                e.printStackTrace()
            }
        }

        var responseText: String? = ""

    }

    /**
     * Renders each entry of items as a card. A card can show a heading with a color bar, a card
     * tint, an image, and title and description lines joined from its Details array. Only HORA
     * entries respond to taps.
     */
    private inner class ItemsAdapter : RecyclerView.Adapter<ItemsAdapter.ViewHolder>() {
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            var divider: View
            var image: ImageView
            var subtitle: TextView
            var title: TextView
            var desc: TextView
            var layoutParent: LinearLayout

            init {
                divider = v.findViewById(R.id.divider)
                image = v.findViewById(R.id.image)
                subtitle = v.findViewById(R.id.subtitle)
                title = v.findViewById(R.id.title)
                desc = v.findViewById(R.id.desc)
                layoutParent = v.findViewById(R.id.layoutParent)
            }
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_panchang_, viewGroup, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                // !! throws when items is null. This adapter is attached only after onPostExecute
                // has set items.
                val jsonObject = items!!.getJSONObject(position)

                if (jsonObject.has("Title")) {
                    if (jsonObject.getString("Title").length != 0) {
                        holder.subtitle.text = jsonObject.getString("Title")
                        holder.subtitle.visibility = View.VISIBLE

                        if (jsonObject.has("TitleColorCode")) {
                            if (jsonObject.getString("TitleColorCode").length != 0) {
                                val titleHexColor = jsonObject.getString("TitleColorCode")
                                // Accepts codes with or without a leading #. For example, FF8800
                                // becomes #FF8800 before parsing.
                                val color = if (titleHexColor.contains("#")) {
                                    titleHexColor
                                } else {
                                    "#$titleHexColor"
                                }

                                holder.divider.setBackgroundColor(Color.parseColor(color))
                            }
                        }
                    } else {
                        holder.subtitle.text = ""
                        holder.subtitle.visibility = View.GONE
                    }
                } else {
                    holder.subtitle.text = ""
                    holder.subtitle.visibility = View.GONE
                }

                // A tap on a HORA entry opens the hora list with calendar's date and time, the
                // current coordinates, the offset and the place name. Other subtypes ignore taps.
                holder.layoutParent.setOnClickListener {
                    try {

                        //------HORA--------------
                        if (jsonObject.has("SubType")) {
                            if (jsonObject.getString("SubType") == "HORA") {
                                val intent = Intent(this@PanchangCalendarActivity, HoraListActivity::class.java)
                                intent.putExtra("isAnotherHora", prefs.horaType)
                                intent.putExtra(
                                    "formatedDate",
                                    NativeUtils.dateFormatter("yyyy-MM-dd")
                                        .format(calendar.time)
                                )
                                intent.putExtra(
                                    "timeformatted",
                                    NativeUtils.dateFormatter("HH:mm:ss")
                                        .format(calendar.time)
                                )
                                intent.putExtra("lat", lat)
                                intent.putExtra("lon", lon)
                                intent.putExtra("locationOffset", locationOffset)
                                intent.putExtra("lName", placeName)
                                startActivity(intent)
                            }
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                //CardColor
                if (jsonObject.has("CardColorCode")) {
                    // CardColorCode is expected without a #. The same color with a 0D alpha prefix
                    // tints the card background. For example, code FF8800 gives a divider of
                    // #FF8800 and a background of #0DFF8800, which is 13 of 255, about 5% opaque.
                    // This runs after TitleColorCode, so it overrides that divider color.
                    if (jsonObject.getString("CardColorCode").length != 0) {
                        val divbgColor = jsonObject.getString("CardColorCode")
                        holder.divider.setBackgroundColor(Color.parseColor("#$divbgColor"))

                        val cardbgColor = "0D$divbgColor"
                        holder.layoutParent.setBackgroundColor(Color.parseColor("#$cardbgColor"))
                    }
                }

                //Image
                if (jsonObject.has("ImagePath")) {
                    // Passes the ImagePath string to load together with this card's image view.
                    load(
                        holder.image,
                        jsonObject.getString("ImagePath")
                    )
                }


                //Details
                if (jsonObject.has("Details")) {
                    // Details is read as a string to check it is non-empty and then read again as
                    // an array. A value that is not an array throws JSONException and skips the
                    // rest of this binding.
                    if (jsonObject.getString("Details").length != 0) {
                        val details = jsonObject.getJSONArray("Details")


                        if (details.length() > 0) {
                            var titleValue = ""
                            var descValue = ""
                            // Each detail's Description and Title are trimmed and joined with
                            // newlines, and empty or missing ones are skipped. For example,
                            // descriptions "A", "" and " B " give "A\nB".
                            for (i in 0 until details.length()) {
                                val detail = details.getJSONObject(i)

                                //Description
                                if (descValue.length > 0) {
                                    if (detail.has("Description")) {
                                        if (detail.getString("Description").length != 0) {
                                            descValue = "$descValue\n${detail.getString("Description").trim { it <= ' ' }}"
                                        }
                                    }
                                } else {
                                    if (detail.has("Description")) {
                                        if (detail.getString("Description").length != 0) {
                                            descValue = detail.getString("Description").trim { it <= ' ' }
                                        }
                                    }
                                }

                                //Title
                                if (titleValue.length > 0) {
                                    if (detail.has("Title")) {
                                        if (detail.getString("Title").length != 0) {
                                            titleValue = "$titleValue\n${detail.getString("Title").trim { it <= ' ' }}"
                                        }
                                    }
                                } else {
                                    if (detail.has("Title")) {
                                        if (detail.getString("Title").length != 0) {
                                            titleValue = detail.getString("Title").trim { it <= ' ' }
                                        }
                                    }
                                }

                                // The views are updated on every pass of the loop, so after the
                                // last pass they show the full joined text. HORA entries use a
                                // 14sp description size.
                                if (descValue.isNotEmpty()) {
                                    holder.desc.text = descValue
                                    holder.desc.visibility = View.VISIBLE
                                    if (jsonObject.has("SubType")) {
                                        if (jsonObject.getString("SubType") == "HORA") {
                                            holder.desc.setTextSize(14F)
                                        }
                                    }
                                } else {
                                    holder.desc.text = ""
                                    holder.desc.visibility = View.GONE
                                }
                                if (titleValue.isNotEmpty()) {
                                    holder.title.text = titleValue
                                    holder.title.visibility = View.VISIBLE
                                } else {
                                    holder.title.text = ""
                                    holder.title.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun getItemCount(): Int {
            // Throws when items is null. Attaching the adapter only in onPostExecute keeps that
            // from happening here.
            return items!!.length()
        }
    }

    /**
     * Shows the additional tools as a grid of labeled icons. SubType picks the icon and its size.
     * A lock appears when neither Pricing nor the server's subscriptionFlag grants access, and a
     * tap opens the tool or the purchase screen.
     */
    private inner class AdditionalAdapter(private val madditionalItems: JSONArray) :
        RecyclerView.Adapter<AdditionalAdapter.ViewHolder>() {
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            var txt_title: TextView

            var layout_outer: LinearLayout
            var img_view: ImageView
            var img_lock: ImageView

            init {
                txt_title = v.findViewById(R.id.txt_title)
                layout_outer = v.findViewById(R.id.lay_outline)
                img_view = v.findViewById(R.id.img)
                img_lock = v.findViewById(R.id.img_lock)
            }
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_addition_panchang, viewGroup, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                val jsonObject = madditionalItems.getJSONObject(position)
                // Title wins over Heading. With neither key, the recycled view keeps the text from
                // its previous binding.
                if (jsonObject.has("Title")) {
                    holder.txt_title.text = jsonObject.getString("Title")
                } else if (jsonObject.has("Heading")) {
                    holder.txt_title.text = jsonObject.getString("Heading")
                }
                // SubType is required; getString throws when it is missing and the binding stops.
                // An unknown subtype keeps whatever icon the view already had. Sizes are given in
                // dp and converted by dpToPx.
                if (jsonObject.getString("SubType")
                        .equals("CHOGHADIYA", ignoreCase = true)
                ) {
                    holder.img_view.setImageResource(R.drawable.ic_drawable_choghadiya)
                    holder.img_view.layoutParams.height = dpToPx(25)
                    holder.img_view.layoutParams.width = dpToPx(25)
                } else if (jsonObject.getString("SubType")
                        .equals("ADVANCED_PANCHANG", ignoreCase = true)
                ) {
                    holder.img_view.setImageResource(R.drawable.ic_drawable_advanced_panchang)
                    holder.img_view.layoutParams.height = dpToPx(24)
                    holder.img_view.layoutParams.width = dpToPx(29)
                } else if (jsonObject.getString("SubType")
                        .equals("GOWRI_PANCHANG", ignoreCase = true)
                ) {
                    holder.img_view.setImageResource(R.drawable.ic_drawable_gowri_panchang)
                    holder.img_view.layoutParams.height = dpToPx(25)
                    holder.img_view.layoutParams.width = dpToPx(28)
                } else if (jsonObject.getString("SubType")
                        .equals("MUHURTA_DIVISIONS", ignoreCase = true)
                ) {
                    holder.img_view.setImageResource(R.drawable.ic_drawable_muhurtha_division)
                    holder.img_view.layoutParams.height = dpToPx(34)
                    holder.img_view.layoutParams.width = dpToPx(27)
                } else if (jsonObject.getString("SubType")
                        .equals("TITHIYOGA", ignoreCase = true)
                ) {
                    holder.img_view.setImageResource(R.drawable.ic_drawable_tithi_yoga)
                    holder.img_view.layoutParams.height = dpToPx(24)
                    holder.img_view.layoutParams.width = dpToPx(23)
                } else if (jsonObject.getString("SubType")
                        .equals("TARABALA_CHANDRABALA", ignoreCase = true)
                ) {
                    holder.img_view.setImageResource(R.drawable.ic_drawable_tarabala)
                    holder.img_view.layoutParams.height = dpToPx(25)
                    holder.img_view.layoutParams.width = dpToPx(25)
                }

                // A tool is locked when Pricing.getAdvancedPanchang() is false and
                // subscriptionFlag is not Y, compared case-insensitively. Either source alone
                // unlocks it.
                if (!Pricing.getAdvancedPanchang() && !subscriptionFlag.equals("Y", true)) {
                    holder.img_lock.visibility = View.VISIBLE
                } else {
                    holder.img_lock.visibility = View.GONE
                }
                // Each tool branch repeats the same lock check and sends locked users to the
                // purchase screen. Unknown subtypes do nothing on tap.
                holder.layout_outer.setOnClickListener {
                    try {
                        val subType: String = jsonObject.getString("SubType")
                        // Three subtypes share ChoghadiyaMuhuratActivity, which tells them apart
                        // by the Type extra.
                        if (subType.equals("CHOGHADIYA", ignoreCase = true) || subType.equals("MUHURTA_DIVISIONS", ignoreCase = true) ||
                            subType.equals("GOWRI_PANCHANG", ignoreCase = true)
                        ) {
                            if (!Pricing.getAdvancedPanchang() && !subscriptionFlag.equals("Y", true)) {
                                startActivity(
                                    Intent(
                                        this@PanchangCalendarActivity,
                                        AddtionalToolsPurchaseActivity::class.java
                                    )
                                )
                            } else {
                                val intent = Intent(this@PanchangCalendarActivity, ChoghadiyaMuhuratActivity::class.java)
                                intent.putExtra(
                                    "formatedDate",
                                    NativeUtils.dateFormatter("yyyy-MM-dd")
                                        .format(calendar.time)
                                )
                                intent.putExtra(
                                    "timeformatted",
                                    NativeUtils.dateFormatter("HH:mm:ss")
                                        .format(calendar.time)
                                )
                                intent.putExtra("lat", lat)
                                intent.putExtra("lon", lon)
                                intent.putExtra("locationOffset", locationOffset)
                                intent.putExtra("lName", placeName)
                                // Title is read with getString here. An item that carries only
                                // Heading throws at this line, and the tap does nothing.
                                intent.putExtra("Title", jsonObject.getString("Title"))
                                intent.putExtra("Type", subType)
                                startActivity(intent)
                            }
                        } else if (subType.equals("ADVANCED_PANCHANG", ignoreCase = true)) {
                            if (!Pricing.getAdvancedPanchang() && !subscriptionFlag.equals("Y", true)) {
                                startActivity(
                                    Intent(
                                        this@PanchangCalendarActivity,
                                        AddtionalToolsPurchaseActivity::class.java
                                    )
                                )
                            } else {
                                val intent = Intent(this@PanchangCalendarActivity, AdvancedPanchangActivity::class.java)
                                // These extras use the names onCreate reads on this screen:
                                // firstDate, place, lat, lon and locationOffset.
                                intent.putExtra(
                                    "firstDate",
                                    DateFormat.format("yyyy-MM-dd", calendar.time) as String
                                )
                                intent.putExtra("place", placeName)
                                intent.putExtra("lat", lat)
                                intent.putExtra("lon", lon)
                                intent.putExtra("locationOffset", locationOffset)
                                startActivity(intent)
                                L.m("AdvancedPanchang", "Clicked")
                            }
                        } else if (subType.equals("TITHIYOGA", ignoreCase = true)) {
                            if (!Pricing.getAdvancedPanchang() && !subscriptionFlag.equals("Y", true)) {
                                startActivity(
                                    Intent(
                                        this@PanchangCalendarActivity,
                                        AddtionalToolsPurchaseActivity::class.java
                                    )
                                )
                            } else {
                                val intent = Intent(this@PanchangCalendarActivity, TithiYogaActivity::class.java)
                                println("placeName SEND==> $placeName")
                                println("lat SEND==> $lat")
                                println("lon SEND==> $lon")
                                println("locationOffset SEND==> $locationOffset")
                                intent.putExtra(
                                    "firstDate",
                                    DateFormat.format("yyyy-MM-dd", calendar.time) as String
                                )
                                intent.putExtra("place", placeName)
                                intent.putExtra("lat", lat)
                                intent.putExtra("lon", lon)
                                intent.putExtra("locationOffset", locationOffset)
                                // Details is passed as its raw JSON text.
                                intent.putExtra("Details", jsonObject.getString("Details"))
                                startActivity(intent)
                            }
                        } else if (subType.equals("TARABALA_CHANDRABALA", ignoreCase = true)) {
                            if (!Pricing.getAdvancedPanchang() && !subscriptionFlag.equals("Y", true)) {
                                startActivity(
                                    Intent(
                                        this@PanchangCalendarActivity,
                                        AddtionalToolsPurchaseActivity::class.java
                                    )
                                )
                            } else {
                                // Check ProfileID
                                if (prefs.masterProfileId.isEmpty()) {
                                    //No ProfileId
                                    startActivity(Intent(this@PanchangCalendarActivity, GetStartedActivity::class.java))
                                } else {
                                    //ProfileId exist
                                    val intent = Intent(this@PanchangCalendarActivity, TarabalaChandraBala::class.java)
                                    // TarabalaChandraBala needs the master profile id. When none
                                    // is stored, the user goes to GetStartedActivity instead.
                                    intent.putExtra("ProfileId", prefs.masterProfileId)
                                    intent.putExtra(
                                        "firstDate",
                                        DateFormat.format("yyyy-MM-dd", calendar.time) as String
                                    )
                                    intent.putExtra("place", placeName)
                                    intent.putExtra("lat", lat)
                                    intent.putExtra("lon", lon)
                                    intent.putExtra("locationOffset", locationOffset)
                                    intent.putExtra("Details", jsonObject.getString("Details"))
                                    startActivity(intent)
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun getItemCount(): Int {
            return madditionalItems.length()
        }
    }

    /**
     * Inflates one row for each JSON object into viewGroup and hides the divider on the last row.
     * Title, SubTitle and Description each show only when present and non-empty. An exception
     * stops the loop and keeps the rows already added.
     */
    private fun addSubView(viewGroup: ViewGroup, items: JSONArray) {
        try {
            val length: Int = items.length()
            for (i in 0 until length) {
                val jsonObject = items.getJSONObject(i)
                val view = View.inflate(this@PanchangCalendarActivity, R.layout.item_panchang_calendar, null)
                val title = view.findViewById<TextView>(R.id.title)
                val subTitle = view.findViewById<TextView>(R.id.subTitle)
                val description = view.findViewById<TextView>(R.id.description)
                val tvDivider = view.findViewById<View>(R.id.tvDivider)

                if (i == items.length() - 1) {
                    tvDivider.visibility = View.GONE
                } else {
                    tvDivider.visibility = View.VISIBLE
                }

                if (jsonObject.has("Title")) {
                    if (jsonObject.getString("Title").isNotEmpty()) {
                        title.text = jsonObject.getString("Title")
                        title.visibility = View.VISIBLE
                    } else {
                        title.text = ""
                        title.visibility = View.GONE
                    }
                } else {
                    title.text = ""
                    title.visibility = View.GONE
                }

                if (jsonObject.has("SubTitle")) {
                    if (jsonObject.getString("SubTitle").isNotEmpty()) {
                        subTitle.text = jsonObject.getString("SubTitle")
                        subTitle.visibility = View.VISIBLE
                    } else {
                        subTitle.text = ""
                        subTitle.visibility = View.GONE
                    }
                } else {
                    subTitle.text = ""
                    subTitle.visibility = View.GONE
                }

                if (jsonObject.has("Description")) {
                    if (jsonObject.getString("Description").isNotEmpty()) {
                        description.text = jsonObject.getString("Description")
                        description.visibility = View.VISIBLE
                        // When NakshatraId is non-empty, NakshatraTxt is underlined and moved to
                        // the front. For example, Description "X rises" with NakshatraTxt "X"
                        // becomes an underlined "X" followed by " rises". The case-sensitive
                        // replace removes every occurrence of that text.
                        if (jsonObject.has("NakshatraId")) {
                            if (jsonObject.getString("NakshatraId").isNotEmpty()) {
                                // NakshatraTxt is required once NakshatraId is set. getString
                                // throws without it, which ends the loop.
                                val nakshatraTxt = jsonObject.getString("NakshatraTxt")
                                val fullDescription = jsonObject.getString("Description")
                                description.text = Html.fromHtml(
                                    "<u>$nakshatraTxt</u>" + fullDescription.replace(
                                        nakshatraTxt,
                                        "",
                                        false
                                    )
                                )
                                // An empty listener still makes the description clickable, with no
                                // action.
                                description.setOnClickListener {
                                }
                            }
                        }
                    } else {
                        description.text = ""
                        description.visibility = View.GONE
                    }
                } else {
                    description.text = ""
                    description.visibility = View.GONE
                }
                viewGroup.addView(view)
            }
        } catch (e: Exception) {
            L.error(e)
        }
    }

    /**
     * Splits a list into consecutive slices of up to 15 elements, each copied into its own
     * ArrayList. For example, 32 items give slices of 15, 15 and 2, and an empty list gives an
     * empty result. coerceAtMost keeps the last slice's end within the list.
     */
    private fun <T> chopped(list: ArrayList<T>): ArrayList<ArrayList<T>> {
        val result = ArrayList<ArrayList<T>>()
        val length = list.size
        var i = 0
        while (i < length) {
            result.add(ArrayList(list.subList(i, length.coerceAtMost(i + 15))))
            i += 15
        }
        return result
    }

    private fun dpToPx(dps: Int): Int {
        // Multiplies by screen density and adds 0.5 before truncating, so the result rounds to the
        // nearest pixel. For example, 25 dp at density 2.75 gives 68.75 + 0.5 = 69.25, which
        // becomes 69 px.
        return (dps * resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun loadInterstitialAd() {}


    //-------------------------------------------BILLING------------------------------------------------

    private fun startConnection() {
        // Calls updateNewPriceDetails for any setup result. The connection started in onCreate is
        // the one that checks for OK and also queries purchases.
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                updateNewPriceDetails()
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }


    /**
     * Asks the billing library for the in-app product "108". Each returned localized price string
     * is stored in pricingPref under its product id. A failed or empty reply leaves earlier stored
     * prices unchanged.
     */
    private fun updateNewPriceDetails() {
        try {
            val skuList: MutableList<String> = ArrayList()
            skuList.add("108")
            val params =
                SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
            billingClient!!.querySkuDetailsAsync(
                params.build()
            ) { billingResult, skuDetailsList ->
                // Process the result.
                if (skuDetailsList != null) {
                    try {
                        if (skuDetailsList.size > 0) {
                            for (i in skuDetailsList.indices) {
                                val skuDetails = skuDetailsList[i]
                                val productID = skuDetails.sku
                                val price = skuDetails.price
                                // !! throws when pricingPref is null. The catch just below then
                                // skips the remaining products.
                                pricingPref!!.setStringValue(productID, price)
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Callbacks from BillingManager. onOurPurchasesUpdated unlocks and records new purchases.
     * onConsumeFinished resets canOpenAdvancedPanchang when queryPurchases has recorded tokens.
     */
    var billingUpdatesListener: BillingUpdatesListener = object : BillingUpdatesListener {
        override fun onBillingClientSetupFinished() {
            L.m("Purchase new", ":// purchase onBillingClientSetupFinished");
        }

        override fun onConsumeFinished(token: String, result: Int) {
            try {
                // Acts only when queryPurchases has recorded at least one token. Clearing the list
                // means one consumption resets the flag only once. Pricing's unlock flag is not
                // touched here.
                if (billingManager != null && PurchasedTokens.isNotEmpty() && PurchasedTokens.size > 0) {
                    L.t("Consume Finished : $token")
                    prefs.canOpenAdvancedPanchang = false
                    PurchasedTokens.clear()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        override fun onOurPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
            // Only PURCHASED entries count, so pending ones are skipped. For each, the first
            // product id is used and a missing or empty order id becomes PromoCodePurchase.
            // Product "108" sets Pricing's unlock, and every purchased item is passed to
            // SavePurchase.
            if(!purchases.isNullOrEmpty()){
                val size = purchases!!.size
                for(i in 0 until size){
                    val purchase = purchases[i]

                    // DriverManager.println writes only when a JDBC log writer has been set.
                    DriverManager.println(":// purchase purchaseToken ${purchase.purchaseToken}")
                    DriverManager.println(":// purchase orderId ${purchase.orderId}")
                    DriverManager.println(":// purchase originalJson ${purchase.originalJson}")

                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                        continue
                    }


                    // Failures for one purchase are swallowed, so the loop goes on with the next
                    // one.
                    try{
                        val productId = purchase.skus.get(0)
                        var orderId = purchase.orderId
                        if (orderId==null|| orderId.isEmpty()){
                            orderId = "PromoCodePurchase"
                        }

                        val purchaseToken = purchase.purchaseToken
                        if (productId == "108") {
                            Pricing.setAdvancedPanchang(true);
                        }
                        SavePurchase(this@PanchangCalendarActivity, true, productId, orderId, purchaseToken, null);
                    }catch (ex:Exception){

                    }
                }
            }
        }
    }

    /**
     * Asks the billing library for owned in-app purchases. For each PURCHASED purchase that
     * contains product "108", it sets both canOpenAdvancedPanchang and Pricing's unlock and
     * records the token. Other products and other purchase states change nothing.
     */
    fun queryPurchases() {
        executeServiceRequest {
            try {
                billingClient!!.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP)
                        .build(),
                ) { billingResult, purchasesList ->
                    println(  ":// Querying purchases and subscriptions elapsed time: " + purchasesList.size );

                    if (purchasesList.isNotEmpty() && purchasesList.size > 0) {
                        println( ":// subs size " + purchasesList.size);
                        for (purchase in purchasesList) {
                            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                                continue
                            }
                            for (id in purchase.skus) {
                                val productId = id
                                // The string template turns a null order id into the text "null".
                                val orderId = "${purchase.orderId}"
                                val purchaseToken = purchase.purchaseToken
                                if (productId == "108") {
                                    prefs.canOpenAdvancedPanchang = true
                                    Pricing.setAdvancedPanchang(true)

                                    // Inserting at index 0 keeps the newest token first. Running
                                    // the query again adds the same token again.
                                    PurchasedTokens.add(0, purchaseToken)
                                    println(
                                        ":// monthly update productId "+ PurchasedTokens.size
                                    );

                                    println( ":// monthly update orderId "+ orderId)
                                    println(  ":// monthly update purchaseToken "+ purchaseToken)
                                }
                            }
                        }
                    }

                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
    }

    /**
     * Runs the request at once on the caller's thread and catches any exception thrown while
     * starting it. queryPurchases relies on being called only after setup has reported OK.
     */
    private fun executeServiceRequest(runnable: Runnable) {
        try {
            runnable.run()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Companion values are shared by every instance and last as long as the process.
     */
    companion object {
        @JvmField
        var isRefresh: Boolean = false

        /**
         * Starts as N, so tools stay locked until the server response or Pricing grants access.
         */
        var subscriptionFlag = "N"

        /**
         * Request code for the location permission. It must differ from 101, which
         * onRequestPermissionsResult treats as the notification request.
         */
        private const val MY_PERMISSIONS_REQUEST_LOCATION = 5101
    }
}
