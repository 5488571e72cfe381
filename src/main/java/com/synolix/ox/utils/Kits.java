/*
 * Gathers static helpers into nested classes by topic, most of them thin wrappers over Android or
 * library calls, with many alias methods that forward to one implementation. Helpers that take no
 * Context reach the application through app(), so they depend on OXBaseApplication.getInstance()
 * having an application to return. Shared state is limited to the cutout inset in Dimens, one Gson
 * in GsonUtil, the in-memory map in KV and the "ox_prefs" preferences file behind SP.
 */
package com.synolix.ox.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.synolix.ox.OXBaseApplication;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okio.HashingSource;
import okio.Okio;

/**
 * Shared helpers of the framework, grouped by topic. Members that take no Context use the running application.
 */
public class Kits {

    /**
     * Package-private so that PathUtil in this package can reach the application too; the Res,
     * ToastUtil, Package, SP and ClipboardUtil helpers all go through it.
     */
    static Context app() {
        return OXBaseApplication.getInstance();
    }

    public static class Empty {
        public static boolean isEmpty(CharSequence s) {
            return s == null || s.length() == 0;
        }

        public static boolean isEmpty(Collection<?> c) {
            return c == null || c.isEmpty();
        }

        /**
         * Overloads are picked by static type, so a String or list held in an Object variable
         * lands here and is only checked for null, never for length.
         */
        public static boolean isEmpty(Object o) {
            return o == null;
        }

        /**
         * check, checkList and checkObject forward to isEmpty and follow the same static-type rule
         * for choosing an overload.
         */
        public static boolean check(CharSequence s) {
            return isEmpty(s);
        }

        public static boolean check(Collection<?> c) {
            return isEmpty(c);
        }

        public static boolean check(Object o) {
            return isEmpty(o);
        }

        public static boolean checkList(Collection<?> c) {
            return isEmpty(c);
        }

        public static boolean checkObject(Object o) {
            return isEmpty(o);
        }
    }

    public static class NonEmpty {
        public static boolean check(CharSequence s) {
            return !Empty.isEmpty(s);
        }

        public static boolean check(Collection<?> c) {
            return !Empty.isEmpty(c);
        }

        /**
         * Empty has no Map overload, so the emptiness test lives here; a null or empty map gives
         * false.
         */
        public static boolean check(Map<?, ?> m) {
            return m != null && !m.isEmpty();
        }

        public static boolean check(Object o) {
            return o != null;
        }

        public static boolean checkList(Collection<?> c) {
            return check(c);
        }

        public static boolean checkString(CharSequence s) {
            return check(s);
        }
    }

    public static class Size {
        public static int of(Collection<?> c) {
            return c == null ? 0 : c.size();
        }
    }

    public static class Dimens {
        /**
         * -1 means no inset has been recorded yet; any value of 0 or above counts as set, so 0 is
         * a real inset.
         */
        private static int cutoutInset = -1;

        /**
         * Resources.getSystem() gives system-wide metrics, not those of the app's or an activity's
         * own configuration.
         */
        private static DisplayMetrics metrics() {
            return Resources.getSystem().getDisplayMetrics();
        }

        public static int getScreenWidth() {
            return metrics().widthPixels;
        }

        public static int getScreenHeight() {
            return metrics().heightPixels;
        }

        /**
         * getRealMetrics reports the full display height, including areas taken by system bars,
         * which metrics().heightPixels can leave out.
         */
        public static int getScreenHeight(Activity activity) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            return dm.heightPixels;
        }

        /**
         * Adding 0.5 before the int cast rounds non-negative values to the nearest pixel, e.g.
         * 10dp at density 2.75 gives 27.5 + 0.5 = 28.
         */
        public static int dp2px(float dp) {
            return (int) (dp * metrics().density + 0.5f);
        }

        public static int dpToPx(float dp) {
            return dp2px(dp);
        }

        public static int dpToPxInt(float dp) {
            return dp2px(dp);
        }

        /** Screens narrower than 360dp. */
        public static boolean isSmallScreen() {
            // Dividing pixels by density gives dp, e.g. 720px at density 2.0 is 360dp, which is
            // not small.
            return getScreenWidth() / metrics().density < 360;
        }

        public static boolean isCutoutInsetSet() {
            return cutoutInset >= 0;
        }

