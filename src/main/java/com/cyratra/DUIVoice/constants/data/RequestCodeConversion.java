/*
 * Keeps a per-instance string-to-string map that starts empty.
 */
package com.cyratra.DUIVoice.constants.data;

import java.util.HashMap;
import java.util.Map;

public class RequestCodeConversion {

    private Map<String,String> requestCodeMap = new HashMap<String,String>();
}
