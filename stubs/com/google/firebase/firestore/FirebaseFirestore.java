// Stand-in for Cloud Firestore (not served on Maven Central): documents come from stubs/firestore.json
// (system property firestore.store); a server read keeps a local copy in the app's files dir, read by Source.CACHE.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;
import java.io.File;

public class FirebaseFirestore {
    final File cacheFile;

    private FirebaseFirestore(File cacheFile) {
        this.cacheFile = cacheFile;
    }

    public static FirebaseFirestore getInstance() {
        // A new instance every call; the library shares one per FirebaseApp.
        return new FirebaseFirestore(new File(
                FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firestore_cache.json"));
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
