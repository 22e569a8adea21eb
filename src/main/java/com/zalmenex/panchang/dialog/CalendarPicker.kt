/*
 * Shows a modal month-grid date picker and reports the tapped day through a callback. The
 * companion object keeps one shared Calendar, binding and dialog reference, so each call to show()
 * replaces any earlier picker. show() builds the dialog, wires the previous, next, today and
 * cancel controls, then calls loadCalander. loadCalander rebuilds a seven-column grid of DayModel
 * cells for the calendar's current month. Choosing a real day or Today passes day, 1-based month
 * and year as strings to OnDateSelect and dismisses the dialog.
 */
package com.zalmenex.panchang.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.panchang.R
import com.zalmenex.panchang.databinding.CalendarPickerBinding
import com.zalmenex.panchang.databinding.ItemCalendarDayBinding
import com.zalmenex.panchang.utils.ProgressHUD
import com.zalmenex.panchang.utils.prefs
import com.zalmenex.panchang.utils.twoDigit
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@SuppressLint("ResourceType")
class CalendarPicker : Dialog {

    companion object {

        /**
         * Replaced on every show() call and read by loadCalander, so it must be assigned by show()
         * before any grid is built.
         */
        private lateinit var bindingCalendarPicker: CalendarPickerBinding
        /**
         * Shared month cursor: the prev and next buttons move it, and the adapter reads its day of
         * month to decide which cell to highlight.
         */
        private var calendar = Calendar.getInstance()
        private var calendarPicker: CalendarPicker? = null

        @SuppressLint("InflateParams")
        fun show(activity: Activity?, date: Date, listener: OnDateSelect) {
            if (activity == null)
                return

            ProgressHUD.dismissHUD()

            if (!activity.isFinishing) {
                // Dismisses a picker still on screen before the reference is overwritten, so two
                // pickers never stay open together.
                hide()
                calendarPicker = CalendarPicker(activity, R.style.ProgressHUD)
                calendarPicker?.setTitle("")

                bindingCalendarPicker = CalendarPickerBinding.inflate(activity.layoutInflater)
                calendarPicker?.setContentView(bindingCalendarPicker.root)

                // A fresh instance set to the given date; its day of month becomes the highlighted
                // number in every month shown.
                calendar = Calendar.getInstance()
                calendar.time = date

                bindingCalendarPicker.calPrev.setOnClickListener {
                    // Calendar.add rolls the year and clamps the day, e.g. January 2024 minus one
                    // month gives December 2023, and January 31 plus one month gives February 29.
                    calendar.add(Calendar.MONTH, -1)
                    loadCalander(activity, listener)
                }

                bindingCalendarPicker.calNext.setOnClickListener {
                    calendar.add(Calendar.MONTH, 1)
                    loadCalander(activity, listener)
                }

                bindingCalendarPicker.ButtonCancel.setOnClickListener { hide() }

                bindingCalendarPicker.txtToday.text = prefs.languagePrefs.str_today
                bindingCalendarPicker.tvSun.text = prefs.languagePrefs.str_sun
                bindingCalendarPicker.tvMon.text = prefs.languagePrefs.str_mon
                bindingCalendarPicker.tvTue.text = prefs.languagePrefs.str_tue
                bindingCalendarPicker.tvWed.text = prefs.languagePrefs.str_wed
                bindingCalendarPicker.tvThu.text = prefs.languagePrefs.str_thu
                bindingCalendarPicker.tvFri.text = prefs.languagePrefs.str_fri
                bindingCalendarPicker.tvSat.text = prefs.languagePrefs.str_sat

                bindingCalendarPicker.txtToday.setOnClickListener {
                    // Today reports the current date straight to the listener without redrawing
                    // the grid.
                    calendar.time = Calendar.getInstance().time
                    val year = calendar.get(Calendar.YEAR)
                    val month = calendar.get(Calendar.MONTH)
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    if (day > 0) {
                        listener.selectedDate(day.toString(), (month + 1).toString(), "${year}")
                        hide()
                    }
                }

                loadCalander(activity, listener)

                calendarPicker?.setCancelable(true)

                val window = calendarPicker?.window!!
                window.attributes.gravity = Gravity.CENTER
                val lp = window.attributes
                // A light dim behind the dialog; assigning the attributes back applies the change
                // to the window.
                lp.dimAmount = 0.2f
                window.attributes = lp
                calendarPicker?.show()
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        private fun loadCalander(context: Activity, listener: OnDateSelect) {
            // Locale.US keeps the month header in English whatever the device locale is.
            bindingCalendarPicker.monthName.text = SimpleDateFormat("MMM yyyy", Locale.US).format(calendar.time)

            val maxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)

            val firstDate = getFirstDateOf(month, year)

            // Number of blank cells before day 1 in a Sunday-first grid, e.g. a month starting on
            // Wednesday gets three blanks for Sunday to Tuesday.
            val monthBeginningCell = when (SimpleDateFormat("EEEE", Locale.US).format(firstDate).lowercase()) {
                "monday" -> 1
                "tuesday" -> 2
                "wednesday" -> 3
                "thursday" -> 4
                "friday" -> 5
                "saturday" -> 6
                "sunday" -> {
                    0
                }

                else -> 0
            }

            val blackColor = Color.rgb(0, 0, 0)
            val whiteColor = Color.rgb(255, 255, 255)

            val daysInMonth: MutableList<DayModel> = mutableListOf()

            // Padding cells use "0" as the day, which the adapter shows as empty text and the
            // click handler ignores.
            for (i in 1..monthBeginningCell) {
                daysInMonth.add(DayModel("0", "0", "0", whiteColor, whiteColor, whiteColor, ""))
            }

            for (i in 1..maxDate) {
                daysInMonth.add(DayModel("$i", "${month + 1}", "${year}", whiteColor, whiteColor, blackColor, ""))
            }

            // Trailing blanks complete the last row, e.g. 3 leading blanks plus 31 days give 34
            // cells, 34 % 7 = 6, so 1 blank is added for 35 cells in five rows; a remainder of 0
            // adds none.
            val lastWeekCells = daysInMonth.size % 7
            var monthEndingCell = 0

            when (lastWeekCells) {
                1 -> monthEndingCell = 6
                2 -> monthEndingCell = 5
                3 -> monthEndingCell = 4
                4 -> monthEndingCell = 3
                5 -> monthEndingCell = 2
                6 -> monthEndingCell = 1
                else -> {}
            }

            for (i in 1..monthEndingCell) {
                val day = DayModel("0", "0", "0", whiteColor, whiteColor, whiteColor, "")
                daysInMonth.add(day)
            }

            //--Dates adapter
            bindingCalendarPicker.calRecyclerView.setHasFixedSize(true)
            bindingCalendarPicker.calRecyclerView.isNestedScrollingEnabled = false
            // Seven columns line up with the Sunday-to-Saturday header labels set in show().
            bindingCalendarPicker.calRecyclerView.layoutManager = GridLayoutManager(context, 7)

            // A new adapter is built for each month; its click callback skips padding cells and
            // passes the chosen cell's strings on.
            bindingCalendarPicker.calRecyclerView.adapter = CalendarAdapter(context, daysInMonth) {
                if (it.day != "0") {
                    listener.selectedDate(it.day, it.month, it.year)
                    hide()
                }
            }
        }

        private class CalendarAdapter(
            val activity: Activity,
            val items: List<DayModel>,
            val listener: (DayModel) -> Unit
        ) : RecyclerView.Adapter<CalendarAdapter.ViewHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
                    : ViewHolder = ViewHolder(ItemCalendarDayBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val item = items[position]

                //--Set date
                if (item.day == "0") {
                    holder.binding.tvDay.text = ""
                } else {
                    holder.binding.tvDay.text = item.day
                }

                //--Highlight current date
                if (calendar.get(Calendar.DAY_OF_MONTH).twoDigit() == item.day.toInt().twoDigit()
                ) {

                    // The cell whose number equals the shared calendar's day of month gets the
                    // circle and white text; padding cells parse to 0 and never match, since a day
                    // of month is at least 1.
                    holder.binding.tvDay.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.circle_select_day))
                    holder.binding.tvDay.setTextColor(activity.resources.getColor(R.color.white))
                } else {
                    // Holders are reused while scrolling, so the background is cleared on every
                    // cell that is not highlighted.
                    holder.binding.tvDay.setBackgroundDrawable(null)
                }

                holder.binding.root.setOnClickListener { listener(item) }
            }

