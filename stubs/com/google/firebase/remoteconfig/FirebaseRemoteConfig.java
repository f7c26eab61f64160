// Stand-in for Firebase Remote Config (not served on Maven Central): fetchAndActivate activates the values of
// a template file, stubs/remote_config.json (system property remoteconfig.template); until then keys read as defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

public class FirebaseRemoteConfig {

    // One instance per FirebaseApp, so a test host that clears FirebaseApp also starts with nothing activated.
    private static FirebaseApp app;
    private static FirebaseRemoteConfig instance;

    private Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        FirebaseApp current = FirebaseApp.getInstance();
        if (instance == null || app != current) {
            app = current;
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are dropped, so fetchAndActivate reads the template on every call, with
        // none of the library's minimum fetch interval.
        return Tasks.forResult(null);
    }

    /** Reads the template on the main thread; true if that changed the active values. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(() -> {
            JSONObject template = new JSONObject(new String(Files.readAllBytes(Paths.get(
                    System.getProperty("remoteconfig.template", "stubs/remote_config.json"))), "UTF-8"));
            Map<String, String> fetched = new HashMap<>();
            for (Iterator<String> keys = template.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, template.get(key).toString());
            }
            boolean changed = !fetched.equals(active);
            active = fetched;
            return changed;
        });
    }

    public long getLong(String key) {
        String value = active.get(key);
        return value == null ? 0L : Long.parseLong(value);
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
