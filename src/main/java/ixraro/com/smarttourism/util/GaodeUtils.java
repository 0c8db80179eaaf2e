package ixraro.com.smarttourism.util;

public class GaodeUtils {
    // 度分秒转换成高德经纬度需要的格式

    public static double GPSChange(String jingwei) {
        // The input is ExifInterface's rational text: three ','-separated "numerator/denominator"
        // parts for degrees, minutes and seconds. For example, "30/1,15/1,3600/100" gives 30 +
        // 15/60 + 36/3600 = 30.26. Fewer parts throw ArrayIndexOutOfBoundsException, and
        // non-numeric text throws NumberFormatException.
        String[] j = jingwei.split(",");
        String[] d = j[0].split("/");
        String[] f = j[1].split("/");
        String[] m = j[2].split("/");
        double dd = Double.parseDouble(d[0]) / Double.parseDouble(d[1]);
        double ff = Double.parseDouble(f[0]) / Double.parseDouble(f[1]);
        double mm = Double.parseDouble(m[0]) / Double.parseDouble(m[1]);
        double result = dd + ff / 60 + mm / 3600;
        return result;
    }

}
