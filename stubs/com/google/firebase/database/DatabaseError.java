// Stand-in for Firebase Realtime Database's DatabaseError (not available here): why a read was
// cancelled. The in-memory tree never cancels one.
package com.google.firebase.database;

public class DatabaseError {
}
