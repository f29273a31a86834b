package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one Logger per category.
 */
public class LoggerFactory {
    private static final Map<String, Logger> loggers = new HashMap<>();

    public static synchronized Logger getLogger(String category) {
        Logger logger = loggers.get(category);
        if (logger == null) {
            logger = new Logger(category);
            loggers.put(category, logger);
        }
        return logger;
    }

    /**
     * Writes to the network category that BannerBonusClient uses.
     */
    public static void log(String message) {
        getLogger(BannerBonusClient.CRM_LOG_CATEGORY).info(message);
    }
}
