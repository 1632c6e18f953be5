/*
 * Pairs a language code with its display name; both are exposed only through getters.
 */
package com.pelnorio.android.mycommunity.data.entity;

public class Language {
    private String code;
    private String languageName;

    public String getCode() {
        return code;
    }

    public String getLanguageName() {
        return languageName;
    }
}
