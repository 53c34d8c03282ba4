/*
 * Closes a resource at the end of a block that may have failed, keeping the block's exception as
 * the primary one.
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;

public final class Closeables {
    public static final void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        // A null closeable is ignored. With no cause, any IOException from close propagates to the
        // caller.
        if (closeable != null) {
            if (cause == null) {
                closeable.close();
                return;
            }
            // Close failures are attached to the original exception instead of replacing it
            try {
                closeable.close();
                return;
            } catch (Throwable closeFailure) {
                kotlin.ExceptionsKt.addSuppressed(cause, closeFailure);
                return;
            }
        }
    }
}
