package app.function;

/**
 * A 3-argument function that always returns a result value
 */
public interface Function3<P1, P2, P3, R> extends kotlin.Function<R> {
    /**
     * Arguments arrive in order P1 to P3; the result is typed R.
     */
    public R invoke(P1 p1, P2 p2, P3 p3);
  }
