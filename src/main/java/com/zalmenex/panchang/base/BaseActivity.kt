/*
 * Base for the app's activities: it logs failures in onCreate, sizes chart text from a slider
 * step, renders a view to a bitmap, exposes the stored location fields from App.locationPref, and
 * runs runtime permission requests. Each enable method stores its CallBack, then calls onDone at
 * once when the permission is already granted; otherwise it shows an explanation dialog or asks
 * the system directly. The system's reply comes back through onRequestPermissionsResult. That
 * method matches the request code to the stored callback and re-checks the permissions to choose
 * onDone or onCancel.
 */
package com.zalmenex.panchang.base

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zalmenex.panchang.logging.L
import com.zalmenex.panchang.utils.App
import com.zalmenex.panchang.utils.load
import com.zalmenex.panchang.utils.prefs

abstract class BaseActivity : Activity() {

    interface CallBack {
        fun onDone()
        fun onCancel()
    }

    interface ResponseCallback {
        fun onSuccess()
    }

    /**
     * Any exception from the superclass onCreate is logged through L.error and swallowed, so a
     * subclass's onCreate carries on after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
        }catch (e:Exception){
            L.error(e)
        }
    }

    /**
     * Maps a slider step to a size in sp: 0 gives 8, 1 gives 12, 2 gives 16 and 3 gives 17. Any
     * other value, negative ones included, gives 18; for example, step 5 falls to the else branch
     * at 18sp. A null view is left unchanged, and errors from setTextSize are only logged.
     */
    fun setChartTextSize(textView :TextView?, seekBarValue:Int){
        if(textView==null)
            return

        try {
            when (seekBarValue) {
                0 -> textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    8.0f
                )
                1 -> textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    12.0f
                )
                2 -> textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    16.0f
                )
                3 -> textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    17.0f
                )
                else -> textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    18.0f
                )
            }
        }catch (e:Exception){
            L.error(e)
        }
    }

    /**
     * Delegates to the ImageView extension load from the utils package, passing the given url.
     */
    fun load(imageView: ImageView, url: String) {
        imageView.load(url)
    }

   /**
    * The view must already be laid out with a nonzero width and height, because
    * Bitmap.createBitmap rejects a zero size.
    */
   fun getBitmapFromView(view: View): Bitmap {
        //Define a bitmap with the same size as the view
        val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        //Bind a canvas to it
        val canvas = Canvas(returnedBitmap)
        //Get the view's background
        val bgDrawable = view.background
        // Both branches fill the canvas with white first, so transparent parts of the background
        // or view come out white in the bitmap.
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            canvas.drawColor(Color.WHITE)
            bgDrawable.draw(canvas)
        } else  //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE)
        // draw the view on the canvas
        view.draw(canvas)
        //return the bitmap
        return returnedBitmap
    }


    /**
     * These codes tell onRequestPermissionsResult which group a reply belongs to, so they must
     * stay distinct from one another.
     */
    private val PERMISSION_CODE_LOCATION:Int = 101;
    private val PERMISSION_CODE_STORAGE:Int = 102;
    private val PERMISSION_CODE_CAMERA:Int = 103;
    private val PERMISSION_CODE_ALL:Int = 1000;

    /**
     * Each field keeps the callback from the latest call to its enable method. A second call
     * before the reply replaces the first, so only the newest caller hears the outcome. The fields
     * are not cleared after the reply.
     */
    private var LocationCallBack:CallBack?=null
    private var StorageCallBack:CallBack?=null
    private var CameraCallBack:CallBack?=null
    private var AllCallBack:CallBack?=null



    /**
     * These five properties read and write through App.locationPref, which BaseFragment's
     * properties of the same names also use; the !! throws NullPointerException if locationPref is
     * null when a property is accessed.
     */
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

    /**
     * Location counts as granted when either fine or coarse is held, and then onDone runs
     * synchronously before this method returns. Otherwise, a rationale for coarse or fine shows
     * the explanation dialog. When neither asks for one, the system prompt is requested directly.
     */
    fun enableLocationPermission(callBack: CallBack){
        LocationCallBack =callBack
        if(checkLocationPermission()){
            LocationCallBack?.onDone()
        }else {
            if( ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )) {
                showLocationPermissionDialog()
            } else if( ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )){
                showLocationPermissionDialog()
            }  else{
                requestLocationPermission()
            }
        }
    }

    /**
     * Unlike location, storage needs both write and read granted before onDone runs at once; the
     * dialog path starts on a rationale for either one.
     */
    fun enableStoragePermission(callBack: CallBack){
        StorageCallBack =callBack
        if(checkStoragePermission()){
            StorageCallBack?.onDone()
        }else {
            if( ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )) {
                showStoragePermissionDialog()
            } else if( ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )){
                showStoragePermissionDialog()
            }  else{
                requestStoragePermission()
            }
        }
    }

    /**
     * Camera has a single permission, so one rationale check decides between the dialog and a
     * direct request.
     */
    fun enableCameraPermission(callBack: CallBack){
        CameraCallBack =callBack
        if(checkCameraPermission()){
            CameraCallBack?.onDone()
        }else {
            if( ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                )) {
                showCameraPermissionDialog()
            } else{
                requestCameraPermission()
            }
        }
    }

    /**
     * onDone runs at once only when location, storage and camera all pass their checks.
     */
    fun enableAllPermission(callBack: CallBack){
        AllCallBack =callBack
        if(checkAllPermission()){
            AllCallBack?.onDone()
        }else {
            // Rationale is checked in the order coarse, fine, write, read, camera, and the first
            // hit shows that group's dialog. Its Yes button then requests all groups under
            // PERMISSION_CODE_ALL, so the result arrives at AllCallBack.
            if( ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            )) {
                showLocationPermissionDialog(true)
            } else if( ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )){
                showLocationPermissionDialog(true)
            } else if( ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            )) {
                showStoragePermissionDialog(true)
            } else if( ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )){
                showStoragePermissionDialog(true)
            }  else if( ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                )) {
                showCameraPermissionDialog(true)
            } else{
                requestAllPermission()
            }
        }
    }

    /**
     * grantResults is not read; each branch re-runs the matching check instead. So a location
     * reply that grants only coarse still yields onDone, while under the all code a single missing
     * group yields onCancel. Codes not listed here are ignored, and exceptions thrown from a
     * callback are logged rather than passed on.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            if (requestCode == PERMISSION_CODE_LOCATION) {
                if(checkLocationPermission())
                    LocationCallBack?.onDone()
                else
                    LocationCallBack?.onCancel()
            }else   if (requestCode == PERMISSION_CODE_STORAGE) {
                if(checkStoragePermission())
                    StorageCallBack?.onDone()
                else
                    StorageCallBack?.onCancel()
            }else   if (requestCode == PERMISSION_CODE_CAMERA) {
                if(checkCameraPermission())
                    CameraCallBack?.onDone()
                else
                    CameraCallBack?.onCancel()
            }else   if (requestCode == PERMISSION_CODE_ALL) {
                if(checkAllPermission())
                    AllCallBack?.onDone()
                else
                    AllCallBack?.onCancel()
            }
        }catch (e:Exception){
            L.error(e)
        }
    }

    /**
     * Either permission is enough; coarse is checked only when fine is missing.
     */
    private fun checkLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED|| ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }
    /**
     * Both must be granted; when write is missing, read is not checked.
     */
    private fun checkStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED&&ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun checkCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Stops at the first group that fails, checking location, then storage, then camera.
     */
    private fun checkAllPermission(): Boolean {
        return checkLocationPermission() && checkStoragePermission() && checkCameraPermission()
    }

    /**
     * With all set, the Yes button requests every group under the all code and cancelling notifies
     * AllCallBack; otherwise only the location group and its own callback are used. The title and
     * message come from prefs.languagePrefs. There is no negative button, so declining happens
     * only through cancellation.
     */
    private fun showLocationPermissionDialog(all: Boolean = false) {
        val builder = AlertDialog.Builder(this)
        // Cancelling the dialog sends no request; the stored callback gets onCancel.
        builder.setCancelable(true)
        builder.setTitle(prefs.languagePrefs.str_permission)
        builder.setMessage(prefs.languagePrefs.str_permission_location)
        builder.setPositiveButton(
            android.R.string.yes
        ) { _, _ -> if (all) requestAllPermission() else requestLocationPermission() }
        builder.setOnCancelListener { (if (all) AllCallBack else LocationCallBack)?.onCancel() }
        builder.create().show()
    }

    /**
     * Follows the same flow as the location dialog, with the storage message and the storage
     * request.
     */
    private fun showStoragePermissionDialog(all: Boolean = false) {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true)
        builder.setTitle(prefs.languagePrefs.str_permission)
        builder.setMessage(prefs.languagePrefs.str_permission_storage)
        builder.setPositiveButton(
            android.R.string.yes
        ) { _, _ -> if (all) requestAllPermission() else requestStoragePermission() }
        builder.setOnCancelListener { (if (all) AllCallBack else StorageCallBack)?.onCancel() }
        builder.create().show()
    }

    /**
     * Follows the same flow again, with the camera message and the camera request.
     */
    private fun showCameraPermissionDialog(all: Boolean = false) {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true)
        builder.setTitle(prefs.languagePrefs.str_permission)
        builder.setMessage(prefs.languagePrefs.str_permission_camera)
        builder.setPositiveButton(
            android.R.string.yes
        ) { _, _ -> if (all) requestAllPermission() else requestCameraPermission() }
        builder.setOnCancelListener { (if (all) AllCallBack else CameraCallBack)?.onCancel() }
        builder.create().show()
    }


    /**
     * Both location permissions are asked for together, and the reply arrives later in
     * onRequestPermissionsResult under PERMISSION_CODE_LOCATION.
     */
    private fun requestLocationPermission() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
                 ), PERMISSION_CODE_LOCATION
        )
    }

    /**
     * The reply is routed to StorageCallBack through PERMISSION_CODE_STORAGE.
     */
    private fun requestStoragePermission() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ), PERMISSION_CODE_STORAGE
        )
    }

    private fun requestCameraPermission() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.CAMERA
                ), PERMISSION_CODE_CAMERA
        )
    }

    /**
     * All five permissions go in one system request. Its reply is routed by PERMISSION_CODE_ALL to
     * AllCallBack, including when the request started from a single group's dialog in
     * enableAllPermission.
     */
    private fun requestAllPermission() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ), PERMISSION_CODE_ALL
        )
    }

}
