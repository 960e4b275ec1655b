/*
 * Callback that receives one boolean saying whether saving succeeded.
 */
package com.dortetec.fit.listener;

public interface DataSaveDone {
    void done(boolean success);
}
