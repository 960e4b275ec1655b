/*
 * Callback whose accept and decline methods each receive a string id.
 */
package com.dortetec.fit.listener;

public interface FriendRequestListener {
    void accept(String id);

    void decline(String id);
}
