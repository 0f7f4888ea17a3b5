// Stands in for Play Services' ClientSettings (not served): the account and scopes of a client.
package com.google.android.gms.common.internal;

public final class ClientSettings {
}
