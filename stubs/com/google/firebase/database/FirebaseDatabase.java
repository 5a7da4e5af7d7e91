// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database is not
// served here): the database tree is read from the JSON file named by the system property
// "firebase.database.json".
package com.google.firebase.database;

public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database.json";
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
