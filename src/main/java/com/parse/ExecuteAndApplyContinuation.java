/*
 * Builds the owner's save command from the argument map in the shared Holder, runs it, and on
 * success chains ApplyJsonResultContinuation to apply the response.
 */
package com.parse;

import java.util.Map;

final class ExecuteAndApplyContinuation implements Continuation<Map, Task<Void>> {
	final ParseObject owner;
	private final Holder argumentMapHolder;
	private final String sessionToken;

	ExecuteAndApplyContinuation(ParseObject parseObject, Holder holder, String sessionToken) {
		owner = parseObject;
		argumentMapHolder = holder;
		this.sessionToken = sessionToken;
	}

	@Override
	public final Task<Void> continueWith(Task<Map> task) {
		// The arguments come from the holder, not from the incoming task's Map. The same holder is
		// passed on, so both steps use one map.
		ParseRestCommand command = owner.buildSaveCommand((Map) argumentMapHolder.get(), ParseEncoder.get(),
				sessionToken);
		return command.executeAsync().onSuccessTask(new ApplyJsonResultContinuation(this, command, argumentMapHolder));
	}
}
