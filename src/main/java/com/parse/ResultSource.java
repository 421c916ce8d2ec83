package com.parse;

interface ResultSource<T> {
  /**
   * Two fallback forms; only the first is told whether it runs as a fallback.
   */
  Task<T> getFallback(boolean isFallback);

  Task<T> getFallback();
}
