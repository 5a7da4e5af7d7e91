// Stand-in for the Firebase Realtime Database client: the stand-in reads a local file and never
// cancels a listener, so no error is ever made.
package com.google.firebase.database;

public class DatabaseError {
}
