// Stands in for the Fotoapparat camera library and the camera it drives (a device, not served by any
// registry): preview frame-rate selectors.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.FpsRange;
import kotlin.jvm.functions.Function1;

public final class PreviewFpsRangeSelectorsKt {

    private PreviewFpsRangeSelectorsKt() {
    }

    /**
     * The range with the highest top rate (then the highest bottom rate).
     */
    public static Function1<Iterable<? extends FpsRange>, FpsRange> highestFps() {
        return new Function1<Iterable<? extends FpsRange>, FpsRange>() {
            @Override
            public FpsRange invoke(Iterable<? extends FpsRange> available) {
                FpsRange best = null;
                for (FpsRange r : available) {
                    if (best == null || r.max > best.max || (r.max == best.max && r.min > best.min)) {
                        best = r;
                    }
                }
                return best;
            }
        };
    }
}
