/*
 * Looks up a process name by reading the kernel's cmdline file under /proc for the given pid.
 */
package com.cyratra.util;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class NormalUtil {

	/** 
     * 获取指定进程的进程名 
     */  
    public static String getProcessName(int pid) {  
        BufferedReader reader = null;  
        try {  
            reader = new BufferedReader(new FileReader("/proc/" + pid  
                    + "/cmdline"));  
            // cmdline separates arguments with NUL bytes, and readLine stops only at line breaks.
            // trim removes the trailing NULs, but NULs between arguments stay in the string.
            String processName = reader.readLine();  
            if (!TextUtils.isEmpty(processName)) {  
                processName = processName.trim();  
            }  
            // The finally block still closes the reader before this value is returned.
            return processName;  
        } catch (Throwable throwable) {  
            throwable.printStackTrace();  
        } finally {  
            try {  
                if (reader != null) {  
                    reader.close();  
                }  
            } catch (IOException exception) {  
                exception.printStackTrace();  
            }  
        }  
        // This is reached only when opening or reading fails, for example when the pid no longer
        // exists.
        return null;  
    }  

}
