/*
 * Stand-in for the Migu SDK's MvInfos (com.rich.czlylibary; no registry serves the SDK).
 */
package com.rich.czlylibary.bean;

public class MvInfos extends Result {
}
