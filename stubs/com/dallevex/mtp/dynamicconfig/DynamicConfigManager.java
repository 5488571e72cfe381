// Stand-in for the dynamic-config SDK (outside code, not served; its config server can't be had): a local config
// store. Its parameters are the string values of the JSON object in the app's asset "dynamic_config.json"; a query
// reads them and hands them to every registered listener on the main thread, and so does each poll while polling is
// on. The init callback and request parameters are not used (no request is sent): asking the callback for the init
// info inside init would reach UDB before it has started.
package com.dallevex.mtp.dynamicconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.dynamicconfig.api.IDataConfigListener;
import com.dallevex.mtp.dynamicconfig.api.InitCallback;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DynamicConfigManager {
    private static final String ASSET = "dynamic_config.json";
    private static final DynamicConfigManager INSTANCE = new DynamicConfigManager();

    /** One config result. */
    public static final class Config {
        public final Map<String, String> map;

        Config(Map<String, String> map) {
            this.map = Collections.unmodifiableMap(map);
        }
    }

    private final List<IDataConfigListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = this::queryDynamicConfig;
    private volatile Config paramsConfig;
    private volatile long pollInterval = 60_000L;
    private volatile boolean pollEnable;

    public static DynamicConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(InitCallback callback) {
    }

    public void setRequestParam(String key, String value) {
    }

    public void registerListener(IDataConfigListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setPollInterval(long millis) {
        pollInterval = millis;
    }

    public void setPollEnable(boolean enable) {
        pollEnable = enable;
        if (!enable) {
            handler.removeCallbacks(poll);
        }
    }

    public Config getParamsConfig() {
        return paramsConfig;
    }

    /** No experiments are served locally. */
    public Config getExperimentConfig() {
        return null;
    }

    public void queryDynamicConfig() {
        handler.removeCallbacks(poll);
        handler.post(() -> {
            try {
                paramsConfig = new Config(read());
                for (IDataConfigListener listener : listeners) {
                    listener.onParamsConfigResult(paramsConfig.map, "");
                }
            } catch (Exception e) {
                for (IDataConfigListener listener : listeners) {
                    listener.onDynamicConfigRequestError("-1", String.valueOf(e));
                }
            }
            if (pollEnable) {
                handler.postDelayed(poll, pollInterval);
            }
        });
    }

    private static Map<String, String> read() throws Exception {
        Context context = MTPApi.CONTEXT.getApplicationContext();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open(ASSET)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        JSONObject json = new JSONObject(bytes.toString("UTF-8"));
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.getString(key));
        }
        return map;
    }
}
