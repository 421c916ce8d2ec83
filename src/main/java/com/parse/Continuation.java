/*
 * Callback that turns a finished task into the next step's result.
 */
package com.parse;

interface Continuation<TTaskResult, TContinuationResult> {
  TContinuationResult continueWith(Task<TTaskResult> task);
}