        public static void setCutoutInset(int inset) {
            cutoutInset = inset;
        }
    }

    public static class Orientation {
        /**
         * isLandscape and isPortrait can both be false when the configuration reports another
         * value, such as ORIENTATION_UNDEFINED.
         */
        public static boolean isLandscape(Context context) {
            return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }

        public static boolean isPortrait(Context context) {
            return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        }
    }

    public static class KeyBoard {
        public static void hideSoftInput(Activity activity) {
            View view = activity.getCurrentFocus();
            // With no focused view there is no window token to pass, so the keyboard is left as it
            // is.
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static class Res {
        public static String getString(int id) {
            return app().getString(id);
        }

        public static int getColor(int id) {
            return app().getResources().getColor(id);
        }

        public static int getDimen(int id) {
            return app().getResources().getDimensionPixelSize(id);
        }

        public static int getDimenPx(int id) {
            return getDimen(id);
        }

        public static int getDimensionPixelSize(int id) {
            return getDimen(id);
        }
    }

    public static class ToastUtil {
        public static void show(CharSequence text) {
            show(text, Toast.LENGTH_SHORT);
        }

        public static void show(CharSequence text, int duration) {
            Toast.makeText(app(), text, duration).show();
        }

        public static void show(int resId) {
            show(resId, Toast.LENGTH_SHORT);
        }

        /**
         * getText keeps any styling in the string resource, which getString would drop.
         */
        public static void show(int resId, int duration) {
            show(app().getText(resId), duration);
        }

        public static void showRes(int resId) {
            show(resId);
        }

        public static void showText(String text) {
            show(text);
        }

        public static void showToast(String text) {
            show(text);
        }
    }

    public static class ColorUtil {
        public static int applyAlpha(int color, float alpha) {
            // Only the alpha is scaled and RGB is kept, e.g. alpha 255 times 0.5 rounds 127.5 up
            // to 128; alpha is expected in 0..1 to keep the result within 0..255.
            return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
        }
    }

    public static class ContextToActivity {
        public static FragmentActivity getActivity(Context context) {
            // Unwraps the ContextWrapper chain until a FragmentActivity turns up, so a wrapper
            // around an activity, such as a themed context, still resolves to that activity.
            while (context instanceof ContextWrapper) {
                if (context instanceof FragmentActivity) {
                    return (FragmentActivity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            // Reached when the chain ends in a context that is not a wrapper, when context is
            // null, or when the activity is a plain Activity and not a FragmentActivity.
            return null;
        }

        public static FragmentActivity convert(Context context) {
            return getActivity(context);
        }
    }

    public static class Network {
        public static final int DEFAULT_TYPE = -1;

        private static NetworkInfo info(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing service is treated the same as having no active network.
            return cm == null ? null : cm.getActiveNetworkInfo();
        }

        /** ConnectivityManager's type of the active network, or DEFAULT_TYPE when none is connected. */
        public static int getNetworkType(Context context) {
            NetworkInfo info = info(context);
            // A network that exists but is still connecting counts as none.
            return info != null && info.isConnected() ? info.getType() : DEFAULT_TYPE;
        }

        public static boolean isAvailable(Context context) {
            NetworkInfo info = info(context);
            return info != null && info.isConnected();
        }

        public static boolean isConnected(Context context) {
            return isAvailable(context);
        }

        public static boolean isNetworkAvailable(Context context) {
            return isAvailable(context);
        }
    }

    public static class Package {
        /** Name of the process with this pid; the package name when it cannot be told. */
        public static String getProcessName(Context context, int pid) {
            // On API 28 and later the name of the own process is available directly; other pids,
            // older versions or an empty name fall through to the scan below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && pid == android.os.Process.myPid()) {
                String name = Application.getProcessName();
                if (!Empty.isEmpty(name)) {
                    return name;
                }
            }
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Without the service or a process list the scan is skipped and the result is the
            // package name, which is the default name of an app's main process.
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo p : processes) {
                    if (p.pid == pid) {
                        return p.processName;
                    }
                }
            }
            return context.getPackageName();
        }

        private static PackageInfo info() {
            try {
                return app().getPackageManager().getPackageInfo(app().getPackageName(), 0);
            } catch (Exception e) {
                // An empty PackageInfo spares callers the exception: getVersionName then gives
                // null and getVersionCode gives 0.
                return new PackageInfo();
            }
        }

        public static String getVersionName() {
            return info().versionName;
        }

        public static int getVersionCode() {
            return info().versionCode;
        }
    }

    public static class Path {
        /** The log folder, ending with a separator. */
        public static String getLogDir() {
            // Passing true makes getDirPath create the folder; the trailing separator lets callers
            // append a file name directly, as in getLogDir() + name.
            return PathUtil.getDirPath("log", true) + java.io.File.separator;
        }

        public static String getLogPath() {
            return getLogDir();
        }
    }

    public static class File {
        public static boolean exists(String path) {
            // A null path gives false instead of throwing from the File constructor.
            return path != null && new java.io.File(path).exists();
        }

        /** Paths of the files directly inside dir. */
        public static List<String> listFilePaths(String dir) {
            List<String> paths = new ArrayList<>();
            // listFiles returns null when dir is missing or is not a folder, and the result is
            // then an empty list; subfolders are skipped and not searched.
            java.io.File[] files = new java.io.File(dir).listFiles();
            if (files != null) {
                for (java.io.File f : files) {
                    if (f.isFile()) {
                        paths.add(f.getPath());
                    }
                }
            }
            return paths;
        }

        public static void delete(String path) {
            java.io.File f = new java.io.File(path);
            // Children go first because File.delete only removes a folder once it is empty; for a
            // plain file or a missing path listFiles is null, so only the final delete runs.
            java.io.File[] children = f.listFiles();
            if (children != null) {
                for (java.io.File c : children) {
                    delete(c.getPath());
                }
            }
            f.delete();
        }
    }

    public static class GsonUtil {
        /**
         * Gson instances can be used from several threads, so a single one serves every call.
         */
        private static final Gson gson = new Gson();

        public static String toJson(Object o) {
            return gson.toJson(o);
        }

        /**
         * Takes a Type so that generic targets, such as a List built with a TypeToken, keep their
         * element type.
         */
        public static <T> T fromJson(String json, Type type) {
            return gson.fromJson(json, type);
        }

        public static <T> T fromJson(String json, Class<T> cls) {
            return gson.fromJson(json, cls);
        }
    }

    public static class SP {
        private static SharedPreferences prefs() {
            return app().getSharedPreferences("ox_prefs", Context.MODE_PRIVATE);
        }

        public static void put(String key, Object value) {
            SharedPreferences.Editor editor = prefs().edit();
            // Booleans are stored as booleans and all other values as their String.valueOf text,
            // e.g. put("n", 5) stores "5", which getString returns and getBoolean cannot read.
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else {
                // SharedPreferences treats a null string as a removal, so put(key, null) deletes
                // the key.
                editor.putString(key, value == null ? null : String.valueOf(value));
            }
            // apply updates the in-memory preferences at once and writes the file in the
            // background.
            editor.apply();
        }

        public static String getString(String key, String def) {
            return prefs().getString(key, def);
        }

        public static boolean getBoolean(String key, boolean def) {
            return prefs().getBoolean(key, def);
        }
    }

    /** Values kept in memory for the life of the process. */
    public static class KV {
        /**
         * ConcurrentHashMap rejects null values, which is why put turns a null into a removal; the
         * contents are lost when the process ends.
         */
        private static final Map<String, Object> values = new ConcurrentHashMap<>();

        public static void put(String key, Object value) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
        }

        public static String getString(String key, String def) {
            Object v = values.get(key);
            // Non-string values come back through String.valueOf, e.g. after put("n", 5),
            // getString("n", "x") gives "5".
            return v == null ? def : String.valueOf(v);
        }
    }

    public static class Url {
        public static String normalize(String url) {
            // Only surrounding whitespace is removed; the text is not otherwise checked or
            // changed.
            return url == null ? null : url.trim();
        }

        public static boolean isNetworkUrl(String url) {
            return URLUtil.isNetworkUrl(url);
        }

        public static boolean isValid(String url) {
            return URLUtil.isValidUrl(url);
        }
    }

    public static class UA {
        public static String getUa() {
            // The http.agent system property holds the runtime's default HTTP user agent.
            return System.getProperty("http.agent");
        }
    }

    public static class Reflect {
        /** The field of that name on cls or a superclass, made accessible; null when there is none. */
        public static java.lang.reflect.Field getField(Class<?> cls, String name) {
            // The search runs from cls upward, so a field declared in a subclass wins over a
            // same-named one further up; interfaces are not searched.
            for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
                try {
                    java.lang.reflect.Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return f;
                } catch (NoSuchFieldException ignored) {
                }
            }
            return null;
        }
    }

    public static class Codec {
        public static class MD5 {
            /** Lower-case hex MD5 of the file, null when it cannot be read. */
            public static String getFileMd5(java.io.File file) {
                try (HashingSource md5 = HashingSource.md5(Okio.source(file))) {
                    // Reading the whole file through the hashing source into a blackhole feeds
                    // each byte to the digest; hash() is complete only after that read.
                    Okio.buffer(md5).readAll(Okio.blackhole());
                    return md5.hash().hex();
                } catch (IOException e) {
                    return null;
                }
            }
        }
    }

    public static class ClipboardUtil {
        private static ClipboardManager manager() {
            return (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        }

        public static void copy(String label, String text) {
            manager().setPrimaryClip(ClipData.newPlainText(label, text));
        }

        public static void clear() {
            // An empty plain-text clip replaces whatever was copied before.
            manager().setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    public static class TimerPrint {
        public static void print(Object o) {
            // Prefixing epoch milliseconds lets two printed lines be compared for elapsed time.
            Log.d("TimerPrint", System.currentTimeMillis() + " " + o);
        }
    }
}
