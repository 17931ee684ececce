/*
 * Parses an XML string with a pull parser and turns each item element into a DlnaInfo handed to a
 * listener. As the parser walks the document, the text of title, creator, album, albumArtURI and
 * stationName elements is kept in local variables. When an item element closes, those values are
 * copied into a new DlnaInfo and passed to onParserFinish. Tag names are matched exactly and are
 * case-sensitive. Any other element is skipped.
 */
package com.cyratra.music.module.dlna;

import android.util.Log;
import android.util.Xml;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class XmlAnalysisUtils {
    private static final String TAG = XmlAnalysisUtils.class.getName();

    /**
     * Runs synchronously on the calling thread, so every onParserFinish call happens before this
     * method returns. A null listener still parses the whole string. Any exception, including one
     * from malformed XML or a null xmlStr, is logged and stops parsing, and items already
     * delivered stay delivered.
     */
    public static void analysisXml(String xmlStr, onParserListener onListener) {
        try {
            XmlPullParser pullParser = Xml.newPullParser();
            StringReader reader = new StringReader(xmlStr);
            pullParser.setInput(reader);
            //获取当前的事件类型
            int eventType = pullParser.getEventType();
            //循环读取，直到文档结束，然后跳出循环
            String title = "";
            String creator = "";
            String album = "";
            String albumArtURI = "";
            String stationName = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    //结束节点
                    case XmlPullParser.END_TAG: {
                        // Only a closing item tag produces a record. Closing tags of the captured
                        // fields never reach this branch, because nextText has already consumed
                        // them.
                        if ("item".equals(pullParser.getName())) {
                            //item 结束表示一组节点信息读取完毕，发送这组数据
                            DlnaInfo info1 = new DlnaInfo();
                            info1.setTitle(title);
                            info1.setCreator(creator);
                            info1.setAlbum(album);
                            info1.setAlbumArtURI(albumArtURI);
                            info1.setStationName(stationName);
                            if (onListener != null) {
                                onListener.onParserFinish(info1);
                            }
                        }
                        break;
                    }
                    //开始节点
                    case XmlPullParser.START_TAG: {
                        if ("item".equals(pullParser.getName())) {
                            new DlnaInfo();
                            title = creator = album = albumArtURI = stationName = "";
                        } else if ("title".equals(pullParser.getName())) {
                            // nextText returns the element's text and leaves the parser on that
                            // element's end tag, so the next() at the bottom of the loop moves
                            // past it. An element with child elements makes nextText throw, which
                            // ends parsing in the catch below.
                            title = pullParser.nextText();
                        }else if ("creator".equals(pullParser.getName())) {
                            creator = pullParser.nextText();
                        }else if ("album".equals(pullParser.getName())) {
                            album = pullParser.nextText();
                        }
                        else if ("albumArtURI".equals(pullParser.getName())) {
                            albumArtURI = pullParser.nextText();
                            Log.d(TAG, "imageUrl:" + albumArtURI);
                        }else if ("stationName".equals(pullParser.getName())) {
                            stationName = pullParser.nextText();
                        }
                        break;
                    }
                }
                //通过调用next方法，跳到下一个事件节点
                eventType = pullParser.next();
            }
        } catch (Exception e) {
            Log.d(TAG, "异常：" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Receives one DlnaInfo per completed item, in document order.
     */
    public interface onParserListener {
        void onParserFinish(DlnaInfo info);
    }
}
