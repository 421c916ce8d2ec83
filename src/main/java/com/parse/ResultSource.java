package com.parse;

interface ResultSource<T> {
  /**
   * Two fallback forms; only the first receives a cancellation flag.
   */
  Task<T> getFallback(boolean isCancelled);

  Task<T> getFallback();
}
