/*
 * Stand-in for the Migu SDK's RecommendMusic (com.rich.czlylibary; no registry serves the SDK).
 */
package com.rich.czlylibary.bean;

public class RecommendMusic extends Result {
}
