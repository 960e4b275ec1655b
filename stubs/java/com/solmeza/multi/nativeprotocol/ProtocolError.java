// Stands in for the vendor band SDK (a device): the error codes of its replies.
package com.solmeza.multi.nativeprotocol;

public enum ProtocolError {
    SUCCESS(ProtocolUtils.SUCCESS),
    /** No band is connected, so the command was not sent. */
    NOT_CONNECTED(1),
    /** The band turned the bind down. */
    BIND_REFUSED(2);

    final int code;

    ProtocolError(int code) {
        this.code = code;
    }

    /**
     * The error with the given code, or null for an unknown code.
     */
    public static ProtocolError valueOf(int code) {
        for (ProtocolError error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        return null;
    }
}
