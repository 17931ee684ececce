/*
 * Stand-in for the knob board (the panel's MCU), which the app reaches through the device's reserved
 * local socket "vild" (com.cyratra.knob.utils.Utils, music.module.sntron.A33.Utils,
 * com.cyratra.utils.Utils): each connection writes one command ("YZ_KARAOKE_1", "YZ_MUTE_0", ...,
 * or a byte frame starting with 0x80) and reads the board's reply. It keeps every command in
 * order; it answers nothing (the app reads an empty reply). If the system property
 * "cyratra.knob.log" names a file, each command is also appended there. The host hands what is
 * written to the socket named SOCKET to receive().
 */
package com.cyratra.stubserver.knob;

import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KnobBoard {
    /** The reserved local socket the board listens on. */
    public static final String SOCKET = "vild";

    private static final List<String> COMMANDS = Collections.synchronizedList(new ArrayList<String>());

    /** Every command received, in order (byte frames as their hex digits). */
    public static List<String> commands() {
        return COMMANDS;
    }

    /** One request written to the socket; returns the reply (empty). */
    public static byte[] receive(byte[] request) {
        String command;
        if (request.length > 0 && (request[0] & 0xff) == 0x80) {
            StringBuilder hex = new StringBuilder();
            for (byte b : request) {
                hex.append(String.format("%02X", b & 0xff));
            }
            command = hex.toString();
        } else {
            command = new String(request, StandardCharsets.UTF_8).trim();
        }
        COMMANDS.add(command);
        String file = System.getProperty("cyratra.knob.log");
        if (file != null) {
            try (FileWriter w = new FileWriter(file, true)) {
                w.write(command + "\n");
            } catch (IOException e) {
                // the log is only a view of the commands
            }
        }
        return new byte[0];
    }
}
