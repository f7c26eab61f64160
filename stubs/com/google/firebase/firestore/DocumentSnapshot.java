// Stand-in for Cloud Firestore's DocumentSnapshot (see FirebaseFirestore): whole numbers read as Long.
package com.google.firebase.firestore;

import org.json.JSONObject;

public class DocumentSnapshot {
    private final JSONObject data;

    DocumentSnapshot(JSONObject data) {
        this.data = data;
    }

    public Object get(String field) {
        Object value = data == null ? null : data.opt(field);
        if (value instanceof Integer) {
            return ((Integer) value).longValue();
        }
        return value == JSONObject.NULL ? null : value;
    }
}
