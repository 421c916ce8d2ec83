/*
 * Stand-in for the AWS SDK's shared state (named b in the app's calls): b.a() gives it, and b()
 * tells whether the download service can be used, that is whether a client (a) has been created.
 */
package com.amazonaws.c;

public final class b {

    private static final b instance = new b();

    private a client;

    private b() {
    }

    /** Gives the shared state. */
    public static b a() {
        return instance;
    }

    /** Whether a client has been created. */
    public synchronized boolean b() {
        return client != null;
    }

    synchronized void setClient(a client) {
        this.client = client;
    }
}
