// Stands in for the Fotoapparat camera library and the camera it drives (a device, not served by any
// registry): aspect ratio selectors.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.Resolution;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class AspectRatioSelectorsKt {

    private AspectRatioSelectorsKt() {
    }

    /**
     * Lets the given selector choose among the 4:3 resolutions only.
     */
    public static Function1<Iterable<? extends Resolution>, Resolution> standardRatio(
            final Function1<Iterable<? extends Resolution>, Resolution> selector) {
        return new Function1<Iterable<? extends Resolution>, Resolution>() {
            @Override
            public Resolution invoke(Iterable<? extends Resolution> available) {
                List<Resolution> standard = new ArrayList<>();
                for (Resolution r : available) {
                    if (r.width * 3 == r.height * 4 || r.height * 3 == r.width * 4) {
                        standard.add(r);
                    }
                }
                return selector.invoke(standard);
            }
        };
    }
}
