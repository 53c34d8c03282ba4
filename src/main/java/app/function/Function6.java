package app.function;

/**
 * A 6-argument function that always returns a result value
 */
public interface Function6<P1, P2, P3, P4, P5, P6, R> extends kotlin.Function<R> {
    /**
     * Arguments arrive in order P1 to P6; the result is typed R.
     */
    public R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6);
  }
