/*
 * Shared extension functions and top-level helpers for views, keyboards, toasts, image loading
 * with Picasso, activity navigation, intent extras, styled text, connectivity checks, external
 * links and lenient JSON reads. The preference objects here are lazily taken from App, so App must
 * fill them before their first use. Navigation builds an Intent, passes every extra through
 * addExtra, and then starts the activity. canOpenUrl relies on appInstalledOrNot, which may open a
 * store page as a side effect. Most helpers catch exceptions, log them through L.error and fall
 * back to a neutral value, so callers get no exceptions from them.
 */
@file:JvmName("UtilsKt")

package com.zalmenex.panchang.utils

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.Settings
import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt

import com.zalmenex.panchang.R
import com.zalmenex.panchang.logging.L
import com.squareup.picasso.Picasso

import java.io.File
import java.util.Date
import java.util.TimeZone

import kotlin.reflect.KClass

import org.json.JSONArray
import org.json.JSONObject

/**
 * Each lazy block runs once, on first access; if App has not yet set the field, the !! throws
 * NullPointerException, and the error repeats on the next access because no value was cached.
 */
val prefs: Prefs by lazy { App.prefs!! }
val pricingPref: PricingPref by lazy { App.pricing_pref!! }
val locationPref: LocationPref by lazy { App.locationPref!! }
/**
 * Fixed at first access as the default zone's offset in seconds, for example UTC+5:30 gives
 * 19800000 ms / 1000 = 19800; a later zone change is not picked up.
 */
val deviceOffset: Int by lazy {
    TimeZone.getDefault().getOffset(Date().time) / 1000
}
/**
 * Gives an empty string instead of null when the secure setting has no value.
 */
