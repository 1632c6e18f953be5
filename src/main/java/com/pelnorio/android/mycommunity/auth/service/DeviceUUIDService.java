/*
 * getStoredUuid returns null until createUuid has run once. Each createUuid call replaces the
 * stored id with a freshly generated random UUID.
 */
package com.pelnorio.android.mycommunity.auth.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The id this installation signs in with, made once and kept.
 */
public class DeviceUUIDService {

    public String getStoredUuid(Context context) {
        return prefs(context).getString("device_uuid", null);
    }

    public String createUuid(Context context) {
        String uuid = UUID.randomUUID().toString();
        // apply writes to disk in the background, but later reads of the same preferences see the
        // new id at once.
        prefs(context).edit().putString("device_uuid", uuid).apply();
        return uuid;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("device", Context.MODE_PRIVATE);
    }
}
