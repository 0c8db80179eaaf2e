package ixraro.com.smarttourism.util;

public class GaodeUtils {
    // 度分秒转换成高德经纬度需要的格式

    public static double GPSChange(String jingwei) {
        // The input is ExifInterface's rational text: three ','-separated "numerator/denominator"
        // parts for degrees, minutes and seconds. For example, "30/1,15/1,3600/100" gives 30 +
        // 15/60 + 36/3600 = 30.26. Fewer parts throw ArrayIndexOutOfBoundsException, and
        // non-numeric text throws NumberFormatException.
        String[] parts = jingwei.split(",");
        String[] degree = parts[0].split("/");
        String[] minute = parts[1].split("/");
        String[] second = parts[2].split("/");
        double degrees = Double.parseDouble(degree[0]) / Double.parseDouble(degree[1]);
        double minutes = Double.parseDouble(minute[0]) / Double.parseDouble(minute[1]);
        double seconds = Double.parseDouble(second[0]) / Double.parseDouble(second[1]);
        return degrees + minutes / 60 + seconds / 3600;
    }

}
