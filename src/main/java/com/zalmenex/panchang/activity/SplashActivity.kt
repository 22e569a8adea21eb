/*
 * Shows the splash layout, logs the app's signing-certificate hashes and calls GetGAID, then after
 * a one-second delay decides where to go. A "deep_link" extra either opens the calendar when it is
 * empty or is passed to canOpenUrl. A VIEW intent with data also opens the calendar. Anything else
 * goes through continueWorkFlow, which picks the help, walkthrough or calendar screen from two
 * preference flags. The posted block ends by finishing this activity.
 */
package com.zalmenex.panchang.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.util.Log
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import com.zalmenex.panchang.R
import com.zalmenex.panchang.base.BaseActivity
import com.zalmenex.panchang.logging.L
import com.zalmenex.panchang.utils.GetGAID
import com.zalmenex.panchang.utils.canOpenUrl
import com.zalmenex.panchang.walkthrough.HelpActivity
import com.zalmenex.panchang.walkthrough.WalkActivity

class SplashActivity : BaseActivity() {
    /**
     * Set only by the deep-link and VIEW branches; continueWorkFlow starts its own activity and
     * leaves this null.
     */
    private var activityIntent: Intent? = null
    private val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        printHashKey(this@SplashActivity)
        try {
            GetGAID()

        } catch (e: Exception) {
            L.error(e)
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // The one-second delay keeps the splash layout on screen before the next activity is
            // chosen; the Runnable already runs on the main looper. onStop removes it, so leaving
            // within the delay starts nothing and each return posts it once again.
            handler.postDelayed({
                runOnUiThread {
                    try {
                        val intent = intent
                        if (intent != null) {
                            // A deep_link extra takes priority over any data URI carried by the
                            // same intent.
                            if (intent.hasExtra("deep_link")) {
                                val deep = intent.getStringExtra("deep_link")
                                if (deep == null || deep.isEmpty()) {
                                    try {
                                        activityIntent = Intent(this@SplashActivity, PanchangCalendarActivity::class.java)
                                    } catch (e1: Exception) {
                                        L.error(e1)
                                    }
                                } else {
                                    // No activity is chosen in this branch, so only finish runs
                                    // after canOpenUrl returns.
                                    this@SplashActivity.canOpenUrl(deep)
                                }
                            } else if (intent.data != null && intent.action != null) {
                                // Only the VIEW action routes to the calendar; an intent with data
                                // but any other action goes through continueWorkFlow.
                                if ("android.intent.action.VIEW".equals(intent.action, ignoreCase = true)) {
                                    try {
                                        activityIntent = Intent(this@SplashActivity, PanchangCalendarActivity::class.java)
                                    } catch (e1: Exception) {
                                        L.error(e1)
                                    }
                                } else {
                                    continueWorkFlow()
                                }
                            } else {
                                continueWorkFlow()
                            }
                        }
                        if (activityIntent != null) {
                            startActivity(activityIntent)
                        }
                        // Also runs after continueWorkFlow, which has already called finish
                        // itself; a second finish call has no further effect.
                        finish()
                    } catch (e1: Exception) {
                        L.error(e1)
                    }
                }
            }, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    /**
     * Computes a SHA digest of each signing certificate and logs it Base64-encoded; flag 0 is
     * Base64.DEFAULT, whose output ends with a newline. Any failure is only logged.
     */
    fun printHashKey(pContext: Context) {
        try {
            val info = pContext.packageManager.getPackageInfo(pContext.packageName, PackageManager.GET_SIGNATURES)
            for (signature in info.signatures) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val hashKey = String(Base64.encode(md.digest(), 0))
                Log.i("KeyHash", "printHashKey() Hash Key: $hashKey")
            }
        } catch (e: NoSuchAlgorithmException) {
            Log.e("error key", "printHashKey()", e)
        } catch (e: Exception) {
            Log.e("error key", "printHashKey()", e)
        }
    }

    /**
     * While FLAG_HELPER_SCREENS is false, HelpActivity opens on every launch. That branch already
     * sets IS_NEW_WALK_SCREENS_DISPLAYED_1, so WalkActivity opens only when the helper flag is
     * true and the walk flag was never set, and then just once. In all other cases the calendar
     * opens.
     */
    private fun continueWorkFlow() {
        try {
            val panchangCalendarSettings = getSharedPreferences("USER_REGISTERATION", MODE_PRIVATE)
            val isScreenVisited = panchangCalendarSettings.getBoolean("FLAG_HELPER_SCREENS", false)
            if (!isScreenVisited) {
                panchangCalendarSettings.edit().putBoolean("IS_NEW_WALK_SCREENS_DISPLAYED_1", true).apply()
                // Assigns the activity's own intent property rather than activityIntent, replacing
                // the intent this activity was started with.
                intent = Intent(baseContext, HelpActivity::class.java)
            } else {
                val isWalkScreenVisited = panchangCalendarSettings.getBoolean("IS_NEW_WALK_SCREENS_DISPLAYED_1", false)
                if (!isWalkScreenVisited) {
                    panchangCalendarSettings.edit().putBoolean("IS_NEW_WALK_SCREENS_DISPLAYED_1", true).apply()
                    intent = Intent(baseContext, WalkActivity::class.java)
                    intent.putExtra("Goto", "DATA")
                } else {
                    intent = Intent(baseContext, PanchangCalendarActivity::class.java)
                }
            }
            if (intent != null) {
                startActivity(intent)
            }
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
