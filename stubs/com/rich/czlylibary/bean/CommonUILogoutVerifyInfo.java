/*
 * Stand-in for the Migu SDK's CommonUILogoutVerifyInfo (com.rich.czlylibary; no registry serves the
 * SDK).
 */
package com.rich.czlylibary.bean;

public class CommonUILogoutVerifyInfo extends Result {
}
