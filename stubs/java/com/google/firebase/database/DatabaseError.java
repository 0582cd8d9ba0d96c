// Stand-in for the Firebase Realtime Database error (not served here); the in-process tree never raises one.
package com.google.firebase.database;

public class DatabaseError {
}