fun Context.getAndroidID(): String {
    return Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.hidden() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * translationY is an absolute target, so repeated calls do not add up; the view eases to 50 px
 * above its layout position over 1000 ms (slideDown mirrors this downward).
 */
fun View.slideUp() {
    this.animate().translationY(-50f).duration = 1000
}

fun View.slideDown() {
    this.animate().translationY(50f).duration = 1000
}

/**
 * Only runs from the resting position and moves the view up by its own height; slideEnter brings
 * it back only when it is above rest, so calling either one twice does nothing extra.
 */
fun View.slideExit() {
    if (translationY == 0f)
        animate().translationY(-this.height.toFloat())
}

fun View.slideEnter() {
    if (translationY < 0f)
        animate().translationY(0f)
}

/**
 * Focus is requested before showSoftInput because the input method attaches to the focused view;
 * failures are logged rather than thrown.
 */
fun EditText.showKeyboard() {
    try {
        val imm = this.context.getSystemService(Service.INPUT_METHOD_SERVICE) as InputMethodManager
        this.requestFocus()
        imm.showSoftInput(this, 0)
    } catch (e: Exception) {
        L.error(e)
    }
}

/**
 * Uses this field's window token, so it also works when another view holds focus in the same
 * window.
 */
fun EditText.hideKeyboard() {
    try {
        val imm = this.context.getSystemService(Service.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(this.windowToken, 0)
    } catch (e: Exception) {
        L.error(e)
    }
}

/**
 * Does nothing if either argument is null; the toast lasts long.
 */
fun toast(ctx: Context?, msg: CharSequence?) {

  if(msg != null && ctx!=null) {

    val mtoast =
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG).apply {
            // Safe calls skip the custom background and white text when the toast has no view of
            // its own.
            view?.setBackgroundResource(R.drawable.custom_toast)
            view?.findViewById<TextView>(android.R.id.message)?.setTextColor(Color.WHITE)
        }
      mtoast.show()

  }
}

/**
 * Same null guard as toast, but uses the system toast style.
 */
fun toastnew(ctx: Context?, msg: CharSequence?) {
    if(msg != null && ctx!=null) {
        val mtoast =
            Toast.makeText(ctx, msg, Toast.LENGTH_LONG)

        mtoast.show()

    }
}

fun Activity.toast(msg: CharSequence?) {
    msg?.let { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
}

fun ImageView.loadCircle(file: File) {
    Picasso.get().load(file).transform(CircleTransform()).into(this)
}

/**
 * A null or blank URL shows the placeholder without the circle transform; otherwise the
 * placeholder also stands in while loading and on error.
 */
fun ImageView.loadCircle(url: String?) {
    try {
        if (url == null || url.trim() == "") {
            Picasso.get().load(R.drawable.circle_image_place_holder)
                .into(this)
        } else {
            Picasso.get().load(url).placeholder(R.drawable.circle_image_place_holder)
                .error(R.drawable.circle_image_place_holder).transform(CircleTransform())
                .into(this)
        }
    } catch (e: Exception) {
        L.error(e)
    }
}

/**
 * A null or empty URL leaves whatever image the view already shows.
 */
fun ImageView.load(url: String?) {
    url?.let {
        if (it.isNotEmpty())
            Picasso.get().load(it)
                .into(this)
    }
}

fun ImageView.load(resource: Int) {
    Picasso.get().load(resource).into(this)
}

/**
 * attachToRoot is false, so the view gets layout params from this parent but the caller must add
 * it (as adapters do).
 */
fun ViewGroup.inflate(layoutRes: Int): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

/**
 * Extras of types that addExtra does not handle are dropped silently; finish runs after
 * startActivity, so the new screen launches before this one closes.
 */
fun Activity.gotoActivity(
    cls: KClass<out Activity>,
    extras: Map<String, Any?>? = null,
    finish: Boolean = false
) {
    Intent(this, cls.java).also { intent ->
        extras?.forEach {
            intent.addExtra(it.key, it.value)
        }
        startActivity(intent)
        if (finish)
            finish()
    }
}

fun Activity.gotoActivityClearAll(
    cls: KClass<out Activity>,
    extras: Map<String, Any?>? = null
) {
    Intent(this, cls.java).also { intent ->
        extras?.forEach {
            intent.addExtra(it.key, it.value)
        }
        // Closes this activity and every one below it in the same task affinity before starting
        // the target, so it becomes the only screen left from this stack.
        finishAffinity()
        startActivity(intent)

    }
}

/**
 * Matches the runtime type in order; null and any other type (Short, arrays, lists) add nothing. A
 * boxed Int matches only the Int branch, not Long.
 */
fun Intent.addExtra(key: String, value: Any?) {
    when (value) {
        is Long -> this.putExtra(key, value)
        is String -> this.putExtra(key, value)
        is Boolean -> this.putExtra(key, value)
        is Float -> this.putExtra(key, value)
        is Double -> this.putExtra(key, value)
        is Int -> this.putExtra(key, value)
        is Parcelable -> this.putExtra(key, value)
    }
}

/**
 * With reified T the cast is checked, so an extra stored under another type throws
 * ClassCastException; a missing intent or key gives null.
 */
inline fun <reified T> Activity.getExtra(extra: String): T? {
    return if (this.intent != null && this.intent.hasExtra(extra))
        this.intent.extras?.get(extra) as T?
    else null
}

/**
 * Pads only single digits: 7 becomes "07", and 12 stays "12".
 */
fun Int.twoDigit(): String {
    return if (this < 10) "0$this"
    else this.toString()
}

/**
 * Recolours in place and returns the same instance for chaining; other drawable types come back
 * unchanged.
 */
fun Drawable.overrideColor(@ColorInt colorInt: Int): Drawable {
    if (this is GradientDrawable) {
        this.setColor(colorInt)
    } else if (this is ShapeDrawable) {
        this.paint.color = colorInt
    } else if (this is ColorDrawable) {
        this.color = colorInt
    }
    return this
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager =
        this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Since && binds tighter than ||, this is true only when an active network exists with a
    // non-null state that is CONNECTED or CONNECTING.
    return !(connectivityManager.activeNetworkInfo == null
            || connectivityManager.activeNetworkInfo!!.state == null
            || connectivityManager.activeNetworkInfo!!.state != NetworkInfo.State.CONNECTED
            && connectivityManager.activeNetworkInfo!!.state != NetworkInfo.State.CONNECTING)
}

/**
 * The argument is a package name; when lookup fails, the function also tries to open its store
 * page and then returns false.
 */
fun Activity.appInstalledOrNot(uri: String): Boolean {
    val pm = packageManager
    var app_installed: Boolean
    try {
        pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
        app_installed = true
    } catch (e: PackageManager.NameNotFoundException) {
        app_installed = false

        // not installed: open the store page instead
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + uri)
                )
            )
        } catch (e: Exception) {
            L.error(e)
        }

    }

    return app_installed
}


fun Activity.canOpenUrl(eventLink: String) {
    try {
        // Each custom scheme checks for its own package first, so an uninstalled target leads to
        // the store page rather than the link; all other links go straight to ACTION_VIEW, and a
        // missing handler is caught and logged.
        when {
            eventLink.startsWith("sattva://") -> {
                if (appInstalledOrNot("com.meditation.tracker.android")) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eventLink)))
                }
            }

            eventLink.startsWith("cosmicinsight://") -> {
                if (appInstalledOrNot("gman.vedicastro")) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eventLink)))
                }
            }

            eventLink.startsWith("align27://") -> {
                if (appInstalledOrNot("com.dailyinsights")) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eventLink)))
                }
            }

            eventLink.startsWith("japa108://") -> {
                if (appInstalledOrNot("com.zalmenex.japa")) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eventLink)))
                }
            }

            eventLink.startsWith("seven://") -> {
                if (appInstalledOrNot("aol.meditation.tracker.android")) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eventLink)))
                }
            }

            eventLink.startsWith("prajnayoga://") -> {
                if (appInstalledOrNot("com.gmanlabs.prajnayoga")) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eventLink)))
                }
            }

            eventLink.startsWith("panchang://") -> {
                if (appInstalledOrNot("com.zalmenex.panchang")) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eventLink)))
                }
            }

            else -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eventLink)))
        }
    } catch (e: Exception) {
        L.error(e)
    }
}

