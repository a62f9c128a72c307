package com.bradaria.message.role;

/**
 * Role of a member in a group, as stored in the member's role column. Member lists show owner and
 * managers first, in ascending role order, and normal members last.
 */
public enum GroupRole {
    NORMAL(0),
    OWN(1),
    MANAGER(2);

    private final int role;

    GroupRole(int role) {
        this.role = role;
    }

    public int getRole() {
        return role;
    }
}
