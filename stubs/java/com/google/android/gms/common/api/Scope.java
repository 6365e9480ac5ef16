// Stand-in for Play services' Scope: a permission that a GoogleApiClient asks for.
package com.google.android.gms.common.api;

public final class Scope {
    public Scope(String uri) {
    }
}
