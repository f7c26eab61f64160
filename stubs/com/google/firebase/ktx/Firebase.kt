// Stand-in for firebase-common-ktx's Firebase object (served only with a firebase-common line other
// than the app's 19.3.0): the receiver of the Firebase.remoteConfig extension.
package com.google.firebase.ktx

object Firebase
