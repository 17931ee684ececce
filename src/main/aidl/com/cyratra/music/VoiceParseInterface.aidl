// 语音解析结果 (VoiceParseAIDLService)
package com.cyratra.music;

interface VoiceParseInterface {
    void getMusicParse(String original, String code, String song, String artist, String genre, String keyword);
    void getBroadcastParse(String original, String station, String channel, String frequency, String type, String unit);
    void getTvOperationParse(String original, String operator, String operands);
    void getAudioParse(String original, String category, String tag, String artist, String name, String album, String keyword, String code);
    void getSettingParse(String original, String operator, String operands, String time, String timeDelta, String timeExpr, String value, String valueDelta, String percentValue, String confirm);
    void getSettingControlParse(String original, String operator, String operands, String value);
    void getConditionParse(String original, String operator, String operands, String value);
    void getAlarmParse(String original, String repeatDate, String time, String label, String date, String timeExpr);
    void getReminderParse(String original, String content, String topic, String timeExpr, String dateTime, String repeatType, String startTime, String person, String location);
    void getLightParse(String original, String operands, String operator, String valueExpr, String datatype, String value);
    void getCurtainParse(String original, String operands, String operator, String valueExpr, String value);
    void getAppParse(String original, String name, String function, String url);
    boolean getPlayState();
    void setVoiceState(int code);
}
