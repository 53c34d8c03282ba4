package app.function;

/**
 * A 0-argument function that always returns a result value
 */
public interface Function0<R> extends PAP.MRR<R> {
    /**
     * Takes no arguments; the result type R is shared with PAP.MRR.
     */
    public R invoke();
  }
