package unnamed;

/**
 * A test on a subject; as a Mapper it filters lists (CollectionUtils.filter).
 */
public interface Condition<R, T> extends Mapper<R, T> {
    R evaluate(T subject);

    @Override
    default R apply(T subject) {
        return evaluate(subject);
    }

    /**
     * A limit that holds or not, without a subject.
     */
    interface Limit {
        boolean isLimitReached();

        boolean isAllowed();
    }
}
