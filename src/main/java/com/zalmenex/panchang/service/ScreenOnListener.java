/*
 * Receives a broadcast and only logs it through L.m, taking no other action.
 */
package com.zalmenex.panchang.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalmenex.panchang.logging.L;

public class ScreenOnListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        L.m("wid", "OnScreen On");
    }
}
