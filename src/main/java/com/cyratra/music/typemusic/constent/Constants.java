/*
 * Groups int codes into nested classes: TypeMusicItem numbers six top categories from 0 to 5, and
 * each other class numbers the entries of one category from zero upward with no gaps. A code is
 * unique only within its class, since every class starts again at 0, so a value has to be read
 * together with the class it came from.
 */
package com.cyratra.music.typemusic.constent;

public class Constants {
	/**
	 * Six category codes from 0 to 5; the classes below are declared in a different order, so
	 * their order is no guide to these codes.
	 */
	public class TypeMusicItem
	{
		public static final int feeling=0;//感觉
		public static final int style=1;//风格
		public static final int theme=2;//主题
		public static final int children=3; //儿童
		public static final int Musical_Instruments=4;
		public static final int Traditional_opera=5; //传统戏曲
	}
	
	/**
	 * Sixteen codes from 0 to 15; a new entry would take 16 to keep the run without gaps.
	 */
	public class Feeling
	{
		public static final int Nostalgia=0;
		public static final int Romantic=1;
		public static final int Sexy=2;
		public static final int Lingering=3;
		public static final int Fresh=4;
		public static final int Happy=5;
		public static final int Relaxed=6;
		public static final int Bemoved=7;
		public static final int Excitement=8;
		public static final int Bequiet=9;
		public static final int SelfImprovement=10;
		public static final int Miss=11;
		public static final int Passion=12;
		public static final int Sentimental=13;
		public static final int lonely=14;
		public static final int Cure=15;
	}
	
	/**
	 * Twenty-two codes from 0 to 21; Dance here is 7 while Style.Dance is 8, so the two are not
	 * interchangeable.
	 */
	public class Theme
	{
		public static final int Background_Music=0;
		public static final int Classic_Cantonese=1;
		public static final int Classical_English=2;
		public static final int Fetal_Music=3;
		public static final int Love_songs=4;
		public static final int NetMusic=5;
		public static final int KTV_HOT_SONGER=6;
		public static final int Dance=7;
		public static final int Red_Song=8;
		public static final int A_famous_song=9;
		public static final int Duet_Songs=10;
		public static final int Movie_Song=11;
		public static final int Cover=12;
		public static final int post_songs_for_60=13;
		public static final int post_songs_for_70=14;
		public static final int post_songs_for_80=15;
		public static final int post_songs_for_90=16;
		public static final int Crosstalk=17;
		public static final int New_Singing_In_China=18;
		public static final int Absolute_Music=19;
		public static final int Strong_explosive_DJ=20;
		public static final int Talk_Show=21;
	}
	
	/**
	 * Nineteen codes from 0 to 18; Classic (2) and classical (4) differ only by letter case and
	 * are separate constants.
	 */
	public class Style
	{
		public static final int Popular=0;
		public static final int Rock=1;
		public static final int Classic=2;
		public static final int Rural=3;
		public static final int classical=4;
		public static final int Grassland=5;
		public static final int Nation=6;
		public static final int Antiquity=7;
		public static final int Dance=8;
		public static final int Sir=9;
		public static final int Ballad=10;
		public static final int Metal=11;
		public static final int World_Music=12;
		public static final int Electronics=13;
		public static final int Post=14;
		public static final int blues=15;
		public static final int The_Divine_Comedy=16;
		public static final int Latin=17;
		public static final int Rap=18;
	}
	
	/**
	 * Ten codes from 0 to 9, whose names match the ten instrument keywords in
	 * NetSceneMusicKeyWord.
	 */
	public class MusicalInstruments
	{
		public static final int Guitar=0;
		public static final int Piano=1;
		public static final int Flute=2;
		public static final int Erhu_Fiddle=3;
		public static final int Pipa=4;
		public static final int Morin_Khuur=5;
		public static final int Guzheng=6;
		public static final int Violin=7;
		public static final int Sax=8;
		public static final int Bottle_gourd_silk=9;
	}
	
	/**
	 * Thirteen codes from 0 to 12, covering songs and also spoken items such as stories and jokes.
	 */
	public class Children
	{
		public static final int children_music_0_3=0;
		public static final int children_music_3_5=1;
		public static final int children_music_5=2;
		public static final int children_story=3;
		public static final int children_english_songs=4;
		public static final int children_english_story=5;
		public static final int children_jokes=6;
		public static final int classical_poetry=7;
		public static final int idiom_story=8;
		public static final int book_of_songs_recitation=9;
		public static final int three_character_classic=10;
		public static final int disciple_rule=11;
		public static final int the_thousand_character_classic=12;
	}
	
	/**
	 * Eleven codes from 0 to 10; BeijingOpera (1) and Peking_Opera (10) are separate entries.
	 */
	public class Theatre
	{
		public static final int HuangmeiOpera=0;
		public static final int BeijingOpera=1;
		public static final int HenanOpera=2;
		public static final int GuangdongOpera=3;
		public static final int ShaoxingOpera=4;
		public static final int Shaanxi=5;
		public static final int ShandongClapper=6;
		public static final int Song_and_dance_duet=7; //二人转
		public static final int Hunan_Flower_Drum_Opera=8; //湖南花鼓戏
		public static final int Hebei_Bangzi=9; //河北梆子
		public static final int Peking_Opera=10; //评剧


	}
}
