package com.bradaria.bbs.user.profile.teacher

/**
 * Marks a teacher tab that takes emoji input; the Q&A tab declares it and calls no member of it.
 */
interface EmojiClickListener
