/*
 * Holds Chinese-language category labels as public string constants, covering genres, moods, times
 * of day, eras, regional operas, instruments, recitation classics and children's content. The
 * constants are grouped by blank lines. The class holds no logic or state.
 */
package com.cyratra.music.cloudmusic.Utils;

/**
 * Every field is a public static final String initialised with a literal, which makes each one a
 * compile-time constant. Java copies such constants into the classes that refer to them, so
 * changing a value means recompiling those classes as well.
 */
public class NetSceneMusicKeyWord {

    /**
     * The first group mixes moods, settings and styles, such as loneliness, campus, crosstalk,
     * love songs, duets, talk shows, quiet music, two regional operas, covers and study music.
     */
    public static final String Lonely_Music = "孤独音乐";
    public static final String Campus_Music = "校园音乐";
    public static final String Crosstalk = "相声";
    public static final String Love_Songs = "情歌";
    public static final String Moving_Music = "感动音乐";
    public static final String Duet_Songs = "对唱歌曲";
    public static final String Talk_Show = "脱口秀";
    public static final String Quiet_Music = "安静音乐";
    public static final String Hunan_Flower_Drum_Opera = "湖南花鼓戏";
    public static final String Henan_Opera = "豫剧";
    public static final String Sir = "爵士";
    public static final String Cover = "翻唱";
    public static final String Hot_Song = "红歌";
    public static final String Study_Music = "学习音乐";

    /**
     * This group is mostly mood and occasion labels, such as square dancing, excitement,
     * relaxation, healing, work, dining, night and morning. It also holds era and style words. No
     * two values in the whole class are the same string.
     */
    public static final String Square_Music = "广场音乐";
    public static final String Dance = "舞曲";
    public static final String New_Singing_In_China = "中国新歌声";
    public static final String Exciting_Music = "兴奋音乐";
    public static final String Relax_Music = "放松音乐";
    public static final String Absolute_Music = "纯音乐";
    public static final String Oldies = "怀旧";
    public static final String The_Divine_Comedy = "神曲";
    public static final String Movie_Song = "影视歌曲";
    public static final String Background_Music = "背景音乐";
    public static final String Prairie_Music = "草原歌曲";
    public static final String Cure_Music = "治愈音乐";
    public static final String Work_Music = "工作音乐";
    public static final String KTV_Hot_Singing = "KTV热唱";
    public static final String Lullaby = "催眠曲";
    public static final String Sad_Music = "伤感";
    public static final String Post = "后摇";
    /**
     * These four values differ only in their leading decade digits, so any code that tells them
     * apart must compare the whole string.
     */
    public static final String Post_60_Song = "60后歌曲";
    public static final String Post_70_Song = "70后歌曲";
    public static final String Post_80_Song = "80后歌曲";
    public static final String Post_90_Song = "90后歌曲";
    public static final String Rap = "说唱";
    public static final String Strong_Explosive_DJ = "劲爆DJ";
    public static final String Happy_Music = "快乐音乐";
    public static final String Country_Music = "乡村音乐";
    public static final String Online_song = "网络歌曲";
    public static final String Lingering_Music = "缠绵音乐";
    public static final String Dining_Music = "进餐音乐";
    public static final String Passion_Music = "激情音乐";
    public static final String Miss_Music = "想念音乐";
    public static final String Classical_Music = "古典音乐";
    public static final String Romantic_Music = "浪漫音乐";
    public static final String Sexy_Music = "性感音乐";
    public static final String Inspirational_Music = "励志音乐";
    public static final String Night_Music = "夜晚音乐";
    public static final String Early_Morning_Music = "清晨音乐";
    public static final String World_Music = "世界音乐";
    public static final String Leisure_Music = "休闲音乐";
    public static final String Fetal_Music = "胎教音乐";
    public static final String Fresh_Music = "清新音乐";
    /**
     * The two CHILDREN_MUSIC constants hold different words, so a match against one value never
     * matches the other.
     */
    public static final String CHILDREN_MUSIC_0_3 = "儿歌";
    public static final String CHILDREN_MUSIC_3_5 = "儿童类";
    public static final String Classic_Songs = "经典";

    /**
     * This group holds opera forms such as 评剧, 京剧 and 黄梅戏, along with pop, electronic and the 成名曲
     * label. Two values here begin with the same characters 经点.
     */
    public static final String Cantonese = "经点粤语";
    public static final String A_Famous_Song = "成名曲";
    public static final String Peking_Opera = "评剧";
    public static final String Point_English = "经点英文";
    public static final String Beijing_opera = "京剧";
    public static final String Electronics = "电子";
    public static final String Huangmei_Opera = "黄梅戏";
    public static final String Pop_Music = "流行";

    /**
     * Regional opera and performance forms, such as 二人转, 越剧, 粤剧, 河北梆子 and 秦腔, plus ethnic songs.
     */
    public static final String Song_and_dance_duet = "二人转";
    public static final String Shaoxing_opera = "越剧";
    public static final String Guangdong_Opera = "粤剧";
    public static final String Hebei_Bangzi = "河北梆子";
    public static final String Shaanxi = "秦腔";
    public static final String National_Songs = "民族歌曲";

    /**
     * This group covers recited classics such as 三字经 and 弟子规, folk songs, solo instruments from 古筝
     * to 萨克斯, children's English stories and songs, and the Latin, metal, blues, rock and 古风
     * styles.
     */
    public static final String Shandong_clapper = "山东快书";
    public static final String Book_of_Songs_recitation = "诗经朗诵";
    public static final String THE_THOUSAND_CHARACTER_CLASSIC = "千字文";
    public static final String THREE_CHARACTER_CLASSIC = "三字经";
    public static final String DISCIPLE_RULE = "弟子规";
    public static final String Ballad = "民谣";
    public static final String Guzheng = "古筝";
    public static final String FLUTE = "笛子";
    public static final String BOTTLE_GOURD_SILK = "葫芦丝";
    public static final String ERHU_FIDDLE = "二胡";
    public static final String MORIN_KHUUR = "马头琴";
    public static final String Violin = "小提琴";
    public static final String PIANO = "钢琴";
    public static final String Pipa = "琵琶";
    public static final String CHILDREN_ENGLISH_STORY = "儿童英语故事";
    public static final String CHILDREN_ENGLISH_SONGS = "儿童英语歌";
    public static final String GUITAR = "吉他";
    public static final String Sax = "萨克斯";
    public static final String Latin = "拉丁";
    public static final String Metal = "金属";
    public static final String Blues = "蓝调";
    public static final String Rock_Music = "摇滚";
    public static final String Antiquity = "古风";

    /**
     * The last group is spoken and literary content: classical poetry, idiom stories, children's
     * stories and children's jokes.
     */
    public static final String CLASSICAL_POETRY  = "古典诗词";
    public static final String IDIOM_STORY = "成语故事";
    public static final String CHILDREN_STORY = "儿童故事";
    public static final String CHILDREN_JOKES = "儿童笑话";
}
