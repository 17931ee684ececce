// 语音系统服务 (com.cyratra.voicesystem.service.VoiceControlAIDLInterface)
package com.cyratra.music;

interface VoiceControlInterface {
    void playText(String text);
}
