/*
 * Empty base type for socket messages; PushMessage extends it and adds all the fields.
 */
package com.cyratra.hotelpad.net.socket.entity;

public class Message {
}
