package com.bradaria.course.entity;

import java.io.Serializable;

/**
 * The user's rank information on the transcript page.
 */
public class ScoreEntity implements Serializable {
}
