/*
 * Pins down Closeables.closeFinally. It always closes and rethrows a close failure when nothing is
 * pending. When an exception is pending it attaches the failure to it as suppressed instead, and
 * it does nothing for a null closeable.
 */
package app.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.Closeable;
import java.io.IOException;

import org.junit.Test;

public class CloseablesTest {
    private final IOException closeFailure = new IOException("close");
    private final Closeable failing = () -> {
        throw closeFailure;
    };

    @Test
    public void closeFailurePropagatesUnlessAnExceptionIsPending() throws IOException {
        assertSame(closeFailure, assertThrows(IOException.class, () -> Closeables.closeFinally(failing, null)));

        RuntimeException pending = new RuntimeException("pending");
        // Nothing is thrown here: the failure goes onto pending, which the caller keeps throwing.
        Closeables.closeFinally(failing, pending);
        assertArrayEquals(new Throwable[]{closeFailure}, pending.getSuppressed());
    }

    @Test
    public void closesAndIgnoresNull() throws IOException {
        boolean[] closed = new boolean[1];
        Closeables.closeFinally(() -> closed[0] = true, new RuntimeException());
        assertTrue(closed[0]);
        // A null closeable with a null pending exception must complete without throwing.
        Closeables.closeFinally(null, null);
    }
}
