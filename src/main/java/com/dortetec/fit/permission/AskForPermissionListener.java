/*
 * Callback interface with two hooks, ask and deny, for a permission prompt.
 */
package com.dortetec.fit.permission;

public interface AskForPermissionListener {
	void ask();
    void deny();
}
