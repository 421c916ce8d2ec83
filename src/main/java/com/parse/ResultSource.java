package com.parse;

interface ResultSource<T> {
  /**
   * Two fallback forms; only the first receives a cancellation flag.
   */
  ParseTask<T> getFallback(boolean isCancelled);

  ParseTask<T> getFallback();
}
