// Stands in for the Fotoapparat camera library and the camera it drives (a device, not served by any
// registry): resolution selectors.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.Resolution;
import kotlin.jvm.functions.Function1;

public final class ResolutionSelectorsKt {

    private ResolutionSelectorsKt() {
    }

    /**
     * The resolution with the most pixels.
     */
    public static Function1<Iterable<? extends Resolution>, Resolution> highestResolution() {
        return new Function1<Iterable<? extends Resolution>, Resolution>() {
            @Override
            public Resolution invoke(Iterable<? extends Resolution> available) {
                Resolution best = null;
                for (Resolution r : available) {
                    if (best == null || r.getArea() > best.getArea()) {
                        best = r;
                    }
                }
                return best;
            }
        };
    }
}
