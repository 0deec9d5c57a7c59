// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: a fetch reads the JSON object in the
// file named by the system property "remoteconfig.file" (key -> value) on a background thread and
// activates it; with no property set the fetch fails, as on a device without network.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    /** System property naming the JSON file that a fetch reads. */
    public static final String FILE_PROPERTY = "remoteconfig.file";

    private static FirebaseRemoteConfig instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "remote-config-fetch");
        thread.setDaemon(true);
        return thread;
    });
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private volatile Map<String, String> active = Collections.emptyMap();
    private long lastFetchMillis;

    /**
     * Needs no FirebaseApp here, unlike Firebase, which throws when the default app is not
     * initialized.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Completes with true when new values were activated, false when the held ones still serve. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(fetchAndActivateNow());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private boolean fetchAndActivateNow() throws Exception {
        long now = System.currentTimeMillis();
        // The last fetch time lives only in memory, so each new process fetches; Firebase keeps it
        // on disk.
        if (lastFetchMillis != 0 && now - lastFetchMillis < settings.minimumFetchIntervalInSeconds * 1000) {
            return false;
        }
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null) {
            // An IOException here, where Firebase fails the task with a
            // FirebaseRemoteConfigClientException.
            throw new IOException("The client is offline: no " + FILE_PROPERTY + " is set");
        }
        JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, String.valueOf(json.get(key)));
        }
        lastFetchMillis = now;
        boolean changed = !values.equals(active);
        active = values;
        return changed;
    }

    /** The activated value of key, or "" when there is none. */
    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
