/*
 * Keeps the panel it was built with and, on each click, ignores the view and calls into that
 * panel.
 */
package com.selvitor.coachbase;

import android.view.View;

/**
 * Listener that forwards the click to the panel's account action.
 * 
 */
final class AccountClickListener implements View.OnClickListener {
	
	/**
	 * Set once in the constructor, so every click reaches the same panel.
	 */
	final PlayOperationPanel activity;

	AccountClickListener(PlayOperationPanel parent) {
		this.activity=parent;
	}

	/**
	 * Holds no state of its own; the panel decides what the account action does.
	 */
	@Override
	public void onClick(View v) {
		activity.handleAccountAction();
	}
}
