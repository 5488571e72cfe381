/*
 * Warehouse keeps app and device identity values, fetching each on first read from manifest
 * meta-data, package info, system services or a private SharedPreferences file. For most String
 * fields the empty string means not loaded yet, and for the Long fields zero does. The uid, guid
 * and testEnv values persist through the cache/read helpers, and uid and guid are also pushed into
 * the dependency properties. Kernel.application must be ready before Warehouse is first touched,
 * because mApplicationInfo is looked up while the object is created.
 */
package com.dallevex.mtp.furion.core.cache

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import com.dallevex.mtp.furion.core.hub.Kernel
import com.dallevex.mtp.utils.bind.DependencyProperty

object Warehouse {

    /**
     * 判断是否为Debug模式
     */
    @Volatile
    var debug: Boolean = false
        get() {
            // The lookup repeats only while the value is false, so a true result sticks; an
            // exception gives false and is retried on the next read.
            if (!field) {
                field = try {
                    Kernel.application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
                } catch (e: Exception) {
                    false
                }
            }
            return field
        }
        private set

    @Volatile
    var testEnv: Boolean = false
        set(value) {
            // The setter saves to preferences before updating the field, and the getter always
            // rereads preferences, so an unsaved key reads as false.
            cache("testEnv", value)
            field = value
        }
        get() {
            field = readBoolean("testEnv")
            return field
        }

    @Volatile
    var uid: Long = 0L
        set(value) {
            // The value is saved, then kept in memory, then published to dependencyUid.
            cache("furion_uid", value)
            field = value
            dependencyUid.set(field)
        }
        get() {
            // A zero value is read again from preferences on every access, and each such read sets
            // dependencyUid again, because a missing key also yields 0.
            if (field == 0L) {
                field = readLong("furion_uid")
                dependencyUid.set(field)
            }
            return field
        }

    // The looked-up version code is returned without being stored
    @Volatile
    var versionCode: Long = 0L
        get() {
            if (field == 0L) {
                try {
                    val packageInfo = Kernel.application.packageManager.getPackageInfo(Kernel.application.packageName, 0)
                    // longVersionCode exists from API 28 (P); older devices widen the int
                    // versionCode.
                    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                        packageInfo.longVersionCode
                    else
                        packageInfo.versionCode.toLong()
                } catch (e: Exception) {
                    // On failure the value stays 0, so the next read tries again.
                    field = 0L
                }

            }
            return field
        }

    @Volatile
    var appSrc: String = ""
        get() {
            if (field == "") {
                // For example, a bId of "abc" gives "abc&CN&2052".
                field = bId + "&CN&2052"
            }
            return field
        }

    @Volatile
    var logDir: String = ""

    @Volatile
    var bId: String = ""
        get() {
            if (field == "") {
                // A missing meta-data bundle or key gives an empty value, which is retried on
                // every read.
                field = mApplicationInfo.metaData?.getString("furion_bId") ?: ""
            }
            return field
        }

    @Volatile
    var appId: String = ""
        get() {
            if (field == "") {
                field = mApplicationInfo.metaData?.getString("furion_appId") ?: ""
            }
            return field
        }

    @Volatile
    var crashAppId: String = ""
        get() {
            // This reads the same meta-data key as appId.
            if (field == "") {
                field = mApplicationInfo.metaData?.getString("furion_appId") ?: ""
            }
            return field
        }

    @Volatile
    var ua: String = ""
        get() {
            // Unless it is set explicitly, the value is built on each read and never stored. For
            // example, "x", "1.2", "m" and release "13" join into "x&1.2&m&13".
            return if (field == "") {
                (mApplicationInfo.metaData?.getString("furion_ua") ?: "") + "&" + versionName + "&" + app_market + "&" + Build.VERSION.RELEASE
            } else field
        }

    @Volatile
    var feedbackId: String = ""
        get() {
            if (field == "") {
                // If metaData is null this stores the text "null". A missing key gives
                // Bundle.getInt's default, stored as "0". Both are non-empty, so neither is looked
                // up again.
                field = mApplicationInfo.metaData?.getInt("furion_feedbackId").toString()
            }
            return field
        }


