package unnamed;

/**
 * A view builder factory with the data its views show.
 */
public abstract class BaseViewBuilderFactory<T> implements ViewBuilderFactory {
    private final ScreenContext context;
    private final T data;

    public BaseViewBuilderFactory(ScreenContext context, T data) {
        this.context = context;
        this.data = data;
    }

    public ScreenContext getScreenContext() {
        return context;
    }

    public T getData() {
        return data;
    }
}
