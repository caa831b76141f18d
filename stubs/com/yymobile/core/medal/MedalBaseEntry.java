/* Stand-in for the host app: a medal of a message's sender, with its parser type and note text. */
package com.yymobile.core.medal;

public class MedalBaseEntry {
    private final int parserType;
    private final String note;

    public MedalBaseEntry(int parserType, String note) {
        this.parserType = parserType;
        this.note = note;
    }

    public int getParserType() {
        return parserType;
    }

    public String getNote() {
        return note;
    }
}
