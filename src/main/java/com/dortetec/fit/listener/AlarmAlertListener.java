/*
 * Callback contract with eight no-argument methods, one for each alarm kind an implementer
 * handles.
 */
package com.dortetec.fit.listener;

public interface AlarmAlertListener {
    void party();

    void wakeUp();

    void meeting();

    void medicine();

    void other();

    void dating();

    void sleep();

    void sport();
}
