/*
 * Drives one GPIO line through the Linux sysfs files. gpio_crtl turns a four-character pin name
 * such as "PB05" into a global pin number, writes the direction file, and then either writes 0 or
 * 1 to the value file or reads the first character back. It never writes the export file, so the
 * gpioN directory must already exist; otherwise opening a file fails and the method returns 0. The
 * working numbers and paths are static fields shared by every call. hexBytesToString is a separate
 * helper that renders bytes as upper-case hex.
 */
package com.cyratra.iotrs485.utils;

import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class GPIO {

    private final static String TAG = "GPIO";
    private static char[] hexArray = "0123456789ABCDEF".toCharArray();
    private static int  gpio_number, num;
    private static String directionPath, valuePath, exportPath; 
    private static String gpio_num = null;


    /**
     * Returns 0 for a name of the wrong length or with an unknown port, for any I/O failure, and
     * after a successful output write. Only the input branch returns the level it read, so a 0
     * result alone cannot tell success from failure.
     */
    public static int gpio_crtl(String name, String direction, int level) throws FileNotFoundException {
        if(name.length() != 4) {
            Log.e("captain", "input gpio error!");
            return 0;
        }
        Log.d(TAG, "gpio_crtl  gpio: " + name + "   direction:" + direction + "   level:" + level);
        // The two characters after the port letters are the pin index, so "PB05" gives 5. A
        // non-digit in that position makes parseInt throw NumberFormatException.
        gpio_num = name.substring(2, 4);
        num = Integer.parseInt(gpio_num);
        // 每组端口占 32 个编号
        if (name.indexOf("pa") >= 0 || name.indexOf("PA") >= 0) {
                gpio_number = num;
        } else if (name.indexOf("pb") >= 0 || name.indexOf("PB") >= 0) {
                gpio_number = num + 32;
        } else if (name.indexOf("pc") >= 0 || name.indexOf("PC") >= 0) {
                gpio_number = num + 64;
        } else if (name.indexOf("pd") >= 0 || name.indexOf("PD") >= 0) {
                gpio_number = num + 96;
        } else if (name.indexOf("pe") >= 0 || name.indexOf("PE") >= 0) {
                gpio_number = num + 128;
        } else if (name.indexOf("pf") >= 0 || name.indexOf("PF") >= 0) {
                gpio_number = num + 160;
        } else if (name.indexOf("pg") >= 0 || name.indexOf("PG") >= 0) {
                gpio_number = num + 192;
        } else if (name.indexOf("ph") >= 0 || name.indexOf("PH") >= 0) {
                gpio_number = num + 224;
        } else if (name.indexOf("pi") >= 0 || name.indexOf("PI") >= 0) {
                gpio_number = num + 256;
        } else if (name.indexOf("pj") >= 0 || name.indexOf("PJ") >= 0) {
                gpio_number = num + 288;
        } else if (name.indexOf("pk") >= 0 || name.indexOf("PK") >= 0) {
                gpio_number = num + 320;
        } else if (name.indexOf("pl") >= 0 || name.indexOf("PL") >= 0) {
                gpio_number = num + 352;
        } else if (name.indexOf("pm") >= 0 || name.indexOf("PM") >= 0) {
                gpio_number = num + 384;
        } else if (name.indexOf("pn") >= 0 || name.indexOf("PN") >= 0) {
                gpio_number = num + 416;
        } else if (name.indexOf("po") >= 0 || name.indexOf("PO") >= 0) {
                gpio_number = num + 448;
        } else {
            Log.e("captain", "input gpio error!");
            return 0;
        }

        // The GPIO folder is a device path; system property cyratra.gpio.dir points it elsewhere.
        directionPath = System.getProperty("cyratra.gpio.dir", "/sys/class/gpio") + "/gpio" + gpio_number + "/direction";

        try (FileOutputStream fileOutputStream = new FileOutputStream(directionPath)) {
            // The direction string is written exactly as given. Any value other than "out" or "in"
            // is still written, and the method then returns 0 without touching the value file.
            fileOutputStream.write(direction.getBytes());
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        valuePath = System.getProperty("cyratra.gpio.dir", "/sys/class/gpio") + "/gpio" + gpio_number + "/value";
        if (direction.equals("out")) {
            String value = "";
            // Any positive level writes "1"; zero or a negative level writes "0".
            if (level > 0) {
                value = "1";
            } else {
                value = "0";
            }
            try (FileOutputStream fos_direction = new FileOutputStream(valuePath)) {
                fos_direction.write(value.getBytes());
                fos_direction.flush();
                fos_direction.close();
            } catch (IOException e) {
                e.printStackTrace();
                return 0;
            }

        } else if (direction.equals("in")) {
            // Up to four bytes are read, but only the first one is used.
            byte[] readdata = new byte[4];
            try (FileInputStream fins = new FileInputStream(valuePath)) {
                fins.read(readdata);
                fins.close();
            } catch (IOException e) {
                e.printStackTrace();
                return 0;
            }
            // ASCII 数字字符转为数值
            int ret = (readdata[0] - 48);
            // The character '1' is 49, so a high pin gives 1 and a low pin gives 0. If read filled
            // nothing, the zero byte in the buffer gives -48.
            return ret;
        }
        return 0;
   }

   /**
    * Each byte becomes two upper-case characters, high nibble first, so {0x1F, 0xA0} gives "1FA0".
    * Masking with 0xff keeps a negative byte from shifting to an index past the 16-entry table.
    */
   public static String hexBytesToString(byte[] bytes) {
       char[] hexChars = new char[bytes.length * 2];
       for (int j = 0; j < bytes.length; j++) {
           int v = bytes[j] & 0xff;
           hexChars[j * 2] = hexArray[v >>> 4];
           hexChars[j * 2 + 1] = hexArray[v & 0xf];
          }
       return new String(hexChars);
   }
}