/**
 * Matches are case-insensitive and only the first occurrence of each entry is bolded;
 * "HighlightText" wins over "Text" when both are present. Example: "Rahu Kaal today" with
 * HighlightText "rahu kaal" gives start 0, end 0 + 9 = 9, so characters 0 to 8 are bold.
 */
fun String.setSpan(models: JSONArray?): SpannableStringBuilder {
    return try {
        val text = this
        when {
            models == null || models.length() == 0 -> {
                SpannableStringBuilder().apply { append(text) }
            }
            else -> {
                val builder = SpannableStringBuilder().apply {
                    append(text)
                    // A normal-style span covers the text first, so the bold spans set later stand
                    // out over it.
                    setSpan(StyleSpan(Typeface.NORMAL), 0, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // Non-bold
                }
                for (i in 0 until models.length()) {
                    val highlight: JSONObject = models.getJSONObject(i)

                    if (highlight.has("HighlightText") && highlight.getString("HighlightText").trim().isNotEmpty()) {
                        val start = text.indexOf(highlight.getString("HighlightText"), 0, true)
                        val end = start + highlight.getString("HighlightText").length
                        // indexOf gives -1 when the text is not found, so this check skips entries
                        // that do not appear.
                        if(start >= 0 && end >= 0)
                            builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else if (highlight.has("Text") && highlight.getString("Text").trim().isNotEmpty()) {
                        val start = text.indexOf(highlight.getString("Text"), 0, true)
                        val end = start + highlight.getString("Text").length
                        if(start >= 0 && end >= 0)
                            builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                }
                builder
            }
        }

    } catch (e: Exception) {
        // Any JSON or span error falls back to the plain text with no styling.
        return SpannableStringBuilder().apply { append(this@setSpan) }
    }
}

/**
 * FROM_HTML_MODE_LEGACY on API 24 and up keeps the old single-argument parsing, so output matches
 * on older devices.
 */
fun fromHtml(html: String?): Spanned {
    return when {
        html == null -> // return an empty spannable if the html is null
            SpannableString("")
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.fromHtml(html, FROM_HTML_MODE_LEGACY)
        // for versions before API 24 (Nougat)
        else -> {
            @Suppress("DEPRECATION")
            Html.fromHtml(html)
        }
    }
}

/**
 * Each JSON getter gives a default (empty string, 0, false, empty array or object) for a missing
 * key; a value that cannot be read as the asked type throws JSONException, which is logged, and
 * the default comes back.
 */
fun JSONObject.string(forKey: String): String {
    try {
        if (has(forKey)) return getString(forKey)
    } catch (e: Exception) {
        L.error(e)
    }
    return ""
}

fun JSONObject.int_(forKey: String): Int {
    try {
        if (has(forKey)) return getInt(forKey)
    } catch (e: Exception) {
        L.error(e)
    }
    return 0
}

fun JSONObject.bool(forKey: String): Boolean {
    try {
        if (has(forKey)) return getBoolean(forKey)
    } catch (e: Exception) {
        L.error(e)
    }
    return false
}

fun JSONObject.jArray(forKey: String): JSONArray {
    try {
        if (has(forKey)) return getJSONArray(forKey)
    } catch (e: Exception) {
        L.error(e)
    }
    return JSONArray()
}

fun JSONObject.jObject(forKey: String): JSONObject {
    try {
        if (has(forKey)) return getJSONObject(forKey)
    } catch (e: Exception) {
        L.error(e)
    }
    return JSONObject()
}

/**
 * An index at or past the end gives an empty result; a negative index passes the check, throws in
 * getJSONObject or getString, is logged, and also gives the default.
 */
fun JSONArray.jObject(forIndex: Int): JSONObject {
    try {
        if (forIndex < length()) return getJSONObject(forIndex)
    } catch (e: Exception) {
        L.error(e)
    }
    return JSONObject()
}

fun JSONArray.string(forIndex: Int): String {
    try {
        if (forIndex < length()) return getString(forIndex)
    } catch (e: Exception) {
        L.error(e)
    }
    return ""
}

/**
 * Unlike the EditText version, this one does not catch exceptions; on an EditText receiver Kotlin
 * picks the more specific EditText extension.
 */
fun View.showKeyboard() {
    val imm = this.context.getSystemService(Service.INPUT_METHOD_SERVICE) as InputMethodManager
    this.requestFocus()
    imm.showSoftInput(this, 0)
}

/**
 * Uses the focused view's window token, so nothing happens when no view in the activity has focus.
 */
fun Activity.hideSoftKeyboard() {
    if (currentFocus != null) {
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
    }
}
