// Stands in for the Fotoapparat camera library and the camera it drives (a device, not served by any
// registry): combining selectors. A selector picks one of the values a lens offers, or null.
package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

public final class SelectorsKt {

    private SelectorsKt() {
    }

    /**
     * The choice of the first selector that makes one.
     */
    @SafeVarargs
    public static <T> Function1<Iterable<? extends T>, T> firstAvailable(final Function1<Iterable<? extends T>, T>... selectors) {
        return new Function1<Iterable<? extends T>, T>() {
            @Override
            public T invoke(Iterable<? extends T> available) {
                for (Function1<Iterable<? extends T>, T> selector : selectors) {
                    T choice = selector.invoke(available);
                    if (choice != null) {
                        return choice;
                    }
                }
                return null;
            }
        };
    }

    /**
     * Picks the given value if it is offered.
     */
    static <T> Function1<Iterable<? extends T>, T> single(final T value) {
        return new Function1<Iterable<? extends T>, T>() {
            @Override
            public T invoke(Iterable<? extends T> available) {
                for (T t : available) {
                    if (t.equals(value)) {
                        return t;
                    }
                }
                return null;
            }
        };
    }
}
