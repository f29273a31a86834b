package unnamed;

/**
 * View tags (Integer) that screens find their lists by.
 */
public class ViewTags {
    public static final int LIST_PROMOTIONS = IdGenerator.next();
}
