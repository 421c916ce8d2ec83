// Stand-in for the cloud SDK's core: a mutable box that continuations share.
package com.parse;

final class Holder<T> {
	private volatile T value;

	Holder(T value) {
		this.value = value;
	}

	T get() {
		return value;
	}

	void set(T value) {
		this.value = value;
	}
}
