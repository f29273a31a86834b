package unnamed;

public class MathUtils {
    /**
     * Limits value to [min, max].
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
