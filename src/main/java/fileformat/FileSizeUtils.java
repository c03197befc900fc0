package fileformat;

import java.text.DecimalFormat;

/** A file size in bytes as text for people: B, KB, MB, GB or TB, with at most two decimals. */
public class FileSizeUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0B";
        }
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("#.##").format(value) + UNITS[unit];
    }
}
