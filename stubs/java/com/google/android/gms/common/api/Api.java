// Stand-in for Play services' Api: names a service that a GoogleApiClient may use; O is its options type.
package com.google.android.gms.common.api;

public final class Api<O> {
}
