// Stand-in: play-services-auth (not served) internal zzbt, the ProxyApi implementation AuthProxy makes.
package com.google.android.gms.internal.auth;

public final class zzbt {
}
