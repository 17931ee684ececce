/*
 * Answers per-room questions about the input channel, using the channel numbers and current room
 * read from RoomStatu. Each check takes a room argument: -1 means the room RoomStatu reports as
 * current, 1 the main room and 2 the secondary room. Any other room value makes the boolean checks
 * return false.
 */
package com.cyratra.util;

import android.content.Context;

import com.cyratra.music.channel.RoomStatu;

public class JudgeUtil {
    private Context context;
    private RoomStatu roomStatu;
    public static JudgeUtil judgeUtil;
    private JudgeUtil(Context context){
        this.context=context;
        // The RoomStatu instance is fetched once here, and every check reads its live values.
        roomStatu=RoomStatu.getInstance(context);
    }
    public static JudgeUtil getInstance(Context context){
        if(judgeUtil==null){
            synchronized (JudgeUtil.class){
                if(judgeUtil==null){
                    judgeUtil=new JudgeUtil(context);
                }
            }
        }
        return judgeUtil;
    }

    /**
     *
     * @param room  -1：当前房间  1：主  2：次
     */
    public boolean JudgeBT(int room){
        // Example: with room -1, current room 2 and room 2's channel 4, the second clause matches
        // and the method returns true.
        if(room==-1){
            if((roomStatu.getCurrRoom()==1&&roomStatu.getRoom1Channel()== 4)||(roomStatu.getCurrRoom()==2&&roomStatu.getRoom2Channel()==4)){
                return true;
            }
        }else{
            if((room==1&&roomStatu.getRoom1Channel()== 4)||(room==2&&roomStatu.getRoom2Channel()==4)){
                return true;
            }
        }
        return false;
    }
    public boolean JudgeAUX(int room){
        if(room==-1){
            // Same shape as JudgeBT, but matches channel value 1.
            if((roomStatu.getCurrRoom()==1&&roomStatu.getRoom1Channel()== 1)||(roomStatu.getCurrRoom()==2&&roomStatu.getRoom2Channel()==1)){
                return true;
            }
        }else{
            if((room==1&&roomStatu.getRoom1Channel()== 1)||(room==2&&roomStatu.getRoom2Channel()==1)){
                return true;
            }
        }
        return false;
    }
    public boolean JudgeMusic(int room){
        // Depends only on which room is resolved, not on any channel: it is true just when that
        // room is 1.
        if(room==-1){
            if(roomStatu.getCurrRoom()==1){
                return true;
            }
        }else{
            if(room==1){
                return true;
            }
        }
       return false;
    }
    /**
     * Resolves -1 to the current room and returns any other value unchanged, including
     * out-of-range values such as 3.
     */
    public int judgeRoom(int room){
        int r;
        if(room==-1){
            r=roomStatu.getCurrRoom();
        }else{
            r=room;
        }
        return r;
    }
}
