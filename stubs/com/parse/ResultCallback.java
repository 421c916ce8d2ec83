// Stand-in for the cloud SDK's core: a callback that gets a task's result or error on the main thread.
package com.parse;

abstract class ResultCallback {
	abstract void done(Object result, ParseException e);
}
