/*
 * Empty package-private final class with no members or behavior.
 */
package com.google.analytics.containertag.proto;

final class ServingProtoPlaceholder {
}