            override fun getItemCount() = items.size

            inner class ViewHolder(val binding: ItemCalendarDayBinding) : RecyclerView.ViewHolder(binding.root)
        }

        /**
         * One grid cell; day, month and year are kept as display strings, and day "0" marks a
         * padding cell.
         */
        data class DayModel(
            val day: String,
            val month: String,
            val year: String,
            val layoutColorCode: Int,
            val layoutColorCodeNoAlpha: Int,
            val textColorCode: Int,
            val count: String
        )

        /**
         * Dismisses only a picker that is showing, so calling it with no picker or after dismissal
         * does nothing.
         */
        fun hide() {
            if (calendarPicker != null && calendarPicker!!.isShowing) {
                calendarPicker!!.dismiss()
            }
        }

        @Suppress("SameParameterValue")
        private fun getFirstDateOf(month: Int, year: Int): Date {
            // Fresh instance with year and month replaced and the day set to the first of the
            // month; the time of day stays the current time.
            val cal = Calendar.getInstance()
            cal[Calendar.YEAR] = year
            cal[Calendar.MONTH] = month
            cal[Calendar.DAY_OF_MONTH] = cal.getActualMinimum(Calendar.DAY_OF_MONTH)
            return cal.time
        }

        /**
         * Receives unpadded strings with a 1-based month, e.g. "5", "3", "2024" for the fifth of
         * March 2024.
         */
        interface OnDateSelect {
            fun selectedDate(dd: String, mm: String, yyyy: String)
        }
    }

    constructor(context: Context) : super(context)

    /**
     * The constructor used by show(), which passes a dialog style resource as the theme.
     */
    constructor(context: Context, theme: Int) : super(context, theme)
}
