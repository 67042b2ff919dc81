package daltevex.controls;

import java.awt.Color;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Helpers shared by the controls.
 */
public class CUtil {

    /**
     * The background colour of the host page.
     */
    public static Color hostColor = new Color(0xD4D0C8);

    /**
     * Formats a value rounded half up to the given number of decimals, with '.' whatever the
     * locale and no point when accuracy is 0: fString(2.349, 2) is "2.35".
     */
    public static String fString(double value, int accuracy) {
        // Going through Double.toString rounds the printed digits, so 2.345 gives 2.35. NaN or
        // infinity throws NumberFormatException.
        return new BigDecimal(Double.toString(value)).setScale(accuracy, RoundingMode.HALF_UP)
                .toPlainString();
    }
}
