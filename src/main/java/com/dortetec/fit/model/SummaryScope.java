/*
 * Tracks which summary period is selected and cycles it from day to week to month and back to day
 * on each setNext call.
 */
package com.dortetec.fit.model;

import com.dortetec.fit.constants.EnumConstants;

public class SummaryScope {
    private final int DAY = 0;
    private final int WEEK = 1;
    private final int MONTH = 2;
    private int current = 0;

    public EnumConstants.Scope getCurrent() {
        // Any value other than 0, 1 or 2 maps to DAY.
        return current == DAY ? EnumConstants.Scope.DAY :
                (current == WEEK ? EnumConstants.Scope.WEEK :
                        (current == MONTH ? EnumConstants.Scope.MONTH : EnumConstants.Scope.DAY));
    }

    public EnumConstants.Scope setNext() {
        if (current == MONTH) {
            current = DAY;
        } else {
            if (current == DAY) current = WEEK;
            else if (current == WEEK) current = MONTH;
        }
        return getCurrent();
    }
}
