// Stand-in for Crashlytics' shrunk crash event model: a timestamp and a type.
package com.google.firebase.crashlytics.internal.model

class l_2(val timestamp: Long, val type: String)
