/*
 * Sends plugin messages to the "minecraft" logger at info or severe level, each prefixed with a
 * tag.
 */
package net.zendenia.icuipment;

import java.util.logging.Logger;

public class Console {
    private static Logger logger = Logger.getLogger("minecraft");
    private static String prefix = "[icUipment]";

    public static void info(String message) {
        // No space is added, so info("x") logs "[icUipment]x".
        logger.info(prefix + message);
    }

    public static void severe(String message) {
        logger.severe(prefix + message);
    }
}
