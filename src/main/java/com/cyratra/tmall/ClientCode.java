/*
 * Groups the integer codes for voice commands into nested constant interfaces, one for each kind
 * of command. Each code is unique only within its own group: 0x01 is POP, UP, SINGLE_LOOP,
 * PREVIOUS and PLAY at once, so a value means something only next to its group.
 */
package com.cyratra.tmall;

/**
 * 描述:天猫精灵的语音命令
 * 1.调节音量[VolumeType类]
 * 2.静音[VolumeType类]
 * 3.切换循环模式[RepeatType类]
 * 4.音乐选择[MusicSelect类]
 * 5.播放状态[PlayType类]
 * 6.均衡器模式[EQMode类]
 *
 */

public interface ClientCode {

    /**
     * 模式
     */
    interface EQMode{
        int EQ_MODE_POP=0x01;
        int EQ_MODE_JAZZ=0x02;
        int EQ_MODE_CLASSIC=0x03;
        int EQ_MODE_ROCK=0x04;
        int EQ_MODE_NORMAL=0x05;//正常(默认)
    }


    /**
     * 音量
     */
    interface VolumeType{
        int DOWN=0x02;
        int UP=0x01;
        int MUTE=0x00;
        int EXACT_VALUE=0x03;//精确值
    }

    /**
     * 循环模式
     */
    interface RepeatType{
        int SINGLE_LOOP=0x01;//单曲循环
        int LOOP_PLAY=0x02;//列表循环
        int RANDOM_LOOP=0x03;//随机循环
        int SEQUENCE_LOOP=0x04;//顺序循环
    }


    /**
     *选择歌曲
     */
    interface MusicSelect{
        int PREVIOUS=0x01;//上一曲
        int NEXT=0x02;//下一曲

    }

    /**
     *播放状态
     */
    interface PlayType{
        /**
         * STOP is 0x00, which is the value an int field holds before anything sets it.
         */
        int STOP=0x00;
        int PLAY=0x01;
        int PAUSE=0x02;
        int RESUME_PLAY=0x03;
    }

}
