package unnamed;

public interface ViewBuilderFactory {
    /**
     * The screen that builds views of viewType for event (-1: chosen by the event's type), or null.
     */
    BaseScreen createViewBuilder(Event event, int viewType);
}
