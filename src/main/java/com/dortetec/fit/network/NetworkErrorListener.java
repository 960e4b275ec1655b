/*
 * Declares a single no-argument callback, ok, for holders of this listener.
 */
package com.dortetec.fit.network;

public interface NetworkErrorListener {
	void ok();
}
