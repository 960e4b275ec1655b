// Stands in for the vendor band SDK (a device): the readings of one day of heart rate.
package com.solmeza.multi.nativedatabase;

import java.util.ArrayList;
import java.util.List;

public class HealthHeartRateAndItems {

    public List<HealthHeartRateItem> items = new ArrayList<>();
}
