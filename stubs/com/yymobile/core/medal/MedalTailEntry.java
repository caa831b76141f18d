/* Stand-in for the host app: a tail-light medal (parser type 5) with the priority id of the sender's best wall medal. */
package com.yymobile.core.medal;

public class MedalTailEntry extends MedalBaseEntry {
    public static final int PARSER_TYPE = 5;
    private final int userMedalWallMaxPriorityId;

    public MedalTailEntry(String note, int userMedalWallMaxPriorityId) {
        super(PARSER_TYPE, note);
        this.userMedalWallMaxPriorityId = userMedalWallMaxPriorityId;
    }

    public int getUserMedalWallMaxPriorityId() {
        return userMedalWallMaxPriorityId;
    }
}
