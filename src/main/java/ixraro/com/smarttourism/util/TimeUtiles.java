package ixraro.com.smarttourism.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time as text.
 */
public class TimeUtiles {

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String getThisTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
