package com.cyratra.music.bean;

parcelable PlayMusic;
