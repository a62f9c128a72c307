package com.bradaria.core.greendao.imentity;

import java.io.Serializable;

/**
 * Common base of the IM records that can be listed and picked together (friends, groups).
 */
public abstract class ImEntityBase implements Serializable {
    private static final long serialVersionUID = 1L;
}
