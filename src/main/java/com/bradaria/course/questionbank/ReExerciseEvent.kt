package com.bradaria.course.questionbank

/** Posted on EventBus to start the paper anew. */
class ReExerciseEvent
