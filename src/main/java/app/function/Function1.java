package app.function;

/**
 * A 1-argument function that always returns a result value
 */
public interface Function1<P1, R> extends kotlin.Function<R> {
    /**
     * The single argument is typed P1; the result type R is shared with kotlin.Function.
     */
    public R invoke(P1 p1);
  }