    @Volatile
    var upgradeUa: String = ""
        get() {
            // This has the same shape as ua but starts from the furion_upgradeId meta-data.
            return if (field == "") {
                (mApplicationInfo.metaData?.getString("furion_upgradeId") ?: "") + "&" + versionName + "&" + app_market + "&" + Build.VERSION.RELEASE
            } else field
        }

    @Volatile
    var app_market: String = ""
        get() {
            if (field == "") {
                field = mApplicationInfo.metaData?.getString("furion_app_market") ?: ""
            }
            return field
        }

    @Volatile
    var versionName: String = ""
        get() {
            if (field == "") {
                field = try {
                    // A null versionName or any exception leaves an empty value, which is retried
                    // later.
                    Kernel.application.packageManager.getPackageInfo(Kernel.application.packageName, 0).versionName ?: ""
                } catch (e: Exception) {
                    ""
                }
            }
            return field
        }

    @Volatile
    var deviceId: String = ""
        get() {
            if (field == "") {
                // Any exception while reading the device id, such as a missing permission, yields
                // an empty value that is retried on the next read.
                field = try {
                    (Kernel.application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
                } catch (e: Exception) {
                    ""
                }
            }
            return field
        }


    @Volatile
    var imei: String = ""
        get() {
            if (field == "") {
                field = try {
                    (Kernel.application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simSerialNumber
                } catch (e: Exception) {
                    ""
                }
            }
            return field
        }

    @Volatile
    var androidId: String = ""
        get() {
            if (field == "") {
                // A null result from Settings is mapped to an empty value.
                field = Settings.Secure.getString(Kernel.application.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            }
            return field
        }

    @Volatile
    var manufacturer: String = ""
        get() {
            if (field == "") {
                // The value is filled from Build.BRAND.
                field = Build.BRAND
            }
            return field
        }

    /**
     * The value starts at 0 and is updated whenever uid is set or reloaded.
     */
    val dependencyUid = DependencyProperty(0L)

    val dependencyGUID = DependencyProperty("")

    @Volatile
    var sToken: String = ""

    @Volatile
    var guid: String = ""
        get() {
            // dependencyGUID is updated only when a non-empty guid was stored.
            if (field == "") {
                field = readString("furion_guid")
                if (field != "") {
                    dependencyGUID.set(field)
                }
            }
            return field
        }
        set(value) {
            // Saving first means the getter can reload the guid after the process restarts.
            cache("furion_guid", value)
            field = value
            dependencyGUID.set(field)
        }

    /**
     * Any exception from this lookup escapes from the creation of the Warehouse object.
     */
    private val mApplicationInfo: ApplicationInfo = Kernel.application.packageManager.getApplicationInfo(Kernel.application.packageName, PackageManager.GET_META_DATA)

    @Volatile
    var oversea: Boolean = false

    init {
        // Only a furion_oversea meta-data value of exactly 1 turns this on.
        oversea = mApplicationInfo.metaData != null && mApplicationInfo.metaData.getInt("furion_oversea") == 1
    }

    /**
     * The preferences file opens on first use of a cache or read helper.
     */
    private val mDB by lazy { Kernel.application.getSharedPreferences("Furion-WareHouse", Context.MODE_PRIVATE) }
    fun cache(key: String, value: Int) {
        // apply() makes the value visible to the read helpers at once and writes it to disk in the
        // background.
        mDB.edit().putInt(key, value).apply()
    }

    fun cache(key: String, value: Long) {
        mDB.edit().putLong(key, value).apply()
    }

    fun cache(key: String, value: String) {
        mDB.edit().putString(key, value).apply()

    }

    fun cache(key: String, value: Boolean) {
        mDB.edit().putBoolean(key, value).apply()
    }

    /**
     * When a key is absent, the read helpers return 0, 0L, "" or false.
     */
    fun readInt(key: String): Int {
        return mDB.getInt(key, 0)
    }

    fun readLong(key: String): Long {
        return mDB.getLong(key, 0L)
    }

    fun readString(key: String): String {
        return mDB.getString(key, "") ?: ""
    }

    fun readBoolean(key: String): Boolean {
        return mDB.getBoolean(key, false)
    }

}
