/*
 * Shows the list of horas for one date and place, fetched from a server and shown in a
 * RecyclerView where today's current, previous and next horas are labelled. The activity keeps
 * shared state in calendar (the selected day) and in the lat, lon, placeName and locationOffset
 * strings. onCreate fills these from the z-prefixed values and from intent extras, then calls
 * getData. A change of date (arrows or picker) or of place (device location or an activity result)
 * goes through updateLocationOffset, which gets a new UTC offset from GetUTC and then calls
 * getData after a delay. getData posts the date, coordinates, offset and device time, refills
 * mRecyclerViewItems, records currentHoraPos and attaches a new ItemsAdapter that reads both.
 */
package com.zalmenex.panchang.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalmenex.panchang.R
import com.zalmenex.panchang.base.BaseActivity
import com.zalmenex.panchang.databinding.ActivityHoraListBinding
import com.zalmenex.panchang.dialog.CalendarPicker
import com.zalmenex.panchang.logging.L
import com.zalmenex.panchang.models.BaseModel
import com.zalmenex.panchang.models.HoraModel
import com.zalmenex.panchang.retrofit.PostRetrofit
import com.zalmenex.panchang.utils.GetUTC
import com.zalmenex.panchang.utils.MyLocation
import com.zalmenex.panchang.utils.NativeUtils
import com.zalmenex.panchang.utils.ProgressHUD
import com.zalmenex.panchang.utils.prefs
import com.zalmenex.panchang.utils.gone
import com.zalmenex.panchang.utils.load
import com.zalmenex.panchang.utils.visible

