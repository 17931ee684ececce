/*
 * Stand-in for the Ximalaya open SDK's old-layer BatchTrackList (no registry serves the SDK), built
 * by Track.constructBatchTrackList.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.track;

public class BatchTrackList extends CommonTrackList {
}
