/*
 * Shows a screen that only inflates its layout; its companion holds name, id, token, email and
 * flag values that are shared process-wide and lost when the process ends.
 */
package com.zalmenex.panchang.signing

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalmenex.panchang.R

class WizardActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wizard)
    }

    companion object {
        var FName: String? = ""

        var LName: String? = ""

        var userId: String? = ""

        var token: String? = ""
        var u_email = ""
        var isFromFB = false
    }
}