import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HoraListActivity : BaseActivity() {

    private lateinit var binding: ActivityHoraListBinding
    /**
     * Set when the activity was started from a deep link (ACTION_VIEW with data) or with a
     * fromHora extra. onBackPressed then rebuilds the task instead of just going back.
     */
    private var isOpenedFromPush = false
    internal var Title: String? = null
    internal var Type: String? = null
    /**
     * Coordinates, offset and place name are kept as strings and sent unchanged in the request
     * map. getData force-unwraps lat, lon and locationOffset, so they must be non-null before it
     * runs.
     */
    internal var lat: String? = null
    internal var lon: String? = null
    internal var locationOffset: String? = null
    internal var placeName: String? = ""

    private var myLocation: MyLocation? = null
    private var timeformatted: String? = null

    /**
     * These defaults are replaced from calendar in onCreate and by the date arrows.
     */
    internal var Year = 2018
    internal var Month = 1
    internal var Day = 1
    internal var hour = 12
    internal var minute = 0
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * The selected day. getData formats it as yyyy-MM-dd for the request, and the adapter compares
     * it with today to decide whether rows get labels.
     */
    internal var calendar = Calendar.getInstance()
    private var ProfileId: String? = ""
    /**
     * Index of the item flagged current in the last response, read by ItemsAdapter when it labels
     * rows.
     */
    private var currentHoraPos: Int = 0
    /**
     * One list instance shared with ItemsAdapter; getData refills it in place instead of replacing
     * it.
     */
    private val mRecyclerViewItems = ArrayList<HoraModel.Item>()
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private val MY_PERMISSIONS_REQUEST_LOCATION = 5101

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHoraListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A deep link (VIEW action carrying data) and the fromHora extra both mark the screen as
        // opened from outside, which changes how back works.
        if (intent != null) {
            if (intent.hasExtra("ProfileId")) {
                ProfileId = intent.getStringExtra("ProfileId")
            }
            if (intent.data != null && intent.action != null) {
                if (intent.action!!.equals(Intent.ACTION_VIEW, ignoreCase = true)) {
                    isOpenedFromPush = true

                }
            }
            if (intent.hasExtra("fromHora")) {
                isOpenedFromPush = true
            }
        }

        try {

            // The optional formatedDate extra must be in yyyy-MM-dd form. If it is absent or fails
            // to parse, calendar keeps the current date and time.
            if (intent != null && intent.hasExtra("formatedDate")) {
                val simpleFormat = NativeUtils.dateFormatter("yyyy-MM-dd")
                val myDate = simpleFormat.parse(intent.getStringExtra("formatedDate")!!)
                calendar.time = myDate
            }
        } catch (e: Exception) {
            L.error(e)
        }

        Year = calendar.get(Calendar.YEAR)
        Month = calendar.get(Calendar.MONTH)
        Day = calendar.get(Calendar.DATE)
        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)

        // Start from the z-prefixed location values, then let any lat, lon, locationOffset or
        // lName extra override them one by one.
        lat = zLatitude
        lon = zLongitude
        locationOffset = zLocationOffset
        placeName = zLocationName
        try {
            if (intent.hasExtra("Title")) {
                Title = intent.getStringExtra("Title")
            }
            if (intent.hasExtra("Type")) {
                Type = intent.getStringExtra("Type")
            }
            if (intent.hasExtra("lat")) {
                lat = intent.getStringExtra("lat")
            }
            if (intent.hasExtra("lon")) {
                lon = intent.getStringExtra("lon")
            }
            if (intent.hasExtra("locationOffset")) {
                locationOffset = intent.getStringExtra("locationOffset")
            }
            if (intent.hasExtra("lName")) {
                placeName = intent.getStringExtra("lName")
            }
        } catch (e: Exception) {
            L.error(e)
        }

        binding.updatedPlace!!.text = placeName
        // The header shows the selected day in EEE, dd MMM yyyy form, without the time of day.
        binding.updatedDate!!.text = NativeUtils.dateFormatter("EEE, dd MMM yyyy").format(calendar.time)

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        binding.recyclerView!!.setHasFixedSize(true)

        // use a linear layout manager
        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView!!.layoutManager = linearLayoutManager

        // Set layout animation
        val animation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation)
        binding.recyclerView!!.layoutAnimation = animation

        // Tapping the date opens the picker. A chosen day goes through updateLocationOffset before
        // the data is fetched again.
        binding.updatedDate!!.setOnClickListener {
            showCalendarPicker()
        }



        // Calendar.add rolls over months and years, so stepping past the last day of a month lands
        // on the first day of the next. The offset is looked up again for the new day before
        // getData runs.
        binding.imgCalcForward!!.setOnClickListener {
            try {
                calendar.add(Calendar.DATE, 1)
                Year = calendar.get(Calendar.YEAR)
                Month = calendar.get(Calendar.MONTH) + 1
                Day = calendar.get(Calendar.DATE)
                hour = calendar.get(Calendar.HOUR_OF_DAY)
                minute = calendar.get(Calendar.MINUTE)
                updateLocationOffset()
            } catch (e: Exception) {
                L.error(e)
            }
        }

        // Same as the forward arrow but one day back; Calendar rolls back across month and year
        // boundaries.
        binding.imgCalcPrev!!.setOnClickListener {
            try {
                calendar.add(Calendar.DATE, -1)
                Year = calendar.get(Calendar.YEAR)
                Month = calendar.get(Calendar.MONTH) + 1
                Day = calendar.get(Calendar.DATE)
                hour = calendar.get(Calendar.HOUR_OF_DAY)
                minute = calendar.get(Calendar.MINUTE)
                updateLocationOffset()
            } catch (e: Exception) {
                L.error(e)
            }
        }

        binding.back!!.setOnClickListener {
          onBackPressed()
        }

        // Replaces the place with the device location, first asking for permission if neither
        // location permission is held.
        binding.updatedPlaceChange!!.setOnClickListener {
            setCurrentLocation()

        }

        // The first load uses the offset from the z-prefixed values or the intent, without a
        // GetUTC lookup.
        if (isOpenedFromPush) {
            getData()
        } else {
            getData()
        }


        // Opens the info screen with Type set to HORA.
        binding.layWhatsPopup!!.setOnClickListener {
            val i = Intent(this, InfoDetail_v1::class.java)
            i.putExtra("Type", "HORA")
            startActivity(i)
        }


    }

    /**
     * The picker returns day, month and year as separate strings. They are joined as dd-MM-yyyy
     * and parsed, so calendar ends at midnight of the chosen day. A parse failure leaves calendar
     * unchanged and starts no reload.
     */
    private fun showCalendarPicker() {
        CalendarPicker.show(this, calendar.time, object : CalendarPicker.Companion.OnDateSelect {
            override fun selectedDate(dd: String, MM: String, yyyy: String) {


                try {
                    calendar.time = NativeUtils.dateFormatter("dd-MM-yyyy").parse("$dd-$MM-$yyyy")
                    updateLocationOffset()
                } catch (e: ParseException) {
                    e.printStackTrace()
                }


            }
        })
    }

    /**
     * When the screen was opened from a push or deep link, back starts PanchangCalendarActivity in
     * a cleared new task and finishes this one; otherwise normal back handling applies.
     */
    override fun onBackPressed() {
        if (isOpenedFromPush) {
            val intent = Intent(this, PanchangCalendarActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        } else super.onBackPressed()
    }

    /**
     * Gets a new locationOffset for calendar's date at the current place, then reloads. It does
     * nothing when offline or when lat, lon or placeName is empty. A null in any of them throws
     * inside the try and is only logged. The progress indicator stays up through the GetUTC call
     * and getData, and getData's callbacks dismiss it.
     */
    private fun updateLocationOffset() {
        try {
            if (NativeUtils.isDeveiceConnected(this)) {
                if (lat!!.length != 0 && lon!!.length != 0 && placeName!!.length != 0) {
                    if (!ProgressHUD.isShowing(this)) {
                        ProgressHUD.show(this)
                    }
                    // GetUTC's callback passes the offset as its fourth argument; only that value
                    // is used.
                    GetUTC(this, calendar.time, lat, lon, placeName) { _, _, _, locationOffset, _ ->

                        try {
                            this@HoraListActivity.locationOffset = locationOffset
                            // getData is posted through a Handler with a one-second delay instead
                            // of being called directly from the callback.
                            Handler().postDelayed({ getData() }, 1000)
                        } catch (e: Exception) {
                            ProgressHUD.dismissHUD()
                            L.error(e)
                        }
                    }.execute()
                }
            }
        } catch (e: Exception) {
            L.error(e)
        }

    }

    /**
     * Sends one hora-list request for calendar's date. When the device is offline the whole method
     * is skipped and the indicator is left as it is.
     */
    private fun getData() {
        if (NativeUtils.isDeveiceConnected(this)) {

            val calDate = NativeUtils.dateFormatter("yyyy-MM-dd").format(calendar.time)
            val stf = NativeUtils.dateFormatter("HH:mm")
            // DeviceTime is the wall-clock time now, not a time on the selected date, with seconds
            // fixed at zero. At 14:05 it becomes 14:05:00.
            timeformatted = stf.format(Calendar.getInstance().time)
            timeformatted = "$timeformatted:00"

            binding.updatedDate!!.text = NativeUtils.dateFormatter("EEE, dd MMM yyyy").format(calendar.time)
            if (!ProgressHUD.isShowing(this)) {
                ProgressHUD.show(this)
            }

            val map = HashMap<String, String>()
            map["Date"] = calDate
            map["Latitude"] = lat!!
            map["Longitude"] = lon!!
            map["LocationOffset"] = locationOffset!!
            map["DeviceTime"] = timeformatted.toString()

            // Builds the form fields with PostRetrofit's custom-location helper and queues the
            // call. The callbacks run later, after this method has returned.
            val fields = PostRetrofit.fieldsWithCutomLocation(map)
            val mService = PostRetrofit.getService()
            val call = mService.callHoraList(fields)
            call.enqueue(object : Callback<BaseModel<HoraModel>> {
                override fun onResponse(
                    call: Call<BaseModel<HoraModel>>,
                    response: Response<BaseModel<HoraModel>>
                ) {
                    // The indicator is dismissed before the body is read, so it goes away even if
                    // parsing throws.
                    ProgressHUD.dismissHUD()
                    try {
                        if (response.isSuccessful) {
                            val model = response.body()
                            model?.let {
                                // Only a Y success flag replaces the list. Any other flag keeps
                                // the earlier items, which are still bound again below.
                                if (it.successFlag.equals("Y", ignoreCase = true)) {
                                    mRecyclerViewItems.clear()
                                    mRecyclerViewItems.addAll(it.details.items)
                                }

                                val now = Calendar.getInstance()

                                // pos starts at 0, so with no flagged item the scroll target is
                                // the top row. currentHoraPos is assigned only when a flagged item
                                // is found and otherwise keeps its earlier value.
                                var pos = 0
                                // find the first hora flagged as current
                                for ((i, item) in mRecyclerViewItems.withIndex()) {
                                    val startTime = item.startTime
                                    val endTime = item.endTime

                                    L.m(
                                        "current time",
                                        "${NativeUtils.dateFormatter("HH:mm").format(now.time)}"
                                    )
                                    val cHora = item.currentHoraFlag
                                    // The server decides which hora is current through
                                    // currentHoraFlag; the local time in now is only logged here.
                                    if (cHora == "Y") {
                                        currentHoraPos = i
                                        pos = i
                                        L.m("select pos", "$i")
                                        L.m("highlight pos ", "$startTime- $endTime")
                                        break
                                    }
                                }

                                // Formatting to yyyy-MM-dd and parsing back drops the time of day,
                                // so the two Dates are equal only when they fall on the same
                                // calendar day. For example, 09:00 and 18:30 on one day both
                                // become that day's midnight.
                                val dateFormatter = NativeUtils.dateFormatter("yyyy-MM-dd")
                                val date1 = dateFormatter.parse(NativeUtils.dateFormatter("yyyy-MM-dd").format(calendar.time))
                                val date2 = dateFormatter.parse(NativeUtils.dateFormatter("yyyy-MM-dd").format(now.time))

                                // A new adapter is attached on every load, which binds all rows
                                // again against the refreshed list and currentHoraPos.
                                binding.recyclerView!!.adapter = ItemsAdapter()



                                // The current hora is scrolled to the top only when viewing today;
                                // other days keep the layout manager's position.
                                if (date1 == date2) {
                                    linearLayoutManager.scrollToPositionWithOffset(pos, 0)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        L.error(e)
                    }

                }

                // On a network or conversion failure the indicator is dismissed and the error
                // logged; the list keeps its earlier contents.
                override fun onFailure(call: Call<BaseModel<HoraModel>>, t: Throwable) {

                    ProgressHUD.dismissHUD()
                    L.error(t)
                }

            })
        }
    }

    ///For Current Location
    private fun setCurrentLocation() {
        // Permission is requested only when both fine and coarse location are denied; holding
        // either one goes straight to afterPermission.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION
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
        // Either fine or coarse location is enough, as in setCurrentLocation.
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION && grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
            afterPermission()
        }
    }

    /**
     * Gets a device location through MyLocation, turns it into a place name by reverse geocoding,
     * then reloads through updateLocationOffset. When offline it shows a toast and does nothing
     * else. The indicator shown here is dismissed on a null location, when no provider starts, or
     * by getData once the chain reaches it.
     */
    private fun afterPermission() {
        try {
            if (NativeUtils.isDeveiceConnected(this)) {
                ProgressHUD.show(this)
                val locationResult = object : MyLocation.LocationResult() {
                    override fun gotLocation(location: Location?) {
                        if (location != null) {
                            try {
                                // The coordinates, header text and follow-up requests are set on
                                // the UI thread.
                                runOnUiThread {
                                    try {
                                        lat = location.latitude.toString()
                                        lon = location.longitude.toString()
                                        NativeUtils.GetGeoCode(
                                            this@HoraListActivity,
                                            lat,
                                            lon
                                        ) { placename ->
                                            val skipped = this@HoraListActivity.placeName.isNullOrEmpty()
                                            // placeName is read before this assignment, so skipped
                                            // reflects the name that the earlier offset lookup
                                            // saw.
                                            this@HoraListActivity.placeName = placename
                                            binding.updatedPlace!!.text =
                                                this@HoraListActivity.placeName
                                            if (skipped) updateLocationOffset()
                                        }.execute()

                                        // Until the geocode returns, the header still shows the
                                        // previous place name.
                                        binding.updatedPlace!!.text = placeName
                                        // The offset lookup starts before the geocode returns, so
                                        // it uses the previous placeName and is skipped if that
                                        // name is empty; the geocode callback then runs it.
                                        updateLocationOffset()
                                    } catch (e: Exception) {
                                        L.error(e)
                                    }
                                }
                            } catch (e: Exception) {
                                L.error(e)
                            }

                        } else {
                            // On a null location nothing changes except that the indicator is
                            // dismissed.
                            ProgressHUD.dismissHUD()
                        }
                    }
                }
                myLocation = MyLocation()
                val locationFound = myLocation!!.getLocation(this@HoraListActivity, locationResult)
                // When no provider could start, gotLocation will not be called, so the progress
                // indicator is dismissed; a toast appears if GPS is on, and otherwise a dialog asks
                // the user to open location settings.
                if (!locationFound) {
                    ProgressHUD.dismissHUD()
                    val myLocationManager =
                        getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    if (myLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        // GPS is on but no provider could start, so only a toast is shown.
                        L.t(prefs.languagePrefs.str_please_enable_gps!!)
                    } else {
                        try {
                            val alertDialogBuilder =
                                android.app.AlertDialog.Builder(this@HoraListActivity)
                            alertDialogBuilder.setMessage(prefs.languagePrefs.str_please_enable_gps)
                                .setCancelable(false)
                                .setPositiveButton(prefs.languagePrefs.str_yes) { dialog, id ->
                                    startActivity(
                                        Intent(
                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS
                                        )
                                    )
                                }
                                .setNegativeButton(prefs.languagePrefs.str_no) { dialog, id ->
                                    try {
                                        dialog.cancel()
                                        // Declining falls back to the z-prefixed location only
                                        // when a latitude is stored. With an empty one the screen
                                        // keeps its current place and makes no request.
                                        if (zLatitude.length != 0) {
                                            lat = zLatitude
                                            lon = zLongitude
                                            placeName = zLocationName
                                            locationOffset = zLocationOffset

                                            binding.updatedPlace!!.text = placeName
                                            updateLocationOffset()
                                        }
                                    } catch (e: Exception) {
                                        L.error(e)
                                    }

                                }
                            val alert = alertDialogBuilder.create()
                            alert.show()
                        } catch (ex: Exception) {
                            // If the dialog cannot be built or shown, the z-prefixed location is
                            // applied directly, as the No button would do.
                            L.error(ex)
                            try {
                                lat = zLatitude
                                lon = zLongitude
                                placeName = zLocationName
                                locationOffset = zLocationOffset

                                binding.updatedPlace!!.text = placeName
                                updateLocationOffset()
                            } catch (e: Exception) {
                                L.error(e)
                            }

                        }

                    }
                }
            } else {
                L.t(prefs.languagePrefs.str_make_sure_device!!)
            }
        } catch (e: Exception) {
            L.error(e)
        }

    }

    /**
     * Request code 1 carries a chosen place in the PLACE, LATITUDE and LONGITUDE extras.
     * locationOffset is not touched here; updateLocationOffset replaces it when its GetUTC lookup
     * completes. Results other than RESULT_OK, or results without PLACE, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (resultCode == Activity.RESULT_OK) {
                when (requestCode) {
                    1 -> {
                        if (data != null && data.hasExtra("PLACE")) {
                            placeName = data.getStringExtra("PLACE")
                            lat = data.getStringExtra("LATITUDE")
                            lon = data.getStringExtra("LONGITUDE")
                            binding.updatedPlace!!.text = placeName
                            updateLocationOffset()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            L.error(e)
        }

    }

    /**
     * Binds each HoraModel.Item in mRecyclerViewItems to an item_horalist row, reading
     * currentHoraPos and calendar from the activity at bind time.
     */
    private inner class ItemsAdapter : RecyclerView.Adapter<ItemsAdapter.ViewHolder>() {

        var prevHoraHeader = true
        var nextHoraHeader = true

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.item_horalist, parent, false)
            return ViewHolder(v)
        }

        /**
         * Card colour, row background, elevation and the header label are all reset in each bind,
         * because recycled views keep the state of whatever they showed before.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                // Each item needs at least one mantra. On an empty list mantra[0] throws
                // IndexOutOfBoundsException, which the JSONException catch below does not handle.
                val model = mRecyclerViewItems[position]

                holder.horaImage.load(model.horaImage)
                holder.horaName.text = model.horaName
                val fromTime = model.startTime
                val toTime = model.endTime
                holder.horaTime.text = fromTime + " to " + toTime
                holder.horaMantra.text = model.mantra[0].name

                holder.cardView.cardElevation = 2f
                // Defaults for a plain row are a white card, a transparent row background and
                // elevation 2. The current-hora branch overrides all three.
                holder.cardView.setCardBackgroundColor(Color.parseColor("#ffffff"))
                holder.layoutParent.setBackgroundColor(Color.TRANSPARENT)
                val now = Calendar.getInstance()

                val dateFormatter = NativeUtils.dateFormatter("yyyy-MM-dd")
                val date1 = dateFormatter.parse(NativeUtils.dateFormatter("yyyy-MM-dd").format(calendar.time))
                val date2 = dateFormatter.parse(NativeUtils.dateFormatter("yyyy-MM-dd").format(now.time))

                // Labels appear only when viewing today. With currentHoraPos 3, row 0 says
                // previous, rows 1 and 2 have none, row 3 is highlighted as current, row 4 says
                // next, and rows from 5 on have none. With currentHoraPos 0, no row gets the
                // previous label.
                if (date1 == date2) {
                    if (position == currentHoraPos) {
                        holder.hora_type.text = prefs.languagePrefs.str_current_hora
                        holder.cardView.setCardBackgroundColor(Color.parseColor("#f3f4fa"))
                        holder.layoutParent.setBackgroundColor(Color.parseColor("#f3f4fa"))
                        holder.hora_type.visible()
                        holder.cardView.cardElevation = 0f
                    } else {
                        if (position < currentHoraPos) {
                            if (position == 0) {
                                holder.hora_type.text = prefs.languagePrefs.str_previous_hora
                                holder.hora_type.visible()
                            } else {
                                holder.hora_type.gone()
                            }
                        } else {
                            if (position == currentHoraPos + 1) {
                                holder.hora_type.text = prefs.languagePrefs.str_next_hora
                                holder.hora_type.visible()
                            } else {
                                holder.hora_type.gone()
                            }
                        }
                    }
                } else {
                    holder.hora_type.gone()
                }

                // position is captured at bind time, and the whole list goes with it so that
                // PlayHora can open at that entry. The ArrayList is passed through the
                // Serializable overload of putExtra.
                holder.lay_hora_item.setOnClickListener {
                    val startAnotherActivity = Intent(this@HoraListActivity, PlayHora::class.java)
                    startAnotherActivity.putExtra("fromList", true)
                    startAnotherActivity.putExtra("pos", position)
                    startAnotherActivity.putExtra("horalist", mRecyclerViewItems)
                    this@HoraListActivity.startActivity(startAnotherActivity)

                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }


        override fun getItemCount(): Int {
            return mRecyclerViewItems.size
        }

        /**
         * Looks up each row's views once, so binding does not search the view tree again.
         */
        inner class ViewHolder(v: View) :
            RecyclerView.ViewHolder(v) {
            var horaImage: ImageView
            var horaTime: TextView
            var horaName: TextView
            var horaMantra: TextView
            var hora_type: TextView
            var cardView: CardView
            var layoutParent: LinearLayout
            var play_hora: ImageView
            var lay_hora_item: RelativeLayout

            /**
             * These lookups throw ClassCastException if item_horalist uses different view types for
             * these ids.
             */
            init {
                horaImage = v.findViewById(R.id.horaImage)
                horaTime = v.findViewById(R.id.horaTime)
                horaName = v.findViewById(R.id.horaName)
                horaMantra = v.findViewById(R.id.horaMantra)
                cardView = v.findViewById(R.id.cardView)
                hora_type = v.findViewById(R.id.hora_type)
                layoutParent = v.findViewById(R.id.layout_item)
                play_hora = v.findViewById(R.id.play_hora)
                lay_hora_item = v.findViewById(R.id.lay_hora_item)
            }
        }

    }
}
