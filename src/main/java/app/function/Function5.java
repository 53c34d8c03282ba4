package app.function;

/**
 * A 5-argument function that always returns a result value
 */
public interface Function5<P1, P2, P3, P4, P5, R> extends kotlin.Function<R> {
    /**
     * Arguments arrive in order P1 to P5; the result is typed R.
     */
    public R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5);
  }
