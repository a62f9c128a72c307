/*
 * Read-only pair of an integer id and a name, exposed through two getters.
 */
package com.bradaria.core.greendao.entity;

public class IdNamePair
{
    private int id;

    private String name;

    public String getName()
    {
        return name;
    }

    public int getId()
    {
        return id;
    }
}
