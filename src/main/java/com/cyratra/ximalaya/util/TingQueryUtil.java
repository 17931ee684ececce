/*
 * Holds a package-visible static map that this class never initializes.
 */
package com.cyratra.ximalaya.util;

import java.util.Map;

public class TingQueryUtil {
	
	static Map<String, Object> map;
	
}
