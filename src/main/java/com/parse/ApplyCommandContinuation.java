/*
 * Hands the finished command task to ParseObject.handleCommandResult for the owner and returns the
 * ParseRestCommand that call yields.
 */
package com.parse;

final class ApplyCommandContinuation implements Continuation<ParseRestCommand, ParseRestCommand> {
	final ParseObject owner;

	ApplyCommandContinuation(ParseObject parseObject) {
		owner = parseObject;
	}

	@Override
	public final ParseRestCommand continueWith(Task<ParseRestCommand> task) {
		return ParseObject.handleCommandResult(owner, task);
	}
}
