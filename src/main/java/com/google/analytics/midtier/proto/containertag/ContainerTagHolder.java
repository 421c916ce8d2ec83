/*
 * Declares no fields or methods, only a package-private no-argument constructor.
 */
package com.google.analytics.midtier.proto.containertag;

final class ContainerTagHolder {
    ContainerTagHolder() {
    }
}
