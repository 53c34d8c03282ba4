package app.function;

/**
 * An 8-argument function that always returns a result value
 */
public interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> extends kotlin.Function<R> {
    /**
     * Arguments arrive in order P1 to P8; the result is typed R.
     */
    public R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6, P7 p7, P8 p8);
  }
