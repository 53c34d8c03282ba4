package app.function;

/**
 * A 2-argument function that always returns a result value
 */
public interface Function2<P1, P2, R> extends kotlin.Function<R> {
    /**
     * Arguments arrive in order P1 to P2; the result is typed R.
     */
    public R invoke(P1 p1, P2 p2);
  }
