// Stand-in for the cloud SDK's core: an object's access list, of which a save only asks whether it names an unsaved user.
package com.parse;

final class ParseACL {
	private final ParseUser user;

	ParseACL(ParseUser user) {
		this.user = user;
	}

	/** True when the list names a user that the server doesn't know yet. */
	boolean hasUnresolvedUser() {
		return user != null && user.getObjectId() == null;
	}
}
