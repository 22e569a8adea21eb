/*
 * Stores pricing values in two private preference files. PANCHANG_PREF is reached through the
 * plain string and long methods, and PANCHANG_PREF_2 through the methods ending in 2 and through
 * currencyType. Each editor is created once in init and reused by every write to its file. The set
 * methods hand the put and a synchronous commit() to a new thread, so the call returns before the
 * value is stored, and a get right after it can still return the old value.
 */
package com.zalmenex.panchang.utils

import android.content.Context
import android.content.SharedPreferences

class PricingPref(context: Context) {
    private val pricing_pref: SharedPreferences
    private val editor: SharedPreferences.Editor
    private val pricing_pref2: SharedPreferences
    private val editor2: SharedPreferences.Editor

    fun getStringValue(key: String, defValue: String): String {
        return pricing_pref.getString(key, defValue) ?: defValue
    }

    fun setStringValue(key: String, value: String) {
        try {
            // The catch only covers creating and starting the thread; an exception thrown inside
            // run() is not caught here.
            Thread {
                editor.putString(key, value)
                editor.commit()
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the set methods, this writes through a fresh editor with apply(). It reads as "USD"
     * until set.
     */
    var currencyType: String
        get() = pricing_pref2.getString("currencyType", "USD") ?: "USD"
        set(value) = pricing_pref2.edit().putString("currencyType", value).apply()

    fun getStringValue2(key: String, defValue: String): String {
        return pricing_pref2.getString(key, defValue) ?: defValue
    }

    fun setStringValue2(key: String, value: String) {
        try {
            Thread {
                editor2.putString(key, value)
                editor2.commit()
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getLongValue(key: String, defValue: Long): Long {
        return pricing_pref.getLong(key, defValue)
    }

    fun setLongValue(key: String, value: Long) {
        try {
            Thread {
                editor.putLong(key, value)
                editor.commit()
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs after the declarations above and assigns the files and editors that every method uses.
     */
    init {
        pricing_pref = context.getSharedPreferences("PANCHANG_PREF", Context.MODE_PRIVATE)
        editor = pricing_pref.edit()
        pricing_pref2 = context.getSharedPreferences("PANCHANG_PREF_2", Context.MODE_PRIVATE)
        editor2 = pricing_pref2.edit()
    }
}
