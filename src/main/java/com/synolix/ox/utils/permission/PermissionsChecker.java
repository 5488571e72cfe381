/*
 * Decides whether a runtime permission is usable by exercising the protected resource itself
 * rather than asking the package manager. It queries content providers, opens the camera, records
 * audio, and writes then removes test rows. checkPermission sends each permission string to one
 * probe; permissions without a probe, and unknown strings, return true. A probe reports denial
 * either by returning false, such as on a null cursor or empty id, or by throwing, and
 * checkPermission turns any exception into false after logging it.
 */
package com.synolix.ox.utils.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class PermissionsChecker {

    /**
     * Example: READ_SMS goes to checkReadSms, and both coarse and fine location share
     * checkLocation. GET_ACCOUNTS, CALL_PHONE, the storage permissions and the SMS receive
     * permissions all short-circuit to true without any probe.
     */
    public static boolean checkPermission(final Activity activity, final String permission) {
        try {
            switch (permission) {
                case android.Manifest.permission.READ_CONTACTS:
                    return checkReadContacts(activity);
                case android.Manifest.permission.WRITE_CONTACTS:
                    return checkWriteContacts(activity);
                case android.Manifest.permission.GET_ACCOUNTS:
                    return true;
                case android.Manifest.permission.READ_CALL_LOG:
                    return checkReadCallLog(activity);
                case android.Manifest.permission.READ_PHONE_STATE:
                    return checkPhoneState(activity);
                case android.Manifest.permission.CALL_PHONE:
                    return true;
                case android.Manifest.permission.WRITE_CALL_LOG:
                    return checkWriteCallLog(activity);
                case android.Manifest.permission.USE_SIP:
                    return true;
                case android.Manifest.permission.PROCESS_OUTGOING_CALLS:
                    return true;
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                    return true;
                case android.Manifest.permission.READ_CALENDAR:
                    return checkReadCalendar(activity);
                case android.Manifest.permission.WRITE_CALENDAR:
                    return true;
                case android.Manifest.permission.BODY_SENSORS:
                    return checkBodySensors(activity);
                case android.Manifest.permission.CAMERA:
                    return checkCamera(activity);
                case android.Manifest.permission.ACCESS_COARSE_LOCATION:
                case android.Manifest.permission.ACCESS_FINE_LOCATION:
                    return checkLocation(activity);
                case android.Manifest.permission.READ_EXTERNAL_STORAGE:
                    return true;
                case android.Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    return true;
                case android.Manifest.permission.RECORD_AUDIO:
                    return checkRecordAudio(activity);
                case android.Manifest.permission.READ_SMS:
                    return checkReadSms(activity);
                case android.Manifest.permission.SEND_SMS:
                    return true;
                case android.Manifest.permission.RECEIVE_WAP_PUSH:
                    return true;
                case android.Manifest.permission.RECEIVE_MMS:
                    return true;
                case android.Manifest.permission.RECEIVE_SMS:
                    return true;
                default:
                    return true;
            }
        } catch (Exception e) {
            // Any exception from a probe, including one from the audio or contacts writes, is read
            // as the permission being denied.
            e.printStackTrace();
            Log.e("permissions4m", "throwing exception in PermissionChecker:  ", e);
            return false;
        }
    }

    /**
     * Opens the default camera and writes its own parameters back to it; true only if both
     * succeed. Any exception means false. The camera is released whenever open returned one, so a
     * failed setParameters still frees it.
     */
    private static boolean checkCamera(Activity activity) {
        Camera camera = null;
        boolean result;
        try {
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
            result = true;           // success
        } catch (Exception e) {
            result = false;         // fail
        }

        if (camera != null) {
            camera.release();
        }
        return result;
    }

    /**
     * True only if the recording wrote at least one byte before the file was deleted. Exceptions
     * from starting or stopping propagate and become false in checkPermission.
     */
    private static boolean checkRecordAudio(Activity activity) throws Exception {
        AudioRecordManager audioRecordManager = new AudioRecordManager();
        audioRecordManager.startRecording(activity.getExternalFilesDir(Environment.DIRECTORY_RINGTONES) + "/permissions4m.3gp");
        audioRecordManager.stopRecording();
        return audioRecordManager.hasRecordedData();
    }

    /**
     * A null cursor means false. A non-null cursor is closed at once without reading rows, so a
     * calendar provider with no calendars still counts as readable.
     */
    private static boolean checkReadCalendar(Activity activity) throws Exception {
        Cursor c = activity.getContentResolver().query(Uri.parse("content://com.android.calendar/calendars"), null, null, null, null);
        if (c != null) {
            c.close();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Inserts one incoming-call row with fixed number, date and NEW values, then deletes it by the
     * id taken from the returned URI. The result is true whenever neither call throws, including
     * when insert returns null and nothing is deleted.
     */
    private static boolean checkWriteCallLog(Activity activity) throws Exception {
        final ContentResolver contentResolver = activity.getContentResolver();
        final ContentValues values = new ContentValues();
        values.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
        values.put(CallLog.Calls.NUMBER, "1");
        values.put(CallLog.Calls.DATE, 20140808);
        values.put(CallLog.Calls.NEW, "0");
        Uri inserted = contentResolver.insert(CallLog.Calls.CONTENT_URI, values);
        // This delete matches only the row just inserted.
        if (inserted != null) {
            contentResolver.delete(CallLog.Calls.CONTENT_URI, CallLog.Calls._ID + " = ?", new String[]{String.valueOf(ContentUris.parseId(inserted))});
        }
        return true;
    }

    /**
     * Same shape as the calendar probe: a non-null cursor on the SMS provider means true, and no
     * rows are inspected.
     */
    private static boolean checkReadSms(Activity activity) throws Exception {
        Cursor c = activity.getContentResolver().query(Uri.parse("content://sms/"), null, null, null, null);
        if (c != null) {
            c.close();
            return true;
        } else {
            return false;
        }
    }

    /**
     * True at once if the enabled-provider list contains gps or network. Otherwise, when gps is
     * disabled, a one-shot gps update request is made, and true is still returned unless that
     * request throws. Example: with only the passive provider enabled, the code reaches the
     * request branch.
     */
    @SuppressLint("MissingPermission")
    private static boolean checkLocation(Activity activity) throws Exception {
        final LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        // Getting a list of enabled location providers.
        final List<String> providers = locationManager.getProviders(true);
        if (providers.contains("gps")) {
            return true;
        }

        if (providers.contains("network")) {
            return true;
        }

        // The listener removes itself on its first callback of any kind.
        if (!locationManager.isProviderEnabled("gps")) {
            locationManager.requestLocationUpdates(
                    "gps",
                    0,
                    0,
                    new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            locationManager.removeUpdates(this);
                        }

                        @Override
                        public void onStatusChanged(String provider, int status, Bundle extras) {
                            locationManager.removeUpdates(this);
                        }

                        @Override
                        public void onProviderEnabled(String provider) {
                            locationManager.removeUpdates(this);
                        }

                        @Override
                        public void onProviderDisabled(String provider) {
                            locationManager.removeUpdates(this);
                        }
                    });
        }
        // Reaching the return means the request did not throw, as in the other probes.
        return true;
    }

    /**
     * Registers and immediately unregisters a listener on the default accelerometer, which
     * receives nothing in between. The probe is true whenever neither call throws.
     */
    private static boolean checkBodySensors(Activity activity) throws Exception {
        final SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        final Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        final SensorEventListener sensorListener = new SensorEventListener() {
            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                //do nothing
            }

            @Override
            public void onSensorChanged(SensorEvent event) {
                //do nothing
            }
        };

        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.unregisterListener(sensorListener, sensor);
        return true;
    }

    /**
     * Which identifier counts depends on the PermissionUtil preference checks. Subscriber id is
     * checked first, then device id, and otherwise either one being non-empty suffices. Example
     * for the last branch: an empty device id with a subscriber id of "x" gives true.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    private static boolean checkPhoneState(Activity activity) throws Exception {
        final TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (PermissionUtil.prefersSubscriberId()) {
            return !TextUtils.isEmpty(telephonyManager.getSubscriberId());
        } else if (PermissionUtil.prefersDeviceId() || PermissionUtil.alsoPrefersDeviceId()) {
            return !TextUtils.isEmpty(telephonyManager.getDeviceId());
        } else {
            return !(TextUtils.isEmpty(telephonyManager.getDeviceId()) && TextUtils.isEmpty(telephonyManager.getSubscriberId()));
        }
    }

    /**
     * A non-null cursor on the call log means true, and a null cursor means false.
     */
    private static boolean checkReadCallLog(Activity activity) throws Exception {
        Cursor c = activity.getContentResolver().query(Uri.parse("content://call_log/calls"), null, null, null, null);
        if (c != null) {
            c.close();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs only if contacts are readable. It inserts an empty raw contact, then adds a name row
     * and a phone row linked to its id. It then deletes the probe contact by display name and
     * removes the data rows of the first match. It returns true whenever those calls do not throw.
     */
    private static boolean checkWriteContacts(Activity activity) throws Exception {
        if (checkReadContacts(activity)) {
            final ContentValues values = new ContentValues();
            final ContentResolver contentResolver = activity.getContentResolver();
            // An empty raw contact is inserted first so its id can link the name and number data
            // rows.
            long rowContactId = ContentUris.parseId(contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, values));

            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, rowContactId);
            values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, "permissions4m");

            contentResolver.insert(ContactsContract.Data.CONTENT_URI, values);

            // The values are cleared so the phone row does not carry over the name row's
            // GIVEN_NAME column.
            values.clear();
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rowContactId);
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, "1");

            contentResolver.insert(ContactsContract.Data.CONTENT_URI, values);

            Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
            final ContentResolver resolver = activity.getContentResolver();
            // Only the first matching row's id is used to delete data rows, while the raw_contacts
            // delete removes every row with the probe display name.
            Cursor cursor = resolver.query(uri, new String[]{ContactsContract.Contacts._ID}, ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[]{"permissions4m"}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int id = cursor.getInt(0);
                    resolver.delete(uri, ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[]{"permissions4m"});
                    uri = Uri.parse("content://com.android.contacts/data");
                    resolver.delete(uri, "raw_contact_id=?", new String[]{id + ""});
                }
                cursor.close();
            }
            return true;
        }
        return false;
    }

    /**
     * Queries phone numbers rather than contacts, so the probe needs only a non-null cursor, even
     * if it is empty.
     */
    private static boolean checkReadContacts(Activity activity) throws Exception {
        Cursor c = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        if (c != null) {
            c.close();
            return true;
        } else {
            return false;
        }
    }

}
