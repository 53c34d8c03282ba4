package app.function;

/**
 * A 0-argument function that always returns a result value
 */
public interface Function0<R> extends kotlin.Function<R> {
    /**
     * Takes no arguments; the result type R is shared with kotlin.Function.
     */
    public R invoke();
  }
