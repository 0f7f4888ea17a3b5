// Stands in for Play Services' SignInOptions (not served): the options of the sign-in API.
package com.google.android.gms.signin;

public final class SignInOptions {
}
