/*
 * Pairs one user id with one group id, as UserGroupLnkModel.delete returns them; both values are
 * fixed at construction.
 */
package com.braleria.model.organ;

/**
 * 一个用户与组的关系.
 */
public class AUserGroup {
    private int userID;
    private int groupID;

    public AUserGroup(int userID, int groupID) {
        this.userID = userID;
        this.groupID = groupID;
    }

    public int getGroupID() {
        return groupID;
    }

    public int getUserID() {
        return userID;
    }
}
