/*
 * Turns a byte count into text in B, KB, MB or GB, using 1024-based steps.
 */
package ixraro.com.smarttourism.util;

import java.text.DecimalFormat;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * A byte count in a readable unit, e.g. 1536 gives "1.50KB".
     */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Values under 1024, including zero and negatives, print as whole bytes without decimals,
        // so 500 gives "500B".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }
}
