// Stand-in for Cloud Firestore's Source (see FirebaseFirestore).
package com.google.firebase.firestore;

/**
 * The library also has DEFAULT.
 */
public enum Source {
    SERVER,
    CACHE
}
