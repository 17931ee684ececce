/*
 * Keeps a deduplicated list of custom words, cached in allWordList and persisted as a single JSON
 * array on the first line of words_device_name.txt under path. The one instance is built eagerly;
 * its constructor creates the directory and file if absent, then fills the cache through
 * getAllWords. setWords and deleteWords change the cache first and then rewrite the whole file
 * from it. updateLexicon is separate: it pushes a caller-supplied list for a vocabulary id to the
 * voice control service and never touches the file or the cache.
 */
package com.cyratra.settings.utils;

import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * 更新简单语法的词库的工具类
 */
public class LexiconWordsUtils {
    private static final String TAG = LexiconWordsUtils.class.getName();

    /**
     * Created when the class is first initialised, so the first getInstance call already creates
     * the directory, touches storage and looks up the voice control service.
     */
    private static LexiconWordsUtils lexiconWordsUtils = new LexiconWordsUtils();
    private IDUIVoiceControl duiVoiceControl;

    /**
     * Every read and write goes to path + "/words_device_name.txt", so the constructor's directory
     * and file creation must run before any other method.
     */
    private String path = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.cyratra.music/words";

    /**
     * 装有项目中定义的所有的词
     */
    private List<String> allWordList = null;

    /**
     * Order matters: allWordList is set to an empty list before getAllWords runs, so getAllWords
     * skips its cache shortcut and reads the file, and the cache is never null afterwards.
     */
    private LexiconWordsUtils() {
        //自定义音乐词库存储词语的根路径
        File rootPatrh = new File(path);
        //读取的自定义音乐sd卡中的词库
        duiVoiceControl = VoiceControlAIDL.getInstance(MusicApplication.getInstance());
        File sdcardWordFile = new File(path + "/words_device_name.txt");

        //如果根词库不存在就新建一级目录
        if (!rootPatrh.exists()) {
            rootPatrh.mkdirs();
        }

        //如果词库文件不存在就新建词库文件
        if (!sdcardWordFile.exists()) {
            try {
                sdcardWordFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //词库中存储的集合，提升获取的速度
        allWordList = new ArrayList<>();
        List<String> allData = getAllWords();
        if (allData != null && allData.size() > 0) {
            allWordList.addAll(allData);
        }
    }


    public static LexiconWordsUtils getInstance() {
        return lexiconWordsUtils;
    }


    /**
     * 从SD卡中获取所有的词库
     *
     * @return
     */
    public List<String> getAllWords() {
        Log.d(TAG, "getAllWords: ");

        // A non-empty cache is returned as the live list, not a copy, so a caller that changes it
        // changes what the next write saves. An empty cache falls through to the file on every
        // call.
        if (allWordList != null && allWordList.size() != 0) {
            Log.d(TAG, "getAllWords: allWordList.size = " + allWordList.size());
            return allWordList;
        }


        BufferedReader bufferedReader = null;
        String wordStr;
        try {
            bufferedReader = new BufferedReader(
                    new InputStreamReader(
                            new FileInputStream(path + "/words_device_name.txt")));

            // Only the first line is read, because the whole list is stored as one JSON line. An
            // empty file gives null rather than an empty list.
            wordStr = bufferedReader.readLine();
            Log.d(TAG, "getAllWords: wordStr = " + wordStr);
            return TextUtils.isEmpty(wordStr) ? null: new Gson().fromJson(wordStr,
                        new TypeToken<List<String>>() {}.getType());

        } catch (IOException e) {
            e.printStackTrace();

        } catch (JsonSyntaxException e) {
            e.printStackTrace();

        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return null;
    }

    /**
     * 写入到本地sd卡
     *
     * @param wordList
     */
    public void setWords(List<String> wordList) {
        // Duplicates are skipped and first-insertion order is kept. For example, a cache of [a, b]
        // plus setWords([b, c]) becomes [a, b, c], and that whole list is written. A null or empty
        // argument returns before any file I/O.
        if (wordList != null && wordList.size() > 0) {
            for (String word : wordList) {
                //词库中不存在该词的话就添加到词库
                if (!allWordList.contains(word)) {
                    allWordList.add(word);
                }

            }
        } else {
            return;
        }


        BufferedWriter bufferedWriter = null;
        String writerWords;
        //把本地所有的词库重新写入到sd卡
        try {
            // FileOutputStream without append truncates the file, so after each write it holds
            // exactly the current cache.
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(path + "/words_device_name.txt")));

          writerWords =  GsonUtil.toJson(allWordList);
            Log.d(TAG, "setWords: writerWords" + writerWords);
            bufferedWriter.write(writerWords);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                Log.d(TAG, "setWords: finally 关闭写的数据");
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public void setWords(String... words) {
        // Copies the varargs into a list and delegates. Zero arguments does nothing.
        if (words.length > 0) {
            List<String> wordList = new ArrayList<>();
            for (String word : words) {
                wordList.add(word);
            }
            setWords(wordList);
        }
    }


    /**
     * 更新简单语法的id的词库
     *
     * @param id 词库的id
     */
    public void updateLexicon(String id, List<String> wordList) {
        // Fetches the service instance on each call instead of using the duiVoiceControl field.
        IDUIVoiceControl duiVoiceControl = VoiceControlAIDL.getInstance(MusicApplication.getInstance());

        // The first call passes false and null for the id. The calling thread then sleeps 500 ms
        // before the second call passes true with the list. This blocks the caller for at least
        // that long.
        duiVoiceControl.updateVocabs(false, id, null);
        SystemClock.sleep(500);
        //无论是什么操作，都用这一行代码就可以了，列表为空就相当于删除
        duiVoiceControl.updateVocabs(true, id, wordList);
    }


    /**
     * Mirrors setWords: a null or empty list returns without writing. Otherwise it removes matches
     * from the cache and rewrites the full file. remove takes out one occurrence per listed word.
     */
    public void deleteWords(List<String> wordList) {
        if (wordList != null && wordList.size() > 0) {
            for (String word : wordList) {
                //只有词库中存在的词，才能从词库删除
                if (allWordList.contains(word)) {
                    allWordList.remove(word);
                }
            }
        } else {
            return;
        }


        BufferedWriter bufferedWriter = null;
        String writerWords;
        try {
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(path + "/words_device_name.txt")));

            writerWords =  GsonUtil.toJson(allWordList);
            Log.d(TAG, "setWords: writerWords" + writerWords);
            bufferedWriter.write(writerWords);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                Log.d(TAG, "setWords: finally 关闭写的数据");
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
