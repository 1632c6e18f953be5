package com.pelnorio.android.mycommunity.data.entity;

public class Language {
    private String languageName;

    public String getLanguageName() {
        return languageName;
    }
}
