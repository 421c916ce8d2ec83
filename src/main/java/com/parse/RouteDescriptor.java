/*
 * Pairs a push handler class with optional JSON data, loaded from and written back to a route
 * object with "name" and "data" keys.
 */
package com.parse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push route descriptor.
 * 
 */
final class RouteDescriptor {

  /**
   * The class of the handler.
   */
  /* package */Class<? extends ParsePushHandler> routeClass;

  /* package */JSONObject data;

  /* package */RouteDescriptor(JSONObject jRoute) throws ClassNotFoundException {
    Parse.logInfo("com.parse.ParsePushRouter", "Creating factory for class " + jRoute.optString("name"));
    // Class.forName throws ClassNotFoundException if the named class cannot be loaded.
    routeClass = (Class<? extends ParsePushHandler>) Class.forName(jRoute.optString("name"));
    if (routeClass == null) {
      throw new ClassNotFoundException("Missing class definition in " + jRoute);
    }
    data = jRoute.optJSONObject("data");
  }

  /* package */final JSONObject toJson() {
    try {
      JSONObject route = new JSONObject();
      route.put("name", routeClass.getCanonicalName());
      // putOpt leaves out the "data" key when data is null.
      route.putOpt("data", data);
      return route;
    } catch (JSONException e) {
      Parse.logError("com.parse.ParsePushRouter", "Failed to encode route: " + e.getMessage(), e);
      // Callers get null after an encoding failure.
      return null;
    }
  }

  /**
   * Leaves both fields null.
   */
  protected RouteDescriptor() {}
}
