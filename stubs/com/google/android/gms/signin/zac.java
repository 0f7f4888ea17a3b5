// Stands in for a Play Services internal (signin.zac, not served): the options of the second
// sign-in API.
package com.google.android.gms.signin;

public final class zac {
}
