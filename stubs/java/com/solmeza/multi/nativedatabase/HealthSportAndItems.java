// Stands in for the vendor band SDK (a device): the items of one day of steps.
package com.solmeza.multi.nativedatabase;

import java.util.ArrayList;
import java.util.List;

public class HealthSportAndItems {

    /**
     * One item per timeSpace minutes from midnight.
     */
    public List<HealthSportItem> items = new ArrayList<>();
}
