/*
 * Stand-in for the AWS SDK's client (named a in the app's calls) through which the app reaches
 * the download service for sport packages. No registry serves the SDK under these shortened
 * names. A created client registers itself, so b.a().b() tells that the service can be used.
 */
package com.amazonaws.c;

public class a {

    public a() {
        b.a().setClient(this);
    }
}
