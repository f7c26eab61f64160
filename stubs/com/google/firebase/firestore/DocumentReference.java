// Stand-in for Cloud Firestore's DocumentReference (see FirebaseFirestore): get(SERVER) reads the store file
// and keeps a local copy; get(CACHE) returns that copy or fails.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.nio.file.Files;
import org.json.JSONObject;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    public Task<DocumentSnapshot> get(Source source) {
        String path = collection + "/" + id;
        File cacheFile = firestore.cacheFile;
        return Tasks.call(() -> {
            JSONObject cache = cacheFile.exists() ? read(cacheFile) : new JSONObject();
            if (source == Source.CACHE) {
                if (!cache.has(path)) {
                    // The library fails the task with a FirebaseFirestoreException of code
                    // UNAVAILABLE instead.
                    throw new IllegalStateException("Failed to get document " + path + " from cache.");
                }
                return new DocumentSnapshot(cache.getJSONObject(path));
            }
            // Every SERVER get reads a local JSON file, not the backend.
            JSONObject store = read(new File(System.getProperty("firestore.store", "stubs/firestore.json")));
            JSONObject docs = store.optJSONObject(collection);
            JSONObject document = docs == null ? null : docs.optJSONObject(id);
            cache.put(path, document);
            Files.write(cacheFile.toPath(), cache.toString().getBytes("UTF-8"));
            return new DocumentSnapshot(document);
        });
    }

    private static JSONObject read(File file) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }
}
